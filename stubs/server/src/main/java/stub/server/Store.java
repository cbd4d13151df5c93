// Stand-in for the app's backend: the in-memory state of the stub server (replaces the real
// backend's database). Seeded from data.json at start; nothing is written back.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/** Catalogue (from the data file, as JSON) plus members, sessions, orders and invoices. */
final class Store {
    final JsonObject data;
    final JsonObject config;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>();
    final Map<String, JsonObject> waterTickets = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> regions = new LinkedHashMap<>();
    final Map<String, JsonObject> mallGoods = new LinkedHashMap<>();
    final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    final List<JsonObject> questions = new ArrayList<>();
    /** Comments per shop id, newest first. */
    final Map<String, List<JsonObject>> comments = new HashMap<>();

    final Map<String, Member> membersByPhone = new HashMap<>();
    final Map<String, Member> sessions = new HashMap<>();
    final Map<String, String[]> captchas = new HashMap<>(); // phone -> {code, expiry millis}
    final List<WaterOrder> orders = new ArrayList<>();
    final List<MallOrder> mallOrders = new ArrayList<>();
    final List<JsonObject> invoices = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> codeUses = new HashMap<>();
    final Random random = new Random();
    private long nextId = 1000;

    Store(JsonObject data) {
        this.data = data;
        this.config = data.getAsJsonObject("config");
        index("products", "id", products);
        index("brands", "id", brands);
        index("shops", "id", shops);
        index("waterTickets", "id", waterTickets);
        index("coupons", "id", coupons);
        index("regions", "id", regions);
        index("mallGoods", "id", mallGoods);
        index("gifts", "id", gifts);
        for (JsonElement q : data.getAsJsonArray("questions")) questions.add(q.getAsJsonObject());
        for (JsonObject shop : shops.values()) {
            List<JsonObject> list = new ArrayList<>();
            JsonArray seeded = shop.has("comments") ? shop.getAsJsonArray("comments") : new JsonArray();
            for (JsonElement c : seeded) list.add(c.getAsJsonObject());
            comments.put(str(shop, "id"), list);
        }
    }

