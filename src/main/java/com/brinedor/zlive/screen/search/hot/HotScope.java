/*
 * Runtime-retained marker annotation without members, used on HotPresenter and the module
 * providers.
 */
package com.brinedor.zlive.screen.search.hot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface HotScope {

}
