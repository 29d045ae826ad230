/*
 * Stand-in for the shop API's actions (the ThinkPHP controllers behind
 * http://shop-api.example/index.php/Api/<Module>/<action>, plus Upgrade/upgrade on the update hosts
 * and the payment gateways' notify URLs). One method per action the app calls; each answer is
 * computed from ShopData's catalogue and state and the request's form fields. ShopApiServer routes
 * requests here (action names case-insensitive) and wraps each Reply in the envelope
 * {"flag":"success"|"error","message":"...","data":...}.
 */
package shopapi;

import static shopapi.ShopData.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ShopApi {

    static final int PAGE_SIZE = 10;

    /** A request's form fields (values trimmed) and its raw body. */
    static final class Req {
        final Map<String, String> fields;
        final String body;

        Req(Map<String, String> fields, String body) {
            this.fields = fields;
            this.body = body;
        }

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }
    }

    /** One answer: an envelope (ok, message, data) or, for the payment notify URLs, plain text. */
    static final class Reply {
        final boolean ok;
        final String message;
        final Object data;
        final String text;

        Reply(boolean ok, String message, Object data, String text) {
            this.ok = ok;
            this.message = message;
            this.data = data;
            this.text = text;
        }
    }

    interface Handler {
        Reply handle(Req r);
    }

    static Reply ok(String message, Object data) {
        return new Reply(true, message, data, null);
    }

    static Reply fail(String message, Object data) {
        return new Reply(false, message, data, null);
    }

    static Reply fail(String message) {
        return fail(message, "");
    }

    static Reply text(String text) {
        return new Reply(true, "", "", text);
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();

    static {
        route("RegisterLog/Login", ShopApi::login);
        route("RegisterLog/register", ShopApi::register);
        route("RegisterLog/sendVerify", ShopApi::sendVerify);
        route("RegisterLog/resetPassword", ShopApi::resetPassword);
        route("RegisterLog/threeLogin", ShopApi::threeLogin);

        route("Member/modifyPassword", ShopApi::modifyPassword);
        route("Member/modifyAccountOne", ShopApi::modifyAccountOne);
        route("Member/modifyAccountTwo", ShopApi::modifyAccountTwo);
        route("Member/commentList", ShopApi::memberCommentList);
        route("Member/balancePayments", ShopApi::balancePayments);
        route("Member/amountTransfer", ShopApi::amountTransfer);
        route("Member/agentPrice", ShopApi::agentPrice);
        route("Member/agent", ShopApi::agent);
        route("Member/balancePay", ShopApi::memberBalancePay);
        route("Member/agentList", ShopApi::agentList);
        route("Member/myBalance", ShopApi::myBalance);
        route("Member/alipayNotify", r -> notify(r, false, "recharge"));
        route("Member/wXinNotify", r -> notify(r, true, "recharge"));
        route("Member/aXinNotify", r -> notify(r, true, "agent"));

        route("Article/agreement", ShopApi::agreement);
        route("Article/aboutUs", ShopApi::aboutUs);
        route("Article/setPage", ShopApi::setPage);
        route("Feedback/addFeedback", ShopApi::addFeedback);

        route("Collection/collectionList", ShopApi::collectionList);
        route("Collection/addCollection", ShopApi::addCollection);
        route("Collection/deleteCollection", ShopApi::deleteCollection);

        route("Merchant/index", ShopApi::index);
        route("Merchant/merchantTypePage", ShopApi::merchantTypePage);
        route("Merchant/merchantInfo", ShopApi::merchantInfo);
        route("Merchant/merchantGoodsList", ShopApi::merchantGoodsList);
        route("Merchant/merchantCommentList", ShopApi::merchantCommentList);
        route("Merchant/goodsDetail", ShopApi::goodsDetail);

        route("Order/orderList", ShopApi::orderList);
        route("Order/cancelOrder", ShopApi::cancelOrder);
        route("Order/confirmOrder", ShopApi::confirmOrder);
        route("Order/orderInfo", ShopApi::orderInfo);
        route("Order/commentOrder", ShopApi::commentOrder);
        route("Order/isJoin", ShopApi::isJoin);
        route("Order/addOrder", ShopApi::addOrder);
        route("Order/findStatus", ShopApi::findStatus);
        route("Order/balancePay", ShopApi::orderBalancePay);
        route("Order/findStatus2", r -> payStatus(rechargeOrders, r.get("order_sn")));
        route("Order/findStatus3", r -> payStatus(agentOrders, r.get("order_sn")));
        route("Order/alipayNotify", r -> notify(r, false, "order"));
        route("Order/wXinNotify", r -> notify(r, true, "order"));

        route("Address/addressList", ShopApi::addressList);
        route("Address/addAddress", ShopApi::addAddress);
        route("Address/modifyAddress", ShopApi::modifyAddress);
        route("Address/deleteAddress", ShopApi::deleteAddress);

        route("Upgrade/upgrade", ShopApi::upgrade);
    }

    private static void route(String path, Handler h) {
        ROUTES.put(path.toLowerCase(Locale.ROOT), h);
    }

    private static final Random RANDOM = new Random();
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    // ================= RegisterLog =================

    static Reply login(Req r) {
        String account = r.get("account");
        String password = r.get("password");
        if (account.isEmpty() || password.isEmpty()) return fail("账号和密码不能为空");
        Member m = memberByAccount(account);
        if (m == null || !m.password.equals(password)) return fail("账号或密码错误");
        return ok("登录成功", userInfo(m));
    }

    static Reply register(Req r) {
        String account = r.get("account");
        String password = r.get("password");
        if (!MOBILE.matcher(account).matches()) return fail("手机号格式不正确");
        if (memberByAccount(account) != null) return fail("该手机号已注册");
        if (password.length() < 6) return fail("密码至少6位");
        if (!useCode(account, r.get("verify"))) return fail("验证码错误");
        Member m = newMember(account, password);
        return ok("注册成功", userInfo(m));
    }

    /**
     * Types: "activate" (register: number must be new), "retrieve" (reset password: number must be
     * registered), "bind" (change of phone: the old number, then the new one). The code cannot be
     * texted here, so it is printed and kept for ShopApiServer.lastVerifyCode.
     */
    static Reply sendVerify(Req r) {
        String account = r.get("account");
        String type = r.get("type");
        if (!MOBILE.matcher(account).matches()) return fail("手机号格式不正确");
        Member m = memberByAccount(account);
        switch (type) {
            case "activate":
                if (m != null) return fail("该手机号已注册");
                break;
            case "retrieve":
                if (m == null) return fail("该手机号未注册");
                break;
            case "bind":
                break;
            default:
                return fail("验证码类型有误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        verifyCodes.put(account, code);
        System.out.println("[shopapi] 短信验证码 " + account + " (" + type + "): " + code);
        return ok("发送成功", "");
    }

    static Reply resetPassword(Req r) {
        String account = r.get("account");
        String password = r.get("password");
        Member m = memberByAccount(account);
        if (m == null) return fail("该手机号未注册");
        if (password.length() < 6) return fail("密码至少6位");
        if (!useCode(account, r.get("verify"))) return fail("验证码错误");
        m.password = password;
        return ok("密码重置成功", "");
    }

    /** Sign-in with a social platform's user id: the member bound to it, created on first use. */
    static Reply threeLogin(Req r) {
        String openid = r.get("openid");
        if (openid.isEmpty()) return fail("授权失败");
        for (Member m : members) {
            if (openid.equals(m.openid)) return ok("登录成功", userInfo(m));
        }
        Member m = newMember("", "");
        m.openid = openid;
        m.nickname = "用户" + m.mId;
        return ok("登录成功", userInfo(m));
    }

    static Member newMember(String account, String password) {
        Member m = new Member();
        m.mId = newId();
        m.account = account;
        m.password = password;
        m.nickname = account.length() == 11 ? account.substring(0, 3) + "****" + account.substring(7) : account;
        m.createTime = now();
        members.add(m);
        return m;
    }

    private static boolean useCode(String account, String code) {
        String kept = verifyCodes.get(account);
        if (kept == null || !kept.equals(code)) return false;
        verifyCodes.remove(account);
        return true;
    }

    private static JSONObject userInfo(Member m) {
        return obj("m_id", m.mId, "account", m.account, "nickname", m.nickname);
    }

    // ================= Member =================

    static Reply modifyPassword(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        if (!m.password.equals(r.get("password"))) return fail("原密码错误");
        if (r.get("new_password").length() < 6) return fail("新密码至少6位");
        m.password = r.get("new_password");
        return ok("修改成功", "");
    }

    /** Change of phone, step 1: the code sent to the current number. */
    static Reply modifyAccountOne(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        if (!r.get("account").equals(m.account)) return fail("手机号与当前账号不符");
        if (!useCode(m.account, r.get("verify"))) return fail("验证码错误");
        m.accountChangeVerified = true;
        return ok("验证成功", "");
    }

    /** Change of phone, step 2: the new number and the code sent to it. */
    static Reply modifyAccountTwo(Req r) {
        Member m = member(r.get("m_id"));
        String account = r.get("account");
        if (m == null) return fail("请先登录");
        if (!m.accountChangeVerified) return fail("请先验证原手机号");
        if (!MOBILE.matcher(account).matches()) return fail("手机号格式不正确");
        if (account.equals(m.account)) return fail("新手机号不能与原手机号相同");
        if (memberByAccount(account) != null) return fail("该手机号已被注册");
        if (!useCode(account, r.get("verify"))) return fail("验证码错误");
        m.account = account;
        m.accountChangeVerified = false;
        return ok("修改绑定成功", "");
    }

    static Reply memberCommentList(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        List<Comment> mine = new ArrayList<>();
        for (Comment c : comments) {
            if (m.mId.equals(c.mId)) mine.add(c);
        }
        return commentPage(mine, page(r));
    }

    static Reply balancePayments(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        JSONArray rows = new JSONArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            BalanceRecord rec = records.get(i);
            if (!rec.mId.equals(m.mId)) continue;
            rows.add(obj("title", rec.title, "content", rec.content, "symbol", rec.symbol,
                    "money", fmt(rec.money), "create_time", String.valueOf(rec.createTime)));
        }
        if (rows.isEmpty()) return fail("暂无收支记录");
        return ok("", rows);
    }

    /** Recharge: makes a recharge order (type "1" WeChat, "2" Alipay) to be paid by the gateway. */
    static Reply amountTransfer(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        BigDecimal money = money(r.get("money"));
        if (money == null || money.signum() <= 0) return fail("请输入正确的充值金额");
        String type = r.get("type");
        if (!type.equals("1") && !type.equals("2")) return fail("请选择支付方式");
        PayOrder p = new PayOrder();
        p.sn = newSn();
        p.mId = m.mId;
        p.money = money;
        p.createTime = now();
        rechargeOrders.add(p);
        return ok("", obj("order_sn", p.sn, "money", fmt(money)));
    }

    static Reply myBalance(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        return ok("", obj("balance", fmt(m.balance)));
    }

    /** data is the price itself, e.g. "99.00". */
    static Reply agentPrice(Req r) {
        return ok("", agentPrice);
    }

    /** Makes an agent order at the agent price; data is its order number. */
    static Reply agent(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        if (m.agent) return fail("您已经是推广代理");
        BigDecimal price = money(r.get("price"));
        if (price == null || price.compareTo(money(agentPrice)) != 0) return fail("代理价格有误");
        PayOrder p = new PayOrder();
        p.sn = newSn();
        p.mId = m.mId;
        p.money = price;
        p.createTime = now();
        agentOrders.add(p);
        return ok("", p.sn);
    }

    /** Pays one of this member's agent orders (or shop orders) from the balance. */
    static Reply memberBalancePay(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        String sn = r.get("order_sn");
        PayOrder agentOrder = payOrder(agentOrders, sn);
        if (agentOrder != null && agentOrder.mId.equals(m.mId)) {
            if (agentOrder.paid) return fail("该订单已支付");
            if (m.balance.compareTo(agentOrder.money) < 0) return fail("余额不足");
            m.balance = m.balance.subtract(agentOrder.money);
            addRecord(m.mId, "购买代理", "推广代理权限", "1", agentOrder.money);
            agentPaid(agentOrder, "余额");
            return ok("购买成功", "");
        }
        Order o = orderBySn(sn);
        if (o != null && o.mId.equals(m.mId)) return payByBalance(o);
        return fail("订单不存在");
    }

    /** type "1": members this member invited; "": those of them who became agents. */
    static Reply agentList(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        boolean registered = r.get("type").equals("1");
        List<Member> list = new ArrayList<>();
        for (Member x : members) {
            if (m.mId.equals(x.inviterId) && (registered || x.agent)) list.add(x);
        }
        list.sort(Comparator.comparingLong((Member x) -> registered ? x.createTime : x.agentTime).reversed());
        JSONArray rows = new JSONArray();
        for (Member x : list) {
            rows.add(obj("signAccount", x.account, "create_time",
                    String.valueOf(registered ? x.createTime : x.agentTime)));
        }
        if (rows.isEmpty()) return fail("暂无数据");
        return ok("", rows);
    }

    // ================= payment notify (called by the gateways; here only by a test) =================

    /**
     * Alipay posts a form (out_trade_no, trade_status, total_fee in yuan) and wants "success";
     * WeChat posts XML (return_code, result_code, out_trade_no, total_fee in fen) and wants an XML
     * return_code. kind: "order" (shop order), "recharge" or "agent".
     */
    static Reply notify(Req r, boolean wechat, String kind) {
        Map<String, String> f = wechat && r.body.trim().startsWith("<") ? xmlFields(r.body) : r.fields;
        boolean done = false;
        String sn = value(f, "out_trade_no");
        boolean success = wechat
                ? "SUCCESS".equals(value(f, "return_code")) && "SUCCESS".equals(value(f, "result_code"))
                : "TRADE_SUCCESS".equals(value(f, "trade_status")) || "TRADE_FINISHED".equals(value(f, "trade_status"));
        String payType = wechat ? "微信" : "支付宝";
        if (success) {
            if (kind.equals("order")) {
                Order o = orderBySn(sn);
                if (o != null && (o.paid || o.status == 0) && amountMatches(f, wechat, o.orderPrice)) {
                    orderPaid(o, payType);
                    done = true;
                }
            } else {
                PayOrder p = payOrder(kind.equals("recharge") ? rechargeOrders : agentOrders, sn);
                if (p != null && amountMatches(f, wechat, p.money)) {
                    if (kind.equals("recharge")) {
                        rechargePaid(p, payType);
                    } else {
                        agentPaid(p, payType);
                    }
                    done = true;
                }
            }
        }
        System.out.println("[shopapi] " + payType + " notify " + kind + " " + sn + (done ? " paid" : " refused"));
        if (wechat) {
            return text("<xml><return_code><![CDATA[" + (done ? "SUCCESS" : "FAIL") + "]]></return_code>"
                    + "<return_msg><![CDATA[" + (done ? "OK" : "FAIL") + "]]></return_msg></xml>");
        }
        return text(done ? "success" : "fail");
    }

    private static boolean amountMatches(Map<String, String> f, boolean wechat, BigDecimal owed) {
        String fee = value(f, "total_fee");
        if (fee.isEmpty()) fee = value(f, "total_amount");
        if (fee.isEmpty()) return true;
        try {
            BigDecimal paid = wechat ? new BigDecimal(fee).movePointLeft(2) : new BigDecimal(fee);
            return paid.compareTo(owed) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Map<String, String> xmlFields(String xml) {
        Map<String, String> f = new LinkedHashMap<>();
        Matcher mt = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>", Pattern.DOTALL).matcher(xml);
        while (mt.find()) f.put(mt.group(1), mt.group(2) != null ? mt.group(2) : mt.group(3));
        return f;
    }

    private static String value(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    static void orderPaid(Order o, String payType) {
        if (o.paid) return;
        o.paid = true;
        o.payType = payType;
        o.status = 1;
        for (OrderLine l : o.lines) l.goods.sales += l.number;
    }

    static void rechargePaid(PayOrder p, String payType) {
        if (p.paid) return;
        p.paid = true;
        p.payType = payType;
        Member m = member(p.mId);
        m.balance = m.balance.add(p.money);
        addRecord(m.mId, "余额充值", payType + "充值", "0", p.money);
    }

    static void agentPaid(PayOrder p, String payType) {
        if (p.paid) return;
        p.paid = true;
        p.payType = payType;
        Member m = member(p.mId);
        m.agent = true;
        m.agentTime = now();
    }

    private static void addRecord(String mId, String title, String content, String symbol, BigDecimal money) {
        BalanceRecord rec = new BalanceRecord();
        rec.mId = mId;
        rec.title = title;
        rec.content = content;
        rec.symbol = symbol;
        rec.money = money;
        rec.createTime = now();
        records.add(rec);
    }

    // ================= Article / Feedback / Upgrade =================

    static Reply agreement(Req r) {
        return ok("", obj("title", agreementTitle, "content", agreementContent));
    }

    static Reply aboutUs(Req r) {
        return ok("", obj("company_name", companyName, "copyright", copyright));
    }

    static Reply setPage(Req r) {
        return ok("", obj("service_line", serviceLine));
    }

    static Reply addFeedback(Req r) {
        if (r.get("content").isEmpty()) return fail("请填写反馈内容");
        Feedback f = new Feedback();
        f.content = r.get("content");
        f.contact = r.get("contact");
        f.createTime = now();
        feedbacks.add(f);
        return ok("提交成功", "");
    }

    /** The newest app version (catalogue "upgrade", or setUpgradeVersion); the app is versionCode 1. */
    static Reply upgrade(Req r) {
        return ok("", upgrade.clone());
    }

    // ================= Collection =================

    /** type "1": shops; type "2": goods, whose add and delete send the goods id in the field merchant_id. */
    static Reply collectionList(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        String type = r.get("type");
        if (!type.equals("1") && !type.equals("2")) return fail("收藏类型有误");
        JSONArray rows = new JSONArray();
        for (int i = favourites.size() - 1; i >= 0; i--) {
            Favourite f = favourites.get(i);
            if (!f.mId.equals(m.mId) || !f.type.equals(type)) continue;
            if (type.equals("1")) {
                Shop s = shop(f.targetId);
                rows.add(obj("m_id", m.mId, "merchant_id", s.id, "shop_name", s.name, "head_pic", s.headPic,
                        "lowest_price", fmt(s.lowestPrice), "delivery_fee", fmt(s.deliveryFee),
                        "comment_del_time", String.valueOf(delTime(s)), "comment_score", score(s)));
            } else {
                Goods g = goods(f.targetId);
                rows.add(obj("merchant_id", g.shop.id, "goods_id", g.id, "goods_name", g.name,
                        "goods_picture", g.picture, "goods_price", fmt(g.price)));
            }
        }
        if (rows.isEmpty()) return fail("暂无收藏");
        return ok("", rows);
    }

    static Reply addCollection(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        String type = r.get("type");
        String id = r.get("merchant_id");
        if (type.equals("1")) {
            if (shop(id) == null) return fail("商家不存在");
        } else if (type.equals("2")) {
            if (goods(id) == null) return fail("商品不存在");
        } else {
            return fail("收藏类型有误");
        }
        if (favourite(m.mId, type, id) != null) return fail("已收藏");
        Favourite f = new Favourite();
        f.mId = m.mId;
        f.type = type;
        f.targetId = id;
        favourites.add(f);
        return ok("收藏成功", "");
    }

    static Reply deleteCollection(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        Favourite f = favourite(m.mId, r.get("type"), r.get("merchant_id"));
        if (f == null) return fail("未收藏");
        favourites.remove(f);
        return ok("取消收藏成功", "");
    }

    // ================= Merchant =================

    static Reply index(Req r) {
        double[] at = location(r);
        JSONArray advert = new JSONArray();
        for (Banner b : banners) advert.add(obj("ad_pic", b.pic, "type", b.type, "url", b.url));
        JSONArray types = new JSONArray();
        for (Category c : categories) {
            types.add(obj("merchant_type_id", c.id, "merchant_type_name", c.name, "merchant_type_pic", c.pic));
        }
        List<Shop> list = new ArrayList<>(shops);
        sortShops(list, "0", at);
        return ok("", obj("advert", advert, "merchant_type_list", types, "merchant_list", shopRows(list, at)));
    }

    /**
     * The category page (merchant_type_id, "0" or absent = all; sort_order 0 overall, 1 sales,
     * 2 speed, 3 rating, 4 distance) and the shop search (shop_name), which posts to the same action.
     */
    static Reply merchantTypePage(Req r) {
        double[] at = location(r);
        String typeId = r.get("merchant_type_id");
        String name = r.get("shop_name").toLowerCase(Locale.ROOT);
        List<Shop> list = new ArrayList<>();
        for (Shop s : shops) {
            if (!typeId.isEmpty() && !typeId.equals("0") && !typeId.equals(s.typeId)) continue;
            if (!name.isEmpty() && !s.name.toLowerCase(Locale.ROOT).contains(name)) continue;
            list.add(s);
        }
        sortShops(list, r.get("sort_order"), at);
        JSONArray types = new JSONArray();
        types.add(obj("merchant_type_id", "0", "merchant_type_name", "全部"));
        for (Category c : categories) types.add(obj("merchant_type_id", c.id, "merchant_type_name", c.name));
        return ok("", obj("merchant_type_list", types, "merchant_list", shopRows(list, at)));
    }

    static Reply merchantInfo(Req r) {
        Shop s = shop(r.get("merchant_id"));
        if (s == null) return fail("商家不存在");
        return ok("", obj("merchant_id", s.id, "shop_name", s.name, "head_pic", s.headPic,
                "is_collection", collected(r.get("m_id"), "1", s.id), "is_join", s.hasPromotion() ? "1" : "0",
                "start_time", s.startTime, "end_time", s.endTime, "shop_address", s.address,
                "service_telephone", s.phone, "lowest_price", fmt(s.lowestPrice), "delivery_fee", fmt(s.deliveryFee),
                "comment_del_time", String.valueOf(delTime(s)), "comment_score", score(s),
                "register", shareUrl + s.id));
    }

    /** The shop's goods grouped by goods type, optionally those whose name holds goods_name. */
    static Reply merchantGoodsList(Req r) {
        Shop s = shop(r.get("merchant_id"));
        String name = r.get("goods_name").toLowerCase(Locale.ROOT);
        JSONArray typeRows = new JSONArray();
        JSONArray goodsRows = new JSONArray();
        if (s != null) {
            for (GoodsType t : s.goodsTypes) {
                typeRows.add(obj("g_t_id", t.id, "g_t_name", t.name));
                for (Goods g : s.goods) {
                    if (!g.typeId.equals(t.id)) continue;
                    if (!name.isEmpty() && !g.name.toLowerCase(Locale.ROOT).contains(name)) continue;
                    goodsRows.add(obj("goods_id", g.id, "goods_name", g.name, "goods_picture", g.picture,
                            "goods_price", fmt(g.price), "unit", g.unit, "sales", String.valueOf(g.sales),
                            "g_t_id", t.id, "g_t_name", t.name));
                }
            }
        }
        JSONObject data = obj("is_collection", s == null ? "0" : collected(r.get("m_id"), "1", s.id),
                "lowest_price", s == null ? "0.00" : fmt(s.lowestPrice),
                "delivery_fee", s == null ? "0.00" : fmt(s.deliveryFee),
                "goods_type_list", typeRows, "goods_list", goodsRows);
        if (s == null) return fail("商家不存在", data);
        if (goodsRows.isEmpty()) return fail(name.isEmpty() ? "暂无商品" : "没有找到相关商品", data);
        return ok("", data);
    }

    static Reply goodsDetail(Req r) {
        Goods g = goods(r.get("g_id"));
        if (g == null) return fail("商品不存在");
        return ok("", obj("goods_id", g.id, "merchant_id", g.shop.id, "goods_name", g.name,
                "goods_picture", g.picture, "goods_price", fmt(g.price)));
    }

    static Reply merchantCommentList(Req r) {
        Shop s = shop(r.get("merchant_id"));
        if (s == null) return fail("商家不存在");
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.merchantId.equals(s.id)) list.add(c);
        }
        return commentPage(list, page(r));
    }

    private static String collected(String mId, String type, String id) {
        return favourite(mId, type, id) != null ? "1" : "0";
    }

    /** Newest first, PAGE_SIZE a page; data {"comment_list":[...]}. */
    private static Reply commentPage(List<Comment> list, int p) {
        list.sort(Comparator.comparingLong((Comment c) -> c.createTime).reversed());
        JSONArray rows = new JSONArray();
        for (Comment c : slice(list, p)) {
            Shop s = shop(c.merchantId);
            rows.add(obj("nickname", c.nickname, "mer_name", s.name, "content", c.content,
                    "score", String.valueOf(c.score), "delivery_time", String.valueOf(c.deliveryTime),
                    "goods_group", c.goodsGroup, "create_time", String.valueOf(c.createTime)));
        }
        if (rows.isEmpty()) return fail(p == 1 ? "暂无评价" : "没有更多评价了");
        return ok("", obj("comment_list", rows));
    }

    /** The request's lat/lng, or null when absent or out of range (no distances then). */
    private static double[] location(Req r) {
        try {
            double lat = Double.parseDouble(r.get("lat"));
            double lng = Double.parseDouble(r.get("lng"));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres; Integer.MAX_VALUE when the request gave no location. */
    private static int distance(Shop s, double[] at) {
        if (at == null) return Integer.MAX_VALUE;
        double r = 6371000;
        double dLat = Math.toRadians(s.lat - at[0]);
        double dLng = Math.toRadians(s.lng - at[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(at[0])) * Math.cos(Math.toRadians(s.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(a)));
    }

    /**
     * 0 overall (open first, then rating, sales, distance), 1 sales, 2 speed (delivery minutes),
     * 3 rating, 4 distance. Resting shops come after open ones in every order.
     */
    private static void sortShops(List<Shop> list, String sortOrder, double[] at) {
        Comparator<Shop> open = Comparator.comparing((Shop s) -> !s.isOpen());
        Comparator<Shop> rating = Comparator.comparing((Shop s) -> new BigDecimal(score(s))).reversed();
        Comparator<Shop> sales = Comparator.comparingInt((Shop s) -> sales(s)).reversed();
        Comparator<Shop> speed = Comparator.comparingInt(ShopData::delTime);
        Comparator<Shop> near = Comparator.comparingInt((Shop s) -> distance(s, at));
        Comparator<Shop> c;
        switch (sortOrder) {
            case "1":
                c = open.thenComparing(sales).thenComparing(near);
                break;
            case "2":
                c = open.thenComparing(speed).thenComparing(near);
                break;
            case "3":
                c = open.thenComparing(rating).thenComparing(sales);
                break;
            case "4":
                c = open.thenComparing(near);
                break;
            default:
                c = open.thenComparing(rating).thenComparing(sales).thenComparing(near);
                break;
        }
        list.sort(c);
    }

    private static JSONArray shopRows(List<Shop> list, double[] at) {
        JSONArray rows = new JSONArray();
        for (Shop s : list) {
            int d = distance(s, at);
            rows.add(obj("merchant_id", s.id, "merchant_type_id", s.typeId, "shop_name", s.name,
                    "head_pic", s.headPic, "status", s.isOpen() ? "1" : "0", "is_join", s.hasPromotion() ? "1" : "0",
                    "lowest_price", fmt(s.lowestPrice), "delivery_fee", fmt(s.deliveryFee),
                    "comment_del_time", String.valueOf(delTime(s)), "comment_score", score(s),
                    "sales", String.valueOf(sales(s)), "distance", d == Integer.MAX_VALUE ? "" : String.valueOf(d)));
        }
        return rows;
    }

    // ================= Order =================

    /** type "5" all, "0".."4" the orders in that status; newest first, PAGE_SIZE a page. */
    static Reply orderList(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        String type = r.get("type");
        if (!type.matches("[0-5]")) return fail("订单类型有误");
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.mId.equals(m.mId) && (type.equals("5") || o.status == Integer.parseInt(type))) list.add(o);
        }
        Collections.reverse(list);
        int p = page(r);
        JSONArray rows = new JSONArray();
        for (Order o : slice(list, p)) {
            rows.add(obj("order_id", o.id, "order_sn", o.sn, "order_price", fmt(o.orderPrice),
                    "merchant_id", o.shop.id, "shop_name", o.shop.name, "head_pic", o.shop.headPic,
                    "create_time", String.valueOf(o.createTime), "status", String.valueOf(o.status)));
        }
        if (rows.isEmpty()) return fail(p == 1 ? "暂无订单" : "没有更多订单了");
        return ok("", rows);
    }

    /** Unpaid: cancelled at once (7). Paid but not yet on its way to the door: cancel requested (6). */
    static Reply cancelOrder(Req r) {
        Order o = orderById(r.get("order_id"));
        if (o == null) return fail("订单不存在");
        if (o.status == 0) {
            o.status = 7;
            return ok("订单已取消", "");
        }
        if (o.status == 1 || o.status == 2) {
            o.status = 6;
            return ok("已申请取消订单，请等待商家处理", "");
        }
        return fail("该订单当前不能取消");
    }

    static Reply confirmOrder(Req r) {
        Order o = orderById(r.get("order_id"));
        if (o == null) return fail("订单不存在");
        if (o.status != 3) return fail("该订单当前不能确认收货");
        o.status = 4;
        return ok("确认收货成功", "");
    }

    static Reply orderInfo(Req r) {
        Order o = orderById(r.get("order_id"));
        if (o == null) return fail("订单不存在");
        JSONArray lines = new JSONArray();
        for (OrderLine l : o.lines) {
            lines.add(obj("goods_id", l.goods.id, "goods_name", l.goods.name,
                    "goods_price", fmt(l.goods.price), "number", String.valueOf(l.number)));
        }
        return ok("", obj("order_id", o.id, "order_sn", o.sn, "status", String.valueOf(o.status),
                "merchant_id", o.shop.id, "shop_name", o.shop.name, "head_pic", o.shop.headPic,
                "goods_list", lines, "delivery_price", fmt(o.deliveryPrice), "string", o.promotion,
                "minus_price", fmt(o.minusPrice), "order_price", fmt(o.orderPrice), "remark", o.remark,
                "consignee", o.consignee, "mobile", o.mobile, "address", o.address,
                "delivery_time", o.deliveryTime, "delivery_name", o.courierName, "delivery_mobile", o.courierMobile,
                "create_time", String.valueOf(o.createTime)));
    }

    /** score "0.5".."5.0", delivery_time in minutes; the order moves from 待评价 (4) to 已完成 (5). */
    static Reply commentOrder(Req r) {
        Order o = orderById(r.get("order_id"));
        if (o == null) return fail("订单不存在");
        if (o.status != 4) return fail("该订单当前不能评价");
        float score;
        int minutes;
        try {
            score = Float.parseFloat(r.get("score"));
        } catch (NumberFormatException e) {
            score = 0;
        }
        try {
            minutes = Integer.parseInt(r.get("delivery_time"));
        } catch (NumberFormatException e) {
            minutes = 0;
        }
        if (score <= 0 || score > 5) return fail("请为商家评分");
        if (r.get("content").isEmpty()) return fail("请填写评价");
        if (minutes <= 0) return fail("请选择收货用时");
        Member m = member(o.mId);
        List<String> names = new ArrayList<>();
        for (OrderLine l : o.lines) names.add(l.goods.name);
        Comment c = new Comment();
        c.merchantId = o.shop.id;
        c.mId = m.mId;
        c.nickname = m.nickname;
        c.content = r.get("content");
        c.goodsGroup = String.join("、", names);
        c.score = score;
        c.deliveryTime = minutes;
        c.createTime = now();
        comments.add(c);
        o.status = 5;
        return ok("评价成功", "");
    }

    /**
     * Before an order: the member's default address ("" when none) and the shop's promotion. A shop
     * without a promotion answers a failure, with the same data.
     */
    static Reply isJoin(Req r) {
        Member m = member(r.get("m_id"));
        Shop s = shop(r.get("merchant_id"));
        Address a = null;
        if (m != null) {
            for (Address x : addresses) {
                if (x.mId.equals(m.mId) && x.isDefault) a = x;
            }
        }
        boolean join = s != null && s.hasPromotion();
        JSONObject data = obj("id", a == null ? "" : a.id, "consignee", a == null ? "" : a.consignee,
                "mobile", a == null ? "" : a.mobile, "address", a == null ? "" : a.address,
                "is_join", join ? "1" : "0", "string", join ? s.promotionText() : "",
                "full_price", join ? fmt(s.fullPrice) : "0.00", "minus_price", join ? fmt(s.reducePrice) : "0.00");
        if (m == null) return fail("请先登录", data);
        if (s == null) return fail("商家不存在", data);
        if (!join) return fail("该商家暂无满减活动", data);
        return ok("", data);
    }

    /**
     * Makes an unpaid order from goods_json ([{"goods_id":"101","number":"2"},...]). The price is
     * computed here (goods + delivery fee, less the promotion when that total reaches full_price) and
     * must match the order_price the app sends. delivery_time "0" or "" = at once, otherwise
     * "yyyy-MM-dd HH:mm".
     */
    static Reply addOrder(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        Shop s = shop(r.get("merchant_id"));
        if (s == null) return fail("商家不存在");
        if (!s.isOpen()) return fail("商家休息中，暂不接单");
        Address a = address(r.get("address_id"));
        if (a == null || !a.mId.equals(m.mId)) return fail("请选择收货地址");

        List<OrderLine> lines = new ArrayList<>();
        try {
            JSONArray items = JSON.parseArray(r.get("goods_json"));
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                Goods g = goods(item.getString("goods_id"));
                int number = Integer.parseInt(item.getString("number"));
                if (g == null || g.shop != s || number < 1) return fail("商品信息有误");
                OrderLine l = new OrderLine();
                l.goods = g;
                l.number = number;
                lines.add(l);
            }
        } catch (JSONException | ClassCastException | NumberFormatException e) {
            return fail("商品信息有误");
        }
        if (lines.isEmpty()) return fail("请选择商品");

        BigDecimal goodsTotal = BigDecimal.ZERO;
        for (OrderLine l : lines) goodsTotal = goodsTotal.add(l.goods.price.multiply(BigDecimal.valueOf(l.number)));
        if (goodsTotal.compareTo(s.lowestPrice) < 0) return fail("未达到起送价￥" + fmt(s.lowestPrice));
        BigDecimal total = goodsTotal.add(s.deliveryFee);
        boolean promotion = s.hasPromotion() && total.compareTo(s.fullPrice) >= 0;
        BigDecimal minus = promotion ? s.reducePrice : BigDecimal.ZERO;
        BigDecimal price = total.subtract(minus);
        BigDecimal sent = money(r.get("order_price"));
        if (sent == null || sent.subtract(price).abs().compareTo(new BigDecimal("0.01")) > 0) {
            return fail("订单金额有误，请重新下单");
        }

        String deliveryTime = r.get("delivery_time");
        if (deliveryTime.isEmpty() || deliveryTime.equals("0")) {
            deliveryTime = "0";
        } else {
            long t = parseTime(deliveryTime);
            if (t < 0) return fail("送达时间有误");
            deliveryTime = String.valueOf(t);
        }

        Order o = new Order();
        o.id = newId();
        o.sn = newSn();
        o.mId = m.mId;
        o.shop = s;
        o.lines = lines;
        o.deliveryPrice = s.deliveryFee;
        o.minusPrice = minus;
        o.promotion = promotion ? s.promotionText() : "";
        o.orderPrice = price;
        o.remark = r.get("remark");
        o.cityName = r.get("city_name");
        o.consignee = a.consignee;
        o.mobile = a.mobile;
        o.address = a.address;
        o.deliveryTime = deliveryTime;
        o.status = 0;
        o.createTime = now();
        orders.add(o);
        return ok("下单成功", obj("order_id", o.id, "order_sn", o.sn, "order_price", fmt(o.orderPrice)));
    }

    /** data.status "1" once the order is paid. */
    static Reply findStatus(Req r) {
        Order o = orderBySn(r.get("order_sn"));
        if (o == null) return fail("订单不存在");
        return ok("", obj("order_sn", o.sn, "status", o.paid ? "1" : "0"));
    }

    static Reply orderBalancePay(Req r) {
        Order o = orderBySn(r.get("order_sn"));
        if (o == null) return fail("订单不存在");
        return payByBalance(o);
    }

    private static Reply payByBalance(Order o) {
        if (o.paid) return fail("该订单已支付");
        if (o.status != 0) return fail("该订单当前不能支付");
        Member m = member(o.mId);
        if (m.balance.compareTo(o.orderPrice) < 0) return fail("余额不足");
        m.balance = m.balance.subtract(o.orderPrice);
        addRecord(m.mId, "订单支付", o.shop.name + " 订单" + o.sn, "1", o.orderPrice);
        orderPaid(o, "余额");
        return ok("支付成功", "");
    }

    /** findStatus2 (recharge) and findStatus3 (agent order): data.status "1" once paid. */
    private static Reply payStatus(List<PayOrder> list, String sn) {
        PayOrder p = payOrder(list, sn);
        if (p == null) return fail("订单不存在");
        return ok("", obj("order_sn", p.sn, "status", p.paid ? "1" : "0"));
    }

    // ================= Address =================

    static Reply addressList(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) {
            if (a.mId.equals(m.mId)) list.add(a);
        }
        list.sort(Comparator.comparing((Address a) -> !a.isDefault));
        JSONArray rows = new JSONArray();
        for (Address a : list) {
            rows.add(obj("address_id", a.id, "consignee", a.consignee, "mobile", a.mobile,
                    "address", a.address, "is_default", a.isDefault ? "1" : "0"));
        }
        if (rows.isEmpty()) return fail("暂无收货地址");
        return ok("", rows);
    }

    /** The member's first address becomes the default; is_default "1" moves the default to it. */
    static Reply addAddress(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        String error = checkAddress(r);
        if (error != null) return fail(error);
        boolean first = true;
        for (Address x : addresses) {
            if (x.mId.equals(m.mId)) first = false;
        }
        Address a = new Address();
        a.id = newId();
        a.mId = m.mId;
        fillAddress(a, r);
        addresses.add(a);
        if (first || r.get("is_default").equals("1")) makeDefault(a);
        return ok("添加成功", "");
    }

    static Reply modifyAddress(Req r) {
        Member m = member(r.get("m_id"));
        if (m == null) return fail("请先登录");
        Address a = address(r.get("address_id"));
        if (a == null || !a.mId.equals(m.mId)) return fail("地址不存在");
        String error = checkAddress(r);
        if (error != null) return fail(error);
        fillAddress(a, r);
        if (r.get("is_default").equals("1")) {
            makeDefault(a);
        } else {
            a.isDefault = false;
        }
        return ok("修改成功", "");
    }

    static Reply deleteAddress(Req r) {
        Address a = address(r.get("address_id"));
        if (a == null) return fail("地址不存在");
        addresses.remove(a);
        return ok("删除成功", "");
    }

    private static String checkAddress(Req r) {
        if (r.get("consignee").isEmpty() || r.get("mobile").isEmpty() || r.get("address").isEmpty()) {
            return "请填写完整的收货信息";
        }
        if (!MOBILE.matcher(r.get("mobile")).matches()) return "手机号格式不正确";
        return null;
    }

    private static void fillAddress(Address a, Req r) {
        a.consignee = r.get("consignee");
        a.mobile = r.get("mobile");
        a.address = r.get("address");
    }

    private static void makeDefault(Address a) {
        for (Address x : addresses) {
            if (x.mId.equals(a.mId)) x.isDefault = x == a;
        }
    }

    // ================= helpers =================

    private static int page(Req r) {
        try {
            return Math.max(1, Integer.parseInt(r.get("p")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> slice(List<T> list, int p) {
        int from = (p - 1) * PAGE_SIZE;
        if (from >= list.size()) return new ArrayList<>();
        return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** An ordered JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private ShopApi() {
    }
}
