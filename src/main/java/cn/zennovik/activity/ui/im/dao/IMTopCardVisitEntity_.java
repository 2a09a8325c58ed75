/*
 * Static Property handles for the four IMTopCardVisitEntity fields, for query conditions such as
 * name plus accountId. Each string must match the entity's field name.
 */
package cn.zennovik.activity.ui.im.dao;

import io.objectbox.Property;

/** Query properties of IMTopCardVisitEntity (the form objectbox-processor generates). */
public final class IMTopCardVisitEntity_ {
    public static final Property<IMTopCardVisitEntity> id = new Property<>(IMTopCardVisitEntity.class, "id");
    public static final Property<IMTopCardVisitEntity> name = new Property<>(IMTopCardVisitEntity.class, "name");
    public static final Property<IMTopCardVisitEntity> accountId = new Property<>(IMTopCardVisitEntity.class, "accountId");
    public static final Property<IMTopCardVisitEntity> dateString = new Property<>(IMTopCardVisitEntity.class, "dateString");

    private IMTopCardVisitEntity_() {
    }
}
