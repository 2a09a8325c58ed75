/*
 * Plain holder for the auto-reply setting, filled from the server's answer; the getters shield
 * callers from null fields by returning an empty list or an empty string.
 */
package cn.zennovik.activity.ui.im.bean;

import java.util.ArrayList;
import java.util.List;

/** The account's auto-reply setting as the IM server keeps it (/api/AutoReply/GetInfo). */
public class IMChatAutoReplyMessage {
    private boolean IsOpen;
    private List<ItemsBean> Items = new ArrayList<>();
    private List<ItemsBean> CusomItems = new ArrayList<>();
    private String SelectKey;

    public boolean isIsOpen() {
        return IsOpen;
    }

    public List<ItemsBean> getItems() {
        // A fresh empty list is returned when the field is null, so items added to that result are
        // not kept in this object.
        return Items == null ? new ArrayList<>() : Items;
    }

    public List<ItemsBean> getCusomItems() {
        return CusomItems == null ? new ArrayList<>() : CusomItems;
    }

    public String getSelectKey() {
        return SelectKey == null ? "" : SelectKey;
    }

    public static class ItemsBean {
        private String Id;
        private String Content;

        public ItemsBean() {
        }

        /**
         * Lets code build an item directly instead of reading it from a response.
         */
        public ItemsBean(String id, String content) {
            Id = id;
            Content = content;
        }

        public String getId() {
            return Id;
        }

        public String getContent() {
            return Content;
        }
    }
}
