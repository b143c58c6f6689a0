/*
 * Stands in for the app's backend (normally https://api.example/, reached through
 * com.gq.sy.http.NetManager): a small in-memory server on 127.0.0.1 that computes its answers from
 * what it receives. It keeps users, uploaded files, sources, tasks, image records, quotas, charge
 * logs, feedback and event reports. Members are always unpaid unless a test calls markPaid.
 * Video processing is what no served package does here: a finished task's result is the stored
 * source under a new URL. Image removal fills the masked/detected region from its border.
 * The pages it hands out (agreements, the H5 cashier, the member-lock page) are plain HTML; no payment
 * succeeds through them.
 *
 * Start: java -cp <classes>:<gson.jar> server.ApiServer PORT [uiMode=legacy|v2] [showad=true] ...
 * or in-process: ApiServer.start(port) / stop().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every request lands in handle, which serves stored files, the help video and HTML pages directly
 * and sends everything else through route; route returns a data value that handle wraps as {code,
 * msg, data}. All maps and lists below are guarded by this object's monitor: route takes it for
 * every path except the two link fetches, and finish takes it from the worker thread. Call listen
 * (or start) before anything else, because base stays null until then and every URL is built from
 * it.
 */
public final class ApiServer {

    // ---- settings a test (or the command line) can change ----
    public volatile String uiMode = "v2";
    /**
     * Most of these flags are only echoed in the startup dictionary. apiModel also picks the SKU
     * in skuFor and is stamped on each task by newTask, so changing it affects only tasks created
     * after the change.
     */
    public volatile boolean showad = false;
    public volatile boolean lnkimp = true;
    public volatile boolean batchlink = true;
    public volatile String apiModel = "aliyun";
    /** How long a task runs before it reports its result. */
    public volatile long taskMillis = 1000;

    /**
     * This is the success code inside the JSON envelope; a Refusal puts its own code there, while
     * the HTTP status stays 200 either way.
     */
    static final int OK = 200;
    /**
     * These are the starting counts for every new User, guest or phone, and they are also the
     * figures that startup and storefront advertise.
     */
    private static final int FREE_VIDEO_TRIALS = 2, FREE_IMAGE_TRIALS = 3, FREE_PARSES = 3;

    private final Gson gson = new Gson();
    /**
     * One counter supplies user ids, file keys, source ids, task and order numbers, parse ids and
     * image record ids. Numbers are therefore unique across all kinds but not consecutive within
     * one kind; the first value handed out is 1001.
     */
    private final AtomicLong ids = new AtomicLong(1000);
    /**
     * Holds guests (id "guest-" plus the device id) as well as phone users, whose ids are numbers;
     * phones indexes the phone users only.
     */
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> phones = new HashMap<>();
    /**
     * files and fileTypes share the keys made by store, each one the counter value plus the name's
     * extension, such as "1005.mp4".
     */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    /**
     * Insertion order lets sourcesOf, which prepends each entry, list a user's sources newest
     * first.
     */
    private final Map<Long, Source> sources = new LinkedHashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    /**
     * imageResult inserts new records at index 0, so this list runs newest first.
     */
    private final List<JsonObject> imageRecords = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    /**
     * Keyed by user id, so a second token from the same user replaces the first.
     */
    private final Map<String, String> pushTokens = new HashMap<>();

    private HttpServer http;
    private ExecutorService pool;
    private ScheduledExecutorService worker;
    private String base;

    /**
     * paidMinutes is a double because markPaid may grant fractional minutes and chargeVideo
     * subtracts whole minutes from it. The three trial counters start at the free counts, and
     * chargeLogs is kept newest first by log.
     */
    static final class User {
        String id, phone, name = "", loginMode = "";
        boolean member;
        String tier;
        long periodEnd;
        double paidMinutes;
        int paidImages, videoTrials = FREE_VIDEO_TRIALS, imageTrials = FREE_IMAGE_TRIALS, parsesLeft = FREE_PARSES;
        final List<JsonObject> chargeLogs = new ArrayList<>();
    }

    /**
     * lastTaskNo links a source to its most recent task. createTask uses it to refuse a second
     * task while one is PROCESSING, and sourcesOf uses it to show that task's state.
     */
    static final class Source {
        long id; String owner, key, name, sourceType, coverKey, batchNo, lastTaskNo;
        Integer durationSec; long createdAt, updatedAt;
    }

    /**
     * status starts as PROCESSING and only finish changes it, to SUCCESS or FAILED. inputKey is
     * the file key the task copies, which is the source's file for createTask and the previous
     * result for reerase.
     */
    static final class Task {
        String taskNo, owner, processType, status = "PROCESSING", resultUrl, failMessage, billing, apiModel, inputKey;
        long sourceId, createdAt, updatedAt;
        JsonElement masks;
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.listen(port);
        return s;
    }

