package cn.stzp.framework.base.callback;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import cn.stzp.framework.widget.gson.GsonConvert;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** okhttputils callback that parses the response body with Gson into the type argument of the (anonymous) subclass, e.g. {@code new AppJsonCallback<AppResponse<Integer>>(){...}}. */
public abstract class AppJsonCallback<T> extends Callback<T> {

    private static final String TAG = "AppJsonCallback";

    private final Type mType;

    protected AppJsonCallback() {
        mType = typeArgumentOf(getClass());
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        ResponseBody body = response.body();
        String json = body == null ? null : body.string();
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T result = (T) GsonConvert.getGson().fromJson(json, mType);
        return result;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(TAG, "request failed: " + (call == null ? "" : call.request().url()), e);
    }

    /** The type the body is parsed into. */
    protected Type getType() {
        return mType;
    }

    private static Type typeArgumentOf(Class<?> clazz) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == AppJsonCallback.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                return argument instanceof TypeVariable ? Object.class : argument;
            }
            current = current.getSuperclass();
        }
        return Object.class;
    }
}
