/*
 * Stand-in for the shop API server behind http://shop-api.example/index.php/Api/ (and the update check
 * at http://upgrade.example/... and http://update.example/.../Upgrade/upgrade), which can't be had here.
 * A small HTTP server on this machine's loopback address; the app reaches it through the JVM proxy
 * setting (http.proxyHost/http.proxyPort), so requests arrive in proxy form with absolute URIs and are
 * answered by path. Every answer is {"flag":"success"|"error","message":"...","data":...}; the payment
 * notify URLs answer as the gateways expect (Alipay "success", WeChat XML).
 *
 * For tests and the start command: start(), stop(), reset(), addMember(...), lastVerifyCode(...),
 * balance(...), invite(...), lastOrderSn/lastRechargeSn/lastAgentSn(...), and the shop's own order
 * steps acceptOrder(order_sn) and deliverOrder(order_sn); setUpgradeVersion(...) for the update check.
 */
package shopapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopApiServer {

    private static final String API = "/index.php/api/";

    private static HttpServer server;
    private static ExecutorService executor;
    private static int port;
    private static boolean loaded;

    /** Starts the server on a free port (once per JVM; later calls return the same port). */
    public static synchronized int start() {
        return start(0);
    }

    /** Starts the server on the given port (0 = a free one), with a fresh state. */
    public static synchronized int start(int wantedPort) {
        if (server != null) return port;
        try {
            synchronized (ShopData.LOCK) {
                ShopData.reset();
                loaded = true;
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
            server.createContext("/", ShopApiServer::handle);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shopapi");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            port = server.getAddress().getPort();
            return port;
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("shop API stand-in could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        port = 0;
    }

    /** The port while running, 0 otherwise. */
    public static synchronized int port() {
        return port;
    }

    /** Forgets every member, order and the rest of the state, and reads the catalogue again. */
    public static void reset() {
        synchronized (ShopData.LOCK) {
            ShopData.reset();
            loaded = true;
        }
    }

    // ---------------- helpers for tests ----------------

    /** A member who can sign in with account/password, with that balance; answers its m_id. */
    public static String addMember(String account, String password, double balance) {
        synchronized (ShopData.LOCK) {
            ensureLoaded();
            ShopData.Member m = ShopData.memberByAccount(account);
            if (m == null) m = ShopApi.newMember(account, password);
            m.password = password;
            m.balance = BigDecimal.valueOf(balance).setScale(2, RoundingMode.HALF_UP);
            return m.mId;
        }
    }

    /** The last verify code sent to this number (the SMS gateway can't be had), or null. */
    public static String lastVerifyCode(String account) {
        synchronized (ShopData.LOCK) {
            return ShopData.verifyCodes.get(account);
        }
    }

    /** The member's balance as "0.00", or null for an unknown account. */
    public static String balance(String account) {
        synchronized (ShopData.LOCK) {
            ShopData.Member m = ShopData.memberByAccount(account);
            return m == null ? null : ShopData.fmt(m.balance);
        }
    }

    /** Records that inviter (an agent) invited invitee, as the invitation link would. */
    public static void invite(String inviterAccount, String inviteeAccount) {
        synchronized (ShopData.LOCK) {
            ShopData.Member inviter = ShopData.memberByAccount(inviterAccount);
            ShopData.Member invitee = ShopData.memberByAccount(inviteeAccount);
            if (inviter == null || invitee == null) throw new IllegalArgumentException("unknown account");
            invitee.inviterId = inviter.mId;
        }
    }

    /** The number of this member's newest shop order, or null. */
    public static String lastOrderSn(String account) {
        synchronized (ShopData.LOCK) {
            ShopData.Member m = ShopData.memberByAccount(account);
            String sn = null;
            for (ShopData.Order o : ShopData.orders) {
                if (m != null && o.mId.equals(m.mId)) sn = o.sn;
            }
            return sn;
        }
    }

    /** The number of this member's newest recharge order, or null. */
    public static String lastRechargeSn(String account) {
        return lastPaySn(ShopData.rechargeOrders, account);
    }

    /** The number of this member's newest agent order, or null. */
    public static String lastAgentSn(String account) {
        return lastPaySn(ShopData.agentOrders, account);
    }

    private static String lastPaySn(List<ShopData.PayOrder> list, String account) {
        synchronized (ShopData.LOCK) {
            ShopData.Member m = ShopData.memberByAccount(account);
            String sn = null;
            for (ShopData.PayOrder p : list) {
                if (m != null && p.mId.equals(m.mId)) sn = p.sn;
            }
            return sn;
        }
    }

    /** The shop accepts a paid order: 待接单 (1) becomes 配送中 (2). False if it is not in that state. */
    public static boolean acceptOrder(String orderSn) {
        synchronized (ShopData.LOCK) {
            ShopData.Order o = ShopData.orderBySn(orderSn);
            if (o == null || o.status != 1) return false;
            o.status = 2;
            return true;
        }
    }

    /** The shop's courier hands the order over: 配送中 (2) becomes 待收货 (3), with the courier's name and phone. */
    public static boolean deliverOrder(String orderSn) {
        synchronized (ShopData.LOCK) {
            ShopData.Order o = ShopData.orderBySn(orderSn);
            if (o == null || o.status != 2) return false;
            o.status = 3;
            o.courierName = o.shop.courierName;
            o.courierMobile = o.shop.courierMobile;
            return true;
        }
    }

    /** The newest app version the update check answers (the catalogue's is 1, the app's own). */
    public static void setUpgradeVersion(int versionCode, String versionName) {
        synchronized (ShopData.LOCK) {
            ensureLoaded();
            ShopData.upgrade.put("version_code", versionCode);
            ShopData.upgrade.put("version_name", versionName);
        }
    }

    private static void ensureLoaded() {
        if (!loaded) {
            ShopData.reset();
            loaded = true;
        }
    }

    // ---------------- HTTP ----------------

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null ? !body.trim().startsWith("<") : type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
                parseForm(body, fields);
            }

            int at = path == null ? -1 : path.toLowerCase(Locale.ROOT).indexOf(API);
            String route = at < 0 ? "" : path.substring(at + API.length()).replaceAll("/+$", "");
            ShopApi.Handler h = ShopApi.ROUTES.get(route.toLowerCase(Locale.ROOT));
            if (h == null) {
                System.out.println("[shopapi] " + ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, envelope(ShopApi.fail("接口不存在")), "application/json");
                return;
            }
            ShopApi.Reply reply;
            synchronized (ShopData.LOCK) {
                ensureLoaded();
                reply = h.handle(new ShopApi.Req(fields, body));
            }
            if (reply.text != null) {
                send(ex, 200, reply.text, reply.text.startsWith("<") ? "text/xml" : "text/plain");
            } else {
                System.out.println("[shopapi] " + route + " " + fields + " -> " + (reply.ok ? "success" : "error " + reply.message));
                send(ex, 200, envelope(reply), "application/json");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(ShopApi.fail("服务器错误")), "application/json");
        }
    }

    private static String envelope(ShopApi.Reply reply) {
        JSONObject o = new JSONObject(true);
        o.put("flag", reply.ok ? "success" : "error");
        o.put("message", reply.message);
        o.put("data", reply.data == null ? "" : reply.data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    private static void send(HttpExchange ex, int status, String text, String contentType) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the stand-in on the port given as the first argument (or a free one) and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop API stand-in listening on " + server.getAddress().getAddress().getHostAddress() + ":" + p
                + " (use it as the HTTP proxy: -Dhttp.proxyHost=" + server.getAddress().getAddress().getHostAddress()
                + " -Dhttp.proxyPort=" + p + ")");
        Thread.currentThread().join();
    }

    private ShopApiServer() {
    }
}
