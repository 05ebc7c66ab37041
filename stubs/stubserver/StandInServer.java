/*
 * Stand-in for the game's two servers: the union API (Activate, Version, Login, GameInfo, Pay,
 * PayNotify, Announcement under /union/) and the game SDK API (one URL, /game/, the body's
 * "protocol" says which call). In memory, on 127.0.0.1, for the tests and the example run; it is
 * not the real servers. Every reply is worked out from the request and the state held here
 * (accounts, phone codes, orders, gifts, roles, union logins). Payments never complete: nothing
 * marks an order paid.
 */
package stubserver;

import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.PayloadCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StandInServer {
    /** The channel name under which the union server checks logins against the game accounts. */
    private static final String GAME_CHANNEL = "yn7725";
    private static final List<String> ALL_PAY_TYPES = Arrays.asList("upmp", "wxpay_wft", "wxpayh5_gf", "alipay");

    private final HttpServer http;
    private final ExecutorService executor;
    private final String unionBase;
    private final String gameBase;
    private final Random random = new Random();

    // State; every access holds the lock of this object.
    private final Map<String, Account> accountsByName = new HashMap<String, Account>();
    private final Map<String, Account> accountsById = new HashMap<String, Account>();
    private final Map<String, String> liveCodes = new HashMap<String, String>();   // purpose:phone -> code
    private final Map<String, String> issuedCodes = new HashMap<String, String>(); // phone -> last code
    private final Map<String, UnionUser> unionUsersByKey = new HashMap<String, UnionUser>(); // channel:uid
    private final Map<String, UnionUser> unionUsersById = new HashMap<String, UnionUser>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
    private final Map<String, Gift> gifts = new LinkedHashMap<String, Gift>();
    private final Map<String, List<JSONObject>> rolesByUser = new HashMap<String, List<JSONObject>>();
    private final Map<String, List<JSONObject>> received = new HashMap<String, List<JSONObject>>();
    private int nextId = 10001;

    // Test hooks
    private Update update;
    private JSONObject announcement;
    private JSONObject notice;
    private String realNameMode = "0";
    private List<String> payTypes = ALL_PAY_TYPES;
    private boolean wapPay;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        http.createContext("/union/", handler);
        http.createContext("/game/", handler);
        int port = http.getAddress().getPort();
        unionBase = "http://127.0.0.1:" + port + "/union/";
        gameBase = "http://127.0.0.1:" + port + "/game/";
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** For example http://127.0.0.1:PORT/union/ ; the SDK posts to it + "Login" and so on. */
    public String unionBaseUrl() {
        return unionBase;
    }

    /** For example http://127.0.0.1:PORT/game/ ; every game SDK call posts here. */
    public String gameBaseUrl() {
        return gameBase;
    }

    // ---- test hooks ----

    /** Both version checks offer this update to a client whose version_code is below versionCode. */
    public synchronized void offerUpdate(int versionCode, String versionName, String url, String size, boolean force) {
        update = new Update(versionCode, versionName, url, size, force);
    }

    public synchronized void clearUpdate() {
        update = null;
    }

    /** Union Announcement as text (type "1"); null title and content means none, null content alone no content field. */
    public synchronized void setAnnouncement(String title, String content) {
        announcement = title == null && content == null ? null : page("1", title, content, null);
    }

    /** Union Announcement as a web page (type "2"). */
    public synchronized void setAnnouncementUrl(String url) {
        announcement = url == null ? null : page("2", null, null, url);
    }

    /** Game SDK notice (protocol 10020) as text (type "1"); null title and content means none. */
    public synchronized void setNotice(String title, String content) {
        notice = title == null && content == null ? null : page("1", title, content, null);
    }

    /** Game SDK notice as a web page (type "2"). */
    public synchronized void setNoticeUrl(String url) {
        notice = url == null ? null : page("2", null, null, url);
    }

    /** true: accounts without an ID card get is_idcard_verify "2" (forced form), false: "0". */
    public synchronized void setRealNameRequired(boolean required) {
        realNameMode = required ? "2" : "0";
    }

    /** The raw is_idcard_verify for unverified accounts: "0" none, "1" form with cancel, "2" forced. */
    public synchronized void setRealNameMode(String mode) {
        realNameMode = mode;
    }

    /** Gift offered by protocol 10015; each account may claim it once (10017). imageUrl may be null. */
    public synchronized void addGift(String id, String name, String content, String imageUrl) {
        gifts.put(id, new Gift(id, name, content, imageUrl == null ? "" : imageUrl));
    }

    /** Pay types the recharge reply (10018) offers, from upmp, wxpay_wft, wxpayh5_gf, alipay. */
    public synchronized void setPayTypes(String... types) {
        for (String type : types) {
            if (!ALL_PAY_TYPES.contains(type)) {
                throw new IllegalArgumentException("unknown pay type " + type);
            }
        }
        payTypes = new ArrayList<String>(Arrays.asList(types));
    }

    /** Union Pay replies swop "1", so the SDK opens the order's wap page instead of the channel pay. */
    public synchronized void setWapPay(boolean wap) {
        wapPay = wap;
    }

    /** Seeds a game account, as if registered; returns its id. */
    public synchronized String addAccount(String name, String password) {
        return newAccount(name, password).id;
    }

    /** Binds a phone to a seeded account, as if bound earlier. */
    public synchronized void seedPhone(String name, String phone) {
        accountsByName.get(name).phone = phone;
    }

    // ---- getters for tests ----

    /** Every decoded request for a union path ("Login", "PayNotify"...) or a game protocol ("10003"). */
    public synchronized List<JSONObject> received(String pathOrProtocol) {
        List<JSONObject> list = received.get(pathOrProtocol);
        List<JSONObject> copy = new ArrayList<JSONObject>();
        if (list != null) {
            for (JSONObject json : list) {
                copy.add(copyOf(json));
            }
        }
        return copy;
    }

    public List<JSONObject> received(int protocol) {
        return received(String.valueOf(protocol));
    }

    /** The last code issued to this phone, whatever it was for; null if none. */
    public synchronized String lastCodeFor(String phone) {
        return issuedCodes.get(phone);
    }

    /** A copy of a union ("U...") or game ("G...") order with its "status" (always "unpaid"); or null. */
    public synchronized JSONObject order(String orderId) {
        JSONObject order = orders.get(orderId);
        return order == null ? null : copyOf(order);
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && path.contains("/wap/")) {
                String orderId = path.substring(path.lastIndexOf('/') + 1);
                send(exchange, 200, "text/html; charset=utf-8", wapPage(orderId));
                return;
            }
            if (!"POST".equals(method)) {
                send(exchange, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            String data = formField(readBody(exchange.getRequestBody()), "data");
            JSONObject request = decode(data);
            FormattedJsonObject reply;
            if (path.startsWith("/union/")) {
                String name = path.substring("/union/".length());
                if (!isUnionPath(name)) {
                    send(exchange, 404, "text/plain; charset=utf-8", "no such API");
                    return;
                }
                reply = request == null ? refuse("请求数据无法解析") : union(name, request);
            } else if (path.equals("/game/")) {
                reply = request == null ? refuse("请求数据无法解析") : game(request);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "no such API");
                return;
            }
            send(exchange, 200, "text/plain; charset=utf-8", PayloadCodec.encode(reply));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static boolean isUnionPath(String name) {
        return Arrays.asList("Activate", "Version", "Login", "GameInfo", "Pay", "PayNotify", "Announcement")
                .contains(name);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), "UTF-8");
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static JSONObject decode(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(PayloadCodec.decode(data));
        } catch (JSONException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String wapPage(String orderId) {
        String status;
        synchronized (this) {
            JSONObject order = orders.get(orderId);
            status = order == null ? "unknown order" : "order " + orderId + ": " + order.optString("status");
        }
        return "<html><body><p>Stand-in pay page (no payment is taken here)</p><p>"
                + status.replace("<", "&lt;") + "</p></body></html>";
    }

    // ---- union API ----

    private synchronized FormattedJsonObject union(String name, JSONObject req) throws JSONException {
        record(name, req);
        if (name.equals("Activate")) {
            if (!req.has("gameid")) {
                return refuse("缺少游戏ID");
            }
            return ok();
        } else if (name.equals("Version")) {
            return versionReply(req);
        } else if (name.equals("Login")) {
            return unionLogin(req);
        } else if (name.equals("GameInfo")) {
            if (!unionUsersById.containsKey(req.optString("userid"))) {
                return refuse("用户不存在，请重新登录");
            }
            if (req.optString("roleid").isEmpty()) {
                return refuse("角色ID不能为空");
            }
            return ok();
        } else if (name.equals("Pay")) {
            return unionPay(req);
        } else if (name.equals("PayNotify")) {
            // Only acknowledges; a notify never marks an order paid.
            FormattedJsonObject reply = ok();
            reply.put("status", "received");
            return reply;
        } else {
            if (announcement == null) {
                return refuse("暂无公告");
            }
            return withPage(ok(), announcement);
        }
    }

    private FormattedJsonObject unionLogin(JSONObject req) throws JSONException {
        String channel = req.optString("channel");
        String uid = req.optString("uid");
        String token = req.optString("token");
        if (uid.isEmpty() || token.isEmpty()) {
            return refuse("登录信息不完整");
        }
        String username = req.optString("username");
        if (GAME_CHANNEL.equals(channel)) {
            // The game SDK's own accounts: uid is the account id and token its session id.
            Account account = accountsById.get(uid);
            if (account == null) {
                return refuse("账号不存在");
            }
            if (!token.equals(account.session)) {
                return refuse("登录已失效，请重新登录");
            }
            username = account.name;
        }
        // Other channels' tokens cannot be checked here; a non-empty uid and token are taken.
        String key = channel + ":" + uid;
        UnionUser user = unionUsersByKey.get(key);
        if (user == null) {
            user = new UnionUser("u" + (nextId++));
            unionUsersByKey.put(key, user);
            unionUsersById.put(user.id, user);
        }
        user.session = randomHex(16);
        FormattedJsonObject reply = ok();
        reply.put("username", username);
        reply.put("userid", user.id);
        reply.put("sessionid", user.session);
        reply.put("uid", uid);
        reply.put("ext", "");
        return reply;
    }

    private FormattedJsonObject unionPay(JSONObject req) throws JSONException {
        String userId = req.optString("userid");
        if (!unionUsersById.containsKey(userId)) {
            return refuse("用户不存在，请重新登录");
        }
        if (req.optString("cporderid").isEmpty()) {
            return refuse("缺少游戏订单号");
        }
        long price = req.optLong("productprice", 0);
        if (price <= 0) {
            return refuse("充值金额不正确");
        }
        String orderId = "U" + (nextId++);
        JSONObject order = new JSONObject();
        order.put("orderid", orderId);
        order.put("userid", userId);
        order.put("cporderid", req.optString("cporderid"));
        order.put("productprice", price);
        order.put("productname", req.optString("productname"));
        order.put("status", "unpaid");
        orders.put(orderId, order);

        FormattedJsonObject reply = ok();
        reply.put("orderid", orderId);
        reply.put("callback", unionBase + "PayNotify");
        reply.put("prikey", randomHex(16));
        reply.put("ext", req.optString("ext"));
        reply.put("swop", wapPay ? "1" : "0");
        reply.put("url", unionBase + "wap/" + orderId);
        return reply;
    }

    // ---- game SDK API ----

    private synchronized FormattedJsonObject game(JSONObject req) throws JSONException {
        int protocol = req.optInt("protocol", -1);
        record(String.valueOf(protocol), req);
        switch (protocol) {
            case 10000:
                return ok();
            case 10001:
                return versionReply(req);
            case 10002:
                return register(req);
            case 10003:
                return login(req);
            case 10004:
                return changePassword(req);
            case 10005:
                return sendBindCode(req);
            case 10006:
                return bindPhone(req);
            case 10007:
                return sendResetCode(req);
            case 10008:
                return resetPassword(req);
            case 10009:
                return quickRegister(req);
            case 10010:
                return reportRole(req);
            case 10015:
                return giftPage(req);
            case 10017:
                return claimGift(req);
            case 10018:
                return recharge(req);
            case 10019:
                return unbindPhone(req);
            case 10020:
                return notice == null ? refuse("暂无公告") : withPage(ok(), notice);
            case 10021:
                return realName(req);
            case 10022:
                return sendRegisterCode(req);
            case 10023:
                return phoneRegister(req);
            default:
                return refuse("未知协议 " + protocol);
        }
    }

    private FormattedJsonObject register(JSONObject req) throws JSONException {
        String name = req.optString("loginname");
        String password = req.optString("password");
        if (name.length() < 6 || password.length() < 6) {
            return refuse("账号和密码不能少于6位");
        }
        if (accountsByName.containsKey(name)) {
            return refuse("该账号已被注册");
        }
        return accountReply(newAccount(name, password));
    }

    private FormattedJsonObject login(JSONObject req) throws JSONException {
        Account account = accountsByName.get(req.optString("loginname"));
        if (account == null) {
            return refuse("账号不存在");
        }
        if (!account.password.equals(req.optString("password"))) {
            return refuse("密码错误");
        }
        account.session = randomHex(16);
        return accountReply(account);
    }

    private FormattedJsonObject quickRegister(JSONObject req) throws JSONException {
        String password = req.optString("password");
        if (password.length() < 6) {
            return refuse("密码不能少于6位");
        }
        String name;
        do {
            name = "yn" + String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        } while (accountsByName.containsKey(name));
        return accountReply(newAccount(name, password));
    }

    private FormattedJsonObject changePassword(JSONObject req) throws JSONException {
        Account account = accountsByName.get(req.optString("loginname"));
        if (account == null) {
            return refuse("账号不存在");
        }
        if (!account.password.equals(req.optString("password"))) {
            return refuse("原密码错误");
        }
        String newPassword = req.optString("newpassword");
        if (newPassword.length() < 6) {
            return refuse("新密码不能少于6位");
        }
        account.password = newPassword;
        return ok();
    }

    /** 10005: action "1" code for binding (phone must be free), "2" for unbinding (phone must be bound). */
    private FormattedJsonObject sendBindCode(JSONObject req) throws JSONException {
        String phone = req.optString("pnumber");
        if (!isPhone(phone)) {
            return refuse("手机号码格式不正确");
        }
        String action = req.optString("action");
        if (action.equals("1")) {
            if (ownerOfPhone(phone) != null) {
                return refuse("该手机号已绑定其他账号");
            }
            return issueCode("bind", phone);
        } else if (action.equals("2")) {
            if (ownerOfPhone(phone) == null) {
                return refuse("该手机号未绑定账号");
            }
            return issueCode("unbind", phone);
        }
        return refuse("未知的验证码类型");
    }

    private FormattedJsonObject bindPhone(JSONObject req) throws JSONException {
        Account account = accountsByName.get(req.optString("loginname"));
        if (account == null) {
            return refuse("账号不存在");
        }
        if (!account.password.equals(req.optString("password"))) {
            return refuse("密码错误");
        }
        if (account.phone != null) {
            return refuse("该账号已绑定手机号");
        }
        String phone = req.optString("pnumber");
        if (!isPhone(phone)) {
            return refuse("手机号码格式不正确");
        }
        if (ownerOfPhone(phone) != null) {
            return refuse("该手机号已绑定其他账号");
        }
        if (!useCode("bind", phone, req.optString("random"))) {
            return refuse("验证码错误");
        }
        account.phone = phone;
        return ok();
    }

    private FormattedJsonObject unbindPhone(JSONObject req) throws JSONException {
        Account account = accountsByName.get(req.optString("loginname"));
        if (account == null) {
            return refuse("账号不存在");
        }
        String phone = req.optString("pnumber");
        if (account.phone == null || !account.phone.equals(phone)) {
            return refuse("该账号未绑定此手机号");
        }
        if (!useCode("unbind", phone, req.optString("random"))) {
            return refuse("验证码错误");
        }
        account.phone = null;
        return ok();
    }

    /** 10007: code for finding a password; the phone must be the one bound to the account. */
    private FormattedJsonObject sendResetCode(JSONObject req) throws JSONException {
        Account account = accountsByName.get(req.optString("loginname"));
        if (account == null) {
            return refuse("账号不存在");
        }
        String phone = req.optString("pnumber");
        if (account.phone == null || !account.phone.equals(phone)) {
            return refuse("该账号未绑定此手机号");
        }
        return issueCode("reset", phone);
    }

    private FormattedJsonObject resetPassword(JSONObject req) throws JSONException {
        Account account = accountsByName.get(req.optString("loginname"));
        if (account == null) {
            return refuse("账号不存在");
        }
        String phone = req.optString("pnumber");
        if (account.phone == null || !account.phone.equals(phone)) {
            return refuse("该账号未绑定此手机号");
        }
        String newPassword = req.optString("newpassword");
        if (newPassword.length() < 6) {
            return refuse("新密码不能少于6位");
        }
        if (!useCode("reset", phone, req.optString("random"))) {
            return refuse("验证码错误");
        }
        account.password = newPassword;
        return ok();
    }

    /** 10022: code for registering with a phone; the phone must not be an account or bound. */
    private FormattedJsonObject sendRegisterCode(JSONObject req) throws JSONException {
        String phone = req.optString("pnumber");
        if (!isPhone(phone)) {
            return refuse("手机号码格式不正确");
        }
        if (accountsByName.containsKey(phone) || ownerOfPhone(phone) != null) {
            return refuse("该手机号已注册");
        }
        return issueCode("register", phone);
    }

    /** 10023: the phone becomes the account name and its bound phone. */
    private FormattedJsonObject phoneRegister(JSONObject req) throws JSONException {
        String phone = req.optString("pnumber");
        if (!isPhone(phone)) {
            return refuse("手机号码格式不正确");
        }
        if (accountsByName.containsKey(phone) || ownerOfPhone(phone) != null) {
            return refuse("该手机号已注册");
        }
        String password = req.optString("password");
        if (password.length() < 6) {
            return refuse("密码不能少于6位");
        }
        if (!useCode("register", phone, req.optString("random"))) {
            return refuse("验证码错误");
        }
        Account account = newAccount(phone, password);
        account.phone = phone;
        return accountReply(account);
    }

    private FormattedJsonObject reportRole(JSONObject req) throws JSONException {
        String userId = req.optString("userid");
        if (!accountsById.containsKey(userId)) {
            return refuse("用户不存在，请重新登录");
        }
        if (req.optString("roleid").isEmpty()) {
            return refuse("角色ID不能为空");
        }
        List<JSONObject> roles = rolesByUser.get(userId);
        if (roles == null) {
            roles = new ArrayList<JSONObject>();
            rolesByUser.put(userId, roles);
        }
        roles.add(copyOf(req));
        return ok();
    }

    private FormattedJsonObject giftPage(JSONObject req) throws JSONException {
        int pageIndex = req.optInt("pageIndex", 0);
        int pageSize = req.optInt("pageSize", 0);
        if (pageIndex < 1 || pageSize < 1) {
            return refuse("分页参数不正确");
        }
        List<Gift> all = new ArrayList<Gift>(gifts.values());
        JSONArray page = new JSONArray();
        long from = (long) (pageIndex - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            Gift gift = all.get((int) i);
            JSONObject item = new JSONObject();
            item.put("id", gift.id);
            item.put("name", gift.name);
            item.put("content", gift.content);
            item.put("image", gift.image);
            page.put(item);
        }
        FormattedJsonObject reply = ok();
        reply.put("datas", page);
        return reply;
    }

    private FormattedJsonObject claimGift(JSONObject req) throws JSONException {
        Gift gift = gifts.get(req.optString("cardid"));
        if (gift == null) {
            return refuse("礼包不存在");
        }
        String userId = req.optString("userid");
        if (!accountsById.containsKey(userId)) {
            return refuse("用户不存在，请重新登录");
        }
        if (!rolesByUser.containsKey(userId)) {
            return refuse("请先进入游戏创建角色");
        }
        if (gift.codes.containsKey(userId)) {
            return refuse("您已领取过该礼包");
        }
        String code = gift.id.toUpperCase() + "-" + randomHex(4).toUpperCase();
        gift.codes.put(userId, code);
        FormattedJsonObject reply = ok();
        reply.put("code", code);
        return reply;
    }

    private FormattedJsonObject recharge(JSONObject req) throws JSONException {
        Account account = accountsById.get(req.optString("userid"));
        if (account == null) {
            return refuse("用户不存在，请重新登录");
        }
        if (!account.name.equals(req.optString("loginname"))) {
            return refuse("账号与用户不符");
        }
        String cpOrderId = req.optString("cporderid");
        if (cpOrderId.isEmpty()) {
            return refuse("缺少订单号");
        }
        double amount;
        try {
            // The SDK sends the amount as a two-decimal string, e.g. "6.00".
            amount = Double.parseDouble(req.optString("amount").replace(',', '.'));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            return refuse("充值金额不正确");
        }
        String orderId = "G" + (nextId++);
        String fee = String.format(Locale.ROOT, "%.2f", amount);
        JSONObject order = new JSONObject();
        order.put("orderid", orderId);
        order.put("userid", account.id);
        order.put("cporderid", cpOrderId);
        order.put("amount", fee);
        order.put("status", "unpaid");
        orders.put(orderId, order);

        JSONArray types = new JSONArray();
        for (String type : payTypes) {
            JSONObject entry = new JSONObject();
            entry.put("paytype", type);
            if (type.equals("upmp")) {
                entry.put("merchant_id", "898000000000001");
                entry.put("tn", "TN" + orderId + randomHex(4));
            } else if (type.equals("wxpay_wft")) {
                entry.put("token_id", randomHex(16));
            } else if (type.equals("wxpayh5_gf")) {
                entry.put("mweb_url", gameBase + "wap/" + orderId);
            } else {
                entry.put("subject", req.optString("product"));
                entry.put("body", req.optString("details"));
                entry.put("total_fee", fee);
                entry.put("notify_url", gameBase + "alipay_notify");
                entry.put("out_trade_no", orderId);
                entry.put("partner", "2088000000000001");
                entry.put("seller_id", "2088000000000001");
                entry.put("sign_key", randomHex(16));
            }
            types.put(entry);
        }
        FormattedJsonObject reply = ok();
        reply.put("datas", types);
        return reply;
    }

    private FormattedJsonObject realName(JSONObject req) throws JSONException {
        Account account = accountsById.get(req.optString("userid"));
        if (account == null) {
            return refuse("用户不存在，请重新登录");
        }
        if (account.idCard != null) {
            return refuse("该账号已实名认证");
        }
        String trueName = req.optString("truename").trim();
        if (trueName.isEmpty()) {
            return refuse("真实姓名不能为空");
        }
        String idCard = req.optString("idcard").toLowerCase();
        if (!idCard.matches("\\d{17}[0-9x]|\\d{15}")) {
            return refuse("身份证号码不正确");
        }
        account.trueName = trueName;
        account.idCard = idCard;
        return ok();
    }

    // ---- shared pieces ----

    /** Union Version and protocol 10001: result 1 with the update, else result 0 (no update). */
    private FormattedJsonObject versionReply(JSONObject req) throws JSONException {
        int clientCode = req.optInt("version_code", req.optInt("version", 0));
        if (update == null || clientCode >= update.versionCode) {
            return refuse("已是最新版本");
        }
        FormattedJsonObject reply = ok();
        reply.put("flag", update.force ? "1" : "0");
        reply.put("filepath", update.url);
        reply.put("version_name", update.versionName);
        reply.put("size", update.size);
        return reply;
    }

    private Account newAccount(String name, String password) {
        if (accountsByName.containsKey(name)) {
            throw new IllegalArgumentException("account exists: " + name);
        }
        Account account = new Account(String.valueOf(nextId++), name, password);
        accountsByName.put(name, account);
        accountsById.put(account.id, account);
        return account;
    }

    /** The "datas" every login-like reply carries; a new account gets its first session here. */
    private FormattedJsonObject accountReply(Account account) throws JSONException {
        if (account.session == null) {
            account.session = randomHex(16);
        }
        JSONObject datas = new JSONObject();
        datas.put("id", account.id);
        datas.put("loginname", account.name);
        datas.put("password", account.password);
        datas.put("sessionid", account.session);
        datas.put("idcard", account.idCard == null ? "" : account.idCard);
        datas.put("pnumber", account.phone == null ? "" : account.phone);
        datas.put("is_idcard_verify", account.idCard == null ? realNameMode : "0");
        FormattedJsonObject reply = ok();
        reply.put("datas", datas);
        return reply;
    }

    private Account ownerOfPhone(String phone) {
        for (Account account : accountsByName.values()) {
            if (phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    private FormattedJsonObject issueCode(String purpose, String phone) throws JSONException {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        liveCodes.put(purpose + ":" + phone, code);
        issuedCodes.put(phone, code);
        return ok();
    }

    /** A code is good once, for the purpose and phone it was sent for. */
    private boolean useCode(String purpose, String phone, String code) {
        String key = purpose + ":" + phone;
        String live = liveCodes.get(key);
        if (live == null || !live.equals(code)) {
            return false;
        }
        liveCodes.remove(key);
        return true;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private void record(String key, JSONObject req) {
        List<JSONObject> list = received.get(key);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            received.put(key, list);
        }
        list.add(copyOf(req));
    }

    private String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    private static FormattedJsonObject ok() throws JSONException {
        FormattedJsonObject reply = new FormattedJsonObject();
        reply.put("result", 1);
        reply.put("msg", "");
        return reply;
    }

    private static FormattedJsonObject refuse(String msg) throws JSONException {
        FormattedJsonObject reply = new FormattedJsonObject();
        reply.put("result", 0);
        reply.put("msg", msg);
        return reply;
    }

    private static JSONObject page(String type, String title, String content, String url) {
        try {
            JSONObject page = new JSONObject();
            page.put("type", type);
            page.put("title", title == null ? "" : title);
            page.put("content", content);
            page.put("url", url == null ? "" : url);
            return page;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static FormattedJsonObject withPage(FormattedJsonObject reply, JSONObject page) throws JSONException {
        reply.put("type", page.getString("type"));
        reply.put("title", page.getString("title"));
        reply.put("content", page.opt("content"));
        reply.put("url", page.getString("url"));
        return reply;
    }

    private static JSONObject copyOf(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Account {
        final String id;
        final String name;
        String password;
        String session;
        String phone;
        String trueName;
        String idCard;

        Account(String id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    private static final class UnionUser {
        final String id;
        String session;

        UnionUser(String id) {
            this.id = id;
        }
    }

    private static final class Gift {
        final String id;
        final String name;
        final String content;
        final String image;
        final Map<String, String> codes = new HashMap<String, String>(); // user id -> code

        Gift(String id, String name, String content, String image) {
            this.id = id;
            this.name = name;
            this.content = content;
            this.image = image;
        }
    }

    private static final class Update {
        final int versionCode;
        final String versionName;
        final String url;
        final String size;
        final boolean force;

        Update(int versionCode, String versionName, String url, String size, boolean force) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.url = url;
            this.size = size;
            this.force = force;
        }
    }
}
