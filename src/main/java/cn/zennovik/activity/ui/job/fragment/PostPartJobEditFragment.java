/*
 * Drives the form for posting or editing a part-time job. Every edit is written straight into the
 * view model's mPosDetailBean, which is the state shared by the widgets, pickers, child activities
 * and the view model. Arguments first seed a fresh bean, then getContentData asks the view model
 * to load either an existing job or defaults. The edit or add LiveData then triggers
 * updateDataView to fill in the fields. Row clicks open wheel or range pickers that update the
 * bean in place, or start child activities whose results return through onActivityResult, keyed by
 * request code. Saving calls check(); a true job-name-valid emission then calls updateOrCreateJob,
 * and failures show up as a blocking dialog or a toast.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.DepartmentListAcitvity;
import cn.zennovik.activity.data.bean.Department;
import cn.zennovik.activity.ui.directAccount.bean.DirectAccount;
import cn.zennovik.activity.ui.job.PostJobPartTimeDialog;
import cn.zennovik.activity.ui.job.activity.AddressListActivity;
import cn.zennovik.activity.ui.job.activity.JobContactEditActivity;
import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.job.bean.JobContactBean;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;
import cn.zennovik.activity.ui.personal.activity.ProductActivity;
import cn.zennovik.activity.ui.recruitManage.activity.RecruitJobDescriptionModifyActivity;
import cn.zennovik.activity.ui.recruitManage.activity.SelectAccountActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.AppBlankSpacesLarge;
import cn.stzp.framework.base.AppBlankSpacesLargeActivity;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.JobInfoDataProvider;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.select.activity.SelectIntentPTJobActivity;
import cn.stzp.framework.utils.AppNumberHelper;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.AppScrollView;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.ExpandableLinearLayout;
import cn.stzp.framework.widget.picker.AppRangeSinglePickerDialog;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.Swing;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

/**
 * Typed on JobPostViewModel, so mViewModel exposes mPosDetailBean, mJobSn and the LiveData
 * observed below; the overrides plug into BaseDetailFragment's hooks for view, title bar,
 * arguments, loading and lifecycle.
 */
public class PostPartJobEditFragment extends BaseDetailFragment<JobPostViewModel> {

    /**
     * Request codes for the child activities started from onViewClicked. The values must stay
     * distinct, because onActivityResult picks its branch by this code alone.
     */
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_NAME = 10;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_TYPE = 11;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_DESC = 12;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS = 13;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_POSTER = 14;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_AMOUNT = 15;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT = 16;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT = 17;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_TIME_EXTRA = 18;
    @BindView(R.id.iv_job_post_shrink)
    ImageView mIvJobPostShrink;
    @BindView(R.id.tv_job_post_shrink)
    TextView mTvJobPostShrink;
    @BindView(R.id.tv_job_post_job_name)
    DrawableStateTextView mTvJobPostJobName;
    @BindView(R.id.tv_job_post_type)
    DrawableStateTextView mTvJobPostType;
    @BindView(R.id.tv_job_post_part_count)
    TextView mTvJobPostCount;
    @BindView(R.id.tv_job_post_part_time)
    TextView mTvJobPostPartTime;
    @BindView(R.id.tv_job_post_select_salary_type)
    TextView mTvJobPostSelectSalaryType;
    @BindView(R.id.et_job_post_part_salary)
    EditText mEtJobPostPartSalary;
    @BindView(R.id.tv_job_post_salary_unit)
    TextView mTvJobPostSalaryUnit;
    @BindView(R.id.tv_job_post_desc)
    DrawableStateTextView mTvJobPostDesc;
    @BindView(R.id.tv_job_post_work_address)
    DrawableStateTextView mTvJobPostWorkAddress;
    @BindView(R.id.ll_job_post_job_name)
    LinearLayout mLlJobPostJobName;
    @BindView(R.id.ll_job_post_type)
    LinearLayout mLlJobPostType;
    /**
     * Bound to the salary row, not a minimum field; it serves as the focus target that pulls focus
     * off the salary EditText after scrolls and row clicks.
     */
    @BindView(R.id.ll_job_post_job_salary)
    LinearLayout mFlFocusMin;
    @BindView(R.id.ll_job_post_main)
    LinearLayout mLlJobPostMain;
    /**
     * Collapsible block holding the extra fields; it is toggled by changeExpandView and once more
     * at the end of each updateDataView call.
     */
    @BindView(R.id.ll_expand_content)
    ExpandableLinearLayout mLlExpandContent;
    @BindView(R.id.ll_job_post_poster)
    LinearLayout mLLJobPostPoster;
    @BindView(R.id.tv_job_post_poster)
    DrawableStateTextView mTvJobPostPoster;
    @BindView(R.id.tv_job_post_sort)
    DrawableStateTextView mTvJobPostSort;
    @BindView(R.id.ll_job_post_circle)
    RelativeLayout mLlJobPostCircle;
    @BindView(R.id.switch_job_post_circle)
    SwitchCompat mSwitchJobPostCircle;
    @BindView(R.id.switch_job_post_emerge)
    SwitchCompat mSwitchJobPostEmerge;
    @BindView(R.id.tv_job_post_gender)
    DrawableStateTextView mTvJobPostGender;
    @BindView(R.id.tv_job_post_department)
    DrawableStateTextView mTvJobPostDepartment;
    @BindView(R.id.tv_job_post_contact)
    DrawableStateTextView mTvJobPostContact;
    @BindView(R.id.tv_job_post_part_time_extra)
    DrawableStateTextView mTvJobPostPartTimeExtra;

