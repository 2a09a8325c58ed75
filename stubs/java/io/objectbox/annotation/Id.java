// Stand-in for ObjectBox (io.objectbox) annotations: the served ObjectBox native library has no Arm build.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the entity's id field (long or Long). Id 0 means "new": put() assigns the next free id and writes it
 * into the field. With assignable = true a non-zero id given by the app is kept.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
    boolean assignable() default false;
}
