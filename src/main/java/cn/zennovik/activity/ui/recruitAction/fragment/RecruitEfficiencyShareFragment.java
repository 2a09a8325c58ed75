/*
 * Builds a shareable image of the recruiting-efficiency card from the RecruitEfficiency passed in
 * the arguments, shows it as a preview, and lets the user share it or submit it through the view
 * model. initArguments reads the data first. initData then fills a detached layout, measures and
 * lays it out at the card's size, and loads the enterprise logo. Whether the logo loads or fails,
 * the callback snapshots that layout into mCacheBitmapFromView and saves it to
 * mRecruitEfficiencyPath. The share buttons send that bitmap, the circle button opens the confirm
 * dialog that submits the saved path, and onDestroy deletes the saved file.
 */
package cn.zennovik.activity.ui.recruitAction.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.GlideApp;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.recruitAction.bean.RecruitEfficiency;
import cn.zennovik.activity.ui.recruitAction.viewModel.RecruitEfficiencyShareViewModel;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.base.listener.AppOnQuickClickListener;
import cn.stzp.framework.utils.AppFileOperateHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.ScreenShotHelper;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.animate.FadeEnter;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * <p>
 *     招聘效果分享
 * </p>
 */
public class RecruitEfficiencyShareFragment extends BaseViewModelFragment<RecruitEfficiencyShareViewModel> {

    /**
     * Assigned by RecruitEfficiencyShareFragment_ViewBinding; the three share buttons also get
     * their click handler from that class.
     */
    @BindView(R.id.tv_activity_left_back)
    TextView mTvActivityLeftBack;
    @BindView(R.id.iv_recruit_efficiency_card_preview)
    ImageView mBitmap;
    @BindView(R.id.iv_app_wxcircle)
    TextView mIvAppWxCircle;
    @BindView(R.id.iv_app_weichat)
    TextView mIvAppWeiChat;
    @BindView(R.id.iv_app_qq)
    TextView mIvAppQQ;
    @BindView(R.id.iv_app_cricle)
    TextView mIvAppCricle;

    /**
     * Read from the "recruit_efficiency" argument in initArguments; initData dereferences it, so
     * the argument must be present.
     */
    RecruitEfficiency mRecruitEfficiency;


    /**
     * 缓存分享内容图片
     */
    private String mRecruitEfficiencyPath;
    /**
     * Stays null until the logo request finishes or fails; onViewClicked ignores share clicks
     * until then.
     */
    private Bitmap mCacheBitmapFromView;
    /**
     * Built in initView; the circle button in initData only shows it.
     */
    private AppBaseConfirmDialog mAppBaseConfirmDialog;

    /**
     * The bundle is expected to carry a Serializable RecruitEfficiency under "recruit_efficiency",
     * which initArguments casts.
     */
    public static RecruitEfficiencyShareFragment newInstance(Bundle bundle) {
        RecruitEfficiencyShareFragment recruitEfficiencyShareFragment = new RecruitEfficiencyShareFragment();
        recruitEfficiencyShareFragment.setArguments(bundle);
        return recruitEfficiencyShareFragment;
    }

