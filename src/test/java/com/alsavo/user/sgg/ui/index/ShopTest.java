/*
 * Drives the shop page end to end under Robolectric. Each test opens a BusinessTabAty for a
 * merchant id, waits for its data to arrive from ShopApiServer, and then checks what the page
 * shows. It looks at views inside the page's fragments (goods, reviews and info tabs), at dialogs,
 * toasts and the intents the page starts. The helpers find a view by fragment class and then by
 * id. Most taps idle the main looper afterwards so that posted work and adapter refreshes land
 * before the assertions run. Cart state is read through bar(), which flattens a bar's texts into
 * one string and marks a disabled commit button.
 */
package com.alsavo.user.sgg.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alsavo.user.sgg.AppTestBase;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.domain.BusinessSortInfo;
import com.alsavo.user.sgg.domain.GoodInfo;
import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.ui.login.LoginAty;
import com.alsavo.user.sgg.ui.mine.CollectGoodFgt;
import com.alsavo.user.sgg.ui.mine.MineCollectAty;
import com.alsavo.user.sgg.ui.order.CommitOrderAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import shopapi.ShopApiServer;

/**
 * The shop page (header, favourite, share, search), its goods by type with the cart,
 * goods detail with goods favourites, the reviews tab and the shop info tab.
 */
public class ShopTest extends AppTestBase {

    /** Opens a shop page as the home and category pages do: with the extra "merchant_id". */
    private static BusinessTabAty openShop(String merchantId) {
        Intent intent = new Intent();
        intent.putExtra("merchant_id", merchantId);
        BusinessTabAty shop = start(BusinessTabAty.class, intent);
        // A non-empty header tip is taken as the sign that the shop details have loaded; callers
        // read the header and tabs right after this returns.
        waitFor("the shop header", () -> text(shop, R.id.tv_tip).length() > 0);
        return shop;
    }

    /**
     * Returns the first fragment in the activity's support fragment manager that is an instance of
     * cls. A failed lookup throws AssertionError with the class name, so a test fails there
     * instead of on a null.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View tab(FragmentActivity a, Class<? extends Fragment> cls, int id) {
        // Searching inside the fragment's own view makes shared ids resolve to the right tab:
        // lv_data and ll_empty exist in more than one screen.
        return fragment(a, cls).getView().findViewById(id);
    }

    private static String tabText(FragmentActivity a, Class<? extends Fragment> cls, int id) {
        return ((TextView) tab(a, cls, id)).getText().toString();
    }

    /** The goods tab's list, once it shows rows. */
    private static ListView goods(BusinessTabAty shop) {
        ListView lv = (ListView) tab(shop, BusinessSortChooseFgt.class, R.id.lv_right);
        // Both checks are needed because row() scans only the children already laid out, not the
        // adapter's items.
        waitFor("the goods", () -> lv.getVisibility() == View.VISIBLE && lv.getChildCount() > 0);
        return lv;
    }

