/*
 * Stand-in operations of the account area for the news back-end stand-in NewsServer: the profile (MemberInfo,
 * MemberEdit), favourited digest items (FavoriteList), one forwarded article's earnings (ArticleShare), earnings by
 * date (PersonAmount) and withdrawals (OutAmountCheck, OutAmount, OutAmountList). Earnings are the server's shares
 * (each credits its article's Reward to the member's Total and Balance); a withdrawal lowers the Balance. Seed:
 * /stubdata/account.json.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubs.server.NewsServer.array;
import static stubs.server.NewsServer.newest;
import static stubs.server.NewsServer.num;
import static stubs.server.NewsServer.of;
import static stubs.server.NewsServer.page;
import static stubs.server.NewsServer.put;
import static stubs.server.NewsServer.ret;
import static stubs.server.NewsServer.s;

class AccountOps implements NewsServer.Ops {
    private final NewsServer srv;
    private final List<JsonObject> withdrawals = new ArrayList<JsonObject>();

    AccountOps(NewsServer srv) {
        this.srv = srv;
        JsonObject seed = NewsServer.seed("account");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            srv.users.put(s(e.getAsJsonObject(), "UserId"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("shares")) {
            srv.share(dated(srv.record("s", "MemberId", e.getAsJsonObject())));
        }
        for (JsonElement e : seed.getAsJsonArray("withdrawals")) {
            JsonObject w = dated(srv.record("w", "MemberId", e.getAsJsonObject()));
            JsonObject u = srv.users.get(s(w, "MemberId"));
            u.addProperty("Balance", money(num(u, "Balance") - num(w, "Amount")));
            withdrawals.add(w);
        }
        for (JsonElement e : seed.getAsJsonArray("favorites")) {
            srv.favorites.add(srv.record("f", "MemberId", e.getAsJsonObject()));
        }
    }

    @Override
    public JsonElement post(String cls, JsonObject q) {
        switch (cls) {
            case "MemberInfo":
                return memberInfo(q);
            case "MemberEdit":
                return memberEdit(q);
            case "FavoriteList":
                return favoriteList(q);
            case "ArticleShare":
                return articleShare(q);
            case "PersonAmount":
                return personAmount(q);
            case "OutAmountCheck":
                return outAmountCheck(q);
            case "OutAmount":
                return outAmount(q);
            case "OutAmountList":
                return outAmountList(q);
            default:
                return null;
        }
    }

    /** The member in the ChangeInfoBean shape (all text). */
    JsonElement memberInfo(JsonObject q) {
        JsonObject u = srv.users.get(s(q, "MemberId"));
        if (u == null) {
            return ret("0", "用户不存在");
        }
        JsonObject o = srv.user(u);
        o.addProperty("ID", s(u, "UserId"));
        o.addProperty("Password", s(u, "Password"));
        for (String k : new String[]{"Email", "Sex", "CreateTime", "UserType", "CheckLogin"}) {
            o.addProperty(k, s(u, k));
        }
        return o;
    }

    /** Sets nickname, sex and email; Img " " keeps the avatar, else it is the Base64 picture stored as this member's. */
    JsonElement memberEdit(JsonObject q) {
        JsonObject u = srv.users.get(s(q, "MemberId")), o;
        String img = s(q, "Img").trim(), email = s(q, "Email");
        if (u == null) {
            o = ret("0", "用户不存在");
        } else if (!img.isEmpty() && !(img.matches("[A-Za-z0-9+/]+={0,2}") && img.length() % 4 == 0)) {
            o = ret("0", "头像不是Base64图片");
        } else {
            if (!img.isEmpty()) {
                u.addProperty("HeadImage", srv.base + "img/avatar_" + s(u, "UserId") + "_" + ++srv.seq + ".png");
            }
            put(u, "NickName", s(q, "NickName"));
            u.addProperty("Sex", "男".equals(s(q, "Sex")) || "女".equals(s(q, "Sex")) ? s(q, "Sex") : s(u, "Sex"));
            if (email.isEmpty() || email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                u.addProperty("Email", email);
            }
            o = ret("1", "保存成功");
            o.addProperty("Email", s(u, "Email"));
            o.addProperty("UserName", s(u, "Username"));
            o.addProperty("Img", s(srv.user(u), "Img"));
        }
        o.add("Ret", o.get("ret"));
        return o;
    }

    /** The member's favourited digest items, newest first, by page: the item (ID) with the favourite's record Id. */
    JsonElement favoriteList(JsonObject q) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject f : newest(of(srv.favorites, "MemberId", s(q, "MemberId")))) {
            JsonObject n = srv.news.get(s(f, "ArticleId"));
            if (n != null) {
                JsonObject o = n.deepCopy();
                o.addProperty("Id", s(f, "Id"));
                o.addProperty("Img", srv.base + "img/n" + s(n, "ID") + ".png");
                o.addProperty("LinkUrl", srv.base + "H5/News/?id=" + s(n, "ID"));
                o.addProperty("Intro", s(n, "Intro"));
                l.add(o);
            }
        }
        return array(page(l, q));
    }

    /** One forwarded article: its totals and, page by page, the member's shares of it with what each earned. */
    JsonElement articleShare(JsonObject q) {
        String m = s(q, "MemberId"), id = s(q, "ArticleId");
        JsonObject a = srv.article(id), u = srv.users.get(m);
        if (a == null || u == null) {
            return ret("0", a == null ? "文章不存在" : "请先登录");
        }
        u = srv.user(u);
        List<JsonObject> mine = new ArrayList<JsonObject>(), rows = new ArrayList<JsonObject>();
        for (JsonObject sh : newest(of(of(srv.shares, "ArticleId", id), "MemberId", m))) {
            mine.add(sh);
            JsonObject r = new JsonObject();
            r.addProperty("NickName", s(u, "NickName"));
            r.addProperty("HeadImage", s(u, "HeadImage"));
            r.addProperty("ViewCount", String.valueOf((int) num(sh, "Views")));
            r.addProperty("Amount", num(sh, "Amount"));
            r.addProperty("ShareType", "1".equals(s(sh, "ShareType")) ? "朋友圈" : "微信好友");
            r.addProperty("City", s(sh, "City"));
            r.addProperty("CreateDate", s(sh, "CreateDate"));
            rows.add(r);
        }
        JsonObject o = new JsonObject(), art = new JsonObject();
        art.add("Title", a.get("Title"));
        art.add("Abstract", a.get("Abstract"));
        art.addProperty("AllCount", of(srv.shares, "ArticleId", id).size());
        art.addProperty("AllView", (int) num(a, "Views"));
        art.addProperty("ShareCount", mine.size());
        art.addProperty("ViewCount", String.valueOf((int) num(a, "Views")));
        art.addProperty("ExtendStatus", "1".equals(s(a, "isExtend")) ? "推广中" : "已结束");
        o.add("Article", art);
        o.add("List", array(page(rows, q)));
        return o;
    }

    /** Total and balance, and the member's earnings (one per share) in the period Date names, newest first. */
    JsonElement personAmount(JsonObject q) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject sh : newest(in(of(srv.shares, "MemberId", s(q, "MemberId")), s(q, "Date")))) {
            JsonObject r = new JsonObject();
            r.addProperty("Title", s(srv.articles.get(s(sh, "ArticleId")), "Title"));
            r.addProperty("Amount", num(sh, "Amount"));
            r.addProperty("CreateDate", s(sh, "CreateDate"));
            l.add(r);
        }
        JsonObject o = new JsonObject();
        o.add("Info", info(q, "Total"));
        o.add("List", array(page(l, q)));
        return o;
    }

    JsonElement outAmountCheck(JsonObject q) {
        JsonObject u = srv.users.get(s(q, "MemberId"));
        if (u == null) {
            return ret("0", "请先登录");
        }
        return num(u, "Balance") > 0 ? ret("1", "正在提交提现申请") : ret("0", "余额不足，暂不能提现");
    }

    /** A withdrawal of Amount (more than 0, at most the balance) lowers the balance and is recorded as pending. */
    JsonElement outAmount(JsonObject q) {
        JsonObject u = srv.users.get(s(q, "MemberId"));
        double amount;
        try {
            amount = Double.parseDouble(s(q, "Amount"));
        } catch (NumberFormatException e) {
            return ret("0", "提现金额不正确");
        }
        if (u == null) {
            return ret("0", "请先登录");
        }
        if (!(amount > 0)) {
            return ret("0", "提现金额不正确");
        }
        if (amount > num(u, "Balance") + 1e-9) {
            return ret("0", "余额不足");
        }
        u.addProperty("Balance", money(num(u, "Balance") - amount));
        JsonObject w = srv.record("w", "MemberId", s(u, "UserId"));
        w.addProperty("Amount", money(amount));
        w.addProperty("Status", "审核中");
        withdrawals.add(w);
        return ret("1", "提现申请已提交");
    }

    /** Total and balance (Info.Amount is the total), and the member's withdrawals in the period, newest first. */
    JsonElement outAmountList(JsonObject q) {
        JsonObject o = new JsonObject();
        o.add("Info", info(q, "Amount"));
        o.add("List", array(page(newest(in(of(withdrawals, "MemberId", s(q, "MemberId")), s(q, "Date"))), q)));
        return o;
    }

    private JsonObject info(JsonObject q, String totalKey) {
        JsonObject u = srv.users.get(s(q, "MemberId")), o = new JsonObject();
        o.addProperty(totalKey, String.valueOf(money(num(u, "Total"))));
        o.addProperty("Balance", String.valueOf(money(num(u, "Balance"))));
        return o;
    }

    /** The records dated in the period: "" all, "month" this month, "week" since Monday, "today" today. */
    static List<JsonObject> in(List<JsonObject> l, String period) {
        LocalDate today = LocalDate.now(), from = "today".equals(period) ? today
                : "week".equals(period) ? today.with(DayOfWeek.MONDAY)
                : "month".equals(period) ? today.withDayOfMonth(1) : LocalDate.MIN;
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject o : l) {
            if (!LocalDate.parse(s(o, "CreateDate").substring(0, 10)).isBefore(from)) {
                r.add(o);
            }
        }
        return r;
    }

    /** Dates a record made from a seed record its DaysAgo days back. */
    private static JsonObject dated(JsonObject into) {
        long t = System.currentTimeMillis() - (long) num(into, "DaysAgo") * 24 * 3600 * 1000;
        into.addProperty("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t)));
        into.remove("DaysAgo");
        return into;
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
