package cn.zennovik.activity.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.stzp.framework.select.AppDataProvider;
import cn.stzp.framework.select.bean.JobCategory;

/**
 * City codes and their names, from the app's city list ({@link AppDataProvider#getCitys()}:
 * provinces with their cities, uid = region code, e.g. 4405 汕头).
 */
public class FilterUtil {

    private static Map<String, String> sCityMap;

    /** Code to name of every city (in list order). */
    public static synchronized Map<String, String> getCityMap() {
        if (sCityMap == null) {
            Map<String, String> map = new LinkedHashMap<>();
            for (JobCategory province : AppDataProvider.getInstance().getCitys()) {
                for (JobCategory city : province.getSub()) {
                    map.put(String.valueOf(city.getUid()), city.getName());
                }
            }
            sCityMap = Collections.unmodifiableMap(map);
        }
        return sCityMap;
    }

    /** The city name of a code; null for an unknown or null code. */
    public static String getCity(String code) {
        return code == null ? null : getCityMap().get(code.trim());
    }

    /**
     * The names of comma-separated codes looked up in the map, joined by ","; unknown codes are
     * skipped. Example: "4405,5301" gives "汕头,昆明".
     */
    public static String codeToString(String codes, Map<String, String> map) {
        if (codes == null || codes.trim().isEmpty() || map == null) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        for (String code : codes.split(",")) {
            String name = map.get(code.trim());
            if (name != null) {
                if (names.length() > 0) {
                    names.append(',');
                }
                names.append(name);
            }
        }
        return names.toString();
    }
}
