// Stand-in for ObjectBox (io.objectbox.reactive): the served ObjectBox native library has no Arm build.
package io.objectbox.reactive;

public interface RunWithParam<T> {
    void run(T param);
}
