// Stand-in for ObjectBox (io.objectbox.reactive): the served ObjectBox native library has no Arm build.
package io.objectbox.reactive;

/** A running observation; cancel() stops all further deliveries. */
public interface DataSubscription {
    void cancel();

    boolean isCanceled();
}
