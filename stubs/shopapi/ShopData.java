/*
 * Stand-in for the shop API server's database (the app's http://shop-api.example/index.php/Api/...):
 * the catalogue read from /shopapi/catalogue.json (merchant types, shops, goods, seeded comments,
 * banners, articles, agent price, newest app version) and the in-memory state that the app's calls
 * change (members, verify codes, addresses, favourites, orders, comments, balance records, agent and
 * recharge orders). Used by ShopApi and ShopApiServer under ShopData.LOCK.
 */
package shopapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopData {

    static final Object LOCK = new Object();

    // ---------- catalogue ----------

    static class Category {
        String id, name, pic;
    }

    static class GoodsType {
        String id, name;
    }

    static class Goods {
        String id, typeId, name, picture, unit;
        BigDecimal price;
        int sales;
        Shop shop;

        String typeName() {
            for (GoodsType t : shop.goodsTypes) {
                if (t.id.equals(typeId)) return t.name;
            }
            return "";
        }
    }

    static class Shop {
        String id, typeId, name, headPic, status, startTime, endTime, address, phone;
        String courierName, courierMobile;
        double lat, lng;
        BigDecimal deliveryFee, lowestPrice;
        /** Promotion "满full减reduce"; both null when the shop has none. */
        BigDecimal fullPrice, reducePrice;
        int delTime;
        List<GoodsType> goodsTypes = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();

        boolean isOpen() {
            return "1".equals(status);
        }

        boolean hasPromotion() {
            return fullPrice != null && reducePrice != null;
        }

        String promotionText() {
            return hasPromotion() ? "满" + plain(fullPrice) + "减" + plain(reducePrice) : "";
        }
    }

    static class Banner {
        String pic, type, url;
    }

    static String agentPrice, shareUrl, agreementTitle, agreementContent, companyName, copyright, serviceLine;
    static JSONObject upgrade;
    static final List<Category> categories = new ArrayList<>();
    static final List<Shop> shops = new ArrayList<>();
    static final List<Banner> banners = new ArrayList<>();

    // ---------- state ----------

    static class Member {
        String mId, account, password, nickname, openid;
        BigDecimal balance = BigDecimal.ZERO;
        boolean agent;
        long agentTime;
        String inviterId;
        long createTime;
        /** Set by Member/modifyAccountOne (old number verified), used once by modifyAccountTwo. */
        boolean accountChangeVerified;
    }

    static class Address {
        String id, mId, consignee, mobile, address;
        boolean isDefault;
    }

    static class Favourite {
        String mId, type, targetId;
    }

    static class OrderLine {
        Goods goods;
        int number;
    }

    static class Order {
        String id, sn, mId, remark, cityName, consignee, mobile, address;
        Shop shop;
        List<OrderLine> lines = new ArrayList<>();
        BigDecimal deliveryPrice, minusPrice, orderPrice;
        /** Promotion text applied to this order, "" when none. */
        String promotion;
        /** "0" = deliver at once, otherwise a timestamp in seconds. */
        String deliveryTime;
        /** 0 待支付 1 待接单 2 配送中 3 待收货 4 待评价 5 已完成 6 申请取消订单中 7 已取消 */
        int status;
        boolean paid;
        String payType = "";
        String courierName = "", courierMobile = "";
        long createTime;
    }

    static class Comment {
        String merchantId, mId, nickname, content, goodsGroup;
        float score;
        int deliveryTime;
        long createTime;
    }

    static class BalanceRecord {
        String mId, title, content, symbol;
        BigDecimal money;
        long createTime;
    }

    /** A recharge (Member/amountTransfer) or an agent purchase (Member/agent). */
    static class PayOrder {
        String sn, mId, payType = "";
        BigDecimal money;
        boolean paid;
        long createTime;
    }

    static class Feedback {
        String content, contact;
        long createTime;
    }

    static final List<Member> members = new ArrayList<>();
    static final Map<String, String> verifyCodes = new LinkedHashMap<>();
    static final List<Address> addresses = new ArrayList<>();
    static final List<Favourite> favourites = new ArrayList<>();
    static final List<Order> orders = new ArrayList<>();
    static final List<Comment> comments = new ArrayList<>();
    static final List<BalanceRecord> records = new ArrayList<>();
    static final List<PayOrder> rechargeOrders = new ArrayList<>();
    static final List<PayOrder> agentOrders = new ArrayList<>();
    static final List<Feedback> feedbacks = new ArrayList<>();
    static int nextId = 1;
    static int snSeq = 0;

    /** Empties the state and reads the catalogue again. */
    static void reset() {
        members.clear();
        verifyCodes.clear();
        addresses.clear();
        favourites.clear();
        orders.clear();
        comments.clear();
        records.clear();
        rechargeOrders.clear();
        agentOrders.clear();
        feedbacks.clear();
        nextId = 1;
        snSeq = 0;
        loadCatalogue();
    }

    static void loadCatalogue() {
        JSONObject c = JSON.parseObject(readResource("/shopapi/catalogue.json"));
        categories.clear();
        shops.clear();
        banners.clear();
        agentPrice = c.getString("agent_price");
        shareUrl = c.getString("share_url");
        upgrade = c.getJSONObject("upgrade");
        JSONObject articles = c.getJSONObject("articles");
        agreementTitle = articles.getJSONObject("agreement").getString("title");
        agreementContent = articles.getJSONObject("agreement").getString("content");
        companyName = articles.getJSONObject("about_us").getString("company_name");
        copyright = articles.getJSONObject("about_us").getString("copyright");
        serviceLine = articles.getString("service_line");

        for (Object o : c.getJSONArray("categories")) {
            JSONObject j = (JSONObject) o;
            Category cat = new Category();
            cat.id = j.getString("merchant_type_id");
            cat.name = j.getString("merchant_type_name");
            cat.pic = j.getString("merchant_type_pic");
            categories.add(cat);
        }
        for (Object o : c.getJSONArray("banners")) {
            JSONObject j = (JSONObject) o;
            Banner b = new Banner();
            b.pic = j.getString("ad_pic");
            b.type = j.getString("type");
            b.url = j.getString("url");
            banners.add(b);
        }
        for (Object o : c.getJSONArray("shops")) {
            JSONObject j = (JSONObject) o;
            Shop s = new Shop();
            s.id = j.getString("merchant_id");
            s.typeId = j.getString("merchant_type_id");
            s.name = j.getString("shop_name");
            s.headPic = j.getString("head_pic");
            s.status = j.getString("status");
            s.startTime = j.getString("start_time");
            s.endTime = j.getString("end_time");
            s.address = j.getString("shop_address");
            s.phone = j.getString("service_telephone");
            s.lat = j.getDoubleValue("lat");
            s.lng = j.getDoubleValue("lng");
            s.deliveryFee = money(j.getString("delivery_fee"));
            s.lowestPrice = money(j.getString("lowest_price"));
            s.fullPrice = money(j.getString("full_price"));
            s.reducePrice = money(j.getString("reduce_price"));
            s.delTime = j.getIntValue("del_time");
            s.courierName = j.getString("delivery_name");
            s.courierMobile = j.getString("delivery_mobile");
            for (Object t : j.getJSONArray("goods_types")) {
                JSONObject jt = (JSONObject) t;
                GoodsType type = new GoodsType();
                type.id = jt.getString("g_t_id");
                type.name = jt.getString("g_t_name");
                s.goodsTypes.add(type);
            }
            for (Object g : j.getJSONArray("goods")) {
                JSONObject jg = (JSONObject) g;
                Goods goods = new Goods();
                goods.id = jg.getString("goods_id");
                goods.typeId = jg.getString("g_t_id");
                goods.name = jg.getString("goods_name");
                goods.picture = jg.getString("goods_picture");
                goods.unit = jg.getString("unit");
                goods.price = money(jg.getString("goods_price"));
                goods.sales = jg.getIntValue("sales");
                goods.shop = s;
                s.goods.add(goods);
            }
            JSONArray seeded = j.getJSONArray("comments");
            for (int i = 0; seeded != null && i < seeded.size(); i++) {
                JSONObject jc = seeded.getJSONObject(i);
                Comment cm = new Comment();
                cm.merchantId = s.id;
                cm.nickname = jc.getString("nickname");
                cm.score = jc.getFloatValue("score");
                cm.content = jc.getString("content");
                cm.goodsGroup = jc.getString("goods_group");
                cm.deliveryTime = jc.getIntValue("delivery_time");
                cm.createTime = parseTime(jc.getString("create_time"));
                comments.add(cm);
            }
            shops.add(s);
        }
    }

    private static String readResource(String name) {
        try (InputStream in = ShopData.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("not on the classpath: " + name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- lookups ----------

    static Member member(String mId) {
        for (Member m : members) {
            if (m.mId.equals(mId)) return m;
        }
        return null;
    }

    static Member memberByAccount(String account) {
        for (Member m : members) {
            if (account != null && account.equals(m.account)) return m;
        }
        return null;
    }

    static Shop shop(String id) {
        for (Shop s : shops) {
            if (s.id.equals(id)) return s;
        }
        return null;
    }

    static Goods goods(String id) {
        for (Shop s : shops) {
            for (Goods g : s.goods) {
                if (g.id.equals(id)) return g;
            }
        }
        return null;
    }

    static Order orderById(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) return o;
        }
        return null;
    }

    static Order orderBySn(String sn) {
        for (Order o : orders) {
            if (o.sn.equals(sn)) return o;
        }
        return null;
    }

    static PayOrder payOrder(List<PayOrder> list, String sn) {
        for (PayOrder p : list) {
            if (p.sn.equals(sn)) return p;
        }
        return null;
    }

    static Address address(String id) {
        for (Address a : addresses) {
            if (a.id.equals(id)) return a;
        }
        return null;
    }

    static Favourite favourite(String mId, String type, String targetId) {
        for (Favourite f : favourites) {
            if (f.mId.equals(mId) && f.type.equals(type) && f.targetId.equals(targetId)) return f;
        }
        return null;
    }

    // ---------- computed shop figures ----------

    /** Average comment score with one decimal, "5.0" while the shop has no comment. */
    static String score(Shop s) {
        float sum = 0;
        int n = 0;
        for (Comment c : comments) {
            if (c.merchantId.equals(s.id)) {
                sum += c.score;
                n++;
            }
        }
        float avg = n == 0 ? 5f : sum / n;
        return new BigDecimal(avg).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** Average delivery minutes from the comments, the catalogue's del_time while there is none. */
    static int delTime(Shop s) {
        int sum = 0;
        int n = 0;
        for (Comment c : comments) {
            if (c.merchantId.equals(s.id)) {
                sum += c.deliveryTime;
                n++;
            }
        }
        return n == 0 ? s.delTime : Math.round((float) sum / n);
    }

    static int sales(Shop s) {
        int sum = 0;
        for (Goods g : s.goods) sum += g.sales;
        return sum;
    }

    // ---------- small helpers ----------

    static String newId() {
        return String.valueOf(nextId++);
    }

    /** Order numbers as a payment gateway takes them: yyyyMMddHHmmss plus a running number. */
    static String newSn() {
        snSeq++;
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", snSeq % 10000);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A money text ("12.5", "45.0") as BigDecimal with 2 decimals; null when empty or not a number. */
    static BigDecimal money(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String fmt(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 50.00 gives "50", 12.50 gives "12.5". */
    static String plain(BigDecimal b) {
        return b.stripTrailingZeros().toPlainString();
    }

    /** "yyyy-MM-dd HH:mm" in local time to seconds; -1 when it does not parse. */
    static long parseTime(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setLenient(false);
        try {
            return f.parse(s.trim()).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    private ShopData() {
    }
}
