package cn.zennovik.activity.ui.job.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.stzp.framework.base.callback.AppJsonCallback;
import cn.stzp.framework.base.model.AppResponse;
import cn.stzp.framework.base.viewmodel.BaseViewModel;
import cn.stzp.framework.utils.AppTextHelper;
import cn.stzp.framework.utils.AppToastHelper;
import cn.stzp.framework.widget.gson.GsonConvert;
import cn.zennovik.activity.AppConfig;
import cn.zennovik.activity.analysis.AnalysisTag;
import cn.zennovik.activity.data.UrlHelper;
import cn.zennovik.activity.ui.directAccount.bean.DirectAccount;
import cn.zennovik.activity.ui.job.bean.JobSalaryAvgBean;
import cn.zennovik.activity.ui.job.bean.PostJobDetailBean;
import okhttp3.Call;

/** The job form behind the posting and editing screens. */
public class JobPostViewModel extends BaseViewModel {

    /** Job-name check (not in UrlHelper). */
    public static final String CHECK_JOB_NAME = AppConfig.BASE_URL + "/ent/JobManage/CheckJobName.ashx";
    /** Tags offered for a job category (not in UrlHelper). */
    public static final String GET_JOB_TAGS = AppConfig.BASE_URL + "/ent/JobManage/GetJobTags.ashx";
    /** Accounts that may publish a job (not in UrlHelper). */
    public static final String POSTER_ACCOUNTS = AppConfig.BASE_URL + "/ent/JobManage/PosterAccounts.ashx";
    /** Hot areas (districts) of a city (not in UrlHelper). */
    public static final String HOT_AREAS = AppConfig.BASE_URL + "/ent/JobManage/HotArea.ashx";

    public static final String EVENT_ADD_JOB = "add_job";
    public static final String EVENT_EDIT_JOB = "edit_job";

    public PostJobDetailBean mPosDetailBean = new PostJobDetailBean();
    /** The job's serial number; empty for a new job. */
    public String mJobSn;
    /** Id of the salary bracket picked in the salary picker. */
    public String mSalaryId;
    /** Set once the user typed or picked a salary: a category change then keeps it. */
    private boolean mIsSalaryManualInput;

    private final MutableLiveData<PostJobDetailBean> mJobEditLiveData = new MutableLiveData<>();
    private final MutableLiveData<PostJobDetailBean> mJobAddLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mJobNameValidLiveData = new MutableLiveData<>();
    private final MutableLiveData<JobSalaryAvgBean> mSalaryAvgLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mUpdateOrCreateJobErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<AppResponse> mPostErrorLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<AnalysisTag>> mResumeTagLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<DirectAccount>> mPosterAccountsLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<String>> mHotAreasLiveData = new MutableLiveData<>();

    /** Emits {@link #mPosDetailBean} after an existing job was loaded into it. */
    public LiveData<PostJobDetailBean> getJobEditLiveData() {
        return mJobEditLiveData;
    }

    /** Emits {@link #mPosDetailBean} after the defaults of a new job were filled into it. */
    public LiveData<PostJobDetailBean> getJobAddLiveData() {
        return mJobAddLiveData;
    }

    /** Emits the server's verdict on a job name (false is also toasted with the reason). */
    public LiveData<Boolean> getJobNameValidLiveData() {
        return mJobNameValidLiveData;
    }

    /** Emits after the category's usual salary was written into the form. */
    public LiveData<JobSalaryAvgBean> getSalaryAvgLiveData() {
        return mSalaryAvgLiveData;
    }

    /** Emits the server's message once a job was created or updated. */
    public LiveData<String> getUpdateOrCreateJobErrorLiveData() {
        return mUpdateOrCreateJobErrorLiveData;
    }

    /** Emits the server's answer when it refused to create or update the job. */
    public LiveData<AppResponse> getPostErrorLiveData() {
        return mPostErrorLiveData;
    }

    /** Emits the tags offered for the job's category. */
    public LiveData<ArrayList<AnalysisTag>> getResumeTagLiveData() {
        return mResumeTagLiveData;
    }

    /** Emits the main account (id "0") and the sub-accounts that may publish the job. */
    public LiveData<ArrayList<DirectAccount>> getPosterAccountsLiveData() {
        return mPosterAccountsLiveData;
    }

    /** Emits the hot areas of a city. */
    public LiveData<ArrayList<String>> getHotAreasLiveData() {
        return mHotAreasLiveData;
    }

