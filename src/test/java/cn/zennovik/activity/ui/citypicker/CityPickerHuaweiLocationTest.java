/*
 * Checks that on a device whose brand is HUAWEI the picker names the position through the stub
 * server's /geocoder route. With the route's handler removed the label shows the retry text. With
 * it restored, tapping the label retries and yields a city starting with 昆明. SERVER is shared, so
 * finally restores the saved handler whatever happens.
 */
package cn.zennovik.activity.ui.citypicker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.splash.SplashActivity;
import cn.zennovik.activity.ui.tim.ImTestSupport;
import stubserver.StubServer;

/** A Huawei device's position is named by the geocoder; a geocoder failure is reported. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerHuaweiLocationTest extends ImTestSupport {

    @Test
    public void huaweiGeocoderFailureOffersRetry() {
        ShadowBuild.setBrand("HUAWEI");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StubServer.Handler geocoder = SERVER.handler("/geocoder");
        // A null handler makes the geocoder request fail, as the wait for the retry text below
        // shows.
        SERVER.on("/geocoder", null);
        try {
            start(new Intent(app, SplashActivity.class));
            // next() is the intent splash started, the picker here, which start() builds.
            TextView city = start(next()).get().findViewById(R.id.tv_location_city);
            waitFor(() -> "定位失败，点击重试".contentEquals(city.getText()));
            // The handler is restored before the tap so the retry succeeds.
            SERVER.on("/geocoder", geocoder);
            city.performClick();
            waitFor(() -> city.getText().toString().startsWith("昆明"));
        } finally {
            SERVER.on("/geocoder", geocoder);
        }
    }
}
