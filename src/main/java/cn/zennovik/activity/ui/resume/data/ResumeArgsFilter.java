package cn.zennovik.activity.ui.resume.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The filter tables of the résumé lists. */
public class ResumeArgsFilter {

    public static final String UNLIMITED = "不限";

    /** One filter: labels and the values sent for them, by position. */
    public static class ArgFilter {
        public final String name;
        public final List<String> keys;
        public final List<String> values;

        ArgFilter(String name, List<String> keys, List<String> values) {
            this.name = name;
            this.keys = keys;
            this.values = values;
        }

        /** The label of a value ("不限" for an empty or unknown value). */
        public String getKey(String value) {
            int index = value == null ? -1 : values.indexOf(value);
            return index < 0 ? keys.get(0) : keys.get(index);
        }

        /** The value of a label ("" for "不限" or an unknown label). */
        public String getValue(String key) {
            int index = key == null ? -1 : keys.indexOf(key);
            return index < 0 ? values.get(0) : values.get(index);
        }
    }

    public static final ArgFilter SEX = new ArgFilter("性别",
            Arrays.asList(UNLIMITED, "男", "女"),
            Arrays.asList("", "1", "2"));
    public static final ArgFilter LEARN = new ArgFilter("学历",
            Arrays.asList(UNLIMITED, "初中及以下", "高中/中专", "大专", "本科", "硕士及以上"),
            Arrays.asList("", "1", "2", "3", "4", "5"));
    public static final ArgFilter EXPR = new ArgFilter("工作经验",
            Arrays.asList(UNLIMITED, "1年以下", "1-3年", "3-5年", "5-10年", "10年以上"),
            Arrays.asList("", "1", "2", "3", "4", "5"));
    public static final ArgFilter MONEY = new ArgFilter("期望薪资",
            Arrays.asList(UNLIMITED, "3000以下", "3000-5000", "5000-8000", "8000-12000", "12000以上"),
            Arrays.asList("", "1", "2", "3", "4", "5"));

    private final List<ArgFilter> mFavorites = Arrays.asList(SEX, LEARN, EXPR, MONEY);
    private final List<String> mFavoriteValues = new ArrayList<>();

    public ResumeArgsFilter() {
        for (ArgFilter filter : mFavorites) {
            mFavoriteValues.add(filter.keys.get(0));
        }
    }

    /** Names of the favourites filter rows: sex, education, experience, salary. */
    public List<String> getFavoritelNames() {
        List<String> names = new ArrayList<>();
        for (ArgFilter filter : mFavorites) {
            names.add(filter.name);
        }
        return names;
    }

    /** The label chosen in each favourites filter row (a live, changeable list). */
    public List<String> getFavoriteValues() {
        return mFavoriteValues;
    }

    public ArgFilter getFavorite(int index) {
        return mFavorites.get(index);
    }

    public ArgFilter getSex() {
        return SEX;
    }

    public ArgFilter getLearn() {
        return LEARN;
    }

    public ArgFilter getExpr() {
        return EXPR;
    }

    public ArgFilter getMoney() {
        return MONEY;
    }
}
