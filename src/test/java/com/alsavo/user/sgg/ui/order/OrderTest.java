/*
 * Exercises the order flow from the commit screen through payment, the order lists, the order
 * details and the review screen. commitOrder starts the commit screen with the same cart bundle
 * each time. addAddress and order seed data through the add-address screen or the order API, and
 * ShopApiServer moves orders through acceptance and delivery on the shop's side. returnResult
 * hands over a result the real system would deliver. List, details and pay screens are paused and
 * resumed so they load again, and rows leaves the load-more footer out of every count.
 */
package com.alsavo.user.sgg.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alsavo.user.sgg.AppTestBase;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.BusinessSortInfo;
import com.alsavo.user.sgg.http.Address;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.ui.login.LoginAty;
import com.alsavo.user.sgg.ui.mine.AddaddressAty;
import com.alsavo.user.sgg.ui.mine.AddressListAty;
import com.alibaba.fastjson.JSONObject;
import com.normelor.yzy.frame.util.RetrofitUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.Predicate;

import shopapi.ShopApiServer;

/**
 * Submitting an order from a shop's cart, paying it, the order lists, the order details
 * and reviewing an order, against the shop API stand-in.
 */
public class OrderTest extends AppTestBase {

    @Test
    public void submitsTheCartWithThePromotionTheDeliveryTimeAndARemark() {
        loggedIn(0);
        addAddress();
        CommitOrderAty commit = commitOrder();
        // addAddress saved 张三 as the default, so the commit screen fills it in as it starts.
        assertEquals("收货人:张三", text(commit, R.id.tv_name));
        assertEquals("[宫保鸡丁, x2, ￥28.00]", texts(commit.findViewById(R.id.lv_data)).toString());
        // 28.00 x 2 + 5.00 delivery reaches the shop's 满50减8.
        assertEquals("满50减8", text(commit, R.id.tv_string));
        // The 61.0 cart less the 8 off gives 53.0; this screen shows one decimal and the pay
        // screen two.
        assertEquals("￥-8.0", text(commit, R.id.tv_youhui_price));
        assertEquals("￥53.0", text(commit, R.id.tv_price_2));

        click(commit, R.id.rl_time);
        // The delivery time is chosen from a dialog list; pick selects the option and confirms.
        pick("22:00");
        assertEquals("22:00", text(commit, R.id.tv_time));
        type(commit, R.id.et_beizhu, "少放辣");
        click(commit, R.id.tv_commit);
        waitForToast("下单成功");
        PayOrderAty pay = next(commit, PayOrderAty.class);
        // The pay screen shows the placed order's total, 53.00.
        assertEquals("53.00", text(pay, R.id.tv_price));
        assertTrue(commit.isFinishing());
    }

    @Test
    public void noAddressIsRefusedAndAChosenAddressDeletedInThePickerIsDropped() {
        loggedIn(0);
        CommitOrderAty commit = commitOrder();
        // No address exists yet, so the empty address block shows and submitting is refused.
        assertEquals(View.VISIBLE, commit.findViewById(R.id.ll_empty).getVisibility());
        click(commit, R.id.tv_commit);
        assertEquals("请选择地址", toast());

        // Added after the commit screen started, so the address reaches it only through the
        // picker.
        addAddress();
        click(commit, R.id.ll_empty);
        AddressListAty picker = pickerOf(commit);
        ListView rows = picker.findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Robolectric does not route the picker's result back by itself; returnResult delivers it.
        returnResult(picker, commit);
        assertEquals("收货人:张三", text(commit, R.id.tv_name));
        assertEquals(View.GONE, commit.findViewById(R.id.ll_empty).getVisibility());

        // Deleting the chosen address in the picker leaves the order without one.
        click(commit, R.id.ll_have_address);
        picker = pickerOf(commit);
        // Child 1 of the row, then its child 1, is the row's delete control, which asks for
        // confirmation.
        rows = picker.findViewById(R.id.listview);
        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        clickInDialog("确定");
        waitForToast("删除成功");
        // The picker is finished without handing any result back.
        picker.finish();
        assertEquals(View.VISIBLE, commit.findViewById(R.id.ll_empty).getVisibility());
        click(commit, R.id.tv_commit);
        assertEquals("请选择地址", toast());
        // Neither submit reached the server, so the account has no order.
        assertNull(ShopApiServer.lastOrderSn(ACCOUNT));
    }

