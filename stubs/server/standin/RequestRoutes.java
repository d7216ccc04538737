/*
 * Part of the backend stand-in (NOT the real server): transfer requests (调用申请) that partner
 * companies sent, table Turnqtos. Lists by status, arrangement rows (Detail: one driver and/or one
 * car each), the salesperson (handler) and the staff list the handler is picked from.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class RequestRoutes {
    private RequestRoutes() {
    }

    static void register(BackendStandIn s) {
        // Status: 0 pending, 1 confirmed (arrangement editable), 2 handler assigned, -2 rejected.
        s.routes.put("tranoutqto/pagelist", r -> {
            JSONArray status = r.body.getJSONArray("Status");
            String company = r.body.getString("Whereparamstr");
            return BackendStandIn.page(r, s.mine(r, "Turnqtos", o -> (status == null || status.contains(o.getIntValue("Status")))
                    && (company == null || o.getString("Company").contains(company))));
        });
        s.routes.put("tranoutqto/info", r -> BackendStandIn.out(request(s, r)));
        s.routes.put("tranoutqto/detail/upd", r -> {
            JSONObject rec = s.find(r, "Turnqtos", "Totaluuid", r.body.getString("Totaluuid"));
            if (rec.getIntValue("Status") != 1) {
                throw new BackendStandIn.Fail(502, "该申请不可编辑");
            }
            JSONArray rows = rec.getJSONArray("Detail");
            if (rows == null) {
                rows = new JSONArray();
                rec.put("Detail", rows);
            }
            JSONObject row = null;
            for (int i = 0; i < rows.size(); i++) {
                JSONObject o = rows.getJSONObject(i);
                if (same(o, r.body, "Cardetailuuid") || same(o, r.body, "Driverdetailuuid")) {
                    row = o;
                }
            }
            if (row == null) {
                row = new JSONObject(true);
                rows.add(row);
            }
            if (r.body.containsKey("Carlicense")) {
                row.put("Cardetailuuid", empty(r.body.getString("Cardetailuuid")) ? BackendStandIn.uuid() : r.body.getString("Cardetailuuid"));
                row.put("Brandid", r.body.getIntValue("BrandId"));
                row.put("Modelid", r.body.getIntValue("ModelId"));
                for (String k : new String[]{"Caruuid", "Carlicense", "Brand", "Model", "Price", "Startmile", "Maxkilometre", "Mileoutprice"}) {
                    row.put(k, r.body.get(k));
                }
            }
            if (r.body.containsKey("Drivername")) {
                row.put("Driverdetailuuid", empty(r.body.getString("Driverdetailuuid")) ? BackendStandIn.uuid() : r.body.getString("Driverdetailuuid"));
                for (String k : new String[]{"Drivername", "Idcardnum", "Driverphone", "Employeeid", "Driverprice", "Worktime", "Overtimeprice"}) {
                    row.put(k, r.body.get(k));
                }
            }
            int cars = 0;
            int drivers = 0;
            for (int i = 0; i < rows.size(); i++) {
                cars += empty(rows.getJSONObject(i).getString("Carlicense")) ? 0 : 1;
                drivers += empty(rows.getJSONObject(i).getString("Drivername")) ? 0 : 1;
            }
            rec.put("Plancarcount", cars);
            rec.put("Plandrivercount", drivers);
            return BackendStandIn.out(rec);
        });
        s.routes.put("tranoutqto/handler/new", r -> {
            JSONObject rec = request(s, r);
            if (rec.getIntValue("Status") != 1 || empty(r.body.getString("Handler"))) {
                throw new BackendStandIn.Fail(502, "该申请不可指派业务员");
            }
            rec.put("Handlerid", r.body.getIntValue("Handlerid"));
            rec.put("Handler", r.body.getString("Handler"));
            rec.put("Status", 2);
            rec.put("Statusstr", "已指派");
            return new JSONObject();
        });
        // Staff of the user's company, by name.
        s.routes.put("user/search", r -> {
            String name = r.body.getString("Whereparamstr");
            List<JSONObject> staff = s.mine(r, "Users", o -> empty(name) || o.getString("EmplName").contains(name));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : staff) {
                JSONObject o = new JSONObject(true);
                o.put("Id", u.getIntValue("Id"));
                o.put("Name", u.getString("EmplName"));
                o.put("Mobile", u.getString("UserMobile"));
                list.add(o);
            }
            return BackendStandIn.page(r, list);
        });
    }

    /** The live request named by Id and Totaluuid. */
    private static JSONObject request(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject rec = s.find(r, "Turnqtos", "Totaluuid", r.body.getString("Totaluuid"));
        if (rec.getIntValue("Id") != r.body.getIntValue("Id")) {
            throw new BackendStandIn.Fail(502, "记录不存在");
        }
        return rec;
    }

    private static boolean same(JSONObject row, JSONObject body, String key) {
        return !empty(body.getString(key)) && body.getString(key).equals(row.getString(key));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
