/*
 * Inflates a layout into a standalone view, binds its ButterKnife fields, then runs initView and
 * initData once.
 */
package cn.stzp.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** A piece of UI built from a layout outside any list (e.g. a list header). */
public abstract class BaseViewHolder {

    protected Context mContext;
    protected View mView;
    protected Unbinder mUnbinder;

    /**
     * The hooks run inside this constructor, before any subclass field initializers or constructor
     * body, so they must not depend on subclass fields.
     */
    public BaseViewHolder(Context context) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        mUnbinder = ButterKnife.bind(this, mView);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    public View getView() {
        return mView;
    }
}
