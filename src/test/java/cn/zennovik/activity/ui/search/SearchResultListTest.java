/*
 * Follows a keyword from the home page's category grid to the search results and on to a résumé.
 * The grid's view holder is hosted in a bare FragmentActivity, its middle-job tab is tapped and
 * its second keyword row clicked. The Intent that click starts is used to build
 * SearchResultListActivity, whose list must show 王强 and not 张晓明, and whose first row must start
 * ResumeDetailOneActivity for job seeker 1003. Both activity controllers are destroyed at the end.
 */
package cn.zennovik.activity.ui.search;

import static cn.zennovik.activity.ScreenTexts.next;
import static cn.zennovik.activity.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.home.home.viewholder.HomeSectionCategoryViewHolder;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailOneActivity;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;

/** A keyword of the quick grid lists the résumés found; a row opens the résumé. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultListTest extends AppTestSupport {

    /**
     * findViewHolderForAdapterPosition returns null when no holder is bound at that position, so
     * calling this before the list has laid out that row fails with a NullPointerException.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void keywordListsFoundResumesAndRowOpensTheResume() {
        // A bare FragmentActivity hosts the grid, so its view is attached to a window before it is
        // tapped.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeSectionCategoryViewHolder grid = new HomeSectionCategoryViewHolder(host.get());
        host.get().setContentView(grid.getView());
        // The middle-job tab has to be chosen before row 1 of the category list is clicked.
        grid.getView().findViewById(R.id.tv_show_middleJob).performClick();
        waitFor(() -> true);
        clickRow(grid.getView().findViewById(R.id.rv_job_section_category), 1);
        Intent search = next();
        assertEquals(SearchResultListActivity.class.getName(), search.getComponent().getClassName());

        // Building the results screen from the captured Intent gives it the same extras the grid
        // sent.
        ActivityController<SearchResultListActivity> results = Robolectric.buildActivity(SearchResultListActivity.class, search).setup();
        RecyclerView list = results.get().findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        String shown = texts(results.get().getWindow().getDecorView());
        // The shown text is passed as the failure message, so a failing run prints what the screen
        // held.
        assertTrue(shown, shown.contains("搜索结果") && shown.contains("王强") && !shown.contains("张晓明"));
        clickRow(list, 0);
        Intent detail = next();
        assertEquals(ResumeDetailOneActivity.class.getName(), detail.getComponent().getClassName());
        // The first result is identified by its JwSn, which must be 1003.
        assertEquals("1003", ((ResumeDetailRequestParams) detail.getSerializableExtra(ResumeDetailOneActivity.ARGUMENT_CLASS_RESUME_DETAIL_PARAMS)).getJwSn());
        results.destroy();
        host.destroy();
    }
}
