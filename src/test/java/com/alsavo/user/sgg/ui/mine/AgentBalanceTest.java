/*
 * Drives the agent-fee and recharge screens of the mine tab end to end. Each test opens the app on
 * the mine page with a starting balance, walks through the screens with the AppTestBase helpers,
 * and checks both the toasts and the balance ShopApiServer holds. WeChat and Alipay payments get
 * no further than their first step here. To complete one, a test posts the gateway's notify itself
 * through notify, then makes the pay screen check the order again by pausing and resuming its
 * controller. The notify has to come before that resume, or the screen reports failure.
 */
package com.alsavo.user.sgg.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alsavo.user.sgg.AppTestBase;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.AppConfig;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.ui.mine.balance.RechargeOneAty;
import com.alsavo.user.sgg.ui.mine.balance.RechargePayAty;
import com.alsavo.user.sgg.ui.mine.balance.ShouzhiMingxiAty;
import com.normelor.yzy.frame.util.RetrofitUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import shopapi.ShopApiServer;

/** The agent programme and the balance, against the shop API stand-in. */
public class AgentBalanceTest extends AppTestBase {

    @Test
    public void agentRightsArePaidFromTheBalanceOnceItIsEnough() {
        // Starts at 50.00, below the 99.00 agent fee, so the first balance payment has to be
        // refused.
        MainAty main = mine(50);
        tap(main, R.id.tv_daili);
        PopularizeDailiAty agreement = next(main, PopularizeDailiAty.class);
        waitFor("the agreement", () -> text(agreement, R.id.tv_content).contains("申请成为推广代理需一次性支付代理费"));
        click(agreement, R.id.tv_agree);
        DailiPayAty pay = next(agreement, DailiPayAty.class);
        waitFor("the price", () -> text(pay, R.id.tv_price).equals("¥ 99.00"));

        // Chooses the balance over the default payment; the WeChat test below confirms without
        // touching the radio buttons and gets the WeChat toast.
        pay.findViewById(R.id.radiobtn_pay_yue).performClick();
        click(pay, R.id.fbtn_confirm);
        waitForToast("余额不足");
        // A refused payment keeps the pay screen open and leaves the balance as it was.
        assertFalse(pay.isFinishing());
        assertEquals("50.00", ShopApiServer.balance(ACCOUNT));

        // addMember sets the balance rather than adding to it: 150.00 less the 99.00 fee leaves
        // the 51.00 asserted below, not 101.00.
        ShopApiServer.addMember(ACCOUNT, PASSWORD, 150);
        click(pay, R.id.fbtn_confirm);
        waitForToast("购买成功");
        // On success both the pay screen and the agreement screen that opened it close.
        assertTrue(pay.isFinishing());
        assertTrue(agreement.isFinishing());
        assertEquals("51.00", ShopApiServer.balance(ACCOUNT));
    }

    @Test
    public void aWeChatAgentPaymentIsCheckedOnReturn() {
        MainAty main = mine(0);
        tap(main, R.id.tv_daili);
        PopularizeDailiAty agreement = next(main, PopularizeDailiAty.class);
        click(agreement, R.id.tv_agree);
        ActivityController<DailiPayAty> payCtl = nextController(agreement, DailiPayAty.class);
        DailiPayAty pay = payCtl.get();
        waitFor("the price", () -> text(pay, R.id.tv_price).equals("¥ 99.00"));

        click(pay, R.id.fbtn_confirm);
        waitForToast("未安装微信,请安装后再支付");
        // The loading dialog opened for the payment must be dismissed even though WeChat is
        // reported missing.
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        // Coming back from the first WeChat payment checks the order's status.
        payCtl.pause().resume();
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());

