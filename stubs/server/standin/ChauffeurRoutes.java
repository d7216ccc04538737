/*
 * Part of the backend stand-in (NOT the real server): the chauffeured-rental (代驾) endpoints.
 * Table "Chauffeurs" holds one record per car + driver row of an order; the order-level fields
 * (customer, period, trip, amounts) repeat on every row of the same Totaluuid.
 * Tripstatus per row: 0 not started, 1 running, 2 ended. Tripend per order: 0 none ended,
 * 1 some rows ended, 2 all ended (Status then becomes 4).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.BackendStandIn.local;
import static standin.SharedRoutes.in;

final class ChauffeurRoutes {
    private static final String T = "Chauffeurs";

    private ChauffeurRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("chauffeur/pagelist", r -> BackendStandIn.page(r, s.mine(r, T, o ->
                in(r.body.getJSONArray("Status"), o.getIntValue("Status"))
                        && in(r.body.getJSONArray("Wheretripstatus"), o.getIntValue("Tripstatus"))
                        && in(r.body.getJSONArray("Wheretripend"), o.getIntValue("Tripend"))
                        && matches(o, r.body.getString("Whereparamstr")))));
        s.routes.put("chauffeur/orddetail", r -> BackendStandIn.out(s.find(r, T, "Totaluuid", r.body.getString("Totaluuid"))));
        s.routes.put("chauffeur/new", r -> create(s, r));
        s.routes.put("chauffeur/tripbgn", r -> {
            JSONObject row = row(s, r);
            if (row.getIntValue("Tripstatus") != 0) {
                throw new BackendStandIn.Fail(502, "行程已开始，不能重复开始");
            }
            row.put("Tripstatus", 1);
            row.put("Truestarttime", BackendStandIn.now());
            return new JSONObject();
        });
        s.routes.put("chauffeur/schedule/over", r -> {
            JSONObject row = row(s, r);
            if (row.getIntValue("Tripstatus") != 1) {
                throw new BackendStandIn.Fail(502, row.getIntValue("Tripstatus") == 0 ? "行程还未开始" : "行程已结束");
            }
            if (r.body.getIntValue("Endmile") < row.getIntValue("Startmile")) {
                throw new BackendStandIn.Fail(502, "收车里程数不能小于起始里程数" + row.getIntValue("Startmile"));
            }
            row.put("Tripstatus", 2);
            row.put("Endmile", r.body.getIntValue("Endmile"));
            row.put("Drivercollectionfee", Math.round(r.body.getFloatValue("Drivercollectionfee")));
            row.put("Trueendtime", BackendStandIn.now());
            row.put("Feefinalcar", row.getIntValue("Carpreamount"));
            row.put("Feefinaldriver", row.getIntValue("Driverpreamount"));
            List<JSONObject> rows = rows(s, r, row.getString("Totaluuid"));
            int ended = 0;
            for (JSONObject o : rows) {
                ended += o.getIntValue("Tripstatus") == 2 ? 1 : 0;
            }
            for (JSONObject o : rows) {
                o.put("Tripend", ended == rows.size() ? 2 : 1);
                if (ended == rows.size()) {
                    o.put("Status", 4);
                    o.put("Trueendtime", BackendStandIn.now());
                }
            }
            return new JSONObject();
        });
        // The parts of an order edited one at a time: each updates every row of the order.
        s.routes.put("chauffeur/schedule/new", r -> update(s, r, "Origin", "Destination", "Schedule"));
        s.routes.put("chauffeur/customer/new", r -> update(s, r, "Cusuuid", "Customertype", "Precusname", "Precusidtype",
                "Precusidtypeid", "Precusidno", "Precusphone", "Precusaddress", "Passenger", "Passengerphone"));
        s.routes.put("chauffeur/fee/new", r -> update(s, r, "Preamount", "Rentamount", "Driveramount", "Totalamount",
                "Feefirst", "Remark"));
        s.routes.put("chauffeur/pretimes/new", r -> {
            r.body.put("Starttime", rfc3339(r.body.getString("StartTime")));
            r.body.put("Endtime", rfc3339(r.body.getString("EndTime")));
            r.body.put("Predays", r.body.getIntValue("PreDays"));
            return update(s, r, "Starttime", "Endtime", "Predays", "Renttype");
        });
        s.routes.put("chauffeur/detail/new", r -> {
            List<JSONObject> rows = rows(s, r, r.body.getString("Totaluuid"));
            JSONObject row = null;
            for (JSONObject o : rows) {
                if (o.getString("Cardetailuuid").equals(r.body.getString("Cardetailuuid"))) {
                    row = o;
                }
            }
            if (row == null) {
                row = s.insert(r, T, BackendStandIn.out(rows.get(0)));
                row.put("Cardetailuuid", BackendStandIn.uuid());
                row.put("Driverdetailuuid", BackendStandIn.uuid());
                row.put("Tripstatus", 0);
            }
            copyDetail(row, r.body);
            return new JSONObject();
        });
        s.routes.put("user/employee/new", r -> {
            if (isEmpty(r.body.getString("Name")) || isEmpty(r.body.getString("Mobile"))) {
                throw new BackendStandIn.Fail(502, "驾驶员姓名和电话不能为空");
            }
            JSONObject emp = new JSONObject(true);
            emp.put("Name", r.body.getString("Name"));
            emp.put("Mobile", r.body.getString("Mobile"));
            emp.put("Phone", r.body.getString("Mobile"));
            JSONObject d = new JSONObject(true);
            d.put("Empid", s.insert(r, "Employees", emp).getIntValue("Id"));
            return d;
        });
    }

    /** chauffeur/new: one row per Detail entry, all Status 3 and Tripstatus 0. */
    private static Object create(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject b = r.body;
        JSONArray detail = b.getJSONArray("Detail");
        if (detail == null || detail.isEmpty()) {
            throw new BackendStandIn.Fail(501, "请添加车辆及驾驶员信息");
        }
        String start = rfc3339(b.getString("Starttime"));
        String end = rfc3339(b.getString("Endtime"));
        if (local(start).compareTo(local(end)) >= 0) {
            throw new BackendStandIn.Fail(501, "结束时间必须晚于开始时间");
        }
        Set<String> cars = new HashSet<>();
        for (int i = 0; i < detail.size(); i++) {
            String car = detail.getJSONObject(i).getString("Caruuid");
            if (!cars.add(car)) {
                throw new BackendStandIn.Fail(501, "同一车辆不能重复添加");
            }
            for (JSONObject o : s.mine(r, T, o -> o.getIntValue("Tripstatus") != 2 && car.equals(o.getString("Caruuid")))) {
                if (local(o.getString("Starttime")).compareTo(local(end)) < 0 && local(start).compareTo(local(o.getString("Endtime"))) < 0) {
                    throw new BackendStandIn.Fail(501, "车辆" + o.getString("Carlicense") + "在该时段已有代驾行程");
                }
            }
        }
        float charges = 0;
        JSONArray fees = b.getJSONArray("Udefinefee") == null ? new JSONArray() : b.getJSONArray("Udefinefee");
        for (int i = 0; i < fees.size(); i++) {
            charges += fees.getJSONObject(i).getFloatValue("Amount");
        }
        int total = Math.round(b.getFloatValue("Rentamount") + b.getFloatValue("Driveramount") + charges);
        if (b.getFloatValue("Feefirst") > total) {
            throw new BackendStandIn.Fail(501, "本次收款金额不能大于应收金额");
        }
        String totaluuid = BackendStandIn.uuid();
        for (int i = 0; i < detail.size(); i++) {
            JSONObject row = new JSONObject(true);
            row.put("Totaluuid", totaluuid);
            row.put("Cardetailuuid", BackendStandIn.uuid());
            row.put("Driverdetailuuid", BackendStandIn.uuid());
            row.put("Status", 3);
            row.put("Tripstatus", 0);
            row.put("Tripend", 0);
            row.put("Cardetailstatus", 1);
            row.put("Version", 1);
            for (String key : new String[]{"Customertype", "Cusuuid", "Precusname", "Precusidtype", "Precusidtypeid",
                    "Precusidno", "Precusphone", "Precusaddress", "Passenger", "Passengerphone", "Renttype", "Predays",
                    "Origin", "Destination", "Schedule", "Feefirstaccount", "Remark", "Carcount", "Drivercount"}) {
                row.put(key, b.get(key));
            }
            row.put("Starttime", start);
            row.put("Endtime", end);
            row.put("Preamount", 0);
            row.put("Rentamount", Math.round(b.getFloatValue("Rentamount")));
            row.put("Driveramount", Math.round(b.getFloatValue("Driveramount")));
            row.put("Budgetamount", total);
            row.put("Totalamount", total);
            row.put("Receivable", total);
            row.put("Feefirst", Math.round(b.getFloatValue("Feefirst")));
            row.put("Feefinal", 0);
            row.put("Feefinalcar", 0);
            row.put("Feefinaldriver", 0);
            row.put("Drivercollectionfee", 0);
            row.put("Udefinefee", fees);
            copyDetail(row, detail.getJSONObject(i));
            s.insert(r, T, row);
        }
        JSONObject d = new JSONObject(true);
        d.put("Totaluuid", totaluuid);
        return d;
    }

    /** The car and driver fields of one row, as OdCarAndDriverInfoActivity.SendBean names them. */
    private static void copyDetail(JSONObject row, JSONObject detail) {
        for (String key : new String[]{"Brandid", "Brand", "Modelid", "Model", "Caruuid", "Carlicense", "Startmile",
                "Maxkilometre", "Mileoutprice", "Carprice", "Employeeid", "Drivername", "Driverphone", "Worktime",
                "Driverprice", "Overtimeprice"}) {
            if (detail.containsKey(key)) {
                row.put(key, detail.get(key));
            }
        }
        row.put("Carpreamount", Math.round(detail.getFloatValue("Carpreamount")));
        row.put("Driverpreamount", Math.round(detail.getFloatValue("Driverpreamount")));
        row.put("Carfeetotal", row.getIntValue("Carpreamount"));
    }

    /** The live row named by Totaluuid, Cardetailuuid and Driverdetailuuid; Fail 502 when none. */
    private static JSONObject row(BackendStandIn s, BackendStandIn.Req r) {
        for (JSONObject o : rows(s, r, r.body.getString("Totaluuid"))) {
            if (o.getString("Cardetailuuid").equals(r.body.getString("Cardetailuuid"))
                    && o.getString("Driverdetailuuid").equals(r.body.getString("Driverdetailuuid"))) {
                return o;
            }
        }
        throw new BackendStandIn.Fail(502, "行程不存在");
    }

    /** The live rows of one order of the user's company; Fail 502 when none. */
    private static List<JSONObject> rows(BackendStandIn s, BackendStandIn.Req r, String totaluuid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : s.table(T)) {
            if (r.user.getString("Danwei").equals(o.getString("Danwei")) && o.getString("Totaluuid").equals(totaluuid)) {
                rows.add(o);
            }
        }
        if (rows.isEmpty()) {
            throw new BackendStandIn.Fail(502, "订单不存在");
        }
        return rows;
    }

    private static Object update(BackendStandIn s, BackendStandIn.Req r, String... keys) {
        for (JSONObject o : rows(s, r, r.body.getString("Totaluuid"))) {
            for (String key : keys) {
                if (r.body.containsKey(key)) {
                    o.put(key, r.body.get(key));
                }
            }
            o.put("Version", o.getIntValue("Version") + 1);
        }
        return new JSONObject();
    }

    /** Keyword search on customer, passenger, licence and driver. */
    private static boolean matches(JSONObject o, String text) {
        if (isEmpty(text)) {
            return true;
        }
        for (String key : new String[]{"Precusname", "Passenger", "Carlicense", "Drivername"}) {
            if (String.valueOf(o.getString(key)).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** "yyyy-MM-dd HH:mm[:ss]" as the server's RFC3339 time; the period is required. */
    static String rfc3339(String time) {
        if (isEmpty(time)) {
            throw new BackendStandIn.Fail(501, "请录入用车时段");
        }
        return BackendStandIn.rfc(time);
    }
}
