package cn.stzp.framework.base.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import okhttp3.Call;

/** Base of every view model. */
public class BaseViewModel extends ViewModel {

    /** Page state; observed by the base pages, which switch their MultiplePageView on it. */
    protected final MutableLiveData<RequestType> mRequestTypeMutableLiveData = new MutableLiveData<>();

    public BaseViewModel() {
    }

    public MutableLiveData<RequestType> getRequestTypeMutableLiveData() {
        return mRequestTypeMutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        try {
            OkHttpUtils.getInstance().cancelTag(this);
        } catch (RuntimeException ignored) {
            // no client set up (e.g. a view model used without the application)
        }
    }

    /** Shows an answer's error message (or a failure when there is no answer). */
    protected static void showError(AppResponse<?> response) {
        if (response == null) {
            AppToastHelper.error("请求失败，请稍后重试");
        } else if (!AppTextHelper.isEmpty(response.getMessage())) {
            AppToastHelper.error(response.getMessage());
        }
    }

    /** Sets a successful answer's Data (if needData, only one that is not null; a null one as fallback); with showErrors, else shows the error and a network failure. */
    public static class DataCallback<T> extends AppJsonCallback<AppResponse<T>> {
        private final MutableLiveData<? super T> mTarget;
        private final boolean mNeedData;
        private final boolean mShowErrors;
        private final T mFallback;

        public DataCallback(MutableLiveData<? super T> target, boolean needData, boolean showErrors) {
            this(target, needData, null, showErrors);
        }

        public DataCallback(MutableLiveData<? super T> target, T fallback, boolean showErrors) {
            this(target, false, fallback, showErrors);
        }

        private DataCallback(MutableLiveData<? super T> target, boolean needData, T fallback, boolean showErrors) {
            mTarget = target;
            mNeedData = needData;
            mFallback = fallback;
            mShowErrors = showErrors;
        }

        @Override
        public void onResponse(AppResponse<T> response, int id) {
            if (response != null && response.isSuccessCode() && (!mNeedData || response.Data != null)) {
                mTarget.setValue(response.Data == null ? mFallback : response.Data);
            } else if (mShowErrors) {
                showError(response);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            if (mShowErrors) {
                AppToastHelper.error("网络异常，请稍后重试");
            }
        }
    }
}
