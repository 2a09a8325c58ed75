/*
 * Binds the fragment's views and clicks with ButterKnife. The constructor looks up six views in
 * source, stores five of them in the fragment's fields, and routes all six to onViewClicked
 * through DebouncingOnClickListener, which ignores rapid repeat taps. unbind reverses this by
 * nulling the fragment fields and detaching each listener, and it may run only once per binding.
 */
package cn.zennovik.activity.ui.bidding.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppBlankSpacesView;

public class AccurateRecommendAddFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private AccurateRecommendAddFragment target;

  /**
   * Each clicked view is kept only so unbind can remove its listener later.
   */
  private View viewJob;

  private View viewCity;

  private View viewPrice;

  private View viewPriceDay;

  private View viewAddMoney;

  private View viewAction;

  public AccurateRecommendAddFragment_ViewBinding(AccurateRecommendAddFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_job, "field 'mViewAccurateRecommendJob' and method 'onViewClicked'");
    // castView fails if the found view is not an AppBlankSpacesView.
    target.mViewAccurateRecommendJob = Utils.castView(view, R.id.ll_accurate_recommend_job, "field 'mViewAccurateRecommendJob'", AppBlankSpacesView.class);
    viewJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_city, "field 'mViewAccurateRecommendCity' and method 'onViewClicked'");
    target.mViewAccurateRecommendCity = Utils.castView(view, R.id.ll_accurate_recommend_city, "field 'mViewAccurateRecommendCity'", AppBlankSpacesView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_price, "field 'mViewAccurateRecommendPrice' and method 'onViewClicked'");
    target.mViewAccurateRecommendPrice = Utils.castView(view, R.id.ll_accurate_recommend_price, "field 'mViewAccurateRecommendPrice'", AppBlankSpacesView.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_price_day, "field 'mViewAccurateRecommendPriceDay' and method 'onViewClicked'");
    target.mViewAccurateRecommendPriceDay = Utils.castView(view, R.id.ll_accurate_recommend_price_day, "field 'mViewAccurateRecommendPriceDay'", AppBlankSpacesView.class);
    viewPriceDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_add_money, "field 'mLlAccurateRecommendAddMoney' and method 'onViewClicked'");
    target.mLlAccurateRecommendAddMoney = Utils.castView(view, R.id.ll_accurate_recommend_add_money, "field 'mLlAccurateRecommendAddMoney'", LinearLayout.class);
    viewAddMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view gets a click listener but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_accurate_recommend_action, "method 'onViewClicked'");
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccurateRecommendAddFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAccurateRecommendJob = null;
    target.mViewAccurateRecommendCity = null;
    target.mViewAccurateRecommendPrice = null;
    target.mViewAccurateRecommendPriceDay = null;
    target.mLlAccurateRecommendAddMoney = null;

    // Removing the listeners stops clicks from reaching the fragment once the binding is released.
    viewJob.setOnClickListener(null);
    viewJob = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewPriceDay.setOnClickListener(null);
    viewPriceDay = null;
    viewAddMoney.setOnClickListener(null);
    viewAddMoney = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
