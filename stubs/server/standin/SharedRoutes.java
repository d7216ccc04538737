/*
 * Part of the backend stand-in (NOT the real server): the endpoints that several parts of the app
 * share: partner companies, own fleet, customers, drivers, custom charges, the credit check, photo
 * uploads, and approving or rejecting a transfer request. Seed data: seed-shared.json.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers handlers on the shared route map, each reading the request body and answering a JSON
 * object. Searches filter rows through contains and in, where a blank text or an absent or empty
 * filter list matches every row; most then pass their rows through BackendStandIn.page. New
 * companies are matched by name and new customers by ID number, both within the caller's Danwei; a
 * match is updated, otherwise a row with a fresh uuid is inserted. The fleet list leaves out cars
 * that an open Selfdrives, Turnouts or Chauffeurs order holds in the asked period. Uploads save
 * the file under a uuid name before any Photos row records it.
 */
final class SharedRoutes {

    private SharedRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("carcompany/new", r -> newCompany(s, r));
        s.routes.put("carcompany/pagelist", r -> BackendStandIn.page(r, s.mine(r, "Carcompanies",
                o -> contains(r.body.getString("Wherecompany"), o, "Name", "Phone"))));
        s.routes.put("user/carpagelist", r -> BackendStandIn.page(r, cars(s, r)));
        s.routes.put("user/customerpagelist", r -> BackendStandIn.page(r, s.mine(r, "Customers",
                o -> contains(r.body.getString("Wherecompany"), o, "Name", "Phone", "Idcardnum")
                        && in(r.body.getJSONArray("Status"), o.getIntValue("Customertype")))));
        s.routes.put("user/customer/new", r -> newCustomer(s, r));
        s.routes.put("user/excharges/list", r -> {
            JSONObject d = new JSONObject(true);
            d.put("List", s.mine(r, "Excharges", o -> o.getIntValue("Kind") == r.body.getIntValue("Whereparamint")));
            return d;
        });
        s.routes.put("user/employee/search", r -> BackendStandIn.page(r, s.mine(r, "Employees",
                o -> contains(r.body.getString("Whereparamstr"), o, "Name", "Mobile"))));
        s.routes.put("user/credit/get", r -> credit(s, r));
        s.routes.put("user/uploadfileonly", r -> {
            JSONObject d = new JSONObject(true);
            d.put("Filepath", store(s, r));
            return d;
        });
        s.routes.put("user/uploadfile", r -> {
            JSONObject photo = new JSONObject(true);
            photo.put("Orderuuid", r.body.getString("Orderuuid"));
            photo.put("Cardetailuuid", r.body.getString("Cardetailuuid"));
            photo.put("Cusuuid", r.body.getString("Cusuuid"));
            photo.put("Photoname", r.body.getString("Photoname"));
            photo.put("Phototype", r.body.getIntValue("Phototype"));
            photo.put("PhotonameSave", store(s, r));
            photo.put("Url", s.base(r) + "static/" + photo.getString("PhotonameSave"));
            s.insert(r, "Photos", photo);
            JSONObject d = new JSONObject(true);
            d.put("id", photo.getIntValue("Id"));
            d.put("Id", photo.getIntValue("Id"));
            d.put("Url", photo.getString("Url"));
            return d;
        });
        s.routes.put("order/picture", r -> {
            JSONObject d = new JSONObject(true);
            d.put("List", s.mine(r, "Photos", o -> o.getString("Orderuuid").equals(r.body.getString("Uuid"))
                    && o.getString("Cardetailuuid").equals(r.body.getString("Cardetailuuid"))
                    && in(r.body.getJSONArray("Phototype"), o.getIntValue("Phototype"))));
            return d;
        });
        s.routes.put("order/picture/del", r -> {
            s.delete("Photos", s.find(r, "Photos", "Id", r.body.getIntValue("Id")));
            return new JSONObject();
        });
        s.routes.put("tranoutqto/pass", r -> decide(s, r, 1));
        s.routes.put("tranoutqto/nopass", r -> decide(s, r, -2));
    }

    /** True when the text is empty or one of the keys' values contains it. */
    static boolean contains(String text, JSONObject o, String... keys) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (String key : keys) {
            if (o.getString(key) != null && o.getString(key).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    /** True when the filter list is absent or empty, or holds the value. */
    static boolean in(JSONArray filter, int value) {
        return filter == null || filter.isEmpty() || filter.contains(value);
    }

    /** Saves a partner company, or updates the one of the same name; answers its uuid and credit code. */
    private static Object newCompany(BackendStandIn s, BackendStandIn.Req r) {
        String name = r.body.getString("Name");
        if (name == null || name.trim().isEmpty()) {
            throw new BackendStandIn.Fail(201, "请输入公司名称");
        }
        List<JSONObject> same = s.table("Carcompanies");
        same.removeIf(o -> !name.equals(o.getString("Name")) || !r.user.getString("Danwei").equals(o.getString("Danwei")));
        JSONObject company = same.isEmpty() ? new JSONObject(true) : same.get(0);
        for (String key : new String[]{"Name", "Phone", "Address", "Idcardnum", "Fuzeren", "Tsphone"}) {
            if (r.body.containsKey(key) || !company.containsKey(key)) {
                company.put(key, r.body.getString(key) == null ? "" : r.body.getString(key));
            }
        }
        company.put("Customertype", r.body.getIntValue("Customertype"));
        if (same.isEmpty()) {
            company.put("Carcompanyuuid", BackendStandIn.uuid());
            company.put("Companyuuid", company.getString("Carcompanyuuid"));
            company.put("Instime", BackendStandIn.now());
            s.insert(r, "Carcompanies", company);
        }
        JSONObject d = new JSONObject(true);
        d.put("Carcompanyuuid", company.getString("Carcompanyuuid"));
        d.put("Idcardnum", company.getString("Idcardnum"));
        d.put("Id", company.getIntValue("Id"));
        return d;
    }

    /** A new customer, or the one of the same ID number updated; answers Cusuuid. */
    private static Object newCustomer(BackendStandIn s, BackendStandIn.Req r) {
        String name = r.body.getString("Name");
        if (name == null || name.trim().isEmpty()) {
            throw new BackendStandIn.Fail(201, "请输入客户名称");
        }
        String idcard = r.body.getString("Idcardnum") == null ? "" : r.body.getString("Idcardnum");
        List<JSONObject> same = s.table("Customers");
        same.removeIf(o -> idcard.isEmpty() || !idcard.equals(o.getString("Idcardnum"))
                || !r.user.getString("Danwei").equals(o.getString("Danwei")));
        JSONObject customer = same.isEmpty() ? new JSONObject(true) : same.get(0);
        customer.put("Name", name);
        customer.put("Idcardnum", idcard);
        customer.put("Phone", r.body.getString("Phone"));
        customer.put("Address", r.body.getString("Address"));
        customer.put("Customertype", r.body.getIntValue("Customertype"));
        if (same.isEmpty()) {
            customer.put("Uuid", BackendStandIn.uuid());
            customer.put("Instime", BackendStandIn.now());
            s.insert(r, "Customers", customer);
        }
        JSONObject d = new JSONObject(true);
        d.put("Cusuuid", customer.getString("Uuid"));
        d.put("Id", customer.getIntValue("Id"));
        d.put("Idcardnum", idcard);
        return d;
    }

    /**
     * The own fleet matching Whereparamstr; with Starttime and Endtime only the cars that no open
     * order holds in that period. Each car carries the period of its next open order as its schedule.
     */
    private static List<JSONObject> cars(BackendStandIn s, BackendStandIn.Req r) {
        long from = millis(r.body.getString("Starttime"));
        long to = millis(r.body.getString("Endtime"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject car : s.mine(r, "Cars", o -> contains(r.body.getString("Whereparamstr"), o, "License", "Brand", "Model"))) {
            JSONObject next = null;
            boolean free = true;
            for (JSONObject order : openOrders(s, car.getString("Uuid"))) {
                long start = millis(order.getString("Starttime"));
                long end = millis(order.getString("Endtime"));
                free &= from == 0 || to == 0 || end <= from || start >= to;
                if (next == null || start < millis(next.getString("Starttime"))) {
                    next = order;
                }
            }
            if (next != null) {
                car.put("Schedulestarttime", next.getString("Starttime"));
                car.put("Scheduleendtime", next.getString("Endtime"));
            }
            if (free) {
                list.add(car);
            }
        }
        return list;
    }

    /** Orders not finished that hold the car and have not had it back. */
    private static List<JSONObject> openOrders(BackendStandIn s, String caruuid) {
        List<JSONObject> list = new ArrayList<>();
        for (String name : new String[]{"Selfdrives", "Turnouts", "Chauffeurs"}) {
            for (JSONObject order : s.table(name)) {
                JSONArray cars = order.getJSONArray("Cardetail");
                if (cars == null && order.containsKey("Caruuid") && order.getIntValue("Tripstatus") != 2) {
                    cars = new JSONArray(Collections.singletonList(order)); // a chauffeur row is one car
                }
                if (order.getIntValue("Tripend") == 2 || order.getIntValue("Status") >= 4 || cars == null) {
                    continue;
                }
                for (int i = 0; i < cars.size(); i++) {
                    JSONObject c = cars.getJSONObject(i);
                    if (caruuid.equals(c.getString("Caruuid")) && c.getIntValue("Carstatus") != 2) {
                        list.add(order);
                    }
                }
            }
        }
        return list;
    }

    /** Milliseconds of "yyyy-MM-dd HH:mm[:ss]" (the company's time) or RFC3339 text; 0 when absent. */
    static long millis(String time) {
        return time == null || time.isEmpty() ? 0 : BackendStandIn.millis(time);
    }

    /**
     * The credit check, answered from what the company's records know of the person: whether the
     * ID number is on record under that name and phone, blacklist hits, and cars the person rents
     * from other companies now. Its fields stand at the envelope's top level, as the app reads them.
     */
    private static Object credit(BackendStandIn s, BackendStandIn.Req r) {
        String name = r.body.getString("Name");
        String idcard = r.body.getString("Idcardnum");
        if (idcard == null || idcard.length() < 15) {
            throw new BackendStandIn.Fail(201, "身份证号码错误");
        }
        JSONObject known = null;
        for (JSONObject c : s.table("Customers")) {
            if (idcard.equals(c.getString("Idcardnum"))) {
                known = c;
            }
        }
        BackendStandIn.TopLevel d = new BackendStandIn.TopLevel();
        d.put("ErrorCode", 0);
        d.put("Error", "");
        d.put("Name", name);
        d.put("IDCardNum", idcard);
        d.put("Mobile", r.body.getString("Mobile"));
        d.put("BankCardNum", r.body.getString("Bankcardnum"));
        d.put("Addr", r.body.getString("Addr"));
        boolean sameName = known != null && known.getString("Name").equals(name);
        d.put("Id5PoliceCode", known == null ? 3 : sameName ? 1 : 2);
        d.put("Id5PoliceMessage", known == null ? "库中无此号" : sameName ? "一致" : "不一致");
        boolean samePhone = sameName && known.getString("Phone") != null && known.getString("Phone").equals(r.body.getString("Mobile"));
        d.put("Id5TnidCode", samePhone ? 1 : 2);
        d.put("Id5TnidMessage", samePhone ? "一致" : "不一致");
        JSONObject hit = null;
        for (JSONObject b : s.table("Blacklist")) {
            if (idcard.equals(b.getString("Idcard"))) {
                hit = b;
            }
        }
        d.put("BlacklistCode", hit == null ? 0 : 1);
        d.put("BlacklistReason", hit == null ? null : hit.getString("Note"));
        int renting = 0;
        for (JSONObject o : s.table("Selfdrives")) {
            if (idcard.equals(o.getString("Precusidno")) && !r.user.getString("Danwei").equals(o.getString("Danwei"))
                    && o.getIntValue("Status") >= 1 && o.getIntValue("Status") <= 3 && o.getIntValue("Tripend") != 2) {
                renting += o.getIntValue("Carcount") - o.getIntValue("Sendbackcount");
            }
        }
        d.put("RentingCars", renting);
        return d;
    }

    /** Keeps an uploaded file; answers its path under static/. */
    private static String store(BackendStandIn s, BackendStandIn.Req r) {
        if (r.file == null) {
            throw new BackendStandIn.Fail(201, "没有上传文件");
        }
        String name = BackendStandIn.uuid() + (r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg");
        s.files.put(name, r.file);
        return "upload/" + name;
    }

    /** Approves (1) or rejects (-2) a pending transfer request of the user's company. */
    private static Object decide(BackendStandIn s, BackendStandIn.Req r, int status) {
        JSONObject request = s.find(r, "Turnqtos", "Id", r.body.getIntValue("Id"));
        if (request.getIntValue("Status") != 0) {
            throw new BackendStandIn.Fail(502, "该申请已处理");
        }
        request.put("Status", status);
        request.put("Handletime", BackendStandIn.now());
        return new JSONObject();
    }
}
