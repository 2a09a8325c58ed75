package cn.zennovik.activity.ui.citypicker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import cn.zennovik.activity.AppTestSupport;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.citypicker.activity.CityPickerActivity;
import cn.zennovik.activity.ui.splash.SplashActivity;
import stubserver.StubServer;

/** Job J32: a Huawei device's position is named by the geocoder; a geocoder failure is reported. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerHuaweiLocationTest extends AppTestSupport {

    @Test
    public void huaweiGeocoderFailureOffersRetryAndTheRetryNamesThePosition() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowBuild.setBrand("HUAWEI");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StubServer.Handler geocoder = SERVER.handler("/geocoder");
        SERVER.on("/geocoder", null);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<CityPickerActivity> picker = Robolectric.buildActivity(CityPickerActivity.class, intent).setup();
        try {
            TextView city = picker.get().findViewById(R.id.tv_location_city);
            waitFor(() -> "定位失败，点击重试".contentEquals(city.getText()));
            SERVER.on("/geocoder", geocoder);
            city.performClick();
            waitFor(() -> city.getText().toString().startsWith("昆明"));
        } finally {
            SERVER.on("/geocoder", geocoder);
            picker.destroy();
            splash.destroy();
        }
    }
}
