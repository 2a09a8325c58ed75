/*
 * Shows a banner's items as pages, each an image that Glide loads from the item's image URL.
 */
package cn.zennovik.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import cn.zennovik.activity.R;
import cn.zennovik.activity.data.bean.AppBanner;
import cn.stzp.framework.widget.banner.widget.Banner.base.BaseBanner;

/**
 * Image banner of the app: one page per {@link AppBanner}, its picture filling the page.
 */
public class AppBannerView extends BaseBanner<AppBanner, AppBannerView> {

    /**
     * The constructors pass straight to BaseBanner, for creation in code and for layout inflation
     * with or without a style.
     */
    public AppBannerView(Context context) {
        super(context);
    }

    public AppBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateItemView(int position) {
        // CENTER_CROP fills the whole page, cutting off what overflows instead of leaving bars.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // position indexes mDatas, the banner's item list; the placeholder shows until the image
        // has loaded.
        Glide.with(getContext())
                .load(mDatas.get(position).getImgUrl())
                .placeholder(R.drawable.app_shape_banner_placeholder)
                .into(imageView);
        return imageView;
    }
}
