/*
 * Shows the picture addresses that the server offers for an ad's port and show type as numbered
 * rows, and returns the address picked. initArguments reads the ad bean, initData asks for the
 * pictures, the observer keeps the list and builds the labels, and onItemPicked returns the entry
 * at the picked position.
 */
package cn.zennovik.activity.ui.attracttalent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.ui.attracttalent.bean.DemoAdBean;
import cn.zennovik.activity.ui.attracttalent.viewmodel.AttractTalentViewModel;

/**
 * Picks the picture of an ad position (port 1 web, 3 app) among the pictures the server offers
 * for it; the result carries "ad_pic_path" (the picture's address).
 */
public class AttractTalentSelectPicActivity extends BasePickListActivity<AttractTalentViewModel> {

    public static final String ARGUMENT_CLASS_DEMO_AD = "argument_class_demo_ad";
    public static final String RESULT_AD_PIC_PATH = "ad_pic_path";

    private DemoAdBean mDemoAd;
    private List<String> mPics = new ArrayList<>();

    public static void show(Fragment fragment, int requestCode, DemoAdBean demoAdBean) {
        Intent intent = new Intent(fragment.getContext(), AttractTalentSelectPicActivity.class);
        intent.putExtra(ARGUMENT_CLASS_DEMO_AD, demoAdBean);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "选择广告图片";
    }

    @Override
    protected boolean isMultipleChoice() {
        return false;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        mDemoAd = (DemoAdBean) bundle.getSerializable(ARGUMENT_CLASS_DEMO_AD);
        // Without a bean the list is asked for port type 3, together with whatever show type a new
        // bean holds.
        if (mDemoAd == null) {
            mDemoAd = new DemoAdBean();
            mDemoAd.setPortType(3);
        }
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getAdPicLiveData().observe(this, pics -> {
            mPics = pics;
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < pics.size(); i++) {
                // Rows are numbered from 1, as in "图片1  " followed by the address, while the
                // position stays the 0-based index into mPics.
                labels.add("图片" + (i + 1) + "  " + pics.get(i));
            }
            setItems(labels, null);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The pictures on offer depend on both the port and the show type.
        mViewModel.getAdPicList(mDemoAd.getPortType(), mDemoAd.getShowType());
    }

    @Override
    protected void onItemPicked(int position) {
        Intent data = new Intent();
        // The caller reads the picked address under RESULT_AD_PIC_PATH.
        data.putExtra(RESULT_AD_PIC_PATH, mPics.get(position));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
