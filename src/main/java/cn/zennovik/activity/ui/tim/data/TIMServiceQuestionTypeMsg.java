/*
 * Holds a message that offers question categories; each Item pairs a category id with its display
 * name.
 */
package cn.zennovik.activity.ui.tim.data;

import java.util.ArrayList;
import java.util.List;

/** 1040: the customer-service assistant offers question categories to pick from. */
public class TIMServiceQuestionTypeMsg extends TIMCustomMsg {
    public static final int TYPE = 1040;
    private String Title;
    private List<Item> Types;

    public TIMServiceQuestionTypeMsg() {
    }

    public String getTitle() {
        return Title;
    }

    public List<Item> getTypes() {
        // A missing array gives a fresh empty list on each call, so loops need no null check.
        return Types != null ? Types : new ArrayList<>();
    }

    @Override
    protected String displayText() {
        return "[客服]" + nz(Title);
    }

    public static class Item {
        private String Id;
        private String Name;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}
