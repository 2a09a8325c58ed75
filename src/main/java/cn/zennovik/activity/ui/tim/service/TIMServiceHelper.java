/*
 * Posts Android notifications for incoming instant messages and call invitations from a single
 * process-wide instance reached through getInstance. init stores the Context that every
 * notification path uses and registers the message and login listeners, so it must run before any
 * notify method. Three shared fields gate message notifications: mBoolean (bindChat/unBindChat),
 * mChatId (bindChatId/unBindChatId) and mIsForeground (back2App/leaveApp). Message notifications
 * first look up the peer's c2c conversation asynchronously, then build and post from that
 * callback, sometimes only after an avatar load. Call invitations use the fixed notification id
 * 20, and go to TRTCUIController instead when the app is in the foreground.
 */
package cn.zennovik.activity.ui.tim.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.zennovik.activity.GlideApp;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.TIMConfig;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.activity.TRTCProxyActivity;
import cn.zennovik.activity.ui.tim.data.TIMTRTCMsg;
import cn.zennovik.activity.ui.tim.helper.TIMLoginListener;
import cn.zennovik.activity.ui.tim.helper.TIMNewMsgEventListener;
import cn.zennovik.activity.ui.tim.helper.TRTCUIController;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.widget.gson.GsonConvert;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.TIMMsgType;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.ArrayList;

public class TIMServiceHelper {
    /**
     * Created eagerly when the class loads, and the private constructor prevents other instances,
     * so the state fields below are shared by every caller.
     */
    private static final TIMServiceHelper INSTANCE = new TIMServiceHelper();
    private static final String ID = "CHANNEL_1";
    private static final String NAME = "前台服务";
    private static final String CHANNEL_IM_MSG_ID = "CHANNEL_MSG_IM";
    private static final String CHANNEL_IM_MSG_NAME= "未读消息";

    private static final String CHANNEL_IM_VIDEO_ID = "CHANNEL_VIDEO_IM";
    private static final String CHANNEL_IM_VIDEO_NAME = "视频面试";

    /**
     * Starts true, so before any leaveApp call the helper treats the app as foreground and the
     * chat guards can suppress message notifications. Only back2App and leaveApp change it.
     */
    Boolean mIsForeground = true;

    /**
     * Set only by init. The notify paths call methods on it without a null check, while the two
     * cancel methods do nothing when it is null.
     */
    private Context mContext;

    /**
     * Written by bindChat and unBindChat and public, so other code may also read or set it
     * directly. Together with mIsForeground it suppresses all three message overloads.
     */
    public boolean mBoolean = false;

    /**
     * Any non-empty value suppresses message notifications while mIsForeground is true. The stored
     * value is never compared with the sender's id here.
     */
    public String mChatId;


    private TIMServiceHelper(){

    }

    public static TIMServiceHelper getInstance() {
        return INSTANCE;
    }


    /**
     * Stores the context for later notification work, then registers new message and login
     * listener instances with the IM SDK. Call it once, before any notify or cancel method.
     */
    public void init(Context context) {
        mContext = context;
        V2TIMManager.getInstance().addSimpleMsgListener(new TIMNewMsgEventListener());
        TUILogin.addLoginListener(new TIMLoginListener());
    }

    public void bindChat() {
        mBoolean = true;
    }


    public void unBindChat() {
        mBoolean = false;
    }


    /**
     * The call-invitation notification is only ever posted under id 20, so this removes it. It
     * does nothing if init never ran.
     */
    public void cancelNotificationJumpIMTelephone() {
        if (mContext != null) {
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(20);
        }
    }


    /**
     * Clears every notification this app has posted, both message and call notifications.
     */
    public void cancelAllNotification() {
        if (mContext != null) {
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancelAll();
        }
    }

