/*
 * Lists the company's work addresses from WORK_ADDRESS and returns the tapped one to the caller.
 * Adding goes through AddressMapActivity: the place it returns is posted with Action add. The
 * answer is the full list, which replaces the adapter's data just as a plain list request does.
 * The pick is returned twice, as the server's Address and as a TIMLocation, each under its class's
 * canonical name. Requests are tagged with this activity and cancelled in onDestroy.
 */
package cn.zennovik.activity.ui.job.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.MapUtil;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.job.bean.Address;
import cn.zennovik.activity.ui.tim.data.TIMLocation;
import okhttp3.Call;

/** The company's work addresses. */
public class AddressListActivity extends BaseActivity {

    /** The company's work addresses: Action list | add (not in UrlHelper). */
    public static final String WORK_ADDRESS = AppConfig.BASE_URL + "/ent/JobManage/WorkAddress.ashx";

    /**
     * Result extra keys are the canonical class names of the values they carry.
     */
    public static final String ARGUMENT_CLASS_ADDRESS = Address.class.getCanonicalName();
    public static final String ARGUMENT_CLASS_TIMLOCATION = TIMLocation.class.getCanonicalName();

    private static final int REQUEST_CODE_MAP = 1;

    private AddressAdapter mAdapter;
    private TextView mTvEmpty;

    /**
     * The screen is started from a fragment, so the result goes to that fragment's
     * onActivityResult with requestCode.
     */
    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), AddressListActivity.class), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_list_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("工作地址");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mTvEmpty = findViewById(R.id.tv_address_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressAdapter();
        recyclerView.setAdapter(mAdapter);
        // Tapping a row ends the screen with that row as the result.
        mAdapter.setOnItemClickListener((adapter, view, position) -> pick(mAdapter.getData().get(position)));
        findViewById(R.id.tv_address_add).setOnClickListener(v ->
                startActivityForResult(new Intent(this, AddressMapActivity.class), REQUEST_CODE_MAP));
    }

    @Override
    protected void initData() {
        request("list", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful map pick with a non-null place leads to an add request; anything else
        // leaves the list as it is.
        if (requestCode == REQUEST_CODE_MAP && resultCode == RESULT_OK && data != null) {
            TIMLocation place = (TIMLocation) data.getSerializableExtra(AddressMapActivity.ARGUEMNT_CLASS_POIINFO);
            if (place != null) {
                request("add", place);
            }
        }
    }

    private void pick(Address address) {
        // MapUtil.bdToGaoDe returns a pair with latitude at index 0 and longitude at index 1. The
        // TIMLocation gets these converted values, while the Address extra keeps its own.
        double[] map = MapUtil.bdToGaoDe(address.getLat(), address.getLng());
        TIMLocation location = new TIMLocation();
        location.setName(address.getSubDetail());
        location.setAddress(address.getShowAddress());
        location.setLat(map[0]);
        location.setLng(map[1]);
        Intent data = new Intent();
        data.putExtra(ARGUMENT_CLASS_ADDRESS, address);
        data.putExtra(ARGUMENT_CLASS_TIMLOCATION, location);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Lists the addresses, or adds the place first (the answer is the whole list either way). */
    private void request(String action, TIMLocation place) {
        com.zhy.http.okhttp.builder.PostFormBuilder builder = OkHttpUtils.post()
                .url(WORK_ADDRESS)
                .addParams("Action", action);
        // A null place means a plain list request. With a place, null texts go out as empty
        // strings and Lat/Lng as the double's text, so 30.5 becomes "30.5".
        if (place != null) {
            builder.addParams("Name", nz(place.getName()))
                    .addParams("Address", nz(place.getAddress()))
                    .addParams("Province", nz(place.getProvince()))
                    .addParams("City", nz(place.getCity()))
                    .addParams("District", nz(place.getDistrict()))
                    .addParams("Lat", String.valueOf(place.getLat()))
                    .addParams("Lng", String.valueOf(place.getLng()));
        }
        builder.tag(this).build().execute(new AppJsonCallback<AppResponse<ArrayList<Address>>>() {
            @Override
            public void onResponse(AppResponse<ArrayList<Address>> response, int id) {
                // A response that arrives after finish() is dropped instead of touching a closing
                // screen.
                if (isFinishing()) {
                    return;
                }
                if (response != null && response.isSuccessCode()) {
                    // setNewData replaces the whole list, and the empty hint follows the resulting
                    // size, including when Data is null.
                    mAdapter.setNewData(response.Data);
                    mTvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // A failure keeps the current list; the server's Message is shown when there
                    // is a response.
                    AppToastHelper.error(response == null ? "获取工作地址失败" : response.Message);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                AppToastHelper.error("获取工作地址失败，请检查网络");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling by the tag given in request stops pending calls from calling back into this
        // activity.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Turns null into an empty string for form parameters.
     */
    private static String nz(String value) {
        return value == null ? "" : value;
    }

    static class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {
        AddressAdapter() {
            super(R.layout.address_list_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Address item) {
            // The two parts are joined with no separator.
            helper.setText(R.id.tv_address_show, item.getAddress() + item.getAddressDetail());
            helper.setText(R.id.tv_address_sub, item.getSubDetail());
        }
    }
}
