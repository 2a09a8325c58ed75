/*
 * Base class for job-posting tests. start() builds any screen from an intent's component class and
 * records its controller so destroyScreens() destroys every screen a test built. open() takes the
 * next queued start and builds it, and answer() hands a finished screen's result to its opener.
 * Other helpers find a stub-server job, lay out and tap list rows, and read texts and toasts. Most
 * actions end by letting the main looper run so posted work completes before assertions.
 */
package cn.zennovik.activity.ui.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.AppTestSupport;

/** Job-posting tests: screens start from the intents their openers build; results go back to the opener. */
public abstract class JobTestSupport extends AppTestSupport {
    /**
     * Controllers in build order; all of them are destroyed after each test.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : built) controller.destroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component name, so the intent needs an explicit
            // component; the cast is unchecked, so the caller's T must match.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            built.add(c);
            waitFor(() -> true);
            return c.get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being thrown as a checked exception.
            throw new AssertionError(e);
        }
    }

    protected Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A plain screen to call show(...) from. */
    protected Activity caller() {
        return start(intent(Activity.class));
    }

    /** The screen started last. */
    protected static Intent next() {
        // Removes and returns the next queued start from the application's shadow, so each call
        // yields a different one; null when none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected <T extends Activity> T open() {
        return start(next());
    }

    /** Hands the closed screen's result back to its opener. */
    protected static void answer(Activity opener, Activity closed) {
        // receiveResult matches the closed screen's own starting intent against what the opener
        // started for result, so that screen must have been built from the opener's intent.
        shadowOf(opener).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        waitFor(() -> true);
    }

    protected static JsonObject job(String name, int index) {
        for (JsonElement job : SERVER.state.getAsJsonArray("jobs")) {
            // index is decremented only on a name match because of the short-circuit &&; index 1
            // skips the first match (1 to 0) and returns the second. Returns null when there are
            // fewer matches.
            if (name.equals(job.getAsJsonObject().get("JobName").getAsString()) && index-- == 0) return job.getAsJsonObject();
        }
        return null;
    }

    /** A row of a list (once loaded), laid out first wherever its screen put the list. */
    protected static View row(View list, int position) {
        waitFor(() -> list instanceof ListView ? ((ListView) list).getCount() > position : ((RecyclerView) list).getAdapter().getItemCount() > position);
        // Measuring and laying out at exactly 1080 by 4000 creates and binds rows wherever the
        // screen placed the list; a row is found only if it falls within those 4000 pixels.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // ListView children are indexed from the first visible row, which is position 0 after this
        // fresh layout.
        return list instanceof ListView ? ((ListView) list).getChildAt(position)
                : ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(Activity screen, int listId, int position) {
        View list = screen.findViewById(listId);
        View row = row(list, position);
        // A ListView click must go through performItemClick to reach its item-click listener,
        // passing position as both position and id; RecyclerView rows carry their own click
        // listeners.
        if (list instanceof ListView) ((ListView) list).performItemClick(row, position, position);
        else row.performClick();
        waitFor(() -> true);
    }

    /** Taps a view, then lets the main looper run (which also re-arms ButterKnife's click guard). */
    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Collects each TextView's text, EditTexts included, depth-first with a newline after
        // each, so callers can match on a line and its newline.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }
}
