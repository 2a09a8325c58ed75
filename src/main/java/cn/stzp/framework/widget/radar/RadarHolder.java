package cn.stzp.framework.widget.radar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** One item placed on a {@link RadarPanel}. */
public abstract class RadarHolder {
    protected final Context mContext;
    protected View mView;

    protected RadarHolder(Context context) {
        mContext = context;
    }

    /** Layout of the item. */
    protected abstract int getLayoutId();

    /** Inflates the layout (once). */
    public void initView() {
        if (mView == null) {
            mView = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        }
    }

    /** The item's view (inflated on first use). */
    public View getView() {
        if (mView == null) {
            initView();
        }
        return mView;
    }
}
