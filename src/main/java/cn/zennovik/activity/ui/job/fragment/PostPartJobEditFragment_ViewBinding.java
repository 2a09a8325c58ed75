/*
 * Connects the views of a part-time job posting form to the fields of a PostPartJobEditFragment
 * and routes their clicks back to it. The constructor looks up each view by id in the given root,
 * checks it against the field's class and stores it on the fragment. For fifteen of the views it
 * also installs a debouncing click listener that forwards to the fragment's onViewClicked. The
 * views that carry listeners are kept in this object so that unbind can detach those listeners
 * later. Binding needs an already inflated layout that contains every id. unbind may be called
 * once, and afterwards the fragment's view fields are null.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.ExpandableLinearLayout;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when its view goes away;
 * one instance serves one fragment and one view tree.
 */
public class PostPartJobEditFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it stays non-null from construction until unbind, and setting it
     * to null is what marks the bindings as cleared.
     */
    private PostPartJobEditFragment target;

    /**
     * Each of these holds a view that received a click listener, including views the fragment has
     * no field for, so unbind can remove the listener from exactly the same view object.
     */
    private View llJobPostJobNameView;
    private View llJobPostTypeView;
    private View tvJobPostPartTimeView;
    private View tvJobPostSalaryUnitView;
    private View llJobPostPosterView;
    private View llJobPostAmountView;
    private View llJobPostSalaryTypeView;
    private View llJobPostWorkAddressView;
    private View llJobPostDescView;
    private View llJobPostShrinkView;
    private View llJobPostPartTimeExtraView;
    private View llJobPostGenderView;
    private View llJobPostDepartmentView;
    private View llJobPostSortView;
    private View llJobPostContactView;

    /**
     * If an id is missing from source or a view has the wrong class, the Utils lookup throws
     * IllegalStateException naming the field or method from the quoted description, and binding
     * stops there with only the earlier fields set.
     */
    public PostPartJobEditFragment_ViewBinding(final PostPartJobEditFragment target, View source) {
        this.target = target;

        target.mLlJobPostMain = Utils.findRequiredViewAsType(source, R.id.ll_job_post_main, "field 'mLlJobPostMain'", LinearLayout.class);
        View view;
        // A view that is both a field and a click target is looked up once with findRequiredView
        // and then type-checked with castView, so the same object lands in the fragment field and
        // in this class's listener reference.
        view = Utils.findRequiredView(source, R.id.ll_job_post_job_name, "field 'mLlJobPostJobName' and method 'onViewClicked'");
        target.mLlJobPostJobName = Utils.castView(view, R.id.ll_job_post_job_name, "field 'mLlJobPostJobName'", LinearLayout.class);
        llJobPostJobNameView = view;
        // The listener captures target rather than this binding, so each click calls the fragment
        // directly. DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the first, so a rapid double tap normally reaches onViewClicked once. Every
        // listener passes the clicked view, so the single handler must tell the fifteen sources
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvJobPostJobName = Utils.findRequiredViewAsType(source, R.id.tv_job_post_job_name, "field 'mTvJobPostJobName'", DrawableStateTextView.class);
        // mFlFocusMin is bound to the job salary row id and only checked as a LinearLayout; it
        // gets no listener here.
        target.mFlFocusMin = Utils.findRequiredViewAsType(source, R.id.ll_job_post_job_salary, "field 'mFlFocusMin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_job_post_type, "field 'mLlJobPostType' and method 'onViewClicked'");
        target.mLlJobPostType = Utils.castView(view, R.id.ll_job_post_type, "field 'mLlJobPostType'", LinearLayout.class);
        llJobPostTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvJobPostType = Utils.findRequiredViewAsType(source, R.id.tv_job_post_type, "field 'mTvJobPostType'", DrawableStateTextView.class);
        target.mTvJobPostCount = Utils.findRequiredViewAsType(source, R.id.tv_job_post_part_count, "field 'mTvJobPostCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_job_post_part_time, "field 'mTvJobPostPartTime' and method 'onViewClicked'");
        target.mTvJobPostPartTime = Utils.castView(view, R.id.tv_job_post_part_time, "field 'mTvJobPostPartTime'", TextView.class);
        tvJobPostPartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvJobPostSelectSalaryType = Utils.findRequiredViewAsType(source, R.id.tv_job_post_select_salary_type, "field 'mTvJobPostSelectSalaryType'", TextView.class);
        target.mEtJobPostPartSalary = Utils.findRequiredViewAsType(source, R.id.et_job_post_part_salary, "field 'mEtJobPostPartSalary'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_job_post_salary_unit, "field 'mTvJobPostSalaryUnit' and method 'onViewClicked'");
        target.mTvJobPostSalaryUnit = Utils.castView(view, R.id.tv_job_post_salary_unit, "field 'mTvJobPostSalaryUnit'", TextView.class);
        tvJobPostSalaryUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvJobPostWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_job_post_work_address, "field 'mTvJobPostWorkAddress'", DrawableStateTextView.class);
        target.mTvJobPostPoster = Utils.findRequiredViewAsType(source, R.id.tv_job_post_poster, "field 'mTvJobPostPoster'", DrawableStateTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_job_post_poster, "field 'mLLJobPostPoster' and method 'onViewClicked'");
        target.mLLJobPostPoster = Utils.castView(view, R.id.ll_job_post_poster, "field 'mLLJobPostPoster'", LinearLayout.class);
        llJobPostPosterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvJobPostDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_post_desc, "field 'mTvJobPostDesc'", DrawableStateTextView.class);
        // The binding only checks that this view is an ExpandableLinearLayout; how it expands and
        // collapses is left to the fragment.
        target.mLlExpandContent = Utils.findRequiredViewAsType(source, R.id.ll_expand_content, "field 'mLlExpandContent'", ExpandableLinearLayout.class);
        target.mTvJobPostShrink = Utils.findRequiredViewAsType(source, R.id.tv_job_post_shrink, "field 'mTvJobPostShrink'", TextView.class);
        target.mIvJobPostShrink = Utils.findRequiredViewAsType(source, R.id.iv_job_post_shrink, "field 'mIvJobPostShrink'", ImageView.class);
        target.mTvJobPostPartTimeExtra = Utils.findRequiredViewAsType(source, R.id.tv_job_post_part_time_extra, "field 'mTvJobPostPartTimeExtra'", DrawableStateTextView.class);
        target.mTvJobPostGender = Utils.findRequiredViewAsType(source, R.id.tv_job_post_gender, "field 'mTvJobPostGender'", DrawableStateTextView.class);
        target.mTvJobPostDepartment = Utils.findRequiredViewAsType(source, R.id.tv_job_post_department, "field 'mTvJobPostDepartment'", DrawableStateTextView.class);
        target.mTvJobPostSort = Utils.findRequiredViewAsType(source, R.id.tv_job_post_sort, "field 'mTvJobPostSort'", DrawableStateTextView.class);
        target.mTvJobPostContact = Utils.findRequiredViewAsType(source, R.id.tv_job_post_contact, "field 'mTvJobPostContact'", DrawableStateTextView.class);
        target.mSwitchJobPostEmerge = Utils.findRequiredViewAsType(source, R.id.switch_job_post_emerge, "field 'mSwitchJobPostEmerge'", SwitchCompat.class);
        target.mSwitchJobPostCircle = Utils.findRequiredViewAsType(source, R.id.switch_job_post_circle, "field 'mSwitchJobPostCircle'", SwitchCompat.class);
        target.mLlJobPostCircle = Utils.findRequiredViewAsType(source, R.id.ll_job_post_circle, "field 'mLlJobPostCircle'", RelativeLayout.class);
        // From here on the click targets have no fragment field, and the quoted description names
        // only the method. The local reference in this class is the only place the binding keeps
        // these views.
        view = Utils.findRequiredView(source, R.id.ll_job_post_amount, "method 'onViewClicked'");
        llJobPostAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_post_salary_type, "method 'onViewClicked'");
        llJobPostSalaryTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_post_work_address, "method 'onViewClicked'");
        llJobPostWorkAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_post_desc, "method 'onViewClicked'");
        llJobPostDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_post_shrink, "method 'onViewClicked'");
        llJobPostShrinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_post_part_time_extra, "method 'onViewClicked'");
        llJobPostPartTimeExtraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_post_gender, "method 'onViewClicked'");
        llJobPostGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_post_department, "method 'onViewClicked'");
        llJobPostDepartmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_job_post_sort, "method 'onViewClicked'");
        llJobPostSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id is used exactly as it is declared in R; if the layout renames it, this lookup has
        // to change or binding throws.
        view = Utils.findRequiredView(source, R.id.ll_job_post_contactt, "method 'onViewClicked'");
        llJobPostContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the fragment's view fields first and then the listeners. A second call throws
     * IllegalStateException because target has already been set to null.
     */
    @Override
    public void unbind() {
        // Copied into a local so the field can be set to null before the clearing below, while the
        // local keeps the fragment reachable for the assignments.
        PostPartJobEditFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting all 26 fields to null lets the detached view tree be collected while the
        // fragment instance lives on. Any later use of these fields in the fragment then fails
        // with a NullPointerException instead of touching stale views.
        target.mLlJobPostMain = null;
        target.mLlJobPostJobName = null;
        target.mTvJobPostJobName = null;
        target.mFlFocusMin = null;
        target.mLlJobPostType = null;
        target.mTvJobPostType = null;
        target.mTvJobPostCount = null;
        target.mTvJobPostPartTime = null;
        target.mTvJobPostSelectSalaryType = null;
        target.mEtJobPostPartSalary = null;
        target.mTvJobPostSalaryUnit = null;
        target.mTvJobPostWorkAddress = null;
        target.mTvJobPostPoster = null;
        target.mLLJobPostPoster = null;
        target.mTvJobPostDesc = null;
        target.mLlExpandContent = null;
        target.mTvJobPostShrink = null;
        target.mIvJobPostShrink = null;
        target.mTvJobPostPartTimeExtra = null;
        target.mTvJobPostGender = null;
        target.mTvJobPostDepartment = null;
        target.mTvJobPostSort = null;
        target.mTvJobPostContact = null;
        target.mSwitchJobPostEmerge = null;
        target.mSwitchJobPostCircle = null;
        target.mLlJobPostCircle = null;

        // Each listener holds the fragment through its captured target, so removing it breaks the
        // link from the views back to the fragment. The constructor set every one of these
        // references, so none is null here.
        llJobPostJobNameView.setOnClickListener(null);
        llJobPostJobNameView = null;
        llJobPostTypeView.setOnClickListener(null);
        llJobPostTypeView = null;
        tvJobPostPartTimeView.setOnClickListener(null);
        tvJobPostPartTimeView = null;
        tvJobPostSalaryUnitView.setOnClickListener(null);
        tvJobPostSalaryUnitView = null;
        llJobPostPosterView.setOnClickListener(null);
        llJobPostPosterView = null;
        llJobPostAmountView.setOnClickListener(null);
        llJobPostAmountView = null;
        llJobPostSalaryTypeView.setOnClickListener(null);
        llJobPostSalaryTypeView = null;
        llJobPostWorkAddressView.setOnClickListener(null);
        llJobPostWorkAddressView = null;
        llJobPostDescView.setOnClickListener(null);
        llJobPostDescView = null;
        llJobPostShrinkView.setOnClickListener(null);
        llJobPostShrinkView = null;
        llJobPostPartTimeExtraView.setOnClickListener(null);
        llJobPostPartTimeExtraView = null;
        llJobPostGenderView.setOnClickListener(null);
        llJobPostGenderView = null;
        llJobPostDepartmentView.setOnClickListener(null);
        llJobPostDepartmentView = null;
        llJobPostSortView.setOnClickListener(null);
        llJobPostSortView = null;
        // Last pair: a view that gets a listener in the constructor also needs its own field and a
        // matching pair here, or its listener stays attached after unbind.
        llJobPostContactView.setOnClickListener(null);
        llJobPostContactView = null;
    }
}
