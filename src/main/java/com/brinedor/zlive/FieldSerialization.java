/*
 * A runtime-retained field annotation with two independent flags, serialize and deserialize, both
 * true unless set, which reflective code can read per field.
 */
package com.brinedor.zlive;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldSerialization {
    boolean serialize() default true;

    boolean deserialize() default true;
}
