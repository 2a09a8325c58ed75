// Stand-in for ObjectBox (io.objectbox) annotations: the served ObjectBox native library has no Arm build,
// so the app's boxes run on the stand-in store in stubs/java/io/objectbox.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose objects are kept in a Box. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
}
