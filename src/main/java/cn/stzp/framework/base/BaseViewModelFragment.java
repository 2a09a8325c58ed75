/*
 * Gives a page fragment a view model whose class is the first ViewModel type argument found up its
 * superclass chain, created in onCreate and checked again before the view is built.
 */
package cn.stzp.framework.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Page fragment with a view model. */
public abstract class BaseViewModelFragment<VM extends ViewModel> extends BaseTitleFragment {

    protected VM mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewModel();
    }

    @Override
    protected void beforeCreateView() {
        super.beforeCreateView();
        createViewModel();
    }

    /**
     * Only the first successful call creates the view model; mViewModel stays null when no
     * ViewModel type argument exists.
     */
    private void createViewModel() {
        if (mViewModel == null) {
            Class<VM> viewModelClass = BaseViewModelActivity.viewModelClassOf(getClass());
            if (viewModelClass != null) {
                mViewModel = new ViewModelProvider(this).get(viewModelClass);
            }
        }
    }

    /** Another view model scoped to this fragment. */
    protected <T extends ViewModel> T addViewModel(Class<T> viewModelClass) {
        return new ViewModelProvider(this).get(viewModelClass);
    }
}
