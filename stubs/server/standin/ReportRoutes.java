/*
 * Part of the backend stand-in (NOT the real server): the statistics endpoint "report", computed
 * for each Reportstyle from the stored orders of the user's company (self-drive, chauffeured and
 * transfer-out orders are income; transfer-in orders are expense), their payments, the fleet and
 * the customers. Periods: Scopetype 0 day "2026-12-05", 1 week of the month "2026-12-1",
 * 2 month "2026-12", 3 quarter "2026-4", 4 year "2026", each dated by the order's Starttime.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReportRoutes {

    private static final String[] INCOME = {"Selfdrives", "Chauffeurs", "Turnouts"};

    private ReportRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("report", r -> {
            Object list = report(s, r);
            if (r.body.getIntValue("Reportstyle") == 3) {
                return list;
            }
            JSONObject d = new JSONObject(true);
            d.put("List", list);
            return d;
        });
    }

    private static Object report(BackendStandIn s, BackendStandIn.Req r) {
        switch (r.body.getIntValue("Reportstyle")) {
            case 11:
                return shares(sum(s, r, INCOME, o -> rent(o)), sum(s, r, INCOME, o -> extraFees(o)),
                        sum(s, r, INCOME, o -> otherFees(o)), null);
            case 12:
                return shares(sum(s, r, new String[]{"Turnins"}, o -> rent(o)),
                        sum(s, r, new String[]{"Turnins"}, o -> extraFees(o)),
                        sum(s, r, new String[]{"Turnins"}, o -> otherFees(o)),
                        sum(s, r, INCOME, o -> o.getDoubleValue("Offeramount")));
            case 21: {
                double cash = sum(s, r, INCOME, o -> paid(s, o, true));
                double other = sum(s, r, INCOME, o -> paid(s, o, false));
                return shares(cash, other, cash + other, null);
            }
            case 41: {
                JSONObject counts = counts(s, r, null, null);
                counts.put("Ymonth", "");
                return counts;
            }
            case 51:
                return customerTypes(s, r);
            default:
                return periods(s, r);
        }
    }

    interface Amount {
        double of(JSONObject order);
    }

    private static JSONObject shares(double a, double b, double c, Double d) {
        JSONObject list = new JSONObject(true);
        list.put("Amounta", a);
        list.put("Amountb", b);
        list.put("Amountc", c);
        if (d != null) {
            list.put("Amountd", d);
        }
        return list;
    }

    private static double sum(BackendStandIn s, BackendStandIn.Req r, String[] tables, Amount amount) {
        double total = 0;
        for (JSONObject order : orders(s, r, tables)) {
            total += amount.of(order);
        }
        return total;
    }

    private static List<JSONObject> orders(BackendStandIn s, BackendStandIn.Req r, String... tables) {
        List<JSONObject> list = new ArrayList<>();
        for (String table : tables) {
            list.addAll(s.mine(r, table, o -> o.getIntValue("Status") > 0));
        }
        return list;
    }

    /** Rent of an order: the order's rent, or its cars' rents, and a chauffeured order's driver fee. */
    private static double rent(JSONObject o) {
        double rent = o.containsKey("Rentamount") ? o.getDoubleValue("Rentamount") : carSum(o, "Carpreamount");
        return rent + o.getDoubleValue("Driveramount");
    }

    /** Overtime and over-mileage fees, on the order or on its cars. */
    private static double extraFees(JSONObject o) {
        double fees = o.getDoubleValue("Cartimeoutfee") + o.getDoubleValue("Carmileoutfee");
        return fees != 0 ? fees : carSum(o, "Cartimeoutfee") + carSum(o, "Mileoutfee");
    }

    /** Custom charges, fuel and other fees. */
    private static double otherFees(JSONObject o) {
        double fees = o.getDoubleValue("Oilfee") + o.getDoubleValue("Otherfee");
        JSONArray custom = o.getJSONArray("Udefinefee");
        for (int i = 0; custom != null && i < custom.size(); i++) {
            fees += custom.getJSONObject(i).getDoubleValue("Amount");
        }
        return fees;
    }

    private static double carSum(JSONObject o, String key) {
        double total = 0;
        JSONArray cars = o.getJSONArray("Cardetail");
        for (int i = 0; cars != null && i < cars.size(); i++) {
            total += cars.getJSONObject(i).getDoubleValue(key);
        }
        return total;
    }

    /** The first and final payments of an order that went into the cash account (or into others). */
    private static double paid(BackendStandIn s, JSONObject o, boolean cash) {
        double total = 0;
        for (String fee : new String[]{"Feefirst", "Feefinal"}) {
            String account = "";
            for (JSONObject a : s.table("Payaccounts")) {
                if (a.getIntValue("Id") == o.getIntValue(fee + "account")) {
                    account = a.getString("Name");
                }
            }
            if (o.getDoubleValue(fee) != 0 && "现金".equals(account) == cash) {
                total += o.getDoubleValue(fee);
            }
        }
        return total;
    }

    /** Orders of each kind, those of one period only when a period is given. */
    private static JSONObject counts(BackendStandIn s, BackendStandIn.Req r, String period, Integer scope) {
        String[] tables = {"Selfdrives", "Turnouts", "Turnins", "Chauffeurs"};
        String[] keys = {"Selfdrivecnt", "Tranoutcnt", "Tranincnt", "Chauffeurcnt"};
        JSONObject counts = new JSONObject(true);
        for (int i = 0; i < tables.length; i++) {
            int n = 0;
            for (JSONObject o : orders(s, r, tables[i])) {
                n += period == null || period.equals(label(scope, millis(o.getString("Starttime")))) ? 1 : 0;
            }
            counts.put(keys[i], n);
        }
        return counts;
    }

    /** Customers per (Orderfrom, Custype): persons 0, companies 1, transfer companies 2; all offline here. */
    private static JSONArray customerTypes(BackendStandIn s, BackendStandIn.Req r) {
        int[] count = new int[3];
        for (JSONObject c : s.mine(r, "Customers", o -> true)) {
            count[c.getIntValue("Customertype") == 1 ? 1 : 0]++;
        }
        count[2] = s.mine(r, "Carcompanies", o -> true).size();
        JSONArray list = new JSONArray();
        for (int type = 0; type < 3; type++) {
            if (count[type] > 0) {
                JSONObject row = new JSONObject(true);
                row.put("Customercnt", count[type]);
                row.put("Orderfrom", 0);
                row.put("Custype", type);
                list.add(row);
            }
        }
        return list;
    }

    /** The per-period styles 13, 22, 42, 52 and the per-car style 3: one row per period of the asked range. */
    private static Object periods(BackendStandIn s, BackendStandIn.Req r) {
        int style = r.body.getIntValue("Reportstyle");
        int scope = r.body.getIntValue("Scopetype");
        List<String> labels = range(r, scope);
        if (style == 3) {
            return cars(s, r, scope, labels);
        }
        if (style != 13 && style != 22 && style != 42 && style != 52) {
            throw new BackendStandIn.Fail(201, "报表类型错误");
        }
        JSONArray list = new JSONArray();
        for (String period : labels) {
            JSONObject row = new JSONObject(true);
            row.put("Ymonth", period);
            if (style == 42) {
                row.putAll(counts(s, r, period, scope));
            } else if (style == 52) {
                int[] count = new int[3];
                for (JSONObject c : s.mine(r, "Customers", o -> true)) {
                    count[c.getIntValue("Customertype") == 1 ? 1 : 0] += period.equals(label(scope, millis(c.getString("Instime")))) ? 1 : 0;
                }
                for (JSONObject c : s.mine(r, "Carcompanies", o -> true)) {
                    count[2] += period.equals(label(scope, millis(c.getString("Instime")))) ? 1 : 0;
                }
                row.put("Offlinepersoncnt", count[0]);
                row.put("Offlinecompanycnt", count[1]);
                row.put("Onlinecustomercnt", 0);
                row.put("Carcompanycnt", count[2]);
            } else {
                double a = 0;
                double b = 0;
                for (JSONObject o : orders(s, r, INCOME)) {
                    if (period.equals(label(scope, millis(o.getString("Starttime"))))) {
                        a += style == 13 ? rent(o) + extraFees(o) + otherFees(o) : paid(s, o, true);
                        b += style == 13 ? o.getDoubleValue("Offeramount") : paid(s, o, false);
                    }
                }
                for (JSONObject o : orders(s, r, "Turnins")) {
                    if (style == 13 && period.equals(label(scope, millis(o.getString("Starttime"))))) {
                        b += rent(o) + extraFees(o) + otherFees(o);
                    }
                }
                row.put(style == 13 ? "Inamount" : "Amounta", a);
                row.put(style == 13 ? "Outamount" : "Amountb", style == 13 ? b : (Object) (int) b);
            }
            list.add(row);
        }
        return list;
    }

    /**
     * Style 3: each car of the scope (0 all, 1 own, 2 affiliated, 3 transferred in, 4 the one of
     * Carlicense) with one Detail per period: days and times rented, customers, rent rate, income,
     * and (for transferred-in cars) what was paid for it.
     */
    private static JSONObject cars(BackendStandIn s, BackendStandIn.Req r, int scope, List<String> labels) {
        int carscope = r.body.getIntValue("Carscope");
        Map<String, JSONObject> cars = new LinkedHashMap<>();
        for (JSONObject car : s.mine(r, "Cars", o -> true)) {
            if (carscope == 0 || carscope == 1 && car.getIntValue("Carfrom") == 0 || carscope == 2 && car.getIntValue("Carfrom") == 1
                    || carscope == 4 && car.getString("License").equals(r.body.getString("Carlicense"))) {
                cars.put(car.getString("Uuid"), car(car.getString("Uuid"), car.getString("License")));
            }
        }
        for (JSONObject o : orders(s, r, "Turnins")) {
            JSONArray list = o.getJSONArray("Cardetail");
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject c = list.getJSONObject(i);
                if (carscope == 0 || carscope == 3 || carscope == 4 && c.getString("Carlicense").equals(r.body.getString("Carlicense"))) {
                    cars.put(c.getString("Caruuid"), car(c.getString("Caruuid"), c.getString("Carlicense")));
                }
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject car : cars.values()) {
            JSONArray detail = new JSONArray();
            for (String period : labels) {
                detail.add(carPeriod(s, r, car.getString("Caruuid"), scope, period));
            }
            car.put("Detail", detail);
            list.add(car);
        }
        JSONObject d = new JSONObject(true);
        d.put("PageIndex", 0);
        d.put("PageCount", list.isEmpty() ? 0 : 1);
        d.put("List", list);
        return d;
    }

    private static JSONObject car(String uuid, String license) {
        JSONObject car = new JSONObject(true);
        car.put("Caruuid", uuid);
        car.put("Carlicense", license);
        return car;
    }

    private static JSONObject carPeriod(BackendStandIn s, BackendStandIn.Req r, String caruuid, int scope, String period) {
        int days = 0;
        int times = 0;
        double in = 0;
        double out = 0;
        Set<String> customers = new HashSet<>();
        int periodDays = 0;
        Calendar day = Calendar.getInstance(BackendStandIn.ZONE);
        day.setTimeInMillis(firstDay(r));
        for (long end = lastDay(r); day.getTimeInMillis() <= end; day.add(Calendar.DAY_OF_MONTH, 1)) {
            periodDays += period.equals(label(scope, day.getTimeInMillis())) ? 1 : 0;
        }
        for (String table : new String[]{"Selfdrives", "Chauffeurs", "Turnouts", "Turnins"}) {
            for (JSONObject o : orders(s, r, table)) {
                JSONArray list = o.getJSONArray("Cardetail");
                boolean hasCar = caruuid.equals(o.getString("Caruuid"));
                double carRent = hasCar ? o.getDoubleValue("Rentamount") : 0;
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (caruuid.equals(list.getJSONObject(i).getString("Caruuid"))) {
                        hasCar = true;
                        carRent += list.getJSONObject(i).getDoubleValue("Carpreamount");
                    }
                }
                if (!hasCar || !period.equals(label(scope, millis(o.getString("Starttime"))))) {
                    continue;
                }
                if ("Turnins".equals(table)) {
                    out += carRent;
                    continue;
                }
                times++;
                in += carRent;
                days += Math.max(1, (int) Math.ceil((millis(o.getString("Endtime")) - millis(o.getString("Starttime"))) / 86400000.0));
                customers.add(o.getString("Precusname") != null ? o.getString("Precusname") : o.getString("Company"));
            }
        }
        JSONObject detail = new JSONObject(true);
        detail.put("Ymonth", period);
        detail.put("Rentdays", days);
        detail.put("Renttimes", times);
        detail.put("Rentrate", periodDays == 0 ? 0 : Math.min(1, Math.round(100.0 * days / periodDays) / 100.0));
        detail.put("Rentcuscnt", customers.size());
        detail.put("Inamount", (int) in);
        detail.put("Outamount", (int) out);
        return detail;
    }

    /** The labels of every period from Startyear-Startmonth to Endyear-Endmonth, in order. */
    private static List<String> range(BackendStandIn.Req r, int scope) {
        Set<String> labels = new LinkedHashSet<>();
        Calendar day = Calendar.getInstance(BackendStandIn.ZONE);
        day.setTimeInMillis(firstDay(r));
        for (long end = lastDay(r); day.getTimeInMillis() <= end; day.add(Calendar.DAY_OF_MONTH, 1)) {
            labels.add(label(scope, day.getTimeInMillis()));
        }
        return new ArrayList<>(labels);
    }

    private static long firstDay(BackendStandIn.Req r) {
        Calendar c = Calendar.getInstance(BackendStandIn.ZONE);
        c.clear();
        c.set(r.body.getIntValue("Startyear"), Math.max(1, r.body.getIntValue("Startmonth")) - 1, 1);
        return c.getTimeInMillis();
    }

    private static long lastDay(BackendStandIn.Req r) {
        Calendar c = Calendar.getInstance(BackendStandIn.ZONE);
        c.clear();
        int endMonth = r.body.containsKey("Endmonth") ? r.body.getIntValue("Endmonth") : 12;
        c.set(r.body.getIntValue("Endyear"), endMonth - 1, 1);
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTimeInMillis();
    }

    /** The period of a moment for the scope (see the file's comment). */
    static String label(int scope, long millis) {
        Calendar c = Calendar.getInstance(BackendStandIn.ZONE);
        c.setTimeInMillis(millis);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        switch (scope) {
            case 0:
                return String.format("%d-%02d-%02d", year, month, c.get(Calendar.DAY_OF_MONTH));
            case 1:
                return String.format("%d-%02d-%d", year, month, (c.get(Calendar.DAY_OF_MONTH) - 1) / 7 + 1);
            case 2:
                return String.format("%d-%02d", year, month);
            case 3:
                return year + "-" + ((month - 1) / 3 + 1);
            default:
                return String.valueOf(year);
        }
    }

    private static long millis(String time) {
        return SharedRoutes.millis(time);
    }
}
