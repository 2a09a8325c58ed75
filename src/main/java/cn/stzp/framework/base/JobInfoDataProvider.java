package cn.stzp.framework.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Option lists of a job post and of the auto-refresh settings, and the lookups from a stored id
 * back to its shown name ("" for an unknown id). Ids are whole numbers unless stated.
 */
public class JobInfoDataProvider {

    private JobInfoDataProvider() {
    }

    private static final String[][] SEXES = {{"0", "不限"}, {"1", "男"}, {"2", "女"}};
    private static final String[][] EDUCATIONS = {{"0", "不限"}, {"1", "初中及以下"}, {"2", "高中"}, {"3", "中专/技校"},
            {"4", "大专"}, {"5", "本科"}, {"6", "硕士"}, {"7", "博士"}};
    private static final String[][] WORK_EXPERIENCES = {{"0", "不限"}, {"1", "应届毕业生"}, {"2", "1年以下"}, {"3", "1-3年"},
            {"4", "3-5年"}, {"5", "5-10年"}, {"6", "10年以上"}};
    private static final String[][] MATCHINGS = {{"0", "不限"}, {"1", "60%以上"}, {"2", "70%以上"}, {"3", "80%以上"}, {"4", "90%以上"}};
    private static final String[][] PROPERTYS = {{"1", "全职"}, {"2", "兼职"}, {"3", "实习"}, {"4", "临时工"}};
    private static final String[][] HOUSINGS = {{"0", "不提供食宿"}, {"1", "提供住宿"}, {"2", "提供餐饮"}, {"3", "提供食宿"}, {"4", "住房补贴"}};
    /** Salary bands: id, name, min, max (yuan / month). */
    private static final String[][] SALARIES = {{"1", "1000-2000元", "1000", "2000"}, {"2", "2000-3000元", "2000", "3000"},
            {"3", "3000-5000元", "3000", "5000"}, {"4", "5000-8000元", "5000", "8000"}, {"5", "8000-12000元", "8000", "12000"},
            {"6", "12000-20000元", "12000", "20000"}, {"7", "20000-30000元", "20000", "30000"}, {"8", "30000-50000元", "30000", "50000"}};
    /** Part-time 结算方式. */
    private static final String[][] PT_PAY_MODES = {{"1", "日结"}, {"2", "周结"}, {"3", "月结"}, {"4", "完工结"}};
    /** Part-time 薪资单位. */
    private static final String[][] PT_PAY_WAYS = {{"1", "元/小时"}, {"2", "元/天"}, {"3", "元/周"}, {"4", "元/月"}, {"5", "元/次"}};
    /**
     * Part-time work time slots: a work time is a bit set, bit i standing for slot i ("工作日" = 1,
     * "周末" = 2, "节假日" = 4, "上午" = 8, "下午" = 16, "晚上" = 32); 0 = 不限.
     */
    public static final String[] PART_JOB_WORK_TIMES = {"工作日", "周末", "节假日", "上午", "下午", "晚上"};
    /** Auto-refresh intervals in minutes. */
    private static final String[][] AUTO_REFRESH_INTERVALS = {{"30", "30分钟"}, {"60", "1小时"}, {"90", "1.5小时"},
            {"120", "2小时"}, {"180", "3小时"}, {"240", "4小时"}, {"360", "6小时"}, {"480", "8小时"}, {"720", "12小时"}};

    // ---------------------------------------------------------------- lists

    /** 简历匹配度 */
    public static List<DataInfo> getJobMatchings() {
        return list(MATCHINGS);
    }

    /** Ages 16..60 (id = name = the number). */
    public static List<DataInfo> getAges() {
        return numbers(16, 60);
    }

    /** 招聘人数 0..100 (id = name = the number; 0 = 不限). */
    public static List<DataInfo> getJobPeopleCounts() {
        return numbers(0, 100);
    }

    /** 显示顺序 0..999 (id = name = the number). */
    public static List<DataInfo> getSorts() {
        return numbers(0, 999);
    }

    /** 食宿 (the job's housing; pages store the name). */
    public static List<DataInfo> getJobDepartment() {
        return list(HOUSINGS);
    }

    /** 职位性质 (pages store the name). */
    public static List<DataInfo> getJobPropertys() {
        return list(PROPERTYS);
    }

    /** 性别: "0" 不限, "1" 男, "2" 女. */
    public static List<DataInfo> getResumeInfoAllSexs() {
        return list(SEXES);
    }

