/*
 * Stand-in for the news back end's enterprise (企业号, 直通车) and government (政务号) operations: ComIndex, Company,
 * ComInfo, ZwhIndex, ZwhInfo and the direct search Goto. Every answer is computed from the server's media accounts
 * and articles (OrgType 1 enterprise, 2 government) and this area's seed /stubdata/companygov.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CompanyGovOps implements NewsServer.Ops {
    private final NewsServer server;
    private final JsonObject seed = NewsServer.seed("companygov");

    CompanyGovOps(NewsServer server) {
        this.server = server;
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            server.articles.put(NewsServer.s(e.getAsJsonObject(), "ArticleId"), e.getAsJsonObject());
        }
    }

    @Override
    public JsonElement post(String cls, JsonObject q) {
        switch (cls) {
            case "ComIndex":
                return index("1", "ComIndex", q);
            case "ZwhIndex":
                return index("2", "ZwhIndex", q);
            case "ComInfo":
                return info("1", q);
            case "ZwhInfo":
                return info("2", q);
            case "Company":
                return company();
            case "Goto":
                return go(NewsServer.s(q, "Key").trim());
            default:
                return null;
        }
    }

    /** The feed of one kind of account: a page of its articles, the newest three as banner, its share page. */
    private JsonObject index(String orgType, String cls, JsonObject q) {
        List<JsonObject> all = server.articlesOf(orgType);
        JsonObject o = new JsonObject();
        o.add("Article", NewsServer.array(NewsServer.page(all, q)));
        o.add("Banner", NewsServer.array(all.subList(0, Math.min(3, all.size()))));
        o.addProperty("Url", server.base + "H5/" + cls + "/");
        o.addProperty("Desc", NewsServer.s(seed.getAsJsonObject("desc"), cls));
        if ("2".equals(orgType)) {
            JsonArray tiles = new JsonArray();
            for (JsonObject m : accounts(orgType, "")) {
                JsonObject t = new JsonObject();
                t.addProperty("Id", NewsServer.s(m, "UserId"));
                t.addProperty("Url", NewsServer.s(m, "Url"));
                t.addProperty("MediaName", NewsServer.s(m, "MediaName"));
                t.addProperty("MediaImage", NewsServer.s(m, "MediaImage"));
                tiles.add(t);
            }
            o.add("New", tiles);
            o.addProperty("CatUrl", server.base + "H5/Zwh/Category/");
            o.addProperty("AreaUrl", server.base + "H5/Zwh/Area/");
        }
        return o;
    }

    /** One account of that kind, a page of its own articles and its share page. */
    private JsonObject info(String orgType, JsonObject q) {
        String id = NewsServer.s(q, "UserId");
        for (JsonObject m : accounts(orgType, "")) {
            if (id.equals(NewsServer.s(m, "UserId"))) {
                JsonObject o = new JsonObject();
                o.add("Media", m);
                o.add("List", NewsServer.array(NewsServer.page(NewsServer.of(server.articlesOf(orgType), "UserId", id), q)));
                o.addProperty("Url", NewsServer.s(m, "Url"));
                return o;
            }
        }
        return NewsServer.ret("0", "账号不存在");
    }

    /** Enterprise express: the companies, the enterprise articles as news and the products. */
    private JsonObject company() {
        JsonArray news = new JsonArray();
        for (JsonObject a : server.articlesOf("1")) {
            JsonObject n = new JsonObject();
            n.addProperty("NewsId", NewsServer.s(a, "ArticleId"));
            n.addProperty("Title", NewsServer.s(a, "Title"));
            n.addProperty("Content", NewsServer.s(a, "Abstract"));
            n.addProperty("TitleImage", NewsServer.s(a, "TitleImage"));
            n.addProperty("CreateDate", NewsServer.s(a, "CreateDate"));
            n.addProperty("AppId", NewsServer.s(a, "UserId"));
            n.addProperty("Url", NewsServer.s(a, "ArticleUrl"));
            news.add(n);
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("TitleImage", server.base + "img/" + NewsServer.s(p, "ProductId") + ".png");
            p.addProperty("Url", server.base + "H5/Product/?id=" + NewsServer.s(p, "ProductId"));
            products.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("Company", NewsServer.array(companies("")));
        o.add("NewsList", news);
        o.add("ProductList", products);
        return o;
    }

    /** Direct search: the accounts and companies whose name holds the key; one opens its page, several a list. */
    private JsonObject go(String key) {
        List<JsonObject> hits = new ArrayList<JsonObject>();
        if (!key.isEmpty()) {
            for (JsonObject m : accounts(null, key)) {
                hits.add(hit(NewsServer.s(m, "MediaName"), NewsServer.s(m, "Url")));
            }
            for (JsonObject c : companies(key)) {
                hits.add(hit(NewsServer.s(c, "AppName"), NewsServer.s(c, "Url")));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("Ret", hits.isEmpty() ? "0" : hits.size() == 1 ? "1" : "2");
        if (hits.size() == 1) {
            o.addProperty("Url", NewsServer.s(hits.get(0), "Url"));
        }
        o.add("List", NewsServer.array(hits));
        return o;
    }

    private static JsonObject hit(String title, String url) {
        JsonObject h = new JsonObject();
        h.addProperty("Title", title);
        h.addProperty("Url", url);
        return h;
    }

    /** Media accounts of that kind (any kind when null) whose name holds the key, with their image and page. */
    private List<JsonObject> accounts(String orgType, String key) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject m : server.media.values()) {
            String id = NewsServer.s(m, "UserId");
            if ((orgType == null || orgType.equals(NewsServer.s(m, "OrgType"))) && NewsServer.s(m, "MediaName").contains(key)) {
                JsonObject o = m.deepCopy();
                o.addProperty("MediaImage", server.base + "img/" + id + ".png");
                o.addProperty("Url", server.base + "H5/Media/?id=" + id);
                l.add(o);
            }
        }
        return l;
    }

    /** Enterprise express companies whose name holds the key, with their logo and page. */
    private List<JsonObject> companies(String key) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (NewsServer.s(c, "AppName").contains(key)) {
                c.addProperty("Img", server.base + "img/c" + NewsServer.s(c, "AppId") + ".png");
                c.addProperty("Url", server.base + "H5/Company/?id=" + NewsServer.s(c, "AppId"));
                l.add(c);
            }
        }
        return l;
    }
}
