/*
 * Stand-in for the app's IoT backend server (the single signed POST endpoint that ApiTools calls) and for
 * the cameras behind it. Everything lives in memory; nothing is seeded except what a test adds (addCamera).
 * SMS codes are not sent: smsCode(mobile) returns the code "sent". Payment orders stay unpaid until a
 * test calls markPaid(tradeNo).
 */
package stubs.backend;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    static final Set<String> PUBLIC = Set.of("SMSCode", "MobileLogin", "EmailLogin", "MobileRegister", "WechatLogin", "ReleasedInfo");
    static final String[] DURATIONS = {"1m", "3m", "6m", "1y"}, RETENTIONS = {"3d", "7d", "30d"};

    /** An error answered as {"error":{"code","message"}}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Owned {
        String owner;
        final Map<String, Integer> shares = new LinkedHashMap<>();
    }

    static class Account {
        String uid, mobile, password, nickname, createTime, openId, platform, appSign;
    }

    static class Project extends Owned {
        String pid, name, attribute;
    }

    static class Device extends Owned {
        String sn, productId, baseModel = "BM1", name, key, pid, sysVer = "1.0.0", mcuVer = "1.0.0", latestSys = "1.0.0", latestMcu = "1.0.0";
        boolean online;
        int subState = 1, interval = 60;
        long expire;
        final Camera camera = new Camera(this);
        final List<JSONObject> events = new ArrayList<>();
    }

    static class Order {
        String tradeNo, sn, packageId, queue;
        boolean paid;
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // by uid
    private final Map<String, String[]> sessions = new HashMap<>(); // secretId -> {uid, secretKey}
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Project> projects = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private String releasedName = "1.0.0";
    private long releasedVersion = 1, ids;

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        for (int i = 1; i < args.length; i++) { // further args: [productId:]sn of cameras that exist
            String[] p = args[i].split(":", 2);
            server.addCamera(p.length > 1 ? p[0] : null, p[p.length - 1]);
        }
        server.start();
        System.out.println("BackendServer on http://127.0.0.1:" + server.getPort() + "/");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    // ---- test helpers ----

    /** Registers an unbound camera serial that exists (productId null = any). */
    public synchronized void addCamera(String productId, String sn) {
        Device d = new Device();
        d.sn = sn;
        d.productId = productId;
        devices.put(sn, d);
    }

    /** Registers an unbound camera of one of the product config's models: BM1 Wi-Fi, BM2 Ethernet + Wi-Fi, BM3 4G. */
    public synchronized void addCamera(String productId, String sn, String baseModel) {
        addCamera(productId, sn);
        devices.get(sn).baseModel = baseModel;
    }

    /** The SMS code last "sent" to a mobile number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Marks a pay order paid and extends its device's cloud package; false if there is no such order. */
    public synchronized boolean markPaid(String tradeNo) {
        Order o = orders.get(tradeNo);
        if (o == null || o.paid) return o != null;
        o.paid = true;
        Device d = devices.get(o.sn);
        long now = Instant.now().getEpochSecond();
        String dur = o.packageId.substring(3, 5);
        int months = dur.equals("1y") ? 12 : dur.charAt(0) - '0';
        d.expire = Instant.ofEpochSecond("back".equals(o.queue) ? Math.max(now, d.expire) : now)
                .atZone(ZoneOffset.UTC).plusMonths(months).toEpochSecond();
        return true;
    }

    /** Adds a cloud storage event (epoch seconds) to a camera; returns its eventId. */
    public synchronized String addEvent(String sn, long start, long end, int channel) {
        String id = "e" + (++ids);
        devices.get(sn).events.add(JSONObject.of("eventId", id, "eventKey", "k" + id, "start", start, "end", end, "channel", channel,
                "thumbnailURL", "http://127.0.0.1:" + getPort() + "/cs/" + sn + "/" + id + ".jpg"));
        return id;
    }

    /** The push platform and token an account last subscribed with (AppSubscribe), or null. */
    public synchronized String[] subscription(String mobile) {
        Account a = byMobile(mobile);
        return a == null || a.platform == null ? null : new String[]{a.platform, a.appSign};
    }

    public synchronized void setOnline(String sn, boolean online) {
        devices.get(sn).online = online;
    }

    /** Sets the status the camera's SD card reports (3 and 4: a card the camera asks to check or format). */
    public synchronized void setCardStatus(String sn, int status) {
        devices.get(sn).camera.settings.computeIfAbsent("sd", k -> new JSONObject()).put("status", status);
    }

    public synchronized void setFirmware(String sn, String latestSys, String latestMcu) {
        Device d = devices.get(sn);
        d.latestSys = latestSys;
        d.latestMcu = latestMcu;
    }

    public synchronized void setReleased(String name, long version) {
        releasedName = name;
        releasedVersion = version;
    }

    // ---- transport and auth ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try (ex) {
            if (!"POST".equals(ex.getRequestMethod())) {
                status = 405;
                out = "";
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (this) {
                    out = answer(ex.getRequestHeaders().getFirst("Action"), ex.getRequestHeaders().getFirst("Authorization"),
                            ex.getRequestHeaders().getFirst("Timestamp"), body);
                }
                if (out == null) {
                    status = 401;
                    out = "Login expired";
                }
            }
            byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain");
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    /** The response text, or null for "Login expired". */
    String answer(String action, String authorization, String timestamp, String body) {
        try {
            Map<String, String> auth = new HashMap<>();
            for (String kv : String.valueOf(authorization).split(",")) {
                String[] p = kv.split("=", 2);
                if (p.length == 2) auth.put(p[0], p[1]);
            }
            String id = auth.get("Credential"), key = id, uid = null;
            if (action == null || id == null) throw new Fail(1000, "auth failed");
            if (!PUBLIC.contains(action)) {
                String[] s = sessions.get(id);
                if (s == null) return null;
                uid = s[0];
                key = s[1];
            }
            if (!sign(id, key, auth.get("Nonce"), action, timestamp).equals(auth.get("Signature"))) throw new Fail(1000, "auth failed");
            JSONObject in = body == null || body.isBlank() ? new JSONObject() : JSON.parseObject(body);
            return dispatch(action, in, uid, id).toJSONString();
        } catch (Fail f) {
            return JSONObject.of("error", JSONObject.of("code", f.code, "message", f.getMessage())).toJSONString();
        } catch (Exception e) {
            return JSONObject.of("error", JSONObject.of("code", 1006, "message", String.valueOf(e))).toJSONString();
        }
    }

    static byte[] hmac(byte[] key, String msg) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(msg.getBytes(StandardCharsets.UTF_8));
    }

    /** SSC1-HMAC-SHA256, as AuthTools.createSsc1HmacSha256 computes it. */
    static String sign(String secretId, String secretKey, String nonce, String action, String timestamp) throws Exception {
        byte[] k = hmac(hmac(secretKey.getBytes(StandardCharsets.UTF_8), String.valueOf(timestamp)), String.valueOf(nonce));
        return HexFormat.of().formatHex(hmac(k, "SSC1-HMAC-SHA256\n" + secretId + "\n" + action));
    }

    private String token(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    /** Passwords are kept as md5 hex; a plain password is hashed first. */
    static String pw(String p) throws Exception {
        if (p == null || p.matches("[0-9a-f]{32}")) return p;
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(p.getBytes(StandardCharsets.UTF_8)));
    }

    static String need(JSONObject in, String key) {
        String v = in.getString(key);
        if (v == null || v.isBlank()) throw new Fail(1002, "invalid param " + key);
        return v;
    }

    // ---- actions ----

    private JSONObject dispatch(String action, JSONObject in, String uid, String secretId) throws Exception {
        JSONObject out = new JSONObject();
        Account me = uid == null ? null : accounts.get(uid);
        switch (action) {
            case "SMSCode" -> smsCodes.put(need(in, "mobile"), String.format("%06d", random.nextInt(1_000_000)));
            case "MobileRegister" -> {
                String mobile = need(in, "mobile"), password = need(in, "password");
                if (byMobile(mobile) != null) throw new Fail(1007, "user exists");
                code(mobile, in.getString("code"));
                Account a = new Account();
                a.uid = "u" + (++ids);
                a.mobile = a.nickname = mobile;
                a.password = pw(password);
                a.createTime = Instant.now().toString();
                accounts.put(a.uid, a);
                createProject(a.uid, "My Home", "default");
            }
            case "MobileLogin" -> {
                Account a = byMobile(need(in, "mobile"));
                if (a == null) throw new Fail(1008, "user does not exist");
                if (in.getString("code") != null) code(a.mobile, in.getString("code"));
                else if (!a.password.equals(pw(need(in, "password")))) throw new Fail(1009, "wrong account or password");
                login(a, out);
            }
            case "WechatLogin" -> {
                String openId = need(in, "code");
                login(accounts.values().stream().filter(a -> openId.equals(a.openId)).findFirst()
                        .orElseThrow(() -> new Fail(1004, "WeChat not bound")), out);
            }
            case "BindWeChat" -> me.openId = need(in, "code");
            case "AccountInfo" -> out.fluentPut("nickname", me.nickname).fluentPut("createTime", me.createTime)
                    .fluentPut("wcapp", me.openId != null).fluentPut("mobile", me.mobile);
            case "ChangePassword" -> me.password = pw(need(in, "password"));
            case "ChangeNickname" -> me.nickname = need(in, "nickname");
            case "ChangeMobile" -> {
                String mobile = need(in, "mobile");
                if (byMobile(mobile) != null) throw new Fail(1021, "mobile in use");
                code(mobile, in.getString("code"));
                me.mobile = mobile;
            }
            case "Logout" -> sessions.remove(secretId);
            case "DeleteAccount" -> {
                if (devices.values().stream().anyMatch(d -> uid.equals(d.owner))) throw new Fail(1019, "account has devices");
                accounts.remove(uid);
                sessions.values().removeIf(s -> s[0].equals(uid));
                projects.values().removeIf(p -> uid.equals(p.owner));
                projects.values().forEach(p -> p.shares.remove(uid));
                devices.values().forEach(d -> d.shares.remove(uid));
            }
            case "AppSubscribe" -> {
                me.platform = need(in, "platform");
                me.appSign = in.getString("appSign");
            }
            case "ReleasedInfo" -> {
                need(in, "platform");
                out.fluentPut("name", releasedName).fluentPut("version", releasedVersion);
            }
            case "QueryProductConfig" -> { // BM1 Wi-Fi, BM2 Ethernet + Wi-Fi, BM3 4G
                JSONArray list = new JSONArray();
                String[][] kinds = {{"BM1", "true", "0", "false"}, {"BM2", "true", "0", "true"}, {"BM3", "false", "1", "false"}};
                for (String[] k : kinds) list.add(JSONObject.of("baseModel", k[0], "cameraConfig", JSON.parseObject(
                        "{\"power\":1,\"channel\":1,\"storage\":64,\"wifi\":" + k[1] + ",\"pir\":false,\"ptz\":true,\"ble\":false,\"aov\":false,"
                                + "\"p2p\":7,\"cs\":7,\"mobile\":" + k[2] + ",\"eth\":" + k[3] + "}")));
                out.put("baseModelConfig", list);
            }
            case "QueryDevice" -> queryDevice(uid, out);
            case "DeviceCheck" -> {
                Device d = devices.get(need(in, "sn"));
                out.put("status", d == null || !product(d, in) ? 0 : d.owner != null && !d.owner.equals(uid) ? 1 : 2);
            }
            case "DeviceKey" -> {
                Device d = devices.get(need(in, "sn"));
                if (d == null || !product(d, in)) throw new Fail(1012, "device does not exist");
                if (d.owner != null && !d.owner.equals(uid)) throw new Fail(1013, "already bound");
                d.key = token(8);
                d.online = true;
                out.fluentPut("key", d.key).fluentPut("baseModel", d.baseModel);
            }
            case "DeviceState" -> {
                Device d = devices.get(need(in, "sn"));
                if (d == null) throw new Fail(1012, "device does not exist");
                out.put("online", d.online ? 1 : 0);
            }
            case "ProjectAddDevice" -> {
                Project p = project(in, uid);
                String sn = need(in, "sn");
                Device d = devices.get(sn);
                String list = d == null ? "absent" : d.owner != null && !d.owner.equals(uid) ? "bound" : !d.online ? "offline" : null;
                for (String kind : new String[]{"absent", "offline", "bound", "keyError"}) out.put(kind, new JSONArray());
                if (list != null) {
                    out.put(list, JSONArray.of(sn));
                    int code = list.equals("absent") ? 1012 : list.equals("bound") ? 1013 : 1014;
                    out.put("error", JSONObject.of("code", code, "message", list));
                } else {
                    d.owner = uid;
                    d.pid = p.pid;
                    d.name = in.getString("name") == null ? sn : in.getString("name");
                }
            }
            case "DeviceInfo" -> {
                Device d = device(in, uid, false);
                out.fluentPut("sn", d.sn).fluentPut("baseModel", d.baseModel).fluentPut("model", d.baseModel).fluentPut("mac", mac(d))
                        .fluentPut("sysVer", d.sysVer).fluentPut("mcuVer", d.mcuVer).fluentPut("online", d.online ? 1 : 0);
            }
            case "DeviceRename" -> device(in, uid, true).name = need(in, "name");
            case "DeviceUnbind", "DeviceDelete" -> {
                Device d = device(in, uid, false);
                if (uid.equals(d.owner)) {
                    d.owner = d.pid = d.key = null;
                    d.online = false;
                    d.shares.clear();
                    d.camera.settings.clear();
                } else if (d.shares.remove(uid) == null) throw new Fail(1003, "device is shared through a family");
            }
            case "DeviceFwInfo" -> {
                Device d = device(in, uid, false);
                out.fluentPut("sysFwVer", d.latestSys).fluentPut("mcuFwVer", d.latestMcu);
            }
            case "DeviceFwUpgrade" -> device(in, uid, true).camera.upgrade(in.getIntValue("module"));
            case "DeviceSubscribeInfo" -> {
                Device d = device(in, uid, false);
                out.fluentPut("state", d.subState).fluentPut("interval", d.interval);
            }
            case "DeviceSubscribeModify" -> {
                Device d = device(in, uid, false);
                if (in.get("state") != null) d.subState = in.getIntValue("state");
                if (in.get("interval") != null) d.interval = in.getIntValue("interval");
            }
            case "DeviceBatchEvent" -> {
                JSONArray list = new JSONArray();
                for (Device d : devices.values())
                    if (perm(d, uid) >= 0) list.add(feed(d, in.getString("context"), in.getIntValue("pageSize", 20)).fluentPut("sn", d.sn));
                out.put("devices", list);
            }
            case "DeviceEvent" -> out.putAll(feed(device(in, uid, false), in.getString("context"), in.getIntValue("size", 20)));
            case "DeviceCommand" -> {
                Device d = device(in, uid, false);
                if (!d.online) throw new Fail(1014, "device offline");
                out.put("data", d.camera.command(in.getJSONObject("data")));
            }
            case "DeviceCommands" -> {
                JSONArray list = new JSONArray();
                for (String sn : in.getList("sns", String.class)) {
                    Device d = devices.get(sn);
                    list.add(d != null && d.online && perm(d, uid) >= 0 ? d.camera.command(in.getJSONObject("data")).fluentPut("sn", sn) : JSONObject.of("sn", sn));
                }
                out.put("responses", list);
            }
            case "ProjectCreate" -> out.put("pid", createProject(uid, need(in, "name"), "normal").pid);
            case "ProjectDelete" -> {
                Project p = project(in, uid);
                if ("default".equals(p.attribute)) throw new Fail(1003, "the default family cannot be deleted");
                if (devices.values().stream().anyMatch(d -> p.pid.equals(d.pid))) throw new Fail(1019, "family has devices");
                projects.remove(p.pid);
            }
            case "ProjectDeleteRecv" -> {
                Project p = projects.get(need(in, "pid"));
                if (p == null || p.shares.remove(uid) == null) throw new Fail(1017, "family does not exist");
            }
            case "ProjectNameModify" -> project(in, uid).name = need(in, "name");
            case "ProjectMoveDevice" -> {
                Device d = device(in, uid, true);
                d.pid = project(in, uid).pid;
            }
            case "ProjectShare", "DeviceShare" -> {
                Owned o = action.startsWith("P") ? project(in, uid) : device(in, uid, true);
                Account to = byMobile(need(in, "mobile"));
                if (to == null) throw new Fail(1008, "user does not exist");
                if (to.uid.equals(uid)) throw new Fail(1018, "cannot share to yourself");
                o.shares.put(to.uid, in.getIntValue("permission", 1));
            }
            case "ProjectShareInfo", "DeviceShareInfo" -> {
                JSONArray list = new JSONArray();
                shared(action, in, uid).shares.forEach((u, perm) -> list.add(JSONObject.of("uid", u, "nickname", accounts.get(u).nickname, "permission", perm)));
                out.put("shareInfos", list);
            }
            case "ProjectShareModify", "DeviceShareModify" -> {
                Owned o = shared(action, in, uid);
                if (o.shares.replace(need(in, "uid"), in.getIntValue("permission", 1)) == null) throw new Fail(1018, "share invalid");
            }
            case "ProjectShareRemove", "DeviceShareRemove" -> {
                if (shared(action, in, uid).shares.remove(need(in, "uid")) == null) throw new Fail(1018, "share invalid");
            }
            case "TcCsInfo" -> {
                Device d = device(in, uid, false);
                out.fluentPut("online", d.online ? 1 : 0).fluentPut("productId", d.productId).fluentPut("deviceName", d.sn)
                        .fluentPut("xp2pInfo", "XP2P" + d.key);
            }
            case "TcCsPackageInfo", "CsPackageInfo" -> { // the free trial (giftState 0) is open while the camera never had a package
                long expire = device(in, uid, false).expire;
                out.fluentPut("expire", expire).fluentPut("giftState", expire == 0 ? 0 : 1);
            }
            case "TcCsGift" -> { // claims the free trial: a month of cloud storage, once
                Device d = device(in, uid, true);
                if (d.expire != 0) throw new Fail(1003, "gift already claimed");
                d.expire = Instant.now().atZone(ZoneOffset.UTC).plusMonths(1).toEpochSecond();
            }
            case "TcCsDate", "CsDate" -> {
                ZoneOffset tz = ZoneOffset.of(Objects.requireNonNullElse(in.getString("tz"), "UTC+08:00").replace("UTC", ""));
                out.put("date", device(in, uid, false).events.stream().filter(e -> channel(e, in))
                        .map(e -> Instant.ofEpochSecond(e.getLongValue("start")).atOffset(tz).toLocalDate().toString()).distinct().sorted().toList());
            }
            case "TcCsEvents", "CsEvents" -> {
                Device d = device(in, uid, false);
                long start = seconds(in.getLongValue("start")), end = seconds(in.getLongValue("end", Long.MAX_VALUE));
                List<JSONObject> all = d.events.stream().filter(e -> channel(e, in) && e.getLongValue("start") >= start && e.getLongValue("start") <= end).toList();
                out.putAll(page(all, in.getString("context"), in.getIntValue("size", 20), "events"));
                out.put("url", "http://127.0.0.1:" + getPort() + "/cs/" + d.sn);
            }
            case "TcCsSignedVideoURL", "CsSignedVideoURL" -> out.put("url", need(in, "url") + "/video.m3u8?start=" + in.getLongValue("start")
                    + "&end=" + in.getLongValue("end") + "&channel=" + in.getIntValue("channel") + "&sign=" + token(8));
            case "TcCsDelete", "CsDelete", "TcCsDeleteV2" -> {
                String eventKey = in.getString("eventKey");
                long start = in.getLongValue("start"), end = in.getLongValue("end");
                if (!device(in, uid, true).events.removeIf(e -> eventKey != null ? eventKey.equals(e.getString("eventKey"))
                        : e.getLongValue("start") >= start && e.getLongValue("end") <= end)) throw new Fail(1003, "no such event");
            }
            case "TcCsPriceInfo", "CsPriceInfo" -> {
                JSONArray list = new JSONArray();
                int[] base = {1000, 2800, 5000, 9000}, factor = {2, 3, 6};
                for (int i = 0; i < 4; i++)
                    for (int j = 0; j < 3; j++)
                        list.add(JSONObject.of("packageId", "lye" + DURATIONS[i] + RETENTIONS[j], "price", base[i] * factor[j] / 2));
                out.put("priceInfos", list);
            }
            case "TcCsAppWechatPrepay", "CsPayOrder" -> {
                Order o = new Order();
                o.sn = device(in, uid, true).sn;
                o.packageId = need(in, "packageId");
                if (!o.packageId.matches("lye(1m|3m|6m|1y)(3d|7d|30d)")) throw new Fail(1002, "invalid param packageId");
                o.queue = in.getString("packageQueue");
                o.tradeNo = "T" + token(8);
                orders.put(o.tradeNo, o);
                if (action.startsWith("Cs")) out.put("tradeNo", o.tradeNo);
                else out.fluentPut("appid", "wx-stand-in").fluentPut("partnerId", "stand-in").fluentPut("prepayId", o.tradeNo)
                        .fluentPut("nonceStr", token(8)).fluentPut("timeStamp", String.valueOf(Instant.now().getEpochSecond())).fluentPut("sign", token(16));
            }
            case "CsGooglePayVerify" -> {
                Order o = orders.get(in.getString("tradeNo"));
                if (o == null) throw new Fail(1002, "no such order");
                if (!o.paid) throw new Fail(1003, "order not paid");
            }
            default -> throw new Fail(1010, "unsupported action " + action);
        }
        return out;
    }

    private Account byMobile(String mobile) {
        return accounts.values().stream().filter(a -> mobile.equals(a.mobile)).findFirst().orElse(null);
    }

    /** Checks (and uses up) the SMS code sent to a mobile number. */
    private void code(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) throw new Fail(1005, "bad code");
        smsCodes.remove(mobile);
    }

    private void login(Account a, JSONObject out) {
        String id = token(8), key = token(16);
        sessions.put(id, new String[]{a.uid, key});
        out.fluentPut("secretId", id).fluentPut("secretKey", key).fluentPut("token", token(16));
    }

    private Project createProject(String uid, String name, String attribute) {
        Project p = new Project();
        p.pid = "p" + (++ids);
        p.owner = uid;
        p.name = name;
        p.attribute = attribute;
        projects.put(p.pid, p);
        return p;
    }

    private static boolean product(Device d, JSONObject in) {
        return d.productId == null || in.getString("productId") == null || d.productId.equals(in.getString("productId"));
    }

    /** A project the caller owns. */
    private Project project(JSONObject in, String uid) {
        Project p = projects.get(need(in, "pid"));
        if (p == null || !p.owner.equals(uid)) throw new Fail(1017, "family does not exist");
        return p;
    }

    /** 0 owner, the share permission, or -1 when the caller cannot see the device. */
    private int perm(Device d, String uid) {
        if (d.owner == null) return -1;
        if (d.owner.equals(uid)) return 0;
        Project p = d.pid == null ? null : projects.get(d.pid);
        Integer perm = d.shares.containsKey(uid) ? d.shares.get(uid) : p == null ? null : p.shares.get(uid);
        return perm == null ? -1 : perm;
    }

    private Device device(JSONObject in, String uid, boolean owner) {
        Device d = devices.get(need(in, "sn"));
        int perm = d == null ? -1 : perm(d, uid);
        if (perm < 0 || owner && perm != 0) throw new Fail(1012, "device does not exist");
        return d;
    }

    private Owned shared(String action, JSONObject in, String uid) {
        return action.startsWith("P") ? project(in, uid) : device(in, uid, true);
    }

    private static String mac(Device d) {
        return String.format("02:00:00:%02x:%02x:%02x", d.sn.hashCode() & 255, d.sn.hashCode() >> 8 & 255, d.sn.hashCode() >> 16 & 255);
    }

    private static JSONObject stat(Device d, int perm) {
        return JSONObject.of("sn", d.sn, "baseModel", d.baseModel, "model", d.baseModel, "name", d.name, "mac", mac(d), "sysVer", d.sysVer)
                .fluentPut("mcuVer", d.mcuVer).fluentPut("online", d.online ? 1 : 0).fluentPut("permission", perm)
                .fluentPut("subState", d.subState).fluentPut("eth", 0);
    }

    private void queryDevice(String uid, JSONObject out) {
        JSONArray list = new JSONArray(), loose = new JSONArray();
        Set<String> listed = new HashSet<>();
        for (boolean own : new boolean[]{true, false}) // own families first: the app binds into the first one
            for (Project p : projects.values()) {
                Integer perm = p.owner.equals(uid) ? (Integer) 0 : p.shares.get(uid);
                if (perm == null || own != (perm == 0)) continue;
                List<JSONObject> ds = devices.values().stream().filter(d -> d.owner != null && p.pid.equals(d.pid)).map(d -> stat(d, perm)).toList();
                ds.forEach(d -> listed.add(d.getString("sn")));
                list.add(JSONObject.of("pid", p.pid, "name", p.name, "attribute", p.attribute, "permission", perm, "total", ds.size(),
                        "online", ds.stream().filter(d -> d.getIntValue("online") == 1).count(), "warn", 0).fluentPut("devices", ds));
            }
        for (Device d : devices.values())
            if (!listed.contains(d.sn) && perm(d, uid) >= 0) loose.add(stat(d, perm(d, uid)));
        out.fluentPut("projects", list).fluentPut("devices", loose);
    }

    private static long seconds(long t) {
        return t > 100_000_000_000L && t != Long.MAX_VALUE ? t / 1000 : t;
    }

    private static boolean channel(JSONObject event, JSONObject in) {
        int c = in.getIntValue("channel");
        return c == 0 || event.getIntValue("channel") == c;
    }

    /** One page of a list: the cursor (context) is the index of the next item. */
    private static JSONObject page(List<JSONObject> all, String context, int size, String key) {
        int from = context == null || context.isBlank() ? 0 : Math.min(Integer.parseInt(context), all.size());
        int to = Math.min(all.size(), from + Math.max(size, 1));
        return JSONObject.of(key, all.subList(from, to), "context", String.valueOf(to), "over", to >= all.size());
    }

    private static JSONObject feed(Device d, String context, int size) {
        JSONObject page = page(d.events, context, size, "events");
        page.put("events", page.getList("events", JSONObject.class).stream()
                .map(e -> JSONObject.of("id", e.getString("eventId"), "ts", e.getLongValue("start") * 1000)).toList());
        return page;
    }
}
