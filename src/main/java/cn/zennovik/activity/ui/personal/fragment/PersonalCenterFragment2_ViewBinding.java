/*
 * The constructor looks up each view by id in source and stores it into the fragment's fields. It
 * attaches click listeners that forward to onViewClicked, and one row also gets a long-click
 * listener that forwards to onViewLongClicked. Views that carry a listener are also kept in this
 * object's own view_ fields, so unbind can still reach them to detach the listeners after the
 * fragment's fields are nulled. Binding must happen after the layout is inflated, and unbind only
 * once after that. Every lookup is required, so a missing id or a wrong view type fails at bind
 * time rather than later.
 */
package cn.zennovik.activity.ui.personal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.zennovik.activity.view.AppBannerView;
import cn.stzp.framework.view.DrawableStateTextView;
import cn.stzp.framework.view.MsgView;
import cn.stzp.framework.view.RoundConstraintLayout;
import cn.stzp.framework.view.RoundGradientLayout;

/** Wires PersonalCenterFragment2's fields, its click handler (onViewClicked) and its long-click handler (onViewLongClicked) to personal_center_fragment2. */
public class PersonalCenterFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private PersonalCenterFragment2 target;

  /**
   * Each view_ field holds a view that has a listener attached, named after its id, so unbind can
   * remove the listener; views bound only as fields need no entry here.
   */
  private View view_ll_jump_app_task;

  private View view_ll_recruit_util;

  private View view_tv_report;

  private View view_ll_my_coupon;

  private View view_ll_post_job;

  private View view_ll_recruit_report;

  private View view_iv_app_service;

  private View view_ll_jump_pic_recruit;

  private View view_ll_jump_ent_question;

  private View view_ll_recommend_resume;

  private View view_ll_receiver_resume;

  private View view_ll_search_utils;

  private View view_ll_resume_collect;

  private View view_ll_user_look;

  private View view_tv_user_name;

  private View view_ll_user_notice;

  private View view_ll_user_visit;

  private View view_ll_jump_company_info;

  private View view_ll_job_manager_or_refresh;

  private View view_ll_job_welcome;

  private View view_ll_jump_bind_weichat;

  private View view_ll_jump_job_fair;

  private View view_ll_jump_account_setting;

  private View view_ll_jump_suggestion;

  private View view_iv_ent_logo_wrapper;

  private View view_ll_consultation_phone;

  /**
   * source is the root view that is searched by id. A failed lookup throws before the remaining
   * views are bound, so the fragment is left with only the fields assigned up to that point.
   */
  public PersonalCenterFragment2_ViewBinding(final PersonalCenterFragment2 target, View source) {
    this.target = target;

    // Reused for every view that gets a listener: it is assigned, stored in its view_ field and
    // given its listener before the code moves on to the next id.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted description is used only in that error message.
    target.mIvAppSetting = Utils.findRequiredViewAsType(source, R.id.iv_app_setting, "field 'mIvAppSetting'", ImageView.class);
    target.mIvScanner = Utils.findRequiredViewAsType(source, R.id.iv_app_qrcode, "field 'mIvScanner'", ImageView.class);
    target.mIvEntLogo = Utils.findRequiredViewAsType(source, R.id.iv_ent_logo, "field 'mIvEntLogo'", ImageView.class);
    target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_personal_center_vip, "field 'mTvVip'", TextView.class);
    target.mTvReceiverResumeTip = Utils.findRequiredViewAsType(source, R.id.tv_receiver_resume, "field 'mTvReceiverResumeTip'", TextView.class);
    target.mTvReceiverResume = Utils.findRequiredViewAsType(source, R.id.tv_receiver_resume_num, "field 'mTvReceiverResume'", TextView.class);
    // Both message-count badges, this one and mTvEntQuestionMsgCount, are looked up as MsgView, so
    // the layout must use that class at these ids.
    target.mTvReceiverResumeMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_receiver_resume_msg_count, "field 'mTvReceiverResumeMsgCount'", MsgView.class);
    target.mTvUserNotice = Utils.findRequiredViewAsType(source, R.id.tv_user_notice, "field 'mTvUserNotice'", TextView.class);
    target.mTvUserVisit = Utils.findRequiredViewAsType(source, R.id.tv_user_visit, "field 'mTvUserVisit'", TextView.class);
    target.mTvUserLook = Utils.findRequiredViewAsType(source, R.id.tv_user_look, "field 'mTvUserLook'", TextView.class);
    target.mIvInterviewReward = Utils.findRequiredViewAsType(source, R.id.iv_interview_reward, "field 'mIvInterviewReward'", ImageView.class);
    target.mTvRecruitJobCount = Utils.findRequiredViewAsType(source, R.id.tv_recruit_job_count, "field 'mTvRecruitJobCount'", TextView.class);
    // No cast here, so the field only has to accept a plain View.
    target.mLlZPMall = Utils.findRequiredView(source, R.id.ll_zhi_ping_mall, "field 'mLlZPMall'");
    target.mTvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'mTvMall'", TextView.class);
    target.mIvZpVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_zp_vip_status, "field 'mIvZpVipStatus'", ImageView.class);
    target.mLlVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'mLlVip'", LinearLayout.class);
    target.mLLAd = Utils.findRequiredView(source, R.id.ll_personalcenter_ad, "field 'mLLAd'");
    target.mBvAd = Utils.findRequiredViewAsType(source, R.id.bv_personalcenter_ad, "field 'mBvAd'", AppBannerView.class);
    target.mIvPersonalAd = Utils.findRequiredViewAsType(source, R.id.iv_personal_ad, "field 'mIvPersonalAd'", ImageView.class);
    target.mTvEntQuestionMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_ent_question_msg_count, "field 'mTvEntQuestionMsgCount'", MsgView.class);
    // Containers are bound with their concrete classes (ConstraintLayout, RoundConstraintLayout,
    // LinearLayout, ScrollView), so changing a container's type in the layout breaks binding.
    target.mLLLiveAd = Utils.findRequiredViewAsType(source, R.id.ll_live_ad, "field 'mLLLiveAd'", ConstraintLayout.class);
    target.mIvLiveAd = Utils.findRequiredViewAsType(source, R.id.iv_live_ad, "field 'mIvLiveAd'", ImageView.class);
    target.mLLSuggest = Utils.findRequiredViewAsType(source, R.id.ll_suggest, "field 'mLLSuggest'", RoundConstraintLayout.class);
    target.mTvSuggest1 = Utils.findRequiredViewAsType(source, R.id.tv_suggest_1, "field 'mTvSuggest1'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mLLAtomicAd = Utils.findRequiredViewAsType(source, R.id.ll_atomic_ad, "field 'mLLAtomicAd'", ConstraintLayout.class);
    target.mIvEntSettingClose = Utils.findRequiredViewAsType(source, R.id.iv_ent_setting_close, "field 'mIvEntSettingClose'", ImageView.class);
    target.mLLEntSettingTipWrapper = Utils.findRequiredViewAsType(source, R.id.ll_ent_setting_tip_wrapper, "field 'mLLEntSettingTipWrapper'", LinearLayout.class);
    // In the unread-resume pop-up, mLlUnreadPop, mTvAction, mTvRead and mIvClose are plain View
    // fields; only mTvContent is looked up as a TextView.
    target.mLlUnreadPop = Utils.findRequiredView(source, R.id.ll_unread_pop, "field 'mLlUnreadPop'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_resume_unread_content, "field 'mTvContent'", TextView.class);
    target.mTvAction = Utils.findRequiredView(source, R.id.tv_resume_unread_action, "field 'mTvAction'");
    target.mTvRead = Utils.findRequiredView(source, R.id.tv_resume_set_read, "field 'mTvRead'");
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_resume_unread_close, "field 'mIvClose'");
    // For an id that is both a field and a click target, one findRequiredView call serves both
    // uses, and castView then checks the type for the field. The string names both uses so the
    // error message says which one failed.
    view = Utils.findRequiredView(source, R.id.ll_jump_app_task, "field 'llTaskAction' and method 'onViewClicked'");
    target.llTaskAction = Utils.castView(view, R.id.ll_jump_app_task, "field 'llTaskAction'", DrawableStateTextView.class);
    view_ll_jump_app_task = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // pending. ButterKnife shares that flag across all its listeners, so when two rows here are
    // tapped very quickly, only the first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the clicked view itself, so onViewClicked has to tell the rows
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: the row gets a listener and a view_ entry, but no fragment field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.ll_recruit_util, "method 'onViewClicked'");
    view_ll_recruit_util = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view_tv_report = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "method 'onViewClicked'");
    view_ll_my_coupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_post_job, "method 'onViewClicked'");
    view_ll_post_job = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recruit_report, "method 'onViewClicked'");
    view_ll_recruit_report = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_app_service is both the mIvImService field and a click target, so it is cast to ImageView
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_app_service, "field 'mIvImService' and method 'onViewClicked'");
    target.mIvImService = Utils.castView(view, R.id.iv_app_service, "field 'mIvImService'", ImageView.class);
    view_iv_app_service = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_pic_recruit, "method 'onViewClicked'");
    view_ll_jump_pic_recruit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_ent_question, "method 'onViewClicked'");
    view_ll_jump_ent_question = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend_resume, "method 'onViewClicked'");
    view_ll_recommend_resume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows like ll_receiver_resume are clickable containers. Their count texts are bound
    // separately above as fields, for example mTvReceiverResume from tv_receiver_resume_num.
    view = Utils.findRequiredView(source, R.id.ll_receiver_resume, "method 'onViewClicked'");
    view_ll_receiver_resume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_utils, "method 'onViewClicked'");
    view_ll_search_utils = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resume_collect, "method 'onViewClicked'");
    view_ll_resume_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_look, "method 'onViewClicked'");
    view_ll_user_look = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user name text is clickable too. It is bound like the other field-plus-click views, and
    // unbind clears both its field and its listener.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onViewClicked'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view_tv_user_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_notice, "method 'onViewClicked'");
    view_ll_user_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_visit, "method 'onViewClicked'");
    view_ll_user_visit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_company_info, "method 'onViewClicked'");
    view_ll_jump_company_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The only id that gets two handlers: a debounced click and a long click.
    view = Utils.findRequiredView(source, R.id.ll_job_manager_or_refresh, "method 'onViewClicked' and method 'onViewLongClicked'");
    view_ll_job_manager_or_refresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Set on the same view object right after the click listener, before view is reassigned to the
    // next id.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The return value goes straight back to Android. true consumes the long press, so no
        // click is delivered on release; false lets the click through to onViewClicked.
        return target.onViewLongClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_welcome, "method 'onViewClicked'");
    view_ll_job_welcome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mJumpWeixin and mJumpJobFail are cast to DrawableStateTextView, as llTaskAction is, so if
    // the layout changes these ids to another view type, binding fails.
    view = Utils.findRequiredView(source, R.id.ll_jump_bind_weichat, "field 'mJumpWeixin' and method 'onViewClicked'");
    target.mJumpWeixin = Utils.castView(view, R.id.ll_jump_bind_weichat, "field 'mJumpWeixin'", DrawableStateTextView.class);
    view_ll_jump_bind_weichat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_job_fair, "field 'mJumpJobFail' and method 'onViewClicked'");
    target.mJumpJobFail = Utils.castView(view, R.id.ll_jump_job_fair, "field 'mJumpJobFail'", DrawableStateTextView.class);
    view_ll_jump_job_fair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_account_setting, "method 'onViewClicked'");
    view_ll_jump_account_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jump_suggestion, "method 'onViewClicked'");
    view_ll_jump_suggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ent_logo_wrapper, "method 'onViewClicked'");
    view_iv_ent_logo_wrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_consultation_phone is cast to RoundGradientLayout for the mIvConsultationPhone field.
    // This is the last binding, so if it succeeds, every lookup above has succeeded too.
    view = Utils.findRequiredView(source, R.id.ll_consultation_phone, "field 'mIvConsultationPhone' and method 'onViewClicked'");
    target.mIvConsultationPhone = Utils.castView(view, R.id.ll_consultation_phone, "field 'mIvConsultationPhone'", RoundGradientLayout.class);
    view_ll_consultation_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called once, when the fragment's views go away. It drops every reference this binding gave the
   * fragment and detaches all listeners, so the views no longer hold callbacks into the fragment.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    PersonalCenterFragment2 target = this.target;
    // A second call finds target null and throws, instead of touching the already-cleared view_
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing work, so the binding stops referencing the fragment even if a
    // later step throws.
    this.target = null;

    // Every view field set in the constructor is reset to null, including those bound together
    // with a listener, such as mIvImService and mTvUserName.
    target.mIvAppSetting = null;
    target.mIvScanner = null;
    target.mIvImService = null;
    target.mIvEntLogo = null;
    target.mTvUserName = null;
    target.mTvVip = null;
    target.mTvReceiverResumeTip = null;
    target.mTvReceiverResume = null;
    target.mTvReceiverResumeMsgCount = null;
    target.mTvUserNotice = null;
    target.mTvUserVisit = null;
    target.mTvUserLook = null;
    target.mIvInterviewReward = null;
    target.mJumpJobFail = null;
    target.mJumpWeixin = null;
    target.mTvRecruitJobCount = null;
    target.mLlZPMall = null;
    target.mTvMall = null;
    target.mIvZpVipStatus = null;
    target.mLlVip = null;
    target.mLLAd = null;
    target.mBvAd = null;
    target.mIvPersonalAd = null;
    target.mTvEntQuestionMsgCount = null;
    target.mLLLiveAd = null;
    target.mIvLiveAd = null;
    target.mLLSuggest = null;
    target.mTvSuggest1 = null;
    target.mScrollView = null;
    target.llTaskAction = null;
    target.mLLAtomicAd = null;
    target.mIvEntSettingClose = null;
    target.mLLEntSettingTipWrapper = null;
    target.mLlUnreadPop = null;
    target.mTvContent = null;
    target.mTvAction = null;
    target.mTvRead = null;
    target.mIvClose = null;
    target.mIvConsultationPhone = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them on the views would keep the fragment reachable from its old views.
    view_ll_jump_app_task.setOnClickListener(null);
    view_ll_jump_app_task = null;
    view_ll_recruit_util.setOnClickListener(null);
    view_ll_recruit_util = null;
    view_tv_report.setOnClickListener(null);
    view_tv_report = null;
    view_ll_my_coupon.setOnClickListener(null);
    view_ll_my_coupon = null;
    view_ll_post_job.setOnClickListener(null);
    view_ll_post_job = null;
    view_ll_recruit_report.setOnClickListener(null);
    view_ll_recruit_report = null;
    view_iv_app_service.setOnClickListener(null);
    view_iv_app_service = null;
    view_ll_jump_pic_recruit.setOnClickListener(null);
    view_ll_jump_pic_recruit = null;
    view_ll_jump_ent_question.setOnClickListener(null);
    view_ll_jump_ent_question = null;
    view_ll_recommend_resume.setOnClickListener(null);
    view_ll_recommend_resume = null;
    view_ll_receiver_resume.setOnClickListener(null);
    view_ll_receiver_resume = null;
    view_ll_search_utils.setOnClickListener(null);
    view_ll_search_utils = null;
    view_ll_resume_collect.setOnClickListener(null);
    view_ll_resume_collect = null;
    view_ll_user_look.setOnClickListener(null);
    view_ll_user_look = null;
    view_tv_user_name.setOnClickListener(null);
    view_tv_user_name = null;
    view_ll_user_notice.setOnClickListener(null);
    view_ll_user_notice = null;
    view_ll_user_visit.setOnClickListener(null);
    view_ll_user_visit = null;
    view_ll_jump_company_info.setOnClickListener(null);
    view_ll_jump_company_info = null;
    // This row needs both of its listeners cleared, matching the two set in the constructor.
    view_ll_job_manager_or_refresh.setOnClickListener(null);
    view_ll_job_manager_or_refresh.setOnLongClickListener(null);
    view_ll_job_manager_or_refresh = null;
    view_ll_job_welcome.setOnClickListener(null);
    view_ll_job_welcome = null;
    view_ll_jump_bind_weichat.setOnClickListener(null);
    view_ll_jump_bind_weichat = null;
    view_ll_jump_job_fair.setOnClickListener(null);
    view_ll_jump_job_fair = null;
    view_ll_jump_account_setting.setOnClickListener(null);
    view_ll_jump_account_setting = null;
    view_ll_jump_suggestion.setOnClickListener(null);
    view_ll_jump_suggestion = null;
    view_iv_ent_logo_wrapper.setOnClickListener(null);
    view_iv_ent_logo_wrapper = null;
    // Once the last view_ field is cleared, this binding holds no views and the fragment holds
    // none of the bound ones.
    view_ll_consultation_phone.setOnClickListener(null);
    view_ll_consultation_phone = null;
  }
}
