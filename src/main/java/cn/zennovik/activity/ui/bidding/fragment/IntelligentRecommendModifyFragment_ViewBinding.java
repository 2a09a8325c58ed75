/*
 * Wires the fragment's annotated fields and click handler to its inflated layout, then undoes that
 * wiring. The constructor looks up each view by id, casts it into the matching fragment field and
 * routes clicks on five views to onViewClicked. unbind clears those fields and listeners and may
 * run only once.
 */
package cn.zennovik.activity.ui.bidding.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppBlankSpacesView;

public class IntelligentRecommendModifyFragment_ViewBinding implements Unbinder {
  private IntelligentRecommendModifyFragment target;

  private View viewCity;

  private View viewPrice;

  private View viewPriceDay;

  private View viewAddMoney;

  private View viewAction;

  /**
   * Required lookups throw when an id is absent from source, so a layout missing any of these
   * views fails at bind time rather than on first use. Clickable views are kept in fields so
   * unbind can detach their listeners.
   */
  public IntelligentRecommendModifyFragment_ViewBinding(final IntelligentRecommendModifyFragment target,
      View source) {
    this.target = target;

    View view;
    target.mViewAccurateRecommendJob = Utils.findRequiredViewAsType(source, R.id.ll_accurate_recommend_job, "field 'mViewAccurateRecommendJob'", AppBlankSpacesView.class);
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_city, "field 'mViewAccurateRecommendCity' and method 'onViewClicked'");
    target.mViewAccurateRecommendCity = Utils.castView(view, R.id.ll_accurate_recommend_city, "field 'mViewAccurateRecommendCity'", AppBlankSpacesView.class);
    viewCity = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap does not open two sub-screens.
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
    target.mTvAccurateRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_accurate_recommend_tip, "field 'mTvAccurateRecommendTip'", TextView.class);
    // The action button has no field; it is looked up only to attach the submit click.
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
    IntelligentRecommendModifyFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to the discarded
    // layout.
    target.mViewAccurateRecommendJob = null;
    target.mViewAccurateRecommendCity = null;
    target.mViewAccurateRecommendPrice = null;
    target.mViewAccurateRecommendPriceDay = null;
    target.mLlAccurateRecommendAddMoney = null;
    target.mTvAccurateRecommendTip = null;

    // The listeners are removed because each one holds the fragment through target.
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