    /**
     * Port 0 picks a free port, which is why base is read back from the bound address. Requests
     * run on the cached pool, while the single scheduled thread runs finish, so task completions
     * happen one at a time.
     */
    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        worker = Executors.newSingleThreadScheduledExecutor();
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * The server stops with no grace delay, and shutdownNow drops pending finish calls, so tasks
     * still waiting stay PROCESSING.
     */
    public void stop() {
        http.stop(0);
        worker.shutdownNow();
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    /** The address the app's setting (system property wm.server) takes. */
    public String baseUrl() { return base; }

    /** Only tests mark a user paid; no request can. */
    public synchronized void markPaid(String userId, double minutes, int images) {
        // The tier is computed from this call's amounts alone, but the amounts add to what the
        // user already has. Against the PRO grant of 60 minutes and 100 images, markPaid(id, 60,
        // 100) gives PRO while (61, 0) gives MAX. Each call restarts the 30-day period.
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.member = true;
        u.tier = minutes > grants("PRO")[0] || images > grants("PRO")[1] ? "MAX" : "PRO";
        u.periodEnd = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        u.paidMinutes += minutes;
        u.paidImages += images;
    }

    /**
     * Each getter returns a copy taken under the lock, so a test can iterate it while requests
     * keep running.
     */
    public synchronized List<String> feedback() { return new ArrayList<>(feedback); }

    public synchronized List<JsonObject> orders() { return new ArrayList<>(orders); }

    public synchronized List<JsonObject> events() { return new ArrayList<>(events); }

    /**
     * args[0] is the port and each further argument is key=value, split at the first '=' only. An
     * argument without '=' fails on kv[1], and an unknown key stops startup with an exception
     * after the server is already listening.
     */
    public static void main(String[] args) throws IOException {
        ApiServer s = start(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            switch (kv[0]) {
                case "uiMode": s.uiMode = kv[1]; break;
                case "showad": s.showad = Boolean.parseBoolean(kv[1]); break;
                case "lnkimp": s.lnkimp = Boolean.parseBoolean(kv[1]); break;
                case "batchlink": s.batchlink = Boolean.parseBoolean(kv[1]); break;
                case "apiModel": s.apiModel = kv[1]; break;
                case "taskMillis": s.taskMillis = Long.parseLong(kv[1]); break;
                default: throw new IllegalArgumentException("unknown setting " + kv[0]);
            }
        }
        System.out.println("server listening at " + s.baseUrl());
    }

    // ---- plumbing ----

    static final class Refusal extends RuntimeException {
        /**
         * code becomes the envelope's code and msg; bizCode, when present, is sent as wmBizCode.
         */
        final int code; final String bizCode;
        Refusal(int code, String bizCode, String msg) { super(msg); this.code = code; this.bizCode = bizCode; }
    }

    /**
     * Paths are checked in a fixed order: "/files/", "/help.mp4", anything ending ".html", then
     * the API. An API path works with or without the "/api/" prefix. A Refusal still answers HTTP
     * 200 with its code in the body, any other exception answers 500 with the exception text, and
     * the exchange is closed on every path.
     */
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) { serveFile(ex, path.substring(7)); return; }
            // The video is read from a classpath resource beside this class; if that resource is
            // absent, in is null and the request ends in the 500 branch.
            if (path.equals("/help.mp4")) { try (InputStream in = ApiServer.class.getResourceAsStream("help.mp4")) { send(ex, 200, "video/mp4", in.readAllBytes()); } return; }
            if (path.endsWith(".html")) { servePage(ex, path.substring(1), query(ex)); return; }
            Object data = route(ex, path.startsWith("/api/") ? path.substring(5) : path.substring(1));
            JsonObject env = new JsonObject();
            env.addProperty("code", OK);
            env.addProperty("msg", "success");
            // data can be a JsonElement or a plain value, such as feedback's Integer count or
            // aliPayOrder's String, which gson turns into a JSON number or string.
            env.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Refusal r) {
            JsonObject env = new JsonObject();
            env.addProperty("code", r.code);
            env.addProperty("msg", r.getMessage());
            if (r.bizCode != null) env.addProperty("wmBizCode", r.bizCode);
            send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // HttpServer reads a length of 0 as a chunked body of unknown length, so an empty body is
        // sent as -1, meaning no body at all.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /**
     * The key is the path after "/files/". The lookup happens under the lock, but the bytes are
     * written outside it.
     */
    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] b; String type;
        synchronized (this) { b = files.get(key); type = fileTypes.get(key); }
        if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, b);
    }

    // ---- the pages the startup config and the pay calls hand out ----

    private static final String[][] AGREEMENTS = {
        {"agreement/user.html", "用户协议", "欢迎使用本应用。使用本应用即表示你同意按本协议使用视频、图片去水印服务：只处理你有权处理的内容，不得用于侵犯他人权益。"},
        {"agreement/private.html", "隐私政策", "本应用只收集提供服务所需的信息：账号、设备标识、你上传处理的文件与使用记录。这些信息只用于提供服务，不出售给他人；注销账号后删除。"},
        {"agreement/member.html", "会员服务协议", "开通会员后，在会员有效期内按所购套餐享有每月的处理时长与图片张数。已开通的会员服务不支持退款。"},
        {"agreement/auto.html", "自动续费服务协议", "开通连续包月后，每个周期到期前自动按当期价格扣费续订；你可随时在支付宝中取消自动续费，取消后当期仍然有效。"},
    };
    /**
     * Flat key/label pairs read by label(); the empty key is there so that an order or query with
     * no pay type still gets a label.
     */
    private static final String[] PAY_LABELS = {"WX", "微信支付", "ALI", "支付宝", "wxpay", "微信支付", "alipay", "支付宝", "", "未选择"};

    /** An agreement, or the cashier / member-lock page of the order or plan its query names (never paid here). */
    private void servePage(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        // An agreement path sets title and text first. For cashier.html the order is found by its
        // orderNo query value; the loop does not stop early, but order numbers are unique. For
        // memberlock.html the plan comes from paymentId, and a missing or unknown paymentId gives
        // null. A page that is neither leaves title null and gets the 404 page.
        String title = null, text = null;
        for (String[] a : AGREEMENTS) if (a[0].equals(path)) { title = a[1]; text = "<p>" + a[2] + "</p>"; }
        synchronized (this) {
            JsonObject o = null;
            if (path.equals("cashier.html")) for (JsonObject r : orders) if (str(r, "orderNo").equals(q.get("orderNo"))) o = r;
            Object[] p = path.equals("memberlock.html") ? row(PLANS, q.getOrDefault("paymentId", "")) : null;
            if (o != null || p != null) {
                title = o != null ? "收银台" : "开通会员";
                // An order's quantity and amount are formatted with fmt and yuan, so a 3-unit SKU
                // order of 120 fen shows "× 3" and "¥1.2".
                text = o != null
                    ? "<p>订单号：" + str(o, "orderNo") + "</p><p>商品：" + itemName(str(o, "item")) + " × " + fmt(o.get("quantity").getAsDouble())
                        + "</p><p>金额：¥" + yuan(o.get("amountFen").getAsInt()) + "</p><p>支付方式：" + label(PAY_LABELS, str(o, "payType"))
                        + "</p><p>状态：" + ("UNPAID".equals(str(o, "status")) ? "未支付" : str(o, "status")) + "</p>"
                    : "<p>套餐编号：" + p[0] + "</p><p>商品：" + p[1] + "</p><p>金额：¥" + yuan((int) p[3]) + "</p><p>支付方式：" + label(PAY_LABELS, q.getOrDefault("type", "")) + "</p><p>状态：未支付</p>";
                text += "<p>支付未在此完成：这里没有支付服务。</p><p><a href=\"wyds://wm/payDone\">返回应用</a></p>";
            }
        }
        boolean found = title != null;
        if (!found) { title = "页面不存在"; text = "<p>没有这个页面或订单。</p>"; }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
            + "</title></head><body><h3>" + title + "</h3>" + text + "</body></html>";
        send(ex, found ? 200 : 404, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The name of an order's item: a classic plan, a v2 period plan or a pay-per-use SKU. */
    private static String itemName(String item) {
        // Orders store the item with String.valueOf, while PERIODS and SKUS keys are Integers, so
        // those tables are matched on their string form. For example "102" gives the PRO name plus
        // the half-year cycle label, and an unknown item is returned unchanged.
        for (Object[] p : PLANS) if (p[0].equals(item)) return (String) p[1];
        for (Object[] p : PERIODS) if (String.valueOf(p[0]).equals(item)) return (p[1].equals("MAX") ? "旗舰版" : "专业版") + label(CYCLE_LABELS, (String) p[2]);
        for (Object[] k : SKUS) if (String.valueOf(k[0]).equals(item)) return (String) k[3];
        return item;
    }

    /**
     * Each pair is URL-decoded. A key without '=' maps to "", and when a key repeats, the last
     * value wins.
     */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /**
     * An empty body, or JSON that is not an object, gives an empty object. Malformed JSON throws,
     * which handle turns into a 500.
     */
    private static JsonObject json(byte[] body) {
        if (body.length == 0) return new JsonObject();
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /**
     * A missing or JSON-null field gives null, and a number comes back as its text.
     */
    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * A field that is not numeric makes getAsInt throw, which ends in a 500.
     */
    private static Integer intOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    /**
     * The value is trimmed, and null, empty or all-blank values all give the same 400 refusal.
     */
    private static String required(String v, String name) {
        if (v == null || v.trim().isEmpty()) throw new Refusal(400, null, "缺少参数 " + name);
        return v.trim();
    }

    /** The caller: a logged-in user by id, else the guest of the device. */
    private User user(HttpExchange ex) {
        // X-User-Id counts only when it names an existing user. Otherwise the caller is the guest
        // of X-Device-Id, created on first use, and every request with no device id shares
        // "guest-anonymous". Guests never get a phone, so order and user/cancel refuse them.
        String id = ex.getRequestHeaders().getFirst("X-User-Id");
        User u = id == null ? null : users.get(id);
        if (u != null) return u;
        String device = ex.getRequestHeaders().getFirst("X-Device-Id");
        String gid = "guest-" + (device == null || device.isEmpty() ? "anonymous" : device);
        return users.computeIfAbsent(gid, k -> { User g = new User(); g.id = k; return g; });
    }

    /**
     * The extension comes from the last dot of name, so "clip.mp4" gives a key like "1005.mp4".
     * With no type given, it is guessed from that key. Callers hold the lock.
     */
    private String store(byte[] bytes, String name, String type) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String key = ids.incrementAndGet() + ext;
        files.put(key, bytes);
        fileTypes.put(key, type != null ? type : guessType(key));
        return key;
    }

    /**
     * A null key gives null, so an absent cover stays null in the JSON instead of becoming a bad
     * URL.
     */
    private String url(String key) { return key == null ? null : base + "files/" + key; }

    private static String guessType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /**
     * A fresh formatter on each call, since SimpleDateFormat instances are not thread-safe.
     */
    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()); }

    // ---- the API ----

    private Object route(HttpExchange ex, String path) throws IOException {
        // The body is read in full before dispatch, and each branch parses these same bytes as it
        // needs.
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        Map<String, String> q = query(ex);
        // Link fetches run outside the lock: the fetched address may be this server itself.
        if (path.equals("parse")) return parse(json(body));
        if (path.equals("wm/link/import")) return linkImport(ex, json(body));
        synchronized (this) {
            // The caller is resolved for every path, even startup and login, so any request
            // without a known user id creates that device's guest.
            User u = user(ex);
            switch (path) {
                case "startup": return startup();
                case "login": return login(json(body));
                case "event": events.add(json(body)); return JsonNull.INSTANCE;
                case "user/info": return userInfo(u);
                case "user/cancel": {
                    // Only phone users can cancel. Their sources, tasks and records stay in the
                    // maps, still owned by the removed id.
                    if (u.phone == null) throw new Refusal(401, null, "未登录");
                    users.remove(u.id);
                    phones.remove(u.phone);
                    return JsonNull.INSTANCE;
                }
                case "feedback": {
                    feedback.add(required(str(json(body), "content"), "content"));
                    // The answer is the new number of stored feedback entries.
                    return feedback.size();
                }
                case "push/token": pushTokens.put(u.id, required(str(json(body), "deviceToken"), "deviceToken")); return JsonNull.INSTANCE;
                case "parse/free": return parseFree(u);
                case "file": {
                    // The raw body is the file; its name comes from the query and its type is
                    // guessed from the key.
                    String key = store(body, q.get("name"), null);
                    JsonObject o = new JsonObject();
                    o.addProperty("key", key);
                    o.addProperty("url", url(key));
                    return o;
                }
                case "image/remove": return imageRemove(u, body, q);
                case "image/erase": return imageErase(u, json(body));
                case "pay/list": return payList();
                case "pay/alipay": return aliPayOrder(u, json(body));
                case "wm/billing/storefront": return storefront();
                case "wm/billing/h5pay": return h5Pay(u, json(body));
                case "wm/billing/retention": return retentionQuote(u, json(body));
                case "wm/quota": return quota(u);
                case "wm/quota/check": return quotaCheck(u, json(body));
                case "wm/source/upload": return upload(u, body, q);
                case "wm/source/process": return process(u, json(body));
                case "wm/source/delete": {
                    // A body without a numeric id throws and gives a 500. Removing the file means
                    // a task on this source that has not finished yet ends FAILED in finish.
                    Source s = sources.get(json(body).get("id").getAsLong());
                    if (s == null || !s.owner.equals(u.id)) throw new Refusal(404, "source_not_found", "source_not_found");
                    sources.remove(s.id);
                    files.remove(s.key);
                    return JsonNull.INSTANCE;
                }
                // List answers are wrapped as {"items": [...]} by list().
                case "wm/source/list": return list(sourcesOf(u));
                case "wm/task/create": return createTask(u, json(body));
                case "wm/task/reerase": return reerase(u, json(body));
                case "wm/task": return taskStatus(u, required(q.get("taskNo"), "taskNo"));
                case "wm/charge/logs": return list(u.chargeLogs);
                case "wm/image/records": {
                    List<JsonObject> mine = new ArrayList<>();
                    for (JsonObject r : imageRecords) if (u.id.equals(str(r, "owner"))) mine.add(r);
                    return list(mine);
                }
                default: throw new Refusal(404, null, "no such api: " + path);
            }
        }
    }

    private JsonObject list(List<?> items) {
        JsonObject o = new JsonObject();
        o.add("items", gson.toJsonTree(items));
        return o;
    }

    /**
     * Every URL starts from base. The memberlock value ends in "paymentId=" so the client can
     * append a plan id, which servePage then looks up in PLANS.
     */
    private JsonObject startup() {
        JsonObject d = new JsonObject();
        String site = base;
        d.addProperty("userAgree", site + "agreement/user.html");
        d.addProperty("paymentAgree", site + "agreement/member.html");
        d.addProperty("privateAgree", site + "agreement/private.html");
        d.addProperty("autoAgreedkqsy", site + "agreement/auto.html");
        d.addProperty("memberlock", site + "memberlock.html?paymentId=");
        d.addProperty("shareTitle", "无印大师");
        d.addProperty("shareContent", "无印大师，专业视频图片去水印工具");
        d.addProperty("mark", "无印大师");
        d.addProperty("shareUrl", site);
        d.addProperty("appDomainUrl", site);
        d.addProperty("useHelp", site + "help.mp4");
        d.addProperty("showad", showad);
        d.addProperty("uiMode", uiMode);
        d.addProperty("lnkimp", lnkimp);
        d.addProperty("batchlink", batchlink);
        d.addProperty("apiModel", apiModel);
        d.addProperty("autoxf", "ghost,picwish");
        JsonArray langs = new JsonArray();
        for (String[] l : new String[][]{{"zh", "中文"}, {"en", "英文"}, {"ja", "日文"}, {"ko", "韩文"}}) {
            JsonObject lang = new JsonObject();
            lang.addProperty("code", l[0]);
            lang.addProperty("label", l[1]);
            langs.add(lang);
        }
        d.add("ghostImageSrcLangs", langs);
        d.addProperty("wxpay", true);
        d.addProperty("alipay", true);
        d.addProperty("autotips", false);
        // This reports the same figure each new user starts with as imageTrials.
        d.addProperty("picfree", FREE_IMAGE_TRIALS);
        d.addProperty("picslimit", 9);
        d.addProperty("picsdesc", "每次最多处理9张图片");
        JsonObject app = new JsonObject();
        app.add("dataDictionary", d);
        app.addProperty("startPopPage", false);
        JsonObject br = new JsonObject();
        br.add("array", new JsonArray());
        br.addProperty("brand", "");
        app.add("branners", br);
        return app;
    }

    /**
     * The phone must be 11 digits starting with 1, and no code or password is checked. A second
     * login with the same phone returns the existing user. The display name masks the middle, so
     * "12345678901" becomes "123****8901".
     */
    private JsonObject login(JsonObject req) {
        String phone = required(str(req, "phone"), "phone");
        if (!phone.matches("1\\d{10}")) throw new Refusal(400, null, "手机号格式不正确");
        User u = phones.get(phone);
        if (u == null) {
            u = new User();
            u.id = String.valueOf(ids.incrementAndGet());
            u.phone = phone;
            u.name = phone.substring(0, 3) + "****" + phone.substring(7);
            u.loginMode = "phone";
            users.put(u.id, u);
            phones.put(phone, u);
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userName", u.name);
        o.addProperty("headImage", "");
        o.addProperty("loginMode", u.loginMode);
        o.addProperty("memberStatus", u.member);
        return o;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userName", u.name);
        o.addProperty("headImage", "");
        o.addProperty("memberStatus", u.member);
        o.addProperty("numberDesc", "剩余视频时长" + fmt(u.paidMinutes) + "分钟，免费试用" + u.videoTrials + "次");
        o.addProperty("amountDesc", "剩余图片" + u.paidImages + "张，免费试用" + u.imageTrials + "次");
        o.addProperty("expireDate", "");
        o.add("dynamicList", new JsonArray());
        return o;
    }

    /**
     * Whole numbers print without ".0": 60.0 gives "60", while 2.5 gives "2.5".
     */
    private static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    /**
     * Members are neither limited nor counted down. Non-members get FREE_PARSES calls, then a
     * refusal with code -1. The parse endpoint itself never touches this counter.
     */
    private JsonObject parseFree(User u) {
        if (!u.member) {
            if (u.parsesLeft <= 0) throw new Refusal(-1, null, "免费解析次数已用完");
            u.parsesLeft--;
        }
        JsonObject o = new JsonObject();
        o.addProperty("remaining", u.parsesLeft);
        return o;
    }

    // ---- member purchase: plans and orders. The pay service is not here: every order stays UNPAID. ----

    /** Classic plans: id, name, days, price (fen), Alipay auto-renew, trial days, trial price (fen). */
    private static final Object[][] PLANS = {
        {"m1", "月度会员", 30, 2800, false, 0, 0},
        {"q1", "季度会员", 90, 6800, false, 0, 0},
        {"y1", "年度会员", 365, 16800, false, 0, 0},
        {"a1", "连续包月", 30, 2500, true, 3, 990},
    };
    /** v2 period plans: catalogId, tier, cycle, months, price (fen). */
    private static final Object[][] PERIODS = {
        {101, "PRO", "MONTH", 1, 2900}, {102, "PRO", "HALF_YEAR", 6, 14900}, {103, "PRO", "YEAR", 12, 26800},
        {111, "MAX", "MONTH", 1, 6900}, {112, "MAX", "HALF_YEAR", 6, 35900}, {113, "MAX", "YEAR", 12, 65900},
    };
    /** v2 pay-per-use SKUs: catalogId, skuType, code, name, unit, unit price (fen). */
    private static final Object[][] SKUS = {
        {201, "VIDEO_MINUTES", "SKU_VIDEO_MIN", "视频去水印时长", "分钟", 100},
        {202, "LOGO_MINUTES", "SKU_LOGO_MIN", "视频去标志时长", "分钟", 80},
        {203, "SUBTITLE_MINUTES", "SKU_SUB_MIN", "视频去字幕时长", "分钟", 120},
        {204, "IMAGE_COUNT", "SKU_IMG_ONE", "图片去水印", "张", 50},
    };
    /** Monthly grants of a tier: video minutes, images. */
    private static int[] grants(String tier) { return tier.equals("MAX") ? new int[]{200, 500} : new int[]{60, 100}; }
    private static final int RETENTION_PERCENT = 80;

    /**
     * Fen are rounded to a whole number before the division, and fmt drops a trailing ".0". So
     * 2800 gives "28", 990 gives "9.9" (not "9.90"), and 46.03 gives "0.46".
     */
    private static String yuan(double fen) { return fmt(Math.round(fen) / 100.0); }

    /**
     * Keys are compared with equals, so the type matters: the Integer 101 finds a PERIODS row, but
     * the String "101" does not.
     */
    private static Object[] row(Object[][] table, Object key) {
        for (Object[] r : table) if (r[0].equals(key)) return r;
        return null;
    }

    private JsonObject payList() {
        // The trial plan is the new user's default offer; else the plan cheapest per day.
        Object[] best = null, trial = null;
        for (Object[] p : PLANS) {
            if (trial == null && (int) p[5] > 0) trial = p;
            // Price per day is compared by cross-multiplying, p[3]/p[2] < best[3]/best[2] as
            // p[3]*best[2] < best[3]*p[2], so no division is needed. With the table above: m1
            // first; then q1, since 6800*30=204000 < 2800*90=252000; then y1, since 16800*90 <
            // 6800*365. The auto-renew plan a1 is skipped, and as the only plan with trial days it
            // becomes the default.
            if (!(boolean) p[4] && (best == null || (int) p[3] * (int) best[2] < (int) best[3] * (int) p[2])) best = p;
        }
        Object[] chosen = trial != null ? trial : best;
        JsonArray list = new JsonArray();
        for (Object[] p : PLANS) {
            boolean app = (boolean) p[4];
            JsonObject o = new JsonObject();
            o.addProperty("id", (String) p[0]);
            o.addProperty("name", (String) p[1]);
            o.addProperty("attr", p[2] + "天");
            // Per-day price in yuan. For y1, 16800/365 ≈ 46.03 fen, which yuan rounds to "0.46";
            // for m1, 93.33 fen gives "0.93".
            o.addProperty("message", "约" + yuan((int) p[3] / (double) (int) p[2]) + "元/天");
            o.addProperty("describ", p == best ? "最划算" : "");
            o.addProperty("apppay", app);
            o.addProperty("money", yuan((int) p[3]));
            o.addProperty("strmoney", app ? yuan((int) p[3]) + "元/月" : "");
            o.addProperty("trialAmount", app ? yuan((int) p[6]) + "元" : "");
            // An auto-renew plan shows its trial days, and every other plan shows its length in
            // days.
            o.addProperty("period", app ? (int) p[5] : (int) p[2]);
            o.addProperty("defaultshow", p == chosen ? 1 : 0);
            o.addProperty("button", app ? "<b>" + yuan((int) p[6]) + "元开通" + p[5] + "天试用</b>" : "立即开通 ¥" + yuan((int) p[3]));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("memberList", list);
        return data;
    }

    /**
     * Only phone users can order. The item is stored as text, and every order stays UNPAID because
     * nothing here changes its status. Orders can be seen through orders() and on the cashier
     * page.
     */
    private JsonObject order(User u, String payType, Object item, double quantity, int amountFen) {
        if (u.phone == null) throw new Refusal(401, null, "请先登录");
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "P" + ids.incrementAndGet());
        o.addProperty("userId", u.id);
        o.addProperty("item", String.valueOf(item));
        o.addProperty("quantity", quantity);
        o.addProperty("amountFen", amountFen);
        o.addProperty("payType", payType);
        o.addProperty("status", "UNPAID");
        orders.add(o);
        return o;
    }

    /** An Alipay app-pay order string (unsigned: there is no merchant key here). */
    private String aliPayOrder(User u, JsonObject req) {
        // Only a plan with the auto-renew flag is accepted, and the order is for its trial price
        // p[6]. For a1 that is 990 fen, written "9.90" in the order string.
        Object[] p = row(PLANS, required(str(req, "paymentId"), "paymentId"));
        if (p == null || !(boolean) p[4]) throw new Refusal(400, null, "该套餐不支持支付宝签约");
        JsonObject o = order(u, "ALI", p[0], 1, (int) p[6]);
        String biz = "{\"out_trade_no\":\"" + str(o, "orderNo") + "\",\"total_amount\":\"" + String.format(Locale.ROOT, "%.2f", (int) p[6] / 100.0)
            + "\",\"subject\":\"" + p[1] + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // The request fields are joined as a query string with biz_content URL-encoded, and no
        // signature field is added.
        return "method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=" + now() + "&biz_content="
            + java.net.URLEncoder.encode(biz, StandardCharsets.UTF_8);
    }

    private static final String[] CYCLE_LABELS = {"MONTH", "月卡", "HALF_YEAR", "半年卡", "YEAR", "年卡"};

    /**
     * Keys sit at even indexes with their labels right after. An unknown key is returned
     * unchanged.
     */
    private static String label(String[] pairs, String key) {
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i].equals(key)) return pairs[i + 1];
        return key;
    }

    private JsonObject storefront() {
        JsonArray plans = new JsonArray();
        for (Object[] p : PERIODS) {
            String tier = (String) p[1], cycle = label(CYCLE_LABELS, (String) p[2]);
            int months = (int) p[3], price = (int) p[4];
            int[] g = grants(tier);
            JsonObject o = new JsonObject();
            o.addProperty("catalogId", (int) p[0]);
            o.addProperty("tier", tier);
            o.addProperty("paymentCycle", (String) p[2]);
            o.addProperty("cycleLabelZh", cycle);
            o.addProperty("displayName", (tier.equals("MAX") ? "旗舰版" : "专业版") + cycle);
            o.addProperty("salePriceFen", price);
            // Multi-month plans get a per-month price. For 103, 26800/12 ≈ 2233.33 fen gives
            // "22.33"; for 102, 14900/6 ≈ 2483.33 gives "24.83".
            if (months > 1) o.addProperty("discountTag", "约¥" + yuan(price / (double) months) + "/月");
            o.addProperty("purchaseHint", "每月视频<b>" + g[0] + "</b>分钟、图片<b>" + g[1] + "</b>张，共" + months + "个月");
            plans.add(o);
        }
        JsonArray skus = new JsonArray();
        for (Object[] k : SKUS) {
            JsonObject o = new JsonObject();
            o.addProperty("catalogId", (int) k[0]);
            o.addProperty("skuType", (String) k[1]);
            o.addProperty("code", (String) k[2]);
            o.addProperty("displayName", (String) k[3]);
            o.addProperty("unitName", (String) k[4]);
            o.addProperty("unitPriceFen", (int) k[5]);
            o.addProperty("stepMin", 1);
            skus.add(o);
        }
        String[][] rows = {{"VIDEO_UNIFIED", "视频去水印"}, {"VIDEO_LOGO_ERASE", "视频去标志"}, {"VIDEO_SUBTITLE_ERASE", "视频去字幕"}, {"IMAGE_WATERMARK", "图片去水印"}};
        JsonArray compare = new JsonArray();
        for (String[] r : rows) {
            boolean image = r[0].equals("IMAGE_WATERMARK");
            JsonObject o = new JsonObject();
            o.addProperty("processType", r[0]);
            o.addProperty("rowTitle", r[1]);
            o.addProperty("freeSummary", "免费试用" + (image ? FREE_IMAGE_TRIALS : FREE_VIDEO_TRIALS) + "次");
            // The image row uses the second grant number and the video rows the first, so PRO
            // shows 100 images or 60 minutes a month.
            o.addProperty("proMonthlyDisplay", grants("PRO")[image ? 1 : 0] + (image ? "张/月" : "分钟/月"));
            o.addProperty("maxMonthlyDisplay", grants("MAX")[image ? 1 : 0] + (image ? "张/月" : "分钟/月"));
            compare.add(o);
        }
        JsonObject tpl = new JsonObject();
        tpl.add("rows", compare);
        JsonObject o = new JsonObject();
        o.add("periodPlans", plans);
        o.add("payPerUseSkus", skus);
        o.add("compareTemplate", tpl);
        o.addProperty("defaultMonthTier", "PRO");
        return o;
    }

    /** The SKU that pays for a process type (GhostCut bills every video from one minutes pool). */
    private Object[] skuFor(String processType) {
        // VIDEO_UNIFIED and unknown types return null, and retentionQuote then disables the offer.
        // With apiModel "ghostcut", logo and subtitle jobs fall into SKU 201.
        boolean ghost = "ghostcut".equals(apiModel);
        switch (processType == null ? "" : processType) {
            case "IMAGE_WATERMARK": return row(SKUS, 204);
            case "VIDEO_LOGO_ERASE": return row(SKUS, ghost ? 201 : 202);
            case "VIDEO_SUBTITLE_ERASE": return row(SKUS, ghost ? 201 : 203);
            case "VIDEO_MOVING_ERASE": return row(SKUS, 201);
            default: return null;
        }
    }

    /** A one-off offer for what this job lacks, RETENTION_PERCENT of the list price; disabled for members or when nothing is lacking. */
    private JsonObject retentionQuote(User u, JsonObject req) {
        String type = str(req, "processType");
        Object[] k = skuFor(type);
        double need = 0;
        // For images, need is the requested count (floored at 0) minus the paid images. For video,
        // it is the whole minutes of each duration minus the paid minutes. Without imageCount or
        // durationsSec, need stays 0 and the offer is disabled.
        if ("IMAGE_WATERMARK".equals(type)) need = Math.max(0, intOf(req, "imageCount") == null ? 0 : intOf(req, "imageCount")) - u.paidImages;
        else if (req.get("durationsSec") != null) {
            for (JsonElement d : req.getAsJsonArray("durationsSec")) need += minutesOf(d.getAsInt());
            need -= u.paidMinutes;
        }
        JsonObject o = new JsonObject();
        o.addProperty("isEnabled", k != null && !u.member && need > 0);
        if (!o.get("isEnabled").getAsBoolean()) return o;
        // The quantity rounds up a fractional need. Durations [30, 130] give 1 + 3 = 4 minutes;
        // with 1.5 paid minutes the need is 2.5 and qty is 3. For a logo job on SKU 202 at 80 fen,
        // that is 80*3*80/100 = 192 fen, shown as "1.92".
        int qty = (int) Math.ceil(need), fen = (int) Math.round((int) k[5] * qty * RETENTION_PERCENT / 100.0);
        o.addProperty("catalogId", (int) k[0]);
        o.addProperty("quantity", qty);
        o.addProperty("amountFen", fen);
        o.addProperty("amountYuan", yuan(fen));
        // RETENTION_PERCENT / 10 is integer division, so 80 shows as 8.
        o.addProperty("dialogMessage", "本次处理还需" + k[3] + qty + k[4] + "，限时" + RETENTION_PERCENT / 10 + "折，仅需¥" + yuan(fen) + "即可立即处理。");
        return o;
    }

    private JsonObject h5Pay(User u, JsonObject req) {
        // catalogId names either a period plan or a SKU. A missing catalogId throws and gives a
        // 500.
        int catalogId = req.get("catalogId").getAsInt();
        String payType = required(str(req, "payType"), "payType");
        if (!payType.equals("WX") && !payType.equals("ALI")) throw new Refusal(400, null, "不支持的支付方式");
        Object[] p = row(PERIODS, catalogId), k = row(SKUS, catalogId);
        JsonElement q = req.get("quantity");
        int qty = q == null || q.isJsonNull() ? 1 : q.getAsInt();
        // A period plan can only be bought one at a time, and a SKU needs a positive quantity.
        if ((p == null && k == null) || qty <= 0 || (p != null && qty != 1)) throw new Refusal(400, null, "商品不存在");
        boolean retention = req.get("retention") != null && req.get("retention").getAsBoolean();
        if (retention && (k == null || u.member)) throw new Refusal(400, null, "优惠不可用");
        // A period plan costs its fixed price. A SKU costs unit price × qty, reduced to 80% under
        // retention: SKU 204 with qty 3 and retention gives 50*3*80/100 = 120 fen.
        int fen = p != null ? (int) p[4] : (int) Math.round((int) k[5] * qty * (retention ? RETENTION_PERCENT : 100) / 100.0);
        Integer expected = intOf(req, "expectedAmountFen");
        // expected is unboxed here, so the comparison is numeric. A client whose price differs
        // from the one just computed gets 409 and no order.
        if (expected != null && expected != fen) throw new Refusal(409, null, "价格已变化，请重新下单");
        JsonObject o = order(u, payType, catalogId, qty, fen);
        // The cashier URL goes on a copy, so the order kept in orders has no cashierUrl.
        JsonObject out = o.deepCopy();
        out.addProperty("cashierUrl", base + "cashier.html?orderNo=" + str(o, "orderNo") + "&payType=" + payType);
        return out;
    }

    // ---- quotas and charging ----

    private JsonObject trial(int left) {
        JsonObject o = new JsonObject();
        o.addProperty("successRemaining", left);
        return o;
    }

    /**
     * Every video pool reports the same paidMinutes and both image pools report paidImages,
     * because the User keeps one balance of each. All three video trial entries show the one
     * videoTrials counter, and both image entries show imageTrials. The tier and period appear
     * only after markPaid has set a tier.
     */
    private JsonObject quota(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("apiModel", apiModel);
        o.addProperty("videoMinutesTotal", u.paidMinutes);
        o.addProperty("videoMinutesPayPerUse", 0.0);
        o.addProperty("videoMinutesPeriod", u.paidMinutes);
        o.addProperty("logoMinutesLeft", u.paidMinutes);
        o.addProperty("subtitleMinutesLeft", u.paidMinutes);
        o.addProperty("imageCountLeft", u.paidImages);
        o.addProperty("imageCountPayPerUse", u.paidImages);
        JsonObject ft = new JsonObject();
        ft.add("videoUnifiedErase", trial(u.videoTrials));
        ft.add("videoLogoErase", trial(u.videoTrials));
        ft.add("videoSubtitleErase", trial(u.videoTrials));
        ft.add("imageWatermark", trial(u.imageTrials));
        ft.add("imageManualErase", trial(u.imageTrials));
        o.add("freeTrial", ft);
        JsonArray periods = new JsonArray();
        if (u.tier != null) {
            // A markPaid grant is one active period; this server keeps no member-detail window.
            JsonObject e = new JsonObject();
            e.addProperty("tier", u.tier);
            e.addProperty("status", "ACTIVE");
            // Instant.toString gives ISO-8601 in UTC.
            e.addProperty("expireAt", Instant.ofEpochMilli(u.periodEnd).toString());
            periods.add(e);
            o.addProperty("dominantTier", u.tier);
            o.addProperty("periodEnd", e.get("expireAt").getAsString());
        }
        o.add("periodEntitlements", periods);
        o.addProperty("hideUsageDetail", false);
        return o;
    }

    /**
     * Durations round up to whole minutes, with at least 1: null or 0 give 1, 60 gives 1, 61 gives
     * 2 and 125 gives 3.
     */
    private static double minutesOf(Integer durationSec) {
        return Math.max(1, Math.ceil((durationSec == null ? 0 : durationSec) / 60.0));
    }

    /** The billing a video of this length would get, or null when the quota does not allow it. */
    private static String videoBilling(User u, Integer durationSec) {
        if (u.paidMinutes >= minutesOf(durationSec)) return "PAID_MINUTES";
        if (u.videoTrials > 0) return "FREE_TRIAL";
        return null;
    }

    /**
     * The check only reports, it charges nothing, and it applies the same video rule whatever
     * processType is; the type only appears in the deny message.
     */
    private JsonObject quotaCheck(User u, JsonObject req) {
        String type = required(str(req, "processType"), "processType");
        String billing = videoBilling(u, intOf(req, "durationSec"));
        JsonObject o = new JsonObject();
        o.addProperty("allowed", billing != null);
        o.addProperty("videoBillingMode", billing);
        if (billing == null) {
            o.addProperty("denyCode", "WM_QUOTA_EXCEEDED");
            o.addProperty("denyMessage", "剩余额度不足，无法处理" + type);
        }
        return o;
    }

    /**
     * The charge is taken when the request is accepted, before any task runs, and finish never
     * changes quotas. A job paid in minutes logs its rounded minutes; a trial job logs one use.
     */
    private String chargeVideo(User u, Integer durationSec, String processType) {
        String billing = videoBilling(u, durationSec);
        if (billing == null) throw new Refusal(403, "WM_QUOTA_EXCEEDED", "quota_denied: 剩余额度不足");
        double minutes = minutesOf(durationSec);
        if (billing.equals("PAID_MINUTES")) {
            u.paidMinutes -= minutes;
            log(u, "CONSUME_VIDEO", "-" + fmt(minutes) + "分钟", "video_paid", processType);
        } else {
            u.videoTrials--;
            log(u, "CONSUME_VIDEO", "-1次", "video_free", processType);
        }
        return billing;
    }

    /**
     * Paid images are used before trials, and each call takes exactly one. what is recorded as the
     * log detail, such as the engine name or "manual".
     */
    private String chargeImage(User u, String what) {
        if (u.paidImages > 0) {
            u.paidImages--;
            log(u, "CONSUME_IMAGE", "-1张", "image_paid", what);
            return "PAID_IMAGE";
        }
        if (u.imageTrials > 0) {
            u.imageTrials--;
            log(u, "CONSUME_IMAGE", "-1次", "image_free", what);
            return "FREE_TRIAL";
        }
        throw new Refusal(403, "WM_QUOTA_EXCEEDED", "image_count_insufficient: 图片额度不足");
    }

    private void log(User u, String scene, String amount, String remark, String what) {
        JsonObject l = new JsonObject();
        l.addProperty("createdAt", now());
        l.addProperty("scene", scene);
        l.addProperty("changeTypeLabel", "消耗");
        l.addProperty("amountLabel", amount);
        l.addProperty("remark", remark);
        l.addProperty("detail", what);
        // Logs are inserted at the front, so wm/charge/logs lists the newest first.
        u.chargeLogs.add(0, l);
    }

    // ---- sources and tasks ----

    private JsonObject upload(User u, byte[] body, Map<String, String> q) {
        // The raw body is the video and is always stored as video/mp4. A non-numeric durationSec
        // in the query makes Integer.valueOf throw, which gives a 500.
        if (body.length == 0) throw new Refusal(400, null, "文件为空");
        Source s = new Source();
        s.id = ids.incrementAndGet();
        s.owner = u.id;
        s.name = q.getOrDefault("name", "video.mp4");
        s.key = store(body, s.name, "video/mp4");
        s.coverKey = q.get("coverKey");
        s.durationSec = q.get("durationSec") == null ? null : Integer.valueOf(q.get("durationSec"));
        s.batchNo = q.get("batchNo");
        s.sourceType = "UPLOAD";
        s.createdAt = s.updatedAt = System.currentTimeMillis();
        sources.put(s.id, s);
        return uploadData(s);
    }

    private JsonObject uploadData(Source s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("publicUrl", url(s.key));
        o.addProperty("displayName", s.name);
        o.addProperty("ossObjectKey", s.key);
        o.addProperty("sourceType", s.sourceType);
        o.addProperty("coverPublicUrl", url(s.coverKey));
        o.addProperty("durationSec", s.durationSec);
        o.addProperty("batchNo", s.batchNo);
        return o;
    }

    /**
     * An unknown id and another user's source get the same refusal.
     */
    private Source ownSource(User u, long id) {
        Source s = sources.get(id);
        if (s == null || !s.owner.equals(u.id)) throw new Refusal(404, "source_not_found", "source_not_found");
        return s;
    }

    /**
     * The file is stored again under a new key, keeping the old key's extension because that key
     * is passed as the name; "1005.mp4" might become "1012.mp4".
     */
    private String copyOf(String key) {
        return store(files.get(key), key, fileTypes.get(key));
    }

    /**
     * This path is synchronous: it charges, then returns a new URL for the same bytes at once,
     * without creating a task. The request's durationSec takes precedence over the source's.
     */
    private JsonObject process(User u, JsonObject req) {
        Source s = ownSource(u, req.get("sourceId").getAsLong());
        String type = required(str(req, "processType"), "processType");
        Integer dur = intOf(req, "durationSec");
        chargeVideo(u, dur != null ? dur : s.durationSec, type);
        JsonObject o = new JsonObject();
        o.addProperty("processedVideoUrl", url(copyOf(s.key)));
        o.addProperty("sourceId", s.id);
        o.addProperty("processType", type);
        return o;
    }

    private JsonObject createTask(User u, JsonObject req) {
        Source s = ownSource(u, req.get("sourceId").getAsLong());
        String videoUrl = required(str(req, "videoUrl"), "videoUrl");
        // The URL must equal this source's own file URL exactly, character for character.
        if (!videoUrl.equals(url(s.key))) throw new Refusal(400, "input_oss_url_mismatch", "input_oss_url_mismatch");
        if (s.lastTaskNo != null && tasks.get(s.lastTaskNo).status.equals("PROCESSING"))
            throw new Refusal(409, "WM_TASK_IN_PROGRESS", "该视频正在处理中");
        String type = required(str(req, "processType"), "processType");
        Integer dur = intOf(req, "audioLength");
        // All refusals above come before chargeVideo, so a refused request costs nothing.
        // audioLength, when given, replaces the source's duration for billing.
        Task t = newTask(u, s, type, s.key, chargeVideo(u, dur != null ? dur : s.durationSec, type));
        t.masks = req.get("inpaintMasks");
        return taskCreated(t);
    }

    private JsonObject reerase(User u, JsonObject req) {
        Task old = tasks.get(required(str(req, "taskNo"), "taskNo"));
        if (old == null || !old.owner.equals(u.id)) throw new Refusal(404, "source_not_found", "任务不存在");
        // Any state other than SUCCESS is refused, FAILED included, and so is a request with a
        // missing or empty masks array.
        if (!old.status.equals("SUCCESS")) throw new Refusal(409, "WM_TASK_IN_PROGRESS", "原任务尚未完成");
        JsonElement masks = req.get("masks");
        if (masks == null || !masks.isJsonArray() || masks.getAsJsonArray().size() == 0)
            throw new Refusal(400, null, "请选择要擦除的区域");
        Source s = ownSource(u, old.sourceId);
        // url("") is base plus "files/", so stripping its length from the previous result URL
        // leaves that result's file key, which becomes the new task's input.
        String resultKey = old.resultUrl.substring(url("").length());
        Task t = newTask(u, s, old.processType, resultKey, chargeVideo(u, s.durationSec, old.processType));
        t.masks = masks;
        return taskCreated(t);
    }

    /**
     * Recording lastTaskNo makes createTask refuse this source until finish runs. finish is
     * scheduled taskMillis later on the single worker, so tasks finish in the order their delays
     * expire.
     */
    private Task newTask(User u, Source s, String type, String inputKey, String billing) {
        Task t = new Task();
        t.taskNo = "T" + ids.incrementAndGet();
        t.owner = u.id;
        t.sourceId = s.id;
        t.processType = type;
        t.inputKey = inputKey;
        t.billing = billing;
        t.apiModel = apiModel;
        t.createdAt = t.updatedAt = System.currentTimeMillis();
        tasks.put(t.taskNo, t);
        s.lastTaskNo = t.taskNo;
        s.updatedAt = t.createdAt;
        worker.schedule(() -> finish(t), taskMillis, TimeUnit.MILLISECONDS);
        return t;
    }

    /**
     * This method takes the same monitor as route, so a result never appears halfway through a
     * request. If the input file was deleted meanwhile, the task ends FAILED.
     */
    private synchronized void finish(Task t) {
        if (files.containsKey(t.inputKey)) {
            t.resultUrl = url(copyOf(t.inputKey));
            t.status = "SUCCESS";
        } else {
            t.status = "FAILED";
            t.failMessage = "source_not_found";
        }
        t.updatedAt = System.currentTimeMillis();
    }

    private static JsonObject taskCreated(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("taskNo", t.taskNo);
        o.addProperty("status", t.status);
        o.addProperty("processBilling", t.billing);
        return o;
    }

    private JsonObject taskStatus(User u, String taskNo) {
        Task t = tasks.get(taskNo);
        if (t == null || !t.owner.equals(u.id)) throw new Refusal(404, null, "任务不存在");
        JsonObject o = new JsonObject();
        o.addProperty("taskNo", t.taskNo);
        o.addProperty("status", t.status);
        o.addProperty("resultUrl", t.resultUrl);
        o.addProperty("failMessage", t.failMessage);
        // failCode repeats failMessage, which is null until a task fails.
        o.addProperty("failCode", t.failMessage);
        return o;
    }

    private List<JsonObject> sourcesOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Source s : sources.values()) {
            // Sources come in insertion order and each is put at index 0, so the newest comes
            // first. updatedAt follows the latest task when there is one.
            if (!s.owner.equals(u.id)) continue;
            Task t = s.lastTaskNo == null ? null : tasks.get(s.lastTaskNo);
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("sourceId", s.id);
            o.addProperty("publicUrl", url(s.key));
            o.addProperty("displayName", s.name);
            o.addProperty("sourceType", s.sourceType);
            o.addProperty("coverPublicUrl", url(s.coverKey));
            o.addProperty("durationSec", s.durationSec);
            o.addProperty("batchNo", s.batchNo);
            o.addProperty("createdAt", s.createdAt);
            o.addProperty("updatedAt", t == null ? s.updatedAt : t.updatedAt);
            if (t != null) {
                o.addProperty("processedVideoUrl", t.resultUrl);
                o.addProperty("processType", t.processType);
                o.addProperty("processBilling", t.billing);
                o.addProperty("taskNo", t.taskNo);
                o.addProperty("taskStatus", t.status);
                o.addProperty("apiModel", t.apiModel);
                // Only a task that finished with SUCCESS while apiModel was "ghostcut" is marked
                // re-erasable.
                o.addProperty("reerasable", "SUCCESS".equals(t.status) && "ghostcut".equals(t.apiModel));
            }
            out.add(0, o);
        }
        return out;
    }

    // ---- links ----

    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>，。]+");
    /**
     * The patterns are tried in order: og:video meta, then a video or source tag's src, then any
     * quoted string ending in a video extension. The first pattern with a match wins, even if a
     * later pattern's match comes earlier in the page.
     */
    private static final Pattern[] MEDIA = {
        Pattern.compile("<meta[^>]+property=[\"']og:video(?::url)?[\"'][^>]+content=[\"']([^\"']+)", Pattern.CASE_INSENSITIVE),
        Pattern.compile("<(?:video|source)[^>]+src=[\"']([^\"']+)", Pattern.CASE_INSENSITIVE),
        Pattern.compile("[\"']([^\"'\\s]+\\.(?:mp4|m3u8|mov|webm)(?:\\?[^\"'\\s]*)?)[\"']", Pattern.CASE_INSENSITIVE),
    };
    /**
     * Inside a tag, the attribute order matters: src must come after img, and for a meta tag the
     * property must come before content.
     */
    private static final Pattern IMAGES = Pattern.compile(
        "<(?:img[^>]+src|meta[^>]+property=[\"']og:image[\"'][^>]+content)=[\"']([^\"']+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>", Pattern.CASE_INSENSITIVE);

    /**
     * uri is the address after redirects, so relative media links resolve against the page
     * actually fetched.
     */
    static final class Fetched { URI uri; String type; byte[] body; }

    /** The first link in a share text; refuses text without one. */
    private static URI linkOf(String text) {
        Matcher m = LINK.matcher(text == null ? "" : text);
        if (!m.find()) throw new Refusal(400, "INVALID_LINK", "不是有效的链接");
        try {
            URI u = URI.create(m.group());
            if (u.getHost() == null) throw new IllegalArgumentException();
            return u;
        } catch (IllegalArgumentException e) {
            throw new Refusal(400, "INVALID_LINK", "不是有效的链接");
        }
    }

    private static Fetched fetch(URI uri) {
        try {
            HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            c.setInstanceFollowRedirects(true);
            // Any status of 400 or higher is refused before the body is read. A successful body is
            // read whole into memory.
            if (c.getResponseCode() >= 400) throw new Refusal(400, "INVALID_LINK", "链接无法访问: HTTP " + c.getResponseCode());
            Fetched f = new Fetched();
            f.uri = c.getURL().toURI();
            f.type = c.getContentType() == null ? "" : c.getContentType().toLowerCase(Locale.ROOT);
            try (InputStream in = c.getInputStream()) { f.body = in.readAllBytes(); }
            return f;
        } catch (IOException | java.net.URISyntaxException e) {
            throw new Refusal(400, "INVALID_LINK", "链接无法访问: " + e.getMessage());
        }
    }

    private static boolean isMedia(Fetched f) {
        // A match needs either a video/ content type or a path ending in a video extension. The
        // path is lower-cased first, so "/a.MP4" matches.
        return f.type.startsWith("video/") || f.uri.getPath().toLowerCase(Locale.ROOT).matches(".*\\.(mp4|mov|webm|m3u8)");
    }

    /** The media address a page names, or null. */
    private static URI mediaIn(Fetched page) {
        String html = new String(page.body, StandardCharsets.UTF_8);
        for (Pattern p : MEDIA) {
            Matcher m = p.matcher(html);
            // "&amp;" in an HTML attribute stands for "&", and the address is resolved against the
            // page's final URI.
            if (m.find()) return page.uri.resolve(m.group(1).replace("&amp;", "&").trim());
        }
        return null;
    }

    /**
     * This runs outside the lock, which is fine because it only uses the atomic counter. It
     * charges nothing and leaves parsesLeft alone. A media response becomes videoUrl, an image
     * response becomes the only image, and an HTML page can yield a videoUrl, images and a title.
     */
    private JsonObject parse(JsonObject req) {
        URI link = linkOf(str(req, "url"));
        Fetched page = fetch(link);
        JsonObject o = new JsonObject();
        o.addProperty("id", "p" + ids.incrementAndGet());
        o.addProperty("parseUrl", link.toString());
        o.addProperty("timestamp", System.currentTimeMillis());
        JsonArray imgs = new JsonArray();
        if (isMedia(page)) {
            o.addProperty("videoUrl", page.uri.toString());
        } else if (page.type.startsWith("image/")) {
            imgs.add(page.uri.toString());
        } else {
            String html = new String(page.body, StandardCharsets.UTF_8);
            URI media = mediaIn(page);
            if (media != null) o.addProperty("videoUrl", media.toString());
            Matcher m = IMAGES.matcher(html);
            while (m.find()) imgs.add(page.uri.resolve(m.group(1).trim()).toString());
            Matcher t = TITLE.matcher(html);
            if (t.find()) o.addProperty("title", t.group(1).trim());
        }
        // Refused only when neither a video nor any image was found; "image" is then the first of
        // imgs.
        if (!o.has("videoUrl") && imgs.size() == 0) throw new Refusal(400, "NO_MEDIA", "链接中没有找到视频或图片");
        if (imgs.size() > 0) o.addProperty("image", imgs.get(0).getAsString());
        o.add("imgs", imgs);
        return o;
    }

    /**
     * Up to two fetches, the page and then the media it names, happen before the lock. The user is
     * resolved and the file stored only once the bytes are in hand, so a failed fetch leaves no
     * source behind.
     */
    private JsonObject linkImport(HttpExchange ex, JsonObject req) {
        URI link = linkOf(str(req, "url"));
        Fetched page = fetch(link);
        Fetched media = page;
        if (!isMedia(page)) {
            URI addr = mediaIn(page);
            if (addr == null) throw new Refusal(400, "NO_MEDIA", "链接中没有找到视频");
            media = fetch(addr);
        }
        synchronized (this) {
            User u = user(ex);
            Source s = new Source();
            s.id = ids.incrementAndGet();
            s.owner = u.id;
            String p = media.uri.getPath();
            // The name is the last path segment, so "/v/clip.mp4" gives "clip.mp4". A path that is
            // empty or just "/" gives the host instead.
            s.name = p.contains("/") && p.length() > 1 ? p.substring(p.lastIndexOf('/') + 1) : link.getHost();
            s.key = store(media.body, s.name, "video/mp4");
            s.sourceType = "LINK";
            s.createdAt = s.updatedAt = System.currentTimeMillis();
            sources.put(s.id, s);
            JsonObject o = uploadData(s);
            o.addProperty("sourceId", s.id);
            return o;
        }
    }

    // ---- images ----

    private BufferedImage image(byte[] b) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
            if (img == null) throw new Refusal(400, null, "无法读取图片");
            // Any format ImageIO can decode is redrawn into an RGB buffer, which drops alpha;
            // since a new buffer starts black, transparent areas come out dark. Undecodable bytes
            // give null, which is refused.
            BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            rgb.getGraphics().drawImage(img, 0, 0, null);
            return rgb;
        } catch (IOException e) {
            throw new Refusal(400, null, "无法读取图片");
        }
    }

    private String storeImage(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            // Results are always PNG, whatever the input format was.
            return store(out.toByteArray(), "result.png", "image/png");
        } catch (IOException e) {
            throw new Refusal(500, null, "图片保存失败");
        }
    }

    /** Refills every masked pixel from the nearest unmasked pixels of its row and column. */
    static void fillFromBorder(BufferedImage img, boolean[][] mask) {
        int w = img.getWidth(), h = img.getHeight();
        int[] src = img.getRGB(0, 0, w, h, null, 0, w);
        int[] dst = src.clone();
        int[][] dirs = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (!mask[y][x]) continue;
                double r = 0, g = 0, b = 0, wsum = 0;
                for (int[] d : dirs) {
                    int cx = x, cy = y, dist = 0;
                    while (cx >= 0 && cy >= 0 && cx < w && cy < h && mask[cy][cx]) { cx += d[0]; cy += d[1]; dist++; }
                    if (cx < 0 || cy < 0 || cx >= w || cy >= h) continue;
                    int c = src[cy * w + cx];
                    double k = 1.0 / dist;
                    r += k * ((c >> 16) & 255); g += k * ((c >> 8) & 255); b += k * (c & 255); wsum += k;
                }
                // Example: red (255,0,0) at distance 1 on the left and blue (0,0,255) at distance
                // 3 on the right, with top and bottom off the image, give weights 1 and 1/3. Red
                // becomes 255/(4/3) ≈ 191 and blue 85/(4/3) ≈ 63, both truncated.
                if (wsum > 0) dst[y * w + x] = ((int) (r / wsum) << 16) | ((int) (g / wsum) << 8) | (int) (b / wsum);
            }
        }
        img.setRGB(0, 0, w, h, dst, 0, w);
    }

    /** The watermark-like region: in the corner (a sixth of the height, a quarter of the width) whose pixels stand out most from the corner's mean colour, their bounding box. */
    static boolean[][] detect(BufferedImage img) {
        // Each corner is w/4 by h/6, and at least 1×1. An 800×600 image gives corners of 200×100,
        // so n is 20000.
        int w = img.getWidth(), h = img.getHeight(), cw = Math.max(1, w / 4), ch = Math.max(1, h / 6);
        int[][] corners = {{0, 0}, {w - cw, 0}, {0, h - ch}, {w - cw, h - ch}};
        int best = 0; int[] box = null;
        for (int[] c : corners) {
            long r = 0, g = 0, b = 0;
            for (int y = c[1]; y < c[1] + ch; y++) for (int x = c[0]; x < c[0] + cw; x++) {
                int p = img.getRGB(x, y); r += (p >> 16) & 255; g += (p >> 8) & 255; b += p & 255;
            }
            long n = (long) cw * ch; r /= n; g /= n; b /= n;
            int count = 0, x0 = w, y0 = h, x1 = -1, y1 = -1;
            for (int y = c[1]; y < c[1] + ch; y++) for (int x = c[0]; x < c[0] + cw; x++) {
                int p = img.getRGB(x, y);
                // A pixel counts when the sum of its absolute channel differences from the
                // corner's truncated mean colour exceeds 90.
                if (Math.abs(((p >> 16) & 255) - r) + Math.abs(((p >> 8) & 255) - g) + Math.abs((p & 255) - b) > 90) {
                    count++; x0 = Math.min(x0, x); y0 = Math.min(y0, y); x1 = Math.max(x1, x); y1 = Math.max(y1, y);
                }
            }
            // A corner qualifies with at least n/500 outlying pixels, which is 40 for an n of
            // 20000. The corner with the most wins; corners are checked top-left, top-right,
            // bottom-left, bottom-right, and a tie keeps the earlier one.
            if (count > best && count * 500L >= n) { best = count; box = new int[]{x0, y0, x1, y1}; }
        }
        if (box == null) return null;
        boolean[][] mask = new boolean[h][w];
        // The mask is the outliers' bounding box grown by 2 pixels on each side and clipped to the
        // image.
        for (int y = Math.max(0, box[1] - 2); y <= Math.min(h - 1, box[3] + 2); y++)
            for (int x = Math.max(0, box[0] - 2); x <= Math.min(w - 1, box[2] + 2); x++) mask[y][x] = true;
        return mask;
    }

    private JsonObject imageResult(User u, String originalKey, BufferedImage result, String billing, Long recordId) {
        String key = storeImage(result);
        JsonObject rec = null;
        // When recordId names one of this user's records, that record is updated in place;
        // otherwise a new record goes to the front of the list.
        if (recordId != null) for (JsonObject r : imageRecords) if (r.get("id").getAsLong() == recordId && u.id.equals(str(r, "owner"))) rec = r;
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("id", ids.incrementAndGet());
            rec.addProperty("owner", u.id);
            rec.addProperty("originalUrl", url(originalKey));
            rec.addProperty("createdAt", System.currentTimeMillis());
            imageRecords.add(0, rec);
        }
        rec.addProperty("resultUrl", url(key));
        rec.addProperty("processBilling", billing);
        rec.addProperty("status", "SUCCESS");
        rec.addProperty("updatedAt", System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("file", url(key));
        o.addProperty("image", url(key));
        o.addProperty("wmImageRecordId", rec.get("id").getAsLong());
        o.addProperty("processBilling", billing);
        // This reports the image trials left after this charge.
        o.addProperty("freeTrialManualRemaining", u.imageTrials);
        return o;
    }

    private JsonObject imageRemove(User u, byte[] body, Map<String, String> q) {
        BufferedImage img = image(body);
        // Detection comes before chargeImage, so an image with no watermark costs nothing. The
        // original is stored only after the charge succeeds.
        boolean[][] mask = detect(img);
        if (mask == null) throw new Refusal(400, "NO_WATERMARK", "未检测到水印");
        String billing = chargeImage(u, q.getOrDefault("engine", "auto"));
        String original = store(body, q.getOrDefault("name", "image.jpg"), null);
        fillFromBorder(img, mask);
        return imageResult(u, original, img, billing, null);
    }

    private JsonObject imageErase(User u, JsonObject req) {
        String baseUrl = required(str(req, "url"), "url"), maskUrl = required(str(req, "maskUrl"), "maskUrl");
        String prefix = url("");
        // Both the image and the mask must be files on this server, so each URL is reduced to a
        // key of files.
        if (!baseUrl.startsWith(prefix) || !files.containsKey(baseUrl.substring(prefix.length())))
            throw new Refusal(400, "source_not_found", "图片不存在");
        if (!maskUrl.startsWith(prefix) || !files.containsKey(maskUrl.substring(prefix.length())))
            throw new Refusal(400, null, "涂抹区域不存在");
        String baseKey = baseUrl.substring(prefix.length());
        BufferedImage img = image(files.get(baseKey));
        BufferedImage m = image(files.get(maskUrl.substring(prefix.length())));
        int w = img.getWidth(), h = img.getHeight(), marked = 0;
        boolean[][] mask = new boolean[h][w];
        // The mask is painted over a dark background, at any size: scale it to the image.
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            // Nearest-neighbour scaling: for a 400×200 image and a 100×50 mask, image pixel
            // (399,199) reads mask pixel (99,49).
            int p = m.getRGB(x * m.getWidth() / w, y * m.getHeight() / h);
            // A mask pixel counts as painted when its channel sum exceeds 180.
            if (((p >> 16) & 255) + ((p >> 8) & 255) + (p & 255) > 180) { mask[y][x] = true; marked++; }
        }
        // The check comes before chargeImage, so an unpainted mask costs nothing.
        if (marked == 0) throw new Refusal(400, null, "请先涂抹要去除的区域");
        String billing = chargeImage(u, "manual");
        fillFromBorder(img, mask);
        JsonElement rid = req.get("wmImageRecordId");
        return imageResult(u, baseKey, img, billing, rid == null || rid.isJsonNull() ? null : rid.getAsLong());
    }
}
