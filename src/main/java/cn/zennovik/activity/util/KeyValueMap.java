package cn.zennovik.activity.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Ordered key → label pairs for a picker (e.g. job sn → job name), kept in the server's order.
 */
public class KeyValueMap extends LinkedHashMap<String, String> {

    public List<String> keyList() {
        return new ArrayList<>(keySet());
    }

    public List<String> valueList() {
        return new ArrayList<>(values());
    }
}
