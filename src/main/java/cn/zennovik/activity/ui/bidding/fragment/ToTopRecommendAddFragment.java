/*
 * Shows a form for promoting a bidding job to the top. The user picks a job from a wheel picker,
 * and the view model is asked for that job category's prices. The observed prices fill five day
 * options, each with a current price and a struck-through higher price. Tapping a day row stores
 * the day count in the view model and checks the matching radio button, and the action button
 * submits through the view model. When the view model posts to its result LiveData, the host
 * activity closes with RESULT_OK.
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
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendJobBean;
import cn.zennovik.activity.ui.bidding.viewmodel.ToTopRecommendViewModel;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.view.AppBlankSpacesView;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;

import com.flyco.roundview.RoundTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The type parameter fixes the type of mViewModel, which every callback below reads or writes as
 * shared state.
 */
public class ToTopRecommendAddFragment extends BaseDetailFragment<ToTopRecommendViewModel> {

    @BindView(R.id.ll_top_recommend_job)
    AppBlankSpacesView mLlTopRecommendJob;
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
    @BindView(R.id.tv_top_recommend_action)
    RoundTextView mTvTopRecommendAction;
    private float mMyBalance;
    private float mToRechargeAmount;

    public static ToTopRecommendAddFragment newInstance(Bundle bundle) {
        ToTopRecommendAddFragment fragment = new ToTopRecommendAddFragment();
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
        // The unchecked cast expects the caller to store an ArrayList of BiddingRecommendJobBean
        // under this key. A missing key leaves mJobList null, and a list of another element type
        // only fails later, when an element is read.
        mViewModel.mJobList = (ArrayList<BiddingRecommendJobBean>) bundle.getSerializable("argument_class_bidding_job_data");
        // getFloat yields 0 when the key is absent.
        mMyBalance = bundle.getFloat("argument_float_bidding_my_balance");
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Observing with the fragment as owner delivers values only while it is at least started,
        // and drops the observer when the fragment is destroyed.
        mViewModel.getTopPriceLiveData().observe(this, new Observer<TopPromotePriceBean>() {
            @Override
            public void onChanged(TopPromotePriceBean topPriceBean) {
                // The group and the button are hidden when a job is picked, and they become
                // visible again only here, once prices for that job have arrived.
                mRgTopData.setVisibility(View.VISIBLE);
                mTvTopRecommendAction.setVisibility(View.VISIBLE);
                // The pattern "0.00" always prints two decimals, so 5 becomes "5.00".
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Multi-day prices are discounted; the undiscounted price is shown struck through
                mTvTopData1Price.setText("￥" + decimalFormat.format(topPriceBean.OneDay));
                mTvTopData3Price.setText("￥" + decimalFormat.format(topPriceBean.ThreeDays));
                // The struck-through figure is the shown price divided by a factor, so 98 / 0.98 =
                // 100 is displayed as "￥100.00". The 7, 15 and 30 day rows repeat this with their
                // own divisors.
                mTvTopData3PriceDiscount.setText("￥" + decimalFormat.format(topPriceBean.ThreeDays / 0.98));
                // OR-ing keeps whatever paint flags the view already had and adds strikethrough,
                // so repeated deliveries only set the same bit again.
                mTvTopData3PriceDiscount.setPaintFlags(mTvTopData3PriceDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvTopData7Price.setText("￥" + decimalFormat.format(topPriceBean.SevenDays));
                mTvTopData7PriceDiscount.setText("￥" + decimalFormat.format(topPriceBean.SevenDays / 0.96));
                mTvTopData7PriceDiscount.setPaintFlags(mTvTopData7PriceDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvTopData15Price.setText("￥" + decimalFormat.format(topPriceBean.FifteenDays));
                mTvTopData15PriceDiscount.setText("￥" + decimalFormat.format(topPriceBean.FifteenDays / 0.92));
                mTvTopData15PriceDiscount.setPaintFlags(mTvTopData15PriceDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvTopData30Price.setText("￥" + decimalFormat.format(topPriceBean.ThirtyDays));
                mTvTopData30PriceDiscount.setText("￥" + decimalFormat.format(topPriceBean.ThirtyDays / 0.9));
                mTvTopData30PriceDiscount.setPaintFlags(mTvTopData30PriceDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });
        mViewModel.getTopResultLiveData().observe(this, new Observer<BiddingRecommendDataBean>() {
            @Override
            public void onChanged(BiddingRecommendDataBean biddingRecommendDataBean) {
                // The reply carries an empty Intent and the received bean is never read, so any
                // value posted to this LiveData closes the screen with RESULT_OK.
                Intent intent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bidding_recommend_top_add_fragment;
    }

    @OnClick({R.id.ll_top_recommend_job, R.id.ll_top_data_1, R.id.ll_top_data_3, R.id.ll_top_data_7,
            R.id.ll_top_data_15, R.id.ll_top_data_30, R.id.tv_top_recommend_action})
    public void onViewClicked(View view) {
        // One handler serves all seven clickable views, and the ids match those wired to it in the
        // binding class.
        switch (view.getId()) {
            case R.id.ll_top_recommend_job:
                // Each tap builds a new picker, filled with the view model's job entries and
                // preselected with its current job.
                AppWheelPickerDialog pickerDialog = new AppWheelPickerDialog(getActivity());
                pickerDialog.setDataInfos(mViewModel.parseJobParams());
                pickerDialog.setDataInfo(mViewModel.getJobParam());
                pickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo data) {
                        // The picker entry id must be a decimal integer string, or parseInt throws
                        // NumberFormatException.
                        BiddingRecommendJobBean recommendJobBean = mViewModel.getSelectedJob(Integer.parseInt(data.getId()));
                        // When no job matches, the recommend params keep the previous job, but the
                        // label update, the hiding and the price request below still run, using
                        // the old category.
                        if (recommendJobBean != null) {
                            mViewModel.mRecommendParams.setJob(recommendJobBean.getJobSn(), recommendJobBean.getJobCategory(), recommendJobBean.getJobName()
                            );
                        }
                        mLlTopRecommendJob.setBlankSpacesValue(data.getName());
                        // INVISIBLE keeps the space of both views in the layout while they wait
                        // for the new prices.
                        mRgTopData.setVisibility(View.INVISIBLE);
                        mTvTopRecommendAction.setVisibility(View.INVISIBLE);
                        // The request uses the category stored just above, and the price observer
                        // then shows the hidden views again.
                        mViewModel.getTopPriceList(mViewModel.mRecommendParams.mJobCategory);
                    }
                });
                pickerDialog.showCustom();
                break;
            case R.id.ll_top_data_1:
                // The day count lives in the view model and is set only by these row taps; the
                // radio check just mirrors it on screen.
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
                // Submission is handed to the view model; if it posts to the result LiveData, the
                // observer in initLifeCycles finishes the activity.
                mViewModel.addModifyTopRecommend();
                break;
        }
    }
}
