/*
 * Part of the news back-end stand-in (NewsServer): the enterprise home's category tabs and their article lists
 * (AppIndex, IndexArticle), invitations (Invite, InviteAdd) and "my comments" (PersonComment, CommentDel).
 * Seed: /stubdata/remaining.json. Each member's invite code is "QN" and the digits of the member's id.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RemainingOps implements NewsServer.Ops {
    private final NewsServer n;
    private final List<JsonObject> categories = new ArrayList<JsonObject>();
    /** One record per invited member: UserId (invitee), InviterId, CreateDate. */
    private final List<JsonObject> invites = new ArrayList<JsonObject>();

    RemainingOps(NewsServer n) {
        this.n = n;
        JsonObject seed = NewsServer.seed("remaining");
        NewsServer.load(seed, "categories", categories);
        NewsServer.load(seed, "invites", invites);
    }

    @Override
    public JsonElement post(String cls, JsonObject q) {
        switch (cls) {
            case "AppIndex":
                JsonObject o = new JsonObject();
                o.add("Category", NewsServer.array(NewsServer.page(categories, q)));
                return o;
            case "IndexArticle":
                return indexArticle(q);
            case "Invite":
                return invite(q);
            case "InviteAdd":
                return inviteAdd(q);
            case "PersonComment":
                return personComment(q);
            case "CommentDel":
                return commentDel(q);
            default:
                return null;
        }
    }

    /** Enterprise articles (OrgType 1) of the category, newest first; category "0" holds them all. */
    private JsonElement indexArticle(JsonObject q) {
        String name = null;
        for (JsonObject c : categories) {
            if (NewsServer.s(c, "Id").equals(NewsServer.s(q, "Category"))) {
                name = NewsServer.s(c, "Name");
            }
        }
        if (name == null) {
            return new JsonArray();
        }
        List<JsonObject> l = n.articlesOf("1");
        if (!"0".equals(NewsServer.s(q, "Category"))) {
            l = NewsServer.of(l, "Category", name);
        }
        return NewsServer.array(NewsServer.page(l, q));
    }

    private static String code(String memberId) {
        return "QN" + memberId.replaceAll("\\D", "");
    }

    private JsonObject invitation(String memberId) {
        List<JsonObject> l = NewsServer.of(invites, "UserId", memberId);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonElement invite(JsonObject q) {
        String m = NewsServer.s(q, "MemberId");
        if (!n.users.containsKey(m)) {
            return NewsServer.ret("0", "请先登录");
        }
        JsonObject o = new JsonObject(), mine = invitation(m);
        o.addProperty("InviteNum", code(m));
        o.addProperty("InviteUrl", n.base + "H5/Invite/?code=" + code(m));
        o.addProperty("InviteImage", n.base + "img/invite_" + code(m) + ".png");
        o.addProperty("isInvited", mine == null ? 0 : 1);
        o.addProperty("Num", mine == null ? "" : code(NewsServer.s(mine, "InviterId")));
        List<JsonObject> people = new ArrayList<JsonObject>();
        for (JsonObject i : NewsServer.newest(NewsServer.of(invites, "InviterId", m))) {
            JsonObject u = n.user(n.users.get(NewsServer.s(i, "UserId"))), p = new JsonObject();
            for (String k : new String[]{"UserId", "NickName", "HeadImage"}) {
                p.add(k, u.get(k));
            }
            p.add("CreateDate", i.get("CreateDate"));
            people.add(p);
        }
        o.add("List", NewsServer.array(NewsServer.page(people, q)));
        return o;
    }

    /** The code's outcome (ret/msg) beside the member's invite fields, as Invite gives them. */
    private JsonElement inviteAdd(JsonObject q) {
        JsonObject o = addInvite(q);
        for (Map.Entry<String, JsonElement> e : invite(q).getAsJsonObject().entrySet()) {
            if (!o.has(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    private JsonObject addInvite(JsonObject q) {
        String m = NewsServer.s(q, "MemberId"), num = NewsServer.s(q, "InviteNum").trim();
        if (!n.users.containsKey(m)) {
            return NewsServer.ret("0", "请先登录");
        }
        if (num.isEmpty()) {
            return NewsServer.ret("0", "邀请码不能为空");
        }
        if (invitation(m) != null) {
            return NewsServer.ret("0", "你已经填写过邀请码");
        }
        for (String id : n.users.keySet()) {
            if (num.equalsIgnoreCase(code(id))) {
                if (id.equals(m)) {
                    return NewsServer.ret("0", "不能填写自己的邀请码");
                }
                JsonObject i = n.record("i", "UserId", m);
                i.addProperty("InviterId", id);
                invites.add(i);
                return NewsServer.ret("1", "成功填写邀请码");
            }
        }
        return NewsServer.ret("0", "邀请码不存在");
    }

    /** The member's comments on articles, newest first, with the article's title and page. */
    private JsonElement personComment(JsonObject q) {
        JsonArray out = new JsonArray();
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonObject c : NewsServer.of(n.comments, "UserId", NewsServer.s(q, "MemberId"))) {
            if (n.articles.containsKey(NewsServer.s(c, "ArticleId"))) {
                mine.add(c);
            }
        }
        for (JsonObject c : NewsServer.page(NewsServer.newest(mine), q)) {
            JsonObject o = c.deepCopy(), a = n.article(NewsServer.s(c, "ArticleId"));
            o.add("ArticleTitle", a.get("Title"));
            o.add("ArticleUrl", a.get("ArticleUrl"));
            out.add(o);
        }
        return out;
    }

    private JsonElement commentDel(JsonObject q) {
        for (JsonObject c : NewsServer.of(n.comments, "UserId", NewsServer.s(q, "MemberId"))) {
            if (NewsServer.s(c, "Id").equals(NewsServer.s(q, "Id"))) {
                n.comments.remove(c);
                return NewsServer.ret("1", "删除成功");
            }
        }
        return NewsServer.ret("0", "评论不存在");
    }
}