    /**
     * Passes the caller's bundle on as arguments; initArguments reads job_kind, job_sn, job_name,
     * job_type_key and job_type_value from it.
     */
    public static PostPartJobEditFragment newInstance(Bundle bundle) {
        PostPartJobEditFragment postPartJobEditFragment = new PostPartJobEditFragment();
        postPartJobEditFragment.setArguments(bundle);
        return postPartJobEditFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts in the collapsed look, with the arrow rotated 180 degrees and the expand label,
        // the same state the else branch of changeExpandView sets.
        mIvJobPostShrink.setRotation(180);
        mTvJobPostShrink.setText("展开");
        /**
         * ScrollView滚动的时候  让EditText 取消焦点  直接HIDE
         */
        AppScrollView scrollView = mContentRootView.findViewById(R.id.sv_container);
        // Any scroll moves focus onto the salary row and hides the keyboard, so the salary field
        // cannot keep the keyboard open while the form moves.
        scrollView.setOnScollChangedListener(new AppScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(AppScrollView ab, int x, int y, int oldx, int oldy) {
                mFlFocusMin.requestFocus();
                AppSystemHelper.hideSoftKeyboard(getContext(), mEtJobPostPartSalary);
            }
        });

        mEtJobPostPartSalary.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text that passes the numeric check is written to the bean. Clearing the
                // field resets the salary to zero; other non-numeric text leaves it in place.
                if (AppNumberHelper.isNumberDecimal(s.toString())) {
                    mViewModel.mPosDetailBean.mPartJobSalary = Integer.parseInt(s.toString());
                } else if (AppTextHelper.isEmpty(s.toString())) {
                    mViewModel.mPosDetailBean.mPartJobSalary = 0;
                }
            }
        });

        // Shows the cursor only while the salary field has focus; returns early if the bound view
        // is already null.
        mEtJobPostPartSalary.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mEtJobPostPartSalary == null) {
                    return;
                }
                if (!hasFocus) {
                    mEtJobPostPartSalary.setCursorVisible(false);
                } else {
                    mEtJobPostPartSalary.setCursorVisible(true);
                }
            }
        });
        // Both switches write straight into the bean. The setChecked calls in updateDataView fire
        // these listeners too, which write back the same value just read.
        mSwitchJobPostCircle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewModel.mPosDetailBean.mPublishToCircle = isChecked;
            }
        });

        mSwitchJobPostEmerge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mViewModel.mPosDetailBean.mJobEmer = isChecked;
            }
        });
    }


    @Override
    protected void initTitleBar(View titleBarView) {
        super.initTitleBar(titleBarView);
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setText("保存");
        // Saving does not post directly: check() runs first, and only a true value on the
        // job-name-valid LiveData, observed in initLifeCycles, leads to updateOrCreateJob.
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 先check
                 */
                mViewModel.check();
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        String jobKind = bundle.getString("job_kind");//前一个页面传递进来的
        String jobSn = bundle.getString("job_sn");
        // A new PostJobDetailBean is installed before any field is written, so the serial number,
        // kind, name and category key and display name from the bundle all land on a fresh bean.
        mViewModel.setPostDetailBean(new PostJobDetailBean());
        mViewModel.mJobSn = jobSn;
        mViewModel.mPosDetailBean.mJobKind = jobKind;

        // An empty job_sn means a new post, and the right title gets the publish label in place of
        // save. A non-empty one keeps the right title and retitles the page for editing.
        if (AppTextHelper.isEmpty(jobSn)) {
            mRightTitle.setText("发布");
        } else {
            mTitle.setText("编辑职位");
        }

        mViewModel.mPosDetailBean.mJobName = bundle.getString("job_name");
        mViewModel.mPosDetailBean.jobCategory = bundle.getString("job_type_key");
        mViewModel.mPosDetailBean.jobCategoryCn = bundle.getString("job_type_value");
    }

    @Override
    protected void getContentData() {
        super.getContentData();
        // mJobSn, set in initArguments, picks the load path: a non-empty value loads the existing
        // job for editing, and an empty one loads defaults for a new post.
        if (!AppTextHelper.isEmpty(mViewModel.mJobSn)) { //修改
            mViewModel.loadEditData();
        } else { //新增
            mViewModel.loadBrandNewData();
        }

    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getUpdateOrCreateJobErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Create or update errors show a one-button dialog that back and outside taps
                // cannot dismiss. Its only button closes the host activity, so the form is left
                // after such an error.
                final AppBaseConfirmDialog appBaseConfirmDialog = (AppBaseConfirmDialog) new AppBaseConfirmDialog(getActivity()).content(s)
                        .showAnim(new Swing()).btnNum(1).btnText("确定");
                appBaseConfirmDialog.setCanceledOnTouchOutside(false);
                appBaseConfirmDialog.setCancelable(false);
                appBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        appBaseConfirmDialog.dismiss();
                        getActivity().finish();
                    }
                });
                appBaseConfirmDialog.show();
            }
        });

        // Only the job kind is copied from the emitted bean; updateDataView reads every other
        // field from mViewModel.mPosDetailBean. Passing true locks the name and category rows.
        mViewModel.getJobEditLiveData().observe(this, new Observer<PostJobDetailBean>() {
            @Override
            public void onChanged(PostJobDetailBean postJobDetailBean) {
                mViewModel.mPosDetailBean.mJobKind = postJobDetailBean.mJobKind;
                updateDataView(true);
            }
        });

        // New posts fill in the same fields but keep the name and category rows editable and the
        // circle row visible.
        mViewModel.getJobAddLiveData().observe(this, new Observer<PostJobDetailBean>() {
            @Override
            public void onChanged(PostJobDetailBean postJobDetailBean) {
                updateDataView(false);
            }
        });

        // Second half of the save flow started by the title button. A false emission does nothing
        // and leaves the form as it is.
        mViewModel.getJobNameValidLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mViewModel.updateOrCreateJob();
                }
            }
        });

        mViewModel.getPostErrorLiveData().observe(this, new Observer<AppResponse>() {
            @Override
            public void onChanged(AppResponse appResponse) {
                // A response with ExtId "-1" for a new-VIP account gets a fixed tip and opens the
                // product page with "jobpack"; every other error just toasts the server message.
                if (AppAccountHelper.isVipNew() && "-1".equals(appResponse.ExtId)) {
                    AppToastHelper.error(getString(R.string.zp_vip_tip_new_job));
                    ProductActivity.show(getActivity(), "jobpack");
                } else {
                    AppToastHelper.error(appResponse.Message);
                }

            }
        });
    }

    /**
     * Fills every field from mPosDetailBean after a load. With isEdit true it also disables the
     * name and category rows, hides their right drawables, restyles them and hides the circle row.
     */
    private void updateDataView(boolean isEdit) {
        if (isEdit) {
            /**修改隐藏的View**/
            mLlJobPostJobName.setEnabled(false);
            mTvJobPostType.hideDrawableRight(true);
            mTvJobPostJobName.hideDrawableRight(true);
            //字体颜色变灰
            mTvJobPostJobName.setBackgroundColor(Color.parseColor("#f8f8f8"));
            mTvJobPostJobName.setTextColor(Color.parseColor("#868686"));
            mLlJobPostType.setEnabled(false);
            mTvJobPostType.setBackgroundColor(Color.parseColor("#f8f8f8"));
            mTvJobPostType.setTextColor(Color.parseColor("#868686"));
            mLlJobPostCircle.setVisibility(View.GONE);
        }
        mTvJobPostJobName.setText(mViewModel.mPosDetailBean.mJobName);
        mTvJobPostType.setText(mViewModel.mPosDetailBean.jobCategoryCn);
        // A people count of 0 shows the unlimited label; any other value shows the number itself,
        // e.g. 5 shows "5".
        mTvJobPostCount.setText(String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount).equals("0") ? "不限" : String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount));
        // The stored work time is a string. It is mapped to an int code and then to a display
        // label, the same conversion the part-time picker uses.
        int workTime = JobInfoDataProvider.getPartJobWorkTime(mViewModel.mPosDetailBean.mPartJobWorkTime);
        mTvJobPostPartTime.setText(JobInfoDataProvider.getPartJobWorkTimeStr(workTime));
        mTvJobPostSelectSalaryType.setText(JobInfoDataProvider.getPayModeById(String.valueOf(mViewModel.mPosDetailBean.mPartJobSalaryType)));
        // Salary is written only when above zero, so a zero salary leaves the field empty with its
        // hint visible.
        if (mViewModel.mPosDetailBean.mPartJobSalary > 0) {
            mEtJobPostPartSalary.setText(String.valueOf(mViewModel.mPosDetailBean.mPartJobSalary));
        }
        mTvJobPostSalaryUnit.setText(JobInfoDataProvider.getPayWayById(String.valueOf(mViewModel.mPosDetailBean.mPartJobSalaryUnit)));
        mTvJobPostDesc.setText(mViewModel.mPosDetailBean.mJobDesc);


        /**更多中的联系方式信息**/
        mTvJobPostPartTimeExtra.setText(mViewModel.mPosDetailBean.mPartJobDetailTime);
        mTvJobPostWorkAddress.setText(mViewModel.mPosDetailBean.mWorkPlace);
        // Poster id "0" shows the main-account label instead of the stored poster name, the same
        // rule the poster branch of onActivityResult applies.
        mTvJobPostPoster.setText("0".equals(mViewModel.mPosDetailBean.mEntPosterId) ? "主账号" : mViewModel.mPosDetailBean.mEntPosterName);
        /**
         * 如果是子账号  就不能修改这个 信息
         */
        if(AppAccountHelper.isSubAccount()){
            /**修改隐藏的View**/
            mLLJobPostPoster.setEnabled(false);
            // For sub-accounts the poster row is disabled and styled like the locked edit rows, so
            // the poster stays as loaded.
            mTvJobPostPoster.hideDrawableRight(true);
            //字体颜色变灰
            mTvJobPostPoster.setBackgroundColor(Color.parseColor("#f8f8f8"));
            mTvJobPostPoster.setTextColor(Color.parseColor("#868686"));
        }
        mTvJobPostGender.setText(JobInfoDataProvider.getJobSexById(String.valueOf(mViewModel.mPosDetailBean.mJobGender)));
        mTvJobPostDepartment.setText(mViewModel.mPosDetailBean.mJobDepartment);//职位部门
        mTvJobPostSort.setText(String.valueOf(mViewModel.mPosDetailBean.mJobSort));
        mSwitchJobPostCircle.setChecked(mViewModel.mPosDetailBean.mPublishToCircle);
        mSwitchJobPostEmerge.setChecked(mViewModel.mPosDetailBean.mJobEmer);

        // Complete contact info sets the text; otherwise only the hint is set, so any earlier text
        // remains. The contact branch of onActivityResult uses setText in both cases.
        if (mViewModel.isContactComplete()) {
            mTvJobPostContact.setText("信息已完整");
        } else {
            mTvJobPostContact.setHint("请填写信息");
        }
        // Flips the expandable block once per load. The arrow rotation and label change only in
        // changeExpandView, not here.
        mLlExpandContent.toggle();
    }

    /**
     * Toggles the extra block and matches the arrow and label to its new state. When expanded, the
     * scroll is posted so it runs after the layout pass, then scrolls to a y equal to the main
     * block's height; e.g. a main block 900 px tall scrolls to 900 px.
     */
    private void changeExpandView() {
        mLlExpandContent.toggle();
        if (mLlExpandContent.isExpand()) {
            mIvJobPostShrink.setRotation(0);
            mTvJobPostShrink.setText("收起");
            mContentRootView.post(new Runnable() {
                @Override
                public void run() {
                    AppScrollView scrollView = (AppScrollView) mContentRootView.findViewById(R.id.sv_container);
                    scrollView.smoothScrollTo(0, mLlJobPostMain.getHeight());
                }
            });
        } else {
            mIvJobPostShrink.setRotation(180);
            mTvJobPostShrink.setText("展开");
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.job_post_part_complete;
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @OnClick({R.id.ll_job_post_job_name, R.id.ll_job_post_type, R.id.ll_job_post_amount, R.id.tv_job_post_part_time, R.id.ll_job_post_salary_type
            , R.id.tv_job_post_salary_unit, R.id.ll_job_post_work_address, R.id.ll_job_post_poster, R.id.ll_job_post_desc, R.id.ll_job_post_shrink
            , R.id.ll_job_post_part_time_extra, R.id.ll_job_post_gender, R.id.ll_job_post_department, R.id.ll_job_post_sort, R.id.ll_job_post_contactt})
    public void onViewClicked(View view) {
        // Every bound row arrives here and branches by view id; picker rows edit the bean in
        // place, and the other rows start child screens.
        switch (view.getId()) {
            case R.id.ll_job_post_salary_type:
                AppWheelPickerDialog dataInfoDialog = new AppWheelPickerDialog(getActivity());
                // Each wheel picker is preselected by id only, with an empty name, from the
                // current bean value. The chosen id is parsed to an int and stored, and its name
                // is shown.
                dataInfoDialog.setDataInfo(new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mPartJobSalaryType), ""));
                dataInfoDialog.setDataInfos(JobInfoDataProvider.getResumeInfoPtPayWayMode());
                dataInfoDialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mPartJobSalaryType = Integer.parseInt(dataInfo.getId());
                        mTvJobPostSelectSalaryType.setText(dataInfo.getName());
                    }
                });
                dataInfoDialog.showCustom();
                break;
            case R.id.ll_job_post_contactt:
                // The contact screen gets a snapshot of the poster id, the contact fields, the bus
                // route and the hide-address flag. Only the six contact fields, bus route
                // included, are read back in onActivityResult.
                JobContactBean jobContactBean = new JobContactBean(mViewModel.mPosDetailBean.mEntPosterId, mViewModel.mPosDetailBean.mJobContactPhone, mViewModel.mPosDetailBean.mJobContactPeople, mViewModel.mPosDetailBean.mJobContactAddress, mViewModel.mPosDetailBean.mJobContactFax, mViewModel.mPosDetailBean.mJobContactEmail, mViewModel.mPosDetailBean.mBusWay, mViewModel.mPosDetailBean.mHideAddressWhenPublishJob);
                JobContactEditActivity.show(this, jobContactBean, ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT);
                break;
            case R.id.ll_job_post_department:
                DepartmentListAcitvity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT);
                break;
            case R.id.ll_job_post_gender:
                AppWheelPickerDialog dataInfoDialog1 = new AppWheelPickerDialog(getActivity());
                dataInfoDialog1.setDataInfo(new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mJobGender), ""));
                dataInfoDialog1.setDataInfos(JobInfoDataProvider.getResumeInfoAllSexs());
                dataInfoDialog1.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobGender = Integer.parseInt(dataInfo.getId());
                        mTvJobPostGender.setText(dataInfo.getName());
                    }
                });
                dataInfoDialog1.showCustom();
                break;
            case R.id.ll_job_post_poster:
                SelectAccountActivity.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_POSTER);
                break;
            case R.id.tv_job_post_salary_unit:
                AppWheelPickerDialog dataInfoDialog2 = new AppWheelPickerDialog(getActivity());
                dataInfoDialog2.setDataInfo(new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mPartJobSalaryUnit), ""));
                dataInfoDialog2.setDataInfos(JobInfoDataProvider.getResumeInfoPtPayWay());
                dataInfoDialog2.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mPartJobSalaryUnit = Integer.parseInt(dataInfo.getId());
                        mTvJobPostSalaryUnit.setText(dataInfo.getName());
                    }
                });
                dataInfoDialog2.showCustom();
                break;
            case R.id.tv_job_post_part_time:
                // The picker works on the int code. Its result is turned back into the stored
                // string, and the label is rebuilt from that string, so the label reflects exactly
                // what was stored.
                int workTime = JobInfoDataProvider.getPartJobWorkTime(mViewModel.mPosDetailBean.mPartJobWorkTime);
                PostJobPartTimeDialog partTimeDialog = new PostJobPartTimeDialog(getActivity());
                partTimeDialog.setData(workTime);
                partTimeDialog.setDataListener(new PostJobPartTimeDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(int workTime) {
                        String time = JobInfoDataProvider.parsePartJobWorkTime(workTime);
                        mViewModel.mPosDetailBean.mPartJobWorkTime = time;
                        int tempTime = JobInfoDataProvider.getPartJobWorkTime(time);
                        String finalTime = JobInfoDataProvider.getPartJobWorkTimeStr(tempTime);
                        mTvJobPostPartTime.setText(finalTime);
                    }
                });
                partTimeDialog.show();
                break;
            case R.id.ll_job_post_sort:
                AppRangeSinglePickerDialog rangeDialog = new AppRangeSinglePickerDialog(getActivity());
                rangeDialog.setRangeList(JobInfoDataProvider.getSorts());
                // The current sort value and "999" are passed as the two bounds; the chosen name
                // is parsed as the new sort value.
                rangeDialog.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobSort), "999");
                rangeDialog.setTitle("选择显示顺序");
                rangeDialog.setTip("数值越大显示越靠前");
                rangeDialog.setSelectListener(new AppRangeSinglePickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobSort = Integer.parseInt(dataInfo.getName());
                        mTvJobPostSort.setText(dataInfo.getName());
                    }
                });
                rangeDialog.showCustom();
                break;
            case R.id.ll_job_post_amount:
                AppRangeSinglePickerDialog dataInfoDialog3 = new AppRangeSinglePickerDialog(getActivity());
                dataInfoDialog3.setRangeList(JobInfoDataProvider.getJobPeopleCounts());
                // Bounds are the current count and 100. A non-numeric choice leaves the stored
                // count unchanged but still updates the label, where "0" shows as unlimited.
                dataInfoDialog3.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount), "100");
                dataInfoDialog3.setTitle("选择招聘人数");
                dataInfoDialog3.setTip("0为不限，最大值为100");
                dataInfoDialog3.setSelectListener(new AppRangeSinglePickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(DataInfo dataInfo) {
                        if (AppNumberHelper.isNumberDecimal(dataInfo.getName())) {
                            mViewModel.mPosDetailBean.mJobPeopleCount = Integer.parseInt(dataInfo.getName());
                        }
                        mTvJobPostCount.setText("0".equals(dataInfo.getName()) ? "不限" : dataInfo.getName());
                    }
                });
                dataInfoDialog3.showCustom();
                break;
            case R.id.ll_job_post_desc:
                // The description screen needs the category name, so without one this returns
                // early and skips the keyboard hide and focus change after the switch.
                if (AppTextHelper.isEmpty(mViewModel.mPosDetailBean.jobCategoryCn)) {
                    AppToastHelper.error("请选择职位类别");
                    return;
                }
                RecruitJobDescriptionModifyActivity.show(PostPartJobEditFragment.this, ARGUMENT_INT_REQUEST_CODE_JOB_DESC, mViewModel.mPosDetailBean.jobCategoryCn, mViewModel.mPosDetailBean.mJobDesc);
                break;
            case R.id.ll_job_post_work_address:
                AddressListActivity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS);
                break;
            case R.id.ll_job_post_type:
                SelectIntentPTJobActivity.show(PostPartJobEditFragment.this, ARGUMENT_INT_REQUEST_CODE_JOB_TYPE, mViewModel.mPosDetailBean.jobCategory);
                break;
            case R.id.ll_job_post_job_name:
                AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                appBlankSpaces.setBlankSpacesName("兼职名称");
                // The same cap as the part-time name entry of PostNewJobFragment.
                appBlankSpaces.setLength(15);
                appBlankSpaces.setBlankSpacesValue(mViewModel.mPosDetailBean.mJobName);
                AppBlankSpacesActivity.show(PostPartJobEditFragment.this, ARGUMENT_INT_REQUEST_CODE_JOB_NAME, appBlankSpaces);
                break;
            case R.id.ll_job_post_part_time_extra:
                AppBlankSpacesLarge appBlankSpacesLarge = new AppBlankSpacesLarge();
                appBlankSpacesLarge.setBlankSpacesName("备注时间");
                appBlankSpacesLarge.setBlankSplacesHint("请备注工作日期、每天上班时间等信息，如：2020.4.7至2020.5.31（共计56天），每天早上8:30-12:00，中午休息2小时，下午14:00-17:00...");
                // The extra time text is limited to a count of 1000 and opens with the current
                // value.
                appBlankSpacesLarge.setBlankSpacesValueMaxCount(1000);
                appBlankSpacesLarge.setBlankSpacesValue(mViewModel.mPosDetailBean.mPartJobDetailTime);
                AppBlankSpacesLargeActivity.show(PostPartJobEditFragment.this, ARGUMENT_INT_REQUEST_CODE_JOB_TIME_EXTRA, appBlankSpacesLarge);
                break;
            case R.id.ll_job_post_shrink:
                changeExpandView();
                break;
        }
        // Runs after every row except the description early return, so opening a picker or child
        // screen does not leave the salary keyboard up.
        AppSystemHelper.hideSoftKeyboard(getContext(), mEtJobPostPartSalary);
        mFlFocusMin.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with a non-null extras bundle are applied; cancelled or empty
        // results leave the bean untouched.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            switch (requestCode) {
                case ARGUMENT_INT_REQUEST_CODE_JOB_NAME:
                    mViewModel.mPosDetailBean.mJobName = data.getExtras().getString("blank_spaces_value");
                    mTvJobPostJobName.setText(mViewModel.mPosDetailBean.mJobName);
                    break;
                case ARGUMENT_INT_REQUEST_CODE_JOB_TYPE:
                    String jobType = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE);
                    String jobTypeCn = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME);
                    // An empty category key keeps the current category. setJobType receives both
                    // the key and the display name, and the label shows the name.
                    if (!AppTextHelper.isEmpty(jobType)) { //重置职业类别
                        mViewModel.setJobType(jobType, jobTypeCn);
                        mTvJobPostType.setText(jobTypeCn);
                    }
                    break;
                case ARGUMENT_INT_REQUEST_CODE_JOB_DESC:
                    mViewModel.mPosDetailBean.mJobDesc = data.getExtras().getString("result");
                    mTvJobPostDesc.setText(mViewModel.mPosDetailBean.mJobDesc);
                    break;
                case ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS:
                    // Stores the address code, id and detail text in the bean, while the label
                    // shows the address's formatted show text.
                    Address address = (Address) data.getExtras().getSerializable(AddressListActivity.ARGUMENT_CLASS_ADDRESS);
                    mViewModel.mPosDetailBean.mWorkAddressCode = address.getAddressCode();
                    mViewModel.mPosDetailBean.mAddressId = address.getId();
                    mTvJobPostWorkAddress.setText(address.getShowAddress());
                    mViewModel.mPosDetailBean.mPartJobWorkDetailAddress = address.getAddressDetail();
                    break;
                case ARGUMENT_INT_REQUEST_CODE_JOB_POSTER:
                    DirectAccount directAccount = (DirectAccount) data.getSerializableExtra("direct_account");
                    //主账号的ID为 0
                    mViewModel.mPosDetailBean.mEntPosterId = directAccount.getId();

                    // Id "0" means the main account, whose label is fixed rather than taken from
                    // the account's contact person.
                    if (directAccount.getId().equals("0")) {
                        mViewModel.mPosDetailBean.mEntPosterName = "主账号";
                        mTvJobPostPoster.setText(String.format("%s", "主账号"));
                    } else {
                        mViewModel.mPosDetailBean.mEntPosterName = directAccount.getEntContactPeople();
                        mTvJobPostPoster.setText(String.format("%s", directAccount.getEntContactPeople()));
                    }
                    /**
                     * 因为选择了发布人  联系人和邮箱会跟着联动变化
                     */
                    mViewModel.mPosDetailBean.mJobContactPeople = directAccount.getEntContactPeople();
                    mViewModel.mPosDetailBean.mJobContactEmail = directAccount.getEntContactEmail();
                    break;
                case ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT:
                    Department department = (Department) data.getExtras().getSerializable("department");
                    mViewModel.mPosDetailBean.mJobDepartment = department.getDept_Name();
                    mTvJobPostDepartment.setText(mViewModel.mPosDetailBean.mJobDepartment);
                    break;
                case ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT:
                    JobContactBean jobContactBean = (JobContactBean) data.getSerializableExtra("contact_edit");
                    mViewModel.mPosDetailBean.mBusWay = jobContactBean.busway;
                    mViewModel.mPosDetailBean.mJobContactAddress = jobContactBean.address;
                    mViewModel.mPosDetailBean.mJobContactEmail = jobContactBean.email;
                    mViewModel.mPosDetailBean.mJobContactFax = jobContactBean.fax;
                    mViewModel.mPosDetailBean.mJobContactPeople = jobContactBean.people;
                    mViewModel.mPosDetailBean.mJobContactPhone = jobContactBean.phone;
                    //联系信息是否完整
                    if (mViewModel.isContactComplete()) {
                        mTvJobPostContact.setText("信息已完整");
                    } else {
                        mTvJobPostContact.setText("请填写信息");
                    }
                    break;
                case ARGUMENT_INT_REQUEST_CODE_JOB_TIME_EXTRA:
                    // The large-text screen returns its value under its own key, separate from the
                    // "blank_spaces_value" key used for the job name.
                    mViewModel.mPosDetailBean.mPartJobDetailTime = data.getExtras().getString("blank_spaces_large_value");
                    mTvJobPostPartTimeExtra.setText(mViewModel.mPosDetailBean.mPartJobDetailTime);
                    break;
            }
        }
    }
}
