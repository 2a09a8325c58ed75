/*
 * Carries an attached résumé file as custom message type 1012, with name, URL, size and JwSn all
 * held as strings. None of the fields has a setter, so they get values only through
 * deserialization. The display text is the attachment tag followed by nz of the file name.
 */
package cn.zennovik.activity.ui.tim.data;

/** 1012: an attached résumé file sent by the job seeker. */
public class TIMChatSendAttachResume extends TIMCustomMsg {
    public static final int TYPE = 1012;
    private String FileName;
    private String FileUrl;
    private String FileSize;
    private String JwSn;

    public TIMChatSendAttachResume() {
    }

    public String getFileName() {
        return FileName;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getJwSn() {
        return JwSn;
    }

    @Override
    protected String displayText() {
        return "[附件简历]" + nz(FileName);
    }
}
