/*
 * Stand-in operations of the news back end for the main screen, home hub and personal centre: Home,
 * WebModuleFlagA, LiveSearch (merchants by keyword, nearest first from the posted Lat/Lng), LightAppIndex and
 * LightAppList (the light-app store: featured, ranked by downloads, by category in pages of 10), PersonCenter (the
 * member's shares and earnings in the server's state) and AppVersion. Seed: stubs/data/home.json.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class HomeOps implements NewsServer.Ops {
    private final NewsServer server;
    private final JsonObject seed = NewsServer.seed("home");

    HomeOps(NewsServer server) {
        this.server = server;
    }

    @Override
    public JsonElement post(String cls, JsonObject q) {
        switch (cls) {
            case "Home":
                return home();
            case "WebModuleFlagA":
                JsonObject flag = new JsonObject();
                flag.addProperty("result", NewsServer.s(seed, "moduleFlag"));
                return flag;
            case "LiveSearch":
                return liveSearch(q);
            case "LightAppIndex":
                return lightAppIndex();
            case "LightAppList":
                return lightAppList(q);
            case "PersonCenter":
                return personCenter(q);
            case "AppVersion":
                return seed.getAsJsonObject("appVersion").deepCopy();
            default:
                return null;
        }
    }

    private JsonElement home() {
        JsonObject o = new JsonObject();
        o.add("Banner", seed.get("banner").deepCopy());
        o.add("Service", seed.get("service").deepCopy());
        o.add("Live", seed.get("live").deepCopy());
        o.add("News", seed.get("news").deepCopy());
        o.add("Apply", seed.get("apply").deepCopy());
        return o;
    }

    private JsonElement liveSearch(JsonObject q) {
        String key = NewsServer.s(q, "q").trim();
        final double lat = num(NewsServer.s(q, "Lat")), lng = num(NewsServer.s(q, "Lng"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (!key.isEmpty() && (NewsServer.s(m, "Name").contains(key) || NewsServer.s(m, "Keys").contains(key))) {
                JsonObject r = m.deepCopy();
                double km = km(lat, lng, m.get("Lat").getAsDouble(), m.get("Lng").getAsDouble());
                r.addProperty("km", km);
                r.addProperty("Distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                if (NewsServer.s(m, "Groupon").isEmpty()) {
                    r.remove("Groupon");
                }
                found.add(r);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("km").getAsDouble(), b.get("km").getAsDouble());
            }
        });
        for (JsonObject r : found) {
            r.remove("km");
            r.remove("Keys");
        }
        return NewsServer.array(found);
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<JsonObject> apps() {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("lightapps")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("Icon", server.base + "img/" + NewsServer.s(a, "ID") + ".png");
            a.addProperty("LinkUrl", server.base + "H5/LightApp/?id=" + NewsServer.s(a, "ID"));
            l.add(a);
        }
        return l;
    }

    private JsonElement lightAppIndex() {
        List<JsonObject> all = apps(), recommend = new ArrayList<JsonObject>();
        Set<String> cates = new LinkedHashSet<String>();
        for (JsonObject a : all) {
            cates.add(NewsServer.s(a, "Category"));
            if ("1".equals(NewsServer.s(a, "Recommend"))) {
                recommend.add(a);
            }
        }
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(NewsServer.num(b, "Download"), NewsServer.num(a, "Download"));
            }
        });
        JsonObject o = new JsonObject();
        o.add("Recommend", NewsServer.array(recommend));
        o.add("Rank", NewsServer.array(all.subList(0, Math.min(5, all.size()))));
        JsonArray c = new JsonArray();
        for (String s : cates) {
            c.add(s);
        }
        o.add("Category", c);
        return o;
    }

    private JsonElement lightAppList(JsonObject q) {
        JsonObject paged = q.deepCopy();
        paged.addProperty("Size", "10");
        return NewsServer.array(NewsServer.page(NewsServer.of(apps(), "Category", NewsServer.s(q, "Category")), paged));
    }

    private JsonElement personCenter(JsonObject q) {
        String id = NewsServer.s(q, "MemberId");
        Set<String> shared = new LinkedHashSet<String>();
        for (JsonObject sh : NewsServer.of(server.shares, "MemberId", id)) {
            shared.add(NewsServer.s(sh, "ArticleId"));
        }
        JsonObject u = server.users.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("ArticleCount", shared.size());
        o.addProperty("Total", NewsServer.num(u, "Total"));
        o.addProperty("Balance", NewsServer.num(u, "Balance"));
        return o;
    }
}
