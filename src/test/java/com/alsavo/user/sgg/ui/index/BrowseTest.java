/*
 * Exercises browsing from the home page against the test server and checks both what the screens
 * show and which requests the server received. keepStandInLog tees System.out into a buffer so
 * requests() can count the lines the server prints, and restoreOut puts the stream back after each
 * test. home() is the common start and waits for five shops. Helpers tap list rows, banner pages
 * and drop-down options, and framesUntil steps the clock a frame at a time for the pull header.
 * The tests cover location choice, category sorting, search with its history, and the banner web
 * page.
 */
package com.alsavo.user.sgg.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsavo.user.sgg.AppTestBase;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.domain.GoodInfo;
import com.alsavo.user.sgg.ui.MainAty;
import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;
import shopapi.ShopApiServer;

/** The home page, choosing the location, a category's shops, the shop search and the banner web page. */
public class BrowseTest extends AppTestBase {

    /**
     * The line the server prints for the home request made from the device's location: the path
     * and then its form fields.
     */
    private static final String HOME_AT_DEVICE = "Merchant/index {lng=117.159644, lat=39.098411}";

    private PrintStream out;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /** Keeps what the stand-in prints (one line a request, with its form fields). */
    @Before
    public void keepStandInLog() {
        out = System.out;
        // Each byte goes to the real stream and to the log. write is synchronized because the
        // server's threads and the test thread print at the same time; autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    private int requests(String line) {
        String text = log.toString();
        int n = 0;
        // Counts every occurrence; the search restarts one character after each match, so a log
        // holding the line twice answers 2.
        for (int at = text.indexOf(line); at >= 0; at = text.indexOf(line, at + 1)) {
            n++;
        }
        return n;
    }

    private static MainAty home() {
        MainAty main = start(MainAty.class, null);
        // Waits for exactly five shop names, then runs the UI posts that were queued behind them.
        waitFor("the home page's shops", () -> shopNames(main.findViewById(R.id.lv_data)).size() == 5);
        advance(100);
        return main;
    }

