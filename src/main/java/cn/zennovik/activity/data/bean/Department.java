package cn.zennovik.activity.data.bean;

import java.io.Serializable;

/**
 * One department of the company (SELECTDEPT).
 */
public class Department implements Serializable {
    public String Dept_ID;
    public String Dept_Name;

    public String getDept_Name() {
        return Dept_Name;
    }
}
