/*
 * Bridges JavaScript in an AppWebView to native screens: the page calls runOnAndroidJavaScript
 * with a command string of the form name:payload, and the method splits off the name and runs
 * every branch whose name matches, opening activities, dialogs or payment flows. Work that builds
 * views is posted through AppExecutor.runUI, because JavaScript interface methods are called on a
 * WebView background thread rather than the main thread. Payment results are pushed back into the
 * page by loading a javascript: URL on the stored web view. getResultJavaScript turns a page
 * result into a share dialog, and popupChoice shows the call-or-text prompt used by the Tel
 * command.
 */
package cn.zennovik.activity.ui.web;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.RechargeBean;
import cn.zennovik.activity.ui.im.activity.IMJumpHelper;
import cn.zennovik.activity.ui.im.bean.IMXgParams;
import cn.zennovik.activity.ui.job.activity.PostFullJobEditActivity;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.recruitManage.activity.RecruitManageActivity1;
import cn.zennovik.activity.ui.resume.activity.ReceiveResumeActivity;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailOneActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;
import cn.zennovik.activity.ui.tim.TIMChatInfo;
import cn.zennovik.activity.ui.vip.VipViewPagerActivity;
import cn.zennovik.activity.ui.web.yougu.AppShareParams;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.util.AppPayManager;
import cn.zennovik.activity.view.AppShareBottomDialog;
import cn.zennovik.activity.view.AppShareReportBottomDialog;
import cn.stzp.framework.base.EntRequestParams;
import cn.stzp.framework.utils.AppExecutor;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.AppWebView;
import cn.stzp.framework.widget.gson.GsonConvert;

import com.elvishew.xlog.XLog;
import com.google.gson.reflect.TypeToken;

/**
 * WebJs交互类
 */

public class RunJavascript {
    public final static String KEY = "myjs";
    FragmentActivity mActivity;
    /**
     * Created lazily by the first AliPay or WxPay command, on the UI thread, and then reused by
     * both payment commands for the life of this object.
     */
    AppPayManager appPayManager;
    AppWebView mWebView;

    /**
     * Keeps the activity for starting screens and showing dialogs, and the web view for pushing
     * payment results back to the page.
     */
    public RunJavascript(FragmentActivity context, AppWebView mWebView) {
        this.mActivity = context;
        this.mWebView = mWebView;
    }

