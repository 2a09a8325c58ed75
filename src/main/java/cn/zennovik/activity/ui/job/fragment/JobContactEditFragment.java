/*
 * Edits the contact details of a job posting. A JobContactBean arrives in the fragment arguments
 * and its fields fill six rows. Tapping a row opens a single-field editor activity, and that
 * editor's result is written back into both the bean and the row. The people, phone and email rows
 * appear only for an entAccountId of "0", and the same test decides whether those fields are
 * required on save. The title bar's right button checks the required fields and, when they pass,
 * hands the edited bean back to the calling activity and closes it.
 */
package cn.zennovik.activity.ui.job.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.bean.JobContactBean;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.AppBlankSpacesLarge;
import cn.stzp.framework.base.AppBlankSpacesLargeActivity;
import cn.stzp.framework.base.BaseTitleFragment;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.AppBlankSpacesView;

public class JobContactEditFragment extends BaseTitleFragment {
    /**
     * Request codes for the editor activities; onActivityResult uses them to decide which bean
     * field and row the returned text belongs to, so each must stay distinct.
     */
    private static final int ARGUMENT_INT_REQUEST_CONTACT_PEOPLE = 1;
    private static final int ARGUMENT_INT_REQUEST_CONTACT_PHONE = 2;
    private static final int ARGUMENT_INT_REQUEST_CONTACT_FAX = 3;
    private static final int ARGUMENT_INT_REQUEST_CONTACT_EMAIL = 4;
    private static final int ARGUMENT_INT_REQUEST_CONTACT_ADDRESS = 5;
    private static final int ARGUMENT_INT_REQUEST_CONTACT_BUS = 6;


    @BindView(R.id.ll_contact_people)
    AppBlankSpacesView mLlContactPeople;
    @BindView(R.id.ll_contact_phone)
    AppBlankSpacesView mLlContactPhone;
    @BindView(R.id.ll_contact_fax)
    AppBlankSpacesView mLlContactFax;
    @BindView(R.id.ll_contact_email)
    AppBlankSpacesView mLlContactEmail;
    @BindView(R.id.ll_contact_address)
    AppBlankSpacesView mLlContactAddress;
    @BindView(R.id.ll_contact_bus)
    AppBlankSpacesView mLlContactBus;


    /**
     * The one bean this screen edits in place: set from the arguments, updated by each editor
     * result, then checked and returned by the save button.
     */
    JobContactBean mJobContactBean;

