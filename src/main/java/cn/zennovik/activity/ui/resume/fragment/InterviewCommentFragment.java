/*
 * Runs the interview evaluation screen: it shows the candidate's avatar, name, job and interview
 * date, and lets the user mark the candidate as interviewed or not, pick tags and write a remark,
 * then submit. initArguments stores the ids, and initData asks the view model for the comment
 * data. The first observer renders the data as an editable form when the comment id is 0 and as a
 * read-only view otherwise. The submit click sends the form through the view model, and the second
 * observer reloads with the returned id and hands the updated data back to the calling activity as
 * its result. mIsInterview and mTagAdapter are set by the rendering and click code and read back
 * at submit time.
 */
package cn.zennovik.activity.ui.resume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.GlideApp;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.resume.adapter.InterviewTagAdapter;
import cn.zennovik.activity.ui.resume.data.InterviewCommentDataBean;
import cn.zennovik.activity.ui.resume.data.InterviewCommentResultBean;
import cn.zennovik.activity.ui.resume.view.InterviewCommentRewardDialog;
import cn.zennovik.activity.ui.resume.viewmodel.InterviewCommentViewModel;
import cn.stzp.framework.base.BaseDetailFragment;
import cn.stzp.framework.base.listener.AppOnQuickClickListener;
import cn.stzp.framework.base.listener.AppTextWatcher;
import cn.stzp.framework.utils.AppCollectionHelper;
import cn.stzp.framework.utils.AppSystemHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.view.AppNestedScrollView;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.KeyboardPanelView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

import java.text.DecimalFormat;

public class InterviewCommentFragment extends BaseDetailFragment<InterviewCommentViewModel> {

    @BindView(R.id.iv_interview_comment_avatar)
    ImageView mIvInterviewCommentAvatar;
    @BindView(R.id.tv_interview_comment_em_name)
    TextView mTvInterviewCommentEmName;
    @BindView(R.id.tv_interview_comment_em_desc)
    TextView mTvInterviewCommentEmDesc;
    @BindView(R.id.ll_interview_comment_middle)
    ConstraintLayout mLlInterviewCommentMiddle;
    @BindView(R.id.tv_interview_comment_time)
    TextView mTvInterviewCommentTime;
    @BindView(R.id.iv_interview_comment_good)
    ImageView mIvInterviewCommentGood;
    @BindView(R.id.tv_interview_comment_good)
    DrawableStateTextView mTvInterviewCommentGood;
    @BindView(R.id.ll_interview_cmm_good)
    RoundLinearLayout mInterviewCmmGood;
    @BindView(R.id.iv_interview_comment_bad)
    ImageView mIvInterviewCommentBad;
    @BindView(R.id.tv_interview_comment_bad)
    DrawableStateTextView mTvInterviewCommentBad;
    @BindView(R.id.ll_interview_cmm_bad)
    RoundLinearLayout mInterviewCmmBad;
    @BindView(R.id.tv_interview_comment_tip)
    TextView mTvInterviewCommentTip;
    @BindView(R.id.rv_interview_comment_tag)
    RecyclerView mRvInterviewCommentTag;
    @BindView(R.id.et_interview_comment_extra)
    EditText mEtInterviewCommentExtra;
    @BindView(R.id.tv_interview_comment_tip2)
    TextView mTvInterviewCommentTip2;
    @BindView(R.id.tv_interview_comment_submit)
    RoundTextView mTvInterviewCommentSubmit;

    /**
     * Always formats with one decimal, so mDf.format(10) yields "10.0", which is both inserted
     * into the tip text and highlighted as the key "10.0元".
     */
    private DecimalFormat mDf = new DecimalFormat("0.0");

    private int mMaxTipLength = 200;
    /**
     * Character threshold for the reward tip: with 5 characters typed the tip reports 15 still
     * needed.
     */
    private int mRewardTipLength = 20;

