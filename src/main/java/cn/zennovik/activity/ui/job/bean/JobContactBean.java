package cn.zennovik.activity.ui.job.bean;

import java.io.Serializable;

/**
 * The contact block of a job, handed to the contact editor and back (extra "contact_edit").
 */
public class JobContactBean implements Serializable {
    /** Account id of the job's poster; only "0" (the main account) edits people, phone and email. */
    public String entAccountId;
    public String phone;
    public String people;
    public String address;
    public String fax;
    public String email;
    public String busway;
    public boolean HideAddressWhenPublishJob;

    public JobContactBean(String entAccountId, String phone, String people, String address, String fax,
                          String email, String busway, boolean hideAddressWhenPublishJob) {
        this.entAccountId = entAccountId;
        this.phone = phone;
        this.people = people;
        this.address = address;
        this.fax = fax;
        this.email = email;
        this.busway = busway;
        this.HideAddressWhenPublishJob = hideAddressWhenPublishJob;
    }
}
