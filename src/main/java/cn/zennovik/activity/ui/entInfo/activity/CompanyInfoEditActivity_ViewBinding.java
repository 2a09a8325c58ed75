/*
 * Looks up the edit screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on nine rows to the activity's single onViewClicked(View) handler. That handler
 * receives the clicked view, so it can tell the rows apart. The constructor must run after the
 * activity's layout is in place, because every lookup is required and fails at once on a missing
 * id or a wrong type. unbind() reverses the work: it clears the activity fields, detaches each
 * listener and drops the held row views, and it may run only once per binding.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppBlankSpacesView;

public class CompanyInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() call is detected.
   */
  private CompanyInfoEditActivity target;

  /**
   * The nine row views are held here only so unbind() can remove their click listeners; eight of
   * them are never handed to the activity as fields.
   */
  private View llExploreShopView;

  private View llEntPicView;

  private View llEntIndustryView;

  private View llEntWelfareView;

  private View llEntContactView;

  private View llEntIntroduceView;

  private View llEntLicenseView;

  private View llEntDepartmentView;

  private View llEntGoldTagView;

  @UiThread
  public CompanyInfoEditActivity_ViewBinding(CompanyInfoEditActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoEditActivity_ViewBinding(final CompanyInfoEditActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: the row is looked up, remembered in its own field, then given
    // its listener.
    View view;
    // Each required lookup throws an exception if the id is absent or the view is not of the
    // requested class, and the message includes the quoted field description.
    target.mBlankEntName = Utils.findRequiredViewAsType(source, R.id.blank_ent_name, "field 'mBlankEntName'", AppBlankSpacesView.class);
    target.mBlankEntSimpleName = Utils.findRequiredViewAsType(source, R.id.blank_ent_simple_name, "field 'mBlankEntSimpleName'", AppBlankSpacesView.class);
    target.mBlankEntField = Utils.findRequiredViewAsType(source, R.id.blank_ent_field, "field 'mBlankEntField'", AppBlankSpacesView.class);
    target.mBlankEntEmployeeCount = Utils.findRequiredViewAsType(source, R.id.blank_ent_employee_count, "field 'mBlankEntEmployeeCount'", AppBlankSpacesView.class);
    target.mBlankEntFund = Utils.findRequiredViewAsType(source, R.id.blank_ent_fund, "field 'mBlankEntFund'", AppBlankSpacesView.class);
    target.mBlankEntFoundDate = Utils.findRequiredViewAsType(source, R.id.blank_ent_found_date, "field 'mBlankEntFoundDate'", AppBlankSpacesView.class);
    target.mBlankEntUrl = Utils.findRequiredViewAsType(source, R.id.blank_ent_url, "field 'mBlankEntUrl'", AppBlankSpacesView.class);
    target.mBlankEntZipCode = Utils.findRequiredViewAsType(source, R.id.blank_ent_zip_code, "field 'mBlankEntZipCode'", AppBlankSpacesView.class);
    // This row is both a field and a click target, so it is found once as a plain view and then
    // cast, and that single lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.ll_explore_shop, "field 'mLLExploreShop' and method 'onViewClicked'");
    target.mLLExploreShop = Utils.castView(view, R.id.ll_explore_shop, "field 'mLLExploreShop'", AppBlankSpacesView.class);
    llExploreShopView = view;
    // The debouncing listener collapses rapid repeat taps into one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLEntBaseInfo = Utils.findRequiredViewAsType(source, R.id.ll_ent_base_info, "field 'mLLEntBaseInfo'", TextView.class);
    target.mLLEntBaseInfoWrapper = Utils.findRequiredViewAsType(source, R.id.ll_ent_base_info_wrapper, "field 'mLLEntBaseInfoWrapper'", LinearLayout.class);
    target.mTvEntIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_ent_introduce, "field 'mTvEntIntroduce'", TextView.class);
    target.mLLEntIntroduceWrapper = Utils.findRequiredViewAsType(source, R.id.ll_ent_introduce_wrapper, "field 'mLLEntIntroduceWrapper'", LinearLayout.class);
    // From here on the rows are click targets only. The activity gets the clicked view p0 and must
    // branch on its id, which is why one handler can serve all eight rows.
    view = Utils.findRequiredView(source, R.id.ll_ent_pic, "method 'onViewClicked'");
    llEntPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ent_industry, "method 'onViewClicked'");
    llEntIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ent_welfare, "method 'onViewClicked'");
    llEntWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ent_contact, "method 'onViewClicked'");
    llEntContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ent_introduce, "method 'onViewClicked'");
    llEntIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ent_license, "method 'onViewClicked'");
    llEntLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ent_department, "method 'onViewClicked'");
    llEntDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ent_gold_tag, "method 'onViewClicked'");
    llEntGoldTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies to a local and nulls the field before any clearing, so a second call hits the
    // exception instead of clearing again.
    CompanyInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null; the views are no longer
    // reachable through the activity.
    target.mBlankEntName = null;
    target.mBlankEntSimpleName = null;
    target.mBlankEntField = null;
    target.mBlankEntEmployeeCount = null;
    target.mBlankEntFund = null;
    target.mBlankEntFoundDate = null;
    target.mBlankEntUrl = null;
    target.mBlankEntZipCode = null;
    target.mLLExploreShop = null;
    target.mLLEntBaseInfo = null;
    target.mLLEntBaseInfoWrapper = null;
    target.mTvEntIntroduce = null;
    target.mLLEntIntroduceWrapper = null;

    // Each listener captures the target, so it is removed before the row reference is dropped;
    // otherwise the detached views would still call into the activity.
    llExploreShopView.setOnClickListener(null);
    llExploreShopView = null;
    llEntPicView.setOnClickListener(null);
    llEntPicView = null;
    llEntIndustryView.setOnClickListener(null);
    llEntIndustryView = null;
    llEntWelfareView.setOnClickListener(null);
    llEntWelfareView = null;
    llEntContactView.setOnClickListener(null);
    llEntContactView = null;
    llEntIntroduceView.setOnClickListener(null);
    llEntIntroduceView = null;
    llEntLicenseView.setOnClickListener(null);
    llEntLicenseView = null;
    llEntDepartmentView.setOnClickListener(null);
    llEntDepartmentView = null;
    llEntGoldTagView.setOnClickListener(null);
    llEntGoldTagView = null;
  }
}
