package cn.stzp.framework.base;

import java.io.Serializable;

/**
 * A talent (résumé) search: work city code (workCity1), job category codes (jobCategorys),
 * keyword, and how many days back résumés count (datescale, e.g. "90").
 */
public class EntRequestParams implements Serializable {

    private String workCity1;
    private String jobCategorys;
    private String keyWord;
    private String datescale;

    public EntRequestParams() {
    }

    public String getWorkCity1() {
        return workCity1;
    }

    public void setWorkCity1(String workCity1) {
        this.workCity1 = workCity1;
    }

    public String getJobCategorys() {
        return jobCategorys;
    }

    public void setJobCategorys(String jobCategorys) {
        this.jobCategorys = jobCategorys;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getDatescale() {
        return datescale;
    }

    public void setDatescale(String datescale) {
        this.datescale = datescale;
    }
}
