/*
 * Stand-in for the app store's server (its server can't be had), the rest of it: keyword search, app detail, the
 * free-flow check and the store's self-update (and its release file), answered in the block format of the store's request classes from
 * the catalogue of StoreServer and /stubdata/storeservices.json; and the statistics address (/zjydcmcc/report on the
 * store's host), which keeps each JSON report it is sent and refuses an install report whose signature is wrong.
 * StoreServer.answer hands it the paths it does not know.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StoreServicesOps {
    /** Channels whose store traffic the carrier does not charge (the carrier's own build, Constants' prefix). */
    static final String FREE_CHANNEL_PREFIX = "2_zjyd_";
    /** StartBean's key: an install report is signed with md5("2001" + time + key). */
    static final String APP_KEY = "YOUR_APP_KEY";

    final StoreServer store;
    final JsonObject seed = NewsServer.seed("storeservices");
    /** Every report accepted, in order. */
    final List<JsonObject> reports = new ArrayList<JsonObject>();

    StoreServicesOps(StoreServer store) {
        this.store = store;
    }

    /** The reply to a request on this path, or null for a path this part does not serve (or a refused report). */
    byte[] answer(String path, byte[] body) throws IOException {
        if ("/zjydcmcc/report".equals(path)) {
            return report(new String(body, "UTF-8")) ? new byte[]{'o', 'k'} : null;
        }
        Map<Integer, byte[]> q = StoreServer.blocks(body, 0, body.length);
        if ("/massistSearch/appStoreSearch".equals(path)) {
            return search(StoreServer.text(q, 1641), StoreServer.num(q, 1643), StoreServer.num(q, 1644));
        } else if ("/sdk/appDetail".equals(path)) {
            return detail(StoreServer.num(q, 1601));
        } else if ("/sdk/freeflow".equals(path)) {
            boolean free = StoreServer.text(q, 2901).startsWith(FREE_CHANNEL_PREFIX);
            return StoreServer.reply(StoreServer.block(1631, new byte[]{(byte) (free ? 1 : 0)}));
        } else if ("/appstore/appStoreUpdate".equals(path)) {
            return selfUpdate(StoreServer.text(q, 1651), StoreServer.num(q, 1652));
        }
        return null;
    }

    /** The apps whose name or package holds the keyword (any case), from start, at most count. */
    byte[] search(String keyword, int start, int count) throws IOException {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        int found = 0;
        for (JsonObject app : store.apps()) {
            String name = NewsServer.s(app, "name").toLowerCase(Locale.ROOT);
            String pkg = NewsServer.s(app, "packageName").toLowerCase(Locale.ROOT);
            if (!k.isEmpty() && (name.contains(k) || pkg.contains(k))) {
                if (found >= start && found < start + count) {
                    list.write(StoreServer.block(600, store.appBytes(app)));
                }
                found++;
            }
        }
        return StoreServer.reply(StoreServer.block(1545, list.toByteArray()));
    }

    /** The app's description, version name and screenshots (as many as storeservices.json gives it). */
    byte[] detail(int appId) throws IOException {
        JsonObject app;
        try {
            app = store.app(appId);
        } catch (IllegalArgumentException e) {
            return StoreServer.block(1, 404);
        }
        String pkg = NewsServer.s(app, "packageName");
        JsonObject more = seed.getAsJsonObject("details").getAsJsonObject(pkg);
        ByteArrayOutputStream shots = new ByteArrayOutputStream();
        int n = more == null ? 0 : StoreServer.num(more, "screenshots");
        for (int i = 1; i <= n; i++) {
            shots.write(StoreServer.block(600, StoreServer.block(1621, StoreServer.IMAGES + "shot/" + pkg + "_" + i + ".png")));
        }
        String description = NewsServer.s(more != null && more.has("description") ? more : app, "description");
        return StoreServer.reply(StoreServer.block(1611, description), StoreServer.block(1612, NewsServer.s(app, "versionName")),
                StoreServer.block(1613, shots.toByteArray()));
    }

    /**
     * The store's latest release against the version asking: 6000 when it is not newer, 6002 when the asking
     * version is below the lowest still allowed (a forced update), else 6001.
     */
    byte[] selfUpdate(String pkg, int versionCode) throws IOException {
        JsonObject release = seed.getAsJsonObject("storeRelease").deepCopy();
        int latest = StoreServer.num(release, "versionCode");
        int status = versionCode >= latest ? 6000 : versionCode < StoreServer.num(release, "minVersionCode") ? 6002 : 6001;
        release.addProperty("packageName", pkg);
        return StoreServer.reply(store.appBytes(release), StoreServer.block(1710, status));
    }

    /** The store's release file, by the name selfUpdate's address gives it (<package>_<versionCode>.apk), at its size. */
    byte[] releaseFile(String name) {
        JsonObject release = seed.getAsJsonObject("storeRelease");
        return name.endsWith("_" + StoreServer.num(release, "versionCode") + ".apk")
                ? StoreServer.bytes(name, StoreServer.num(release, "size")) : null;
    }

    /** Keeps the report; an install report (ab 2001) only with the right signature. */
    boolean report(String json) {
        JsonObject r = JsonParser.parseString(json).getAsJsonObject();
        if ("2001".equals(NewsServer.s(r, "ab"))
                && !md5("2001" + NewsServer.s(r, "time") + APP_KEY).equals(NewsServer.s(r, "code"))) {
            return false;
        }
        reports.add(r);
        return true;
    }

    /** The reports received so far whose key has this value. */
    public static List<JsonObject> reports(String key, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        synchronized (StoreServer.get()) {
            for (JsonObject r : StoreServer.get().services.reports) {
                if (value.equals(NewsServer.s(r, key))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** The lock the store server answers under: a test holding it keeps every store reply waiting. */
    public static Object serverLockForTest() {
        return StoreServer.get();
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
