/*
 * Holds a video-interview call signal. getActionText turns the action code into the chat text, and
 * displayText adds a prefix to that text for previews.
 */
package cn.zennovik.activity.ui.tim.data;

/**
 * 1008: a video-interview call signal. action: 0 invite, 1 cancel, 2 accept, 3 refuse, 4 hang up,
 * 5 busy; partner is the other side's IM id; duration (seconds) on hang-up.
 */
public class TIMTRTCMsg extends TIMCustomMsg {
    public static final int TYPE = 1008;
    public static final int ACTION_INVITE = 0;
    public static final int ACTION_CANCEL = 1;
    public static final int ACTION_ACCEPT = 2;
    public static final int ACTION_REFUSE = 3;
    public static final int ACTION_HANGUP = 4;
    public static final int ACTION_BUSY = 5;

    /**
     * Public and not range-checked; a code outside 0 to 5 falls through to the generic text.
     */
    public int action;
    private String partner;
    private String roomId;
    /**
     * Measured in seconds and read only for the hang-up text.
     */
    private int duration;

    public TIMTRTCMsg() {
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** What the chat row says about the call. */
    public String getActionText() {
        switch (action) {
            case ACTION_INVITE:
                return "发起了视频面试";
            case ACTION_CANCEL:
                return "已取消视频面试";
            case ACTION_ACCEPT:
                return "已接听视频面试";
            case ACTION_REFUSE:
                return "已拒绝视频面试";
            case ACTION_HANGUP:
                // Splits the seconds into minutes and seconds, each padded to at least two digits:
                // 125 gives 02:05 and 59 gives 00:59, while 6000 gives 100:00 because the padding
                // is only a minimum width.
                return String.format("视频面试时长 %02d:%02d", duration / 60, duration % 60);
            case ACTION_BUSY:
                return "对方忙线中";
            default:
                return "视频面试";
        }
    }

    @Override
    protected String displayText() {
        return "[视频面试]" + getActionText();
    }
}
