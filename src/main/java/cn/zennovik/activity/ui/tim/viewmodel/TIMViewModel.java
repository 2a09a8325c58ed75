/*
 * Loads and holds the data the chat screen and the conversation list observe, each kind of data in
 * its own LiveData. Most load methods send an OkHttp request tagged with this view model and write
 * the parsed answer into a LiveData. On a failed answer they toast the server's message, and on a
 * transport failure they toast a network error. Quick messages are also mirrored per IM account in
 * ObjectBox: each server answer replaces the account's rows, and the panel is re-read from them in
 * list order. Changes to the auto reply trigger a reload of the setting, the system conversations
 * load only on the first call of their getter, and the job list also drives the inherited
 * request-type state.
 */
package cn.zennovik.activity.ui.tim.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.zennovik.activity.App;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.entInfo.bean.CompanyExploreShopInfo;
import cn.zennovik.activity.ui.entInfo.bean.CompanyInfoPic;
import cn.zennovik.activity.ui.im.bean.IMChatAutoReplyMessage;
import cn.zennovik.activity.ui.im.bean.IMEntAutoResponse;
import cn.zennovik.activity.ui.im.dao.IMQuickMessageEntity;
import cn.zennovik.activity.ui.im.dao.IMQuickMessageEntity_;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.data.TIMCallPhoneTipMsg;
import cn.zennovik.activity.ui.tim.data.TIMSendJobMsg;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.objectbox.Box;
import okhttp3.Call;

/** Data of the chat screen and the conversation list. */
public class TIMViewModel extends BaseViewModel {
    /** Can the account ask this job seeker to exchange WeChat numbers (no pending request)? */
    public static final String CHECK_CAN_EXCHANGE = AppConfig.BASE_URL_IM + "/api/WeChat/CheckCanExchange";
    /** Can the job seeker's phone be seen (call-phone tip)? */
    public static final String GET_CALL_PHONE_TIP = AppConfig.BASE_URL_IM + "/api/CallPhone/GetTip";
    /** Should the top-card offer be shown in the chat with this job seeker (1 = yes)? */
    public static final String GET_TOP_CARD_TIP = AppConfig.BASE_URL_IM + "/api/TopCard/GetTip";
    /** Message top cards left. */
    public static final String GET_TOP_CARD_INFO = AppConfig.BASE_URL_IM + "/api/TopCard/GetInfo";
    /** Uses a message top card on a job seeker. */
    public static final String USE_TOP_CARD = AppConfig.BASE_URL_IM + "/api/TopCard/Use";
    /** The company album. */
    public static final String GET_COMPANY_PIC_LIST = AppConfig.BASE_URL + "/Ent/EntPicList.ashx";

    /**
     * Quick messages of the current IM account, ordered by their sort index; both writers fill it
     * from an ObjectBox query rather than from the response itself.
     */
    private final MutableLiveData<ArrayList<IMQuickMessageEntity>> mIMQuickMessagesLiveData = new MutableLiveData<>();
    /**
     * Supplement text to offer in chat; derived from the same answer as mSupplementInfoLiveData,
     * but only getSupplementMessage writes it.
     */
    private final MutableLiveData<String> mSupplementMessageLiveData = new MutableLiveData<>();
    private final MutableLiveData<IMEntAutoResponse> mSupplementInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<IMChatAutoReplyMessage> mAutoReplyMessagesLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mAutoReplyModifyLiveData = new MutableLiveData<>();
    private final MutableLiveData<V2TIMUserFullInfo> mV2TIMUserFullInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<CompanyInfoBean> mCompanyBaseInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<CompanyExploreShopInfo> mCompanyExploreLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<CompanyInfoPic>> mCompanyInfoPicsLiveData = new MutableLiveData<>();
    private final MutableLiveData<TIMCallPhoneTipMsg> mTIMCallPhoneTipMsgLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mTopCardTipLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mTopCardInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mUseTopMsgCardActionLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCheckCanExchangeLiveData = new MutableLiveData<>();
    /**
     * Created on the first call of getTIMOtherLiveData and null until then, so it must be read
     * only through that getter.
     */
    private MutableLiveData<ArrayList<SysUser>> mTIMOtherLiveData;
    private final MutableLiveData<ArrayList<TIMSendJobMsg>> mSendJobsLiveData = new MutableLiveData<>();

