/*
 * Shows and changes one chat's settings held by the Tencent IM SDK. initArguments parses the
 * TIMChatInfo and wires the switches and the report row, and initData reads the current pin and
 * black-list state from the SDK. setChecked applies that state with mBinding raised, so the switch
 * listeners skip it. A user toggle calls the SDK: a successful pin also updates the server list
 * through TIMApi, and any SDK error puts the switch back. Reporting goes through the view model
 * with the reason the user picks.
 */
package cn.zennovik.activity.ui.tim.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Collections;
import java.util.List;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.viewmodel.TIMViewModel;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.gson.GsonConvert;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * Settings of one chat: pin it to the top of the conversation list (IM service and server list),
 * put the peer on the black list (no more messages either way), and report the peer.
 */
public class TIMSettingActivity extends BaseViewModelActivity<TIMViewModel> {
    /**
     * Items of the report dialog; the picked string itself, indexed by the dialog's which, is sent
     * as the reason.
     */
    private static final String[] REPORT_REASONS = {"虚假信息", "骚扰辱骂", "诈骗、要求加群或付费", "其他"};

    private TIMChatInfo mChatInfo;
    private SwitchCompat mSwTop;
    private SwitchCompat mSwBlack;
    /** True while a switch is set from the IM service's state (not by the user). */
    private boolean mBinding;

    public static void show(Context context, TIMChatInfo chatInfo) {
        Intent intent = new Intent(context, TIMSettingActivity.class);
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(chatInfo));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tim_setting_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("聊天设置");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mSwTop = findViewById(R.id.sw_setting_top);
        mSwBlack = findViewById(R.id.sw_setting_black);
    }

    @Override
    protected void initArguments(android.os.Bundle bundle) {
        mChatInfo = GsonConvert.fromJson(bundle.getString(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO), TIMChatInfo.class);
        // A missing or unparsable chat info, or one without an id, closes the screen before any
        // switch listener is set.
        if (mChatInfo == null || mChatInfo.getId() == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_setting_name)).setText(mChatInfo.getChatName() != null ? mChatInfo.getChatName() : mChatInfo.getId());
        mSwTop.setOnCheckedChangeListener(this::onTopChanged);
        mSwBlack.setOnCheckedChangeListener(this::onBlackChanged);
        findViewById(R.id.ll_setting_report).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("举报")
                .setItems(REPORT_REASONS, (dialog, which) -> mViewModel.report(mChatInfo.getId(), REPORT_REASONS[which]))
                .show());
    }

    @Override
    protected void initData() {
        super.initData();
        if (mChatInfo == null) return;
        // A C2C conversation id is the peer's user id with the "c2c_" prefix, the same form the
        // pin call builds. On an error, the switch keeps its layout default.
        V2TIMManager.getConversationManager().getConversation("c2c_" + mChatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                setChecked(mSwTop, conversation.isPinned());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Fetches the whole black list and checks whether the peer's id is in it; a null list
        // counts as not black-listed.
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                boolean black = false;
                if (friends != null) {
                    for (V2TIMFriendInfo friend : friends) {
                        if (mChatInfo.getId().equals(friend.getUserID())) black = true;
                    }
                }
                setChecked(mSwBlack, black);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * CompoundButton fires its change listener inside setChecked, so mBinding must be raised
     * around the call; otherwise, showing or restoring a state would send a new SDK request.
     */
    private void setChecked(SwitchCompat view, boolean checked) {
        mBinding = true;
        view.setChecked(checked);
        mBinding = false;
    }

    private void onTopChanged(CompoundButton button, boolean checked) {
        if (mBinding) return;
        // The switch already shows the new state; the SDK result either keeps it or reverts it.
        V2TIMManager.getConversationManager().pinConversation("c2c_" + mChatInfo.getId(), checked, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The server's pinned list changes only after the SDK call succeeds.
                if (checked) {
                    TIMApi.addTop(mChatInfo.getId());
                } else {
                    TIMApi.cancelTop(mChatInfo.getId());
                }
            }

            @Override
            public void onError(int code, String desc) {
                AppToastHelper.error("设置失败，请先与对方发起聊天");
                // Reverts through setChecked, so the revert does not start another pin request.
                setChecked(mSwTop, !checked);
            }
        });
    }

    private void onBlackChanged(CompoundButton button, boolean checked) {
        if (mBinding) return;
        // One callback serves both add and delete, and the requested state picks the toast text.
        // On an error, the SDK's description is shown and the switch returns to its previous state
        // without a new request.
        V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback = new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> results) {
                AppToastHelper.success(checked ? "已加入黑名单" : "已移出黑名单");
            }

            @Override
            public void onError(int code, String desc) {
                AppToastHelper.error(desc);
                setChecked(mSwBlack, !checked);
            }
        };
        // The SDK takes a list of user ids; this screen only ever sends the one peer.
        List<String> ids = Collections.singletonList(mChatInfo.getId());
        if (checked) {
            V2TIMManager.getFriendshipManager().addToBlackList(ids, callback);
        } else {
            V2TIMManager.getFriendshipManager().deleteFromBlackList(ids, callback);
        }
    }
}
