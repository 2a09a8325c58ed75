/*
 * Multi-choice picker for the cities of a bid. Codes already chosen arrive comma-separated under
 * PromoteActivity.LOCALCITY. initData asks the view model for the selectable cities, and the
 * observer turns them into names and pre-checked positions. Confirming returns the chosen codes
 * and names, each joined by commas, under LOCALCITY and WHERE, in the order of the checked
 * positions.
 */
package cn.zennovik.activity.ui.bidding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.activity.BasePickListActivity;
import cn.zennovik.activity.data.bean.LocalBean;
import cn.zennovik.activity.ui.bidding.viewmodel.AccurateRecommendViewModel;

/** Picks the cities of a bid among the cities bids may be shown in. */
public class SelectCityActivity2 extends BasePickListActivity<AccurateRecommendViewModel> {

    /**
     * Kept in the same order as the names given to setItems, so a checked position in onConfirm
     * maps back to the right code.
     */
    private List<LocalBean> mCities = new ArrayList<>();
    /**
     * Starts empty so contains works when no codes were passed in; once set from Arrays.asList it
     * is fixed-size and only read.
     */
    private List<String> mPreselected = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return "选择推广城市";
    }

    @Override
    protected boolean isMultipleChoice() {
        return true;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        String codes = bundle.getString(PromoteActivity.LOCALCITY);
        if (!AppTextHelper.isEmpty(codes)) {
            // "110,120" becomes ["110", "120"]; parts are not trimmed, so in "110, 120" the code "
            // 120" would match no city.
            mPreselected = Arrays.asList(codes.split(","));
        }
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getRecommendLocaleLiveData().observe(this, localBeans -> {
            mCities = localBeans;
            List<String> names = new ArrayList<>();
            List<Integer> checked = new ArrayList<>();
            for (int i = 0; i < localBeans.size(); i++) {
                names.add(localBeans.get(i).getName());
                // Pre-checks by city code rather than name, recording the city's position i in the
                // list.
                if (mPreselected.contains(localBeans.get(i).getCode())) {
                    checked.add(i);
                }
            }
            // Names and checked positions are handed over together, after mCities was replaced, so
            // positions and cities agree.
            setItems(names, checked);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the selectable cities; an empty result still reaches the observer as an empty
        // list.
        mViewModel.getRecommendCity();
    }

    @Override
    protected void onConfirm(List<Integer> checkedPositions) {
        // With nothing checked the picker stays open and returns no result.
        if (checkedPositions.isEmpty()) {
            AppToastHelper.show("请选择推广城市");
            return;
        }
        StringBuilder codes = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (Integer position : checkedPositions) {
            // The separator goes before every entry except the first, so positions [0, 2] with
            // codes "A" and "C" give "A,C", and the names line up the same way.
            if (codes.length() > 0) {
                codes.append(',');
                names.append(',');
            }
            codes.append(mCities.get(position).getCode());
            names.append(mCities.get(position).getName());
        }
        Intent data = new Intent();
        data.putExtra(PromoteActivity.LOCALCITY, codes.toString());
        data.putExtra(PromoteActivity.WHERE, names.toString());
        // The codes and names travel back together so the caller can show the names and submit the
        // codes.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
