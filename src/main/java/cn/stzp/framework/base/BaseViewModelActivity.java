package cn.stzp.framework.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Activity with a view model. */
public abstract class BaseViewModelActivity<VM extends ViewModel> extends BaseActivity {

    protected VM mViewModel;

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        Class<VM> viewModelClass = viewModelClassOf(getClass());
        if (viewModelClass != null) {
            mViewModel = new ViewModelProvider(this).get(viewModelClass);
        }
    }

    /** Another view model scoped to this activity. */
    protected <T extends ViewModel> T addViewModel(Class<T> viewModelClass) {
        return new ViewModelProvider(this).get(viewModelClass);
    }

    /**
     * The first type argument that is a ViewModel class, searched up the superclass chain from
     * {@code clazz}; null when there is none.
     */
    @SuppressWarnings("unchecked")
    static <VM> Class<VM> viewModelClassOf(Class<?> clazz) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    Type raw = argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<VM>) raw;
                    }
                }
            }
            current = current.getSuperclass();
        }
        return null;
    }
}
