package cn.stzp.framework.base;

import java.io.Serializable;

/** One option of a pick list: an id (what is stored or sent) and a name (what is shown). */
public class DataInfo implements Serializable {

    private String id;
    private String name;

    public DataInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
