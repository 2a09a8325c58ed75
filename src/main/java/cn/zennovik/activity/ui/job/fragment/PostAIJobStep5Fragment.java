/*
 * Edits the optional details of a job posting in a multi-step form. One PostJobDetailBean on the
 * view model is read from the fragment arguments, shown in the bound rows, and changed in place by
 * picker dialogs or by child screens started for a result. Picker callbacks write the bean and the
 * row text at once. Screen results come back through onActivityResult, routed by request code.
 * Going back returns the bean as the activity result, going forward hands it to step 6, and an
 * add_job or edit_job event closes the host activity.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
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
import cn.zennovik.activity.data.bean.Department;
import cn.zennovik.activity.ui.directAccount.bean.DirectAccount;
import cn.zennovik.activity.ui.job.activity.JobContactEditActivity;
import cn.zennovik.activity.ui.job.activity.PostJobPickWelfareActivity;
import cn.zennovik.activity.ui.job.bean.JobContactBean;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import cn.zennovik.activity.ui.job.viewmodel.JobPostViewModel;
import cn.zennovik.activity.ui.recruitManage.activity.SelectAccountActivity;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.zennovik.activity.util.GetKeyValueUtil;
import cn.stzp.framework.base.AppTurnBackHelper;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.DataInfo;
import cn.stzp.framework.base.JobInfoDataProvider;
import cn.stzp.framework.utils.AppNumberHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.view.AppScrollView;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.ExpandableLinearLayout;
import cn.stzp.framework.widget.picker.AppRangePickerDialog;
import cn.stzp.framework.widget.picker.AppRangeSinglePickerDialog;
import cn.stzp.framework.widget.picker.AppWheelPickerDialog;

import com.flyco.roundview.RoundTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The base class supplies mViewModel, mFragment and mContentRootView. Every handler here reads or
 * writes mViewModel.mPosDetailBean, so that bean must be set before any row is tapped.
 */
public class PostAIJobStep5Fragment extends BaseViewModelFragment<JobPostViewModel> {

    /**
     * Request codes for child screens. Each value must differ from the others so onActivityResult
     * can route returned extras to the right bean fields.
     */
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_TYPE = 9;
    private static final int ARGUMENT_INT_REQUEST_CODE_WELFARE = 10;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_POSTER = 13;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_AMOUNT = 15;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT = 16;
    private static final int ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT = 17;
    /**
     * Used both to open step 6 and to recognise its result, which carries the whole bean back.
     */
    private static final int ARGUMENT_INT_REQUEST_CODE_NEXT_STEP = 1;

    /**
     * Views injected from the layout ids. Each row text mirrors one bean field and is rewritten by
     * updateDataView, the picker callbacks or onActivityResult.
     */
    @BindView(R.id.iv_job_post_shrink)
    ImageView mIvJobPostShrink;
    @BindView(R.id.tv_job_post_shrink)
    TextView mTvJobPostShrink;
    @BindView(R.id.tv_job_matching)
    DrawableStateTextView mTvJobMatching;
    @BindView(R.id.tv_job_post_fuli)
    DrawableStateTextView mTvJobPostFuli;
    @BindView(R.id.tv_job_post_poster)
    DrawableStateTextView mTvJobPostPoster;
    @BindView(R.id.ll_job_post_poster)
    LinearLayout mLLJobPostPoster;
    @BindView(R.id.tv_job_post_property)
    DrawableStateTextView mTvJobPostProperty;
    /**
     * Holds the extra options. It starts collapsed, and changeExpandView toggles it.
     */
    @BindView(R.id.ll_expand_content)
    ExpandableLinearLayout mLlExpandContent;
    @BindView(R.id.tv_job_post_accommodation)
    DrawableStateTextView mTvJobPostAccommodation;
    @BindView(R.id.tv_job_post_amount)
    DrawableStateTextView mTvJobPostAmount;
    @BindView(R.id.tv_job_post_age)
    DrawableStateTextView mTvJobPostAge;
    @BindView(R.id.tv_job_post_gender)
    DrawableStateTextView mTvJobPostGender;
    @BindView(R.id.tv_job_post_sort)
    DrawableStateTextView mTvJobPostSort;
    @BindView(R.id.tv_job_post_contact)
    DrawableStateTextView mTvJobPostContact;
    @BindView(R.id.switch_job_post_emerge)
    SwitchCompat mSwitchJobPostEmerge;
    @BindView(R.id.ll_job_post_main)
    LinearLayout mLlJobPostMain;
    @BindView(R.id.tv_job_post_department)
    DrawableStateTextView mTvJobPostDepartment;
    @BindView(R.id.ll_action_next)
    RoundTextView mLLActionNext;
    @BindView(R.id.ll_job_post_shrink)
    LinearLayout mLLJobPostShrink;

