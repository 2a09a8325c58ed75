package cn.stzp.framework.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** Collection helpers. */
public class AppCollectionHelper {

    private AppCollectionHelper() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A new ArrayList with the array's items; empty for null. */
    public static <T> ArrayList<T> toArrayList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    /** A new ArrayList with the collection's items; empty for null. */
    public static <T> ArrayList<T> toArrayList(Collection<? extends T> collection) {
        return collection == null ? new ArrayList<T>() : new ArrayList<T>(collection);
    }
}
