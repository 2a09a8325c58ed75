/*
 * Shows a paged list of invitation records for one state code and lets the user select several
 * records and delete them. The state comes from the fragment arguments and is sent with the filter
 * fields in mRequestParm to the ResumeViewModel on each first-page or next-page load. Observers
 * registered in initData put the results into the adapter: the first page replaces its data, later
 * pages are appended, and the next page number is stored in mPage. Selection lives in the
 * isChecked flag of each InvitedRecordBean, and setUpBottom recounts it after each change to
 * update the delete button, the select-all checkbox and the counter. A confirmed delete sends the
 * comma-joined ids of the checked records, and a true result refreshes the list.
 */
package cn.zennovik.activity.ui.resume.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.resume.activity.ResumeDetailOneActivity;
import cn.zennovik.activity.ui.resume.adapter.InvitedRecordAdapter;
import cn.zennovik.activity.ui.resume.data.InvitedRecordBean;
import cn.zennovik.activity.ui.resume.data.ResumeDetailRequestParams;
import cn.zennovik.activity.ui.resume.data.ResumeRequestParam;
import cn.zennovik.activity.ui.resume.viewmodel.ResumeViewModel;
import cn.zennovik.activity.ui.search.activity.SearchResultListActivity;
import cn.zennovik.activity.util.ViewUtil;
import cn.stzp.framework.base.BaseRvListFragment;
import cn.stzp.framework.base.EntRequestParams;
import cn.stzp.framework.base.listener.AppOnQuickClickListener;
import cn.stzp.framework.base.model.ListResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.view.Dialogbox.Dialogbox_tips;
import com.view.percentlayout.PercentLinearLayout;

import java.util.ArrayList;

public class InvitedRecordListFragment extends BaseRvListFragment<ResumeViewModel> {

    /**
     * Argument key under which newInstance stores the state code and initArguments reads it back.
     */
    public static final String RESUME_STATE = "resume_state";
    /**
     * State code sent with every list request; "1" when the argument is absent.
     */
    private String mState;
    /**
     * Label handed to the adapter in setResumeRequestParm; it stays empty for any code other than
     * "1" to "4".
     */
    private String mTitle = "";

