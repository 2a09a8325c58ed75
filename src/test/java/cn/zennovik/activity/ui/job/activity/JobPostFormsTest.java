package cn.zennovik.activity.ui.job.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.stzp.framework.base.AppBlankSpaces;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.ui.job.JobTestSupport;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean.JobKind;
import cn.zennovik.activity.ui.qrcode.CaptureActivity;
import cn.zennovik.activity.util.AppAccountHelper;

/** Jobs J1 (how to post), J2 (full-time steps), J2b (QR to PC), J3 (full-time form), J4 (part-time form). */
@RunWith(RobolectricTestRunner.class)
public class JobPostFormsTest extends JobTestSupport {

    @Test
    public void chooseWayOpensEachFlowExceptForSubAccountWithoutRight() {
        signIn();
        Activity ways = start(new Intent(RuntimeEnvironment.getApplication(), PostNewJobActivity.class));
        tap(ways, R.id.iv_job_post_fulltime);
        assertEquals(PostJobStep1Activity.class.getName(), next().getComponent().getClassName());
        tap(ways, R.id.iv_job_post_parttime);
        AppBlankSpaces name = (AppBlankSpaces) next().getSerializableExtra("blank_spaces");
        assertEquals(15, name.getLength());
        tap(ways, R.id.ll_job_post_ai);
        assertEquals("cn.zennovik.activity.ui.job.fragment.PostAIJob1Activity", next().getComponent().getClassName());

        AccountInfo account = AppAccountHelper.getAccountInfo();
        account.IsSubAccount = true;
        account.SubEntAllowPublishJob = false;
        AppAccountHelper.updateAccountInfo(account);
        try {
            tap(ways, R.id.ll_job_post_ai);
            assertEquals("当前子账号无发布职位权限", toast());
            assertNull(next());
        } finally {
            account.IsSubAccount = false;
            account.SubEntAllowPublishJob = true;
            AppAccountHelper.updateAccountInfo(account);
        }
    }

    @Test
    public void fullTimeTypedNameGetsCategoryBySuggestionAndPublishesOncePlaceIsPicked() {
        signIn();
        Activity step1 = start(new Intent(RuntimeEnvironment.getApplication(), PostJobStep1Activity.class));
        Activity names = open();
        ((EditText) names.findViewById(R.id.edit_search_keyword)).setText("销售");
        tap(names, R.id.tv_right_title);
        waitFor(names::isFinishing);
        answer(step1, names);
        Activity suggestions = open();
        clickRow(suggestions.findViewById(R.id.rv_search), 1);
        answer(step1, suggestions);
        Activity step2 = open();
        try {
            ((EditText) step2.findViewById(R.id.et_job_post_salary_min)).setText("5000");
            ((EditText) step2.findViewById(R.id.et_job_post_salary_max)).setText("8000");
            tap(step2, R.id.ll_job_tag);
            Activity tags = open();
            clickRow(tags.findViewById(R.id.lv_areade_pick), 0);
            clickRow(tags.findViewById(R.id.lv_areade_pick), 2);
            tap(tags, R.id.tv_areade_pick_confirm);
            answer(step2, tags);
            assertEquals("有团队氛围,可培养", text(step2, R.id.tv_job_tag_desc));

            tap(step2, R.id.tv_right_title);
            assertEquals("请选择工作地点", toast());
            tap(step2, R.id.ll_job_post_work_address);
            Activity places = open();
            clickRow(places.findViewById(R.id.rv_address_list), 0);
            answer(step2, places);
            tap(step2, R.id.tv_right_title);
            waitFor(() -> job("销售") != null && ShadowDialog.getLatestDialog() != null);
            JsonObject job = job("销售");
            assertEquals("1102", job.get("JobCategory").getAsString());
            assertEquals("1", job.get("AddressId").getAsString());
            assertEquals("有团队氛围|1,可培养|3", job.get("JobCategoryTag").getAsString());
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("职位发布成功"));
        } finally {
            removeJob("销售");
        }
    }

    @Test
    public void qrLinkOpensScannerOnlyWithCamera() {
        signIn();
        PostJobStep2Activity.show(caller(), JobKind.FULL_TIME.value(), "会计", "3301", "会计", "", false);
        Activity step2 = open();
        tap(step2, R.id.ll_jump_qrcode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(step2, R.id.ll_jump_qrcode);
        Intent scan = next();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("在电脑浏览器打开网址\nhttp://m.jobsite.example/qr.html", scan.getStringExtra(CaptureActivity.ARGUMENT_STRING_TIP));
    }

    @Test
    public void fullTimeFormNewJobPicksCategoryEditShowsWorkPlaceAndSavesHotArea() {
        signIn();
        PostFullJobEditActivity.addJob(caller(), JobKind.FULL_TIME.value(), "会计", "", "");
        Activity form = open();
        assertEquals("发布职位", text(form, R.id.tv_activity_title));
        tap(form, R.id.ll_job_post_type);
        Activity types = open();
        clickRow(types.findViewById(R.id.rv_industry), 2);
        clickRow(types.findViewById(R.id.rv_profession), 2);
        clickRow(types.findViewById(R.id.rv_job), 0);
        answer(form, types);
        assertEquals("会计", text(form, R.id.tv_job_post_type));
        waitFor(() -> text(form, R.id.et_job_post_salary_min).equals("4000"));

        PostFullJobEditActivity.editJob(caller(), "9101");
        Activity edit = open();
        assertEquals("编辑职位", text(edit, R.id.tv_activity_title));
        assertEquals("广东省汕头市龙湖区长平路88号", text(edit, R.id.tv_job_post_work_address));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_job_post_work_area).getVisibility());
        tap(edit, R.id.ll_job_post_work_area);
        Activity areas = open();
        clickRow(areas.findViewById(R.id.lv_areade_pick), 1);
        answer(edit, areas);
        assertEquals("龙湖区", text(edit, R.id.tv_job_post_work_area));
        try {
            tap(edit, R.id.tv_right_title);
            waitFor(() -> "龙湖区".equals(job("Java开发工程师").get("HotArea").getAsString()));
        } finally {
            job("Java开发工程师").addProperty("HotArea", "");
        }
    }

    @Test
    public void partTimeFormTakesFifteenCharacterNameAndShowsNoPresetPlace() {
        signIn();
        PostPartJobEditActivity.addJob(caller(), JobKind.PART_TIME.value(), "促销", "", "");
        Activity form = open();
        assertEquals("发布", text(form, R.id.tv_right_title));
        assertEquals("", text(form, R.id.tv_job_post_work_address));
        tap(form, R.id.ll_job_post_job_name);
        Activity editor = open();
        ((EditText) editor.findViewById(R.id.et_blank_spaces_value)).setText("周末商场促销员周末商场促销员招聘");
        tap(editor, R.id.tv_right_title);
        answer(form, editor);
        assertEquals("周末商场促销员周末商场促销员招", text(form, R.id.tv_job_post_job_name));
    }
}
