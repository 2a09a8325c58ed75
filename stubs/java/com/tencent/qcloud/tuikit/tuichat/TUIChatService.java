/* Stand-in for com.tencent.qcloud.tuikit.tuichat.TUIChatService of the app's modified copy of Tencent's TUIKit chat module, which cannot be had here. */
package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageItemHolder;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService {
    private static final TUIChatService INSTANCE = new TUIChatService();

    private final Map<String, Class<? extends TUIMessageBean>> mBeanClasses = new HashMap<>();
    private final Map<Class<? extends TUIMessageBean>, Class<? extends MessageItemHolder>> mHolderClasses = new HashMap<>();

    public static TUIChatService getInstance() {
        return INSTANCE;
    }

    /**
     * Registers a custom message type. The bean class needs a public no-arg constructor, the holder
     * class a public constructor taking the item View. Registering a type again replaces it.
     */
    public synchronized void addCustomMessageType(String businessId, Class<? extends TUIMessageBean> beanClass,
                                                  Class<? extends MessageItemHolder> holderClass) {
        mBeanClasses.put(businessId, beanClass);
        mHolderClasses.put(beanClass, holderClass);
    }

    public synchronized Class<? extends TUIMessageBean> getMessageBeanClass(String businessId) {
        return mBeanClasses.get(businessId);
    }

    public synchronized Class<? extends MessageItemHolder> getMessageViewHolderClass(Class<? extends TUIMessageBean> beanClass) {
        return mHolderClasses.get(beanClass);
    }
}