    /**
     * Handles an incoming call signal by parsing the JSON in timMsgType's data into a TIMTRTCMsg
     * and setting the sender id as its partner. In the foreground the signal goes straight to
     * TRTCUIController. Otherwise action 0 posts a full-screen call notification and any other
     * action removes it.
     */
    public void notificationJumpIMTelephone(final V2TIMUserInfo userInfo, TIMMsgType timMsgType) {
        final TIMTRTCMsg trtcMsg = GsonConvert.fromJson(timMsgType.getData(), TIMTRTCMsg.class);
        trtcMsg.setPartner(userInfo.getUserID());
        if (!AppSystemHelper.isForeground(mContext)) {
            PendingIntent mPendingIntent;
            NotificationCompat.Builder builder;
            if (trtcMsg.action == 0) {
                new ArrayList<>().add(trtcMsg.getPartner());
                NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(20);
                // The sound is a raw resource in this package addressed by a fixed numeric id. It
                // is attached only to the channel, which is where API 26+ takes notification sound
                // from.
                Uri mSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131820547");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists is allowed, but the system keeps
                    // the existing channel's sound and importance. Changes to these values
                    // therefore only apply where the channel does not exist yet.
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_IM_VIDEO_ID, CHANNEL_IM_VIDEO_NAME, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setSound(mSoundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    mNotificationManager.createNotificationChannel(mChannel);
                    builder = new NotificationCompat.Builder(mContext, CHANNEL_IM_VIDEO_ID);
                } else {
                    // Below API 26 there are no channels, so the channel-less builder is used and
                    // setPriority alone decides how prominent the notification is.
                    builder = new NotificationCompat.Builder(mContext);
                }
                Bundle args = new Bundle();
                // TRTCProxyActivity receives both objects as JSON strings under TIMConfig keys, so
                // the reading side must deserialize them with matching types.
                args.putString(TIMConfig.ARGUMENT_CLASS_IMCHAT_TRTCMESSAGE, GsonConvert.toJson(trtcMsg));
                args.putString(TIMConfig.ARGUMENT_CLASS_IMCHAT_V2TIMUSERINFO, GsonConvert.toJson(userInfo));
                Intent mIntent;
                mIntent = new Intent(mContext, TRTCProxyActivity.class);
                mIntent.putExtras(args);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31 a PendingIntent must declare its mutability, hence
                    // FLAG_IMMUTABLE. Request code 20 matches the notification id, and
                    // FLAG_UPDATE_CURRENT puts the newest extras into an existing PendingIntent
                    // for the same request code.
                    mPendingIntent = PendingIntent.getActivity(mContext, 20, mIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(mContext, 20, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                builder.setContentTitle(userInfo.getNickName());
                builder.setContentText(String.format("邀请你进行视频面试"));
                // An ongoing notification can't be swiped away by the user. setTimeoutAfter(20000)
                // has the system remove it after 20 seconds on API 26+, where timeouts are
                // supported.
                builder.setOngoing(true);
                builder.setContentIntent(mPendingIntent);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setCategory(Notification.CATEGORY_CALL);
                builder.setTimeoutAfter(20000);
                builder.setSmallIcon(R.mipmap.ic_app_launcher);
                // The same PendingIntent serves as the full-screen intent. With high priority and
                // CATEGORY_CALL, the system can show it as an incoming-call screen where this is
                // allowed.
                builder.setFullScreenIntent(mPendingIntent, true);
                builder.setAutoCancel(true);

                // When there is an avatar URL, posting waits for Glide, so it happens
                // asynchronously after this method returns. Both callbacks post, so only the large
                // icon depends on the load succeeding. Without a URL the notification is posted at
                // once.
                if (!AppTextHelper.isEmpty(userInfo.getFaceUrl())) {
                    // A separate local is needed because the anonymous class can only capture
                    // effectively final locals, and builder is assigned in two branches.
                    NotificationCompat.Builder finalBuilder = builder;
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(userInfo.getFaceUrl())
                            .circleCrop()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Notification mNotification = finalBuilder.build();
                                    mNotificationManager.notify(20, mNotification);
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    finalBuilder.setLargeIcon(resource);
                                    Notification mNotification = finalBuilder.build();
                                    mNotificationManager.notify(20, mNotification);
                                }
                            });
                } else {
                    Notification mNotification = builder.build();
                    mNotificationManager.notify(20, mNotification);
                }
            } else {
                // Any action other than 0 only clears the invitation notification under id 20.
                cancelNotificationJumpIMTelephone();
            }
        } else {
            // In the foreground no notification is built. The parsed message, with its partner
            // set, is handed to the call UI controller.
            TRTCUIController.getInstance().onNewMessage(userInfo, trtcMsg);
        }
    }


    /**
     * Posts a chat notification whose body is the given plain text, and tapping it opens
     * TIMChatActivity for the sender. This is the only overload that builds the Intent before the
     * conversation lookup.
     */
    public void notificationNormalIMMessage(V2TIMUserInfo v2TIMUserInfo, String text) {
        // Guard shared by all three overloads: while the app counts as foreground, a bound chat
        // flag or a non-empty mChatId suppresses the notification. In the background neither check
        // returns, so every message notifies.
        if (mBoolean && mIsForeground) {
            return;
        }
        if (!AppTextHelper.isEmpty(mChatId) && mIsForeground) {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same resource-id URI scheme as the call path but a different numeric id. The
        // sound is set on the channel here and on the builder later for pre-26 devices.
        Uri mSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131820548");
        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH lets message notifications appear as heads-up alerts on API 26+.
            // Vibration is enabled on the channel, and the system fixes this setting once the
            // channel first exists.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_IM_MSG_ID, CHANNEL_IM_MSG_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(mSoundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(mContext, CHANNEL_IM_MSG_ID);
        } else {
            builder = new NotificationCompat.Builder(mContext);
        }


        Intent mIntent = new Intent(mContext, TIMChatActivity.class);
        TIMChatInfo msg = new TIMChatInfo();
        msg.setId(v2TIMUserInfo.getUserID());
        msg.setChatName(v2TIMUserInfo.getNickName());
        // TIMChatActivity receives a JSON-serialized TIMChatInfo that holds the peer id and
        // nickname.
        mIntent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(msg));


        NotificationCompat.Builder finalBuilder = builder;
        // The conversation id is the peer id prefixed with c2c_, for example jw12 gives c2c_jw12.
        // onError is empty, so a failed lookup drops the notification without any trace.
        V2TIMManager.getConversationManager().getConversation(String.format("c2c_%s", v2TIMUserInfo.getUserID()), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(V2TIMConversation conversation) {
                // The notification id, which is also the request code, comes from the numeric part
                // of the user id. The checks use contains and fixed offsets: jw12 gives 12, sent45
                // gives 45, ent7 gives 7. sent is tested before ent because sent45 also contains
                // ent, and cutting it at 3 would leave t45. If parsing fails the exception is
                // swallowed and 100000 stays, so all such peers share one notification.
                int requestcode = 100000;
                try {
                    if (v2TIMUserInfo.getUserID().contains("jw")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(2));
                    } else if (v2TIMUserInfo.getUserID().contains("sent")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(4));
                    } else if (v2TIMUserInfo.getUserID().contains("ent")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(3));
                    }
                } catch (Exception ignored) {
                }
                PendingIntent mPendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The same number serves as the PendingIntent request code and the
                    // notification id, which keeps one notification per peer. With the same
                    // request code and target, getActivity returns the existing PendingIntent.
                    // FLAG_UPDATE_CURRENT replaces its extras in both branches.
                    mPendingIntent = PendingIntent.getActivity(mContext, requestcode, mIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(mContext, requestcode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                finalBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                finalBuilder.setCategory(Notification.CATEGORY_MESSAGE);
                //设置通知点击后删除
                finalBuilder.setAutoCancel(true);
                finalBuilder.setSmallIcon(R.mipmap.ic_app_launcher);
                // setSound only takes effect on pre-26 devices. On API 26+ the channel's sound is
                // used.
                finalBuilder.setSound(mSoundUri);
                //点击通知后，跳转到哪
                finalBuilder.setContentIntent(mPendingIntent);
                // The count in the title is the SDK's unread count plus one. For example, 3 unread
                // gives "Name (4条)" and 0 unread gives "Name (1条)".
                long mLong = conversation.getUnreadCount() == 0 ? 1 : conversation.getUnreadCount() + 1;
                finalBuilder.setContentTitle(String.format("%s (%s条)", v2TIMUserInfo.getNickName(), mLong));
                finalBuilder.setContentText(text);
                // requestcode is reassigned above, so it is copied into an effectively final local
                // that the Glide callbacks can capture.
                int finalRequestcode = requestcode;
                // As in the call path, a non-empty face URL moves posting into Glide's callbacks.
                // Success adds the circle-cropped avatar as the large icon, and failure posts
                // without it.
                if (!AppTextHelper.isEmpty(v2TIMUserInfo.getFaceUrl())) {
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(v2TIMUserInfo.getFaceUrl())
                            .circleCrop()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Notification mNotification = finalBuilder.build();
                                    mNotificationManager.notify(finalRequestcode, mNotification);
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    finalBuilder.setLargeIcon(resource);
                                    Notification mNotification = finalBuilder.build();
                                    mNotificationManager.notify(finalRequestcode, mNotification);
                                }
                            });
                } else {
                    Notification mNotification = finalBuilder.build();
                    mNotificationManager.notify(requestcode, mNotification);
                }
            }
        });
    }


    /**
     * Works like the text overload, but the body is the message bean's display string and the
     * TIMChatActivity Intent is built inside the conversation callback.
     */
    public void notificationNormalIMMessage(V2TIMUserInfo v2TIMUserInfo, TUIMessageBean tuiMessageBean) {
        if (mBoolean && mIsForeground) {
            return;
        }
        if (!AppTextHelper.isEmpty(mChatId) && mIsForeground) {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri mSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131820548");
        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_IM_MSG_ID, CHANNEL_IM_MSG_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(mSoundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(mContext, CHANNEL_IM_MSG_ID);
        } else {
            builder = new NotificationCompat.Builder(mContext);
        }

        NotificationCompat.Builder finalBuilder = builder;
        V2TIMManager.getConversationManager().getConversation(String.format("c2c_%s", v2TIMUserInfo.getUserID()), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(V2TIMConversation conversation) {
                // Same id derivation as the text overload, so jw12 gives 12, and unparsable ids
                // fall back to 100000.
                int requestcode = 100000;
                try {
                    if (v2TIMUserInfo.getUserID().contains("jw")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(2));
                    } else if (v2TIMUserInfo.getUserID().contains("sent")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(4));
                    } else if (v2TIMUserInfo.getUserID().contains("ent")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(3));
                    }
                } catch (Exception ignored) {
                }
                Intent mIntent = new Intent(mContext, TIMChatActivity.class);
                TIMChatInfo msg = new TIMChatInfo();
                msg.setId(v2TIMUserInfo.getUserID());
                msg.setChatName(v2TIMUserInfo.getNickName());
                mIntent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(msg));
                PendingIntent mPendingIntent;
                // The request code matches the notification id, as in the text overload, so each
                // peer's tap target is replaced rather than added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    mPendingIntent = PendingIntent.getActivity(mContext, requestcode, mIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(mContext, requestcode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                finalBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                finalBuilder.setCategory(Notification.CATEGORY_MESSAGE);
                //设置通知点击后删除
                finalBuilder.setAutoCancel(true);
                finalBuilder.setSmallIcon(R.mipmap.ic_app_launcher);
                finalBuilder.setSound(mSoundUri);
                //点击通知后，跳转到哪
                finalBuilder.setContentIntent(mPendingIntent);
                long mLong = conversation.getUnreadCount() == 0 ? 1 : conversation.getUnreadCount() + 1;
                finalBuilder.setContentTitle(String.format("%s (%s条)", v2TIMUserInfo.getNickName(), mLong));
                // The preview text comes from the bean's onGetDisplayString instead of a
                // caller-supplied string.
                finalBuilder.setContentText(tuiMessageBean.onGetDisplayString());
                int finalRequestcode = requestcode;
                if (!AppTextHelper.isEmpty(v2TIMUserInfo.getFaceUrl())) {
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(v2TIMUserInfo.getFaceUrl())
                            .circleCrop()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Notification mNotification = finalBuilder.build();
                                    mNotificationManager.notify(finalRequestcode, mNotification);
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    finalBuilder.setLargeIcon(resource);
                                    Notification mNotification = finalBuilder.build();
                                    mNotificationManager.notify(finalRequestcode, mNotification);
                                }
                            });
                } else {
                    Notification mNotification = finalBuilder.build();
                    mNotificationManager.notify(requestcode, mNotification);
                }
            }
        });
    }


    /**
     * Overload that takes timMsgType: tapping opens MainActivity instead of the chat screen, with
     * the type passed inside the TIMChatInfo JSON. No avatar is loaded, so the notification is
     * posted directly from the conversation callback.
     */
    public void notificationNormalIMMessage(V2TIMUserInfo v2TIMUserInfo, TUIMessageBean tuiMessageBean, TIMMsgType timMsgType) {
        if (mBoolean && mIsForeground) {
            return;
        }
        if (!AppTextHelper.isEmpty(mChatId) && mIsForeground) {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri mSoundUri = Uri.parse("android.resource://" + mContext.getPackageName() + "/2131820548");
        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_IM_MSG_ID, CHANNEL_IM_MSG_NAME, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(mSoundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(mContext, CHANNEL_IM_MSG_ID);
        } else {
            builder = new NotificationCompat.Builder(mContext);
        }

        NotificationCompat.Builder finalBuilder = builder;
        V2TIMManager.getConversationManager().getConversation(String.format("c2c_%s", v2TIMUserInfo.getUserID()), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(V2TIMConversation conversation) {
                // Same id derivation as the other overloads, so a peer's message from any overload
                // replaces its earlier notification.
                int requestcode = 100000;
                try {
                    if (v2TIMUserInfo.getUserID().contains("jw")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(2));
                    } else if (v2TIMUserInfo.getUserID().contains("sent")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(4));
                    } else if (v2TIMUserInfo.getUserID().contains("ent")) {
                        requestcode = Integer.parseInt(v2TIMUserInfo.getUserID().substring(3));
                    }
                } catch (Exception ignored) {
                }
                Intent mIntent = new Intent(mContext, MainActivity.class);
                TIMChatInfo msg = new TIMChatInfo();
                msg.setId(v2TIMUserInfo.getUserID());
                msg.setChatName(v2TIMUserInfo.getNickName());
                // Only this overload stores the message type in the TIMChatInfo it passes on.
                msg.setTIMMsgType(timMsgType);
                mIntent.putExtra(TIMConfig.ARGUMENT_CLASS_TIMCHAT_INFO, GsonConvert.toJson(msg));
                PendingIntent mPendingIntent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    mPendingIntent = PendingIntent.getActivity(mContext, requestcode, mIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(mContext, requestcode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                finalBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                finalBuilder.setCategory(Notification.CATEGORY_MESSAGE);
                //设置通知点击后删除
                finalBuilder.setAutoCancel(true);
                finalBuilder.setSmallIcon(R.mipmap.ic_app_launcher);
                finalBuilder.setSound(mSoundUri);
                //点击通知后，跳转到哪
                finalBuilder.setContentIntent(mPendingIntent);
                long mLong = conversation.getUnreadCount() == 0 ? 1 : conversation.getUnreadCount() + 1;
                finalBuilder.setContentTitle(String.format("%s (%s条)", v2TIMUserInfo.getNickName(), mLong));
                finalBuilder.setContentText(tuiMessageBean.onGetDisplayString());
                // Unlike the other overloads, this one sets no large icon and posts synchronously
                // inside onSuccess.
                Notification mNotification = finalBuilder.build();
                mNotificationManager.notify(requestcode, mNotification);
            }
        });
    }

    /**
     * Marks the app as foreground, which re-enables the chat-based suppression in the message
     * overloads.
     */
    public void back2App() {
        mIsForeground = true;
    }

    /**
     * Marks the app as background, so message notifications are posted regardless of any bound
     * chat. The call path ignores this flag and asks AppSystemHelper instead.
     */
    public void leaveApp()
    {
        mIsForeground = false;
    }


    /**
     * A non-empty key suppresses message notifications while the app is foreground, and
     * unBindChatId clears it again.
     */
    public void bindChatId(String key) {
        mChatId = key;
    }


    public void unBindChatId() {
        mChatId = null;
    }

    public String getChatId(){
        return mChatId;
    }
}
