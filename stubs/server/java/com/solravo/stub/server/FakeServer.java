/*
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (JDK HttpServer + Gson) that
 * answers every endpoint the app calls from its own state, in the JSON envelope of
 * com.zh.common.base.BaseResponse. Catalogue, covers, companies, cut files and pictures come from
 * the class path folder server/ (stubs/server/resources). It starts with no machine serial numbers,
 * no prepaid codes and no credit codes: only test code adds them.
 */
package com.solravo.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class FakeServer {

    /** Business codes of the envelope (see BaseResponse's javadoc); 10002 = no such record. */
    public static final int EMAIL_TAKEN = 10001, NOT_FOUND = 10002, ALREADY_USED = 10003,
            WRONG_LOGIN_OR_BOUND = 10004, DISABLED = 10005, WRONG_CODE = 10007;
    private static final String[] NAMES = {"chinaName", "englishName", "ltalianName", "germanName",
            "frenchName", "greekName", "spanishName"};
    /** Paths answered without a session. */
    private static final List<String> OPEN = Arrays.asList("/api/user/login",
            "/api/user/register", "/api/mail/sendCode", "/api/user/changePwd",
            "/api/sysSerial/isValid", "/api/sysAppConfig/find_config");

    /** A user account; tests may read and change its fields. */
    public static final class Account {
        public final String id;
        public final String email;
        public String password, companyName = "", countryName = "", serialNum, headPortrait = "";
        public int cuts;
        public boolean disabled;
        /** Uses per product id, in the order first used. */
        public final Map<Integer, Integer> uses = new LinkedHashMap<>();
        /** Credit rows {day "yyyy-MM-dd", credits}, one per day. */
        public final List<String[]> credits = new ArrayList<>();
        public final List<ParamSet> paramSets = new ArrayList<>();

        Account(String id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
        }
    }

    /** A saved speed/pressure set; state "y" in use, "n" not. Serialised as it is. */
    public static final class ParamSet {
        public int id;
        public String name, speed, pressure, state = "n";
    }

    /** A prepaid code (amount = useNum) or a credit code (amount = credits). */
    public static final class Code {
        public final String code;
        public final int amount;
        public boolean used;

        Code(String code, int amount) {
            this.code = code;
            this.amount = amount;
        }
    }

    /** One request as received: query params, body text (empty for multipart), sessionId header. */
    public static final class Request {
        public final String method, path, body, sessionId;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params, String body, String sessionId) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.sessionId = sessionId;
        }

        /** The JSON body as an object (empty when there is none). */
        public JsonObject json() {
            return parseObject(body);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + " " + body;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService executor;
    private String base;
    private JsonArray classOne, classTwo, products, companies;
    private JsonObject covers;

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    /** Serial number -> e-mail of the account it is bound to ("" when free). */
    private final Map<String, String> serials = new HashMap<>();
    private final Map<String, Code> prepaidCodes = new HashMap<>(), creditCodes = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(), mails = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Set<String> failing = new HashSet<>();
    private int nextAccountId = 1, nextParamId = 1, nextUpload = 1;

    private FakeServer() {
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static FakeServer start() {
        FakeServer s = new FakeServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.base = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        s.loadCatalogue();
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fake-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::handle);
        s.http.start();
        System.out.println("[FakeServer] listening at " + s.base);
        return s;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- state that only test code may add or read ----

    public synchronized void addSerial(String serialNum) {
        serials.put(serialNum, "");
    }

    public synchronized void addPrepaidCode(String code, int useNum) {
        prepaidCodes.put(code, new Code(code, useNum));
    }

    public synchronized void addCreditCode(String code, int credits) {
        creditCodes.put(code, new Code(code, credits));
    }

    /** A prepaid or credit code as held now (null if none). */
    public synchronized Code code(String code) {
        return prepaidCodes.containsKey(code) ? prepaidCodes.get(code) : creditCodes.get(code);
    }

    /** Creates an account as register does (0 cuts, no serial number). */
    public synchronized Account addAccount(String email, String password) {
        Account a = new Account(String.valueOf(nextAccountId++), email, password);
        accounts.put(email, a);
        return a;
    }

    public synchronized Account account(String email) {
        return accounts.get(email);
    }

    /** Opens a session for the account as login does and returns its sessionId. */
    public synchronized String signIn(String email) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, accounts.get(email));
        return sid;
    }

    public synchronized void giveCuts(String email, int cuts) {
        accounts.get(email).cuts += cuts;
    }

    /** The last e-mail code sent to the address (null if none). */
    public synchronized String lastMail(String email) {
        return mails.get(email);
    }

    /** The next call of the path ("api/product/find_page") fails with HTTP 500, as a dropped link would. */
    public synchronized void failNext(String path) {
        failing.add(path.startsWith("/") ? path : "/" + path);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to the path ("api/user/login" or "/api/user/login"), null if none. */
    public synchronized Request lastRequest(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(p)) return requests.get(i);
        }
        return null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.startsWith("multipart/");
            Request r = new Request(ex.getRequestMethod(), path, q,
                    multipart ? "" : new String(raw, StandardCharsets.UTF_8),
                    ex.getRequestHeaders().getFirst("sessionId"));
            byte[] out;
            synchronized (this) {
                requests.add(r);
                if (failing.remove(path)) {
                    send(ex, 500, "text/plain", new byte[0]);
                    return;
                }
                if (path.equals("/api/file/download")) {
                    String key = q.get("fileKey");
                    out = file(key);
                    String kind = key != null && key.endsWith(".png") ? "image/png" : "application/octet-stream";
                    send(ex, out == null ? 404 : 200, kind, out == null ? new byte[0] : out);
                    return;
                }
                Object answer = route(r, multipart ? raw : null, type);
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                send(ex, answer == NO_ROUTE ? 404 : 200, "application/json;charset=UTF-8", out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static final Map<String, Object> NO_ROUTE = fail(404, 404, "No such endpoint");

    /** Answers one call; its arguments come from the query string, a form body or the JSON body (Args). */
    private Object route(Request r, byte[] multipart, String type) {
        Map<String, String> q = new LinkedHashMap<>(r.params);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) q.putAll(parseQuery(r.body));
        Args in = new Args(q, r.json());
        Account me = null;
        if (!OPEN.contains(r.path)) {
            me = r.sessionId == null ? null : sessions.get(r.sessionId);
            if (me == null) return fail(401, 401, "Please log in again");
        }
        switch (r.path) {
            case "/api/user/login": return login(in.s("email"), in.s("pwd"));
            case "/api/user/register": return register(in);
            case "/api/mail/sendCode": return sendCode(in.s("mail"));
            case "/api/user/changePwd": return changePwd(in.s("email"), in.s("code"), in.s("pwd"));
            case "/api/sysSerial/isValid": return isValid(in.s("serialNum"));
            case "/api/sysAppConfig/find_config": return ok(map("versionCode", 6, "versionName", "1.1.0", "url", ""));
            case "/api/user/outLogin":
                sessions.remove(r.sessionId);
                return ok(true);
            case "/api/user/find_detail":
                return ok(map("id", me.id, "email", me.email, "mayUseCount", me.cuts, "headPortrait", me.headPortrait,
                        "headId", String.format("%06d", Integer.parseInt(me.id)), "companyName", me.companyName,
                        "countryName", me.countryName));
            case "/api/user/changeHead":
                me.headPortrait = in.s("headPortrait") == null ? "" : in.s("headPortrait");
                return ok(true);
            case "/api/file/upload/uploadImg": return upload(multipart, type);
            case "/api/sysClassOne/find_list": return ok(classOne);
            case "/api/sysClassTwo/find_page":
                return page(filter(classTwo, "classOneId", in), in);
            case "/api/product/find_page":
                return page(filter(products, "classTwoId", in), in);
            case "/api/product/find_detail": {
                JsonObject p = byId(products, in.i("id", -1));
                return p == null ? fail(500, NOT_FOUND, "No such product") : ok(p);
            }
            case "/api/cover/find_in_cover": return ok(covers);
            case "/api/company/find_in_company": return ok(companies);
            case "/api/company/find_page": return page(list(companies), in);
            case "/api/user/reduceUseCount": return reduceUseCount(me, in.i("productId", -1));
            case "/api/useRecord/find_product_record": return page(productRecord(me), in);
            case "/api/redeemCode/find_detail_code": {
                Code c = prepaidCodes.get(in.s("code"));
                return c == null ? fail(500, NOT_FOUND, "No such code")
                        : ok(map("code", c.code, "useNum", c.amount, "state", c.used ? "y" : "n"));
            }
            case "/api/user/scanUseCount":
            case "/api/redeem/insert": return usePrepaid(me, in.s("code"));
            case "/api/credit/activate": return activateCredit(me, in.s("code"));
            case "/api/credit/list_user_credits": return creditRows(me, in.s("start"), in.s("end"), in.s("useCountDESC"));
            case "/api/sysUseConfig/insert": {
                ParamSet p = new ParamSet();
                p.id = nextParamId++;
                p.name = in.s("name");
                p.speed = in.s("speed");
                p.pressure = in.s("pressure");
                me.paramSets.add(p);
                return ok(p.id);
            }
            case "/api/sysUseConfig/update": {
                ParamSet p = paramSet(me, in.i("id", -1));
                if (p == null) return fail(500, NOT_FOUND, "No such parameter set");
                if (in.s("name") != null) p.name = in.s("name");
                if (in.s("speed") != null) p.speed = in.s("speed");
                if (in.s("pressure") != null) p.pressure = in.s("pressure");
                return ok(true);
            }
            case "/api/sysUseConfig/find_page": return page(new ArrayList<Object>(me.paramSets), in);
            case "/api/sysUseConfig/find_in_use": {
                for (ParamSet p : me.paramSets) {
                    if ("y".equals(p.state)) return ok(p);
                }
                return ok(null);
            }
            case "/api/sysUseConfig/change_state": {
                ParamSet p = paramSet(me, in.i("id", -1));
                if (p == null) return fail(500, NOT_FOUND, "No such parameter set");
                boolean use = "y".equals(in.s("state"));
                if (use) {
                    for (ParamSet o : me.paramSets) o.state = "n";
                }
                p.state = use ? "y" : "n";
                return ok(true);
            }
            case "/api/sysUseConfig/delete": {
                ParamSet p = paramSet(me, in.i("id", -1));
                if (p == null) return fail(500, NOT_FOUND, "No such parameter set");
                me.paramSets.remove(p);
                return ok(true);
            }
            default: return NO_ROUTE;
        }
    }

    // ---- accounts ----

    private Object login(String email, String pwd) {
        Account a = email == null ? null : accounts.get(email);
        if (a == null || !a.password.equals(pwd)) return fail(500, WRONG_LOGIN_OR_BOUND, "Wrong e-mail or password");
        if (a.disabled) return fail(500, DISABLED, "Account disabled");
        String pastTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        return ok(map("id", a.id, "sessionId", signIn(email), "pastTime", pastTime));
    }

    private Object register(Args in) {
        String email = in.s("email"), serial = in.s("serialNum");
        if (email == null || accounts.containsKey(email)) return fail(500, EMAIL_TAKEN, "E-mail already registered");
        if (!checkCode(email, in.s("code"))) return fail(500, WRONG_CODE, "Wrong e-mail code");
        if (serial == null || !serials.containsKey(serial)) return fail(500, NOT_FOUND, "Unknown serial number");
        if (!serials.get(serial).isEmpty()) return fail(500, WRONG_LOGIN_OR_BOUND, "Serial number already bound");
        pendingCodes.remove(email);
        Account a = addAccount(email, in.s("password"));
        a.serialNum = serial;
        a.companyName = in.s("companyName") == null ? "" : in.s("companyName");
        a.countryName = in.s("countryName") == null ? "" : in.s("countryName");
        serials.put(serial, email);
        return ok(map("id", a.id, "email", a.email));
    }

    private Object sendCode(String mail) {
        if (mail == null || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return soft("Cannot send mail to " + mail);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        pendingCodes.put(mail, code);
        mails.put(mail, code);
        System.out.println("[FakeServer] mail to " + mail + ": your code is " + code);
        return ok(true);
    }

    private boolean checkCode(String email, String code) {
        return code != null && code.equals(pendingCodes.get(email));
    }

    private Object changePwd(String email, String code, String pwd) {
        if (!checkCode(email, code)) return fail(500, WRONG_CODE, "Wrong e-mail code");
        Account a = accounts.get(email);
        if (a == null) return fail(500, NOT_FOUND, "No such account");
        pendingCodes.remove(email);
        a.password = pwd;
        return ok(true);
    }

    private Object isValid(String serial) {
        if (serial == null || !serials.containsKey(serial)) return soft("Unknown serial number");
        if (!serials.get(serial).isEmpty()) return fail(500, WRONG_LOGIN_OR_BOUND, "Serial number already bound");
        return ok(true);
    }

    private Object upload(byte[] raw, String type) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (raw == null || b < 0) return fail(500, NOT_FOUND, "No file");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int f = s.indexOf("filename=\"");
        if (f < 0) return fail(500, NOT_FOUND, "No file");
        String fileName = s.substring(f + 10, s.indexOf('"', f + 10));
        int start = s.indexOf("\r\n\r\n", f) + 4;
        int end = s.indexOf("\r\n" + boundary, start);
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String key = "upload_" + nextUpload++ + ext;
        uploads.put(key, s.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
        return ok(map("fileName", url(key)));
    }

    // ---- cuts, codes, credits ----

    private Object reduceUseCount(Account me, int productId) {
        if (byId(products, productId) == null) return fail(500, NOT_FOUND, "No such product");
        if (me.cuts <= 0) return soft("No cuts left");
        me.cuts--;
        me.uses.merge(productId, 1, Integer::sum);
        return ok(true);
    }

    private List<Object> productRecord(Account me) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : me.uses.entrySet()) {
            JsonObject p = byId(products, e.getKey());
            JsonObject brand = byId(classTwo, p.get("classTwoId").getAsInt());
            Map<String, Object> row = map("productId", e.getKey(), "useCount", e.getValue());
            for (String n : NAMES) {
                row.put(n, p.get(n).getAsString());
                row.put(n.replace("Name", "BrandName"), brand.get(n).getAsString());
            }
            rows.add(row);
        }
        return rows;
    }

    private Object usePrepaid(Account me, String code) {
        Code c = prepaidCodes.get(code);
        if (c == null) return fail(500, NOT_FOUND, "No such code");
        if (c.used) return fail(500, ALREADY_USED, "Code already used");
        c.used = true;
        me.cuts += c.amount;
        return ok(true);
    }

    private Object activateCredit(Account me, String code) {
        Code c = creditCodes.get(code);
        if (c == null) return soft("No such credit code");
        if (c.used) return soft("Credit code already used");
        c.used = true;
        me.cuts += c.amount;
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String[] row : me.credits) {
            if (row[0].equals(day)) {
                row[1] = String.valueOf(Integer.parseInt(row[1]) + c.amount);
                return ok(true);
            }
        }
        me.credits.add(new String[]{day, String.valueOf(c.amount)});
        return ok(true);
    }

    private Object creditRows(Account me, String start, String end, String desc) {
        String from = start == null ? "" : start.substring(0, Math.min(10, start.length()));
        String to = end == null ? "9999" : end.substring(0, Math.min(10, end.length()));
        List<String[]> rows = new ArrayList<>();
        for (String[] row : me.credits) {
            if (row[0].compareTo(from) >= 0 && row[0].compareTo(to) <= 0) rows.add(row);
        }
        rows.sort((a, b) -> a[0].compareTo(b[0]));
        // useCountDESC: the most credits first, or with false the fewest first
        if (desc != null) {
            int sign = Boolean.parseBoolean(desc) ? -1 : 1;
            rows.sort((a, b) -> sign * Integer.compare(Integer.parseInt(a[1]), Integer.parseInt(b[1])));
        }
        return ok(rows);
    }

    private static ParamSet paramSet(Account me, int id) {
        for (ParamSet p : me.paramSets) {
            if (p.id == id) return p;
        }
        return null;
    }

    // ---- catalogue ----

    private void loadCatalogue() {
        JsonObject c = parseObject(new String(resource("catalogue.json"), StandardCharsets.UTF_8));
        classOne = c.getAsJsonArray("classOne");
        classTwo = c.getAsJsonArray("classTwo");
        products = c.getAsJsonArray("products");
        companies = c.getAsJsonArray("companies");
        covers = c.getAsJsonObject("covers");
        // picture and cut-file names become URLs of the download endpoint
        for (JsonElement e : classTwo) toUrl(e.getAsJsonObject(), "icon");
        for (JsonElement e : products) toUrl(e.getAsJsonObject(), "coverIcon", "detailIcon", "file");
        toUrl(covers, "iconOne", "iconTwo");
    }

    private void toUrl(JsonObject o, String... keys) {
        for (String k : keys) o.addProperty(k, url(o.get(k).getAsString()));
    }

    private String url(String fileKey) {
        return base + "api/file/download?fileKey=" + fileKey;
    }

    private byte[] file(String key) {
        if (key == null || !key.matches("[A-Za-z0-9_.-]+") || key.contains("..")) return null;
        return uploads.containsKey(key) ? uploads.get(key) : resourceOrNull("files/" + key);
    }

    /** Rows whose parent id matches (when given) and whose name contains chinaNameLike/englishNameLike. */
    private static List<Object> filter(JsonArray all, String parentKey, Args in) {
        int parent = in.i(parentKey, Integer.MIN_VALUE);
        List<Predicate<JsonObject>> tests = new ArrayList<>();
        if (parent != Integer.MIN_VALUE) tests.add(o -> o.get(parentKey).getAsInt() == parent);
        for (String n : new String[]{"chinaName", "englishName"}) {
            String like = in.s(n + "Like");
            if (like != null && !like.isEmpty()) {
                tests.add(o -> o.get(n).getAsString().toLowerCase().contains(like.toLowerCase()));
            }
        }
        List<Object> out = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (tests.stream().allMatch(t -> t.test(o))) out.add(o);
        }
        return out;
    }

    private static List<Object> list(JsonArray all) {
        List<Object> out = new ArrayList<>();
        all.forEach(out::add);
        return out;
    }

    private static JsonObject byId(JsonArray all, int id) {
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** A paged answer: pageIndex from 1, pageSize (number or string; all rows when absent). */
    private static Object page(List<Object> rows, Args in) {
        int size = in.i("pageSize", 0), index = Math.max(1, in.i("pageIndex", 1));
        if (size <= 0) size = Math.max(1, rows.size());
        int from = Math.min(rows.size(), (index - 1) * size);
        Map<String, Object> env = ok(rows.subList(from, Math.min(rows.size(), from + size)));
        Map<String, Object> data = cast(env.get("data"));
        data.put("count", rows.size());
        data.put("pageCount", (rows.size() + size - 1) / size);
        return env;
    }

    // ---- envelope ----

    private static Map<String, Object> ok(Object bussData) {
        return envelope(200, 0, "ok", "", bussData);
    }

    /** A soft "no": code 200, bussData false, errMsg the text. */
    private static Map<String, Object> soft(String errMsg) {
        return envelope(200, 0, "ok", errMsg, false);
    }

    private static Map<String, Object> fail(int code, int resultCode, String msg) {
        return envelope(code, resultCode, msg, msg, null);
    }

    private static Map<String, Object> envelope(int code, int resultCode, String msg, String errMsg, Object buss) {
        return map("code", code, "msg", msg, "resultCode", resultCode,
                "data", map("resultCode", resultCode, "errMsg", errMsg, "bussData", buss));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    // ---- request parsing ----

    /** A request argument from the query string or else from the JSON body. */
    private static final class Args {
        final Map<String, String> q;
        final JsonObject body;

        Args(Map<String, String> q, JsonObject body) {
            this.q = q;
            this.body = body;
        }

        String s(String k) {
            if (q.containsKey(k)) return q.get(k);
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int i(String k, int def) {
            String v = s(k);
            try {
                return v == null ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static JsonObject parseObject(String s) {
        try {
            JsonElement e = new JsonParser().parse(s == null ? "" : s);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return Collections.unmodifiableMap(q);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] resourceOrNull(String name) {
        try (InputStream in = FakeServer.class.getResourceAsStream("/server/" + name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] resource(String name) {
        byte[] b = resourceOrNull(name);
        if (b == null) throw new IllegalStateException("missing class path resource server/" + name);
        return b;
    }
}
