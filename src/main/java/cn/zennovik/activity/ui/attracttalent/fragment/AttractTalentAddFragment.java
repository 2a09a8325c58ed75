/*
 * Collects the settings for a recruitment ad (promotion target, job or audience, logo, ad
 * pictures, promotion method, schedule and payment) into an AttractTalentAddParams and submits it
 * through AttractTalentViewModel. Each row either opens a dialog whose listener writes back at
 * once, or starts an activity whose result onActivityResult routes by request code into the params
 * and the row labels. Picking a target replaces both parameter objects, so it resets everything
 * chosen before it. Submitting validates in a fixed order, then either pays from the bidding
 * balance or requests an order for external payment. That payment's outcome comes back through a
 * PayUtil listener or an EventWXPay, and success finishes the host activity with RESULT_OK.
 */
package cn.zennovik.activity.ui.attracttalent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.GlideApp;
import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.UploadEntLogoActivity;
import cn.zennovik.activity.data.bean.RechargeBean;
import cn.zennovik.activity.data.event.EventWXPay;
import cn.zennovik.activity.ui.attracttalent.activity.AttractTalentAddActivity;
import cn.zennovik.activity.ui.attracttalent.activity.AttractTalentCollectFeesMethodActivity;
import cn.zennovik.activity.ui.attracttalent.activity.AttractTalentSelectPicActivity;
import cn.zennovik.activity.ui.attracttalent.activity.JobTitleListActivity;
import cn.zennovik.activity.ui.attracttalent.activity.LaunchStrategyActivity;
import cn.zennovik.activity.ui.attracttalent.activity.ShowAdDemoActivity;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentAddParams;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentBalance;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentPayParams;
import cn.zennovik.activity.ui.attracttalent.bean.DemoAdBean;
import cn.zennovik.activity.ui.attracttalent.bean.JobTitleBean;
import cn.zennovik.activity.ui.attracttalent.bean.LaunchStrategyBean;
import cn.zennovik.activity.ui.attracttalent.view.AttractTalentTimePickerDialog;
import cn.zennovik.activity.ui.attracttalent.view.BiddingSelectObjectivesDialog;
import cn.zennovik.activity.ui.attracttalent.viewmodel.AttractTalentViewModel;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.util.aliplay.PayUtil;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.ResumeInfoDataProvider;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppTimeHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.CarceerGuideSettingView;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布招聘广告数据
 */
public class AttractTalentAddFragment extends BaseViewModelFragment<AttractTalentViewModel> {
    /**
     * Rows are CarceerGuideSettingView widgets that the code drives through setTitle, setSubTitle,
     * setSubLeftPic and setSubRightPic, and through the child views from getSubTitle,
     * getSubLeftPic and getArrowPic.
     */
    @BindView(R.id.select_popularize_detail)
    CarceerGuideSettingView mSelectPopularizeDetail;//投放人群
    @BindView(R.id.select_ent_logo)
    CarceerGuideSettingView mSelectEntLogo;
    @BindView(R.id.select_popularize_objective)
    CarceerGuideSettingView mSelectPopularizeObjective;//选择推广
    @BindView(R.id.select_web_ad_pic)
    CarceerGuideSettingView mSelectWebAdPic;
    @BindView(R.id.select_app_ad_pic)
    CarceerGuideSettingView mSelectAppAdPic;
    @BindView(R.id.select_promotion_method)
    CarceerGuideSettingView mSelectPromotionMethod;
    @BindView(R.id.select_pay_type)
    CarceerGuideSettingView mSelectPayType;
    @BindView(R.id.show_time_picker)
    CarceerGuideSettingView mShowTimePicker;
    @BindView(R.id.show_ad_port)
    CarceerGuideSettingView mShowAdPort;
    @BindView(R.id.show_demo_ad)
    CarceerGuideSettingView mShowDemoAd;
    /**
     * Request codes for startActivityForResult must stay distinct, because onActivityResult tells
     * the returning screen apart only by this value; nothing reassigns them.
     */
    private int PROMOTION_REQUEST_CODE = 10000;
    private int JOBTITLE_REQUEST_CODE = 10001;
    private int LAUNCH_STRATEGY_REQUEST_CODE = 10002;
    private int ENT_LOGO_REQUEST_CODE = 10003;
    private int AD_APP_PIC_REQUEST_CODE = 10004;
    private int AD_WEB_PIC_REQUEST_CODE = 10005;
    /**
     * Pricing choice is null until a target is picked, then a fresh object with from "guide" and
     * the show type. The promotion method screen replaces it again. Its type sets the minimum
     * schedule length, and its single price times count is checked against the balance.
     */
    AttractTalentPayParams mAttractTalentPayParams;
    /**
     * Last audience result; it survives target changes and is passed back to
     * LaunchStrategyActivity when the detail row is reopened.
     */
    LaunchStrategyBean strategyBean;
    /**
     * True only after the job target (type 1) is picked; it decides whether the detail row opens
     * the job list or the audience strategy screen.
     */
    private boolean isJobTitle = false;

