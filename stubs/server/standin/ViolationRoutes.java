/*
 * Part of the backend stand-in (NOT the real server): traffic violations of the company's cars
 * (table Violations) with their review state Verifystatus (0 pending, 1 proof under review,
 * -1 proof rejected, 2 done) and the proof photo handed in for them.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ViolationRoutes {

    private ViolationRoutes() {
    }

    static void register(BackendStandIn s) {
        s.routes.put("violate/myviolate", r -> myviolate(s, r));
        s.routes.put("violate/sendin", r -> sendin(s, r));
        s.routes.put("violate/proof/list", r -> prooflist(s, r));
    }

    /**
     * One entry per plate, ordered by plate: the plate's violations in the asked states (and whose
     * plate contains Whereparamstr), with their count, fines and points.
     */
    private static Object myviolate(BackendStandIn s, BackendStandIn.Req r) {
        JSONArray states = r.body.getJSONArray("Verifystatus");
        String plate = r.body.getString("Whereparamstr");
        List<JSONObject> rows = s.mine(r, "Violations", v -> (states == null || states.contains(v.getIntValue("Verifystatus")))
                && (plate == null || v.getString("Carlicense").toUpperCase().contains(plate.trim().toUpperCase())));
        rows.sort((a, b) -> a.getString("Time").compareTo(b.getString("Time")));
        Map<String, JSONObject> cars = new LinkedHashMap<>();
        for (JSONObject v : rows) {
            JSONObject car = cars.get(v.getString("Carlicense"));
            if (car == null) {
                car = new JSONObject(true);
                car.put("Carlicense", v.getString("Carlicense"));
                car.put("Count", 0);
                car.put("Pricettl", 0);
                car.put("Scorettl", 0);
                car.put("Detail", new JSONArray());
                cars.put(v.getString("Carlicense"), car);
            }
            car.put("Count", car.getIntValue("Count") + 1);
            car.put("Pricettl", car.getIntValue("Pricettl") + v.getIntValue("Price"));
            car.put("Scorettl", car.getIntValue("Scorettl") + v.getIntValue("Score"));
            v.remove("Carlicense");
            v.remove("Verifystatus");
            v.remove("Proof");
            car.getJSONArray("Detail").add(v);
        }
        List<JSONObject> list = new ArrayList<>(cars.values());
        list.sort((a, b) -> a.getString("Carlicense").compareTo(b.getString("Carlicense")));
        return BackendStandIn.page(r, list);
    }

    /** Hands in the proof photo (an uploaded file path) of a pending or rejected violation. */
    private static Object sendin(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject v = s.find(r, "Violations", "Id", r.body.getIntValue("Id"));
        String photo = r.body.getString("Photonamesave");
        if (photo == null || photo.isEmpty()) {
            throw new BackendStandIn.Fail(201, "请上传处理凭证");
        }
        int state = v.getIntValue("Verifystatus");
        if (state != 0 && state != -1) {
            throw new BackendStandIn.Fail(201, "该违章不可提交凭证");
        }
        v.put("Verifystatus", 1);
        v.put("Postnote", "");
        JSONObject proof = new JSONObject(true);
        proof.put("Photoname", r.body.getString("Photoname"));
        proof.put("Photonamesave", photo);
        proof.put("Instime", BackendStandIn.now());
        v.put("Proof", proof);
        JSONObject d = new JSONObject(true);
        d.put("Id", v.getIntValue("Id"));
        d.put("Verifystatus", 1);
        return d;
    }

    /** The proof photos of a violation, with a URL the app can open. */
    private static Object prooflist(BackendStandIn s, BackendStandIn.Req r) {
        JSONObject v = s.find(r, "Violations", "Id", r.body.getIntValue("Id"));
        JSONArray list = new JSONArray();
        JSONObject proof = v.getJSONObject("Proof");
        if (proof != null) {
            JSONObject p = new JSONObject(true);
            String path = proof.getString("Photonamesave");
            p.put("Photoname", proof.getString("Photoname"));
            p.put("Url", s.base(r) + "static/" + path);
            p.put("Instime", proof.getString("Instime"));
            list.add(p);
        }
        JSONObject d = new JSONObject(true);
        d.put("List", list);
        return d;
    }
}
