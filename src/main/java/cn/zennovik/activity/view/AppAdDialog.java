/*
 * Shows an advertisement image in a dialog that takes 80% of the width and ignores taps outside
 * it. setData supplies the ad route and the drawable to display, and setUiBeforShow loads that
 * drawable with rounded corners only when a route was set. Tapping the image opens either an
 * in-app page or a web page and then dismisses; the close view only dismisses. View lookup and
 * click wiring come from AppAdDialog_ViewBinding through ButterKnife.bind.
 */
package cn.zennovik.activity.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zennovik.activity.GlideApp;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.ad.bean.AdRouterBean;
import cn.zennovik.activity.ui.web.app.AppShareWebViewActivity;
import cn.zennovik.activity.util.AppJumpHelper;
import cn.stzp.framework.base.AppWebViewParams;
import cn.stzp.framework.utils.UIHelper;
import cn.stzp.framework.widget.tip.dialog.BaseDialog;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AppAdDialog extends BaseDialog {
    @BindView(R.id.iv_ad_home_dialog_content)
    ImageView mIvAdHomeDialogContent;
    /**
     * Decides where a tap on the image leads; the image itself comes from mBgDrawable, not from
     * this bean.
     */
    AdRouterBean mData;
    Drawable mBgDrawable;

    public AppAdDialog(Context context) {
        super(context);
        // Taps outside do not close the dialog, so the close view and the image tap are the ways
        // out shown here.
        setCanceledOnTouchOutside(false);
    }

    public void setData(AdRouterBean data, Drawable drawable) {
        mData = data;
        mBgDrawable = drawable;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        return View.inflate(mContext, R.layout.ad_home_dialog_view, null);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // mIvAdHomeDialogContent stays null until this binding runs against the inflated view.
        ButterKnife.bind(this, view);
    }

    @Override
    public void setUiBeforShow() {
        if (mData!=null) {
            // RoundedCornersTransformation takes a radius of 10dp and a margin of 0dp.
            GlideApp.with(mContext).load(mBgDrawable).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                    UIHelper.dpToPx(mContext, 10), UIHelper.dpToPx(mContext, 0)))).into(mIvAdHomeDialogContent);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the drawable reference once the dialog leaves its window.
        if(mBgDrawable!=null) mBgDrawable=null;
    }

    @OnClick({R.id.iv_ad_home_dialog_content, R.id.iv_ad_home_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad_home_dialog_content:
                // App pages go through AppJumpHelper with appUrl; otherwise mobileUrl opens in a
                // web view with sharing turned off. The dialog is dismissed either way.
                if(mData.isIsAppPage()){
                    AppJumpHelper.jumpToActivity(getContext(),mData.getAppUrl());
                }else {
                    AppWebViewParams params=new AppWebViewParams();
                    params.setJumpUrl(mData.getMobileUrl());
                    params.setNeedShare(false);
                    AppShareWebViewActivity.show(getContext(),params);
                }
                dismiss();
                break;
            case R.id.iv_ad_home_dialog_close:
                dismiss();
                break;
        }
    }
}
