/*
 * Lists the company's departments from one GET request. show(Activity) opens it for browsing,
 * where taps do nothing; show(Fragment, int) sets the pick flag and starts it for a result
 * delivered to that fragment. The request is tagged with the activity, so onDestroy can cancel it
 * if it is still running.
 */
package cn.zennovik.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import cn.zennovik.activity.R;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.data.bean.Department;
import okhttp3.Call;

/**
 * The company's departments (SELECTDEPT). Opened for a result, a tap answers RESULT_OK with the
 * {@link Department} under {@link #ARGUMENT_CLASS_DEPARTMENT}.
 */
public class DepartmentListAcitvity extends BaseActivity {

    public static final String ARGUMENT_CLASS_DEPARTMENT = "department";
    /**
     * Intent extra that turns on picking; only the fragment form of show sets it.
     */
    private static final String ARGUMENT_BOOLEAN_PICK = "pick";

    private DepartmentAdapter mAdapter;
    private TextView mTvEmpty;
    private boolean mPick;

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, DepartmentListAcitvity.class));
    }

    public static void show(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), DepartmentListAcitvity.class);
        intent.putExtra(ARGUMENT_BOOLEAN_PICK, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.department_list_acitvity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("部门");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        mTvEmpty = findViewById(R.id.tv_department_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_department_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DepartmentAdapter();
        recyclerView.setAdapter(mAdapter);
        // mPick is read at tap time, so the listener works whatever order initView and
        // initArguments run in.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mPick) {
                return;
            }
            Intent data = new Intent();
            // The tapped row's Department goes back under ARGUMENT_CLASS_DEPARTMENT with
            // RESULT_OK, and the page closes.
            data.putExtra(ARGUMENT_CLASS_DEPARTMENT, mAdapter.getData().get(position));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void initArguments(android.os.Bundle bundle) {
        // A missing extra means browse mode.
        mPick = bundle.getBoolean(ARGUMENT_BOOLEAN_PICK, false);
    }

    @Override
    protected void initData() {
        OkHttpUtils.get()
                .url(UrlHelper.SELECTDEPT)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<ArrayList<Department>>>() {
                    @Override
                    public void onResponse(AppResponse<ArrayList<Department>> response, int id) {
                        // A response arriving while the page is closing is ignored.
                        if (isFinishing()) {
                            return;
                        }
                        // Success replaces the whole list and shows the empty text when it holds
                        // no departments; any other answer toasts the server's message, or a fixed
                        // one when the body is null.
                        if (response != null && response.isSuccessCode()) {
                            mAdapter.setNewData(response.Data);
                            mTvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            AppToastHelper.error(response == null ? "获取部门失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures toast a fixed message after the base callback runs.
                        super.onError(call, e, id);
                        AppToastHelper.error("获取部门失败，请检查网络");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the request tagged with this page if it is still running.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    static class DepartmentAdapter extends BaseQuickAdapter<Department, BaseViewHolder> {
        DepartmentAdapter() {
            // Starts with no data; rows arrive through setNewData.
            super(R.layout.department_list_item, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, Department item) {
            // Each row shows only the department's name.
            helper.setText(R.id.tv_department_name, item.getDept_Name());
        }
    }
}
