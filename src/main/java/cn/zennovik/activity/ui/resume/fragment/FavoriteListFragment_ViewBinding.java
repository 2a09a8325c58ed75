/*
 * Connects a FavoriteListFragment to the views under a source view and sends clicks on eight of
 * them to the fragment's single onViewClicked method. The constructor looks up each view by id
 * with ButterKnife's Utils and casts it to the field's declared type. For clickable views it also
 * keeps the view in a private field and attaches a DebouncingOnClickListener. unbind undoes all of
 * this by clearing the fragment's fields, detaching every listener and dropping the kept views,
 * and it may run only once per instance.
 */
package cn.zennovik.activity.ui.resume.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.MultiplePageView;

import com.view.percentlayout.PercentLinearLayout;
import com.view.percentlayout.PercentRelativeLayout;

public class FavoriteListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind call is
   * detected.
   */
  private FavoriteListFragment target;

  /**
   * Keeps a clickable view so unbind can remove its listener. There is one such field for each of
   * the eight click bindings.
   */
  private View view7f0a04d8;

  private View view7f0a04ee;

  private View view7f0a0134;

  private View view7f0a092a;

  private View view7f0a0c1c;

  private View view7f0a0c6e;

  private View view7f0a0dd5;

  private View view7f0a046d;

  /**
   * Precondition: source must contain every id listed below, and each view must have the matching
   * type. findRequiredView throws if an id is absent, and castView throws on a type mismatch,
   * using the quoted description in the error message. A failure partway leaves the fields
   * assigned before it in place.
   */
  public FavoriteListFragment_ViewBinding(final FavoriteListFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because that one instance is both cast into the fragment's
    // field and given a listener.
    View view;
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'mIvSecond' and method 'onViewClicked'");
    target.mIvSecond = Utils.castView(view, R.id.iv_second, "field 'mIvSecond'", ImageView.class);
    view7f0a04d8 = view;
    // The debouncing listener drops a further click that arrives before the pending one is
    // handled, so a quick double tap calls onViewClicked once. Every listener calls the same
    // method, so the fragment must tell the views apart by the passed view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'mIvThird' and method 'onViewClicked'");
    target.mIvThird = Utils.castView(view, R.id.iv_third, "field 'mIvThird'", ImageView.class);
    view7f0a04ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handling are found and cast in one step.
    target.mPrl0 = Utils.findRequiredViewAsType(source, R.id.prl_0, "field 'mPrl0'", PercentRelativeLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", FrameLayout.class);
    target.mMultiplepageview = Utils.findRequiredViewAsType(source, R.id.multiplepageview, "field 'mMultiplepageview'", MultiplePageView.class);
    view = Utils.findRequiredView(source, R.id.cb, "field 'mCb' and method 'onViewClicked'");
    target.mCb = Utils.castView(view, R.id.cb, "field 'mCb'", CheckBox.class);
    view7f0a0134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pll_sel_all, "field 'mPllSelAll' and method 'onViewClicked'");
    target.mPllSelAll = Utils.castView(view, R.id.pll_sel_all, "field 'mPllSelAll'", PercentLinearLayout.class);
    view7f0a092a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShowCheckNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_check_number, "field 'mTvShowCheckNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_mulu, "field 'mTvChangeMulu' and method 'onViewClicked'");
    target.mTvChangeMulu = Utils.castView(view, R.id.tv_change_mulu, "field 'mTvChangeMulu'", TextView.class);
    view7f0a0c1c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is applied and any view type with this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.tv_delete_job, "field 'mTvDeleteJob' and method 'onViewClicked'");
    target.mTvDeleteJob = Utils.castView(view, R.id.tv_delete_job, "field 'mTvDeleteJob'", TextView.class);
    view7f0a0c6e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPllBottom = Utils.findRequiredViewAsType(source, R.id.pll_bottom, "field 'mPllBottom'", PercentLinearLayout.class);
    target.mLvFilterFirst = Utils.findRequiredViewAsType(source, R.id.lv_filter_first, "field 'mLvFilterFirst'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view7f0a0dd5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPll2 = Utils.findRequiredViewAsType(source, R.id.pll2, "field 'mPll2'", PercentLinearLayout.class);
    target.mDrawerlayoutFirst = Utils.findRequiredViewAsType(source, R.id.drawerlayout_first, "field 'mDrawerlayoutFirst'", DrawerLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvFirstSecond = Utils.findRequiredViewAsType(source, R.id.iv_first_second, "field 'mIvFirstSecond'", ImageView.class);
    target.mLvFilterSecond = Utils.findRequiredViewAsType(source, R.id.lv_filter_second, "field 'mLvFilterSecond'", ListView.class);
    target.mDrawerlayoutSecond = Utils.findRequiredViewAsType(source, R.id.drawerlayout_second, "field 'mDrawerlayoutSecond'", DrawerLayout.class);
    // Only a click binding here: the fragment has no field for iv_first, so unbind has nothing to
    // clear on the fragment for it, only the kept view.
    view = Utils.findRequiredView(source, R.id.iv_first, "method 'onViewClicked'");
    view7f0a046d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the clearing below still reaches the
    // fragment.
    FavoriteListFragment target = this.target;
    // Calling unbind twice on the same instance fails here instead of hitting null views further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's references are cleared so it stops pointing at the views it was bound to.
    target.mTvFirst = null;
    target.mIvSecond = null;
    target.mIvThird = null;
    target.mPrl0 = null;
    target.mContentView = null;
    target.mMultiplepageview = null;
    target.mCb = null;
    target.mPllSelAll = null;
    target.mTvShowCheckNumber = null;
    target.mTvChangeMulu = null;
    target.mView = null;
    target.mTvDeleteJob = null;
    target.mPllBottom = null;
    target.mLvFilterFirst = null;
    target.mTvOk = null;
    target.mPll2 = null;
    target.mDrawerlayoutFirst = null;
    target.mTvTitle = null;
    target.mIvFirstSecond = null;
    target.mLvFilterSecond = null;
    target.mDrawerlayoutSecond = null;

    // Each listener is detached before its view reference is dropped; otherwise the view would
    // keep holding an anonymous listener that captures the fragment.
    view7f0a04d8.setOnClickListener(null);
    view7f0a04d8 = null;
    view7f0a04ee.setOnClickListener(null);
    view7f0a04ee = null;
    view7f0a0134.setOnClickListener(null);
    view7f0a0134 = null;
    view7f0a092a.setOnClickListener(null);
    view7f0a092a = null;
    view7f0a0c1c.setOnClickListener(null);
    view7f0a0c1c = null;
    view7f0a0c6e.setOnClickListener(null);
    view7f0a0c6e = null;
    view7f0a0dd5.setOnClickListener(null);
    view7f0a0dd5 = null;
    view7f0a046d.setOnClickListener(null);
    view7f0a046d = null;
  }
}
