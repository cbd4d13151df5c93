// Stand-in for the app's backend: the "/buyer/..." endpoints of HomeService, UserService,
// OrderService, BrandService and MallService, computed from the stub server's in-memory Store.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import stub.server.Store.MallOrder;
import stub.server.Store.Member;
import stub.server.Store.MemberCoupon;
import stub.server.Store.MemberTicket;
import stub.server.Store.WaterOrder;

import static stub.server.Store.money;
import static stub.server.Store.nowSecs;
import static stub.server.Store.num;
import static stub.server.Store.round2;
import static stub.server.Store.str;

/** Routes a request path to its handler. Handlers throw {@link Fail} for a non-1 answer. */
final class Api {
    static final int PAGE_SIZE = 10;
    final Store store;
    private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();

    /** One request: the merged query and form parameters, plus the sessionId header. */
    static final class Req {
        final String path;
        final Map<String, String> params;
        final String sessionHeader;

        Req(String path, Map<String, String> params, String sessionHeader) {
            this.path = path;
            this.params = params;
            this.sessionHeader = sessionHeader;
        }

        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String sid() {
            return sessionHeader != null && !sessionHeader.trim().isEmpty() ? sessionHeader.trim() : s("sessionId");
        }
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    static JsonObject fail(int status, String msg) {
        return o("status", status, "msg", msg, "content", null);
    }

    static JsonObject ok(Object content, String msg) {
        return o("status", 1, "msg", msg, "content", content);
    }

    static JsonObject ok(Object content) {
        return ok(content, "");
    }

    /** Builds a JSON object from key, value pairs (values: JSON, String, Number, Boolean, Collection, null). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }

    JsonElement call(Req r) {
        Function<Req, JsonElement> f = routes.get(r.path);
        if (f == null) return null;
        try {
            tick();
            return f.apply(r);
        } catch (Fail e) {
            return fail(e.status, e.getMessage());
        }
    }

    Member member(Req r) {
        Member m = store.sessions.get(r.sid());
        if (m == null) throw new Fail(-1, "登录已失效，请重新登录");
        return m;
    }

    Member memberOrNull(Req r) {
        return store.sessions.get(r.sid());
    }

    /** One page (1-based) of a list, as {pageNum, totalNum = number of pages, data}. */
    static JsonObject page(List<?> all, int page) {
        int pages = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        page = Math.max(page, 1);
        List<?> data = page > pages ? List.of() : all.subList((page - 1) * PAGE_SIZE, Math.min(all.size(), page * PAGE_SIZE));
        return o("pageNum", page, "totalNum", pages, "data", data);
    }

    Api(Store store) {
        this.store = store;
        homeRoutes();
        memberRoutes();
        cartRoutes();
        orderRoutes();
        ticketRoutes();
        invoiceRoutes();
        mallRoutes();
    }

    // ---------------------------------------------------------------- time-driven rules

    /** Unpaid orders close after the pay window; the shop ships mall orders after a delay. */
    private void tick() {
        JsonObject cfg = store.config;
        long now = System.currentTimeMillis();
        long payWindow = cfg.get("payMinutes").getAsLong() * 60_000L;
        long ship = cfg.get("shipAfterSeconds").getAsLong() * 1000L;
        for (WaterOrder o : store.orders) {
            if (o.status == 1 && now - o.created > payWindow) cancelWaterOrder(o, 101, "超时未支付");
            else if (o.status == 2 && o.type.equals("water") && now - o.paidAt > ship) o.status = 3;
        }
        for (MallOrder o : store.mallOrders) {
            if (o.status.equals("1") && now - o.created > payWindow) closeMallOrder(o);
            else if (o.status.equals("3") && now - o.created > ship) {
                o.status = "4";
                o.deliveryTime = now;
                o.deliveryCompany = str(cfg, "deliveryCompany");
                o.deliveryNumber = "SF" + (1_000_000_000L + o.id);
            }
        }
    }

    // ---------------------------------------------------------------- views

    JsonObject productJson(JsonObject p) {
        return o("id", str(p, "id"), "product_id", str(p, "id"), "name", str(p, "name"), "attr", str(p, "attr"),
                "price", money(num(p, "price")), "src_price", num(p, "src_price"), "img", str(p, "img"),
                "a_img", str(p, "a_img"));
    }

    JsonObject shopJson(JsonObject s, double lat, double lng) {
        String distance = lat == 0 && lng == 0 ? "" : String.format(java.util.Locale.ROOT, "%.1fkm",
                Store.km(lat, lng, num(s, "latitude"), num(s, "longitude")));
        return o("id", str(s, "id"), "name", str(s, "name"), "logo", str(s, "logo"), "score", s.get("score"),
                "sold_num", s.get("sold_num"), "avgTakingTime", str(s, "avgTakingTime"), "shop_user_distance", distance,
                "latitude", s.get("latitude"), "longitude", s.get("longitude"), "address", str(s, "address"),
                "phone", str(s, "phone"), "transportTime", str(s, "transportTime"));
    }

    JsonObject waterTicketJson(JsonObject t) {
        JsonObject region = t.getAsJsonObject("region_info");
        return o("id", t.get("id"), "water_ticket_id", t.get("id"), "name", str(t, "name"),
                "sale_price", t.get("sale_price"), "src_price", t.get("src_price"), "product_num", t.get("product_num"),
                "expire", t.get("expire"), "give_info", str(t, "give_info"), "remark", str(t, "remark"),
                "product_info", productJson(store.products.get(str(t, "product_id"))), "region_info", region,
                "color", str(t, "color"), "desc", str(t, "desc"));
    }

    JsonObject couponJson(JsonObject tpl, MemberCoupon c, long memberId) {
        JsonObject o = tpl.deepCopy();
        o.remove("valid_days");
        o.remove("popup");
        long now = System.currentTimeMillis();
        long begin = c == null ? now : c.begin, end = c == null ? now + tpl.get("valid_days").getAsLong() * 86_400_000L : c.end;
        o.addProperty("id", c == null ? tpl.get("id").getAsLong() : c.id);
        o.addProperty("quan_id", tpl.get("id").getAsLong());
        o.addProperty("member_id", memberId);
        o.addProperty("use_status", c == null ? 1 : c.useStatus);
        o.addProperty("use_begin_time", begin);
        o.addProperty("use_end_time", end);
        o.addProperty("expireTime", end / 1000);
        o.addProperty("created", (c == null ? now : c.created) / 1000);
        o.addProperty("use_time", c == null ? 0 : c.useTime / 1000);
        o.addProperty("order_id", c == null ? 0 : c.orderId);
        o.addProperty("isAllow", true);
        return o;
    }

    JsonObject ticketJson(MemberTicket t) {
        int unused = Store.unusedUnits(t), used = 0;
        for (long[] u : t.units) if (u[1] == 2) used++;
        JsonObject region = t.tpl.getAsJsonObject("region_info");
        String city = str(region, "city");
        return o("id", String.valueOf(t.id), "num", String.valueOf(t.units.size()), "not_used_num", unused,
                "name", str(t.tpl, "name"), "productInfo", productJson(store.products.get(str(t.tpl, "product_id"))),
                "region", city.isEmpty() ? "全国" : city, "now_use_num", String.valueOf(used));
    }

