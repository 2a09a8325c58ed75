/*
 * Hosts the one-to-one chat. show() puts the TIMChatInfo into the intent as JSON, and the base
 * detail activity hands its bundle to TIMChatFragment. onDestroy reads the same JSON back to
 * decide whether to clear the chat id held by TIMServiceHelper.
 */
package cn.zennovik.activity.ui.tim.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.fragment.TIMChatFragment;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseDetailActivity;
import cn.stzp.framework.widget.gson.GsonConvert;

/** The one-to-one chat screen. */
public class TIMChatActivity extends BaseDetailActivity {

    public static void show(Context context, TIMChatInfo chatInfo) {
        Intent intent = new Intent(context, TIMChatActivity.class);
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(chatInfo));
        // A non-activity context, such as the application, can only start an activity in a new
        // task; from an activity, the chat joins the caller's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    @Override
    public Fragment getFragment() {
        return TIMChatFragment.newInstance(mBundle);
    }

    @Override
    protected void onDestroy() {
        // Another chat opened on top of this one keeps its own binding.
        TIMChatInfo chatInfo = GsonConvert.fromJson(mBundle.getString(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class);
        String bound = TIMServiceHelper.getInstance().getChatId();
        // Unbinds when nothing is bound, when the extra cannot be parsed, or when the bound id is
        // this chat's id; a different bound id is left in place.
        if (bound == null || chatInfo == null || bound.equals(chatInfo.getId())) {
            TIMServiceHelper.getInstance().unBindChatId();
        }
        super.onDestroy();
    }
}