    private static List<String> shopNames(AbsListView list) {
        List<String> names = new ArrayList<>();
        Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Every item of these lists is a GoodInfo; another item type would fail this cast.
            names.add(((GoodInfo) a.getItem(i)).getShop_name());
        }
        return names;
    }

    private static void waitForShops(AbsListView list, String... expected) {
        List<String> want = Arrays.asList(expected);
        try {
            waitFor("shops " + want, () -> shopNames(list).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, shopNames(list));
        }
    }

    /** Taps the shown row holding this text. */
    private static void clickRow(AbsListView list, String text) {
        // Only laid-out children are searched, so a row scrolled off screen is not found; the
        // child index is turned into an adapter position through the first visible position.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).toString().contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                advance(10);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Taps the banner page of this item (0 the web page, 1 the shop). */
    private static void clickBanner(Activity a, int item) {
        ViewPager pages = (ViewPager) ((ViewGroup) a.findViewById(R.id.ban_index_title)).getChildAt(0);
        int current = pages.getCurrentItem();
        // Rounds the current item down to an even one and adds 0 or 1: at item 7 this gives 6 for
        // the web page and 7 for the shop.
        clickBannerPage(pages, current - current % 2 + item);
    }

    /**
     * Runs the main looper in 10 ms frames until the condition holds, then 1.5 s more for the
     * pull header to settle. The header's scroller reposts itself at once each frame, which
     * idle()/idleFor() would run forever on the still clock.
     */
    private static void framesUntil(String what, BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        boolean met = false;
        // Once the condition has held, met stays true and 150 more frames of 10 ms (1.5 s) run.
        // The real-time limit is checked only while it has not held.
        for (int settle = 150; settle > 0; ) {
            met = met || condition.getAsBoolean();
            if (met) {
                settle--;
            } else if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // At most 100 tasks a frame, so a runnable that reposts itself cannot keep one frame
            // running for ever.
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            try {
                // A short real sleep gives OkHttp's threads time to hand their answers to the
                // looper.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void homeShowsTheLocationCategoriesAndShops() {
        MainAty main = home();
        assertEquals("送至:宾水西道", text(main, R.id.tv_address));
        // The location's longitude goes as lng and its latitude as lat.
        assertEquals(1, requests(HOME_AT_DEVICE));
        // The city comes from the same location fix that gave the address.
        assertEquals("天津市", UserManger.getBaiDuCity());
        assertEquals(Arrays.asList("美食", "甜品饮品", "超市便利"), texts(main.findViewById(R.id.gv_data)));
        AbsListView shops = main.findViewById(R.id.lv_data);
        assertEquals(Arrays.asList("邻家便利店", "甜心烘焙", "川味小馆", "老北京面馆", "鲜果时光"), shopNames(shops));

        clickRow(shops, "川味小馆");
        // The server's id for 川味小馆 is 1; the row tap passes it on as merchant_id.
        assertEquals("1", next(main, BusinessTabAty.class).getIntent().getStringExtra("merchant_id"));
    }

    @Test
    public void bannersOpenTheWebPageOrTheShop() {
        MainAty main = home();
        clickBanner(main, 0);
        IndexWebAty web = next(main, IndexWebAty.class);
        assertEquals("http://shop-api.example/index.php/Home/Article/activity",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());

        // The same main screen handles a second banner tap after the web page was opened from it.
        clickBanner(main, 1);
        assertEquals("1", next(main, BusinessTabAty.class).getIntent().getStringExtra("merchant_id"));
    }

    @Test
    public void pullToRefreshAndTheCachedHomeOnALaterStart() {
        MainAty main = home();
        PtrFrameLayout ptr = main.findViewById(R.id.ptr_frame);
        // The refresh counts as done once the server has seen the home request a second time;
        // opening the page made the first.
        pullToRefresh(ptr, () -> requests(HOME_AT_DEVICE) == 2);
        main.finish();

        // Offline, a later start still shows the last home page, and its refresh fails cleanly.
        ShopApiServer.stop();
        MainAty again = start(MainAty.class, null);
        advance(100);
        AbsListView shops = again.findViewById(R.id.lv_data);
        // With the server stopped, the shops and categories can only come from what the earlier
        // start stored.
        assertEquals(5, shopNames(shops).size());
        assertEquals(Arrays.asList("美食", "甜品饮品", "超市便利"), texts(again.findViewById(R.id.gv_data)));
        PtrFrameLayout ptr2 = again.findViewById(R.id.ptr_frame);
        // Waits for the refresh to begin; the settle frames let the failed request end it before
        // the checks below.
        framesUntil("the refresh", ptr2::isRefreshing);
        assertFalse(ptr2.isRefreshing());
        assertEquals("网络连接失败,请检查网络", toast());
        assertEquals(5, shopNames(shops).size());
    }

    @Test
    public void choosingALocationReloadsTheHome() throws Exception {
        MainAty main = home();
        click(main, R.id.tv_address);
        // The request intent is kept so the result can be handed back under it later.
        Intent asked = shadowOf(main).getNextStartedActivity();
        DingWeiAty ding = next(main, DingWeiAty.class, asked);

        // Where the device gets no fix, or one without a city, the loading dialog closes.
        Path device = Paths.get(LocationClient.class.getResource("/com/baidu/location/location.properties").toURI());
        byte[] fix = Files.readAllBytes(device);
        try {
            Files.write(device, "lat=39.1\nlon=117.1\nlocType=167\n".getBytes());
            click(ding, R.id.ll_dingwei);
            // 11 s carries the clock past the wait for a fix, after which the failure toast shows.
            advance(11000);
            assertEquals("定位失败,请点击重试", toast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            Files.write(device, "lat=39.1\nlon=117.1\nlocType=161\n".getBytes());
            click(ding, R.id.ll_dingwei);
            advance(1100);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ding.isFinishing());
        } finally {
            // Restored even when an assertion above fails.
            Files.write(device, fix);
        }
        click(ding, R.id.tv_search);
        ListView places = ding.findViewById(R.id.lv_data);

        // A place of another city is not found in the current one.
        type(ding, R.id.et_search, "天安门");
        advance(100);
        assertEquals(View.VISIBLE, ding.findViewById(R.id.v_dismiss).getVisibility());
        // A bus line has no coordinates to deliver to.
        type(ding, R.id.et_search, "公交");
        advance(100);
        clickRow(places, "天津公交8路");
        assertEquals("该地址没坐标信息，请选择其他地址", toast());
        assertFalse(ding.isFinishing());

        // The typed text is searched in the current city.
        type(ding, R.id.et_search, "南开大学");
        advance(100);
        assertEquals(Arrays.asList("天津市 南开大学", "天津市南开区卫津路94号"), texts(places));
        clickRow(places, "南开大学");
        assertTrue(ding.isFinishing());
        // Passes ding's result code and intent back to main under the original request, as the
        // system would when ding finishes.
        shadowOf(main).receiveResult(asked, shadowOf(ding).getResultCode(), shadowOf(ding).getResultIntent());
        assertEquals("天津市南开区卫津路94号", text(main, R.id.tv_address));
        // The chosen place's coordinates must reach the server in exactly one home request.
        waitFor("the home at the chosen place", () -> requests("Merchant/index {lng=117.175035, lat=39.109316}") == 1);
    }

    @Test
    public void aCategorysShopsSwitchCategoryAndSort() {
        MainAty main = home();
        // The category grid is an AbsListView too, so clickRow can tap its cells.
        clickRow(main.findViewById(R.id.gv_data), "美食");
        GoodSortAty sort = next(main, GoodSortAty.class);
        ListView shops = sort.findViewById(R.id.lv_data);
        assertEquals("美食", text(sort, R.id.tv_tab_02));
        waitForShops(shops, "川味小馆", "老北京面馆");

        // Each choice reloads the list; waitForShops checks the server's order for that tab and
        // option.
        choose(sort, R.id.rl_tab_03, "配送最快");
        waitForShops(shops, "老北京面馆", "川味小馆");
        choose(sort, R.id.rl_tab_02, "全部");
        waitForShops(shops, "邻家便利店", "老北京面馆", "川味小馆", "甜心烘焙", "鲜果时光");
        choose(sort, R.id.rl_tab_01, "距离最近");
        waitForShops(shops, "川味小馆", "邻家便利店", "老北京面馆", "甜心烘焙", "鲜果时光");
        choose(sort, R.id.rl_tab_01, "销量最高");
        waitForShops(shops, "川味小馆", "老北京面馆", "邻家便利店", "甜心烘焙", "鲜果时光");
        choose(sort, R.id.rl_tab_03, "评价最高");
        waitForShops(shops, "邻家便利店", "甜心烘焙", "川味小馆", "老北京面馆", "鲜果时光");
        choose(sort, R.id.rl_tab_01, "综合排序");
        waitForShops(shops, "邻家便利店", "甜心烘焙", "川味小馆", "老北京面馆", "鲜果时光");
        // After a sort option is chosen, the first tab shows that option's name.
        assertEquals("综合排序", text(sort, R.id.tv_tab_01));

        // Lets the reloaded rows be laid out, since clickRow only sees laid-out children.
        advance(100);
        clickRow(shops, "甜心烘焙");
        assertEquals("3", next(sort, BusinessTabAty.class).getIntent().getStringExtra("merchant_id"));
    }

    /** Opens the tab's drop-down and taps the option. */
    private static void choose(GoodSortAty sort, int tab, String option) {
        click(sort, tab);
        // The drop-down is taken from the application's shadow as the latest popup, and it must be
        // showing.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView options = pop.getContentView().findViewById(R.id.lv_pop);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // A fresh row view is built from the adapter; tapping it relies on the row's own click
            // listener, after which the popup must have closed.
            TextView row = options.getAdapter().getView(i, null, options).findViewById(R.id.tv_sort);
            if (row.getText().toString().equals(option)) {
                row.performClick();
                assertFalse(pop.isShowing());
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    private static IndexSearchAty searchPage() {
        MainAty main = home();
        click(main, R.id.iv_search);
        return next(main, IndexSearchAty.class);
    }

    private static void search(IndexSearchAty page, String key) {
        type(page, R.id.et_search, key);
        click(page, R.id.iv_search);
        // The search counts as done when the loading dialog has closed.
        waitFor("the search for " + key, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static List<String> history(IndexSearchAty page) {
        // Tapping the field shows the history panel; a hidden panel counts as empty history.
        page.findViewById(R.id.et_search).performClick();
        advance(100);
        View panel = page.findViewById(R.id.ll_search_hository);
        return panel.getVisibility() == View.VISIBLE ? texts(page.findViewById(R.id.lv_hository)) : new ArrayList<>();
    }

    @Test
    public void searchShowsShopsAndRefusesAnEmptyKey() {
        IndexSearchAty page = searchPage();
        click(page, R.id.iv_search);
        assertEquals("请输入关键字", toast());
        assertEquals(View.GONE, page.findViewById(R.id.ll_search_hository).getVisibility());

        search(page, "面馆");
        ListView shops = page.findViewById(R.id.lv_data);
        waitForShops(shops, "老北京面馆");
        search(page, "没有这家");
        // No shops at all; after the UI posts run, the empty view must show.
        waitForShops(shops);
        advance(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empty).getVisibility());

        search(page, "店");
        waitForShops(shops, "邻家便利店");
        advance(100);
        clickRow(shops, "邻家便利店");
        assertEquals("5", next(page, BusinessTabAty.class).getIntent().getStringExtra("merchant_id"));
    }

    @Test
    public void searchHistoryKeepsSixNewestFirstAndClears() {
        IndexSearchAty page = searchPage();
        search(page, "面馆");
        search(page, "烘焙");
        // The second search keeps the first in the history.
        assertEquals(Arrays.asList("烘焙", "面馆"), history(page));
        // Together with the first two, this makes six distinct keys, and the repeated 面馆 moves to
        // the top; the next new key, e, pushes out the oldest, 烘焙.
        for (String key : new String[]{"a", "b", "c", "d", "面馆"}) {
            search(page, key);
        }
        // At six, the oldest goes, the new key stays; a repeated key moves to the top.
        assertEquals(Arrays.asList("面馆", "d", "c", "b", "a", "烘焙"), history(page));
        search(page, "e");
        assertEquals(Arrays.asList("e", "面馆", "d", "c", "b", "a"), history(page));
        // A tapped entry is searched and moves to the top.
        tapHistory(page, "d");
        assertEquals(Arrays.asList("d", "e", "面馆", "c", "b", "a"), history(page));

        // A later visit shows it in the same order, and keeps it when an entry is tapped.
        page.finish();
        IndexSearchAty later = start(IndexSearchAty.class, null);
        assertEquals(Arrays.asList("d", "e", "面馆", "c", "b", "a"), history(later));
        tapHistory(later, "b");
        assertEquals(Arrays.asList("b", "d", "e", "面馆", "c", "a"), history(later));

        // Cleared history stays cleared by the next search.
        click(later, R.id.tv_clear);
        assertEquals(View.GONE, later.findViewById(R.id.ll_search_hository).getVisibility());
        search(later, "店");
        // After clearing, one search leaves exactly that one key.
        assertEquals(Arrays.asList("店"), history(later));
    }

    private static void tapHistory(IndexSearchAty page, String key) {
        clickRow(page.findViewById(R.id.lv_hository), key);
        waitFor("the search for " + key, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Starts the activity for this request, as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> expected, Intent asked) {
        // Checks the target class and then builds with the intent taken at the start, since
        // getNextStartedActivity has already removed it from the queue.
        assertEquals(expected.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(expected, asked).setup().get();
    }
}
