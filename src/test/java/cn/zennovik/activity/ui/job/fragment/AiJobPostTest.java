/*
 * Robolectric test of AI posting. Step 1 gathers the name, category, salary and place. Step 5
 * holds extra settings and passes its job bean to step 6 and back, and step 6 publishes and
 * finishes the earlier steps. The bean travels between the steps as a serializable extra under the
 * BEAN key.
 */
package cn.zennovik.activity.ui.job.fragment;

import static cn.zennovik.activity.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zennovik.activity.ui.job.JobTestSupport;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;

/** AI posting, step 1 (name, category, salary, place), step 5 (extras), step 6 (publish). */
@RunWith(RobolectricTestRunner.class)
public class AiJobPostTest extends JobTestSupport {
    private static final String BEAN = PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN;

    @Test
    public void stepsGatherTheJobKeepStepSixAnswerAndPublishUrgentJob() {
        signIn();
        Activity step1 = start(intent(PostAIJob1Activity.class));
        // Next is refused until a name is chosen.
        tap(step1, tv_ai_job_next);
        assertEquals("请填写职位名称", toast());
        tap(step1, tv_ai_job_name);
        Activity names = open();
        clickRow(names, rv_industry, 1);
        clickRow(names, rv_job, 0);
        waitFor(names::isFinishing);
        answer(step1, names);
        // Picking Java开发工程师 also fills the category and salary lines. The salary arrives later, so
        // the test waits for it.
        waitFor(() -> text(step1, tv_ai_job_salary).length() > 0);
        assertEquals("职位类别：Java开发工程师", text(step1, tv_ai_job_type));
        assertEquals("薪资范围：8000 - 12000元/月", text(step1, tv_ai_job_salary));
        tap(step1, tv_ai_job_address);
        Activity places = open();
        clickRow(places, rv_address_list, 0);
        answer(step1, places);
        tap(step1, tv_ai_job_next);
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        Activity step5 = open();

        tap(step5, switch_job_post_emerge);
        tap(step5, ll_action_next);
        // The intent for step 6 is taken and answered by hand. The urgent flag set in step 5 must
        // be in the outgoing bean, and a bean returned with 3 people must show 3 on step 5.
        Intent toStep6 = next();
        PostJobDetailBean back = (PostJobDetailBean) toStep6.getSerializableExtra(BEAN);
        assertTrue(back.mJobEmer);
        back.mJobPeopleCount = 3;
        shadowOf(step5).receiveResult(toStep6, Activity.RESULT_OK, new Intent().putExtra(BEAN, back));
        assertEquals("3", text(step5, tv_job_post_amount));

        tap(step5, ll_action_next);
        Activity step6 = open();
        try {
            assertTrue(text(step6, tv_ai_job_summary).contains("招聘人数：3\n性别要求：不限\n急聘：是"));
            tap(step6, tv_right_title);
            // Publishing must finish both step 5 and step 1. The new job is the second one stored
            // under this name, and it is removed afterwards.
            waitFor(() -> step5.isFinishing() && step1.isFinishing());
            assertTrue(job("Java开发工程师", 1).get("Emergency").getAsBoolean());
        } finally {
            SERVER.state.getAsJsonArray("jobs").remove(job("Java开发工程师", 1));
        }
    }
}
