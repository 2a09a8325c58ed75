/* Part of the backend stand-in (see StubServer). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.StubServer.*;

final class BiddingResumeEndpoints {
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    private BiddingResumeEndpoints() {
    }

    static void register(StubServer s) {
        s.seed("seed-bidding-resume.json");
        registerBidding(s);
        registerAds(s);
        registerRefresh(s);
        registerResumes(s);
        registerInterviews(s);
        registerJobs(s);
    }

    // ==================================================================== D: bidding

    private static void registerBidding(StubServer s) {
        s.on("/bid/getpromocity.ashx", call -> {
            s.requireAccount(call);
            return s.state.getAsJsonArray("promoCities").deepCopy();
        });

        s.on("/bid/getsummaryinfo.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            JsonObject summary = new JsonObject();
            summary.addProperty("Balance", round2(mine.get("Balance").getAsDouble()));
            int open = 0;
            for (JsonElement e : mine.getAsJsonArray("Bids")) {
                if (bool(e.getAsJsonObject(), "IsOpen")) open++;
            }
            summary.addProperty("OpenCount", open);
            return summary;
        });

        s.on("/bid/GetBiddingList.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            int type = call.intParam("Type", 0);
            JsonArray result = new JsonArray();
            for (JsonElement e : mine.getAsJsonArray("Bids")) {
                JsonObject bid = e.getAsJsonObject();
                if (type == 0 || intOf(bid, "Type", 0) == type) result.add(bidView(bid));
            }
            return result;
        });

        s.on("/bid/GetBiddingSetJob.ashx", call -> jobList(s, call, "JobSn", true));

        s.on("/bid/getbiddetail.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            JsonObject bid = findBid(mine, call.param("CompeteId"));
            if (bid == null) return new StubServer.Reply(404, "推广不存在", null);
            JsonObject detail = bidView(bid);
            detail.addProperty("SpentToday", spentToday(bid));
            return detail;
        });

        // Action "List": the preset top-up amounts. Otherwise a top-up order (amount + way); it is
        // paid only through the payment SDK, so the balance changes when a payment is confirmed.
        s.on("/bid/recharge.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            if ("List".equalsIgnoreCase(call.param("Action"))) {
                JsonArray list = new JsonArray();
                for (JsonElement e : s.state.getAsJsonArray("rechargeList")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("Price", e.getAsString());
                    list.add(item);
                }
                return list;
            }
            double amount = parseDouble(firstParam(call, "Money", "Amount", "Price", "Pay", "SumPay"));
            if (Double.isNaN(amount) || amount <= 0) return new StubServer.Reply(400, "请输入正确的充值金额", null);
            boolean preset = "FList".equalsIgnoreCase(firstParam(call, "Action", "action"));
            if (!preset && ((long) amount) % 500 != 0) return new StubServer.Reply(400, "充值金额为500的整数倍", null);
            String way = firstParam(call, "Way", "PayWay", "way", "PayType");
            JsonObject order = newOrder(s, account, "bid_recharge", amount, "2".equals(way) ? 3 : 2);
            return rechargeBean(order);
        });

        s.on("/bid/startbidding.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject mine = mine(s, account);
            int type = call.intParam("Type", 1);
            if (type == 3) return startTop(s, call, account, mine);
            if (type != 1 && type != 2) return new StubServer.Reply(400, "推广类型错误", null);
            String jobSn = call.param("JobSN", "");
            if (jobSn.isEmpty()) return new StubServer.Reply(400, "请选择推广职位", null);
            JsonObject job = findJob(s, account, jobSn);
            if (job == null || !isRecruiting(job)) return new StubServer.Reply(400, "该职位不在招聘中", null);
            String cityList = call.param("CityList", "").trim();
            if (cityList.isEmpty()) return new StubServer.Reply(400, "请选择推广城市", null);
            Set<String> allowed = new HashSet<>();
            for (JsonElement e : s.state.getAsJsonArray("promoCities")) {
                allowed.add(str(e.getAsJsonObject(), "Code"));
            }
            for (String code : cityList.split(",")) {
                if (!allowed.contains(code.trim())) return new StubServer.Reply(400, "所选城市暂不支持推广", null);
            }
            double price = parseDouble(call.param("PayPerClick"));
            double budget = parseDouble(call.param("Budget"));
            if (Double.isNaN(price) || price <= 0) return new StubServer.Reply(400, "请输入正确的点击出价", null);
            if (Double.isNaN(budget) || budget <= 0) return new StubServer.Reply(400, "请输入正确的每日预算", null);
            if (budget < price) return new StubServer.Reply(400, "每日预算不能低于点击出价", null);
            double balance = mine.get("Balance").getAsDouble();
            if (balance < budget) return new StubServer.Reply(402, "竞价余额不足，请先充值", null);
            String competeId = call.param("CompeteId", "");
            JsonObject bid;
            if (competeId.isEmpty()) {
                for (JsonElement e : mine.getAsJsonArray("Bids")) {
                    JsonObject other = e.getAsJsonObject();
                    if (intOf(other, "Type", 0) == type && jobSn.equals(str(other, "JobSN"))) {
                        return new StubServer.Reply(409, "该职位已在推广中，请修改原推广", null);
                    }
                }
                bid = new JsonObject();
                bid.addProperty("CompeteId", String.valueOf(nextSeq(mine, "BidSeq")));
                bid.addProperty("Type", type);
                bid.addProperty("SpentToday", 0.0);
                bid.addProperty("SpentDate", today());
                mine.getAsJsonArray("Bids").add(bid);
            } else {
                bid = findBid(mine, competeId);
                if (bid == null || intOf(bid, "Type", 0) != type) return new StubServer.Reply(404, "推广不存在", null);
            }
            bid.addProperty("JobSN", jobSn);
            bid.addProperty("JobCategory", jobCategory(job));
            bid.addProperty("JobName", jobName(job));
            bid.addProperty("CityList", cityList);
            bid.addProperty("PayPerClick", round2(price));
            bid.addProperty("Budget", round2(budget));
            bid.addProperty("IsOpen", true);
            return bidView(bid);
        });

        s.on("/bid/gettopstickplan.ashx", call -> {
            s.requireAccount(call);
            return topPrices(s, call.param("JobCategory", ""));
        });

        // Rank of a daily bid among the running pay-per-click bids (all accounts) of one city and
        // job category: 1 + the bids with a higher daily budget.
        s.on("/Ent/SearchCompete.ashx", call -> {
            s.requireAccount(call);
            String city = call.param("City", "");
            String category = call.param("JobCategory", "");
            double pay = parseDouble(call.param("Pay"));
            if (city.isEmpty()) return new StubServer.Reply(400, "请选择城市", null);
            if (category.isEmpty()) return new StubServer.Reply(400, "请选择推广类别", null);
            if (Double.isNaN(pay) || pay <= 0) return new StubServer.Reply(400, "请输入正确的出价", null);
            int higher = 0;
            for (java.util.Map.Entry<String, JsonElement> entry : s.state.getAsJsonObject("accountStates").entrySet()) {
                for (JsonElement e : entry.getValue().getAsJsonObject().getAsJsonArray("Bids")) {
                    JsonObject bid = e.getAsJsonObject();
                    int type = intOf(bid, "Type", 0);
                    if ((type != 1 && type != 2) || !bool(bid, "IsOpen")) continue;
                    if (!category.equals(str(bid, "JobCategory"))) continue;
                    if (!Arrays.asList(str(bid, "CityList").split(",")).contains(city)) continue;
                    if (bid.get("Budget").getAsDouble() > pay) higher++;
                }
            }
            JsonObject ranking = new JsonObject();
            ranking.addProperty("SearchRanking", String.valueOf(higher + 1));
            return ranking;
        });
    }

    /** Buys or extends the top placement of a job; paid from the balance. */
    private static Object startTop(StubServer s, StubServer.Call call, JsonObject account, JsonObject mine) {
        String jobSn = call.param("JobSN", "");
        if (jobSn.isEmpty()) return new StubServer.Reply(400, "请选择置顶职位", null);
        JsonObject job = findJob(s, account, jobSn);
        if (job == null || !isRecruiting(job)) return new StubServer.Reply(400, "该职位不在招聘中", null);
        int days = call.intParam("Days", 0);
        JsonObject prices = topPrices(s, jobCategory(job));
        String key;
        switch (days) {
            case 1: key = "OneDay"; break;
            case 3: key = "ThreeDays"; break;
            case 7: key = "SevenDays"; break;
            case 15: key = "FifteenDays"; break;
            case 30: key = "ThirtyDays"; break;
            default: return new StubServer.Reply(400, "请选择置顶时长", null);
        }
        double price = prices.get(key).getAsDouble();
        double balance = mine.get("Balance").getAsDouble();
        if (balance < price) return new StubServer.Reply(402, "竞价余额不足，请先充值", null);
        JsonObject bid = null;
        String competeId = call.param("CompeteId", "");
        if (!competeId.isEmpty()) {
            bid = findBid(mine, competeId);
            if (bid == null || intOf(bid, "Type", 0) != 3) return new StubServer.Reply(404, "置顶推广不存在", null);
        } else {
            for (JsonElement e : mine.getAsJsonArray("Bids")) {
                JsonObject other = e.getAsJsonObject();
                if (intOf(other, "Type", 0) == 3 && jobSn.equals(str(other, "JobSN"))) bid = other;
            }
        }
        Date from = new Date();
        if (bid == null) {
            bid = new JsonObject();
            bid.addProperty("CompeteId", String.valueOf(nextSeq(mine, "BidSeq")));
            bid.addProperty("Type", 3);
            mine.getAsJsonArray("Bids").add(bid);
        } else {
            Date end = parseDate(str(bid, "EndDate"));
            if (end != null && end.after(from)) from = end;
        }
        mine.addProperty("Balance", round2(balance - price));
        bid.addProperty("JobSN", jobSn);
        bid.addProperty("JobCategory", jobCategory(job));
        bid.addProperty("JobName", jobName(job));
        bid.addProperty("Days", intOf(bid, "Days", 0) + days);
        bid.addProperty("EndDate", formatDate(new Date(from.getTime() + days * DAY_MILLIS)));
        bid.addProperty("IsOpen", true);
        return bidView(bid);
    }

    private static JsonObject topPrices(StubServer s, String category) {
        JsonObject base = s.state.getAsJsonObject("topBasePrice");
        double day = base.has(category) ? base.get(category).getAsDouble() : base.get("default").getAsDouble();
        JsonObject prices = new JsonObject();
        prices.addProperty("OneDay", round2(day));
        prices.addProperty("ThreeDays", round2(day * 3 * 0.98));
        prices.addProperty("SevenDays", round2(day * 7 * 0.96));
        prices.addProperty("FifteenDays", round2(day * 15 * 0.92));
        prices.addProperty("ThirtyDays", round2(day * 30 * 0.90));
        return prices;
    }

    private static JsonObject findBid(JsonObject mine, String competeId) {
        if (competeId == null || competeId.isEmpty()) return null;
        for (JsonElement e : mine.getAsJsonArray("Bids")) {
            if (competeId.equals(str(e.getAsJsonObject(), "CompeteId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject bidView(JsonObject bid) {
        JsonObject view = bid.deepCopy();
        view.remove("SpentDate");
        view.addProperty("SpentToday", spentToday(bid));
        return view;
    }

    private static double spentToday(JsonObject bid) {
        return today().equals(str(bid, "SpentDate")) && bid.has("SpentToday") ? bid.get("SpentToday").getAsDouble() : 0.0;
    }

    // ==================================================================== D: recruiting ads

    private static void registerAds(StubServer s) {
        s.on("/AdApi/api/Location/GetList", call -> {
            s.requireAccount(call);
            return s.state.getAsJsonArray("demoAds").deepCopy();
        });

        // The billing models offered for the objective asked (ShowTypes, when given, limits a model).
        s.on("/AdAPI/api/AdSetting/GetPayCountAndPrice", call -> {
            s.requireAccount(call);
            JsonArray result = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("adPrices")) {
                JsonArray only = e.getAsJsonObject().getAsJsonArray("ShowTypes");
                if (only == null || only.contains(new JsonPrimitive(call.param("ShowType", "")))) result.add(e.deepCopy());
            }
            return result;
        });

        s.on("/AdApi/api/AdSetting/GetSelAppLogo", call -> {
            s.requireAccount(call);
            JsonObject pics = s.state.getAsJsonObject("adPics");
            String port = call.param("PortType", "3");
            return pics.has(port) ? pics.get(port).deepCopy() : new JsonArray();
        });

        s.on("/ADApi/api/AdSetting/GetAdJobSn", call -> jobList(s, call, "JobSN", true));

        s.on("/AdAPI/api/AdSetting/GetList", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            int showType = call.intParam("ShowType", 0);
            int port = call.intParam("PortType", 0);
            int status = call.intParam("Status", -1);
            List<JsonObject> rows = new ArrayList<>();
            JsonArray ads = mine.getAsJsonArray("Ads");
            for (int i = ads.size() - 1; i >= 0; i--) {
                JsonObject ad = ads.get(i).getAsJsonObject();
                updateAdStatus(ad);
                if (showType != 0 && intOf(ad, "ShowType", 0) != showType) continue;
                if (port != 0 && intOf(ad, "PortType", 0) != port) continue;
                if (status != -1 && intOf(ad, "Status", -99) != status) continue;
                rows.add(ad);
            }
            return page(rows, call.intParam("Page", 1));
        });

        s.on("/AdApi/api/AdSetting/FirstBuyAllPort", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject mine = mine(s, account);
            StubServer.Reply invalid = checkNewAd(s, call, account);
            if (invalid != null) return invalid;
            if (call.intParam("PayType", 0) != 1) return new StubServer.Reply(400, "请选择支付方式", null);
            double cost = adCost(s, call.intParam("ConsumeType", 0), call.intParam("PayCount", 0));
            double balance = mine.get("Balance").getAsDouble();
            if (balance < cost) return new StubServer.Reply(402, "竞价余额不足", null);
            mine.addProperty("Balance", round2(balance - cost));
            String orderNum = "AD" + System.currentTimeMillis();
            createAds(s, call, mine, orderNum);
            return orderNum;
        });

        s.on("/AdApi/api/AdSetting/FirstBuyAllPortForApp", call -> {
            JsonObject account = s.requireAccount(call);
            StubServer.Reply invalid = checkNewAd(s, call, account);
            if (invalid != null) return invalid;
            int payType = call.intParam("PayType", 0);
            if (payType != 2 && payType != 3) return new StubServer.Reply(400, "请选择支付方式", null);
            double cost = adCost(s, call.intParam("ConsumeType", 0), call.intParam("PayCount", 0));
            JsonObject order = newOrder(s, account, "ad_new", cost, payType);
            order.add("Params", paramsOf(call));
            return rechargeBean(order);
        });

        s.on("/ADApi/api/AdSetting/Open", call -> {
            JsonObject ad = myAd(s, call);
            if (ad == null) return new StubServer.Reply(404, "推广不存在", null);
            updateAdStatus(ad);
            String status = str(ad, "Status");
            if ("1".equals(status)) return new StubServer.Reply(400, "推广已在进行中", false);
            if (!"0".equals(status)) return new StubServer.Reply(400, "当前状态不能开启推广", false);
            setAdStatus(ad, "1");
            updateAdStatus(ad);
            return true;
        });

        s.on("/ADApi/api/AdSetting/Close", call -> {
            JsonObject ad = myAd(s, call);
            if (ad == null) return new StubServer.Reply(404, "推广不存在", null);
            updateAdStatus(ad);
            if (!"1".equals(str(ad, "Status"))) return new StubServer.Reply(400, "当前状态不能暂停推广", false);
            setAdStatus(ad, "0");
            return true;
        });

        // Stops the ad and gives back what was paid for and not used.
        s.on("/ADApi/api/AdSetting/Refund", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject mine = mine(s, account);
            JsonObject ad = findAd(mine, call.intParam("ID", -1));
            if (ad == null) return new StubServer.Reply(404, "推广不存在", null);
            if ("7".equals(str(ad, "Status"))) return new StubServer.Reply(400, "该推广已退款", false);
            int left = Math.max(0, intOf(ad, "PayCount", 0) - intOf(ad, "UsedCount", 0));
            double refund = round2(left * ad.get("SinglePrice").getAsDouble());
            mine.addProperty("Balance", round2(mine.get("Balance").getAsDouble() + refund));
            setAdStatus(ad, "7");
            ad.addProperty("RefundAmount", refund);
            return true;
        });

        s.on("/ADApi/api/AdSetting/UpdateStartEndTime", call -> {
            JsonObject ad = myAd(s, call);
            if (ad == null) return new StubServer.Reply(404, "推广不存在", null);
            if ("7".equals(str(ad, "Status"))) return new StubServer.Reply(400, "该推广已退款", null);
            String start = call.param("StartTime", "");
            String end = call.param("EndTime", "");
            StubServer.Reply invalid = checkDates(start, end, intOf(ad, "ConsumeType", 0));
            if (invalid != null) return invalid;
            ad.addProperty("ShowStartTime", start);
            ad.addProperty("ShowEndTime", end);
            if ("4".equals(str(ad, "Status"))) setAdStatus(ad, "1");
            updateAdStatus(ad);
            return true;
        });

        s.on("/AdApi/api/AdSetting/Renew", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject mine = mine(s, account);
            JsonObject ad = findAd(mine, call.intParam("Id", -1));
            if (ad == null) return new StubServer.Reply(404, "推广不存在", null);
            if ("7".equals(str(ad, "Status"))) return new StubServer.Reply(400, "该推广已退款，不能续期", null);
            int count = call.intParam("Count", 0);
            if (!isOfferedCount(s, intOf(ad, "ConsumeType", 0), count)) return new StubServer.Reply(400, "请选择推广次数", null);
            if (call.intParam("PayType", 0) != 1) return new StubServer.Reply(400, "请选择支付方式", null);
            double cost = adCost(s, intOf(ad, "ConsumeType", 0), count);
            double balance = mine.get("Balance").getAsDouble();
            if (balance < cost) return new StubServer.Reply(402, "竞价余额不足", null);
            mine.addProperty("Balance", round2(balance - cost));
            ad.addProperty("PayCount", intOf(ad, "PayCount", 0) + count);
            if ("3".equals(str(ad, "Status"))) setAdStatus(ad, "1");
            updateAdStatus(ad);
            return true;
        });

        s.on("/AdApi/api/AdSetting/RenewForApp", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject mine = mine(s, account);
            JsonObject ad = findAd(mine, call.intParam("Id", -1));
            if (ad == null) return new StubServer.Reply(404, "推广不存在", null);
            if ("7".equals(str(ad, "Status"))) return new StubServer.Reply(400, "该推广已退款，不能续期", null);
            int count = call.intParam("Count", 0);
            if (!isOfferedCount(s, intOf(ad, "ConsumeType", 0), count)) return new StubServer.Reply(400, "请选择推广次数", null);
            int payType = call.intParam("PayType", 0);
            if (payType != 2 && payType != 3) return new StubServer.Reply(400, "请选择支付方式", null);
            JsonObject order = newOrder(s, account, "ad_renew", adCost(s, intOf(ad, "ConsumeType", 0), count), payType);
            order.add("Params", paramsOf(call));
            return rechargeBean(order);
        });
    }

    /** Checks a new ad's request; null when it is complete. */
    private static StubServer.Reply checkNewAd(StubServer s, StubServer.Call call, JsonObject account) {
        int showType = call.intParam("ShowType", 0);
        if (showType != 1 && showType != 2) return new StubServer.Reply(400, "请选择推广目标", null);
        if (showType == 1) {
            String jobSn = call.param("JobSn", "");
            if (jobSn.isEmpty()) return new StubServer.Reply(400, "请选择要推广的职位", null);
            JsonObject job = findJob(s, account, jobSn);
            if (job == null || !isRecruiting(job)) return new StubServer.Reply(400, "该职位不在招聘中", null);
        } else if (call.param("JobCategoryName", "").isEmpty()) {
            return new StubServer.Reply(400, "请选择要推广的品牌", null);
        }
        if (call.param("AppPicUrl", "").isEmpty()) return new StubServer.Reply(400, "请选择广告图片", null);
        int consumeType = call.intParam("ConsumeType", 0);
        if (!isOfferedCount(s, consumeType, call.intParam("PayCount", 0))) return new StubServer.Reply(400, "请选择推广方式", null);
        return checkDates(call.param("StartTime", ""), call.param("EndTime", ""), consumeType);
    }

    /** The date rules of ads: "yyyy/MM/dd", start before end, end not past, 7/7/30 days by billing. */
    private static StubServer.Reply checkDates(String start, String end, int consumeType) {
        Date from = parseDate(start);
        Date to = parseDate(end);
        if (from == null || to == null) return new StubServer.Reply(400, "请选择推广时间", null);
        if (from.after(to)) return new StubServer.Reply(400, "开始时间不能晚于结束时间", null);
        if (to.before(parseDate(today()))) return new StubServer.Reply(400, "结束时间不能小于今天", null);
        long span = to.getTime() - from.getTime();
        if ((consumeType == 1 || consumeType == 2) && span < 7 * DAY_MILLIS) {
            return new StubServer.Reply(400, "推广时间间隔必须大于等于7天", null);
        }
        if (consumeType == 3 && span < 30 * DAY_MILLIS) {
            return new StubServer.Reply(400, "简历付费时间间隔必须大于等于30天", null);
        }
        return null;
    }

    private static boolean isOfferedCount(StubServer s, int consumeType, int count) {
        JsonObject price = adPrice(s, consumeType);
        if (price == null || count <= 0) return false;
        for (JsonElement e : price.getAsJsonArray("Counts")) {
            if (e.getAsInt() == count) return true;
        }
        return false;
    }

    private static JsonObject adPrice(StubServer s, int consumeType) {
        for (JsonElement e : s.state.getAsJsonArray("adPrices")) {
            if (intOf(e.getAsJsonObject(), "Type", 0) == consumeType) return e.getAsJsonObject();
        }
        return null;
    }

    private static double adCost(StubServer s, int consumeType, int count) {
        JsonObject price = adPrice(s, consumeType);
        return price == null ? 0 : round2(price.get("SinglePrice").getAsDouble() * count);
    }

    /** One ad per position the pictures were given for: the app always, the web site with a web picture. */
    private static void createAds(StubServer s, StubServer.Call call, JsonObject mine, String orderNum) {
        int consumeType = call.intParam("ConsumeType", 0);
        double single = adPrice(s, consumeType).get("SinglePrice").getAsDouble();
        List<Integer> ports = new ArrayList<>();
        ports.add(3);
        if (!call.param("PicUrl", "").isEmpty()) ports.add(1);
        for (int port : ports) {
            JsonObject ad = new JsonObject();
            ad.addProperty("ID", nextSeq(mine, "AdSeq"));
            ad.addProperty("OrderNum", orderNum);
            ad.addProperty("Title", call.param("Title", ""));
            ad.addProperty("ShowType", call.param("ShowType", "1"));
            ad.addProperty("PortType", port);
            ad.addProperty("ShowStartTime", call.param("StartTime", ""));
            ad.addProperty("ShowEndTime", call.param("EndTime", ""));
            ad.addProperty("ConsumeType", consumeType);
            ad.addProperty("PayType", call.intParam("PayType", 1));
            ad.addProperty("PayCount", call.intParam("PayCount", 0));
            ad.addProperty("UsedCount", 0);
            ad.addProperty("SinglePrice", single);
            ad.addProperty("AppPicUrl", port == 3 ? call.param("AppPicUrl", "") : call.param("PicUrl", ""));
            ad.addProperty("PicUrl", call.param("PicUrl", ""));
            ad.addProperty("JobSn", call.param("JobSn", ""));
            ad.addProperty("JobCategory", call.param("JobCategory", ""));
            ad.addProperty("JobCategoryName", call.param("JobCategoryName", ""));
            ad.addProperty("Slogan", call.param("Slogan", ""));
            ad.addProperty("Sex", call.intParam("Sex", 0));
            ad.addProperty("CityCode", call.param("CityCode", ""));
            ad.addProperty("SiteCode", call.param("SiteCode", ""));
            setAdStatus(ad, "1");
            mine.getAsJsonArray("Ads").add(ad);
        }
    }

    private static JsonObject myAd(StubServer s, StubServer.Call call) {
        JsonObject mine = mine(s, s.requireAccount(call));
        return findAd(mine, call.intParam("ID", -1));
    }

    private static JsonObject findAd(JsonObject mine, int id) {
        for (JsonElement e : mine.getAsJsonArray("Ads")) {
            if (intOf(e.getAsJsonObject(), "ID", -2) == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Running ads past their end date become overdue; used-up ones sold out. */
    private static void updateAdStatus(JsonObject ad) {
        if (!"1".equals(str(ad, "Status"))) return;
        Date end = parseDate(str(ad, "ShowEndTime"));
        if (end != null && end.before(parseDate(today()))) {
            setAdStatus(ad, "4");
        } else if (intOf(ad, "UsedCount", 0) >= intOf(ad, "PayCount", 0)) {
            setAdStatus(ad, "3");
        }
    }

    private static void setAdStatus(JsonObject ad, String status) {
        ad.addProperty("Status", status);
        String text;
        switch (status) {
            case "0": text = "暂停"; break;
            case "1": text = "正常"; break;
            case "3": text = "已售罄"; break;
            case "4": text = "已过期"; break;
            case "5": text = "审核中"; break;
            case "7": text = "终止并退款"; break;
            default: text = status;
        }
        ad.addProperty("StatusText", text);
    }

    // ==================================================================== D/E: payment orders

    /** A payment order of an app payment (payType 2 Alipay, 3 WeChat); paid only through the SDK. */
    private static JsonObject newOrder(StubServer s, JsonObject account, String kind, double amount, int payType) {
        JsonObject mine = mine(s, account);
        JsonObject order = new JsonObject();
        order.addProperty("OrderNum", kind.toUpperCase(Locale.ROOT) + System.currentTimeMillis() + mine.getAsJsonArray("Orders").size());
        order.addProperty("Kind", kind);
        order.addProperty("Amount", round2(amount));
        order.addProperty("PayType", payType);
        order.addProperty("Paid", false);
        mine.getAsJsonArray("Orders").add(order);
        return order;
    }

    /**
     * The partner, seller, app id, private key and sign fields are fixed strings here, and the
     * WeChat timestamp and nonce come from the local clock. A real backend supplies its merchant
     * credentials and a signature computed over the order, and the Alipay and WeChat Pay services
     * accept a payment only when these match.
     */
    private static JsonObject rechargeBean(JsonObject order) {
        JsonObject bean = new JsonObject();
        int payType = intOf(order, "PayType", 2);
        String orderNum = str(order, "OrderNum");
        String amount = String.format(Locale.ROOT, "%.2f", order.get("Amount").getAsDouble());
        bean.addProperty("payType", payType);
        if (payType == 2) {
            bean.addProperty("PARTNER", "stub-partner");
            bean.addProperty("SELLER", "stub-seller");
            bean.addProperty("OrderNum", orderNum);
            bean.addProperty("ProName", "招聘服务");
            bean.addProperty("Pay", amount);
            bean.addProperty("RETURNCALL_URL", "http://127.0.0.1/pay/notify");
            bean.addProperty("RSA_PRIVATE", "stub-key");
        } else {
            bean.addProperty("appid", "stub-appid");
            bean.addProperty("partnerid", "stub-partner");
            bean.addProperty("prepayid", "prepay-" + orderNum);
            bean.addProperty("packagevalue", "Sign=WXPay");
            bean.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            bean.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            bean.addProperty("sign", "stub-sign");
        }
        return bean;
    }

    private static JsonObject paramsOf(StubServer.Call call) {
        JsonObject params = new JsonObject();
        for (java.util.Map.Entry<String, String> e : call.params.entrySet()) params.addProperty(e.getKey(), e.getValue());
        return params;
    }

    // ==================================================================== D/E: job refresh

    private static void registerRefresh(StubServer s) {
        s.on("/Ent/AutoRefreshByCount.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject mine = mine(s, account);
            String action = call.param("Action", "GetDetail");
            if ("GetDetail".equalsIgnoreCase(action)) return refreshDetail(s, account, mine);
            if (!"Save".equalsIgnoreCase(action)) return new StubServer.Reply(400, "未知操作", null);
            JsonObject settings = mine.getAsJsonObject("AutoRefresh");
            int times = call.intParam("ResetNum", 0);
            int interval = call.intParam("IntervalTime", 0);
            String startTime = call.param("StartTime", "");
            boolean startReset = "true".equalsIgnoreCase(call.param("IsStartReset"));
            boolean allJobs = !"false".equalsIgnoreCase(call.param("IsRefreshAllJob"));
            boolean daily = !"false".equalsIgnoreCase(call.param("IsDailyRefresh"));
            String jobSnList = call.param("JobSnList", "").trim();
            String startDate = call.param("StartDate", "");
            String endDate = call.param("EndDate", "");
            int start = minutes(startTime);
            if (start < 0) return new StubServer.Reply(400, "请选择刷新开始时间", null);
            if (interval <= 0) return new StubServer.Reply(400, "请选择刷新间隔", null);
            if (times <= 0) return new StubServer.Reply(400, "请选择每天刷新次数", null);
            int max = (24 * 60 - 1 - start) / interval + 1;
            if (times > max) return new StubServer.Reply(400, "因刷新时间限定，每天刷新次数上限为" + max + "次", null);
            List<JsonObject> jobs = recruitingJobs(s, account);
            int jobCount;
            if (allJobs) {
                jobCount = jobs.size();
            } else {
                if (jobSnList.isEmpty()) return new StubServer.Reply(400, "请选择要刷新的职位", null);
                Set<String> mineSns = new HashSet<>();
                for (JsonObject job : jobs) mineSns.add(jobSn(job));
                String[] sns = jobSnList.split(",");
                for (String sn : sns) {
                    if (!mineSns.contains(sn.trim())) return new StubServer.Reply(400, "所选职位不在招聘中", null);
                }
                jobCount = sns.length;
            }
            int diffDay = 0;
            if (!daily) {
                Date from = parseDate(startDate);
                Date to = parseDate(endDate);
                if (from == null || to == null) return new StubServer.Reply(400, "请选择刷新日期", null);
                if (from.after(to)) return new StubServer.Reply(400, "开始日期不能晚于结束日期", null);
                if (to.before(parseDate(today()))) return new StubServer.Reply(400, "结束日期不能早于今天", null);
                diffDay = (int) Math.round((to.getTime() - from.getTime()) / (double) DAY_MILLIS) + 1;
            }
            int type = intOf(settings, "Type", 1);
            int perRefresh = type <= 0 ? 1 : jobCount * type;
            int cost = perRefresh * times * (daily ? 1 : diffDay);
            int remain = intOf(settings, "RemainCount", 0);
            if (cost > remain) return new StubServer.Reply(402, "刷新点不足，请先购买刷新点", null);
            settings.addProperty("RefCount", times);
            settings.addProperty("TimeInterval", interval);
            settings.addProperty("StartTime", startTime);
            settings.addProperty("IsStartReset", startReset);
            settings.addProperty("RefreshAllJob", allJobs);
            settings.addProperty("JobSnList", allJobs ? "" : jobSnList);
            settings.addProperty("IsDailyRefresh", daily);
            settings.addProperty("StartDate", daily ? "" : startDate);
            settings.addProperty("EndDate", daily ? "" : endDate);
            if (startReset) {
                // Refresh once right away, paid now.
                settings.addProperty("RemainCount", remain - perRefresh);
                String now = now();
                Set<String> chosen = new HashSet<>(Arrays.asList(jobSnList.split(",")));
                for (JsonObject job : jobs) {
                    if (allJobs || chosen.contains(jobSn(job))) job.addProperty("RefreshDate", now);
                }
            }
            return new StubServer.Reply(200, "保存成功", refreshDetail(s, account, mine));
        });

        // Seconds until the account may refresh all its jobs again (0 = now).
        s.on("/Ent/GetRefreshCountdown.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            return countdown(s, mine);
        });

        // Refreshes all jobs in recruitment; answers {Code 0, Data countdown} or {Code 1, Message}.
        s.on("/Ent/Refresh.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject mine = mine(s, account);
            List<JsonObject> jobs = recruitingJobs(s, account);
            if (jobs.isEmpty()) {
                return new StubServer.Reply(1, "找不到有效招聘职位，请检查招聘职位是否已经全部过期或处于屏蔽状态。", null);
            }
            int wait = countdown(s, mine);
            if (wait > 0) return new StubServer.Reply(0, "请稍后再刷新", String.valueOf(wait));
            for (JsonObject job : jobs) {
                String salary = firstOf(job, "Salary", "Money", "SalaryStr", "JobSalary");
                if (salary != null && salary.contains("面议")) {
                    return new StubServer.Reply(1, "您有职位的薪资为工资面议，请修改薪资后再刷新", null);
                }
            }
            JsonObject settings = mine.getAsJsonObject("AutoRefresh");
            int type = intOf(settings, "Type", 1);
            int cost = type <= 0 ? 1 : jobs.size() * type;
            int remain = intOf(settings, "RemainCount", 0);
            if (cost > remain) return new StubServer.Reply(1, "刷新点不足，请先购买刷新点", null);
            settings.addProperty("RemainCount", remain - cost);
            String now = now();
            for (JsonObject job : jobs) job.addProperty("RefreshDate", now);
            mine.addProperty("LastRefreshTime", System.currentTimeMillis());
            return new StubServer.Reply(0, "刷新成功", String.valueOf(countdown(s, mine)));
        });
    }

    private static JsonObject refreshDetail(StubServer s, JsonObject account, JsonObject mine) {
        JsonObject settings = mine.getAsJsonObject("AutoRefresh");
        JsonObject detail = settings.deepCopy();
        List<JsonObject> jobs = recruitingJobs(s, account);
        detail.addProperty("JobCount", jobs.size());
        StringBuilder names = new StringBuilder();
        Set<String> chosen = new HashSet<>(Arrays.asList(str(settings, "JobSnList").split(",")));
        for (JsonObject job : jobs) {
            if (chosen.contains(jobSn(job))) {
                if (names.length() > 0) names.append("、");
                names.append(jobName(job));
            }
        }
        detail.addProperty("JobNameList", names.toString());
        int type = intOf(settings, "Type", 1);
        detail.addProperty("TypeTipStr", type <= 0 ? "每次刷新消耗1个刷新点"
                : "每个职位每次刷新消耗" + type + "个刷新点");
        return detail;
    }

    private static int countdown(StubServer s, JsonObject mine) {
        long last = mine.has("LastRefreshTime") ? mine.get("LastRefreshTime").getAsLong() : 0;
        long wait = s.state.get("refreshCountdownSeconds").getAsLong() * 1000 - (System.currentTimeMillis() - last);
        return wait <= 0 ? 0 : (int) ((wait + 999) / 1000);
    }

    // ==================================================================== E: résumé lists

    private static void registerResumes(StubServer s) {
        s.on("/ent/selectJobJson.ashx", call -> jobList(s, call, "JobSN", false));

        s.on("/Ent/totalinvjson.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            JsonArray invites = mine.getAsJsonArray("Invites");
            if ("Del".equalsIgnoreCase(call.param("Action"))) {
                Set<String> ids = csv(call.param("IDs", ""));
                if (ids.isEmpty()) return new StubServer.Reply(400, "请选择要删除的记录", false);
                int removed = removeWhere(invites, "mID", ids);
                if (removed == 0) return new StubServer.Reply(404, "记录不存在", false);
                return true;
            }
            String state = call.param("State", "1");
            String jobSn = call.param("JobSn", "");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = invites.size() - 1; i >= 0; i--) {
                JsonObject invite = invites.get(i).getAsJsonObject();
                if (!state.equals(str(invite, "State"))) continue;
                if (!jobSn.isEmpty() && !jobSn.equals(str(invite, "JobSN"))) continue;
                JsonObject resume = resume(s, str(invite, "ResSN"));
                if (resume == null || !matches(resume, call)) continue;
                JsonObject row = resumeRow(resume);
                row.addProperty("mID", str(invite, "mID"));
                row.addProperty("JobName", str(invite, "JobName"));
                row.addProperty("JobSN", str(invite, "JobSN"));
                row.addProperty("InviteDate", str(invite, "InviteDate"));
                row.addProperty("State", state);
                rows.add(row);
            }
            return page(rows, call.intParam("Page", 1));
        });

        s.on("/Ent/favorjson.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            JsonArray result = new JsonArray();
            for (JsonElement e : mine.getAsJsonArray("FavorFolders")) {
                JsonObject folder = e.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonElement f : mine.getAsJsonArray("Favorites")) {
                    if (str(folder, "id").equals(str(f.getAsJsonObject(), "FavorId"))) count++;
                }
                folder.addProperty("Count", count);
                result.add(folder);
            }
            return result;
        });

        s.on("/Ent/favorlistjson.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            JsonArray favorites = mine.getAsJsonArray("Favorites");
            if ("Del".equalsIgnoreCase(call.param("Action"))) {
                Set<String> sns = csv(call.param("SNs", ""));
                if (sns.isEmpty()) return new StubServer.Reply(400, "请选择要删除的简历", false);
                if (removeWhere(favorites, "mSN", sns) == 0) return new StubServer.Reply(404, "收藏不存在", false);
                return true;
            }
            String favorId = call.param("FavorId", "");
            String keyword = call.param("KeyWord", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject favorite = favorites.get(i).getAsJsonObject();
                if (!favorId.equals(str(favorite, "FavorId"))) continue;
                JsonObject resume = resume(s, str(favorite, "ResSN"));
                if (resume == null || !matches(resume, call)) continue;
                if (!keyword.isEmpty() && !str(resume, "JwName").contains(keyword) && !str(resume, "JobName").contains(keyword)) continue;
                JsonObject row = resumeRow(resume);
                row.addProperty("mSN", str(favorite, "mSN"));
                row.addProperty("AddDate", str(favorite, "AddDate"));
                rows.add(row);
            }
            return page(rows, call.intParam("Page", 1));
        });

        s.on("/ent/movefavors.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            String favorId = call.param("FavorId", "");
            boolean folderExists = false;
            for (JsonElement e : mine.getAsJsonArray("FavorFolders")) {
                if (favorId.equals(str(e.getAsJsonObject(), "id"))) folderExists = true;
            }
            if (!folderExists) return new StubServer.Reply(404, "收藏夹不存在", false);
            Set<String> sns = csv(call.param("SNs", ""));
            if (sns.isEmpty()) return new StubServer.Reply(400, "请选择要移动的简历", false);
            int moved = 0;
            for (JsonElement e : mine.getAsJsonArray("Favorites")) {
                JsonObject favorite = e.getAsJsonObject();
                if (sns.contains(str(favorite, "mSN"))) {
                    favorite.addProperty("FavorId", favorId);
                    moved++;
                }
            }
            if (moved == 0) return new StubServer.Reply(404, "收藏不存在", false);
            return true;
        });

        // One résumé by ResSn, else by the job seeker's JwSn.
        s.on("/ent/showresume.ashx", call -> {
            s.requireAccount(call);
            JsonObject resume = resume(s, call.param("ResSn", ""));
            for (JsonElement e : s.state.getAsJsonArray("resumes")) {
                if (resume == null && str(e.getAsJsonObject(), "JwSN").equals(call.param("JwSn"))) resume = e.getAsJsonObject();
            }
            if (resume == null) return new StubServer.Reply(404, "简历不存在", null);
            JsonObject detail = resumeRow(resume);
            detail.addProperty("Sex", intOf(resume, "JwSex", 0) == 2 ? "女" : "男");
            detail.addProperty("Age", intOf(resume, "Age", 0));
            detail.addProperty("City", str(resume, "City"));
            return detail;
        });

        // Job seekers within 50 km of the given point, nearest first; JobCategory "0" = all.
        s.on("/Ent/NearJw.ashx", call -> {
            s.requireAccount(call);
            double lat = parseDouble(call.param("Latitude"));
            double lng = parseDouble(call.param("Longitude"));
            if (Double.isNaN(lat) || Double.isNaN(lng)) return new StubServer.Reply(400, "位置信息不正确", null);
            Set<String> categories = csv(call.param("JobCategory", "0"));
            boolean all = categories.isEmpty() || categories.contains("0");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.state.getAsJsonArray("resumes")) {
                JsonObject resume = e.getAsJsonObject();
                if (!all && !categories.contains(str(resume, "JobCategory"))) continue;
                int distance = (int) Math.round(distance(lat, lng, resume.get("Latitude").getAsDouble(), resume.get("Longitude").getAsDouble()));
                if (distance > 50000) continue;
                JsonObject row = resumeRow(resume);
                row.addProperty("Distance", distance);
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt(o -> o.get("Distance").getAsInt()));
            return page(rows, call.intParam("Page", 1));
        });

        s.on("/Q/SendMsg.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String content = call.param("Content", "").trim();
            String image = call.param("Image", "");
            if (content.isEmpty() && image.isEmpty()) return new StubServer.Reply(400, "请输入内容", null);
            JsonObject msg = new JsonObject();
            JsonArray msgs = s.state.getAsJsonArray("circleMsgs");
            msg.addProperty("Id", msgs.size() + 1);
            msg.addProperty("AccountId", str(account, "AccountId"));
            msg.addProperty("Content", content);
            msg.addProperty("ImageName", call.param("ImageName", ""));
            msg.addProperty("ImageSize", image.length() * 3 / 4);
            msg.addProperty("PostDate", now());
            msgs.add(msg);
            return msg.get("Id").getAsInt();
        });
    }

    /** Whether a résumé passes the filter params Sex/Learn/Expr/Money/HasPhoto (empty = any). */
    private static boolean matches(JsonObject resume, StubServer.Call call) {
        String sex = call.param("Sex", "");
        if (!sex.isEmpty() && !sex.equals(String.valueOf(intOf(resume, "JwSex", 0)))) return false;
        for (String key : new String[]{"Learn", "Expr", "Money"}) {
            String wanted = call.param(key, "");
            if (!wanted.isEmpty() && !wanted.equals(str(resume, key))) return false;
        }
        String photo = call.param("HasPhoto", "");
        return photo.isEmpty() || !("1".equals(photo) || "true".equalsIgnoreCase(photo)) || bool(resume, "HasPhoto");
    }

    private static JsonObject resume(StubServer s, String resSn) {
        for (JsonElement e : s.state.getAsJsonArray("resumes")) {
            if (str(e.getAsJsonObject(), "ResSN").equals(resSn)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A résumé in the row shape of the résumé lists. */
    private static JsonObject resumeRow(JsonObject resume) {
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
        return row;
    }

    // ==================================================================== E: interview comments

    private static void registerInterviews(StubServer s) {
        s.on("/Ent/InterviewComment/GetData.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            int commentId = call.intParam("InterviewCommentId", 0);
            JsonObject interview;
            JsonObject comment = null;
            if (commentId != 0) {
                comment = findComment(mine, commentId);
                if (comment == null) return new StubServer.Reply(404, "评价不存在", null);
                interview = findInterview(mine, intOf(comment, "InterviewId", 0));
            } else {
                interview = findInterview(mine, call.intParam("InterviewId", 0));
            }
            if (interview == null) return new StubServer.Reply(404, "面试不存在", null);
            JsonObject resume = resume(s, str(interview, "ResSN"));
            JsonObject data = new JsonObject();
            data.addProperty("InterviewId", intOf(interview, "Id", 0));
            data.addProperty("InterviewCommentId", comment == null ? 0 : commentId);
            data.addProperty("JwPic", resume == null ? "" : str(resume, "JwPic"));
            data.addProperty("JwSex", resume == null ? 0 : intOf(resume, "JwSex", 0));
            data.addProperty("JwName", resume == null ? "" : str(resume, "JwName"));
            data.addProperty("JobName", str(interview, "JobName"));
            data.addProperty("IV_Date", comment == null ? str(interview, "IV_Date") : str(comment, "PostDate"));
            data.add("Tags", s.state.getAsJsonArray("interviewTags").deepCopy());
            data.add("SelectTags", comment == null ? new JsonArray() : comment.getAsJsonArray("SelectTags").deepCopy());
            data.addProperty("IsInterview", comment != null && bool(comment, "IsInterview"));
            data.addProperty("Extra", comment == null ? "" : str(comment, "Extra"));
            data.addProperty("OpenCompetePrice", bool(mine, "OpenCompetePrice"));
            return data;
        });

        // A comment is final once the job seeker came; "did not come" may be re-rated as "came".
        // With compete pricing open, a "came" comment of at least 20 characters earns 10.0.
        s.on("/Ent/InterviewComment/PubMsg.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            JsonObject interview = findInterview(mine, call.intParam("InterviewId", 0));
            if (interview == null) return new StubServer.Reply(404, "面试不存在", null);
            boolean came = "true".equalsIgnoreCase(call.param("IsInterview"));
            String extra = call.param("Extra", "").trim();
            JsonObject old = findComment(mine, intOf(interview, "InterviewCommentId", 0));
            if (old != null && bool(old, "IsInterview")) return new StubServer.Reply(400, "该面试已评价", null);
            if (old != null && !came) return new StubServer.Reply(400, "该面试已评价为未到面", null);
            // A quick verdict (from the verdict sheet) records only whether the seeker came.
            boolean quick = "1".equals(call.param("Quick"));
            if (came && extra.isEmpty() && !quick) return new StubServer.Reply(400, "请输入面试点评~", null);
            if (extra.length() > 200) return new StubServer.Reply(400, "面试点评不能超过200字", null);
            JsonArray tags = new JsonArray();
            if (came) {
                Set<String> allowed = new HashSet<>();
                for (JsonElement e : s.state.getAsJsonArray("interviewTags")) allowed.add(e.getAsString());
                for (String tag : call.param("Tags", "").split(",")) {
                    String t = tag.trim();
                    if (t.isEmpty()) continue;
                    if (!allowed.contains(t)) return new StubServer.Reply(400, "评价标签不正确", null);
                    tags.add(t);
                }
            }
            JsonObject comment = new JsonObject();
            int id = nextSeq(mine, "CommentSeq");
            comment.addProperty("InterviewCommentId", id);
            comment.addProperty("InterviewId", intOf(interview, "Id", 0));
            comment.addProperty("IsInterview", came);
            comment.add("SelectTags", tags);
            comment.addProperty("Extra", extra);
            comment.addProperty("PostDate", now());
            mine.getAsJsonArray("Comments").add(comment);
            interview.addProperty("InterviewCommentId", id);
            boolean open = bool(mine, "OpenCompetePrice");
            double price = open && came && extra.length() >= 20 && old == null ? 10.0 : 0.0;
            JsonObject result = new JsonObject();
            result.addProperty("InterviewCommentId", id);
            result.addProperty("OpenCompetePrice", open);
            result.addProperty("Price", price);
            result.addProperty("PostDate", str(comment, "PostDate"));
            return result;
        });

        // The account's interviews, newest first, with their comment state.
        s.on("/Ent/InterviewJson.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            JsonArray interviews = mine.getAsJsonArray("Interviews");
            JsonArray result = new JsonArray();
            for (int i = interviews.size() - 1; i >= 0; i--) {
                JsonObject interview = interviews.get(i).getAsJsonObject();
                JsonObject resume = resume(s, str(interview, "ResSN"));
                JsonObject comment = findComment(mine, intOf(interview, "InterviewCommentId", 0));
                JsonObject row = new JsonObject();
                row.addProperty("Id", intOf(interview, "Id", 0));
                row.addProperty("JwName", resume == null ? "" : str(resume, "JwName"));
                row.addProperty("JobName", str(interview, "JobName"));
                row.addProperty("IV_Date", str(interview, "IV_Date"));
                row.addProperty("InterviewCommentId", comment == null ? 0 : intOf(comment, "InterviewCommentId", 0));
                row.addProperty("IsInterview", comment != null && bool(comment, "IsInterview"));
                result.add(row);
            }
            return result;
        });

        // The latest interview without a comment (null when there is none).
        s.on("/Ent/InterviewComment/Latest.ashx", call -> {
            JsonObject mine = mine(s, s.requireAccount(call));
            JsonArray interviews = mine.getAsJsonArray("Interviews");
            for (int i = interviews.size() - 1; i >= 0; i--) {
                JsonObject interview = interviews.get(i).getAsJsonObject();
                if (intOf(interview, "InterviewCommentId", 0) != 0) continue;
                JsonObject resume = resume(s, str(interview, "ResSN"));
                JsonObject simple = new JsonObject();
                simple.addProperty("Id", intOf(interview, "Id", 0));
                simple.addProperty("JwName", resume == null ? "" : str(resume, "JwName"));
                simple.addProperty("JobName", str(interview, "JobName"));
                return simple;
            }
            return null;
        });
    }

    private static JsonObject findInterview(JsonObject mine, int id) {
        for (JsonElement e : mine.getAsJsonArray("Interviews")) {
            if (intOf(e.getAsJsonObject(), "Id", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject findComment(JsonObject mine, int id) {
        if (id == 0) return null;
        for (JsonElement e : mine.getAsJsonArray("Comments")) {
            if (intOf(e.getAsJsonObject(), "InterviewCommentId", -1) == id) return e.getAsJsonObject();
        }
        return null;
    }

    // ==================================================================== E: job management

    private static void registerJobs(StubServer s) {
        s.on("/Ent/JobManage/mgjobjson.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String type = call.param("Type", "1");
            String keyword = call.param("KeyWord", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject job : accountJobs(s, account)) {
                boolean recruiting = isRecruiting(job);
                if ("1".equals(type) != recruiting) continue;
                if (!keyword.isEmpty() && !jobName(job).contains(keyword)) continue;
                rows.add(recruitItem(job));
            }
            rows.sort((a, b) -> str(b, "mRefreshDate").compareTo(str(a, "mRefreshDate")));
            return page(rows, call.intParam("Page", 1));
        });

        // Delete / shield / refresh jobs here; any other action goes to the handler registered
        // before (the job form's add and modify).
        final StubServer.Handler previous = s.handler("/ent/JobManage/JobOper.ashx");
        s.on("/ent/JobManage/JobOper.ashx", call -> {
            String action = call.param("Action", "");
            if ("Del".equalsIgnoreCase(action) || "Shield".equalsIgnoreCase(action)) {
                JsonObject account = s.requireAccount(call);
                Set<String> sns = csv(call.param("JobSns", ""));
                if (sns.isEmpty()) return new StubServer.Reply(400, "请选择职位", false);
                List<JsonObject> targets = new ArrayList<>();
                for (JsonObject job : accountJobs(s, account)) {
                    if (sns.contains(jobSn(job))) targets.add(job);
                }
                if (targets.size() != sns.size()) return new StubServer.Reply(404, "职位不存在", false);
                if (isSubAccount(account)) {
                    for (JsonObject job : targets) {
                        String owner = firstOf(job, "EntAccountId", "AccountId");
                        if (owner != null && !owner.equals(str(account, "AccountId"))) {
                            return new StubServer.Reply(403, "子账号不可编辑非本人发布的职位", false);
                        }
                    }
                }
                boolean delete = "Del".equalsIgnoreCase(action);
                for (JsonObject job : targets) {
                    job.addProperty(delete ? "Deleted" : "Shielded", true);
                    if (job.has("State")) job.addProperty("State", delete ? "删除" : "屏蔽");
                    else if (job.has("Status")) job.addProperty("Status", delete ? "删除" : "屏蔽");
                }
                return true;
            }
            if ("Refresh".equalsIgnoreCase(action)) {
                JsonObject account = s.requireAccount(call);
                JsonObject job = findJob(s, account, call.param("JobSn", ""));
                if (job == null || !isRecruiting(job)) return new StubServer.Reply(404, "职位不存在或不在招聘中", null);
                JsonObject settings = mine(s, account).getAsJsonObject("AutoRefresh");
                int remain = intOf(settings, "RemainCount", 0);
                int cost = Math.max(1, intOf(settings, "Type", 1));
                if (remain < cost) return new StubServer.Reply(402, "刷新点不足，请先购买刷新服务", null, "-1");
                String today = today();
                if (today.equals(str(job, "RefreshDate").length() >= 10 ? str(job, "RefreshDate").substring(0, 10) : "")) {
                    return new StubServer.Reply(400, "该职位今天已刷新过，请明天再来", null);
                }
                settings.addProperty("RemainCount", remain - cost);
                job.addProperty("RefreshDate", now());
                return new StubServer.Reply(200, "职位已刷新，消耗" + cost + "个刷新点，剩余" + (remain - cost) + "个", remain - cost);
            }
            if (previous != null) return previous.handle(call);
            return new StubServer.Reply(400, "未知操作", null);
        });

        // Report, card and buy pages of a job (nothing is paid here); others go to an earlier handler.
        final StubServer.Handler effect = s.handler("/ent/EntDataEffect.aspx");
        s.on("/ent/EntDataEffect.aspx", call -> call.param("jobsn") == null && effect != null ? effect.handle(call)
                : report(s, "数据报告", "JobSN", call.param("jobsn", "")));
        s.on("/ent/ZhiPing/HeroDetail.aspx", call -> report(s, "广邀英雄卡数据报告", "HeroCardId", call.param("id", "")));
        s.on("/ent/ZhiPing/JobOnTopCardData.aspx", call -> report(s, "置顶服务详情", "JobOnTopCardId", call.param("id", "")));
        final StubServer.Handler buy = s.handler("/ent/ZhiPing/Buy.aspx");
        s.on("/ent/ZhiPing/Buy.aspx", call -> {
            JsonObject card = s.state.getAsJsonObject("cards").getAsJsonObject(call.param("sign", ""));
            JsonObject job = jobBy(s, "JobSN", call.param("jobsn", ""));
            if (card == null && buy != null) return buy.handle(call);
            if (card == null || job == null) return new StubServer.Reply(404, "商品不存在", null);
            return new StubServer.Page(str(card, "Name"), "职位", jobName(job), "价格", str(card, "Price") + "元", "状态", "未购买");
        });
    }

    private static Object report(StubServer s, String title, String key, String value) {
        JsonObject job = jobBy(s, key, value);
        if (job == null) return new StubServer.Reply(404, "数据不存在", null);
        return new StubServer.Page(title, "职位", jobName(job), "浏览", intOf(job, "ViewCount", 0) + "次",
                "投递", intOf(job, "ReceiveCount", 0) + "份", "刷新时间", nonNull(firstOf(job, "RefreshDate", "PostDate")));
    }

    private static JsonObject jobBy(StubServer s, String key, String value) {
        for (JsonElement e : s.state.getAsJsonArray("jobs")) {
            if (!value.isEmpty() && value.equals(key.equals("JobSN") ? jobSn(e.getAsJsonObject()) : str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject recruitItem(JsonObject job) {
        JsonObject item = new JsonObject();
        item.addProperty("mJobSN", jobSn(job));
        item.addProperty("mJobName", jobName(job));
        item.addProperty("mJobCategory", jobCategory(job));
        item.addProperty("mJobKind", nonNull(firstOf(job, "JobKind", "Kind")).isEmpty() ? "全职" : firstOf(job, "JobKind", "Kind"));
        item.addProperty("mIsOldPt", bool(job, "IsOldPt"));
        item.addProperty("mMoney", nonNull(firstOf(job, "Salary", "Money", "SalaryStr", "JobSalary")));
        item.addProperty("mExpr", nonNull(firstOf(job, "Expr", "WorkExpr", "Experience")));
        item.addProperty("mWorkplace", nonNull(firstOf(job, "WorkPlace", "Workplace", "Address", "WorkCity")));
        item.addProperty("mLearn", nonNull(firstOf(job, "Learn", "Edu", "Education")));
        item.addProperty("mRefreshDate", nonNull(firstOf(job, "RefreshDate", "UpdateDate", "PostDate")));
        item.addProperty("mReceiveCount", intOf(job, "ReceiveCount", 0));
        item.addProperty("mViewCount", intOf(job, "ViewCount", 0));
        item.addProperty("EntAccountId", nonNull(firstOf(job, "EntAccountId", "AccountId")));
        item.addProperty("HeroCardId", intOf(job, "HeroCardId", 0));
        item.addProperty("JobOnTopCardId", intOf(job, "JobOnTopCardId", 0));
        item.addProperty("HasJobOnTopCard", bool(job, "HasJobOnTopCard"));
        return item;
    }

    // ==================================================================== shared helpers

    /** The account's own D/E state, made from "accountStateDefaults" on first use. */
    private static JsonObject mine(StubServer s, JsonObject account) {
        JsonObject all = s.state.getAsJsonObject("accountStates");
        String id = str(account, "AccountId");
        if (!all.has(id)) {
            JsonObject fresh = s.state.getAsJsonObject("accountStateDefaults").deepCopy();
            if (account.has("BidBalance")) fresh.add("Balance", account.get("BidBalance"));
            if (account.has("RefreshPoints")) fresh.getAsJsonObject("AutoRefresh").add("RemainCount", account.get("RefreshPoints"));
            // The seeded invitations and interviews are for the company's own jobs.
            List<JsonObject> jobs = recruitingJobs(s, account);
            if (!jobs.isEmpty()) {
                JsonArray invites = fresh.getAsJsonArray("Invites");
                for (int i = 0; i < invites.size(); i++) {
                    JsonObject job = jobs.get(i % jobs.size());
                    invites.get(i).getAsJsonObject().addProperty("JobSN", jobSn(job));
                    invites.get(i).getAsJsonObject().addProperty("JobName", jobName(job));
                }
                JsonArray interviews = fresh.getAsJsonArray("Interviews");
                for (int i = 0; i < interviews.size(); i++) {
                    interviews.get(i).getAsJsonObject().addProperty("JobName", jobName(jobs.get(i % jobs.size())));
                }
            }
            all.add(id, fresh);
        }
        return all.getAsJsonObject(id);
    }

    /** Jobs of the shared "jobs" state posted by this company (a job without owner belongs to all). */
    private static List<JsonObject> accountJobs(StubServer s, JsonObject account) {
        List<JsonObject> result = new ArrayList<>();
        JsonElement jobs = s.state.get("jobs");
        if (jobs == null || !jobs.isJsonArray()) return result;
        String accountId = str(account, "AccountId");
        String entId = firstOf(account, "EntId", "EntSn", "EntAccountId");
        for (JsonElement e : jobs.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject job = e.getAsJsonObject();
            String owner = firstOf(job, "EntAccountId", "AccountId", "EntId");
            if (owner != null && !owner.equals(accountId) && !owner.equals(entId)) continue;
            result.add(job);
        }
        return result;
    }

    /** The signed-in company's jobs in recruitment: [{snKey, JobName, JobCategory?}]. */
    private static JsonArray jobList(StubServer s, StubServer.Call call, String snKey, boolean withCategory) {
        JsonArray result = new JsonArray();
        for (JsonObject job : recruitingJobs(s, s.requireAccount(call))) {
            JsonObject item = new JsonObject();
            item.addProperty(snKey, jobSn(job));
            item.addProperty("JobName", jobName(job));
            if (withCategory) item.addProperty("JobCategory", jobCategory(job));
            result.add(item);
        }
        return result;
    }

    private static List<JsonObject> recruitingJobs(StubServer s, JsonObject account) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject job : accountJobs(s, account)) {
            if (isRecruiting(job)) result.add(job);
        }
        return result;
    }

    private static JsonObject findJob(StubServer s, JsonObject account, String sn) {
        if (sn == null || sn.isEmpty()) return null;
        for (JsonObject job : accountJobs(s, account)) {
            if (sn.equals(jobSn(job))) return job;
        }
        return null;
    }

    private static boolean isRecruiting(JsonObject job) {
        if (bool(job, "Deleted") || bool(job, "Shielded")) return false;
        String state = firstOf(job, "State", "Status", "JobState");
        return state == null || state.equals("1") || state.equals("招聘中");
    }

    private static String jobSn(JsonObject job) {
        return nonNull(firstOf(job, "JobSN", "JobSn", "jobSN", "Sn", "Id"));
    }

    private static String jobName(JsonObject job) {
        return nonNull(firstOf(job, "JobName", "Name", "jobName"));
    }

    private static String jobCategory(JsonObject job) {
        return nonNull(firstOf(job, "JobCategory", "JobType", "JobTypeKey", "Category"));
    }

    private static boolean isSubAccount(JsonObject account) {
        return bool(account, "IsSubAccount") || bool(account, "SubAccount");
    }


    private static int removeWhere(JsonArray array, String key, Set<String> values) {
        int removed = 0;
        for (int i = array.size() - 1; i >= 0; i--) {
            if (values.contains(str(array.get(i).getAsJsonObject(), key))) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    private static Set<String> csv(String value) {
        Set<String> set = new HashSet<>();
        if (value == null) return set;
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) set.add(part.trim());
        }
        return set;
    }

    private static int nextSeq(JsonObject holder, String key) {
        int next = intOf(holder, key, 0) + 1;
        holder.addProperty(key, next);
        return next;
    }


    private static String firstOf(JsonObject o, String... keys) {
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
        }
        return null;
    }

    private static String firstParam(StubServer.Call call, String... names) {
        for (String name : names) {
            String value = call.param(name);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return fallback;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            try {
                return Integer.parseInt(e.getAsString().trim());
            } catch (RuntimeException ex2) {
                return fallback;
            }
        }
    }


    private static String nonNull(String value) {
        return value == null ? "" : value;
    }


    private static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static int minutes(String time) {
        if (time == null) return -1;
        String[] parts = time.trim().split(":");
        if (parts.length < 2) return -1;
        try {
            int h = Integer.parseInt(parts[0].trim());
            int m = Integer.parseInt(parts[1].trim());
            return h < 0 || h > 23 || m < 0 || m > 59 ? -1 : h * 60 + m;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Date parseDate(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(value.trim().replace('-', '/').replace('.', '/'));
        } catch (ParseException e) {
            return null;
        }
    }

    private static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(date);
    }

    private static String today() {
        return formatDate(new Date());
    }


}
