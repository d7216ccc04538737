/*
 * Part of the backend stand-in (NOT the real server): the home screen's own endpoints.
 * pub/checkappversion compares the app's version with the latest one stored in table Appversions.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(BackendStandIn s) {
        // Body {Ver, SystemType, SystemVersion}. IsNeetUpgrade: 0 up to date, 1 newer version,
        // 2 the app is older than the oldest one still supported (Minver).
        s.routes.put("pub/checkappversion", r -> {
            String ver = r.body.getString("Ver");
            if (ver == null || ver.isEmpty()) {
                throw new BackendStandIn.Fail(201, "版本号不能为空");
            }
            JSONObject latest = null;
            for (JSONObject v : s.table("Appversions")) {
                if (v.getString("SystemType").equalsIgnoreCase(String.valueOf(r.body.getString("SystemType")))
                        && (latest == null || compare(v.getString("Ver"), latest.getString("Ver")) > 0)) {
                    latest = v;
                }
            }
            JSONObject d = new JSONObject(true);
            if (latest == null || compare(ver, latest.getString("Ver")) >= 0) {
                d.put("IsNeetUpgrade", 0);
                return d;
            }
            d.put("IsNeetUpgrade", compare(ver, latest.getString("Minver")) < 0 ? 2 : 1);
            d.put("Ver", latest.getString("Ver"));
            d.put("MD5", latest.getString("MD5"));
            d.put("Content", latest.getString("Content"));
            d.put("UpgradeURL", s.base(r) + "static/" + latest.getString("FileName"));
            return d;
        });
    }

    /** Compares dotted version numbers part by part, e.g. 2.7.3493 < 2.8.3600 < 2.10. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
