/*
 * Wires the bidding header's views to the holder's fields and routes four clickable views to its
 * onViewClicked. The constructor looks up each id inside source, casts it to the field's type and
 * attaches a debouncing click listener. Each click view is kept so unbind can detach its listener
 * later. unbind then nulls every field and listener, and it may be called only once.
 */
package cn.zennovik.activity.ui.bidding.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppBlankSpacesView;

public class BiddingSearchHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. Setting it to null marks the bindings as cleared.
   */
  private BiddingSearchHeaderViewHolder target;

  /**
   * Kept only so that unbind can remove the listeners set in the constructor.
   */
  private View cityClickView;
  private View sortClickView;
  private View moneyClickView;
  private View submitClickView;

  public BiddingSearchHeaderViewHolder_ViewBinding(BiddingSearchHeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws when the id is absent from source. The description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_bidding_search_city, "field 'mLlBiddingSearchCity' and method 'onViewClicked'");
    target.mLlBiddingSearchCity = Utils.castView(view, R.id.ll_bidding_search_city, "field 'mLlBiddingSearchCity'", AppBlankSpacesView.class);
    cityClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which prevents double launches of the pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bidding_search_sort, "field 'mLlBiddingSearchSort' and method 'onViewClicked'");
    target.mLlBiddingSearchSort = Utils.castView(view, R.id.ll_bidding_search_sort, "field 'mLlBiddingSearchSort'", AppBlankSpacesView.class);
    sortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bidding_search_money, "field 'mLlBiddingSearchMoney' and method 'onViewClicked'");
    target.mLlBiddingSearchMoney = Utils.castView(view, R.id.ll_bidding_search_money, "field 'mLlBiddingSearchMoney'", AppBlankSpacesView.class);
    moneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These result views get a field binding only, with no click handling.
    target.mTvBiddingSearchResultMoney = Utils.findRequiredViewAsType(source, R.id.tv_bidding_search_result_money, "field 'mTvBiddingSearchResultMoney'", TextView.class);
    target.mTvBiddingSearchResultSort = Utils.findRequiredViewAsType(source, R.id.tv_bidding_search_result_sort, "field 'mTvBiddingSearchResultSort'", TextView.class);
    target.mTvBiddingSearchResultRank = Utils.findRequiredViewAsType(source, R.id.tv_bidding_search_result_rank, "field 'mTvBiddingSearchResultRank'", TextView.class);
    target.mLlSearchResultContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_result_container, "field 'mLlSearchResultContainer'", ConstraintLayout.class);
    // The submit button has a click binding but no field, so only its listener is tracked.
    view = Utils.findRequiredView(source, R.id.tv_bidding_search_submit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BiddingSearchHeaderViewHolder target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBiddingSearchCity = null;
    target.mLlBiddingSearchSort = null;
    target.mLlBiddingSearchMoney = null;
    target.mTvBiddingSearchResultMoney = null;
    target.mTvBiddingSearchResultSort = null;
    target.mTvBiddingSearchResultRank = null;
    target.mLlSearchResultContainer = null;

    // Detaching the listeners stops the views from holding a reference to the holder after unbind.
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    sortClickView.setOnClickListener(null);
    sortClickView = null;
    moneyClickView.setOnClickListener(null);
    moneyClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
