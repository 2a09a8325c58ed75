/*
 * Holds a custom chat message that carries a question and its answer; the list preview shows the
 * answer after a tag prefix.
 */
package cn.zennovik.activity.ui.tim.data;

/** 1042: the customer-service assistant answers a question. */
public class TIMServiceAnswerMsg extends TIMCustomMsg {
    public static final int TYPE = 1042;
    private String Question;
    private String Answer;

    public TIMServiceAnswerMsg() {
    }

    public String getQuestion() {
        return Question;
    }

    public String getAnswer() {
        return Answer;
    }

    @Override
    protected String displayText() {
        return "[客服]" + nz(Answer);
    }
}