    private void index(String key, String idKey, Map<String, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            into.put(str(o, idKey), o);
        }
    }

    long id() {
        return ++nextId;
    }

    String captchaOf(String phone) {
        String[] c = captchas.get(phone);
        return c == null ? null : c[0];
    }

    String hex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    // ---------------------------------------------------------------- member state

    static final class Member {
        long id;
        String phone, nickname, email = "", jpushId = "", deviceId = "";
        int points;
        final List<JsonObject> pointLog = new ArrayList<>(); // newest first
        final LinkedHashMap<String, int[]> cart = new LinkedHashMap<>(); // product id -> {num, status}
        final List<JsonObject> addresses = new ArrayList<>();
        final List<MemberCoupon> coupons = new ArrayList<>();
        final List<MemberTicket> tickets = new ArrayList<>();
        LocalDate quizDay;
        JsonObject invoiceInfo;
    }

    static final class MemberCoupon {
        long id, created, begin, end, useTime, orderId;
        int useStatus = 1; // 1 not used, 2 used
        JsonObject tpl;
    }

    static final class MemberTicket {
        long id;
        JsonObject tpl;
        final List<long[]> units = new ArrayList<>(); // {unit id, use status 1|2, expire secs, used secs, order id}
    }

    /** A water order (type "water") or a ticket purchase (type "ticket"). */
    static final class WaterOrder {
        long id, owner, created, paidAt;
        String orderNo, type, transNo, payType = "", note = "", deliverTime = "", address = "", phone = "",
                consignee = "", province = "", city = "", county = "", cancelClause;
        int status, commentStatus = 1, ticketNum, points;
        double amount, fare, quanAmount, manjianAmount, ticketAmount, lat, lng;
        boolean invoiced;
        JsonObject shop, waterTicket;
        final List<Object[]> lines = new ArrayList<>(); // {product JsonObject, num Integer, price Double}
        final List<JsonObject> gifts = new ArrayList<>();
        MemberCoupon coupon;
        final List<long[]> ticketUnits = new ArrayList<>();
    }

    static final class MallOrder {
        long id, owner, created, payTime, closeTime, completeTime, deliveryTime;
        String orderNo, status, transNo, province = "", city = "", county = "", address = "", phone = "",
                consignee = "", deliveryCompany, deliveryNumber;
        JsonObject goods;
        int num, points;
        double cash;
    }

    Member newMember(String phone) {
        Member m = new Member();
        m.id = id();
        m.phone = phone;
        m.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        membersByPhone.put(phone, m);
        JsonObject gift = data.getAsJsonObject("newMember");
        addPoints(m, gift.get("points").getAsInt(), "register", "新用户注册赠送");
        for (JsonElement c : gift.getAsJsonArray("coupons")) grantCoupon(m, coupons.get(c.getAsString()));
        for (JsonElement t : gift.getAsJsonArray("tickets")) {
            JsonObject o = t.getAsJsonObject();
            grantTickets(m, waterTickets.get(str(o, "water_ticket_id")), o.get("num").getAsInt());
        }
        return m;
    }

    void addPoints(Member m, int delta, String operate, String description) {
        m.points += delta;
        JsonObject log = new JsonObject();
        log.addProperty("id", String.valueOf(id()));
        log.addProperty("member_id", String.valueOf(m.id));
        log.addProperty("type", delta < 0 ? "reduce" : "add");
        log.addProperty("point", String.valueOf(Math.abs(delta)));
        log.addProperty("operate", operate);
        log.addProperty("description", description);
        log.addProperty("created", String.valueOf(nowSecs()));
        log.addProperty("total_point", String.valueOf(m.points));
        m.pointLog.add(0, log);
    }

    MemberCoupon grantCoupon(Member m, JsonObject tpl) {
        MemberCoupon c = new MemberCoupon();
        c.id = id();
        c.tpl = tpl;
        c.created = System.currentTimeMillis();
        c.begin = c.created;
        c.end = c.created + tpl.get("valid_days").getAsLong() * 86_400_000L;
        m.coupons.add(0, c);
        return c;
    }

    MemberTicket grantTickets(Member m, JsonObject tpl, int count) {
        MemberTicket t = new MemberTicket();
        t.id = id();
        t.tpl = tpl;
        long expire = nowSecs() + tpl.get("expire").getAsLong() * 86_400L;
        for (int i = 0; i < count * tpl.get("product_num").getAsInt(); i++) {
            t.units.add(new long[]{id(), 1, expire, 0, 0});
        }
        m.tickets.add(t);
        return t;
    }

    static int unusedUnits(MemberTicket t) {
        int n = 0;
        for (long[] u : t.units) if (u[1] == 1 && u[2] > nowSecs()) n++;
        return n;
    }

    // ---------------------------------------------------------------- regions and shops

    /** Names compare without their 省/市/区/县 suffix. */
    static boolean sameRegion(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) return false;
        return stripSuffix(a).equals(stripSuffix(b));
    }

    private static String stripSuffix(String s) {
        s = s.trim();
        return s.length() > 2 && "省市区县".indexOf(s.charAt(s.length() - 1)) >= 0 ? s.substring(0, s.length() - 1) : s;
    }

    List<JsonObject> regionChildren(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : regions.values()) if (str(r, "parent").equals(parentId == null ? "" : parentId)) out.add(r);
        return out;
    }

    /** Splits a leading province/city/county off an address: {province, city, county, rest}. */
    String[] splitRegion(String address) {
        String[] out = {"", "", "", address == null ? "" : address};
        String parent = "";
        for (int level = 0; level < 3; level++) {
            JsonObject hit = null;
            for (JsonObject r : regionChildren(parent)) {
                if (out[3].startsWith(str(r, "name"))) hit = r;
            }
            if (hit == null) break;
            out[level] = str(hit, "name");
            out[3] = out[3].substring(out[level].length());
            parent = str(hit, "id");
        }
        return out;
    }

    /** The nearest shop to a point, else the first one serving the county or city, else the first. */
    JsonObject shopFor(double lat, double lng, String city, String county) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        if (lat != 0 || lng != 0) {
            for (JsonObject s : shops.values()) {
                double km = km(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
                if (km < bestKm) {
                    bestKm = km;
                    best = s;
                }
            }
            return best;
        }
        for (JsonObject s : shops.values()) {
            for (JsonElement c : s.getAsJsonArray("counties")) if (sameRegion(c.getAsString(), county)) return s;
        }
        for (JsonObject s : shops.values()) if (sameRegion(str(s, "city"), city)) return s;
        return shops.values().iterator().next();
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- small helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static long nowSecs() {
        return System.currentTimeMillis() / 1000;
    }

    static String time(long millis) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }
}