    public static AttractTalentAddFragment newInstance(Bundle args) {
        AttractTalentAddFragment fragment = new AttractTalentAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Demo ads cached by the view model observer; null until the list arrives, in which case
     * findAdBean falls back to a blank bean.
     */
    private List<DemoAdBean> demoAdBeans;
    /**
     * Request body built up row by row; addAttractTalent treats a show type of 0 as no target
     * chosen.
     */
    private AttractTalentAddParams mAttractTalentAddParams = new AttractTalentAddParams();
    /**
     * Bidding balance from the fragment arguments; when null, the pay type picker shows a plain
     * title instead of the balance.
     */
    private AttractTalentBalance mAttractTalentBalance;

    /**
     * Shows the logo row only when the account has no enterprise logo, and hides its image slot so
     * the subtitle prompt shows until the upload result loads a logo into it.
     */
    private void setUserFace() {
        if (!AppTextHelper.isEmpty(AppAccountHelper.getAccountInfo().getEntLogo())) {
            mSelectEntLogo.setVisibility(View.GONE);
        } else {
            mSelectEntLogo.setVisibility(View.VISIBLE);
            mSelectEntLogo.getSubLeftPic().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The ad port row is display only, so its arrow is hidden.
        mShowAdPort.getArrowPic().setVisibility(View.GONE);
        setUserFace();
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Caches the demo ad list requested in initData; observing with the fragment as owner ties
        // delivery to its lifecycle.
        mViewModel.getDemoAdLiveData().observe(this, new Observer<List<DemoAdBean>>() {
            @Override
            public void onChanged(List<DemoAdBean> demoAdBeans1) {
                demoAdBeans = demoAdBeans1;
            }
        });
        // Completion of a balance payment (postBuyAllPort): the string payload is ignored and the
        // host activity closes with RESULT_OK for whatever started it.
        mViewModel.getBuyAllPortLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        // Order data for external payment (postBuyAllPortForApp); payType in the reply picks the
        // path, and values other than 2 and 3 do nothing.
        mViewModel.getBuyAllPortForAppLiveData().observe(this, new Observer<RechargeBean>() {
            @Override
            public void onChanged(RechargeBean data) {
                PayUtil util = new PayUtil(getActivity());
                if (data.payType == 2) {

                    // For payType 2 the order fields go straight to PayUtil and the outcome comes
                    // back through the listener set next; success closes the host with RESULT_OK,
                    // failure only shows a toast and leaves the form open.
                    util.callAlipaySDKPlayZhiFuBao(data.PARTNER, data.SELLER, data.OrderNum, data.ProName, data.Pay, data.RETURNCALL_URL, data.RSA_PRIVATE);
                    util.setPayListener(new PayUtil.payListener() {
                        @Override
                        public void onSuccess() {
                            AppToastHelper.show("支付成功");
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }


                        @Override
                        public void onFailure() {
                            AppToastHelper.show("支付失败");
                        }
                    });

                } else if (data.payType == 3) {
                    // payType 3 takes no listener here; its outcome arrives later as an EventWXPay
                    // handled by onMessageEvent.
                    util.weixinPay(data.appid, data.partnerid, data.prepayid, data.packagevalue, data.noncestr, data.timestamp, data.sign);
                }
            }
        });
    }

    /**
     * Receives the payType 3 result on the main thread, since it touches the activity; success
     * mirrors the balance path by finishing with RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWXPay event) {
        if (event.isSuccess) {
            AppToastHelper.show("支付成功");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            AppToastHelper.show("支付失败");
        }
    }

    /**
     * Must return true for the base fragment's event bus handling, which onMessageEvent depends
     * on.
     */
    @Override
    protected boolean isNeedEventBus() {
        return true;
    }


    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Bundle.getSerializable returns null when the key is absent, leaving the balance unset.
        mAttractTalentBalance = (AttractTalentBalance) bundle.getSerializable(AttractTalentAddActivity.ARGUMENT_CLASS_BLANCE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the demo ad request; the result lands in demoAdBeans through the observer added
        // in initLifeCycles.
        mViewModel.getDemoAdList();
    }

    @OnClick({R.id.select_popularize_detail, R.id.select_ent_logo, R.id.select_popularize_objective, R.id.select_promotion_method, R.id.select_pay_type,
            R.id.select_app_ad_pic, R.id.ll_action_add_attract_talent, R.id.show_demo_ad, R.id.select_web_ad_pic, R.id.show_time_picker})
    public void onClick(View view) {
        // Single handler for every bound row and the create button; dialogs write their choice in
        // their listener, activities hand theirs to onActivityResult.
        switch (view.getId()) {
            case R.id.select_popularize_detail://投放人群
                // Job target picks from the job list; otherwise, including before any target is
                // chosen, the audience strategy screen opens with the last strategyBean.
                if (isJobTitle) {
                    JobTitleListActivity.show(this, JOBTITLE_REQUEST_CODE);
                } else {
                    LaunchStrategyActivity.show(this, LAUNCH_STRATEGY_REQUEST_CODE, strategyBean);
                }
                break;
            case R.id.select_ent_logo://上传企业头像
                Intent mIntent = new Intent(getActivity(), UploadEntLogoActivity.class);
                // The uploaded logo is not read from the result intent; the ENT_LOGO_REQUEST_CODE
                // branch reloads it from the account.
                startActivityForResult(mIntent, ENT_LOGO_REQUEST_CODE);
                break;
            case R.id.select_popularize_objective://选择推广
                //类型不同，要清除以选数据
                BiddingSelectObjectivesDialog selectObjectivesDialog = new BiddingSelectObjectivesDialog(getContext());
                // Seeds the dialog with the current show type.
                selectObjectivesDialog.setType(mAttractTalentAddParams.getShowType());
                selectObjectivesDialog.setOnObjectivesSelectListener(new BiddingSelectObjectivesDialog.OnObjectivesSelectListener() {
                    @Override
                    public void onSelect(int type) {
                        // Picking a target rebuilds both parameter objects, dropping any earlier
                        // job, audience fields, pictures, dates, method and pay type; the rows are
                        // reset below to match. City and site codes are copied from AppConfig at
                        // this moment.
                        switch (type) {
                            // Job target: only the app picture is asked for, and the time row
                            // stays hidden until a promotion method is returned.
                            case 1:
                                mSelectPopularizeObjective.setSubTitle("职位");
                                mSelectPopularizeDetail.setTitle("推广职位");
                                mSelectPopularizeDetail.setSubTitle("请选择推广的职位");
                                mSelectPopularizeDetail.setVisibility(View.VISIBLE);
                                mSelectWebAdPic.setVisibility(View.GONE);
                                mSelectAppAdPic.setVisibility(View.VISIBLE);
                                mSelectAppAdPic.getSubTitle().setVisibility(View.VISIBLE);
                                mSelectAppAdPic.getSubLeftPic().setVisibility(View.GONE);
                                mSelectPromotionMethod.setVisibility(View.VISIBLE);
                                mShowTimePicker.setVisibility(View.GONE);
                                isJobTitle = true;
                                mAttractTalentAddParams = new AttractTalentAddParams();
                                mAttractTalentAddParams.setShowType(1);
                                mAttractTalentAddParams.setAppPicUrl("");
                                mAttractTalentAddParams.setPicUrl("");
                                mAttractTalentAddParams.setCityCode(AppConfig.getSelectCityCode());
                                mAttractTalentAddParams.setSiteCode(AppConfig.getSelectCitySiteCode());
                                mAttractTalentPayParams = new AttractTalentPayParams();
                                mAttractTalentPayParams.setFrom("guide");
                                mAttractTalentPayParams.setShowType("1");
                                break;
                            // Brand target: both web and app pictures are shown, and the title is
                            // preset to the enterprise name, which the job result sets instead for
                            // type 1.
                            case 2:
                                mSelectPopularizeObjective.setSubTitle("企业品牌");
                                mSelectPopularizeDetail.setTitle("投放人群");
                                mSelectPopularizeDetail.setSubTitle("请选择投放的人群");
                                mSelectPopularizeDetail.setVisibility(View.VISIBLE);
                                mSelectWebAdPic.setVisibility(View.VISIBLE);
                                mSelectWebAdPic.getSubTitle().setVisibility(View.VISIBLE);
                                mSelectWebAdPic.getSubLeftPic().setVisibility(View.GONE);
                                mSelectAppAdPic.setVisibility(View.VISIBLE);
                                mSelectAppAdPic.getSubTitle().setVisibility(View.VISIBLE);
                                mSelectAppAdPic.getSubLeftPic().setVisibility(View.GONE);
                                mSelectPromotionMethod.setVisibility(View.VISIBLE);
                                mShowTimePicker.setVisibility(View.GONE);
                                isJobTitle = false;
                                mAttractTalentAddParams = new AttractTalentAddParams();
                                mAttractTalentAddParams.setShowType(2);
                                mAttractTalentAddParams.setAppPicUrl("");
                                mAttractTalentAddParams.setPicUrl("");
                                mAttractTalentAddParams.setCityCode(AppConfig.getSelectCityCode());
                                mAttractTalentAddParams.setSiteCode(AppConfig.getSelectCitySiteCode());
                                mAttractTalentAddParams.setTitle(AppAccountHelper.getAccountInfo().getEntName());
                                mAttractTalentPayParams = new AttractTalentPayParams();
                                mAttractTalentPayParams.setFrom("guide");
                                mAttractTalentPayParams.setShowType("2");
                                break;
                        }
                        // Clears picture thumbnails and the pay icon; -1 is the value used
                        // throughout for no image.
                        mSelectWebAdPic.setSubLeftPic(-1);
                        mSelectAppAdPic.setSubLeftPic(-1);
                        mSelectPayType.setSubRightPic(-1);
                        mShowTimePicker.setSubTitle("请选择推广时间");
                        mSelectPayType.setSubTitle("请选择支付方式");
                        mSelectPromotionMethod.setSubTitle("请选择推广方式");
                    }
                });
                selectObjectivesDialog.show();
                break;
            case R.id.select_promotion_method://选择推广方式
                AttractTalentCollectFeesMethodActivity.show(this, PROMOTION_REQUEST_CODE, mAttractTalentPayParams);
                break;
            case R.id.select_pay_type://支付方式
                AppWheelPickerDialog payTypePickerDialog = new AppWheelPickerDialog(getActivity());
                // Title shows the bidding balance when one was passed in.
                if (mAttractTalentBalance != null) {
                    payTypePickerDialog.setTitle(String.format("竞价余额%s", mAttractTalentBalance.getBalance()));
                } else {
                    payTypePickerDialog.setTitle("请选择支付方式");
                }
                payTypePickerDialog.setDataInfos(ResumeInfoDataProvider.getResumeInfoPayType());
                // Preselects the current pay type; id and name are both its number, so 0 stands
                // for nothing chosen yet.
                payTypePickerDialog.setDataInfo(new DataInfo(String.valueOf(mAttractTalentAddParams.getPayType()),
                        String.valueOf(mAttractTalentAddParams.getPayType())));
                payTypePickerDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // Ids are parsed as ints: 1 is balance with no icon, 2 and 3 show their
                        // payment icons, and any other id is still stored.
                        int index = Integer.valueOf(dataInfo.getId());
                        switch (index) {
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
                        // payType decides addAttractTalent's branch between balance and external
                        // payment.
                        mAttractTalentAddParams.setPayType(index);
                        mSelectPayType.setSubTitle(dataInfo.getName());
                    }
                });
                payTypePickerDialog.showCustom();
                break;
            case R.id.select_app_ad_pic:
                // Port type 3 is used for the app picture and 1 for the web picture; the bean
                // carries the current show type to the picker screen.
                DemoAdBean appAdBean = findAdBean(3);
                AttractTalentSelectPicActivity.show(this, AD_APP_PIC_REQUEST_CODE, appAdBean);
                break;
            case R.id.select_web_ad_pic:
                DemoAdBean webAdBean = findAdBean(1);
                AttractTalentSelectPicActivity.show(this, AD_WEB_PIC_REQUEST_CODE, webAdBean);
                break;
            case R.id.ll_action_add_attract_talent://创建广告
                addAttractTalent();
                break;
            case R.id.show_demo_ad://查看示例
                ShowAdDemoActivity.show(this);
                break;
            case R.id.show_time_picker://请选择推广时间
                AttractTalentTimePickerDialog biddingTimePickerDialog = new AttractTalentTimePickerDialog(getContext());
                // Seeds the dialog with the stored dates, which a new promotion method clears.
                biddingTimePickerDialog.setStartTime(mAttractTalentAddParams.getStartTime());
                biddingTimePickerDialog.setEndTime(mAttractTalentAddParams.getEndTime());
                biddingTimePickerDialog.setOnTimePickerListener(new AttractTalentTimePickerDialog.OnTimePickerListener() {
                    @Override
                    public void onTimeMillis(String startTime, String endTime) {
                        // Dates arrive as yyyy/MM/dd, so a full date is exactly 10 characters;
                        // both are parsed before the length checks, but the parsed values are used
                        // only after them, with -1 treated as a parse failure.
                        long tempStartTime = AppTimeHelper.string2Millis(startTime, new SimpleDateFormat("yyyy/MM/dd"));
                        long tempEndTime = AppTimeHelper.string2Millis(endTime, new SimpleDateFormat("yyyy/MM/dd"));
                        if (startTime.length() != 10) {
                            AppToastHelper.show("请选择起始时间");
                            return;
                        }
                        if (endTime.length() != 10) {
                            AppToastHelper.show("请选择结束时间");
                            return;
                        }
                        if (tempStartTime == -1 || tempEndTime == -1) {
                            AppToastHelper.show("日期格式错误");
                            return;
                        }
                        if (tempStartTime > tempEndTime) {
                            AppToastHelper.show("开始时间不能晚于结束时间");
                            return;
                        }
                        // Date-only strings parse to local midnight, so adding a day keeps today's
                        // end date valid: ending today gives midnight plus 24 hours, still ahead
                        // of now, while ending yesterday gives today's midnight, which is not.
                        if (tempEndTime + DateUtils.DAY_IN_MILLIS <= AppTimeHelper.getNowMills()) {
                            AppToastHelper.show("结束时间不能小于今天");
                            return;
                        }
                        // Minimum span depends on the method: 7 days for types 1 and 2, 30 for
                        // type 3, none for other types. Start and end 6 days apart give 6 days of
                        // millis, under WEEK_IN_MILLIS, so they are rejected; 7 apart pass. The
                        // time row only appears after a method returns, so mAttractTalentPayParams
                        // is set here.
                        if (mAttractTalentPayParams.getType() == 1) {
                            long timeInterval = tempEndTime - tempStartTime;
                            if (timeInterval < DateUtils.WEEK_IN_MILLIS) {
                                AppToastHelper.show("展现付费时间间隔必须大于等于7天");
                                return;
                            }
                        } else if (mAttractTalentPayParams.getType() == 2) {
                            long timeInterval = tempEndTime - tempStartTime;
                            if (timeInterval < DateUtils.WEEK_IN_MILLIS) {
                                AppToastHelper.show("点击付费时间间隔必须大于等于7天");
                                return;
                            }
                        } else if (mAttractTalentPayParams.getType() == 3) {
                            long timeInterval = tempEndTime - tempStartTime;
                            if (timeInterval < DateUtils.DAY_IN_MILLIS * 30) {
                                AppToastHelper.show("简历付费时间间隔必须大于等于30天");
                                return;
                            }
                        }
                        mShowTimePicker.setSubTitle(startTime + "—" + endTime);
                        mAttractTalentAddParams.setStartTime(startTime);
                        mAttractTalentAddParams.setEndTime(endTime);
                        // The dialog closes only when every check passes, so an invalid pick keeps
                        // it open for correction.
                        biddingTimePickerDialog.dismiss();
                    }
                });
                biddingTimePickerDialog.show();
                break;
        }
    }