    @Override
    protected void initView() {
       // Back closes the whole host activity, not just this fragment.
       mTvActivityLeftBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               getActivity().finish();
           }
       });


        //分享到职圈弹框
        mAppBaseConfirmDialog = (AppBaseConfirmDialog)new AppBaseConfirmDialog(getActivity()).title("分享到职圈")
                                            .content("确定分享到职圈吗?")
                                            .showAnim(new FadeEnter())
                                            .btnText("取消", "分享");
        //点击监听
        mAppBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        mAppBaseConfirmDialog.dismiss();
                    }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The second listener belongs to the "分享" button, following the order passed to
                // btnText. It submits whatever path initData has saved by the time of the click.
                mAppBaseConfirmDialog.dismiss();
                //提交服务器
                mViewModel.submitToServer(mRecruitEfficiencyPath);
            }
        });
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        mRecruitEfficiency = (RecruitEfficiency)arguments.getSerializable("recruit_efficiency");
    }

    @Override
    protected void initData() {
        super.initData();
        //填充数据到分享视图，注意：此分享视图已经隐藏
        View view = getLayoutInflater().inflate(R.layout.recruit_efficiency_share_view,
                                                null);
        // Used only for its layout params, which set the size of the generated image.
        View ivCard = view.findViewById(R.id.iv_recruit_efficiency_card_bg);
        ImageView ivEntLogo = view.findViewById(R.id.iv_ent_logo);
        TextView tvEntName = view.findViewById(R.id.tv_ent_name);
        TextView mTvComprehensiveCount = view.findViewById(R.id.tv_comprehensive_count);
        TextView tvCompareComprehensiveCount = view.findViewById(R.id.tv_compare_comprehensive_count);
        tvEntName.setText(mRecruitEfficiency.getEntName());
        mTvComprehensiveCount.setText(String.valueOf(mRecruitEfficiency.getLevelOfAggregation()));
        tvCompareComprehensiveCount.setText(String.valueOf(mRecruitEfficiency.getAggregationExceed()));

        //填充数据之后，还要测量一次大小，并且重新布局
        ViewGroup.LayoutParams layoutParams = ivCard.getLayoutParams();
        // These values go straight into EXACTLY measure specs, so the card's layout must declare
        // concrete pixel sizes.
        final int width = layoutParams.width;
        final int height = layoutParams.height;
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.layout(0, 0, width, height);
        view.measure(widthSpec, heightSpec);
        // The inflated view has no parent and is never attached, so the system never measures it.
        // Without this explicit measure and layout it would have zero size and the snapshot would
        // be blank.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The snapshot is taken inside the callbacks rather than here, so the circle-cropped logo
        // is already in the card when it is captured.
        GlideApp.with(getActivity())
                .asDrawable()
                .load(AppAccountHelper.getEntLogo())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        //如果加载出错，继续截图并设置分享内容
                        //截图并显示
                        mCacheBitmapFromView = ScreenShotHelper.getCacheBitmapFromView(view);
                        mBitmap.setImageBitmap(mCacheBitmapFromView);
                       //保存
                        mRecruitEfficiencyPath = AppFileOperateHelper.saveBitmap(mCacheBitmapFromView, "recruit_efficiency.jpg");
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The ImageView's bounds were fixed by the earlier layout pass, so the
                        // logo is drawn into the space it already has.
                        ivEntLogo.setImageDrawable(resource);
                        //截图并显示
                        mCacheBitmapFromView = ScreenShotHelper.getCacheBitmapFromView(view);
                        mBitmap.setImageBitmap(mCacheBitmapFromView);
                        //保存
                        mRecruitEfficiencyPath = AppFileOperateHelper.saveBitmap(mCacheBitmapFromView, "recruit_efficiency.jpg");
                    }
                });

        //职圈
        mIvAppCricle.setOnClickListener(new AppOnQuickClickListener() {
            // Only opens the dialog; the actual submit happens in the dialog's second button
            // listener.
            @Override
            public void onFastClick(View v) {
                //显示
                mAppBaseConfirmDialog.show();
            }
        });

    }

    @OnClick({R.id.iv_app_wxcircle, R.id.iv_app_weichat, R.id.iv_app_qq})
    public void onViewClicked(View view) {
        // Clicks do nothing before the snapshot exists. They also do nothing when the target app
        // is missing; in that case isPlatformInstall has already shown a toast.
        if(null == mCacheBitmapFromView || !isPlatformInstall(view.getId()))
            return ;

        //设置图片
        UMImage image = new UMImage(getActivity(), mCacheBitmapFromView);
        switch (view.getId()) {
            case R.id.iv_app_qq:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                                                .withMedia(image)
                                                .setCallback(mUMShareListener)
                                                .share();
                break;
            case R.id.iv_app_weichat: {
                // Only the SHARE_MEDIA.WEIXIN case attaches a thumbnail, taken from the same
                // bitmap and scaled. The QQ and WEIXIN_CIRCLE cases send the image alone.
                UMImage thumb = new UMImage(getActivity(), mCacheBitmapFromView);
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                image.setThumb(thumb);
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(image)
                                                .setCallback(mUMShareListener)
                                                .share();
                break;
            }
            case R.id.iv_app_wxcircle:
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(image)
                                                .setCallback(mUMShareListener)
                                                .share();
                break;
        }

    }

    /**
     * 检測是否安装平台
     */
    private boolean isPlatformInstall(int id) {
        // Both WeChat buttons check SHARE_MEDIA.WEIXIN, because the circle share goes through the
        // same client. Any id not listed falls through and returns true.
        UMShareAPI instance = UMShareAPI.get(getActivity());
        switch (id) {
            case R.id.iv_app_weichat:
            case R.id.iv_app_wxcircle:
                //微信
                if (!instance.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
                    AppToastHelper.show("请先安装微信客户端");
                    return false;
                }
                break;
            case R.id.iv_app_qq:
                //qq
                if (!instance.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
                    AppToastHelper.show("请先安装QQ客户端");
                    return false;
                }
                break;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //删除保存的分享文件
        if(null != mRecruitEfficiencyPath) {
            AppFileOperateHelper.deleteFile(mRecruitEfficiencyPath);
        }
    }

    /**
     * Every callback is empty, so share success, failure or cancel produces no feedback in this
     * screen.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.recruit_efficiency_share_fragment;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }


}
