package cn.zennovik.activity.ui.job.bean;

/**
 * GET_SALARY_AVG: the usual monthly salary range of a job category.
 */
public class JobSalaryAvgBean {
    public int SalaryMin;
    public int SalaryMax;
    public int SalaryAvg;
}
