package cn.stzp.framework.widget.permission2;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import cn.stzp.framework.utils.AppToastHelper;

/**
 * The app's permission interceptor: asks as usual; on a refusal it passes the refusal on and
 * tells the user ("授权失败，请正确授予权限", or for a permanent refusal where to grant it by hand).
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    public PermissionInterceptor() {
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                        boolean never, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
        if (never) {
            AppToastHelper.error("权限已被永久拒绝，请在系统设置中手动授予");
        } else {
            AppToastHelper.error("授权失败，请正确授予权限");
        }
    }
}
