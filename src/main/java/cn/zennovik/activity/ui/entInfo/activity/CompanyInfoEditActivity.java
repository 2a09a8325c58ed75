/*
 * Edits a company's base profile. The profile bean comes from the view model's LiveData, fields
 * are filled into rows, and each edit is written straight into that same bean. Simple values
 * change through wheel pickers, and free text goes to a separate entry screen whose answer returns
 * in onActivityResult under one of the request codes. Saving goes through the view model on back,
 * before preview, and on pause when mHasChanged is set. mCompanyInfo stays null until the first
 * emission, so every edit path first calls notLoaded or checks for null and only requests a load.
 * mKeepEdits lets onResume skip its reload right after a result.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.DepartmentListAcitvity;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.entInfo.viewmodel.CompanyInfoViewModel;
import cn.zennovik.activity.ui.uploadBusiness.activity.UploadBusinessLicenseStep1Activity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.AppBlankSpacesLarge;
import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.base.CompanyInfoProvider;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppTimeHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.AppBlankSpacesView;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;
import cn.stzp.framework.widget.picker.AppYMDTimeWheelPickerDialog;

public class CompanyInfoEditActivity extends BaseViewModelActivity<CompanyInfoViewModel> {

    public static final String ARGUMENT_CLASS_COMPANY_INFO = "KEY_COMPANY_INFO";

    /**
     * Request codes for the text-entry screen; onActivityResult tells the three editable fields
     * apart by them.
     */
    public static final int ARGUMENT_REQUEST_INT_HOME_PAGE = 2;
    public static final int ARGUMENT_REQUEST_INT_CODE = 3;
    public static final int ARGUMENT_REQUEST_INT_ENT_SIMPLE_NAME = 4;

    public static final String ARGUMENT_INT_TASK_ID = "task_id";

    /**
     * Null until the LiveData first emits. Edits change this object in place, and the whole object
     * is what gets saved, so a later emission that replaces it discards unsaved edits.
     */
    CompanyInfoBean mCompanyInfo;

    @BindView(R.id.blank_ent_name)
    AppBlankSpacesView mBlankEntName;
    @BindView(R.id.blank_ent_simple_name)
    AppBlankSpacesView mBlankEntSimpleName;
    @BindView(R.id.blank_ent_field)
    AppBlankSpacesView mBlankEntField;
    @BindView(R.id.blank_ent_employee_count)
    AppBlankSpacesView mBlankEntEmployeeCount;
    @BindView(R.id.blank_ent_fund)
    AppBlankSpacesView mBlankEntFund;
    @BindView(R.id.blank_ent_found_date)
    AppBlankSpacesView mBlankEntFoundDate;
    @BindView(R.id.blank_ent_url)
    AppBlankSpacesView mBlankEntUrl;
    @BindView(R.id.blank_ent_zip_code)
    AppBlankSpacesView mBlankEntZipCode;
    @BindView(R.id.ll_ent_base_info)
    TextView mLLEntBaseInfo;
    @BindView(R.id.ll_ent_base_info_wrapper)
    LinearLayout mLLEntBaseInfoWrapper;
    @BindView(R.id.tv_ent_introduce)
    TextView mTvEntIntroduce;
    @BindView(R.id.ll_ent_introduce_wrapper)
    LinearLayout mLLEntIntroduceWrapper;
    @BindView(R.id.ll_explore_shop)
    AppBlankSpacesView mLLExploreShop;

    /**
     * Set by every picker selection and every handled editor result; cleared only in onPause after
     * a save.
     */
    boolean mHasChanged = false;
    /** Set by an editor's result, which arrives just before onResume. */
    boolean mKeepEdits = false;

    public static void show(Context context) {
        Intent intent = new Intent(context, CompanyInfoEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the id in the extras under ARGUMENT_INT_TASK_ID.
     */
    public static void show(Context context, int taskid) {
        Intent intent = new Intent(context, CompanyInfoEditActivity.class);
        intent.putExtra(ARGUMENT_INT_TASK_ID, taskid);
        context.startActivity(intent);
    }


    @Override
    protected BaseActivity.StatusBarStyle initStatusBar() {
        return BaseActivity.StatusBarStyle.FULLDARK;
    }


    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        // Saves whether or not mHasChanged is set, before the base class decides how the back
        // press ends.
        mViewModel.saveCompanyBaseInfo(mCompanyInfo);
        return super.onTurnBack();
    }


    /**
     * 初始化视图
     */
    @Override
    protected void initView() {

        // The explore-shop row appears only when AppConfig.isBaiCheng() is true.
        if (AppConfig.isBaiCheng()) {
            mLLExploreShop.setVisibility(View.VISIBLE);
        } else {
            mLLExploreShop.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_activity_title).setVisibility(View.GONE);

        findViewById(R.id.iv_activity_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow finishes only when onTurnBack answers CLOSE, so it takes the
                // same save step as a system back press.
                if (onTurnBack() == AppTurnBackHelper.BackPress.CLOSE) {
                    finish();
                }
            }
        });
        TextView tvRightTitle = findViewById(R.id.tv_right_title);
        tvRightTitle.setText("预览");
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves first, then opens the detail screen for the current enterprise account id.
                mViewModel.saveCompanyBaseInfo(mCompanyInfo);
                EntDetailActivity.show(mActivity, AppAccountHelper.getEntAccountId());
            }
        });


        mLLEntBaseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the section: collapsed shows a right arrow, expanded shows an up
                // arrow. The introduction header below works the same way.
                if (mLLEntBaseInfoWrapper.getVisibility() == View.VISIBLE) {
                    mLLEntBaseInfoWrapper.setVisibility(View.GONE);
                    mLLEntBaseInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_app_arrow_right, 0);
                } else {
                    mLLEntBaseInfoWrapper.setVisibility(View.VISIBLE);
                    mLLEntBaseInfo.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_app_arrow_up, 0);
                }
            }
        });

        mTvEntIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLLEntIntroduceWrapper.getVisibility() == View.VISIBLE) {
                    mLLEntIntroduceWrapper.setVisibility(View.GONE);
                    mTvEntIntroduce.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_app_arrow_right, 0);
                } else {
                    mLLEntIntroduceWrapper.setVisibility(View.VISIBLE);
                    mTvEntIntroduce.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_app_arrow_up, 0);
                }
            }
        });


        mBlankEntName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full name is never editable on this screen; a tap only shows an error toast.
                AppToastHelper.error("如需更改企业名称，请联系客服人员");
            }
        });

        mBlankEntSimpleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notLoaded()) return;
                // The simple name can be entered only while it is empty; once it holds text, a tap
                // shows a toast instead. updateDataView replaces this listener after the first
                // load.
                if (AppTextHelper.isEmpty(mCompanyInfo.SameCompany)) {
                    AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                    appBlankSpaces.setBlankSpacesRequire(false);
                    appBlankSpaces.setBlankSpaceHint("请输入企业简称");
                    appBlankSpaces.setBlankSpacesName("企业简称");
                    appBlankSpaces.setBlankSpacesValue(mCompanyInfo.SameCompany);
                    AppBlankSpacesActivity.show(mActivity, ARGUMENT_REQUEST_INT_ENT_SIMPLE_NAME, appBlankSpaces);
                } else {
                    AppToastHelper.error("如需更改企业简称，请联系客服人员");
                }
            }
        });

        mBlankEntField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //企业性质
                if (notLoaded()) return;
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(mActivity);
                dialog.setDataInfos(CompanyInfoProvider.getCompanyNature());
                // Preselects the value the row shows now, using that text as both fields of the
                // DataInfo. The employee-count and fund pickers below follow the same pattern.
                dialog.setDataInfo(new DataInfo(mBlankEntField.getTvBlankSpacesValueString(), mBlankEntField.getTvBlankSpacesValueString()));
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo mDataInfo) {
                        // A selection marks the screen changed and writes the chosen name into
                        // both the bean and the row; the save happens later, on pause or back.
                        mHasChanged = true;
                        mCompanyInfo.Ent_Property = mDataInfo.getName();
                        mBlankEntField.setBlankSpacesValue(mDataInfo.getName());
                    }
                });
                dialog.showCustom();
            }
        });

        mBlankEntEmployeeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //员工数量
                if (notLoaded()) return;
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(mActivity);
                dialog.setDataInfos(CompanyInfoProvider.getCompanyStuffNumber());
                dialog.setDataInfo(new DataInfo(mBlankEntEmployeeCount.getTvBlankSpacesValueString(), mBlankEntEmployeeCount.getTvBlankSpacesValueString()));
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo mDataInfo) {
                        mHasChanged = true;
                        mCompanyInfo.Ent_Emp_Num = mDataInfo.getName();
                        mBlankEntEmployeeCount.setBlankSpacesValue(mDataInfo.getName());
                    }
                });
                dialog.showCustom();
            }
        });

        mBlankEntFund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //资金
                if (notLoaded()) return;
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(mActivity);
                dialog.setDataInfos(CompanyInfoProvider.getCompanyFunding());
                dialog.setDataInfo(new DataInfo(mBlankEntFund.getTvBlankSpacesValueString(), mBlankEntFund.getTvBlankSpacesValueString()));
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo mDataInfo) {
                        mHasChanged = true;
                        mCompanyInfo.Ent_Fund = mDataInfo.getName();
                        mBlankEntFund.setBlankSpacesValue(mDataInfo.getName());
                    }
                });
                dialog.showCustom();
            }
        });

        mBlankEntFoundDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成立时间
                if (notLoaded()) return;
                AppYMDTimeWheelPickerDialog dialog = new AppYMDTimeWheelPickerDialog(mActivity);
                dialog.setSelectDateString(mBlankEntFoundDate.getTvBlankSpacesValueString());
                // Dates are capped at the value AppTimeHelper.getReduceYearDate(0) returns. The
                // picked string goes into the bean unchanged.
                dialog.setMaxDateString(AppTimeHelper.getReduceYearDate(0));
                dialog.setMinDateString("");
                dialog.setOnTimeInfoSelectListener(new AppYMDTimeWheelPickerDialog.OnTimeInfoSelectListener() {
                    @Override
                    public void onTimeInfoSelect(String mTimeInfoBean) {
                        mHasChanged = true;
                        mCompanyInfo.Ent_Found_Date1 = mTimeInfoBean;
                        mBlankEntFoundDate.setBlankSpacesValue(mTimeInfoBean);
                    }
                });
                dialog.showCustom();
            }
        });

        // The homepage and zip-code rows share one text editor. The request code is the only thing
        // that tells their results apart.
        mBlankEntUrl.setOnClickListener(v -> editBlankSpaces(ARGUMENT_REQUEST_INT_HOME_PAGE, mBlankEntUrl));
        mBlankEntZipCode.setOnClickListener(v -> editBlankSpaces(ARGUMENT_REQUEST_INT_CODE, mBlankEntZipCode));
    }

    /** Before the first load a tap only requests it again, as in onViewClicked. */
    private boolean notLoaded() {
        // Requests a load when there is no bean yet and returns true, so the caller drops the tap.
        // The data arrives later through the LiveData observer, and the user has to tap again.
        if (mCompanyInfo == null) mViewModel.loadCompanyBaseInfo();
        return mCompanyInfo == null;
    }

    /**
     * Builds an optional text-entry form from the row itself. The row's label serves as the name,
     * as the hint after "请输入", and its current text as the starting value.
     */
    private void editBlankSpaces(int requestCode, AppBlankSpacesView view) {
        if (notLoaded()) return;
        AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
        appBlankSpaces.setBlankSpacesRequire(false);
        appBlankSpaces.setBlankSpaceHint("请输入" + view.getTvBlankSpacesNameString());
        appBlankSpaces.setBlankSpacesName(view.getTvBlankSpacesNameString());
        appBlankSpaces.setBlankSpacesValue(view.getTvBlankSpacesValueString());
        AppBlankSpacesActivity.show(mActivity, requestCode, appBlankSpaces);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Bound to this activity's lifecycle. Each emission replaces mCompanyInfo with the new
        // bean and repaints every row from it.
        mViewModel.getCompanyBaseInfoLiveData().observe(this, new Observer<CompanyInfoBean>() {
            @Override
            public void onChanged(CompanyInfoBean info) {
                mCompanyInfo = info;
                updateDataView();
            }
        });
    }


    private void updateDataView() {
        // The name and simple-name values are drawn in grey to mark them as not freely editable.
        mBlankEntName.getTvBlankSpacesValue().setTextColor(Color.parseColor("#AAAAAA"));
        mBlankEntName.setBlankSpacesValue(mCompanyInfo.Ent_Name);
        mBlankEntSimpleName.getTvBlankSpacesValue().setTextColor(Color.parseColor("#AAAAAA"));
        mBlankEntSimpleName.setBlankSpacesValue(mCompanyInfo.SameCompany);
        // Replaces the initView listener with the same rule but without the load check, because
        // mCompanyInfo is set by the time this runs.
        mBlankEntSimpleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppTextHelper.isEmpty(mCompanyInfo.SameCompany)) {
                    AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                    appBlankSpaces.setBlankSpacesRequire(false);
                    appBlankSpaces.setBlankSpaceHint("请输入企业简称");
                    appBlankSpaces.setBlankSpacesName("企业简称");
                    appBlankSpaces.setBlankSpacesValue(mCompanyInfo.SameCompany);
                    AppBlankSpacesActivity.show(mActivity, ARGUMENT_REQUEST_INT_ENT_SIMPLE_NAME, appBlankSpaces);
                } else {
                    AppToastHelper.error("如需更改企业简称，请联系客服人员");
                }
            }
        });
        mBlankEntField.setBlankSpacesValue(mCompanyInfo.Ent_Property);
        mBlankEntEmployeeCount.setBlankSpacesValue(mCompanyInfo.Ent_Emp_Num);
        mBlankEntFund.setBlankSpacesValue(mCompanyInfo.Ent_Fund);
        mBlankEntFoundDate.setBlankSpacesValue(mCompanyInfo.Ent_Found_Date1);
        mBlankEntUrl.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Homepage);
        mBlankEntZipCode.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Zipcode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves only when something changed and a bean exists. Clearing the flag stops a later
        // pause from saving the same data again.
        if (mHasChanged && mCompanyInfo != null) {
            mViewModel.saveCompanyBaseInfo(mCompanyInfo);
            mHasChanged = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on resume, so changes made in the sub-screens show up on return, but not right
        // after an editor's result, which the reload would drop. This is also the first load.
        if (!mKeepEdits) mViewModel.loadCompanyBaseInfo();
        // Cleared on every resume, so only the first resume after a result skips the reload.
        mKeepEdits = false;
    }

    @OnClick({R.id.ll_ent_license, R.id.ll_ent_pic, R.id.ll_ent_welfare, R.id.ll_ent_contact,
            R.id.ll_ent_industry, R.id.ll_ent_gold_tag, R.id.ll_ent_department, R.id.ll_explore_shop, R.id.ll_ent_introduce})
    public void onViewClicked(View view) {
        // Before the first load, a tap on any of these rows only requests the data and opens
        // nothing.
        if (mCompanyInfo == null) {
            mViewModel.loadCompanyBaseInfo();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_ent_license:
                UploadBusinessLicenseStep1Activity.show(mActivity);
                break;
            case R.id.ll_ent_pic:
                CompanyPicEditActivity.show(mActivity);
                break;
            case R.id.ll_ent_contact:
                // Opened with this activity and the live bean. Only the three request codes
                // handled in onActivityResult get values copied back; other results only set
                // mKeepEdits.
                CompanyInfoContactActivity.show(this, mCompanyInfo);
                break;
            case R.id.ll_ent_department:
                DepartmentListAcitvity.show(mActivity);
                break;
            case R.id.ll_explore_shop:
                CompanyInfoExploreShopActivity.show(mActivity);
                break;
            case R.id.ll_ent_welfare:
                CompanyWelfareEditActivity.show(this, mCompanyInfo.Ent_Medals, 1);
                break;
            case R.id.ll_ent_introduce:
                //公司简介
                AppBlankSpacesLarge appBlankSpacesLarge = new AppBlankSpacesLarge();
                // The editor allows up to 1000 characters. The hint tells the user the text must
                // be 10 to 1000 characters.
                appBlankSpacesLarge.setBlankSpacesValueMaxCount(1000);
                appBlankSpacesLarge.setBlankSpacesValue(mCompanyInfo.Ent_Intro);
                appBlankSpacesLarge.setBlankSplacesHint("请输入公司简介及产品介绍，10-1000字");
                CompanyIntroduceEditActivity.show(this, CompanyIntroduceEditActivity.ARGUMENT_REQUEST_INT_INTRODUCE, appBlankSpacesLarge);
                break;
            case R.id.ll_ent_industry:
                CompanyIndustryEditActivity.show(this, mCompanyInfo);
                break;
            case R.id.ll_ent_gold_tag:
                CompanyInfoGoldTagActivity.show(mActivity);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Every OK result sets this flag, whatever its request code, so the next onResume
            // skips the reload that would overwrite in-place edits.
            mKeepEdits = true;
            // All three editors return their text under the same extra key. Which field it belongs
            // to is decided only by requestCode.
            String value = data.getStringExtra("blank_spaces_value");
            switch (requestCode) {
                case ARGUMENT_REQUEST_INT_HOME_PAGE:

                    //主页
                    mHasChanged = true;
                    // Written into the bean and the row together, then left for onPause or back to
                    // save.
                    mCompanyInfo.Ent_Contact_Homepage = value;
                    mBlankEntUrl.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Homepage);

                    break;
                case ARGUMENT_REQUEST_INT_CODE:
                    //邮编
                    mHasChanged = true;
                    mCompanyInfo.Ent_Contact_Zipcode = value;
                    mBlankEntZipCode.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Zipcode);
                    break;
                case ARGUMENT_REQUEST_INT_ENT_SIMPLE_NAME:
                    // The simple name takes effect here. From then on, the row's listener refuses
                    // further edits, because the field is no longer empty.
                    mHasChanged = true;
                    mCompanyInfo.SameCompany = value;
                    mBlankEntSimpleName.setBlankSpacesValue(value);
                    break;
            }

        }
    }
}
