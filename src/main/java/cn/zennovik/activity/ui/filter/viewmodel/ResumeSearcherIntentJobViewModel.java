/*
 * Holds two LiveData lists of JobCategory for an intent-job filter screen. Each loader reads a
 * list from the AppDataProvider singleton and publishes it with setValue, which must run on the
 * main thread. Both getIntentJobDatas and getIntentJobSubDatas write to the same job-category
 * LiveData, so its observers see whichever list was loaded last. getIntentJobPartDatas writes to
 * the part-category LiveData.
 */
package cn.zennovik.activity.ui.filter.viewmodel;

import androidx.lifecycle.MutableLiveData;

import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.select.AppDataProvider;
import cn.stzp.framework.select.bean.JobCategory;

import java.util.ArrayList;
import java.util.List;

public class ResumeSearcherIntentJobViewModel extends BaseViewModel {

    private MutableLiveData<List<JobCategory>> mJobCategoryMutabLiveData;

    private MutableLiveData<List<JobCategory>> mJobPartCategoryMutabLiveData;

    public ResumeSearcherIntentJobViewModel() {
        mJobCategoryMutabLiveData = new MutableLiveData<>();
        mJobPartCategoryMutabLiveData = new MutableLiveData<>();
    }


    public MutableLiveData<List<JobCategory>> getJobCategoryMutabLiveData() {
        return mJobCategoryMutabLiveData;
    }

    public MutableLiveData<List<JobCategory>> getJobPartCategoryMutabLiveData() {
        return mJobPartCategoryMutabLiveData;
    }


    public void getIntentJobDatas() {
        ArrayList<JobCategory> jobCategorys = AppDataProvider.getInstance().getJobCategorys();
        mJobCategoryMutabLiveData.setValue(jobCategorys);
    }

    /**
     * Publishes to the job-category LiveData, not a separate one, replacing any list
     * getIntentJobDatas set.
     */
    public void getIntentJobSubDatas() {
        ArrayList<JobCategory> jobSubSubCategorys = AppDataProvider.getInstance().getJobSubSubCategorys();
        mJobCategoryMutabLiveData.setValue(jobSubSubCategorys);
    }

    public void getIntentJobPartDatas() {
        ArrayList<JobCategory> jobPartCategorys = AppDataProvider.getInstance().getJobPartCategorys();
        mJobPartCategoryMutabLiveData.setValue(jobPartCategorys);
    }


}