    // ------------------------------------------------------------------ quick messages (常用语)

    public LiveData<ArrayList<IMQuickMessageEntity>> getIMQuickeMessagesLiveData() {
        return mIMQuickMessagesLiveData;
    }

    /** Shows the quick messages kept on this device for the account (before the server answers). */
    public void bindQuickMessages() {
        // Reads ObjectBox right away on the calling thread, so the panel can show the stored list
        // before getQuickMessages is answered; setValue needs the main thread.
        mIMQuickMessagesLiveData.setValue(localQuickMessages());
    }

    /** Loads the account's quick messages from the server into the device copy and the panel. */
    public void getQuickMessages() {
        // Only a success answer changes the stored list and the panel; any other answer leaves
        // both as they are.
        OkHttpUtils.get().url(UrlHelper.IM_QUICK_MESSAGE)
                .addParams("action", "list")
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ArrayList<QuickMessage>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<QuickMessage>> response, int id) {
                if (response != null && response.isSuccessCode()) {
                    storeQuickMessages(response.getData());
                }
            }
        });
    }

    /** Adds a quick message (empty text is ignored; the server keeps at most 10). */
    public void addQuickMessage(String message) {
        // Whitespace-only text such as "   " trims to empty and sends nothing; the text that is
        // sent is the trimmed one.
        if (AppTextHelper.isEmpty(message) || AppTextHelper.isEmpty(message.trim())) return;
        quickMessageAction("add", null, message.trim(), "添加成功");
    }

    /** Changes the text of a quick message. */
    public void modifyQuickMessage(IMQuickMessageEntity entity, String message) {
        if (entity == null || AppTextHelper.isEmpty(message) || AppTextHelper.isEmpty(message.trim())) return;
        // The server identifies the message by the server id kept on the row, not by the local
        // ObjectBox id.
        quickMessageAction("edit", entity.getServerId(), message.trim(), "修改成功");
    }

    /** Deletes a quick message. */
    public void deleteQuickMessage(IMQuickMessageEntity entity) {
        if (entity == null) return;
        quickMessageAction("del", entity.getServerId(), null, "删除成功");
    }

    /**
     * Shared by add, edit and del: id and content are added only when non-null, so an add sends no
     * id and a delete sends no content; a success answer carries the full list, which replaces the
     * device copy.
     */
    private void quickMessageAction(String action, String serverId, String content, String okTip) {
        com.zhy.http.okhttp.builder.PostFormBuilder builder = OkHttpUtils.post().url(UrlHelper.IM_QUICK_MESSAGE)
                .addParams("action", action);
        if (serverId != null) builder.addParams("id", serverId);
        if (content != null) builder.addParams("content", content);
        builder.tag(this).build().execute(new AppJsonCallback<AppResponse<ArrayList<QuickMessage>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<QuickMessage>> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode()) {
                    storeQuickMessages(response.getData());
                    AppToastHelper.success(okTip);
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                networkError();
            }
        });
    }

    /** Replaces the account's device copy with the server's list and shows it. */
    private void storeQuickMessages(List<QuickMessage> messages) {
        // Rows are scoped by IM id so that several accounts on one device keep separate lists.
        String accountId = AppAccountHelper.getIMID();
        Box<IMQuickMessageEntity> box = ObjectBox.get().boxFor(IMQuickMessageEntity.class);
        // Removes every row of the account first, so a message deleted on the server also
        // disappears here; without this, stale rows would stay next to the new ones.
        box.remove(box.query(IMQuickMessageEntity_.accountId.equal(accountId)).build().find());
        ArrayList<IMQuickMessageEntity> entities = new ArrayList<>();
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                QuickMessage m = messages.get(i);
                IMQuickMessageEntity entity = new IMQuickMessageEntity();
                entity.setAccountId(accountId);
                entity.setServerId(m.Id);
                entity.setQuickMessage(m.Content);
                // The sort index is the position in the server's list, e.g. the third message gets
                // 2, so localQuickMessages restores the server's order.
                entity.setSort(i);
                entities.add(entity);
            }
        }
        // A null list from the server leaves the account with no rows, which empties the panel.
        box.put(entities);
        // Re-queries instead of emitting entities, so the panel shows exactly what ObjectBox holds
        // for the account.
        mIMQuickMessagesLiveData.setValue(localQuickMessages());
    }

    private ArrayList<IMQuickMessageEntity> localQuickMessages() {
        List<IMQuickMessageEntity> rows = ObjectBox.get().boxFor(IMQuickMessageEntity.class)
                .query(IMQuickMessageEntity_.accountId.equal(AppAccountHelper.getIMID())).build().find();
        ArrayList<IMQuickMessageEntity> list = new ArrayList<>(rows);
        // Does not rely on the order of the query result; sorts ascending by the index set in
        // storeQuickMessages.
        Collections.sort(list, (a, b) -> Integer.compare(a.getSort(), b.getSort()));
        return list;
    }

    /** A quick message as the server lists it. */
    public static class QuickMessage {
        /**
         * Becomes the row's server id, which edit and delete send back as id.
         */
        public String Id;
        /**
         * Becomes the row's text shown in the panel.
         */
        public String Content;
    }

    // ------------------------------------------------------------------ auto reply / supplement

    public LiveData<IMChatAutoReplyMessage> getAutoReplyMessagesLiveData() {
        return mAutoReplyMessagesLiveData;
    }

    /** The account's auto-reply setting. */
    public void getAutoReplyMessageInfo() {
        OkHttpUtils.get().url(TIMApi.ARGUMENT_URL_IM_AUTO_REPLY_MESSAGE_INFO)
                .addParams("userId", AppAccountHelper.getIMID())
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<IMChatAutoReplyMessage>>() {
            @Override
            public void onResponse(AppResponse<IMChatAutoReplyMessage> response, int id) {
                // Any non-null answer that is not a success carrying data, including a success
                // with null data, toasts the server's message instead of updating the setting.
                if (response != null && response.isSuccessCode() && response.getData() != null) {
                    mAutoReplyMessagesLiveData.setValue(response.getData());
                } else if (response != null) {
                    AppToastHelper.error(response.getMessage());
                }
            }
        });
    }

    /** Switches the auto reply on/off with the reply in use (selectKey = an item's Id). */
    public void modifyAutoReply(boolean isOpen, String selectKey) {
        // isOpen travels as the text "true" or "false"; a null selectKey is sent as an empty
        // string.
        OkHttpUtils.get().url(TIMApi.ARGUMENT_URL_IM_AUTO_REPLY_MESSAGE_INFO_UPDATE)
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("isOpen", String.valueOf(isOpen))
                .addParams("selectKey", selectKey == null ? "" : selectKey)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode()) {
                    AppToastHelper.success("设置成功");
                    mAutoReplyModifyLiveData.setValue(true);
                    // Reloaded in both branches so that the shown setting matches the server even
                    // when the change was refused.
                    getAutoReplyMessageInfo();
                } else {
                    AppToastHelper.error(response.getMessage());
                    // After a refusal the reload puts the switch back to the server's state.
                    getAutoReplyMessageInfo();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                networkError();
            }
        });
    }

    /** Adds (itemId null) or changes one of the account's own auto replies. */
    public void saveCustomAutoReply(String itemId, String content) {
        // A null content is sent as an empty string; the id field is only added for an existing
        // reply.
        com.zhy.http.okhttp.builder.PostFormBuilder builder = OkHttpUtils.post().url(TIMApi.ARGUMENT_URL_IM_ADD_AUTO_REPLY_MESSAGE_INFO)
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("content", content == null ? "" : content);
        if (itemId != null) builder.addParams("id", itemId);
        builder.tag(this).build().execute(new AppJsonCallback<AppResponse<String>>() {
            @Override
            public void onResponse(AppResponse<String> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode()) {
                    AppToastHelper.success("保存成功");
                    // Reloads the setting so that the added or changed reply appears in the list.
                    getAutoReplyMessageInfo();
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                networkError();
            }
        });
    }

    /** The supplement text to offer after an auto reply ("" when it is off or empty). */
    public LiveData<String> getSupplementMessageLiveData() {
        return mSupplementMessageLiveData;
    }

    /** The whole supplement setting (for its settings screen). */
    public LiveData<IMEntAutoResponse> getSupplementInfoLiveData() {
        return mSupplementInfoLiveData;
    }

    /**
     * Fills both supplement LiveData from one answer; the chat text is "" unless the setting is on
     * and has content, e.g. isOpen false with content "x" gives "". Failed answers change nothing.
     */
    public void getSupplementMessage() {
        OkHttpUtils.get().url(TIMApi.GET_ENT_AUTO_RESPONSE)
                .addParams("userId", AppAccountHelper.getIMID())
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<IMEntAutoResponse>>() {
            @Override
            public void onResponse(AppResponse<IMEntAutoResponse> response, int id) {
                if (response != null && response.isSuccessCode() && response.getData() != null) {
                    IMEntAutoResponse info = response.getData();
                    mSupplementInfoLiveData.setValue(info);
                    mSupplementMessageLiveData.setValue(info.isIsOpen() && info.getContent() != null ? info.getContent() : "");
                }
            }
        });
    }

    /** Saves a new supplement text (keeps it switched on). */
    public void modifySupplementMessage(String content) {
        // Always sends isOpen true, so saving a text switches the supplement on.
        saveSupplement(content, true);
    }

    /** Saves the supplement setting: content (null: unchanged) and on/off. */
    public void saveSupplement(String content, boolean isOpen) {
        com.zhy.http.okhttp.builder.PostFormBuilder builder = OkHttpUtils.post().url(TIMApi.POST_ENT_AUTO_RESPONSE)
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("isOpen", String.valueOf(isOpen));
        // Leaving the field out when content is null asks only for the on/off change.
        if (content != null) builder.addParams("content", content);
        builder.tag(this).build().execute(new AppJsonCallback<AppResponse<IMEntAutoResponse>>() {
            @Override
            public void onResponse(AppResponse<IMEntAutoResponse> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode()) {
                    // Only the settings-screen value is refreshed here; the chat text in
                    // mSupplementMessageLiveData changes on the next getSupplementMessage.
                    if (response.getData() != null) mSupplementInfoLiveData.setValue(response.getData());
                    AppToastHelper.success("保存成功");
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                networkError();
            }
        });
    }

    // ------------------------------------------------------------------ résumé request / WeChat

    /** Asks the job seeker of chatId for a résumé. */
    public void requestResume(String chatId) {
        // The sender's name goes through nz, so a missing name is sent as an empty string.
        OkHttpUtils.get().url(TIMApi.GET_REQUEST_RESUME)
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("userName", nz(AppAccountHelper.getIMSendUserName()))
                .addParams("toUserId", chatId)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode()) {
                    AppToastHelper.success("简历请求已发送");
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                networkError();
            }
        });
    }

    public LiveData<Boolean> getCheckCanExchangeLiveData() {
        return mCheckCanExchangeLiveData;
    }

    /** Whether a WeChat exchange can be asked of chatId (emits only when it can). */
    public void checkCanExchange(String chatId) {
        // The Boolean in the answer is not read: a success code alone emits true, and a refusal
        // never emits false, so observers react only when an exchange may be asked.
        OkHttpUtils.get().url(CHECK_CAN_EXCHANGE)
                .addParams("userId", AppAccountHelper.getIMID())
                .addParams("toUserId", chatId)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<Boolean>>() {
            @Override
            public void onResponse(AppResponse<Boolean> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode()) {
                    mCheckCanExchangeLiveData.setValue(true);
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                networkError();
            }
        });
    }

    // ------------------------------------------------------------------ peer profile

    public LiveData<V2TIMUserFullInfo> getV2TIMUserFullInfoLiveData() {
        return mV2TIMUserFullInfoLiveData;
    }

    /** The IM profile (name, avatar) of the chat's peer. */
    public void getChatInfo(TIMChatInfo chatInfo) {
        // Without a peer id there is nothing to look up, so no request is made.
        if (chatInfo == null || AppTextHelper.isEmpty(chatInfo.getId())) return;
        List<String> ids = new ArrayList<>();
        ids.add(chatInfo.getId());
        // Asks the IM SDK for one profile and emits the first result; on an error or an empty list
        // the LiveData keeps its previous value.
        V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                if (infos != null && !infos.isEmpty()) {
                    mV2TIMUserFullInfoLiveData.setValue(infos.get(0));
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    // ------------------------------------------------------------------ company prompts

    public LiveData<CompanyInfoBean> getCompanyBaseInfoLiveData() {
        return mCompanyBaseInfoLiveData;
    }

    /** The company profile (for the contact-title prompt). */
    public void getCompanyBaseInfo() {
        // The parsed company profile goes straight into mCompanyBaseInfoLiveData through
        // DataCallback.
        OkHttpUtils.get().url(UrlHelper.GET_COMPANY_INFO)
                .addParams("Action", "get")
                .tag(this)
                .build().execute(new DataCallback<CompanyInfoBean>(mCompanyBaseInfoLiveData, true, false) {});
    }

    /** The company's explore-shop presentation. */
    public LiveData<CompanyExploreShopInfo> getCompanyExploreLiveData() {
        return mCompanyExploreLiveData;
    }

    public LiveData<ArrayList<CompanyInfoPic>> getCompanyInfoPicsLiveData() {
        return mCompanyInfoPicsLiveData;
    }

    /** The company album (an empty one brings the picture prompt). */
    public void getPicList() {
        // Same DataCallback pattern as the other loads, with an empty list passed where the other
        // calls pass true.
        OkHttpUtils.get().url(GET_COMPANY_PIC_LIST)
                .addParams("Action", "list")
                .tag(this)
                .build().execute(new DataCallback<ArrayList<CompanyInfoPic>>(mCompanyInfoPicsLiveData, new ArrayList<>(), false) {});
    }

    // ------------------------------------------------------------------ call-phone tip

    public LiveData<TIMCallPhoneTipMsg> getTIMCallPhoneTipMsgLiveData() {
        return mTIMCallPhoneTipMsgLiveData;
    }

    /** Whether the phone of job seeker jwSn can be seen. */
    public void getPhone(String jwSn) {
        // jwSn identifies the job seeker; the answer is written into mTIMCallPhoneTipMsgLiveData.
        OkHttpUtils.get().url(GET_CALL_PHONE_TIP)
                .addParams("jwSn", jwSn)
                .tag(this)
                .build().execute(new DataCallback<TIMCallPhoneTipMsg>(mTIMCallPhoneTipMsgLiveData, true, false) {});
    }

    // ------------------------------------------------------------------ message top cards

    public LiveData<Integer> getTopCardTipLiveData() {
        return mTopCardTipLiveData;
    }

    /** 1 when the top-card offer should be shown in the chat with jwSn. */
    public void getTopCardTip(String jwSn) {
        // The answer is an Integer written as is; the comment above reads 1 as "show the offer".
        OkHttpUtils.get().url(GET_TOP_CARD_TIP)
                .addParams("jwSn", jwSn)
                .tag(this)
                .build().execute(new DataCallback<Integer>(mTopCardTipLiveData, true, false) {});
    }

    public LiveData<Integer> getTopCardInfoLiveData() {
        return mTopCardInfoLiveData;
    }

    /** The number of message top cards left. */
    public void getTopCardInfo() {
        // A success without data counts as a failure and toasts the server's message.
        OkHttpUtils.get().url(GET_TOP_CARD_INFO)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<Integer>>() {
            @Override
            public void onResponse(AppResponse<Integer> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode() && response.getData() != null) {
                    mTopCardInfoLiveData.setValue(response.getData());
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                networkError();
            }
        });
    }

    public LiveData<Boolean> getUseTopMsgCardActionLiveData() {
        return mUseTopMsgCardActionLiveData;
    }

    /** Uses a message top card on job seeker jwSn. */
    public void useTopMsgCard(String jwSn) {
        // On success the shared action callback toasts the tip and emits true to
        // mUseTopMsgCardActionLiveData.
        OkHttpUtils.get().url(USE_TOP_CARD)
                .addParams("jwSn", jwSn)
                .tag(this)
                .build().execute(actionCallback("消息置顶卡使用成功", mUseTopMsgCardActionLiveData));
    }

    // ------------------------------------------------------------------ system conversations

    /**
     * The system conversations of the account ("other messages"); the first call loads them from
     * the IM server.
     */
    public LiveData<ArrayList<SysUser>> getTIMOtherLiveData() {
        // The request is made once per view model: later calls return the same LiveData, even when
        // the first load failed, and do not reload.
        if (mTIMOtherLiveData == null) {
            mTIMOtherLiveData = new MutableLiveData<>();
            OkHttpUtils.get().url(TIMApi.GET_IM_FRIENDS)
                    .addParams("userId", AppAccountHelper.getIMID())
                    .tag(this)
                    .build().execute(new DataCallback<ArrayList<SysUser>>(mTIMOtherLiveData, true, false) {});
        }
        return mTIMOtherLiveData;
    }

    /** A system conversation partner (小助手, 其他消息, ...). */
    public static class SysUser {
        /**
         * UserId, UserName and FaceUrl are filled from the server's list entries.
         */
        public String UserId;
        public String UserName;
        public String FaceUrl;
    }

    // ------------------------------------------------------------------ report

    private final MutableLiveData<Boolean> mReportLiveData = new MutableLiveData<>();

    /** Reports the chat's peer for the reason picked. */
    public void report(String toUserId, String reason) {
        // A null reason is sent as an empty string; success emits true into mReportLiveData.
        OkHttpUtils.post().url(UrlHelper.POST_REPORT_JOB_ENT)
                .addParams("ReportType", "im")
                .addParams("ToUserId", toUserId)
                .addParams("Reason", reason == null ? "" : reason)
                .tag(this)
                .build().execute(actionCallback("举报成功，我们会尽快处理", mReportLiveData));
    }

    // ------------------------------------------------------------------ jobs to send

    /** The account's jobs in recruitment, as job cards to send. */
    public LiveData<ArrayList<TIMSendJobMsg>> getSendJobsLiveData() {
        return mSendJobsLiveData;
    }

    public void getSendJobs() {
        // Sets loading before the request; the answer then maps to EMPTY for an empty or null
        // list, to SUCCESS otherwise, and to ERROR for a refusal or a network failure.
        mRequestTypeMutableLiveData.setValue(RequestType.TYPE_LOADING);
        OkHttpUtils.get().url(UrlHelper.IM_JOBS)
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<ArrayList<TIMSendJobMsg>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<TIMSendJobMsg>> response, int id) {
                if (response != null && response.isSuccessCode()) {
                    // A success with null data becomes an empty list, so observers never receive
                    // null and the state becomes TYPE_EMPTY.
                    ArrayList<TIMSendJobMsg> jobs = response.getData() != null ? response.getData() : new ArrayList<>();
                    mSendJobsLiveData.setValue(jobs);
                    mRequestTypeMutableLiveData.setValue(jobs.isEmpty() ? RequestType.TYPE_EMPTY : RequestType.TYPE_SUCCESS);
                } else {
                    mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                    // A null answer sets the error state without a toast.
                    if (response != null) AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mRequestTypeMutableLiveData.setValue(RequestType.TYPE_ERROR);
                networkError();
            }
        });
    }

    // ------------------------------------------------------------------

    /** Toasts okTip and emits true on success, else the server's message. */
    private static AppJsonCallback<AppResponse<Object>> actionCallback(String okTip, MutableLiveData<Boolean> target) {
        // Being static, the callback captures only okTip and target, not the view model; it only
        // ever emits true.
        return new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if (response == null) return;
                if (response.isSuccessCode()) {
                    AppToastHelper.success(okTip);
                    target.setValue(true);
                } else {
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                networkError();
            }
        };
    }

    private static void networkError() {
        // Reads the message from the app's string resources, so it can be called from static
        // callbacks.
        AppToastHelper.error(App.getContext().getString(R.string.network_error));
    }

    private static String nz(String s) {
        // Returns s unchanged, or "" when s is null.
        return s == null ? "" : s;
    }
}
