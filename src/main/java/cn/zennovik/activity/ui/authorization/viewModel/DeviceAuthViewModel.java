/*
 * Sends requests to the DEVICE_AUTH_LIST endpoint, choosing the operation with the Action
 * parameter: "list" by GET, "modify" and "delete" by POST. Each outcome goes to its own LiveData:
 * the loaded DeviceAuth, or a true event after a successful modify or delete. A failure shows a
 * toast and emits nothing. Modify and delete share ChangeCallback, which differs between them only
 * in the event it sets and the failure text. Every request is tagged with this view model
 * instance.
 */
package cn.zennovik.activity.ui.authorization.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.DeviceAuth;
import okhttp3.Call;

/** The signed-in account's authorised devices (DEVICE_AUTH_LIST). */
public class DeviceAuthViewModel extends BaseViewModel {

    /**
     * Holds the last successfully loaded list; an observer that registers later receives this
     * current value at once.
     */
    private final MutableLiveData<DeviceAuth> mDeviceAuthLiveData = new MutableLiveData<>();
    /**
     * Only ever set to true; a failed modify leaves the previous value, so an observer cannot tell
     * a repeated success apart from the old value except by a new emission.
     */
    private final MutableLiveData<Boolean> mModifyAuthDeviceEvent = new MutableLiveData<>();
    /**
     * Same rule as the modify event: true on success, unchanged on failure.
     */
    private final MutableLiveData<Boolean> mDeleteAuthDeviceEvent = new MutableLiveData<>();

    public LiveData<DeviceAuth> getDeviceAuthLiveData() {
        return mDeviceAuthLiveData;
    }

    public LiveData<Boolean> getModifyAuthDeviceEvent() {
        return mModifyAuthDeviceEvent;
    }

    public LiveData<Boolean> getDeleteAuthDeviceEvent() {
        return mDeleteAuthDeviceEvent;
    }

    /**
     * Result goes to mDeviceAuthLiveData; nothing is returned to the caller.
     */
    public void loadAuthDevices() {
        OkHttpUtils.get()
                .url(UrlHelper.DEVICE_AUTH_LIST)
                .addParams("Action", "list")
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<DeviceAuth>>() {
                    @Override
                    public void onResponse(AppResponse<DeviceAuth> response, int id) {
                        // Success needs the success code and non-null Data; a success code with
                        // null Data falls through to the toast and shows the response's Message.
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            mDeviceAuthLiveData.setValue(response.Data);
                        } else {
                            // A null response has no Message, so a fixed text is shown instead.
                            AppToastHelper.error(response == null ? "获取授权设备失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's onError runs first, then the network hint is shown.
                        super.onError(call, e, id);
                        AppToastHelper.error("获取授权设备失败，请检查网络");
                    }
                });
    }

    /**
     * @param remark the new remark, already URL-encoded by the caller (the server decodes it)
     */
    public void modifyAuthDevice(int deviceId, String remark) {
        // The id is sent as its decimal string (42 becomes "42"), and the remark is sent exactly
        // as the caller passed it.
        OkHttpUtils.post()
                .url(UrlHelper.DEVICE_AUTH_LIST)
                .addParams("Action", "modify")
                .addParams("Id", String.valueOf(deviceId))
                .addParams("Remark", remark)
                .tag(this)
                .build()
                .execute(new ChangeCallback(mModifyAuthDeviceEvent, "修改备注失败"));
    }

    /**
     * Same endpoint and id format as modify; only Action differs and no remark is sent.
     */
    public void deleteAuthDevice(int deviceId) {
        OkHttpUtils.post()
                .url(UrlHelper.DEVICE_AUTH_LIST)
                .addParams("Action", "delete")
                .addParams("Id", String.valueOf(deviceId))
                .tag(this)
                .build()
                .execute(new ChangeCallback(mDeleteAuthDeviceEvent, "删除设备失败"));
    }

    /** Emits true on the event when the change succeeded, else toasts the reason. */
    private static class ChangeCallback extends AppJsonCallback<AppResponse<Object>> {
        /**
         * The event this callback sets to true on success; chosen per request by the caller.
         */
        private final MutableLiveData<Boolean> mEvent;
        /**
         * Base failure text: shown alone for a null response and with the network hint on a
         * transport error.
         */
        private final String mFailure;

        ChangeCallback(MutableLiveData<Boolean> event, String failure) {
            mEvent = event;
            mFailure = failure;
        }

        @Override
        public void onResponse(AppResponse<Object> response, int id) {
            // Unlike the list load, no Data is required here, since the result type is Object and
            // only the code matters.
            if (response != null && response.isSuccessCode()) {
                mEvent.setValue(true);
            } else {
                AppToastHelper.error(response == null ? mFailure : response.Message);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // For a delete this shows "删除设备失败，请检查网络": the stored text plus the network hint.
            AppToastHelper.error(mFailure + "，请检查网络");
        }
    }
}
