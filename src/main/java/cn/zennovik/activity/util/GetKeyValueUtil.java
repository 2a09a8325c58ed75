package cn.zennovik.activity.util;

import java.util.ArrayList;
import java.util.List;

import cn.stzp.framework.base.DataInfo;

/**
 * Key/value lookups of stored ids: job welfare (职位福利) ids to their names.
 */
public class GetKeyValueUtil {

    /** Welfare options: id, name. */
    private static final String[][] WELFARES = {{"1", "五险一金"}, {"2", "包吃"}, {"3", "包住"}, {"4", "年底双薪"},
            {"5", "周末双休"}, {"6", "交通补助"}, {"7", "加班补助"}, {"8", "餐补"}, {"9", "话费补助"}, {"10", "带薪年假"},
            {"11", "弹性工作"}, {"12", "节日福利"}, {"13", "员工旅游"}, {"14", "定期体检"}, {"15", "绩效奖金"}, {"16", "免费培训"}};

    /** All welfare options (id, name). */
    public static List<DataInfo> getFuLiList() {
        List<DataInfo> list = new ArrayList<>();
        for (String[] row : WELFARES) {
            list.add(new DataInfo(row[0], row[1]));
        }
        return list;
    }

    /**
     * The names of comma-separated welfare ids, joined by ","; unknown ids are skipped, null or ""
     * gives "". Example: "1,3" gives "五险一金,包住".
     */
    public String getFuLiByIds(String ids) {
        if (ids == null || ids.trim().isEmpty()) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            for (String[] row : WELFARES) {
                if (row[0].equals(id.trim())) {
                    if (names.length() > 0) {
                        names.append(',');
                    }
                    names.append(row[1]);
                    break;
                }
            }
        }
        return names.toString();
    }
}
