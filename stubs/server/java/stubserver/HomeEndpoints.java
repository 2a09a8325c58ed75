/* Part of the backend stand-in (see StubServer). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.*;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(StubServer s) {
        s.seed("seed-home.json");

        // All sites, one group per first letter of the pinyin (A-Z), each sorted by pinyin.
        s.on("/Api/NewGetSite.ashx", call -> {
            Map<String, List<JsonObject>> groups = new TreeMap<>();
            for (JsonElement e : s.state.getAsJsonArray("sites")) {
                JsonObject site = e.getAsJsonObject();
                String pinyin = str(site, "Pinyin");
                String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                groups.computeIfAbsent(letter, k -> new ArrayList<>()).add(site);
            }
            JsonArray result = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> group : groups.entrySet()) {
                group.getValue().sort(Comparator.comparing(o -> str(o, "Pinyin")));
                JsonArray sites = new JsonArray();
                for (JsonObject site : group.getValue()) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"SiteName", "SiteCode", "CityCode", "CityName", "Pinyin"}) {
                        row.addProperty(key, str(site, key));
                    }
                    sites.add(row);
                }
                JsonObject g = new JsonObject();
                g.addProperty("Letter", group.getKey());
                g.add("Sites", sites);
                result.add(g);
            }
            return result;
        });

        // The site serving a located city ("昆明市"), else the capital site of its province
        // ("云南省"); sitecode null and success false when none serves it.
        s.on("/Api/GetCityIdByKeyword.ashx", call -> {
            String city = trimSuffix(call.param("city", "").trim(), "市", "地区", "盟");
            String province = trimSuffix(call.param("province", "").trim(), "省", "市", "壮族自治区", "回族自治区",
                    "维吾尔自治区", "自治区", "特别行政区");
            JsonObject found = null;
            if (!city.isEmpty()) {
                for (JsonElement e : s.state.getAsJsonArray("sites")) {
                    JsonObject site = e.getAsJsonObject();
                    String name = str(site, "CityName");
                    if (!name.isEmpty() && (city.equals(name) || city.startsWith(name))) {
                        found = site;
                        break;
                    }
                }
            }
            if (found == null && !province.isEmpty()) {
                JsonObject capitals = s.state.getAsJsonObject("provinceCapitals");
                if (capitals.has(province)) found = site(s, capitals.get(province).getAsString());
            }
            JsonObject info = new JsonObject();
            info.addProperty("cityname", call.param("city", ""));
            if (found == null) {
                info.add("sitecode", JsonNull.INSTANCE);
                info.addProperty("sitename", "");
                info.addProperty("class2", "");
                info.addProperty("success", false);
            } else {
                info.addProperty("sitecode", str(found, "SiteCode"));
                info.addProperty("sitename", str(found, "SiteName"));
                info.addProperty("class2", str(found, "CityCode"));
                info.addProperty("success", true);
            }
            return info;
        });

        // The signed-in account with its counters: résumés received, interview notices, who saw
        // the company, whom it saw, jobs in recruitment.
        s.on("/Ent/EntInfo.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String accountId = str(account, "AccountId");
            JsonObject info = account.deepCopy();
            info.remove("Password");
            info.addProperty("SdjlCount", countWhere(s.state.getAsJsonArray("receivedResumes"), "AccountId", accountId));
            info.addProperty("MstzCount", interviewCount(s, accountId));
            int visit = 0;
            int look = 0;
            for (JsonElement e : s.state.getAsJsonArray("visits")) {
                JsonObject v = e.getAsJsonObject();
                if (!accountId.equals(str(v, "AccountId"))) continue;
                if ("visit".equals(str(v, "Type"))) visit++;
                else if ("look".equals(str(v, "Type"))) look++;
            }
            info.addProperty("SkgwCount", visit);
            info.addProperty("WkgsCount", look);
            info.addProperty("JobActiveCount", recruitingJobs(s, account).size());
            return info;
        });

        // The recruiting state: PUBLISHED once the company has a job that is not deleted, the
        // jobs in recruitment, the licence review, and a membership change not yet delivered
        // (delivered once).
        s.on("/Ent/JobStatus.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String accountId = str(account, "AccountId");
            boolean published = false;
            for (JsonObject job : ownJobs(s, account)) {
                if (!bool(job, "Deleted")) published = true;
            }
            JsonObject state = new JsonObject();
            state.addProperty("State", published ? "PUBLISHED" : "WITHOUT");
            state.addProperty("JobCount", recruitingJobs(s, account).size());
            state.addProperty("HasUploadLicense", bool(account, "HasUploadLicense"));
            state.addProperty("LicenseStatus", str(account, "LicenseStatus"));
            JsonObject changes = s.state.getAsJsonObject("vipChanges");
            if (changes.has(accountId)) {
                state.add("VipChange", changes.remove(accountId));
            }
            return state;
        });

        // The business licence picture (base64 "img") of the signed-in company: kept (aLicenses),
        // and the licence goes under review; answers the licence state.
        s.on("/ent/UploadZz.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String img = call.param("img", "");
            if (img.isEmpty()) return new StubServer.Reply(300, "请选择营业执照图片", null);
            if (!s.state.has("aLicenses")) s.state.add("aLicenses", new JsonObject());
            s.state.getAsJsonObject("aLicenses").addProperty(str(account, "AccountId"), img);
            account.addProperty("HasUploadLicense", true);
            account.addProperty("LicenseStatus", "审核中");
            JsonObject state = new JsonObject();
            state.addProperty("HasUploadLicense", true);
            state.addProperty("LicenseStatus", "审核中");
            return state;
        });

        // How many community notices of the signed-in company are unread.
        s.on("/Q/GetNewNoticeCount.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            int unread = 0;
            for (JsonElement e : s.state.getAsJsonArray("circleNotices")) {
                JsonObject n = e.getAsJsonObject();
                if (str(account, "AccountId").equals(str(n, "AccountId")) && !bool(n, "IsRead")) unread++;
            }
            return unread;
        });

        // The theme in force today (the latest starting one), null when none.
        s.on("/api/GetThemePacket.ashx", call -> {
            String today = new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT).format(new Date());
            JsonObject current = null;
            for (JsonElement e : s.state.getAsJsonArray("themes")) {
                JsonObject theme = e.getAsJsonObject();
                if (str(theme, "StartTime").compareTo(today) <= 0 && str(theme, "EndTime").compareTo(today) >= 0
                        && (current == null || str(theme, "StartTime").compareTo(str(current, "StartTime")) > 0)) {
                    current = theme;
                }
            }
            return current == null ? JsonNull.INSTANCE : current.deepCopy();
        });

        // The recruiting videos of a site, most played first.
        s.on("/Api/GetSiteVideoDataInfo.ashx", call -> {
            String siteCode = call.param("siteCode", "");
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("siteVideos")) {
                JsonObject v = e.getAsJsonObject();
                if (siteCode.equalsIgnoreCase(str(v, "SiteCode"))) videos.add(v.deepCopy());
            }
            videos.sort((a, b) -> intOf(b, "PlayCount", 0) - intOf(a, "PlayCount", 0));
            JsonArray result = new JsonArray();
            videos.forEach(result::add);
            return result;
        });

        // Records that the signed-in company asked for recommendations; answers whether it has
        // jobs in recruitment to recommend job seekers for.
        s.on("/RecommendJw/CheckHaveRecommendJwFromBigData", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject triggers = s.state.getAsJsonObject("recommendTriggers");
            String id = str(account, "AccountId");
            triggers.addProperty(id, (triggers.has(id) ? triggers.get(id).getAsInt() : 0) + 1);
            return !recruitingJobs(s, account).isEmpty();
        });

        // Talent search: résumés in a city (workCity1), of job categories (jobCategorys, codes
        // joined with ","; a parent code covers its children; "0" or empty = any), matching a
        // keyword (name of the job sought), refreshed within datescale days; newest first, paged.
        s.on("/Ent/searchjw.ashx", call -> {
            String city = call.param("workCity1", "").trim();
            String categories = call.param("jobCategorys", "").trim();
            String keyword = call.param("keyWord", "").trim();
            int days = call.intParam("datescale", 0);
            JsonObject extras = s.state.getAsJsonObject("resumeExtras");
            List<JsonObject> rows = new ArrayList<>();
            if (!s.state.has("resumes")) return page(rows, 1);
            for (JsonElement e : s.state.getAsJsonArray("resumes")) {
                JsonObject resume = e.getAsJsonObject();
                JsonObject extra = extras.has(str(resume, "ResSN")) ? extras.getAsJsonObject(str(resume, "ResSN")) : new JsonObject();
                if (!city.isEmpty() && !city.equals("0") && !city.equals(str(extra, "WorkCity"))) continue;
                if (!categoryMatches(categories, str(extra, "JobCategorys"))) continue;
                if (!keyword.isEmpty() && !str(resume, "JobName").contains(keyword) && !str(resume, "JwName").contains(keyword)) continue;
                if (days > 0 && !within(str(extra, "RefreshDate"), days)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("ResSN", str(resume, "ResSN"));
                row.addProperty("JwSN", str(resume, "JwSN"));
                row.addProperty("JwName", str(resume, "JwName"));
                row.addProperty("JwSex", intOf(resume, "JwSex", 0));
                row.addProperty("JwPic", str(resume, "JwPic"));
                row.addProperty("JobName", str(resume, "JobName"));
                row.addProperty("Learn", str(resume, "LearnText"));
                row.addProperty("Expr", str(resume, "ExprText"));
                row.addProperty("Money", str(resume, "MoneyText"));
                row.addProperty("RefreshDate", str(extra, "RefreshDate"));
                rows.add(row);
            }
            rows.sort((a, b) -> str(b, "RefreshDate").compareTo(str(a, "RefreshDate")));
            return page(rows, call.intParam("page", 1));
        });
    }

    private static JsonObject site(StubServer s, String siteCode) {
        for (JsonElement e : s.state.getAsJsonArray("sites")) {
            if (siteCode.equals(str(e.getAsJsonObject(), "SiteCode"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String trimSuffix(String name, String... suffixes) {
        for (String suffix : suffixes) {
            if (name.length() > suffix.length() && name.endsWith(suffix)) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }

    /** Whether a résumé of these category codes matches the wanted codes (a parent covers its children). */
    private static boolean categoryMatches(String wanted, String have) {
        if (wanted.isEmpty() || wanted.equals("0")) return true;
        for (String w : wanted.split(",")) {
            String prefix = w.trim().replaceAll("0+$", "");
            if (prefix.isEmpty()) return true;
            for (String h : have.split(",")) {
                if (!h.trim().isEmpty() && h.trim().startsWith(prefix)) return true;
            }
        }
        return false;
    }

    private static boolean within(String date, int days) {
        try {
            Date refreshed = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT).parse(date);
            return System.currentTimeMillis() - refreshed.getTime() <= days * 24L * 3600 * 1000;
        } catch (ParseException e) {
            return false;
        }
    }

    private static List<JsonObject> ownJobs(StubServer s, JsonObject account) {
        List<JsonObject> jobs = new ArrayList<>();
        if (!s.state.has("jobs") || !s.state.get("jobs").isJsonArray()) return jobs;
        String accountId = str(account, "AccountId");
        String entAccountId = str(account, "EntAccountId");
        for (JsonElement e : s.state.getAsJsonArray("jobs")) {
            JsonObject job = e.getAsJsonObject();
            String owner = str(job, "AccountId").isEmpty() ? str(job, "EntAccountId") : str(job, "AccountId");
            if (owner.equals(accountId) || owner.equals(entAccountId)) jobs.add(job);
        }
        return jobs;
    }

    private static List<JsonObject> recruitingJobs(StubServer s, JsonObject account) {
        List<JsonObject> jobs = new ArrayList<>();
        for (JsonObject job : ownJobs(s, account)) {
            if (isRecruiting(job)) jobs.add(job);
        }
        return jobs;
    }

    /** The interview notices the company sent (the per-account state, or its defaults). */
    private static int interviewCount(StubServer s, String accountId) {
        JsonObject mine = null;
        if (s.state.has("accountStates") && s.state.getAsJsonObject("accountStates").has(accountId)) {
            mine = s.state.getAsJsonObject("accountStates").getAsJsonObject(accountId);
        } else if (s.state.has("accountStateDefaults")) {
            mine = s.state.getAsJsonObject("accountStateDefaults");
        }
        return mine != null && mine.has("Interviews") && mine.get("Interviews").isJsonArray()
                ? mine.getAsJsonArray("Interviews").size() : 0;
    }

    private static int countWhere(JsonArray array, String key, String value) {
        int count = 0;
        if (array == null) return 0;
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), key))) count++;
        }
        return count;
    }




}
