/*
 * Robolectric tests of the job-posting flows: choosing how to post, the two-step full-time flow,
 * the QR link to the PC site, and the full-time and part-time edit forms. They move through the
 * app by tapping views and opening each started screen. They feed picker results back into the
 * calling screen and check toasts, dialogs and the jobs recorded in the fake SERVER state. Tests
 * that publish or edit a job, or that change the stored account, undo the change in a finally
 * block, so the seeded data is back even when an assertion fails.
 */
package cn.zennovik.activity.ui.job.activity;

import static cn.zennovik.activity.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.stzp.framework.base.AppBlankSpaces;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.ui.job.JobTestSupport;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean.JobKind;
import cn.zennovik.activity.ui.qrcode.CaptureActivity;
import cn.zennovik.activity.util.AppAccountHelper;

/** How to post, the full-time steps, QR to PC, the full-time and the part-time form. */
@RunWith(RobolectricTestRunner.class)
public class JobPostFormsTest extends JobTestSupport {

    @Test
    public void chooseWayOpensEachFlowExceptForSubAccountWithoutRight() {
        signIn();
        Activity ways = start(intent(PostNewJobActivity.class));
        // Each tap is checked by the next started intent. Full-time goes to step 1, and part-time
        // goes to a blank-space editor of length 15. The AI entry goes to PostAIJob1Activity.
        tap(ways, iv_job_post_fulltime);
        assertEquals(PostJobStep1Activity.class.getName(), next().getComponent().getClassName());
        tap(ways, iv_job_post_parttime);
        assertEquals(15, ((AppBlankSpaces) next().getSerializableExtra("blank_spaces")).getLength());
        tap(ways, ll_job_post_ai);
        assertEquals(".ui.job.fragment.PostAIJob1Activity", next().getComponent().getShortClassName());

        // Turning the account into a sub-account without publishing rights makes the AI entry
        // refuse with a toast and start nothing. The flags are written back through
        // AppAccountHelper afterwards.
        AccountInfo account = AppAccountHelper.getAccountInfo();
        account.IsSubAccount = true;
        account.SubEntAllowPublishJob = false;
        AppAccountHelper.updateAccountInfo(account);
        try {
            tap(ways, ll_job_post_ai);
            assertEquals("当前子账号无发布职位权限", toast());
            assertNull(next());
        } finally {
            account.IsSubAccount = false;
            account.SubEntAllowPublishJob = true;
            AppAccountHelper.updateAccountInfo(account);
        }
    }

