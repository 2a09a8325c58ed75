/*
 * Looks up the home page's views in the inflated layout, stores them in the fragment's fields, and
 * clears them again on unbind. The constructor runs on the UI thread once the view exists. Each
 * lookup fails at once if its id is missing or the view has another type. unbind may run once; a
 * second call throws.
 */
package cn.zennovik.activity.ui.home.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.widget.tablayout.AppSlidingTabLayout;

/** Binds the home page's city label, job tabs, pager and its bars (login, search tip, VIP change). */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held between binding and unbind; null marks the bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a missing or mistyped view points
    // straight to the field that needed it.
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_home_location, "field 'mTvCity'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLLTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_layout, "field 'mLLTabLayout'", AppSlidingTabLayout.class);
    target.mLLLogin = Utils.findRequiredViewAsType(source, R.id.ll_jump_login, "field 'mLLLogin'", ConstraintLayout.class);
    target.mLLActionModifyJobTags = Utils.findRequiredViewAsType(source, R.id.ll_action_modify_job_tags, "field 'mLLActionModifyJobTags'", ImageView.class);
    target.mLLSearchTip = Utils.findRequiredViewAsType(source, R.id.ll_search_tip, "field 'mLLSearchTip'", ConstraintLayout.class);
    target.mLLVipChange = Utils.findRequiredViewAsType(source, R.id.ll_vip_change, "field 'mLLVipChange'", ConstraintLayout.class);
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.ll_activity_title, "field 'mActivityTitle'", LinearLayout.class);
    target.mLLVipChangeClose = Utils.findRequiredViewAsType(source, R.id.ll_vip_change_close, "field 'mLLVipChangeClose'", ImageView.class);
    target.mLLVipChangeJump = Utils.findRequiredViewAsType(source, R.id.ll_vip_change_jump, "field 'mLLVipChangeJump'", ImageView.class);
    target.mLLHomeLocation = Utils.findRequiredViewAsType(source, R.id.ll_home_location, "field 'mLLHomeLocation'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target null and throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the fragment.
    this.target = null;

    // Dropping each view reference lets the old view hierarchy be collected while the fragment
    // object itself lives on.
    target.mTvCity = null;
    target.mViewPager = null;
    target.mLLTabLayout = null;
    target.mLLLogin = null;
    target.mLLActionModifyJobTags = null;
    target.mLLSearchTip = null;
    target.mLLVipChange = null;
    target.mActivityTitle = null;
    target.mLLVipChangeClose = null;
    target.mLLVipChangeJump = null;
    target.mLLHomeLocation = null;
  }
}
