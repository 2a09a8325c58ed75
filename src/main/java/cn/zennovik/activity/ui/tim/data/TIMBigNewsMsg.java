package cn.zennovik.activity.ui.tim.data;

import cn.zennovik.activity.ui.im.bean.MessageExt;

import java.util.ArrayList;
import java.util.List;

/** 1005: big banner news: a large picture with title for the first link (MessageExt). */
public class TIMBigNewsMsg extends TIMCustomMsg {
    public static final int TYPE = 1005;
    private List<MessageExt> Exts;

    public TIMBigNewsMsg() {
    }

    public List<MessageExt> getExts() {
        return Exts != null ? Exts : new ArrayList<>();
    }

    @Override
    protected String displayText() {
        return "[资讯]" + (getExts().isEmpty() ? "" : nz(getExts().get(0).getTitle()));
    }
}
