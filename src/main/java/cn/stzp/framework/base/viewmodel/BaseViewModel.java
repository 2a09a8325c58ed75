package cn.stzp.framework.base.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zhy.http.okhttp.OkHttpUtils;

import cn.stzp.framework.base.type.RequestType;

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
}
