/*
 * Checks the top edit dialog's keyword history, kept as a JSON array under the history key of the
 * DIALOGBOX_TOP preferences. open shows a dialog whose callback records every submitted text in
 * searched. enter types text and presses Enter, and rows counts what the list's adapter holds
 * after filtering.
 */
package com.view.Dialogbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;

/** The keyword box with its saved history. */
@RunWith(RobolectricTestRunner.class)
public class KeywordHistoryDialogTest extends AppTestSupport {
    /**
     * JUnit builds a fresh test instance for each test, so the activity and the searched list are
     * new each time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> searched = new ArrayList<>();

    private Dialogbox_top_edit_new open() {
        Dialogbox_top_edit_new dialog = Dialogbox_top_edit_new.newInstance(activity)
                .setOnCallback(o -> searched.add(o.text)).displayList("history");
        dialog.show();
        return dialog;
    }

    private static void enter(Dialogbox_top_edit_new dialog, String text) {
        EditText et = dialog.findViewById(R.id.et);
        et.setText(text);
        // Enter is sent as a down event and then an up event, a full key press.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static int rows(Dialogbox_top_edit_new dialog) {
        return ((ListView) dialog.findViewById(R.id.lv)).getAdapter().getCount();
    }

    @Test
    public void enterSavesKeywordOnceAndShowsItNextTime() {
        enter(open(), "java");
        assertEquals(List.of("java"), searched);
        assertEquals("[\"java\"]", activity.getSharedPreferences("DIALOGBOX_TOP", Context.MODE_PRIVATE).getString("history", null));

        Dialogbox_top_edit_new again = open();
        assertEquals(1, rows(again));
        enter(again, "java");
        enter(again, "kotlin");
        enter(again, "");
        // The callback fires on every Enter, the empty text included, while the history keeps each
        // keyword once with the newest first: java then kotlin gives ["kotlin","java"], and the
        // empty entry is not stored.
        assertEquals(List.of("java", "java", "kotlin", ""), searched);
        assertEquals("[\"kotlin\",\"java\"]", activity.getSharedPreferences("DIALOGBOX_TOP", Context.MODE_PRIVATE).getString("history", null));
    }

    @Test
    public void typingFiltersAndRowCrossRemovesFromHistory() {
        Dialogbox_top_edit_new dialog = open();
        enter(dialog, "android");
        enter(dialog, "java");
        EditText et = dialog.findViewById(R.id.et);
        et.setText("And");
        // Filtering is case-sensitive: "And" matches nothing, while "and" matches the android
        // entry.
        assertEquals(0, rows(dialog));
        et.setText("and");
        assertEquals(1, rows(dialog));

        ListView lv = dialog.findViewById(R.id.lv);
        // The cross on the only filtered row removes android from the saved history, leaving java
        // alone.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv).performClick();
        et.setText("");
        assertEquals(1, rows(dialog));
        assertEquals("[\"java\"]", activity.getSharedPreferences("DIALOGBOX_TOP", Context.MODE_PRIVATE).getString("history", null));
    }
}