    /**
     * The bundle should carry the keys read in initArguments; any that are missing fall back to
     * the defaults given there.
     */
    public static InterviewCommentFragment newInstance(Bundle bundle) {
        InterviewCommentFragment fragment = new InterviewCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Runs for each comment data the view model publishes, including the reload triggered
        // after a successful submit.
        mViewModel.getInterviewCommentLiveData().observe(this, new Observer<InterviewCommentDataBean>() {
            @Override
            public void onChanged(final InterviewCommentDataBean data) {
                // Sex code 2 picks the female placeholder; every other value, including missing
                // data, gets the male one.
                GlideApp.with(InterviewCommentFragment.this)
                        .load(data.getJwPic())
                        .placeholder(data.getJwSex() == 2 ?
                                R.drawable.ic_app_default_female_face :
                                R.drawable.ic_app_default_male_face)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mIvInterviewCommentAvatar);
                mTvInterviewCommentEmName.setText(data.getJwName());
                mTvInterviewCommentEmDesc.setText("面试职位：" + data.getJobName());
                mTvInterviewCommentTime.setText(data.getIV_Date());
                // reset() below clears the edit text, and the watcher registered in initView then
                // recomputes this tip for the emptied input.
                updateInputTip(data);

                // Restores every view to visible and clickable with the default submit label,
                // since a previous read-only render may have hidden or locked some of them.
                reset();
                // Id 0 means no comment exists yet, so an editable form is built. mDefaultState -1
                // leaves both options unhighlighted, 1 preselects interviewed, and any other value
                // preselects not interviewed.
                if (data.getInterviewCommentId() == 0) {
                    if (mDefaultState != -1) {
                        switchState(mDefaultState == 1, false);
                    }
                    // The editable form lists every available tag and preselects those in
                    // selectTags, in a three-column grid.
                    mTagAdapter = new InterviewTagAdapter(AppCollectionHelper.toArrayList(data.getTags()));
                    mTagAdapter.setSelectTag(AppCollectionHelper.toArrayList(data.getSelectTags()));

                    mRvInterviewCommentTag.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    mRvInterviewCommentTag.setAdapter(mTagAdapter);
                    mTagAdapter.setEditable(true);
                    mTagAdapter.notifyDataSetChanged();

                } else {
                    // Read-only view of a saved comment: fromData true hides the option that was
                    // not chosen instead of just dimming it.
                    switchState(data.isInterview(), true);
                    // Only the saved tags are shown and they cannot be toggled; with none saved,
                    // the tag list is hidden.
                    if (!AppCollectionHelper.isEmpty(AppCollectionHelper.toArrayList(data.getSelectTags()))) {
                        mTagAdapter = new InterviewTagAdapter(AppCollectionHelper.toArrayList(data.getSelectTags()));
                        mRvInterviewCommentTag.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        mRvInterviewCommentTag.setAdapter(mTagAdapter);
                        mTagAdapter.setEditable(false);
                        mTagAdapter.notifyDataSetChanged();
                    } else {
                        mRvInterviewCommentTag.setVisibility(View.GONE);
                    }
                    if (data.isInterview()) {
                        // Interviewed comments show the stored remark in a disabled box that wraps
                        // its content, and the button is relabelled "关闭"; clicking it finishes the
                        // activity.
                        mTvInterviewCommentSubmit.setText("关闭");
                        mEtInterviewCommentExtra.setEnabled(false);
                        ViewGroup.LayoutParams lp = mEtInterviewCommentExtra.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mEtInterviewCommentExtra.setLayoutParams(lp);

                    } else {
                        // Not-interviewed comments hide the input and tip, and the button offers
                        // re-evaluation as interviewed, which the click handler turns back into an
                        // editable form.
                        mEtInterviewCommentExtra.setVisibility(View.GONE);
                        mTvInterviewCommentTip.setVisibility(View.GONE);
                        mTvInterviewCommentSubmit.setText("该人才已到面，重新评价");
                        mEtInterviewCommentExtra.setVisibility(View.GONE);
                    }
                    // An empty stored remark hides the text box in both read-only cases.
                    if (AppTextHelper.isEmpty(data.getExtra())) {
                        mEtInterviewCommentExtra.setVisibility(View.GONE);
                    } else {
                        mEtInterviewCommentExtra.setText(data.getExtra());
                    }
                    mTvInterviewCommentTip2.setVisibility(View.GONE);
                    // Locks both options so a saved state cannot be switched by tapping them.
                    mInterviewCmmGood.setClickable(false);
                    mInterviewCmmBad.setClickable(false);

                }

            }
        });
        // Receives a successful submission. Reloading with the returned id switches the screen to
        // the read-only view.
        mViewModel.getCommentResultLiveData().observe(this, new Observer<InterviewCommentResultBean>() {
            @Override
            public void onChanged(InterviewCommentResultBean data) {
                loadData(data.getInterviewCommentId());
                // The reward dialog is shown only when competitive pricing is open and the price
                // is above 0. It is created once, so later results reuse the price from the first
                // one.
                if (data.getOpenCompetePrice() && data.getPrice() > 0) {
                    if (mRewardDialog == null) {
                        mRewardDialog = new InterviewCommentRewardDialog(getActivity());
                        mRewardDialog.setData(data.getPrice());
                    }
                    mRewardDialog.show();
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The post date and new id are written into the view model's bean so the activity
                // result carries the saved comment under its argument key.
                mViewModel.getInterviewCommentData().setIV_Date(data.getPostDate());
                mViewModel.getInterviewCommentData().setInterviewCommentId(data.getInterviewCommentId());
                bundle.putSerializable("argument_class_interview_comment_data", mViewModel.getInterviewCommentData());
                intent.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
        });
    }

    /**
     * Must run before a state is applied, because switchState and the read-only branch only hide
     * or lock views and never undo earlier hiding.
     */
    private void reset() {
        mRvInterviewCommentTag.setVisibility(View.VISIBLE);
        mTvInterviewCommentTip.setVisibility(View.VISIBLE);
        mTvInterviewCommentTip2.setVisibility(View.VISIBLE);
        mEtInterviewCommentExtra.setVisibility(View.VISIBLE);
        mInterviewCmmGood.setVisibility(View.VISIBLE);
        mInterviewCmmBad.setVisibility(View.VISIBLE);
        mInterviewCmmGood.setClickable(true);
        mInterviewCmmBad.setClickable(true);
        mTvInterviewCommentSubmit.setText("发表");
        mEtInterviewCommentExtra.setText("");
    }

    /**
     * Highlights the chosen option and shows or hides the inputs that belong to it. isInterview
     * true shows the tags and tip; a user click (fromData false) also reveals the remark box and
     * word tip, while read-only data hides the bad option. isInterview false hides all inputs, and
     * read-only data hides the good option. mIsInterview records the choice for submit.
     */
    private void switchState(boolean isInterview, boolean fromData) {
        if (isInterview) {
            mIvInterviewCommentGood.setImageResource(R.drawable.ic_interview_cmm_good_light);
            mTvInterviewCommentGood.setSelected();
            mInterviewCmmGood.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));

            mIvInterviewCommentBad.setImageResource(R.drawable.ic_interview_cmm_bad_dark);
            mTvInterviewCommentBad.setNormal();
            mInterviewCmmBad.getDelegate().setStrokeColor(Color.parseColor("#fff8f9fa"));

            mRvInterviewCommentTag.setVisibility(View.VISIBLE);
            mTvInterviewCommentTip.setVisibility(View.VISIBLE);
            if (!fromData) {
                mEtInterviewCommentExtra.setVisibility(View.VISIBLE);
                mTvInterviewCommentTip2.setVisibility(View.VISIBLE);
            } else {
                mInterviewCmmGood.setVisibility(View.VISIBLE);
                mInterviewCmmBad.setVisibility(View.GONE);

            }

            mIsInterview = true;
        } else {
            mIvInterviewCommentGood.setImageResource(R.drawable.ic_interview_cmm_good_dark);
            mTvInterviewCommentGood.setNormal();
            mInterviewCmmGood.getDelegate().setStrokeColor(Color.parseColor("#fff8f9fa"));


            mIvInterviewCommentBad.setImageResource(R.drawable.ic_interview_cmm_bad_light);
            mTvInterviewCommentBad.setSelected();
            mInterviewCmmBad.getDelegate().setStrokeColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));


            mRvInterviewCommentTag.setVisibility(View.GONE);
            mTvInterviewCommentTip.setVisibility(View.GONE);
            mEtInterviewCommentExtra.setVisibility(View.GONE);
            mTvInterviewCommentTip2.setVisibility(View.GONE);
            mIsInterview = false;
            if (fromData) {
                mInterviewCmmGood.setVisibility(View.GONE);
                mInterviewCmmBad.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Created only by the data observer; submit relies on it being set once the comment data has
     * been loaded.
     */
    InterviewTagAdapter mTagAdapter;
    // With no option picked the form shows the "interviewed" inputs, so submit treats it as such.
    private boolean mIsInterview = true;
    /**
     * Id loaded by initData and by retry; it is not updated after a submit, so a retry reloads the
     * id from the arguments.
     */
    private int mCommentId;
    private int mInterviewId;
    /**
     * -1 means no preselection; the click handler sets it to 1 before asking for a fresh form.
     */
    private int mDefaultState;

    /**
     * Ignores null data, which the text watcher can pass before the first load. With competitive
     * pricing open, 12 typed characters give "8 remaining" plus the orange "10.0元"; at 20 or more
     * the tip only reports the length. Without it, the tip always reports the length.
     */
    private void updateInputTip(InterviewCommentDataBean data) {
        if (data == null) {
            return;
        }
        if (data.isOpenCompetePrice()) {
            String inputstr = mEtInterviewCommentExtra.getText().toString();

            int len = !TextUtils.isEmpty(inputstr) ? inputstr.length() : 0;
            if (len >= mRewardTipLength) {
                String cont = getString(R.string.interview_comment_word_tip1, len);
                mTvInterviewCommentTip2.setText(cont);
            } else {
                String cont = getString(R.string.interview_comment_word_tip, mRewardTipLength - len, mDf.format(10));
                mTvInterviewCommentTip2.setText(SpanableHelper.setOrangeKeyWord(cont, mDf.format(10) + "元"));
            }
        } else {
            String inputstr = mEtInterviewCommentExtra.getText().toString();
            int len = !TextUtils.isEmpty(inputstr) ? inputstr.length() : 0;
            String cont = getString(R.string.interview_comment_word_tip2, len);
            mTvInterviewCommentTip2.setText(cont);
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // A missing id defaults to 0, and a missing state defaults to -1, meaning nothing is
        // preselected.
        mInterviewId = arguments.getInt("argument_int_interview_id", 0);
        mCommentId = arguments.getInt("argument_int_comment_id", 0);
        mDefaultState = arguments.getInt("argument_int_default_state", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Retry repeats the initial load through initData.
        mMultiplePageView.setOnRetryClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                initData();
            }
        });

        // Recomputes the word tip on every edit from the view model's current data.
        mEtInterviewCommentExtra.addTextChangedListener(new AppTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateInputTip(mViewModel.getInterviewCommentData());
            }
        });
        mKpvContainer.setKeyboardListener(new KeyboardPanelView.SimpleKeyboardListener() {
            @Override
            public void onKeyboardShow() {
                // Posted so the scroll runs after the layout has adjusted to the keyboard; it
                // brings the top of the remark box to the top of the scroll view.
                mSvContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        int showHeight = mLlSvContent.getHeight();
                        int toY = mEtInterviewCommentExtra.getTop();
                        mSvContainer.smoothScrollTo(0, toY);
                    }
                });
            }
        });
        mSvContainer.setManualScrollListener(new AppNestedScrollView.ManualScrollListener() {
            @Override
            public void onManualScroll(NestedScrollView nsv, int l, int t, int oldL, int oldT, boolean triggeredByUser) {
                // Only scrolls flagged as user-triggered hide the keyboard.
                if (triggeredByUser) {
                    AppSystemHelper.hideSoftKeyboard(getActivity());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData(mCommentId);
    }

    /**
     * Used for the initial load with mCommentId and, after a submit, with the newly created
     * comment id; the interview id goes with both.
     */
    private void loadData(int id) {
        mViewModel.getCommentData(id, mInterviewId);
    }


    private InterviewCommentRewardDialog mRewardDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.interview_commnet_activity;
    }


    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_full;
    }


    @BindView(R.id.ll_sv_content)
    ConstraintLayout mLlSvContent;
    @BindView(R.id.sv_container)
    AppNestedScrollView mSvContainer;
    @BindView(R.id.kpv_container)
    KeyboardPanelView mKpvContainer;

    @OnClick({R.id.ll_interview_cmm_good, R.id.ll_interview_cmm_bad, R.id.tv_interview_comment_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_interview_cmm_good:
                switchState(true, false);
                break;
            case R.id.ll_interview_cmm_bad:
                switchState(false, false);
                break;
            case R.id.tv_interview_comment_submit:
                if (mViewModel.getInterviewCommentData() == null) {
                    return;
                }
                // Id 0 means this is a new comment. Tags come from the adapter as one
                // comma-separated string.
                if (mViewModel.getInterviewCommentData().getInterviewCommentId() == 0) {
                    String tags = mTagAdapter.getSelectedTagStr();
                    String extra = mEtInterviewCommentExtra.getText().toString();
                    boolean isInterview = this.mIsInterview;
                    // Not interviewed drops the tags and allows an empty remark; interviewed
                    // requires a remark, and submission stops with a toast if it is empty.
                    if (!isInterview) {
                        tags = null;
                    } else {
                        if (AppTextHelper.isEmpty(extra)) {
                            AppToastHelper.show("请输入面试点评~");
                            return;
                        }
                    }
                    // The bean is updated locally before the request so the activity result set by
                    // the result observer reflects what was sent; "a,b" is stored as ["a","b"].
                    if (!AppTextHelper.isEmpty(tags)) {
                        mViewModel.getInterviewCommentData().setTags(tags.split(","));
                    }
                    mViewModel.getInterviewCommentData().setInterview(isInterview);
                    mViewModel.getInterviewCommentData().setExtra(extra);
                    mViewModel.getInterviewCommentData().setTagStr(tags);
                    mViewModel.commentInterview(mInterviewId, isInterview, tags, extra);
                } else {
                    // For a saved not-interviewed comment, mDefaultState 1 makes the next id-0
                    // render preselect interviewed once the view model resets the comment id to 0.
                    // A saved interviewed comment's "关闭" button closes the activity.
                    if (!mViewModel.getInterviewCommentData().isInterview()) {
                        mDefaultState = 1;
                        if (mViewModel.getInterviewCommentData() != null) {
                            mViewModel.updateDataCommentId(0, true);
                        }

                    } else {
                        getActivity().finish();

                    }

                }
                break;
        }
    }
}
