/*
 * Handles IM sign-in and sign-out and a set of one-shot HTTP calls to the IM and live backends,
 * all keyed by the current IM id from AppAccountHelper. Login() either reuses the user signature
 * cached in the account info or fetches one from the server, then Login(String) stores it and
 * signs in through TUILogin. When sign-in fails with the expired-signature code, LoginExpired()
 * clears the cached signature and restarts Login(), bounded by the shared static count. The other
 * methods send GET requests with query parameters or JSON POST bodies and report results only
 * through toasts, a caller callback, or by pinning local conversations.
 */
package cn.zennovik.activity.ui.tim;

import cn.zennovik.activity.App;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.ui.tim.data.TIMResumeRecommendMsg;
import cn.zennovik.activity.ui.tim.service.TIMServiceHelper;
import cn.zennovik.activity.ui.tim.thirdpush.AppPushHelper;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.gson.GsonConvert;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Static-only holder of endpoint constants and helpers; nothing here needs an instance, and the
 * only mutable state is the static count plus the account info it reads and writes.
 */
public class TIMApi {
    /**
     * Each URL is concatenated once when the class is initialised, so every request uses the base
     * address AppConfig held at that moment.
     */
    public static final String ARGUMENT_URL_GET_USERSIGN = AppConfig.BASE_URL_IM + "/api/User/GetUserSig";
    public static final String ARGUMENT_URL_GET_FRIEND_NOTIFY_LOG = AppConfig.BASE_URL_IM + "/api/Friend/GetApplyList";
    public static final String ARGUMENT_URL_ADD_FRIEND_NOTIFY_LOG = AppConfig.BASE_URL_IM + "/api/Friend/AddApplyLog";
    public static final String ARGUMENT_URL_GET_USERSTATE = AppConfig.BASE_URL_IM + "/api/User/State";
    public static final String ARGUMENT_URL_GET_TOP_LIST = AppConfig.BASE_URL_IM + "/api/Top/List";
    public static final String ARGUMENT_URL_ADD_TOP = AppConfig.BASE_URL_IM + "/api/Top/Add";
    public static final String ARGUMENT_URL_CANCEL_TOP = AppConfig.BASE_URL_IM + "/api/Top/Cancel";
    public static final String ARGUMENT_URL_IM_AUTO_REPLY_MESSAGE_INFO = AppConfig.BASE_URL_IM + "/api/AutoReply/GetInfo";
    public static final String ARGUMENT_URL_IM_ADD_AUTO_REPLY_MESSAGE_INFO = AppConfig.BASE_URL_IM + "/api/AutoReply/UpdateEntCursom";
    public static final String ARGUMENT_URL_IM_AUTO_REPLY_MESSAGE_INFO_UPDATE = AppConfig.BASE_URL_IM + "/api/AutoReply/Update";

    /**
     * The request endpoint starts an exchange; the reply endpoint serves both agree and refuse,
     * told apart by the action parameter.
     */
    public static final String ARGUMENT_URL_SEND_WEICHAT_REQUEST = AppConfig.BASE_URL_IM + "/api/WeChat/SendRequest";
    public static final String ARGUMENT_URL_SEND_WEICHAT_REPLY = AppConfig.BASE_URL_IM + "/api/WeChat/SendReply";
    public static final String ARGUMENT_URL_GET_WEICHAT_NUMBER = AppConfig.BASE_URL_IM + "/api/WeChat/GetWeChatNo";


    //自动回复
    public static final String GET_ENT_AUTO_RESPONSE = AppConfig.BASE_URL_IM + "/api/EntAutoResponse/GetInfo";
    public static final String POST_ENT_AUTO_RESPONSE = AppConfig.BASE_URL_IM + "/api/EntAutoResponse/Update";

