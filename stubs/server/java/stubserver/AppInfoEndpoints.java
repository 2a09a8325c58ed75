/* Part of the backend stand-in (see StubServer). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import static stubserver.StubServer.*;

final class AppInfoEndpoints {
    private static final int PAGE_SIZE = 10;

    private AppInfoEndpoints() {
    }

    static void register(StubServer s) {
        s.seed("seed-app-info.json");

        // Ads of a position ("pop": one per tab, with its tab in Tag; "personal": the "我的" banner).
        s.on("/Api/GetAppAdList.ashx", call -> {
            String position = call.param("position", "");
            JsonArray result = new JsonArray();
            for (JsonElement e : s.state.getAsJsonArray("appAds")) {
                JsonObject ad = e.getAsJsonObject();
                if (!position.equalsIgnoreCase(str(ad, "Position")) || bool(ad, "Offline")) continue;
                JsonObject copy = ad.deepCopy();
                if (str(ad, "ImgUrl").startsWith("/")) copy.addProperty("ImgUrl", s.baseUrl() + str(ad, "ImgUrl"));
                result.add(copy);
            }
            return result;
        });

        // The ads' pictures (ImgUrl a path here): a plain PNG of one colour per picture.
        for (JsonElement e : s.state.getAsJsonArray("appAds")) {
            String img = str(e.getAsJsonObject(), "ImgUrl");
            if (img.startsWith("/")) s.on(img, call -> picture(img));
        }

        // The live broadcast to advertise: the first one announced (1) or on air (2); null when none.
        s.on("/api/LiveToEnt/GetLiveAd", call -> {
            s.requireAccount(call);
            for (JsonElement e : s.state.getAsJsonArray("liveAds")) {
                JsonObject live = e.getAsJsonObject();
                int state = intOf(live, "State", 0);
                if (state == 1 || state == 2) return live.deepCopy();
            }
            return JsonNull.INSTANCE;
        });

        // The questions job seekers asked the signed-in company, newest first, a page at a time,
        // with RedPoint = some question is still unanswered.
        s.on("/api/qa/Get_MyQuestion.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            String accountId = str(account, "AccountId");
            JsonArray mine = new JsonArray();
            int unanswered = 0;
            JsonArray all = s.state.getAsJsonArray("entQuestions");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject q = all.get(i).getAsJsonObject();
                if (!accountId.equals(str(q, "AccountId"))) continue;
                mine.add(q.deepCopy());
                if (str(q, "Answer").isEmpty()) unanswered++;
            }
            int page = Math.max(1, call.intParam("page", 1));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) rows.add(mine.get(i));
            JsonObject result = new JsonObject();
            result.addProperty("RedPoint", unanswered > 0);
            result.addProperty("UnAnswerCount", unanswered);
            result.addProperty("Total", mine.size());
            result.add("List", rows);
            return result;
        });

        // How many résumés the signed-in company received and has not read; IsShow when any.
        s.on("/Api/OneKeyReadRes/Get_UnReadCount.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            int unread = 0;
            for (JsonObject r : receivedResumes(s, account)) {
                if (!bool(r, "IsRead")) unread++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("IsShow", unread > 0);
            result.addProperty("ResCount", unread);
            return result;
        });

        // Marks every résumé the signed-in company received as read; answers how many were marked.
        s.on("/Api/OneKeyReadRes/SetRead.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            int marked = 0;
            for (JsonObject r : receivedResumes(s, account)) {
                if (!bool(r, "IsRead")) {
                    r.addProperty("IsRead", true);
                    marked++;
                }
            }
            return new StubServer.Reply(200, "设置成功", marked);
        });

        // Suggestions for the signed-in company's jobs in recruitment: one per job that lacks a
        // salary (or is "面议"), a sufficient description, or welfare.
        s.on("/Ent/JobManage/GetJobSuggest.ashx", call -> {
            JsonObject account = s.requireAccount(call);
            JsonArray result = new JsonArray();
            if (!s.state.has("jobs") || !s.state.get("jobs").isJsonArray()) return result;
            String accountId = str(account, "AccountId");
            String entAccountId = str(account, "EntAccountId");
            for (JsonElement e : s.state.getAsJsonArray("jobs")) {
                JsonObject job = e.getAsJsonObject();
                String owner = str(job, "AccountId").isEmpty() ? str(job, "EntAccountId") : str(job, "AccountId");
                if (!owner.equals(accountId) && !owner.equals(entAccountId)) continue;
                if (!isRecruiting(job)) continue;
                StringBuilder suggest = new StringBuilder();
                String salary = str(job, "Salary");
                if (salary.isEmpty() || salary.contains("面议")) suggest.append("填写具体薪资，可收到更多简历；");
                if (str(job, "JobDesc").length() < 20) suggest.append("补充岗位职责和任职要求；");
                if (str(job, "Welfare").isEmpty()) suggest.append("填写职位福利，更能吸引求职者；");
                if (suggest.length() == 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("JobSn", firstOf(job, "JobSN", "JobSn"));
                item.addProperty("JobName", str(job, "JobName"));
                item.addProperty("Suggest", suggest.substring(0, suggest.length() - 1));
                result.add(item);
            }
            return result;
        });

        // The newest app version (settings' update dot), unless another area answers it already.
        if (s.handler("/Api/GetAppInfo.ashx") == null) {
            s.on("/Api/GetAppInfo.ashx", call -> s.state.getAsJsonObject("appVersion").deepCopy());
        }
    }

    private static byte[] picture(String name) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new java.awt.Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 300, 200);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static java.util.List<JsonObject> receivedResumes(StubServer s, JsonObject account) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        String accountId = str(account, "AccountId");
        for (JsonElement e : s.state.getAsJsonArray("receivedResumes")) {
            JsonObject r = e.getAsJsonObject();
            if (accountId.equals(str(r, "AccountId"))) result.add(r);
        }
        return result;
    }


    private static String firstOf(JsonObject o, String... names) {
        for (String name : names) {
            String value = str(o, name);
            if (!value.isEmpty()) return value;
        }
        return "";
    }



}
