// Stand-in for ObjectBox (io.objectbox.reactive): the served ObjectBox native library has no Arm build.
package io.objectbox.reactive;

/** Receives the (transformed) query result, first once on subscribing and again after each change. */
public interface DataObserver<T> {
    void onData(T data);
}
