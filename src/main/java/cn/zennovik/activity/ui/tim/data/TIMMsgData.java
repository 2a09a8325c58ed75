package cn.zennovik.activity.ui.tim.data;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;


/** JSON of the app's custom IM messages. */
public final class TIMMsgData {
    private static final ExclusionStrategy SKIP_BASE = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass() == TUIMessageBean.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    };
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(SKIP_BASE).create();

    private TIMMsgData() {
    }

    /** The payload JSON of a message bean (its own fields only). */
    public static String toJson(Object payload) {
        return GSON.toJson(payload);
    }

    /** Parses a payload into another payload class (null when the JSON does not fit). */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /** Fills the bean's own fields from a payload JSON (keys that are absent leave fields as they are). */
    @SuppressWarnings("unchecked")
    public static <T> T fill(T bean, String json) {
        if (bean == null || json == null || json.trim().isEmpty()) return bean;
        Class<T> type = (Class<T>) bean.getClass();
        InstanceCreator<T> same = t -> bean;
        try {
            new GsonBuilder().setExclusionStrategies(SKIP_BASE).registerTypeAdapter(type, same).create().fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            // not a payload of this type: the bean keeps its defaults
        }
        return bean;
    }

    /** Makes the message bean over a new (unsent) IM custom message carrying bean's payload under the type. */
    public static <T extends TUIMessageBean> T build(int messageType, T bean, String description) {
        TIMMsgType envelope = new TIMMsgType(messageType, toJson(bean));
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager()
                .createCustomMessage(envelope.toBytes(), description, null);
        bean.setCommonAttribute(v2TIMMessage);
        bean.onProcessMessage(v2TIMMessage);
        return bean;
    }
}
