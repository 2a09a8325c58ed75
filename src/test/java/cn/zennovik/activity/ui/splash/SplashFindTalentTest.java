/*
 * Starts the talent splash page through its static show() and builds it from the Intent that call
 * started. The second entry stays hidden, the right title text must become visible and read 跳过,
 * and tapping the first entry starts AttractTalentActivity while the page finishes.
 */
package cn.zennovik.activity.ui.splash;

import static cn.zennovik.activity.ScreenTexts.next;
import static cn.zennovik.activity.ScreenTexts.nextName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.attracttalent.activity.AttractTalentActivity;
import cn.zennovik.activity.ui.splash.activity.SplashFindTalentActivity;

/** The "find talent" radar page offers 跳过 once its talents are shown; an entry opens its screen and closes it. */
@RunWith(RobolectricTestRunner.class)
public class SplashFindTalentTest extends AppTestSupport {

    @Test
    public void skipAppearsAndAnEntryOpensItsScreen() {
        SplashFindTalentActivity.show(RuntimeEnvironment.getApplication());
        // next() takes the Intent that show() started, so the page gets the same extras as in a
        // real launch.
        ActivityController<SplashFindTalentActivity> page = Robolectric.buildActivity(SplashFindTalentActivity.class, next()).setup();
        assertEquals(View.GONE, page.get().findViewById(R.id.iv_splash_talent_item2).getVisibility());
        TextView skip = page.get().findViewById(R.id.tv_right_title);
        // The wait needs both the visibility and the label, so a visible tv_right_title with
        // another text does not pass.
        waitFor(() -> skip.getVisibility() == View.VISIBLE && "跳过".contentEquals(skip.getText()));
        page.get().findViewById(R.id.iv_splash_talent_item1).performClick();
        assertEquals(AttractTalentActivity.class.getName(), nextName());
        // The entry must both start its screen and close the splash page.
        assertTrue(page.get().isFinishing());
        page.destroy();
    }
}
