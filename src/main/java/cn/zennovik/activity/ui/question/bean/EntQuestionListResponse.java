package cn.zennovik.activity.ui.question.bean;

/**
 * Answer of MY_ENT_QUESTION_LIST as far as the "我的" page reads it: whether a question to the
 * company is still unanswered (the red dot) and how many there are.
 */
public class EntQuestionListResponse {
    private boolean RedPoint;
    private int UnAnswerCount;

    public boolean isRedPoint() {
        return RedPoint;
    }
}
