/*
 * Binds the select-all checkbox, the row around it, the selected-count text, the delete button and
 * the bottom bar of an InvitedRecordListFragment's layout to its fields. Clicks on the checkbox,
 * the row and the delete button all go to the fragment's onViewClicked. The constructor keeps a
 * reference to each of these three views so that unbind can detach their listeners. unbind can run
 * only once for each binding.
 */
package cn.zennovik.activity.ui.resume.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;

import com.view.percentlayout.PercentLinearLayout;

public class InvitedRecordListFragment_ViewBinding implements Unbinder {
    private InvitedRecordListFragment target;

    /**
     * These three fields are kept only so unbind can remove the click listeners set in the
     * constructor.
     */
    private View view7f0a0134;
    private View view7f0a092a;
    private View view7f0a0c6d;

    public InvitedRecordListFragment_ViewBinding(final InvitedRecordListFragment target, View source) {
        this.target = target;
        View view;
        // The checkbox's own click also reaches onViewClicked, which reads its already toggled
        // state to choose between selecting and clearing all rows.
        view = Utils.findRequiredView(source, R.id.cb, "field 'mCb' and method 'onViewClicked'");
        target.mCb = Utils.castView(view, R.id.cb, "field 'mCb'", CheckBox.class);
        view7f0a0134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The row shares the same handler, which tells it apart from the checkbox by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.pll_sel_all, "field 'mPllSelAll' and method 'onViewClicked'");
        target.mPllSelAll = Utils.castView(view, R.id.pll_sel_all, "field 'mPllSelAll'", PercentLinearLayout.class);
        view7f0a092a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvHaveSel = Utils.findRequiredViewAsType(source, R.id.tv_have_sel, "field 'mTvHaveSel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view7f0a0c6d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mPllBottom = Utils.findRequiredViewAsType(source, R.id.pll_bottom, "field 'mPllBottom'", PercentLinearLayout.class);
    }

    @Override
    public void unbind() {
        InvitedRecordListFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCb = null;
        target.mPllSelAll = null;
        target.mTvHaveSel = null;
        target.mTvDelete = null;
        target.mPllBottom = null;
        // Each listener captures the fragment, so removing it stops these views from holding the
        // fragment or sending clicks to it once its fields are null.
        view7f0a0134.setOnClickListener(null);
        view7f0a0134 = null;
        view7f0a092a.setOnClickListener(null);
        view7f0a092a = null;
        view7f0a0c6d.setOnClickListener(null);
        view7f0a0c6d = null;
    }

}
