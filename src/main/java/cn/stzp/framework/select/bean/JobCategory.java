package cn.stzp.framework.select.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the job category tree (industry → profession → job): its id, name and children.
 * subCategoryTitle and desc are display texts pages set on found items (e.g. "销售-销售代表").
 */
public class JobCategory implements Serializable {

    @SerializedName("uid")
    private int uid;
    @SerializedName("name")
    private String name;
    @SerializedName("sub")
    private List<JobCategory> sub;

    private transient String subCategoryTitle;
    private transient String desc;

    public JobCategory() {
    }

    public JobCategory(int uid, String name, List<JobCategory> sub) {
        this.uid = uid;
        this.name = name;
        this.sub = sub;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    /** The children (never null). */
    public List<JobCategory> getSub() {
        if (sub == null) {
            sub = new ArrayList<>();
        }
        return sub;
    }

    public String getSubCategoryTitle() {
        return subCategoryTitle;
    }

    public void setSubCategoryTitle(String subCategoryTitle) {
        this.subCategoryTitle = subCategoryTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return name;
    }
}
