/*
 * Shows a résumé as label-value rows: onCreate reads the request parameters from the intent,
 * fetches the résumé, and adds rows in a fixed order once the response arrives. The rows come from
 * keys of a string map in the response, and a last row names the related job when the parameters
 * carry one.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.activity.AppDetailPageActivity;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

import com.zhy.http.okhttp.OkHttpUtils;

/** A résumé's detail (简历详情) from SHOWRESUME (by ResSn, else JwSn), with the job it came for. */
public class ResumeDetailOneActivity extends AppDetailPageActivity {

    public static final String ARGUMENT_CLASS_RESUME_DETAIL_PARAMS = "argument_class_resume_detail_params";

    public static void show(Context context, ResumeDetailRequestParams params) {
        Intent intent = new Intent(context, ResumeDetailOneActivity.class);
        // The params object travels as a Serializable extra and is read back with
        // getSerializableExtra in onCreate.
        intent.putExtra(ARGUMENT_CLASS_RESUME_DETAIL_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return "简历详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResumeDetailRequestParams params = (ResumeDetailRequestParams) getIntent().getSerializableExtra(ARGUMENT_CLASS_RESUME_DETAIL_PARAMS);
        // Sends both ResSn and JwSn on every request; rows are added only from the callback, after
        // super.onCreate has set up the page.
        OkHttpUtils.get()
                .url(UrlHelper.SHOWRESUME)
                .addParams("ResSn", params.getResSn())
                .addParams("JwSn", params.getJwSn())
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Map<String, String>>>() {
                    @Override
                    public void onResponse(AppResponse<Map<String, String>> response, int id) {
                        // On failure the toast shows the server's message, or a fixed text when
                        // there is no response at all, and no rows are added.
                        if (response == null || !response.isSuccessCode()) {
                            AppToastHelper.error(response == null ? "获取简历失败" : response.Message);
                            return;
                        }
                        Map<String, String> resume = response.Data;
                        addRow("姓名", resume.get("JwName"));
                        addRow("性别", resume.get("Sex"));
                        // The age gets the years unit appended, so a value of 28 shows as "28岁".
                        addRow("年龄", resume.get("Age") + "岁");
                        addRow("学历", resume.get("Learn"));
                        addRow("工作经验", resume.get("Expr"));
                        addRow("求职意向", resume.get("JobName"));
                        addRow("期望薪资", resume.get("Money"));
                        addRow("所在城市", resume.get("City"));
                        // The label depends on params.getType(): INTERVIEW gives the interview job
                        // label and every other type the applied job label; an empty job name adds
                        // no row.
                        if (!TextUtils.isEmpty(params.getJobName())) {
                            addRow(params.getType() == ResumeDetailRequestParams.Type.INTERVIEW ? "面试职位" : "应聘职位", params.getJobName());
                        }
                    }
                });
    }
}
