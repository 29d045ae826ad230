/*
 * Drives the app's first screens under Robolectric's native graphics. It covers the guide on a
 * first start, the splash alone on later starts, leaving either one early, and on the main screen
 * the login prompts and the double back that exits. The first test also renders the main screen's
 * decor view into a bitmap, writes it as a PNG and prints the screen's texts. Each test gets the
 * reset server and the activity cleanup from AppTestBase.
 */
package com.alsavo.user.sgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.ui.login.FirstAty;
import com.alsavo.user.sgg.ui.login.LoginAty;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start as a user sees it; also the README's start command, which prints the main screen's
 * texts and writes its screenshot to target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsTheGuideThenTheHomePage() throws Exception {
        FirstAty first = start(FirstAty.class, null);
        // Runs whatever FirstAty posted to come due within 2 s before the banner is checked.
        advance(2000);
        ViewGroup banner = first.findViewById(R.id.convenientBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Tapping the third guide page (index 2) is what opens the main screen and finishes the
        // guide.
        clickBannerPage((ViewPager) banner.getChildAt(0), 2);
        MainAty main = next(first, MainAty.class);
        assertTrue(first.isFinishing());
        ListView shops = main.findViewById(R.id.lv_data);
        // Waits in real time, since the shops arrive on OkHttp threads; the 100 ms advance then
        // lets queued UI posts run.
        waitFor("the home page's shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() > 0);
        advance(100);

        View screen = main.getWindow().getDecorView();
        System.out.println("Main screen: " + texts(screen));
        // The bitmap is as large as the decor view; with native graphics, draw() puts real pixels
        // into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screenshot.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @Test
    public void laterStartsShowTheSplashOnly() {
        FirstAty first = start(FirstAty.class, null);
        advance(2000);
        // The second start in the same test must skip the guide, so what the first start left
        // behind carries over to it.
        first.finish();
        FirstAty again = start(FirstAty.class, null);
        assertEquals(View.GONE, again.findViewById(R.id.convenientBanner).getVisibility());
        // 2500 ms lets the splash's delayed start come due, and next() asserts that MainAty was
        // asked for.
        advance(2500);
        next(again, MainAty.class);
    }

    @Test
    public void leavingTheGuideOrTheSplashEarlyOpensNothingLater() {
        ActivityController<FirstAty> guide = startController(FirstAty.class, null);
        guide.get().onBackPressed();
        // Both screens are destroyed before their timers fire; the clock then moves past every
        // pending delay (13 s, then 3 s), and no activity may have been started.
        guide.pause().stop().destroy();
        advance(13000);
        assertNull(shadowOf(guide.get()).getNextStartedActivity());
        ActivityController<FirstAty> splash = startController(FirstAty.class, null);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        advance(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void ordersAndMineAskForLoginAndBackTwiceExits() {
        MainAty main = start(MainAty.class, null);
        click(main, R.id.rb_dingdan);
        next(main, LoginAty.class);
        // Neither tab opens without a login; each asks for LoginAty, and the pager stays on item
        // 0.
        click(main, R.id.rb_wode);
        next(main, LoginAty.class);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());

        // The first back only shows the hint toast; the second, with no time in between, finishes
        // the screen.
        main.onBackPressed();
        assertEquals("连按两次返回桌面", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
