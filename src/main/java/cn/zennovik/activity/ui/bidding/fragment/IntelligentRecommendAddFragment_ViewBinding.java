/*
 * Connects IntelligentRecommendAddFragment to its layout. The constructor looks up six views by
 * id, stores five of them in the fragment's fields, and sends a click on each of the six to
 * onViewClicked. unbind undoes this in reverse: it clears the fragment fields, then removes and
 * forgets each click listener, and it may run only once per binding.
 */
package cn.zennovik.activity.ui.bidding.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppBlankSpacesView;

public class IntelligentRecommendAddFragment_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the fragment's fields; set to null on unbind, which marks the
   * binding as cleared.
   */
  private IntelligentRecommendAddFragment target;

  /**
   * Each clicked view is kept in its own field so that unbind can remove its listener, even for
   * the action button, which has no fragment field.
   */
  private View view7f0a0577;

  private View view7f0a0575;

  private View view7f0a0578;

  private View view7f0a0579;

  private View view7f0a0574;

  private View view7f0a0b99;

  /**
   * findRequiredView throws when the source layout lacks the id, and castView throws when the view
   * is not of the expected class. The message strings name the field and method involved.
   */
  public IntelligentRecommendAddFragment_ViewBinding(final IntelligentRecommendAddFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_job, "field 'mViewAccurateRecommendJob' and method 'onViewClicked'");
    target.mViewAccurateRecommendJob = Utils.castView(view, R.id.ll_accurate_recommend_job, "field 'mViewAccurateRecommendJob'", AppBlankSpacesView.class);
    view7f0a0577 = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not open two
    // pickers or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_city, "field 'mViewAccurateRecommendCity' and method 'onViewClicked'");
    target.mViewAccurateRecommendCity = Utils.castView(view, R.id.ll_accurate_recommend_city, "field 'mViewAccurateRecommendCity'", AppBlankSpacesView.class);
    view7f0a0575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_price, "field 'mViewAccurateRecommendPrice' and method 'onViewClicked'");
    target.mViewAccurateRecommendPrice = Utils.castView(view, R.id.ll_accurate_recommend_price, "field 'mViewAccurateRecommendPrice'", AppBlankSpacesView.class);
    view7f0a0578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_price_day, "field 'mViewAccurateRecommendPriceDay' and method 'onViewClicked'");
    target.mViewAccurateRecommendPriceDay = Utils.castView(view, R.id.ll_accurate_recommend_price_day, "field 'mViewAccurateRecommendPriceDay'", AppBlankSpacesView.class);
    view7f0a0579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_add_money, "field 'mLlAccurateRecommendAddMoney' and method 'onViewClicked'");
    target.mLlAccurateRecommendAddMoney = Utils.castView(view, R.id.ll_accurate_recommend_add_money, "field 'mLlAccurateRecommendAddMoney'", LinearLayout.class);
    view7f0a0574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The action button is only wired for clicks; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_accurate_recommend_action, "method 'onViewClicked'");
    view7f0a0b99 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentRecommendAddFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views.
    target.mViewAccurateRecommendJob = null;
    target.mViewAccurateRecommendCity = null;
    target.mViewAccurateRecommendPrice = null;
    target.mViewAccurateRecommendPriceDay = null;
    target.mLlAccurateRecommendAddMoney = null;

    // Removing each listener drops the view's reference back to the fragment through the anonymous
    // listener.
    view7f0a0577.setOnClickListener(null);
    view7f0a0577 = null;
    view7f0a0575.setOnClickListener(null);
    view7f0a0575 = null;
    view7f0a0578.setOnClickListener(null);
    view7f0a0578 = null;
    view7f0a0579.setOnClickListener(null);
    view7f0a0579 = null;
    view7f0a0574.setOnClickListener(null);
    view7f0a0574 = null;
    view7f0a0b99.setOnClickListener(null);
    view7f0a0b99 = null;
  }
}
