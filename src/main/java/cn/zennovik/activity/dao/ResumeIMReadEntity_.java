/*
 * Property handle for resumeId, for ObjectBox query conditions that find a résumé's read mark.
 */
package cn.zennovik.activity.dao;

import io.objectbox.Property;

/** Query properties of {@link ResumeIMReadEntity}. */
public final class ResumeIMReadEntity_ {
    public static final Property<ResumeIMReadEntity> resumeId = new Property<>(ResumeIMReadEntity.class, "resumeId");
}
