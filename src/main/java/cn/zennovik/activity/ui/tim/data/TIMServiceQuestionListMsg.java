/*
 * Holds a message that lists questions under a title; each Item pairs a question id with its text,
 * and the preview shows the title after a tag prefix.
 */
package cn.zennovik.activity.ui.tim.data;

import java.util.ArrayList;
import java.util.List;

/** 1041: the customer-service assistant lists questions of a category. */
public class TIMServiceQuestionListMsg extends TIMCustomMsg {
    public static final int TYPE = 1041;
    private String Title;
    private List<Item> Questions;

    public TIMServiceQuestionListMsg() {
    }

    public String getTitle() {
        return Title;
    }

    public List<Item> getQuestions() {
        // A missing list gives a new empty list on each call, so callers can loop without a null
        // check, but anything added to that list is not kept.
        return Questions != null ? Questions : new ArrayList<>();
    }

    @Override
    protected String displayText() {
        return "[客服]" + nz(Title);
    }

    public static class Item {
        private String Id;
        private String Question;

        public String getId() {
            return Id;
        }

        public String getQuestion() {
            return Question;
        }
    }
}
