package com.brinedor.zlive.screen.prefer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Prefer dialog fragemnt scope
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PreferScope {
}
