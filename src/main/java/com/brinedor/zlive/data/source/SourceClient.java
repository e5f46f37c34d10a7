/*
 * Marker annotation without members, retained at runtime so reflection can see it.
 */
package com.brinedor.zlive.data.source;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SourceClient {
}
