/* Part of the backend stand-in (see StubServer). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static stubserver.StubServer.*;

final class ImEndpoints {
    private ImEndpoints() {
    }

    static void register(StubServer s) {
        s.seed("seed-im.json");

        // ---------------------------------------------------------------- IM session
        s.on("/api/User/GetUserSig", call -> {
            JsonObject account = s.requireAccount(call);
            String sn = call.param("sn");
            if (isEmpty(sn)) return new StubServer.Reply(400, "缺少用户标识", null);
            if (!sn.equals(imId(account))) return new StubServer.Reply(403, "用户标识与登录账号不符", null);
            JsonObject sigs = obj(s.state, "imUserSigs");
            int seq = intOf(s.state, "imUserSigSeq", 0) + 1;
            s.state.addProperty("imUserSigSeq", seq);
            String sig = "usersig-" + sn + "-" + call.param("Device", "0") + "-" + seq;
            sigs.addProperty(sn, sig);
            return sig;
        });

        // ---------------------------------------------------------------- pinned conversations
        s.on("/api/Top/List", call -> {
            String me = self(s, call, "userId");
            return arr(obj(s.state, "imTops"), me);
        });
        s.on("/api/Top/Add", call -> {
            String me = self(s, call, "userId");
            String to = call.param("toUserId");
            if (isEmpty(to)) return new StubServer.Reply(400, "缺少置顶对象", null);
            JsonArray tops = arr(obj(s.state, "imTops"), me);
            if (!contains(tops, to)) tops.add(to);
            return tops.size();
        });
        s.on("/api/Top/Cancel", call -> {
            String me = self(s, call, "userId");
            String to = call.param("toUserId");
            JsonArray tops = arr(obj(s.state, "imTops"), me);
            if (!remove(tops, to)) return new StubServer.Reply(404, "该会话未置顶", null);
            return tops.size();
        });

        // ---------------------------------------------------------------- IM counts VIP accounts spend a chat card on each new job seeker (none left: Data false -> purchase).
        s.on("/api/IMCount/EntCheck", call -> {
            JsonObject account = s.requireAccount(call);
            String jwsn = call.param("jwsn");
            if (isEmpty(jwsn)) return new StubServer.Reply(400, "缺少求职者编号", null);
            JsonObject count = imCount(s, account);
            JsonArray chatted = arr(count, "Chatted");
            if (contains(chatted, jwsn)) return true;
            if (isVip(account)) {
                int cards = intOf(count, "ChatCards", 0);
                if (cards <= 0) return false;
                count.addProperty("ChatCards", cards - 1);
                chatted.add(jwsn);
                return true;
            }
            String today = today();
            if (!today.equals(str(count, "TodayDate"))) {
                count.addProperty("TodayDate", today);
                count.addProperty("TodayUsed", 0);
            }
            int used = intOf(count, "TodayUsed", 0);
            int free = intOf(count, "FreeDaily", 0);
            if (used >= free) {
                return new StubServer.Reply(201, "今日免费沟通次数已用完，开通会员可与更多求职者沟通", false);
            }
            count.addProperty("TodayUsed", used + 1);
            chatted.add(jwsn);
            return true;
        });
        s.on("/api/IMCount/GetEntTodayUseCount", call -> {
            JsonObject count = imCount(s, s.requireAccount(call));
            return today().equals(str(count, "TodayDate")) ? intOf(count, "TodayUsed", 0) : 0;
        });

        // ---------------------------------------------------------------- WeChat exchange
        s.on("/api/WeChat/GetWeChatNo", call -> {
            String me = self(s, call, "userId");
            JsonObject nos = obj(s.state, "imWeChatNos");
            return nos.has(me) ? nos.get(me).getAsString() : "";
        });
        s.on("/api/WeChat/CheckCanExchange", call -> {
            String me = self(s, call, "userId");
            String to = call.param("toUserId");
            if (isEmpty(to)) return new StubServer.Reply(400, "缺少交换对象", null);
            if (pendingWeChatRequest(s, me, to) != null) {
                return new StubServer.Reply(202, "已向对方发送过交换微信请求，请等待对方回复", null);
            }
            return true;
        });
        s.on("/api/WeChat/SendRequest", call -> {
            String me = self(s, call, "userId");
            String to = call.param("toUserId");
            String no = call.param("no", "").trim();
            if (!"1".equals(call.param("action"))) return new StubServer.Reply(400, "操作类型错误", null);
            if (isEmpty(to)) return new StubServer.Reply(400, "缺少交换对象", null);
            if (no.isEmpty()) return new StubServer.Reply(400, "请输入微信号", null);
            if (!no.matches("[A-Za-z][A-Za-z0-9_-]{5,19}")) return new StubServer.Reply(400, "微信号格式不正确", null);
            if (pendingWeChatRequest(s, me, to) != null) {
                return new StubServer.Reply(202, "已向对方发送过交换微信请求，请等待对方回复", null);
            }
            obj(s.state, "imWeChatNos").addProperty(me, no);
            JsonObject request = new JsonObject();
            request.addProperty("RequestId", String.valueOf(nextSeq(s, "imWeChatRequestSeq")));
            request.addProperty("UserId", me);
            request.addProperty("UserName", call.param("userName", ""));
            request.addProperty("ToUserId", to);
            request.addProperty("No", no);
            request.addProperty("Status", 0);
            request.addProperty("Time", now());
            arr(s.state, "imWeChatRequests").add(request);
            return request.get("RequestId").getAsString();
        });
        s.on("/api/WeChat/SendReply", call -> {
            String me = self(s, call, "userId");
            String action = call.param("action");
            String requestId = call.param("requestId");
            JsonObject request = null;
            for (JsonElement e : arr(s.state, "imWeChatRequests")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "RequestId").equals(requestId)) request = r;
            }
            if (request == null || !me.equals(str(request, "ToUserId"))) {
                return new StubServer.Reply(404, "交换请求不存在", null);
            }
            if (intOf(request, "Status", 0) != 0) return new StubServer.Reply(409, "该请求已处理", null);
            if ("2".equals(action)) {
                String no = call.param("no", "").trim();
                if (no.isEmpty()) return new StubServer.Reply(400, "请输入微信号", null);
                request.addProperty("Status", 1);
                request.addProperty("ReplyNo", no);
                obj(s.state, "imWeChatNos").addProperty(me, no);
                return str(request, "No");
            } else if ("3".equals(action)) {
                request.addProperty("Status", 2);
                return null;
            }
            return new StubServer.Reply(400, "操作类型错误", null);
        });

        // ---------------------------------------------------------------- résumé request / recommendation
        s.on("/api/ResumeRequest/SendRequest", call -> {
            String me = self(s, call, "userId");
            String to = call.param("toUserId");
            if (isEmpty(to)) return new StubServer.Reply(400, "缺少求职者", null);
            JsonArray requests = arr(s.state, "imResumeRequests");
            String today = today();
            for (JsonElement e : requests) {
                JsonObject r = e.getAsJsonObject();
                if (me.equals(str(r, "UserId")) && to.equals(str(r, "ToUserId")) && str(r, "Time").startsWith(today)) {
                    return new StubServer.Reply(202, "今天已向对方请求过简历，请耐心等待", null);
                }
            }
            JsonObject request = new JsonObject();
            request.addProperty("UserId", me);
            request.addProperty("UserName", call.param("userName", ""));
            request.addProperty("ToUserId", to);
            request.addProperty("Time", now());
            requests.add(request);
            return true;
        });
        s.on("/api/Recommend/ResumeResult", call -> {
            s.requireAccount(call);
            String id = call.param("RecommendId");
            if (isEmpty(id)) return new StubServer.Reply(400, "缺少推荐编号", null);
            JsonObject result = new JsonObject();
            result.addProperty("RecommendId", id);
            result.addProperty("IsAgree", Boolean.parseBoolean(call.param("IsAgree", "false")));
            result.addProperty("JwUserId", call.param("JwUserId", ""));
            result.addProperty("JwName", call.param("JwName", ""));
            result.addProperty("EntUserId", call.param("EntUserId", ""));
            result.addProperty("JobSn", call.param("JobSn", ""));
            result.addProperty("Time", now());
            JsonArray results = arr(s.state, "imRecommendResults");
            for (int i = results.size() - 1; i >= 0; i--) {
                if (id.equals(str(results.get(i).getAsJsonObject(), "RecommendId"))) results.remove(i);
            }
            results.add(result);
            return null;
        });

        // ---------------------------------------------------------------- auto reply
        s.on("/api/AutoReply/GetInfo", call -> {
            String me = self(s, call, "userId");
            JsonObject mine = autoReply(s, me);
            JsonObject info = new JsonObject();
            info.addProperty("IsOpen", mine.get("IsOpen").getAsBoolean());
            info.add("Items", arr(s.state, "imAutoReplyItems").deepCopy());
            info.add("CusomItems", arr(mine, "CusomItems").deepCopy());
            info.addProperty("SelectKey", str(mine, "SelectKey"));
            return info;
        });
        s.on("/api/AutoReply/Update", call -> {
            String me = self(s, call, "userId");
            JsonObject mine = autoReply(s, me);
            boolean open = Boolean.parseBoolean(call.param("isOpen", String.valueOf(mine.get("IsOpen").getAsBoolean())));
            String key = call.param("selectKey", str(mine, "SelectKey"));
            if (open && findItem(s, mine, key) == null) return new StubServer.Reply(400, "请选择自动回复内容", null);
            mine.addProperty("IsOpen", open);
            mine.addProperty("SelectKey", key);
            return true;
        });
        s.on("/api/AutoReply/UpdateEntCursom", call -> {
            String me = self(s, call, "userId");
            JsonObject mine = autoReply(s, me);
            String content = call.param("content", "").trim();
            if (content.isEmpty()) return new StubServer.Reply(400, "请输入自动回复内容", null);
            if (content.length() > 150) return new StubServer.Reply(400, "自动回复内容不能超过150字", null);
            JsonArray custom = arr(mine, "CusomItems");
            String id = call.param("id");
            if (isEmpty(id)) {
                if (custom.size() >= 3) return new StubServer.Reply(400, "最多添加3条自定义回复", null);
                JsonObject item = new JsonObject();
                id = "c" + nextSeq(s, "imAutoReplySeq");
                item.addProperty("Id", id);
                item.addProperty("Content", content);
                custom.add(item);
            } else {
                JsonObject item = null;
                for (JsonElement e : custom) if (id.equals(str(e.getAsJsonObject(), "Id"))) item = e.getAsJsonObject();
                if (item == null) return new StubServer.Reply(404, "自动回复不存在", null);
                item.addProperty("Content", content);
            }
            return id;
        });
        s.on("/api/EntAutoResponse/GetInfo", call -> {
            String me = self(s, call, "userId");
            return supplement(s, me).deepCopy();
        });
        s.on("/api/EntAutoResponse/Update", call -> {
            String me = self(s, call, "userId");
            JsonObject mine = supplement(s, me);
            String content = call.param("content");
            if (content != null) {
                content = content.trim();
                if (content.isEmpty()) return new StubServer.Reply(400, "请输入快捷用语", null);
                if (content.length() > 150) return new StubServer.Reply(400, "快捷用语不能超过150字", null);
                mine.addProperty("Content", content);
            }
            String open = call.param("isOpen");
            if (open != null) mine.addProperty("IsOpen", Boolean.parseBoolean(open));
            return mine.deepCopy();
        });

        // ---------------------------------------------------------------- quick messages (常用语)
        s.on("/BChatApi/Hello.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonArray list = arr(obj(s.state, "imQuickMessages"), imId(account));
            String action = call.param("action", "list");
            switch (action) {
                case "list":
                    return list.deepCopy();
                case "add": {
                    String content = call.param("content", "").trim();
                    if (content.isEmpty()) return new StubServer.Reply(400, "请输入常用语", null);
                    if (content.length() > 150) return new StubServer.Reply(400, "常用语不能超过150字", null);
                    if (list.size() >= 10) return new StubServer.Reply(400, "最多添加10条常用语", null);
                    JsonObject item = new JsonObject();
                    item.addProperty("Id", nextSeq(s, "imQuickMessageSeq"));
                    item.addProperty("Content", content);
                    list.add(item);
                    return list.deepCopy();
                }
                case "edit": {
                    String content = call.param("content", "").trim();
                    if (content.isEmpty()) return new StubServer.Reply(400, "请输入常用语", null);
                    if (content.length() > 150) return new StubServer.Reply(400, "常用语不能超过150字", null);
                    JsonObject item = byId(list, call.param("id"));
                    if (item == null) return new StubServer.Reply(404, "常用语不存在", null);
                    item.addProperty("Content", content);
                    return list.deepCopy();
                }
                case "del": {
                    JsonObject item = byId(list, call.param("id"));
                    if (item == null) return new StubServer.Reply(404, "常用语不存在", null);
                    list.remove(item);
                    return list.deepCopy();
                }
                default:
                    return new StubServer.Reply(400, "操作类型错误", null);
            }
        });

        // ---------------------------------------------------------------- message top cards (消息置顶卡)
        s.on("/api/TopCard/GetInfo", call -> intOf(topCards(s, s.requireAccount(call)), "Count", 0));
        s.on("/api/TopCard/GetTip", call -> {
            JsonObject cards = topCards(s, s.requireAccount(call));
            String jwSn = call.param("jwSn");
            if (isEmpty(jwSn)) return new StubServer.Reply(400, "缺少求职者编号", null);
            // 1 = offer the card in this chat: cards left and not used on this job seeker yet.
            return intOf(cards, "Count", 0) > 0 && !contains(arr(cards, "Used"), jwSn) ? 1 : 0;
        });
        s.on("/api/TopCard/Use", call -> {
            JsonObject cards = topCards(s, s.requireAccount(call));
            String jwSn = call.param("jwSn");
            if (isEmpty(jwSn)) return new StubServer.Reply(400, "缺少求职者编号", null);
            JsonArray used = arr(cards, "Used");
            if (contains(used, jwSn)) return new StubServer.Reply(409, "已对该求职者使用过消息置顶卡", null);
            int count = intOf(cards, "Count", 0);
            if (count <= 0) return new StubServer.Reply(402, "消息置顶卡已用完，请先购买", null);
            cards.addProperty("Count", count - 1);
            used.add(jwSn);
            return true;
        });

        // ---------------------------------------------------------------- call-phone tip
        s.on("/api/CallPhone/GetTip", call -> {
            s.requireAccount(call);
            String jwSn = call.param("jwSn");
            if (isEmpty(jwSn)) return new StubServer.Reply(400, "缺少求职者编号", null);
            JsonObject peer = null;
            for (JsonElement e : arr(s.state, "imPeers")) {
                if (jwSn.equals(str(e.getAsJsonObject(), "JwSn"))) peer = e.getAsJsonObject();
            }
            JsonObject tip = new JsonObject();
            tip.addProperty("JwSn", jwSn);
            tip.addProperty("CanGet", peer != null && !isEmpty(str(peer, "Phone")) && bool(peer, "PhoneOpen"));
            return tip;
        });

        // ---------------------------------------------------------------- system conversations / service
        s.on("/api/User/GetSysUserList", call -> {
            self(s, call, "userId");
            return arr(s.state, "imSysUsers").deepCopy();
        });
        s.on("/api/QA/GetMyCustomer", call -> {
            JsonObject account = s.requireAccount(call);
            JsonObject customers = obj(s.state, "imCustomers");
            String key = str(account, "AccountId");
            JsonElement mine = customers.has(key) ? customers.get(key) : customers.get("default");
            if (mine == null) return new StubServer.Reply(404, "暂无专属客服", null);
            return mine.deepCopy();
        });

        // ---------------------------------------------------------------- customer-service assistant (QA)
        s.on("/api/QA/Welcome", call -> {
            JsonObject account = s.requireAccount(call);
            String name = str(account, "EntName");
            return (name.isEmpty() ? "您好" : name + "，您好") + "！我是小助手，请选择您要咨询的问题类型。";
        });
        s.on("/api/QA/GetQuestionTypeList", call -> {
            s.requireAccount(call);
            JsonArray types = new JsonArray();
            for (JsonElement e : arr(s.state, "imQATypes")) {
                JsonObject t = new JsonObject();
                t.addProperty("Id", str(e.getAsJsonObject(), "Id"));
                t.addProperty("Name", str(e.getAsJsonObject(), "Name"));
                types.add(t);
            }
            return types;
        });
        s.on("/api/QA/GetQuestion", call -> {
            s.requireAccount(call);
            String typeId = call.param("typeId");
            for (JsonElement e : arr(s.state, "imQATypes")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "Id").equals(typeId)) {
                    JsonArray questions = new JsonArray();
                    for (JsonElement q : arr(t, "Questions")) {
                        JsonObject item = new JsonObject();
                        item.addProperty("Id", str(q.getAsJsonObject(), "Id"));
                        item.addProperty("Name", str(q.getAsJsonObject(), "Question"));
                        questions.add(item);
                    }
                    return questions;
                }
            }
            return new StubServer.Reply(404, "问题类型不存在", null);
        });
        s.on("/api/QA/GetAnswer", call -> {
            s.requireAccount(call);
            String questionId = call.param("questionId");
            for (JsonElement e : arr(s.state, "imQATypes")) {
                for (JsonElement q : arr(e.getAsJsonObject(), "Questions")) {
                    JsonObject question = q.getAsJsonObject();
                    if (str(question, "Id").equals(questionId)) {
                        JsonObject answer = new JsonObject();
                        answer.addProperty("Id", questionId);
                        answer.addProperty("Name", str(question, "Question"));
                        answer.addProperty("Answer", str(question, "Answer"));
                        return answer;
                    }
                }
            }
            return new StubServer.Reply(404, "问题不存在", null);
        });

        // ---------------------------------------------------------------- push registration
        s.on("/Ent/SetXgKey.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String token = call.param("token");
            if (isEmpty(token)) return new StubServer.Reply(400, "缺少设备标识", null);
            account.addProperty("PushToken", token);
            account.addProperty("PushDevice", call.param("device", ""));
            return null;
        });

        // ---------------------------------------------------------------- company album (chat prompts)
        s.on("/Ent/EntPicList.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonElement pics = obj(s.state, "entPics").get(str(account, "AccountId"));
            if (pics == null) pics = account.get("EntPics");
            return pics != null && pics.isJsonArray() ? pics.deepCopy() : new JsonArray();
        });

        // ---------------------------------------------------------------- reports from a chat
        s.on("/Api/Report/CreateReport.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String to = call.param("ToUserId");
            String reason = call.param("Reason", "").trim();
            if (isEmpty(to)) return new StubServer.Reply(400, "缺少举报对象", null);
            if (reason.isEmpty()) return new StubServer.Reply(400, "请选择举报原因", null);
            JsonObject report = new JsonObject();
            report.addProperty("AccountId", str(account, "AccountId"));
            report.addProperty("ReportType", call.param("ReportType", ""));
            report.addProperty("ToUserId", to);
            report.addProperty("Reason", reason);
            report.addProperty("Time", now());
            arr(s.state, "imReports").add(report);
            return null;
        });

        // ---------------------------------------------------------------- jobs for the IM job picker
        s.on("/BChatApi/EntJobList.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String accountId = str(account, "AccountId");
            JsonArray result = new JsonArray();
            JsonElement jobs = s.state.get("jobs");
            if (jobs != null && jobs.isJsonArray()) {
                for (JsonElement e : jobs.getAsJsonArray()) {
                    JsonObject job = e.getAsJsonObject();
                    String owner = firstOf(job, "EntAccountId", "AccountId", "EntId");
                    if (owner != null && !owner.equals(accountId)) continue;
                    String state = firstOf(job, "State", "Status", "JobState");
                    if (state != null && !(state.equals("1") || state.equals("招聘中"))) continue;
                    result.add(jobCard(job, account));
                }
            }
            return result;
        });

        // ---------------------------------------------------------------- reverse geocoder (Tianditu's format)
        // Names the device's position (app.location.*, as the location stand-ins report it).
        s.on("/geocoder", call -> {
            JsonObject point = com.google.gson.JsonParser.parseString(call.param("postStr", "{}")).getAsJsonObject();
            // Only a point within 0.01 degrees of both the app.location.lat and app.location.lng
            // properties (or their defaults when unset) gets status "0" and an addressComponent,
            // and that component is always the configured city, province and address. Tianditu's
            // reverse geocoder instead names whatever point it is sent, so here any other position
            // answers status "1" with no result.
            boolean here = Math.abs(point.get("lat").getAsDouble() - Double.parseDouble(System.getProperty("app.location.lat", "25.040609"))) < 0.01
                    && Math.abs(point.get("lon").getAsDouble() - Double.parseDouble(System.getProperty("app.location.lng", "102.712251"))) < 0.01;
            JsonObject address = new JsonObject();
            address.addProperty("city", System.getProperty("app.location.city", "昆明市"));
            address.addProperty("province", System.getProperty("app.location.province", "云南省"));
            address.addProperty("address", System.getProperty("app.location.address", "云南省昆明市五华区"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", here ? "0" : "1");
            if (here) answer.add("result", com.google.gson.JsonParser.parseString("{addressComponent:" + address + "}"));
            return new StubServer.Reply(0, null, answer);
        });

        // ---------------------------------------------------------------- the account's location
        // Latitude/Longitude (Baidu frame), GCLatitude/GCLongitude (GaoDe frame), City, Province,
        // Address, as ResumeViewModel.updateUserLocation sends them; kept as the account's "Location".
        s.on("/Ent/SetEntLocation.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            double lat = parseDouble(firstParam(call, "lat", "latitude", "Lat"));
            double lng = parseDouble(firstParam(call, "lng", "lon", "longitude", "Lng"));
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return new StubServer.Reply(400, "位置信息不正确", null);
            }
            JsonObject location = new JsonObject();
            location.addProperty("Latitude", lat);
            location.addProperty("Longitude", lng);
            double gcLat = parseDouble(firstParam(call, "GCLatitude"));
            double gcLng = parseDouble(firstParam(call, "GCLongitude"));
            if (!Double.isNaN(gcLat) && !Double.isNaN(gcLng)) {
                location.addProperty("GCLatitude", gcLat);
                location.addProperty("GCLongitude", gcLng);
            }
            location.addProperty("City", firstParam(call, "city", "City"));
            location.addProperty("Province", firstParam(call, "province", "Province"));
            location.addProperty("Address", firstParam(call, "address", "Address"));
            location.addProperty("Time", now());
            account.add("Location", location);
            return null;
        });
    }

    // -------------------------------------------------------------------- helpers

    /** The IM user id of an account: its "IMID" field, else "ent" + AccountId. */
    static String imId(JsonObject account) {
        String id = str(account, "IMID");
        return id.isEmpty() ? "ent" + str(account, "AccountId") : id;
    }

    /** The signed-in account's IM id; the named parameter, when sent, must be that id. */
    private static String self(StubServer s, StubServer.Call call, String param) {
        JsonObject account = s.requireAccount(call);
        String me = imId(account);
        String given = call.param(param);
        if (!isEmpty(given) && !given.equals(me)) {
            throw new StubServer.ReplyException(new StubServer.Reply(403, "用户标识与登录账号不符", null));
        }
        return me;
    }

    private static boolean isVip(JsonObject account) {
        return bool(account, "IsVipNew");
    }

    private static JsonObject imCount(StubServer s, JsonObject account) {
        JsonObject counts = obj(s.state, "imCounts");
        String key = str(account, "AccountId");
        if (!counts.has(key)) {
            JsonObject fresh = obj(s.state, "imCountDefault").deepCopy();
            counts.add(key, fresh);
        }
        return counts.getAsJsonObject(key);
    }

    private static JsonObject topCards(StubServer s, JsonObject account) {
        JsonObject all = obj(s.state, "imTopCards");
        String key = str(account, "AccountId");
        if (!all.has(key)) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("Count", 0);
            fresh.add("Used", new JsonArray());
            all.add(key, fresh);
        }
        return all.getAsJsonObject(key);
    }

    private static JsonObject autoReply(StubServer s, String imId) {
        JsonObject all = obj(s.state, "imAutoReply");
        if (!all.has(imId)) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("IsOpen", false);
            fresh.addProperty("SelectKey", "");
            fresh.add("CusomItems", new JsonArray());
            all.add(imId, fresh);
        }
        return all.getAsJsonObject(imId);
    }

    private static JsonObject findItem(StubServer s, JsonObject mine, String key) {
        if (isEmpty(key)) return null;
        for (JsonElement e : arr(s.state, "imAutoReplyItems")) if (key.equals(str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        for (JsonElement e : arr(mine, "CusomItems")) if (key.equals(str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject supplement(StubServer s, String imId) {
        JsonObject all = obj(s.state, "imSupplement");
        if (!all.has(imId)) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("IsOpen", false);
            fresh.addProperty("Content", "");
            all.add(imId, fresh);
        }
        return all.getAsJsonObject(imId);
    }

    private static JsonObject pendingWeChatRequest(StubServer s, String from, String to) {
        for (JsonElement e : arr(s.state, "imWeChatRequests")) {
            JsonObject r = e.getAsJsonObject();
            if (from.equals(str(r, "UserId")) && to.equals(str(r, "ToUserId")) && intOf(r, "Status", 0) == 0) return r;
        }
        return null;
    }

    /** A job of the shared "jobs" state in the shape of the IM job card (TIMSendJobMsg). */
    private static JsonObject jobCard(JsonObject job, JsonObject account) {
        JsonObject card = new JsonObject();
        card.addProperty("JobSn", firstOf(job, "JobSN", "JobSn", "jobSN", "Sn", "Id"));
        card.addProperty("JobName", firstOf(job, "JobName", "Name", "jobName"));
        String salary = textOf(job, "Salary", "SalaryStr", "JobSalary", "Money");
        if (salary == null && job.has("SalaryMin") && job.has("SalaryMax")) {
            int min = intOf(job, "SalaryMin", 0);
            int max = intOf(job, "SalaryMax", 0);
            salary = min <= 0 && max <= 0 ? "面议" : min + "-" + max + "元/月";
        }
        card.addProperty("Salary", salary);
        card.addProperty("WorkPlace", textOf(job, "WorkPlace", "WorkCity", "Address", "City"));
        card.addProperty("WorkExpr", textOf(job, "Expr", "WorkExprCn", "WorkExpr", "Experience"));
        card.addProperty("Edu", textOf(job, "Learn", "EducateCn", "Edu", "Education"));
        card.addProperty("CompanyName", firstOf(account, "EntName", "CompanyName"));
        return card;
    }

    /** The first of the keys holding text (codes given as numbers are not text). */
    private static String textOf(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && !e.getAsString().isEmpty()) {
                return e.getAsString();
            }
        }
        return null;
    }

    private static JsonObject byId(JsonArray list, String id) {
        if (id == null) return null;
        for (JsonElement e : list) if (id.equals(str(e.getAsJsonObject(), "Id"))) return e.getAsJsonObject();
        return null;
    }


    static JsonArray arr(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray fresh = new JsonArray();
            parent.add(key, fresh);
            return fresh;
        }
        return e.getAsJsonArray();
    }


    private static String firstOf(JsonObject o, String... keys) {
        for (String k : keys) {
            if (o.has(k) && !o.get(k).isJsonNull()) return str(o, k);
        }
        return null;
    }

    private static String firstParam(StubServer.Call call, String... names) {
        for (String n : names) {
            String v = call.param(n);
            if (v != null) return v;
        }
        return null;
    }



    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        return false;
    }

    private static boolean remove(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).isJsonPrimitive() && array.get(i).getAsString().equals(value)) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    private static int nextSeq(StubServer s, String key) {
        int seq = intOf(s.state, key, 0) + 1;
        s.state.addProperty(key, seq);
        return seq;
    }


    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }


    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
