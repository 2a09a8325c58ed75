/*
 * Shows invitation records split into four tabbed pages, each an InvitedRecordListFragment, with a
 * side drawer for filtering by job. The view model's job list reaches the drawer through LiveData.
 * When the user picks a filter, the drawer's callback stores it in mRequestParam and passes it to
 * the page on screen. Switching pages passes the same stored filter to the newly current page.
 * mFragments is shared between the adapter and these callbacks, so it must hold the instances the
 * pager actually attached for the filter to reach visible pages.
 */
package cn.zennovik.activity.ui.resume.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.resume.data.ResumeRequestParam;
import cn.zennovik.activity.ui.resume.fragment.InvitedRecordListFragment;
import cn.zennovik.activity.ui.resume.viewmodel.ResumeViewModel;
import cn.zennovik.activity.util.KeyValueMap;
import cn.zennovik.activity.view.JobFilterDrawerView;
import cn.stzp.framework.base.BaseActivity;
import cn.stzp.framework.base.BaseViewModelActivity;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordListActivity extends BaseViewModelActivity<ResumeViewModel> {
  @BindView(R.id.multi_drawer)
  JobFilterDrawerView mJobFilterDrawerView;
  /**
   * Tab titles by page position (not viewed, viewed, agreed, rejected); getPageTitle indexes this
   * array, so it needs an entry for every fragment in mFragments.
   */
  String[] mTitles = new String[]{"未查看", "已查看", "已同意", "已拒绝"};
  @BindView(R.id.sliding_tab_layout)
  SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.vp_position)
  ViewPager mVpPosition;
  InviteRecordPageAdapter mPositionPageAdapter;
  /**
   * Created in initData. The adapter replaces each entry with the instance the pager actually
   * attaches, which may be a restored one.
   */
  List<InvitedRecordListFragment> mFragments = new ArrayList<>();
  /**
   * Last filter picked in the drawer; it starts as a default param and is replaced, not modified,
   * on each selection.
   */
  ResumeRequestParam mRequestParam = new ResumeRequestParam();
  public static final int ARGUMENT_REQUEST_CODE_RESUME_SEARCHER_INTENT_MULTIJOB = 1;

  public static void show(Context context) {
    Intent intent = new Intent(context, InviteRecordListActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void initTitle() {

  }

  @Override
  protected BaseActivity.StatusBarStyle initStatusBar() {
    return BaseActivity.StatusBarStyle.TRANSPARENTDARK;
  }

  @Override
  protected void initView() {
    mVpPosition.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        try {
          // Passes the page's own isEdit() value back unchanged along with the shared filter, so
          // the page keeps its edit state while receiving the current filter; any exception from
          // the lookup or call is swallowed.
          if (mFragments.get(mVpPosition.getCurrentItem()).isEdit()) {
            mFragments.get(mVpPosition.getCurrentItem()).setResumeRequestParm(true, mRequestParam);
          } else {
            mFragments.get(mVpPosition.getCurrentItem()).setResumeRequestParm(false, mRequestParam);
          }
        } catch (Exception e) {

        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    mJobFilterDrawerView.setCallBack(new JobFilterDrawerView.Callback() {
      @Override
      public void onSelect(ResumeRequestParam requestParam) {
        mRequestParam = requestParam;
        // Only the current page gets the new filter here; other pages receive it when they are
        // next selected.
        if (mFragments.get(mVpPosition.getCurrentItem()).isEdit()) {
          mFragments.get(mVpPosition.getCurrentItem()).setResumeRequestParm(true, mRequestParam);
        } else {
          mFragments.get(mVpPosition.getCurrentItem()).setResumeRequestParm(false, mRequestParam);
        }
      }
    });
  }

  @Override
  protected void initLifeCycles(Lifecycle lifecycle) {
    super.initLifeCycles(lifecycle);
    mViewModel.getTotalPositionBeanMutableLiveData().observe(this, new Observer<KeyValueMap>() {
      @Override
      public void onChanged(KeyValueMap keyValueMap) {
        mJobFilterDrawerView.setJobData(keyValueMap);
      }
    });
  }

  @Override
  protected void initData() {
    // Page i receives the string argument i+1, in the same order as mTitles.
    mFragments.add(InvitedRecordListFragment.newInstance("1"));
    mFragments.add(InvitedRecordListFragment.newInstance("2"));
    mFragments.add(InvitedRecordListFragment.newInstance("3"));
    mFragments.add(InvitedRecordListFragment.newInstance("4"));

    mPositionPageAdapter = new InviteRecordPageAdapter(getSupportFragmentManager());

    mVpPosition.setAdapter(mPositionPageAdapter);
    mSlidingTabLayout.setViewPager(mVpPosition);
    // With four pages, a limit of 3 keeps every page attached: from page 0, pages 1 to 3 stay
    // alive, and from page 3, pages 0 to 2 do, so no page is torn down when switching tabs.
    mVpPosition.setOffscreenPageLimit(3);

    // The result arrives through the LiveData observed in initLifeCycles and is handed to the
    // drawer there.
    mViewModel.getTotalPositionList();
  }

  @OnClick({R.id.iv_activity_left_back, R.id.tv_right_title})
  public void onViewClicked(View view) {
    // Clicks reach here through the binding class's listeners on the back arrow and the right-hand
    // title.
    switch (view.getId()) {
      case R.id.iv_activity_left_back:
        finish();
        break;
      case R.id.tv_right_title:
        mJobFilterDrawerView.toggle();
        break;
    }
  }

  class InviteRecordPageAdapter extends FragmentPagerAdapter {

    public InviteRecordPageAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
      return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // The base class reuses a fragment the FragmentManager already holds for this position and
      // calls getItem only when none exists, so the returned instance can differ from the list
      // entry.
      InvitedRecordListFragment fragment =
          (InvitedRecordListFragment) super.instantiateItem(container, position);
      mFragments.set(position, fragment);
      return fragment;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.invite_record_list_activity;
  }
}
