/*
 * Connects a ToTopRecommendAddFragment to its layout. The constructor looks up each view by id in
 * the given root and stores it in the fragment's field. It also attaches click listeners that all
 * forward to the fragment's onViewClicked. Seven views get listeners, and each is kept in a field
 * here so unbind can detach it later. unbind must be called at most once; it clears the fragment's
 * view fields and the listeners.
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

public class ToTopRecommendAddFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ToTopRecommendAddFragment target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View mLlTopRecommendJobView;
  private View mTvTopRecommendActionView;
  private View mLlTopData1View;
  private View mLlTopData3View;
  private View mLlTopData7View;
  private View mLlTopData15View;
  private View mLlTopData30View;

  public ToTopRecommendAddFragment_ViewBinding(final ToTopRecommendAddFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type; the quoted text names the field in that message.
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
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast, so the same View instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_top_recommend_job, "field 'mLlTopRecommendJob' and method 'onViewClicked'");
    target.mLlTopRecommendJob = Utils.castView(view, R.id.ll_top_recommend_job, "field 'mLlTopRecommendJob'", AppBlankSpacesView.class);
    mLlTopRecommendJobView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, so a quick double tap reaches onViewClicked once. The anonymous listener
    // captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_recommend_action, "field 'mTvTopRecommendAction' and method 'onViewClicked'");
    target.mTvTopRecommendAction = Utils.castView(view, R.id.tv_top_recommend_action, "field 'mTvTopRecommendAction'", RoundTextView.class);
    mTvTopRecommendActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five day rows have no fragment field; they are looked up only to attach their click
    // listener.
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
    ToTopRecommendAddFragment target = this.target;
    // Clearing this.target first makes a second unbind call fail here, before it touches fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so using them after
    // unbind throws NullPointerException.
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

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target.
    mLlTopRecommendJobView.setOnClickListener(null);
    mLlTopRecommendJobView = null;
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
