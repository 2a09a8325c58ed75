/*
 * Holds one static Property for each field of IMMessageCallPhoneVisitEntity, for use in query
 * conditions. Each string must equal the entity's field name, so renaming a field there needs the
 * same change here. The private constructor prevents instances.
 */
package cn.zennovik.activity.ui.im.dao;

import io.objectbox.Property;

/** Query properties of IMMessageCallPhoneVisitEntity (the form objectbox-processor generates). */
public final class IMMessageCallPhoneVisitEntity_ {
    public static final Property<IMMessageCallPhoneVisitEntity> id = new Property<>(IMMessageCallPhoneVisitEntity.class, "id");
    public static final Property<IMMessageCallPhoneVisitEntity> jwSn = new Property<>(IMMessageCallPhoneVisitEntity.class, "jwSn");
    public static final Property<IMMessageCallPhoneVisitEntity> accountId = new Property<>(IMMessageCallPhoneVisitEntity.class, "accountId");
    public static final Property<IMMessageCallPhoneVisitEntity> dateString = new Property<>(IMMessageCallPhoneVisitEntity.class, "dateString");

    private IMMessageCallPhoneVisitEntity_() {
    }
}
