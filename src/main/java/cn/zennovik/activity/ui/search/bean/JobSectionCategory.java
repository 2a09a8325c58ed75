package cn.zennovik.activity.ui.search.bean;

import java.io.Serializable;

/** A job keyword of the quick grid; {@code IsRed} marks a popular one. */
public class JobSectionCategory implements Serializable {
    public String Text;
    public boolean IsRed;
}
