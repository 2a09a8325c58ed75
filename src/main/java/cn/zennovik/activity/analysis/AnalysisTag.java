package cn.zennovik.activity.analysis;

import java.io.Serializable;

/**
 * A job tag offered for a job category: display name and value (stored in a job's tag string as
 * "name|value").
 */
public class AnalysisTag implements Serializable {
    public String Name;
    public String Value;

    public String getName() {
        return Name;
    }

    public String getValue() {
        return Value;
    }
}
