/*
 * Lists the billing choices of an ad and returns the one picked. initArguments reads the pay
 * params, initData asks for the prices of their show type, and the price observer turns each price
 * model into one row per offered quantity with its total. mRows and the label list are built in
 * step, so a picked position finds its model and quantity. onItemPicked writes the type, count and
 * single price into the pay params and returns them with RESULT_OK.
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
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentPayParams;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentPriceBean;
import cn.zennovik.activity.ui.attracttalent.viewmodel.AttractTalentViewModel;

/** Picks how an ad is billed (推广方式). */
public class AttractTalentCollectFeesMethodActivity extends BasePickListActivity<AttractTalentViewModel> {

    public static final String ARGUMENT_CLASS_CHAT_REQUEST_PARAMS = "argument_class_chat_request_params";

    private AttractTalentPayParams mPayParams;
    /** One row per model and quantity: {model index, quantity}. */
    private final List<int[]> mRows = new ArrayList<>();
    private List<AttractTalentPriceBean> mPrices = new ArrayList<>();

    public static void show(Fragment fragment, int requestCode, AttractTalentPayParams payParams) {
        Intent intent = new Intent(fragment.getContext(), AttractTalentCollectFeesMethodActivity.class);
        intent.putExtra(ARGUMENT_CLASS_CHAT_REQUEST_PARAMS, payParams);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return "选择推广方式";
    }

    @Override
    protected boolean isMultipleChoice() {
        return false;
    }

    @Override
    protected void initArguments(@NonNull Bundle bundle) {
        super.initArguments(bundle);
        // A missing extra is replaced by an empty params object, so the later getters and setters
        // always have an object to work on.
        mPayParams = (AttractTalentPayParams) bundle.getSerializable(ARGUMENT_CLASS_CHAT_REQUEST_PARAMS);
        if (mPayParams == null) {
            mPayParams = new AttractTalentPayParams();
        }
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        mViewModel.getPriceLiveData().observe(this, prices -> {
            mPrices = prices;
            mRows.clear();
            List<String> labels = new ArrayList<>();
            // For params whose from is "more", only the models of the ad's current type are
            // listed, so this path cannot switch to another model.
            boolean renewal = "more".equals(mPayParams.getFrom());
            for (int i = 0; i < prices.size(); i++) {
                AttractTalentPriceBean price = prices.get(i);
                if (renewal && price.Type != mPayParams.getType()) {
                    continue;
                }
                // A model with no quantities gives no rows.
                if (price.Counts == null) {
                    continue;
                }
                for (Integer count : price.Counts) {
                    // The row keeps the model's index in mPrices together with the quantity; rows
                    // and labels are added together, so row n belongs to label n.
                    mRows.add(new int[]{i, count});
                    // The total is SinglePrice × count: for example a single price of 10 with a
                    // quantity of 7 shows 70 as the price.
                    labels.add(String.format("%s付费  %s%s  %s元", price.TypeName, count, price.Unit,
                            String.valueOf(price.SinglePrice * count)));
                }
            }
            setItems(labels, null);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The prices depend on the ad's show type.
        mViewModel.getPayCountAndPrice(mPayParams.getShowType());
    }

    @Override
    protected void onItemPicked(int position) {
        // The position indexes mRows, which matches the label order set above.
        int[] row = mRows.get(position);
        AttractTalentPriceBean price = mPrices.get(row[0]);
        mPayParams.setType(price.Type);
        mPayParams.setCount(row[1]);
        mPayParams.setSinglePrice(price.SinglePrice);
        Intent data = new Intent();
        data.putExtra(ARGUMENT_CLASS_CHAT_REQUEST_PARAMS, mPayParams);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
