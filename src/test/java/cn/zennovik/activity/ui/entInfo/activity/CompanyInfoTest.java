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

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ScreenTestSupport;
import cn.zennovik.activity.activity.DepartmentListAcitvity;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.uploadBusiness.activity.UploadBusinessLicenseStep1Activity;

/** Jobs B10-B15: the company profile editor, its preview, sub-editors, introduction, highlight tags and contact. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest extends ScreenTestSupport {
    private static final JsonObject INFO = SERVER.state.getAsJsonObject("bcCompanyInfo").getAsJsonObject("10001");

    private Activity plain() {
        return build(Activity.class, null).setup().get();
    }

    /** The profile editor as the "我" tab opens it, created but not yet resumed (no load yet). */
    private ActivityController<CompanyInfoEditActivity> editor() {
        signIn();
        CompanyInfoEditActivity.show(plain());
        return build(CompanyInfoEditActivity.class, next(CompanyInfoEditActivity.class)).create().start();
    }

    private static CompanyInfoEditActivity loaded(ActivityController<CompanyInfoEditActivity> c) {
        CompanyInfoEditActivity a = c.resume().visible().get();
        waitFor(() -> texts(a.findViewById(R.id.blank_ent_name)).contains("汕头市示例科技有限公司"));
        return a;
    }

    private static String text(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Answers the editor the row opened with this value, as the screen returns from it. */
    private static AppBlankSpaces answer(ActivityController<CompanyInfoEditActivity> c, int row, int requestCode, String value) {
        c.get().findViewById(row).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        c.pause();
        shadowOf(c.get()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("blank_spaces_value", value));
        c.resume();
        return (AppBlankSpaces) asked.intent.getSerializableExtra(AppBlankSpacesActivity.ARGUMENT_CLASS_BLANK_SPACES);
    }

    @Test
    public void profileEditsAreSavedOnBackAndPickersPreselectTheSavedValue() throws Exception {
        ActivityController<CompanyInfoEditActivity> c = editor();
        for (int id : new int[]{R.id.blank_ent_simple_name, R.id.blank_ent_field, R.id.blank_ent_fund, R.id.blank_ent_url}) {
            c.get().findViewById(id).performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
        CompanyInfoEditActivity a = loaded(c);
        try {
            a.findViewById(R.id.blank_ent_name).performClick();
            assertEquals("如需更改企业名称，请联系客服人员", toast());
            for (int id : new int[]{R.id.blank_ent_field, R.id.blank_ent_employee_count, R.id.blank_ent_fund}) {
                a.findViewById(id).performClick();
                NumberPicker w = wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                assertTrue(text(a, id).contains(w.getDisplayedValues()[w.getValue()]));
            }
            NumberPicker fund = wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertEquals("100万-500万", fund.getDisplayedValues()[fund.getValue()]);
            fund.setValue(fund.getValue() + 1);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

            assertEquals("", answer(c, R.id.blank_ent_simple_name, 4, "示例科技").getBlankSpacesValue());
            assertEquals("http://www.company.example", answer(c, R.id.blank_ent_url, 2, "http://new.example").getBlankSpacesValue());
            assertEquals("515041", answer(c, R.id.blank_ent_zip_code, 3, "515000").getBlankSpacesValue());
            Thread.sleep(300);
            waitFor(() -> true);
            assertTrue(text(a, R.id.blank_ent_simple_name).contains("示例科技"));
            a.onBackPressed();
            waitFor(() -> "示例科技".equals(INFO.get("SameCompany").getAsString()));
            assertEquals("500万-1000万", INFO.get("Ent_Fund").getAsString());
            assertEquals("http://new.example", INFO.get("Ent_Contact_Homepage").getAsString());
            assertEquals("515000", INFO.get("Ent_Contact_Zipcode").getAsString());
        } finally {
            INFO.addProperty("SameCompany", "");
            INFO.addProperty("Ent_Fund", "100万-500万");
            INFO.addProperty("Ent_Contact_Homepage", "http://www.company.example");
            INFO.addProperty("Ent_Contact_Zipcode", "515041");
        }
    }

    @Test
    public void previewShowsThePublicCompanyPage() {
        CompanyInfoEditActivity a = loaded(editor());
        a.findViewById(R.id.tv_right_title).performClick();
        assertEquals("10001", next(EntDetailActivity.class).getStringExtra(EntDetailActivity.ARGUMENT_STRING_ENT_ACCOUNT_ID));
        EntDetailActivity.show(a, "10001");
        View page = open(EntDetailActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(page).contains("企业名称：汕头市示例科技有限公司"));
        String shown = texts(page);
        for (String row : new String[]{"企业性质：私营企业", "企业规模：20-99人", "所属行业：计算机软件", "企业亮点：五险一金、技术氛围好", "联系人：王经理", "公司简介：专注于"}) {
            assertTrue(row, shown.contains(row));
        }
    }

    @Test
    public void rowsOpenTheirEditorsOnlyOnceLoaded() {
        ActivityController<CompanyInfoEditActivity> c = editor();
        c.get().findViewById(R.id.ll_ent_license).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        CompanyInfoEditActivity a = loaded(c);
        int[] rows = {R.id.ll_ent_license, R.id.ll_ent_pic, R.id.ll_ent_contact, R.id.ll_ent_department, R.id.ll_ent_welfare,
                R.id.ll_ent_industry, R.id.ll_ent_introduce, R.id.ll_ent_gold_tag};
        Class<?>[] targets = {UploadBusinessLicenseStep1Activity.class, CompanyPicEditActivity.class, CompanyInfoContactActivity.class,
                DepartmentListAcitvity.class, CompanyWelfareEditActivity.class, CompanyIndustryEditActivity.class,
                CompanyIntroduceEditActivity.class, CompanyInfoGoldTagActivity.class};
        for (int i = 0; i < rows.length; i++) {
            waitFor(() -> true);
            a.findViewById(rows[i]).performClick();
            Intent started = next(targets[i]);
            if (i == 2) assertEquals("汕头市示例科技有限公司", ((CompanyInfoBean) started.getSerializableExtra("KEY_COMPANY_INFO")).Ent_Name);
        }
        assertFalse(a.findViewById(R.id.ll_explore_shop).isShown());
    }
}
