/*
 * Stand-in for the app's backend server (NOT the real server), for local runs and tests only.
 * Listens on 127.0.0.1, keeps its data in memory, seeded from one JSON file (system property
 * "standin.seed", default stubs/server/seed.json), and answers every call the way the app expects:
 * "POST <path>" with a JSON body (maybe empty), header Token; reply HTTP 200 with {"C","T","D"},
 * C == -1 on success (D never null), else a positive C with a Chinese message in T.
 * Each part of the app has its own file of endpoints (a class with "static void register(BackendStandIn s)"
 * that puts its routes into s.routes), registered in the constructor, and may add its own seed file
 * "seed-<part>.json" beside the main one: tables of the same name are joined. Files that seeded
 * records point at lie in upload/ beside it.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

public class BackendStandIn {

    /**
     * One call: its JSON body (for a multipart call its form fields and query parameters, its file
     * part in file, named fileName), the logged-in user (null only for user/login), the exchange.
     */
    static class Req {
        JSONObject body;
        JSONObject user;
        HttpExchange ex;
        byte[] file;
        String fileName;
    }

    /** A reply whose keys stand beside C and T at the envelope's top level (D is then {}). */
    static class TopLevel extends JSONObject {
        TopLevel() {
            super(true);
        }
    }

    /** A failure reply: C = code, T = text. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private final JSONObject db;
    final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    /** Uploaded files by name, served under static/upload/. */
    final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    private BackendStandIn(int port) throws IOException {
        String seed = System.getProperty("standin.seed", "stubs/server/seed.json");
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8), Feature.OrderedField);
        try (DirectoryStream<Path> parts = Files.newDirectoryStream(Paths.get(seed).toAbsolutePath().getParent(), "seed-*.json")) {
            List<Path> sorted = new ArrayList<>();
            parts.forEach(sorted::add);
            Collections.sort(sorted);
            for (Path part : sorted) {
                JSONObject more = JSON.parseObject(new String(Files.readAllBytes(part), StandardCharsets.UTF_8), Feature.OrderedField);
                for (String name : more.keySet()) {
                    if (db.containsKey(name)) {
                        db.getJSONArray(name).addAll(more.getJSONArray(name));
                    } else {
                        db.put(name, more.getJSONArray(name));
                    }
                }
            }
        }
        // The files that seeded records point at (upload/<name>), served as if uploaded.
        try (DirectoryStream<Path> seeded = Files.newDirectoryStream(Paths.get(seed).toAbsolutePath().getParent().resolve("upload"))) {
            for (Path file : seeded) {
                files.put(file.getFileName().toString(), Files.readAllBytes(file));
            }
        }

        routes.put("user/login", this::login);
        routes.put("user/warncount", this::warncount);
        routes.put("user/msgcount", this::msgcount);
        routes.put("pub/aderlist", this::aderlist);
        routes.put("user/accountpagelist", this::accountpagelist);
        routes.put("pub/idcardtypepagelist", this::idcardtypepagelist);
        HomeRoutes.register(this);
        SharedRoutes.register(this);
        ReservationRoutes.register(this);
        ReportRoutes.register(this);
        RequestRoutes.register(this);
        ChauffeurRoutes.register(this);
        MessageRoutes.register(this);
        ViolationRoutes.register(this);
        CallOutRoutes.register(this);
        CallInRoutes.register(this);
        SelfDriveRoutes.register(this);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static BackendStandIn start(int port) {
        try {
            return new BackendStandIn(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8009);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- transport

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] in = readAll(ex.getRequestBody());
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("static/")) {
            serveStatic(ex, path.substring("static/".length()));
            return;
        }
        JSONObject reply = new JSONObject(true);
        try {
            Handler h = routes.get(path);
            if (h == null) {
                throw new Fail(404, "接口不存在");
            }
            Req r = new Req();
            r.ex = ex;
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(r, in, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            } else {
                r.body = in.length == 0 ? null : JSON.parseObject(new String(in, StandardCharsets.UTF_8));
            }
            if (r.body == null) {
                r.body = new JSONObject();
            }
            String query = ex.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.body.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            if (!"user/login".equals(path)) {
                String token = ex.getRequestHeaders().getFirst("Token");
                r.user = token == null ? null : tokens.get(token);
                if (r.user == null) {
                    throw new Fail(403, "登录失效");
                }
            }
            Object d = h.handle(r);
            reply.put("C", -1);
            reply.put("T", "");
            if (d instanceof TopLevel) {
                reply.putAll((TopLevel) d);
                d = new JSONObject();
            }
            reply.put("D", d);
        } catch (Fail f) {
            reply.put("C", f.code);
            reply.put("T", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("C", 500);
            reply.put("T", "服务器错误");
        }
        send(ex, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), 200);
    }

    /** Form fields of a multipart body into r.body, its file part into r.file and r.fileName. */
    private static void multipart(Req r, byte[] in, String boundary) {
        r.body = new JSONObject();
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                r.fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                r.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                r.body.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** GET static/upload/<file> (uploaded), static/<Name>.png (one solid colour) and static/<Name>.html of a seeded ad. */
    private synchronized void serveStatic(HttpExchange ex, String file) throws IOException {
        if (file.startsWith("upload/") && files.containsKey(file.substring("upload/".length()))) {
            send(ex, "image/" + file.substring(file.lastIndexOf('.') + 1), files.get(file.substring("upload/".length())), 200);
            return;
        }
        for (JSONObject ad : table("Ads")) {
            String name = ad.getString("Name");
            if (file.equals(name + ".png")) {
                BufferedImage img = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.decode(ad.getString("Color")).getRGB();
                for (int y = 0; y < img.getHeight(); y++) {
                    for (int x = 0; x < img.getWidth(); x++) {
                        img.setRGB(x, y, rgb);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                send(ex, "image/png", png.toByteArray(), 200);
                return;
            }
            if (file.equals(name + ".html")) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + ad.getString("Title")
                        + "</title></head><body><h3>" + ad.getString("Title") + "</h3></body></html>";
                send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), 200);
                return;
            }
        }
        send(ex, "text/plain; charset=utf-8", new byte[0], 404);
    }

    private static void send(HttpExchange ex, String type, byte[] out, int status) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- data helpers

    /** The records of one seed table (live objects). */
    List<JSONObject> table(String name) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray arr = db.getJSONArray(name);
        if (arr != null) {
            for (int i = 0; i < arr.size(); i++) {
                list.add(arr.getJSONObject(i));
            }
        }
        return list;
    }

    /** Records of the user's company that pass keep, ordered by Starttime, as reply copies. */
    List<JSONObject> mine(Req r, String name, Predicate<JSONObject> keep) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject rec : table(name)) {
            if (r.user.getString("Danwei").equals(rec.getString("Danwei")) && keep.test(rec)) {
                list.add(out(rec));
            }
        }
        list.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("Starttime"))));
        return list;
    }

    /** A copy of a record for a reply: without the internal Danwei key, no empty Cardetail. */
    static JSONObject out(JSONObject rec) {
        JSONObject o = JSON.parseObject(rec.toJSONString(), Feature.OrderedField);
        o.remove("Danwei");
        JSONArray cars = o.getJSONArray("Cardetail");
        if (cars != null && cars.isEmpty()) {
            o.remove("Cardetail");
        }
        return o;
    }

    /** Adds a record of the user's company to a table, with the next Id; returns the live record. */
    JSONObject insert(Req r, String name, JSONObject rec) {
        int id = 0;
        for (JSONObject o : table(name)) {
            id = Math.max(id, o.getIntValue("Id"));
        }
        rec.put("Id", id + 1);
        rec.put("Danwei", r.user.getString("Danwei"));
        if (!db.containsKey(name)) {
            db.put(name, new JSONArray());
        }
        db.getJSONArray(name).add(rec);
        return rec;
    }

    void delete(String name, JSONObject rec) {
        db.getJSONArray(name).remove(rec);
    }

    /** The first live record of the user's company whose key equals value; Fail 502 when none. */
    JSONObject find(Req r, String name, String key, Object value) {
        for (JSONObject o : table(name)) {
            if (r.user.getString("Danwei").equals(o.getString("Danwei")) && String.valueOf(value).equals(o.getString(key))) {
                return o;
            }
        }
        throw new Fail(502, "记录不存在");
    }

    /**
     * One page of a list as the app reads it: PageCount, PageIndex (0-based) and List (PageSize 15
     * when absent). A list with no rows at all (PageCount 0) has a null List, as the app's screens
     * read it; a page past the end of a longer list is an empty List.
     */
    static JSONObject page(Req r, List<JSONObject> list) {
        int size = r.body.getIntValue("PageSize") > 0 ? r.body.getIntValue("PageSize") : 15;
        int index = r.body.getIntValue("PageIndex");
        JSONObject d = new JSONObject(true);
        d.put("PageCount", (list.size() + size - 1) / size);
        d.put("PageIndex", index);
        d.put("List", list.isEmpty() ? null : new JSONArray(new ArrayList<Object>(list.subList(Math.min(index * size, list.size()),
                Math.min((index + 1) * size, list.size())))));
        return d;
    }

    /** The companies' time zone: times the app sends without a zone are read in it. */
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    /** Now as the server's RFC3339 time, e.g. 2026-12-17T09:30:00+08:00. */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        format.setTimeZone(ZONE);
        return format.format(new Date());
    }

    /**
     * The wall time "yyyy-MM-dd HH:mm:ss" of a time the app sends ("yyyy-MM-dd HH:mm[:ss]") or of a
     * stored RFC3339 time: the app reads the wall time, and every time here is China time.
     */
    static String local(String time) {
        if (time == null || time.length() < 16) {
            throw new Fail(201, "时间格式错误");
        }
        String t = time.replace('T', ' ');
        return t.length() >= 19 ? t.substring(0, 19) : t.substring(0, 16) + ":00";
    }

    /** A sent or stored time as the server's RFC3339 time, e.g. 2026-12-20T10:00:00+08:00. */
    static String rfc(String time) {
        return local(time).replace(' ', 'T') + "+08:00";
    }

    /** Milliseconds of a sent or stored time. */
    static long millis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(ZONE);
        try {
            return format.parse(local(time)).getTime();
        } catch (ParseException e) {
            throw new Fail(201, "时间格式错误");
        }
    }

    static String uuid() {
        return UUID.randomUUID().toString();
    }

    /** The reply base URL as the client reached it. */
    String base(Req r) {
        String host = r.ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
    }

    // ---------------------------------------------------------------- endpoints

    private Object login(Req r) {
        String danwei = r.body.getString("Danwei");
        boolean known = false;
        for (JSONObject c : table("Companies")) {
            known |= c.getString("Danwei").equals(danwei);
        }
        if (!known) {
            throw new Fail(201, "单位编号不存在");
        }
        for (JSONObject u : table("Users")) {
            if (u.getString("Danwei").equals(danwei) && u.getString("UserName").equals(r.body.getString("UserName"))
                    && u.getString("Password").equals(r.body.getString("Password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, u);
                r.ex.getResponseHeaders().set("Token", token);
                return userInfo(u);
            }
        }
        throw new Fail(201, "用户名或密码错误");
    }

    private JSONObject userInfo(JSONObject u) {
        String company = null;
        for (JSONObject c : table("Companies")) {
            if (c.getString("Danwei").equals(u.getString("Danwei"))) {
                company = c.getString("Name");
            }
        }
        JSONArray rights = new JSONArray();
        for (Object id : u.getJSONArray("Funcids")) {
            for (JSONObject f : table("Funcs")) {
                if (f.getIntValue("Funcid") == ((Number) id).intValue()) {
                    JSONObject right = new JSONObject(true);
                    right.put("Funcdesc", f.getString("Funcdesc"));
                    right.put("Funcid", f.getIntValue("Funcid"));
                    rights.add(right);
                }
            }
        }
        JSONObject d = new JSONObject(true);
        d.put("Id", u.getIntValue("Id"));
        d.put("EmplName", u.getString("EmplName"));
        d.put("UserName", u.getString("UserName"));
        d.put("UserDanwei", company);
        d.put("UserBianHao", u.getString("Danwei"));
        d.put("UserPhone", u.getString("UserPhone"));
        d.put("UserMobile", u.getString("UserMobile"));
        d.put("Rightlist", rights);
        return d;
    }

    /** Pending work of the user's company: each count with its list (list absent when empty). */
    private Object warncount(Req r) {
        JSONObject d = new JSONObject(true);
        pending(d, "Preventcnt", "PreventList",
                mine(r, "Prevents", o -> o.getIntValue("Status") == 0));
        pending(d, "Turnincnt", "TurninList",
                mine(r, "Turnins", o -> o.getIntValue("Status") == 3 && o.getIntValue("Tripend") != 2));
        pending(d, "Turnoutcnt", "TurnoutList",
                mine(r, "Turnouts", o -> o.getIntValue("Status") >= 1 && o.getIntValue("Status") <= 3
                        && o.getIntValue("Tripend") != 2));
        pending(d, "Selfdrivecnt", "SelfDriveList",
                mine(r, "Selfdrives", o -> o.getIntValue("Status") >= 1 && o.getIntValue("Status") <= 3
                        && o.getIntValue("Tripend") != 2));
        pending(d, "Chauffeurcnt", "ChauffeurList",
                mine(r, "Chauffeurs", o -> o.getIntValue("Tripstatus") != 2));
        pending(d, "Turnqtocnt", "TurnqtoList",
                mine(r, "Turnqtos", o -> o.getIntValue("Status") == 0));
        return d;
    }

    private static void pending(JSONObject d, String countKey, String listKey, List<JSONObject> list) {
        d.put(countKey, list.size());
        if (!list.isEmpty()) {
            d.put(listKey, list);
        }
    }

    /** Unread messages of the user, per type 1..3. */
    private Object msgcount(Req r) {
        int[] count = new int[4];
        for (JSONObject m : table("Messages")) {
            int type = m.getIntValue("Type");
            if (r.user.getString("Danwei").equals(m.getString("Danwei"))
                    && r.user.getString("UserName").equals(m.getString("UserName"))
                    && m.getIntValue("Isread") == 0 && type >= 1 && type <= 3) {
                count[type]++;
            }
        }
        JSONArray list = new JSONArray();
        for (int type = 1; type <= 3; type++) {
            JSONObject c = new JSONObject(true);
            c.put("Type", type);
            c.put("Msgcount", count[type]);
            list.add(c);
        }
        JSONObject d = new JSONObject(true);
        d.put("Totalcount", count[1] + count[2] + count[3]);
        d.put("Countlist", list);
        return d;
    }

    /** Ads; picture and link are served by this stand-in under static/. */
    private Object aderlist(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject ad : table("Ads")) {
            JSONObject a = new JSONObject(true);
            a.put("Adtype", ad.getIntValue("Adtype"));
            a.put("Titlepic", base(r) + "static/" + ad.getString("Name") + ".png");
            a.put("Url", base(r) + "static/" + ad.getString("Name") + ".html");
            list.add(a);
        }
        JSONObject d = new JSONObject(true);
        d.put("List", list);
        return d;
    }

    /** Payment accounts of the user's company. */
    private Object accountpagelist(Req r) {
        JSONObject d = new JSONObject(true);
        d.put("List", mine(r, "Payaccounts", o -> true));
        return d;
    }

    private Object idcardtypepagelist(Req r) {
        List<JSONObject> list = table("Idcardtypes");
        JSONObject d = new JSONObject(true);
        d.put("PageCount", list.isEmpty() ? 0 : 1);
        d.put("PageIndex", 0);
        d.put("List", list);
        return d;
    }
}
