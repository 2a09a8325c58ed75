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

import com.google.gson.JsonObject;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Steps of the form tests: screens started from intents, their results, dialogs and wheels. */
public abstract class ScreenTestSupport extends AppTestSupport {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens and drops the account's bidding, ad and refresh state (made again from the seed). */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        SERVER.state.getAsJsonObject("accountStates").remove("10001");
    }

    protected static JsonObject mine() {
        return SERVER.state.getAsJsonObject("accountStates").getAsJsonObject("10001");
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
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
    protected void through(Activity from, Consumer<Activity> user) throws Exception {
        Intent request = shadowOf(from).getNextStartedActivity();
        Activity screen = open(request);
        user.accept(screen);
        waitFor(() -> true);
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
    }

    /** Types into the one-field editor {@code id} of {@code from} opens, and saves. */
    protected void type(Activity from, int id, String value) throws Exception {
        click(from, id);
        through(from, s -> {
            ((EditText) s.findViewById(R.id.et_blank_spaces_value)).setText(value);
            s.findViewById(R.id.tv_right_title).performClick();
        });
    }

    /** Taps a row of the list screen {@code id} of {@code from} opens (and its confirm when it has one). */
    protected void pick(Activity from, int id, int row) throws Exception {
        click(from, id);
        through(from, s -> {
            ListView lv = s.findViewById(R.id.lv_pick);
            waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > row);
            lv.performItemClick(null, row, row);
            if (s.findViewById(R.id.tv_pick_confirm).isShown()) s.findViewById(R.id.tv_pick_confirm).performClick();
        });
    }

    /** Taps the first row of each column of the column picker {@code id} of {@code from} opens. */
    protected void columns(Activity from, int id) throws Exception {
        click(from, id);
        through(from, s -> {
            for (int column : new int[]{R.id.lv_select_column1, R.id.lv_select_column2, R.id.lv_select_column3}) {
                ListView lv = s.findViewById(column);
                if (lv.isShown()) lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
            }
        });
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps a text of the latest dialog, once it shows. */
    protected static void tap(String text) {
        Predicate<View> shown = v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText());
        waitFor(() -> {
            View v = ShadowDialog.getLatestDialog() == null ? null : find(dialog(), shown);
            return v != null && v.performClick();
        });
    }

    /** The first wheel of the latest picker. */
    protected static NumberPicker picker() {
        return (NumberPicker) find(dialog(), NumberPicker.class::isInstance);
    }

    protected static void wheel(int row) {
        picker().setValue(row);
        tap("确定");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown texts under a view, each followed by "|". */
    protected static String text(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }
}
