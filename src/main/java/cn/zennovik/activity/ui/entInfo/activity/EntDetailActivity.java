/*
 * Shows a company's public profile. show passes the account id as an extra, and onCreate fetches
 * GETENTDETAIL with it. On success, showRows turns the EntDetail into labelled rows through addRow
 * and skips empty values. Failures show error toasts, and onDestroy cancels the request tagged
 * with the activity.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.activity.AppDetailPageActivity;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import okhttp3.Call;

/** The public page of a company (GETENTDETAIL) as job seekers see it: a labelled row per value. */
public class EntDetailActivity extends AppDetailPageActivity {

    /** Extra: the company's account id. */
    public static final String ARGUMENT_STRING_ENT_ACCOUNT_ID = "ent_account_id";

    /** The profile plus its industry and highlight tags. */
    public static class EntDetail extends CompanyInfoBean {
        /**
         * Fields this endpoint returns beyond CompanyInfoBean; Tags is joined with 、 for display.
         */
        public String Ent_Industry;
        public List<String> Tags;
    }

    public static void show(Context context, String entAccountId) {
        Intent intent = new Intent(context, EntDetailActivity.class);
        intent.putExtra(ARGUMENT_STRING_ENT_ACCOUNT_ID, entAccountId);
        // A non-Activity context, such as the application context, has no task to start into, so
        // Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "公司主页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String entAccountId = getIntent().getStringExtra(ARGUMENT_STRING_ENT_ACCOUNT_ID);
        // Runs after super.onCreate so the base page exists before any row is added. A missing id
        // is sent as an empty string rather than left out.
        OkHttpUtils.get()
                .url(UrlHelper.GETENTDETAIL)
                .addParams("EntAccountId", entAccountId == null ? "" : entAccountId)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<EntDetail>>() {
                    @Override
                    public void onResponse(AppResponse<EntDetail> response, int id) {
                        // A success code with null Data counts as a failure and toasts the server
                        // message.
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            showRows(response.Data);
                        } else {
                            AppToastHelper.error(response == null ? "获取企业信息失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("获取企业信息失败，请检查网络");
                    }
                });
    }

    private void showRows(EntDetail d) {
        // Label/value pairs flattened into one array: even indices hold labels and odd indices
        // hold values. Tags such as [A, B] become the single value A、B.
        String[] rows = {"企业名称", d.Ent_Name, "企业简称", d.SameCompany, "企业性质", d.Ent_Property,
                "企业规模", d.Ent_Emp_Num, "所属行业", d.Ent_Industry, "公司简介", d.Ent_Intro,
                "企业亮点", d.Tags == null ? null : TextUtils.join("、", d.Tags), "联系人", d.Ent_Contact_People,
                "联系电话", d.Ent_Contact_Phone, "手机", d.Ent_Contact_Mobile, "邮箱", d.Ent_Contact_Email,
                "地址", d.Ent_Contact_Address};
        for (int i = 0; i < rows.length; i += 2) {
            // Null or empty values are skipped, so a company without an email shows no blank row.
            // The order of the pairs is the display order.
            if (!TextUtils.isEmpty(rows[i + 1])) addRow(rows[i], rows[i + 1]);
        }
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
