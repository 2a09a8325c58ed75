/*
 * Keeps one ObjectBox store in a static field. init builds it from the Android context with eight
 * entity classes registered, and get hands it out.
 */
package cn.zennovik.activity.dao;

import android.content.Context;

import cn.zennovik.activity.ui.im.dao.IMMessageCallPhoneVisitEntity;
import cn.zennovik.activity.ui.im.dao.IMMessageVisitEntity;
import cn.zennovik.activity.ui.im.dao.IMQuickMessageEntity;
import cn.zennovik.activity.ui.im.dao.IMTopCardVisitEntity;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

/** Holds the app's one ObjectBox store, built by the App. */
public class ObjectBox {
    /**
     * Null until init runs; get returns it as is.
     */
    private static BoxStore boxStore;

    /**
     * Only the classes listed here are registered with the store.
     */
    public static void init(Context context) {
        boxStore = new BoxStoreBuilder()
                .entity(AppVisitEntity.class)
                .entity(AppUnReadMsgCountEntity.class)
                .entity(HomeSearchJobEntity.class)
                .entity(ResumeIMReadEntity.class)
                .entity(IMQuickMessageEntity.class)
                .entity(IMMessageVisitEntity.class)
                .entity(IMMessageCallPhoneVisitEntity.class)
                .entity(IMTopCardVisitEntity.class)
                .androidContext(context)
                .build();
    }

    /**
     * Returns the same instance on each call after init.
     */
    public static BoxStore get() {
        return boxStore;
    }
}
