/*
 * Part of the backend stand-in (NOT the real server): transfer-out (调出) orders in the table Turnouts,
 * and turning a transfer-out reservation (table Prevents, Type 3) into an order.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import standin.BackendStandIn.Fail;

import static standin.BackendStandIn.local;
import static standin.BackendStandIn.millis;
import static standin.BackendStandIn.rfc;

final class CallOutRoutes {
    private CallOutRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("cartranout/summary/", r -> summary(s, r));
        s.routes.put("cartranout/detail/", r -> BackendStandIn.out(s.find(r, "Turnouts", "Totaluuid", r.body.getString("Totaluuid"))));
        s.routes.put("cartranout/new", r -> create(s, r));
        s.routes.put("cartranout/checkout", r -> checkout(s, r));
        s.routes.put("cartranout/reback", r -> reback(s, r));
        s.routes.put("prevent/tranout/plan", r -> plan(s, r));
        s.routes.put("prevent/tranout/createbill", r -> createbill(s, r));
    }

    /** Orders whose Status and Tripend are in the lists sent, matching Whereparamstr by company or plate. */
    private static Object summary(BackendStandIn s, BackendStandIn.Req r) {
        JSONArray status = r.body.getJSONArray("Status");
        JSONArray tripend = r.body.getJSONArray("Wheretripend");
        String text = r.body.getString("Whereparamstr");
        List<JSONObject> list = s.mine(r, "Turnouts", o -> (status == null || status.contains(o.getIntValue("Status")))
                && (tripend == null || tripend.contains(o.getIntValue("Tripend")))
                && (text == null || text.isEmpty() || o.getString("Company").contains(text)
                || o.getJSONArray("Cardetail").toJSONString().contains("\"Carlicense\":\"" + text)));
        return BackendStandIn.page(r, list);
    }

    /** Calconly 1: the rental of the cars sent; otherwise a new order, dispatched at once (cars checked). */
    private static Object create(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject order = newOrder(s, r, r.body, 3);
        if (r.body.getIntValue("Calconly") == 1) {
            JSONObject d = new JSONObject(true);
            d.put("Totalamount", order.getFloatValue("Totalamount"));
            d.put("Totaluuid", "");
            return d;
        }
        for (Object car : order.getJSONArray("Cardetail")) {
            if (((JSONObject) car).getIntValue("Startmile") <= 0) {
                throw new Fail(201, "请先验车");
            }
        }
        s.insert(r, "Turnouts", order);
        for (Object car : order.getJSONArray("Cardetail")) {
            JSONArray photos = ((JSONObject) car).getJSONArray("Photodetail");
            for (int i = 0; photos != null && i < photos.size(); i++) {
                JSONObject photo = new JSONObject(true);
                photo.put("Orderuuid", order.getString("Totaluuid"));
                photo.put("Cardetailuuid", ((JSONObject) car).getString("Cardetailuuid"));
                photo.put("Photoname", photos.getJSONObject(i).getString("Photoname"));
                photo.put("Phototype", photos.getJSONObject(i).getIntValue("Phototype"));
                photo.put("PhotonameSave", photos.getJSONObject(i).getString("PhotonameSave"));
                photo.put("Url", s.base(r) + "static/" + photo.getString("PhotonameSave"));
                s.insert(r, "Photos", photo);
            }
            ((JSONObject) car).remove("Photodetail");
        }
        return new JSONObject();
    }

    /** An order built from a registration body; Status 3 (dispatched) or 1 (waiting for dispatch). */
    private static JSONObject newOrder(BackendStandIn s, BackendStandIn.Req r, JSONObject b, int status) {
        String uuid = BackendStandIn.uuid();
        int predays = b.getIntValue("Predays");
        JSONObject o = new JSONObject(true);
        o.put("Totaluuid", uuid);
        o.put("Type", 3);
        o.put("Optype", 1);
        o.put("Status", status);
        o.put("Tripend", 0);
        o.put("Version", 1);
        o.put("Customertype", 2);
        for (String key : new String[]{"Companyuuid", "Company", "Companyphone", "Companyaddr", "Passenger", "Passengerphone", "Remark"}) {
            o.put(key, b.getString(key) == null ? "" : b.getString(key));
        }
        o.put("Starttime", rfc(b.getString("Starttime")));
        o.put("Endtime", rfc(b.getString("Endtime")));
        o.put("Renttype", b.getIntValue("Renttype"));
        o.put("Predays", predays);
        JSONArray cars = new JSONArray();
        float total = 0;
        JSONArray detail = b.getJSONArray("Detail");
        for (int i = 0; detail != null && i < detail.size(); i++) {
            JSONObject d = detail.getJSONObject(i);
            JSONObject c = new JSONObject(true);
            c.put("Cardetailuuid", uuid + "-C" + (i + 1));
            for (String key : new String[]{"Caruuid", "Brand", "Model", "Carlicense"}) {
                c.put(key, d.getString(key));
            }
            for (String key : new String[]{"Brandid", "Modelid", "Startmile"}) {
                c.put(key, d.getIntValue(key));
            }
            float price = d.getFloatValue("Carprice");
            c.put("Maxkilometre", d.getIntValue("Maxkilometre"));
            c.put("Mileoutprice", d.getFloatValue("Mileoutprice"));
            c.put("Price", price);
            c.put("Carprice", price);
            c.put("Carpreamount", price * predays);
            for (String key : new String[]{"Carfinalamount", "Carfeetotal", "Cartimeoutfee", "Mileoutfee", "Oilfee", "Otherfee", "Endmile"}) {
                c.put(key, 0);
            }
            c.put("Carstatus", status == 3 ? 1 : 0);
            c.put("Carstatusstr", status == 3 ? "已发车" : "待发车");
            c.put("Carinchecked", c.getIntValue("Startmile") > 0 ? 1 : 0);
            c.put("Photodetail", d.getJSONArray("Photodetail"));
            total += price * predays;
            cars.add(c);
        }
        o.put("Carcount", cars.size());
        o.put("Sendbackcount", 0);
        o.put("Cardetail", cars);
        o.put("Totalamount", total);
        o.put("Rentamount", total);
        o.put("Preamount", 0);
        o.put("Finalttl", 0);
        o.put("Udefinefee", b.getJSONArray("Udefinefee") == null ? new JSONArray() : b.getJSONArray("Udefinefee"));
        pay(s, r, o, "Feefirst", "Feefirstaccount", "Firstverifybillid", b);
        pay(s, r, o, "Feefinal", "Feefinalaccount", "Finalverifybillid", new JSONObject());
        return o;
    }

    /** Records a payment with its account (id and name) and a bill id (0 when nothing was paid). */
    private static void pay(BackendStandIn s, BackendStandIn.Req r, JSONObject o, String fee, String account, String bill, JSONObject b) {
        float amount = b.getFloatValue(fee);
        int id = b.getIntValue(account);
        o.put(fee, amount);
        o.put(account, id);
        List<JSONObject> named = s.mine(r, "Payaccounts", a -> a.getIntValue("Id") == id);
        o.put(account + "str", named.isEmpty() ? "" : named.get(0).getString("Name"));
        o.put(bill, amount > 0 ? (int) (System.nanoTime() % 100000) + 1 : 0);
    }

    /** Dispatch: start mileage per car, the advance received; the order becomes dispatched. */
    private static Object checkout(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject o = s.find(r, "Turnouts", "Totaluuid", r.body.getString("Totaluuid"));
        if (o.getIntValue("Status") > 2 || o.getIntValue("Tripend") == 2) {
            throw new Fail(201, "订单状态有误！");
        }
        JSONArray detail = r.body.getJSONArray("Detail");
        for (Object car : o.getJSONArray("Cardetail")) {
            JSONObject c = (JSONObject) car;
            for (int i = 0; detail != null && i < detail.size(); i++) {
                if (c.getString("Cardetailuuid").equals(detail.getJSONObject(i).getString("Cardetailuuid"))) {
                    c.put("Startmile", detail.getJSONObject(i).getIntValue("Startmile"));
                }
            }
            if (c.getIntValue("Startmile") <= 0) {
                throw new Fail(201, "请先验车");
            }
        }
        for (Object car : o.getJSONArray("Cardetail")) {
            ((JSONObject) car).put("Carinchecked", 1);
            ((JSONObject) car).put("Carstatus", 1);
            ((JSONObject) car).put("Carstatusstr", "已发车");
        }
        if (o.getFloatValue("Feefirst") <= 0) {
            pay(s, r, o, "Feefirst", "Feefirstaccount", "Firstverifybillid", r.body);
        }
        if (r.body.containsKey("Remark")) {
            o.put("Remark", r.body.getString("Remark"));
        }
        o.put("Status", 3);
        o.put("Tripend", 0);
        o.put("Version", o.getIntValue("Version") + 1);
        return new JSONObject();
    }

    /**
     * Receiving cars back. Fees per car from the stored order: rental = unit price × Predays,
     * overtime = started hours past Endtime × Cartimeoutprice (started days × unit price when the car
     * has no hourly price), over-mileage = kilometres past Maxkilometre × Predays, × Mileoutprice.
     * Calconly 1 only computes; otherwise the cars sent are received and the order is settled.
     */
    private static Object reback(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject o = s.find(r, "Turnouts", "Totaluuid", r.body.getString("Totaluuid"));
        if (o.getIntValue("Status") != 3 || o.getIntValue("Tripend") == 2) {
            throw new Fail(201, "订单状态有误！");
        }
        JSONArray detail = r.body.getJSONArray("Detail") == null ? new JSONArray() : r.body.getJSONArray("Detail");
        JSONArray fees = new JSONArray();
        for (int i = 0; i < detail.size(); i++) {
            JSONObject d = detail.getJSONObject(i);
            JSONObject c = car(o, d.getString("Cardetailuuid"));
            JSONObject f = new JSONObject(true);
            f.put("Cardetailuuid", c.getString("Cardetailuuid"));
            f.put("Carfinalamount", c.getFloatValue("Carprice") * o.getIntValue("Predays"));
            long late = millis(d.getString("Cartrueendtime")) - millis(o.getString("Endtime"));
            float timeout = 0;
            if (late > 0) {
                timeout = c.getFloatValue("Cartimeoutprice") > 0
                        ? (float) Math.ceil(late / 3600000.0) * c.getFloatValue("Cartimeoutprice")
                        : (float) Math.ceil(late / 86400000.0) * c.getFloatValue("Carprice");
            }
            f.put("Timeoutfee", timeout);
            int over = d.getIntValue("Endmile") - c.getIntValue("Startmile") - c.getIntValue("Maxkilometre") * o.getIntValue("Predays");
            f.put("Mileoutfee", Math.max(0, over) * c.getFloatValue("Mileoutprice"));
            fees.add(f);
        }
        if (r.body.getIntValue("Calconly") == 1) {
            JSONObject d = new JSONObject(true);
            d.put("Detail", fees);
            return d;
        }
        for (int i = 0; i < detail.size(); i++) {
            JSONObject d = detail.getJSONObject(i);
            JSONObject c = car(o, d.getString("Cardetailuuid"));
            float total = d.getFloatValue("Carfinalamount") + d.getFloatValue("Timeoutfee") + d.getFloatValue("Mileoutfee")
                    + d.getFloatValue("Oilfee") + d.getFloatValue("Carotherfee");
            c.put("Endmile", d.getIntValue("Endmile"));
            c.put("Cartrueendtime", rfc(d.getString("Cartrueendtime")));
            c.put("Carfinalamount", d.getFloatValue("Carfinalamount"));
            c.put("Cartimeoutfee", d.getFloatValue("Timeoutfee"));
            c.put("Mileoutfee", d.getFloatValue("Mileoutfee"));
            c.put("Oilfee", d.getFloatValue("Oilfee"));
            c.put("Otherfee", d.getFloatValue("Carotherfee"));
            c.put("Carremark", d.getString("Carremark"));
            c.put("Carfeetotal", total);
            c.put("Carstatus", 2);
            c.put("Carstatusstr", "已收车");
        }
        int back = 0;
        float finalttl = 0;
        for (Object car : o.getJSONArray("Cardetail")) {
            JSONObject c = (JSONObject) car;
            back += c.getIntValue("Carstatus") == 2 ? 1 : 0;
            finalttl += c.getFloatValue("Carfeetotal");
        }
        o.put("Sendbackcount", back);
        o.put("Finalttl", finalttl);
        o.put("Offeramount", r.body.getFloatValue("Offeramount"));
        if (r.body.containsKey("Feefinal")) {
            pay(s, r, o, "Feefinal", "Feefinalaccount", "Finalverifybillid", r.body);
        }
        if (back == o.getIntValue("Carcount")) {
            o.put("Tripend", 2);
            o.put("Trueendtime", BackendStandIn.now());
        } else {
            o.put("Tripend", 1);
        }
        if (r.body.containsKey("Remark")) {
            o.put("Remark", r.body.getString("Remark"));
        }
        o.put("Version", o.getIntValue("Version") + 1);
        return new JSONObject();
    }

    private static JSONObject car(JSONObject order, String cardetailuuid) {
        for (Object car : order.getJSONArray("Cardetail")) {
            if (((JSONObject) car).getString("Cardetailuuid").equals(cardetailuuid)) {
                return (JSONObject) car;
            }
        }
        throw new Fail(201, "车辆不在此订单中");
    }

    /**
     * A transfer-out reservation with concrete cars proposed for it: for each requested model, as many
     * cars of the company's fleet (table Cars) of that model as requested and free in the period.
     */
    private static Object plan(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject p = reservation(s, r);
        JSONObject d = BackendStandIn.out(p);
        d.put("Starttime", local(p.getString("Starttime")));
        d.put("Endtime", local(p.getString("Endtime")));
        JSONArray plan = new JSONArray();
        for (Object line : p.getJSONArray("Detail")) {
            JSONObject l = (JSONObject) line;
            int need = l.getIntValue("Carcount") - l.getIntValue("Carordcnt");
            for (JSONObject car : s.mine(r, "Cars", c -> c.getIntValue("Modelid") == l.getIntValue("Modelid"))) {
                if (need > 0 && free(s, r, car.getString("Uuid"), p)) {
                    JSONObject c = new JSONObject(true);
                    c.put("Caruuid", car.getString("Uuid"));
                    c.put("Carlicense", car.getString("License"));
                    for (String key : new String[]{"Brand", "Brandid", "Model", "Modelid", "Maxkilometre",
                            "Rentprice", "Monthrentprice", "Yearrentprice"}) {
                        c.put(key, car.get(key));
                    }
                    c.put("Overmilage", car.get("Overmileage"));
                    c.put("Deposit", car.get("Rentdeposit"));
                    plan.add(c);
                    need--;
                }
            }
        }
        d.put("Plandetail", plan);
        return d;
    }

    /** Whether no transfer-out order still running holds the car in the reservation's period. */
    private static boolean free(BackendStandIn s, BackendStandIn.Req r, String caruuid, JSONObject p) {
        long start = millis(p.getString("Starttime"));
        long end = millis(p.getString("Endtime"));
        for (JSONObject o : s.mine(r, "Turnouts", o -> o.getIntValue("Tripend") != 2)) {
            for (Object car : o.getJSONArray("Cardetail")) {
                JSONObject c = (JSONObject) car;
                if (caruuid.equals(c.getString("Caruuid")) && c.getIntValue("Carstatus") != 2
                        && millis(o.getString("Starttime")) < end && start < millis(o.getString("Endtime"))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The reservation becomes an order waiting for dispatch, its deposit carried over. */
    private static Object createbill(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject p = reservation(s, r);
        if (p.getIntValue("Version") != r.body.getIntValue("Version")) {
            throw new Fail(201, "预订已被修改，请刷新后重试");
        }
        JSONObject o = newOrder(s, r, r.body, 1);
        o.put("Preamount", p.getFloatValue("Preamount"));
        s.insert(r, "Turnouts", o);
        for (Object line : p.getJSONArray("Detail")) {
            ((JSONObject) line).put("Carordcnt", ((JSONObject) line).getIntValue("Carcount"));
        }
        p.put("Carordcnt", p.getIntValue("Carcount"));
        p.put("Status", 1);
        p.put("Version", p.getIntValue("Version") + 1);
        return new JSONObject();
    }

    private static JSONObject reservation(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject p = s.find(r, "Prevents", "Totaluuid", r.body.getString("Totaluuid"));
        if (p.getIntValue("Type") != 3 || p.getIntValue("Status") != 0) {
            throw new Fail(201, "该预订不能转为订单");
        }
        return p;
    }
}
