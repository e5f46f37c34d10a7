/*
 * An empty final class with no fields or methods.
 */
package com.brinedor.zlive.data.model;

public final class EmptyHolder {
}
