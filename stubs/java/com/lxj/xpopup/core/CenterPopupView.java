// Stand-in for XPopup (com.lxj.xpopup, li-xiaojun), which no reachable registry serves.
// A popup whose content (getImplLayoutId) sits in the middle of the screen, at most 80% of the screen wide
// unless getMaxWidth/getPopupWidth say otherwise.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new SizeLimitedFrameLayout(context, this);
        centerPopupContainer.setClickable(true);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(centerPopupContainer, lp);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        int impl = getImplLayoutId();
        if (impl != 0 && centerPopupContainer.getChildCount() == 0) {
            View contentView = LayoutInflater.from(getContext()).inflate(impl, centerPopupContainer, false);
            LayoutParams lp = new LayoutParams(contentView.getLayoutParams() != null
                    ? contentView.getLayoutParams() : new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            lp.gravity = Gravity.CENTER;
            centerPopupContainer.addView(contentView, lp);
        }
    }

    @Override
    public View getPopupContentView() {
        return centerPopupContainer;
    }

    @Override
    public View getPopupImplView() {
        return centerPopupContainer.getChildCount() > 0 ? centerPopupContainer.getChildAt(0) : null;
    }

    @Override
    protected int getMaxWidth() {
        int max = super.getMaxWidth();
        return max != 0 ? max : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    /** Holds the content within the popup's width/height limits. */
    static class SizeLimitedFrameLayout extends FrameLayout {
        private final BasePopupView popup;

        SizeLimitedFrameLayout(Context context, BasePopupView popup) {
            super(context);
            this.popup = popup;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int popupWidth = popup.getPopupWidth();
            int maxWidth = popup.getMaxWidth();
            int popupHeight = popup.getPopupHeight();
            int maxHeight = popup.getMaxHeight();
            if (popupWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(popupWidth, MeasureSpec.EXACTLY);
            } else if (maxWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(maxWidth, sizeOr(widthMeasureSpec, maxWidth)), MeasureSpec.AT_MOST);
            }
            if (popupHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(popupHeight, MeasureSpec.EXACTLY);
            } else if (maxHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(maxHeight, sizeOr(heightMeasureSpec, maxHeight)), MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private static int sizeOr(int spec, int fallback) {
            return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(spec);
        }
    }
}
