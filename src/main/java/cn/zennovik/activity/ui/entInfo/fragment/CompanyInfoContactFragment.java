/*
 * Lets the user edit the contact section of a company record passed in through the fragment
 * arguments. The flow starts at newInstance, which stores the Bundle. initArguments then reads the
 * CompanyInfoBean from it and fills each field view and both toggles. Tapping a field opens
 * AppBlankSpacesActivity with a per-field request code, and onActivityResult writes the returned
 * text into both the bean and the matching view. The toggles also write into the same bean, which
 * is the only shared state. The title bar's right button hands that bean to the view model, and
 * any emission from its contact LiveData finishes the host activity.
 */
package cn.zennovik.activity.ui.entInfo.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.CompanyInfoBean;
import cn.zennovik.activity.ui.entInfo.viewmodel.CompanyInfoViewModel;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.utils.AppColorHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.view.AppBlankSpacesView;
import cn.stzp.framework.view.ToggleButton;

/**
 * Gets its CompanyInfoViewModel through BaseViewModelFragment as mViewModel, which the save button
 * and the LiveData observer both use.
 */
public class CompanyInfoContactFragment extends BaseViewModelFragment<CompanyInfoViewModel> {

    @BindView(R.id.blank_contact_position)
    AppBlankSpacesView mBlankContactPosition;
    @BindView(R.id.blank_contact_phone)
    AppBlankSpacesView mBlankContactPhone;
    @BindView(R.id.blank_contact_mobile)
    AppBlankSpacesView mBlankContactMobile;
    @BindView(R.id.blank_contact_fax)
    AppBlankSpacesView mBlankContactFax;
    @BindView(R.id.blank_contact_email)
    AppBlankSpacesView mBlankContactEmail;
    @BindView(R.id.blank_contact_qq)
    AppBlankSpacesView mBlankContactQq;
    @BindView(R.id.blank_contact_address)
    AppBlankSpacesView mBlankContactAddress;
    @BindView(R.id.blank_contact_bus)
    AppBlankSpacesView mBlankContactBus;
    @BindView(R.id.blank_extra_contact_name)
    AppBlankSpacesView mBlankExtraContactName;
    @BindView(R.id.blank_extra_contact_position)
    AppBlankSpacesView mBlankExtraContactPosition;
    @BindView(R.id.blank_extra_contact_phone)
    AppBlankSpacesView mBlankExtraContactPhone;
    @BindView(R.id.blank_extra_contact_mobile)
    AppBlankSpacesView mBlankExtraContactMobile;
    /**
     * When on, the contact is shown; the bean stores the inverse in Ent_Contact_Hidden.
     */
    @BindView(R.id.toggle_open_contact)
    ToggleButton mToggleOpenContact;
    /**
     * Its on/off state is copied straight into the bean's status flag.
     */
    @BindView(R.id.toggle_contact_same_as_company)
    ToggleButton mToggleContactSameAsCompany;
    @BindView(R.id.blank_contact_name)
    AppBlankSpacesView mBlankContactName;
    @BindView(R.id.blank_contact_wechat)
    AppBlankSpacesView mBlankContactWechat;

    /**
     * The request codes tell onActivityResult which field a returned value belongs to, so they
     * must stay distinct and match a case in both switches. The first group, 1 to 9, covers the
     * primary contact.
     */
    private final int REQUEST_CODE_NAME = 1;
    private final int REQUEST_CODE_POSITION = 2;
    private final int REQUEST_CODE_PHONE = 3;
    private final int REQUEST_CODE_MOBILE = 4;
    private final int REQUEST_CODE_FAX = 5;
    private final int REQUEST_CODE_EMAIL = 6;
    private final int REQUEST_CODE_QQ = 7;
    private final int REQUEST_CODE_ADDRESS = 8;
    private final int REQUEST_CODE_BUS = 9;

