package cn.zennovik.activity.ui.personal.dialog;

import android.app.Activity;
import android.view.View;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.personal.activity.EntCouponListActivity;
import cn.stzp.framework.widget.tip.dialog.BaseDialog;

/**
 * Shown once to a newly registered member: the welcome coupons have been put into the account.
 * "立即查看" opens the coupon list; the close icon just closes.
 */
public class RegisterCouponDialog extends BaseDialog<RegisterCouponDialog> {
    private final Activity mActivity;

    public RegisterCouponDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        widthScale(0.8f);
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.register_coupon_dialog, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        view.findViewById(R.id.tv_register_coupon_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EntCouponListActivity.show(mActivity);
            }
        });
        view.findViewById(R.id.iv_register_coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setUiBeforShow() {
    }
}
