/*
 * Stand-in operations of the news digest (新闻汇) for the news back-end stand-in NewsServer: the digest by day and
 * column (NewsList, NewsList2, NewsIndex2), an item (NewsDetail), its votes (NewsZan) and its replies (ReplySend,
 * ReplyList). Items are NewsServer.news (seed.json plus /stubdata/xwh.json); each day may have a cover, the day's
 * H5 digest page. Days are calendar days: "" is the latest day that has items.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.NewsServer.array;
import static stubs.server.NewsServer.newest;
import static stubs.server.NewsServer.of;
import static stubs.server.NewsServer.ret;
import static stubs.server.NewsServer.s;

class XwhOps implements NewsServer.Ops {
    private final NewsServer srv;
    private final Map<String, JsonObject> covers = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> replies = new ArrayList<JsonObject>();

    XwhOps(NewsServer srv) {
        this.srv = srv;
        JsonObject seed = NewsServer.seed("xwh");
        for (JsonElement e : seed.getAsJsonArray("news")) {
            srv.news.put(s(e.getAsJsonObject(), "ID"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("covers")) {
            JsonObject c = e.getAsJsonObject();
            covers.put(s(c, "ArticleDate"), c);
            srv.news.put(s(c, "ID"), c);
        }
        for (JsonElement e : seed.getAsJsonArray("replies")) {
            replies.add(srv.record("r", "ContentId", e.getAsJsonObject()));
        }
    }

    @Override
    public JsonElement post(String cls, JsonObject q) {
        switch (cls) {
            case "NewsList":
                return newsList(q);
            case "NewsList2":
                return newsList2(q);
            case "NewsIndex2":
                return newsIndex2(q);
            case "NewsDetail":
                return newsDetail(q);
            case "NewsZan":
                return newsZan(q);
            case "ReplySend":
                return replySend(q);
            case "ReplyList":
                return replyList(q);
            default:
                return null;
        }
    }

    /** The day's items of every column, grouped by column; the columns present that day. */
    JsonElement newsList(JsonObject q) {
        String day = day(q);
        JsonObject o = new JsonObject();
        o.add("Date", date(day, false));
        JsonArray cats = new JsonArray(), list = new JsonArray();
        for (String c : columns()) {
            List<JsonObject> l = items(day, c, null);
            if (!l.isEmpty()) {
                cats.add(column(c));
                list.addAll(array(l));
            }
        }
        o.add("Category", cats);
        o.add("List", list);
        return o;
    }

    /** The day's items keyed by column: every column, or the one asked for. */
    JsonElement newsList2(JsonObject q) {
        String day = day(q), one = s(q, "Category");
        JsonObject o = new JsonObject(), list = new JsonObject();
        o.add("Date", date(day, true));
        JsonArray cats = new JsonArray();
        for (String c : columns()) {
            if (one.isEmpty() || one.equals(c)) {
                cats.add(column(c));
                list.add(c, array(items(day, c, null)));
            }
        }
        o.add("Category", cats);
        o.add("List", list);
        return o;
    }

    /** The digest home page of a day: its cover, its top items, its other items per column; Url is the latest cover. */
    JsonElement newsIndex2(JsonObject q) {
        String day = day(q);
        JsonObject o = new JsonObject(), img = new JsonObject();
        o.add("Date", date(day, true));
        JsonObject c = covers.get(day);
        if (c != null) {
            img.addProperty("ID", s(c, "ID"));
            img.addProperty("Url", page(c));
            img.addProperty("Category", s(c, "Category"));
            img.addProperty("Title", s(c, "Title"));
            img.addProperty("Img", srv.base + "img/n" + s(c, "ID") + ".png");
        }
        img.addProperty("UpdateDate", day);
        o.add("Img", img);
        o.add("Top", array(items(day, null, "1")));
        JsonArray list = new JsonArray();
        for (String col : columns()) {
            List<JsonObject> l = items(day, col, "");
            if (!l.isEmpty()) {
                list.add(array(l));
            }
        }
        o.add("List", list);
        JsonObject latest = covers.get(latest());
        o.addProperty("Url", latest == null ? "" : page(latest));
        return o;
    }

    JsonElement newsDetail(JsonObject q) {
        JsonObject n = srv.news.get(s(q, "ID"));
        return n == null ? ret("0", "新闻不存在") : item(n);
    }

    /** Flag "u" up-votes, "d" down-votes: one more on the item's count. */
    JsonElement newsZan(JsonObject q) {
        JsonObject n = srv.news.get(s(q, "ID"));
        String flag = s(q, "Flag");
        if (n == null || !("u".equals(flag) || "d".equals(flag))) {
            return ret("0", "点评失败");
        }
        n.addProperty(flag, String.valueOf(NewsServer.num(s(n, flag), 0) + 1));
        JsonObject o = ret("1", "点评成功");
        o.addProperty(flag, s(n, flag));
        return o;
    }

    JsonElement replySend(JsonObject q) {
        String m = s(q, "MemberId"), id = s(q, "ContentId"), content = s(q, "Content").trim();
        if (!srv.users.containsKey(m)) {
            return ret("0", "请先登录");
        }
        if (!srv.news.containsKey(id)) {
            return ret("0", "新闻不存在");
        }
        if (content.isEmpty()) {
            return ret("0", "评论内容不能为空");
        }
        JsonObject r = srv.record("r", "ContentId", id);
        r.addProperty("Module", s(q, "Module"));
        r.addProperty("MemberId", m);
        r.addProperty("Content", content);
        r.addProperty("ReplyTime", s(r, "CreateDate"));
        replies.add(r);
        return ret("1", "发表成功");
    }

    /** Replies to an item, newest first, with the member's name and picture. */
    JsonElement replyList(JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonObject r : newest(of(replies, "ContentId", s(q, "ContentId")))) {
            JsonObject o = r.deepCopy(), u = srv.user(srv.users.get(s(r, "MemberId")));
            o.addProperty("ID", s(r, "Id"));
            o.addProperty("UserName", s(u, "NickName"));
            o.addProperty("Img", s(u, "Img"));
            out.add(o);
        }
        return out;
    }

    /** Items of a day (not covers), in the given column if any; top "1" only top items, "" only the others. */
    private List<JsonObject> items(String day, String column, String top) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (String c : column == null ? columns() : Collections.singleton(column)) {
            for (JsonObject n : stories()) {
                String t = "1".equals(s(n, "Top")) ? "1" : "";
                if (day.equals(s(n, "ArticleDate")) && c.equals(s(n, "Category")) && (top == null || top.equals(t))) {
                    l.add(item(n));
                }
            }
        }
        return l;
    }

    /** An item in the XinwenHuiBean/NewsHomeTopBean/XWHDetailsBean shape, with its current counts. */
    private JsonObject item(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.addProperty("Img", srv.base + "img/n" + s(n, "ID") + ".png");
        o.addProperty("LinkUrl", page(n));
        o.addProperty("CreateTime", s(n, "ArticleDate"));
        for (String k : new String[]{"Intro", "ArticleSource"}) {
            o.addProperty(k, s(n, k));
        }
        o.addProperty("NewsType", s(n, "NewsType").isEmpty() ? "0" : s(n, "NewsType"));
        o.addProperty("u", String.valueOf(NewsServer.num(s(n, "u"), 0)));
        o.addProperty("d", String.valueOf(NewsServer.num(s(n, "d"), 0)));
        return o;
    }

    private String page(JsonObject n) {
        return srv.base + "H5/News/?id=" + s(n, "ID");
    }

    private List<JsonObject> stories() {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject n : srv.news.values()) {
            if (!covers.containsValue(n)) {
                l.add(n);
            }
        }
        return l;
    }

    /** Column names in the order they first appear. */
    private Set<String> columns() {
        Set<String> c = new LinkedHashSet<String>();
        for (JsonObject n : stories()) {
            c.add(s(n, "Category"));
        }
        return c;
    }

    private static JsonObject column(String c) {
        JsonObject o = new JsonObject();
        o.addProperty("Category", c);
        return o;
    }

    private String latest() {
        String d = "";
        for (JsonObject n : stories()) {
            d = s(n, "ArticleDate").compareTo(d) > 0 ? s(n, "ArticleDate") : d;
        }
        return d;
    }

    private String day(JsonObject q) {
        return s(q, "Day").isEmpty() ? latest() : s(q, "Day");
    }

    /** The day before (both spellings), the next day up to the latest, and the day served (a list where asked). */
    private JsonObject date(String day, boolean todayList) {
        LocalDate d = LocalDate.parse(day);
        String next = d.plusDays(1).toString(), latest = latest();
        JsonObject o = new JsonObject();
        o.addProperty("Yestday", d.minusDays(1).toString());
        o.addProperty("Yesterday", d.minusDays(1).toString());
        o.addProperty("Tomrrow", next.compareTo(latest) > 0 ? latest : next);
        if (todayList) {
            JsonArray t = new JsonArray();
            t.add(day);
            o.add("Today", t);
        } else {
            o.addProperty("Today", day);
        }
        return o;
    }
}
