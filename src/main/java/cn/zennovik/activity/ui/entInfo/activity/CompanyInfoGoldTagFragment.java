/*
 * Lets the user pick up to three company highlight tags from a server-provided list plus tags they
 * type in, then saves the choice as one comma-joined string. initData asks the view model for tag
 * data. The first emission seeds the selection from the tags already set, and every emission
 * rebuilds the full list as the selection followed by server tags not yet present, then redraws
 * the flow layout. Tapping a tag toggles it in mSelectTags and restyles it in place. A true value
 * from the modify-state LiveData closes the host activity.
 */
package cn.zennovik.activity.ui.entInfo.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.entInfo.bean.CompanyInfoGoldTag;
import cn.zennovik.activity.ui.entInfo.viewmodel.CompanyInfoViewModel;
import cn.stzp.framework.base.BaseViewModelFragment;
import cn.stzp.framework.utils.AppCollectionHelper;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.view.AverageFlowLayout;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;

public class CompanyInfoGoldTagFragment extends BaseViewModelFragment<CompanyInfoViewModel> {

  @BindView(R.id.flow_recommended_gold_tag_list)
  AverageFlowLayout mRecommendedGoldTagFlowLayout;

  @BindView(R.id.edit_gold_tag)
  EditText mEditGoldTag;

  @BindView(R.id.ll_action_change_gold_tags)
  TextView mLLActionChangeGoldTags;

  @BindView(R.id.ll_action_add_gold_tag_item)
  TextView mLLActionAddGoldTag;

  @BindView(R.id.ll_action_modify_gold_tag)
  RoundLinearLayout mLLActionModifyGoldTag;


  /**
   * The selection, in the order tags were picked; this list, not the flow layout, decides what is
   * saved.
   */
  ArrayList<String> mSelectTags = new ArrayList<>();
  /**
   * Every tag on screen, with no duplicates. It is rebuilt on each data emission, so a typed tag
   * that is not selected is dropped at the next refresh.
   */
  ArrayList<String> mAllTags = new ArrayList<>();

  /**
   * Guards the one-time seeding of the selection, so later refreshes keep the user's current
   * picks.
   */
  Boolean mIsFirst=true;

  public static CompanyInfoGoldTagFragment newInstance() {
    return new CompanyInfoGoldTagFragment();
  }

