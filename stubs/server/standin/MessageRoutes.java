/*
 * Part of the backend stand-in (NOT the real server): in-app messages of the logged-in user
 * (table Messages) and the car brand and model lists (Carbrands, Carmodels).
 */
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("user/msglist", r -> msglist(s, r));
        s.routes.put("user/msgread", r -> msgread(s, r));
        s.routes.put("pub/carbrandpagelist", r -> all(s, "Carbrands", -1));
        s.routes.put("pub/carmodelpagelist", r -> all(s, "Carmodels", r.body.getIntValue("Whereparamint")));
    }

    private static boolean own(BackendStandIn.Req r, JSONObject m) {
        return r.user.getString("Danwei").equals(m.getString("Danwei"))
                && r.user.getString("UserName").equals(m.getString("UserName"));
    }

    /** Unread messages of one Type, newest first; read ones are not listed again. */
    private static Object msglist(BackendStandIn s, BackendStandIn.Req r) {
        int type = r.body.getIntValue("Type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : s.table("Messages")) {
            if (own(r, m) && m.getIntValue("Type") == type && m.getIntValue("Isread") == 0) {
                JSONObject o = new JSONObject(true);
                o.put("Msgid", m.getIntValue("Id"));
                o.put("Type", type);
                o.put("Typekey", m.getString("Typekey"));
                o.put("Showname", m.getString("Showname"));
                o.put("Msgbody", m.getString("Msgbody"));
                o.put("Sendtime", m.getString("Sendtime"));
                o.put("Duetime", m.getString("Duetime"));
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("Sendtime")).reversed());
        return BackendStandIn.page(r, list);
    }

    /**
     * Marks a message read: by Msgid (a list row), or, for a push that carries only its Typekey,
     * every unread message of the user with that Typekey.
     */
    private static Object msgread(BackendStandIn s, BackendStandIn.Req r) {
        Integer msgid = r.body.getInteger("Msgid");
        String typekey = r.body.getString("Typekey");
        if (msgid == null && (typekey == null || typekey.isEmpty())) {
            throw new BackendStandIn.Fail(201, "消息不存在");
        }
        int read = 0;
        boolean found = false;
        for (JSONObject m : s.table("Messages")) {
            if (own(r, m) && (msgid != null ? msgid == m.getIntValue("Id") : typekey.equals(m.getString("Typekey")))) {
                found = true;
                if (m.getIntValue("Isread") == 0) {
                    m.put("Isread", 1);
                    read++;
                }
            }
        }
        if (msgid != null && !found) {
            throw new BackendStandIn.Fail(201, "消息不存在");
        }
        JSONObject d = new JSONObject(true);
        d.put("Readcount", read);
        return d;
    }

    /** A whole public table in one page; brandid >= 0 keeps only that brand's records. */
    private static Object all(BackendStandIn s, String name, int brandid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : s.table(name)) {
            if (brandid < 0 || o.getIntValue("Brandid") == brandid) {
                list.add(BackendStandIn.out(o));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("PageCount", list.isEmpty() ? 0 : 1);
        d.put("PageIndex", 0);
        d.put("List", list);
        return d;
    }
}