        // The order number of the agent purchase the pay screen created; the notify has to name
        // it.
        String sn = ShopApiServer.lastAgentSn(ACCOUNT);
        // total_fee is in fen, so 9900 is the 99.00 fee; the reply's return_code must be SUCCESS
        // for the notify to have been taken.
        assertEquals("SUCCESS", returnCode(notify(AppConfig.DAILI_WX_NOTIFY_URL, "text/xml",
                "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><out_trade_no>" + sn
                        + "</out_trade_no><total_fee>9900</total_fee></xml>")));
        // Confirming again and coming back makes the screen re-check the order, which the notify
        // above has now paid.
        click(pay, R.id.fbtn_confirm);
        payCtl.pause().resume();
        waitForToast("购买成功");
        assertTrue(pay.isFinishing());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void invitedMembersAreListedWithTwentyFourHourTimes() throws ParseException {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Where the time of day is in the afternoon, so a 12-hour clock would show it wrong.
            int utcHour = (int) (System.currentTimeMillis() / 3600000 % 24);
            // %+03d writes a sign and two digits, so the offsets run from GMT-09:00 to GMT+14:00.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 14 - utcHour)));
            // Rounded down to the whole minute because the list shows no seconds: a purchase at
            // 14:20:45 displays as 14:20, which must not fall before this bound.
            long before = System.currentTimeMillis() / 60000 * 60000;
            ShopApiServer.addMember(ACCOUNT, PASSWORD, 0);
            ShopApiServer.addMember("13800000002", PASSWORD, 0);
            // Only this invitee is given 99, enough to pay the agent fee from its own balance, so
            // it alone becomes an agent.
            String agentId = ShopApiServer.addMember("13800000003", PASSWORD, 99);
            ShopApiServer.invite(ACCOUNT, "13800000002");
            ShopApiServer.invite(ACCOUNT, "13800000003");
            Member member = RetrofitUtils.createApi(Member.class);
            // Places the agent order for that member and pays it from its balance; the order
            // number is the data field of the first reply.
            api(member.balancePay(api(member.agent(agentId, "99.00")).getString("data"), agentId));

            MainAty main = mine(0);
            tap(main, R.id.tv_my_daili);
            MineDailiAty invited = next(main, MineDailiAty.class);
            ListView registered = page(invited, 0).findViewById(R.id.listview);
            ListView agents = page(invited, 1).findViewById(R.id.listview);
            waitFor("both lists", () -> dataRows(registered) == 2 && dataRows(agents) == 1);
            // Row order is not asserted, so each number may sit in either row.
            assertTrue(row(registered, 0).contains("13800000002") || row(registered, 1).contains("13800000002"));
            assertTrue(row(registered, 0).contains("13800000003") || row(registered, 1).contains("13800000003"));
            List<String> agent = row(agents, 0);
            assertEquals("13800000003", agent.get(0));
            // Parsed in the zone set above; a 12-hour rendering of 14:20 as 02:20 would parse
            // twelve hours before the purchase and fail the range check.
            long shown = new SimpleDateFormat("yyyy.MM.dd HH:mm").parse(agent.get(1)).getTime();
            assertTrue(agent.get(1), shown >= before && shown <= System.currentTimeMillis());
        } finally {
            // Restores the zone so later tests in the same JVM do not run shifted.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aRechargeIsCheckedOnReturnAndPaidOnlyWhenTheGatewayNotifies() {
        MainAty main = mine(50);
        tap(main, R.id.tv_balance);
        RechargeOneAty one = next(main, RechargeOneAty.class);
        // The full-width ￥ here differs from the ¥ on the agent pay screen.
        waitFor("the balance", () -> text(one, R.id.tv_balance).equals("￥50.00"));
        click(one, R.id.tv_commit);
        // An empty amount is refused with a toast before any screen opens.
        assertEquals("请输入充值金额", toast());
        type(one, R.id.et_money, "30");
        click(one, R.id.tv_commit);
        ActivityController<RechargePayAty> payCtl = nextController(one, RechargePayAty.class);
        RechargePayAty pay = payCtl.get();

        click(pay, R.id.fbtn_confirm);
        waitForToast("未安装微信,请安装后再支付");
        payCtl.pause().resume();
        waitForToast("支付失败");
        // The recharge order created by the failed WeChat attempt.
        String sn = ShopApiServer.lastRechargeSn(ACCOUNT);

        pay.findViewById(R.id.radiobtn_pay_zfb).performClick();
        // Clears earlier toasts so the next 支付失败 has to come from the Alipay attempt rather than
        // the WeChat one.
        ShadowToast.reset();
        click(pay, R.id.fbtn_confirm);
        payCtl.pause().resume();
        waitForToast("支付失败");
        // Switching to Alipay reuses the same recharge order instead of creating another.
        assertEquals(sn, ShopApiServer.lastRechargeSn(ACCOUNT));
        assertEquals("50.00", ShopApiServer.balance(ACCOUNT));

        // Before this notify, returning only reports failure and the balance stays 50.00; after
        // it, 50.00 plus 30.00 gives the 80.00 below.
        assertEquals("success", alipayNotify(sn, "30.00"));
        click(pay, R.id.fbtn_confirm);
        payCtl.pause().resume();
        waitForToast("支付成功");
        assertTrue(pay.isFinishing());
        assertTrue(one.isFinishing());
        assertEquals("80.00", ShopApiServer.balance(ACCOUNT));
    }

