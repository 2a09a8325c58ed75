/*
 * Shows a paged list of nearby entries, fetched by device location and a job category filter.
 * Loading starts in getContentData, which only starts locating. On success the location is stored,
 * uploaded when the user is logged in, and passed with the category to the view model. The view
 * model's two LiveData streams then replace or append the adapter's rows. mAppLocation and
 * mRequestParm.JobCategory are shared by the first-page request, the next-page request and the
 * filter button. A failed or refused location switches the page to its location state. A failure
 * with network also offers the system location settings, and without network shows a toast. A
 * filter result replaces the category and reloads. Tapping a row opens the detail screen.
 */
package cn.zennovik.activity.ui.resume.fragment;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import cn.zennovik.activity.R;
import cn.zennovik.activity.component.AppLocation;
import cn.zennovik.activity.component.AppLocationComponent2;
import cn.zennovik.activity.component.AppLocationResultListener2;
import cn.zennovik.activity.component.LocationComponent2;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailOneActivity;
import cn.zennovik.activity.ui.resume.adapter.NearbyListAdapter;
import cn.zennovik.activity.ui.resume.data.NearEmpBean;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.resume.data.ResumeRequestParam;
import cn.zennovik.activity.ui.resume.viewmodel.ResumeViewModel;
import cn.zennovik.activity.util.AppAccountHelper;
import cn.stzp.framework.base.BaseRvListFragment;
import cn.stzp.framework.base.model.ListResponse;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.select.activity.SelectIntentMultiJobActivity;
import cn.stzp.framework.utils.AppNetHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.UIHelper;
import cn.stzp.framework.view.RvItemDecoration;
import cn.stzp.framework.widget.tip.OnBtnClickL;
import cn.stzp.framework.widget.tip.dialog.AppBaseConfirmDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class NearbyListFragment extends BaseRvListFragment<ResumeViewModel> {

    /**
     * Request code passed to the job selection screen and matched again in onActivityResult.
     */
    public static final int ARGUMENT_REQUEST_CODE_RESUME_SEARCHER_INTENT_MULTIJOB = 1;
    /**
     * Assigned in initLifeCycles and used by getContentData and the retry button, so
     * initLifeCycles must run before either of them.
     */
    private LocationComponent2 mLocationComponent;
    /**
     * Last successful location, null until the first success; next-page requests reuse it, so
     * every page is built from the same position as the first.
     */
    AppLocation mAppLocation;

    /**
     * Holds the JobCategory filter, set to "0" in initData and replaced by the selection screen's
     * result.
     */
    ResumeRequestParam mRequestParm = new ResumeRequestParam();

    public static NearbyListFragment newInstance() {
        return new NearbyListFragment();
    }


    @Override
    protected void initTitleBar(View root) {
        super.initTitleBar(root);
        //弹出
        ImageView rightButton = root.findViewById(R.id.iv_activity_right_btn1);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.filter);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current category along; the chosen value comes back through
                // onActivityResult under this request code.
                SelectIntentMultiJobActivity.show(NearbyListFragment.this, ARGUMENT_REQUEST_CODE_RESUME_SEARCHER_INTENT_MULTIJOB, mRequestParm.JobCategory);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // Spacing of 9dp, converted to pixels for the screen density, is used for two of the
        // decoration's values.
        mRecyclerView.addItemDecoration(new RvItemDecoration(false, UIHelper.dpToPx(getContext(), 9), 0, UIHelper.dpToPx(getContext(), 9)));
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // Starts with no rows; the observers in initData fill it.
        return new NearbyListAdapter(null);
    }

    @Override
    protected void initLifeCycles(Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        //为地理位置控制器设置事件
        lifecycle.addObserver(mLocationComponent = new AppLocationComponent2(getActivity(), new AppLocationResultListener2() {
            @Override
            public void onStartLocation() {
                // Shows the loading state while locating.
                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOADING);
            }

            @Override
            public void onReceiveLocationSuccess(AppLocation appLocation) {
                // Stored before the request so that getMoreContentData later sends the same
                // location.
                mAppLocation = appLocation;
                //上传地理位置
                if (AppAccountHelper.isLogin()) {
                    // The upload happens only for a logged-in user, but the list request below
                    // runs either way.
                    mViewModel.updateUserLocation(appLocation);
                }
                //使用地理位置请求数据
                mViewModel.getNearbyListData(mAppLocation, mRequestParm.JobCategory);
            }

            @Override
            public void onReceiveLocationFail(AppLocation appLocation) {
                // Sets the location state before choosing between the dialog and the toast, so
                // both branches end on the same page state.
                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOCATION);
                //定位失败
                if (AppNetHelper.hasNetwork(getContext())) {
                    //开启定位服务
                    final AppBaseConfirmDialog appBaseConfirmDialog = new AppBaseConfirmDialog(getActivity());
                    // Touching outside does not close the dialog, so the user must pick one of the
                    // two buttons.
                    appBaseConfirmDialog.setCanceledOnTouchOutside(false);
                    appBaseConfirmDialog.title("定位失败");
                    appBaseConfirmDialog.content("打开定位服务来获取周围信息?");
                    appBaseConfirmDialog.btnText("取消", "开启定位");
                    // The first listener belongs to the cancel button and only closes the dialog;
                    // the second closes it and opens the system location settings.
                    appBaseConfirmDialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            appBaseConfirmDialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            appBaseConfirmDialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    appBaseConfirmDialog.show();


                } else {
                    // With no network, only a toast is shown, and no settings dialog.
                    AppToastHelper.error("请检查网络状态");

                }

            }

            @Override
            public void onPermissionRefuse() {
                super.onPermissionRefuse();
                // A refused permission shows the same location state as a failure, but offers no
                // dialog.
                mViewModel.getRequestTypeMutableLiveData().setValue(RequestType.TYPE_LOCATION);
            }
        }));

        //设置重新加载监听器
        mMultiplePageView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts locating; a later success reloads the first page through
                // onReceiveLocationSuccess.
                mLocationComponent.reStart();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        //初始的邻近数据:
        mViewModel.getNearEmpBeanLiveData().observe(this, new Observer<ListResponse<NearEmpBean>>() {
            @Override
            public void onChanged(ListResponse<NearEmpBean> nearEmpBeanListResponse) {
                // First-page results replace all rows, so a new filter or retry never mixes with
                // earlier data.
                mBaseAdapter.setNewData(nearEmpBeanListResponse.getDatas());
            }
        });

        mViewModel.getNearEmpBeanMoreLiveData().observe(this, new Observer<ListResponse<NearEmpBean>>() {
            @Override
            public void onChanged(ListResponse<NearEmpBean> nearEmpBeanListResponse) {
                // Next-page results are appended after the existing rows.
                mBaseAdapter.addData(nearEmpBeanListResponse.getDatas());
            }
        });

        //设置adapter 的点击事件
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row's data at the tapped position; resSN is turned into a String for
                // the request params.
                NearEmpBean currentBean = (NearEmpBean) adapter.getData().get(position);
                ResumeDetailRequestParams resumeDetailRequestParams = new ResumeDetailRequestParams();
                resumeDetailRequestParams.setJwName(currentBean.getJwName());
                resumeDetailRequestParams.setJwSn(currentBean.getJwSN());
                resumeDetailRequestParams.setResSn(String.valueOf(currentBean.getResSN()));

                ResumeDetailOneActivity.show(getContext(), resumeDetailRequestParams);
            }
        });

        // Default category used by requests until the selection screen returns another value.
        mRequestParm.JobCategory  = "0";
    }

    @Override
    protected void getContentData() {
        // Only starts locating; the actual data request is made in onReceiveLocationSuccess.
        mLocationComponent.start();
    }

    /**
     * Paging does no new locating and reuses the stored location and current category.
     */
    @Override
    protected void getMoreContentData() {
        //获取更多的请求:
        mViewModel.getMoreNearbyListData(mAppLocation, mRequestParm.JobCategory);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the filter and the list unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case ARGUMENT_REQUEST_CODE_RESUME_SEARCHER_INTENT_MULTIJOB:
                mRequestParm.JobCategory = data.getStringExtra(SelectIntentMultiJobActivity.ARGUMENT_SELECT_JOB_TYPE);
                // Reloads from scratch by locating again with the new category.
                getContentData();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.nearby_list_fragment;
    }

    @Override
    protected int getTitleId() {
        return R.layout.app_base_title_white_with_icon_full;
    }

}
