package cn.zennovik.activity.ui.tim.data;

import cn.zennovik.activity.ui.im.bean.MessageExt;

import java.util.ArrayList;
import java.util.List;

/** 1006: small banner news: a list of links (MessageExt), each a row with title and picture. */
public class TIMSmallNewsMsg extends TIMCustomMsg {
    public static final int TYPE = 1006;
    private List<MessageExt> Exts;

    public TIMSmallNewsMsg() {
    }

    public List<MessageExt> getExts() {
        return Exts != null ? Exts : new ArrayList<>();
    }

    @Override
    protected String displayText() {
        return "[资讯]" + (getExts().isEmpty() ? "" : nz(getExts().get(0).getTitle()));
    }
}
