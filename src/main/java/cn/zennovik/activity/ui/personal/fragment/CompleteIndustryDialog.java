/*
 * A dialog built from complete_industry_dialog with a width scale of 0.8. Both of its buttons
 * dismiss it, and the action button then opens the company information editor from the activity
 * the dialog was created with.
 */
package cn.zennovik.activity.ui.personal.fragment;

import android.app.Activity;
import android.view.View;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.entInfo.activity.CompanyInfoEditActivity;
import cn.stzp.framework.widget.tip.dialog.BaseDialog;

/**
 * Asks a company without an industry to complete its company information: "去完善" opens the
 * company information editor, "以后再说" closes.
 */
public class CompleteIndustryDialog extends BaseDialog<CompleteIndustryDialog> {
    /**
     * Kept because CompanyInfoEditActivity.show is given this Activity when the action button is
     * pressed.
     */
    private final Activity mActivity;

    public CompleteIndustryDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        widthScale(0.8f);
    }

    @Override
    public View onCreateView() {
        return View.inflate(mContext, R.layout.complete_industry_dialog, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        view.findViewById(R.id.tv_complete_industry_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog is not left showing behind the editor when the
                // user comes back.
                dismiss();
                CompanyInfoEditActivity.show(mActivity);
            }
        });
        view.findViewById(R.id.tv_complete_industry_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Nothing to refresh: the layout's texts and listeners are fixed once in onViewCreated.
     */
    @Override
    public void setUiBeforShow() {
    }
}
