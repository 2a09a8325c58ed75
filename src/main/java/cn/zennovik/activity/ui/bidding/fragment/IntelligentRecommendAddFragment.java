/*
 * Collects the settings for a new recommendation promotion (job, cities, price per click and daily
 * budget) into the view model's mRecommendParams, submits them, and finishes the host activity
 * with the result. The job is picked in an in-place wheel picker. Cities, click price and daily
 * budget are edited in separate activities, and their results come back through onActivityResult,
 * told apart by the three request codes. The add-money row's visibility is rechecked against the
 * local balance after each budget edit and each successful payment. Tapping that row loads preset
 * recharge amounts, or falls back to a free-form amount when none come back, and then offers
 * Alipay or WeChat. Alipay success arrives through a listener and WeChat success through an
 * EventWXPay event; both add mToRechargeAmount to mMyBalance.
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
import cn.zennovik.activity.data.event.EventWXPay;
import cn.zennovik.activity.ui.bidding.PromoteActivity;
import cn.zennovik.activity.ui.bidding.SelectCityActivity2;
import cn.zennovik.activity.ui.bidding.bean.BiddingRechargeBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendDataBean;
import cn.zennovik.activity.ui.bidding.bean.BiddingRecommendJobBean;
import cn.zennovik.activity.ui.bidding.viewmodel.IntelligentRecommendViewModel;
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

/**
 * The view model holds the job list, the shared mRecommendParams being built, and the LiveData
 * that reports recharge options and the submit result.
 */
public class IntelligentRecommendAddFragment extends BaseViewModelFragment<IntelligentRecommendViewModel> {

    /**
     * These five views are assigned and given click listeners by
     * IntelligentRecommendAddFragment_ViewBinding, and are set back to null when it unbinds.
     */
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
     * Request codes used to route onActivityResult: 101 for the click-price editor, 102 for the
     * daily-budget editor, 103 for the city picker.
     */
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CLICK = 101;
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_DAY = 102;
    private static final int ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CITY = 103;
    //余额
    private float mMyBalance;
    // 充值金额
    private float mToRechargeAmount;
    /**
     * Not read or written anywhere in the shown code.
     */
    private BidDetailBean mRecommendDetail;

