/*
 * Binds the fragment's views by ID and sends their clicks to onViewClicked. The constructor looks
 * up each required view, casts it into the matching fragment field and attaches a debouncing click
 * listener to five of them: city, price, daily budget, add-money and the action button. It also
 * keeps those five views in fields so that unbind can remove their listeners. unbind nulls every
 * bound field and listener and may run only once.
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

public class AccurateRecommendModifyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets this to null, which marks the binding as cleared.
   */
  private AccurateRecommendModifyFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewCity;

  private View viewPrice;

  private View viewPriceDay;

  private View viewAddMoney;

  private View viewAction;

  public AccurateRecommendModifyFragment_ViewBinding(final AccurateRecommendModifyFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup; the required-view helpers throw when an ID is missing from
    // source, naming the field or method in the message.
    View view;
    target.mViewAccurateRecommendJob = Utils.findRequiredViewAsType(source, R.id.ll_accurate_recommend_job, "field 'mViewAccurateRecommendJob'", AppBlankSpacesView.class);
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_city, "field 'mViewAccurateRecommendCity' and method 'onViewClicked'");
    target.mViewAccurateRecommendCity = Utils.castView(view, R.id.ll_accurate_recommend_city, "field 'mViewAccurateRecommendCity'", AppBlankSpacesView.class);
    viewCity = view;
    // Debouncing drops rapid repeat taps, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_price, "field 'mViewAccurateRecommendPrice' and method 'onViewClicked'");
    target.mViewAccurateRecommendPrice = Utils.castView(view, R.id.ll_accurate_recommend_price, "field 'mViewAccurateRecommendPrice'", AppBlankSpacesView.class);
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_price_day, "field 'mViewAccurateRecommendPriceDay' and method 'onViewClicked'");
    target.mViewAccurateRecommendPriceDay = Utils.castView(view, R.id.ll_accurate_recommend_price_day, "field 'mViewAccurateRecommendPriceDay'", AppBlankSpacesView.class);
    viewPriceDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accurate_recommend_add_money, "field 'mLlAccurateRecommendAddMoney' and method 'onViewClicked'");
    target.mLlAccurateRecommendAddMoney = Utils.castView(view, R.id.ll_accurate_recommend_add_money, "field 'mLlAccurateRecommendAddMoney'", LinearLayout.class);
    viewAddMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAccurateRecommendTip = Utils.findRequiredViewAsType(source, R.id.tv_accurate_recommend_tip, "field 'mTvAccurateRecommendTip'", TextView.class);
    // The action button has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_accurate_recommend_action, "method 'onViewClicked'");
    viewAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccurateRecommendModifyFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAccurateRecommendJob = null;
    target.mViewAccurateRecommendCity = null;
    target.mViewAccurateRecommendPrice = null;
    target.mViewAccurateRecommendPriceDay = null;
    target.mLlAccurateRecommendAddMoney = null;
    target.mTvAccurateRecommendTip = null;

    // Removing the listeners drops their references to the fragment, which the anonymous listeners
    // capture.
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
