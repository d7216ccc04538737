/*
 * Part of the backend stand-in (NOT the real server): reservations (预订) of the three kinds,
 * prevent/{selfdrive,chauffeur,tranout}/{new,pagelist,detail,update,cancel} and
 * prevent/{selfdrive,chauffeur}/{plan,createbill}.
 * Reservations live in the table Prevents (Type 0 self-drive, 1 chauffeured, 3 transfer-out;
 * Status 0 open, 1 all cars ordered, -1 cancelled). Their times are kept and sent as
 * "yyyy-MM-dd HH:mm:ss", the one form every reservation screen parses. createbill turns a
 * reservation into an order through the order part's own registration endpoint. prevent/tranout/plan
 * and createbill are served by CallOutRoutes.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static standin.BackendStandIn.local;

final class ReservationRoutes {

    private ReservationRoutes() {
    }

    static void register(BackendStandIn s) {
        kind(s, "selfdrive", 0);
        kind(s, "chauffeur", 1);
        kind(s, "tranout", 3);
    }

    private static void kind(BackendStandIn s, String k, int type) {
        String p = "prevent/" + k + "/";
        s.routes.put(p + "new", r -> create(s, r, type));
        s.routes.put(p + "pagelist", r -> BackendStandIn.page(r, s.mine(r, "Prevents", o -> o.getIntValue("Type") == type
                && o.getIntValue("Status") == 0 && matches(o, r.body.getString("Whereparamstr")))));
        s.routes.put(p + "detail", r -> BackendStandIn.out(open(s, r, type, false)));
        s.routes.put(p + "update", r -> update(s, r, type));
        s.routes.put(p + "cancel", r -> cancel(s, r, type));
        if (type != 3) {
            // prevent/tranout/plan and createbill are served by CallOutRoutes (transfer-out part).
            s.routes.put(p + "plan", r -> plan(s, r, type));
            s.routes.put(p + "createbill", r -> createbill(s, r, type));
        }
    }

    private static boolean matches(JSONObject o, String text) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (String key : new String[]{"Precusname", "Precusphone", "Company", "Companyphone"}) {
            if (o.getString(key) != null && o.getString(key).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The reservation of this kind named by the body's Totaluuid; with check, still open and of the sent Version. */
    private static JSONObject open(BackendStandIn s, BackendStandIn.Req r, int type, boolean check) {
        JSONObject rec = s.find(r, "Prevents", "Totaluuid", r.body.getString("Totaluuid"));
        if (rec.getIntValue("Type") != type) {
            throw new BackendStandIn.Fail(502, "记录不存在");
        }
        if (check && rec.getIntValue("Status") != 0) {
            throw new BackendStandIn.Fail(201, "订单已处理");
        }
        if (check && r.body.containsKey("Version") && r.body.getIntValue("Version") != rec.getIntValue("Version")) {
            throw new BackendStandIn.Fail(502, "订单已被修改，请刷新后重试");
        }
        return rec;
    }

    private static Object create(BackendStandIn s, BackendStandIn.Req r, int type) {
        JSONObject b = r.body;
        if (empty(b.getString(type == 3 ? "Company" : "Precusname"))) {
            throw new BackendStandIn.Fail(201, type == 3 ? "请填写公司信息" : "请填写客户信息");
        }
        JSONArray detail = b.getJSONArray("Detail");
        if (detail == null || detail.isEmpty()) {
            throw new BackendStandIn.Fail(201, "请添加车辆信息");
        }
        JSONObject rec = new JSONObject(true);
        rec.putAll(b);
        rec.put("Totaluuid", BackendStandIn.uuid());
        rec.put("Type", type);
        rec.put("Status", 0);
        rec.put("Version", 1);
        times(rec, b);
        if (type == 3) {
            rec.put("Customertype", 2);
        }
        rec.put("Preaccount", "");
        for (JSONObject a : s.mine(r, "Payaccounts", o -> o.getIntValue("Id") == b.getIntValue("Preaccountid"))) {
            rec.put("Preaccount", a.getString("Name"));
        }
        JSONArray lines = new JSONArray();
        for (int i = 0; i < detail.size(); i++) {
            JSONObject line = line(detail.getJSONObject(i));
            line.put("Carpreuuid", BackendStandIn.uuid());
            line.put("Carordcnt", 0);
            lines.add(line);
        }
        rec.put("Detail", lines);
        rec.put("Carordcnt", 0);
        summarize(rec);
        s.insert(r, "Prevents", rec);
        JSONObject d = new JSONObject(true);
        d.put("Totaluuid", rec.getString("Totaluuid"));
        return d;
    }

    private static JSONObject line(JSONObject in) {
        JSONObject line = new JSONObject(true);
        for (String key : new String[]{"Brandid", "Brand", "Modelid", "Model", "Carcount", "Price"}) {
            line.put(key, in.get(key));
        }
        line.put("Isdel", 0);
        return line;
    }

    /** Carcount, Carordcnt and Carsummary of a reservation from its car lines. */
    private static void summarize(JSONObject rec) {
        int count = 0;
        int ordered = 0;
        JSONArray lines = rec.getJSONArray("Detail");
        for (int i = 0; i < lines.size(); i++) {
            count += lines.getJSONObject(i).getIntValue("Carcount");
            ordered += lines.getJSONObject(i).getIntValue("Carordcnt");
        }
        rec.put("Carcount", count);
        rec.put("Carordcnt", ordered);
        rec.put("Carsummary", lines.isEmpty() ? "" : lines.getJSONObject(0).getString("Brand") + lines.getJSONObject(0).getString("Model"));
    }

    private static void times(JSONObject rec, JSONObject b) {
        for (String key : new String[]{"Starttime", "Endtime"}) {
            if (b.containsKey(key)) {
                rec.put(key, local(b.getString(key)));
            }
        }
        if (rec.getString("Starttime").compareTo(rec.getString("Endtime")) >= 0) {
            throw new BackendStandIn.Fail(201, "收车时间必须晚于发车时间");
        }
    }

    private static Object update(BackendStandIn s, BackendStandIn.Req r, int type) {
        JSONObject rec = open(s, r, type, true);
        JSONObject b = r.body;
        times(rec, b);
        for (String key : new String[]{"Predays", "Renttype", "Budgetamount", "Remark", "Origin", "Destination", "Schedule"}) {
            if (b.containsKey(key)) {
                rec.put(key, b.get(key));
            }
        }
        JSONArray sent = b.getJSONArray("Detail");
        JSONArray lines = rec.getJSONArray("Detail");
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject in = sent.getJSONObject(i);
            JSONObject old = null;
            for (int j = 0; j < lines.size(); j++) {
                if (lines.getJSONObject(j).getString("Carpreuuid").equals(in.getString("Carpreuuid"))) {
                    old = lines.getJSONObject(j);
                }
            }
            if (in.getIntValue("Isdel") == 1) {
                lines.remove(old);
            } else if (old != null) {
                old.putAll(line(in));
            } else if (!empty(in.getString("Carpreuuid"))) {
                throw new BackendStandIn.Fail(502, "车辆信息不存在");
            } else {
                JSONObject line = line(in);
                line.put("Carpreuuid", BackendStandIn.uuid());
                line.put("Carordcnt", 0);
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw new BackendStandIn.Fail(201, "请添加车辆信息");
        }
        summarize(rec);
        rec.put("Version", rec.getIntValue("Version") + 1);
        return new JSONObject();
    }

    private static Object cancel(BackendStandIn s, BackendStandIn.Req r, int type) {
        JSONObject rec = open(s, r, type, true);
        float refund = r.body.getFloatValue("Outamount");
        if (refund < 0 || refund > rec.getFloatValue("Preamount")) {
            throw new BackendStandIn.Fail(201, "退款金额不能大于预付订金");
        }
        rec.put("Status", -1);
        rec.put("Outamount", refund);
        rec.put("Accountid", r.body.getIntValue("Accountid"));
        rec.put("Cancelremark", r.body.getString("Remark"));
        rec.put("Version", rec.getIntValue("Version") + 1);
        return new JSONObject();
    }

    /** The reservation with Plandetail: free cars of the company of each line's model, as many as are still missing. */
    private static Object plan(BackendStandIn s, BackendStandIn.Req r, int type) {
        JSONObject rec = open(s, r, type, true);
        JSONObject d = BackendStandIn.out(rec);
        JSONArray plan = new JSONArray();
        List<JSONObject> drivers = s.mine(r, "Employees", o -> true);
        JSONArray lines = rec.getJSONArray("Detail");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            int missing = line.getIntValue("Carcount") - line.getIntValue("Carordcnt");
            for (JSONObject car : s.mine(r, "Cars", o -> o.getIntValue("Modelid") == line.getIntValue("Modelid")
                    || (o.getString("Brand") + o.getString("Model")).equals(line.getString("Brand") + line.getString("Model")))) {
                if (missing-- <= 0) {
                    break;
                }
                JSONObject c = new JSONObject(true);
                c.put("Caruuid", car.getString("Uuid"));
                c.put("Brandid", car.getIntValue("Brandid"));
                c.put("Brand", car.getString("Brand"));
                c.put("Modelid", car.getIntValue("Modelid"));
                c.put("Model", car.getString("Model"));
                c.put("Carlicense", car.getString("License"));
                c.put("Maxkilometre", car.getIntValue("Maxkilometre"));
                c.put("Overmilage", car.getFloatValue("Overmileage"));
                c.put("Rentprice", car.getFloatValue("Rentprice"));
                c.put("Monthrentprice", car.getFloatValue("Monthrentprice"));
                c.put("Yearrentprice", car.getFloatValue("Yearrentprice"));
                c.put("Deposit", car.getFloatValue("Rentdeposit"));
                if (type == 1 && plan.size() < drivers.size()) {
                    JSONObject driver = drivers.get(plan.size());
                    c.put("Employeeid", driver.getIntValue("Id"));
                    c.put("Name", driver.getString("Name"));
                    c.put("Phone", driver.getString("Mobile"));
                    c.put("Idcardno", driver.getString("Idcardnum"));
                }
                plan.add(c);
            }
        }
        d.put("Plandetail", plan);
        return d;
    }

    /**
     * Makes the order of the sent registration (already dispatched) through the order part's own
     * registration endpoint (the body is that registration plus Totaluuid and Version), and counts
     * its cars as ordered on the reservation. The order carries the reservation's deposit, and its
     * customer as the passenger when none is sent.
     */
    private static Object createbill(BackendStandIn s, BackendStandIn.Req r, int type) {
        JSONObject rec = open(s, r, type, true);
        JSONArray cars = r.body.getJSONArray("Detail");
        if (cars == null || cars.isEmpty()) {
            throw new BackendStandIn.Fail(201, "请添加车辆信息");
        }
        JSONObject made = (JSONObject) s.routes.get(type == 0 ? "selfdrive/new" : "chauffeur/new").handle(r);
        for (JSONObject o : s.table(type == 0 ? "Selfdrives" : "Chauffeurs")) {
            if (!made.getString("Totaluuid").equals(o.getString("Totaluuid"))) {
                continue;
            }
            o.put("Preamount", (int) rec.getFloatValue("Preamount"));
            if (empty(o.getString("Passenger"))) {
                o.put("Passenger", rec.getString("Precusname"));
                o.put("Passengerphone", rec.getString("Precusphone"));
            }
        }
        for (int i = 0; i < cars.size(); i++) {
            for (int j = 0; j < rec.getJSONArray("Detail").size(); j++) {
                JSONObject line = rec.getJSONArray("Detail").getJSONObject(j);
                if (line.getIntValue("Modelid") == intOf(cars.getJSONObject(i), "Modelid") && line.getIntValue("Carordcnt") < line.getIntValue("Carcount")) {
                    line.put("Carordcnt", line.getIntValue("Carordcnt") + 1);
                    break;
                }
            }
        }
        summarize(rec);
        if (rec.getIntValue("Carordcnt") >= rec.getIntValue("Carcount")) {
            rec.put("Status", 1);
        }
        rec.put("Version", rec.getIntValue("Version") + 1);
        return made;
    }

    /** A value of a sent car row under the key in any letter case (the app's rows differ in case). */
    private static Object any(JSONObject in, String key) {
        for (String k : in.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return in.get(k);
            }
        }
        return null;
    }

    private static int intOf(JSONObject in, String key) {
        return (int) floatOf(in, key);
    }

    private static float floatOf(JSONObject in, String key) {
        Object v = any(in, key);
        try {
            return v == null || v.toString().isEmpty() ? 0 : Float.parseFloat(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }
}
