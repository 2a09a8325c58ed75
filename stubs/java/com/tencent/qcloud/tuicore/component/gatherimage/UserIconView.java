/* Stand-in for com.tencent.qcloud.tuicore.component.gatherimage.UserIconView of Tencent's TUIKit (TUICore), which cannot be had here. */
package com.tencent.qcloud.tuicore.component.gatherimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the first icon, loaded with Glide, where TUIKit's view combines several icons into
 * one image.
 */
public class UserIconView extends FrameLayout {
    private final ImageView mIconView;
    private final List<Object> mIconUrls = new ArrayList<>();

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIconView = new ImageView(context);
        mIconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIconUrls(List<Object> iconUrls) {
        mIconUrls.clear();
        if (iconUrls != null) mIconUrls.addAll(iconUrls);
        Object first = mIconUrls.isEmpty() ? null : mIconUrls.get(0);
        if (first == null) {
            mIconView.setImageDrawable(null);
        } else {
            Glide.with(getContext()).load(first).into(mIconView);
        }
    }
}