    @Test
    public void payingByBalanceTakesTheBalanceAndIsRefusedWhenItIsShort() {
        // 50.00 is below the 53.00 total.
        loggedIn(50);
        addAddress();
        PayOrderAty pay = next(submit(commitOrder()), PayOrderAty.class);
        click(pay, R.id.radiobtn_pay_yue);
        click(pay, R.id.fbtn_confirm);
        waitForToast("余额不足");
        assertEquals("50.00", ShopApiServer.balance(ACCOUNT));
        assertFalse(pay.isFinishing());

        // addMember sets the balance to 100.00, and paying 53.00 leaves 47.00.
        ShopApiServer.addMember(ACCOUNT, PASSWORD, 100);
        click(pay, R.id.fbtn_confirm);
        waitForToast("支付成功");
        assertEquals("47.00", ShopApiServer.balance(ACCOUNT));
        // A successful payment opens the order's details, which load the order as 待接单.
        OrderDetailsAty details = next(pay, OrderDetailsAty.class);
        waitFor("the paid order", () -> "待接单".equals(text(details, R.id.tv_state)));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payingByWechatOrAlipayLeavesTheOrderUnpaid() {
        loggedIn(0);
        addAddress();
        ActivityController<PayOrderAty> controller = nextController(submit(commitOrder()), PayOrderAty.class);
        PayOrderAty pay = controller.get();

        // WeChat is the default choice, and its missing app is reported at once.
        click(pay, R.id.fbtn_confirm);
        assertEquals("未安装微信,请安装后再支付", toast());
        // Coming back to the screen makes it check the order, which is still unpaid.
        controller.pause().resume();
        waitForToast("支付失败");

        click(pay, R.id.radiobtn_pay_zfb);
        click(pay, R.id.fbtn_confirm);
        controller.pause().resume();
        waitForToast("支付失败");
        // Neither attempt paid the order, so the pay screen stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void orderListPagesRefreshesAndAFailedCancelKeepsPaging() {
        // 100.00 covers the one order later paid from its row.
        loggedIn(100);
        addAddress();
        // Eleven orders, one more than a page of ten.
        for (int i = 0; i < 11; i++) {
            order();
        }
        MainAty main = start(MainAty.class, null);
        click(main, R.id.rb_dingdan);
        // Type 5 is the page listing orders of every state.
        OrderFgt all = page(main, 5);
        ListView list = all.getView().findViewById(R.id.listview);
        waitFor("the first page", () -> rows(list) == 10);
        assertEquals("待支付", rowText(list, 0, R.id.tv_state));

        // Pay the newest order from its row, then the shop accepts and delivers it.
        rowView(list, 0, R.id.tv_btn_right).performClick();
        PayOrderAty pay = next(main, PayOrderAty.class);
        click(pay, R.id.radiobtn_pay_yue);
        click(pay, R.id.fbtn_confirm);
        waitForToast("支付成功");
        // The paid row was the newest order, the one lastOrderSn names.
        String sn = ShopApiServer.lastOrderSn(ACCOUNT);
        assertTrue(ShopApiServer.acceptOrder(sn) && ShopApiServer.deliverOrder(sn));

        // Cancelling from the stale row fails, and paging still goes on.
        rowView(list, 0, R.id.tv_btn_left).performClick();
        clickInDialog("确定");
        waitForToast("该订单当前不能取消");
        // The failed cancel must not stop loading more: scrolling to row 9 still brings the
        // eleventh order.
        list.setSelection(9);
        waitFor("the second page", () -> rows(list) == 11);

        list.setSelection(0);
        // Waits until the list is at its top before pulling to refresh.
        waitFor("the top of the list", () -> !list.canScrollVertically(-1));
        // A refresh goes back to one page of ten, with the newest order now shown as 待收货.
        pullToRefresh(all.getView().findViewById(R.id.ptr_frame),
                () -> rows(list) == 10 && "待收货".equals(rowText(list, 0, R.id.tv_state)));
    }

    @Test
    public void loggingInFromTheOrderTabListsTheMembersOrders() {
        loggedIn(0);
        addAddress();
        order();
        // Logs the member out while the order stays on the server.
        UserManger.setIsLogin(false);
        ActivityController<MainAty> mainCtl = startController(MainAty.class, null);
        MainAty main = mainCtl.get();
        // Tapping the orders tab while logged out opens the login screen.
        click(main, R.id.rb_dingdan);
        // Paused while the login screen covers it and resumed after signing in, so the orders tab
        // loads for the member.
        mainCtl.pause();
        signIn(next(main, LoginAty.class), ACCOUNT, PASSWORD);
        mainCtl.resume();
        click(main, R.id.rb_dingdan);
        ListView list = page(main, 5).getView().findViewById(R.id.listview);
        waitFor("the member's order", () -> rows(list) == 1);
    }

    @Test
    public void orderRowsCancelConfirmAndOpenTheReview() {
        loggedIn(100);
        addAddress();
        // The first order is paid and delivered to reach 待收货; the second stays unpaid and is
        // listed first.
        JSONObject received = order();
        String sn = received.getString("order_sn");
        api(orderApi().balancePay(sn));
        assertTrue(ShopApiServer.acceptOrder(sn) && ShopApiServer.deliverOrder(sn));
        order();

        MainAty main = start(MainAty.class, null);
        click(main, R.id.rb_dingdan);
        ListView list = page(main, 5).getView().findViewById(R.id.listview);
        waitFor("the orders", () -> rows(list) == 2);
        assertEquals("待支付", rowText(list, 0, R.id.tv_state));
        assertEquals("待收货", rowText(list, 1, R.id.tv_state));
        // The pages of type 0 and type 3 each hold one of the two orders.
        assertEquals(1, rows((ListView) page(main, 0).getView().findViewById(R.id.listview)));
        assertEquals(1, rows((ListView) page(main, 3).getView().findViewById(R.id.listview)));

        // The unpaid row's left button cancels it after a confirmation.
        rowView(list, 0, R.id.tv_btn_left).performClick();
        clickInDialog("确定");
        waitForToast("订单已取消");
        waitFor("the cancelled order", () -> "已取消".equals(rowText(list, 0, R.id.tv_state)));

        // A delivered row's right button confirms receipt, and once received it becomes the review
        // button.
        assertEquals("确认收货", rowText(list, 1, R.id.tv_btn_right));
        rowView(list, 1, R.id.tv_btn_right).performClick();
        clickInDialog("确定");
        waitForToast("确认收货成功");
        waitFor("the received order", () -> "待评价".equals(rowText(list, 1, R.id.tv_state)));
        assertEquals("立即评价", rowText(list, 1, R.id.tv_btn_right));
        rowView(list, 1, R.id.tv_btn_right).performClick();
        OrderPinjiaAty review = next(main, OrderPinjiaAty.class);
        // The review screen receives the order's id as the order_id extra.
        assertEquals(received.getString("order_id"), review.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void orderDetailsShowTheOrderAndTheActionsForItsStatus() {
        loggedIn(100);
        addAddress();
        CommitOrderAty commit = commitOrder();
        click(commit, R.id.rl_time);
        pick("22:00");
        type(commit, R.id.et_beizhu, "少放辣");
        PayOrderAty pay = next(submit(commit), PayOrderAty.class);
        // Opened by order id as a row does, while the pay screen is still up; the controller lets
        // it reload later.
        ActivityController<OrderDetailsAty> controller = details(pay.getIntent().getStringExtra("order_id"));
        OrderDetailsAty details = controller.get();

        assertEquals("待支付", text(details, R.id.tv_state));
        // The details use ¥ with a space and two decimals, where the commit screen uses ￥.
        assertEquals("[宫保鸡丁, x2, ¥ 28.00]", texts(details.findViewById(R.id.listview)).toString());
        assertEquals("共2份", text(details, R.id.tv_buy_number));
        assertEquals("¥ 5.00", text(details, R.id.tv_delivery_price));
        assertEquals("满50减8", text(details, R.id.tv_manjian_title));
        assertEquals("¥ -8.00", text(details, R.id.tv_coupon_price));
        assertEquals("¥ 53.00", text(details, R.id.tv_all_price));
        // Name and phone are separated by two tabs, with the address on its own line.
        assertEquals("张三\t\t13900000000\n天津市南开区鞍山西道1号", text(details, R.id.tv_address));
        assertEquals("少放辣", text(details, R.id.tv_remark));
        // Only a time was picked; the details add today's date to it.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today + " 22:00", text(details, R.id.tv_delivery_time));
        // Courier details stay hidden until the order is delivered.
        assertEquals(View.GONE, details.findViewById(R.id.linerly_peisong_info).getVisibility());
        assertEquals("取消订单", text(details, R.id.tv_btn_left));
        assertEquals("立即付款", text(details, R.id.tv_btn_right));
        click(details, R.id.tv_btn_right);
        pay = next(details, PayOrderAty.class);
        click(pay, R.id.radiobtn_pay_yue);
        click(pay, R.id.fbtn_confirm);
        waitForToast("支付成功");

        // The details opened this pay screen with the order number as the order_sn extra.
        String sn = pay.getIntent().getStringExtra("order_sn");
        assertTrue(ShopApiServer.acceptOrder(sn) && ShopApiServer.deliverOrder(sn));
        // Back on the details, which load the order again.
        controller.pause().resume();
        waitFor("the delivered order", () -> "待收货".equals(text(details, R.id.tv_state)));
        // Once delivered, the courier is named and cancelling is no longer offered.
        assertEquals("王师傅", text(details, R.id.tv_peisongyuan_name));
        assertEquals(View.GONE, details.findViewById(R.id.tv_btn_left).getVisibility());
        assertEquals("确认收货", text(details, R.id.tv_btn_right));
        click(details, R.id.tv_btn_right);
        clickInDialog("确定");
        waitForToast("确认收货成功");
        // Confirming receipt updates the details in place to 待评价, with no reload.
        assertEquals("待评价", text(details, R.id.tv_state));
        // The same right button now opens the review screen.
        click(details, R.id.tv_btn_right);
        next(details, OrderPinjiaAty.class);
    }

    @Test
    public void reviewNeedsATimeAndATextThenCompletesTheOrder() {
        loggedIn(100);
        addAddress();
        JSONObject order = order();
        String id = order.getString("order_id");
        String sn = order.getString("order_sn");
        api(orderApi().balancePay(sn));
        assertTrue(ShopApiServer.acceptOrder(sn) && ShopApiServer.deliverOrder(sn));
        // Paid, accepted, delivered and received, the order can now be reviewed.
        api(orderApi().confirmOrder(id));

        OrderPinjiaAty review = start(OrderPinjiaAty.class, new Intent().putExtra("order_id", id));
        click(review, R.id.tv_commit);
        // The time taken is checked before the text.
        assertEquals("请选择收货时间", toast());
        click(review, R.id.rl_use_time);
        pick("30分钟");
        assertEquals("30分钟", text(review, R.id.tv_time));
        click(review, R.id.tv_commit);
        assertEquals("请填写评价", toast());

        ((RatingBar) review.findViewById(R.id.ratingbar)).setRating(4);
        // The rating was set directly, so only this text was missing.
        type(review, R.id.edit_content, "味道不错");
        click(review, R.id.tv_commit);
        waitForToast("评价成功");
        assertTrue(review.isFinishing());
        // The reviewed order shows 已完成 when its details are opened again.
        ActivityController<OrderDetailsAty> details = details(id);
        assertEquals("已完成", text(details.get(), R.id.tv_state));
    }

    // ---------------- helpers ----------------

    /** Adds 张三's address through the add-address screen (the member's first becomes the default). */
    private static void addAddress() {
        AddaddressAty add = start(AddaddressAty.class, null);
        type(add, R.id.edit_name, "张三");
        type(add, R.id.edit_phone, "13900000000");
        type(add, R.id.edit_address, "天津市南开区鞍山西道1号");
        click(add, R.id.fbtn_save);
        // Waits for the save to finish before the caller builds on the address.
        waitForToast("添加成功");
    }

    /** The order screen as the shop's cart starts it: 宫保鸡丁 x2 at 28.00 from 川味小馆 (delivery 5.00). */
    private static CommitOrderAty commitOrder() {
        // Goods 101 is the cart's only line; its price and count feed the item list and the
        // totals.
        BusinessSortInfo dish = new BusinessSortInfo();
        dish.setGoods_id("101");
        dish.setGoods_name("宫保鸡丁");
        dish.setGoods_price("28.00");
        dish.setNumber(2);
        ArrayList<BusinessSortInfo> data = new ArrayList<>();
        data.add(dish);
        Bundle bundle = new Bundle();
        bundle.putString("merchant_id", "1");
        bundle.putDouble("delivery_fee", 5.0);
        bundle.putString("count", "2");
        // 61.0 is 28.00 x 2 plus the 5.0 delivery fee, the amount the 满50减8 promotion is checked
        // against.
        bundle.putString("price", "61.0");
        bundle.putParcelableArrayList("data", data);
        CommitOrderAty commit = start(CommitOrderAty.class, new Intent().putExtras(bundle));
        // tv_price fills in once the promotion check returns, and tests read the totals only after
        // that.
        waitFor("the promotion check", () -> text(commit, R.id.tv_price).length() > 0);
        return commit;
    }

    /** Submits the order; the payment screen it opens comes next. */
    private static CommitOrderAty submit(CommitOrderAty commit) {
        click(commit, R.id.tv_commit);
        // The commit screen finishes once the order is placed, so its finishing marks success.
        waitFor("the order", commit::isFinishing);
        return commit;
    }

    /** The order's details, opened as an order row opens them. */
    private static ActivityController<OrderDetailsAty> details(String orderId) {
        ActivityController<OrderDetailsAty> c = startController(OrderDetailsAty.class,
                new Intent().putExtra("order_id", orderId));
        // tv_state stays empty until the order has loaded.
        waitFor("the order's details", () -> text(c.get(), R.id.tv_state).length() > 0);
        return c;
    }

    /** The address list the order screen opened for a result, loaded. */
    private static AddressListAty pickerOf(CommitOrderAty commit) {
        AddressListAty picker = next(commit, AddressListAty.class);
        ListView rows = picker.findViewById(R.id.listview);
        // The list has rows only once the addresses have loaded.
        waitFor("the addresses", () -> rows.getChildCount() > 0);
        return picker;
    }

    /** Hands the picker's result to the order screen, as the system does when it finishes. */
    private static void returnResult(Activity picker, Activity to) {
        assertTrue(picker.isFinishing());
        ShadowActivity p = shadowOf(picker);
        // Delivers the picker's code and data to the order screen as the result of a request aimed
        // at AddressListAty; idling the main looper then runs the update it triggers.
        shadowOf(to).receiveResult(new Intent(to, AddressListAty.class), p.getResultCode(), p.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an option in the open picker and confirms it. */
    private static void pick(String option) {
        // The first ListView inside the latest dialog's window holds the options.
        ListView options = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof ListView);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Items are compared to the option with equals; if none matches, nothing is selected
            // but the dialog is still confirmed.
            if (option.equals(options.getAdapter().getItem(i))) {
                options.performItemClick(null, i, i);
            }
        }
        clickInDialog("确定");
    }

    /**
     * Depth-first search that tests v itself before its children, and visits children only when v
     * is a ViewGroup; returns the first match in that order, or null.
     */
    private static View find(View v, Predicate<View> wanted) {
        if (wanted.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The order page of this type inside the orders tab. */
    private static OrderFgt page(MainAty main, int type) {
        // Order pages are child fragments of AllOrderFgt, told apart by their type argument.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllOrderFgt) {
                for (Fragment o : f.getChildFragmentManager().getFragments()) {
                    if (o.getArguments().getInt("type") == type) {
                        return (OrderFgt) o;
                    }
                }
            }
        }
        // A type with no page fails the test rather than returning null.
        throw new AssertionError("no order page " + type);
    }

    private static int rows(ListView list) {
        // A list with no adapter yet counts as 0; footer views such as the load-more row are
        // subtracted.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** A view of one order row, laid out by the list's adapter. */
    private static View rowView(ListView list, int position, int id) {
        return rowView(list, position).findViewById(id);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) rowView(list, position, id)).getText().toString();
    }

    private static Order orderApi() {
        return RetrofitUtils.createApi(Order.class);
    }

    /**
     * An order of 宫保鸡丁 x2 to the member's default address, placed through the app's own order
     * API as from another device; answers its order_id, order_sn and order_price.
     */
    private static JSONObject order() {
        // The member's first listed address, the default that addAddress created.
        String addressId = api(RetrofitUtils.createApi(Address.class).addressList(UserManger.getM_id()))
                .getJSONArray("data").getJSONObject(0).getString("address_id");
        // Merchant 1 and goods 101 x2, with 53.0 and 8.0 as the total and the amount off, matching
        // what the commit screen shows for this cart.
        return api(orderApi().addOrder(UserManger.getM_id(), "1", addressId, "[{\"goods_id\":\"101\",\"number\":\"2\"}]",
                "53.0", "8.0", "天津市", "", "0")).getJSONObject("data");
    }
}
