/*
 * Covers the mine tab and the screens reached from it: the account header, addresses, favourites,
 * reviews, settings, feedback, the upgrade offer, and the multipart profile request. Most tests
 * log in through mine with a balance and seed data straight through the app's Retrofit APIs or
 * ShopApiServer. They then drive the screens and read back toasts, list rows and started intents.
 * The address list is paused and resumed after an add or edit so it loads again. Dialogs are
 * answered through confirmDialog, which checks the message before tapping 确定.
 */
package com.alsavo.user.sgg.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.alsavo.user.sgg.AppTestBase;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.AddressInfo;
import com.alsavo.user.sgg.http.Address;
import com.alsavo.user.sgg.http.Collection;
import com.alsavo.user.sgg.http.Member;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.ui.mine.balance.RechargeOneAty;
import com.alsavo.user.sgg.ui.mine.balance.ShouzhiMingxiAty;
import com.normelor.yzy.frame.util.RetrofitUtils;
import com.normelor.yzy.frame.view.dialog.MaterialDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import shopapi.ShopApiServer;

/** The mine tab and the screens it opens, against the shop API stand-in. */
public class MineTest extends AppTestBase {

    @Test
    public void minePageShowsTheAccountAndOpensEachScreen() {
        MainAty main = mine(0);
        // mine leaves the pager on item 2, the mine page.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(ACCOUNT, ((TextView) minePage(main).findViewById(R.id.tv_account)).getText().toString());
        int[] entries = {R.id.tv_balance, R.id.tv_shouzhi, R.id.tv_address, R.id.tv_collect, R.id.tv_pinjia,
                R.id.tv_daili, R.id.tv_my_daili, R.id.tv_update_pwd, R.id.tv_update_phone, R.id.tv_setting};
        Class<?>[] screens = {RechargeOneAty.class, ShouzhiMingxiAty.class, AddressListAty.class,
                MineCollectAty.class, MinePinJiaAty.class, PopularizeDailiAty.class, MineDailiAty.class,
                MineUpdatePwdAty.class, MineUpdatePhoneFirstAty.class, MineSystemSettingAty.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the screen
        // its own tap opened; entries and screens must stay in matching order.
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Opened from here the address list gets no extras, whereas the order screen starts it
            // with an empty bundle to pick.
            if (entries[i] == R.id.tv_address) {
                assertNull("the address list opens to manage, not to pick", opened.getExtras());
            }
        }
    }

