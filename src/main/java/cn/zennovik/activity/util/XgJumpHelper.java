package cn.zennovik.activity.util;

import android.app.Activity;

import cn.stzp.framework.utils.AppTextHelper;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.thirdpush.UMPushCustom;

/** Follows a push message to the page its action names. */
public class XgJumpHelper {

    public enum Action {
        /** A chat: the data is the other side's IM id. */
        PAGE_CHAT("chat");

        private final String id;

        Action(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * @param fromMain whether the main screen is already open; if not, it is opened under the page
     */
    public static void jumpToActivity(Activity activity, UMPushCustom message, boolean fromMain) {
        if (message == null || AppTextHelper.isEmpty(message.getAction())) return;
        if (!fromMain) MainActivity.show(activity);
        if (Action.PAGE_CHAT.getId().equals(message.getAction())) {
            if (!AppAccountHelper.login(activity)) return;
            TIMChatInfo chatInfo = new TIMChatInfo();
            chatInfo.setId(message.getData());
            chatInfo.setChatName(message.getTitle());
            TIMChatActivity.show(activity, chatInfo);
        } else {
            AppJumpHelper.jumpToActivity(activity, message.getData());
        }
    }
}
