/*
 * Holds one static Property for each IMMessageVisitEntity field, for query conditions such as
 * matching name and accountId. Each string has to stay equal to the entity's field name.
 */
package cn.zennovik.activity.ui.im.dao;

import io.objectbox.Property;

/** Query properties of IMMessageVisitEntity (the form objectbox-processor generates). */
public final class IMMessageVisitEntity_ {
    public static final Property<IMMessageVisitEntity> id = new Property<>(IMMessageVisitEntity.class, "id");
    public static final Property<IMMessageVisitEntity> name = new Property<>(IMMessageVisitEntity.class, "name");
    public static final Property<IMMessageVisitEntity> accountId = new Property<>(IMMessageVisitEntity.class, "accountId");
    public static final Property<IMMessageVisitEntity> dateString = new Property<>(IMMessageVisitEntity.class, "dateString");

    private IMMessageVisitEntity_() {
    }
}
