/*
 * Shows a success page after a device is authorized. It tells the user they can now log in from
 * this device and gives the settings path where authorizations are managed. Its single button
 * opens the authorized-device list and closes this page. show() is the entry point, and the
 * overridden hooks supply the status bar style, the layout, the top padding and the message text.
 */
package cn.zennovik.activity.ui.authorization.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.base.BaseTitleActivity;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.utils.UIHelper;

public class DeviceAuthSucessActivity extends BaseTitleActivity {

    @BindView(R.id.page)
    ConstraintLayout mPage;
    @BindView(R.id.tv_auth_device)
    TextView        mTvAuthDevice;

    public static void show(Context context) {
        context.startActivity(new Intent(context, DeviceAuthSucessActivity.class));
    }

    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }

    @Override
    protected void initTitle() {
        // The top of the page is padded by the status bar height so its content starts below the
        // status bar and not under it.
        mPage.setPadding(0, UIHelper.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_auth_success;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Html.fromHtml renders the font tag so the menu path appears in colour. The first %s
        // takes the app flavor name string and the second takes the settings path text.
        mTvAuthDevice.setText(Html.fromHtml(String.format("您现在可以通过本设备登录%s继续操作,也可以通过 “<font color='#096BF3'>[ %s ]</font>” 管理你的授权信息", getString(R.string.app_flavor_name), "我 - 设置 - 授权设备管理")));
    }

    @OnClick(R.id.btn_forward_device_auth_list)
    public void onViewClicked() {
        DeviceAuthListActivity.show(this);
        // Finishing here removes the success page from the back stack, so pressing back from the
        // device list does not return to it.
        finish();
    }
}
