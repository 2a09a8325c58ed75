package cn.zennovik.activity.ui.tim.data;

/**
 * 1004: the account opens a chat about a job seeker's résumé: the résumé summary and the job it is
 * about, as a card at the start of the conversation.
 */
public class TIMCommunicateResumeMsg extends TIMCustomMsg {
    public static final int TYPE = 1004;
    private String ResumeId;
    private String JwSn;
    private String Name;
    private String Learn;
    private String Age;
    private String ExprYears;
    private String JobSn;
    private String JobName;

    public TIMCommunicateResumeMsg() {
    }

    /** The card for a résumé a chat was opened about. */
    public static TIMCommunicateResumeMsg of(TIMChatResume resume) {
        TIMCommunicateResumeMsg msg = new TIMCommunicateResumeMsg();
        msg.ResumeId = resume.getResumeId();
        msg.JwSn = resume.getJwSn();
        msg.Name = resume.getName();
        msg.Learn = resume.getLearn();
        msg.Age = resume.getAge();
        msg.ExprYears = resume.getExprYears();
        msg.JobSn = resume.getJobSn();
        msg.JobName = resume.getJobName();
        return msg;
    }

    public String getResumeId() {
        return ResumeId;
    }

    public String getJwSn() {
        return JwSn;
    }

    public String getName() {
        return Name;
    }

    public String getLearn() {
        return Learn;
    }

    public String getAge() {
        return Age;
    }

    public String getExprYears() {
        return ExprYears;
    }

    public String getJobSn() {
        return JobSn;
    }

    public String getJobName() {
        return JobName;
    }

    @Override
    protected String displayText() {
        return "[沟通简历]" + nz(Name);
    }
}
