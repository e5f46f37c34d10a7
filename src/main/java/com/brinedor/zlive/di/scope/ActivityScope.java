/*
 * Empty marker annotation ActivityScope, retained at runtime for reflection.
 */
package com.brinedor.zlive.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
