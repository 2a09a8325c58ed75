/*
 * Centered XPopup prompt built from app_upload_logo_tip_dialog: its action view dismisses the
 * popup and opens UploadEntLogoActivity, its cancel view only dismisses.
 */
package cn.zennovik.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

import cn.zennovik.activity.R;

/**
 * Pop-up telling a company without a logo to upload one: "去上传" opens the logo upload screen,
 * "以后再说" closes.
 */
public class AppUploadLogoTipDialog extends CenterPopupView {

    public AppUploadLogoTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.app_upload_logo_tip_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_upload_logo_tip_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The upload screen opens only if an Activity can be found behind the popup's
                // context; otherwise the tap just dismisses.
                Activity activity = activityOf(getContext());
                if (activity != null) {
                    UploadEntLogoActivity.show(activity);
                }
            }
        });
        findViewById(R.id.tv_upload_logo_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Walks the ContextWrapper chain until it meets an Activity, since the popup's context may
     * wrap one, e.g. in a theme wrapper; reaching a context that is not a wrapper ends the walk
     * with null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