    /**
     * The bundle must carry the job list under "argument_class_bidding_job_data" and the balance
     * under "argument_float_bidding_my_balance", because initArguments reads both keys.
     */
    public static IntelligentRecommendAddFragment newInstance(Bundle bundle) {
        IntelligentRecommendAddFragment fragment = new IntelligentRecommendAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // If the key is missing, getSerializable returns null, so mJobList becomes null. The cast
        // is unchecked and assumes the stored value is an ArrayList of BiddingRecommendJobBean.
        mViewModel.mJobList = (ArrayList<BiddingRecommendJobBean>) bundle.getSerializable("argument_class_bidding_job_data");
        // A missing key makes getFloat return 0, so the row check then treats any positive budget
        // as exceeding the balance.
        mMyBalance =  bundle.getFloat("argument_float_bidding_my_balance");
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel.getRecommendCity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWXPay event) {
        if (event.isSuccess) {
            AppToastHelper.show("支付成功");
            // The compound assignment updates mMyBalance itself, so repeated successful payments
            // keep adding to it.
            float total = mMyBalance += mToRechargeAmount;
            // For example, a budget of 800 with balance 300 and recharge 500 gives a total of 800,
            // which is not greater, so the row hides.
            mLlAccurateRecommendAddMoney.setVisibility(mViewModel.mRecommendParams.mDailyBudget > total ? View.VISIBLE : View.GONE);
        } else {
            AppToastHelper.show("支付失败");
        }
    }
    /**
     * onMessageEvent receives EventWXPay only while this fragment is registered on the event bus.
     */
    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Observing with the fragment as lifecycle owner stops callbacks once it is destroyed.
        // Each result is handed back to the caller under "argument_class_bidding_data", and the
        // host activity is closed.
        mViewModel.getRecommendResultLiveData().observe(this, new Observer<BiddingRecommendDataBean>() {
            @Override
            public void onChanged(BiddingRecommendDataBean data) {
                AppToastHelper.show("推广成功");
                Intent intent = new Intent();
                intent.putExtra("argument_class_bidding_data", data);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        mViewModel.getRechargeLiveData().observe(this, new Observer<List<BiddingRechargeBean>>() {
            @Override
            public void onChanged(List<BiddingRechargeBean> result) {
                // With no presets available, the user types an amount instead. Otherwise the
                // chosen preset's Price is paid with "FList" as the condition, while typed amounts
                // pass an empty condition.
                if (result == null || result.size() == 0) {
                    showPayInputDialog();
                } else {
                    new AppBottomSheetDialog.Builder<BiddingRechargeBean>()
                            .single()
                            .title("请选择充值金额")
                            .setData(result)
                            .listener(new AppBottomSheetDialog.ItemListener<BiddingRechargeBean>() {
                                @Override
                                public void onItemClick(AppBottomSheetDialog appBottomSheetDialog, BiddingRechargeBean bean) {
                                    showPayDialog(bean.Price, "FList");
                                    appBottomSheetDialog.dismiss();
                                }
                            })
                            .show(getContext());
                }
            }
        });
    }


    /**
     * All six clickable views share this handler, and the binding class forwards each click here.
     */
    @OnClick({R.id.ll_accurate_recommend_job,R.id.ll_accurate_recommend_city,R.id.ll_accurate_recommend_price,R.id.ll_accurate_recommend_price_day,R.id.ll_accurate_recommend_add_money,R.id.tv_accurate_recommend_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_accurate_recommend_job:
                AppWheelPickerDialog picker = new AppWheelPickerDialog(getActivity());
                picker.setDataInfos(mViewModel.parseJobParams());
                picker.setDataInfo(mViewModel.getJobParam());
                picker.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // The picker item's id must be an integer string, because parseInt throws
                        // otherwise. When no job matches, the params are left unchanged, but the
                        // label still shows the picked name.
                        BiddingRecommendJobBean  jobBean = mViewModel.getSelectedJob(Integer.parseInt(dataInfo.getId()));
                        if (jobBean != null){
                            mViewModel.mRecommendParams.setJob(jobBean.getJobSn(),jobBean.getJobCategory(),jobBean.getJobName());
                        }
                        mViewAccurateRecommendJob.setBlankSpacesValue(dataInfo.getName());
                    }
                });
                picker.showCustom();
                break;
            case R.id.ll_accurate_recommend_city:
                // The chosen cities return under request code 103.
                startActivityForResult(new Intent(getContext(), SelectCityActivity2.class), ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CITY);
                break;
            case R.id.ll_accurate_recommend_price:
                AppBlankSpaces click = new AppBlankSpaces();
                click.setBlankSpacesName(mViewAccurateRecommendPrice.getTvBlankSpacesNameString());
                // A value of 0 counts as unset and leaves the editor empty. For example, 0.5 is
                // prefilled as "0.5".
                if (mViewModel.mRecommendParams.mPayPerClick > 0)
                    click.setBlankSpacesValue(String.valueOf(mViewModel.mRecommendParams.mPayPerClick));
                click.setBlankSpacesRequire(false);
                // Asks the editor for a numeric keyboard that allows a decimal point. The text is
                // still validated when it comes back.
                click.setBlankSpacesType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                AppBlankSpacesActivity.show(this, ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CLICK, click);
                break;
            case R.id.ll_accurate_recommend_price_day:
                AppBlankSpaces day = new AppBlankSpaces();
                day.setBlankSpacesName(mViewAccurateRecommendPriceDay.getTvBlankSpacesNameString());
                if (mViewModel.mRecommendParams.mDailyBudget > 0)
                    day.setBlankSpacesValue(String.valueOf(mViewModel.mRecommendParams.mDailyBudget));
                day.setBlankSpacesRequire(false);
                day.setBlankSpacesType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                AppBlankSpacesActivity.show(this, ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_DAY, day);
                break;
            case  R.id.ll_accurate_recommend_add_money:
                // Only starts the request; the options arrive through the recharge LiveData
                // observer set up in initLifeCycles.
                mViewModel.getRechargeList();
                break;
            case R.id.tv_accurate_recommend_action:
                // Submits only when judge() on the params returns true. Success comes back through
                // the recommend-result observer, which finishes the activity.
                if (mViewModel.mRecommendParams.judge()){
                    mViewModel.addModifyAccurateRecommend();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors and pickers leave every parameter unchanged. For RESULT_OK, the code
        // assumes data is non-null.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CLICK) {
            String clickValue = data.getStringExtra("blank_spaces_value");
            // isNumberDecimal guards parseFloat. For example, "1.5" sets mPayPerClick to 1.5 and
            // shows "1.5元/点击", while "abc" only shows a toast.
            if (AppNumberHelper.isNumberDecimal(clickValue)) {
                mViewModel.mRecommendParams.mPayPerClick = Float.parseFloat(clickValue);
                mViewAccurateRecommendPrice.setBlankSpacesValue(clickValue + "元/点击");
            } else {
                AppToastHelper.show("请输入正确的数额");
            }
        } else if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_DAY) {
            String dayValue = data.getStringExtra("blank_spaces_value");
            if (AppNumberHelper.isNumberDecimal(dayValue)) {
                mViewModel.mRecommendParams.mDailyBudget = Float.parseFloat(dayValue);
                mViewAccurateRecommendPriceDay.setBlankSpacesValue(dayValue + "元/天");
                // A budget of 50 against a balance of 30 shows the row.
                mLlAccurateRecommendAddMoney.setVisibility(mViewModel.mRecommendParams.mDailyBudget > mMyBalance ? View.VISIBLE : View.GONE);
            } else {
                AppToastHelper.show("请输入正确的数额");
            }
        } else if (requestCode == ARGUMENT_REQUEST_CODE_ACCURATE_RECOMMEND_ADD_CITY) {
            // The params keep the LOCALCITY string for submission, and the row shows the separate
            // WHERE text.
            mViewModel.mRecommendParams.mCityList = data.getStringExtra(PromoteActivity.LOCALCITY);
            mViewAccurateRecommendCity.setBlankSpacesValue(data.getStringExtra(PromoteActivity.WHERE));
        }
    }

    /**
     * Asks for a free-form recharge amount in a bottom sheet, and only a valid amount moves on to
     * the payment-method sheet.
     */
    private void showPayInputDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bidding_recharge_input_layout, null);
        EditText etInput = view.findViewById(R.id.et_bidding_recharge_input);
        TextView submitView = view.findViewById(R.id.tv_bidding_recharge_submit);

        // The five-character limit keeps the number at most 99999, well inside the range of an
        // int.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        // Places the cursor after any existing text; for empty input that is position 0.
        etInput.setSelection(etInput.length());
        // The dialog reference is captured by the submit listener so that it can close the sheet
        // after a valid amount.
        AppBottomSheetDialog dialog = new AppBottomSheetDialog.Builder<>().custom(view).show(getContext());
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sumPay = etInput.getText().toString();
                if (AppTextHelper.isEmpty(sumPay)) {
                    AppToastHelper.show("请输入金额");
                    return;
                }
                // Accepts only positive multiples of 500: 1500 passes, while 1200 and "0" are
                // rejected and the dialog stays open.
                int amount = Integer.valueOf(sumPay);
                if (amount <= 0 || amount % 500 != 0) {
                    AppToastHelper.show("充值金额为500的整数倍");
                    return;
                }
                // The sheet is dismissed only after showPayDialog has opened the method picker, so
                // rejected input leaves it open for correction.
                showPayDialog(sumPay, "");
                dialog.dismiss();
            }
        });
    }

    /**
     * sumPay must be numeric, because Float.valueOf throws otherwise. oneCondition is passed
     * unchanged to the payment call.
     */
    private void showPayDialog(String sumPay, String oneCondition) {
        // Each call overwrites the pending amount. The balance update after a success always uses
        // the amount of the latest dialog.
        mToRechargeAmount = Float.valueOf(sumPay);
        // The third argument becomes frameworkSheetItemId: 1 for Alipay and 2 for WeChat, which
        // the listener below branches on.
        AppBottomSheetDialog.SheetData aliPay = new AppBottomSheetDialog.SheetData("支付宝", R.drawable.zhi_fu_bao, 1);
        AppBottomSheetDialog.SheetData wxPay = new AppBottomSheetDialog.SheetData("微信", R.drawable.wei_xin, 2);
        new AppBottomSheetDialog.Builder<AppBottomSheetDialog.SheetData>()
                .single()
                .title("请选择充值方式")
                .setData(aliPay, wxPay)
                .listener(new AppBottomSheetDialog.ItemListener<AppBottomSheetDialog.SheetData>() {
                    @Override
                    public void onItemClick(AppBottomSheetDialog appBottomSheetDialog, AppBottomSheetDialog.SheetData sheetData) {
                        // The WeChat path registers no listener. Its outcome comes back as an
                        // EventWXPay event handled in onMessageEvent.
                        if (sheetData.frameworkSheetItemId == 2) {
                            new AliPayChargeUtil().toPayOnJingJia(getActivity(), sumPay, oneCondition, 2);
                        } else {
                            // The Alipay path reports through setPayListener. Only onSuccess
                            // changes state, and a failure leaves the balance and row untouched.
                            AliPayChargeUtil util = new AliPayChargeUtil();
                            util.toPayOnJingJia(getActivity(), sumPay, oneCondition, 1);
                            util.setPayListener(new AliPayChargeUtil.payListener() {
                                @Override
                                public void onSuccess(Float total) {
                                    // The total argument is not used; the balance takes the stored
                                    // amount.
                                    float current = mMyBalance += mToRechargeAmount;
                                    mLlAccurateRecommendAddMoney.setVisibility(mViewModel.mRecommendParams.mDailyBudget > current ? View.VISIBLE : View.GONE);
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        }
                        // Closes the method sheet in both branches, after the payment call has
                        // been started.
                        appBottomSheetDialog.dismiss();
                    }
                })
                .show(getContext());
    }

    /**
     * The layout must contain every id bound by the binding class and the clicks listed in
     * onViewClicked.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.bidding_recommend_add_fragment;
    }
}
