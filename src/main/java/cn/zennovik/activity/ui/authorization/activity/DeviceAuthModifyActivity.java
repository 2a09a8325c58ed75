package cn.zennovik.activity.ui.authorization.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.stzp.framework.base.BaseDetailActivity;
import cn.zennovik.activity.data.bean.DeviceAuth;
import cn.zennovik.activity.ui.authorization.fragment.DeviceAuthModifyFragment;

/** Hosts the remark/delete screen of one authorised device. */
public class DeviceAuthModifyActivity extends BaseDetailActivity {

    /** Extra holding the {@link DeviceAuth.DatasBean} (in the request and the remark result). */
    public static final String DEVICE_AUTH = "device_auth";
    /** Result code: the remark was changed. */
    public static final int DEVICE_AUTH_MODIFLY_REMARK = 2;
    /** Result code: the device was removed. */
    public static final int DEVICE_AUTH_DELETE = 3;

    public static void show(Activity activity, DeviceAuth.DatasBean bean, int requestCode) {
        Intent intent = new Intent(activity, DeviceAuthModifyActivity.class);
        intent.putExtra(DEVICE_AUTH, bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("授权设备");
    }

    @Override
    public Fragment getFragment() {
        return DeviceAuthModifyFragment.newInstance(mBundle);
    }
}