  @Override
  protected void initTitleBar(View view) {
    super.initTitleBar(view);
    // Recolours the title bar that the base class sets up.
    mRvActivityTitle.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.app_color_gold));
  }

  @Override
  protected int getTitleId() {
    return 0;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.companyinfo_gold_tag_fragment;
  }

  @Override
  protected void initView() {
    super.initView();

    mLLActionChangeGoldTags.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Fetches again; because mIsFirst is already false, the current selection is kept and only
        // the unselected suggestions change.
        mViewModel.getCompanyInfoGoldTag();
      }
    });

    mLLActionAddGoldTag.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checks run in order: empty, more than 8 characters, already in mAllTags. For example,
        // "abc" when mAllTags holds "abc" shows the duplicate toast and leaves the text in the
        // box, since the text is cleared only on success.
        String s = mEditGoldTag.getText().toString();
        if(AppTextHelper.isEmpty(s)) {
          AppToastHelper.show("亮点不能为空");
        }
        else if(s.length()>8) {
          AppToastHelper.show("亮点长度不能大于8");
        }
        else if(mAllTags.contains(s)) {
          AppToastHelper.show("该亮点已存在");
        }
        else {
          // The new tag enters the list unselected; the user must tap it to pick it.
          mAllTags.add(mEditGoldTag.getText().toString());
          generateGoldeTagView();
          mEditGoldTag.setText("");
        }
      }
    });

    mLLActionModifyGoldTag.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Joins with commas and no spaces: ["A","B","C"] gives "A,B,C", one tag gives "A", and an
        // empty selection sends an empty string.
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<mSelectTags.size();i++) {
          if(i!=0) {
            sb.append(",");
          }
          sb.append(mSelectTags.get(i));
        }
        mViewModel.modifyCompanyInfoGoldTag(sb.toString());
      }
    });
  }

  @Override
  protected void initLifeCycles(Lifecycle lifecycle) {
    super.initLifeCycles(lifecycle);

    mViewModel.getCompanyInfoGoldTagLiveData().observe(this, new Observer<CompanyInfoGoldTag>() {
      @Override
      public void onChanged(CompanyInfoGoldTag companyInfoGoldTag) {
        if(mIsFirst) {
          mIsFirst = false;
          mSelectTags.addAll(companyInfoGoldTag.getHaveSetTagList());
        }

        // Example: selection [A,B] and server list [B,C,D] give mAllTags [A,B,C,D], so selected
        // tags always come first.
        mAllTags.clear();
        if(!AppCollectionHelper.isEmpty(mSelectTags)) {
          mAllTags.addAll(mSelectTags);
        }

        for (String needShowTag:companyInfoGoldTag.getTagList()) {
          if(!mAllTags.contains(needShowTag)) {
            mAllTags.add(needShowTag);
          }
        }

        generateGoldeTagView();
      }
    });

    mViewModel.getCompanyInfoModifyStateLiveData().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        // Only true closes the screen; false leaves it open with the current selection.
        if(aBoolean) {
          getActivity().finish();
        }
      }
    });


  }

  @Override
  protected void initData() {
    super.initData();
    // First fetch; its result reaches the observer registered in initLifeCycles.
    mViewModel.getCompanyInfoGoldTag();
  }

  protected void generateGoldeTagView() {
    // Removes and re-inflates every tag view, so styles and click listeners are reset from
    // mSelectTags on each redraw.
    mRecommendedGoldTagFlowLayout.removeAllViews();

    for(String tag:mAllTags) {
      View gt = LayoutInflater.from(getContext()).inflate(R.layout.company_good_tag_item,mRecommendedGoldTagFlowLayout,false);
      RoundTextView tvGoldTag = gt.findViewById(R.id.tv_tag);
      tvGoldTag.setText(tag);

      // Each selected tag is inserted at index 0, which reverses the order of selected tags on
      // screen while unselected tags keep list order. For example, mAllTags [A,B,C] with A and B
      // selected lays out B, A, C.
      if(mSelectTags.contains(tag)) {
        tvGoldTag.setTextColor(Color.parseColor("#0478D8"));
        tvGoldTag.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
        tvGoldTag.getDelegate().setStrokeColor(Color.parseColor("#0478D8"));
        mRecommendedGoldTagFlowLayout.addView(tvGoldTag,0);
      }
      else {
        tvGoldTag.setTextColor(Color.parseColor("#aaaaaa"));
        tvGoldTag.getDelegate().setBackgroundColor(Color.parseColor("#FAF9F9"));
        tvGoldTag.getDelegate().setStrokeColor(Color.parseColor("#E0E0E0"));
        mRecommendedGoldTagFlowLayout.addView(tvGoldTag);
      }
      // 标签的点击事件
      gt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Toggling only restyles this view; positions on screen change only at the next redraw.
          if(mSelectTags.contains(tag)) {
            mSelectTags.remove(tag);
            tvGoldTag.setTextColor(Color.parseColor("#aaaaaa"));
            tvGoldTag.getDelegate().setBackgroundColor(Color.parseColor("#FAF9F9"));
            tvGoldTag.getDelegate().setStrokeColor(Color.parseColor("#E0E0E0"));
          }
          else {
            // The cap counts the current selection, so with three tags picked a new one is refused
            // until one is deselected.
            if(mSelectTags.size()>=3) {
              AppToastHelper.show("最多添加3个企业亮点");
            }
            else {
              mSelectTags.add(tag);
              tvGoldTag.setTextColor(Color.parseColor("#0478D8"));
              tvGoldTag.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
              tvGoldTag.getDelegate().setStrokeColor(Color.parseColor("#0478D8"));
            }
          }
        }
      });
    }

  }

  /**
   * The back icon closes the host activity without saving; the binding class wires this click.
   */
  @OnClick(R.id.iv_activity_left_back)
  public void onViewClicked() {
    getActivity().finish();
  }
}
