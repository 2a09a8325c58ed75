/*
 * City picker over the province → city tree in two columns, configured and answered through one
 * PickMultiCityParams. With cityCount 1, tapping a city checks it and returns at once. Above 1,
 * taps toggle cities up to the limit and the title-bar confirm button returns them. Codes already
 * in the params are pre-checked and the path to the first one is opened. The answer writes the
 * checked uids and names back into the same params object under the same extra key.
 */
package cn.stzp.framework.select.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.R;
import cn.stzp.framework.select.AppDataProvider;
import cn.stzp.framework.select.bean.JobCategory;
import cn.stzp.framework.select.bean.PickMultiCityParams;
import cn.stzp.framework.utils.AppToastHelper;

/** Picks cities (province → city) for a {@link PickMultiCityParams}. */
public class SelectCityActivity extends SelectColumnsActivity {

    public static final String ARGUMENT_CLASS_MULTI_CITY_PARAMS = "multi_city_params";

    private PickMultiCityParams mParams;
    private TextView mTvSelected;

    public static void show(Fragment fragment, int requestCode, PickMultiCityParams params) {
        Intent intent = new Intent(fragment.getContext(), SelectCityActivity.class);
        intent.putExtra(ARGUMENT_CLASS_MULTI_CITY_PARAMS, params);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected List<JobCategory> getTree() {
        return AppDataProvider.getInstance().getCitys();
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    protected String getPageTitle() {
        return "选择城市";
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // A missing extra falls back to default params with cityCount 1.
        mParams = (PickMultiCityParams) bundle.getSerializable(ARGUMENT_CLASS_MULTI_CITY_PARAMS);
        if (mParams == null) {
            mParams = new PickMultiCityParams();
        }
        if (!TextUtils.isEmpty(mParams.getAddressCode())) {
            // Each comma-separated code must parse to a non-zero uid, exist as a city in the tree
            // and fit under cityCount. For example, "12,x,0,34" with cityCount 1 keeps only 12,
            // and a repeated code is kept once because mChecked is a set.
            for (String code : mParams.getAddressCode().split(",")) {
                Integer uid = SelectIntentMultiJobActivity.parseUid(code);
                if (uid != null && findLeaf(uid) != null && mChecked.size() < mParams.getCityCount()) {
                    mChecked.add(uid);
                }
            }
            if (!mChecked.isEmpty()) {
                // Opens the province of the first kept code. openPathTo uses the column list
                // views, so they must already be set up.
                openPathTo(mChecked.iterator().next());
            }
        }
        // The selected-text view and confirm button are only wired in multi mode. updateChecked
        // uses mTvSelected, so it must only be reached on multi-mode paths.
        if (mParams.getCityCount() > 1) {
            mTvSelected = findViewById(R.id.tv_select_checked);
            mTvSelected.setVisibility(View.VISIBLE);
            TextView confirm = findViewById(R.id.tv_right_title);
            confirm.setText("确定");
            confirm.setVisibility(View.VISIBLE);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm();
                }
            });
            updateChecked();
        }
        refresh();
    }

    @Override
    protected void onLeafClick(JobCategory city) {
        // Single mode replaces any pre-checked city with the tapped one and returns it
        // immediately.
        if (mParams.getCityCount() <= 1) {
            mChecked.clear();
            mChecked.add(city.getUid());
            confirm();
            return;
        }
        if (mChecked.contains(city.getUid())) {
            mChecked.remove(city.getUid());
        } else if (mChecked.size() >= mParams.getCityCount()) {
            AppToastHelper.show("最多选择" + mParams.getCityCount() + "个城市");
            return;
        } else {
            mChecked.add(city.getUid());
        }
        updateChecked();
    }

    private void updateChecked() {
        List<String> names = checkedNames();
        mTvSelected.setText("已选：" + TextUtils.join("、", names));
        refresh();
    }

    void confirm() {
        if (mChecked.isEmpty()) {
            AppToastHelper.show("请选择城市");
            return;
        }
        List<String> codes = new ArrayList<>();
        for (Integer uid : mChecked) {
            codes.add(String.valueOf(uid));
        }
        // Codes and names are joined with "," in pick order, the same format initArguments splits,
        // so passing the answer back in restores the selection.
        mParams.setAddressCode(TextUtils.join(",", codes));
        mParams.setAddressName(TextUtils.join(",", checkedNames()));
        Intent data = new Intent();
        data.putExtra(ARGUMENT_CLASS_MULTI_CITY_PARAMS, mParams);
        setResult(RESULT_OK, data);
        finish();
    }
}