    public void setPostDetailBean(PostJobDetailBean bean) {
        mPosDetailBean = bean;
    }

    public void setIsSalaryManualInput(boolean manual) {
        mIsSalaryManualInput = manual;
    }

    /** Address, email, person and phone are all filled (fax and bus route are optional). */
    public boolean isContactComplete() {
        return !AppTextHelper.isEmpty(mPosDetailBean.mJobContactAddress)
                && !AppTextHelper.isEmpty(mPosDetailBean.mJobContactEmail)
                && !AppTextHelper.isEmpty(mPosDetailBean.mJobContactPeople)
                && !AppTextHelper.isEmpty(mPosDetailBean.mJobContactPhone);
    }

    /**
     * Sets the job category and, unless the salary was entered by hand, fills in the category's
     * usual salary range (then emits on {@link #getSalaryAvgLiveData()}).
     */
    public void setJobType(String typeId, String typeName) {
        mPosDetailBean.jobCategory = typeId;
        mPosDetailBean.jobCategoryCn = typeName;
        if (mIsSalaryManualInput || AppTextHelper.isEmpty(typeId)) {
            return;
        }
        OkHttpUtils.get()
                .url(UrlHelper.GET_SALARY_AVG)
                .addParams("JobCategory", typeId)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<JobSalaryAvgBean>>() {
                    @Override
                    public void onResponse(AppResponse<JobSalaryAvgBean> response, int id) {
                        // A salary typed while the answer was on its way wins.
                        if (response == null || !response.isSuccessCode() || response.Data == null || mIsSalaryManualInput) {
                            return;
                        }
                        if (response.Data.SalaryMin > 0 && response.Data.SalaryMax > 0) {
                            mPosDetailBean.mSalaryMin = response.Data.SalaryMin;
                            mPosDetailBean.mSalaryMax = response.Data.SalaryMax;
                            mSalaryAvgLiveData.setValue(response.Data);
                        }
                    }
                });
    }

    /** Loads the job {@link #mJobSn} into {@link #mPosDetailBean}; emits on the edit LiveData. */
    public void loadEditData() {
        OkHttpUtils.get()
                .url(UrlHelper.JOB_INFO)
                .addParams("Action", "edit")
                .addParams("JobSn", mJobSn)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<PostJobDetailBean>>() {
                    @Override
                    public void onResponse(AppResponse<PostJobDetailBean> response, int id) {
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            mPosDetailBean = response.Data;
                            // An existing job keeps its salary when the category is set again.
                            mIsSalaryManualInput = mPosDetailBean.mSalaryMin > 0 || mPosDetailBean.mSalaryMax > 0;
                            mJobEditLiveData.setValue(mPosDetailBean);
                        } else {
                            AppToastHelper.error(response == null ? "获取职位信息失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("获取职位信息失败，请检查网络");
                    }
                });
    }

    /** Asks the server for the defaults of a new job of the bean's kind (company contact, work address, poster...) and fills them into {@link #mPosDetailBean} where it has no value yet. */
    public void loadBrandNewData() {
        OkHttpUtils.get()
                .url(UrlHelper.JOB_INFO)
                .addParams("Action", "new")
                .addParams("JobKind", mPosDetailBean.mJobKind == null ? "" : mPosDetailBean.mJobKind)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<PostJobDetailBean>>() {
                    @Override
                    public void onResponse(AppResponse<PostJobDetailBean> response, int id) {
                        if (response != null && response.isSuccessCode() && response.Data != null) {
                            fillEmptyFields(mPosDetailBean, response.Data);
                            mJobAddLiveData.setValue(mPosDetailBean);
                        } else {
                            AppToastHelper.error(response == null ? "获取职位信息失败" : response.Message);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("获取职位信息失败，请检查网络");
                    }
                });
    }

    /**
     * Validates the form; when it is complete, asks the server about the job name (the answer
     * comes on {@link #getJobNameValidLiveData()}). A gap is toasted and nothing is sent.
     */
    public void check() {
        PostJobDetailBean bean = mPosDetailBean;
        String error = null;
        if (AppTextHelper.isEmpty(bean.mJobName)) {
            error = "请填写职位名称";
        } else if (AppTextHelper.isEmpty(bean.jobCategory)) {
            error = "请选择职位类别";
        } else if (PostJobDetailBean.JobKind.PART_TIME.value().equals(bean.mJobKind)) {
            if (bean.mPartJobSalary <= 0) {
                error = "请填写薪资";
            }
        } else if (bean.mSalaryMin <= 0 || bean.mSalaryMax <= 0) {
            error = "请填写薪资范围";
        } else if (bean.mSalaryMin > bean.mSalaryMax) {
            error = "最低薪资不能高于最高薪资";
        }
        if (error == null && AppTextHelper.isEmpty(bean.mWorkAddressCode) && AppTextHelper.isEmpty(bean.mAddressId)) {
            error = "请选择工作地点";
        }
        if (error == null && !isContactComplete()) {
            error = "请完善联系方式";
        }
        if (error != null) {
            AppToastHelper.error(error);
            return;
        }
        checkJobName(bean.mJobName);
    }

    /** Asks the server whether the name may be used as a job name. */
    public void checkJobName(String jobName) {
        OkHttpUtils.post()
                .url(CHECK_JOB_NAME)
                .addParams("JobName", jobName == null ? "" : jobName)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<Boolean>>() {
                    @Override
                    public void onResponse(AppResponse<Boolean> response, int id) {
                        boolean valid = response != null && response.isSuccessCode() && Boolean.TRUE.equals(response.Data);
                        if (!valid) {
                            AppToastHelper.error(response == null ? "职位名称不可用" : response.Message);
                        }
                        mJobNameValidLiveData.setValue(valid);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("请检查网络");
                    }
                });
    }

    /** Creates the job (no {@link #mJobSn}) or updates it with the whole form. */
    public void updateOrCreateJob() {
        final boolean isNew = AppTextHelper.isEmpty(mJobSn);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("Action", isNew ? "add" : "modify");
        params.put("JobSn", isNew ? "" : mJobSn);
        JsonObject form = GsonConvert.getGson().toJsonTree(mPosDetailBean).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : form.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        OkHttpUtils.post()
                .url(UrlHelper.JOBOPER)
                .params(params)
                .tag(this)
                .build()
                .execute(new AppJsonCallback<AppResponse<String>>() {
                    @Override
                    public void onResponse(AppResponse<String> response, int id) {
                        if (response == null) {
                            AppToastHelper.error("保存职位失败");
                            return;
                        }
                        if (!response.isSuccessCode()) {
                            mPostErrorLiveData.setValue(response);
                            return;
                        }
                        if (!AppTextHelper.isEmpty(response.Data)) {
                            mJobSn = response.Data;
                        }
                        mUpdateOrCreateJobErrorLiveData.setValue(response.Message);
                        LiveEventBus.get(isNew ? EVENT_ADD_JOB : EVENT_EDIT_JOB).post(mJobSn == null ? "" : mJobSn);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        AppToastHelper.error("保存职位失败，请检查网络");
                    }
                });
    }

    /** Loads the tags offered for the category (an empty list without a category). */
    public void getResumeTag2(String jobCategory) {
        if (AppTextHelper.isEmpty(jobCategory)) {
            mResumeTagLiveData.setValue(new ArrayList<>());
            return;
        }
        OkHttpUtils.get()
                .url(GET_JOB_TAGS)
                .addParams("JobCategory", jobCategory)
                .tag(this)
                .build()
                .execute(new DataCallback<ArrayList<AnalysisTag>>(mResumeTagLiveData, new ArrayList<>(), false) {});
    }

    public void loadPosterAccounts() {
        OkHttpUtils.get().url(POSTER_ACCOUNTS).tag(this).build()
                .execute(new DataCallback<ArrayList<DirectAccount>>(mPosterAccountsLiveData, true, true) {});
    }

    public void loadHotAreas(String cityCode) {
        OkHttpUtils.get().url(HOT_AREAS).addParams("City", cityCode == null ? "" : cityCode).tag(this).build()
                .execute(new DataCallback<ArrayList<String>>(mHotAreasLiveData, true, true) {});
    }

    /** Copies each field of {@code defaults} into {@code target} where the target has none (null, "" or 0). */
    static void fillEmptyFields(PostJobDetailBean target, PostJobDetailBean defaults) {
        for (Field field : PostJobDetailBean.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object current = field.get(target);
                Object value = field.get(defaults);
                boolean empty = current == null
                        || (current instanceof String && ((String) current).isEmpty())
                        || (current instanceof Integer && (Integer) current == 0)
                        || (current instanceof Boolean && !(Boolean) current);
                if (empty && value != null) {
                    field.set(target, value);
                }
            } catch (IllegalAccessException ignored) {
                // public fields only
            }
        }
    }
}