    /**
     * The bundle must carry the serialized bean under the PostAIJob2Activity key, because
     * initArguments casts it straight into the view model.
     */
    public static PostAIJobStep5Fragment newInstance(Bundle bundle) {
        PostAIJobStep5Fragment fragment = new PostAIJobStep5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Back navigation reports the current bean as RESULT_OK, so edits made here survive when the
     * previous step reloads the form.
     */
    @Override
    public AppTurnBackHelper.BackPress onTurnBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN, mViewModel.mPosDetailBean);
        intent.putExtras(bundle);
        // The result is set before delegating to the base back handling, so it is in place
        // whatever the base does next.
        getActivity().setResult(Activity.RESULT_OK, intent);
        return super.onTurnBack();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // The bean is replaced wholesale and then rendered, so every row reflects the incoming
        // form rather than defaults.
        mViewModel.mPosDetailBean = (PostJobDetailBean) arguments.getSerializable(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN);
        updateDataView();
    }

    @Override
    protected void initView() {
        super.initView();
        // The arrow at 180 degrees and the label "展开" (expand) match the collapsed branch of
        // changeExpandView, so the first toggle opens the section.
        mIvJobPostShrink.setRotation(180);
        mTvJobPostShrink.setText("展开");
        mLLActionNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 6 gets the current bean. Its result under request code 1 replaces the bean
                // here and re-renders all rows.
                PostAIJob6Activity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_NEXT_STEP, mViewModel.mPosDetailBean);
            }
        });
        mSwitchJobPostEmerge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The urgent flag is written directly to the bean, with no separate save step.
                mViewModel.mPosDetailBean.mJobEmer = isChecked;
            }
        });
        //展开 更多选项
        mLLJobPostShrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeExpandView();
            }
        });
    }

    /**
     * The section is toggled first and its new state is then read, so the arrow and label describe
     * the state after the click: 0 degrees with "收起" (collapse) when open, 180 with "展开" when
     * closed.
     */
    private void changeExpandView() {
        mLlExpandContent.toggle();
        if (mLlExpandContent.isExpand()) {
            mIvJobPostShrink.setRotation(0);
            mTvJobPostShrink.setText("收起");
            // Posted so the scroll runs after the expanded content has been laid out. Scrolling
            // immediately could use the old, shorter content height.
            mContentRootView.post(new Runnable() {
                @Override
                public void run() {
                    AppScrollView view = mContentRootView.findViewById(R.id.sv_container);
                    // Scrolling to the height of the main block brings the top of the newly
                    // expanded options into view.
                    view.smoothScrollTo(0, mLlJobPostMain.getHeight());
                }
            });
        } else {
            mIvJobPostShrink.setRotation(180);
            mTvJobPostShrink.setText("展开");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are applied. A cancelled child screen leaves the bean and rows
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data.getExtras() == null) {
                return;
            }
            String value;
            switch (requestCode) {
                case ARGUMENT_INT_REQUEST_CODE_NEXT_STEP:
                    // Step 6 hands the job form back on its way back here.
                    mViewModel.mPosDetailBean = (PostJobDetailBean) data.getSerializableExtra(PostAIJob2Activity.ARGUMENT_STRING_CLASS_POSTJOBDETAILBEAN);
                    updateDataView();
                    break;
                // The bean keeps the welfare codes while the row shows the names. updateDataView
                // later rebuilds the names from the codes with getFuLiByIds.
                case ARGUMENT_INT_REQUEST_CODE_WELFARE: {
                    value = data.getExtras().getString("welfare_list_result_value");
                    String code = data.getExtras().getString("welfare_list_result_code");
                    mViewModel.mPosDetailBean.mJobWelfare = code;
                    mTvJobPostFuli.setText(value);
                    break;
                }
                case ARGUMENT_INT_REQUEST_CODE_JOB_POSTER: {
                    DirectAccount account = (DirectAccount) data.getSerializableExtra("direct_account");
                    // The poster id is stored first. An id of "0" marks the main account, which
                    // gets the fixed name "主账号" instead of the account's contact person.
                    mViewModel.mPosDetailBean.mEntPosterId = account.getId();
                    if (account.getId().equals("0")) {
                        mViewModel.mPosDetailBean.mEntPosterName = "主账号";
                        mTvJobPostPoster.setText("主账号");
                    } else {
                        mViewModel.mPosDetailBean.mEntPosterName = (account.getEntContactPeople());
                        mTvJobPostPoster.setText(account.getEntContactPeople());
                    }
                    // Choosing a poster also overwrites the contact person and email with that
                    // account's values, replacing anything set earlier through the contact screen.
                    mViewModel.mPosDetailBean.mJobContactPeople = (account.getEntContactPeople());
                    mViewModel.mPosDetailBean.mJobContactEmail = (account.getEntContactEmail());
                    break;
                }
                case ARGUMENT_INT_REQUEST_CODE_JOB_AMOUNT: {
                    value = data.getExtras().getString("blank_spaces_value");
                    // The count is stored only when the text passes the numeric check, but the row
                    // text is updated either way. For example, "12" stores 12 and shows "12",
                    // while "0" stores 0 and shows "不限" (unlimited).
                    if (AppNumberHelper.isNumberDecimal(value)) {
                        mViewModel.mPosDetailBean.mJobPeopleCount = Integer.parseInt(value);
                    }
                    mTvJobPostAmount.setText("0".equals(value) ? "不限" : value);
                    break;
                }
                case ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT: {
                    // Only the department name is kept, so the bean and row hold the same text.
                    Department department = (Department) data.getExtras().getSerializable("department");
                    mViewModel.mPosDetailBean.mJobDepartment = department.getDept_Name();
                    mTvJobPostDepartment.setText(mViewModel.mPosDetailBean.mJobDepartment);
                    break;
                }
                case ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT: {
                    JobContactBean contactBean = (JobContactBean) data.getSerializableExtra("contact_edit");
                    // Six contact fields are copied from the edit screen's result before
                    // completeness is judged.
                    mViewModel.mPosDetailBean.mBusWay = contactBean.busway;
                    mViewModel.mPosDetailBean.mJobContactAddress = contactBean.address;
                    mViewModel.mPosDetailBean.mJobContactEmail = contactBean.email;
                    mViewModel.mPosDetailBean.mJobContactFax = contactBean.fax;
                    mViewModel.mPosDetailBean.mJobContactPeople = contactBean.people;
                    mViewModel.mPosDetailBean.mJobContactPhone = contactBean.phone;
                    // Address, email, person and phone must all be non-empty for "信息已完整"
                    // (complete). Fax and bus route are not required, so a missing fax still
                    // counts as complete.
                    if (AppTextHelper.isEmpty(mViewModel.mPosDetailBean.mJobContactAddress)
                            || AppTextHelper.isEmpty(mViewModel.mPosDetailBean.mJobContactEmail)
                            || AppTextHelper.isEmpty(mViewModel.mPosDetailBean.mJobContactPeople)
                            || AppTextHelper.isEmpty(mViewModel.mPosDetailBean.mJobContactPhone)) {
                        mTvJobPostContact.setText("请填写信息");
                    } else {
                        mTvJobPostContact.setText("信息已完整");
                    }
                    break;
                }
            }
        }
    }

    /**
     * One handler serves every tappable row. Dialog rows edit the bean in their callbacks, and
     * screen rows finish in onActivityResult.
     */
    @OnClick({R.id.ll_job_post_fuli, R.id.ll_job_post_property, R.id.ll_job_post_gender, R.id.ll_resume_matching
            , R.id.ll_job_post_poster, R.id.ll_job_post_shrink, R.id.ll_job_post_amount, R.id.ll_job_post_department,
            R.id.ll_job_post_age, R.id.ll_job_post_accommodation, R.id.ll_job_post_sort, R.id.ll_job_post_contactt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_resume_matching: {
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(getActivity());
                // The current matching id seeds the dialog's selection. The name is left empty
                // because only the id is needed to match an entry.
                dialog.setDataInfo(new DataInfo(mViewModel.mPosDetailBean.Resumepipei, ""));
                dialog.setDataInfos(JobInfoDataProvider.getJobMatchings());
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // Matching stores the entry's id, not its name. updateDataView turns the
                        // id back into a name with getJobMatchingById.
                        mViewModel.mPosDetailBean.Resumepipei = dataInfo.getId();
                        mTvJobMatching.setText(dataInfo.getName());
                    }
                });
                dialog.showCustom();
                break;
            }
            case R.id.ll_job_post_contactt: {
                // The contact screen gets the poster id, the six contact fields and the
                // hide-address flag taken from the bean.
                JobContactBean contactBean = new JobContactBean(
                        mViewModel.mPosDetailBean.mEntPosterId,
                        mViewModel.mPosDetailBean.mJobContactPhone,
                        mViewModel.mPosDetailBean.mJobContactPeople,
                        mViewModel.mPosDetailBean.mJobContactAddress,
                        mViewModel.mPosDetailBean.mJobContactFax,
                        mViewModel.mPosDetailBean.mJobContactEmail,
                        mViewModel.mPosDetailBean.mBusWay,
                        mViewModel.mPosDetailBean.mHideAddressWhenPublishJob
                );
                JobContactEditActivity.show(this, contactBean, ARGUMENT_INT_REQUEST_CODE_JOB_CONTACT);
                break;
            }
            case R.id.ll_job_post_age: {
                AppRangePickerDialog dialog = new AppRangePickerDialog(getActivity());
                dialog.setRangeList(JobInfoDataProvider.getAges());
                // The stored ages are passed as strings. A bean holding 0 and 0 sends "0" and "0"
                // as the initial range.
                dialog.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobAgeMin), String.valueOf(mViewModel.mPosDetailBean.mJobAgeMax));
                dialog.setTitle("选择年龄");
                dialog.setSelectListener(new AppRangePickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(DataInfo min, DataInfo max) {
                        // Ages are parsed from the entry names, so every entry from getAges must
                        // be an integer string.
                        mViewModel.mPosDetailBean.mJobAgeMin = Integer.parseInt(min.getName());
                        mViewModel.mPosDetailBean.mJobAgeMax = Integer.parseInt(max.getName());
                        // The full span 16 to 60 is shown as "不限". Any narrower pick, such as 20
                        // and 35, shows "20岁 - 35岁".
                        if ("16".equals(min.getName()) && "60".equals(max.getName())) {
                            mTvJobPostAge.setText("不限");
                        } else {
                            mTvJobPostAge.setText(min.getName() + "岁 - " + max.getName() + "岁");
                        }
                    }
                });
                dialog.showCustom();
                break;
            }
            case R.id.ll_job_post_department: {
                DepartmentListAcitvity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_DEPARTMENT);
                break;
            }
            case R.id.ll_job_post_amount: {
                AppRangeSinglePickerDialog dialog = new AppRangeSinglePickerDialog(getActivity());
                dialog.setRangeList(JobInfoDataProvider.getJobPeopleCounts());
                // The current count seeds the first bound, and 100 is passed as the second,
                // matching the tip that 0 means no limit and 100 is the maximum.
                dialog.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount), "100");
                dialog.setTitle("选择招聘人数");
                dialog.setTip("0为不限，最大值为100");
                dialog.setSelectListener(new AppRangeSinglePickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(DataInfo info) {
                        // This follows the same rule as the result path: parse only numeric names,
                        // and show "不限" for "0".
                        if (AppNumberHelper.isNumberDecimal(info.getName())) {
                            mViewModel.mPosDetailBean.mJobPeopleCount = Integer.parseInt(info.getName());
                        }
                        mTvJobPostAmount.setText("0".equals(info.getName()) ? "不限" : info.getName());
                    }
                });
                dialog.showCustom();
                break;
            }
            case R.id.ll_job_post_accommodation: {
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(getActivity());
                dialog.setDataInfo(new DataInfo(mViewModel.mPosDetailBean.mJobProvideHouse, ""));
                dialog.setDataInfos(JobInfoDataProvider.getJobDepartment());
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        // Housing stores the displayed name, so updateDataView can show the field
                        // as it is without a lookup.
                        mViewModel.mPosDetailBean.mJobProvideHouse = dataInfo.getName();
                        mTvJobPostAccommodation.setText(dataInfo.getName());
                    }
                });
                dialog.showCustom();
                break;
            }
            case R.id.ll_job_post_sort: {
                AppRangeSinglePickerDialog dialog = new AppRangeSinglePickerDialog(getActivity());
                dialog.setRangeList(JobInfoDataProvider.getSorts());
                // The current sort value seeds the picker, with 999 as the upper bound. The tip
                // says larger values are listed earlier.
                dialog.setMinMax(String.valueOf(mViewModel.mPosDetailBean.mJobSort), "999");
                dialog.setTitle("选择显示顺序");
                dialog.setTip("数值越大显示越靠前");
                dialog.setSelectListener(new AppRangeSinglePickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataSelect(DataInfo info) {
                        // The name is parsed without a numeric check, so every entry from getSorts
                        // must be an integer string.
                        mViewModel.mPosDetailBean.mJobSort = Integer.parseInt(info.getName());
                        mTvJobPostSort.setText(info.getName());
                    }
                });
                dialog.showCustom();
                break;
            }
            case R.id.ll_job_post_property: {
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(getActivity());
                // Job kind, like housing, is stored and shown by name.
                dialog.setDataInfo(new DataInfo(mViewModel.mPosDetailBean.mJobKind, ""));
                dialog.setDataInfos(JobInfoDataProvider.getJobPropertys());
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobKind = dataInfo.getName();
                        mTvJobPostProperty.setText(dataInfo.getName());
                    }
                });
                dialog.showCustom();
                break;
            }
            case R.id.ll_job_post_poster:
                // The poster result comes back as a DirectAccount under "direct_account", handled
                // by the JOB_POSTER case.
                SelectAccountActivity.show(mFragment, ARGUMENT_INT_REQUEST_CODE_JOB_POSTER);
                break;
            case R.id.ll_job_post_fuli:
                // The current welfare codes are sent along with the request, and the chosen codes
                // return under the WELFARE case.
                PostJobPickWelfareActivity.show(this, mViewModel.mPosDetailBean.mJobWelfare, ARGUMENT_INT_REQUEST_CODE_WELFARE);
                break;
            case R.id.ll_job_post_shrink:
                changeExpandView();
                break;
            case R.id.ll_job_post_gender:
                AppWheelPickerDialog dialog = new AppWheelPickerDialog(getActivity());
                // The gender is held as an int but the dialog works with string ids. It is
                // converted with String.valueOf here and back with Integer.parseInt in the
                // callback.
                dialog.setDataInfo(new DataInfo(String.valueOf(mViewModel.mPosDetailBean.mJobGender), ""));
                dialog.setDataInfos(JobInfoDataProvider.getResumeInfoAllSexs());
                dialog.setOnDataInfoSelectListener(new AppWheelPickerDialog.OnDataInfoSelectListener() {
                    @Override
                    public void onDataInfoSelect(DataInfo dataInfo) {
                        mViewModel.mPosDetailBean.mJobGender = Integer.parseInt(dataInfo.getId());
                        mTvJobPostGender.setText(dataInfo.getName());
                    }
                });
                dialog.showCustom();
                break;
        }
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // Either event closes the host activity while this fragment's lifecycle is active. The
        // payload is ignored.
        LiveEventBus.get("add_job", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable Object s) {
                getActivity().finish();
            }
        });
        LiveEventBus.get("edit_job", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@androidx.annotation.Nullable Object s) {
                getActivity().finish();
            }
        });
    }

    /**
     * Renders every row from the bean. It runs after the arguments are read and again when step 6
     * returns a new bean.
     */
    private void updateDataView() {
        mTvJobMatching.setText(JobInfoDataProvider.getJobMatchingById(mViewModel.mPosDetailBean.Resumepipei));
        mTvJobPostFuli.setText(new GetKeyValueUtil().getFuLiByIds(mViewModel.mPosDetailBean.mJobWelfare));
        // Uses the same rule as the poster result: id "0" shows "主账号", and any other id shows the
        // stored poster name.
        mTvJobPostPoster.setText("0".equals(mViewModel.mPosDetailBean.mEntPosterId) ? "主账号" : mViewModel.mPosDetailBean.mEntPosterName);
        // For sub-accounts the poster row is disabled, loses its arrow and is greyed, so the
        // poster cannot be changed.
        if (AppAccountHelper.isSubAccount()) {
            mLLJobPostPoster.setEnabled(false);
            mTvJobPostPoster.hideDrawableRight(true);
            mTvJobPostPoster.setBackgroundColor(Color.parseColor("#f8f8f8"));
            mTvJobPostPoster.setTextColor(Color.parseColor("#868686"));
        }
        mTvJobPostProperty.setText(mViewModel.mPosDetailBean.mJobKind);
        mTvJobPostAccommodation.setText(mViewModel.mPosDetailBean.mJobProvideHouse);
        // A count of 0 is shown as "不限", and any other value as its number.
        mTvJobPostAmount.setText("0".equals(String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount)) ? "不限" : String.valueOf(mViewModel.mPosDetailBean.mJobPeopleCount));
        // A zero at either bound shows "不限". Otherwise both bounds are shown, for example 18 and
        // 45 as "18岁 - 45岁".
        if (mViewModel.mPosDetailBean.mJobAgeMin == 0 || mViewModel.mPosDetailBean.mJobAgeMax == 0) {
            mTvJobPostAge.setText("不限");
        } else {
            mTvJobPostAge.setText(mViewModel.mPosDetailBean.mJobAgeMin + "岁 - " + mViewModel.mPosDetailBean.mJobAgeMax + "岁");
        }
        // The int gender is looked up by its string form to get the label.
        mTvJobPostGender.setText(JobInfoDataProvider.getJobSexById(String.valueOf(mViewModel.mPosDetailBean.mJobGender)));
        mTvJobPostDepartment.setText(mViewModel.mPosDetailBean.mJobDepartment);
        mTvJobPostSort.setText(String.valueOf(mViewModel.mPosDetailBean.mJobSort));
        // The switch listener set in initView writes this same value back into the bean, so the
        // bean stays unchanged.
        mSwitchJobPostEmerge.setChecked(mViewModel.mPosDetailBean.mJobEmer);
        // Completeness comes from the view model here, while the contact result path checks the
        // four fields inline. The incomplete prompt is set as a hint, so it shows only while the
        // row has no text.
        if (mViewModel.isContactComplete()) {
            mTvJobPostContact.setText("信息已完整");
        } else {
            mTvJobPostContact.setHint("请填写信息");
        }
    }

    @Override
    protected int getContentLayoutId() {
        // Layout inflated as this step's content. It must contain every id bound above and
        // sv_container for the scroll.
        return R.layout.post_ai_job_setp5_fragment;
    }

    @Override
    protected int getTitleId() {
        // Returns a layout id, which the base class uses for the title bar.
        return R.layout.app_base_title_white_full;
    }
}
