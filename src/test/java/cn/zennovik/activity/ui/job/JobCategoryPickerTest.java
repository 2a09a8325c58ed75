/*
 * Builds the post-job category picker directly and waits until both its industry and job lists
 * have loaded. It taps the first job, then checks that the picker finishes and returns the job
 * name under SelectIntentJobActivity's key.
 */
package cn.zennovik.activity.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.activity.PostJobPickTypeActivity;

/** The post-job category picker lists the categories (ResumeSearcherIntentJobViewModel) and answers the one picked. */
@RunWith(RobolectricTestRunner.class)
public class JobCategoryPickerTest extends AppTestSupport {

    @Test
    public void pickingAJobAnswersItsCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostJobPickTypeActivity.class);
        ActivityController<PostJobPickTypeActivity> picker = Robolectric.buildActivity(PostJobPickTypeActivity.class, intent).setup();
        RecyclerView industries = picker.get().findViewById(R.id.rv_industry);
        RecyclerView jobs = picker.get().findViewById(R.id.rv_job);
        // More than one industry and at least one job means both lists have loaded.
        waitFor(() -> industries.getAdapter().getItemCount() > 1 && jobs.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // this relies on setup() having laid out the first job row.
        jobs.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.get().isFinishing());
        // The first job of the loaded category is 销售代表 in the stub data.
        assertEquals("销售代表", shadowOf(picker.get()).getResultIntent().getStringExtra(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME));
        // This test keeps its own controller, so it destroys the picker itself.
        picker.destroy();
    }
}
