/*
 * Connects JobContactEditFragment to its layout. Each of six contact rows is looked up by id, cast
 * to AppBlankSpacesView, stored in the matching fragment field and given a click listener that
 * forwards to onViewClicked. The row views are also kept here, so that unbind can later drop the
 * listeners and clear the fragment's fields. After unbind, the binding cannot be used again.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppBlankSpacesView;

public class JobContactEditFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private JobContactEditFragment target;

  /**
   * Held only so that unbind can remove each row's click listener.
   */
  private View peopleClickView;
  private View phoneClickView;
  private View faxClickView;
  private View emailClickView;
  private View addressClickView;
  private View busClickView;

  public JobContactEditFragment_ViewBinding(final JobContactEditFragment target, View source) {
    this.target = target;

    // findRequiredView throws with this description if the layout lacks the id, and castView
    // throws if the view is not an AppBlankSpacesView. A layout change that drops or retypes a row
    // therefore fails here at bind time rather than later inside the fragment.
    View peopleView =
        Utils.findRequiredView(source, R.id.ll_contact_people, "field 'mLlContactPeople' and method 'onViewClicked'");
    target.mLlContactPeople =
        Utils.castView(peopleView, R.id.ll_contact_people, "field 'mLlContactPeople'",
            AppBlankSpacesView.class);
    peopleClickView = peopleView;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap opens one editor rather than two. The clicked view is passed on so
    // onViewClicked can switch on its id.
    peopleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View phoneView =
        Utils.findRequiredView(source, R.id.ll_contact_phone, "field 'mLlContactPhone' and method 'onViewClicked'");
    target.mLlContactPhone =
        Utils.castView(phoneView, R.id.ll_contact_phone, "field 'mLlContactPhone'",
            AppBlankSpacesView.class);
    phoneClickView = phoneView;
    phoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View faxView =
        Utils.findRequiredView(source, R.id.ll_contact_fax, "field 'mLlContactFax' and method 'onViewClicked'");
    target.mLlContactFax =
        Utils.castView(faxView, R.id.ll_contact_fax, "field 'mLlContactFax'",
            AppBlankSpacesView.class);
    faxClickView = faxView;
    faxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View emailView =
        Utils.findRequiredView(source, R.id.ll_contact_email, "field 'mLlContactEmail' and method 'onViewClicked'");
    target.mLlContactEmail =
        Utils.castView(emailView, R.id.ll_contact_email, "field 'mLlContactEmail'",
            AppBlankSpacesView.class);
    emailClickView = emailView;
    emailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View addressView =
        Utils.findRequiredView(source, R.id.ll_contact_address, "field 'mLlContactAddress' and method 'onViewClicked'");
    target.mLlContactAddress =
        Utils.castView(addressView, R.id.ll_contact_address, "field 'mLlContactAddress'",
            AppBlankSpacesView.class);
    addressClickView = addressView;
    addressView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    View busView =
        Utils.findRequiredView(source, R.id.ll_contact_bus, "field 'mLlContactBus' and method 'onViewClicked'");
    target.mLlContactBus =
        Utils.castView(busView, R.id.ll_contact_bus, "field 'mLlContactBus'",
            AppBlankSpacesView.class);
    busClickView = busView;
    busView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JobContactEditFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's row fields are nulled so it holds no views once the layout is gone; fragment
    // code that touches them after unbind will see null.
    target.mLlContactPeople = null;
    target.mLlContactPhone = null;
    target.mLlContactFax = null;
    target.mLlContactEmail = null;
    target.mLlContactAddress = null;
    target.mLlContactBus = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    peopleClickView.setOnClickListener(null);
    peopleClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    faxClickView.setOnClickListener(null);
    faxClickView = null;
    emailClickView.setOnClickListener(null);
    emailClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    busClickView.setOnClickListener(null);
    busClickView = null;
  }
}
