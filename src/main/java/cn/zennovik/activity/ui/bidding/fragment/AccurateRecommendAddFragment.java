/*
 * Screen for creating a recommendation entry. The user picks a job, a city, a per-click bid and a
 * daily budget, and each choice is stored on the view model's mRecommendParams before confirming
 * submits them. The job comes from a wheel picker; the city, bid and budget come from other
 * activities, and their results return through onActivityResult. When the daily budget exceeds the
 * locally tracked balance, a recharge row appears. Tapping it fetches preset amounts, then a
 * payment-method sheet starts the payment, and a successful payment adds the chosen amount to the
 * balance and re-checks the row. A successful submit hands the created data back to the calling
 * activity and closes it.
 */
package cn.zennovik.activity.ui.bidding.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.data.event.EventWXPay;
import cn.zennovik.activity.ui.bidding.PromoteActivity;
import cn.zennovik.activity.ui.bidding.SelectCityActivity2;
import cn.zennovik.activity.ui.bidding.bean.BiddingRechargeBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendJobBean;
import cn.zennovik.activity.ui.bidding.viewmodel.AccurateRecommendViewModel;
import cn.zennovik.activity.util.aliplay.AliPayChargeUtil;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.utils.AppNumberHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.AppBlankSpacesView;
import cn.stzp.framework.view.AppBottomSheetDialog;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccurateRecommendAddFragment extends BaseViewModelFragment<AccurateRecommendViewModel> {

    /**
     * Request codes for the bid, daily budget and city screens; onActivityResult switches on them,
     * so each must stay distinct.
     */
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CLICK = 0x65;
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_DAY = 0x66;
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CITY = 0x67;
    @BindView(R.id.ll_accurate_recommend_job)
    AppBlankSpacesView mViewAccurateRecommendJob;
    @BindView(R.id.ll_accurate_recommend_city)
    AppBlankSpacesView mViewAccurateRecommendCity;
    @BindView(R.id.ll_accurate_recommend_price)
    AppBlankSpacesView mViewAccurateRecommendPrice;
    @BindView(R.id.ll_accurate_recommend_price_day)
    AppBlankSpacesView mViewAccurateRecommendPriceDay;
    @BindView(R.id.ll_accurate_recommend_add_money)
    LinearLayout mLlAccurateRecommendAddMoney;
    /**
     * Balance known to this screen: read from the arguments, then raised locally by each
     * successful payment, and compared with mDailyBudget to show or hide the recharge row.
     */
    private float mMyBalance;
    /**
     * Amount picked in showPayDialog, kept so the payment callbacks know how much to add to
     * mMyBalance.
     */
    private float mToRechargeAmount;

    /**
     * The bundle should carry the job list and balance keys read in initArguments.
     */
    public static AccurateRecommendAddFragment newInstance(Bundle bundle) {
        AccurateRecommendAddFragment fragment = new AccurateRecommendAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        //精准推荐添加
        mViewModel.getRecommendResultLiveData().observe(this, new Observer<BiddingRecommendDataBean>() {
            @Override
            public void onChanged(BiddingRecommendDataBean data) {
                AppToastHelper.show("推广成功");
                Intent mIntent = new Intent();
                mIntent.putExtra("argument_class_bidding_data", data);
                getActivity().setResult(Activity.RESULT_OK, mIntent);
                getActivity().finish();
            }
        });
        //充值
        mViewModel.getRechargeLiveData().observe(this, new Observer<List<BiddingRechargeBean>>() {
            @Override
            public void onChanged(List<BiddingRechargeBean> biddingRechargeBeans) {
                if (biddingRechargeBeans == null || biddingRechargeBeans.size() == 0) {
                    showPayInputDialog();
                    return;
                }
                //显示充值
                new AppBottomSheetDialog.Builder().single().title("请选择充值金额").setData(biddingRechargeBeans)
                        .listener(new AppBottomSheetDialog.ItemListener<BiddingRechargeBean>() {
                            @Override
                            public void onItemClick(AppBottomSheetDialog sheetDialog, BiddingRechargeBean data) {
                                showPayDialog(data.Price, "FList");
                                sheetDialog.dismiss();
                            }
                        }).show(getContext());
            }
        });
    }

    /**
     * Payment result delivered on the main thread. On success the balance grows by
     * mToRechargeAmount and the recharge row hides once the balance covers the daily budget, e.g.
     * balance 300 plus 500 gives 800, so a budget of 1000 keeps the row visible while a budget of
     * 800 hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWXPay event) {
        if (event.isSuccess) {
            AppToastHelper.show("支付成功");
            // The compound assignment updates mMyBalance itself, not only the local copy, so later
            // budget checks see the new total.
            float sumMoney = mMyBalance += mToRechargeAmount;
            double dailyBudget = mViewModel.mRecommendParams.mDailyBudget;
            mLlAccurateRecommendAddMoney.setVisibility(dailyBudget <= sumMoney ? View.GONE : View.VISIBLE);
        } else {
            AppToastHelper.show("支付失败");
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The serialized value must be an ArrayList of BiddingRecommendJobBean, or the cast throws
        // ClassCastException.
        mViewModel.mJobList = (ArrayList<BiddingRecommendJobBean>) bundle.getSerializable("argument_class_bidding_job_data");
        // Bundle.getFloat yields 0 when the key is absent, so any positive budget would then show
        // the recharge row.
        mMyBalance = bundle.getFloat("argument_float_bidding_my_balance");
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getRecommendCity();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bidding_recommend_add_fragment;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @OnClick({R.id.ll_accurate_recommend_job, R.id.ll_accurate_recommend_city, R.id.ll_accurate_recommend_price,
            R.id.ll_accurate_recommend_price_day, R.id.tv_accurate_recommend_action, R.id.ll_accurate_recommend_add_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_accurate_recommend_job://选择职位分类
                AppWheelPickerDialog jobPickerDialog = new AppWheelPickerDialog(getActivity());
                jobPickerDialog.setDataInfos(mViewModel.parseJobParams());
                jobPickerDialog.setDataInfo(mViewModel.getJobParam());
                jobPickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // The picker's id is parsed with Integer.parseInt, so ids from
                        // parseJobParams must be numeric strings or this throws
                        // NumberFormatException; when no bean matches, the label still changes but
                        // mRecommendParams keeps its previous job.
                        BiddingRecommendJobBean jobBean = mViewModel.getSelectedJob(Integer.parseInt(dataInfo.getId()));
                        if (null != jobBean) {
                            mViewModel.mRecommendParams.setJob(jobBean.getJobSn(), jobBean.getJobCategory(), jobBean.getJobName());
                        }
                        mViewAccurateRecommendJob.setBlankSpacesValue(dataInfo.getName());
                    }
                });
                jobPickerDialog.showCustom();
                break;
            case R.id.ll_accurate_recommend_city://选择城市
                // The chosen city comes back in onActivityResult under the city request code.
                startActivityForResult(new Intent(getContext(), SelectCityActivity2.class), ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CITY);
                break;
            case R.id.ll_accurate_recommend_price://点击价格
                AppBlankSpaces appBlankSpacesClick = new AppBlankSpaces();
                appBlankSpacesClick.setBlankSpacesName(mViewAccurateRecommendPrice.getTvBlankSpacesNameString());
                // A bid of 0 or less leaves the input empty instead of prefilling 0; a set bid
                // such as 1.5 is prefilled as 1.5.
                if (mViewModel.mRecommendParams.mPayPerClick > 0) {
                    appBlankSpacesClick.setBlankSpacesValue(String.valueOf(mViewModel.mRecommendParams.mPayPerClick));
                }
                appBlankSpacesClick.setBlankSpacesRequire(false);
                appBlankSpacesClick.setBlankSpacesType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                AppBlankSpacesActivity.show(this, ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CLICK, appBlankSpacesClick);
                break;
            case R.id.ll_accurate_recommend_price_day://每日预算
                AppBlankSpaces appBlankSpacesDay = new AppBlankSpaces();
                appBlankSpacesDay.setBlankSpacesName(mViewAccurateRecommendPriceDay.getTvBlankSpacesNameString());
                // Same prefill rule as the bid: only a positive budget is shown as the starting
                // value.
                if (mViewModel.mRecommendParams.mDailyBudget > 0) {
                    appBlankSpacesDay.setBlankSpacesValue(String.valueOf(mViewModel.mRecommendParams.mDailyBudget));
                }
                appBlankSpacesDay.setBlankSpacesRequire(false);
                appBlankSpacesDay.setBlankSpacesType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                AppBlankSpacesActivity.show(this, ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_DAY, appBlankSpacesDay);
                break;
            case R.id.tv_accurate_recommend_action://确认
                // Nothing is sent unless judge() accepts the params; the result arrives through
                // the getRecommendResultLiveData observer.
                if (!mViewModel.mRecommendParams.judge()) {
                    return;
                }
                mViewModel.addModifyAccurateRecommend();
                break;
            case R.id.ll_accurate_recommend_add_money://充值
                // The list arrives in the getRechargeLiveData observer, which picks between preset
                // amounts and free input.
                mViewModel.getRechargeList();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled input or city screen leaves every stored value and label unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CLICK:
                //点击出价
                String blankSpacesClickValue = data.getStringExtra("blank_spaces_value");
                // Non-decimal text only shows a toast and keeps the previous bid; valid text such
                // as 2.5 is stored as 2.5f and shown with the per-click suffix.
                if (!AppNumberHelper.isNumberDecimal(blankSpacesClickValue)) {
                    AppToastHelper.show("请输入正确的数额");
                    break;
                }
                mViewModel.mRecommendParams.mPayPerClick = Float.parseFloat(blankSpacesClickValue);
                mViewAccurateRecommendPrice.setBlankSpacesValue(blankSpacesClickValue + "元/点击");
                break;
            case ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_DAY:
                //每日预算
                String blankSpacesDayValue = data.getStringExtra("blank_spaces_value");
                if (!AppNumberHelper.isNumberDecimal(blankSpacesDayValue)) {
                    AppToastHelper.show("请输入正确的数额");
                    break;
                }
                mViewModel.mRecommendParams.mDailyBudget = Float.parseFloat(blankSpacesDayValue);
                mViewAccurateRecommendPriceDay.setBlankSpacesValue(blankSpacesDayValue + "元/天");
                // The row shows only when the budget strictly exceeds the balance, e.g. a budget
                // of 100 against a balance of 80 shows it, while a budget of 80 hides it.
                mLlAccurateRecommendAddMoney.setVisibility(mViewModel.mRecommendParams.mDailyBudget > mMyBalance ? View.VISIBLE : View.GONE);
                break;
            case ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CITY:
                //精准推荐城市
                mViewModel.mRecommendParams.mCityList = data.getStringExtra(PromoteActivity.LOCALCITY);
                mViewAccurateRecommendCity.setBlankSpacesValue(data.getStringExtra(PromoteActivity.WHERE));
                break;
        }
    }

    /**
     * Free-amount entry, used when the server offers no preset amounts.
     */
    private void showPayInputDialog() {
        View payInputView = LayoutInflater.from(getContext()).inflate(R.layout.bidding_recharge_input_layout, null);
        final EditText etInput = payInputView.findViewById(R.id.et_bidding_recharge_input);
        TextView tvSubmit = payInputView.findViewById(R.id.tv_bidding_recharge_submit);
        // At most five characters, so together with the multiple-of-500 rule the largest accepted
        // amount is 99500.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        etInput.setSelection(etInput.length());
        // Kept final so the submit listener can dismiss it once a valid amount is entered.
        final AppBottomSheetDialog dialog = new AppBottomSheetDialog.Builder().custom(payInputView).show(getContext());
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = etInput.getText().toString();
                if (AppTextHelper.isEmpty(input)) {
                    AppToastHelper.show("请输入金额");
                    return;
                }
                // Only positive multiples of 500 pass. 1500 is accepted, while 1200 and "0" are
                // rejected.
                int amount = Integer.valueOf(input);
                if (amount <= 0 || amount % 500 != 0) {
                    AppToastHelper.show("充值金额为500的整数倍");
                    return;
                }
                // Typed amounts pass an empty action, unlike the FList action used for preset
                // ones.
                showPayDialog(input, "");
                dialog.dismiss();
            }
        });
    }

    /**
     * Records sumPay as mToRechargeAmount before any payment starts, then offers two methods with
     * item ids 0x01 and 0x02; the id decides whether 2 or 1 is passed as the last argument of
     * toPayOnJingJia.
     */
    private void showPayDialog(final String sumPay, final String action) {
        mToRechargeAmount = Float.valueOf(sumPay);
        AppBottomSheetDialog.SheetData zhiFuBao = new AppBottomSheetDialog.SheetData("支付宝", R.drawable.zhi_fu_bao, 0x01);
        AppBottomSheetDialog.SheetData weiXiao = new AppBottomSheetDialog.SheetData("微信", R.drawable.wei_xin, 0x02);
        new AppBottomSheetDialog.Builder()
                .single()
                .title("请选择充值方式")
                .setData(zhiFuBao, weiXiao)
                .listener(new AppBottomSheetDialog.ItemListener<AppBottomSheetDialog.SheetData>() {
                    @Override
                    public void onItemClick(AppBottomSheetDialog sheetDialog, AppBottomSheetDialog.SheetData data) {
                        // No pay listener is attached on this path, so within this class only
                        // onMessageEvent can credit the balance afterwards.
                        if (data.frameworkSheetItemId == 0x02) {
                            //微信
                            new AliPayChargeUtil().toPayOnJingJia(getActivity(), sumPay, action, 2);
                        } else {
                            AliPayChargeUtil aliPayChargeUtil = new AliPayChargeUtil();
                            aliPayChargeUtil.toPayOnJingJia(getActivity(), sumPay, action, 1);
                            // onSuccess repeats the balance and visibility update of
                            // onMessageEvent, using the stored mToRechargeAmount rather than its
                            // res argument.
                            aliPayChargeUtil.setPayListener(new AliPayChargeUtil.payListener() {
                                @Override
                                public void onSuccess(Float res) {
                                    float sumMoney = mMyBalance += mToRechargeAmount;
                                    double dailyBudget = mViewModel.mRecommendParams.mDailyBudget;
                                    mLlAccurateRecommendAddMoney.setVisibility(dailyBudget <= sumMoney ? View.GONE : View.VISIBLE);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                        // The sheet closes right after payment starts, whichever method was
                        // chosen.
                        sheetDialog.dismiss();
                    }
                }).show(getContext());
    }
}
