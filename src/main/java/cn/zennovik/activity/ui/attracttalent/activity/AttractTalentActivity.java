/*
 * Lists the recruiting ads the view model loads, filtered by three drop-down menus, and shows the
 * bidding balance next to them. initData calls reload, which asks for the first page and the
 * balance together; the answers come back through the LiveData observed in initLifeCycles. A first
 * page replaces the adapter's data and a further page is appended to it. The three filter fields
 * are sent with every first-page and load-more request, and a menu pick changes one of them and
 * reloads. The publish and renew screens need the balance, so balanceReady guards them, and any
 * screen opened for a result that returns RESULT_OK reloads the list and the balance.
 */
package cn.zennovik.activity.ui.attracttalent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cn.stzp.framework.base.BaseViewHolder;
import cn.stzp.framework.base.BaseViewModelActivity;
import cn.stzp.framework.base.type.RequestType;
import cn.stzp.framework.utils.AppToastHelper;
import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.attracttalent.adapter.AttractTalentAdapter;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalent;
import cn.zennovik.activity.ui.attracttalent.bean.AttractTalentBalance;
import cn.zennovik.activity.ui.attracttalent.viewholder.MenuObjectivesHolder;
import cn.zennovik.activity.ui.attracttalent.viewholder.MenuPortHolder;
import cn.zennovik.activity.ui.attracttalent.viewholder.MenuStatusHolder;
import cn.zennovik.activity.ui.attracttalent.viewmodel.AttractTalentViewModel;

/** 招才广告. */
public class AttractTalentActivity extends BaseViewModelActivity<AttractTalentViewModel> {

    /**
     * Request codes of the three screens opened from here; onActivityResult does not check which
     * one answered and reloads on any RESULT_OK.
     */
    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_MANAGE = 2;
    private static final int REQUEST_RENEW = 3;

    private TextView mTvObjectives;
    private TextView mTvPort;
    private TextView mTvStatus;
    private TextView mTvBalance;
    private TextView mTvEmpty;
    private FrameLayout mFlMenu;
    private RecyclerView mRecyclerView;
    private AttractTalentAdapter mAdapter;
    private MenuObjectivesHolder mObjectivesHolder;
    private MenuPortHolder mPortHolder;
    private MenuStatusHolder mStatusHolder;
    /**
     * The menu holder whose view is in mFlMenu, or null when no menu is open; toggleMenu compares
     * against it and onBackPressed uses it to close the menu first.
     */
    private BaseViewHolder mShownMenu;

    /**
     * Current filters, passed to every getAdList and getMoreAdList call, so that a further page
     * matches the one shown; these starting values go with the first load.
     */
    private int mShowType = 0;
    private int mPortType = 0;
    private int mStatus = -1;
    /**
     * Last balance the view model delivered; it stays null until the first answer, and while it is
     * null balanceReady keeps the publish and renew screens closed.
     */
    private AttractTalentBalance mBalance;

    public static void show(Context context) {
        context.startActivity(new Intent(context, AttractTalentActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.attract_talent_activity;
    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_activity_title)).setText("招才广告");
        findViewById(R.id.iv_activity_left_back).setOnClickListener(v -> finish());
        TextView right = findViewById(R.id.tv_right_title);
        right.setText("发布");
        right.setVisibility(View.VISIBLE);
        // Publishing needs the balance, so until it has arrived a tap only shows a toast and asks
        // for the balance again.
        right.setOnClickListener(v -> {
            if (balanceReady()) {
                AttractTalentAddActivity.show(this, REQUEST_ADD, mBalance);
            }
        });
    }

    @Override
    protected void initView() {
        mTvObjectives = findViewById(R.id.tv_attract_talent_menu_objectives);
        mTvPort = findViewById(R.id.tv_attract_talent_menu_port);
        mTvStatus = findViewById(R.id.tv_attract_talent_menu_status);
        mTvBalance = findViewById(R.id.tv_attract_talent_balance);
        mTvEmpty = findViewById(R.id.tv_attract_talent_empty);
        mFlMenu = findViewById(R.id.fl_attract_talent_menu);
        mRecyclerView = findViewById(R.id.rv_attract_talent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the first page arrives through getAdListLiveData.
        mAdapter = new AttractTalentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Load-more reads the filter fields at the time of scrolling, so the next page uses the
        // same filters as the first one.
        mAdapter.setOnLoadMoreListener(() -> mViewModel.getMoreAdList(mShowType, mPortType, mStatus), mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttractTalent item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Manage opens with the item alone; renew also needs the balance and goes through
                // balanceReady.
                if (view.getId() == R.id.tv_attract_talent_item_manage) {
                    BuyMoreActivity.show(AttractTalentActivity.this, REQUEST_MANAGE, item);
                } else if (view.getId() == R.id.tv_attract_talent_item_renew && balanceReady()) {
                    BuyMoreTimeActivity.show(AttractTalentActivity.this, REQUEST_RENEW, item, mBalance);
                }
            }
        });

