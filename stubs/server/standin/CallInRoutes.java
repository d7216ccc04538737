/*
 * Part of the backend stand-in (NOT the real server): transfer-in (调入) orders in the table Turnins
 * and the supplier companies' cars in the table Supplycars (seed-callin.json).
 * Amounts: a car's rent is its unit price × the period count (Predays, in days, months or years);
 * on return, overtime is charged per started day past Endtime at the unit price per day, and
 * mileage past Maxkilometre per rented day at Mileoutprice per km.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static standin.BackendStandIn.millis;
import static standin.BackendStandIn.rfc;

final class CallInRoutes {

    private CallInRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("cartranin/summary/", r -> summary(s, r));
        s.routes.put("cartranin/detail/", r -> BackendStandIn.out(s.find(r, "Turnins", "Totaluuid", r.body.getString("Totaluuid"))));
        s.routes.put("cartranin/new", r -> create(s, r));
        s.routes.put("cartranin/reback", r -> reback(s, r));
        s.routes.put("carcompany/carpagelist", r -> supplierCars(s, r));
        s.routes.put("carcompany/car/new", r -> supplierCar(s, r));
    }

    private static Object summary(BackendStandIn s, BackendStandIn.Req r) {
        JSONArray status = r.body.getJSONArray("Status");
        JSONArray tripend = r.body.getJSONArray("Wheretripend");
        String text = r.body.getString("Whereparamstr");
        return BackendStandIn.page(r, s.mine(r, "Turnins", o -> (status == null || status.contains(o.getIntValue("Status")))
                && (tripend == null || tripend.contains(o.getIntValue("Tripend")))
                && (text == null || text.isEmpty() || o.getString("Carcompany").contains(text)
                || String.valueOf(o.getJSONArray("Cardetail")).contains(text))));
    }

    /** Calconly 1 only prices the cars; 666 stores the order with its cars, charges, first payment and photos. */
    private static Object create(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject b = r.body;
        JSONArray cars = b.getJSONArray("Detail");
        int predays = b.getIntValue("Predays");
        float total = 0;
        for (int i = 0; cars != null && i < cars.size(); i++) {
            total += cars.getJSONObject(i).getFloatValue("Carprice") * predays;
        }
        JSONObject d = new JSONObject(true);
        if (b.getIntValue("Calconly") == 1) {
            d.put("Totalamount", total);
            d.put("Totaluuid", "");
            return d;
        }
        if (isEmpty(b.getString("Carcompanyuuid")) || isEmpty(b.getString("Starttime")) || predays <= 0
                || cars == null || cars.isEmpty()) {
            throw new BackendStandIn.Fail(201, "公司、用车时段和车辆信息不能为空");
        }
        JSONArray charges = b.getJSONArray("Udefinefee") != null ? b.getJSONArray("Udefinefee") : new JSONArray();
        float charge = 0;
        for (int i = 0; i < charges.size(); i++) {
            charge += charges.getJSONObject(i).getFloatValue("Amount");
        }
        float paid = b.getFloatValue("Feefirst");
        if (paid > total + charge + 0.001f) {
            throw new BackendStandIn.Fail(201, "实付金额不能大于应付合计");
        }
        JSONObject o = new JSONObject(true);
        String uuid = BackendStandIn.uuid();
        o.put("Totaluuid", uuid);
        for (String key : new String[]{"Type", "Optype", "Customertype", "Renttype", "Predays"}) {
            o.put(key, b.getIntValue(key));
        }
        for (String key : new String[]{"Carcompanyuuid", "Carcompany", "Carcompanyphone", "Carcompanyaddr", "Passenger",
                "Passengerphone", "Remark"}) {
            o.put(key, b.getString(key) != null ? b.getString(key) : "");
        }
        o.put("Status", 3);
        o.put("Tripend", 0);
        o.put("Version", 1);
        o.put("Starttime", rfc(b.getString("Starttime")));
        o.put("Endtime", rfc(b.getString("Endtime")));
        o.put("Carcount", cars.size());
        o.put("Sendbackcount", 0);
        o.put("Totalamount", total);
        o.put("Finalttl", 0);
        o.put("Feefirst", paid);
        o.put("Feefirstaccount", b.getIntValue("Feefirstaccount"));
        o.put("Firstverifybillid", paid > 0 ? s.table("Turnins").size() + 1 : 0);
        o.put("Feefinal", 0);
        o.put("Finalverifybillid", 0);
        JSONArray fees = new JSONArray();
        for (int i = 0; i < charges.size(); i++) {
            JSONObject fee = new JSONObject(true);
            fee.put("Name", charges.getJSONObject(i).getString("Name"));
            fee.put("Amount", charges.getJSONObject(i).getFloatValue("Amount"));
            fees.add(fee);
        }
        o.put("Udefinefee", fees);
        JSONArray details = new JSONArray();
        for (int i = 0; i < cars.size(); i++) {
            JSONObject c = cars.getJSONObject(i);
            JSONObject car = new JSONObject(true);
            car.put("Cardetailuuid", uuid + "-C" + (i + 1));
            for (String key : new String[]{"Caruuid", "Brand", "Model", "Carlicense"}) {
                car.put(key, c.getString(key));
            }
            car.put("Brandid", c.getIntValue("Brandid"));
            car.put("Modelid", c.getIntValue("Modelid"));
            car.put("Maxkilometre", c.getIntValue("Maxkilometre"));
            car.put("Mileoutprice", c.getFloatValue("Mileoutprice"));
            car.put("Price", c.getFloatValue("Carprice"));
            car.put("Carprice", c.getFloatValue("Carprice"));
            car.put("Carpreamount", c.getFloatValue("Carprice") * predays);
            for (String key : new String[]{"Carfinalamount", "Carfeetotal", "Cartimeoutfee", "Mileoutfee", "Oilfee", "Otherfee"}) {
                car.put(key, 0);
            }
            car.put("Carstatus", 1);
            car.put("Carstatusstr", "已调入");
            car.put("Carinchecked", 1);
            car.put("Startmile", c.getIntValue("Startmile"));
            details.add(car);
            JSONArray photos = c.getJSONArray("Photodetail");
            for (int k = 0; photos != null && k < photos.size(); k++) {
                JSONObject p = photos.getJSONObject(k);
                JSONObject photo = new JSONObject(true);
                photo.put("Orderuuid", uuid);
                photo.put("Cardetailuuid", car.getString("Cardetailuuid"));
                photo.put("Phototype", p.getIntValue("Phototype"));
                photo.put("Photoname", p.getString("Photoname"));
                photo.put("PhotonameSave", p.getString("PhotonameSave"));
                photo.put("Url", s.base(r) + "static/" + p.getString("PhotonameSave"));
                s.insert(r, "Photos", photo);
            }
            for (JSONObject supply : s.table("Supplycars")) {
                if (supply.getString("Uuid").equals(c.getString("Caruuid"))) {
                    supply.put("Schedulestarttime", o.getString("Starttime"));
                    supply.put("Scheduleendtime", o.getString("Endtime"));
                }
            }
        }
        o.put("Cardetail", details);
        s.insert(r, "Turnins", o);
        d.put("Totaluuid", uuid);
        return d;
    }

    /** Calconly 1 computes the fees of the one car sent; 666 settles the cars sent and the final payment. */
    private static Object reback(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject o = s.find(r, "Turnins", "Totaluuid", r.body.getString("Totaluuid"));
        if (o.getIntValue("Status") != 3 || o.getIntValue("Tripend") == 2) {
            throw new BackendStandIn.Fail(201, "订单状态有误");
        }
        JSONArray sent = r.body.getJSONArray("Detail") != null ? r.body.getJSONArray("Detail") : new JSONArray();
        JSONObject d = new JSONObject(true);
        if (r.body.getIntValue("Calconly") == 1) {
            JSONArray fees = new JSONArray();
            for (int i = 0; i < sent.size(); i++) {
                JSONObject c = sent.getJSONObject(i);
                fees.add(fees(o, car(o, c.getString("Cardetailuuid")), c.getString("Cartrueendtime"), c.getIntValue("Endmile")));
            }
            d.put("Detail", fees);
            return d;
        }
        if (r.body.getIntValue("Version") != o.getIntValue("Version")) {
            throw new BackendStandIn.Fail(201, "订单已被修改，请刷新后重试");
        }
        for (int i = 0; i < sent.size(); i++) {
            JSONObject c = sent.getJSONObject(i);
            JSONObject car = car(o, c.getString("Cardetailuuid"));
            if (car.getIntValue("Carstatus") == 2) {
                throw new BackendStandIn.Fail(201, car.getString("Carlicense") + "已经还车");
            }
            if (c.getIntValue("Endmile") < car.getIntValue("Startmile")) {
                throw new BackendStandIn.Fail(201, car.getString("Carlicense") + "还车里程不能小于调入里程");
            }
            float rent = c.getFloatValue("Carfinalamount");
            float timeout = c.getFloatValue("Timeoutfee");
            float mileout = c.getFloatValue("Mileoutfee");
            float oil = c.getFloatValue("Oilfee");
            float other = c.getFloatValue("Carotherfee");
            car.put("Carfinalamount", rent);
            car.put("Cartimeoutfee", timeout);
            car.put("Mileoutfee", mileout);
            car.put("Oilfee", oil);
            car.put("Otherfee", other);
            car.put("Carfeetotal", rent + timeout + mileout + oil + other);
            car.put("Endmile", c.getIntValue("Endmile"));
            car.put("Cartrueendtime", rfc(c.getString("Cartrueendtime")));
            car.put("Carremark", c.getString("Carremark") != null ? c.getString("Carremark") : "");
            car.put("Carstatus", 2);
            car.put("Carstatusstr", "已还车");
        }
        float due = 0;
        int back = 0;
        String last = "";
        for (Object each : o.getJSONArray("Cardetail")) {
            JSONObject car = (JSONObject) each;
            due += car.getIntValue("Carstatus") == 2 ? car.getFloatValue("Carfeetotal") : car.getFloatValue("Carpreamount");
            if (car.getIntValue("Carstatus") == 2) {
                back++;
                last = car.getString("Cartrueendtime").compareTo(last) > 0 ? car.getString("Cartrueendtime") : last;
            }
        }
        // Finalttl is the cars' fees alone: the finished detail adds the custom charges to it.
        float charges = 0;
        for (Object fee : o.getJSONArray("Udefinefee")) {
            charges += ((JSONObject) fee).getFloatValue("Amount");
        }
        float pay = r.body.getFloatValue("Feefinal");
        if (o.getFloatValue("Feefirst") + o.getFloatValue("Feefinal") + pay > due + charges + 0.001f) {
            throw new BackendStandIn.Fail(201, "本次付款与已付合计之和不能超过应付合计");
        }
        if (pay > 0) {
            o.put("Feefinal", o.getFloatValue("Feefinal") + pay);
            o.put("Feefinalaccount", r.body.getIntValue("Feefinalaccount"));
            o.put("Finalverifybillid", o.getIntValue("Id") * 100 + o.getIntValue("Version"));
        }
        o.put("Sendbackcount", back);
        o.put("Finalttl", due);
        if (back == o.getJSONArray("Cardetail").size()) {
            o.put("Tripend", 2);
            o.put("Status", 4);
            o.put("Trueendtime", last);
        } else {
            o.put("Tripend", 1);
        }
        o.put("Version", o.getIntValue("Version") + 1);
        return d;
    }

    /** The fees of one car returned at end (local time) with the given mileage. */
    private static JSONObject fees(JSONObject order, JSONObject car, String end, int endmile) {
        float price = car.getFloatValue("Carprice");
        int unit = order.getIntValue("Renttype");
        float perDay = unit == 0 ? price : unit == 1 ? price / 30 : price / 365;
        long start = millis(order.getString("Starttime"));
        long back = end == null || end.isEmpty() ? System.currentTimeMillis() : millis(end);
        long over = back - millis(order.getString("Endtime"));
        long dayMs = 24L * 3600 * 1000;
        int overDays = over > 0 ? (int) ((over + dayMs - 1) / dayMs) : 0;
        int days = (int) Math.max(1, (back - start + dayMs - 1) / dayMs);
        int allowed = car.getIntValue("Maxkilometre") * days;
        int driven = endmile - car.getIntValue("Startmile");
        JSONObject f = new JSONObject(true);
        f.put("Carfinalamount", car.getFloatValue("Carpreamount"));
        f.put("Timeoutfee", Math.round(overDays * perDay * 100) / 100f);
        f.put("Mileoutfee", allowed > 0 && endmile > 0 && driven > allowed ? (driven - allowed) * car.getFloatValue("Mileoutprice") : 0);
        return f;
    }

    private static JSONObject car(JSONObject order, String cardetailuuid) {
        for (Object each : order.getJSONArray("Cardetail")) {
            if (((JSONObject) each).getString("Cardetailuuid").equals(cardetailuuid)) {
                return (JSONObject) each;
            }
        }
        throw new BackendStandIn.Fail(502, "车辆不存在");
    }

    /** The supplier's cars (Wherecompanyuuid) whose plate, brand or model holds the text. */
    private static Object supplierCars(BackendStandIn s, BackendStandIn.Req r) {
        String company = String.valueOf(r.body.getString("Wherecompanyuuid"));
        String text = r.body.getString("Whereparamstr") != null ? r.body.getString("Whereparamstr") : "";
        return BackendStandIn.page(r, s.mine(r, "Supplycars", c -> company.equals(c.getString("Carcompanyuuid"))
                && (c.getString("License") + c.getString("Brand") + c.getString("Model")).contains(text)));
    }

    /** Adds a car to a supplier company, or updates the one with the same plate; replies its Caruuid. */
    private static Object supplierCar(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject b = r.body;
        if (isEmpty(b.getString("Carcompanyuuid")) || isEmpty(b.getString("Carlicense"))) {
            throw new BackendStandIn.Fail(201, "公司和车牌号不能为空");
        }
        JSONObject car = null;
        for (JSONObject c : s.table("Supplycars")) {
            if (c.getString("Danwei").equals(r.user.getString("Danwei")) && c.getString("License").equals(b.getString("Carlicense"))
                    && c.getString("Carcompanyuuid").equals(b.getString("Carcompanyuuid"))) {
                car = c;
            }
        }
        if (car == null) {
            car = new JSONObject(true);
            car.put("Uuid", BackendStandIn.uuid());
            car.put("Carcompanyuuid", b.getString("Carcompanyuuid"));
            car.put("License", b.getString("Carlicense"));
            s.insert(r, "Supplycars", car);
        }
        for (String key : new String[]{"Brand", "Model"}) {
            car.put(key, b.getString(key));
        }
        for (String key : new String[]{"Brandid", "Modelid", "Maxkilometre"}) {
            car.put(key, b.getIntValue(key));
        }
        for (String key : new String[]{"Rentprice", "Monthrentprice", "Yearrentprice", "Mileoutprice"}) {
            if (b.containsKey(key)) {
                car.put(key, b.getFloatValue(key));
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("Caruuid", car.getString("Uuid"));
        return d;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
