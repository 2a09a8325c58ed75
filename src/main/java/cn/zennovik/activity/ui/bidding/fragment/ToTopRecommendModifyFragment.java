/*
 * Shows a screen for choosing how many days a job stays pinned at the top, and for submitting that
 * choice. The arguments supply the job and a balance. The job is passed to the view model, which
 * is then asked for a price list by job category. The day choices and the submit button stay
 * hidden until the price observer fills each row and reveals them. Tapping a row records the day
 * count on the view model, the submit button asks the view model to add or modify, and any
 * emission on the result LiveData finishes the host activity with RESULT_OK.
 */
package cn.zennovik.activity.ui.bidding.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.TopPromotePriceBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.viewmodel.ToTopRecommendViewModel;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.view.AppBlankSpacesView;

import com.flyco.roundview.RoundTextView;

import java.text.DecimalFormat;

/**
 * 置顶推荐模块
 */
public class ToTopRecommendModifyFragment extends BaseDetailFragment<ToTopRecommendViewModel> {

    /**
     * The generated _ViewBinding class fills these fields. Each day option has a price label and a
     * radio button, and every option except one day also has a struck-through comparison label.
     */
    @BindView(R.id.tv_top_data_1_price)
    TextView mTvTopData1Price;
    @BindView(R.id.rb_1_day)
    RadioButton mRb1Day;
    @BindView(R.id.tv_top_data_3_price)
    TextView mTvTopData3Price;
    @BindView(R.id.tv_top_data_3_price_discount)
    TextView mTvTopData3PriceDiscount;
    @BindView(R.id.rb_3_day)
    RadioButton mRb3Day;
    @BindView(R.id.tv_top_data_7_price)
    TextView mTvTopData7Price;
    @BindView(R.id.tv_top_data_7_price_discount)
    TextView mTvTopData7PriceDiscount;
    @BindView(R.id.rb_7_day)
    RadioButton mRb7Day;
    @BindView(R.id.tv_top_data_15_price)
    TextView mTvTopData15Price;
    @BindView(R.id.tv_top_data_15_price_discount)
    TextView mTvTopData15PriceDiscount;
    @BindView(R.id.rb_15_day)
    RadioButton mRb15Day;
    @BindView(R.id.tv_top_data_30_price)
    TextView mTvTopData30Price;
    @BindView(R.id.tv_top_data_30_price_discount)
    TextView mTvTopData30PriceDiscount;
    @BindView(R.id.rb_30_day)
    RadioButton mRb30Day;
    @BindView(R.id.rg_top_data)
    RadioGroup mRgTopData;
    @BindView(R.id.ll_top_recommend_job)
    AppBlankSpacesView mLlTopRecommendJob;
    @BindView(R.id.tv_top_recommend_action)
    RoundTextView mTvTopRecommendAction;

    private float mToRechargeAmount;
    /**
     * Bundle.getFloat returns 0 when the balance key is absent.
     */
    private float mMyBalance;
    /**
     * Job data read from the arguments. When it is null, initArguments stops before any view model
     * call.
     */
    private BiddingRecommendDataBean mRecommendData;


    /**
     * The caller supplies the bundle that initArguments reads, using the keys
     * argument_class_bidding_data and argument_float_bidding_my_balance.
     */
    public static ToTopRecommendModifyFragment newInstance(Bundle bundle) {
        ToTopRecommendModifyFragment fragment = new ToTopRecommendModifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();

    }


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A missing key yields null. A key holding another Serializable type makes the cast throw
        // ClassCastException.
        mRecommendData = (BiddingRecommendDataBean) bundle.getSerializable("argument_class_bidding_data");
        mMyBalance = bundle.getFloat("argument_float_bidding_my_balance");

        // Without job data, no job is set on the view model and no price request is made, so the
        // price rows are never filled.
        if (mRecommendData == null) {
            return;
        }

        // The job number, category and name go into the view model's params. The category is read
        // back from there for the price request below.
        mViewModel.mRecommendParams.setJob(mRecommendData.getJobSN(),mRecommendData.getJobCategory(),mRecommendData.getJobName());

        mLlTopRecommendJob.setBlankSpacesValue(mRecommendData.getJobName());

        // INVISIBLE keeps the layout space but blocks picking a day or submitting before prices
        // load. The price observer makes both visible again.
        mRgTopData.setVisibility(View.INVISIBLE);
        mTvTopRecommendAction.setVisibility(View.INVISIBLE);

