/*
 * Parses an okhttputils response body with Gson into the type that the concrete subclass fixes as
 * its type argument, found once by reflection in the constructor. The search walks up from the
 * runtime class, binding each generic superclass's type variables to the arguments its subclass
 * wrote, so generic intermediate callbacks still resolve.
 */
package cn.stzp.framework.base.callback;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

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
        // string() reads the whole body; a missing, empty or blank body yields null without
        // calling Gson.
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
        // Only logs; the URL is added when a call is given.
        Log.e(TAG, "request failed: " + (call == null ? "" : call.request().url()), e);
    }

    /** The type the body is parsed into. */
    protected Type getType() {
        return mType;
    }

    private static Type typeArgumentOf(Class<?> clazz) {
        Class<?> current = clazz;
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                // Reached AppJsonCallback itself: its one argument, resolved through the bindings
                // collected so far, is the parse type; one still left as a variable falls back to
                // Object.
                if (((ParameterizedType) superType).getRawType() == AppJsonCallback.class) {
                    Type argument = resolve(arguments[0], bound);
                    return argument instanceof TypeVariable ? Object.class : argument;
                }
                // Binds the superclass's type parameters to the arguments written here, e.g. an
                // anonymous DataCallback<Integer> gives T → Integer, so
                // AppJsonCallback<AppResponse<T>> then resolves to AppResponse<Integer>.
                TypeVariable<?>[] variables = current.getSuperclass().getTypeParameters();
                for (int i = 0; i < variables.length; i++) next.put(variables[i], resolve(arguments[i], bound));
            }
            bound = next;
            current = current.getSuperclass();
        }
        return Object.class;
    }

    /** The type with the type variables of a generic subclass (e.g. DataCallback's T) filled in. */
    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bound) {
        if (type instanceof TypeVariable) {
            return bound.containsKey(type) ? bound.get(type) : type;
        }
        // Plain classes pass through, and with no bindings a parameterized type is kept unchanged.
        if (!(type instanceof ParameterizedType) || bound.isEmpty()) {
            return type;
        }
        // Resolves each argument recursively and rebuilds the parameterized type through Gson's
        // TypeToken.
        Type[] arguments = ((ParameterizedType) type).getActualTypeArguments().clone();
        for (int i = 0; i < arguments.length; i++) arguments[i] = resolve(arguments[i], bound);
        return TypeToken.getParameterized(((ParameterizedType) type).getRawType(), arguments).getType();
    }
}
