/*
 * Binds views from a fragment's layout root to fields of AttractTalentAddFragment and routes their
 * clicks to its onClick method. The constructor looks up each view by id and casts nine of them to
 * CarceerGuideSettingView for the fragment's fields. Those nine, plus one container that is not a
 * field, get a debouncing click listener, and one more view is bound as a field with no listener.
 * Each clickable view is also kept in a private field so that unbind can later remove its
 * listener. unbind clears the fragment's fields and these listeners, and throws if it is called a
 * second time.
 */
package cn.zennovik.activity.ui.attracttalent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.CarceerGuideSettingView;

public class AttractTalentAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound views. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private AttractTalentAddFragment target;

  /**
   * Kept only so unbind can remove the click listener from the objective selector; the other
   * private view fields below hold the remaining clickable views for the same reason.
   */
  private View view7f0a0a45;

  private View view7f0a0a44;

  private View view7f0a0a46;

  private View view7f0a0a72;

  private View view7f0a0a42;

  private View view7f0a0a3f;

  private View view7f0a0a49;

  private View view7f0a0a3a;

  private View view7f0a0a6f;

  private View llActionAddAttractTalentView;

  /**
   * source is the root searched for each id, and target is the fragment whose fields are filled. A
   * lookup that finds no view, or finds a view of another type, throws an exception whose message
   * is built from the description string. Binding then stops part way, with earlier fields already
   * set.
   */
  public AttractTalentAddFragment_ViewBinding(final AttractTalentAddFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.select_popularize_objective, "field 'mSelectPopularizeObjective' and method 'onClick'");
    target.mSelectPopularizeObjective = Utils.castView(view, R.id.select_popularize_objective, "field 'mSelectPopularizeObjective'", CarceerGuideSettingView.class);
    view7f0a0a45 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onClick once. The anonymous listener captures target, which is
    // why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares one onClick, so the fragment must tell them apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_popularize_detail, "field 'mSelectPopularizeDetail' and method 'onClick'");
    target.mSelectPopularizeDetail = Utils.castView(view, R.id.select_popularize_detail, "field 'mSelectPopularizeDetail'", CarceerGuideSettingView.class);
    view7f0a0a44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_promotion_method, "field 'mSelectPromotionMethod' and method 'onClick'");
    target.mSelectPromotionMethod = Utils.castView(view, R.id.select_promotion_method, "field 'mSelectPromotionMethod'", CarceerGuideSettingView.class);
    view7f0a0a46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_time_picker, "field 'mShowTimePicker' and method 'onClick'");
    target.mShowTimePicker = Utils.castView(view, R.id.show_time_picker, "field 'mShowTimePicker'", CarceerGuideSettingView.class);
    view7f0a0a72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_pay_type, "field 'mSelectPayType' and method 'onClick'");
    target.mSelectPayType = Utils.castView(view, R.id.select_pay_type, "field 'mSelectPayType'", CarceerGuideSettingView.class);
    view7f0a0a42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_ent_logo, "field 'mSelectEntLogo' and method 'onClick'");
    target.mSelectEntLogo = Utils.castView(view, R.id.select_ent_logo, "field 'mSelectEntLogo'", CarceerGuideSettingView.class);
    view7f0a0a3f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_web_ad_pic, "field 'mSelectWebAdPic' and method 'onClick'");
    target.mSelectWebAdPic = Utils.castView(view, R.id.select_web_ad_pic, "field 'mSelectWebAdPic'", CarceerGuideSettingView.class);
    view7f0a0a49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_app_ad_pic, "field 'mSelectAppAdPic' and method 'onClick'");
    target.mSelectAppAdPic = Utils.castView(view, R.id.select_app_ad_pic, "field 'mSelectAppAdPic'", CarceerGuideSettingView.class);
    view7f0a0a3a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_demo_ad, "field 'mShowDemoAd' and method 'onClick'");
    target.mShowDemoAd = Utils.castView(view, R.id.show_demo_ad, "field 'mShowDemoAd'", CarceerGuideSettingView.class);
    view7f0a0a6f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, with no click listener, so no private view field is kept for it and
    // unbind only nulls it.
    target.mShowAdPort = Utils.findRequiredViewAsType(source, R.id.show_ad_port, "field 'mShowAdPort'", CarceerGuideSettingView.class);
    // This container is clickable but has no field on the fragment; only the private field below
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_action_add_attract_talent, "method 'onClick'");
    llActionAddAttractTalentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AttractTalentAddFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it no longer references views from the old layout.
    target.mSelectPopularizeObjective = null;
    target.mSelectPopularizeDetail = null;
    target.mSelectPromotionMethod = null;
    target.mShowTimePicker = null;
    target.mSelectPayType = null;
    target.mSelectEntLogo = null;
    target.mSelectWebAdPic = null;
    target.mSelectAppAdPic = null;
    target.mShowDemoAd = null;
    target.mShowAdPort = null;

    // Removing each listener drops the views' references to the fragment that the anonymous
    // listeners captured; each view field is then nulled as well.
    view7f0a0a45.setOnClickListener(null);
    view7f0a0a45 = null;
    view7f0a0a44.setOnClickListener(null);
    view7f0a0a44 = null;
    view7f0a0a46.setOnClickListener(null);
    view7f0a0a46 = null;
    view7f0a0a72.setOnClickListener(null);
    view7f0a0a72 = null;
    view7f0a0a42.setOnClickListener(null);
    view7f0a0a42 = null;
    view7f0a0a3f.setOnClickListener(null);
    view7f0a0a3f = null;
    view7f0a0a49.setOnClickListener(null);
    view7f0a0a49 = null;
    view7f0a0a3a.setOnClickListener(null);
    view7f0a0a3a = null;
    view7f0a0a6f.setOnClickListener(null);
    view7f0a0a6f = null;
    llActionAddAttractTalentView.setOnClickListener(null);
    llActionAddAttractTalentView = null;
  }
}
