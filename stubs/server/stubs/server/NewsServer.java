/*
 * Stand-in for the app's news back end (its server can't be had): a JDK HttpServer on 127.0.0.1 that every host the
 * app names reaches through the JVM proxy properties (https through TlsProxy). POSTs carry one JSON object routed on
 * "Class" (each area's operations in its own Ops file), but for the carrier sign-in's user-info path (CarrierOps); GETs
 * get placeholder PNGs (*.png) and minimal H5 pages. State is kept in memory, seeded from /stubdata/seed.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class NewsServer implements HttpHandler {
    static NewsServer running;
    final HttpServer http;
    final String base, splash;
    final int tlsPort;
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> media = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> articles = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> news = new LinkedHashMap<String, JsonObject>();
    final List<JsonObject> comments = new ArrayList<JsonObject>();
    final List<JsonObject> favorites = new ArrayList<JsonObject>();
    final List<JsonObject> shares = new ArrayList<JsonObject>();
    /** The released version (home.json's appVersion), whose file release() serves. */
    private final JsonObject appVersion = seed("home").getAsJsonObject("appVersion");
    final Map<String, String> sms = new HashMap<String, String>();
    final Random random = new Random();
    int seq = 2000;

    /** One area's operations, in its own file of this package; post answers null for a Class it does not serve. */
    interface Ops {
        JsonElement post(String cls, JsonObject q);
    }

    final Ops[] areas;

    /** Starts the server once and points http.proxyHost/http.proxyPort of this JVM at it, the https pair at its TlsProxy. */
    public static synchronized NewsServer start() throws IOException {
        if (running == null) {
            running = new NewsServer();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        System.clearProperty("http.nonProxyHosts");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(running.tlsPort));
        return running;
    }

    private NewsServer() throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                NewsServer.class.getResourceAsStream("/stubdata/seed.json"), "UTF-8")).getAsJsonObject();
        base = s(seed, "base");
        splash = s(seed, "splash");
        load(seed, "users", "UserId", users);
        load(seed, "media", "UserId", media);
        load(seed, "articles", "ArticleId", articles);
        load(seed, "news", "ID", news);
        load(seed, "comments", comments);
        for (JsonElement e : seed.getAsJsonArray("shares")) {
            share(e.getAsJsonObject());
        }
        areas = new Ops[]{
                // one line per area: new XxxOps(this),
                new RemainingOps(this),
                new HomeOps(this),
                new CompanyGovOps(this),
                new XwhOps(this),
                new ZmtOps(this),
                new AccountOps(this),
        };
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
        http.start();
        tlsPort = TlsProxy.start(port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code VerifySms issued to this phone (there is no SMS), or null. */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        if (StoreServer.serve(x)) {
            return;
        }
        String type = "text/html; charset=utf-8";
        byte[] out;
        synchronized (this) {
            if ("POST".equals(x.getRequestMethod())) {
                JsonElement r;
                try {
                    String body = read(x.getRequestBody());
                    r = CarrierOps.PATH.equals(x.getRequestURI().getPath()) ? CarrierOps.userInfo(body) : post(parse(body));
                } catch (RuntimeException e) {
                    r = ret("0", e.toString());
                }
                out = r.toString().getBytes("UTF-8");
                type = "application/json; charset=utf-8";
            } else if (x.getRequestURI().getPath().endsWith(".png")) {
                out = png(x.getRequestURI().getPath());
                type = "image/png";
            } else if ((out = release(x.getRequestURI().getPath())) != null) {
                type = "application/vnd.android.package-archive";
            } else {
                out = page(x.getRequestURI().getQuery());
            }
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    JsonElement post(JsonObject q) {
        switch (s(q, "Class")) {
            case "SplashImg":
                return splashImg();
            case "ArticleInfo":
                return articleInfo(q);
            case "Comment":
                return comment(q);
            case "CommentList":
                return commentList(q);
            case "FavoriteAdd":
                return favoriteAdd(q);
            case "FavoriteDel":
                return favoriteDel(q);
            case "PersonFavorite":
                return personFavorite(q);
            case "WeixinShare":
                return weixinShare(q);
            case "PersonShare":
                return personShare(q);
            case "LoginOthers":
                return loginOthers(q);
            case "WeixinLogin":
                return weixinLogin(q);
            case "Login":
                return login(q);
            case "Register":
                return register(q);
            case "VerifySms":
                return verifySms(q);
            case "UpdatePassWord":
                return updatePassWord(q);
            case "ZwhSearch":
                return zwhSearch(q);
            default:
                for (Ops o : areas) {
                    JsonElement r = o.post(s(q, "Class"), q);
                    if (r != null) {
                        return r;
                    }
                }
                return ret("0", "未知操作");
        }
    }

    JsonElement splashImg() {
        JsonObject o = new JsonObject();
        o.addProperty("M", splash);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    JsonElement articleInfo(JsonObject q) {
        JsonObject a = article(s(q, "ArticleId"));
        return a == null ? ret("0", "文章不存在") : a;
    }

    JsonElement comment(JsonObject q) {
        String id = s(q, "UserId", "MemberId"), content = s(q, "Content").trim();
        JsonObject a = article(s(q, "ArticleId"));
        if (!users.containsKey(id)) {
            return ret("0", "请先登录");
        }
        if (a == null || "0".equals(s(a, "AllowComment"))) {
            return ret("0", "该文章不允许评论");
        }
        if (content.isEmpty()) {
            return ret("0", "评论内容不能为空");
        }
        JsonObject c = record("c", "ArticleId", s(a, "ArticleId"));
        c.addProperty("UserId", id);
        c.addProperty("Content", content);
        comments.add(c);
        return ret("1", "评论成功");
    }

    JsonElement commentList(JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonObject c : page(newest(of(comments, "ArticleId", s(q, "ArticleId"))), q)) {
            JsonObject o = c.deepCopy(), u = user(users.get(s(c, "UserId")));
            for (String k : new String[]{"NickName", "UserName", "HeadImage", "Img"}) {
                o.add(k, u.get(k));
            }
            o.addProperty("ReplyTime", s(c, "CreateDate"));
            out.add(o);
        }
        return out;
    }

    JsonElement favoriteAdd(JsonObject q) {
        String m = s(q, "MemberId"), id = s(q, "ArticleId");
        if (!users.containsKey(m)) {
            return ret("0", "请先登录");
        }
        if (!articles.containsKey(id) && !news.containsKey(id)) {
            return ret("0", "文章不存在");
        }
        for (JsonObject f : of(favorites, "MemberId", m)) {
            if (id.equals(s(f, "ArticleId"))) {
                return ret("1", "已收藏");
            }
        }
        JsonObject f = record("f", "MemberId", m);
        f.addProperty("ArticleId", id);
        favorites.add(f);
        return ret("1", "收藏成功");
    }

    JsonElement favoriteDel(JsonObject q) {
        String id = s(q, "Id", "ID", "ArticleId");
        for (JsonObject f : of(favorites, "MemberId", s(q, "MemberId"))) {
            if (id.equals(s(f, "Id")) || id.equals(s(f, "ArticleId"))) {
                favorites.remove(f);
                return ret("1", "取消收藏成功");
            }
        }
        return ret("0", "该收藏不存在");
    }

    JsonElement personFavorite(JsonObject q) {
        String t = s(q, "ArticleType");
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject f : newest(of(favorites, "MemberId", s(q, "MemberId")))) {
            JsonObject a = article(s(f, "ArticleId"));
            if (a != null && (t.isEmpty() || t.equals(s(a, "OrgType")))) {
                a.addProperty("Id", s(f, "Id"));
                a.addProperty("ID", s(f, "Id"));
                l.add(a);
            }
        }
        return array(page(l, q));
    }

    JsonElement weixinShare(JsonObject q) {
        String m = s(q, "MemberId");
        JsonObject a = articles.get(s(q, "ArticleId"));
        if (!users.containsKey(m)) {
            return ret("0", "请先登录");
        }
        if (a == null || !"1".equals(s(a, "isExtend"))) {
            return ret("0", "该文章不参与分享赚");
        }
        JsonObject sh = record("s", "MemberId", m);
        for (String k : new String[]{"ArticleId", "ShareType", "ShareUrl", "DeviceName"}) {
            sh.addProperty(k, s(q, k));
        }
        return ret("1", "分享成功，获得收益" + share(sh) + "元");
    }

    JsonElement personShare(JsonObject q) {
        Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
        for (JsonObject sh : newest(of(shares, "MemberId", s(q, "MemberId")))) {
            String id = s(sh, "ArticleId");
            JsonObject r = rows.get(id);
            if (r == null) {
                JsonObject a = article(id);
                r = new JsonObject();
                for (String k : new String[]{"ArticleId", "Title", "TitleImage"}) {
                    r.add(k, a.get(k));
                }
                r.add("CreateDate", sh.get("CreateDate"));
                r.addProperty("AllView", s(a, "Views").isEmpty() ? "0" : s(a, "Views"));
                r.addProperty("AllCount", "0");
                r.addProperty("AllShareCount", s(a, "ShareAmount"));
                r.addProperty("ExtendStatus", "1".equals(s(a, "isExtend")) ? "推广中" : "已结束");
                rows.put(id, r);
            }
            r.addProperty("ShareCount", (int) num(r, "ShareCount") + 1);
            r.addProperty("Amount", num(r, "Amount") + num(sh, "Amount"));
        }
        return array(page(new ArrayList<JsonObject>(rows.values()), q));
    }

    JsonElement loginOthers(JsonObject q) {
        String id = s(q, "MemberId");
        if (id.isEmpty()) {
            return ret("0", "登录失败");
        }
        JsonObject u = users.containsKey(id) ? users.get(id) : newUser(id);
        put(u, "NickName", s(q, "NickName"));
        put(u, "HeadImage", s(q, "Img"));
        put(u, "Sex", s(q, "Sex"));
        return user(u);
    }

    JsonElement weixinLogin(JsonObject q) {
        String union = s(q, "unionid"), sex = s(q, "sex");
        if (union.isEmpty()) {
            return ret("0", "登录失败");
        }
        JsonObject u = null;
        for (JsonObject x : users.values()) {
            if (union.equals(s(x, "unionid"))) {
                u = x;
            }
        }
        if (u == null) {
            u = newUser("u" + ++seq);
            u.addProperty("unionid", union);
        }
        put(u, "NickName", s(q, "nickname"));
        put(u, "HeadImage", s(q, "headimgurl"));
        put(u, "Sex", "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex);
        return user(u);
    }

    JsonElement login(JsonObject q) {
        JsonObject u = byPhone(s(q, "Username", "UserName", "Phone", "Mobile"));
        if (u == null || !s(q, "Password", "PassWord").equals(s(u, "Password"))) {
            JsonObject o = ret("0", "手机号或密码错误");
            o.addProperty("Ret", "0");
            return o;
        }
        return user(u);
    }

    JsonElement register(JsonObject q) {
        String phone = s(q, "Username", "UserName", "Mobile"), pass = s(q, "Password", "PassWord");
        JsonObject u = byPhone(phone), o;
        if (q.has("Check")) {
            o = ret(u == null ? "1" : "0", u == null ? "该手机号可以注册" : "该手机号已注册");
        } else if (phone.isEmpty() || pass.isEmpty() || u != null) {
            o = ret("0", u != null ? "该手机号已注册" : "手机号和密码不能为空");
        } else {
            u = newUser("u" + ++seq);
            u.addProperty("Username", phone);
            u.addProperty("Password", pass);
            u.addProperty("NickName", phone);
            o = ret("1", "注册成功");
            o.addProperty("Username", phone);
        }
        o.addProperty("Msg", s(o, "msg"));
        return o;
    }

    JsonElement verifySms(JsonObject q) {
        String phone = s(q, "Mobile", "Phone", "Username");
        if (!phone.matches("1\\d{10}")) {
            return ret("0", "手机号码不正确");
        }
        if ("Send".equals(s(q, "Type"))) {
            // No text message goes out here. The six-digit code is stored for smsCode and also
            // returned in the answer's code field, so the caller gets it straight from the
            // response.
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            sms.put(phone, code);
            JsonObject o = ret("1", "验证码已发送");
            o.addProperty("code", code);
            return o;
        }
        return s(q, "Code").equals(sms.get(phone)) ? ret("1", "验证成功") : ret("0", "验证码不正确");
    }

    JsonElement updatePassWord(JsonObject q) {
        JsonObject u = byPhone(s(q, "UserName", "Username")), o = new JsonObject();
        String pass = s(q, "Password", "PassWord");
        if (u == null || pass.isEmpty()) {
            o.addProperty("Result", "0");
            o.addProperty("Error", u == null ? "该手机号未注册" : "密码不能为空");
        } else {
            u.addProperty("Password", pass);
            o.addProperty("Result", "1");
        }
        return o;
    }

    /** Government (OrgType 2) accounts whose name and articles whose title hold the keyword. */
    JsonElement zwhSearch(JsonObject q) {
        String kw = s(q, "Keywords");
        List<JsonObject> m = new ArrayList<JsonObject>(), l = new ArrayList<JsonObject>();
        for (JsonObject x : media.values()) {
            if ("2".equals(s(x, "OrgType")) && s(x, "MediaName").contains(kw)) {
                JsonObject o = x.deepCopy();
                o.addProperty("MediaImage", base + "img/" + s(x, "UserId") + ".png");
                m.add(o);
            }
        }
        for (String id : articles.keySet()) {
            JsonObject a = article(id);
            if ("2".equals(s(a, "OrgType")) && s(a, "Title").contains(kw)) {
                l.add(a);
            }
        }
        JsonObject o = new JsonObject();
        o.add("Media", array(page(m, q)));
        o.add("Article", array(page(newest(l), q)));
        return o;
    }

    /** Article in the ArticleListBean/ArticleDetails shape, computed from the seed record and the state. */
    JsonObject article(String id) {
        JsonObject a = articles.get(id);
        if (a == null) {
            return null;
        }
        JsonObject o = a.deepCopy();
        String img = base + "img/a" + id;
        JsonArray set = new JsonArray();
        for (int i = 1; i <= Math.max(1, num(a, "ImageCount")); i++) {
            set.add(img + "_" + i + ".png");
        }
        o.addProperty("MediaName", s(media.get(s(a, "UserId")), "MediaName"));
        o.addProperty("MediaImage", base + "img/" + s(a, "UserId") + ".png");
        o.addProperty("TitleImage", img + ".png");
        o.add("TitleImageSet", set);
        o.addProperty("ArticleUrl", base + "H5/Article/?id=" + id);
        o.addProperty("Url", base + "H5/Media/?id=" + s(a, "UserId"));
        o.addProperty("isUrl", 0);
        o.addProperty("IPId", s(a, "UserId"));
        o.addProperty("ShareAmount", of(shares, "ArticleId", id).size());
        o.addProperty("CommentCount", of(comments, "ArticleId", id).size());
        if (!o.has("AllowComment")) {
            o.addProperty("AllowComment", "1");
        }
        return o;
    }

    /** Articles of accounts of that kind (OrgType) in the article() shape, newest CreateDate first. */
    List<JsonObject> articlesOf(String orgType) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (Map.Entry<String, JsonObject> e : articles.entrySet()) {
            if (orgType.equals(s(e.getValue(), "OrgType"))) {
                l.add(article(e.getKey()));
            }
        }
        Collections.sort(l, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                return s(y, "CreateDate").compareTo(s(x, "CreateDate"));
            }
        });
        return l;
    }

    /** User in the UserBeanWhat/UserBean shape, with "ret" for the login handlers. */
    JsonObject user(JsonObject u) {
        JsonObject o = u.deepCopy();
        String id = s(u, "UserId"), head = s(u, "HeadImage").isEmpty() ? base + "img/" + id + ".png" : s(u, "HeadImage");
        o.remove("Password");
        o.addProperty("ret", "1");
        o.addProperty("Ret", "1");
        o.addProperty("MemberId", id);
        o.addProperty("UserName", s(u, "Username"));
        o.addProperty("HeadImage", head);
        o.addProperty("Icon", head);
        o.addProperty("Img", head);
        return o;
    }

    JsonObject newUser(String id) {
        JsonObject u = new JsonObject();
        u.addProperty("UserId", id);
        u.addProperty("NickName", id);
        u.addProperty("Verified", 0);
        users.put(id, u);
        return u;
    }

    JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (!phone.isEmpty() && phone.equals(s(u, "Username"))) {
                return u;
            }
        }
        return null;
    }

    /** Records a share and credits the article's reward to the member's earnings; returns the reward. */
    double share(JsonObject sh) {
        double amount = num(articles.get(s(sh, "ArticleId")), "Reward");
        JsonObject u = users.get(s(sh, "MemberId"));
        sh.addProperty("Amount", amount);
        u.addProperty("Total", num(u, "Total") + amount);
        u.addProperty("Balance", num(u, "Balance") + amount);
        shares.add(sh);
        return amount;
    }

    /** The app's release file at the address AppVersion gives (home.json): as many plain bytes as its Size; else null. */
    byte[] release(String path) {
        if (!path.equals(URI.create(s(appVersion, "Url")).getPath())) {
            return null;
        }
        // Only the length follows Size: the bytes just count up from 0 and wrap at 256. What is
        // served is therefore not an installable Android package, even though handle labels it as
        // one.
        byte[] b = new byte[(int) num(appVersion, "Size")];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) i;
        }
        return b;
    }

    JsonObject record(String prefix, String k, String v) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", prefix + ++seq);
        o.addProperty(k, v);
        o.addProperty("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return o;
    }

    /** A fresh record (as record(..)) holding the fields of a seed record. */
    JsonObject record(String prefix, String k, JsonObject from) {
        JsonObject o = record(prefix, k, s(from, k));
        for (Map.Entry<String, JsonElement> kv : from.entrySet()) {
            o.add(kv.getKey(), kv.getValue());
        }
        return o;
    }

    byte[] page(String query) throws IOException {
        String id = "";
        for (String kv : query == null ? new String[0] : query.split("&")) {
            if (kv.startsWith("id=")) {
                id = kv.substring(3);
            }
        }
        JsonObject a = articles.containsKey(id) ? articles.get(id) : news.get(id);
        if (articles.containsKey(id)) {
            a.addProperty("Views", (int) num(a, "Views") + 1);
        }
        String t = a == null ? "新闻" : s(a, "Title");
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1><p>" + s(a, "Content") + "</p></body></html>").getBytes("UTF-8");
    }

    /** An area's own seed file, /stubdata/NAME.json. */
    static JsonObject seed(String name) {
        try {
            return JsonParser.parseReader(new InputStreamReader(
                    NewsServer.class.getResourceAsStream("/stubdata/" + name + ".json"), "UTF-8")).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(String path) throws IOException {
        BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[256];
        Arrays.fill(px, 0x404040 | path.hashCode() & 0xBFBFBF);
        im.setRGB(0, 0, 16, 16, px, 0, 16);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        return b.toByteArray();
    }

    static JsonObject parse(String body) throws IOException {
        if (!body.trim().startsWith("{")) {
            body = URLDecoder.decode(body, "UTF-8");
        }
        int i = body.indexOf('{');
        return i < 0 ? new JsonObject() : JsonParser.parseString(body.substring(i, body.lastIndexOf('}') + 1)).getAsJsonObject();
    }

    static String read(InputStream in) throws IOException {
        return new String(StoreServer.read(in), "UTF-8");
    }

    static void load(JsonObject seed, String name, String key, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.put(s(e.getAsJsonObject(), key), e.getAsJsonObject());
        }
    }

    static void load(JsonObject seed, String name, List<JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.add(e.getAsJsonObject());
        }
    }

    /** First non-empty value among the keys, as text ("" when none; o may be null). */
    static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                return e.getAsString();
            }
        }
        return "";
    }

    static void put(JsonObject o, String k, String v) {
        if (!v.isEmpty()) {
            o.addProperty(k, v);
        }
    }

    static double num(JsonObject o, String k) {
        return s(o, k).isEmpty() ? 0 : Double.parseDouble(s(o, k));
    }

    static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static JsonObject ret(String ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        return o;
    }

    static List<JsonObject> of(List<JsonObject> l, String k, String v) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonObject o : l) {
            if (v.equals(s(o, k))) {
                r.add(o);
            }
        }
        return r;
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        Collections.reverse(l);
        return l;
    }

    static List<JsonObject> page(List<JsonObject> l, JsonObject q) {
        int size = num(s(q, "Size"), 20), from = Math.min(l.size(), Math.max(0, (num(s(q, "Page"), 1) - 1) * size));
        return l.subList(from, Math.min(l.size(), from + Math.max(0, size)));
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            a.add(o);
        }
        return a;
    }
}
