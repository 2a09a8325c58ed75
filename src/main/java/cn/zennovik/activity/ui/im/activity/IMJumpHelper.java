/*
 * Routes taps on IM messages and chat entries to the right screen. jumpToActivity matches urls
 * containing "notification" against fixed schemes that start MainActivity at an index and, for
 * some, a list screen after it; any other url opens a share web view. jumpTIMChatActivity opens
 * the service screen for "sys_service", opens the chat directly for system, customer-service or
 * non-"jw" ids, and otherwise asks the server through checkIMCount first. For VIP accounts
 * checkIMCount also records each opened resume id in ObjectBox, capped at 200 records.
 */
package cn.zennovik.activity.ui.im.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.zennovik.activity.App;
import cn.zennovik.activity.R;
import cn.zennovik.activity.dao.ObjectBox;
import cn.zennovik.activity.dao.ResumeIMReadEntity;
import cn.zennovik.activity.dao.ResumeIMReadEntity_;
import cn.zennovik.activity.ui.im.bean.MessageExt;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.personal.activity.ProductActivity;
import cn.zennovik.activity.ui.report.AppReportListActivity;
import cn.zennovik.activity.ui.resume.activity.ReceiveResumeActivity;
import cn.zennovik.activity.ui.resume.activity.ResumeRecommendActivity;
import cn.zennovik.activity.ui.sign.SignActivity;
import cn.zennovik.activity.ui.tim.TIMApi;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.tim.activity.TIMChatActivity;
import cn.zennovik.activity.ui.tim.activity.TIMServiceActivity;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;
import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.Box;

import okhttp3.Call;

public class IMJumpHelper {
    /**
     * 直接跳转
     */
    public static void jumpToActivity(Context context, MessageExt ext) {
        XLog.e(GsonConvert.toJson(ext)+"触发跳转");
        // A url only has to contain "notification" to enter the switch; one that contains it but
        // matches no case gets the upgrade toast rather than the web view.
        if (ext.url.contains("notification")) {
            switch (ext.url) {
                // MainActivity is started first at index 5 and the list screen second, so both are
                // launched in that order with the list as the later one.
                case "notification://jwapplyjob":
                    //简历投递列表
                    MainActivity.show(context, 5);
                    ReceiveResumeActivity.show(context);
                    break;
                case "notification://jwreportlist":
                    //企业投诉列表
                    AppReportListActivity.show(context);
                    break;
                case "notification://entsignin":
                    //人员签到
                    MainActivity.show(context, 5);
                    SignActivity.show(context);
                    break;
                case "notification://recommend":
                    //人员推荐列表
                    MainActivity.show(context, 5);
                    ResumeRecommendActivity.show(context);
                    break;
                // These two schemes only start MainActivity at another index (9 or 4), with no
                // second screen.
                case "notification://entimrecommend":
                    MainActivity.show(context,9);
                    break;
                case "notification://imlist":
                    MainActivity.show(context,4);
                    break;
                default:
                    AppToastHelper.error("请升级到最新的版本");
                    break;
            }
        }else{
            //打开WEB界面
            AppWebViewParams params = new AppWebViewParams();
            params.setDescript(ext.getDescription());
            params.setJumpUrl(ext.getUrl());
            params.setShareTitle(ext.getTitle());
            AppShareWebViewActivity.show(context, params);
        }

    }
    /**
     * Chooses how to open a chat: an id such as "jw123" that is neither system nor customer
     * service goes to checkIMCount, while "abc123" or any system chat opens TIMChatActivity at
     * once.
     */
    public static void jumpTIMChatActivity(Activity activity, TIMChatInfo timChatInfo) {
        if ("sys_service".equals(timChatInfo.getId())) {
            //系统助手
            TIMServiceActivity.show(activity);
        } else {
            // A chat with a null id counts as non-jw and opens directly.
            boolean jw = timChatInfo.getId() != null && timChatInfo.getId().startsWith("jw");
            if (timChatInfo.isSystem() || timChatInfo.isCustomService() || !jw){
                TIMChatActivity.show(activity, timChatInfo);
            }else{
                checkIMCount(activity,timChatInfo);
            }
        }
    }
    /**
     * 检查IM次数
     */
    private static void checkIMCount(Activity context, TIMChatInfo timChatInfo) {
        // Drops the two-character "jw" prefix the caller checked, so "jw123" is sent as jwsn
        // "123".
        final String jwSn = timChatInfo.getId().substring(2);
        String jobSn = timChatInfo.mJobSn;
        // A missing or empty job sn is sent as "0".
        if (TextUtils.isEmpty(jobSn)) {
            jobSn = "0";
        }
        // Asynchronous GET with job, jw and resume sn plus a fixed device value of "1"; the chat
        // opens only from this callback.
        OkHttpUtils.get().url(TIMApi.GET_IM_COUNT)
                .addParams("jobsn", jobSn)
                .addParams("jwsn", jwSn)
                .addParams("ressn", timChatInfo.mResSn)
                .addParams("device", "1")
                .build().execute(new AppJsonCallback<AppResponse<Boolean>>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                AppToastHelper.error(App.getContext().getString(R.string.network_error));
            }

            @Override
            public void onResponse(AppResponse<Boolean> response, int id) {
                // VIP accounts need both a success code and true data; other accounts only need
                // the success code.
                if(AppAccountHelper.isVipNew()){
                    if(response.isSuccessCode()){
                        if(response.getData()){
                            Box<ResumeIMReadEntity> box = ObjectBox.get().boxFor(ResumeIMReadEntity.class);
                            // Looks the resume id up first so each id is stored at most once,
                            // keeping the time it was first opened.
                            ResumeIMReadEntity resumeIMReadEntity = box.query(ResumeIMReadEntity_.resumeId.equal(jwSn)).build().findFirst();
                            if (resumeIMReadEntity == null) {
                                box.put(new ResumeIMReadEntity(0L, jwSn, System.currentTimeMillis()));
                            }
                            // After an insert the count can reach 201; removing the first record
                            // the query returns brings it back to 200, one removal per call.
                            if (box.query().build().count() > 200) {
                                box.remove(box.query().build().findFirst());
                            }
                            TIMChatActivity.show(context, timChatInfo);
                        }else{
                            // False data means no chat allowance: the VIP tip is shown and the
                            // product page opens for "chatcard".
                            AppToastHelper.error(context.getString(R.string.zp_vip_tip_im));
                            ProductActivity.show(context,"chatcard");
                        }
                    }else{
                        AppToastHelper.error(response.getMessage());
                    }
                }else{
                    if (response.isSuccessCode()) {
                        //跳转到聊天界面
                        TIMChatActivity.show(context, timChatInfo);
                    } else {
                        //显示错误信息
                        AppToastHelper.error(response.getMessage());
                    }
                }
            }
        });
    }

}
