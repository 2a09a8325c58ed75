/*
 * Runs the second step of posting a job. It fills the view model's shared mPosDetailBean from the
 * launch Bundle and lets the user edit each field through picker dialogs or child activities;
 * every choice is written straight into that bean and echoed into its label. Each keystroke in the
 * two salary boxes updates the bean, and when a box loses focus the other box is adjusted to keep
 * the range sensible. The save button only calls check on the view model. LiveData observers then
 * run the create or update call, load a server-side bean and refresh every label with
 * updateDataView, and show errors as toasts or dialogs. getContentData reads jobCategory, which
 * initArguments copies into the bean, so the bean must exist before that runs.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.activity.DepartmentListAcitvity;
import cn.zennovik.activity.analysis.AnalysisTag;
import cn.zennovik.activity.analysis.AnalysisTagActivity;
import cn.zennovik.activity.data.bean.Department;
import cn.zennovik.activity.ui.directAccount.bean.DirectAccount;
import cn.zennovik.activity.ui.job.activity.AddressListActivity;
import cn.zennovik.activity.ui.job.activity.JobContactEditActivity;
import cn.zennovik.activity.ui.job.activity.PostJobPickWelfareActivity;
import cn.zennovik.activity.ui.job.activity.PostJobSuccessActivity;
import cn.zennovik.activity.ui.job.activity.SearchHopeJobAreaActivity;
import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.job.bean.JobContactBean;
import cn.zennovik.activity.ui.job.bean.JobSalaryAvgBean;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;
import cn.zennovik.activity.ui.personal.activity.ProductActivity;
import cn.zennovik.activity.ui.qrcode.CaptureActivity;
import cn.zennovik.activity.ui.recruitManage.activity.SelectAccountActivity;
import cn.zennovik.activity.ui.uploadBusiness.activity.UploadBusinessLicenseStep1Activity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.util.GetKeyValueUtil;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.EmpRequestParams;
import cn.stzp.framework.base.JobInfoDataProvider;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppCollectionHelper;
import cn.stzp.framework.utils.AppNumberHelper;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.AppScrollView;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.ExpandableLinearLayout;
import cn.stzp.framework.widget.permission2.PermissionInterceptor;
import cn.stzp.framework.widget.picker.AppRangePickerDialog;
import cn.stzp.framework.widget.picker.AppRangeSinglePickerDialog;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.Swing;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class PostJobStep2Fragment extends BaseDetailFragment<JobPostViewModel> {
	/**
	 * Request codes passed to child activities and matched again in onActivityResult to tell which
	 * result has arrived, so each value must stay distinct.
	 */
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_NAME = 8;
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_TYPE = 9;
	private static final int ARGUMENT_INT_REQUEST_CODE_WELFARE = 10;
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_DESC = 11;
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS = 12;
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_POSTER = 13;
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_AMOUNT = 15;
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT = 16;
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT = 17;
	private static final int ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA = 18;
	private static final int ARGUMENT_INT_REQUEST_CODE_JOB_TAG = 19;
	/**
	 * Tapping this label asks for camera permission and then opens the QR scanner.
	 */
	@BindView(R.id.ll_jump_qrcode)
	TextView mLLJumpQrcode;
	@BindView(R.id.switch_job_post_emerge)
	SwitchCompat mSwitchJobPostEmerge;
	@BindView(R.id.tv_job_post_shrink)
	TextView mTvJobPostShrink;
	@BindView(R.id.iv_job_post_shrink)
	ImageView mIvJobPostShrink;
	@BindView(R.id.tv_job_post_property)
	DrawableStateTextView mTvJobPostProperty;
	@BindView(R.id.tv_job_post_accommodation)
	DrawableStateTextView mTvJobPostAccommodation;
	@BindView(R.id.tv_job_post_amount)
	DrawableStateTextView mTvJobPostAmount;
	@BindView(R.id.tv_job_post_work_expr)
	DrawableStateTextView mTvJobPostWorkExpr;
	@BindView(R.id.tv_job_post_gender)
	DrawableStateTextView mTvJobPostGender;
	@BindView(R.id.tv_job_post_department)
	DrawableStateTextView mTvJobPostDepartment;
	@BindView(R.id.tv_job_post_sort)
	DrawableStateTextView mTvJobPostSort;
	@BindView(R.id.tv_job_post_age)
	DrawableStateTextView mTvJobPostAge;
	@BindView(R.id.tv_job_post_educate)
	DrawableStateTextView mTvJobPostEducate;
	@BindView(R.id.tv_job_post_fuli)
	DrawableStateTextView mTvJobPostFuli;
	@BindView(R.id.iv_action_auto_invite)
	ImageView mIvActionAutoInvite;
	@BindView(R.id.tv_action_auto_invite)
	TextView mTvActionAutoInvite;
	@BindView(R.id.tv_job_post_work_address)
	DrawableStateTextView mTvJobPostWorkAddress;
	@BindView(R.id.tv_job_post_contact)
	DrawableStateTextView mTvJobPostContact;
	@BindView(R.id.et_job_post_salary_max)
	EditText mEtJobPostSalaryMax;
	@BindView(R.id.et_job_post_salary_min)
	EditText mEtJobPostSalaryMin;
	@BindView(R.id.tv_job_tag_desc)
	TextView mTvJobTagDesc;
	@BindView(R.id.ll_job_tag)
	LinearLayout mLLJobTag;
	@BindView(R.id.tv_job_post_work_area)
	DrawableStateTextView mTvJobPostWorkArea;
	@BindView(R.id.ll_expand_content)
	ExpandableLinearLayout mLlExpandContent;
	@BindView(R.id.tv_job_post_poster)
	DrawableStateTextView mTvJobPostPoster;
	@BindView(R.id.ll_job_post_work_area)
	LinearLayout mLLJobPostWorkArea;
	@BindView(R.id.ll_job_post_main)
	LinearLayout mLlJobPostMain;
	@BindView(R.id.tv_job_matching)
	DrawableStateTextView mTvJobMatching;
	@BindView(R.id.ll_job_post_poster)
	LinearLayout mLLJobPostPoster;
	/**
	 * Focus sink: requesting focus here takes focus away from both salary boxes, which fires their
	 * focus-loss range adjustment.
	 */
	@BindView(R.id.fl_focus)
	FrameLayout mFlFocusMin;
	/**
	 * Set from the "is_register" argument; when true, leaving the screen by back or through the
	 * job error dialog first opens UploadBusinessLicenseStep1Activity.
	 */
	private Boolean mIsRegister;
	/**
	 * The two focus flags let the text watchers tell typing apart from programmatic setText calls.
	 * A change counts as manual salary input only while its box holds focus.
	 */
	private boolean isMaxEditFocus;//最大值输入框是否有焦点
	private boolean isMinEditFocus;//最小值输入框是否有焦点


	/**
	 * The Bundle becomes the fragment arguments and is read later by initArguments.
	 */
	public static PostJobStep2Fragment newInstance(Bundle bundle) {
		PostJobStep2Fragment jobStep2Fragment = new PostJobStep2Fragment();
		jobStep2Fragment.setArguments(bundle);
		return jobStep2Fragment;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.post_job_step2_fragment;
	}

	@Override
	protected int getTitleId() {
		return R.layout.app_base_title_white_full;
	}


	@Override
	protected void initView() {
		super.initView();
		// The scanner opens only when every requested permission is granted; it gets a prompt
		// built from the account's site domain plus "/qr.html". Denial does nothing.
		mLLJumpQrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				XXPermissions.with(getActivity())
						.permission(Manifest.permission.CAMERA)
						.interceptor(new PermissionInterceptor())
						.request(new OnPermissionCallback() {
							@Override
							public void onGranted(List<String> permissions, boolean all) {
								if (all) {
									CaptureActivity.show(getActivity(), "在电脑浏览器打开网址\n" + AppAccountHelper.getAccountInfo().getSiteDns() + "/qr.html");
								}
							}

							@Override
							public void onDenied(List<String> permissions, boolean never) {
							}
						});
			}
		});
		// Starts in the collapsed look (arrow turned 180 degrees, expand label), which matches the
		// collapsed branch of changeExpandView.
		mIvJobPostShrink.setRotation(180);
		mTvJobPostShrink.setText("展开");
		mEtJobPostSalaryMin.addTextChangedListener(new AppTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only text that passes the number check reaches the bean. When a box is cleared,
				// the bean's salary is reset to 0.
				if (AppNumberHelper.isNumberDecimal(s.toString())) {
					mViewModel.mPosDetailBean.mSalaryMin = Integer.parseInt(s.toString());
					// setText from the salary picker or the salary-average observer happens while
					// the box is unfocused, so those writes update the bean without raising the
					// manual flag here.
					if (isMinEditFocus) {
						mViewModel.setIsSalaryManualInput(true);
					}
				} else if (AppTextHelper.isEmpty(s.toString())) {
					mViewModel.mPosDetailBean.mSalaryMin = 0;
				}
			}
		});
		mEtJobPostSalaryMax.addTextChangedListener(new AppTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Mirrors the minimum watcher: valid numbers go to mSalaryMax, an empty box resets
				// it to 0, and only focused edits mark manual input.
				if (AppNumberHelper.isNumberDecimal(s.toString())) {
					mViewModel.mPosDetailBean.mSalaryMax = Integer.parseInt(s.toString());
					if (isMaxEditFocus) {
						mViewModel.setIsSalaryManualInput(true);
					}
				} else if (AppTextHelper.isEmpty(s.toString())) {
					mViewModel.mPosDetailBean.mSalaryMax = 0;
				}
			}
		});
		// On focus loss, empty boxes count as 0. If both values are positive and twice the minimum
		// is below the maximum, the maximum drops to twice the minimum: min 3000 and max 8000 give
		// max 6000. If the minimum is above the maximum, the maximum becomes minimum plus 1000:
		// min 5000 and max 0 give max 6000.
		mEtJobPostSalaryMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The flag is recorded before the null check so the watcher state stays in step
				// even when the view is gone.
				isMinEditFocus = hasFocus;
				if (mEtJobPostSalaryMin == null)
					return;
				if (hasFocus) {
					mEtJobPostSalaryMin.setCursorVisible(true);
				} else {
					mEtJobPostSalaryMin.setCursorVisible(false);
					String maxString = mEtJobPostSalaryMax.getText().toString();
					String minString = mEtJobPostSalaryMin.getText().toString();
					if (AppTextHelper.isEmpty(maxString)) {
						maxString = "0";
					}
					if (AppTextHelper.isEmpty(minString)) {
						minString = "0";
					}
					int maxLong = Integer.parseInt(maxString);
					int minLong = Integer.parseInt(minString);
					if (minLong * 2 < maxLong && minLong > 0 && maxLong > 0) {
						// This setText runs while the max box is unfocused, so its watcher stores
						// the new value in the bean without flagging manual input.
						mEtJobPostSalaryMax.setText(String.valueOf(minLong * 2));
					} else if (minLong > maxLong)
						mEtJobPostSalaryMax.setText(String.valueOf(minLong +1000));
				}
			}
		});
		// On focus loss, if the minimum is positive and less than half the maximum, the minimum is
		// raised to half the maximum using integer division: min 3000 and max 8001 give min 4000.
		// If the minimum is above the maximum, the maximum becomes minimum plus 1000: min 5000 and
		// max 4000 give max 6000.
		mEtJobPostSalaryMax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				isMaxEditFocus = hasFocus;
				if (mEtJobPostSalaryMax == null)
					return;
				if (hasFocus) {
					mEtJobPostSalaryMax.setCursorVisible(true);
				} else {
					mEtJobPostSalaryMax.setCursorVisible(false);
					String maxString = mEtJobPostSalaryMax.getText().toString();
					String minString = mEtJobPostSalaryMin.getText().toString();
					if (AppTextHelper.isEmpty(maxString)) {
						maxString = "0";
					}
					if (AppTextHelper.isEmpty(minString)) {
						minString = "0";
					}
					int maxLong = Integer.parseInt(maxString);
					int minLong = Integer.parseInt(minString);
					if (minLong * 2 < maxLong && minLong > 0) {
						mEtJobPostSalaryMin.setText(String.valueOf(maxLong / 2));
					} else if (minLong > maxLong)
						mEtJobPostSalaryMax.setText(String.valueOf(minLong +1000));
				}
			}
		});
		// Any scroll moves focus to the sink and hides the keyboard, so scrolling away from a
		// salary box also triggers its range adjustment.
		AppScrollView sv_container = (AppScrollView) mContentRootView.findViewById(R.id.sv_container);
		sv_container.setOnScollChangedListener(new AppScrollView.OnScollChangedListener() {
			@Override
			public void onScrollChanged(AppScrollView source, int l, int t, int oldl, int oldt) {
				mFlFocusMin.requestFocus();
				AppSystemHelper.hideSoftKeyboard(getContext(), mEtJobPostSalaryMax);
			}
		});
		mSwitchJobPostEmerge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// updateDataView calls setChecked with the bean's own value, which fires this
				// listener and writes that same value back.
				mViewModel.mPosDetailBean.mJobEmer = isChecked;
			}
		});
	}

	@Override
	protected void initTitleBar(View view) {
		super.initTitleBar(view);
		// In the register flow the business-license upload screen is opened before this activity
		// finishes; otherwise the activity just finishes.
		mIvLeftBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mIsRegister) {
					UploadBusinessLicenseStep1Activity.show(getActivity(), true);
				}
				getActivity().finish();
			}
		});
		mTitle.setText("");
		mRightTitle.setVisibility(View.VISIBLE);
		mRightTitle.setText("保存");
		mRightTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Saving only calls check here; the create or update request is made by the
				// job-name-valid observer when it receives true.
				mViewModel.check();
			}
		});
	}

	@Override
	protected void initArguments(Bundle bundle) {
		super.initArguments(bundle);
		// Starts from a fresh PostJobDetailBean and copies the step-one values (kind, name,
		// category key and label, description) from the Bundle, with job_sn kept on the view
		// model.
		String job_kind = bundle.getString("job_kind");
		String job_sn = bundle.getString("job_sn");
		mIsRegister = bundle.getBoolean("is_register");
		mViewModel.setPostDetailBean(new PostJobDetailBean());
		mViewModel.mJobSn = job_sn;
		mViewModel.mPosDetailBean.mJobKind = job_kind;
		// mRightTitle is changed here, so the title bar views must already be bound when the
		// arguments are read.
		mRightTitle.setText("发布");
		mTvActionAutoInvite.setVisibility(View.VISIBLE);
		mViewModel.mPosDetailBean.setAutoInvite(false);
		//新增
		mViewModel.mPosDetailBean.mJobName = bundle.getString("job_name");
		mViewModel.mPosDetailBean.jobCategory = bundle.getString("job_type_key");
		mViewModel.mPosDetailBean.jobCategoryCn = bundle.getString("job_type_value");
		mViewModel.mPosDetailBean.mJobDesc = bundle.getString("job_desc");
	}

	@Override
	protected void initLifeCycles(Lifecycle lifecycle) {
		super.initLifeCycles(lifecycle);
		// The tag row is only ever shown here, when the list is non-empty; an empty or null list
		// leaves its current visibility unchanged.
		mViewModel.getResumeTagLiveData().observe(this, new Observer<ArrayList<AnalysisTag>>() {
			@Override
			public void onChanged(ArrayList<AnalysisTag> jobTags) {
				if (!AppCollectionHelper.isEmpty(jobTags)) {
					mLLJobTag.setVisibility(View.VISIBLE);
				}
			}
		});
		// In the register flow a single-button dialog that cannot be cancelled shows the message,
		// and its button opens the license upload screen and finishes. Otherwise a new VIP account
		// goes straight to the success screen without seeing the message; any other account gets
		// the same dialog, which just finishes.
		mViewModel.getUpdateOrCreateJobErrorLiveData().observe(this, new Observer<String>() {
			@Override
			public void onChanged(String message) {
				if (mIsRegister) {
					AppBaseConfirmDialog tipDialog = (AppBaseConfirmDialog) new AppBaseConfirmDialog(getActivity())
							.content(message)
							.showAnim(new Swing())
							.btnNum(1)
							.btnText("确定");
					tipDialog.setCanceledOnTouchOutside(false);
					tipDialog.setCancelable(false);
					tipDialog.setOnBtnClickL(new OnBtnClickL() {
						@Override
						public void onBtnClick() {
							UploadBusinessLicenseStep1Activity.show(getActivity(), true);
							tipDialog.dismiss();
							getActivity().finish();
						}
					});
					tipDialog.show();
				} else {
					if (AppAccountHelper.isVipNew()) {
						PostJobSuccessActivity.show(getActivity());
						getActivity().finish();
					} else {
						AppBaseConfirmDialog tipDialog = (AppBaseConfirmDialog) new AppBaseConfirmDialog(getActivity())
								.content(message)
								.showAnim(new Swing())
								.btnNum(1)
								.btnText("确定");
						tipDialog.setCanceledOnTouchOutside(false);
						tipDialog.setCancelable(false);
						tipDialog.setOnBtnClickL(new OnBtnClickL() {
							@Override
							public void onBtnClick() {
								tipDialog.dismiss();
								getActivity().finish();
							}
						});
						tipDialog.show();
					}
				}
			}
		});
		mViewModel.getJobAddLiveData().observe(this, new Observer<PostJobDetailBean>() {
			@Override
			public void onChanged(PostJobDetailBean postJobDetailBean) {
				// The loaded bean replaces the current one as a whole, so values copied from the
				// arguments survive only if the loaded bean also carries them.
				mViewModel.mPosDetailBean = postJobDetailBean;
				updateDataView(false);
				// The job type is passed on to the view model only when the loaded bean has a
				// non-empty category key.
				if (!AppTextHelper.isEmpty(mViewModel.mPosDetailBean.jobCategory)) {
					mViewModel.setJobType(mViewModel.mPosDetailBean.jobCategory, mViewModel.mPosDetailBean.jobCategoryCn);
				}
			}
		});
		mViewModel.getJobNameValidLiveData().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean b) {
				// Only a true result leads to the create or update call; false is ignored here.
				if (b) {
					mViewModel.updateOrCreateJob();
				}
			}
		});
		mViewModel.getSalaryAvgLiveData().observe(this, new Observer<JobSalaryAvgBean>() {
			@Override
			public void onChanged(JobSalaryAvgBean jobSalaryAvgBean) {
				// The observer ignores its argument and shows the bean's salaries, so the view
				// model must write them into the bean before posting. Both boxes are unfocused
				// here, so their watchers store the values back without marking manual input.
				mEtJobPostSalaryMin.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMin));
				mEtJobPostSalaryMax.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMax));
			}
		});
		mViewModel.getPostErrorLiveData().observe(this, new Observer<AppResponse>() {
			@Override
			public void onChanged(AppResponse appResponse) {
				//新会员提示
				if (AppAccountHelper.isVipNew() && "-1".equals(appResponse.ExtId)) {
					AppToastHelper.error(getString(R.string.zp_vip_tip_new_job));
					ProductActivity.show(getActivity(), "jobpack");
				} else {
					AppToastHelper.error(appResponse.Message);
				}
			}
		});
	}

	@Override
	protected void getContentData() {
		super.getContentData();
		// Loads the data to edit and requests tags for the category that initArguments copied from
		// the Bundle.
		mViewModel.loadBrandNewData();
		mViewModel.getResumeTag2(mViewModel.mPosDetailBean.jobCategory);
	}


	/**
	 * Rewrites every field label from mPosDetailBean; it runs after a bean is loaded.
	 */
	private void updateDataView(boolean changeMore) {
		changAutoInviteTip();
		// The salary boxes are rewritten only when at least one bound is above 0, so a 0/0 bean
		// leaves whatever the boxes already hold.
		if (mViewModel.mPosDetailBean.mSalaryMin > 0 || mViewModel.mPosDetailBean.mSalaryMax > 0) {
			mEtJobPostSalaryMin.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMin));
			mEtJobPostSalaryMax.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMax));
		}
		mTvJobPostFuli.setText(new GetKeyValueUtil().getFuLiByIds(mViewModel.mPosDetailBean.mJobWelfare));
		mTvJobPostEducate.setText(JobInfoDataProvider.getEducationByKey(String.valueOf(mViewModel.mPosDetailBean.mJobEducate)));
		mTvJobPostWorkExpr.setText(JobInfoDataProvider.getJobWorkExprById(String.valueOf(mViewModel.mPosDetailBean.mJobWorkExpr)));
		updateCategoryTag();
		// A poster id of "0" stands for the main account and is shown with that fixed label
		// instead of a name.
		mTvJobPostPoster.setText("0".equals(mViewModel.mPosDetailBean.mEntPosterId) ? "主账号" : mViewModel.mPosDetailBean.mEntPosterName);
		// For sub accounts the poster row is disabled, its arrow hidden and its colors greyed, so
		// the poster cannot be changed.
		if (AppAccountHelper.isSubAccount()) {
			mLLJobPostPoster.setEnabled(false);
			mTvJobPostPoster.hideDrawableRight(true);
			mTvJobPostPoster.setBackgroundColor(Color.parseColor("#f8f8f8"));
			mTvJobPostPoster.setTextColor(Color.parseColor("#868686"));
		}
		mTvJobPostProperty.setText(mViewModel.mPosDetailBean.mJobKind);
		mTvJobPostAccommodation.setText(mViewModel.mPosDetailBean.mJobProvideHouse);
		// A count of 0 is shown as the unlimited label; for example, 5 is shown as "5".
		mTvJobPostAmount.setText("0".equals(String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount)) ? "不限" : String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount));
		// Either bound being 0 shows the unlimited label: 18 and 0 give unlimited, while 18 and 35
		// give the range text.
		if (mViewModel.mPosDetailBean.mJobAgeMin == 0 || mViewModel.mPosDetailBean.mJobAgeMax == 0) {
			mTvJobPostAge.setText("不限");
		} else {
			mTvJobPostAge.setText(mViewModel.mPosDetailBean.mJobAgeMin + "岁 - " + mViewModel.mPosDetailBean.mJobAgeMax + "岁");
		}
		mTvJobPostGender.setText(JobInfoDataProvider.getJobSexById(String.valueOf(mViewModel.mPosDetailBean.mJobGender)));
		mTvJobPostDepartment.setText(mViewModel.mPosDetailBean.mJobDepartment);
		mTvJobPostSort.setText(String.valueOf(mViewModel.mPosDetailBean.mJobSort));
		mSwitchJobPostEmerge.setChecked(mViewModel.mPosDetailBean.mJobEmer);
		// When contact details are incomplete only the hint is set, so any text set earlier stays
		// visible.
		if (mViewModel.isContactComplete()) {
			mTvJobPostContact.setText("信息已完整");
		} else {
			mTvJobPostContact.setHint("请填写信息");
		}
	}


	/**
	 * Toggles first and then reads the new state. When expanded, the arrow is reset and the
	 * collapse label shown, and the scroll to the bottom of the main section is posted so it runs
	 * after the expanded layout is measured.
	 */
	private void changeExpandView() {
		mLlExpandContent.toggle();
		if (mLlExpandContent.isExpand()) {
			mIvJobPostShrink.setRotation(0);
			mTvJobPostShrink.setText("收起");
			mContentRootView.post(new Runnable() {
				@Override
				public void run() {
					AppScrollView appScrollView = mContentRootView.findViewById(R.id.sv_container);
					appScrollView.smoothScrollTo(0, mLlJobPostMain.getHeight());
				}
			});
		} else {
			mIvJobPostShrink.setRotation(180);
			mTvJobPostShrink.setText("展开");
		}
	}

	/**
	 * Each row opens a picker dialog or a child activity. Dialog picks are written to the bean at
	 * once, while activity results come back through onActivityResult.
	 */
	@OnClick({R.id.ll_job_post_work_area, R.id.ll_job_post_work_address, R.id.ll_job_post_age,
			R.id.ll_job_post_amount, R.id.ll_job_post_department, R.id.ll_job_post_property,
			R.id.ll_job_post_gender, R.id.ll_job_post_educate, R.id.ll_job_post_work_expr,
			R.id.ll_job_post_fuli, R.id.tv_job_post_pick_salary, R.id.ll_job_post_shrink,
			R.id.ll_job_post_accommodation, R.id.ll_job_post_sort, R.id.ll_job_post_poster,
			R.id.ll_job_tag, R.id.ll_job_post_contactt, R.id.ll_resume_matching})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_job_post_property:
				// The wheel is preselected by the current kind name, and the picked name, not an
				// id, is stored.
				AppWheelPickerDialog jobPropertyPicker = new AppWheelPickerDialog(getActivity());
				jobPropertyPicker.setDataInfo(new DataInfo(mViewModel.mPosDetailBean.mJobKind, ""));
				jobPropertyPicker.setDataInfos(JobInfoDataProvider.getJobPropertys());
				jobPropertyPicker.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataInfoSelect(DataInfo dataInfo) {
						mViewModel.mPosDetailBean.mJobKind = dataInfo.getName();
						mTvJobPostProperty.setText(dataInfo.getName());
					}
				});
				jobPropertyPicker.showCustom();
				break;
			case R.id.ll_job_post_accommodation:
				// Options come from getJobDepartment; the picked name is stored as the
				// accommodation value.
				AppWheelPickerDialog jobAccommodationPicker = new AppWheelPickerDialog(getActivity());
				jobAccommodationPicker.setDataInfo(new DataInfo(mViewModel.mPosDetailBean.mJobProvideHouse, ""));
				jobAccommodationPicker.setDataInfos(JobInfoDataProvider.getJobDepartment());
				jobAccommodationPicker.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataInfoSelect(DataInfo dataInfo) {
						mViewModel.mPosDetailBean.mJobProvideHouse = dataInfo.getName();
						mTvJobPostAccommodation.setText(dataInfo.getName());
					}
				});
				jobAccommodationPicker.showCustom();
				break;
			case R.id.ll_job_post_amount:
				// Single-value picker starting at the current count with an upper bound of 100. A
				// non-numeric pick leaves the stored count unchanged but is still shown, and "0"
				// is shown as unlimited.
				AppRangeSinglePickerDialog amountPicker = new AppRangeSinglePickerDialog(getActivity());
				amountPicker.setRangeList(JobInfoDataProvider.getJobPeopleCounts());
				amountPicker.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount), "100");
				amountPicker.setTitle("选择招聘人数");
				amountPicker.setTip("0为不限，最大值为100");
				amountPicker.setSelectListener(new AppRangeSinglePickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataSelect(DataInfo dataInfo) {
						if (AppNumberHelper.isNumberDecimal(dataInfo.getName()))
							mViewModel.mPosDetailBean.mJobPeopleCount = Integer.parseInt(dataInfo.getName());
						mTvJobPostAmount.setText("0".equals(dataInfo.getName()) ? "不限" : dataInfo.getName());
					}
				});
				amountPicker.showCustom();
				break;
			case R.id.ll_job_post_department:
				DepartmentListAcitvity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT);
				break;
			case R.id.ll_job_post_sort:
				// Upper bound 999; the picked name is parsed straight into mJobSort.
				AppRangeSinglePickerDialog sortPicker = new AppRangeSinglePickerDialog(getActivity());
				sortPicker.setRangeList(JobInfoDataProvider.getSorts());
				sortPicker.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobSort), "999");
				sortPicker.setTitle("选择显示顺序");
				sortPicker.setTip("数值越大显示越靠前");
				sortPicker.setSelectListener(new AppRangeSinglePickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataSelect(DataInfo dataInfo) {
						mViewModel.mPosDetailBean.mJobSort = Integer.parseInt(dataInfo.getName());
						mTvJobPostSort.setText(dataInfo.getName());
					}
				});
				sortPicker.showCustom();
				break;
			case R.id.ll_job_post_age:
				AppRangePickerDialog agePicker = new AppRangePickerDialog(getActivity());
				agePicker.setRangeList(JobInfoDataProvider.getAges());
				// Both bounds start from the stored ages. Picks are parsed as integers, so the
				// range picker must return numeric names.
				agePicker.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobAgeMin), String.valueOf(mViewModel.mPosDetailBean.mJobAgeMax));
				agePicker.setTitle("选择年龄");
				agePicker.setSelectListener(new AppRangePickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataSelect(DataInfo minDataInfo, DataInfo maxDataInfo) {
						mViewModel.mPosDetailBean.mJobAgeMin = Integer.parseInt(minDataInfo.getName());
						mViewModel.mPosDetailBean.mJobAgeMax = Integer.parseInt(maxDataInfo.getName());
						mTvJobPostAge.setText(minDataInfo.getName() + "岁 - " + maxDataInfo.getName() + "岁");
					}
				});
				agePicker.showCustom();
				break;
			case R.id.ll_job_post_gender:
				AppWheelPickerDialog genderPicker = new AppWheelPickerDialog(getActivity());
				// Preselected by the numeric gender id as a string; the picked id is parsed back
				// to int.
				genderPicker.setDataInfo(new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mJobGender), ""));
				genderPicker.setDataInfos(JobInfoDataProvider.getResumeInfoAllSexs());
				genderPicker.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataInfoSelect(DataInfo dataInfo) {
						mViewModel.mPosDetailBean.mJobGender = Integer.parseInt(dataInfo.getId());
						mTvJobPostGender.setText(dataInfo.getName());
					}
				});
				genderPicker.showCustom();
				break;
			case R.id.ll_job_post_educate:
				AppWheelPickerDialog educatePicker = new AppWheelPickerDialog(getActivity());
				educatePicker.setDataInfo(new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mJobEducate), ""));
				educatePicker.setDataInfos(JobInfoDataProvider.getJobInfoEducations());
				educatePicker.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataInfoSelect(DataInfo dataInfo) {
						mViewModel.mPosDetailBean.mJobEducate = Integer.parseInt(dataInfo.getId());
						mTvJobPostEducate.setText(dataInfo.getName());
						// Changing education or work experience also calls changAutoInviteTip, as
						// updateDataView does.
						changAutoInviteTip();
					}
				});
				educatePicker.showCustom();
				break;
			case R.id.ll_job_post_work_expr:
				AppWheelPickerDialog educationPicker = new AppWheelPickerDialog(getActivity());
				educationPicker.setDataInfo(new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mJobWorkExpr), ""));
				educationPicker.setDataInfos(JobInfoDataProvider.getJobWorkExperience());
				educationPicker.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataInfoSelect(DataInfo dataInfo) {
						mViewModel.mPosDetailBean.mJobWorkExpr = Integer.parseInt(dataInfo.getId());
						mTvJobPostWorkExpr.setText(dataInfo.getName());
						changAutoInviteTip();
					}
				});
				educationPicker.showCustom();
				break;
			case R.id.ll_job_post_fuli:
				// Passes the current welfare ids; the chosen ids and display text come back under
				// ARGUMENT_INT_REQUEST_CODE_WELFARE.
				PostJobPickWelfareActivity.show(this, mViewModel.mPosDetailBean.mJobWelfare, ARGUMENT_INT_REQUEST_CODE_WELFARE);
				break;
			case R.id.tv_job_post_pick_salary:
				AppWheelPickerDialog jobSalaryPicker = new AppWheelPickerDialog(getActivity());
				jobSalaryPicker.setDataInfo(new DataInfo(mViewModel.mSalaryId, ""));
				jobSalaryPicker.setDataInfos(JobInfoDataProvider.getJobInfoSalary());
				jobSalaryPicker.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataInfoSelect(DataInfo dataInfo) {
						// The manual flag is set explicitly because the boxes are unfocused when
						// the setText calls below run, so their watchers would not set it.
						mViewModel.setIsSalaryManualInput(true);
						mViewModel.mSalaryId = dataInfo.getId();
						// The chosen bracket id is kept in mSalaryId, and its bounds are looked up
						// from the provider and parsed to ints before being written to the bean
						// and the boxes.
						mViewModel.mPosDetailBean.mSalaryMin = Integer.parseInt(JobInfoDataProvider.getResumeSalaryMin(dataInfo.getId()));
						mViewModel.mPosDetailBean.mSalaryMax = Integer.parseInt(JobInfoDataProvider.getResumeSalaryMax(dataInfo.getId()));
						mEtJobPostSalaryMin.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMin));
						mEtJobPostSalaryMax.setText(String.valueOf(mViewModel.mPosDetailBean.mSalaryMax));
					}
				});
				jobSalaryPicker.showCustom();
				break;
			case R.id.ll_resume_matching:
				AppWheelPickerDialog resumePipeiPicker = new AppWheelPickerDialog(getActivity());
				resumePipeiPicker.setDataInfo(new DataInfo(mViewModel.mPosDetailBean.Resumepipei, ""));
				resumePipeiPicker.setDataInfos(JobInfoDataProvider.getJobMatchings());
				resumePipeiPicker.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
					@Override
					public void onDataInfoSelect(DataInfo dataInfo) {
						// Stores the picked id, not the display name, in Resumepipei.
						mViewModel.mPosDetailBean.Resumepipei = dataInfo.getId();
						mTvJobMatching.setText(dataInfo.getName());
					}
				});
				resumePipeiPicker.showCustom();
				break;
			case R.id.ll_job_post_shrink:
				changeExpandView();
				break;
			case R.id.ll_job_post_work_address:
				AddressListActivity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS);
				break;
			case R.id.ll_job_post_work_area:
				// The area search is limited to the city of the current work address, and
				// switching cities is disabled.
				EmpRequestParams requestParams = new EmpRequestParams();
				requestParams.setWorkCity(mViewModel.mPosDetailBean.mWorkAddressCode);
				requestParams.setCanChangeCity(false);
				SearchHopeJobAreaActivity.show(this, ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA, requestParams);
				break;
			case R.id.ll_job_post_poster:
				SelectAccountActivity.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_POSTER);
				break;
			case R.id.ll_job_tag:
				AnalysisTagActivity.show(this, ARGUMENT_INT_REQUEST_CODE_JOB_TAG, mViewModel.mPosDetailBean.jobCategoryTag, mViewModel.mPosDetailBean.jobCategory);
				break;
			case R.id.ll_job_post_contactt:
				// Copies the bean's poster id, phone, person, address, fax, email, bus route and
				// hide-address flag into the editor's input bean.
				JobContactBean jobContactBean = new JobContactBean(mViewModel.mPosDetailBean.mEntPosterId, mViewModel.mPosDetailBean.mJobContactPhone, mViewModel.mPosDetailBean.mJobContactPeople, mViewModel.mPosDetailBean.mJobContactAddress, mViewModel.mPosDetailBean.mJobContactFax, mViewModel.mPosDetailBean.mJobContactEmail, mViewModel.mPosDetailBean.mBusWay, mViewModel.mPosDetailBean.mHideAddressWhenPublishJob);
				JobContactEditActivity.show(this, jobContactBean, ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT);
				break;
		}
		// After any row click the keyboard is hidden and focus is moved to the sink, which also
		// runs the salary boxes' focus-loss adjustment.
		AppSystemHelper.hideSoftKeyboard(getContext(), mEtJobPostSalaryMin);
		mFlFocusMin.requestFocus();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results with non-null extras are handled; each case reads the extra key
		// its child activity returns.
		if (resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle == null)
				return;
			switch (requestCode) {
				case ARGUMENT_INT_REQUEST_CODE_WELFARE:
					String value = bundle.getString("welfare_list_result_code");
					String showValue = bundle.getString("welfare_list_result_value");
					mViewModel.mPosDetailBean.mJobWelfare = value;
					mTvJobPostFuli.setText(showValue);
					break;
				case ARGUMENT_INT_REQUEST_CODE_JOB_ADDRESS:
					Address address = (Address) bundle.getSerializable(AddressListActivity.ARGUMENT_CLASS_ADDRESS);
					// A new address replaces the code and id and clears the hot area in both the
					// bean and its label, because the area belongs to the previous city.
					mViewModel.mPosDetailBean.mWorkAddressCode = address.getAddressCode();
					mViewModel.mPosDetailBean.mAddressId = address.getId();
					mTvJobPostWorkAddress.setText(address.getShowAddress());
					mTvJobPostWorkArea.setText("");
					mViewModel.mPosDetailBean.mHotArea = "";
					// The work-area row is shown only when the address text contains this fixed
					// place name; otherwise it is hidden.
					if (address.getShowAddress().contains("汕头")) {
						mLLJobPostWorkArea.setVisibility(View.VISIBLE);
					} else {
						mLLJobPostWorkArea.setVisibility(View.GONE);
					}
					break;
				case ARGUMENT_INT_REQUEST_CODE_JOB_POSTER:
					// The account comes from the intent extras; id "0" gets the main-account
					// label. Contact person and email are copied from the chosen account in both
					// cases.
					DirectAccount memberInfo = (DirectAccount) data.getSerializableExtra("direct_account");
					mViewModel.mPosDetailBean.mEntPosterId = memberInfo.getId();
					if (memberInfo.getId().equals("0")) {
						mViewModel.mPosDetailBean.mEntPosterName = "主账号";
						mTvJobPostPoster.setText("主账号");
					} else {
						mViewModel.mPosDetailBean.mEntPosterName = memberInfo.getEntContactPeople();
						mTvJobPostPoster.setText(memberInfo.getEntContactPeople());
					}
					mViewModel.mPosDetailBean.mJobContactPeople = memberInfo.getEntContactPeople();
					mViewModel.mPosDetailBean.mJobContactEmail = memberInfo.getEntContactEmail();
					break;
				case ARGUMENT_INT_REQUEST_CODE_JOB_AMOUNT:
					String peopleCount = bundle.getString("blank_spaces_value");
					// Same rule as the amount picker: a non-numeric value is shown but not stored,
					// and "0" is shown as unlimited.
					if (AppNumberHelper.isNumberDecimal(peopleCount))
						mViewModel.mPosDetailBean.mJobPeopleCount = Integer.parseInt(peopleCount);
					mTvJobPostAmount.setText("0".equals(peopleCount) ? "不限" : peopleCount);
					break;
				case ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT:
					Department department = (Department) bundle.getSerializable("department");
					mViewModel.mPosDetailBean.mJobDepartment = department.getDept_Name();
					mTvJobPostDepartment.setText(mViewModel.mPosDetailBean.mJobDepartment);
					break;
				case ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT:
					// Six contact fields are copied back; the poster id and the hide-address flag
					// sent to the editor are not read from the result.
					JobContactBean newJobContactBean = (JobContactBean) data.getSerializableExtra("contact_edit");
					mViewModel.mPosDetailBean.mBusWay = newJobContactBean.busway;
					mViewModel.mPosDetailBean.mJobContactAddress = newJobContactBean.address;
					mViewModel.mPosDetailBean.mJobContactEmail = newJobContactBean.email;
					mViewModel.mPosDetailBean.mJobContactFax = newJobContactBean.fax;
					mViewModel.mPosDetailBean.mJobContactPeople = newJobContactBean.people;
					mViewModel.mPosDetailBean.mJobContactPhone = newJobContactBean.phone;
					if (mViewModel.isContactComplete()) {
						mTvJobPostContact.setText("信息已完整");
					} else {
						mTvJobPostContact.setText("请填写信息");
					}
					break;
				case ARGUMENT_REQUEST_CODE_HOPE_JOB_AREA:
					EmpRequestParams excludRequestParams = (EmpRequestParams) data.getSerializableExtra(SearchHopeJobAreaActivity.ARGUMENT_CLASS_EMPREQUESTPARAMS);
					// The chosen area's city name is stored as the hot area and shown as is.
					mViewModel.mPosDetailBean.mHotArea = excludRequestParams.getWorkCityName();
					mTvJobPostWorkArea.setText(excludRequestParams.getWorkCityName());
					break;
				case ARGUMENT_INT_REQUEST_CODE_JOB_TAG:
					String jobTag = bundle.getString("tags");
					// The raw tag string is stored first, then updateCategoryTag renders the label
					// from the bean.
					mViewModel.mPosDetailBean.jobCategoryTag = jobTag;
					updateCategoryTag();
					break;
			}
		}
	}

	/**
	 * Parses jobCategoryTag as comma-separated "name|id" entries and shows the names joined by
	 * commas. Entries that do not split into exactly two parts are skipped: "A|1,B|2,C" shows
	 * "A,B". An empty or null string clears the label.
	 */
	private void updateCategoryTag() {
		String jobCategoryTag = mViewModel.mPosDetailBean.jobCategoryTag;
		String tagDesc = "";
		if (!TextUtils.isEmpty(jobCategoryTag)) {
			String[] split = jobCategoryTag.split(",");
			if (split.length > 0) {
				for (String s : split) {
					String[] info = s.split("\\|");
					if (info.length == 2) {
						if (!TextUtils.isEmpty(tagDesc)) {
							tagDesc = tagDesc + ",";
						}
						tagDesc = tagDesc + info[0];
					}
				}
			}
		}
		mTvJobTagDesc.setText(tagDesc);
	}

	public void changAutoInviteTip() {
	}
}
