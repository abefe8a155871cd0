/*
 * Self-media (自媒体) operations of the news back-end stand-in (NewsServer): the public article feed, accounts by
 * category, subscribing, the feed of one's subscriptions, an account page with its articles, and one article.
 * Seed: stubs/data/zmt.json. State kept in memory: the subscriptions and each article's view count.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ZmtOps implements NewsServer.Ops {
    /** The "no image" URL that the self-media adapters compare Img with (Zmt_Adapter, ZMT_V_Artivle_Adapter). */
    static final String NO_IMG = "http://media-images.example/";
    final NewsServer server;
    final JsonArray categories;
    final Map<String, JsonObject> media = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> articles = new LinkedHashMap<String, JsonObject>();
    final List<JsonObject> subscriptions = new ArrayList<JsonObject>();

    ZmtOps(NewsServer server) {
        this.server = server;
        JsonObject seed = NewsServer.seed("zmt");
        categories = seed.getAsJsonArray("categories");
        NewsServer.load(seed, "media", "UserId", media);
        NewsServer.load(seed, "articles", "ArticleId", articles);
        NewsServer.load(seed, "subscriptions", subscriptions);
    }

    @Override
    public JsonElement post(String cls, JsonObject q) {
        switch (cls) {
            case "ZmtArticleList":
                return feed(new ArrayList<String>(media.keySet()), q);
            case "ZmtSubscribeList":
                return server.users.containsKey(NewsServer.s(q, "MemberId"))
                        ? feed(subscribed(NewsServer.s(q, "MemberId")), q) : NewsServer.ret("0", "请先登录");
            case "ZmtMedia":
                return q.has("Category") ? accounts(q) : list("Category", categories);
            case "ZmtMediaArticle":
                return mediaArticle(q);
            case "ZmtSubscribe":
                return subscribe(q);
            case "ZmtArticleInfo":
                return articleInfo(q);
            default:
                return null;
        }
    }

    /** Newest first, the articles of the given accounts in the ZMTBean shape, one page. */
    JsonElement feed(List<String> accounts, JsonObject q) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject a : articles.values()) {
            if (accounts.contains(NewsServer.s(a, "UserId"))) {
                JsonObject m = media.get(NewsServer.s(a, "UserId")), o = new JsonObject();
                for (String k : new String[]{"ArticleId", "UserId", "Title", "CreateDate", "View"}) {
                    o.add(k, a.get(k));
                }
                o.addProperty("MediaAccount", NewsServer.s(m, "UserId"));
                o.addProperty("MediaName", NewsServer.s(m, "MediaName"));
                o.addProperty("MediaImage", head(m));
                o.addProperty("Category", category(m));
                o.addProperty("Img", img(a, NO_IMG));
                l.add(o);
            }
        }
        return list("List", NewsServer.array(NewsServer.page(NewsServer.newest(l), q)));
    }

    /** Accounts of one category, or the member's subscriptions for "mine", each with isSubscribe. */
    JsonElement accounts(JsonObject q) {
        String cat = NewsServer.s(q, "Category"), member = NewsServer.s(q, "MemberId");
        List<String> mine = subscribed(member);
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject m : media.values()) {
            String id = NewsServer.s(m, "UserId");
            if ("mine".equals(cat) ? mine.contains(id) : cat.equals(NewsServer.s(m, "Category"))) {
                l.add(account(m, mine.contains(id)));
            }
        }
        return list("List", NewsServer.array(NewsServer.page(l, q)));
    }

    JsonElement mediaArticle(JsonObject q) {
        JsonObject m = media.get(NewsServer.s(q, "UserId"));
        if (m == null) {
            return NewsServer.ret("0", "该自媒体不存在");
        }
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject a : articles.values()) {
            if (NewsServer.s(m, "UserId").equals(NewsServer.s(a, "UserId"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"ArticleId", "Title", "CreateDate"}) {
                    o.add(k, a.get(k));
                }
                o.addProperty("Img", img(a, NO_IMG));
                l.add(o);
            }
        }
        JsonArray one = new JsonArray();
        one.add(account(m, subscribed(NewsServer.s(q, "MemberId")).contains(NewsServer.s(m, "UserId"))));
        JsonObject o = list("Media", one);
        o.addProperty("Count", String.valueOf(l.size()));
        o.add("List", NewsServer.array(NewsServer.page(NewsServer.newest(l), q)));
        return o;
    }

    /** isSubscribe "1" sets, "0" clears the member's subscription to the account; repeating is harmless. */
    JsonElement subscribe(JsonObject q) {
        String member = NewsServer.s(q, "MemberId"), id = NewsServer.s(q, "UserId");
        if (!server.users.containsKey(member)) {
            return NewsServer.ret("0", "请先登录");
        }
        if (!media.containsKey(id)) {
            return NewsServer.ret("0", "该自媒体不存在");
        }
        boolean on = "1".equals(NewsServer.s(q, "isSubscribe"));
        for (JsonObject s : NewsServer.of(subscriptions, "MemberId", member)) {
            if (id.equals(NewsServer.s(s, "UserId"))) {
                subscriptions.remove(s);
            }
        }
        if (on) {
            JsonObject s = new JsonObject();
            s.addProperty("MemberId", member);
            s.addProperty("UserId", id);
            subscriptions.add(s);
        }
        return NewsServer.ret("1", on ? "订阅成功" : "取消订阅成功");
    }

    /** One article in the ZMTDetailsBean shape; each read counts as a view. */
    JsonElement articleInfo(JsonObject q) {
        JsonObject a = articles.get(NewsServer.s(q, "ArticleId"));
        if (a == null) {
            return NewsServer.ret("0", "文章不存在");
        }
        a.addProperty("View", (int) NewsServer.num(a, "View") + 1);
        JsonObject m = media.get(NewsServer.s(a, "UserId")), o = new JsonObject();
        for (String k : new String[]{"ArticleId", "UserId", "Title", "Content", "View", "CreateDate"}) {
            o.add(k, a.get(k));
        }
        o.add("Id", a.get("ArticleId"));
        o.add("MediaAccount", a.get("UserId"));
        o.addProperty("TitleImage", img(a, ""));
        o.addProperty("Category", category(m));
        o.addProperty("Status", "1");
        o.addProperty("AccountName", NewsServer.s(m, "MediaName"));
        o.addProperty("HeadImage", head(m));
        return o;
    }

    /** An account in the Zmt / ZMT_V_Bean shape. */
    JsonObject account(JsonObject m, boolean subscribed) {
        JsonObject o = m.deepCopy();
        o.addProperty("MediaImage", head(m));
        o.addProperty("Category", category(m));
        o.addProperty("isSubscribe", subscribed ? "1" : "0");
        return o;
    }

    List<String> subscribed(String member) {
        List<String> l = new ArrayList<String>();
        for (JsonObject s : NewsServer.of(subscriptions, "MemberId", member)) {
            l.add(NewsServer.s(s, "UserId"));
        }
        return l;
    }

    String category(JsonObject m) {
        for (JsonElement c : categories) {
            if (NewsServer.s(m, "Category").equals(NewsServer.s(c.getAsJsonObject(), "Id"))) {
                return NewsServer.s(c.getAsJsonObject(), "Name");
            }
        }
        return "";
    }

    String head(JsonObject m) {
        return server.base + "img/" + NewsServer.s(m, "UserId") + ".png";
    }

    String img(JsonObject a, String none) {
        return NewsServer.num(a, "Pic") > 0 ? server.base + "img/" + NewsServer.s(a, "ArticleId") + ".png" : none;
    }

    static JsonObject list(String key, JsonArray l) {
        JsonObject o = new JsonObject();
        o.add(key, l);
        return o;
    }
}