    @Test
    public void addressesAreAddedEditedAndDeletedFromTheSwipeMenu() {
        MainAty main = mine(0);
        tap(main, R.id.tv_address);
        ActivityController<AddressListAty> listCtl = nextController(main, AddressListAty.class);
        AddressListAty list = listCtl.get();
        ListView rows = list.findViewById(R.id.listview);
        // A new member has no addresses, so the empty view shows first.
        waitFor("the empty list", () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无收货地址", text(list, R.id.tv_empty));

        click(list, R.id.fbtn_add_address);
        AddaddressAty add = next(list, AddaddressAty.class);
        assertEquals("添加收货地址", title(add));
        // Saving with every field blank is refused before the phone format is looked at.
        click(add, R.id.fbtn_save);
        waitForToast("请填写完整的收货信息");
        type(add, R.id.edit_name, "张三");
        // A five-digit phone passes the blank check but fails the format check, and the screen
        // stays open.
        type(add, R.id.edit_phone, "12345");
        type(add, R.id.edit_address, "北京市朝阳区建国路1号");
        click(add, R.id.fbtn_save);
        waitForToast("手机号格式不正确");
        assertFalse(add.isFinishing());
        type(add, R.id.edit_phone, "13900000002");
        click(add, R.id.fbtn_save);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        // Pausing and resuming the list makes it load again and show the saved address.
        listCtl.pause().resume();
        waitFor("the new address", () -> rows.getAdapter().getCount() == 1);
        assertTrue(row(rows, 0).containsAll(List.of("收货人：张三", "13900000002", "收货地址：北京市朝阳区建国路1号")));

        // The only address is row 0, the row swipeMenu always works on.
        swipeMenu(rows, "编辑");
        AddaddressAty edit = next(list, AddaddressAty.class);
        assertEquals("编辑收货地址", title(edit));
        assertEquals("张三", text(edit, R.id.edit_name));
        // The member's first address is saved as the default, so the box comes pre-checked.
        assertTrue("the first address is the default", ((CheckBox) edit.findViewById(R.id.cbox_defult)).isChecked());
        type(edit, R.id.edit_address, "北京市海淀区中关村大街2号");
        click(edit, R.id.fbtn_save);
        waitForToast("修改成功");
        listCtl.pause().resume();
        waitFor("the edited address", () -> row(rows, 0).contains("收货地址：北京市海淀区中关村大街2号"));

        // Deleting goes through a confirmation, and the list empties in place without a pause and
        // resume.
        swipeMenu(rows, "删除");
        confirmDialog("确定要删除该地址");
        waitForToast("删除成功");
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void pickingAnAddressForAnOrderReturnsIt() {
        loggedIn(0);
        // Seeds the address through the API, so the picker below has one row without using the add
        // screen.
        api(RetrofitUtils.createApi(Address.class).addAddress(UserManger.getM_id(), "李四", "13900000003", "上海市浦东新区世纪大道8号", "1"));
        // As the order screen starts it: for a result, with an empty bundle.
        AddressListAty picker = start(AddressListAty.class, new Intent().putExtras(new Bundle()));
        ListView rows = picker.findViewById(R.id.listview);
        waitFor("the addresses", () -> rows.getAdapter().getCount() == 1);
        advance(100);
        // In picking mode a row tap finishes the list with RESULT_OK and the chosen address as the
        // serializable info extra.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AddressInfo info = (AddressInfo) shadowOf(picker).getResultIntent().getSerializableExtra("info");
        assertEquals("李四", info.getConsignee());
        assertEquals("上海市浦东新区世纪大道8号", info.getAddress());
    }

    @Test
    public void favouriteShopsAndGoodsAreListedAndRemoved() {
        MainAty main = mine(0);
        Collection collection = RetrofitUtils.createApi(Collection.class);
        // Ids 2 and 3 with type 1 become the shop favourites and id 101 with type 2 the single
        // goods favourite, matching the row counts waited for below.
        api(collection.addCollection(UserManger.getM_id(), "2", "1"));
        api(collection.addCollection(UserManger.getM_id(), "3", "1"));
        api(collection.addCollection(UserManger.getM_id(), "101", "2"));
        tap(main, R.id.tv_collect);
        MineCollectAty collect = next(main, MineCollectAty.class);
        ListView shops = page(collect, 0).findViewById(R.id.listview);
        ListView goods = page(collect, 1).findViewById(R.id.listview);
        waitFor("both lists", () -> dataRows(shops) == 2 && dataRows(goods) == 1);
        // Row 0 holds 甜心烘焙 and row 1 老北京面馆, the shop the review helper orders from as merchant 2.
        assertTrue(row(shops, 0).contains("甜心烘焙"));
        assertTrue(row(shops, 1).contains("老北京面馆"));
        assertTrue(row(goods, 0).containsAll(List.of("宫保鸡丁", "28.00")));

        // Cancelling removes the row in place, and the remaining shop moves up to row 0.
        rowView(shops, 0).findViewById(R.id.tv_cancle_collect).performClick();
        waitForToast("取消收藏成功");
        assertEquals(1, dataRows(shops));
        assertTrue(row(shops, 0).contains("老北京面馆"));
        rowView(goods, 0).findViewById(R.id.tv_cancle_collect).performClick();
        // Once the last goods favourite goes, the goods page swaps its list for the empty view
        // with its own message.
        waitFor("the goods list emptied", () -> dataRows(goods) == 0);
        assertEquals(View.VISIBLE, page(collect, 1).findViewById(R.id.ll_empty).getVisibility());
        assertEquals("您还没有收藏任何商品~", ((TextView) page(collect, 1).findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void myReviewsShowTheEmptyViewThenLoadPageByPage() {
        // 500.00 covers the eleven balance-paid orders review places: 11 x 21.00 = 231.00.
        MainAty main = mine(500);
        tap(main, R.id.tv_pinjia);
        MinePinJiaAty empty = next(main, MinePinJiaAty.class);
        waitFor("the empty view", () -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // With no reviews the paging list's container is hidden, not just empty.
        assertEquals(View.GONE, empty.findViewById(R.id.load_more_list_view_container).getVisibility());

        Address address = RetrofitUtils.createApi(Address.class);
        api(address.addAddress(UserManger.getM_id(), "张三", "13900000002", "天津市和平区南京路1号", "1"));
        String addressId = api(address.addressList(UserManger.getM_id())).getJSONArray("data").getJSONObject(0).getString("address_id");
        // Eleven reviews are one more than a first page of ten, so a second page must load.
        for (int i = 1; i <= 11; i++) {
            review(addressId, "第" + i + "条评价");
        }
        // A fresh screen is opened because the first one loaded before any review existed.
        tap(main, R.id.tv_pinjia);
        MinePinJiaAty reviews = next(main, MinePinJiaAty.class);
        ListView rows = reviews.findViewById(R.id.lv_data);
        waitFor("the first page", () -> rows.getAdapter() != null && dataRows(rows) == 10);
        // Each row shows the shop, the dish and the time taken, which review passes as 30.
        assertTrue(row(rows, 0).containsAll(List.of("老北京面馆", "炸酱面", "30分钟")));
        advance(100);
        // Selecting row 9, the last of the first page, makes the list load its next page, which
        // brings the eleventh review.
        rows.setSelection(9);
        advance(100);
        waitFor("the second page", () -> dataRows(rows) == 11);
    }

    @Test
    public void settingsDialTheServiceLineShowAboutUsAndRateInTheMarket() {
        MainAty main = mine(0);
        tap(main, R.id.tv_setting);
        MineSystemSettingAty settings = next(main, MineSystemSettingAty.class);

        click(settings, R.id.rl_us_phone);
        // The loading dialog shows first; wait for the one that asks.
        waitFor("the dial dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否立即拨打客服电话?"));
        confirmDialog("是否立即拨打客服电话?");
        // ACTION_DIAL opens the dialer on the service number without placing the call.
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        click(settings, R.id.rl_about_us);
        MineAboutUsAty about = next(settings, MineAboutUsAty.class);
        waitFor("about us", () -> text(about, R.id.tv_name).equals("U米生活服务有限公司"));
        assertEquals("Copyright © 2017 U米生活 All Rights Reserved", text(about, R.id.tv_banquan));

        // Without activity checking, Robolectric records the market intent as started even though
        // no app handles it.
        click(settings, R.id.rl_pinjia);
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.alsavo.user.sgg", market.getDataString());
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent, so the second tap reaches the app's fallback toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        click(settings, R.id.rl_pinjia);
        assertEquals("您还没有安装应用宝", toast());
    }

    @Test
    public void feedbackIsCheckedThenSent() {
        MainAty main = mine(0);
        tap(main, R.id.tv_setting);
        MineSystemSettingAty settings = next(main, MineSystemSettingAty.class);
        click(settings, R.id.rl_yijian);
        MineYiJianAty feedback = next(settings, MineYiJianAty.class);
        // Two spaces count as no text, so blank-only input is refused like empty input.
        type(feedback, R.id.et_content, "  ");
        click(feedback, R.id.tv_commit);
        assertEquals("请填写产品意见", toast());
        type(feedback, R.id.et_content, "希望增加夜宵店铺");
        click(feedback, R.id.tv_commit);
        assertEquals("手机号不能为空", toast());
        // Seven digits fail the format check; the eleven-digit number below passes.
        type(feedback, R.id.et_phone, "1380000");
        click(feedback, R.id.tv_commit);
        assertEquals("手机号格式不对", toast());
        type(feedback, R.id.et_phone, "13800000009");
        click(feedback, R.id.tv_commit);
        waitForToast("提交意见成功");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void updateCheckSaysTheAppIsTheNewest() {
        MainAty main = mine(0);
        tap(main, R.id.tv_setting);
        MineSystemSettingAty settings = next(main, MineSystemSettingAty.class);
        click(settings, R.id.rl_update);
        // No setUpgradeVersion call precedes this check, unlike the next test.
        waitForToast("已是最新版");
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndConfirmOpensIt() {
        // Version code 2 named 1.1 is offered, so the update dialog appears as MainAty starts,
        // with no tap needed.
        ShopApiServer.setUpgradeVersion(2, "1.1");
        MainAty main = start(MainAty.class, null);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The dialog text joins the version name and the release note with a newline.
        assertNotNull(findText(dialogRoot(), "1.1\n修复已知问题"));
        clickInDialog("确定");
        // Confirming hands the download link to whatever handles ACTION_VIEW.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://update.example/download/sgg.apk", download.getDataString());
    }

    // ---------------- helpers ----------------

    /** One order from 老北京面馆 (炸酱面), paid by balance, delivered, received and reviewed. */
    private static void review(String addressId, String content) {
        // Merchant 2, goods 201 once, 21.00 in all; each call takes 21.00 from the balance when
        // paid below.
        Order order = RetrofitUtils.createApi(Order.class);
        JSONObject placed = api(order.addOrder(UserManger.getM_id(), "2", addressId,
                "[{\"goods_id\":\"201\",\"number\":\"1\"}]", "21.00", "0", "天津市", "", "0")).getJSONObject("data");
        String sn = placed.getString("order_sn");
        api(order.balancePay(sn));
        // The shop side accepts and delivers; both calls must report true before the member can
        // confirm receipt.
        assertTrue(ShopApiServer.acceptOrder(sn) && ShopApiServer.deliverOrder(sn));
        api(order.confirmOrder(placed.getString("order_id")));
        // Rating 4.5, the text, and 30 for the time taken, which the review list shows as 30分钟.
        api(order.commentOrder(placed.getString("order_id"), "4.5", content, "30"));
    }

    private static String title(Activity a) {
        // String.valueOf turns a missing toolbar title into the text null instead of throwing.
        return String.valueOf(((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
    }

    /** Taps the swipe menu's button with this title on the first row. */
    private static void swipeMenu(ListView lv, String title) {
        advance(100);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the title; the first match's
        // parent is the menu button that takes the click.
        lv.getChildAt(0).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        advance(100);
    }

    /** Checks the shown dialog's message and taps 确定. */
    private static void confirmDialog(String message) {
        View root = dialogRoot();
        assertTrue(texts(root).contains(message));
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches by containment and a message like 确定要删除该地址 itself contains 确定,
        // so the button is taken as the last match.
        found.get(found.size() - 1).performClick();
        advance(100);
    }

    @Test
    public void theProfileWithItsPictureIsSentAsOneMultipartCall() {
        RequestBody text = RequestBody.create(MediaType.parse("text/plain"), "1");
        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2});
        // request() builds the HTTP request without sending it, so the body can be inspected with
        // no server call.
        MultipartBody body = (MultipartBody) RetrofitUtils.createApi(Member.class).modifyBaseData(text, text, image).request().body();
        // Two text parts and one image part make three parts in one multipart body.
        assertEquals(3, body.size());
    }
}
