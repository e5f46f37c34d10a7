/*
 * Empty generic interface; it declares no methods of its own.
 */
package com.brinedor.zlive;

public interface MembersInjector<T> {
}
