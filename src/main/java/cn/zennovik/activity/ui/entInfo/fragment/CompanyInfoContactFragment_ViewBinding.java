/*
 * Binds the contact views of CompanyInfoContactFragment to the fragment's fields and routes their
 * clicks to its single handler. The constructor looks up each view by resource id inside the given
 * source view. It stores the view in the matching fragment field, and for fourteen blank-space
 * rows it also attaches a debouncing click listener that calls target.onViewClicked. The same
 * fourteen views are kept in private fields here, so unbind can detach their listeners. Two toggle
 * buttons are bound as fields only. unbind clears everything once; a second call throws
 * IllegalStateException.
 */
package cn.zennovik.activity.ui.entInfo.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zennovik.activity.R;
import cn.stzp.framework.view.AppBlankSpacesView;
import cn.stzp.framework.view.ToggleButton;

public class CompanyInfoContactFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CompanyInfoContactFragment target;

  /**
   * Each view field below holds one clickable row, kept only so unbind can remove its listener
   * after the fragment's own field has been cleared.
   */
  private View view2131231172;

  private View view2131231176;

  private View view2131231182;

  private View view2131231177;

  private View view2131231181;

  private View view2131231179;

  private View view2131231175;

  private View view2131231180;

  private View view2131231171;

  private View view2131231173;

  private View view2131231253;

  private View view2131231258;

  private View view2131231256;

  private View view2131231257;

  /**
   * source is the root view searched for every id. findRequiredView throws if an id is missing
   * from the layout, so the layout must contain all sixteen ids; the description string only feeds
   * that error message.
   */
  public CompanyInfoContactFragment_ViewBinding(final CompanyInfoContactFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps because the same view is needed three times: cast and
    // stored in the fragment field, saved in a local field, and given a listener. castView fails
    // if the view is not an AppBlankSpacesView.
    view = Utils.findRequiredView(source, R.id.blank_contact_name, "field 'mBlankContactName' and method 'onViewClicked'");
    target.mBlankContactName = Utils.castView(view, R.id.blank_contact_name, "field 'mBlankContactName'", AppBlankSpacesView.class);
    view2131231172 = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row passes the clicked view v, so one fragment method serves all fourteen rows and
        // must tell them apart from v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_position, "field 'mBlankContactPosition' and method 'onViewClicked'");
    target.mBlankContactPosition = Utils.castView(view, R.id.blank_contact_position, "field 'mBlankContactPosition'", AppBlankSpacesView.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_phone, "field 'mBlankContactPhone' and method 'onViewClicked'");
    target.mBlankContactPhone = Utils.castView(view, R.id.blank_contact_phone, "field 'mBlankContactPhone'", AppBlankSpacesView.class);
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_mobile, "field 'mBlankContactMobile' and method 'onViewClicked'");
    target.mBlankContactMobile = Utils.castView(view, R.id.blank_contact_mobile, "field 'mBlankContactMobile'", AppBlankSpacesView.class);
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_wechat, "field 'mBlankContactWechat' and method 'onViewClicked'");
    target.mBlankContactWechat = Utils.castView(view, R.id.blank_contact_wechat, "field 'mBlankContactWechat'", AppBlankSpacesView.class);
    view2131231181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_fax, "field 'mBlankContactFax' and method 'onViewClicked'");
    target.mBlankContactFax = Utils.castView(view, R.id.blank_contact_fax, "field 'mBlankContactFax'", AppBlankSpacesView.class);
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_email, "field 'mBlankContactEmail' and method 'onViewClicked'");
    target.mBlankContactEmail = Utils.castView(view, R.id.blank_contact_email, "field 'mBlankContactEmail'", AppBlankSpacesView.class);
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_qq, "field 'mBlankContactQq' and method 'onViewClicked'");
    target.mBlankContactQq = Utils.castView(view, R.id.blank_contact_qq, "field 'mBlankContactQq'", AppBlankSpacesView.class);
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_address, "field 'mBlankContactAddress' and method 'onViewClicked'");
    target.mBlankContactAddress = Utils.castView(view, R.id.blank_contact_address, "field 'mBlankContactAddress'", AppBlankSpacesView.class);
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_contact_bus, "field 'mBlankContactBus' and method 'onViewClicked'");
    target.mBlankContactBus = Utils.castView(view, R.id.blank_contact_bus, "field 'mBlankContactBus'", AppBlankSpacesView.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toggles are looked up and type-checked in one call. No listener is attached, so no view
    // field is kept for them and unbind only nulls the fragment fields.
    target.mToggleOpenContact = Utils.findRequiredViewAsType(source, R.id.toggle_open_contact, "field 'mToggleOpenContact'", ToggleButton.class);
    target.mToggleContactSameAsCompany = Utils.findRequiredViewAsType(source, R.id.toggle_contact_same_as_company, "field 'mToggleContactSameAsCompany'", ToggleButton.class);
    // The extra-contact rows follow the same find, cast, store and listen pattern as the main
    // contact rows above.
    view = Utils.findRequiredView(source, R.id.blank_extra_contact_name, "field 'mBlankExtraContactName' and method 'onViewClicked'");
    target.mBlankExtraContactName = Utils.castView(view, R.id.blank_extra_contact_name, "field 'mBlankExtraContactName'", AppBlankSpacesView.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_extra_contact_position, "field 'mBlankExtraContactPosition' and method 'onViewClicked'");
    target.mBlankExtraContactPosition = Utils.castView(view, R.id.blank_extra_contact_position, "field 'mBlankExtraContactPosition'", AppBlankSpacesView.class);
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_extra_contact_phone, "field 'mBlankExtraContactPhone' and method 'onViewClicked'");
    target.mBlankExtraContactPhone = Utils.castView(view, R.id.blank_extra_contact_phone, "field 'mBlankExtraContactPhone'", AppBlankSpacesView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_extra_contact_mobile, "field 'mBlankExtraContactMobile' and method 'onViewClicked'");
    target.mBlankExtraContactMobile = Utils.castView(view, R.id.blank_extra_contact_mobile, "field 'mBlankExtraContactMobile'", AppBlankSpacesView.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once, after the constructor; it undoes both the field assignments and the
   * listeners.
   */
  @Override
  public void unbind() {
    CompanyInfoContactFragment target = this.target;
    // A null target means bindings were already cleared, so a second unbind fails fast instead of
    // dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, the binding is already marked
    // as cleared.
    this.target = null;

    // Nulling the fragment fields drops the fragment's references to views that may outlive
    // nothing but the fragment itself.
    target.mBlankContactName = null;
    target.mBlankContactPosition = null;
    target.mBlankContactPhone = null;
    target.mBlankContactMobile = null;
    target.mBlankContactWechat = null;
    target.mBlankContactFax = null;
    target.mBlankContactEmail = null;
    target.mBlankContactQq = null;
    target.mBlankContactAddress = null;
    target.mBlankContactBus = null;
    target.mToggleOpenContact = null;
    target.mToggleContactSameAsCompany = null;
    target.mBlankExtraContactName = null;
    target.mBlankExtraContactPosition = null;
    target.mBlankExtraContactPhone = null;
    target.mBlankExtraContactMobile = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable; the local field is then nulled too.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
  }
}
