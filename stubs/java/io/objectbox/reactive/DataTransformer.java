// Stand-in for ObjectBox (io.objectbox.reactive): the served ObjectBox native library has no Arm build.
package io.objectbox.reactive;

/** Turns query results into what the observer gets; a null result is not delivered. */
public interface DataTransformer<FROM, TO> {
    TO transform(FROM source) throws Exception;
}
