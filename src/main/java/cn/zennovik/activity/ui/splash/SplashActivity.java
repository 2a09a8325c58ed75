package cn.zennovik.activity.ui.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.LocationClient;

import cn.stzp.framework.utils.BrandUtil;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.ui.citypicker.activity.CityPickerActivity;
import cn.zennovik.activity.ui.main.MainActivity;

/**
 * The launcher: on the first run the user picks a city first (the city picker's first pick opens
 * the main screen); afterwards the main screen opens directly.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location SDK needs the privacy consent before the city picker locates the device.
        if (!BrandUtil.isBrandHuawei()) {
            LocationClient.setAgreePrivacy(AppConfig.getPrivacyAgree());
        }
        if (AppConfig.getHasSelectCityState()) {
            MainActivity.show(this);
        } else {
            CityPickerActivity.show(this, true);
        }
        finish();
    }
}
