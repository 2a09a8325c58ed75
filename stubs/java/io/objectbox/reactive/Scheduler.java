// Stand-in for ObjectBox (io.objectbox.reactive): the served ObjectBox native library has no Arm build.
package io.objectbox.reactive;

/** Where observers are called (e.g. AndroidScheduler.mainThread()). */
public interface Scheduler {
    <T> void run(RunWithParam<T> runnable, T param);
}
