/*
 * Robolectric tests that drive each picker screen of the job form and check what it shows and what
 * it hands back. Most tests start a picker directly with an intent, act on its rows or buttons,
 * and then read the answer from the result extras recorded on the shadowed activity. The contact
 * test and the map-pick test go through the form or the address list instead. They check the
 * form's text or the fake SERVER state. Several tests rely on the account set up by signIn() and
 * on data seeded in SERVER. The map-pick test trims the address list back to its first entry so
 * that the seeded data is left as it was.
 */
package cn.zennovik.activity.ui.job.activity;

import static cn.zennovik.activity.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.zennovik.activity.ui.job.JobTestSupport;
import cn.zennovik.activity.ui.job.adapter.IntentJobSearchSubAdapter;
import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.job.bean.JobContactBean;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean.JobKind;
import cn.zennovik.activity.ui.tim.data.TIMLocation;

/** The job form's pickers: contact, job name, category, category by suggestion, skills, map pick, map view. */
@RunWith(RobolectricTestRunner.class)
public class JobPickersTest extends JobTestSupport {

    /**
     * Builds the intent for a category picker, carrying a preset category code and job name under
     * the SelectIntentJobActivity keys.
     */
    private Intent categories(Class<?> screen, String type, String name) {
        return intent(screen).putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE, type).putExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME, name);
    }

    /**
     * Reads one string extra from the intent the screen passed to setResult. Robolectric's
     * getResultIntent is null until a result is set, so calling this before the screen answers
     * throws NullPointerException.
     */
    private static String result(Activity screen, String key) {
        return shadowOf(screen).getResultIntent().getStringExtra(key);
    }

    @Test
    public void contactOfSubAccountPosterSavesWithoutHiddenRowsMainAccountNeedsPhone() {
        signIn();
        // Adding a full-time job with a preset name and category opens the form with those filled
        // in.
        PostFullJobEditActivity.addJob(caller(), JobKind.FULL_TIME.value(), "会计", "3301", "会计");
        Activity form = open();
        // The contact summary fills in after the screen opens, so the test waits for the complete
        // text before using the poster row.
        waitFor(() -> text(form, tv_job_post_contact).equals("信息已完整"));
        tap(form, ll_job_post_poster);
        Activity posters = open();
        // Row 0 is the main account. Row 1 is picked next, and its name must appear on the form.
        assertEquals("主账号（王经理）\n", texts(row(posters.findViewById(lv_pick), 0)));
        clickRow(posters, lv_pick, 1);
        answer(form, posters);
        assertEquals("李主管", text(form, tv_job_post_poster));
        tap(form, ll_job_post_contactt);
        Activity contact = open();
        // This contact screen hides the email row, yet saving still finishes the screen.
        assertEquals(View.GONE, contact.findViewById(ll_contact_email).getVisibility());
        tap(contact, tv_right_title);
        assertTrue(contact.isFinishing());

        // This bean has a name, address and email, but its other text fields are blank. Saving
        // must show the prompt for the contact phone instead of finishing.
        Activity main = start(intent(JobContactEditActivity.class).putExtra(JobContactEditActivity.ARGUMENT_CLASS_CONTACT,
                new JobContactBean("0", "", "王经理", "长平路88号", "", "hr@company.example", "", false)));
        tap(main, tv_right_title);
        assertEquals("请填写联系人电话", toast());
    }

    @Test
    public void registerNamePickerKeepsNextAndAnswersSearchedJob() {
        signIn();
        // In register mode the title button reads 下一步.
        Activity names = start(intent(PostJobPickNameActivity.class).putExtra(PostJobPickNameActivity.ARGUMENT_BOOLEAN_IS_REGISTER, true));
        assertEquals("下一步", text(names, tv_right_title));
        type(names, edit_search_keyword, "工程");
        // The search shows its results only after the main looper is advanced 600 ms, so the
        // counter and rows are read after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Two typed characters show as 2/15 on the counter.
        assertEquals("2/15", text(names, tv_search_key_count));
        RecyclerView search = names.findViewById(rv_search);
        assertEquals("Java开发工程师\n软件开发-Java开发工程师\n", texts(row(search, 0)));
        ((IntentJobSearchSubAdapter) search.getAdapter()).setKeyWord("程_");
        search.getAdapter().notifyDataSetChanged();
        Spanned name = (Spanned) ((TextView) row(search, 0).findViewById(tv_intent_job)).getText();
        assertEquals(1, name.getSpans(0, name.length(), ForegroundColorSpan.class).length);
        // Tapping the search hit finishes the picker with category 2101 and the job's name as its
        // answer.
        clickRow(names, rv_search, 0);
        waitFor(names::isFinishing);
        assertEquals("2101", result(names, PostJobPickNameActivity.ARGUMENT_SELECT_JOB_TYPE));
        assertEquals("Java开发工程师", result(names, PostJobPickNameActivity.ARGUMENT_SELECT_JOB_NAME));
    }

    @Test
    public void categoryPickerWithUnknownPresetStillListsTheTree() {
        // The preset here is category 9999 with an old name. Picking the first industry and then
        // its second job must still answer 1102 and 销售经理.
        Activity types = start(categories(PostJobPickTypeActivity.class, "9999", "旧类别"));
        clickRow(types, rv_industry, 0);
        clickRow(types, rv_job, 1);
        assertEquals("1102", result(types, SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE));
        assertEquals("销售经理", result(types, SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME));
    }

    @Test
    public void suggestionsRelayTheFullPickerAndAreEmptyWithoutName() {
        Activity suggestions = start(categories(PostJobPickType2Activity.class, "", "工程师"));
        // The job name 工程师 gives seven suggestions.
        assertEquals(7, suggestions.<RecyclerView>findViewById(rv_search).getAdapter().getItemCount());
        // The title button opens the full category picker. Its choice is expected back as the
        // suggestion screen's own result, here 1101 for the first industry and first job.
        tap(suggestions, tv_right_title);
        Activity all = open();
        clickRow(all, rv_industry, 0);
        clickRow(all, rv_job, 0);
        answer(suggestions, all);
        assertEquals("1101", result(suggestions, SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE));

        // With an empty job name, the suggestion adapter holds no data.
        RecyclerView none = start(categories(PostJobPickType2Activity.class, "", "")).findViewById(rv_search);
        assertTrue(((BaseQuickAdapter<?, ?>) none.getAdapter()).getData().isEmpty());
    }

    @Test
    public void skillsRefuseDuplicateAndSixthDeleteAndSave() {
        // Java, SQL and Go start from the comma-separated extra. Adding Java again must not add a
        // chip, and Git and Docker bring the count to five, so a sixth add shows the limit toast.
        // With SQL deleted, four skills remain, in their order of addition.
        Activity skills = start(intent(PostJobPickSkillActivity.class).putExtra(PostJobPickSkillActivity.ARGUMENT_STRING_JOB_SKILL, "Java,SQL,Go"));
        for (String skill : new String[]{"Java", "Git", "Docker"}) {
            tap(skills, tv_skill_add);
            Activity editor = open();
            type(editor, et_blank_spaces_value, skill);
            tap(editor, tv_right_title);
            answer(skills, editor);
        }
        tap(skills, tv_skill_add);
        assertEquals("最多可添加5个", toast());
        // Skill chips are found by a tag equal to their text. Clicking SQL selects it for the
        // delete button.
        skills.findViewById(fl_job_skill).findViewWithTag("SQL").performClick();
        tap(skills, tv_skill_delete);
        tap(skills, tv_right_title);
        assertEquals("Java,Go,Git,Docker", result(skills, "skill_result"));
    }

    @Test
    public void mapPickAddsTheWorkAddress() {
        signIn();
        // This is the live address array for account 10001 in the fake server state. The test
        // therefore sees the new entry directly, and the finally block can trim the array back to
        // its first entry.
        JsonArray addresses = SERVER.state.getAsJsonObject("addresses").getAsJsonArray("10001");
        Activity list = start(intent(AddressListActivity.class));
        tap(list, tv_address_add);
        Activity map = open();
        try {
            RecyclerView places = map.findViewById(recyclerview);
            // Each poll advances the main looper 900 ms so that the place search can deliver. More
            // than one row is required before the first row is picked.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
                return places.getAdapter().getItemCount() > 1;
            });
            // The first place's name is expected to be stored as the new address's SubDetail.
            String picked = ((TIMLocation) ((BaseQuickAdapter<?, ?>) places.getAdapter()).getItem(0)).getName();
            clickRow(map, recyclerview, 0);
            tap(map, tv_right_title);
            answer(list, map);
            waitFor(() -> addresses.size() == 2);
            assertEquals(picked, addresses.get(1).getAsJsonObject().get("SubDetail").getAsString());
        } finally {
            while (addresses.size() > 1) addresses.remove(1);
        }
    }

    @Test
    public void mapViewShowsTheAddress() {
        // The detail view must show Address on the first line, and AddressDetail followed directly
        // by SubDetail, with no separator, on the second.
        Address address = new Address();
        address.Address = "广东省汕头市龙湖区";
        address.AddressDetail = "长平路88号";
        address.SubDetail = "示例大厦12楼";
        Activity view = start(intent(AddressMapDetailActivity.class).putExtra(AddressMapDetailActivity.ARGUEMNT_CLASS_ADDRESS, address));
        assertEquals("广东省汕头市龙湖区", text(view, tv_address));
        assertEquals("长平路88号示例大厦12楼", text(view, tv_address2));
    }
}
