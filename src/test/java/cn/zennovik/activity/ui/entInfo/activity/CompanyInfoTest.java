/*
 * Robolectric tests of the company profile editor, its preview and its sub-editors, run against
 * the stub server's shared state. INFO is the live JSON record of company 10001 in SERVER.state,
 * so a test checks a save by reading INFO and puts changed fields back in finally. editor() opens
 * the editor through its show() and stops before resume; loaded() resumes it and waits for the
 * data. answer() stands in for a sub-editor returning a value. The remaining tests cover pickers,
 * rows, introduction, highlight tags and contact saves.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.stzp.framework.base.AppBlankSpaces;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ActivityTestSupport;
import cn.zennovik.activity.activity.DepartmentListAcitvity;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.uploadBusiness.activity.UploadBusinessLicenseStep1Activity;

/** The company profile, its preview and sub-editors, introduction, highlight tags, contact. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest extends ActivityTestSupport {
    /**
     * The same object the stub server reads and writes, so saves appear here directly and the
     * restores in finally keep later tests on the original data.
     */
    private static final JsonObject INFO = SERVER.state.getAsJsonObject("companyInfo").getAsJsonObject("10001");

    /** The profile editor as the "我" tab opens it, not yet resumed (so not yet loaded). */
    private ActivityController<CompanyInfoEditActivity> editor() {
        signIn();
        // show() needs a calling activity; a plain one is enough, and the intent it starts is then
        // taken by next(...).
        CompanyInfoEditActivity.show(build(Activity.class, null).setup().get());
        // Stopping at start() lets a test tap rows before the screen has loaded anything.
        return build(CompanyInfoEditActivity.class, next(CompanyInfoEditActivity.class)).create().start();
    }

    private static CompanyInfoEditActivity loaded(ActivityController<CompanyInfoEditActivity> c) {
        CompanyInfoEditActivity a = c.resume().visible().get();
        // The company name from the server appearing in its row marks the profile as loaded.
        waitFor(() -> text(a, R.id.blank_ent_name).contains("汕头市示例科技有限公司"));
        return a;
    }

    private static String text(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    /**
     * Depth-first search that returns the first NumberPicker under the view, or null when there is
     * none; the loop stops once one is found.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        NumberPicker found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = wheel(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** Taps the row, then returns this value from the editor it opened; answers what the editor was given. */
    private static AppBlankSpaces answer(Activity a, ActivityController<?> c, int row, int requestCode, String value) {
        a.findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        // The screen is paused while the editor is on top and gets its result before resuming, so
        // pause and resume wrap receiveResult as in a real return.
        c.pause();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("blank_spaces_value", value));
        c.resume();
        // Returns what the row handed the editor, so callers can check the value or hint it was
        // prefilled with.
        return (AppBlankSpaces) asked.intent.getSerializableExtra("blank_spaces");
    }

    @Test
    public void profileEditsAreSavedOnBackAndPickersPreselectTheSavedValue() throws Exception {
        ActivityController<CompanyInfoEditActivity> c = editor();
        CompanyInfoEditActivity a = loaded(c);
        try {
            a.findViewById(R.id.blank_ent_name).performClick();
            // The company name cannot be edited here; tapping it only shows a toast.
            assertEquals("如需更改企业名称，请联系客服人员", toast());
            NumberPicker w = null;
            // Each picker must open on its saved value, so the wheel's shown entry must appear in
            // the row text; after the loop w is the fund wheel.
            for (int id : new int[]{R.id.blank_ent_field, R.id.blank_ent_employee_count, R.id.blank_ent_fund}) {
                a.findViewById(id).performClick();
                w = wheel(dialog());
                assertTrue(text(a, id).contains(w.getDisplayedValues()[w.getValue()]));
            }
            assertEquals("100万-500万", w.getDisplayedValues()[w.getValue()]);
            // One step past 100万-500万 gives 500万-1000万, which the final assertion expects to be
            // saved.
            w.setValue(w.getValue() + 1);
            click(dialog(), "确定");
            // The editors get the saved values: an empty short name, the old homepage, and for the
            // zip code only a hint is checked.
            assertEquals("", answer(a, c, R.id.blank_ent_simple_name, 4, "示例科技").getBlankSpacesValue());
            assertEquals("http://www.company.example", answer(a, c, R.id.blank_ent_url, 2, "http://new.example").getBlankSpacesValue());
            assertEquals("请输入邮政编码", answer(a, c, R.id.blank_ent_zip_code, 3, "515000").getBlankSpaceHint());
            Thread.sleep(300); // a reload, if any, has answered by now
            waitFor(() -> true);
            assertTrue(text(a, R.id.blank_ent_simple_name).contains("示例科技"));
            // Leaving the screen saves it; the zip code is the field the wait watches before all
            // four are checked.
            a.onBackPressed();
            waitFor(() -> "515000".equals(INFO.get("Ent_Contact_Zipcode").getAsString()));
            // Joins the four saved fields with spaces so one assertion checks them all.
            assertEquals("示例科技 500万-1000万 http://new.example 515000", INFO.get("SameCompany").getAsString() + " "
                    + INFO.get("Ent_Fund").getAsString() + " "
                    + INFO.get("Ent_Contact_Homepage").getAsString() + " " + INFO.get("Ent_Contact_Zipcode").getAsString());
        } finally {
            // Restores the four fields so other tests see the original profile.
            INFO.addProperty("SameCompany", "");
            INFO.addProperty("Ent_Fund", "100万-500万");
            INFO.addProperty("Ent_Contact_Homepage", "http://www.company.example");
            INFO.addProperty("Ent_Contact_Zipcode", "515041");
        }
    }

    @Test
    public void previewShowsThePublicCompanyPage() {
        // The title-bar action opens the public preview, EntDetailActivity.
        loaded(editor()).findViewById(R.id.tv_right_title).performClick();
        View page = open(EntDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(page).contains("企业名称：汕头市示例科技有限公司"));
        // The preview shows industry, highlights and contact from INFO, each checked as a labelled
        // row.
        for (String row : new String[]{"所属行业：计算机软件", "企业亮点：五险一金、技术氛围好", "联系人：王经理"}) {
            assertTrue(row, texts(page).contains(row));
        }
    }

    @Test
    public void rowsPickersAndEditorsOpenOnlyOnceLoaded() {
        ActivityController<CompanyInfoEditActivity> c = editor();
        // These taps happen before resume; none of them may open a dialog or start a screen.
        for (int id : new int[]{R.id.ll_ent_license, R.id.blank_ent_simple_name, R.id.blank_ent_field, R.id.blank_ent_fund, R.id.blank_ent_url}) {
            c.get().findViewById(id).performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        CompanyInfoEditActivity a = loaded(c);
        // rows[i] must start targets[i]; keep both arrays aligned when adding a row.
        int[] rows = {R.id.ll_ent_license, R.id.ll_ent_pic, R.id.ll_ent_contact, R.id.ll_ent_department, R.id.ll_ent_welfare,
                R.id.ll_ent_industry, R.id.ll_ent_introduce, R.id.ll_ent_gold_tag};
        Class<?>[] targets = {UploadBusinessLicenseStep1Activity.class, CompanyPicEditActivity.class, CompanyInfoContactActivity.class,
                DepartmentListAcitvity.class, CompanyWelfareEditActivity.class, CompanyIndustryEditActivity.class,
                CompanyIntroduceEditActivity.class, CompanyInfoGoldTagActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Lets the main looper run between taps so each tap is handled as its own click.
            waitFor(() -> true);
            a.findViewById(rows[i]).performClick();
            Intent started = next(targets[i]);
            // Index 2 is the contact row, which hands the loaded CompanyInfoBean to its screen.
            if (i == 2) assertEquals("汕头市示例科技有限公司", ((CompanyInfoBean) started.getSerializableExtra("KEY_COMPANY_INFO")).Ent_Name);
        }
        // The shop row stays hidden for this company.
        assertFalse(a.findViewById(R.id.ll_explore_shop).isShown());
    }

    @Test
    public void introductionIsEditedAndSaved() {
        CompanyInfoEditActivity a = loaded(editor());
        String intro = INFO.get("Ent_Intro").getAsString();
        a.findViewById(R.id.ll_ent_introduce).performClick();
        // Builds the introduction editor from the for-result intent the row started.
        Activity e = build(CompanyIntroduceEditActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        EditText field = e.findViewById(R.id.et_blank_spaces_large_value);
        // The editor opens prefilled with the saved introduction.
        assertEquals(intro, field.getText().toString());
        try {
            field.setText("专注招聘服务的本地企业。");
            // The title-bar action saves; the screen finishes with RESULT_OK once the server has
            // stored the text.
            e.findViewById(R.id.tv_right_title).performClick();
            waitFor(e::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
            assertEquals("专注招聘服务的本地企业。", INFO.get("Ent_Intro").getAsString());
        } finally {
            INFO.addProperty("Ent_Intro", intro);
        }
    }

    @Test
    public void highlightTagsKeepTheirLimitsAndAreSaved() {
        signIn();
        // show() is called from a plain activity, then open(...) builds the tag screen from the
        // intent it started.
        CompanyInfoGoldTagActivity.show(build(Activity.class, null).setup().get());
        Activity a = open(CompanyInfoGoldTagActivity.class);
        ViewGroup flow = a.findViewById(R.id.flow_recommended_gold_tag_list);
        waitFor(() -> flow.getChildCount() > 0);
        // Recommended tags start with the two the company already has, in this order.
        assertTrue(texts(flow).startsWith("技术氛围好\n五险一金\n"));
        EditText edit = a.findViewById(R.id.edit_gold_tag);
        // Cases: empty, nine characters (over the limit of 8), a duplicate and a valid tag; null
        // means no toast is checked because the add succeeds.
        for (String[] c : new String[][]{{"", "亮点不能为空"}, {"一二三四五六七八九", "亮点长度不能大于8"}, {"五险一金", "该亮点已存在"}, {"远程办公", null}}) {
            edit.setText(c[0]);
            a.findViewById(R.id.ll_action_add_gold_tag_item).performClick();
            if (c[1] != null) assertEquals(c[1], toast());
        }
        click(flow, "远程办公");
        click(flow, "弹性工作");
        // With three highlights chosen, picking 弹性工作 as a fourth is refused with the limit toast.
        assertEquals("最多添加3个企业亮点", toast());
        JsonArray saved = SERVER.state.getAsJsonObject("goldTags").getAsJsonArray("10001");
        try {
            a.findViewById(R.id.ll_action_modify_gold_tag).performClick();
            waitFor(a::isFinishing);
            assertEquals("[\"五险一金\",\"技术氛围好\",\"远程办公\"]", saved.toString());
        } finally {
            // Drops the added 远程办公 at index 2 so the stored list is back to its two original tags.
            saved.remove(2);
        }
    }

    @Test
    public void contactEditsAreSavedWithoutFlippingTheSwitches() {
        loaded(editor()).findViewById(R.id.ll_ent_contact).performClick();
        Activity contact = open(CompanyInfoContactActivity.class);
        assertTrue(text(contact, R.id.blank_contact_name).contains("王经理"));
        contact.findViewById(R.id.blank_contact_position).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(contact).getNextStartedActivityForResult();
        // The position editor is opened with the hint 请输入职位.
        assertEquals("请输入职位", ((AppBlankSpaces) asked.intent.getSerializableExtra("blank_spaces")).getBlankSpaceHint());
        // Unlike answer(), the result is delivered without a pause and resume.
        shadowOf(contact).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("blank_spaces_value", "人事经理"));
        try {
            contact.findViewById(R.id.tv_right_title).performClick();
            waitFor(contact::isFinishing);
            // status and Ent_Contact_Hidden print as raw JSON booleans; saving the title must
            // leave them true and false.
            assertEquals("人事经理 true false", INFO.get("Ent_Contact_Title").getAsString() + " " + INFO.get("status") + " " + INFO.get("Ent_Contact_Hidden"));
        } finally {
            INFO.addProperty("Ent_Contact_Title", "");
        }
    }
}
