/*
 * Stand-in for the app store's server (its server can't be had): the home frame, section lists, editor's
 * picks, hot keywords, recommended apps and the update check, answered in the block format the store's request classes parse
 * (int32 type id, int32 length, value; big-endian; every reply led by the header block 1/4/status), computed from the
 * catalogue of /stubdata/appstore.json: paging by start and count, update lists by the installed versions sent.
 * It serves the store's address (host sdk.appstore.local, com.skymobi.common.SdkConfig.serverUrl), which the JVM
 * proxy setting of NewsServer.start() brings to NewsServer; NewsServer.handle hands such requests here. The app
 * files (GET /download/<package>_<version>.apk) are bytes of the app's size. Field ids are those of the store's
 * request and reply classes (net.params.*, net.model.*).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreServer {
    public static final String HOST = "sdk.appstore.local";
    static final String IMAGES = "http://img.appstore.local/";

    private static StoreServer instance;
    final JsonObject seed = NewsServer.seed("appstore");
    final StoreServicesOps services = new StoreServicesOps(this);

    static synchronized StoreServer get() {
        if (instance == null) {
            instance = new StoreServer();
        }
        return instance;
    }

    /** Answers the exchange if it is for the store's host; false leaves it to NewsServer. */
    static boolean serve(HttpExchange x) throws IOException {
        String host = x.getRequestHeaders().getFirst("Host");
        if (host == null || !host.split(":")[0].equals(HOST)) {
            return false;
        }
        byte[] out;
        int status = 200;
        synchronized (get()) {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/download/")) {
                out = get().file(path.substring("/download/".length()));
            } else {
                out = get().answer(path, read(x.getRequestBody()));
            }
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        }
        x.getResponseHeaders().set("Content-Type", "application/octet-stream");
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
        x.close();
        return true;
    }

    /** The reply to a store request on this path, or null for a path the server does not know. */
    byte[] answer(String path, byte[] body) throws IOException {
        Map<Integer, byte[]> q = blocks(body, 0, body.length);
        if ("/sdk/frame".equals(path)) {
            return frame();
        } else if ("/sdk/section".equals(path)) {
            return section(num(q, 2001), num(q, 2002), num(q, 2003));
        } else if ("/appstore/editrecommend".equals(path)) {
            return pick(num(q, 2101), num(q, 2102));
        } else if ("/massistSearch/appStorePreKeywords".equals(path)) {
            return keywords();
        } else if ("/sdk/guess".equals(path)) {
            return guess(num(q, 1662));
        } else if ("/sdk/appUpdate".equals(path)) {
            return updates(q.get(2201));
        }
        return services.answer(path, body);
    }

    /** The home frame: its title and the home tab's sub-sections (frame id, name, type). */
    byte[] frame() throws IOException {
        JsonObject f = seed.getAsJsonObject("frame");
        ByteArrayOutputStream sections = new ByteArrayOutputStream();
        for (JsonElement e : f.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            sections.write(block(600, cat(block(1601, num(s, "frameId")), block(1602, NewsServer.s(s, "name")),
                    block(1603, num(s, "type")))));
        }
        return reply(block(1501, NewsServer.s(f, "title")), block(1502, sections.toByteArray()));
    }

    /**
     * A section list from start, at most count entries, and its total. A section is a list of the seed, or a topic's
     * apps (topics and categories open by their id).
     */
    byte[] section(int listId, int start, int count) throws IOException {
        List<byte[]> entries = new ArrayList<byte[]>();
        JsonArray listed = seed.getAsJsonObject("sections").getAsJsonArray(String.valueOf(listId));
        if (listed != null) {
            for (JsonElement e : listed) {
                String ref = e.getAsString();
                int id = Integer.parseInt(ref.substring(1));
                entries.add(ref.startsWith("t") ? topicBytes(topic(id)) : appBytes(app(id)));
            }
        } else if (topic(listId) != null) {
            for (JsonElement e : topic(listId).getAsJsonArray("apps")) {
                entries.add(appBytes(app(e.getAsInt())));
            }
        } else {
            return null;
        }
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        for (int i = Math.max(start, 0); i < entries.size() && i < start + count; i++) {
            list.write(block(600, entries.get(i)));
        }
        return reply(block(1513, entries.size()), block(1514, list.toByteArray()));
    }

    /** The editor's pick with this id (page 0 or below is its first and only page); else status 404. */
    byte[] pick(int id, int page) throws IOException {
        for (JsonElement e : seed.getAsJsonArray("picks")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "id") != id || page > 0) {
                continue;
            }
            ByteArrayOutputStream elements = new ByteArrayOutputStream();
            for (JsonElement el : p.getAsJsonArray("elements")) {
                JsonObject m = el.getAsJsonObject();
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                b.write(block(1911, num(m, "type")));
                if (m.has("title")) {
                    b.write(block(1912, NewsServer.s(m, "title")));
                }
                if (m.has("text")) {
                    b.write(block(1913, NewsServer.s(m, "text")));
                }
                if (m.has("image")) {
                    b.write(block(1712, IMAGES + "pick/" + NewsServer.s(m, "image") + ".png"));
                }
                if (m.has("app")) {
                    b.write(appBytes(app(num(m, "app"))));
                }
                elements.write(block(600, b.toByteArray()));
            }
            return reply(block(1901, NewsServer.s(p, "title")), block(1902, num(p, "count")),
                    block(1903, NewsServer.s(p, "source")), block(1904, elements.toByteArray()));
        }
        return block(1, 404);
    }

    /** The hot keywords: one group block of keyword blocks. */
    byte[] keywords() throws IOException {
        ByteArrayOutputStream words = new ByteArrayOutputStream();
        for (JsonElement e : seed.getAsJsonArray("keywords")) {
            words.write(block(3502, e.getAsString()));
        }
        return reply(block(3501, words.toByteArray()));
    }

    /** The recommended apps: the catalogue by downloads, most first, ten a page. */
    byte[] guess(int page) throws IOException {
        List<JsonObject> apps = apps();
        java.util.Collections.sort(apps, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return num(b, "downloads") - num(a, "downloads");
            }
        });
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        for (int i = page * 10; i >= 0 && i < apps.size() && i < page * 10 + 10; i++) {
            list.write(block(600, appBytes(apps.get(i))));
        }
        return reply(block(1514, list.toByteArray()));
    }

    /** The catalogue apps of which an older version is installed (the list of package/version blocks sent). */
    byte[] updates(byte[] installed) throws IOException {
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        if (installed != null) {
            for (byte[] one : children(installed)) {
                Map<Integer, byte[]> i = blocks(one, 0, one.length);
                for (JsonObject a : apps()) {
                    if (NewsServer.s(a, "packageName").equals(text(i, 1703)) && num(a, "versionCode") > num(i, 1704)) {
                        list.write(block(600, appBytes(a)));
                    }
                }
            }
        }
        return reply(block(1545, list.toByteArray()));
    }

    /** The app file: as many bytes as the catalogue gives its size; else the store's own release file, if it is that. */
    byte[] file(String name) {
        for (JsonObject a : apps()) {
            if (name.equals(NewsServer.s(a, "packageName") + "_" + num(a, "versionCode") + ".apk")) {
                return bytes(name, num(a, "size"));
            }
        }
        return services.releaseFile(name);
    }

    /**
     * Fills each byte with i * 31 plus the name's length, cast to a byte, so "a_1.apk" (7
     * characters) gives 7, 38, 69, and so on. A download therefore has the size the catalogue
     * gives, but it is not an APK: a real one is a zip archive holding the app, and this file
     * cannot be opened or installed.
     */
    static byte[] bytes(String name, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (i * 31 + name.length());
        }
        return b;
    }

    List<JsonObject> apps() {
        List<JsonObject> apps = new ArrayList<JsonObject>();
        NewsServer.load(seed, "apps", apps);
        return apps;
    }

    JsonObject app(int id) {
        for (JsonObject a : apps()) {
            if (num(a, "id") == id) {
                return a;
            }
        }
        throw new IllegalArgumentException("no app " + id);
    }

    JsonObject topic(int id) {
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An app item's fields (kind 1 first, as the section walk reads it). */
    byte[] appBytes(JsonObject a) throws IOException {
        String pkg = NewsServer.s(a, "packageName");
        int vc = num(a, "versionCode");
        return cat(block(601, new byte[]{1}), block(1701, num(a, "id")), block(1702, NewsServer.s(a, "name")),
                block(1703, pkg), block(1704, vc), block(1705, NewsServer.s(a, "versionName")),
                block(1706, num(a, "size")), block(1707, IMAGES + "icon/" + pkg + ".png"),
                block(1708, num(a, "downloads")), block(1709, "http://" + HOST + "/download/" + pkg + "_" + vc + ".apk"),
                block(1712, IMAGES + "banner/" + pkg + ".png"));
    }

    /** A topic item's fields (kind 2 first). */
    byte[] topicBytes(JsonObject t) throws IOException {
        return cat(block(601, new byte[]{2}), block(1801, num(t, "id")), block(1802, NewsServer.s(t, "title")),
                block(1803, NewsServer.s(t, "description")),
                block(1804, IMAGES + "topic/" + num(t, "id") + ".png"));
    }

    /** The reply: header block (type 1, status 0) and the blocks. */
    static byte[] reply(byte[]... blocks) throws IOException {
        return cat(block(1, 0), cat(blocks));
    }

    static byte[] block(int id, byte[] value) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        d.writeInt(id);
        d.writeInt(value.length);
        d.write(value);
        return b.toByteArray();
    }

    static byte[] block(int id, int value) throws IOException {
        return block(id, new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    static byte[] block(int id, String value) throws IOException {
        return block(id, value.getBytes("UTF-8"));
    }

    static byte[] cat(byte[]... parts) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            b.write(p);
        }
        return b.toByteArray();
    }

    static int readInt(byte[] d, int off) {
        return (d[off] & 0xff) << 24 | (d[off + 1] & 0xff) << 16 | (d[off + 2] & 0xff) << 8 | d[off + 3] & 0xff;
    }

    /** The top-level blocks of data[start, end) by type id (the last of a type wins). */
    static Map<Integer, byte[]> blocks(byte[] data, int start, int end) {
        Map<Integer, byte[]> m = new HashMap<Integer, byte[]>();
        walk(data, start, end, m);
        return m;
    }

    /** The values of the child blocks of a list block's value. */
    static List<byte[]> children(byte[] value) {
        return walk(value, 0, value.length, new HashMap<Integer, byte[]>());
    }

    private static List<byte[]> walk(byte[] data, int start, int end, Map<Integer, byte[]> byId) {
        List<byte[]> values = new ArrayList<byte[]>();
        while (end - start >= 8) {
            int id = readInt(data, start), len = readInt(data, start + 4);
            start += 8;
            if (len < 0 || len > end - start) {
                break;
            }
            byte[] v = new byte[len];
            System.arraycopy(data, start, v, 0, len);
            values.add(v);
            byId.put(id, v);
            start += len;
        }
        return values;
    }

    static int num(Map<Integer, byte[]> q, int id) {
        byte[] v = q.get(id);
        return v == null || v.length < 4 ? 0 : readInt(v, 0);
    }

    static String text(Map<Integer, byte[]> q, int id) throws IOException {
        byte[] v = q.get(id);
        return v == null ? "" : new String(v, "UTF-8");
    }

    static int num(JsonObject o, String k) {
        return (int) NewsServer.num(o, k);
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }
}
