/*
 * Lets a user edit an existing accurate-recommend bid: its click price, daily budget and cities.
 * It also lets the user top up the balance when the daily budget exceeds it. initArguments reads
 * the starting bid and balance, and initData needs both, so it must run after them. initData
 * copies the bid into the view model's mRecommendParams and asks for the full detail. The detail
 * observer overwrites those params, fills the price rows and tip, then requests the selectable
 * locales that the next observer checks the saved cities against. Editor and picker screens report
 * back through onActivityResult into mRecommendParams, and saving finishes the host activity with
 * the new bid and balance.
 */
package cn.zennovik.activity.ui.bidding.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import cn.zennovik.activity.ui.bidding.viewmodel.AccurateRecommendViewModel;
import cn.zennovik.activity.util.FilterUtil;
import cn.zennovik.activity.util.aliplay.AliPayChargeUtil;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.utils.AppNumberHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.view.AppBlankSpacesView;
import cn.stzp.framework.view.AppBottomSheetDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccurateRecommendModifyFragment extends BaseViewModelFragment<AccurateRecommendViewModel> {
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
     * Bid passed in by the caller; used only to seed mRecommendParams and the job row, and to
     * supply the compete id for the detail request.
     */
    private BiddingRecommendDataBean mRecommendData;
    private BidDetailBean mRecommendDetail;
    /**
     * Request codes that tell onActivityResult which screen returned: click price, daily budget or
     * city picker.
     */
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CLICK = 101;
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_DAY = 102;
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CITY = 103;
    /**
     * Account balance taken from the arguments, raised after each successful recharge and sent
     * back with the save result; the add-money row is visible exactly while the daily budget
     * exceeds it.
     */
    private float mMyBalance;
    /**
     * Amount of the recharge being paid, set by showPayDialog before payment starts so the success
     * handlers know how much to add.
     */
    private float mToRechargeAmount;

    /**
     * The bundle must carry argument_class_bidding_data and argument_float_bidding_my_balance, the
     * keys initArguments reads.
     */
    public static AccurateRecommendModifyFragment newInstance(Bundle bundle) {
        AccurateRecommendModifyFragment fragment = new AccurateRecommendModifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The bid must be present because initData reads it without a null check; getFloat yields
        // 0 when the balance key is absent.
        mRecommendData = (BiddingRecommendDataBean) bundle.getSerializable("argument_class_bidding_data");
        mMyBalance = bundle.getFloat("argument_float_bidding_my_balance");
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds the params from the caller's bid; the detail observer later calls set again with
        // the server's values.
        mViewModel.mRecommendParams.set(mRecommendData);
        mViewAccurateRecommendJob.getTvBlankSpacesValue().setText(mRecommendData.getJobName());
        mViewModel.getRecommendDetail(mRecommendData.getCompeteId());
    }

    //微信支付结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWXPay eventWXPay) {
        // On success, adds the pending recharge to the balance and hides the add-money row once
        // the budget fits: budget 600, balance 200, recharge 500 gives 700, so the row goes GONE.
        // A failure leaves the balance unchanged.
        if (eventWXPay.isSuccess) {
            AppToastHelper.show("支付成功");
            mMyBalance = mToRechargeAmount + mMyBalance;
            double recommendDayPrice = mViewModel.mRecommendParams.mDailyBudget;
            mLlAccurateRecommendAddMoney.setVisibility(recommendDayPrice <= mMyBalance ? View.GONE : View.VISIBLE);
        } else {
            AppToastHelper.show("支付失败");
        }
    }

    /**
     * Registers four observers bound to this fragment's lifecycle: recommend detail, selectable
     * locales, save result and recharge options.
     */
    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getRecommendDetailLiveData().observe(this, new Observer<BidDetailBean>() {
            @Override
            public void onChanged(BidDetailBean recommendDetail) {
                // Overwrites the seeded params with the detail before requesting locales, so the
                // city check in the locale observer works on the detail's city list.
                mViewModel.mRecommendParams.set(recommendDetail);
                mViewModel.getRecommendCity();
                mViewAccurateRecommendPrice.setBlankSpacesValue(recommendDetail.PayPerClick + "元/点击");
                mViewAccurateRecommendPriceDay.setBlankSpacesValue(recommendDetail.Budget + "元/天");
                // The tip is touched only for an open bid; for a closed one its visibility stays
                // as the layout set it.
                if (recommendDetail.IsOpen) {
                    // Spent at or over budget, e.g. SpentToday 50 and Budget 50, shows the
                    // reached-budget text with both numbers highlighted orange.
                    if (recommendDetail.SpentToday >= recommendDetail.Budget) {
                        mTvAccurateRecommendTip.setVisibility(View.VISIBLE);
                        String text = "今天花费" + recommendDetail.SpentToday + "元，已达到预算" + recommendDetail.Budget + "元";
                        mTvAccurateRecommendTip.setText(SpanableHelper.setOrangeKeyWord(text, String.valueOf(recommendDetail.SpentToday), String.valueOf(recommendDetail.Budget)));
                    } else {
                        mTvAccurateRecommendTip.setVisibility(View.VISIBLE);
                        String text = "今天已花费" + recommendDetail.SpentToday + "元，预算为" + recommendDetail.Budget + "元";
                        mTvAccurateRecommendTip.setText(SpanableHelper.setOrangeKeyWord(text, String.valueOf(recommendDetail.SpentToday), String.valueOf(recommendDetail.Budget)));
                        // Replaces the text when what is left cannot pay for one click: Budget 50,
                        // SpentToday 48, PayPerClick 3 gives 3 > 2.
                        if (recommendDetail.PayPerClick > recommendDetail.Budget - recommendDetail.SpentToday) {
                            text = "今天已花费" + recommendDetail.SpentToday + "元，预算为" + recommendDetail.Budget + "元。当前剩余预算不足一次点击。";
                            mTvAccurateRecommendTip.setText(SpanableHelper.setOrangeKeyWord(text, String.valueOf(recommendDetail.SpentToday), String.valueOf(recommendDetail.Budget)));
                        }
                    }
                }
            }
        });
        mViewModel.getRecommendLocaleLiveData().observe(this, new Observer<List<LocalBean>>() {
            @Override
            public void onChanged(List<LocalBean> localBeans) {
                // With no saved cities there is nothing to validate, and the city row is left as
                // it is.
                String mOldCitysCode = mViewModel.mRecommendParams.mCityList;
                if (AppTextHelper.isEmpty(mOldCitysCode)) {
                    return;
                }
                // 已选城市不在可选地区内时清空选择
                boolean isPermission = true;
                // Every saved code must appear among the returned locale codes; isPermission ANDs
                // each result, so saved "A,B" against locales {A} gives false. An empty locale
                // list therefore clears any saved selection.
                String[] mOldCityCodes = mOldCitysCode.split(",");
                for (String localeCode : mOldCityCodes) {
                    boolean isContains = false;
                    for (LocalBean locale : localBeans) {
                        if (locale.getCode().equals(localeCode)) {
                            isContains = true;
                            break;
                        }
                    }
                    isPermission &= isContains;
                }
                if (isPermission) {
                    // Shows the saved codes converted to names through the city map.
                    mViewAccurateRecommendCity.setBlankSpacesValue(FilterUtil.codeToString(mOldCitysCode, FilterUtil.getCityMap()));
                } else {
                    // Clears both the stored list and the row, so a save sends no cities until the
                    // user picks again.
                    mViewModel.mRecommendParams.mCityList = "";
                    mViewAccurateRecommendCity.setBlankSpacesValue("");
                }
            }
        });
        mViewModel.getRecommendResultLiveData().observe(this, new Observer<BiddingRecommendDataBean>() {
            @Override
            public void onChanged(BiddingRecommendDataBean dataBean) {
                // Returns the updated bid and balance under the same keys initArguments reads, so
                // the caller can pass them on as arguments.
                AppToastHelper.show("修改成功");
                Intent intent = new Intent();
                intent.putExtra("argument_class_bidding_data", dataBean);
                intent.putExtra("argument_float_bidding_my_balance", mMyBalance);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        mViewModel.getRechargeLiveData().observe(this, new Observer<List<BiddingRechargeBean>>() {
            @Override
            public void onChanged(List<BiddingRechargeBean> rechargeBeans) {
                // With no preset amounts the user types one; otherwise a single-choice sheet lists
                // the presets, and the chosen Price is paid with action FList.
                if (rechargeBeans == null || rechargeBeans.size() == 0) {
                    showPayInputDialog();
                } else {
                    new AppBottomSheetDialog.Builder<BiddingRechargeBean>()
                            .single()
                            .title("请选择充值金额")
                            .setData(rechargeBeans)
                            .listener(new AppBottomSheetDialog.ItemListener<BiddingRechargeBean>() {
                                @Override
                                public void onItemClick(AppBottomSheetDialog itemDialog, BiddingRechargeBean bean) {
                                    showPayDialog(bean.Price, "FList");
                                    itemDialog.dismiss();
                                }
                            })
                            .show(getContext());
                }

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.bidding_recommend_modify_fragment;
    }

    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @OnClick({R.id.tv_accurate_recommend_action, R.id.ll_accurate_recommend_add_money, R.id.ll_accurate_recommend_city, R.id.ll_accurate_recommend_price, R.id.ll_accurate_recommend_price_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_accurate_recommend_action:
                // Submits only when judge() on the params returns true; the save observer handles
                // the reply.
                if (mViewModel.mRecommendParams.judge()) {
                    mViewModel.addModifyAccurateRecommend();
                }
                break;
            case R.id.ll_accurate_recommend_add_money:
                // Fetches recharge options; the recharge observer decides which dialog follows.
                mViewModel.getRechargeList();
                break;
            case R.id.ll_accurate_recommend_city:
                Intent intentCity = new Intent(getContext(), SelectCityActivity2.class);
                // Passes the current code list so the picker opens with it; the reply comes back
                // under the city request code.
                intentCity.putExtra(PromoteActivity.LOCALCITY, mViewModel.mRecommendParams.mCityList);
                startActivityForResult(intentCity, ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CITY);
                break;
            case R.id.ll_accurate_recommend_price:
                AppBlankSpaces blankSpacesPrice = new AppBlankSpaces();
                blankSpacesPrice.setBlankSpacesName(mViewAccurateRecommendPrice.getTvBlankSpacesNameString());
                // Prefills only positive values, so an unset or zero price opens an empty field.
                if (mViewModel.mRecommendParams.mPayPerClick > 0){
                    blankSpacesPrice.setBlankSpacesValue(String.valueOf(mViewModel.mRecommendParams.mPayPerClick));
                }
                blankSpacesPrice.setBlankSpacesRequire(false);
                blankSpacesPrice.setBlankSpacesType(8194);
                // The entered text returns to onActivityResult under the click request code as
                // blank_spaces_value.
                AppBlankSpacesActivity.show(this, ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CLICK, blankSpacesPrice);
                break;
            case R.id.ll_accurate_recommend_price_day:
                AppBlankSpaces blankSpacesPriceDay = new AppBlankSpaces();
                blankSpacesPriceDay.setBlankSpacesName(mViewAccurateRecommendPriceDay.getTvBlankSpacesNameString());
                blankSpacesPriceDay.setBlankSpacesRequire(false);
                if (mViewModel.mRecommendParams.mDailyBudget > 0){
                    blankSpacesPriceDay.setBlankSpacesValue(String.valueOf(mViewModel.mRecommendParams.mDailyBudget));
                }
                blankSpacesPriceDay.setBlankSpacesType(8194);
                AppBlankSpacesActivity.show(this, ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_DAY, blankSpacesPriceDay);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CLICK) {
            String clickPrice = data.getStringExtra("blank_spaces_value");
            // Non-decimal input keeps the old price and only shows a toast.
            if (AppNumberHelper.isNumberDecimal(clickPrice)) {
                mViewModel.mRecommendParams.mPayPerClick = Float.parseFloat(clickPrice);
                mViewAccurateRecommendPrice.setBlankSpacesValue(clickPrice + "元/点击");
            } else {
                AppToastHelper.show("请输入正确的数额");
            }
        } else if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_DAY) {
            String clickDay = data.getStringExtra("blank_spaces_value");
            if (AppNumberHelper.isNumberDecimal(clickDay)) {
                mViewModel.mRecommendParams.mDailyBudget = Float.parseFloat(clickDay);
                mViewAccurateRecommendPriceDay.setBlankSpacesValue(clickDay + "元/天");
                // Re-checks the top-up row against the balance: a budget of 300 with a balance of
                // 200 shows it, and a budget of 200 hides it.
                mLlAccurateRecommendAddMoney.setVisibility(mViewModel.mRecommendParams.mDailyBudget > mMyBalance ? View.VISIBLE : View.GONE);
            } else {
                AppToastHelper.show("请输入正确的数额");
            }
        } else if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_MODIFY_CITY) {
            // Stores the code list for saving and shows the readable names the picker returned
            // under WHERE.
            mViewModel.mRecommendParams.mCityList = data.getStringExtra(PromoteActivity.LOCALCITY);
            mViewAccurateRecommendCity.setBlankSpacesValue(data.getStringExtra(PromoteActivity.WHERE));
        }
    }

    private void showPayInputDialog() {
        View inputRechargeView = LayoutInflater.from(getContext()).inflate(R.layout.bidding_recharge_input_layout, null);
        EditText etInput = inputRechargeView.findViewById(R.id.et_bidding_recharge_input);
        TextView tvSubmit = inputRechargeView.findViewById(R.id.tv_bidding_recharge_submit);
        // At most five characters, so the largest amount that can be typed is 99999.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        etInput.setSelection(etInput.length());
        AppBottomSheetDialog dialog = new AppBottomSheetDialog.Builder()
                .custom(inputRechargeView)
                .show(getContext());
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sumString = etInput.getText().toString();
                if (AppTextHelper.isEmpty(sumString)) {
                    AppToastHelper.show("请输入金额");
                } else if (Integer.valueOf(sumString) <= 0 || Integer.valueOf(sumString) % 500 != 0) {
                    AppToastHelper.show("充值金额为500的整数倍");
                } else {
                    // Typed amounts are paid with an empty action, unlike presets, which send
                    // FList.
                    showPayDialog(sumString, "");
                    dialog.dismiss();
                }
            }
        });
    }

    private void showPayDialog(String sumPay, String action) {
        // Stored before paying so that either success path adds exactly this amount to the
        // balance.
        mToRechargeAmount = Float.valueOf(sumPay);
        AppBottomSheetDialog.SheetData dataAliPay = new AppBottomSheetDialog.SheetData("支付宝", R.drawable.zhi_fu_bao, 1);
        AppBottomSheetDialog.SheetData dataWxPay = new AppBottomSheetDialog.SheetData("微信", R.drawable.wei_xin, 2);
        new AppBottomSheetDialog.Builder<AppBottomSheetDialog.SheetData>()
                .single()
                .title("请选择充值方式")
                .setData(dataAliPay, dataWxPay)
                .listener(new AppBottomSheetDialog.ItemListener<AppBottomSheetDialog.SheetData>() {
                    @Override
                    public void onItemClick(AppBottomSheetDialog itemDialog, AppBottomSheetDialog.SheetData clickedData) {
                        // Item id 2 is the WeChat entry; it gets no listener here, and its balance
                        // update happens in onMessageEvent when an EventWXPay arrives.
                        if (clickedData.frameworkSheetItemId == 2) {
                            new AliPayChargeUtil().toPayOnJingJia(getActivity(), sumPay, action, 2);
                        } else {
                            // Any other item, here the Alipay entry with id 1, pays with channel
                            // 1; on success the balance grows by mToRechargeAmount rather than the
                            // price argument, and failure does nothing.
                            AliPayChargeUtil aliPayChargeUtil = new AliPayChargeUtil();
                            aliPayChargeUtil.toPayOnJingJia(getActivity(), sumPay, action, 1);
                            aliPayChargeUtil.setPayListener(new AliPayChargeUtil.payListener() {
                                @Override
                                public void onSuccess(Float price) {
                                    mMyBalance = mToRechargeAmount + mMyBalance;
                                    double recommendDayPrice = mViewModel.mRecommendParams.mDailyBudget;
                                    mLlAccurateRecommendAddMoney.setVisibility(recommendDayPrice <= mMyBalance ? View.GONE : View.VISIBLE);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                        // The sheet closes whichever method was chosen.
                        itemDialog.dismiss();
                    }
                })
                .show(getContext());
    }
}
