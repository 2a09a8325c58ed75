package cn.zennovik.activity.ui.job;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

/** Job-posting tests: screens started from the intents their openers build, results handed back. */
public abstract class JobTestSupport extends AppTestSupport {
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : built) controller.destroy();
    }

    /** Starts the screen the intent names and waits for its first answers. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            built.add(controller);
            waitFor(() -> true);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen started last (null when none). */
    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen started last. */
    protected <T extends Activity> T open() {
        return start(next());
    }

    protected static String nextName() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** Hands the closed screen's result back to the screen that opened it. */
    protected static void answer(Activity opener, Activity closed) {
        shadowOf(opener).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        waitFor(() -> true);
    }

    /** A plain screen to call show(...) from. */
    protected Activity caller() {
        return start(new Intent(RuntimeEnvironment.getApplication(), Activity.class));
    }

    /** The job the stand-in holds under that name (null when none). */
    protected static JsonObject job(String name) {
        return job(name, 0);
    }

    /** The {@code index}-th job of that name. */
    protected static JsonObject job(String name, int index) {
        for (JsonElement job : SERVER.state.getAsJsonArray("jobs")) {
            if (name.equals(job.getAsJsonObject().get("JobName").getAsString()) && index-- == 0) return job.getAsJsonObject();
        }
        return null;
    }

    protected static void removeJob(String name) {
        SERVER.state.getAsJsonArray("jobs").remove(job(name));
    }

    /** A row of a list, laid out first wherever its screen put it. */
    protected static View row(View list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list instanceof ListView ? ((ListView) list).getChildAt(position)
                : ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row of a list. */
    protected static void clickRow(View list, int position) {
        View row = row(list, position);
        if (list instanceof ListView) ((ListView) list).performItemClick(row, position, position);
        else row.performClick();
        waitFor(() -> true);
    }

    /** Taps a view and lets the main looper run (which also re-arms ButterKnife's click guard). */
    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of every view under {@code view}, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Clicks the shown view with that text. */
    protected static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