        // Starts the fetch whose result arrives through getTopPriceLiveData, which initLifeCycles
        // observes.
        mViewModel.getTopPriceList(mViewModel.mRecommendParams.mJobCategory);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // The fragment is the lifecycle owner, so LiveData delivers updates only while the
        // fragment is active and drops the observer when the fragment is destroyed.
        mViewModel.getTopPriceLiveData().observe(this, new Observer<TopPromotePriceBean>() {
            @Override
            public void onChanged(TopPromotePriceBean result) {

                mRgTopData.setVisibility(View.VISIBLE);
                mTvTopRecommendAction.setVisibility(View.VISIBLE);

                // The pattern always gives exactly two decimals: 29.4 becomes 29.40 and 5 becomes
                // 5.00.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                mTvTopData1Price.setText("￥" + decimalFormat.format(result.OneDay));

                mTvTopData3Price.setText("￥" + decimalFormat.format(result.ThreeDays));
                // The struck-through amount is the price divided by that option's rate, so it is
                // always larger than the price. For example, ThreeDays 29.40 / 0.98 gives 30.00.
                // The rates are 0.98, 0.96, 0.92 and 0.90 for 3, 7, 15 and 30 days.
                mTvTopData3PriceDiscount.setText("￥" + decimalFormat.format(result.ThreeDays.floatValue() / 0.98));
                mTvTopData3PriceDiscount.setPaintFlags(mTvTopData7PriceDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                mTvTopData7Price.setText("￥" + decimalFormat.format(result.SevenDays));
                // For example, SevenDays 96 / 0.96 shows as 100.00.
                mTvTopData7PriceDiscount.setText("￥" + decimalFormat.format(result.SevenDays.floatValue() / 0.96));
                mTvTopData7PriceDiscount.setPaintFlags(mTvTopData7PriceDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                mTvTopData15Price.setText("￥" + decimalFormat.format(result.FifteenDays));
                mTvTopData15PriceDiscount.setText("￥" + decimalFormat.format(result.FifteenDays.floatValue() / 0.92));
                mTvTopData15PriceDiscount.setPaintFlags(mTvTopData7PriceDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                mTvTopData30Price.setText("￥" + decimalFormat.format(result.ThirtyDays));
                // For example, ThirtyDays 90 / 0.90 shows as 100.00.
                mTvTopData30PriceDiscount.setText("￥" + decimalFormat.format(result.ThirtyDays.floatValue() / 0.90));
                mTvTopData30PriceDiscount.setPaintFlags(mTvTopData7PriceDiscount.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });
        mViewModel.getTopResultLiveData().observe(this, new Observer<BiddingRecommendDataBean>() {
            @Override
            public void onChanged(BiddingRecommendDataBean result) {
                // Any emitted value ends the screen, whatever its content. The intent carries no
                // extras, so the caller learns only RESULT_OK.
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain every id that the binding class looks up, or binding throws.
        return R.layout.bidding_recommend_top_modify_fragment;
    }

    /**
     * One handler serves the five day rows and the submit button, dispatched by view id.
     */
    @OnClick({R.id.ll_top_data_1, R.id.ll_top_data_3, R.id.ll_top_data_7, R.id.ll_top_data_15, R.id.ll_top_data_30, R.id.tv_top_recommend_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_top_data_1:
                // The day count is stored on the view model for the later submit. Checking through
                // the RadioGroup unchecks the previous button, so only one option appears
                // selected.
                mViewModel.days = 1;
                mRgTopData.check(R.id.rb_1_day);
                break;
            case R.id.ll_top_data_3:
                mViewModel.days = 3;
                mRgTopData.check(R.id.rb_3_day);
                break;
            case R.id.ll_top_data_7:
                mViewModel.days = 7;
                mRgTopData.check(R.id.rb_7_day);
                break;
            case R.id.ll_top_data_15:
                mViewModel.days = 15;
                mRgTopData.check(R.id.rb_15_day);
                break;
            case R.id.ll_top_data_30:
                mViewModel.days = 30;
                mRgTopData.check(R.id.rb_30_day);
                break;
            case R.id.tv_top_recommend_action:
                // Submits with whatever days value the view model holds at that moment. No
                // selection check happens here.
                mViewModel.addModifyTopRecommend();
                break;
        }
    }
}