    /**
     * js 调用原生的入口
     */
    @JavascriptInterface
    public void  runOnAndroidJavaScript(String event) {

        // Logs every raw command before any check, so commands rejected below also appear in the
        // log.
        XLog.e(event);

        // Handled before the login check so that a signed-out page can still ask for the login
        // screen.
        if("nologin".equals(event)){
            AppAccountHelper.login(mActivity);
            return;
        }

        // Any other command from a signed-out user only opens login and is then dropped, not kept
        // for later.
        if(!AppAccountHelper.isLogin()) {
            AppAccountHelper.login(mActivity,false);
            return;
        }

        // Limit 2 keeps colons inside the payload: "searchjw:a:b" gives {"searchjw","a:b"}, while
        // a command with no colon gives a one-element array, and only the Tel branch checks the
        // length before reading strs[1].
        String [] strs=event.split(":",2);

        // An empty name, as in "" or ":x", ends the call here.
        if(AppTextHelper.isEmpty(strs[0])){
            return;
        }

        // Compares the whole event, so only a bare "PageClose" closes the page; the method does
        // not return, but no later branch matches that name.
        if("PageClose".equals(event)){
            mActivity.finish();
         }

        //支付宝
        if (event.startsWith("AliPay")) {
            // Everything after the first colon is passed on as the order info, so the AliPay
            // payload may itself contain colons.
            String[] split = event.split(":", 2);
            if (split.length > 1) {
                String finalAliPayInfo = split[1];
                // Creating the manager and starting the payment both run on the UI thread, so the
                // two payment branches never race to create appPayManager.
                AppExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (appPayManager == null) {
                            appPayManager = new AppPayManager(new AppPayManager.PayCallback() {
                                @Override
                                public void payResult(boolean success) {
                                    if (success && mWebView != null) {
                                        // Calls the page's onPaySuccess function; a failed payment
                                        // sends nothing back to the page.
                                        mWebView.loadUrl("javascript:onPaySuccess();");
                                    }
                                }
                            });
                            // Added as an observer of the activity lifecycle once, when the
                            // manager is first created.
                            mActivity.getLifecycle().addObserver(appPayManager);
                        }
                        appPayManager.aliPay(mActivity, finalAliPayInfo);
                    }
                });
            }
        } else if (event.startsWith("WxPay")) {
            //微信支付
            String[] split = event.split(":");
            // The WxPay payload is positional and split without a limit: parts 1 to 7 are appid,
            // noncestr, partnerid, prepayid, timestamp, sign and package, so "WxPay:a:b:c:d:e:f:g"
            // fills all seven, while a shorter string is ignored and extra parts are dropped.
            if (split.length > 7) {
                RechargeBean rechargeBean = new RechargeBean();
                rechargeBean.appid = split[1];
                rechargeBean.noncestr = split[2];
                rechargeBean.partnerid = split[3];
                rechargeBean.prepayid = split[4];
                rechargeBean.timestamp = split[5];
                rechargeBean.sign = split[6];
                rechargeBean.packagevalue = split[7];
                AppExecutor.getInstance().runUI(new Runnable() {
                    @Override
                    public void run() {
                        if (appPayManager == null) {
                            appPayManager = new AppPayManager(new AppPayManager.PayCallback() {
                                @Override
                                public void payResult(boolean success) {
                                    if (success && mWebView != null) {
                                        mWebView.loadUrl("javascript:onPaySuccess();");
                                    }
                                }
                            });
                            mActivity.getLifecycle().addObserver(appPayManager);
                        }
                        // Uses the same shared manager as AliPay, so both payment kinds report
                        // through the one callback installed at creation.
                        appPayManager.wxPay(rechargeBean);
                    }
                });
            }
        }
        // This and the branches below are separate ifs, not else-ifs, so every name is still
        // compared after the payment chain.
        if("im".equals(strs[0])){
            // 聊天
            try {
                // The payload is IMXgParams JSON whose toUserid and toUsername become the chat id
                // and title; any exception, such as a missing payload or bad JSON, is swallowed
                // and no chat opens.
                if(!AppTextHelper.isEmpty(strs[1])){
                    IMXgParams item = (IMXgParams) GsonConvert.fromJson(strs[1],new TypeToken<IMXgParams>() {}.getType());
                    TIMChatInfo chatInfo=new TIMChatInfo();
                    chatInfo.setId(item.getToUserid());
                    chatInfo.setChatName(item.getToUsername());
                    IMJumpHelper.jumpTIMChatActivity(mActivity,chatInfo);
                }

            }catch (Exception e){

            }
        }


        if ("share_poster".equals(strs[0])) {
            // Treats the payload as a data URL and keeps the text after its first comma:
            // "share_poster:data:image/png;base64,AAAA" gives strs[1] =
            // "data:image/png;base64,AAAA" and baseStr = "AAAA".
            String baseStr = strs[1].split(",")[1];
            AppExecutor.getInstance().runUI(() -> {
                AppShareReportBottomDialog dialogView = new AppShareReportBottomDialog(mActivity);
                dialogView.setTitle("数据报告");
                // Decoding runs inside the posted task on the UI thread; BitmapFactory returns
                // null when the bytes are not an image.
                byte[] decodedBytes = Base64.decode(baseStr, Base64.DEFAULT);
                dialogView.imageUrl(BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length));
                dialogView.show();
            });
        }

        if (strs[0].equals("Resume")) {
            // Re-split with limit 3 to get two fields: "Resume:12:34" gives job sn "12" and resume
            // sn "34".
            strs = event.split(":", 3);
            ResumeDetailRequestParams params = new ResumeDetailRequestParams();
            params.setJwSn(String.valueOf(strs[1]));
            params.setResSn(String.valueOf(strs[2]));
            ResumeDetailOneActivity.show(mActivity, params);
        }

        if (strs[0].equals("JobType")) {
            EntRequestParams params = new EntRequestParams();
            params.setJobCategorys(strs[1]);
            // Searches within the city currently selected in AppConfig, using the payload as the
            // job categories.
            params.setWorkCity1(AppConfig.getSelectCityCode());
            // 默认查询最近90天
            params.setDatescale("90");
            SearchResultListActivity.show(mActivity, params);
        }
        //招聘->收到简历
        if (strs[0].equals("RecRes")) {
            // The payload is only checked for emptiness; its value is not passed to the screen.
            if(AppTextHelper.isEmpty(strs[1])){
                return;
            }
            ReceiveResumeActivity.show(mActivity);
        }


        // Matched without regard to case, so "tel:123" also works; "Tel" with no payload shows the
        // toast instead.
        if (strs[0].equalsIgnoreCase("Tel")) {
            if (strs.length>=2 && !AppTextHelper.isEmpty(strs[1])) {
                String phone = strs[1];
                AppExecutor.getInstance().runUI(() -> popupChoice(phone));
            } else {
                AppToastHelper.show("该公司暂未提供电话号码");
            }
        }

        //分享
        if (strs[0].equals("share2")) {
            // The share2 payload is AppShareParams JSON, parsed on the calling thread before the
            // dialog is posted to the UI thread.
            AppShareParams params = GsonConvert.fromJson(strs[1], AppShareParams.class);
            AppExecutor.getInstance().runUI(() -> {
                AppShareBottomDialog shareDialog = new AppShareBottomDialog(mActivity);
                shareDialog.title(params.getTitle());
                shareDialog.jumpUrl(params.getJumpUrl());
                shareDialog.description(params.getDescript());
                shareDialog.imageUrl(params.getImagUrl());
                shareDialog.show();
            });
        }

        if (strs[0].equals("entEquity")) {
            String id = strs[1];
            // An empty entEquity payload opens nothing.
            if(!TextUtils.isEmpty(id)) {
                VipViewPagerActivity.show(mActivity,id);
            }
        }

        // Exceptions from the four branches below are printed and swallowed instead of propagating
        // back to the calling JavaScript.
        try {
            if("imlist".equals(strs[0])){
                MainActivity.show(mActivity,4);
            }

            //searchjw:
            if("searchjw".equals(strs[0])){
                EntRequestParams params=new EntRequestParams();
                params.setWorkCity1(AppConfig.getSelectCityCode());
                // Keyword search in the selected city with no date range, unlike JobType, which
                // limits results to 90 days.
                params.setKeyWord(strs[1]);
                SearchResultListActivity.show(mActivity,params);
            }

            //jobedit:
            if("jobedit".equals(strs[0])){
               PostFullJobEditActivity.editJob(mActivity,strs[1]);
            }

            //joblist
            if("joblist".equals(strs[0])){
                RecruitManageActivity1.show(mActivity);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }



    // Js 调用 Js 方法后的回调(用于分享等场景)
    @JavascriptInterface
    public void getResultJavaScript(String event) {
        // This exact placeholder result means no template was chosen, so only an error toast is
        // shown.
        if(event.equals("## ！详情点击:")){
            AppToastHelper.error("请选择模板再分享");
            return;
        }

        // Title is the text after the first '#', and jumpUrl rejoins colon parts 1 and 2:
        // "a#T#k:u:v" gives title "T" and jumpUrl "u:v".
        String[] strs=event.split("#");
        String[] strs2= event.split(":");
        String jumpUrl= strs2[1]+":"+ strs2[2];
        // The image depends on the event text: "Job" selects the job picture, while "Ent" or the
        // vip host overrides it with the logo; otherwise it stays empty.
        String imgUrl= event.contains("Job")?"http://app.recruit.example/Images/Friend/Job.png":"";

        if(event.contains("Ent") || event.contains("mvip.recruit.example/Wp")){
            imgUrl="http://app.recruit.example/Images/entlogo.png";
        }

        // Falls back to the app name string resource when the title part is empty.
        String title= AppTextHelper.isEmpty(strs[1]) ? mActivity.getString(R.string.app_flavor_name1) :strs[1];

        // Copied to a final local because imgUrl is reassigned above and the lambda needs an
        // effectively final value; the whole raw event becomes the description.
        String image = imgUrl;
        AppExecutor.getInstance().runUI(() -> new AppShareBottomDialog(mActivity).imageUrl(image)
                .title(title)
                .description(event)
                .jumpUrl(jumpUrl).show());
   }

    /**
     * 电话号码提示框
     */
    public void popupChoice(String phone) {
        // Any exception during dialog setup is swallowed, so the prompt may silently not appear.
        try {
            final Dialog dialog = new Dialog(mActivity, R.style.dialog);
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            final Window window = dialog.getWindow();
            window.setContentView(R.layout.promp_telephone_dialog);
            window.setWindowAnimations(R.style.telephonepromp);
            final TextView textView = window.findViewById(R.id.tv_dialog_number);
            textView.setText(phone);

            Button btn_call = window.findViewById(R.id.btn_call);
            btn_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL only fills in the dialer and places no call; unlike the text
                    // button, this one leaves the dialog open.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + textView.getText().toString()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivity(intent);
                }
            });

            Button btn_sendmsg = window.findViewById(R.id.btn_sendmsg);
            btn_sendmsg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Closes the prompt, then opens a messaging app addressed to the shown number
                    // through a smsto: URI.
                    Uri uri = Uri.parse("smsto:" + textView.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    mActivity.startActivity(intent);
                }
            });

            Button btn_cancel = window.findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception err) {

        }
    }

}