        mObjectivesHolder = new MenuObjectivesHolder(this);
        // Each menu answers with a type and a title: a type of -10 changes nothing and only closes
        // the menu, while any other type replaces this filter, puts the title on the menu label
        // and reloads the first page and the balance.
        mObjectivesHolder.setOnSelectedLisener((type, title) -> {
            if (type != -10) {
                mShowType = type;
                mTvObjectives.setText(title);
                reload();
            }
            hideMenu();
        });
        mPortHolder = new MenuPortHolder(this);
        mPortHolder.setOnSelectedLisener((type, title) -> {
            if (type != -10) {
                mPortType = type;
                mTvPort.setText(title);
                reload();
            }
            hideMenu();
        });
        mStatusHolder = new MenuStatusHolder(this);
        mStatusHolder.setOnSelectedLisener((type, title) -> {
            if (type != -10) {
                mStatus = type;
                mTvStatus.setText(title);
                reload();
            }
            hideMenu();
        });
        mTvObjectives.setOnClickListener(v -> toggleMenu(mObjectivesHolder));
        mTvPort.setOnClickListener(v -> toggleMenu(mPortHolder));
        mTvStatus.setOnClickListener(v -> toggleMenu(mStatusHolder));
    }

    @Override
    protected void initLifeCycles(@NonNull Lifecycle lifecycle) {
        super.initLifeCycles(lifecycle);
        // A first page replaces the whole list, and the empty text shows only when that page holds
        // no item.
        mViewModel.getAdListLiveData().observe(this, list -> {
            mAdapter.setNewData(list.getDatas());
            mTvEmpty.setVisibility(list.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        });
        // A further page is appended; an empty page tells the adapter the list has ended, any
        // other page re-arms loading for the next one.
        mViewModel.getAdListMoreLiveData().observe(this, list -> {
            mAdapter.addData(list.getDatas());
            if (list.getDatas().isEmpty()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        });
        // Load-more failure and end come as request types rather than data, so the footer can show
        // a retry or the end of the list.
        mViewModel.getRequestTypeMutableLiveData().observe(this, type -> {
            if (type == RequestType.TYPE_LOAD_MORE_FAIL) {
                mAdapter.loadMoreFail();
            } else if (type == RequestType.TYPE_LOAD_MORE_END) {
                mAdapter.loadMoreEnd();
            }
        });
        // Kept for the publish and renew screens, and shown in yuan.
        mViewModel.getBalanceLiveData().observe(this, balance -> {
            mBalance = balance;
            mTvBalance.setText(String.format("竞价余额：%s元", balance.getBalance()));
        });
    }

    @Override
    protected void initData() {
        // The first load uses the starting filter values.
        reload();
    }

    /** The pay screens need the balance; until it has arrived, ask for it again. */
    private boolean balanceReady() {
        if (mBalance != null) {
            return true;
        }
        AppToastHelper.show("正在获取竞价余额，请稍后再试");
        mViewModel.getBalance();
        return false;
    }

    /**
     * The list and the balance are refreshed together, so after a purchase or a change both
     * reflect it.
     */
    private void reload() {
        mViewModel.getAdList(mShowType, mPortType, mStatus);
        mViewModel.getBalance();
    }

    /**
     * Tapping the label of the open menu closes it; tapping another swaps menus, because hideMenu
     * removes every view from the frame first, so the frame holds one menu at most.
     */
    private void toggleMenu(BaseViewHolder holder) {
        boolean same = mShownMenu == holder;
        hideMenu();
        if (same) {
            return;
        }
        // The menu fills the frame.
        mFlMenu.addView(holder.getView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFlMenu.setVisibility(View.VISIBLE);
        mShownMenu = holder;
    }

    private void hideMenu() {
        mFlMenu.removeAllViews();
        mFlMenu.setVisibility(View.GONE);
        mShownMenu = null;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu instead of leaving the page.
        if (mShownMenu != null) {
            hideMenu();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen leaves the list as it is; any screen that returns RESULT_OK causes a
        // reload of the first page with the current filters.
        if (resultCode == Activity.RESULT_OK) {
            reload();
        }
    }
}
