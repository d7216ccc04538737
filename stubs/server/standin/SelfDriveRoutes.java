/*
 * Part of the backend stand-in (NOT the real server): self-drive rental (自驾): orders (list, detail,
 * on-site registration, dispatch, return with fee calculation), customer review submissions, cars a
 * customer rents elsewhere and the blacklist check. Seed data: seed-selfdrive.json.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.BackendStandIn.rfc;
import static standin.SharedRoutes.in;

final class SelfDriveRoutes {

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    private SelfDriveRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("selfdrive/pagelist", r -> BackendStandIn.page(r, s.mine(r, "Selfdrives",
                o -> in(r.body.getJSONArray("Status"), o.getIntValue("Status"))
                        && in(r.body.getJSONArray("Wheretripend"), o.getIntValue("Tripend"))
                        && matches(r.body.getString("Whereparamstr"), o, "Precusname", "Precusphone", "Precusidno", "Carsummary"))));
        s.routes.put("selfdrive/orddetail", r -> BackendStandIn.out(s.find(r, "Selfdrives", "Totaluuid", r.body.getString("Totaluuid"))));
        s.routes.put("selfdrive/new", r -> newOrder(s, r));
        s.routes.put("selfdrive/setout", r -> setout(s, r));
        s.routes.put("selfdrive/reback", r -> r.body.getIntValue("Calconly") == 1 ? calc(s, r) : reback(s, r));
        s.routes.put("user/customercheck/new", r -> newCheck(s, r));
        s.routes.put("user/customercheck/pagelist", r -> BackendStandIn.page(r, s.mine(r, "Customerchecks",
                o -> in(r.body.getJSONArray("Status"), o.getIntValue("Poststatus"))
                        && matches(r.body.getString("Whereparamstr"), o, "Name", "Idcardnum", "Phone"))));
        s.routes.put("user/customercheck/getbyid", r -> BackendStandIn.out(s.find(r, "Customerchecks", "Id", r.body.getIntValue("Id"))));
        s.routes.put("user/customercheck/post", r -> postCheck(s, r));
        s.routes.put("customer/carinuse/v1", r -> carInUse(s, r));
        s.routes.put("blacklist/check", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : s.table("Blacklist")) {
                if (same(r.body.getString("Idcard"), o.getString("Idcard")) || same(r.body.getString("Tel"), o.getString("Tel"))) {
                    list.add(BackendStandIn.out(o));
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("PageCount", list.isEmpty() ? 0 : 1);
            d.put("PageIndex", 0);
            d.put("List", list);
            return d;
        });
    }

    private static boolean matches(String text, JSONObject o, String... keys) {
        if (SharedRoutes.contains(text, o, keys)) {
            return true;
        }
        JSONArray cars = o.getJSONArray("Cardetail");
        for (int i = 0; cars != null && i < cars.size(); i++) {
            if (String.valueOf(cars.getJSONObject(i).getString("Carlicense")).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(String a, String b) {
        return a != null && !a.trim().isEmpty() && a.trim().equals(b);
    }

    /** A time as the app sends it (yyyy-MM-dd HH:mm[:ss]) or as stored (RFC3339). */
    static Date time(String text) {
        return new Date(BackendStandIn.millis(text));
    }

    private static JSONObject car(JSONObject order, String cardetailuuid) {
        for (Object o : order.getJSONArray("Cardetail")) {
            if (((JSONObject) o).getString("Cardetailuuid").equals(cardetailuuid)) {
                return (JSONObject) o;
            }
        }
        throw new BackendStandIn.Fail(502, "订单中没有此车辆");
    }

    private static String accountName(BackendStandIn s, String danwei, int id) {
        for (JSONObject a : s.table("Payaccounts")) {
            if (a.getIntValue("Id") == id && a.getString("Danwei").equals(danwei)) {
                return a.getString("Name");
            }
        }
        return "";
    }

    /** On-site registration: a new order, already dispatched. */
    private static Object newOrder(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject b = r.body;
        JSONArray detail = b.getJSONArray("Detail");
        if (b.getString("Precusname") == null || b.getString("Precusname").isEmpty() || detail == null || detail.isEmpty()) {
            throw new BackendStandIn.Fail(501, "客户和车辆信息不能为空");
        }
        for (Object d : detail) {
            String caruuid = ((JSONObject) d).getString("Caruuid");
            for (JSONObject o : s.mine(r, "Selfdrives", o -> o.getIntValue("Status") == 3 && o.getIntValue("Tripend") != 2)) {
                for (Object c : o.getJSONArray("Cardetail")) {
                    if (caruuid != null && caruuid.equals(((JSONObject) c).getString("Caruuid")) && ((JSONObject) c).getIntValue("Carstatus") == 1) {
                        throw new BackendStandIn.Fail(501, ((JSONObject) d).getString("Carlicense") + "已出租，尚未收车");
                    }
                }
            }
        }
        JSONObject order = new JSONObject(true);
        String totaluuid = BackendStandIn.uuid();
        order.put("Totaluuid", totaluuid);
        order.put("Status", 3);
        order.put("Statusstr", "已发车");
        order.put("Tripend", 0);
        order.put("Version", 1);
        for (String key : new String[]{"Customertype", "Cusuuid", "Precusname", "Precusidno", "Precusidtype", "Precusidtypeid",
                "Precusphone", "Precusaddress", "Passenger", "Passengerphone", "Renttype", "Predays", "Remark"}) {
            order.put(key, b.get(key));
        }
        order.put("Starttime", rfc(b.getString("Starttime")));
        order.put("Endtime", rfc(b.getString("Endtime")));
        JSONArray cars = new JSONArray();
        int rent = 0;
        int deposit = 0;
        StringBuilder summary = new StringBuilder();
        for (Object o : detail) {
            JSONObject d = (JSONObject) o;
            JSONObject c = new JSONObject(true);
            c.put("Cardetailuuid", BackendStandIn.uuid());
            c.put("Caruuid", d.getString("Caruuid"));
            c.put("Carlicense", d.getString("Carlicense"));
            c.put("Brandid", d.getIntValue("BrandId"));
            c.put("Brand", d.getString("Brand"));
            c.put("Modelid", d.getIntValue("ModelId"));
            c.put("Model", d.getString("Model"));
            c.put("Price", d.getIntValue("Carprice"));
            c.put("Carprice", d.getIntValue("Carprice"));
            c.put("Carpreamount", d.getIntValue("Carpreamount"));
            c.put("Maxkilometre", d.getIntValue("MaxKilometre"));
            c.put("Mileoutprice", d.getIntValue("MileOutPrice"));
            c.put("Deposit", d.getIntValue("Deposit"));
            c.put("Startmile", d.getIntValue("Startmile"));
            c.put("Carinchecked", 1);
            c.put("Caroutchecked", 0);
            c.put("Carstatus", 1);
            c.put("Carstatusstr", "已发车");
            c.put("Renttype", order.get("Renttype"));
            c.put("Predays", order.get("Predays"));
            c.put("Carstarttime", order.get("Starttime"));
            c.put("Carendtime", order.get("Endtime"));
            cars.add(c);
            rent += d.getIntValue("Carpreamount");
            deposit += d.getIntValue("Deposit");
            summary.append(summary.length() == 0 ? "" : "，").append(d.getString("Brand")).append(d.getString("Model"));
            JSONArray photos = d.getJSONArray("Photodetail");
            for (int i = 0; photos != null && i < photos.size(); i++) {
                JSONObject p = photos.getJSONObject(i);
                JSONObject photo = new JSONObject(true);
                photo.put("Orderuuid", totaluuid);
                photo.put("Cardetailuuid", c.getString("Cardetailuuid"));
                photo.put("Cusuuid", order.getString("Cusuuid"));
                photo.put("Photoname", p.getString("Photoname"));
                photo.put("Phototype", p.getIntValue("Phototype"));
                photo.put("PhotonameSave", p.getString("PhotonameSave"));
                photo.put("Url", s.base(r) + "static/" + p.getString("PhotonameSave"));
                s.insert(r, "Photos", photo);
            }
        }
        int fees = 0;
        JSONArray udefine = new JSONArray();
        JSONArray given = b.getJSONArray("Udefinefee");
        for (int i = 0; given != null && i < given.size(); i++) {
            JSONObject f = new JSONObject(true);
            f.put("Name", given.getJSONObject(i).getString("Name"));
            f.put("Amount", given.getJSONObject(i).getIntValue("Amount"));
            fees += f.getIntValue("Amount");
            udefine.add(f);
        }
        order.put("Cardetail", cars);
        order.put("Carcount", cars.size());
        order.put("Sendbackcount", 0);
        order.put("Carsummary", summary.toString());
        order.put("Rentamount", rent);
        order.put("Deposit", deposit);
        order.put("Preamount", 0);
        // Without the custom charges: the detail adds them to Totalamount + Deposit.
        order.put("Totalamount", rent);
        order.put("Receivable", rent + deposit);
        order.put("Feefirst", (int) b.getFloatValue("Feefirst"));
        order.put("Feefirstaccount", Math.max(b.getIntValue("Feefirstaccount"), 0));
        order.put("Feefirstaccountstr", accountName(s, r.user.getString("Danwei"), b.getIntValue("Feefirstaccount")));
        order.put("Feefinal", 0);
        order.put("Udefinefee", udefine);
        s.insert(r, "Selfdrives", order);
        JSONObject d = new JSONObject(true);
        d.put("Totaluuid", totaluuid);
        return d;
    }

    /** Dispatch of a confirmed order: each car's start mileage, the advance and its account. */
    private static Object setout(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject order = s.find(r, "Selfdrives", "Totaluuid", r.body.getString("Totaluuid"));
        if (order.getIntValue("Status") != 1 && order.getIntValue("Status") != 2) {
            throw new BackendStandIn.Fail(502, "订单已发车");
        }
        JSONArray detail = r.body.getJSONArray("Detail");
        for (int i = 0; detail != null && i < detail.size(); i++) {
            JSONObject d = detail.getJSONObject(i);
            JSONObject c = car(order, d.getString("Cardetailuuid"));
            c.put("Carinchecked", 1);
            c.put("Startmile", d.getIntValue("Startmile"));
            c.put("Carstatus", 1);
            c.put("Carstatusstr", "已发车");
        }
        order.put("Status", 3);
        order.put("Statusstr", "已发车");
        order.put("Tripend", 0);
        order.put("Remark", r.body.getString("Remark"));
        order.put("Feefirst", (int) r.body.getFloatValue("Feefirst"));
        order.put("Feefirstaccount", r.body.getIntValue("Feefirstaccount"));
        order.put("Feefirstaccountstr", accountName(s, order.getString("Danwei"), r.body.getIntValue("Feefirstaccount")));
        order.put("Version", order.getIntValue("Version") + 1);
        return new JSONObject();
    }

    /**
     * One car's fees when it comes back at trueEnd with endMile: rent for the planned period at the
     * car's price, overtime by started hour at its overtime price, and over-mileage beyond the
     * period's allowance (Maxkilometre per rent unit) at its over-mileage price.
     */
    private static JSONObject fees(JSONObject order, JSONObject car, Date trueEnd, int endMile) {
        int units = car.getIntValue("Predays") > 0 ? car.getIntValue("Predays") : order.getIntValue("Predays");
        Date planEnd = time(car.getString("Carendtime") != null ? car.getString("Carendtime") : order.getString("Endtime"));
        long late = trueEnd.getTime() - planEnd.getTime();
        long hours = late > 0 ? (late + HOUR - 1) / HOUR : 0;
        int miles = endMile - car.getIntValue("Startmile") - car.getIntValue("Maxkilometre") * units;
        JSONObject f = new JSONObject(true);
        f.put("Cardetailuuid", car.getString("Cardetailuuid"));
        f.put("Carfinalamount", car.getIntValue("Price") * units);
        f.put("Timeoutfee", hours * car.getIntValue("Cartimeoutprice"));
        f.put("Mileoutfee", car.getIntValue("Maxkilometre") > 0 && miles > 0 ? miles * car.getIntValue("Mileoutprice") : 0);
        return f;
    }

    private static Object calc(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject order = s.find(r, "Selfdrives", "Totaluuid", r.body.getString("Totaluuid"));
        JSONArray list = new JSONArray();
        JSONArray detail = r.body.getJSONArray("Detail");
        for (int i = 0; detail != null && i < detail.size(); i++) {
            JSONObject d = detail.getJSONObject(i);
            list.add(fees(order, car(order, d.getString("Cardetailuuid")), time(d.getString("Cartrueendtime")), d.getIntValue("Endmile")));
        }
        JSONObject out = new JSONObject(true);
        out.put("Detail", list);
        return out;
    }

    /** Receives cars back; when the last one is in, the order ends with the final settlement. */
    private static Object reback(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject order = s.find(r, "Selfdrives", "Totaluuid", r.body.getString("Totaluuid"));
        if (order.getIntValue("Status") != 3 || order.getIntValue("Tripend") == 2) {
            throw new BackendStandIn.Fail(502, "订单未发车或已全部收车");
        }
        JSONArray detail = r.body.getJSONArray("Detail");
        int back = 0;
        for (int i = 0; detail != null && i < detail.size(); i++) {
            JSONObject d = detail.getJSONObject(i);
            JSONObject c = car(order, d.getString("Cardetailuuid"));
            if (c.getIntValue("Carstatus") != 1) {
                continue;
            }
            if (d.getIntValue("Endmile") < c.getIntValue("Startmile")) {
                throw new BackendStandIn.Fail(501, c.getString("Carlicense") + "收车里程数小于发车里程数");
            }
            c.put("Endmile", d.getIntValue("Endmile"));
            c.put("Cartrueendtime", rfc(d.getString("Cartrueendtime")));
            c.put("Carremark", d.getString("Carremark"));
            c.put("Carfinalamount", Math.round(d.getFloatValue("Carfinalamount")));
            c.put("Cartimeoutfee", Math.round(d.getFloatValue("Timeoutfee")));
            c.put("Mileoutfee", Math.round(d.getFloatValue("Mileoutfee")));
            c.put("Oilfee", Math.round(d.getFloatValue("Oilfee")));
            c.put("Otherfee", Math.round(d.getFloatValue("Carotherfee")));
            c.put("Otherfeenode", d.getString("Otherfeenode"));
            c.put("Violateprefee", Math.round(d.getFloatValue("Violateprefee")));
            c.put("Violatepreouttime", d.getString("Violatepreouttime"));
            c.put("Carfeetotal", Math.round(d.getFloatValue("Carfeetotal")));
            c.put("Caroutchecked", 1);
            c.put("Carstatus", 2);
            c.put("Carstatusstr", "已收车");
            back++;
        }
        int returned = 0;
        String last = null;
        int[] sum = new int[6];
        for (Object o : order.getJSONArray("Cardetail")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("Carstatus") == 2) {
                returned++;
                if (last == null || time(c.getString("Cartrueendtime")).after(time(last))) {
                    last = c.getString("Cartrueendtime");
                }
                sum[0] += c.getIntValue("Carfinalamount");
                sum[1] += c.getIntValue("Cartimeoutfee");
                sum[2] += c.getIntValue("Mileoutfee");
                sum[3] += c.getIntValue("Violateprefee");
                sum[4] += c.getIntValue("Oilfee");
                sum[5] += c.getIntValue("Otherfee");
            }
        }
        order.put("Sendbackcount", returned);
        order.put("Remark", r.body.getString("Remark"));
        if (returned == order.getJSONArray("Cardetail").size()) {
            order.put("Tripend", 2);
            order.put("Trueendtime", last);
            order.put("Rentamount", sum[0]);
            order.put("Cartimeoutfee", sum[1]);
            order.put("Carmileoutfee", sum[2]);
            order.put("Violateprefee", sum[3]);
            order.put("Oilfee", sum[4]);
            order.put("Otherfee", sum[5]);
            order.put("Feefinalcar", sum[0] + sum[1] + sum[2] + sum[3] + sum[4] + sum[5]);
            // The settled amount; the finished detail adds the custom charges.
            order.put("Receivable", order.getIntValue("Feefinalcar"));
            order.put("Feefinal", Math.round(r.body.getFloatValue("Feefinal")));
            order.put("Feefinalaccount", r.body.getIntValue("Feefinalaccount"));
            order.put("Offeramount", Math.round(r.body.getFloatValue("Offeramount")));
        } else if (back > 0) {
            order.put("Tripend", 1);
        }
        order.put("Version", order.getIntValue("Version") + 1);
        return new JSONObject();
    }

    private static Object newCheck(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject c = new JSONObject(true);
        for (String key : new String[]{"Name", "Idcardnum", "Phone", "Addr", "Drivername", "Driverphone"}) {
            c.put(key, r.body.getString(key));
        }
        c.put("Subuserid", r.user.getIntValue("Id"));
        c.put("Subusername", r.user.getString("EmplName"));
        c.put("Subtime", BackendStandIn.now());
        c.put("Poststatus", 0);
        c.put("Postnote", "");
        c.put("Cusuuid", "");
        c.put("Version", 1);
        s.insert(r, "Customerchecks", c);
        return new JSONObject();
    }

    /** Approves (1) or rejects (-1) a pending submission; one already reviewed answers 502. */
    private static Object postCheck(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject c = s.find(r, "Customerchecks", "Id", r.body.getIntValue("Id"));
        if (c.getIntValue("Poststatus") != 0 || c.getIntValue("Version") != r.body.getIntValue("Version")) {
            throw new BackendStandIn.Fail(502, "该客户信息已审核");
        }
        c.put("Poststatus", r.body.getIntValue("Poststatus") == 1 ? 1 : -1);
        c.put("Postnote", r.body.getString("Postnote"));
        c.put("Postuserid", r.user.getIntValue("Id"));
        c.put("Postusername", r.user.getString("EmplName"));
        c.put("Version", c.getIntValue("Version") + 1);
        JSONObject d = new JSONObject(true);
        d.put("Cusuuid", c.getString("Cusuuid"));
        return d;
    }

    /** Cars the customer (ID number or credit code) has out and not returned at other companies. */
    private static Object carInUse(BackendStandIn s, BackendStandIn.Req r) {
        String id = r.body.getString("Whereparamstr");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject company : s.table("Companies")) {
            String danwei = company.getString("Danwei");
            int count = 0;
            for (JSONObject o : s.table("Selfdrives")) {
                if (danwei.equals(o.getString("Danwei")) && !danwei.equals(r.user.getString("Danwei")) && same(id, o.getString("Precusidno"))
                        && o.getIntValue("Status") == 3 && o.getIntValue("Tripend") != 2) {
                    count += o.getIntValue("Carcount") - o.getIntValue("Sendbackcount");
                }
            }
            if (count > 0) {
                JSONObject c = new JSONObject(true);
                c.put("Compuuid", danwei);
                c.put("Compname", company.getString("Name"));
                for (JSONObject u : s.table("Users")) {
                    if (danwei.equals(u.getString("Danwei")) && !c.containsKey("Phone")) {
                        c.put("Phone", u.getString("UserPhone"));
                    }
                }
                c.put("Carcount", count);
                list.add(c);
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("PageCount", list.isEmpty() ? 0 : 1);
        d.put("PageIndex", 0);
        d.put("List", list);
        return d;
    }
}
