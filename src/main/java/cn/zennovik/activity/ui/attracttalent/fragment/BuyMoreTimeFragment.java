/*
 * Lets the user buy more promotion for an existing attract-talent item. The arguments seed an
 * AttractTalentPayParams. The user then picks a promotion method in another activity and a pay
 * type in a wheel picker, and the save button sends the params to AttractTalentViewModel. Pay type
 * 1 draws on the bidding balance through getUpdateRenew; any other chosen type goes through
 * getUpdateRenewForApp, whose response starts a PayUtil payment. Each success path sets RESULT_OK
 * on the host activity and finishes it, while failures only show a toast; mAttractTalentPayParams
 * is the state every handler reads or replaces.
 */
package cn.zennovik.activity.ui.attracttalent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.data.event.EventWXPay;
import cn.zennovik.activity.ui.attracttalent.activity.AttractTalentCollectFeesMethodActivity;
import cn.zennovik.activity.ui.attracttalent.activity.BuyMoreTimeActivity;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalent;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentBalance;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentPayParams;
import cn.zennovik.activity.ui.attracttalent.viewmodel.AttractTalentViewModel;
import cn.zennovik.activity.util.aliplay.PayUtil;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.ResumeInfoDataProvider;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.CarceerGuideSettingView;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyMoreTimeFragment extends BaseViewModelFragment<AttractTalentViewModel> {

    @BindView(R.id.select_promotion_method)
    CarceerGuideSettingView mSelectPromotionMethod;
    /**
     * Matches the result of AttractTalentCollectFeesMethodActivity in onActivityResult; it is the
     * only request code this fragment starts an activity with.
     */
    private int PROMOTION_REQUEST_CODE = 10000;
    /**
     * Item being renewed, read from the arguments; it supplies the ID, consume type and show type
     * for the params, and the pay type preselected in the picker.
     */
    AttractTalent mAttractTalent;
    private AttractTalentPayParams mAttractTalentPayParams;

    public static BuyMoreTimeFragment newInstance(Bundle bundle) {

        BuyMoreTimeFragment fragment = new BuyMoreTimeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the request params before any click can read them: from is fixed to "more", and id,
     * type and showType are copied from the item. The item argument is dereferenced without a
     * check, so the bundle must carry ARGUMENT_CLASS_ATTRACT_TALENT. The balance argument may be
     * absent.
     */
    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        mAttractTalent = (AttractTalent) arguments.getSerializable(BuyMoreTimeActivity.ARGUMENT_CLASS_ATTRACT_TALENT);
        mAttractTalentPayParams = new AttractTalentPayParams();
        mAttractTalentPayParams.setFrom("more");
        mAttractTalentPayParams.setId(mAttractTalent.getID());
        mAttractTalentPayParams.setType(mAttractTalent.getConsumeType());
        mAttractTalentPayParams.setShowType(mAttractTalent.getShowType());
        mAttractTalentBalance = (AttractTalentBalance) arguments.getSerializable(BuyMoreTimeActivity.ARGUMENT_CLASS_BLANCE);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // A successful balance renewal needs no further step, so the host returns RESULT_OK to its
        // caller and closes.
        mViewModel.getUpdateRenewLiveData().observe(this, (aBoolean)-> {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        });
        // The app-payment response carries the payment fields. Its payType picks which PayUtil
        // call consumes them: 2 and 3 are handled, and any other value does nothing.
        mViewModel.getUpdateRenewForAppLiveData().observe(this,(rechargeBean)->{
            PayUtil mPayUtil=new PayUtil(getActivity());
            if (rechargeBean.payType==2){
                mPayUtil.callAlipaySDKPlayZhiFuBao(rechargeBean.PARTNER,rechargeBean.SELLER,rechargeBean.OrderNum,rechargeBean.ProName,rechargeBean.Pay,rechargeBean.RETURNCALL_URL,rechargeBean.RSA_PRIVATE);
                // This path reports its outcome through a listener. onSuccess closes with
                // RESULT_OK, and onFailure only toasts, which leaves the screen open for another
                // attempt.
                mPayUtil.setPayListener(new PayUtil.payListener() {
                    @Override
                    public void onSuccess() {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure() {
                        AppToastHelper.show("支付失败");
                    }
                });
            }else if (rechargeBean.payType==3){
                // No listener is set on this path; onMessageEvent below handles EventWXPay events.
                mPayUtil.weixinPay(rechargeBean.appid,rechargeBean.partnerid,rechargeBean.prepayid,rechargeBean.packagevalue,rechargeBean.noncestr,rechargeBean.timestamp,rechargeBean.sign);
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_buy_more_time;
    }


    @Override
    protected boolean isNeedEventBus() {
        return true;
    }

    @OnClick({R.id.select_promotion_method, R.id.select_pay_type, R.id.tv_save_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_promotion_method: {
                // Hands the current params to the promotion screen; whatever it returns is handled
                // in onActivityResult.
                AttractTalentCollectFeesMethodActivity.show(this, PROMOTION_REQUEST_CODE, mAttractTalentPayParams);
                break;
            }
            case R.id.select_pay_type: {
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(getActivity());
                if (mAttractTalentBalance!=null) {
                    dialog.setTitle(String.format("竞价余额%s", mAttractTalentBalance.getBalance()));
                }else {
                    dialog.setTitle("请选择支付方式");
                }
                // Preselects the item's stored pay type, using the numeric value as both id and
                // name.
                dialog.setDataInfo(new DataInfo(String.valueOf(mAttractTalent.getPayType()), String.valueOf(mAttractTalent.getPayType())));
                dialog.setDataInfos(ResumeInfoDataProvider.getResumeInfoPayType());
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {

                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // Ids 1 to 3 pick the row icon: 1 clears it with -1, and 2 and 3 set the
                        // zhi_fu_bao and wei_xin drawables. Any other id keeps the old icon but is
                        // still stored as the pay type.
                        int id=Integer.valueOf(dataInfo.getId());
                        switch (id){
                            case 1:
                                    mSelectPayType.setSubRightPic(-1);
                                break;
                            case 2:
                                    mSelectPayType.setSubRightPic(R.drawable.zhi_fu_bao);
                                break;
                            case 3:
                                    mSelectPayType.setSubRightPic(R.drawable.wei_xin);
                                break;
                        }
                        mAttractTalentPayParams.setPayType(id);
                        mSelectPayType.setSubTitle(dataInfo.getName());
                    }
                });
                dialog.showCustom();
                break;
            }
            case R.id.tv_save_info:{
                // Checks run in order: the count, then the pay type (0 means none chosen), then
                // the balance, which is checked only for pay type 1. Example: single price 2 and
                // count 50 cost 100, so a balance of 80 shows the insufficient-balance toast and
                // sends nothing.
                if (mAttractTalentPayParams.getCount()==0){
                    AppToastHelper.show("请选择推广次数");
                    return;
                }
                if (mAttractTalentPayParams.getPayType()==0){
                    AppToastHelper.show("请选择支付方式");
                    return;
                }
                if (mAttractTalentPayParams.getPayType()==1){
                    if (mAttractTalentBalance.getBalance()<mAttractTalentPayParams.getSinglePrice()*mAttractTalentPayParams.getCount()){
                        AppToastHelper.show("竞价余额不足");
                    }else {
                        mViewModel.getUpdateRenew(mAttractTalentPayParams);
                    }
                }else {
                    mViewModel.getUpdateRenewForApp(mAttractTalentPayParams);
                }
                break;
            }
        }
    }


    @BindView(R.id.select_pay_type)
    CarceerGuideSettingView mSelectPayType;
    /**
     * Bidding balance from the arguments; when the caller passed none it is null, and the picker
     * title falls back to the generic prompt.
     */
    AttractTalentBalance mAttractTalentBalance;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the current params and subtitle untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PROMOTION_REQUEST_CODE) {
            // Replaces the whole params object with the one returned, so later validation reads
            // that object's count, single price and pay type.
            mAttractTalentPayParams = (AttractTalentPayParams) data.getSerializableExtra(AttractTalentCollectFeesMethodActivity.ARGUMENT_CLASS_CHAT_REQUEST_PARAMS);
            // Types 1, 2 and 3 each put the count and count × single price into the subtitle; for
            // example, count 10 at price 3 shows 10 and 30. Any other type leaves the subtitle
            // unchanged.
            if (mAttractTalentPayParams.getType() ==1) {
                mSelectPromotionMethod.setSubTitle(String.format("展现、%s次、%s元", mAttractTalentPayParams.getCount(), mAttractTalentPayParams.getSinglePrice() * mAttractTalentPayParams.getCount()));
            }
            if (mAttractTalentPayParams.getType() ==2) {
                mSelectPromotionMethod.setSubTitle(String.format("点击、%s次、%s元", mAttractTalentPayParams.getCount(), mAttractTalentPayParams.getSinglePrice() * mAttractTalentPayParams.getCount()));
            }
            if (mAttractTalentPayParams.getType() ==3) {
                mSelectPromotionMethod.setSubTitle(String.format("简历、%s份、%s元", mAttractTalentPayParams.getCount(), mAttractTalentPayParams.getSinglePrice() * mAttractTalentPayParams.getCount()));
            }
        }
    }
    /**
     * Runs on the main thread so it can toast and finish the activity; success closes with
     * RESULT_OK like the other success paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWXPay event) {
        if (event.isSuccess){
            AppToastHelper.show("支付成功");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }else {
            AppToastHelper.show("支付失败");
        }

    }
}