    JsonObject userJson(Member m, String sessionId) {
        return o("sessionId", sessionId, "memberInfo", o("id", String.valueOf(m.id), "nickname", m.nickname,
                "email", m.email, "phone_num", m.phone));
    }

    JsonObject mallMemberJson(Member m) {
        return o("avatarUrl", avatar(m), "id", String.valueOf(m.id), "nickname", m.nickname, "phone", m.phone,
                "point", String.valueOf(m.points), "sex", "保密");
    }

    static String avatar(Member m) {
        return "/img/avatar/" + m.id + ".png";
    }

    // ---------------------------------------------------------------- home, brands, coupons

    private void homeRoutes() {
        routes.put("/buyer/home/appStart", r -> {
            String pic = str(store.data.getAsJsonObject("splash"), "pic");
            if (r.i("w", 0) > 0 && r.i("h", 0) > 0) pic += "?w=" + r.i("w", 0) + "&h=" + r.i("h", 0);
            return ok(o("ads", o("pic", pic)));
        });
        routes.put("/buyer/home/clientVersion", r -> {
            JsonObject v = store.data.getAsJsonObject("clientVersion");
            boolean newer = compareVersions(str(v, "versionCode"), r.s("version")) > 0;
            return ok(o("versionCode", str(v, "versionCode"), "download", str(v, "download"),
                    "content", str(v, "content"), "isUpdate", newer ? 1 : 0));
        });
        routes.put("/buyer/home/initApp", r -> {
            Member m = memberOrNull(r);
            return m == null ? ok(null, "未登录") : ok(userJson(m, r.sid()));
        });
        routes.put("/buyer/home/getAlertNotify", r -> ok(store.data.getAsJsonObject("notice")));
        routes.put("/buyer/home/recommend", r -> ok(store.data.getAsJsonArray("articles")));
        routes.put("/buyer/home/productList", r -> {
            JsonObject lists = new JsonObject();
            for (String code : new String[]{"recommend", "benlaiwang", "jingtian", "baisuishan"}) lists.add(code, new JsonArray());
            for (JsonObject p : store.products.values()) {
                if (p.get("recommend").getAsBoolean()) lists.getAsJsonArray("recommend").add(productJson(p));
                JsonObject brand = store.brands.get(str(p, "brand_id"));
                if (lists.has(str(brand, "code"))) lists.getAsJsonArray(str(brand, "code")).add(productJson(p));
            }
            List<JsonObject> tickets = ticketsFor(r.s("city"));
            return ok(o("ticketList", tickets, "eventAds", store.data.getAsJsonArray("eventAds"), "productList", lists,
                    "typeList", new ArrayList<>(store.brands.values()), "ticketShow", tickets.isEmpty() ? 0 : 1));
        });
        routes.put("/buyer/brand/list", r -> ok(o("typeList", new ArrayList<>(store.brands.values()))));
        routes.put("/buyer/brand/detail", r -> {
            JsonObject brand = store.brands.get(r.s("brand_id"));
            if (brand == null) throw fail("品牌不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : store.products.values()) if (str(p, "brand_id").equals(r.s("brand_id"))) list.add(productJson(p));
            return ok(o("brandInfo", brand, "productList", list));
        });
        routes.put("/buyer/shop/commentList", r -> {
            List<JsonObject> all = store.comments.get(r.s("shop_id"));
            if (all == null) throw fail("店铺不存在");
            JsonObject page = page(all, r.i("page", 1));
            List<JsonObject> data = new ArrayList<>();
            for (JsonElement e : page.getAsJsonArray("data")) {
                JsonObject c = e.getAsJsonObject();
                data.add(o("memberInfo", o("avatar", str(c, "avatar"), "nickname", str(c, "nickname")),
                        "comment", str(c, "comment"), "created", str(c, "created"), "score", c.get("score")));
            }
            return ok(o("pageNum", page.get("pageNum"), "totalNum", all.size(), "data", data));
        });
        routes.put("/buyer/quan/getCouponInfo", r -> {
            Member m = memberOrNull(r);
            for (JsonObject tpl : store.coupons.values()) {
                if (!tpl.get("popup").getAsBoolean() || tpl.get("inventory").getAsInt() <= 0) continue;
                if (m != null && takenCount(m, tpl) >= tpl.get("member_get_num").getAsInt()) continue;
                return ok(couponJson(tpl, null, m == null ? 0 : m.id));
            }
            throw fail("暂无可领取的优惠券");
        });
        routes.put("/buyer/quan/take", r -> {
            Member m = member(r);
            JsonObject tpl = store.coupons.get(r.s("quan_id"));
            if (tpl == null || !tpl.get("popup").getAsBoolean()) throw fail("优惠券不存在");
            if (takenCount(m, tpl) >= tpl.get("member_get_num").getAsInt()) throw fail("您已领取过该优惠券");
            if (tpl.get("inventory").getAsInt() <= 0) throw fail("优惠券已领完");
            tpl.addProperty("inventory", tpl.get("inventory").getAsInt() - 1);
            return ok(couponJson(tpl, store.grantCoupon(m, tpl), m.id), "领取成功");
        });
        routes.put("/buyer/quan/exchange", r -> {
            Member m = member(r);
            JsonObject code = null;
            for (JsonElement e : store.data.getAsJsonArray("exchangeCodes")) {
                if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(r.s("code"))) code = e.getAsJsonObject();
            }
            if (code == null) throw fail("兑换码不存在");
            String key = str(code, "code");
            if (store.codeUses.containsKey(key + "#" + m.id)) throw fail("您已使用过该兑换码");
            if (store.codeUses.getOrDefault(key, 0) >= code.get("max_use").getAsInt()) throw fail("兑换码已被领完");
            store.codeUses.merge(key, 1, Integer::sum);
            store.codeUses.put(key + "#" + m.id, 1);
            JsonObject tpl = store.coupons.get(str(code, "quan_id"));
            return ok(o("quanInfo", couponJson(tpl, store.grantCoupon(m, tpl), m.id),
                    "promoterInfo", code.get("promoter")), "兑换成功");
        });
        routes.put("/buyer/quan/myList", r -> {
            Member m = member(r);
            String type = r.s("type");
            long now = System.currentTimeMillis();
            List<JsonObject> list = new ArrayList<>();
            for (MemberCoupon c : m.coupons) {
                boolean used = c.useStatus == 2, expired = !used && c.end <= now;
                if (type.equals("used") ? used : type.equals("invalid") ? expired : !used && !expired) {
                    list.add(couponJson(c.tpl, c, m.id));
                }
            }
            return ok(page(list, r.i("page", 1)));
        });
    }

    private int takenCount(Member m, JsonObject tpl) {
        int n = 0;
        for (MemberCoupon c : m.coupons) if (c.tpl == tpl) n++;
        return n;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ticket packages sold in a city; a package with no city is sold everywhere. */
    List<JsonObject> ticketsFor(String city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : store.waterTickets.values()) {
            String c = str(t.getAsJsonObject("region_info"), "city");
            if (c.isEmpty() || city.isEmpty() || Store.sameRegion(c, city)) out.add(waterTicketJson(t));
        }
        return out;
    }

