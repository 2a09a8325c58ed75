// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun), which no reachable registry serves.
// A popup whose content (getImplLayoutId) sits at the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new CenterPopupView.SizeLimitedFrameLayout(context, this);
        bottomPopupContainer.setClickable(true);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(bottomPopupContainer, lp);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        int impl = getImplLayoutId();
        if (impl != 0 && bottomPopupContainer.getChildCount() == 0) {
            View contentView = LayoutInflater.from(getContext()).inflate(impl, bottomPopupContainer, false);
            bottomPopupContainer.addView(contentView);
        }
    }

    @Override
    public View getPopupContentView() {
        return bottomPopupContainer;
    }

    @Override
    public View getPopupImplView() {
        return bottomPopupContainer.getChildCount() > 0 ? bottomPopupContainer.getChildAt(0) : null;
    }
}
