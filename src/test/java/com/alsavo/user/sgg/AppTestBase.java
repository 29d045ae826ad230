package com.alsavo.user.sgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.ui.login.LoginAty;
import com.alsavo.user.sgg.ui.mine.MineFgt;
import com.normelor.yzy.frame.util.AppManger;
import com.normelor.yzy.frame.util.RetrofitUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import shopapi.ShopApiServer;

/**
 * Runs the app under Robolectric against the shop API stand-in, which the JVM's proxy setting
 * points the app's own URLs at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String ACCOUNT = "13800000001";
    protected static final String PASSWORD = "123456";

    @Before
    public void startServer() {
        int port = ShopApiServer.start();
        ShopApiServer.reset();
        // Only the http.* properties are set, so only plain HTTP requests go through the local
        // server's port. They are set before each test, before any activity starts.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void closeActivities() throws ReflectiveOperationException {
        // Answers still on their way are handled in this test, not at the next one's start.
        Field field = RetrofitUtils.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        if (retrofit != null) {
            // This assumes the Retrofit call factory is an OkHttpClient.
            Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            waitFor("the answers on their way", () -> dispatcher.runningCallsCount() == 0);
        }
        // The activity stack is static and outlives one test's application.
        AppManger.getInstance().killAllActivity();
    }

    /** Runs the main looper until the condition holds; responses arrive on OkHttp's threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The wait is capped at 15 s of wall clock. Each pass runs what OkHttp's threads posted to
        // the main looper, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Advances the app's clock, running what falls due (timers, delayed posts). */
    protected static void advance(long millis) {
        // advance(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return startController(cls, intent).get();
    }

    /** As start(...), keeping the controller so the screen can be left and come back to (onResume). */
    protected static <T extends Activity> ActivityController<T> startController(Class<T> cls, Intent intent) {
        // A given intent is changed in place: its component is set to cls.
        Intent i = intent == null ? new Intent() : intent;
        i.setClassName("com.alsavo.user.sgg", cls.getName());
        // setup() takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(cls, i).setup();
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return nextController(from, expected).get();
    }

    /** As next(...), keeping the controller so the screen can be left and come back to (onResume). */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
        // This takes the intent off the started list, so a second next() for the same start fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // Only the class name is compared.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        // Runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String expected) {
        // Only the latest toast counts; an earlier toast with this text does not.
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Pulls the list down and lets go, then lets frames pass (50 ms a step) until the list is
     * refreshed and the header has closed. The header scrolls by posting to itself, which a plain
     * idle of the looper would repeat for ever at a standing clock.
     */
    protected static void pullToRefresh(PtrFrameLayout frame, BooleanSupplier refreshed) {
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        // The pull goes down at y = 50, then moves from 100 to 700 in 50 px steps, 13 moves spread
        // over 700 ms, then up at 700: a 650 px pull.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 100; y <= 700; y += 50) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, 700, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        // The loop stops only when the data is refreshed, refreshing has ended, the content is
        // back at top 0 and no task is pending.
        while (!refreshed.getAsBoolean() || frame.isRefreshing() || frame.getContentView().getTop() != 0
                || !looper.isIdle()) {
            assertTrue("timed out refreshing", System.currentTimeMillis() < end);
            // At most 20 tasks run a step, so a task that reposts itself cannot hold the loop.
            for (int i = 0; i < 20 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            // Each step moves the clock 50 ms, and the short sleep lets OkHttp's threads deliver.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The latest dialog's window, which must be showing. */
    protected static View dialogRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Taps the button with this text in the latest dialog. */
    protected static void clickInDialog(String label) {
        View root = dialogRoot();
        // performClick answers true only when the view has a click listener. A missing label makes
        // findText return null.
        assertTrue(findText(root, label).performClick());
        advance(0);
    }

    /** The first TextView under v showing this text. */
    protected static TextView findText(View v, String text) {
        // The search is depth first, checking the view itself before its children.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Shows the banner page at this item and taps it, as a user taps the page on screen. */
    protected static void clickBannerPage(ViewPager pages, int item) {
        // No scroll animation is used. advance(100) lets the pager lay the page out; the child
        // whose left edge equals the scroll offset is the page in view.
        pages.setCurrentItem(item, false);
        advance(100);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
    }

    /** A call of the app's own API, for a state reached in another job; answers the envelope. */
    protected static JSONObject api(Call<ResponseBody> call) {
        try {
            // This runs synchronously on the test thread. A flag other than "success" fails with
            // the whole body as the message.
            String body = call.execute().body().string();
            JSONObject envelope = JSON.parseObject(body);
            assertEquals(body, "success", envelope.getString("flag"));
            return envelope;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a member in through the login screen. */
    protected static void login(String account, String password) {
        signIn(start(LoginAty.class, null), account, password);
    }

    /** Signs in on this login screen; it logs the member in and closes. */
    protected static void signIn(LoginAty login, String account, String password) {
        type(login, R.id.tv_acount, account);
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_commit);
        // Both must hold: the member is logged in and the screen is closing.
        waitFor("login", () -> UserManger.isLogin() && login.isFinishing());
    }

    /** A member with this balance, logged in. */
    protected static void loggedIn(double balance) {
        ShopApiServer.addMember(ACCOUNT, PASSWORD, balance);
        login(ACCOUNT, PASSWORD);
    }

    /** The main screen on its mine tab, for a member logged in with this balance. */
    protected static MainAty mine(double balance) {
        loggedIn(balance);
        MainAty main = start(MainAty.class, null);
        click(main, R.id.rb_wode);
        return main;
    }

    protected static View minePage(MainAty main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFgt) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine page");
    }

    /** Taps an entry of the mine page (the home page has views with the same ids). */
    protected static void tap(MainAty main, int id) {
        // The lookup is on the mine page's root, not the activity, because the home page has views
        // with the same ids.
        minePage(main).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page at this position of the screen's view pager. */
    protected static View page(Activity a, int position) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    protected static int dataRows(ListView lv) {
        // Header and footer rows are left out, so 2 headers and 5 rows in a count of 7 give 5.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    protected static View rowView(ListView lv, int position) {
        // A fresh row is built from the adapter (convertView null), so rows that are not on screen
        // can be read too.
        return lv.getAdapter().getView(position, null, lv);
    }

    protected static List<String> row(ListView lv, int position) {
        return texts(rowView(lv, position));
    }

    /** Every shown text under the view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Views that are invisible or gone are skipped together with their children, and so are
        // empty texts.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
