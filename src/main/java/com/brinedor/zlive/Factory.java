/*
 * A javax.inject Provider under this package's name, adding no methods.
 */
package com.brinedor.zlive;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