    //客服机器
    public static final String GET_SERVICE_WELCOME = AppConfig.BASE_URL_IM + "/api/QA/Welcome";
    public static final String GET_SERVICE_QUESTION_TYPE_LIST = AppConfig.BASE_URL_IM + "/api/QA/GetQuestionTypeList";
    public static final String GET_SERVICE_QUESTION = AppConfig.BASE_URL_IM + "/api/QA/GetQuestion";
    public static final String GET_SERVICE_ANSWER = AppConfig.BASE_URL_IM + "/api/QA/GetAnswer";
    public static final String GET_SERVICE_CUSTOMER = AppConfig.BASE_URL_IM + "/api/QA/GetMyCustomer";
    public static final String GET_SERVICE_GO_CUSTOMER = AppConfig.BASE_URL_IM + "/api/QA/GoToMyCustomer";
    public static final String GET_REQUEST_RESUME = AppConfig.BASE_URL_IM + "/api/ResumeRequest/SendRequest";

    public static final String GET_IM_COUNT = AppConfig.BASE_URL_IM + "/api/IMCount/EntCheck";
    public static final String GET_IM_TODAY_COUNT = AppConfig.BASE_URL_IM + "/api/IMCount/GetEntTodayUseCount";
    public static final String GET_IM_COUNT1 = AppConfig.BASE_URL_IM + "/api/IMCount/EntIMCount";

    public static final String GET_IM_FRIENDS = AppConfig.BASE_URL_IM + "/api/User/GetSysUserList";

    /**
     * Target of agreeRecommend and refuseRecommend, which send a JSON body rather than query
     * parameters.
     */
    public static final String SEND_RECOMMEND_RESULT = AppConfig.BASE_URL_IM + "/api/Recommend/ResumeResult";

    /* ========= Live ========= */

    public static final String GET_LIVE_LIST = AppConfig.BASE_LIVE_URL + "/api/Ent/GetLiveList";
    public static final String GET_LIVE_COVER_LIST = AppConfig.BASE_LIVE_URL + "/api/Ent/GetCoverPicList";
    public static final String GET_LIVE_PRODUCT = AppConfig.BASE_LIVE_URL + "/api/Ent/GetLiveProduct";

    /**
     * This and the recharge endpoint below resolve against AppConfig.BASE_URL, not BASE_LIVE_URL,
     * unlike the other live entries.
     */
    public static final String GET_LIVE_PRODUCT_PAY = AppConfig.BASE_URL + "/live/PayLiveProduct.ashx";
    public static final String POST_LIVE_ADD = AppConfig.BASE_LIVE_URL + "/api/Ent/AddLive";
    public static final String GET_LIVE_JOB_LIST = AppConfig.BASE_LIVE_URL + "/api/Ent/GetJobList";
    public static final String GET_LIVE_EMP_AUDIENCE_LIST = AppConfig.BASE_LIVE_URL + "/api/Ent/GetOnlineJwList";
    public static final String GET_LIVE_ENT_AUDIENCE_LIST = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/GetOnlineEntList";
    public static final String GET_LIVE_AUDIENCE_APPLY_LIST = AppConfig.BASE_LIVE_URL + "/api/Ent/GetJwApplyList";
    public static final String GET_LIVE_AUDIENCE_LINK_MIC_LIST = AppConfig.BASE_LIVE_URL + "/api/Ent/GetMicConnectList";
    public static final String GET_LIVE_GET_ENT_RECHARGE = AppConfig.BASE_URL + "/Ent/GetPrechargeBalance.ashx";
    public static final String GET_LIVE_EMP_DETAIL = AppConfig.BASE_LIVE_URL + "/api/Ent/GetLiveDetail";
    public static final String GET_LIVE_EMP_DETAIL_COUNT = AppConfig.BASE_LIVE_URL + "/api/Ent/GetLiveViewCountById";
    public static final String POST_LIVE_EMP_FORBID_MSG = AppConfig.BASE_LIVE_URL + "/api/Ent/ForbidSendMsg";
    public static final String POST_LIVE_LINK_MIC_CALLBACK = AppConfig.BASE_LIVE_URL + "/api/Ent/AddLiveMicConnect";
    public static final String POST_LIVE_SPEAK_JOB = AppConfig.BASE_LIVE_URL + "/api/Ent/UpdateExplainJob";
    public static final String POST_LIVE_EMP_END_LIVE = AppConfig.BASE_LIVE_URL + "/api/Ent/EndLive";

