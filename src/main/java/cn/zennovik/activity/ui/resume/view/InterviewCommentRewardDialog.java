/*
 * Dialog that shows a reward amount with one decimal place. It notifies an optional listener
 * whenever it is dismissed, whether by its button or by another call to dismiss.
 */
package cn.zennovik.activity.ui.resume.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.stzp.framework.widget.tip.dialog.BaseDialog;

import java.text.DecimalFormat;

public class InterviewCommentRewardDialog extends BaseDialog<InterviewCommentRewardDialog> {
    @BindView(R.id.tv_cmm_reward_amount)
    TextView mTvCmmRewardAmount;
    /**
     * Defaults to 0.0, shown as "0.0", if setData is never called.
     */
    private double price;
    RewardDialogListener mListener;

    public InterviewCommentRewardDialog(Context context) {
        super(context);
    }

    /**
     * @param price 提成金额
     */
    public void setData(double price) {
        this.price = price;
    }

    @Override
    public View onCreateView() {

        return View.inflate(mContext, R.layout.interview_cmm_reward_dialog, null);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        ButterKnife.bind(this, root);

    }

    @Override
    public void setUiBeforShow() {
        // The "0.0" pattern always keeps one decimal: 5 becomes "5.0" and 12.34 becomes "12.3".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        mTvCmmRewardAmount.setText(decimalFormat.format(price));

    }


    @OnClick(R.id.btn_reward_know)
    public void onViewClicked() {
        // Goes through the overridden dismiss so that the listener fires.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mListener != null) {
            mListener.onClose();
        }
    }

    public void setListener(RewardDialogListener listener) {
        mListener = listener;
    }

    public interface RewardDialogListener {
        public void onClose();
    }
}
