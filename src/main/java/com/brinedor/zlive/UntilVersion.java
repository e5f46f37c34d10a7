/*
 * A runtime-retained annotation for fields and types that carries one required double version
 * value, shaped the same as SinceVersion.
 */
package com.brinedor.zlive;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface UntilVersion {
    double value();
}