    /**
     * Page number for the next load-more request, overwritten by the view model's page LiveData
     * rather than counted here.
     */
    private int mPage = 1;
    /**
     * Filter values for list requests, replaced as a whole by setResumeRequestParm.
     */
    private ResumeRequestParam mRequestParm = new ResumeRequestParam();

    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.pll_sel_all)
    PercentLinearLayout mPllSelAll;
    @BindView(R.id.tv_have_sel)
    TextView mTvHaveSel;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.pll_bottom)
    PercentLinearLayout mPllBottom;

    /**
     * The state is stored in the arguments Bundle, so it is read again through initArguments when
     * the fragment is recreated.
     */
    public static InvitedRecordListFragment newInstance(String resume_status) {
        Bundle args = new Bundle();
        InvitedRecordListFragment fragment = new InvitedRecordListFragment();
        args.putString(RESUME_STATE, resume_status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle args) {
        super.initArguments(args);
        // Bundle.getString with a default returns "1" both when the key is missing and when it
        // maps to null, so the switch below never receives null.
        mState = args.getString(RESUME_STATE, "1");
        // Codes 1 to 4 map to the labels not viewed, viewed, agreed and refused.
        switch (mState) {
            case "1":
                mTitle = "未查看";
                break;
            case "2":
                mTitle = "已查看";
                break;
            case "3":
                mTitle = "已同意";
                break;
            case "4":
                mTitle = "已拒绝";
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.invited_record_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Delete stays disabled until setUpBottom counts at least one checked record.
        mTvDelete.setEnabled(false);
        // Tapping the empty view opens a search limited to the currently selected city.
        mMultiplePageView.setEmptyViewClickListener(new AppOnQuickClickListener() {
            @Override
            public void onFastClick(View v) {
                EntRequestParams params = new EntRequestParams();
                params.setWorkCity1(AppConfig.getSelectCityCode());
                SearchResultListActivity.show(getActivity(), params);
            }
        });
        // Only a true result reloads the list, which drops the deleted rows from the adapter.
        mViewModel.getDelInvitedRecordMutableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    mRefreshLayout.autoRefresh();
                }
            }
        });
        mViewModel.getPageMutableLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mPage = integer;
            }
        });
        // A first-page result replaces the adapter data, while the load-more observer below
        // appends to it.
        mViewModel.getInvitedRecordBeanLiveData().observe(this, new Observer<ListResponse<InvitedRecordBean>>() {
            @Override
            public void onChanged(ListResponse<InvitedRecordBean> listResponse) {
                mBaseAdapter.setNewData(listResponse.getDatas());
            }
        });
        mViewModel.getInvitedRecordBeanMoreLiveData().observe(this, new Observer<ListResponse<InvitedRecordBean>>() {
            @Override
            public void onChanged(ListResponse<InvitedRecordBean> listResponse) {
                mBaseAdapter.addData(listResponse.getDatas());
            }
        });
        mBaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only state "3" (agreed) marks the detail request as an interview; other states
                // leave the request type at its default.
                InvitedRecordBean item = (InvitedRecordBean) adapter.getData().get(position);
                ResumeDetailRequestParams params = new ResumeDetailRequestParams();
                if ("3".equalsIgnoreCase(mState)) {
                    params.setType(ResumeDetailRequestParams.Type.INTERVIEW);
                }
                params.setResSn(String.valueOf(item.getResSN()));
                params.setJwSn(item.getJwSN());
                params.setJwName(item.getJwName());
                params.setJobName(item.getJobName());
                params.setJobSn(item.getJobSN());
                ResumeDetailOneActivity.show(getContext(), params);
            }
        });

        ((InvitedRecordAdapter) mBaseAdapter).setItemChangeListener(new InvitedRecordAdapter.OnItemChangeListener() {
            @Override
            public void onCheckedChanged() {
                // Ticking a single row changes the selected count, so the bottom bar is recounted.
                setUpBottom();
            }
        });


    }


    /**
     * Handles the select-all checkbox, the row around it and the delete button.
     */
    @OnClick({R.id.cb, R.id.pll_sel_all, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb:
            case R.id.pll_sel_all:
                // A CheckBox has already toggled itself when its click arrives, but a tap on the
                // row does not toggle it, so this test makes both a toggle. For example, a
                // checkbox tap that leaves it unchecked gives false != true, which clears all; a
                // row tap while it is checked gives true != false, which also clears all. A row
                // tap while it is unchecked gives false != false, which selects all.
                if (mCb.isChecked() != (view.getId() == R.id.cb)) {
                    mCb.setChecked(false);
                    // The flags are changed on the beans and notifyDataSetChanged redraws the
                    // rows, because the rows show their checked state from these flags.
                    for (InvitedRecordBean invitedRecordBean : (ArrayList<InvitedRecordBean>) mBaseAdapter.getData()) {
                        invitedRecordBean.isChecked = false;
                    }
                    mBaseAdapter.notifyDataSetChanged();
                    setUpBottom();
                } else {
                    mCb.setChecked(true);
                    for (InvitedRecordBean invitedRecordBean : (ArrayList<InvitedRecordBean>) mBaseAdapter.getData()) {
                        invitedRecordBean.isChecked = true;
                    }
                    mBaseAdapter.notifyDataSetChanged();
                    setUpBottom();
                }
                break;
            case R.id.tv_delete:
                // A confirmation dialog runs first; on confirm it closes and sends the ids of the
                // checked records to the view model.
                Dialogbox_tips.newInstance(getActivity())
                        .setContent("是否删除")
                        .setOnCallback(new Dialogbox_tips.OnCallback() {
                            @Override
                            public void callback(Dialogbox_tips.DialogObject dialogObject) {
                                dialogObject.dialog.dismiss();
                                mViewModel.deleteInvitedRecord(getSelResumeID());
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Counts the checked records and sets the delete button, the bottom bar, the select-all box
     * and the counter from that count.
     */
    private void setUpBottom() {
        int size = 0;
        for (InvitedRecordBean invitedRecordBean : (ArrayList<InvitedRecordBean>) mBaseAdapter.getData()) {
            if (invitedRecordBean.isChecked) {
                size++;
            }
        }
        if (size > 0) {
            mTvDelete.setEnabled(true);
            mTvDelete.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_primary_color));
            // With no records selected, the bottom bar is hidden through notifyEditState.
            notifyEditState(true);
        } else {
            mTvDelete.setEnabled(false);
            mTvDelete.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_gray_gg));
            notifyEditState(false);
        }
        // Select-all is ticked only when every row is checked and there is at least one row: 3 of
        // 3 ticks it, 2 of 3 does not, and an empty list leaves it unticked.
        if (mBaseAdapter.getData().size() == size && size != 0) {
            mCb.setChecked(true);
        } else {
            mCb.setChecked(false);
        }
        // The count text is passed through ViewUtil.toMulColor and then parsed as HTML before it
        // is shown.
        mTvHaveSel.setText(Html.fromHtml(ViewUtil.toMulColor("已选中" + size + "条")));
    }

    /**
     * Joins the mID of each checked record with commas and drops the trailing comma: ids 12 and 15
     * give "12,15," and then "12,15". With nothing checked the buffer is empty and "" is returned.
     */
    private String getSelResumeID() {
        StringBuffer sb = new StringBuffer();
        for (InvitedRecordBean invitedRecordBean : (ArrayList<InvitedRecordBean>) mBaseAdapter.getData()) {
            if (invitedRecordBean.isChecked) {
                sb.append(invitedRecordBean.mID);
                sb.append(",");
            }
        }
        if (sb.length() > 1) {
            return sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            return "";
        }
    }


    @Override
    protected void getContentData() {
        // The first page is requested with the state and every filter field; the page number
        // arrives later through mPage.
        super.getContentData();
        mViewModel.getInvitedRecordListData(mState,
                mRequestParm.jobsn,
                mRequestParm.sex,
                mRequestParm.expr,
                mRequestParm.learn,
                mRequestParm.money,
                mRequestParm.HasPhoto);
    }


    @Override
    protected void getMoreContentData() {
        // Load-more sends mPage, the last value reported by the view model, together with the same
        // state and filters as the first page.
        super.getMoreContentData();
        mViewModel.getMoreInvitedRecordListData(mPage, mState,
                mRequestParm.jobsn,
                mRequestParm.sex,
                mRequestParm.expr,
                mRequestParm.learn,
                mRequestParm.money,
                mRequestParm.HasPhoto
        );
    }


    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        // The adapter starts with no data; rows arrive through the LiveData observers in initData.
        return new InvitedRecordAdapter(null);
    }

    /**
     * Replaces the filters, gives the adapter its title and checkbox visibility, and reloads from
     * the first page. It then resets the selection controls to zero selected. It uses mBaseAdapter
     * and the bound views, so it must run only after the view and the adapter have been set up.
     */
    public void setResumeRequestParm(boolean isEdit, ResumeRequestParam param) {
        mRequestParm = param;
        ((InvitedRecordAdapter) mBaseAdapter).setTitle(mTitle);
        ((InvitedRecordAdapter) mBaseAdapter).setShowCB(isEdit);
        mIsRefresh = false;
        getContentData();
        mTvDelete.setEnabled(false);
        mTvDelete.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_gray_gg));
        mCb.setChecked(false);
        mTvHaveSel.setText(Html.fromHtml(ViewUtil.toMulColor("已选中0条")));
        // The bottom bar is shown only in edit mode, but setUpBottom can hide it again later when
        // the selection drops to zero.
        if (isEdit) {
            mPllBottom.setVisibility(View.VISIBLE);
        } else {
            mPllBottom.setVisibility(View.GONE);
        }
    }

    public void notifyEditState(boolean isShow) {
        if (isShow) {
            mPllBottom.setVisibility(View.VISIBLE);
        } else {
            mPllBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Edit mode is read from the bottom bar's visibility, so it is false whenever setUpBottom has
     * hidden the bar after all rows were deselected.
     */
    public boolean isEdit() {
        return mPllBottom.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
