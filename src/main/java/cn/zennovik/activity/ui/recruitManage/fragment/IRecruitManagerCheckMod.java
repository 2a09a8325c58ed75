package cn.zennovik.activity.ui.recruitManage.fragment;

/**
 * A job-list tab the job management page drives: check mode on/off, reload, keyword search.
 */
public interface IRecruitManagerCheckMod {

    void changeCheckMod(boolean checkMode);

    void refresh();

    void refresh2(String keyword);
}
