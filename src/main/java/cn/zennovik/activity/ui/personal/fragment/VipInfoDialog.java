/*
 * A dialog that, each time setUiBeforShow runs, reads the current account and shows its membership
 * state and package. When the account has a service phone, it also shows that number with a button
 * that dials it. onViewCreated only finds the views and wires the close button, and setUiBeforShow
 * relies on the views it found.
 */
package cn.zennovik.activity.ui.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.AccountInfo;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.widget.tip.dialog.BaseDialog;

/**
 * The member's information (for "正式会员"): membership state, the member package and the service
 * phone. "拨打电话" dials the service phone; "知道了" closes.
 */
public class VipInfoDialog extends BaseDialog<VipInfoDialog> {
    /**
     * Kept for starting the dial intent from the call button.
     */
    private final Activity mActivity;
    private TextView mTvState;
    private TextView mTvPackage;
    private TextView mTvPhone;
    /**
     * Held as a plain View because only its visibility and click listener change.
     */
    private View mTvCall;

    public VipInfoDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        widthScale(0.8f);
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.vip_info_dialog, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        mTvState = view.findViewById(R.id.tv_vip_info_state);
        mTvPackage = view.findViewById(R.id.tv_vip_info_package);
        mTvPhone = view.findViewById(R.id.tv_vip_info_phone);
        mTvCall = view.findViewById(R.id.tv_vip_info_call);
        view.findViewById(R.id.tv_vip_info_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        final AccountInfo info = AppAccountHelper.getAccountInfo();
        // A missing account or a null field leaves just the label, for example "会员状态：".
        mTvState.setText("会员状态：" + (info == null ? "" : nonNull(info.getVipInfo())));
        mTvPackage.setText("会员套餐：" + (info == null ? "" : nonNull(info.getShowMgtSN())));
        final String phone = info == null ? null : info.getServicePhone();
        // No phone hides both the number line and the call button, so the button can never dial an
        // empty number.
        if (AppTextHelper.isEmpty(phone)) {
            mTvPhone.setVisibility(View.GONE);
            mTvCall.setVisibility(View.GONE);
        } else {
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText("客服电话：" + phone);
            mTvCall.setVisibility(View.VISIBLE);
            // Set again on each run, so the listener dials the phone read this time and not one
            // from an earlier showing.
            mTvCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, so no call permission is needed.
                    mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            });
        }
    }

    /**
     * Turns null into an empty string, so a label is never followed by the text null.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
