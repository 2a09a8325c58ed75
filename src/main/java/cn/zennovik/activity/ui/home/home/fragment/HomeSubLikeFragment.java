package cn.zennovik.activity.ui.home.home.fragment;

import cn.stzp.framework.base.EntRequestParams;
import cn.zennovik.activity.AppConfig;

/** The home pager's "最新" page: the newest résumés in the picked city. */
public class HomeSubLikeFragment extends HomeResumeListFragment {

    public static HomeSubLikeFragment newInstance() {
        return new HomeSubLikeFragment();
    }

    @Override
    protected EntRequestParams getRequestParams() {
        EntRequestParams params = new EntRequestParams();
        params.setWorkCity1(AppConfig.getSelectCityCode());
        return params;
    }
}