    @Test
    public void typedNameGetsCategoryBySuggestionAndPublishesOncePlaceIsPicked() {
        signIn();
        // Step 1 opens the name picker right after it starts. Here a typed name is confirmed with
        // the title button instead of a list pick.
        Activity step1 = start(intent(PostJobStep1Activity.class));
        Activity names = open();
        type(names, edit_search_keyword, "销售");
        tap(names, tv_right_title);
        waitFor(names::isFinishing);
        answer(step1, names);
        // The typed name leads to category suggestions. Picking the second one gives category
        // 1102, and step 2 opens after that.
        Activity suggestions = open();
        clickRow(suggestions, rv_search, 1);
        answer(step1, suggestions);
        Activity step2 = open();
        waitFor(() -> text(step2, tv_job_post_contact).equals("信息已完整"));
        try {
            type(step2, et_job_post_salary_min, "5000");
            type(step2, et_job_post_salary_max, "8000");
            tap(step2, ll_job_tag);
            Activity tags = open();
            // Tags in rows 0 and 2 are picked. The form joins their names with commas, while the
            // saved JobCategoryTag stores each name with a number after a bar, 1 and 3 for these
            // rows.
            clickRow(tags, lv_pick, 0);
            clickRow(tags, lv_pick, 2);
            tap(tags, tv_pick_confirm);
            answer(step2, tags);
            assertEquals("有团队氛围,可培养", text(step2, tv_job_tag_desc));
            tap(step2, tv_right_title);
            // Publishing with no work place is refused first. Picking the first address then
            // stores AddressId 1.
            assertEquals("请选择工作地点", toast());
            tap(step2, ll_job_post_work_address);
            Activity places = open();
            clickRow(places, rv_address_list, 0);
            answer(step2, places);
            tap(step2, tv_right_title);
            // The test waits for the success dialog before reading the stored job.
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            JsonObject job = job("销售", 0);
            assertEquals("1102", job.get("JobCategory").getAsString());
            assertEquals("1", job.get("AddressId").getAsString());
            assertEquals("有团队氛围|1,可培养|3", job.get("JobCategoryTag").getAsString());
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("职位发布成功"));
        } finally {
            // Removes the published job so the seeded job list is back as it was.
            SERVER.state.getAsJsonArray("jobs").remove(job("销售", 0));
        }
    }

    @Test
    public void qrLinkOpensScannerOnceCameraIsGranted() {
        signIn();
        PostJobStep2Activity.show(caller(), JobKind.FULL_TIME.value(), "会计", "3301", "会计", "", false);
        Activity step2 = open();
        tap(step2, ll_jump_qrcode);
        // Without camera permission, the tap requests it instead of starting the scanner. Once the
        // permission is granted, the same tap starts CaptureActivity with the PC-site tip.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(step2, ll_jump_qrcode);
        Intent scan = next();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("在电脑浏览器打开网址\nhttp://m.jobsite.example/qr.html", scan.getStringExtra(CaptureActivity.ARGUMENT_STRING_TIP));
    }

    @Test
    public void fullTimeFormNewJobPicksCategoryEditShowsWorkPlaceAndSavesHotArea() {
        signIn();
        // A new job has a name but no category, so the title reads 发布职位 and the category comes
        // from the three-level picker.
        PostFullJobEditActivity.addJob(caller(), JobKind.FULL_TIME.value(), "会计", "", "");
        Activity form = open();
        assertEquals("发布职位", text(form, tv_activity_title));
        tap(form, ll_job_post_type);
        Activity types = open();
        clickRow(types, rv_industry, 2);
        clickRow(types, rv_profession, 2);
        clickRow(types, rv_job, 0);
        answer(form, types);
        assertEquals("会计", text(form, tv_job_post_type));
        // The salary minimum fills in after the category is picked, so the test waits for 4000.
        waitFor(() -> text(form, et_job_post_salary_min).equals("4000"));

        // Editing job 9101 loads its saved work address, and with it the work-area row becomes
        // visible.
        PostFullJobEditActivity.editJob(caller(), "9101");
        Activity edit = open();
        assertEquals("编辑职位", text(edit, tv_activity_title));
        waitFor(() -> text(edit, tv_job_post_work_address).length() > 0);
        assertEquals("广东省汕头市龙湖区长平路88号", text(edit, tv_job_post_work_address));
        assertEquals(View.VISIBLE, edit.findViewById(ll_job_post_work_area).getVisibility());
        tap(edit, ll_job_post_work_area);
        Activity areas = open();
        clickRow(areas, lv_pick, 1);
        answer(edit, areas);
        assertEquals("龙湖区", text(edit, tv_job_post_work_area));
        // An empty minimum salary must block saving with the salary prompt. Putting the old value
        // back lets the save go through and store the chosen area as HotArea.
        try {
            String min = text(edit, et_job_post_salary_min);
            type(edit, et_job_post_salary_min, "");
            tap(edit, tv_right_title);
            assertEquals("请填写薪资范围", toast());
            type(edit, et_job_post_salary_min, min);
            tap(edit, tv_right_title);
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals("龙湖区", job("Java开发工程师", 0).get("HotArea").getAsString());
        } finally {
            // Clears HotArea on the stored job again.
            job("Java开发工程师", 0).addProperty("HotArea", "");
        }
    }

    @Test
    public void partTimeFormTakesFifteenCharacterNameAndShowsNoPresetPlace() {
        signIn();
        PostPartJobEditActivity.addJob(caller(), JobKind.PART_TIME.value(), "促销", "", "");
        Activity form = open();
        assertEquals("发布", text(form, tv_right_title));
        waitFor(() -> text(form, tv_job_post_contact).equals("信息已完整"));
        assertEquals("", text(form, tv_job_post_work_address));
        tap(form, ll_job_post_job_name);
        Activity editor = open();
        // The name typed here has 16 characters: the seven-character phrase twice, then 招聘. It
        // comes back cut to its first 15 characters.
        type(editor, et_blank_spaces_value, "周末商场促销员周末商场促销员招聘");
        tap(editor, tv_right_title);
        answer(form, editor);
        assertEquals("周末商场促销员周末商场促销员招", text(form, tv_job_post_job_name));
    }
}