    public static final String GET_LIVE_ENT_DETAIL = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/GetLiveDetailToEnt";
    public static final String GET_LIVE_ENT_DETAIL_COUNT = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/GetLiveViewCountById";
    public static final String POST_LIVE_ENT_FORBID_MSG = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/ForbidSendMsg";
    public static final String GET_TIM_LIVE_PRODUCT_DISCOUNT_LIST = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/GetLiveActivityListToEnt";
    public static final String POST_LIVE_ENT_LINK_MIC_CALLBACK = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/AddLiveMicConnect";
    public static final String POST_LIVE_SPEAK_PRODUCT = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/UpdateExplainActivity";
    public static final String POST_LIVE_ENT_END_LIVE = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/EndLive";

    public static final String POST_LIVE_ENT_SEND_LIVEROOM_ENTER_MESSAGE = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/ToLive";
    public static final String GET_LIVE_ENT_GET_DISCOUNT_PRODUCT = AppConfig.BASE_LIVE_URL + "/api/LiveToEnt/ApplyLiveActivityToEnt";

    /**
     * Uses the cached signature directly when it is non-empty, skipping the server round trip.
     * Otherwise it requests a new one with sn set to the IM id and Device "1". A non-success
     * response or a network error ends the flow with no sign-in attempt.
     */
    public static void Login() {
        if (!AppTextHelper.isEmpty(AppAccountHelper.getAccountInfo().getUserSig())) {
            Login(AppAccountHelper.getAccountInfo().getUserSig());
        } else {
            OkHttpUtils.get().url(ARGUMENT_URL_GET_USERSIGN)
                .addParams("sn", AppAccountHelper.getIMID())
                .addParams("Device", "1")
                .build().execute(new AppJsonCallback<AppResponse<String>>() {
                @Override
                public void onResponse(AppResponse<String> response, int id) {
                    // Only a success code continues; the returned data becomes both the login
                    // signature and the new cached value.
                    if (response.isSuccessCode()) {
                        TIMApi.Login(response.getData());
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Network errors get only the base callback's default handling.
                    super.onError(call, e, id);
                }
            });
        }
    }

    /**
     * Counts expired-signature refetches for the whole process. With the check count < 5 and a
     * start of 0, refetches happen for count values 0 to 4, so at most five, unless other code
     * lowers this public field.
     */
    public static int count = 0;
    /**
     * Saves the signature into the account before signing in, so a later Login() without arguments
     * reuses it. The numeric id passed to TUILogin.login is fixed in code.
     */
    public static void Login(String userSig) {
        AccountInfo userInfo = AppAccountHelper.getAccountInfo();
        // Because the value is stored before the result is known, a rejected signature stays
        // cached until LoginExpired() clears it.
        userInfo.setUserSig(userSig);
        AppAccountHelper.updateAccountInfo(userInfo);
        TUILogin.login(App.getContext(), 1400324885, AppAccountHelper.getIMID(), userSig, new TUICallback() {
            @Override
            public void onError(final int errorCode, final String errorMessage) {
                // 6206: user signature expired, fetch a new one (at most 5 times)
                if(errorCode == 6206 && count < 5){
                    // Trace: the first expiry moves count from 0 to 1 and refetches, and the fifth
                    // moves it from 4 to 5. A sixth expiry fails 5 < 5 and does nothing. Any other
                    // error code is ignored.
                    count++;
                    // Goes through LoginExpired() rather than Login() so that the stale signature
                    // is emptied first; otherwise Login() would resend that same signature.
                    TIMApi.LoginExpired();
                }
            }

            @Override
            public void onSuccess() {
                // Push setup runs only after a successful sign-in, and again on each one.
                AppPushHelper.init(App.getContext());
                // The posted object carries no data; observers of "tim_signin" get only the signal
                // that sign-in finished.
                LiveEventBus.get("tim_signin").post(new Object());
            }
        });
    }

    /**
     * Emptying the signature is what makes Login() take the server branch, since Login() only
     * checks whether the cached value is empty.
     */
    public static void LoginExpired() {
        AccountInfo userInfo = AppAccountHelper.getAccountInfo();
        userInfo.setUserSig("");
        AppAccountHelper.updateAccountInfo(userInfo);
        Login();
    }

    /**
     * Both logout outcomes are ignored. Notifications are cleared right after the call, without
     * waiting for the callback. The cached signature is left in place, so the next Login() reuses
     * it.
     */
    public static void LogOut() {
        TUILogin.logout(new TUICallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {

            }

            @Override
            public void onSuccess() {

            }
        });
        TIMServiceHelper.getInstance().cancelAllNotification();
    }

