/*
 * Lists the account's authorised devices and keeps the list in step with the edit screen. initData
 * asks the view model to load the devices, and the observer registered in initLifeCycles replaces
 * all adapter rows and toggles the empty label. Tapping a row stores its position in mEditPosition
 * and opens DeviceAuthModifyActivity for a result. onActivityResult then replaces that row with
 * the returned bean or removes it locally; the list is not fetched again.
 */
package cn.zennovik.activity.ui.authorization.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import cn.stzp.framework.base.BaseViewModelActivity;
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.DeviceAuth;
import cn.zennovik.activity.ui.authorization.viewModel.DeviceAuthViewModel;

/**
 * 授权设备管理: the devices allowed to sign in to the account. A tap opens the remark/delete
 * screen; its result updates or removes the row.
 */
public class DeviceAuthListActivity extends BaseViewModelActivity<DeviceAuthViewModel> {

    /**
     * Tags the modify screen's launch so onActivityResult can tell its result apart from any other
     * request.
     */
    private static final int REQUEST_CODE_MODIFY = 1;

    private DeviceAuthAdapter mAdapter;
    private TextView mTvEmpty;
    /** The row whose device was opened for editing. */
    private int mEditPosition = -1;

    /**
     * A context that is not an Activity, such as the application context, has no task to start
     * into, so FLAG_ACTIVITY_NEW_TASK is added; without it startActivity throws.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, DeviceAuthListActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_auth_list_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("授权设备管理");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        // Shown only while the adapter holds no rows; updateEmptyView is the only place that
        // changes it.
        mTvEmpty = findViewById(R.id.tv_device_auth_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_device_auth_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DeviceAuthAdapter();
        recyclerView.setAdapter(mAdapter);
        // The position is stored before launching so that the result, which carries no position,
        // can be applied to the same row; the bean passed is the row's current object from
        // getData().
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mEditPosition = position;
            DeviceAuthModifyActivity.show(this, mAdapter.getData().get(position), REQUEST_CODE_MODIFY);
        });
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // Each emission replaces the whole list with getDatas(); the view model emits only after a
        // successful load with non-null Data, so a failed load leaves the current rows untouched.
        mViewModel.getDeviceAuthLiveData().observe(this, deviceAuth -> {
            mAdapter.setNewData(deviceAuth.getDatas());
            updateEmptyView();
        });
    }

    @Override
    protected void initData() {
        // Starts the request; the rows arrive later through the observer set up in initLifeCycles,
        // not through a return value.
        mViewModel.loadAuthDevices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops results of other requests and any position no longer inside the list; for example,
        // with 3 rows and mEditPosition 3 nothing happens, and -1 means no row is being edited.
        if (requestCode != REQUEST_CODE_MODIFY || mEditPosition < 0 || mEditPosition >= mAdapter.getData().size()) {
            return;
        }
        // The remark result must carry the changed bean under DEVICE_AUTH; when the extra is
        // missing the row keeps its old values.
        if (resultCode == DeviceAuthModifyActivity.DEVICE_AUTH_MODIFLY_REMARK && data != null) {
            DeviceAuth.DatasBean changed = (DeviceAuth.DatasBean) data.getSerializableExtra(DeviceAuthModifyActivity.DEVICE_AUTH);
            if (changed != null) {
                mAdapter.getData().set(mEditPosition, changed);
                mAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == DeviceAuthModifyActivity.DEVICE_AUTH_DELETE) {
            // A deletion can leave the list empty, so the empty label is rechecked here but not
            // after a remark change, which keeps the row count.
            mAdapter.getData().remove(mEditPosition);
            mAdapter.notifyDataSetChanged();
            updateEmptyView();
        }
        // Cleared after a handled result so a later result cannot be applied to the old row.
        mEditPosition = -1;
    }

    /**
     * Called after every change to the row count: a full reload or a deletion.
     */
    private void updateEmptyView() {
        mTvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** One row per device: remark (or the device name when there is none), name and last use. */
    static class DeviceAuthAdapter extends BaseQuickAdapter<DeviceAuth.DatasBean, BaseViewHolder> {

        DeviceAuthAdapter() {
            super(R.layout.device_auth_list_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceAuth.DatasBean item) {
            // The first line falls back to the device name when the remark is empty; for a remark
            // "" and device name "Pixel" both the remark and name lines show "Pixel".
            helper.setText(R.id.tv_device_auth_remark, item.getRemark().isEmpty() ? item.getDeviceName() : item.getRemark());
            helper.setText(R.id.tv_device_auth_name, item.getDeviceName());
            helper.setText(R.id.tv_device_auth_time, item.getLastLoginTime());
        }
    }
}
