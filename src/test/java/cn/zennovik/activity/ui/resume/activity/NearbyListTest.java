/*
 * Checks the nearby job seekers screen end to end. With location permission granted and the
 * location SDK's privacy flag agreed, the screen locates, a Location appears on the first account
 * in SERVER.state and seekers are listed. A job type picked in SelectIntentMultiJobActivity
 * narrows the list, and a row opens the résumé with that seeker's name and résumé number. A second
 * screen opened with the app.location.fail system property set must end in the dialog asking to
 * turn on location. The finally blocks remove the Location, clear the property and reset the
 * privacy flag, since all three outlive the test otherwise.
 */
package cn.zennovik.activity.ui.resume.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.stzp.framework.select.activity.SelectIntentMultiJobActivity;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ViewTestSupport;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;

/** Job seekers nearby, by category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NearbyListTest extends ViewTestSupport {

    /**
     * show() needs a launching Activity, so a bare one is built for it before the started
     * NearbyListActivity is opened by class.
     */
    private NearbyListActivity show() {
        NearbyListActivity.show(Robolectric.buildActivity(Activity.class).setup().get());
        return open(NearbyListActivity.class);
    }

    @Test
    public void nearbySeekersByCategoryOrLocatingFails() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn();
        LocationClient.setAgreePrivacy(true); // as the app's launch does once privacy is agreed
        JsonObject account = SERVER.state.getAsJsonArray("accounts").get(0).getAsJsonObject();
        NearbyListActivity screen = show();
        View root = screen.getWindow().getDecorView();
        try {
            waitFor(() -> withText(root, "张晓明") != null);
            // Locating must have reached the state: the first account now holds a Location, which
            // the finally block removes even if the wait or assertion fails.
            assertTrue(account.has("Location"));
        } finally {
            account.remove("Location");
        }
        click(root.findViewById(R.id.iv_activity_right_btn1));
        Intent pick = nextStarted();
        assertEquals(SelectIntentMultiJobActivity.class.getName(), pick.getComponent().getClassName());
        // Returns job type 1002 as the picker's result; after it 张晓明 is no longer listed while 李丽
        // is.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_TYPE, "1002"));
        waitFor(() -> withText(root, "张晓明") == null);
        row(root, "李丽").performClick();
        ResumeDetailRequestParams params = (ResumeDetailRequestParams) nextStarted().getSerializableExtra(ResumeDetailOneActivity.ARGUMENT_CLASS_RESUME_DETAIL_PARAMS);
        // The row passes the seeker in a ResumeDetailRequestParams extra, which must carry name 李丽
        // and résumé number 5002.
        assertEquals("李丽 5002", params.getJwName() + " " + params.getResSn());

        // With app.location.fail set, a fresh screen must show the dialog about opening location
        // services; the property is cleared in finally together with the privacy flag.
        System.setProperty("app.location.fail", "true");
        try {
            show();
            waitFor(() -> texts(dialog()).contains("打开定位服务来获取周围信息?"));
        } finally {
            System.clearProperty("app.location.fail");
            LocationClient.setAgreePrivacy(false);
        }
    }
}