    /** 学历 */
    public static List<DataInfo> getJobInfoEducations() {
        return list(EDUCATIONS);
    }

    /** 工作经验 */
    public static List<DataInfo> getJobWorkExperience() {
        return list(WORK_EXPERIENCES);
    }

    /** 薪资范围 (see {@link #getResumeSalaryMin} / {@link #getResumeSalaryMax}). */
    public static List<DataInfo> getJobInfoSalary() {
        return list(SALARIES);
    }

    /** 兼职结算方式 */
    public static List<DataInfo> getResumeInfoPtPayWayMode() {
        return list(PT_PAY_MODES);
    }

    /** 兼职薪资单位 */
    public static List<DataInfo> getResumeInfoPtPayWay() {
        return list(PT_PAY_WAYS);
    }

    /** "0" 全部职位刷新, "1" 部分职位刷新. */
    public static List<DataInfo> getAutoRefreshJobAll() {
        List<DataInfo> list = new ArrayList<>();
        list.add(new DataInfo("0", "全部职位刷新"));
        list.add(new DataInfo("1", "部分职位刷新"));
        return list;
    }

    /** Refresh counts 1..max (id = the number, name = "n次"). */
    public static List<DataInfo> getAutoRefreshNum(int max) {
        List<DataInfo> list = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            list.add(new DataInfo(String.valueOf(i), i + "次"));
        }
        return list;
    }

    /** Refresh intervals (id = minutes). */
    public static List<DataInfo> getAutoRefreshInterval() {
        return list(AUTO_REFRESH_INTERVALS);
    }

    /** "0" 每日刷新, "1" 指定日期. */
    public static List<DataInfo> getAutoRefreshMode() {
        List<DataInfo> list = new ArrayList<>();
        list.add(new DataInfo("0", "每日刷新"));
        list.add(new DataInfo("1", "指定日期"));
        return list;
    }

    // ---------------------------------------------------------------- lookups

    public static String getJobMatchingById(String id) {
        return nameOf(MATCHINGS, id);
    }

    public static String getJobSexById(String id) {
        return nameOf(SEXES, id);
    }

    public static String getEducationByKey(String key) {
        return nameOf(EDUCATIONS, key);
    }

    public static String getJobWorkExprById(String id) {
        return nameOf(WORK_EXPERIENCES, id);
    }

    /** Lower bound of the salary band (a whole number; "0" for an unknown band). */
    public static String getResumeSalaryMin(String id) {
        for (String[] salary : SALARIES) {
            if (salary[0].equals(id)) {
                return salary[2];
            }
        }
        return "0";
    }

    /** Upper bound of the salary band (a whole number; "0" for an unknown band). */
    public static String getResumeSalaryMax(String id) {
        for (String[] salary : SALARIES) {
            if (salary[0].equals(id)) {
                return salary[3];
            }
        }
        return "0";
    }

    public static String getPayModeById(String id) {
        return nameOf(PT_PAY_MODES, id);
    }

    public static String getPayWayById(String id) {
        return nameOf(PT_PAY_WAYS, id);
    }

    /** The stored form of a part-time work time (the bit set as a decimal string). */
    public static String parsePartJobWorkTime(int workTime) {
        return String.valueOf(workTime);
    }

    /** The bit set of a stored part-time work time (0 for null or not a number). */
    public static int getPartJobWorkTime(String workTime) {
        if (workTime == null) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(workTime.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The shown text of a part-time work time: its slots joined by "、"; "不限" for none. */
    public static String getPartJobWorkTimeStr(int workTime) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < PART_JOB_WORK_TIMES.length; i++) {
            if ((workTime & (1 << i)) != 0) {
                if (text.length() > 0) {
                    text.append('、');
                }
                text.append(PART_JOB_WORK_TIMES[i]);
            }
        }
        return text.length() == 0 ? "不限" : text.toString();
    }

    // ---------------------------------------------------------------- helpers

    private static List<DataInfo> list(String[][] table) {
        List<DataInfo> list = new ArrayList<>();
        for (String[] row : table) {
            list.add(new DataInfo(row[0], row[1]));
        }
        return list;
    }

    private static List<DataInfo> numbers(int from, int to) {
        List<DataInfo> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            String value = String.valueOf(i);
            list.add(new DataInfo(value, value));
        }
        return list;
    }

    private static String nameOf(String[][] table, String id) {
        if (id == null) {
            return "";
        }
        for (String[] row : table) {
            if (row[0].equals(id.trim())) {
                return row[1];
            }
        }
        return "";
    }
}
