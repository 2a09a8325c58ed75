/*
 * Connects the fragment's fields and click handling to the inflated layout. The constructor looks
 * up each view by id in source and stores it in the matching fragment field. It also attaches
 * debounced listeners that pass the clicked view to onViewClicked, for the five day rows and the
 * submit button. The binding keeps its own references to the clickable views so that unbind can
 * detach their listeners. unbind then clears every fragment field and listener, and it may run
 * only once per instance.
 */
package cn.zennovik.activity.ui.bidding.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppBlankSpacesView;

import com.flyco.roundview.RoundTextView;

public class ToTopRecommendModifyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which reads a null here as a sign that the bindings were already
   * cleared.
   */
  private ToTopRecommendModifyFragment target;

  /**
   * These click-target references exist only so that unbind can remove the listeners. Only the
   * submit button also has a fragment field.
   */
  private View mTvTopRecommendActionView;

  private View mLlTopData7View;

  private View mLlTopData3View;

  private View mLlTopData15View;

  private View mLlTopData1View;

  private View mLlTopData30View;

  public ToTopRecommendModifyFragment_ViewBinding(final ToTopRecommendModifyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has the wrong type. The quoted text only feeds that message.
    target.mTvTopData1Price = Utils.findRequiredViewAsType(source, R.id.tv_top_data_1_price, "field 'mTvTopData1Price'", TextView.class);
    target.mRb1Day = Utils.findRequiredViewAsType(source, R.id.rb_1_day, "field 'mRb1Day'", RadioButton.class);
    target.mTvTopData3Price = Utils.findRequiredViewAsType(source, R.id.tv_top_data_3_price, "field 'mTvTopData3Price'", TextView.class);
    target.mTvTopData3PriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_top_data_3_price_discount, "field 'mTvTopData3PriceDiscount'", TextView.class);
    target.mRb3Day = Utils.findRequiredViewAsType(source, R.id.rb_3_day, "field 'mRb3Day'", RadioButton.class);
    target.mTvTopData7Price = Utils.findRequiredViewAsType(source, R.id.tv_top_data_7_price, "field 'mTvTopData7Price'", TextView.class);
    target.mTvTopData7PriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_top_data_7_price_discount, "field 'mTvTopData7PriceDiscount'", TextView.class);
    target.mRb7Day = Utils.findRequiredViewAsType(source, R.id.rb_7_day, "field 'mRb7Day'", RadioButton.class);
    target.mTvTopData15Price = Utils.findRequiredViewAsType(source, R.id.tv_top_data_15_price, "field 'mTvTopData15Price'", TextView.class);
    target.mTvTopData15PriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_top_data_15_price_discount, "field 'mTvTopData15PriceDiscount'", TextView.class);
    target.mRb15Day = Utils.findRequiredViewAsType(source, R.id.rb_15_day, "field 'mRb15Day'", RadioButton.class);
    target.mTvTopData30Price = Utils.findRequiredViewAsType(source, R.id.tv_top_data_30_price, "field 'mTvTopData30Price'", TextView.class);
    target.mTvTopData30PriceDiscount = Utils.findRequiredViewAsType(source, R.id.tv_top_data_30_price_discount, "field 'mTvTopData30PriceDiscount'", TextView.class);
    target.mRb30Day = Utils.findRequiredViewAsType(source, R.id.rb_30_day, "field 'mRb30Day'", RadioButton.class);
    target.mRgTopData = Utils.findRequiredViewAsType(source, R.id.rg_top_data, "field 'mRgTopData'", RadioGroup.class);
    target.mLlTopRecommendJob = Utils.findRequiredViewAsType(source, R.id.ll_top_recommend_job, "field 'mLlTopRecommendJob'", AppBlankSpacesView.class);
    // The submit button is both a field and a click target. It is found once as a plain View, cast
    // for the field, and the same instance gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_top_recommend_action, "field 'mTvTopRecommendAction' and method 'onViewClicked'");
    target.mTvTopRecommendAction = Utils.castView(view, R.id.tv_top_recommend_action, "field 'mTvTopRecommendAction'", RoundTextView.class);
    mTvTopRecommendActionView = view;
    // DebouncingOnClickListener shares one enable flag across all its instances. After a click it
    // ignores further clicks from any of these views until a runnable posted to the main thread
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, so it keeps referring to the
        // fragment after unbind nulls this.target, until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // The row views are looked up for clicks only. The lookup still throws if a row id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ll_top_data_1, "method 'onViewClicked'");
    mLlTopData1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_data_3, "method 'onViewClicked'");
    mLlTopData3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_data_7, "method 'onViewClicked'");
    mLlTopData7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_data_15, "method 'onViewClicked'");
    mLlTopData15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_data_30, "method 'onViewClicked'");
    mLlTopData30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToTopRecommendModifyFragment target = this.target;
    // A second call throws instead of clearing twice, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references into the old view hierarchy, so those
    // views are not kept reachable through a fragment that outlives them.
    target.mTvTopData1Price = null;
    target.mRb1Day = null;
    target.mTvTopData3Price = null;
    target.mTvTopData3PriceDiscount = null;
    target.mRb3Day = null;
    target.mTvTopData7Price = null;
    target.mTvTopData7PriceDiscount = null;
    target.mRb7Day = null;
    target.mTvTopData15Price = null;
    target.mTvTopData15PriceDiscount = null;
    target.mRb15Day = null;
    target.mTvTopData30Price = null;
    target.mTvTopData30PriceDiscount = null;
    target.mRb30Day = null;
    target.mRgTopData = null;
    target.mLlTopRecommendJob = null;
    target.mTvTopRecommendAction = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would keep the
    // anonymous listeners and, through them, the fragment.
    mTvTopRecommendActionView.setOnClickListener(null);
    mTvTopRecommendActionView = null;
    mLlTopData1View.setOnClickListener(null);
    mLlTopData1View = null;
    mLlTopData3View.setOnClickListener(null);
    mLlTopData3View = null;
    mLlTopData7View.setOnClickListener(null);
    mLlTopData7View = null;
    mLlTopData15View.setOnClickListener(null);
    mLlTopData15View = null;
    mLlTopData30View.setOnClickListener(null);
    mLlTopData30View = null;
  }
}
