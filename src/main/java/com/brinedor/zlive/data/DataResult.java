/*
 * Empty abstract base for results carrying a value of type T.
 */
package com.brinedor.zlive.data;

public abstract class DataResult<T> {
}
