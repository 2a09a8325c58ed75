/*
 * Robolectric tests of the first-run flow, where launching the splash screen without a saved city
 * starts the city picker. launch() builds the splash screen and returns the intent it started.
 * openPicker() grants location permissions, calls launch(), checks that intent targets the picker,
 * builds the picker from it and waits for the site list to load. The tests then search, pick or
 * hit a location failure. They check the saved choice through AppConfig and the started intents
 * through the application's shadow.
 */
package cn.zennovik.activity.ui.citypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.citypicker.activity.CityPickerActivity;
import cn.zennovik.activity.ui.main.MainActivity;
import cn.zennovik.activity.ui.splash.SplashActivity;

/** Picking a city on the first run, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerFirstRunTest extends AppTestSupport {
    /**
     * The application whose shadow records every activity start and holds granted permissions;
     * launch() and the assertions read started intents from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call yields a different start; here it is whatever splash chose to open.
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity openPicker() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = launch();
        assertEquals(CityPickerActivity.class.getName(), intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(CityPickerActivity.class, intent).setup().get();
        RecyclerView sites = picker.findViewById(R.id.rv_list);
        // setup() returns before the site list has loaded, so this waits for more than one item;
        // otherwise a search could run against an empty list.
        waitFor(() -> sites.getAdapter().getItemCount() > 1);
        return picker;
    }

    @Test
    public void firstPickIsSavedAndOpensMainThenLaterLaunchesGoStraightToMain() {
        Activity picker = openPicker();
        ((EditText) picker.findViewById(R.id.et_search_city)).setText("大");
        // Runs the main looper once so the search filter's result is posted before the result list
        // is checked.
        waitFor(() -> true);
        ListView results = picker.findViewById(R.id.listview_search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        // Searching "大" must give exactly one match, and the click below picks it as item 0.
        assertEquals(1, results.getAdapter().getCount());

        // performItemClick goes through the list's item-click listener, as a real tap would, with
        // position 0 and id 0.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        assertEquals("大理", AppConfig.getSelectCityName());
        assertTrue(AppConfig.getHasSelectCityState());
        assertTrue(picker.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second launch skips the picker because the pick above was saved in AppConfig.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void locationFailureOffersRetryAndLocationSettings() {
        // The property makes the location lookup fail; finally clears it so later tests locate
        // normally.
        System.setProperty("app.location.fail", "true");
        try {
            Activity picker = openPicker();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals("定位失败，点击重试", ((TextView) picker.findViewById(R.id.tv_location_city)).getText().toString());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Drops earlier starts, such as splash's start of the picker, so the next read returns
            // only what the dialog button started.
            shadowOf(app).clearNextStartedActivities();
            clickText(dialog.getWindow().getDecorView(), "开启定位");
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        } finally {
            System.clearProperty("app.location.fail");
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; it clicks that
     * view and returns performClick's result. If that click reports false, the parent loop keeps
     * searching later siblings, and it returns false when nothing matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void searchWithoutMatchShowsEmptyViewAndEmptyTextHidesResults() {
        Activity picker = openPicker();
        EditText search = picker.findViewById(R.id.et_search_city);
        search.setText("无此城");
        waitFor(() -> true);
        // A search with no match shows the empty view.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_view).getVisibility());
        // No looper run follows, so clearing the text must hide both views right away.
        search.setText("");
        assertEquals(View.GONE, picker.findViewById(R.id.listview_search_result).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.empty_view).getVisibility());
        // Typing in the search alone saves no city.
        assertEquals("", AppConfig.getSelectCityName());
    }
}
