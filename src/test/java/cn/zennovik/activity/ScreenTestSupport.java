package cn.zennovik.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Steps of the form tests: screens started from intents, their results, dialogs and wheels. */
public abstract class ScreenTestSupport extends AppTestSupport {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        waitFor(() -> true);
        return c.get();
    }

    /** Signs in and opens the screen an opener's show(...) starts. */
    protected Activity form(Consumer<Activity> show) throws Exception {
        signIn();
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        show.accept(opener);
        return open(shadowOf(opener).getNextStartedActivity());
    }

    /** Opens the screen {@code from} started last, lets the user act on it and hands its result back. */
    protected Activity through(Activity from, Consumer<Activity> user) throws Exception {
        Intent request = shadowOf(from).getNextStartedActivity();
        Activity screen = open(request);
        user.accept(screen);
        waitFor(() -> true);
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
        return screen;
    }

    /** Types a value into the one-field editor and saves it. */
    protected void type(Activity from, String value) throws Exception {
        through(from, s -> {
            ((EditText) s.findViewById(R.id.et_blank_spaces_value)).setText(value);
            s.findViewById(R.id.tv_right_title).performClick();
        });
    }

    /** Taps rows of a list screen (and its confirm when it has one). */
    protected void pick(Activity from, int... rows) throws Exception {
        through(from, s -> {
            ListView lv = s.findViewById(R.id.lv_areade_pick);
            waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > rows[rows.length - 1]);
            for (int r : rows) lv.performItemClick(null, r, r);
            if (s.findViewById(R.id.tv_areade_pick_confirm).isShown()) s.findViewById(R.id.tv_areade_pick_confirm).performClick();
        });
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Taps the first row of each column of a column picker until it answers. */
    protected void columns(Activity from) throws Exception {
        through(from, s -> {
            for (int column : new int[]{R.id.lv_select_column1, R.id.lv_select_column2, R.id.lv_select_column3}) {
                ListView lv = s.findViewById(column);
                if (lv.isShown()) lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
            }
        });
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps a text of the latest dialog, once it shows. */
    protected static void tap(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && click(dialog(), text));
    }

    /** Turns the wheel of the latest picker to a row and confirms. */
    protected static void wheel(int row) {
        find(dialog(), NumberPicker.class).setValue(row);
        tap("确定");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
