package cn.zennovik.activity.ui.tim.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.data.TIMTRTCMsg;
import cn.zennovik.activity.ui.tim.helper.TRTCUIController;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.gson.GsonConvert;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMUserInfo;

/** The video-interview call screen. */
public class TRTCProxyActivity extends AppCompatActivity {
    private static final String EXTRA_OUTGOING = "trtc_outgoing";
    private static final String EXTRA_PEER_ID = "trtc_peer_id";
    private static final String EXTRA_PEER_NAME = "trtc_peer_name";

    private String mPeerId;
    private TIMTRTCMsg mCall;
    private boolean mOutgoing;
    private long mStartedAt;
    private boolean mEnded;

    private TextView mTvState;
    private TextView mTvAccept;
    private TextView mTvRefuse;
    private TextView mTvHangup;

    /** The screen of an incoming call from userInfo. */
    public static void showIncoming(Context context, V2TIMUserInfo userInfo, TIMTRTCMsg trtcMsg) {
        Intent intent = new Intent(context, TRTCProxyActivity.class);
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_IMCHAT_TRTCMESSAGE, GsonConvert.toJson(trtcMsg));
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_IMCHAT_V2TIMUSERINFO, GsonConvert.toJson(userInfo));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The screen of a call the account started to peerId. */
    public static void showOutgoing(Context context, String peerId, String peerName, TIMTRTCMsg invite) {
        Intent intent = new Intent(context, TRTCProxyActivity.class);
        intent.putExtra(TIMConfig.ARGUMENT_CLASS_IMCHAT_TRTCMESSAGE, GsonConvert.toJson(invite));
        intent.putExtra(EXTRA_OUTGOING, true);
        intent.putExtra(EXTRA_PEER_ID, peerId);
        intent.putExtra(EXTRA_PEER_NAME, peerName);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tim_trtc_proxy_activity);
        TIMServiceHelper.getInstance().cancelNotificationJumpIMTelephone();
        Intent intent = getIntent();
        mCall = GsonConvert.fromJson(intent.getStringExtra(TIMConfig.ARGUMENT_CLASS_IMCHAT_TRTCMESSAGE), TIMTRTCMsg.class);
        mOutgoing = intent.getBooleanExtra(EXTRA_OUTGOING, false);
        String name;
        if (mOutgoing) {
            mPeerId = intent.getStringExtra(EXTRA_PEER_ID);
            name = intent.getStringExtra(EXTRA_PEER_NAME);
        } else {
            V2TIMUserInfo caller = GsonConvert.fromJson(intent.getStringExtra(TIMConfig.ARGUMENT_CLASS_IMCHAT_V2TIMUSERINFO), V2TIMUserInfo.class);
            mPeerId = caller != null ? caller.getUserID() : (mCall != null ? mCall.getPartner() : null);
            name = caller != null && caller.getNickName() != null ? caller.getNickName() : mPeerId;
        }
        if (mCall == null || mPeerId == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_trtc_name)).setText(name);
        mTvState = findViewById(R.id.tv_trtc_state);
        mTvAccept = findViewById(R.id.tv_trtc_accept);
        mTvRefuse = findViewById(R.id.tv_trtc_refuse);
        mTvHangup = findViewById(R.id.tv_trtc_hangup);

        mTvAccept.setOnClickListener(v -> {
            send(TIMTRTCMsg.ACTION_ACCEPT);
            startTalking();
        });
        mTvRefuse.setOnClickListener(v -> {
            send(TIMTRTCMsg.ACTION_REFUSE);
            end(null);
        });
        mTvHangup.setOnClickListener(v -> {
            if (mStartedAt > 0) {
                send(TIMTRTCMsg.ACTION_HANGUP);
            } else {
                send(TIMTRTCMsg.ACTION_CANCEL);
            }
            end(null);
        });
        if (mOutgoing) {
            mTvState.setText("正在等待对方接受邀请...");
            mTvAccept.setVisibility(View.GONE);
            mTvRefuse.setVisibility(View.GONE);
            mTvHangup.setText("取消");
        } else {
            mTvState.setText("邀请你进行视频面试");
            mTvHangup.setVisibility(View.GONE);
        }
        LiveEventBus.get(TRTCUIController.EVENT_CALL_SIGNAL, TIMTRTCMsg.class).observe(this, this::onSignal);
    }

    private void onSignal(TIMTRTCMsg signal) {
        if (signal == null || mEnded || !mPeerId.equals(signal.getPartner())) return;
        switch (signal.action) {
            case TIMTRTCMsg.ACTION_ACCEPT:
                if (mOutgoing) startTalking();
                break;
            case TIMTRTCMsg.ACTION_CANCEL:
                end("对方已取消");
                break;
            case TIMTRTCMsg.ACTION_REFUSE:
                end("对方已拒绝");
                break;
            case TIMTRTCMsg.ACTION_BUSY:
                end("对方忙线中");
                break;
            case TIMTRTCMsg.ACTION_HANGUP:
                end("通话已结束");
                break;
            default:
                break;
        }
    }

    private void startTalking() {
        mStartedAt = SystemClock.elapsedRealtime();
        mTvState.setText("视频面试中");
        mTvAccept.setVisibility(View.GONE);
        mTvRefuse.setVisibility(View.GONE);
        mTvHangup.setVisibility(View.VISIBLE);
        mTvHangup.setText("挂断");
    }

    private void send(int action) {
        TIMTRTCMsg signal = new TIMTRTCMsg();
        signal.action = action;
        signal.setRoomId(mCall.getRoomId());
        if (action == TIMTRTCMsg.ACTION_HANGUP) {
            signal.setDuration((int) ((SystemClock.elapsedRealtime() - mStartedAt) / 1000));
        }
        TRTCUIController.getInstance().sendSignal(mPeerId, signal);
    }

    private void end(String tip) {
        mEnded = true;
        if (tip != null) AppToastHelper.error(tip);
        finish();
    }

    @Override
    public void onBackPressed() {
        // leaving the screen ends the call like the red button
        if (!mEnded && mCall != null) {
            mTvHangup.performClick();
            return;
        }
        super.onBackPressed();
    }
}
