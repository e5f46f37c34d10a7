/*
 * A runtime-retained annotation for fields and methods that carries one required name string and
 * any number of alternate strings, empty by default, readable by reflection.
 */
package com.brinedor.zlive;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldName {
    String value();

    String[] alternate() default {};
}