    /**
     * The bundle is expected to hold a serializable JobContactBean under "contact_edit";
     * initArguments reads it from there.
     */
    public static JobContactEditFragment newInstance(final Bundle bundle) {
        final JobContactEditFragment fragment = new JobContactEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.resume_contact_edit_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitleBar(final View view) {
        super.initTitleBar(view);
        // The right title text becomes the save button, and its listener validates the bean and
        // returns it.
        mRightTitle.setVisibility(View.VISIBLE);
        mRightTitle.setText("保存");
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Required fields are checked in this order: people, phone, email, address (the
                // first three only where their rows are shown). Only the first empty one is
                // reported. Fax and bus route may be left empty.
                boolean main = "0".equals(mJobContactBean.entAccountId);
                if (main && AppTextHelper.isEmpty(mJobContactBean.people)) {
                    AppToastHelper.show("请填写联系人姓名");
                } else if (main && AppTextHelper.isEmpty(mJobContactBean.phone)) {
                    AppToastHelper.show("请填写联系人电话");
                } else if (main && AppTextHelper.isEmpty(mJobContactBean.email)) {
                    AppToastHelper.show("请填写电子邮箱");
                } else if (AppTextHelper.isEmpty(mJobContactBean.address)) {
                    AppToastHelper.show("请填写联系地址");
                } else {
                    // The bean goes back under the same "contact_edit" key it arrived under, and
                    // finishing the hosting activity delivers it as an RESULT_OK result.
                    Intent intent = new Intent();
                    intent.putExtra("contact_edit", mJobContactBean);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    protected void initArguments(final Bundle bundle) {
        super.initArguments(bundle);
        // initData and the save button dereference this bean with no null check, so the arguments
        // must carry it under this key.
        mJobContactBean = (JobContactBean) bundle.getSerializable("contact_edit");
    }

    @Override
    protected void initData() {
        super.initData();
        // Same "0" test as on save: an account of "0" shows these three rows and makes them
        // required, while any other value hides them and skips their checks.
        if (mJobContactBean.entAccountId.equals("0")) {
            mLlContactPeople.setVisibility(View.VISIBLE);
            mLlContactPhone.setVisibility(View.VISIBLE);
            mLlContactEmail.setVisibility(View.VISIBLE);
        } else {
            mLlContactPeople.setVisibility(View.GONE);
            mLlContactPhone.setVisibility(View.GONE);
            mLlContactEmail.setVisibility(View.GONE);
        }
        // Only non-empty values are pushed into the rows; an empty field leaves its row as the
        // layout defines it.
        if (!AppTextHelper.isEmpty(mJobContactBean.people)) {
            mLlContactPeople.setBlankSpacesValue(mJobContactBean.people);
        }
        if (!AppTextHelper.isEmpty(mJobContactBean.phone)) {
            mLlContactPhone.setBlankSpacesValue(mJobContactBean.phone);
        }
        if (!AppTextHelper.isEmpty(mJobContactBean.email)) {
            mLlContactEmail.setBlankSpacesValue(mJobContactBean.email);
        }
        // The address row is hidden only when an address exists and HideAddressWhenPublishJob is
        // true. With an empty address the row is shown whatever the flag, which keeps the address
        // that save requires reachable; for example, an empty address with the flag true still
        // shows the row.
        if (!AppTextHelper.isEmpty(mJobContactBean.address)) {
            mLlContactAddress.setBlankSpacesValue(mJobContactBean.address);
            if (mJobContactBean.HideAddressWhenPublishJob) {
                mLlContactAddress.setVisibility(View.GONE);
            } else {
                mLlContactAddress.setVisibility(View.VISIBLE);
            }
        } else {
            mLlContactAddress.setVisibility(View.VISIBLE);

        }
        if (!AppTextHelper.isEmpty(mJobContactBean.fax)) {
            mLlContactFax.setBlankSpacesValue(mJobContactBean.fax);
        }
        if (!AppTextHelper.isEmpty(mJobContactBean.busway)) {
            mLlContactBus.setBlankSpacesValue(mJobContactBean.busway);
        }

    }


    @Override
    protected boolean titleThemeDark() {
        return true;
    }


    /**
     * Each row builds a request for an editor activity holding its label, the current bean value
     * and, for some rows, a length limit: 20 for people, 30 for phone, fax and email, and 100 for
     * the bus route. Address sets no limit here. Phone also asks for a phone input type. Address
     * and bus route use the large editor, and the request code passed selects the branch in
     * onActivityResult.
     */
    @OnClick({R.id.ll_contact_people, R.id.ll_contact_phone, R.id.ll_contact_fax, R.id.ll_contact_email, R.id.ll_contact_address, R.id.ll_contact_bus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_people:
                AppBlankSpaces contactName = new AppBlankSpaces();
                contactName.setBlankSpacesName("联系人");
                contactName.setLength(20);
                contactName.setBlankSpacesValue(mJobContactBean.people);
                AppBlankSpacesActivity.show(this, ARGUMENT_INT_REQUEST_CONTACT_PEOPLE, contactName);
                break;
            case R.id.ll_contact_phone:
                AppBlankSpaces contactPhone = new AppBlankSpaces();
                contactPhone.setBlankSpacesName("联系电话");
                contactPhone.setLength(30);
                contactPhone.setBlankSpacesType(InputType.TYPE_CLASS_PHONE);
                contactPhone.setBlankSpacesValue(mJobContactBean.phone);
                AppBlankSpacesActivity.show(this, ARGUMENT_INT_REQUEST_CONTACT_PHONE, contactPhone);
                break;
            case R.id.ll_contact_fax:
                AppBlankSpaces contactFax = new AppBlankSpaces();
                contactFax.setBlankSpacesName("传真号码");
                contactFax.setLength(30);
                contactFax.setBlankSpacesValue(mJobContactBean.fax);
                AppBlankSpacesActivity.show(this, ARGUMENT_INT_REQUEST_CONTACT_FAX, contactFax);
                break;
            case R.id.ll_contact_email:
                AppBlankSpaces contactEmail = new AppBlankSpaces();
                contactEmail.setBlankSpacesName("电子邮箱");
                contactEmail.setLength(30);
                contactEmail.setBlankSpacesValue(mJobContactBean.email);
                AppBlankSpacesActivity.show(this, ARGUMENT_INT_REQUEST_CONTACT_EMAIL, contactEmail);
                break;
            case R.id.ll_contact_address:
                AppBlankSpacesLarge blankSpacesLargeAddress = new AppBlankSpacesLarge();
                blankSpacesLargeAddress.setBlankSpacesName("联系地址");
                blankSpacesLargeAddress.setBlankSpacesValue(mJobContactBean.address);
                AppBlankSpacesLargeActivity.show(this, ARGUMENT_INT_REQUEST_CONTACT_ADDRESS, blankSpacesLargeAddress);
                break;
            case R.id.ll_contact_bus:
                AppBlankSpacesLarge blankSpacesLargeBus = new AppBlankSpacesLarge();
                blankSpacesLargeBus.setBlankSpacesName("公交路线");
                blankSpacesLargeBus.setBlankSpacesValueMaxCount(100);
                blankSpacesLargeBus.setBlankSpacesValue(mJobContactBean.busway);
                AppBlankSpacesLargeActivity.show(this, ARGUMENT_INT_REQUEST_CONTACT_BUS, blankSpacesLargeBus);
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a result without extras, leaves the bean and the rows untouched.
        if (resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            // The small editor returns its text under "blank_spaces_value" and the large one under
            // "blank_spaces_large_value", so each branch reads the key of the editor it opened. An
            // unknown request code changes nothing. Edits stay in the bean in memory and are only
            // handed back when save passes.
            switch (requestCode) {
                case ARGUMENT_INT_REQUEST_CONTACT_PEOPLE:
                    mJobContactBean.people = data.getExtras().getString("blank_spaces_value");
                    mLlContactPeople.setBlankSpacesValue(mJobContactBean.people);
                    break;
                case ARGUMENT_INT_REQUEST_CONTACT_PHONE:
                    mJobContactBean.phone = data.getExtras().getString("blank_spaces_value");
                    mLlContactPhone.setBlankSpacesValue(mJobContactBean.phone);
                    break;
                case ARGUMENT_INT_REQUEST_CONTACT_FAX:
                    mJobContactBean.fax = data.getExtras().getString("blank_spaces_value");
                    mLlContactFax.setBlankSpacesValue(mJobContactBean.fax);
                    break;
                case ARGUMENT_INT_REQUEST_CONTACT_EMAIL:
                    mJobContactBean.email = data.getExtras().getString("blank_spaces_value");
                    mLlContactEmail.setBlankSpacesValue(mJobContactBean.email);
                    break;
                case ARGUMENT_INT_REQUEST_CONTACT_ADDRESS:
                    mJobContactBean.address = data.getExtras().getString("blank_spaces_large_value");
                    mLlContactAddress.setBlankSpacesValue(mJobContactBean.address);
                    break;
                case ARGUMENT_INT_REQUEST_CONTACT_BUS:
                    mJobContactBean.busway = data.getExtras().getString("blank_spaces_large_value");
                    mLlContactBus.setBlankSpacesValue(mJobContactBean.busway);
                    break;
            }
        }


    }


}
