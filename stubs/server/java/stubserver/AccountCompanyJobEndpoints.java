/* Part of the backend stand-in (see StubServer). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.*;

final class AccountCompanyJobEndpoints {
    /** Digits of an SMS code (the code input has 6 boxes). */
    static final int SMS_CODE_LENGTH = 6;
    /** Suggested gold tags per batch. */
    static final int GOLD_TAG_BATCH = 8;
    static final int GOLD_TAG_MAX = 3;
    static final int GOLD_TAG_MAX_LENGTH = 8;
    /** Radius of a nearby place search, metres. */
    static final double NEARBY_RADIUS = 3000;
    static final int POI_LIMIT = 20;

    /** Job fields that are whole numbers / booleans (everything else is text). */
    static final Set<String> INT_FIELDS = new HashSet<>(Arrays.asList("SalaryMin", "SalaryMax", "Educate", "WorkExpr",
            "PeopleCount", "AgeMin", "AgeMax", "Gender", "Sort", "PartJobSalary", "PartJobSalaryType", "PartJobSalaryUnit"));
    static final Set<String> BOOLEAN_FIELDS = new HashSet<>(Arrays.asList("Emergency", "HideAddressWhenPublishJob",
            "PublishToCircle", "AutoInvite"));
    /** Every field of the job form (PostJobDetailBean's JSON names). */
    static final List<String> JOB_FIELDS = Arrays.asList("JobName", "JobKind", "JobCategory", "JobCategoryCn", "JobCategoryTag",
            "ResumePipei", "SalaryMin", "SalaryMax", "Welfare", "JobDesc", "Educate", "WorkExpr", "WorkAddressCode", "AddressId",
            "HotArea", "EntPosterId", "EntPosterName", "ProvideHouse", "PeopleCount", "AgeMin", "AgeMax", "Gender", "Department",
            "Sort", "Emergency", "ContactPeople", "ContactPhone", "ContactEmail", "ContactFax", "ContactAddress", "BusWay",
            "HideAddressWhenPublishJob", "PartJobWorkTime", "PartJobDetailTime", "PartJobWorkDetailAddress", "PartJobSalary",
            "PartJobSalaryType", "PartJobSalaryUnit", "PublishToCircle", "AutoInvite");
    /** Names of the education / experience ids (as JobInfoDataProvider lists them), for the job list. */
    static final String[] EDUCATIONS = {"不限", "初中及以下", "高中", "中专/技校", "大专", "本科", "硕士", "博士"};
    static final String[] EXPERIENCES = {"不限", "应届毕业生", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上"};

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountCompanyJobEndpoints() {
    }

    static void register(StubServer s) {
        s.seed("seed-account-company-job.json");
        if (s.state.has("seedJobs") && (!s.state.has("jobs") || !s.state.get("jobs").isJsonArray())) {
            s.state.add("jobs", s.state.get("seedJobs").deepCopy());
        }
        registerLogin(s);
        registerDevices(s);
        registerCompany(s);
        registerJobs(s);
        registerPlaces(s);
    }

    // ==================================================================== B: sign-in

    private static void registerLogin(StubServer s) {
        // LOGIN and VIPINFO share this path: Action=login signs in, anything else answers the
        // signed-in account.
        s.on("/Ent/getlogin.ashx", call -> {
            if (!"login".equalsIgnoreCase(call.param("Action", ""))) {
                return accountInfo(s.requireAccount(call));
            }
            String name = call.param("UserName", "").trim();
            String password = call.param("PassWord", "");
            if (name.isEmpty()) return new StubServer.Reply(400, "用户名不能为空", null);
            if (password.isEmpty()) return new StubServer.Reply(400, "密码不能为空", null);
            JsonObject account = findAccount(s, name);
            if (account == null || !password.equals(str(account, "Password"))) {
                return new StubServer.Reply(401, "用户名或密码错误", null);
            }
            return signIn(s, call, account);
        });

        s.on("/Ent/MOBILELOGIN.ashx", call -> {
            String action = call.param("Action", "");
            String mobile = call.param("Mobile", "").trim();
            if ("sendcode".equalsIgnoreCase(action)) {
                return sendCode(s, "login", mobile);
            }
            if ("login".equalsIgnoreCase(action)) {
                if (!isMobile(mobile)) return new StubServer.Reply(400, "请输入正确的手机号码", null);
                if (!takeCode(s, "login", mobile, call.param("Code", ""))) {
                    return new StubServer.Reply(401, "验证码错误或已失效", null);
                }
                JsonObject account = findAccountByMobile(s, mobile);
                if (account == null) return new StubServer.Reply(404, "该手机号未注册", null);
                return signIn(s, call, account);
            }
            return new StubServer.Reply(400, "未知操作", null);
        });

        s.on("/Ent/ForgotPw.ashx", call -> {
            String action = call.param("Action", "");
            String mobile = call.param("Mobile", "").trim();
            if ("sendcode".equalsIgnoreCase(action)) {
                return sendCode(s, "forgot", mobile);
            }
            if ("reset".equalsIgnoreCase(action)) {
                if (!isMobile(mobile)) return new StubServer.Reply(400, "请输入正确的手机号码", null);
                String password = call.param("PassWord", "");
                if (!isPassword(password)) return new StubServer.Reply(400, "密码必须为字母、数字的组合，长度为6至15个字符", null);
                JsonObject account = findAccountByMobile(s, mobile);
                if (account == null) return new StubServer.Reply(404, "该手机号未注册", null);
                if (!takeCode(s, "forgot", mobile, call.param("Code", ""))) {
                    return new StubServer.Reply(401, "验证码错误或已失效", null);
                }
                account.addProperty("Password", password);
                return new StubServer.Reply(200, "密码重置成功，请使用新密码登录", null);
            }
            return new StubServer.Reply(400, "未知操作", null);
        });
    }

    /** Signs the client in, records the device among the authorised ones, answers the account. */
    private static StubServer.Reply signIn(StubServer s, StubServer.Call call, JsonObject account) throws Exception {
        s.signIn(call, account);
        String deviceName = call.param("DeviceName", "").trim();
        if (!deviceName.isEmpty()) {
            JsonArray devices = perAccount(s, "devices", account);
            JsonObject device = null;
            for (JsonElement e : devices) {
                if (deviceName.equals(str(e.getAsJsonObject(), "DeviceName"))) device = e.getAsJsonObject();
            }
            if (device == null) {
                device = new JsonObject();
                device.addProperty("id", nextSeq(s, "deviceSeq"));
                device.addProperty("remark", "");
                device.addProperty("DeviceName", deviceName);
                devices.add(device);
            }
            device.addProperty("LastLoginTime", now());
        }
        JsonObject info = accountInfo(account);
        // The recruiting state as JobStatus.ashx computes it; its one-off VipChange stays for that call.
        JsonObject state = (JsonObject) s.handler("/Ent/JobStatus.ashx").handle(new StubServer.Call(call.path, call.params, call.body, call.newSession));
        JsonElement vipChange = state.remove("VipChange");
        if (vipChange != null) s.state.getAsJsonObject("vipChanges").add(str(account, "AccountId"), vipChange);
        info.add("AccountState", state);
        return new StubServer.Reply(200, "登录成功", info);
    }

    /** Generates and keeps a code for the number (a registered mobile); the SMS is not sent. */
    private static StubServer.Reply sendCode(StubServer s, String purpose, String mobile) {
        if (!isMobile(mobile)) return new StubServer.Reply(400, "请输入正确的手机号码", null);
        if (findAccountByMobile(s, mobile) == null) return new StubServer.Reply(404, "该手机号未注册", null);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < SMS_CODE_LENGTH; i++) code.append(RANDOM.nextInt(10));
        obj(obj(s.state, "smsCodes"), purpose).addProperty(mobile, code.toString());
        return new StubServer.Reply(200, "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7), null);
    }

    /** True when the code is the one kept for the number; a matching code is used up. */
    private static boolean takeCode(StubServer s, String purpose, String mobile, String code) {
        JsonObject codes = obj(obj(s.state, "smsCodes"), purpose);
        if (code == null || code.isEmpty() || !codes.has(mobile) || !code.equals(codes.get(mobile).getAsString())) return false;
        codes.remove(mobile);
        return true;
    }

    /** The account as the app receives it: everything but the password. */
    private static JsonObject accountInfo(JsonObject account) {
        JsonObject info = account.deepCopy();
        info.remove("Password");
        return info;
    }

    // ==================================================================== B: authorised devices

    private static void registerDevices(StubServer s) {
        s.on("/Api/DeviceAuthOper.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonArray devices = perAccount(s, "devices", account);
            String action = call.param("Action", "list");
            if ("list".equalsIgnoreCase(action)) {
                JsonObject result = new JsonObject();
                result.add("Datas", devices.deepCopy());
                return result;
            }
            int id = call.intParam("Id", -1);
            int index = -1;
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getAsJsonObject().get("id").getAsInt() == id) index = i;
            }
            if (index < 0) return new StubServer.Reply(404, "该设备不存在", null);
            if ("modify".equalsIgnoreCase(action)) {
                // The app URL-encodes the remark before sending it as a form value.
                String remark = URLDecoder.decode(call.param("Remark", ""), StandardCharsets.UTF_8).trim();
                if (remark.length() > 20) return new StubServer.Reply(400, "备注不能超过20个字", null);
                devices.get(index).getAsJsonObject().addProperty("remark", remark);
                return new StubServer.Reply(200, "修改成功", true);
            }
            if ("delete".equalsIgnoreCase(action)) {
                devices.remove(index);
                return new StubServer.Reply(200, "删除成功", true);
            }
            return new StubServer.Reply(400, "未知操作", null);
        });
    }

    // ==================================================================== B: company profile

    private static final String[] BASE_FIELDS = {"Ent_Property", "Ent_Emp_Num", "Ent_Fund", "Ent_Found_Date1",
            "Ent_Contact_Homepage", "Ent_Contact_Zipcode"};
    private static final String[] CONTACT_FIELDS = {"Ent_Contact_People", "Ent_Contact_Title", "Ent_Contact_Phone",
            "Ent_Contact_Mobile", "WeChat", "Ent_Contact_Fax", "Ent_Contact_Email", "Ent_Contact_QQ", "Ent_Contact_Address",
            "BUSWAY", "Ent_Contact_People2", "Ent_Contact_Title2", "Ent_Contact_Phone2", "Ent_Contact_Mobile2"};

    private static void registerCompany(StubServer s) {
        s.on("/Ent/EntBasicInfo.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject info = company(s, account);
            String action = call.param("Action", "get");
            if ("get".equalsIgnoreCase(action)) {
                JsonObject result = info.deepCopy();
                result.addProperty("Ent_Name", str(account, "EntName"));
                return result;
            }
            if ("savebase".equalsIgnoreCase(action)) {
                String foundDate = call.param("Ent_Found_Date1", "");
                if (!foundDate.isEmpty() && foundDate.compareTo(today()) > 0) {
                    return new StubServer.Reply(400, "成立时间不能晚于今天", null);
                }
                String zip = call.param("Ent_Contact_Zipcode", "");
                if (!zip.isEmpty() && !zip.matches("\\d{6}")) return new StubServer.Reply(400, "邮政编码应为6位数字", null);
                for (String field : BASE_FIELDS) {
                    if (call.param(field) != null) info.addProperty(field, call.param(field));
                }
                // The short name is set once; a set one only changes through customer service.
                String shortName = call.param("SameCompany", "").trim();
                String current = str(info, "SameCompany");
                if (!shortName.isEmpty() && !shortName.equals(current)) {
                    if (!current.isEmpty()) return new StubServer.Reply(403, "如需更改企业简称，请联系客服人员", null);
                    info.addProperty("SameCompany", shortName);
                }
                return new StubServer.Reply(200, "保存成功", true);
            }
            if ("saveintro".equalsIgnoreCase(action)) {
                String intro = call.param("Ent_Intro", "").trim();
                if (intro.length() < 10) return new StubServer.Reply(400, "公司简介不能少于10个字", null);
                if (intro.length() > 1000) return new StubServer.Reply(400, "公司简介不能超过1000个字", null);
                info.addProperty("Ent_Intro", intro);
                return new StubServer.Reply(200, "保存成功", true);
            }
            if ("savecontact".equalsIgnoreCase(action)) {
                for (String field : CONTACT_FIELDS) {
                    if (call.param(field) != null) info.addProperty(field, call.param(field).trim());
                }
                info.addProperty("Ent_Contact_Hidden", Boolean.parseBoolean(call.param("Ent_Contact_Hidden", String.valueOf(bool(info, "Ent_Contact_Hidden")))));
                info.addProperty("status", Boolean.parseBoolean(call.param("status", String.valueOf(bool(info, "status")))));
                return new StubServer.Reply(200, "保存成功", true);
            }
            return new StubServer.Reply(400, "未知操作", null);
        });

        // Each call answers the next batch of the suggestion pool (wrapping round).
        s.on("/Ent/GetGoldKey.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonArray pool = s.state.getAsJsonArray("goldTagPool");
            JsonObject batches = obj(s.state, "goldTagBatch");
            String id = str(account, "AccountId");
            int batch = batches.has(id) ? batches.get(id).getAsInt() : 0;
            batches.addProperty(id, batch + 1);
            JsonArray tags = new JsonArray();
            int count = Math.min(GOLD_TAG_BATCH, pool.size());
            for (int i = 0; i < count; i++) {
                tags.add(pool.get((batch * GOLD_TAG_BATCH + i) % pool.size()));
            }
            JsonObject result = new JsonObject();
            result.add("TagList", tags);
            result.add("HaveSetTagList", perAccount(s, "goldTags", account).deepCopy());
            return result;
        });

        s.on("/Ent/OpEntTag.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            Set<String> tags = new LinkedHashSet<>();
            for (String tag : call.param("Tags", "").split(",")) {
                if (!tag.trim().isEmpty()) tags.add(tag.trim());
            }
            if (tags.size() > GOLD_TAG_MAX) return new StubServer.Reply(400, "最多添加3个企业亮点", false);
            for (String tag : tags) {
                if (tag.length() > GOLD_TAG_MAX_LENGTH) return new StubServer.Reply(400, "亮点长度不能大于8", false);
            }
            JsonArray stored = perAccount(s, "goldTags", account);
            while (stored.size() > 0) stored.remove(0);
            for (String tag : tags) stored.add(tag);
            return new StubServer.Reply(200, "保存成功", true);
        });

        // The public company page: the profile, industry and highlight tags; contact only when shown.
        s.on("/Jw/Detail/GetEntDetail.ashx", call -> {
            for (JsonElement e : s.state.getAsJsonArray("accounts")) {
                JsonObject account = e.getAsJsonObject();
                if (!str(account, "AccountId").equals(call.param("EntAccountId", ""))) continue;
                JsonObject result = company(s, account).deepCopy();
                if (bool(result, "Ent_Contact_Hidden")) for (String field : CONTACT_FIELDS) result.remove(field);
                result.addProperty("Ent_Name", str(account, "EntName"));
                result.add("Tags", perAccount(s, "goldTags", account).deepCopy());
                return result;
            }
            return new StubServer.Reply(404, "该企业不存在", null);
        });

        s.on("/ent/JobManage/selectDeptJson.ashx", call -> perAccount(s, "departments", s.requireAccount(call)).deepCopy());
    }

    /** The account's company profile (made empty on first use). */
    private static JsonObject company(StubServer s, JsonObject account) {
        JsonObject all = obj(s.state, "companyInfo");
        String id = str(account, "AccountId");
        if (!all.has(id)) all.add(id, new JsonObject());
        return all.getAsJsonObject(id);
    }

    // ==================================================================== C: jobs

    private static void registerJobs(StubServer s) {
        s.on("/Ent/JobManage/JobInfo.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String action = call.param("Action", "");
            if ("edit".equalsIgnoreCase(action)) {
                JsonObject job = findJob(s, account, call.param("JobSn", ""));
                if (job == null) return new StubServer.Reply(404, "职位不存在", null);
                return job.deepCopy();
            }
            if ("new".equalsIgnoreCase(action)) {
                return newJobDefaults(s, account, call.param("JobKind", ""));
            }
            return new StubServer.Reply(400, "未知操作", null);
        });

        final StubServer.Handler previous = s.handler("/ent/JobManage/JobOper.ashx");
        s.on("/ent/JobManage/JobOper.ashx", call -> {
            String action = call.param("Action", "");
            if ("add".equalsIgnoreCase(action) || "modify".equalsIgnoreCase(action)) {
                return saveJob(s, call, "add".equalsIgnoreCase(action));
            }
            if (previous != null) return previous.handle(call);
            return new StubServer.Reply(400, "未知操作", null);
        });

        s.on("/ent/JobManage/CheckJobName.ashx", call -> {
            s.requireAccount(call);
            String reason = jobNameProblem(s, call.param("JobName", ""));
            return reason == null ? new StubServer.Reply(200, "职位名称可以使用", true) : new StubServer.Reply(200, reason, false);
        });

        // The usual salary of a category: the average range of the posted jobs of that category,
        // else the seeded range of the category.
        s.on("/ent/JobManage/GetJobSalaryAvg.ashx", call -> {
            s.requireAccount(call);
            String category = call.param("JobCategory", "");
            long min = 0;
            long max = 0;
            int count = 0;
            for (JsonElement e : jobs(s)) {
                JsonObject job = e.getAsJsonObject();
                if (category.equals(str(job, "JobCategory")) && intOf(job, "SalaryMin") > 0 && intOf(job, "SalaryMax") > 0) {
                    min += intOf(job, "SalaryMin");
                    max += intOf(job, "SalaryMax");
                    count++;
                }
            }
            JsonObject result = new JsonObject();
            if (count > 0) {
                result.addProperty("SalaryMin", roundHundred(min / (double) count));
                result.addProperty("SalaryMax", roundHundred(max / (double) count));
            } else {
                JsonObject seeded = obj(s.state, "salaryAvg");
                if (!seeded.has(category)) {
                    result.addProperty("SalaryMin", 0);
                    result.addProperty("SalaryMax", 0);
                    result.addProperty("SalaryAvg", 0);
                    return new StubServer.Reply(200, "暂无该类别的薪资数据", result);
                }
                result = seeded.getAsJsonObject(category).deepCopy();
            }
            result.addProperty("SalaryAvg", (result.get("SalaryMin").getAsInt() + result.get("SalaryMax").getAsInt()) / 2);
            return result;
        });

        s.on("/ent/JobManage/GetJobTags.ashx", call -> {
            s.requireAccount(call);
            String category = call.param("JobCategory", "");
            JsonObject tags = obj(s.state, "jobTags");
            if (category.isEmpty()) return new JsonArray();
            return (tags.has(category) ? tags.get(category) : tags.has("default") ? tags.get("default") : new JsonArray()).deepCopy();
        });

        // Who may publish the job: the main account (Id "0", the company contact), then the sub-accounts.
        s.on("/ent/JobManage/PosterAccounts.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject info = company(s, account);
            JsonObject main = new JsonObject();
            main.addProperty("Id", "0");
            main.addProperty("EntContactPeople", str(info, "Ent_Contact_People"));
            main.addProperty("EntContactEmail", str(info, "Ent_Contact_Email"));
            main.addProperty("EntContactPhone", str(info, "Ent_Contact_Phone"));
            JsonArray list = new JsonArray();
            list.add(main);
            list.addAll(perAccount(s, "subAccounts", account).deepCopy());
            return list;
        });

        s.on("/ent/JobManage/HotArea.ashx", call -> {
            s.requireAccount(call);
            JsonObject areas = obj(s.state, "hotAreas");
            String city = call.param("City", "");
            return areas.has(city) ? areas.get(city).deepCopy() : new JsonArray();
        });

        s.on("/ent/JobManage/WorkAddress.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonArray addresses = perAccount(s, "addresses", account);
            if ("add".equalsIgnoreCase(call.param("Action", "list"))) {
                String name = call.param("Name", "").trim();
                String street = call.param("Address", "").trim();
                if (name.isEmpty() && street.isEmpty()) return new StubServer.Reply(400, "请选择地点", null);
                double lat = Double.parseDouble(call.param("Lat", "0"));
                double lng = Double.parseDouble(call.param("Lng", "0"));
                double[] bd = gcjToBd(lat, lng);
                String city = call.param("City", "");
                JsonObject address = new JsonObject();
                address.addProperty("Id", String.valueOf(nextSeq(s, "addressSeq")));
                address.addProperty("AddressCode", cityCode(s, city));
                address.addProperty("Address", call.param("Province", "") + city + call.param("District", ""));
                address.addProperty("AddressDetail", street);
                address.addProperty("SubDetail", name);
                address.addProperty("Lat", bd[0]);
                address.addProperty("Lng", bd[1]);
                addresses.add(address);
            }
            return addresses.deepCopy();
        });
    }

    /** Defaults of a new job: company contact, main account as poster (the user picks the work address). */
    private static JsonObject newJobDefaults(StubServer s, JsonObject account, String kind) {
        JsonObject info = company(s, account);
        JsonObject job = new JsonObject();
        job.addProperty("JobKind", kind.isEmpty() ? "全职" : kind);
        job.addProperty("EntPosterId", "0");
        job.addProperty("EntPosterName", "主账号");
        job.addProperty("ContactPeople", str(info, "Ent_Contact_People"));
        String phone = str(info, "Ent_Contact_Phone");
        job.addProperty("ContactPhone", phone.isEmpty() ? str(info, "Ent_Contact_Mobile") : phone);
        job.addProperty("ContactEmail", str(info, "Ent_Contact_Email"));
        job.addProperty("ContactFax", str(info, "Ent_Contact_Fax"));
        job.addProperty("ContactAddress", str(info, "Ent_Contact_Address"));
        job.addProperty("BusWay", str(info, "BUSWAY"));
        job.addProperty("HideAddressWhenPublishJob", bool(info, "Ent_Contact_Hidden"));
        job.addProperty("PeopleCount", 0);
        job.addProperty("Sort", 0);
        return job;
    }

    /** Creates or modifies a job from the form; refuses an incomplete form or an exhausted quota. */
    private static Object saveJob(StubServer s, StubServer.Call call, boolean isNew) {
        JsonObject account = s.requireAccount(call);
        if (isSubAccount(account) && !bool(account, "SubEntAllowPublishJob")) {
            return new StubServer.Reply(403, "当前子账号无发布职位权限", null);
        }
        JsonObject job;
        if (isNew) {
            int active = 0;
            for (JsonElement e : jobs(s)) {
                JsonObject other = e.getAsJsonObject();
                if (ownedBy(other, account) && isRecruiting(other)) active++;
            }
            int quota = account.has("JobQuota") ? account.get("JobQuota").getAsInt() : Integer.MAX_VALUE;
            if (active >= quota) {
                return new StubServer.Reply(402, "职位发布数量已达上限（" + quota + "个）", null, "-1");
            }
            job = new JsonObject();
        } else {
            job = findJob(s, account, call.param("JobSn", ""));
            if (job == null) return new StubServer.Reply(404, "职位不存在", null);
        }
        JsonObject form = new JsonObject();
        for (String field : JOB_FIELDS) {
            String value = call.param(field);
            if (value == null) continue;
            if (INT_FIELDS.contains(field)) {
                try {
                    form.addProperty(field, value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim()));
                } catch (NumberFormatException e) {
                    return new StubServer.Reply(400, "参数错误：" + field, null);
                }
            } else if (BOOLEAN_FIELDS.contains(field)) {
                form.addProperty(field, Boolean.parseBoolean(value.trim()));
            } else {
                form.addProperty(field, value.trim());
            }
        }
        JsonObject merged = job.deepCopy();
        for (Map.Entry<String, JsonElement> e : form.entrySet()) merged.add(e.getKey(), e.getValue());
        String problem = jobNameProblem(s, str(merged, "JobName"));
        if (problem != null) return new StubServer.Reply(400, problem, null);
        if (!isNew && !str(job, "JobName").equals(str(merged, "JobName"))) {
            return new StubServer.Reply(400, "职位名称不可修改", null);
        }
        if (str(merged, "JobCategory").isEmpty()) return new StubServer.Reply(400, "请选择职位类别", null);
        boolean partTime = "兼职".equals(str(merged, "JobKind"));
        if (partTime) {
            if (intOf(merged, "PartJobSalary") <= 0) return new StubServer.Reply(400, "请填写薪资", null);
        } else {
            if (intOf(merged, "SalaryMin") <= 0 || intOf(merged, "SalaryMax") <= 0) return new StubServer.Reply(400, "请填写薪资范围", null);
            if (intOf(merged, "SalaryMin") > intOf(merged, "SalaryMax")) return new StubServer.Reply(400, "最低薪资不能高于最高薪资", null);
        }
        if (str(merged, "ContactPeople").isEmpty() || str(merged, "ContactPhone").isEmpty()
                || str(merged, "ContactEmail").isEmpty() || str(merged, "ContactAddress").isEmpty()) {
            return new StubServer.Reply(400, "请完善联系方式", null);
        }
        for (Map.Entry<String, JsonElement> e : form.entrySet()) job.add(e.getKey(), e.getValue());
        // Fields the job list shows.
        job.addProperty("Salary", partTime ? intOf(job, "PartJobSalary") + "" : intOf(job, "SalaryMin") + "-" + intOf(job, "SalaryMax"));
        job.addProperty("Expr", nameOf(EXPERIENCES, intOf(job, "WorkExpr")));
        job.addProperty("Learn", nameOf(EDUCATIONS, intOf(job, "Educate")));
        job.addProperty("WorkPlace", workPlace(s, account, job));
        job.addProperty("RefreshDate", now());
        if (isNew) {
            String sn = String.valueOf(nextSeq(s, "jobSeq"));
            job.addProperty("JobSN", sn);
            job.addProperty("AccountId", str(account, "AccountId"));
            job.addProperty("EntAccountId", str(account, "AccountId"));
            job.addProperty("IsOldPt", false);
            job.addProperty("State", "1");
            job.addProperty("PostDate", now());
            jobs(s).add(job);
            return new StubServer.Reply(200, "职位发布成功", sn);
        }
        return new StubServer.Reply(200, "职位修改成功", str(job, "JobSN"));
    }

    /** Why the name can't be a job name, or null when it can. */
    private static String jobNameProblem(StubServer s, String name) {
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty()) return "请输入职位名称";
        if (trimmed.length() < 2 || trimmed.length() > 15) return "职位名称长度为2-15个字";
        for (JsonElement word : s.state.getAsJsonArray("jobNameBlockedWords")) {
            if (trimmed.contains(word.getAsString())) return "职位名称含有不允许使用的词：" + word.getAsString();
        }
        return null;
    }

    private static String workPlace(StubServer s, JsonObject account, JsonObject job) {
        for (JsonElement e : perAccount(s, "addresses", account)) {
            JsonObject address = e.getAsJsonObject();
            if (str(address, "Id").equals(str(job, "AddressId"))) return str(address, "Address") + str(address, "AddressDetail");
        }
        String city = cityName(s, str(job, "WorkAddressCode"));
        return city.isEmpty() ? str(job, "ContactAddress") : city;
    }

    private static JsonArray jobs(StubServer s) {
        if (!s.state.has("jobs") || !s.state.get("jobs").isJsonArray()) s.state.add("jobs", new JsonArray());
        return s.state.getAsJsonArray("jobs");
    }

    private static JsonObject findJob(StubServer s, JsonObject account, String sn) {
        if (sn == null || sn.isEmpty()) return null;
        for (JsonElement e : jobs(s)) {
            JsonObject job = e.getAsJsonObject();
            String jobSn = str(job, "JobSN").isEmpty() ? str(job, "JobSn") : str(job, "JobSN");
            if (sn.equals(jobSn) && ownedBy(job, account) && !bool(job, "Deleted")) return job;
        }
        return null;
    }

    private static boolean ownedBy(JsonObject job, JsonObject account) {
        String owner = str(job, "EntAccountId").isEmpty() ? str(job, "AccountId") : str(job, "EntAccountId");
        return owner.isEmpty() || owner.equals(str(account, "AccountId")) || owner.equals(str(account, "EntId"));
    }


    // ==================================================================== C: map places

    private static void registerPlaces(StubServer s) {
        // City geocoder: a city by (part of) its name; "" is the account's city.
        s.on("/tianditu/geocoder.ashx", call -> {
            String keyWord = call.param("keyWord", "").trim();
            if (keyWord.isEmpty()) {
                JsonObject account = s.account(call);
                keyWord = account == null ? "" : str(account, "CityName");
            }
            JsonArray cities = s.state.getAsJsonArray("mapCities");
            for (JsonElement e : cities) {
                JsonObject city = e.getAsJsonObject();
                String name = str(city, "name");
                if (!keyWord.isEmpty() && (name.contains(keyWord) || keyWord.contains(name))) return city.deepCopy();
            }
            if (keyWord.isEmpty() && cities.size() > 0) return cities.get(0).deepCopy();
            return new StubServer.Reply(404, "未找到城市：" + keyWord, null);
        });

        s.on("/tianditu/poisearch.ashx", call -> {
            String action = call.param("Action", "nearby");
            String keyWord = call.param("keyWord", "").trim().toLowerCase(Locale.ROOT);
            double lat = Double.parseDouble(call.param("lat", "0"));
            double lng = Double.parseDouble(call.param("lng", "0"));
            boolean nearby = !"keyword".equalsIgnoreCase(action);
            if (!nearby && keyWord.isEmpty()) return new JsonArray();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("mapPois")) {
                JsonObject poi = e.getAsJsonObject();
                double distance = distance(lat, lng, poi.get("Lat").getAsDouble(), poi.get("Lng").getAsDouble());
                boolean matches = keyWord.isEmpty() || (str(poi, "Name") + str(poi, "Address")).toLowerCase(Locale.ROOT).contains(keyWord);
                if (!matches || (nearby && distance > NEARBY_RADIUS)) continue;
                JsonObject copy = poi.deepCopy();
                copy.addProperty("distance", Math.round(distance));
                found.add(copy);
            }
            found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            JsonArray result = new JsonArray();
            for (JsonObject poi : found.subList(0, Math.min(POI_LIMIT, found.size()))) {
                poi.remove("distance");
                result.add(poi);
            }
            return result;
        });
    }


    /** GCJ-02 (map) → BD-09 (stored addresses); {lat, lng}. */
    static double[] gcjToBd(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static String cityCode(StubServer s, String cityName) {
        for (Map.Entry<String, JsonElement> e : obj(s.state, "cityCodes").entrySet()) {
            String name = e.getValue().getAsString();
            if (!cityName.isEmpty() && (cityName.contains(name) || name.contains(cityName))) return e.getKey();
        }
        return "";
    }

    private static String cityName(StubServer s, String code) {
        JsonObject codes = obj(s.state, "cityCodes");
        return code != null && codes.has(code) ? codes.get(code).getAsString() : "";
    }

    // ==================================================================== helpers

    private static JsonObject findAccount(StubServer s, String name) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (name.equalsIgnoreCase(str(account, "UserName")) || name.equals(str(account, "Mobile"))) return account;
        }
        return null;
    }

    private static JsonObject findAccountByMobile(StubServer s, String mobile) {
        for (JsonElement e : s.state.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (mobile.equals(str(account, "Mobile"))) return account;
        }
        return null;
    }

    private static boolean isSubAccount(JsonObject account) {
        return bool(account, "IsSubAccount");
    }

    /** The array under state[key][accountId] (made empty on first use). */
    private static JsonArray perAccount(StubServer s, String key, JsonObject account) {
        JsonObject all = obj(s.state, key);
        String id = str(account, "AccountId");
        if (!all.has(id) || !all.get(id).isJsonArray()) all.add(id, new JsonArray());
        return all.getAsJsonArray(id);
    }


    private static int nextSeq(StubServer s, String key) {
        int next = (s.state.has(key) ? s.state.get(key).getAsInt() : 0) + 1;
        s.state.addProperty(key, next);
        return next;
    }


    static int intOf(JsonObject o, String key) {
        try {
            String value = str(o, key);
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    private static String nameOf(String[] names, int id) {
        return id >= 0 && id < names.length ? names[id] : "";
    }

    private static int roundHundred(double value) {
        return (int) (Math.round(value / 100.0) * 100);
    }

    static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    static boolean isPassword(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,15}");
    }


}
