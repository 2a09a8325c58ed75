/*
 * Edits an existing bid's recommendation settings. The fragment takes a BiddingRecommendDataBean
 * and an account balance from its arguments, copies the bean into the view model's
 * mRecommendParams and requests the bid detail. The detail observer reloads mRecommendParams,
 * fills the price and budget rows, builds a spending tip and triggers the city lookup. The city
 * observer then drops saved city codes that the returned list lacks. Click rows open sub-screens
 * whose results, matched by request code in onActivityResult, write back into mRecommendParams;
 * submitting sends them, and the result observer hands the new bean and balance back to the host
 * activity. A recharge path picks or enters an amount, chooses a payment method and raises
 * mMyBalance on success, showing the add-money row while the daily budget exceeds the balance.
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
import cn.zennovik.activity.data.bean.BidDetailBean;
import cn.zennovik.activity.data.bean.LocalBean;
import cn.zennovik.activity.data.event.EventWXPay;
import cn.zennovik.activity.ui.bidding.PromoteActivity;
import cn.zennovik.activity.ui.bidding.SelectCityActivity2;
import cn.zennovik.activity.ui.bidding.bean.BiddingRechargeBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.viewmodel.IntelligentRecommendViewModel;
import cn.zennovik.activity.util.FilterUtil;
import cn.zennovik.activity.util.aliplay.AliPayChargeUtil;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.utils.AppNumberHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.view.AppBlankSpacesView;
import cn.stzp.framework.view.AppBottomSheetDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntelligentRecommendModifyFragment extends BaseDetailFragment<IntelligentRecommendViewModel> {

    /**
     * Request codes keep the three sub-screen results apart in onActivityResult: 101 for the
     * per-click price, 102 for the daily budget and 103 for the city picker.
     */
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CLICK = 101;
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_DAY = 102;
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CITY = 103;

    /**
     * args should hold the data bean under "argument_class_bidding_data" and the balance under
     * "argument_float_bidding_my_balance", the keys initArguments reads; a missing balance reads
     * as 0 under Bundle's default for getFloat.
     */
    public static IntelligentRecommendModifyFragment newInstance(Bundle args) {
        IntelligentRecommendModifyFragment fragment = new IntelligentRecommendModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
    @BindView(R.id.tv_accurate_recommend_tip)
    TextView mTvAccurateRecommendTip;
    /**
     * Bid passed in by the caller; initData reads the job name and the getCompeteId key for the
     * detail request from it.
     */
    private BiddingRecommendDataBean mRecommendData;
    private BidDetailBean mRecommendDetail;
    /**
     * Compared against mRecommendParams.mDailyBudget to toggle the add-money row, raised by
     * mToRechargeAmount after a paid recharge, and returned in the result intent.
     */
    private float mMyBalance;//我的账号余额

    /**
     * Set in showPayDialog before payment starts, so the success callbacks add the amount the user
     * chose to mMyBalance.
     */
    private float mToRechargeAmount;//要再去充值的金额

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bidding_recommend_modify_fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // These keys match the extras the result observer puts into its intent, so the same names
        // carry the bean and balance both in and out.
        mRecommendData = (BiddingRecommendDataBean) arguments.getSerializable("argument_class_bidding_data");
        mMyBalance = arguments.getFloat("argument_float_bidding_my_balance");
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds the params from the passed bean so they hold values before the detail arrives; the
        // detail observer later overwrites them with set(BidDetailBean), and the
        // getRecommendDetail call below answers through getRecommendDetailLiveData.
        mViewModel.mRecommendParams.set(mRecommendData);

        mViewAccurateRecommendJob.getTvBlankSpacesValue().setText(mRecommendData.getJobName());

        //获取精准推荐详情
        mViewModel.getRecommendDetail(mRecommendData.getCompeteId());
    }

    /**
     * Runs on the main thread because it touches views. On success the recharge amount is added to
     * the balance: with balance 100, a 500 recharge and a daily budget of 300, the balance becomes
     * 600 and the add-money row is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWXPay eventWXpay) {
        if (eventWXpay.isSuccess) {
            AppToastHelper.show("支付成功");
            mMyBalance += mToRechargeAmount;
            double dailyBudget = mViewModel.mRecommendParams.mDailyBudget;
            mLlAccurateRecommendAddMoney.setVisibility(dailyBudget > mMyBalance ? View.VISIBLE : View.GONE);
        } else {
            AppToastHelper.show("支付失败");
        }
    }

    /**
     * 绑定生命周期
     */
    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // Each detail reload replaces mRecommendParams with the server values and only then calls
        // getRecommendCity, so the locale observer checks the city codes of this detail rather
        // than those of the passed bean.
        mViewModel.getRecommendDetailLiveData().observe(this, new Observer<BidDetailBean>() {
            @Override
            public void onChanged(BidDetailBean detailBean) {
                mViewModel.mRecommendParams.set(detailBean);
                mViewModel.getRecommendCity();
                mViewAccurateRecommendPrice.setBlankSpacesValue(detailBean.PayPerClick + "元/点击");
                mViewAccurateRecommendPriceDay.setBlankSpacesValue(detailBean.Budget + "元/天");
                //调整tip字体颜色
                if (detailBean.IsOpen) {
                    // The tip is set only for an open bid; when IsOpen is false its visibility and
                    // text stay as they were. Budget reached or exceeded takes this branch:
                    // SpentToday 50 with Budget 50 lands here, and both numbers are highlighted by
                    // setOrangeKeyWord.
                    if (detailBean.SpentToday >= detailBean.Budget) {
                        mTvAccurateRecommendTip.setVisibility(View.VISIBLE);
                        String str = "今天花费" + detailBean.SpentToday + "元，已达到预算" + detailBean.Budget + "元";
                        mTvAccurateRecommendTip.setText(SpanableHelper.setOrangeKeyWord(str,
                                String.valueOf(detailBean.SpentToday), String.valueOf(detailBean.Budget)));
                    } else {
                        mTvAccurateRecommendTip.setVisibility(View.VISIBLE);
                        String str = "今天已花费" + detailBean.SpentToday + "元，预算为" + detailBean.Budget + "元";
                        mTvAccurateRecommendTip.setText(SpanableHelper.setOrangeKeyWord(str,
                                String.valueOf(detailBean.SpentToday), String.valueOf(detailBean.Budget)));
                        //最后的tip显示
                        if (detailBean.PayPerClick > (detailBean.Budget - detailBean.SpentToday)) {
                            // Reached when the remaining budget is smaller than one click price,
                            // and replaces the tip with a longer text: SpentToday 30, Budget 50
                            // and PayPerClick 25 give 25 > 20, so the extra sentence is added.
                            String string = "今天已花费" + detailBean.SpentToday + "元，预算为" + detailBean.Budget
                                    + "元。当前剩余预算不足一次点击。";

                            mTvAccurateRecommendTip.setText(SpanableHelper.setOrangeKeyWord(string,
                                    String.valueOf(detailBean.SpentToday), String.valueOf(detailBean.Budget)));
                        }
                    }
                }

            }
        });

        mViewModel.getRecommendLocaleLiveData().observe(this, new Observer<List<LocalBean>>() {
            @Override
            public void onChanged(List<LocalBean> localBeans) {
                // mCityList holds comma-separated city codes; an empty value skips the check and
                // leaves the city row untouched.
                String where = mViewModel.mRecommendParams.mCityList;
                if (!AppTextHelper.isEmpty(where)) {
                    String[] split = where.split(",");
                    //判断空或者不匹配
                    boolean isContains = true;
                    // Every saved code must appear among the returned LocalBean codes: with codes
                    // "a,b" and only "a" returned, found is false for "b" and isContains ends
                    // false.
                    for (String str : split) {
                        boolean found = false;
                        for (LocalBean bean : localBeans) {
                            if (bean.getCode().equals(str)) {
                                found = true;
                                break;
                            }
                        }
                        isContains &= found;
                    }
                    //匹配时才显示城市
                    if (isContains) {
                        // Display names come from mapping the code string through
                        // FilterUtil.getCityMap.
                        mViewAccurateRecommendCity.setBlankSpacesValue(FilterUtil.codeToString(where, FilterUtil.getCityMap()));
                    } else {
                        //code不匹配时清空城市
                        mViewModel.mRecommendParams.mCityList = "";
                        // The codes were cleared just above, so the params no longer carry codes
                        // the list lacks, and the row is shown empty to match.
                        mViewAccurateRecommendCity.setBlankSpacesValue("");
                    }
                }
            }
        });
        // Fires after addModifyAccurateRecommend succeeds; the updated bean and current balance go
        // back under the keys initArguments reads, and the host activity closes.
        mViewModel.getRecommendResultLiveData().observe(this, new Observer<BiddingRecommendDataBean>() {
            @Override
            public void onChanged(BiddingRecommendDataBean biddingRecommendDataBean) {
                AppToastHelper.show("修改成功");
                Intent intent = new Intent();
                intent.putExtra("argument_class_bidding_data", biddingRecommendDataBean);
                intent.putExtra("argument_float_bidding_my_balance", mMyBalance);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

        mViewModel.getRechargeLiveData().observe(this, new Observer<List<BiddingRechargeBean>>() {
            @Override
            public void onChanged(List<BiddingRechargeBean> rechargeBeans) {
                // With no preset amounts the user types one instead.
                if (rechargeBeans == null || rechargeBeans.size() == 0) {
                    showPayInputDialog();
                    return;
                }
                AppBottomSheetDialog.Builder<BiddingRechargeBean> builderPay = new AppBottomSheetDialog.Builder<>();
                builderPay.single()
                        .title("请选择充值金额")
                        .setData(rechargeBeans)
                        .listener(new AppBottomSheetDialog.ItemListener<BiddingRechargeBean>() {
                            @Override
                            public void onItemClick(AppBottomSheetDialog dialog, BiddingRechargeBean rechargeBean) {
                                // Preset amounts pass action "FList", while amounts typed in
                                // showPayInputDialog pass an empty action.
                                showPayDialog(rechargeBean.Price, "FList");
                                dialog.dismiss();
                            }
                        })
                        .show(getContext());
            }
        });

    }

    /**
     * One handler serves all five clickable views, dispatched on view id.
     */
    @OnClick({R.id.ll_accurate_recommend_city,
            R.id.ll_accurate_recommend_price,
            R.id.ll_accurate_recommend_price_day,
            R.id.tv_accurate_recommend_action,
            R.id.ll_accurate_recommend_add_money})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Starts the recharge flow; the amount list comes back through getRechargeLiveData.
            case R.id.ll_accurate_recommend_add_money:
                //充值
                mViewModel.getRechargeList();
                break;
            case R.id.ll_accurate_recommend_city:
                //选择城市
                Intent intent = new Intent(getContext(), SelectCityActivity2.class);
                //回显代码
                intent.putExtra(PromoteActivity.LOCALCITY, mViewModel.mRecommendParams.mCityList);
                // The current codes are sent so the picker can show the present choice; the new
                // ones return under the same key in onActivityResult.
                startActivityForResult(intent, ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CITY);
                break;
            case R.id.ll_accurate_recommend_price:
                int requestCodeDeliveryAddressPostcode = ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CLICK;
                AppBlankSpaces spacesAddressPostcode = new AppBlankSpaces();
                spacesAddressPostcode.setBlankSpacesName(mViewAccurateRecommendPrice.getTvBlankSpacesNameString());
                // Prefilled only when positive, so a zero price opens with an empty field; the
                // daily budget row below follows the same rule.
                if (mViewModel.mRecommendParams.mPayPerClick > 0)
                    spacesAddressPostcode.setBlankSpacesValue(String.valueOf(mViewModel.mRecommendParams.mPayPerClick));
                spacesAddressPostcode.setBlankSpacesRequire(false);
                // Opens a decimal number keyboard; the returned text is still checked with
                // isNumberDecimal in onActivityResult.
                spacesAddressPostcode.setBlankSpacesType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                AppBlankSpacesActivity.show(this, requestCodeDeliveryAddressPostcode, spacesAddressPostcode);
                break;
            case R.id.ll_accurate_recommend_price_day:
                int requestCodeDeliveryAddress = ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_DAY;
                AppBlankSpaces spacesAddressDetail = new AppBlankSpaces();
                spacesAddressDetail.setBlankSpacesName(mViewAccurateRecommendPriceDay.getTvBlankSpacesNameString());
                spacesAddressDetail.setBlankSpacesRequire(false);
                if (mViewModel.mRecommendParams.mDailyBudget > 0)
                    spacesAddressDetail.setBlankSpacesValue(String.valueOf(mViewModel.mRecommendParams.mDailyBudget));
                spacesAddressDetail.setBlankSpacesType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                AppBlankSpacesActivity.show(this, requestCodeDeliveryAddress, spacesAddressDetail);
                break;
            case R.id.tv_accurate_recommend_action:
                //提交
                if (mViewModel.mRecommendParams.judge()) {
                    // Sent only when judge() accepts the params; otherwise nothing is requested.
                    mViewModel.addModifyAccurateRecommend();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled sub-screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CLICK) {
            String clickPrice = (result.getStringExtra("blank_spaces_value"));
            if (AppNumberHelper.isNumberDecimal(clickPrice)) {
                // Parsed only after isNumberDecimal accepts the text; rejected text keeps the old
                // price and shows a toast.
                mViewModel.mRecommendParams.mPayPerClick = Float.parseFloat(clickPrice);
                mViewAccurateRecommendPrice.setBlankSpacesValue(clickPrice + "元/点击");
            } else {
                AppToastHelper.show("请输入正确的数额");
            }
        } else if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_DAY) {

            String dayPrice = result.getStringExtra("blank_spaces_value");
            if (AppNumberHelper.isNumberDecimal(dayPrice)) {
                mViewModel.mRecommendParams.mDailyBudget = Float.parseFloat(dayPrice);
                mViewAccurateRecommendPriceDay.setBlankSpacesValue(dayPrice + "元/天");

                // A budget above the balance shows the add-money row: a budget of 200 with a
                // balance of 150 shows it, while a budget of 100 hides it.
                mLlAccurateRecommendAddMoney.setVisibility(mViewModel.mRecommendParams.mDailyBudget > mMyBalance ? View.VISIBLE : View.GONE);
            } else {
                AppToastHelper.show("请输入正确的数额");
            }
            //城市
        } else if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CITY) {
            // Codes and display names come back in separate extras: LOCALCITY feeds the params and
            // WHERE only sets the row text.
            mViewModel.mRecommendParams.mCityList = result.getStringExtra(PromoteActivity.LOCALCITY);
            mViewAccurateRecommendCity.setBlankSpacesValue(result.getStringExtra(PromoteActivity.WHERE));
        }

    }

    /*************************************支付相关**********************************************/

    //输入充值金额对话框
    private void showPayInputDialog() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.bidding_recharge_input_layout, null);

        EditText etInput = layout.findViewById(R.id.et_bidding_recharge_input);
        TextView tvSubmit = layout.findViewById(R.id.tv_bidding_recharge_submit);
        // At most five characters, so the largest amount that can be typed is 99999, well within
        // int range for Integer.valueOf.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        etInput.setSelection(etInput.length());
        // The submit listener captures this dialog so it can dismiss it after the amount passes
        // validation.
        AppBottomSheetDialog dialog = new AppBottomSheetDialog.Builder<>()
                .custom(layout)
                .show(getContext());

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = etInput.getText().toString();
                if (AppTextHelper.isEmpty(price)) {
                    AppToastHelper.show("请输入金额");
                    return;
                }
                // Only positive whole multiples are accepted: 1500 passes, 1200 and "0" are
                // rejected.
                int amount = Integer.valueOf(price);
                if (amount <= 0 || amount % 500 != 0) {
                    AppToastHelper.show("充值金额为500的整数倍");
                    return;
                }
                showPayDialog(price, "");
                dialog.dismiss();
            }
        });
    }

    //展示支付方式
    private void showPayDialog(String sumPay, String action) {
        // Stored before the method sheet opens, because success is reported later by a callback or
        // an event and needs the amount.
        mToRechargeAmount = Float.valueOf(sumPay);
        // Item ids 1 and 2 are what onItemClick branches on.
        AppBottomSheetDialog.SheetData sheetDataA = new AppBottomSheetDialog.SheetData("支付宝", R.drawable.zhi_fu_bao, 1);
        AppBottomSheetDialog.SheetData sheetDataB = new AppBottomSheetDialog.SheetData("微信", R.drawable.wei_xin, 2);
        AppBottomSheetDialog.Builder<AppBottomSheetDialog.SheetData> builderPay = new AppBottomSheetDialog.Builder<>();
        builderPay.single()
                .title("请选择充值方式")
                .setData(sheetDataA, sheetDataB)
                .listener(new AppBottomSheetDialog.ItemListener<AppBottomSheetDialog.SheetData>() {
                    @Override
                    public void onItemClick(AppBottomSheetDialog dialog, AppBottomSheetDialog.SheetData sheetData) {
                        // Item 2 calls toPayOnJingJia with channel 2 and registers no listener
                        // here; the balance update shown for this path is onMessageEvent on an
                        // EventWXPay success.
                        if (sheetData.frameworkSheetItemId == 2) {
                            new AliPayChargeUtil().toPayOnJingJia(getActivity(), sumPay, action, 2);
                        } else {
                            // Any other item uses channel 1 and attaches a payListener whose
                            // onSuccess raises mMyBalance by mToRechargeAmount and refreshes the
                            // add-money row.
                            AliPayChargeUtil utile = new AliPayChargeUtil();
                            utile.toPayOnJingJia(getActivity(), sumPay, action, 1);
                            utile.setPayListener(new AliPayChargeUtil.payListener() {
                                @Override
                                public void onSuccess(Float value) {
                                    mMyBalance += mToRechargeAmount;
                                    double dailyBudget = mViewModel.mRecommendParams.mDailyBudget;
                                    mLlAccurateRecommendAddMoney.setVisibility(dailyBudget > mMyBalance ? View.VISIBLE : View.GONE);
                                }

                                // Failure leaves the balance and the add-money row unchanged.
                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                        dialog.dismiss();
                    }
                })
                .show(getContext());

    }
}