    /** The row on screen showing this name. */
    private static View row(ListView lv, String name) {
        // Idling first lets pending layout finish. Only rows attached on screen are scanned, so a
        // name scrolled out of view is reported as missing, with the visible texts in the message.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView t = lv.getChildAt(i).findViewById(R.id.tv_name);
            if (t != null && name.equals(t.getText().toString())) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + texts(lv));
    }

    /** Taps a row's + or − number button. */
    private static void tap(ListView lv, String name, boolean plus) {
        // plus picks the up button and false picks the down button; both are looked up in the row
        // that shows the name.
        row(lv, name).findViewById(plus ? R.id.btn_select_num_up : R.id.btn_select_num_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a cart bar shows, and whether its commit button is disabled. */
    private static String bar(View bar) {
        // An empty cart, for example, gives "[购物车是空的, 还差￥20.0] disabled": the texts list, then the
        // marker, only when tv_commit is not enabled.
        return texts(bar) + (bar.findViewById(R.id.tv_commit).isEnabled() ? "" : " disabled");
    }

    private static String bar(BusinessTabAty shop) {
        return bar(tab(shop, BusinessSortChooseFgt.class, R.id.ll_add_car));
    }

    /** The cart sheet's bottom bar. */
    private static String bar(Dialog sheet) {
        // The sheet's bar is found as the parent of its own rl_gouwuche icon, the same id the shop
        // bar uses, so both bars are formatted the same way.
        return bar((View) sheet.findViewById(R.id.rl_gouwuche).getParent());
    }

    private static void clickTab(BusinessTabAty shop, Class<? extends Fragment> cls, int id) {
        tab(shop, cls, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cart sheet, opened with the bar's cart icon. */
    private static Dialog openCart(BusinessTabAty shop) {
        clickTab(shop, BusinessSortChooseFgt.class, R.id.rl_gouwuche);
        // The sheet is taken to be the latest dialog created, so the click must not create any
        // other dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    private static void clickIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopOpensFromTheHomePageAndIsFavouritedAfterLogin() {
        MainAty main = start(MainAty.class, null);
        ListView shops = main.findViewById(R.id.lv_data);
        waitFor("the home page's shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
        ListAdapter rows = shops.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Every adapter item that is a GoodInfo with merchant id "1" is clicked; items of
            // other types are skipped, and the row view passed is null.
            if (rows.getItem(i) instanceof GoodInfo && "1".equals(((GoodInfo) rows.getItem(i)).getMerchant_id())) {
                shops.performItemClick(null, i, i);
            }
        }
        BusinessTabAty shop = next(main, BusinessTabAty.class);
        waitFor("the shop header", () -> text(shop, R.id.tv_tip).length() > 0);
        assertEquals("川味小馆", text(shop, R.id.tv_name));
        assertEquals("￥20.00起送 / ￥5.00配送费 / 30分钟送达", text(shop, R.id.tv_tip));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_join).getVisibility());

        // Favouriting while logged out opens the login screen first; the member is added to
        // ShopApiServer only then, just before signing in.
        click(shop, R.id.iv_like);
        LoginAty login = next(shop, LoginAty.class);
        ShopApiServer.addMember(ACCOUNT, PASSWORD, 0);
        signIn(login, ACCOUNT, PASSWORD);

        click(shop, R.id.iv_like);
        waitForToast("收藏成功");
        // The like state is read from a freshly opened page, so it shows what the server stored
        // rather than the icon the tap toggled locally.
        assertEquals(R.drawable.ic_white_like_true, likeIcon(openShop("1")));
        click(shop, R.id.iv_like);
        waitForToast("取消收藏成功");
        assertEquals(R.drawable.ic_white_like_false, likeIcon(openShop("1")));
    }

    private static int likeIcon(BusinessTabAty shop) {
        // The shadow drawable reports the resource id it was created from, which is compared with
        // the two like drawables.
        return shadowOf(((ImageView) shop.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void shareKeepsTheShopLink() {
        BusinessTabAty shop = openShop("1");
        click(shop, R.id.iv_share);
        // Sharing is also guarded by login: the first tap opens LoginAty.
        next(shop, LoginAty.class);

        loggedIn(0);
        click(shop, R.id.iv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickIn(sheet, R.id.share_linerly_weixin);
        // Choosing a platform closes the share sheet; OnekeyShare.getLastShare then holds what was
        // handed over.
        assertFalse(sheet.isShowing());
        OnekeyShare share = OnekeyShare.getLastShare();
        assertEquals("Wechat", share.getPlatform());
        assertEquals("U米生活", share.getTitle());
        assertEquals("http://shop-api.example/index.php/Home/Share/merchant?merchant_id=1", share.getUrl());
    }

    @Test
    public void searchFindsTheShopsGoodsAndRefusesAnEmptyKey() {
        BusinessTabAty shop = openShop("1");
        ListView lv = goods(shop);
        click(shop, R.id.iv_search);
        // An empty key only shows a toast; no search is sent.
        assertEquals("请输入商品名", toast());

        type(shop, R.id.et_search, "肉");
        click(shop, R.id.iv_search);
        // The key "肉" matches exactly two goods of shop "1", so the wait is for an adapter count
        // of 2.
        waitFor("the found goods", () -> lv.getAdapter().getCount() == 2);
        row(lv, "水煮肉片");
        row(lv, "鱼香肉丝");

        type(shop, R.id.et_search, "披萨");
        click(shop, R.id.iv_search);
        View empty = tab(shop, BusinessSortChooseFgt.class, R.id.ll_empty);
        waitFor("no goods", () -> empty.getVisibility() == View.VISIBLE);
        // With no match, the empty view replaces the list instead of showing an empty list.
        assertEquals(View.GONE, lv.getVisibility());
        assertTrue(texts(empty).contains("暂无商品"));
    }

    @Test
    public void goodsByTypeFillTheCartUpToTheMinimumOrder() {
        BusinessTabAty shop = openShop("1");
        ListView lv = goods(shop);
        ListView menu = (ListView) tab(shop, BusinessSortChooseFgt.class, R.id.lv_Left);
        assertEquals("[热销, 川菜, 主食]", texts(menu).toString());
        // With nothing in the cart, the whole ￥20.0 minimum is still missing and the commit button
        // is disabled.
        assertEquals("[购物车是空的, 还差￥20.0] disabled", bar(shop));

        // Choosing 川菜 brings its first goods to the top of the list.
        menu.getChildAt(1).findViewById(R.id.rl_menu_bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("麻婆豆腐", ((BusinessSortInfo) lv.getItemAtPosition(lv.getFirstVisiblePosition())).getGoods_name());
        tap(lv, "麻婆豆腐", true);
        // One 麻婆豆腐 at ￥16.0 leaves 20.0 − 16.0 = ￥4.0 short of the minimum, so commit stays
        // disabled.
        assertEquals("[1, ￥16.0, (配送费￥5.0), 还差￥4.0] disabled", bar(shop));
        tap(lv, "麻婆豆腐", true);
        // Two make ￥32.0, which reaches the ￥20.0 minimum: the shortfall text gives way to the
        // commit text, and the button is enabled.
        assertEquals("[2, ￥32.0, (配送费￥5.0), 选好了]", bar(shop));
        tap(lv, "麻婆豆腐", false);
        assertEquals("[1, ￥16.0, (配送费￥5.0), 还差￥4.0] disabled", bar(shop));
        tap(lv, "麻婆豆腐", false);
        // Going back to zero restores the empty-cart text, not "0" with a price.
        assertEquals("[购物车是空的, 还差￥20.0] disabled", bar(shop));
    }

    @Test
    public void cartSheetListsTheGoodsClearsAndCommitsAfterLogin() {
        BusinessTabAty shop = openShop("1");
        ListView lv = goods(shop);
        tap(lv, "宫保鸡丁", true);
        tap(lv, "宫保鸡丁", true);
        tap(lv, "水煮肉片", true);
        clickTab(shop, BusinessSortChooseFgt.class, R.id.tv_commit);
        // Committing while logged out opens LoginAty; the cart is kept for the sheet checks that
        // follow.
        next(shop, LoginAty.class);

        Dialog sheet = openCart(shop);
        ListView cart = sheet.findViewById(R.id.lv_car);
        // Two distinct goods give two sheet rows, although the total quantity is 3.
        assertEquals(2, cart.getAdapter().getCount());
        // Two 宫保鸡丁 at ￥28 each come to ￥56, so the total of ￥92 puts one 水煮肉片 at ￥36.
        assertEquals("[3, ￥92.0, (配送费￥5.0), 选好了]", bar(sheet));
        clickIn(sheet, R.id.tv_clear);
        assertFalse(sheet.isShowing());
        assertEquals("[购物车是空的, 还差￥20.0] disabled", bar(shop));
        // Clearing also resets the goods list: a row back at 0 hides its minus button.
        assertEquals(View.INVISIBLE, row(lv, "宫保鸡丁").findViewById(R.id.btn_select_num_down).getVisibility());

        loggedIn(0);
        tap(lv, "水煮肉片", true);
        clickTab(shop, BusinessSortChooseFgt.class, R.id.tv_commit);
        CommitOrderAty order = next(shop, CommitOrderAty.class);
        ListView ordered = order.findViewById(R.id.lv_data);
        assertEquals(1, ordered.getAdapter().getCount());
        // After login the commit reaches CommitOrderAty with only the one item added since the
        // clear.
        assertTrue(texts(order.getWindow().getDecorView()).containsAll(List.of("水煮肉片", "x1", "共1份")));
    }

    @Test
    public void cartSheetDropsRowsSetToZeroAndItsCartIconEmptiesTheCart() {
        loggedIn(0);
        BusinessTabAty shop = openShop("1");
        ListView lv = goods(shop);
        tap(lv, "宫保鸡丁", true);
        tap(lv, "水煮肉片", true);

        // From the second opening, a row taken to 0 in the sheet is no longer ordered.
        openCart(shop).cancel();
        Dialog sheet = openCart(shop);
        ListView cart = sheet.findViewById(R.id.lv_car);
        // Idling lets the sheet's list lay out its rows before tap() scans them; its rows use the
        // same ids as the goods list.
        shadowOf(Looper.getMainLooper()).idle();
        tap(cart, "水煮肉片", false);
        assertEquals(1, cart.getAdapter().getCount());
        clickIn(sheet, R.id.tv_commit);
        // getNextStartedActivity removes the intent from the queue. The ordered goods travel as
        // the parcelable list extra "data".
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(CommitOrderAty.class.getName(), intent.getComponent().getClassName());
        List<BusinessSortInfo> data = intent.getExtras().getParcelableArrayList("data");
        assertEquals(1, data.size());
        assertEquals("宫保鸡丁", data.get(0).getGoods_name());
        assertEquals(1, data.get(0).getNumber());
        // The sheet is cancelled so that the next openCart finds a newly shown dialog.
        sheet.cancel();

        // The cart icon inside the sheet empties the cart, quantities included.
        sheet = openCart(shop);
        // The sheet's own cart icon shares the rl_gouwuche id with the bar's icon.
        clickIn(sheet, R.id.rl_gouwuche);
        assertFalse(sheet.isShowing());
        assertEquals("[购物车是空的, 还差￥20.0] disabled", bar(shop));
        assertEquals("0", ((TextView) row(lv, "宫保鸡丁").findViewById(R.id.tv_select_num)).getText().toString());
        sheet = openCart(shop);
        assertEquals(0, ((ListView) sheet.findViewById(R.id.lv_car)).getAdapter().getCount());
        // Reopened after emptying, the sheet's bar shows a 0 count and ￥0.0, unlike the shop bar's
        // empty-cart text.
        assertEquals("[0, ￥0.0, (配送费￥5.0), 还差￥20.0] disabled", bar(sheet));
        sheet.dismiss();
    }

    @Test
    public void goodsDetailAddsTheGoodsToFavouritesOnce() {
        BusinessTabAty shop = openShop("1");
        ListView lv = goods(shop);
        int at = lv.getPositionForView(row(lv, "宫保鸡丁"));
        // A real row view and its adapter position are passed, as a touch would pass them.
        lv.performItemClick(row(lv, "宫保鸡丁"), at, at);
        GoodDetailAty detail = next(shop, GoodDetailAty.class);
        waitFor("the goods detail", () -> text(detail, R.id.tv_price).length() > 0);
        assertEquals("宫保鸡丁", text(detail, R.id.tv_name));
        assertEquals("￥28.00", text(detail, R.id.tv_price));
        click(detail, R.id.tv_collect);
        // Collecting while logged out opens LoginAty first.
        next(detail, LoginAty.class);

        loggedIn(0);
        click(detail, R.id.tv_collect);
        waitForToast("收藏成功");
        click(detail, R.id.tv_collect);
        // A second collect of the same goods gives a different toast instead of adding it again.
        waitForToast("已收藏");

        MineCollectAty mine = start(MineCollectAty.class, null);
        ListView favourites = (ListView) tab(mine, CollectGoodFgt.class, R.id.listview);
        // The favourite shows up in the goods tab of the mine favourites screen.
        waitFor("the favourite goods", () -> texts(favourites).contains("宫保鸡丁"));
    }

    @Test
    public void reviewsArePagedAndAShopWithoutReviewsShowsTheEmptyView() {
        BusinessTabAty shop = openShop("1");
        ListView list = (ListView) tab(shop, BusinessPinJiaFgt.class, R.id.lv_data);
        // The count must exceed 2 before the rows and footer are read; idling afterwards lets the
        // rows lay out.
        waitFor("the reviews", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(list);
        // The reviewer's phone is shown masked as the first text in the list.
        assertEquals("138****2301", shown.get(0));
        assertTrue(shown.containsAll(List.of("味道正宗，送得也快。", "小林", "水煮肉片有点辣，分量足。")));
        // The footer under the rows asks for the next page when tapped.
        ListAdapter rows = list.getAdapter();
        // The adapter's last item is the load-more footer; its first child is the TextView that
        // takes the tap.
        TextView footer = (TextView) ((ViewGroup) rows.getView(rows.getCount() - 1, null, list)).getChildAt(0);
        footer.performClick();
        waitFor("the last page", () -> "没有更多了".equals(footer.getText().toString()));
        // After the last page arrives the footer text changes, and the adapter holds 3 items.
        assertEquals(3, list.getAdapter().getCount());

        BusinessTabAty none = openShop("4");
        View empty = tab(none, BusinessPinJiaFgt.class, R.id.ll_empty);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("暂无评价"));
        // Shop "4" has no reviews: the empty view shows and the load-more container is hidden.
        assertEquals(View.GONE, tab(none, BusinessPinJiaFgt.class, R.id.load_more_list_view_container).getVisibility());
    }

    @Test
    public void shopInfoShowsHoursAddressRatingDeliveryAndCallsTheShop() {
        BusinessTabAty shop = openShop("1");
        // The address label alone is 5 characters long, so a longer text is taken to mean the
        // address has been filled in.
        waitFor("the shop info", () -> tabText(shop, BusinessHomeFgt.class, R.id.tv_address).length() > 5);
        assertEquals("营业时间:09:00-21:30", tabText(shop, BusinessHomeFgt.class, R.id.tv_time));
        assertEquals("餐厅地址:天津市南开区鞍山西道12号", tabText(shop, BusinessHomeFgt.class, R.id.tv_address));
        assertEquals("30", tabText(shop, BusinessHomeFgt.class, R.id.tv_pinjun_time));
        assertEquals("5.00", tabText(shop, BusinessHomeFgt.class, R.id.tv_take_price));
        // The rating is compared as a float with a small tolerance.
        assertEquals(4.5f, ((RatingBar) tab(shop, BusinessHomeFgt.class, R.id.rb_pinlun)).getRating(), 0.01f);
        assertEquals("商家客服:022-27350001", tabText(shop, BusinessHomeFgt.class, R.id.tv_phone));

        clickTab(shop, BusinessHomeFgt.class, R.id.tv_phone);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否立即拨打客服电话?"));
        // Confirming the prompt starts a dial intent rather than a call, so no call permission is
        // involved.
        findText(ask.getWindow().getDecorView(), "确定").performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:022-27350001", dial.getDataString());

        BusinessTabAty noPhone = openShop("5");
        waitFor("the shop info", () -> tabText(noPhone, BusinessHomeFgt.class, R.id.tv_address).length() > 5);
        assertEquals("商家客服:暂未设置电话", tabText(noPhone, BusinessHomeFgt.class, R.id.tv_phone));
        clickTab(noPhone, BusinessHomeFgt.class, R.id.tv_phone);
        // Shop "5" has no phone, so tapping shows no prompt; the latest dialog known is still the
        // earlier one, no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
