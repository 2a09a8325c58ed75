package cn.stzp.framework.widget.emoji;

/** One emoji of the {@link EmojiView}: the text it inserts. */
public class EmojiEntity {
    private final String mContent;

    public EmojiEntity(String content) {
        mContent = content;
    }

    /** The emoji text (inserted into the input). */
    public String getContent() {
        return mContent;
    }
}
