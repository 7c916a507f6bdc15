/*
 * Parses each request's query, form and multipart fields, then answers the request under the
 * object's lock. answer() turns the route row's tokens into filters, defaults and output shaping,
 * or passes the op to rule(), and the result is wrapped as success/msg/content under /mobile/ and
 * as code/msg/data elsewhere. The per-request fields (token, me, lang, code, coded, named) are
 * read by shape, fill and same, so they hold only inside that lock. A thrown Fail sets the reply's
 * code and message, an unknown path gives 404, and any other runtime error gives 500.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own backend server, which cannot be had; not part of the app. It keeps users,
 * the SMS codes it "sends" (logged on stdout), sessions, resumes with their sections, companies, posts, collections,
 * deliveries, interviews, live fairs, messages, orders (unpaid until a test calls markPaid) and uploaded files in
 * memory, and answers each path of {@link Routes#TABLE} from that state and the request. start() listens on a free
 * port of 127.0.0.1 and points the app at it through the system property app.server.
 * A seed file holds plain data: {"entity": [{"id": "...", "field": "value", ...}, ...], ...}, values as strings.
 * A session is the parameter "token", the tokenKey that a login answers (with its tokenVal); the login's answer also
 * gives it as nimToken, the token of the user's IM account (nimAccid, his user id).
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    /** fileType of a picture's upload, then the field of the uploader's own record that takes the file's URL. */
    private static final String[] UPLOAD_SETS = {"2", "user.headPic", "4", "entp.entpLogo", "7", "entp.entpLicence", "7", "entp.entpAuthStatus=审核中"};

    private final Map<String, String[]> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    private final Map<String, Map<String, Object>> byId = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 100000;
    private HttpServer http;
    private Path files;
    private String base;
    /** The request being answered: its session token, its user's id, its language ("_en" or ""), the answer's code and
     *  whether its path is coded or named (Routes). */
    private String token, me, lang = "";
    private int code;
    private boolean coded, named;
    /** The base data (Routes.BASE_DATA): names by language/table/code, and the code of the region holding a code. */
    private final Map<String, String> names = new HashMap<>(), region = new HashMap<>();

    /** Starts a server with the records of the seed files (may be null) and sets app.server to its address. */
    public static StubServer start(String... seedFiles) throws IOException {
        StubServer s = new StubServer();
        for (String line : Routes.TABLE) {
            String[] t = line.trim().split("\\s+");
            s.routes.put(t[0], t);
        }
        for (String seedFile : seedFiles == null ? new String[0] : seedFiles) {
            if (seedFile == null) continue;
            Map<String, List<Map<String, Object>>> seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedFile)),
                StandardCharsets.UTF_8), new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                for (Map<String, Object> r : e.getValue()) s.insert(e.getKey(), new LinkedHashMap<>(r));
            }
        }
        for (String f : Routes.BASE_DATA.split(" ")) {
            for (String en : new String[]{"", "_en"}) {
                Path asset = Paths.get("src/main/assets", f.split("=")[0] + en + ".json");
                if (Files.exists(asset)) s.load(f.contains("=") ? f.split("=")[1] : null, GSON.fromJson(
                    new String(Files.readAllBytes(asset), StandardCharsets.UTF_8), Object.class), en);
            }
        }
        for (Map<String, Object> c : s.all("const")) s.load(null, c, "");
        s.files = Files.createTempDirectory("stubserver");
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
        System.setProperty("app.server", s.base);
        return s;
    }

    /** Not synchronized: stopping waits for the request being answered, which holds the lock. */
    public void stop() {
        http.stop(0);
        if (base.equals(System.getProperty("app.server"))) System.clearProperty("app.server");
    }

    public String baseUrl() {
        return base;
    }

    /** The last SMS code sent to phone, or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The test's own payment: nothing else pays an order. */
    public synchronized void markPaid(String orderId) {
        Map<String, Object> order = get("order", orderId);
        if (order == null) throw new IllegalArgumentException("no order " + orderId);
        order.put("payStatus", "1");
    }

    /** The records the server holds of one kind (user, resume, entp, post, recruit, iview, order, msg, ...). */
    public synchronized List<Map<String, Object>> records(String entity) {
        return new ArrayList<>(all(entity));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        byte[] out;
        int status = 200;
        try {
            if (path.startsWith("/files/")) {
                out = Files.readAllBytes(files.resolve(new File(path).getName()));
            } else {
                String[] row = routes.get(path);
                if (row == null) throw new NoSuchFileException(path);
                Map<String, String> in = new LinkedHashMap<>();
                Map<String, Object[]> parts = new LinkedHashMap<>();
                read(ex, in, parts);
                Map<String, Object> reply = new LinkedHashMap<>();
                synchronized (this) {
                    lang = "EN".equals(ex.getRequestHeaders().getFirst("lang")) ? "_en" : "";
                    Object data = null;
                    String msg = "ok";
                    try {
                        data = answer(row, in, parts);
                    } catch (Fail f) {
                        code = f.code;
                        msg = f.getMessage();
                    }
                    if (path.startsWith("/mobile/")) {
                        reply.put("success", code == 200);
                        reply.put("msg", msg);
                        reply.put("content", data);
                        if (code != 200) reply.put("msgCode", String.valueOf(code));
                    } else {
                        reply.put("code", code);
                        reply.put("msg", msg);
                        reply.put("data", data);
                    }
                }
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NoSuchFileException e) {
            System.out.println("[stubserver] nothing at " + path);
            status = 404;
            out = new byte[0];
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", path.startsWith("/files/") ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Query, url-encoded form and multipart parameters into in; file parts into parts (name -> {filename, bytes}). */
    private static void read(HttpExchange ex, Map<String, String> in, Map<String, Object[]> parts) throws IOException {
        form(ex.getRequestURI().getRawQuery(), in);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream is = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) body.write(buf, 0, n);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            form(body.toString("UTF-8"), in);
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        for (String part : body.toString("ISO-8859-1").split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part);
            if (h < 0 || !name.find() || name.start() > h) continue;
            byte[] bytes = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                .getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILENAME.matcher(part.substring(0, h));
            if (file.find()) parts.put(name.group(1), new Object[]{file.group(1), bytes});
            else in.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static void form(String s, Map<String, String> in) throws UnsupportedEncodingException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) in.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    /** One row of the table applied to one request (see Routes for the meaning of each part). */
    private Object answer(String[] row, Map<String, String> in, Map<String, Object[]> parts) throws IOException {
        code = 200;
        token = in.remove("token");
        me = sessions.get(token);
        String entity = row[1], op = row[2], kw = in.remove("searchText");
        int page = num(in.remove("pageNum"), 1), size = num(in.remove("pageSize"), 10);
        Map<String, String> loose = new LinkedHashMap<>(in), strict = new LinkedHashMap<>(), fresh = new LinkedHashMap<>(), byParam = new LinkedHashMap<>(),
            held = new LinkedHashMap<>();
        List<String> shape = new ArrayList<>();
        for (int i = 3; i < row.length; i++) {
            String t = row[i];
            int eq = t.indexOf('=');
            String head = eq < 0 ? t : t.substring(0, eq), v = t.substring(eq + 1);
            if (t.startsWith("-")) {
                loose.remove(t.substring(1));
            } else if (t.startsWith("&")) {
                String e = t.substring(1);
                if (first(loose.get(e + "Id")) == null) loose.put(e + "Id", str(create(e, map("userId", user())).get("id")));
            } else if (t.startsWith("~")) {
                fresh.put(head.substring(1), v);
            } else if (t.equals("!paid")) {
                if (find("order", map("userId", user(), "payStatus", "1"), null, null).isEmpty()) {
                    throw new Fail(20007, "payment required");
                }
            } else if (eq < 0 || head.matches(".*[.#*:].*")) {
                shape.add(t);
            } else if (v.startsWith("=")) {
                held.put(head, v.startsWith("=$") ? loose.remove(v.substring(2)) : v.substring(1));
            } else if (v.equals("@")) {
                strict.put(head, user());
            } else if (v.startsWith("$")) {
                String p = loose.remove(v.substring(1));
                if (p != null) {
                    loose.put(head, p);
                    byParam.put(head, p);
                }
            } else {
                loose.put(head, v);
            }
        }
        coded = shape.contains("coded");
        named = shape.contains("named");
        String[] near = !shape.contains("near") ? null : loose.containsKey("location") ? (loose.remove("location") + ",").split(",")
            : new String[]{loose.remove("lat"), loose.remove("lng")};
        Map<Object, Double> km = new java.util.IdentityHashMap<>();
        Map<String, String> vals = new LinkedHashMap<>(loose);
        vals.putAll(strict);
        List<Map<String, Object>> found;
        switch (op) {
            case "list": case "all": case "get": case "count": case "delete":
                found = find(entity, strict, loose, kw);
                found.removeIf(r -> {
                    Map<String, Object> j = joined(r, shape);
                    return !matches(j, byParam, false) || !matches(j, held, true);
                });
                if (shape.contains("need") && loose.values().stream().allMatch(v -> first(v) == null)) found.clear();
                if (near != null) {
                    for (Map<String, Object> r : found) km.put(r, near(cast(shape(entity, r, shape)), near));
                    found.removeIf(r -> !(km.get(r) <= 20));
                    found.sort(java.util.Comparator.comparing(km::get));
                }
                if (op.equals("count")) return found.size();
                if (op.equals("get")) {
                    Map<String, Object> r = found.isEmpty() ? new LinkedHashMap<>() : found.get(0);
                    Object owner = r.get("userId");
                    for (String t : shape) {
                        if (!t.startsWith(">") || me == null || owner == null || me.equals(owner)
                            || !find(t.substring(1), map("userId", owner, "hrUserId", me), null, null).isEmpty()) continue;
                        Map<String, Object> v = create(t.substring(1), map("userId", owner, entity + "Id", r.get("id"),
                            "hrUserId", me, "hrName", get("user", me).get("userName")));
                        v.put("hrEntpriseId", v.get("entpId"));
                    }
                    return shape(entity, r, shape);
                }
                if (op.equals("delete")) {
                    need(loose);
                    for (Map<String, Object> r : found) {
                        all(entity).remove(r);
                        byId.remove(str(r.get("id")));
                    }
                    return found.size();
                }
                boolean paged = op.equals("list");
                List<Object> out = new ArrayList<>();
                for (int i = paged ? (page - 1) * size : 0; i < found.size() && (!paged || i < page * size); i++) {
                    out.add(shape(entity, found.get(i), shape));
                    if (km.containsKey(found.get(i))) cast(out.get(out.size() - 1)).put("distance", String.format(java.util.Locale.ROOT, "%.1fkm", km.get(found.get(i))));
                }
                return paged ? map("listx", out, "total", found.size(), "pageNum", page, "pageSize", size) : out;
            case "save":
                String key = first(vals.get(entity + "Id"), vals.get("id"));
                Map<String, Object> rec = null;
                if (key != null) {
                    Map<String, String> k = new LinkedHashMap<>(strict);
                    k.put("id", key);
                    found = find(entity, k, null, null);
                    if (found.isEmpty()) throw new Fail(-1, "not found");
                    rec = found.get(0);
                } else if ((" " + Routes.ONE + " ").contains(" " + entity + " ")) {
                    rec = owned(entity, user());
                }
                if (rec == null) rec = create(entity, vals);
                else put(entity, rec, vals);
                fresh.forEach(rec::putIfAbsent);
                return shape(entity, rec, shape);
            case "add":
                found = find(entity, strict, loose, null);
                if (shape.contains("new") && !found.isEmpty()) throw new Fail(-1, "already added");
                return shape(entity, found.isEmpty() ? create(entity, vals) : found.get(0), shape);
            case "set":
                Map<String, String> ids = new LinkedHashMap<>(), set = new LinkedHashMap<>();
                for (Map.Entry<String, String> e : loose.entrySet()) {
                    (e.getKey().matches("id|.*Ids?") ? ids : set).put(e.getKey(), e.getValue());
                }
                need(ids);
                found = find(entity, strict, ids, null);
                if (found.isEmpty()) throw new Fail(-1, "not found");
                for (Map<String, Object> r : found) put(entity, r, set);
                return shape(entity, found.get(0), shape);
            default:
                return rule(op, in, loose, parts, shape);
        }
    }

    /** The paths with a rule of their own: accounts and SMS codes, delivery, interviews, orders, uploads, share. */
    private Object rule(String op, Map<String, String> in, Map<String, String> loose, Map<String, Object[]> parts,
                        List<String> shape) throws IOException {
        String phone = first(in.get("mobile"), in.get("mobilePhone"), in.get("passport"), in.get("email"));
        String pw = first(in.get("passwd"), in.get("pwd"), in.get("newPwd"), in.get("password"));
        String sent = first(in.get("attedcode"), in.get("validcode"), in.get("authCode"), in.get("code"));
        Map<String, Object> user = null;
        for (Map<String, Object> u : all("user")) if (phone != null && phone.equals(u.get("mobile"))) user = u;
        switch (op) {
            case "sms":
                if (phone == null) phone = str(get("user", user()).get("mobile"));
                if (shape.contains("known") && user == null) throw new Fail(-1, "this phone is not registered");
                codes.put(phone, String.format("%04d", random.nextInt(10000)));
                System.out.println("[stubserver] SMS code for " + phone + ": " + codes.get(phone));
                return null;
            case "code":
                check(phone, sent);
                return null;
            case "login":
                if (phone == null) return shape("user", get("user", user()), shape);
                if (user == null || pw == null || !pw.equals(user.get("passwd"))) throw new Fail(-1, "wrong phone or password");
                return login(user, in, shape);
            case "codeLogin":
                check(phone, sent);
                me = null;
                if (user == null) user = create("user", map("mobile", phone, "hadPasswd", "0"));
                Map<String, Object> bean = login(user, in, shape);
                code = "1".equals(user.get("hadPasswd")) ? 200 : 30001;
                bean.put("code", code);
                return bean;
            case "register":
                if (sent != null) check(phone, sent);
                if (phone == null || pw == null) throw new Fail(-1, "phone and password needed");
                if (user != null) throw new Fail(-1, "this phone is already registered");
                me = null;
                return login(create("user", map("mobile", phone, "passwd", pw, "hadPasswd", "1")), in, shape);
            case "password":
                Map<String, Object> u = user != null ? user : get("user", user());
                if (sent != null) check(str(u.get("mobile")), sent);
                if (in.containsKey("curPwd") && !in.get("curPwd").equals(u.get("passwd"))) throw new Fail(-1, "wrong password");
                if (pw == null) throw new Fail(-1, "password needed");
                u.put("passwd", pw);
                u.put("hadPasswd", "1");
                return null;
            case "bind":
                String uid = user();
                check(phone, sent);
                if (user != null && !uid.equals(user.get("id"))) throw new Fail(-1, "this phone is already registered");
                get("user", uid).put("mobile", phone);
                return null;
            case "third":
                String third = first(in.get("unionid"), in.get("openid"));
                for (Map<String, Object> t : all("user")) {
                    if (third == null || !third.equals(t.get("unionid")) && !third.equals(t.get("openid"))) continue;
                    Map<String, Object> known = login(t, in, shape);
                    if (shape.contains("codes")) known.put("code", 200);
                    return known;
                }
                code = 30003;
                return new LinkedHashMap<>();
            case "bindThird":
                if (sent != null) check(phone, sent);
                if (phone == null) throw new Fail(-1, "phone needed");
                me = null;
                int made = user == null ? 30001 : 30002;
                if (user == null) user = create("user", map("mobile", phone, "hadPasswd", "0"));
                for (String k : new String[]{"unionid", "openid", "wxName", "qqName", "headPic", "userSex"}) {
                    if (first(in.get(k)) != null) user.put(k, in.get(k));
                }
                Map<String, Object> bound = login(user, in, shape);
                if (shape.contains("codes")) bound.put("code", code = made);
                return bound;
            case "logout":
                sessions.remove(token);
                return null;
            case "seen":
                Map<String, Object> mark = map("userId", user(), "mesType", in.get("mesType"));
                for (Map<String, Object> m : find("msg", mark, null, null)) m.put("seen", "1");
                return find("msgSeen", mark, null, null).isEmpty() ? create("msgSeen", mark) : null;
            case "deliver":
                String seeker = user();
                if (owned("resume", seeker) == null) throw new Fail(20044, "no online resume");
                int n = 0;
                for (String id : str(in.get("postIds")).split(",")) {
                    Map<String, Object> post = get("post", id);
                    if (post == null || !find("recruit", map("userId", seeker, "postId", id), null, null).isEmpty()) continue;
                    create("recruit", map("postId", id, "hrUserId", post.get("userId"), "entpId", post.get("entpId"),
                        "recruitFlowStatus", "1", "recruitChanceStatus", "1", "recom", in.get("recom")));
                    message(post.get("userId"), "New application", post.get("postName"), "mesType", "4");
                    n++;
                }
                return n;
            case "invite":
                String hr = user();
                Map<String, Object> chance = get("recruit", first(in.get("chanceId"), in.get("recruitId"), in.get("hrChanceId")));
                String talent = first(in.get("userId"), in.get("talUserId")), talResume = first(in.get("resumeId"), in.get("talResumeId"));
                if (chance == null && (talent != null || talResume != null)) {
                    chance = find("recruit", map("hrUserId", hr, "userId", talent, "resumeId", talResume, "postId", first(in.get("postId"))), null, null)
                        .stream().findFirst().orElse(null);
                }
                if (chance == null) chance = create("recruit", map("postId", in.get("postId"), "userId", talent, "resumeId", talResume, "hrUserId", hr));
                if (first(in.get("interviewYear")) != null) {
                    loose.put("interviewTime", String.format("%s-%s-%s %s:00", in.get("interviewYear"), in.get("interviewMonth"),
                        in.get("interviewDay"), in.get("interviewHour")));
                }
                chance.put("recruitFlowStatus", "3");
                Map<String, Object> iview = create("iview", loose);
                put("iview", iview, map("recruitId", chance.get("id"), "hrUserId", hr, "status", "0",
                    "userId", chance.get("userId"), "postId", first(str(iview.get("postId")), str(chance.get("postId"))), "resumeId", chance.get("resumeId")));
                Map<String, Object> post = get("post", str(iview.get("postId")));
                message(chance.get("userId"), "Interview invitation", post == null ? null : post.get("postName"),
                    "mesType", "3", "rulbusTitle", post == null ? null : post.get("postName"), "reqPageCode", "02", "reqParam", chance.get("id"));
                return shape("iview", iview, shape);
            case "accept": case "refuse":
                user();
                Map<String, Object> iv = get("iview", in.get("id"));
                if (iv == null && first(in.get("recruitId")) != null) {
                    for (Map<String, Object> x : find("iview", map("recruitId", in.get("recruitId")), null, null)) iv = x;
                }
                if (iv == null) throw new Fail(-1, "not found");
                iv.put("status", op.equals("accept") ? "1" : "2");
                Map<String, Object> c = get("recruit", str(iv.get("recruitId")));
                if (c != null) c.put("recruitChanceStatus", op.equals("accept") ? "6" : "5");
                return null;
            case "hasOrder":
                int paid = 0, open = 0;
                for (Map<String, Object> o : find("order", map("userId", user()), null, null)) {
                    Map<String, Object> pack = get("pricepacket", str(o.get("pricepacketId")));
                    if (pack != null && !matches(pack, map("businessType", in.get("businessType")), false)) continue;
                    if ("1".equals(o.get("payStatus"))) paid++;
                    else open++;
                }
                return map("hasOrder", paid > 0 ? "1" : open > 0 ? "2" : "0");
            case "pay":
                user();
                Map<String, Object> order = first(in.get("orderId")) != null ? get("order", in.get("orderId"))
                    : create("order", map("pricepacketId", in.get("pricepacketId"), "payStatus", "0"));
                if (order == null || !me.equals(order.get("userId"))) throw new Fail(-1, "no such order");
                Map<String, Object> merchant = all("merchant").stream().findFirst().orElseGet(LinkedHashMap::new);
                Map<String, Object> pay = new java.util.TreeMap<>(map("appid", merchant.get("appid"), "partnerid", merchant.get("partnerid"),
                    "prepayid", "wx" + order.get("id"), "package", "Sign=WXPay", "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
                StringBuilder signed = new StringBuilder();
                pay.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
                pay.put("sign", md5(signed.append("key=").append(str(merchant.get("key"))).toString()));
                return pay;
            case "upload":
                Map<String, Object> up = create("upload", loose);
                String id = str(up.get("id"));
                for (Map.Entry<String, Object[]> p : parts.entrySet()) {
                    String name = id + "-" + new File(str(p.getValue()[0])).getName().replaceAll("[^\\w.-]", "_");
                    Files.write(files.resolve(name), (byte[]) p.getValue()[1]);
                    String kind = p.getKey().replaceAll("File$", "");
                    put("upload", up, map(kind + "Url", base + "/files/" + name, kind + "Path", "/files/" + name, kind + "Id", id));
                    up.putIfAbsent("url", base + "/files/" + name);
                    up.putIfAbsent("path", "/files/" + name);
                }
                for (int i = 0; i < UPLOAD_SETS.length; i += 2) {
                    String[] target = UPLOAD_SETS[i + 1].split("[.=]");
                    Map<String, Object> owner = me == null ? null : owned(target[0], me);
                    if (UPLOAD_SETS[i].equals(up.get("fileType")) && owner != null && !parts.containsKey("videoFile")) owner.put(target[1], target.length > 2 ? target[2] : up.get("url"));
                }
                return shape("upload", up, shape);
            case "share":
                Map<String, Object> shared = new LinkedHashMap<>();
                for (Map.Entry<String, String> e : in.entrySet()) {
                    if (e.getKey().endsWith("Id") && byId.containsKey(e.getValue())) shared.putAll(byId.get(e.getValue()));
                }
                shared.put("url", base + "/share/" + first(in.get("type"), "") + "/" + first(str(shared.get("id")), ""));
                return shape("share", shared, shape);
            case "cast":
                if (!"1".equals(get("user", user()).get("userType"))
                    && find("inviteCode", map("code", first(in.get("inviteCode"), "-")), null, null).isEmpty()) {
                    throw new Fail(0, "wrong invite code");
                }
                Map<String, Object> live = create("preview", loose);
                String stream = base.replaceFirst("^http", "rtmp") + "/live/" + live.get("id");
                put("preview", live, map("roomid", live.get("id"), "pushUrl", stream, "rtmpPullUrl", stream));
                return shape("preview", live, shape);
            default:
                throw new IllegalStateException("no rule " + op);
        }
    }

    /** Takes in the base data of node: each {key, value} under table (a map's own fields name the tables below it). */
    private void load(String table, Object node, String en) {
        if (node instanceof List) for (Object x : (List<?>) node) load(table, x, en);
        if (!(node instanceof Map)) return;
        Map<String, Object> m = cast(node);
        Object key = m.get("key");
        if (key != null && m.get("value") != null) names.putIfAbsent(en + "/" + table + "/" + key, str(m.get("value")));
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (key != null && e.getValue() instanceof List) {
                for (Object c : (List<?>) e.getValue()) if (c instanceof Map) region.put(table + "/" + cast(c).get("key"), str(key));
            }
            load(table == null ? e.getKey() : table, e.getValue(), en);
        }
    }

    /** The base data tables of Routes.TEXT that name the codes field holds ("" for none). */
    private static String tables(String field) {
        for (String line : Routes.TEXT) {
            for (String f : line.split(": ")[1].split(" ")) if (f.split("=")[0].equals(field)) return line.split(": ")[0];
        }
        return "";
    }

    /** The name of code in the tables (in the request's language, else in Chinese), or (name false) the code of the
     *  region holding it; null when there is none. */
    private String base(String tables, String code, boolean name) {
        for (String table : tables.split(" ")) {
            String v = name ? first(names.get(lang + "/" + table + "/" + code), names.get("/" + table + "/" + code)) : region.get(table + "/" + code);
            if (v != null) return v;
        }
        return null;
    }

    /** The code of the table's range that holds n (a name such as "1-3年" ends with its bound: the least bound above n;
     *  one ending with 以上 has none), or null when none does. */
    private String range(String table, long n) {
        String code = null;
        long bound = Long.MAX_VALUE;
        for (Map.Entry<String, String> e : names.entrySet()) {
            Matcher last = Pattern.compile("(\\d+)\\D*$").matcher(e.getValue());
            long b = e.getValue().endsWith("以上") ? Long.MAX_VALUE - 1 : last.find() ? Long.parseLong(last.group(1)) : -1;
            if (e.getKey().startsWith("/" + table + "/") && b > n && b < bound) {
                bound = b;
                code = e.getKey().substring(table.length() + 2);
            }
        }
        return code;
    }

    /** A new session of user: his record, named (userName) as his resume's or company's profile form named him. */
    private Map<String, Object> login(Map<String, Object> user, Map<String, String> in, List<String> shape) {
        if (first(in.get("userType")) != null) user.put("userType", in.get("userType"));
        token = UUID.randomUUID().toString();
        me = str(user.get("id"));
        sessions.put(token, me);
        Map<String, Object> bean = cast(shape("user", user, shape));
        for (String one : new String[]{"resume", "entp"}) {
            Map<String, Object> own = owned(one, me);
            if (own != null && first(str(own.get("userName"))) != null) bean.putIfAbsent("userName", own.get("userName"));
        }
        return bean;
    }

    private void check(String phone, String sent) {
        if (phone == null || sent == null || !sent.equals(codes.get(phone))) throw new Fail(-1, "wrong verification code");
    }

    /** A message to the user to; kind: further fields (the assistant's mesType, the screen it opens: reqPageCode, reqParam). */
    private void message(Object to, String title, Object text, Object... kind) {
        if (to == null) return;
        Map<String, Object> m = map("userId", to, "mesTitle", title, "mesContent", text, "showType", "2", "seen", "0");
        m.putAll(map(kind));
        insert("msg", m);
    }

    /** The answer: a copy of rec with the row's merges, worked-out values, counts, embedded records, shares, same-value
     *  names and arrays. */
    private Object shape(String entity, Map<String, Object> rec, List<String> tokens) {
        Map<String, Object> out = new LinkedHashMap<>(rec);
        if (entity.equals("user") && me != null && me.equals(rec.get("id"))) {
            out.put("tokenKey", "token");
            out.put("tokenVal", token);
            out.put("nimToken", token);
        }
        for (String t : tokens) if (t.startsWith("+")) merge(out, t.substring(1));
        fill(entity, out);
        for (String t : tokens) {
            if (t.startsWith("+") || t.startsWith("^") || t.endsWith("[]") || !t.matches("[^:]*[.#*?].*")) continue;
            String[] merges = t.split("\\+"), hf = merges[0].split(":", 2);
            char kind = hf[0].contains("#") ? '#' : hf[0].contains("*") ? '*' : hf[0].contains("?") ? '?' : '.';
            String name = hf[0].substring(0, hf[0].indexOf(kind)), of = hf[0].substring(hf[0].indexOf(kind) + 1);
            String[] field = of.split("\\.", 2);
            of = field[0];
            if (of.isEmpty()) {
                out.put(name, new LinkedHashMap<>(out));
                continue;
            }
            Map<String, String> filter = new LinkedHashMap<>();
            for (String kv : hf.length > 1 ? hf[1].split(",") : new String[0]) {
                String[] p = kv.split("=", 2);
                filter.put(p[0], p[1].equals(".") ? first(str(rec.get("id")), "-") : p[1].equals("@") ? first(me, "-") : p[1]);
            }
            List<Map<String, Object>> found = find(of, filter, null, null);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : found) {
                Map<String, Object> x = new LinkedHashMap<>(r);
                for (int i = 1; i < merges.length; i++) merge(x, merges[i]);
                fill(of, x);
                list.add(x);
            }
            Map<String, Object> m = out;
            String[] path = name.split("\\.");
            for (int i = 0; i < path.length - 1; i++) {
                if (!(m.get(path[i]) instanceof Map)) m.put(path[i], new LinkedHashMap<String, Object>());
                m = cast(m.get(path[i]));
            }
            Object value = kind == '#' ? found.size() : kind == '?' ? (found.isEmpty() ? "0" : "1")
                : kind == '*' ? list : list.isEmpty() ? m.get(path[path.length - 1]) : list.get(0);
            if (field.length > 1) {
                List<String> values = new ArrayList<>();
                for (Map<String, Object> r : found) if (r.get(field[1]) != null) values.add(str(r.get(field[1])));
                value = kind == '*' ? String.join(",", values) : values.isEmpty() ? m.get(path[path.length - 1]) : values.get(0);
            }
            m.put(path[path.length - 1], value);
        }
        for (String t : tokens) {
            if (!t.contains("%")) continue;
            String[] share = t.split("%+"), fields = share[1].split(",");
            int filled = 0;
            for (String f : fields) {
                Object v = out.get(f);
                if (v instanceof Map ? !((Map<?, ?>) v).isEmpty() : v instanceof List ? !((List<?>) v).isEmpty() : first(str(v)) != null) filled++;
            }
            out.put(share[0], t.contains("%%") ? (Object) (filled == fields.length ? 1 : 0) : Math.round(100f * filled / fields.length) + "%");
        }
        same(out);
        for (String t : tokens) if (t.endsWith("[]")) out.put(t.substring(0, t.length() - 2), split(out.get(t.substring(0, t.length() - 2))));
        for (String t : tokens) if (t.startsWith("^")) return out.get(t.substring(1));
        return out;
    }

    /** What the server works out from a record of kind entity (a resume's userAge; for a start of work, stratTime, the
     *  name of the experience range holding the years since under workYears' text names (Routes.TEXT), but not the code
     *  as workYears, which screens read both as text and as a code (on a named path: the name); a live's liveType and
     *  liveTime, and a cast reservation's castTime, as date-times), then
     *  Routes.BLANK's fields that it and Routes.SAME leave unset. */
    private void fill(String entity, Map<String, Object> r) {
        String birth = str(r.get("birthYear")), state = str(r.get("liveState")), start = str(r.get("startTime"));
        Matcher work = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(str(r.get("stratTime")));
        if (entity.equals("resume") && birth.matches("\\d{4}.*")) {
            r.put("userAge", String.valueOf(java.time.Year.now().getValue() - Integer.parseInt(birth.substring(0, 4))));
        }
        String years = work.lookingAt() ? range(tables("workYears").split(" ")[0], java.time.temporal.ChronoUnit.YEARS.between(
            java.time.YearMonth.of(Integer.parseInt(work.group(1)), Integer.parseInt(work.group(2))), java.time.YearMonth.now())) : null;
        boolean worked = years != null && r.putIfAbsent("workYears", years) == null;
        if (entity.equals("preview") && state.matches("[12]")) r.put("liveType", state.equals("1") ? "0" : "1");
        for (String[] t : new String[][]{{"liveTime", start}, {"castTime", str(r.get("castTime"))}}) {
            if (entity.equals("preview") && t[1].matches("\\d+")) {
                r.put(t[0], new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Long.parseLong(t[1]))));
            }
        }
        same(r);
        if (worked && !named) r.remove("workYears");
        for (String line : Routes.BLANK) {
            String[] f = line.split(" ");
            for (int i = 1; f[0].equals(entity) && i < f.length; i++) {
                String name = f[i].replaceAll("\\W", "");
                if (r.get(name) == null) r.put(name, f[i].endsWith("[]") ? new ArrayList<String>() : f[i].endsWith("{}") ? new LinkedHashMap<>() : "");
            }
        }
    }

    /** Fills out with the fields of the record of kind e that out names by eId (for a ONE kind: out's owner's);
     *  "+e": its fields win. */
    private void merge(Map<String, Object> out, String e) {
        boolean wins = e.startsWith("+");
        e = e.replace("+", "");
        Map<String, Object> ref = get(e, str(out.get(e + "Id")));
        if (ref == null && out.get("userId") != null && (" " + Routes.ONE + " ").contains(" " + e + " ")) {
            ref = owned(e, str(out.get("userId")));
        }
        if (ref != null) for (Map.Entry<String, Object> x : ref.entrySet()) if (wins || !out.containsKey(x.getKey())) out.put(x.getKey(), x.getValue());
    }

    /** A copy of r filled by the +e tokens of shape (the records a row's filters may look into). */
    private Map<String, Object> joined(Map<String, Object> r, List<String> shape) {
        Map<String, Object> x = new LinkedHashMap<>(r);
        for (String t : shape) if (t.startsWith("+")) merge(x, t.substring(1));
        return x;
    }

    /** Routes.SAME, Routes.TEXT and fmtX over o and what it holds; passwords never leave. */
    private void same(Object o) {
        if (o instanceof List) for (Object x : (List<?>) o) same(x);
        if (!(o instanceof Map)) return;
        Map<String, Object> m = cast(o);
        for (Object x : m.values()) same(x);
        m.remove("passwd");
        for (String line : Routes.SAME) {
            Object v = null;
            for (String n : line.split(" ")) if (v == null) v = m.get(n.replace("[]", ""));
            for (String n : line.split(" ")) {
                String f = n.replace("[]", "");
                if (v == null || m.containsKey(f)) continue;
                if (n.endsWith("[]")) m.put(f, split(v));
                else if (v instanceof String) m.put(f, v);
            }
        }
        for (String line : Routes.TEXT) {
            for (String f : line.split(": ")[1].split(" ")) {
                String[] n = (f + "=").split("=");
                if (!(m.get(n[0]) instanceof String) || m.get(n[0]).equals("")) continue;
                String v = (String) m.get(n[0]), name = first(base(line.split(": ")[0], v, true), v);
                m.putIfAbsent(fmt(n[0]), name);
                if (named) m.put(n[0], name);
                for (String x : n.length > 1 ? n[1].split(",") : new String[0]) if (x.equals(n[0]) ? !coded : !m.containsKey(x)) m.put(x, name);
            }
        }
        for (String k : new ArrayList<>(m.keySet())) {
            if (m.get(k) instanceof String && !k.startsWith("fmt")) m.putIfAbsent(fmt(k), m.get(k));
        }
    }

    /** The MD5 of s in upper-case hex, as WeChat Pay signs. */
    private static String md5(String s) {
        try {
            return String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fmt(String k) {
        return "fmt" + Character.toUpperCase(k.charAt(0)) + k.substring(1);
    }

    /** The records of entity, newest first, that match strict (fields must hold the value; "a,b" is either) and loose
     *  (only where the record has the field), and hold kw, in any case, in one of their values. */
    private List<Map<String, Object>> find(String entity, Map<String, ?> strict, Map<String, ?> loose, String kw) {
        List<Map<String, Object>> out = new ArrayList<>(), all = all(entity);
        String k = first(kw) == null ? null : kw.toLowerCase(java.util.Locale.ROOT);
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> r = all.get(i);
            if (matches(r, strict, true) && matches(r, loose, false) && (k == null || String.valueOf(r.values()).toLowerCase(java.util.Locale.ROOT).contains(k))) out.add(r);
        }
        return out;
    }

    /** The km between the record's position (positionlat/positionlng or poslat/poslng) and at (lat, lng); NaN without one. */
    private static double near(Map<String, Object> r, String[] at) {
        try {
            double lat = Double.parseDouble(first(str(r.get("positionlat")), str(r.get("poslat")))), lng = Double.parseDouble(
                first(str(r.get("positionlng")), str(r.get("poslng")))), dLat = lat - Double.parseDouble(at[0]);
            double dLng = (lng - Double.parseDouble(at[1])) * Math.cos(Math.toRadians(lat));
            return 111.2 * Math.sqrt(dLat * dLat + dLng * dLng);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Whether r holds each value of filter ("a,b": either, or "a,b" itself; the code of a region also matches the codes
     *  below it). */
    private boolean matches(Map<String, Object> r, Map<String, ?> filter, boolean strict) {
        if (filter != null) {
            for (Map.Entry<String, ?> e : filter.entrySet()) {
                String v = str(e.getValue()), held = str(r.get(e.getKey()));
                if (v.isEmpty() || !strict && !r.containsKey(e.getKey())) continue;
                List<String> any = new ArrayList<>(Arrays.asList(v.split(",")));
                any.add(v);
                String up = held;
                while (up != null && !any.contains(up)) up = base(tables(e.getKey()), up, false);
                if (up == null) return false;
            }
        }
        return true;
    }

    /** A new record made by the session user: it gets his userId and the ids of his resume and company. */
    private Map<String, Object> create(String entity, Map<String, ?> init) {
        Map<String, Object> r = new LinkedHashMap<>(init);
        if (me != null) {
            if (first(str(r.get("userId"))) == null) r.put("userId", me);
            for (String one : new String[]{"resume", "entp"}) {
                Map<String, Object> own = owned(one, me);
                if (own != null && first(str(r.get(one + "Id"))) == null) r.put(one + "Id", own.get("id"));
            }
        }
        r.remove("id");
        return insert(entity, r);
    }

    private Map<String, Object> insert(String entity, Map<String, Object> r) {
        String id = first(str(r.get("id")));
        if (id == null) id = String.valueOf(nextId++);
        r.put("id", id);
        r.put(entity + "Id", id);
        all(entity).add(r);
        byId.put(id, r);
        return r;
    }

    private static void put(String entity, Map<String, Object> r, Map<String, ?> values) {
        for (Map.Entry<String, ?> e : values.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals(entity + "Id") && e.getValue() != null) r.put(e.getKey(), e.getValue());
        }
    }

    private List<Map<String, Object>> all(String entity) {
        List<Map<String, Object>> l = db.get(entity);
        if (l == null) db.put(entity, l = new ArrayList<>());
        return l;
    }

    /** The record of kind entity with this id, or null. */
    private Map<String, Object> get(String entity, String id) {
        Map<String, Object> r = byId.get(id);
        return r != null && id.equals(r.get(entity + "Id")) ? r : null;
    }

    private Map<String, Object> owned(String entity, String userId) {
        List<Map<String, Object>> f = find(entity, map("userId", userId), null, null);
        return f.isEmpty() ? null : f.get(0);
    }

    private String user() {
        if (me == null) throw new Fail(20000, "not logged in");
        return me;
    }

    private static void need(Map<String, String> filter) {
        for (String v : filter.values()) if (first(v) != null) return;
        throw new Fail(-1, "no id given");
    }

    private static List<String> split(Object v) {
        List<String> l = new ArrayList<>();
        if (v instanceof List) for (Object x : (List<?>) v) l.add(str(x));
        else for (String s : str(v).split(",")) if (!s.trim().isEmpty()) l.add(s.trim());
        return l;
    }

    /** A map of the pairs k1, v1, k2, v2... whose value is not null. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The first argument that is neither null nor empty, or null. */
    private static String first(String... s) {
        for (String x : s) if (x != null && !x.isEmpty()) return x;
        return null;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int num(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    /** A refusal: answered with its code and message. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
