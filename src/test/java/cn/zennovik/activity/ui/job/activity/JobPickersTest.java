package cn.zennovik.activity.ui.job.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.JobTestSupport;
import cn.zennovik.activity.ui.job.adapter.IntentJobSearchSubAdapter;
import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.job.bean.JobContactBean;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean.JobKind;
import cn.zennovik.activity.ui.tim.data.TIMLocation;

/** Jobs J6 (contact), J7 (job name), J8 (category), J9 (category by suggestion), J10 (skills), J11 (map pick), J12 (map view). */
@RunWith(RobolectricTestRunner.class)
public class JobPickersTest extends JobTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent categories(Class<?> screen, String type, String name) {
        return new Intent(app, screen).putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, type)
                .putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, name);
    }

    @Test
    public void contactOfSubAccountPosterSavesWithoutHiddenRowsMainAccountNeedsPhone() {
        signIn();
        PostFullJobEditActivity.addJob(caller(), JobKind.FULL_TIME.value(), "会计", "3301", "会计");
        Activity form = open();
        tap(form, R.id.ll_job_post_poster);
        Activity posters = open();
        assertEquals("主账号（王经理）\n", texts(row(posters.findViewById(R.id.lv_areade_pick), 0)));
        clickRow(posters.findViewById(R.id.lv_areade_pick), 1);
        answer(form, posters);
        assertEquals("李主管", text(form, R.id.tv_job_post_poster));
        tap(form, R.id.ll_job_post_contactt);
        Activity contact = open();
        assertEquals(View.GONE, contact.findViewById(R.id.ll_contact_email).getVisibility());
        tap(contact, R.id.tv_right_title);
        assertTrue(contact.isFinishing());

        Activity main = start(new Intent(app, JobContactEditActivity.class).putExtra(JobContactEditActivity.ARGUMENT_CLASS_CONTACT,
                new JobContactBean("0", "", "王经理", "长平路88号", "", "hr@company.example", "", false)));
        tap(main, R.id.tv_right_title);
        assertEquals("请填写联系人电话", toast());
    }

    @Test
    public void registerNamePickerKeepsNextAndAnswersSearchedJob() {
        signIn();
        Activity names = start(new Intent(app, PostJobPickNameActivity.class).putExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE, "")
                .putExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME, "").putExtra(PostJobPickNameActivity.ARGUMENT_BOOLEAN_IS_REGISTER, true));
        assertEquals("下一步", text(names, R.id.tv_right_title));
        ((EditText) names.findViewById(R.id.edit_search_keyword)).setText("工程");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("2/15", text(names, R.id.tv_search_key_count));
        RecyclerView search = names.findViewById(R.id.rv_search);
        assertEquals("软件开发-Java开发工程师", ((TextView) row(search, 0).findViewById(R.id.tv_intent_job_catalog)).getText().toString());
        ((IntentJobSearchSubAdapter) search.getAdapter()).setKeyWord("程_");
        search.getAdapter().notifyDataSetChanged();
        Spanned name = (Spanned) ((TextView) row(search, 0).findViewById(R.id.tv_intent_job)).getText();
        assertEquals(1, name.getSpans(0, name.length(), ForegroundColorSpan.class).length);
        clickRow(search, 0);
        waitFor(names::isFinishing);
        Intent result = shadowOf(names).getResultIntent();
        assertEquals("2101", result.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE));
        assertEquals("Java开发工程师", result.getStringExtra(PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME));
    }

    @Test
    public void categoryPickerWithUnknownPresetStillListsTheTree() {
        Activity types = start(categories(PostJobPickTypeActivity.class, "9999", "旧类别"));
        clickRow(types.findViewById(R.id.rv_industry), 0);
        clickRow(types.findViewById(R.id.rv_job), 1);
        assertEquals("1102", shadowOf(types).getResultIntent().getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE));
        assertEquals("销售经理", shadowOf(types).getResultIntent().getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME));
    }

    @Test
    public void suggestionsRelayTheFullPickerAndAreEmptyWithoutName() {
        Activity suggestions = start(categories(PostJobPickType2Activity.class, "", "工程师"));
        assertEquals(7, suggestions.<RecyclerView>findViewById(R.id.rv_search).getAdapter().getItemCount());
        tap(suggestions, R.id.tv_right_title);
        Activity all = open();
        clickRow(all.findViewById(R.id.rv_industry), 0);
        clickRow(all.findViewById(R.id.rv_job), 0);
        answer(suggestions, all);
        assertTrue(suggestions.isFinishing());
        assertEquals("1101", shadowOf(suggestions).getResultIntent().getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE));

        RecyclerView none = start(categories(PostJobPickType2Activity.class, "", "")).findViewById(R.id.rv_search);
        assertTrue(((BaseQuickAdapter<?, ?>) none.getAdapter()).getData().isEmpty());
    }

    @Test
    public void skillsAddRefuseDuplicateAndSixthDeleteAndSave() {
        Activity skills = start(new Intent(app, PostJobPickSkillActivity.class).putExtra(PostJobPickSkillActivity.ARGUMENT_STRING_JOB_SKILL, "Java,SQL,Go"));
        for (String skill : new String[]{"Java", "Git", "Docker"}) {
            tap(skills, R.id.tv_skill_add);
            Activity editor = open();
            ((EditText) editor.findViewById(R.id.et_blank_spaces_value)).setText(skill);
            tap(editor, R.id.tv_right_title);
            answer(skills, editor);
        }
        tap(skills, R.id.tv_skill_add);
        assertEquals("最多可添加5个", toast());
        skills.findViewById(R.id.fl_job_skill).findViewWithTag("SQL").performClick();
        tap(skills, R.id.tv_skill_delete);
        tap(skills, R.id.tv_right_title);
        assertEquals("Java,Go,Git,Docker", shadowOf(skills).getResultIntent().getStringExtra("skill_result"));
    }

    @Test
    public void mapPickAddsTheWorkAddress() {
        signIn();
        JsonArray addresses = SERVER.state.getAsJsonObject("bcAddresses").getAsJsonArray("10001");
        Activity list = start(new Intent(app, AddressListActivity.class));
        tap(list, R.id.tv_address_add);
        Activity map = open();
        try {
            RecyclerView places = map.findViewById(R.id.recyclerview);
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
                return places.getAdapter().getItemCount() > 1;
            });
            String picked = ((TIMLocation) ((BaseQuickAdapter<?, ?>) places.getAdapter()).getItem(0)).getName();
            clickRow(places, 0);
            tap(map, R.id.tv_right_title);
            answer(list, map);
            waitFor(() -> addresses.size() == 2);
            assertEquals(picked, addresses.get(1).getAsJsonObject().get("SubDetail").getAsString());
        } finally {
            while (addresses.size() > 1) addresses.remove(1);
        }
    }

    @Test
    public void mapViewShowsTheAddress() {
        Address address = new Address();
        address.Address = "广东省汕头市龙湖区";
        address.AddressDetail = "长平路88号";
        address.SubDetail = "示例大厦12楼";
        address.Lat = 23.37351;
        address.Lng = 116.70466;
        Activity view = start(new Intent(app, AddressMapDetailActivity.class).putExtra(AddressMapDetailActivity.ARGUEMNT_CLASS_ADDRESS, address));
        assertEquals("广东省汕头市龙湖区", text(view, R.id.tv_address));
        assertEquals("长平路88号示例大厦12楼", text(view, R.id.tv_address2));
    }
}
