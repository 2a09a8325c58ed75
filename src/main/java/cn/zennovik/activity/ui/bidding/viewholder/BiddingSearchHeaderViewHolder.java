/*
 * Header form for a bidding search: the user picks a city, a job category and a daily bid, each
 * value is stored on a SearchBiddingViewModel shared with the host fragment, and the returned
 * ranking is shown afterwards. Each pick opens another activity with its own request code: 201 for
 * city, 200 for category and 202 for amount. The host must forward onActivityResult here, and that
 * method writes the picked value into both the view model and the field label. setFragment must
 * run before any click or result, because only it sets mContainer and mViewModel. initView hides
 * the result block, and setData reveals it.
 */
package cn.zennovik.activity.ui.bidding.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennovik.activity.R;
import cn.zennovik.activity.ui.bidding.bean.BiddingSearchRankingBean;
import cn.zennovik.activity.ui.bidding.viewmodel.SearchBiddingViewModel;
import cn.stzp.framework.base.AppBlankSpaces;
import cn.stzp.framework.base.AppBlankSpacesActivity;
import cn.stzp.framework.base.BaseViewHolder;
import cn.stzp.framework.select.activity.SelectCityActivity;
import cn.stzp.framework.select.activity.SelectIntentJobActivity;
import cn.stzp.framework.select.bean.PickMultiCityParams;
import cn.stzp.framework.utils.AppNumberHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.utils.SpanableHelper;
import cn.stzp.framework.view.AppBlankSpacesView;

import java.text.DecimalFormat;

public class BiddingSearchHeaderViewHolder extends BaseViewHolder {
    @BindView(R.id.ll_bidding_search_city)
    AppBlankSpacesView mLlBiddingSearchCity;
    @BindView(R.id.ll_bidding_search_sort)
    AppBlankSpacesView mLlBiddingSearchSort;
    @BindView(R.id.ll_bidding_search_money)
    AppBlankSpacesView mLlBiddingSearchMoney;
    @BindView(R.id.tv_bidding_search_result_money)
    TextView mTvBiddingSearchResultMoney;
    @BindView(R.id.tv_bidding_search_result_sort)
    TextView mTvBiddingSearchResultSort;
    @BindView(R.id.tv_bidding_search_result_rank)
    TextView mTvBiddingSearchResultRank;
    @BindView(R.id.ll_search_result_container)
    ConstraintLayout mLlSearchResultContainer;

    /**
     * Formats amounts to exactly two decimals, for example 12.5 becomes "12.50" and 3 becomes
     * "3.00".
     */
    DecimalFormat mf;
    SearchBiddingViewModel mViewModel;
    BiddingSearchRankingBean mData;

    /**
     * Fragment that launches the pickers and receives their results. It is also the owner used to
     * scope the view model, so the holder and fragment get the same instance.
     */
    Fragment mContainer;

    /**
     * Only the fragment's context is used here. The fragment itself must still be supplied through
     * setFragment.
     */
    public BiddingSearchHeaderViewHolder(Fragment fragment) {
        super(fragment.getContext());
    }

    public void setFragment(Fragment fragment){
        mContainer = fragment;
        mViewModel = new ViewModelProvider(mContainer).get(SearchBiddingViewModel.class);
    }

    @Override
    protected void initView() {
        mf = new DecimalFormat("0.00");
        mLlSearchResultContainer.setVisibility(View.GONE);
    }

    public void setData(BiddingSearchRankingBean data){
        mData = data;
        // Only the ranking comes from the bean. The bid and the category text are read from the
        // view model's current values, so they reflect the last picks.
        String pay = mf.format(mViewModel.mPay);
        String moneyStr = "您的出价：" + pay;
        mTvBiddingSearchResultMoney.setText(SpanableHelper.setBlueKeyWord(moneyStr, pay));
        String typeName = mViewModel.mTypeName;
        String sortStr = "推广类别：" + typeName;
        mTvBiddingSearchResultSort.setText(SpanableHelper.setBlueKeyWord(sortStr, typeName));

        String ranking = mData.getSearchRanking();
        // The ranking is inserted into a string resource format, and the same ranking text is then
        // highlighted inside the result.
        String rankStr = mContext.getString(R.string.bidding_search_ranking_format, ranking);
        mTvBiddingSearchResultRank.setText(SpanableHelper.setBlueKeyWord(rankStr, ranking));
        mLlSearchResultContainer.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.ll_bidding_search_city, R.id.ll_bidding_search_sort, R.id.ll_bidding_search_money, R.id.tv_bidding_search_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bidding_search_city:
                PickMultiCityParams params = new PickMultiCityParams();
                params.setCityCount(1);
                SelectCityActivity.show(mContainer, 201, params);
                break;

            case R.id.ll_bidding_search_sort:
                SelectIntentJobActivity.show(mContainer, 200, "");
                break;

            case R.id.ll_bidding_search_money:
                AppBlankSpaces appBlankSpaces = new AppBlankSpaces();
                appBlankSpaces.setBlankSpacesName(mLlBiddingSearchMoney.getTvBlankSpacesNameString());
                // Prefill the editor only with a positive bid, so an unset zero shows an empty
                // field. For example 12.5f is passed as "12.5".
                if (mViewModel.mPay > 0)
                    appBlankSpaces.setBlankSpacesValue(String.valueOf(mViewModel.mPay));
                appBlankSpaces.setBlankSpacesRequire(false);
                // Restricts the editor to numbers with a decimal point.
                appBlankSpaces.setBlankSpacesType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                AppBlankSpacesActivity.show(mContainer, 202, appBlankSpaces);
                break;

            case R.id.tv_bidding_search_submit:
                // The search request is sent only when judge() returns true.
                if (mViewModel.judge()) {
                    mViewModel.searchBiddingRanking();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bidding_search_header_view;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves both the view model and the labels unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 201) {
            PickMultiCityParams params = (PickMultiCityParams) data.getSerializableExtra(SelectCityActivity.ARGUMENT_CLASS_MULTI_CITY_PARAMS);
            // The label shows the readable name, while the view model keeps the address code that
            // the search uses.
            mLlBiddingSearchCity.setBlankSpacesValue(params.getAddressName());
            mViewModel.mCity = params.getAddressCode();
        } else if (requestCode == 200) {
            String typeId = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_TYPE);
            String typeName = data.getExtras().getString(SelectIntentJobActivity.ARGUMENT_SELECT_JOB_NAME);
            mViewModel.mType = typeId;
            mViewModel.mTypeName = typeName;
            mLlBiddingSearchSort.setBlankSpacesValue(typeName);
        } else if (requestCode == 202) {
            String payStr = data.getStringExtra("blank_spaces_value");
            // Invalid text shows a toast and keeps the previous bid. For example "12.5" parses to
            // 12.5f, and the label then reads "12.50元/天".
            if (AppNumberHelper.isNumberDecimal(payStr)){
                mViewModel.mPay = Float.parseFloat(payStr);
                mLlBiddingSearchMoney.setBlankSpacesValue(mf.format(mViewModel.mPay)+ "元/天");
            }else {
                AppToastHelper.show("请输入正确的数额");
            }
        }
    }
}
