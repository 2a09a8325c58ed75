/*
 * Property handles for jobCategory and sort, for ObjectBox query conditions such as matching by
 * category or ordering by sort.
 */
package cn.zennovik.activity.dao;

import io.objectbox.Property;

/** Query properties of {@link HomeSearchJobEntity}. */
public final class HomeSearchJobEntity_ {
    public static final Property<HomeSearchJobEntity> jobCategory = new Property<>(HomeSearchJobEntity.class, "jobCategory");
    public static final Property<HomeSearchJobEntity> sort = new Property<>(HomeSearchJobEntity.class, "sort");
}
