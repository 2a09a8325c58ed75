/*
 * Lets the user edit the remark of one authorized device, or delete the device, and returns the
 * outcome to the hosting activity. The device record arrives as a Serializable in the fragment
 * arguments under DeviceAuthModifyActivity.DEVICE_AUTH, and initArguments stores it before
 * initData reads it. Button clicks send requests through DeviceAuthViewModel. initData observes
 * the view model's modify and delete events, and each event sets its own result code on the
 * activity and finishes it. The modify result also carries the updated record.
 */
package cn.zennovik.activity.ui.authorization.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.DeviceAuth;
import cn.zennovik.activity.ui.authorization.activity.DeviceAuthModifyActivity;
import cn.zennovik.activity.ui.authorization.viewModel.DeviceAuthViewModel;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.Swing;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceAuthModifyFragment extends BaseViewModelFragment<DeviceAuthViewModel> {
    @BindView(R.id.btn_modify_remark)
    TextView           mBtnModifyRemark;
    @BindView(R.id.btn_delete)
    TextView           mBtnDelete;
    @BindView(R.id.edit_remark)
    EditText           mEditRemark;
    /**
     * The device being edited. Its remark changes locally only when the modify event arrives, not
     * when the button is pressed.
     */
    private DeviceAuth.DatasBean mDatasBean;

    /**
     * The args must hold a DeviceAuth.DatasBean under DEVICE_AUTH, because initArguments and
     * initData both depend on it.
     */
    public static DeviceAuthModifyFragment newInstance(Bundle args) {
        DeviceAuthModifyFragment fragment = new DeviceAuthModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_device_auth_modify;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        mDatasBean = (DeviceAuth.DatasBean) arguments.getSerializable(DeviceAuthModifyActivity.DEVICE_AUTH);
    }

    @Override
    protected void initData() {
        super.initData();
        mEditRemark.setText(mDatasBean.getRemark());
        // Places the caret at the end of the prefilled remark. For example, the remark "Office PC"
        // has length 9, so the caret goes after the final "C".
        mEditRemark.setSelection(mDatasBean.getRemark().length());
        // Observing with this fragment as the lifecycle owner stops deliveries once the fragment
        // is destroyed. The Boolean payload is not read.
        mViewModel.getModifyAuthDeviceEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The record takes the plain text from the edit box at the moment the event
                // arrives, not the URL-encoded form that was sent.
                mDatasBean.setRemark(mEditRemark.getText().toString());
                bundle.putSerializable(DeviceAuthModifyActivity.DEVICE_AUTH, mDatasBean);
                intent.putExtras(bundle);
                // The result code tells the caller a remark change happened, and the extras carry
                // the updated record under the same DEVICE_AUTH key.
                getActivity().setResult(DeviceAuthModifyActivity.DEVICE_AUTH_MODIFLY_REMARK,intent);
                getActivity().finish();
            }
        });
        mViewModel.getDeleteAuthDeviceEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Intent intent = new Intent();
                // The delete result has no extras, so the result code alone tells the caller which
                // device outcome occurred.
                getActivity().setResult(DeviceAuthModifyActivity.DEVICE_AUTH_DELETE, intent);
                getActivity().finish();
            }
        });
    }

    @OnClick({R.id.btn_delete, R.id.btn_modify_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_remark:
                String enRemark = "";
                try {
                    // The remark is URL-encoded as UTF-8 before it is sent. For example, "my pc&1"
                    // becomes "my+pc%261".
                    enRemark = URLEncoder.encode(mEditRemark.getText().toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                }
                mViewModel.modifyAuthDevice(mDatasBean.getId(), enRemark);
                break;
            case R.id.btn_delete:
                // Deletion waits for confirmation in a two-button dialog. The first button only
                // dismisses it, and the second dismisses it and then requests the delete.
                AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(getActivity());
                appBaseConfirmDialog.content("确认删除").showAnim(new Swing())
                        .btnNum(2)
                        .btnText("取消", "确定")
                        .setOnBtnClickL(new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                appBaseConfirmDialog.dismiss();
                                            }
                                        },
                                new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        appBaseConfirmDialog.dismiss();
                                        mViewModel.deleteAuthDevice(mDatasBean.getId());
                                    }
                                });
                appBaseConfirmDialog.show();
                break;
            default:
                break;
        }
    }
}
