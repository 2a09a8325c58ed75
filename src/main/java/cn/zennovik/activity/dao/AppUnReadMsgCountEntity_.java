/*
 * Property handle for the entity's type field, for ObjectBox query conditions on it.
 */
package cn.zennovik.activity.dao;

import io.objectbox.Property;

/** Query properties of {@link AppUnReadMsgCountEntity}. */
public final class AppUnReadMsgCountEntity_ {
    public static final Property<AppUnReadMsgCountEntity> type = new Property<>(AppUnReadMsgCountEntity.class, "type");
}