    // ---------------------------------------------------------------- member

    private void memberRoutes() {
        routes.put("/buyer/member/getCaptcha", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            String code = String.format("%06d", store.random.nextInt(1_000_000));
            store.captchas.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 300_000L)});
            System.out.println("[stub-server] captcha for " + phone + ": " + code);
            return ok(null, "验证码已发送");
        });
        routes.put("/buyer/member/login", r -> {
            String phone = r.s("phone");
            String[] c = store.captchas.get(phone);
            if (c == null || !c[0].equals(r.s("verifyCode")) || Long.parseLong(c[1]) < System.currentTimeMillis()) {
                throw fail("验证码错误或已过期");
            }
            store.captchas.remove(phone);
            Member m = store.membersByPhone.get(phone);
            if (m == null) m = store.newMember(phone);
            m.deviceId = r.s("device_id");
            String sessionId = store.hex(32);
            store.sessions.put(sessionId, m);
            return ok(userJson(m, sessionId), "登录成功");
        });
        routes.put("/buyer/member/loginCallBack", r -> {
            Member m = member(r);
            m.jpushId = r.s("jpush_id");
            m.deviceId = r.s("device_id");
            return ok(null);
        });
        routes.put("/buyer/member/logout", r -> {
            member(r);
            store.sessions.remove(r.sid());
            return ok(null, "已退出登录");
        });
        routes.put("/buyer/member/getUserInfo", r -> {
            Member m = member(r);
            JsonObject answer = ok(o("phone", m.phone, "avatar", avatar(m), "nickname", m.nickname));
            answer.addProperty("phone", m.phone);
            answer.addProperty("avatar", avatar(m));
            return answer;
        });
        routes.put("/buyer/member/feedback", r -> {
            Member m = member(r);
            if (r.s("content").length() < 5) throw fail("反馈内容至少5个字");
            store.feedback.add(o("member_id", m.id, "content", r.s("content"), "contact", r.s("contact"),
                    "created", Store.time(System.currentTimeMillis())));
            System.out.println("[stub-server] feedback from " + m.phone + ": " + r.s("content"));
            return ok(null, "感谢您的反馈");
        });
        routes.put("/buyer/product/getProductInfo", r -> {
            JsonObject p = store.products.get(r.s("product_id"));
            if (p == null) throw fail("商品不存在");
            return ok(o("product", productJson(p)));
        });
        routes.put("/buyer/region/list", r -> {
            member(r);
            JsonObject map = new JsonObject();
            for (JsonObject region : store.regionChildren(r.s("parent_id"))) map.addProperty(str(region, "id"), str(region, "name"));
            return ok(map);
        });
        routes.put("/buyer/region/getLngLat", r -> {
            String address = r.s("address");
            JsonObject best = null;
            int bestLevel = -1;
            for (JsonObject region : store.regions.values()) {
                int level = depth(region);
                if (address.contains(str(region, "name")) && level > bestLevel) {
                    best = region;
                    bestLevel = level;
                }
            }
            if (best == null) throw fail("无法识别该地址");
            return ok(o("lng", best.get("lng"), "lat", best.get("lat"), "reliability", 3 + 2 * bestLevel));
        });
        routes.put("/buyer/address/list", r -> ok(o("addressList", member(r).addresses)));
        routes.put("/buyer/address/delete", r -> {
            Member m = member(r);
            if (!m.addresses.removeIf(a -> str(a, "id").equals(r.s("id")))) throw fail("地址不存在");
            return ok(null, "删除成功");
        });
        routes.put("/buyer/address/saveOrUpdate", r -> {
            Member m = member(r);
            if (r.s("consignee").isEmpty() || r.s("phone").isEmpty() || r.s("address").isEmpty()) {
                throw fail("请填写收货人、电话和地址");
            }
            JsonObject a = null;
            if (!r.s("id").isEmpty()) {
                for (JsonObject x : m.addresses) if (str(x, "id").equals(r.s("id"))) a = x;
                if (a == null) throw fail("地址不存在");
            } else {
                a = o("id", store.id(), "region_id", "");
                m.addresses.add(0, a);
            }
            String[] split = store.splitRegion(r.s("address"));
            if (!split[0].isEmpty()) {
                a.addProperty("province", split[0]);
                a.addProperty("city", split[1]);
                a.addProperty("county", split[2]);
            } else if (!a.has("province")) {
                a.addProperty("province", "");
                a.addProperty("city", "");
                a.addProperty("county", "");
            }
            a.addProperty("address", split[3]);
            for (String k : new String[]{"detail", "name", "floor", "consignee", "phone", "tags"}) a.addProperty(k, r.s(k));
            a.addProperty("longitude", r.d("longitude"));
            a.addProperty("latitude", r.d("latitude"));
            return ok(o("address", a), "保存成功");
        });
    }

    private int depth(JsonObject region) {
        int d = 0;
        for (String p = str(region, "parent"); !p.isEmpty(); p = str(store.regions.get(p), "parent")) d++;
        return d;
    }

    // ---------------------------------------------------------------- cart

    private void cartRoutes() {
        routes.put("/buyer/cart/add", r -> {
            Member m = member(r);
            if (!store.products.containsKey(r.s("product_id"))) throw fail("商品不存在");
            int n = r.i("num", 1);
            if (n < 1) throw fail("数量不正确");
            int[] row = m.cart.computeIfAbsent(r.s("product_id"), k -> new int[]{0, 2});
            row[0] += n;
            row[1] = 2;
            return ok(null, "加入购物车成功");
        });
        routes.put("/buyer/cart/list", r -> {
            Member m = member(r);
            List<JsonObject> rows = new ArrayList<>();
            double total = 0;
            for (Map.Entry<String, int[]> e : m.cart.entrySet()) {
                JsonObject p = productJson(store.products.get(e.getKey()));
                p.addProperty("num", e.getValue()[0]);
                p.addProperty("status", e.getValue()[1]);
                rows.add(p);
                if (e.getValue()[1] == 2) total += num(store.products.get(e.getKey()), "price") * e.getValue()[0];
            }
            return ok(o("cartInfo", rows, "totalPrice", money(total)));
        });
        routes.put("/buyer/cart/delete", r -> {
            if (member(r).cart.remove(r.s("product_id")) == null) throw fail("购物车中没有该商品");
            return ok(null);
        });
        routes.put("/buyer/cart/updateNum", r -> {
            int[] row = cartRow(r);
            String n = r.s("num");
            int next = n.equals("add") ? row[0] + 1 : n.equals("subtraction") ? row[0] - 1 : r.i("num", -1);
            if (next < 1) throw fail(n.equals("subtraction") ? "数量不能少于1" : "数量不正确");
            row[0] = next;
            return ok(null);
        });
        routes.put("/buyer/cart/updateStatus", r -> {
            cartRow(r)[1] = r.i("status", 1) == 2 ? 2 : 1;
            return ok(null);
        });
        routes.put("/buyer/cart/updateAllStatus", r -> {
            for (int[] row : member(r).cart.values()) row[1] = r.i("status", 1) == 2 ? 2 : 1;
            return ok(null);
        });
        routes.put("/buyer/cart/clear", r -> {
            member(r).cart.clear();
            return ok(null);
        });
        routes.put("/buyer/cart/getMinGoods", r -> {
            String skus = r.s("skus").replaceAll("[\\[\\]\\s]", "");
            if (skus.isEmpty()) return ok(new JsonObject());
            int min = 0;
            JsonObject mins = store.config.getAsJsonObject("minGoods");
            for (String id : skus.split(",")) {
                if (store.products.containsKey(id)) min = Math.max(min, mins.get(r.i("level", 1) == 2 ? "ticket" : "cart").getAsInt());
            }
            return min == 0 ? ok(new JsonObject()) : ok(o("num", min));
        });
    }

    private int[] cartRow(Req r) {
        int[] row = member(r).cart.get(r.s("product_id"));
        if (row == null) throw fail("购物车中没有该商品");
        return row;
    }

    // ---------------------------------------------------------------- water orders

    /** What an order from the selected cart rows costs, with tickets, coupon and shop discount. */
    private final class Calc {
        final Member m;
        final List<Object[]> lines = new ArrayList<>(); // {product, num, price}
        final List<MemberTicket> tickets = new ArrayList<>();
        final List<long[]> ticketUnits = new ArrayList<>();
        final List<JsonObject> quanList = new ArrayList<>();
        JsonObject shop;
        MemberCoupon coupon;
        boolean manjianAllowed, manjianUsed;
        double original, ticketAmount, fare, quan, manjian, fin;
        int ticketNum;

        Calc(Member m, Req r, boolean submit) {
            this.m = m;
            JsonObject cfg = store.config;
            for (Map.Entry<String, int[]> e : m.cart.entrySet()) {
                JsonObject p = store.products.get(e.getKey());
                if (e.getValue()[1] == 2) lines.add(new Object[]{p, e.getValue()[0], num(p, "price")});
            }
            if (lines.isEmpty()) throw fail("请先选择要购买的商品");
            shop = submit && store.shops.containsKey(r.s("shopId")) ? store.shops.get(r.s("shopId"))
                    : store.shopFor(r.d("latitude"), r.d("longitude"), "", "");
            boolean useTickets = r.s("useWaterTicket").equals("1");
            for (Object[] line : lines) {
                double price = (Double) line[2];
                int left = (Integer) line[1];
                original += price * left;
                for (MemberTicket t : m.tickets) {
                    if (!str(t.tpl, "product_id").equals(str((JsonObject) line[0], "id")) || Store.unusedUnits(t) == 0) continue;
                    if (!tickets.contains(t)) tickets.add(t);
                    for (long[] u : t.units) {
                        if (!useTickets || left == 0 || u[1] != 1 || u[2] <= nowSecs()) continue;
                        ticketUnits.add(u);
                        left--;
                        ticketNum++;
                        ticketAmount += price;
                    }
                }
            }
            double goods = round2(original - ticketAmount);
            fare = goods > 0 && goods < cfg.get("freeFareAbove").getAsDouble() ? cfg.get("fare").getAsDouble() : 0;
            String quanId = r.params.containsKey("memberQuanId") ? r.s("memberQuanId") : "";
            long now = System.currentTimeMillis();
            for (MemberCoupon c : m.coupons) {
                if (c.useStatus != 1 || c.end <= now) continue;
                double min = num(c.tpl, "minimum_amount"), off = num(c.tpl, "discounts_amount");
                boolean allow = goods > 0 && goods >= min;
                quanList.add(o("memberQuanId", String.valueOf(c.id), "name", str(c.tpl, "name"),
                        "discountsAmount", money(off), "expireTime", String.valueOf(c.end / 1000),
                        "minimumAmount", money(min), "isAllow", allow, "reason", allow ? "" : "未满" + money(min) + "元"));
                if (!allow) continue;
                boolean pick = quanId.equals("auto") ? coupon == null || off > num(coupon.tpl, "discounts_amount")
                        : quanId.equals(String.valueOf(c.id));
                if (pick) coupon = c;
            }
            quan = coupon == null ? 0 : Math.min(goods, num(coupon.tpl, "discounts_amount"));
            // The app shows the first allowed coupon as the current one, so the chosen one leads.
            for (int i = 0; coupon != null && i < quanList.size(); i++) {
                if (str(quanList.get(i), "memberQuanId").equals(String.valueOf(coupon.id))) quanList.add(0, quanList.remove(i));
            }
            JsonObject mj = cfg.getAsJsonObject("manjian");
            manjianAllowed = coupon == null && goods >= mj.get("full").getAsDouble();
            manjianUsed = manjianAllowed && !r.s("useShopManjian").equals("0");
            manjian = manjianUsed ? mj.get("minus").getAsDouble() : 0;
            fin = round2(Math.max(0, goods - quan - manjian) + fare);
        }

        int points() {
            return (int) Math.floor(original * store.config.get("pointsPerYuan").getAsDouble());
        }
    }

    private void orderRoutes() {
        routes.put("/buyer/order/getDeliveryTime", r -> deliveryTime());
        routes.put("/buyer/order/getNoPayOrder", r -> {
            Member m = member(r);
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                WaterOrder o = store.orders.get(i);
                if (o.owner == m.id && o.status == 1 && o.type.equals("water")) {
                    return ok(o("has", 1, "data", o("orderInfo", o("id", o.id))));
                }
            }
            return ok(o("has", 0, "data", null));
        });
        routes.put("/buyer/order/preview", r -> {
            Calc c = new Calc(member(r), r, false);
            List<JsonObject> lines = new ArrayList<>();
            for (Object[] l : c.lines) {
                JsonObject p = (JsonObject) l[0];
                lines.add(o("title", str(p, "name"), "num", l[1], "price", l[2], "attr", str(p, "attr"), "img", str(p, "img"),
                        "point", String.valueOf((int) Math.floor((Double) l[2] * (Integer) l[1]))));
            }
            List<JsonObject> tickets = new ArrayList<>();
            for (MemberTicket t : c.tickets) tickets.add(ticketJson(t));
            JsonObject mj = store.config.getAsJsonObject("manjian");
            return ok(o("orderInfo", o("floor", 0, "transportTime", str(c.shop, "transportTime")),
                    "shopInfo", shopJson(c.shop, r.d("latitude"), r.d("longitude")), "productList", lines,
                    "amountDetail", o("originalAmount", c.original, "fareAmount", c.fare,
                            "discountAmount", round2(c.quan + c.manjian + c.ticketAmount), "quanAmount", c.quan,
                            "finalAmount", c.fin, "inFlowAmount", c.fin, "platform_amount", 0),
                    "manjianInfo", o("isAllow", c.manjianAllowed, "text", str(mj, "text"),
                            "discount_money", c.manjianAllowed ? money(mj.get("minus").getAsDouble()) : ""),
                    "quanList", c.quanList, "zengsongInfo", "", "waterTicketList", tickets,
                    "memberGifts", new ArrayList<>(store.gifts.values()),
                    "currentParams", o("currentMemberQuanId", c.coupon == null ? "" : String.valueOf(c.coupon.id),
                            "useShopManjian", c.manjianUsed ? "1" : "0", "useWaterTicket", r.s("useWaterTicket")),
                    "totalPoint", String.valueOf(c.points())));
        });
        routes.put("/buyer/order/submit", r -> {
            Member m = member(r);
            if (r.s("consignee").isEmpty() || r.s("phone").isEmpty() || r.s("address").isEmpty()) throw fail("请选择收货地址");
            Calc c = new Calc(m, r, true);
            WaterOrder o = newOrder(m, "water");
            o.shop = c.shop;
            o.lines.addAll(c.lines);
            o.amount = c.fin;
            o.fare = c.fare;
            o.quanAmount = c.quan;
            o.manjianAmount = c.manjian;
            o.ticketAmount = round2(c.ticketAmount);
            o.ticketNum = c.ticketNum;
            o.points = c.points();
            o.note = r.s("note");
            o.deliverTime = r.s("deliver_time");
            o.address = r.s("address");
            o.phone = r.s("phone");
            o.consignee = r.s("consignee");
            o.lat = r.d("latitude");
            o.lng = r.d("longitude");
            for (JsonObject a : m.addresses) {
                if ((str(a, "address") + str(a, "name") + str(a, "detail")).equals(o.address)) {
                    o.province = str(a, "province");
                    o.city = str(a, "city");
                    o.county = str(a, "county");
                }
            }
            for (String id : r.s("memberGifts").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (store.gifts.containsKey(id)) o.gifts.add(store.gifts.get(id));
            }
            if (c.coupon != null) {
                o.coupon = c.coupon;
                c.coupon.useStatus = 2;
                c.coupon.useTime = System.currentTimeMillis();
                c.coupon.orderId = o.id;
            }
            for (long[] u : c.ticketUnits) {
                u[1] = 2;
                u[3] = nowSecs();
                u[4] = o.id;
                o.ticketUnits.add(u);
            }
            for (Object[] l : c.lines) m.cart.remove(str((JsonObject) l[0], "id"));
            c.shop.addProperty("sold_num", c.shop.get("sold_num").getAsInt() + 1);
            if (o.amount <= 0) {
                o.status = 2;
                o.paidAt = System.currentTimeMillis();
                o.payType = "水票支付";
            }
            return ok(orderResult(o), "下单成功");
        });
        routes.put("/buyer/order/list", r -> {
            Member m = member(r);
            List<JsonObject> list = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                WaterOrder o = store.orders.get(i);
                if (o.owner == m.id) list.add(o("shopInfo", shopJson(o.shop, o.lat, o.lng), "orderInfo", orderInfoJson(o),
                        "orderProducts", orderProducts(o)));
            }
            return ok(page(list, r.i("page", 1)));
        });
        routes.put("/buyer/order/getOrderInfoById", r -> {
            WaterOrder o = ownOrder(r);
            List<JsonObject> tickets = new ArrayList<>(), quans = new ArrayList<>(), discounts = new ArrayList<>();
            if (o.ticketNum > 0) tickets.add(o("item_description", "水票抵扣", "num", o.ticketNum));
            if (o.coupon != null) quans.add(o("item_description", str(o.coupon.tpl, "name"), "num", 1));
            if (o.manjianAmount > 0) discounts.add(o("item_description", str(store.config.getAsJsonObject("manjian"), "text"), "num", 1));
            return ok(o("orderInfo", orderInfoJson(o), "lotteryInfo", null, "orderProducts", orderProducts(o),
                    "promotion", o("waterTicket", tickets, "quan", quans, "discounts", discounts),
                    "shopInfo", shopJson(o.shop, o.lat, o.lng),
                    "consigneeInfo", o("province", o.province, "city", o.city, "country", o.county, "address", o.address,
                            "consignee", o.consignee, "phone", o.phone),
                    "deliverInfo", o("deliver_time", o.deliverTime), "memberGifts", o.gifts));
        });
        routes.put("/buyer/order/confirmReceipt", r -> {
            WaterOrder o = ownOrder(r);
            if (o.status != 2 && o.status != 3) throw fail("订单当前状态不能确认收货");
            o.status = 99;
            o.commentStatus = o.type.equals("water") ? 2 : 1;
            Member m = store.sessions.get(r.sid());
            if (o.points > 0) store.addPoints(m, o.points, "order", "完成订单 " + o.orderNo);
            return ok(null, "已确认收货");
        });
        routes.put("/buyer/order/cancel", r -> {
            WaterOrder o = ownOrder(r);
            if (o.status != 1 && o.status != 2) throw fail("订单当前状态不能取消");
            cancelWaterOrder(o, 100, r.s("cancel_clause"));
            return ok(null, "订单已取消");
        });
        routes.put("/buyer/order/getPayConfig", r -> {
            WaterOrder o = ownOrder(r);
            if (o.status != 1) throw fail("该订单无需支付");
            return ok(payConfig());
        });
        routes.put("/buyer/order/comment", r -> {
            Member m = member(r);
            WaterOrder o = ownOrder(r);
            if (o.status != 99 || o.commentStatus != 2) throw fail("该订单不能评价");
            int score = Math.max(0, Math.min(10, r.i("score", 10)));
            o.commentStatus = 3;
            store.comments.get(str(o.shop, "id")).add(0, o("nickname", m.nickname, "avatar", avatar(m),
                    "comment", r.s("content"), "created", Store.time(System.currentTimeMillis()), "score", score));
            int points = store.config.get("commentPoints").getAsInt();
            store.addPoints(m, points, "comment", "评价订单 " + o.orderNo);
            return ok(o("orderId", o.id, "lottery", false, "lotteryUrl", ""), "评价成功，获得" + points + "积分");
        });
    }

    private WaterOrder newOrder(Member m, String type) {
        WaterOrder o = new WaterOrder();
        o.id = store.id();
        o.owner = m.id;
        o.type = type;
        o.status = 1;
        o.created = System.currentTimeMillis();
        o.orderNo = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + o.id;
        o.transNo = "T" + o.orderNo;
        store.orders.add(o);
        return o;
    }

    private WaterOrder ownOrder(Req r) {
        Member m = member(r);
        for (WaterOrder o : store.orders) if (String.valueOf(o.id).equals(r.s("order_id")) && o.owner == m.id) return o;
        throw fail("订单不存在");
    }

    /** Cancels (100 by the member, 101 by timeout) and gives back the coupon and tickets used. */
    private void cancelWaterOrder(WaterOrder o, int status, String clause) {
        o.status = status;
        o.cancelClause = clause;
        if (o.coupon != null) {
            o.coupon.useStatus = 1;
            o.coupon.orderId = 0;
        }
        for (long[] u : o.ticketUnits) {
            u[1] = 1;
            u[3] = 0;
            u[4] = 0;
        }
    }

    JsonObject orderResult(WaterOrder o) {
        boolean pay = o.status == 1;
        return o("orderId", o.id, "isMustPay", pay, "transNo", o.transNo, "payConfig", pay ? payConfig() : null);
    }

    /** A WeChat pay request; paying it happens in WeChat only, never here. */
    JsonObject payConfig() {
        JsonObject cfg = store.config;
        JsonObject p = o("appid", str(cfg, "wechatAppId"), "noncestr", store.hex(32), "package", "Sign=WXPay",
                "partnerid", str(cfg, "wechatPartnerId"), "prepayid", "wx" + store.hex(30),
                "timestamp", String.valueOf(nowSecs()));
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            sb.append(k).append('=').append(str(p, k)).append('&');
        }
        p.addProperty("sign", md5(sb.append("key=stub").toString()));
        return p;
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject orderInfoJson(WaterOrder o) {
        long left = Math.max(0, o.created / 1000 + store.config.get("payMinutes").getAsLong() * 60 - nowSecs());
        return o("id", o.id, "orderNo", o.orderNo, "created", Store.time(o.created), "paytime", o.paidAt > 0,
                "trans_no", o.transNo, "status", o.status, "pay_status", o.paidAt > 0 ? 2 : 1,
                "comment_status", o.commentStatus, "payType", o.payType.isEmpty() ? "微信支付" : o.payType,
                "amount", o.amount, "fareAmount", o.fare, "discountsAmount", round2(o.quanAmount + o.manjianAmount + o.ticketAmount),
                "payDiffTime", o.status == 1 ? left : 0, "note", o.note, "floor", "", "giveInfo", o.gifts,
                "memberGifts", o.gifts, "ticketPrice", money(o.ticketAmount), "ticketNum", o.ticketNum,
                "latitude", o.lat, "longitude", o.lng, "point", String.valueOf(store.config.get("commentPoints").getAsInt()));
    }

    List<JsonObject> orderProducts(WaterOrder o) {
        List<JsonObject> out = new ArrayList<>();
        if (o.waterTicket != null) {
            JsonObject p = productJson(store.products.get(str(o.waterTicket, "product_id")));
            p.addProperty("name", str(o.waterTicket, "name"));
            p.addProperty("price", money(num(o.waterTicket, "sale_price")));
            p.addProperty("num", o.lines.isEmpty() ? 1 : (Integer) o.lines.get(0)[1]);
            out.add(p);
            return out;
        }
        for (Object[] l : o.lines) {
            JsonObject p = productJson((JsonObject) l[0]);
            p.addProperty("price", money((Double) l[2]));
            p.addProperty("num", (Integer) l[1]);
            out.add(p);
        }
        return out;
    }

    /** Send-now, three slots today, three tomorrow; a slot is open until it starts. */
    private JsonObject deliveryTime() {
        JsonObject cfg = store.config;
        LocalDateTime now = LocalDateTime.now();
        String[] hours = str(cfg, "businessHours").split("-");
        boolean open = !now.toLocalTime().isBefore(LocalTime.parse(hours[0])) && now.toLocalTime().isBefore(LocalTime.parse(hours[1]));
        List<JsonObject> list = new ArrayList<>();
        list.add(o("enable", open, "title", "立即送达", "desc", "立即送达"));
        String def = open ? "立即送达" : null;
        for (int day = 0; day < 2; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            for (JsonElement slot : cfg.getAsJsonArray("deliverySlots")) {
                String s = slot.getAsString();
                boolean enable = day == 1 || LocalTime.parse(s.split("-")[0]).isAfter(now.toLocalTime());
                String desc = date + " " + s;
                if (enable && def == null) def = desc;
                list.add(o("enable", enable, "title", s, "desc", desc));
            }
        }
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM月dd日");
        return ok(o("today", "今天(" + md.format(now) + ")", "tomorrow", "明天(" + md.format(now.plusDays(1)) + ")",
                "default", def, "timeList", list));
    }

    // ---------------------------------------------------------------- water tickets

    private void ticketRoutes() {
        routes.put("/buyer/ticket/list", r -> ok(ticketsFor(r.s("city"))));
        routes.put("/buyer/ticket/buy", r -> {
            Member m = member(r);
            JsonObject t = store.waterTickets.get(r.s("ticket_id"));
            if (t == null) throw fail("水票不存在");
            String city = str(t.getAsJsonObject("region_info"), "city");
            if (!city.isEmpty() && !r.s("city").isEmpty() && !Store.sameRegion(city, r.s("city"))) throw fail("该水票不在当前城市销售");
            int count = r.i("num", 1);
            if (count < 1) throw fail("数量不正确");
            WaterOrder o = newOrder(m, "ticket");
            o.waterTicket = t;
            o.shop = store.shopFor(0, 0, r.s("city"), "");
            o.lines.add(new Object[]{store.products.get(str(t, "product_id")), count, num(t, "sale_price")});
            o.amount = round2(num(t, "sale_price") * count);
            o.province = r.s("province");
            o.city = r.s("city");
            return ok(orderResult(o), "下单成功");
        });
        routes.put("/buyer/ticket/myTickets", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (MemberTicket t : member(r).tickets) list.add(ticketJson(t));
            return ok(list);
        });
        routes.put("/buyer/ticket/myTicketDetail", r -> {
            for (MemberTicket t : member(r).tickets) {
                if (!String.valueOf(t.id).equals(r.s("ticket_id"))) continue;
                List<JsonObject> units = new ArrayList<>();
                JsonObject product = productJson(store.products.get(str(t.tpl, "product_id")));
                for (long[] u : t.units) {
                    units.add(o("id", u[0], "member_ticket_id", t.id, "use_status", u[1], "expire_time", u[2],
                            "used_time", u[3], "productInfo", product));
                }
                return ok(o("minGoods", store.config.getAsJsonObject("minGoods").get("ticket"), "ticketInfo", ticketJson(t),
                        "ticketList", units));
            }
            throw fail("水票不存在");
        });
    }

    // ---------------------------------------------------------------- invoices

    private void invoiceRoutes() {
        routes.put("/buyer/invoice/orderList", r -> ok(page(billable(member(r), "water"), r.i("page", 1))));
        routes.put("/buyer/invoice/ticketList", r -> ok(page(billable(member(r), "ticket"), r.i("page", 1))));
        routes.put("/buyer/invoice/getInvoiceInfo", r -> invoiceInfo(r, "water"));
        routes.put("/buyer/invoice/getTicketInvoiceInfo", r -> invoiceInfo(r, "ticket"));
        routes.put("/buyer/invoice/applyByOrderIds", r -> apply(r, "water"));
        routes.put("/buyer/invoice/applyByTicketIds", r -> apply(r, "ticket"));
        routes.put("/buyer/invoice/recordList", r -> {
            Member m = member(r);
            List<JsonObject> list = new ArrayList<>();
            for (int i = store.invoices.size() - 1; i >= 0; i--) {
                JsonObject inv = store.invoices.get(i);
                if (inv.get("member_id").getAsLong() == m.id) list.add(inv);
            }
            return ok(page(list, r.i("page", 1)));
        });
        routes.put("/buyer/invoice/send", r -> {
            Member m = member(r);
            if (!r.s("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail("邮箱格式不正确");
            for (JsonObject inv : store.invoices) {
                if (str(inv, "id").equals(r.s("record_id")) && inv.get("member_id").getAsLong() == m.id) {
                    inv.addProperty("email", r.s("email"));
                    System.out.println("[stub-server] invoice " + str(inv, "id") + " sent to " + r.s("email"));
                    return ok(null, "发送成功");
                }
            }
            throw fail("开票记录不存在");
        });
    }

    /** Paid orders (or ticket purchases) of the member not invoiced yet, newest first. */
    private List<JsonObject> billable(Member m, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            WaterOrder o = store.orders.get(i);
            if (o.owner != m.id || !o.type.equals(type) || o.invoiced || (o.status != 2 && o.status != 3 && o.status != 99)) continue;
            int count = 0;
            List<JsonObject> products = new ArrayList<>();
            for (JsonObject p : orderProducts(o)) {
                count += p.get("num").getAsInt();
                products.add(o("img", str(p, "img"), "name", str(p, "name"), "price", str(p, "price"), "num", p.get("num")));
            }
            list.add(o("invoiceInfo", money(invoiceAmount(o)), "shopInfo", o("name", str(o.shop, "name")),
                    "orderInfo", o("id", String.valueOf(o.id), "paytime", Store.time(o.paidAt), "totalProductNum", count,
                            "amount", money(o.amount)), "orderProducts", products));
        }
        return list;
    }

    /** Water paid with tickets is invoiced when delivered, so its goods value counts too. */
    private static double invoiceAmount(WaterOrder o) {
        return round2(o.amount + o.ticketAmount);
    }

    private List<WaterOrder> chosen(Member m, Req r, String type) {
        Set<String> ids = new LinkedHashSet<>(Arrays.asList(r.s("order_ids_str").split(",")));
        ids.remove("");
        if (ids.isEmpty()) throw fail("请选择要开票的订单");
        List<WaterOrder> out = new ArrayList<>();
        Set<String> open = new java.util.HashSet<>();
        for (JsonObject b : billable(m, type)) open.add(str(b.getAsJsonObject("orderInfo"), "id"));
        for (WaterOrder o : store.orders) if (ids.contains(String.valueOf(o.id)) && open.contains(String.valueOf(o.id))) out.add(o);
        if (out.size() != ids.size()) throw fail("所选订单不能开票");
        return out;
    }

    private JsonElement invoiceInfo(Req r, String type) {
        Member m = member(r);
        double sum = 0;
        for (WaterOrder o : chosen(m, r, type)) sum += invoiceAmount(o);
        JsonArray contents = store.config.getAsJsonArray("invoiceContents");
        return ok(o("invoiceAmount", money(sum), "invoiceContent", contents.get(0).getAsString(),
                "invoiceContentList", contents, "invoiceInfo", m.invoiceInfo));
    }

    private JsonElement apply(Req r, String type) {
        Member m = member(r);
        List<WaterOrder> list = chosen(m, r, type);
        for (String k : new String[]{"title", "consignee", "phone", "email", "content"}) {
            if (r.s(k).isEmpty()) throw fail("请填写完整的开票信息");
        }
        if (r.s("type").equals("1") && r.s("taxpayer_number").isEmpty()) throw fail("请填写纳税人识别号");
        double sum = 0;
        for (WaterOrder o : list) {
            sum += invoiceAmount(o);
            o.invoiced = true;
        }
        m.invoiceInfo = o("consignee", r.s("consignee"), "phone", r.s("phone"), "email", r.s("email"),
                "title", r.s("title"), "taxpayer_number", r.s("taxpayer_number"));
        String id = String.valueOf(store.id());
        store.invoices.add(o("id", id, "member_id", m.id, "created", Store.time(System.currentTimeMillis()),
                "amount", money(round2(sum)), "consignee", r.s("consignee"), "content", r.s("content"), "email", r.s("email"),
                "phone", r.s("phone"), "title", r.s("title"), "taxpayer_number", r.s("taxpayer_number"),
                "type", r.s("type"), "remark", r.s("remark"), "order_ids_str", r.s("order_ids_str")));
        System.out.println("[stub-server] invoice " + id + " (" + money(sum) + ") sent to " + r.s("email"));
        return ok(o("id", id), "开票申请已提交");
    }

    // ---------------------------------------------------------------- points mall and quiz

    private void mallRoutes() {
        routes.put("/buyer/pointMall/productList", r -> {
            Member m = memberOrNull(r);
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : store.mallGoods.values()) if (str(g, "status").equals("1")) goods.add(g);
            JsonObject page = page(goods, r.i("page", 1));
            return ok(o("data", page.get("data"), "member", m == null ? null : mallMemberJson(m),
                    "pager", o("pageNum", page.get("pageNum"), "totalNum", page.get("totalNum").getAsString())));
        });
        routes.put("/buyer/pointMall/getProductInfoById", r -> ok(o("productInfo", goods(r.s("id")))));
        routes.put("/buyer/pointMall/previewOrder", r -> {
            Member m = member(r);
            JsonObject g = goods(r.s("product_id"));
            int n = Math.max(1, r.i("num", 1));
            if (g.get("stock").getAsInt() < n) throw fail("库存不足");
            int points = g.get("point_price").getAsInt() * n;
            return ok(o("amountInfo", o("cash_amount", money(num(g, "cash_price") * n), "point_amount", points),
                    "productInfo", g, "userAddressList", m.addresses, "userInfo", mallMemberJson(m)),
                    m.points < points ? "积分不足" : "");
        });
        routes.put("/buyer/pointMall/submitOrder", r -> {
            Member m = member(r);
            JsonObject g = goods(r.s("product_id"));
            int n = Math.max(1, r.i("num", 1));
            boolean virtual = str(g, "type").equals("2");
            if (g.get("stock").getAsInt() < n) throw fail("库存不足");
            int points = g.get("point_price").getAsInt() * n;
            if (m.points < points) throw fail("积分不足");
            if (!virtual && (r.s("consignee").isEmpty() || r.s("phone").isEmpty() || r.s("address").isEmpty())) {
                throw fail("请选择收货地址");
            }
            MallOrder o = new MallOrder();
            o.id = store.id();
            o.owner = m.id;
            o.goods = g;
            o.num = n;
            o.points = points;
            o.cash = round2(num(g, "cash_price") * n);
            o.created = System.currentTimeMillis();
            o.orderNo = "P" + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + o.id;
            o.transNo = "T" + o.orderNo;
            o.province = r.s("province");
            o.city = r.s("city");
            o.county = r.s("county");
            o.address = r.s("address");
            o.phone = r.s("phone");
            o.consignee = r.s("consignee");
            g.addProperty("stock", g.get("stock").getAsInt() - n);
            g.addProperty("sold", g.get("sold").getAsInt() + n);
            store.addPoints(m, -points, "mall", "兑换 " + str(g, "name"));
            store.mallOrders.add(o);
            if (o.cash > 0) {
                o.status = "1";
            } else {
                o.payTime = o.created;
                deliverMallOrder(m, o);
            }
            return ok(o("orderId", o.id, "isMustPay", o.cash > 0, "transNo", o.transNo,
                    "payConfig", o.cash > 0 ? payConfig() : null), "下单成功");
        });
        routes.put("/buyer/pointMall/closeOrder", r -> {
            MallOrder o = ownMallOrder(r);
            if (!o.status.equals("1")) throw fail("订单当前状态不能关闭");
            closeMallOrder(o);
            return ok(new JsonObject(), "订单已关闭");
        });
        routes.put("/buyer/pointMall/completeOrder", r -> {
            MallOrder o = ownMallOrder(r);
            if (!o.status.equals("4")) throw fail("订单尚未发货");
            o.status = "99";
            o.completeTime = System.currentTimeMillis();
            return ok(new JsonObject(), "订单已完成");
        });
        routes.put("/buyer/pointMall/getOrderInfoById", r -> ok(mallOrderJson(ownMallOrder(r))));
        routes.put("/buyer/pointMall/getOrderList", r -> {
            Member m = member(r);
            List<JsonObject> list = new ArrayList<>();
            for (int i = store.mallOrders.size() - 1; i >= 0; i--) {
                if (store.mallOrders.get(i).owner == m.id) list.add(mallOrderJson(store.mallOrders.get(i)));
            }
            JsonObject page = page(list, r.i("page", 1));
            return ok(o("data", page.get("data"), "pager", o("pageNum", page.get("pageNum"),
                    "totalNum", page.get("totalNum").getAsString())));
        });
        routes.put("/buyer/member/getPointLog", r -> {
            Member m = member(r);
            JsonObject page = page(m.pointLog, r.i("page", 1));
            return ok(o("data", page.get("data"), "memberTotalPoint", String.valueOf(m.points),
                    "pager", o("pageNum", page.get("pageNum"), "totalNum", page.get("totalNum").getAsString())));
        });
        routes.put("/buyer/qa/checkMemberIsAnswered", r -> ok(o("member_is_answered", Store.today().equals(member(r).quizDay))));
        routes.put("/buyer/qa/getQuestionList", r -> {
            if (Store.today().equals(member(r).quizDay)) throw fail("您今天已参加答题，请明天再来");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : todaysQuestions()) {
                list.add(o("question_id", str(q, "question_id"), "question_content", str(q, "question_content"),
                        "answer_list", q.get("answer_list")));
            }
            return ok(list);
        });
        routes.put("/buyer/qa/answer", r -> {
            Member m = member(r);
            if (Store.today().equals(m.quizDay)) throw fail("您今天已参加答题，请明天再来");
            Map<String, String> given = new HashMap<>();
            for (String pair : r.s("answer").split(",")) {
                int dash = pair.indexOf('-');
                if (dash > 0) given.put(pair.substring(0, dash).trim(), pair.substring(dash + 1).trim());
            }
            List<JsonObject> questions = todaysQuestions(), data = new ArrayList<>();
            int right = 0;
            for (JsonObject q : questions) {
                if (!given.containsKey(str(q, "question_id"))) throw fail("请回答全部题目");
                String rightId = str(q, "right_answer_id"), rightText = "";
                for (JsonElement a : q.getAsJsonArray("answer_list")) {
                    if (str(a.getAsJsonObject(), "id").equals(rightId)) rightText = str(a.getAsJsonObject(), "content");
                }
                if (rightId.equals(given.get(str(q, "question_id")))) right++;
                data.add(o("question_content", str(q, "question_content"), "right_answer_content", rightText));
            }
            int points = right * store.config.getAsJsonObject("quiz").get("pointsPerRight").getAsInt();
            m.quizDay = Store.today();
            if (points > 0) store.addPoints(m, points, "quiz", "每日答题");
            return ok(o("pointNum", points, "rightNum", right, "questionData", data));
        });
    }

    private JsonObject goods(String id) {
        JsonObject g = store.mallGoods.get(id);
        if (g == null || !str(g, "status").equals("1")) throw fail("商品不存在或已下架");
        return g;
    }

    private MallOrder ownMallOrder(Req r) {
        Member m = member(r);
        for (MallOrder o : store.mallOrders) if (String.valueOf(o.id).equals(r.s("order_id")) && o.owner == m.id) return o;
        throw fail("订单不存在");
    }

    /** Virtual goods (type 2) go straight to the member (coupon or tickets); the rest waits to ship. */
    private void deliverMallOrder(Member m, MallOrder o) {
        if (!str(o.goods, "type").equals("2")) {
            o.status = "3";
            return;
        }
        JsonObject grant = o.goods.getAsJsonObject("grant");
        for (int i = 0; i < o.num && grant != null; i++) {
            if (grant.has("quan_id")) store.grantCoupon(m, store.coupons.get(str(grant, "quan_id")));
            if (grant.has("water_ticket_id")) store.grantTickets(m, store.waterTickets.get(str(grant, "water_ticket_id")), 1);
        }
        o.status = "99";
        o.completeTime = o.created;
    }

    /** Closes an unpaid mall order and gives back its points and stock. */
    private void closeMallOrder(MallOrder o) {
        o.status = "100";
        o.closeTime = System.currentTimeMillis();
        o.goods.addProperty("stock", o.goods.get("stock").getAsInt() + o.num);
        o.goods.addProperty("sold", o.goods.get("sold").getAsInt() - o.num);
        for (Member m : store.membersByPhone.values()) {
            if (m.id == o.owner) store.addPoints(m, o.points, "mall", "订单关闭退还积分");
        }
    }

    private JsonObject mallOrderJson(MallOrder o) {
        JsonObject g = o.goods;
        JsonObject product = o("id", String.valueOf(o.id * 10), "point_order_id", String.valueOf(o.id), "item_id", str(g, "id"),
                "title", str(g, "name"), "img", str(g, "main_pic"), "num", String.valueOf(o.num),
                "point_price", str(g, "point_price"), "cash_price", str(g, "cash_price"), "type", str(g, "type"));
        return o("id", String.valueOf(o.id), "order_no", o.orderNo, "member_id", String.valueOf(o.owner),
                "status", o.status, "client_type", "app", "created", String.valueOf(o.created / 1000),
                "pay_type", "1", "pay_time", o.payTime > 0 ? String.valueOf(o.payTime / 1000) : null,
                "close_time", o.closeTime > 0 ? String.valueOf(o.closeTime / 1000) : null,
                "complete_time", o.completeTime > 0 ? String.valueOf(o.completeTime / 1000) : null,
                "delivery_time", o.deliveryTime > 0 ? String.valueOf(o.deliveryTime / 1000) : null,
                "delivery_company", o.deliveryCompany, "delivery_number", o.deliveryNumber,
                "consignee", o.consignee, "phone", o.phone, "province", o.province, "city", o.city, "county", o.county,
                "address", o.address, "cash_amount", money(o.cash), "point_amount", String.valueOf(o.points),
                "trans_no", o.transNo, "pointOrderProducts", List.of(product));
    }

    /** Today's questions: quiz.perDay of them, taking turns by the day. */
    private List<JsonObject> todaysQuestions() {
        int perDay = Math.min(store.questions.size(), store.config.getAsJsonObject("quiz").get("perDay").getAsInt());
        List<JsonObject> out = new ArrayList<>();
        long start = Store.today().toEpochDay() * perDay;
        for (int i = 0; i < perDay; i++) out.add(store.questions.get((int) ((start + i) % store.questions.size())));
        return out;
    }
}