    //*************微信请求******************/
    public static void sendRequestWeiChat(String toUserId,String weChatNo){
        // The action value "1" marks a new request. The reply methods send "2" to agree and "3" to
        // refuse, and the server tells them apart by this value.
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppAccountHelper.getIMID());
        params.put("userName", AppAccountHelper.getIMSendUserName());
        params.put("toUserId", toUserId);
        params.put("action","1");
        params.put("no",weChatNo);
        OkHttpUtils.get().url(ARGUMENT_URL_SEND_WEICHAT_REQUEST).params(params).build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                // Success is silent; only a failure code shows the server's message.
                if(!response.isSuccessCode()){
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport failures show a fixed error toast instead of the server message.
                AppToastHelper.error("发送失败，请检查网络");
            }
        });
    }

    /**
     * Callback that receives the number returned by getWeiChat.
     */
    public interface TIMWeiChatRunnable{
        void run(String weChatNo);
    }
    /**
     * Sends the account token with the IM id. The runnable runs only on a success code, with
     * whatever data the server returned. It must be non-null by then, and on a network error
     * neither the runnable nor a toast fires.
     */
    public static void getWeiChat(TIMWeiChatRunnable runnable){
        Map<String, String> params = new HashMap<>();
        params.put("token", AppAccountHelper.getAccount().getToken());
        params.put("userId", AppAccountHelper.getIMID());
        OkHttpUtils.get().url(ARGUMENT_URL_GET_WEICHAT_NUMBER).params(params).build().execute(new AppJsonCallback<AppResponse<String>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onResponse(AppResponse<String> response, int id) {
                if(response.isSuccessCode()){
                    runnable.run(response.getData());
                }else{
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
    /**
     * The requestId names the earlier request being answered; the user's own number is sent with
     * action "2".
     */
    public static void sendAgreeRequestWeiChat(String requestId,String weChatNo){
        Map<String, String> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("userId", AppAccountHelper.getIMID());
        params.put("userName", AppAccountHelper.getIMSendUserName());
        params.put("action","2");
        params.put("no",weChatNo);
        OkHttpUtils.get().url(ARGUMENT_URL_SEND_WEICHAT_REPLY).params(params).build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if(!response.isSuccessCode()){
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppToastHelper.error("发送失败，请检查网络");
            }
        });
    }
    /**
     * Refusal sends action "3" and no number, since nothing is shared.
     */
    public static void sendRefuseRequestWeiChat(String requestId){
        Map<String, String> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("userId", AppAccountHelper.getIMID());
        params.put("userName", AppAccountHelper.getIMSendUserName());
        params.put("action","3");
        OkHttpUtils.get().url(ARGUMENT_URL_SEND_WEICHAT_REPLY).params(params).build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if(!response.isSuccessCode()){
                    AppToastHelper.error(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppToastHelper.error("发送失败，请检查网络");
            }
        });
    }

    /**
     * Posts the decision as JSON with IsAgree true. The recommendation fields come from
     * recommendMsg, and the current IM id is sent as EntUserId. refuseRecommend builds the same
     * body with IsAgree false, so a field change must be made in both methods.
     */
    public static void agreeRecommend(TIMResumeRecommendMsg recommendMsg) {
        JsonObject params = new JsonObject();
        params.addProperty("IsAgree",true);
        params.addProperty("RecommendId", recommendMsg.getID());
        params.addProperty("JwUserId", recommendMsg.getIMID());
        params.addProperty("JwName", recommendMsg.getJwName());
        params.addProperty("EntUserId", AppAccountHelper.getIMID());
        params.addProperty("JobSn", recommendMsg.getJobSn());
        // The body is the JsonObject serialized by GsonConvert and sent with a UTF-8 JSON content
        // type.
        OkHttpUtils.postString().url(SEND_RECOMMEND_RESULT).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GsonConvert.toJson(params))
                .build().execute(new AppJsonCallback() {
            @Override
            public void onResponse(Object data, int id) {

            }
        });
    }

    /**
     * Same payload as agreeRecommend except IsAgree is false.
     */
    public static void refuseRecommend(TIMResumeRecommendMsg recommendMsg) {
        JsonObject params = new JsonObject();
        params.addProperty("IsAgree",false);
        params.addProperty("RecommendId", recommendMsg.getID());
        params.addProperty("JwUserId", recommendMsg.getIMID());
        params.addProperty("JwName", recommendMsg.getJwName());
        params.addProperty("EntUserId", AppAccountHelper.getIMID());
        params.addProperty("JobSn", recommendMsg.getJobSn());
        OkHttpUtils.postString().url(SEND_RECOMMEND_RESULT).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GsonConvert.toJson(params))
                .build().execute(new AppJsonCallback() {
            @Override
            public void onResponse(Object data, int id) {

            }
        });
    }

    /**
     * Fetches the user ids the server lists as pinned and pins each matching local one-to-one
     * conversation. Conversations missing from the list are not unpinned here.
     */
    public static void getTopicList(){
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppAccountHelper.getIMID());
        OkHttpUtils.get().url(ARGUMENT_URL_GET_TOP_LIST).params(params).build().execute(new AppJsonCallback<AppResponse<ArrayList<String>>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onResponse(AppResponse<ArrayList<String>> response, int id) {
                // No success code is checked. If the data list is null, iteration throws, the
                // empty catch absorbs it, and nothing is pinned.
                try{
                    V2TIMConversationManager manager = V2TIMManager.getConversationManager();
                    for(String userId : response.getData()){
                        // The "c2c_" prefix plus a user id forms the conversation id for a
                        // one-to-one chat. Pin outcomes are ignored per conversation, so one
                        // failure does not stop the loop.
                        manager.pinConversation("c2c_" + userId, true, new V2TIMCallback() {
                            @Override
                            public void onError(int errorCode, String errorDesc) {

                            }
                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                }catch (Exception ex){

                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Records the pin on the server only; this method does not change the local conversation's
     * pinned flag. A success code shows a confirmation toast, and failures are silent.
     */
    public static void addTop(String toUserId){
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppAccountHelper.getIMID());
        params.put("toUserId",toUserId);
        OkHttpUtils.get().url(ARGUMENT_URL_ADD_TOP).params(params).build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if(response.isSuccessCode()){
                    AppToastHelper.success("置顶成功");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Server-side counterpart of addTop that removes the pin, again without touching the local
     * conversation.
     */
    public static void cancelTop(String toUserId){
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppAccountHelper.getIMID());
        params.put("toUserId",toUserId);
        OkHttpUtils.get().url(ARGUMENT_URL_CANCEL_TOP).params(params).build().execute(new AppJsonCallback<AppResponse<Object>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }
            @Override
            public void onResponse(AppResponse<Object> response, int id) {
                if(response.isSuccessCode()){
                    AppToastHelper.success("取消置顶成功");
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }
}