    /**
     * Returns the first cached demo ad whose port type matches, stamping the current show type
     * onto that shared cached object; with no list or no match it returns a new bean carrying only
     * port and show type.
     */
    private DemoAdBean findAdBean(int portType) {
        if (demoAdBeans != null)
            for (DemoAdBean demoAdBean : demoAdBeans) {
                if (demoAdBean.getPortType() == portType) {
                    demoAdBean.setShowType(mAttractTalentAddParams.getShowType());
                    return demoAdBean;
                }
            }
        DemoAdBean demoAdBean = new DemoAdBean();
        demoAdBean.setPortType(portType);
        demoAdBean.setShowType(mAttractTalentAddParams.getShowType());
        return demoAdBean;
    }


    /**
     * Checks run in a fixed order and stop at the first missing item with a toast. Type 1 needs a
     * job serial, any other show type needs the audience job category name; only the app picture
     * is required here.
     */
    private void addAttractTalent() {
        if (TextUtils.isEmpty(AppAccountHelper.getAccountInfo().getEntLogo())) {
            AppToastHelper.show("请设置企业头像");
            return;
        }
        if (mAttractTalentAddParams.getShowType() == 0) {
            AppToastHelper.show("请选择推广目标");
            return;
        }
        if (mAttractTalentAddParams.getShowType() == 1) {
            if (TextUtils.isEmpty(mAttractTalentAddParams.getJobSn())) {
                AppToastHelper.show("请选择要推广的职位");
                return;
            }
        } else if (TextUtils.isEmpty(mAttractTalentAddParams.getJobCategoryName())) {
            AppToastHelper.show("请选择要推广的品牌");
            return;
        }
        if (TextUtils.isEmpty(mAttractTalentAddParams.getAppPicUrl())) {
            AppToastHelper.show("请选择广告图片");
            return;
        }
        if (TextUtils.isEmpty(mAttractTalentAddParams.getStartTime())) {
            AppToastHelper.show("请选择推广时间");
            return;
        }
        if (TextUtils.isEmpty(mAttractTalentAddParams.getEndTime())) {
            AppToastHelper.show("请选择推广时间");
            return;
        }
        if (mAttractTalentAddParams.getPayCount() == 0) {
            AppToastHelper.show("请选择推广方式");
            return;
        }
        if (mAttractTalentAddParams.getPayType() == 0) {
            AppToastHelper.show("请选择支付方式");
            return;
        }
        // Pay type 1 pays from the bidding balance after comparing it with single price times
        // count: 2 per unit for 50 units needs 100, so a balance of 80 stops here. Other pay types
        // request an order that initLifeCycles routes to the payment SDK.
        if (mAttractTalentAddParams.getPayType() == 1) {
            if (mAttractTalentBalance.getBalance() < mAttractTalentPayParams.getSinglePrice() * mAttractTalentPayParams.getCount()) {
                AppToastHelper.show("竞价余额不足");
                return;
            }
            mViewModel.postBuyAllPort(mAttractTalentAddParams);
        } else {
            mViewModel.postBuyAllPortForApp(mAttractTalentAddParams);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens change nothing; each branch below assumes data carries the extra its
        // screen returns.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PROMOTION_REQUEST_CODE) {
            // New pricing replaces mAttractTalentPayParams, and the subtitle shows type, count and
            // total, so count 50 at single price 2 shows 50 and 100. Dates are cleared and the
            // time row revealed, because the minimum span the time picker enforces depends on this
            // type.
            mAttractTalentPayParams = (AttractTalentPayParams) data.getSerializableExtra(AttractTalentCollectFeesMethodActivity.ARGUMENT_CLASS_CHAT_REQUEST_PARAMS);
            if (mAttractTalentPayParams.getType() == 1) {
                mSelectPromotionMethod.setSubTitle(String.format("展现、%s次、%s元", String.valueOf(mAttractTalentPayParams.getCount()), String.valueOf(mAttractTalentPayParams.getSinglePrice() * mAttractTalentPayParams.getCount())));
            }
            if (mAttractTalentPayParams.getType() == 2) {
                mSelectPromotionMethod.setSubTitle(String.format("点击、%s次、%s元", String.valueOf(mAttractTalentPayParams.getCount()), String.valueOf(mAttractTalentPayParams.getSinglePrice() * mAttractTalentPayParams.getCount())));
            }
            if (mAttractTalentPayParams.getType() == 3) {
                mSelectPromotionMethod.setSubTitle(String.format("简历、%s份、%s元", String.valueOf(mAttractTalentPayParams.getCount()), String.valueOf(mAttractTalentPayParams.getSinglePrice() * mAttractTalentPayParams.getCount())));
            }
            mAttractTalentAddParams.setStartTime("");
            mAttractTalentAddParams.setEndTime("");
            mShowTimePicker.setSubTitle("请选择推广时间");
            mShowTimePicker.setVisibility(View.VISIBLE);
            // consumeType and payCount feed the request; a payCount of 0 makes addAttractTalent
            // ask for a promotion method.
            mAttractTalentAddParams.setConsumeType(mAttractTalentPayParams.getType());
            mAttractTalentAddParams.setPayCount(mAttractTalentPayParams.getCount());
        }
        if (requestCode == JOBTITLE_REQUEST_CODE) {
            // Job result fills job serial, title and category, the category stored as a string.
            JobTitleBean jobTitlebean = (JobTitleBean) data.getSerializableExtra("JobTitle");
            mSelectPopularizeDetail.setSubTitle(jobTitlebean.getJobName());
            mAttractTalentAddParams.setJobSn(jobTitlebean.getJobSN());
            mAttractTalentAddParams.setTitle(jobTitlebean.getJobName());
            mAttractTalentAddParams.setJobCategory(jobTitlebean.getJobCategory() + "");
            mSelectPopularizeDetail.setSubTitle(jobTitlebean.getJobName());
        }
        if (requestCode == LAUNCH_STRATEGY_REQUEST_CODE) {
            // Audience result is kept for the next edit and copied into slogan, sex and job
            // category; its job name is what addAttractTalent requires for non-job targets.
            strategyBean = (LaunchStrategyBean) data.getSerializableExtra("Launch_Strategy");
            mAttractTalentAddParams.setSlogan(strategyBean.getEntIntroduce());
            mAttractTalentAddParams.setSex(strategyBean.getSex());
            mAttractTalentAddParams.setJobCategory(strategyBean.getJobKey());
            mAttractTalentAddParams.setJobCategoryName(strategyBean.getJobName());
            mSelectPopularizeDetail.setSubTitle(strategyBean.getJobName());
        }
        if (requestCode == ENT_LOGO_REQUEST_CODE) {
            // Reloads the account logo with a circle crop and a placeholder, then swaps the
            // subtitle prompt for the image.
            GlideApp.with(getContext())
                    .load(AppAccountHelper.getEntLogo())
                    .placeholder(R.drawable.ic_app_default_ent_logo)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mSelectEntLogo.getSubLeftPic());
            mSelectEntLogo.getSubTitle().setVisibility(View.GONE);
            mSelectEntLogo.getSubLeftPic().setVisibility(View.VISIBLE);
        }
        if (requestCode == AD_APP_PIC_REQUEST_CODE) {
            // The picker returns its image path under "ad_pic_path"; the app picture fills
            // appPicUrl and the web picture below fills picUrl.
            String adPicPath = data.getStringExtra("ad_pic_path");
            GlideApp.with(this).load(adPicPath).into(mSelectAppAdPic.getSubLeftPic());
            mAttractTalentAddParams.setAppPicUrl(adPicPath);
            mSelectAppAdPic.getSubTitle().setVisibility(View.GONE);
            mSelectAppAdPic.getSubLeftPic().setVisibility(View.VISIBLE);
        }
        if (requestCode == AD_WEB_PIC_REQUEST_CODE) {
            String adPicPath = data.getStringExtra("ad_pic_path");
            GlideApp.with(this).load(adPicPath).into(mSelectWebAdPic.getSubLeftPic());
            mAttractTalentAddParams.setPicUrl(adPicPath);
            mSelectWebAdPic.getSubTitle().setVisibility(View.GONE);
            mSelectWebAdPic.getSubLeftPic().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.attract_talent_add_fragment;
    }
}
