/*
 * Property handles for the entity's name and accountId fields, for ObjectBox query conditions on
 * them.
 */
package cn.zennovik.activity.dao;

import io.objectbox.Property;

/** Query properties of {@link AppVisitEntity}. */
public final class AppVisitEntity_ {
    public static final Property<AppVisitEntity> name = new Property<>(AppVisitEntity.class, "name");
    public static final Property<AppVisitEntity> accountId = new Property<>(AppVisitEntity.class, "accountId");
}
