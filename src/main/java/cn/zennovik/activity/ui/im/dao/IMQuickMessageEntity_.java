/*
 * Static Property handles for the five IMQuickMessageEntity fields, used to build query conditions
 * and orderings, for example by accountId and sort. Each string must match the entity's field name
 * exactly, and the private constructor prevents instances.
 */
package cn.zennovik.activity.ui.im.dao;

import io.objectbox.Property;

/** Query properties of IMQuickMessageEntity (the form objectbox-processor generates). */
public final class IMQuickMessageEntity_ {
    public static final Property<IMQuickMessageEntity> id = new Property<>(IMQuickMessageEntity.class, "id");
    public static final Property<IMQuickMessageEntity> accountId = new Property<>(IMQuickMessageEntity.class, "accountId");
    public static final Property<IMQuickMessageEntity> serverId = new Property<>(IMQuickMessageEntity.class, "serverId");
    public static final Property<IMQuickMessageEntity> quickMessage = new Property<>(IMQuickMessageEntity.class, "quickMessage");
    public static final Property<IMQuickMessageEntity> sort = new Property<>(IMQuickMessageEntity.class, "sort");

    private IMQuickMessageEntity_() {
    }
}