    /**
     * Codes 10 to 13 are for the extra contact, and 14 is WeChat, which belongs to the primary
     * contact but was numbered last.
     */
    private final int REQUEST_CODE_NAME2 = 10;
    private final int REQUEST_CODE_POSITION2 = 11;
    private final int REQUEST_CODE_PHONE2 = 12;
    private final int REQUEST_CODE_MOBILE2 = 13;
    private final int REQUEST_CODE_WECHAT = 14;

    /**
     * The record being edited in place; it is set in initArguments and stays null before that,
     * while the toggle listeners and result handler all dereference it.
     */
    private CompanyInfoBean mCompanyInfo;
    /**
     * Comes from the "animation_tip" argument and defaults to false when absent.
     */
    private Boolean mAnimationTip;

    @Override
    protected int getContentLayoutId() {
        return R.layout.company_info_contact_fragment;
    }

    @Override
    protected boolean titleThemeDark() {
        return true;
    }

    @Override
    protected void initTitleBar(View view) {
        super.initTitleBar(view);
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the whole bean as edited so far, including toggle changes and every
                // returned field value. Nothing is sent before this tap.
                mViewModel.saveCompanyContactInfo(mCompanyInfo);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        mToggleOpenContact.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Inverted mapping: toggling on sets Ent_Contact_Hidden to false, and toggling off
                // sets it to true.
                mCompanyInfo.Ent_Contact_Hidden = !on;
            }
        });

        mToggleContactSameAsCompany.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                mCompanyInfo.status = on;
            }
        });
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);

        // The emitted bean is not read; any emission, observed for this fragment's lifecycle,
        // closes the host activity.
        mViewModel.getCompanyContactLiveData().observe(this, new Observer<CompanyInfoBean>() {
            @Override
            public void onChanged(CompanyInfoBean companyInfoBeans) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // The Bundle must carry a CompanyInfoBean under this key, because every following line
        // dereferences mCompanyInfo. The field views are written here, so they must already be
        // bound when this runs.
        mCompanyInfo = (CompanyInfoBean) arguments.getSerializable("KEY_COMPANY_INFO");
        mAnimationTip = arguments.getBoolean("animation_tip", false);
        mBlankContactName.setBlankSpacesValue(mCompanyInfo.Ent_Contact_People);
        mBlankContactPosition.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Title);
        mBlankContactPhone.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Phone);
        mBlankContactMobile.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Mobile);
        mBlankContactWechat.setBlankSpacesValue(mCompanyInfo.WeChat);
        mBlankContactFax.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Fax);
        mBlankContactEmail.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Email);
        mBlankContactQq.setBlankSpacesValue(mCompanyInfo.Ent_Contact_QQ);
        mBlankContactAddress.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Address);
        mBlankContactBus.setBlankSpacesValue(mCompanyInfo.BUSWAY);

        // Mirrors the inversion in initView: a hidden contact shows the toggle off.
        if (mCompanyInfo.Ent_Contact_Hidden) {
            mToggleOpenContact.toggleOff();
        } else {
            mToggleOpenContact.toggleOn();
        }
        if (mCompanyInfo.status) {
            mToggleContactSameAsCompany.toggleOn();
        } else {
            mToggleContactSameAsCompany.toggleOff();
        }

        mBlankExtraContactName.setBlankSpacesValue(mCompanyInfo.Ent_Contact_People2);
        mBlankExtraContactPosition.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Title2);
        mBlankExtraContactPhone.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Phone2);
        mBlankExtraContactMobile.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Mobile2);
        // Flash the position field twice to prompt the user to fill it in
        if (AppTextHelper.isEmpty(mCompanyInfo.Ent_Contact_Title) && mAnimationTip) {
            // With five keyframes over 2600 ms and a linear interpolator, each leg lasts 650 ms.
            // For example, the value is 1 (full highlight) at 650 ms, 0 (transparent) at 1300 ms,
            // 1 again at 1950 ms, and 0 at 2600 ms, giving two flashes.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f);
            animator.setDuration(2600);
            animator.setInterpolator(new LinearInterpolator());
            // A repeat count of 0 makes the animation play once and end back at transparent.
            animator.setRepeatCount(0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float fraction = (float) valueAnimator.getAnimatedValue();
                    // Skips the update whenever the bound field reference is null during the
                    // animation.
                    if (mBlankContactPosition != null) {
                        // Blends from transparent toward app_third_primary_color by the animated
                        // fraction, so 0.5 gives the midpoint colour.
                        mBlankContactPosition.setBackgroundColor(AppColorHelper.getNewColorByStartEndColor(getContext(), fraction, R.color.transparent, R.color.app_third_primary_color));
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Builds an optional, not-required input request from the tapped row's label and current
     * value, then opens the edit screen with a code that identifies the row.
     */
    @OnClick({R.id.blank_contact_name, R.id.blank_contact_position, R.id.blank_contact_phone, R.id.blank_contact_mobile, R.id.blank_contact_fax, R.id.blank_contact_email, R.id.blank_contact_qq, R.id.blank_contact_address, R.id.blank_contact_bus, R.id.blank_extra_contact_name, R.id.blank_extra_contact_position, R.id.blank_extra_contact_phone, R.id.blank_extra_contact_mobile, R.id.blank_contact_wechat})
    public void onViewClicked(View view) {
        // Every id in the annotation is bound to an AppBlankSpacesView, so the cast holds. An id
        // of another view type added there would throw here.
        AppBlankSpacesView blankSpacesView = (AppBlankSpacesView) view;
        AppBlankSpaces blankSpaces = new AppBlankSpaces();
        blankSpaces.setBlankSpacesRequire(false);
        // The hint is a fixed prompt prefix followed by the row's label, so each field gets its
        // own prompt.
        blankSpaces.setBlankSpaceHint("请输入" +blankSpacesView.getTvBlankSpacesNameString());
        blankSpaces.setBlankSpacesName(blankSpacesView.getTvBlankSpacesNameString());
        blankSpaces.setBlankSpacesValue(blankSpacesView.getTvBlankSpacesValueString());
        // Defaults to the contact-name code. An id added to the annotation without a case below
        // would therefore have its result written into Ent_Contact_People.
        int requestCode = REQUEST_CODE_NAME;
        switch (view.getId()) {
            case R.id.blank_contact_name:
                requestCode = REQUEST_CODE_NAME;
                break;
            case R.id.blank_contact_position:
                requestCode = REQUEST_CODE_POSITION;
                break;
            case R.id.blank_contact_phone:
                requestCode = REQUEST_CODE_PHONE;
                break;
            case R.id.blank_contact_mobile:
                requestCode = REQUEST_CODE_MOBILE;
                break;
            case R.id.blank_contact_fax:
                requestCode = REQUEST_CODE_FAX;
                break;
            case R.id.blank_contact_email:
                requestCode = REQUEST_CODE_EMAIL;
                break;
            case R.id.blank_contact_qq:
                requestCode = REQUEST_CODE_QQ;
                break;
            case R.id.blank_contact_address:
                requestCode = REQUEST_CODE_ADDRESS;
                break;
            case R.id.blank_contact_bus:
                requestCode = REQUEST_CODE_BUS;
                break;
            case R.id.blank_contact_wechat:
                requestCode = REQUEST_CODE_WECHAT;
                break;
            case R.id.blank_extra_contact_name:
                requestCode = REQUEST_CODE_NAME2;
                break;
            case R.id.blank_extra_contact_position:
                requestCode = REQUEST_CODE_POSITION2;
                break;
            case R.id.blank_extra_contact_phone:
                requestCode = REQUEST_CODE_PHONE2;
                break;
            case R.id.blank_extra_contact_mobile:
                requestCode = REQUEST_CODE_MOBILE2;
                break;

        }
        // Launched with the fragment as the caller, so the result returns to this fragment's
        // onActivityResult with the same request code.
        AppBlankSpacesActivity.show(this, requestCode, blankSpaces);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other non-OK result changes nothing, and data is only read on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            // The edit screen returns the text under this extra key.
            String newValue = data.getStringExtra("blank_spaces_value");
            // Each case writes the bean first and then refreshes the view from the bean, keeping
            // the two in step until the save button sends the bean. An unknown request code falls
            // through with no change.
            switch (requestCode) {
                case REQUEST_CODE_NAME:
                    mCompanyInfo.Ent_Contact_People = newValue;
                    mBlankContactName.setBlankSpacesValue(mCompanyInfo.Ent_Contact_People);
                    break;
                case REQUEST_CODE_POSITION:
                    mCompanyInfo.Ent_Contact_Title = newValue;
                    mBlankContactPosition.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Title);
                    break;
                case REQUEST_CODE_PHONE:
                    mCompanyInfo.Ent_Contact_Phone = newValue;
                    mBlankContactPhone.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Phone);
                    break;
                case REQUEST_CODE_MOBILE:
                    mCompanyInfo.Ent_Contact_Mobile = newValue;
                    mBlankContactMobile.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Mobile);
                    break;
                case REQUEST_CODE_FAX:
                    mCompanyInfo.Ent_Contact_Fax = newValue;
                    mBlankContactFax.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Fax);
                    break;
                case REQUEST_CODE_EMAIL:
                    mCompanyInfo.Ent_Contact_Email = newValue;
                    mBlankContactEmail.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Email);
                    break;
                case REQUEST_CODE_QQ:
                    mCompanyInfo.Ent_Contact_QQ = newValue;
                    mBlankContactQq.setBlankSpacesValue(mCompanyInfo.Ent_Contact_QQ);
                    break;
                case REQUEST_CODE_ADDRESS:
                    mCompanyInfo.Ent_Contact_Address = newValue;
                    mBlankContactAddress.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Address);
                    break;
                case REQUEST_CODE_BUS:
                    mCompanyInfo.BUSWAY = newValue;
                    mBlankContactBus.setBlankSpacesValue(mCompanyInfo.BUSWAY);
                    break;
                case REQUEST_CODE_NAME2:
                    mCompanyInfo.Ent_Contact_People2 = newValue;
                    mBlankExtraContactName.setBlankSpacesValue(mCompanyInfo.Ent_Contact_People2);
                    break;
                case REQUEST_CODE_POSITION2:
                    mCompanyInfo.Ent_Contact_Title2 = newValue;
                    mBlankExtraContactPosition.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Title2);
                    break;
                case REQUEST_CODE_PHONE2:
                    mCompanyInfo.Ent_Contact_Phone2 = newValue;
                    mBlankExtraContactPhone.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Phone2);
                    break;
                case REQUEST_CODE_MOBILE2:
                    mCompanyInfo.Ent_Contact_Mobile2 = newValue;
                    mBlankExtraContactMobile.setBlankSpacesValue(mCompanyInfo.Ent_Contact_Mobile2);
                    break;
                // The WeChat case comes last here even though its field sits with the primary
                // contact.
                case REQUEST_CODE_WECHAT:
                    mCompanyInfo.WeChat = newValue;
                    mBlankContactWechat.setBlankSpacesValue(mCompanyInfo.WeChat);
                    break;
            }
        }
    }

    /**
     * The bundle should hold a CompanyInfoBean under "KEY_COMPANY_INFO" and may hold a boolean
     * "animation_tip", since initArguments reads both keys.
     */
    public static CompanyInfoContactFragment newInstance(Bundle bundle) {
        CompanyInfoContactFragment contactFragment = new CompanyInfoContactFragment();
        contactFragment.setArguments(bundle);
        return contactFragment;
    }
}
