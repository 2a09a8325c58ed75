/*
 * A test base that drives screens through Robolectric. next pulls the intent the code under test
 * started and checks its target, build wraps that intent in an ActivityController recorded for
 * cleanup, and open chains both and runs setup. The static helpers read the latest toast and
 * dialog, and walk a view tree to collect or tap texts.
 */
package cn.zennovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Starts the screens the app asked for, reads and taps their texts, destroys them after the test. */
public abstract class ActivityTestSupport extends AppTestSupport {
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller from build, so destroyScreens can destroy them after each test in the
     * order they were built.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : built) c.destroy();
    }

    /** The next started intent, which must start {@code type}. */
    protected Intent next(Class<?> type) {
        // Takes the oldest recorded started intent off the queue, so each call moves on to the
        // next one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        built.add(c);
        return c;
    }

    protected <T extends Activity> T open(Class<T> type) {
        // setup runs the activity through create, start and resume so its views exist.
        return build(type, next(type)).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String texts(View view) {
        // Works depth-first: each TextView, buttons included, adds its text and a newline, then
        // its children follow; hidden views are included. Example: a group holding texts A and B
        // gives "A\nB\n".
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the shown view whose text is exactly this. */
    protected static void click(View root, String text) {
        assertTrue(text, tap(root, text));
    }

    private static boolean tap(View view, String text) {
        // Matches only a shown TextView with exactly this text and returns its performClick
        // result. A match without a listener therefore counts as not tapped, and the parent's loop
        // goes on to later siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
