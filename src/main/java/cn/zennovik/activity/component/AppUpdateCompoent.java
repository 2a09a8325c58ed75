/*
 * Asks the server whether a newer app version exists and, if so, shows an update dialog whose
 * update button opens the download address with ACTION_VIEW. start sends the request, and the
 * callback compares version codes and calls showUpdate. showUpdate builds either a forced
 * single-button dialog or a two-button one. mChecking and the shown dialog keep checks from
 * overlapping. onDestroy, run on the ON_DESTROY of a lifecycle it observes, cancels the request
 * and closes the dialog.
 */
package cn.zennovik.activity.component;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;
import cn.stzp.framework.widget.update.AppUpdateInfo;
import cn.zennovik.activity.data.UrlHelper;
import okhttp3.Call;

/** The update check (CHECKUPDATE). */
public class AppUpdateCompoent implements LifecycleObserver {
    private final FragmentActivity mActivity;
    private AppBaseConfirmDialog mDialog;
    /**
     * True from sending the request until either callback runs.
     */
    private boolean mChecking;

    public AppUpdateCompoent(FragmentActivity activity) {
        mActivity = activity;
    }

    /** Checks for a new version. */
    public void start(final boolean isAuto) {
        // A call while a request is pending or the dialog is open does nothing. With isAuto true,
        // nothing is shown when there is no update or the request fails.
        if (mChecking || (mDialog != null && mDialog.isShowing())) {
            return;
        }
        mChecking = true;
        // tag(this) lets onDestroy cancel this request by its tag.
        OkHttpUtils.get().url(UrlHelper.CHECKUPDATE)
                .addParams("device", "1")
                .tag(this)
                .build().execute(new AppJsonCallback<AppResponse<AppUpdateInfo>>() {
            @Override
            public void onResponse(AppResponse<AppUpdateInfo> response, int id) {
                // Reset before any early return so a later start can run again.
                mChecking = false;
                if (mActivity.isFinishing() || response == null || !response.isSuccessCode()) {
                    return;
                }
                AppUpdateInfo info = response.getData();
                // The server version is rounded before comparing it with the installed version
                // code. Installed 12 and server 13 shows the dialog; 13 and 13 does not.
                if (info != null && AppSystemHelper.getVersionCode(mActivity) < Math.round(info.getVersion())) {
                    showUpdate(info);
                } else if (!isAuto) {
                    AppToastHelper.show("已是最新版本");
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mChecking = false;
                if (!isAuto) {
                    AppToastHelper.error("检查更新失败，请检查网络");
                }
            }
        });
    }

    private void showUpdate(final AppUpdateInfo info) {
        String title = "发现新版本" + (AppTextHelper.isEmpty(info.getVersionName()) ? "" : " " + info.getVersionName());
        mDialog = new AppBaseConfirmDialog(mActivity)
                .title(title)
                .content(AppTextHelper.isEmpty(info.getContent()) ? "新版本已发布，是否立即更新？" : info.getContent());
        OnBtnClickL update = new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // A forced update leaves the dialog open after the tap, and it cannot be
                // cancelled.
                if (!info.isForce()) {
                    mDialog.dismiss();
                }
                download(info);
            }
        };
        if (info.isForce()) {
            mDialog.btnNum(1).btnText("立即更新");
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnBtnClickL(update);
        } else {
            mDialog.btnText("以后再说", "立即更新");
            mDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    mDialog.dismiss();
                }
            }, update);
        }
        mDialog.show();
    }

    /** Hands the download address to the browser / download manager of the device. */
    private void download(AppUpdateInfo info) {
        if (AppTextHelper.isEmpty(info.getDownloadUrl())) {
            AppToastHelper.error("下载地址无效，请前往应用市场更新");
            return;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
        } catch (RuntimeException e) {
            AppToastHelper.error("无法打开下载地址，请前往应用市场更新");
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