    @Test
    public void balanceRecordsShowSpendingAndIncomeAndRefresh() {
        MainAty main = mine(150);
        Member member = RetrofitUtils.createApi(Member.class);
        // Buys agent rights through the API for the logged-in member: 150.00 covers the 99.00 fee,
        // giving the single spending record.
        String agentSn = api(member.agent(UserManger.getM_id(), "99.00")).getString("data");
        api(member.balancePay(agentSn, UserManger.getM_id()));
        tap(main, R.id.tv_shouzhi);
        ShouzhiMingxiAty records = next(main, ShouzhiMingxiAty.class);
        ListView rows = records.findViewById(R.id.listview);
        waitFor("the records", () -> dataRows(rows) == 1);
        assertTrue(row(rows, 0).containsAll(List.of("购买代理", "推广代理权限", "-99.00")));

        // Creates a 30 recharge straight through the API; its order number sits inside data as
        // order_sn.
        String rechargeSn = api(member.amountTransfer(UserManger.getM_id(), "30", "2")).getJSONObject("data").getString("order_sn");
        assertEquals("success", alipayNotify(rechargeSn, "30.00"));
        PtrFrameLayout frame = records.findViewById(R.id.ptr_frame);
        // The open list does not pick up the new record by itself; pulling to refresh reloads it
        // until the second row arrives, newest first.
        pullToRefresh(frame, () -> dataRows(rows) == 2);
        assertTrue(row(rows, 0).containsAll(List.of("余额充值", "支付宝充值", "+30.00")));
    }

    // ---------------- helpers ----------------

    /** The payment gateway's notify for an order it was paid (a test's own call; nothing pays here). */
    private static String notify(String url, String type, String body) {
        // Posts the body under the given content type, which decides how the receiving end parses
        // it: XML for WeChat, a form for Alipay.
        Request request = new Request.Builder().url(url).post(RequestBody.create(MediaType.parse(type), body)).build();
        // try-with-resources closes the response; an I/O failure is rethrown as an AssertionError
        // so the calling test fails without a throws clause.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The Alipay notify as a form: order number, TRADE_SUCCESS and the amount in yuan such as
     * 30.00, where the WeChat notify gives total_fee in fen.
     */
    private static String alipayNotify(String sn, String yuan) {
        return notify(AppConfig.RECHARGE_ZFB_NOTIFY_URL, "application/x-www-form-urlencoded",
                "out_trade_no=" + sn + "&trade_status=TRADE_SUCCESS&total_fee=" + yuan);
    }

    /**
     * Extracts the text inside the CDATA of return_code, with (?s) letting .* cross newlines; with
     * no match replaceAll returns the whole reply, so a failing assertEquals shows it in full.
     */
    private static String returnCode(String xml) {
        return xml.replaceAll("(?s).*<return_code><!\\[CDATA\\[(.*?)]]></return_code>.*", "$1");
    }
}
