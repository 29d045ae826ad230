/*
 * Runs the account flows through the app's screens against ShopApiServer: login, registration,
 * password reset, password and phone changes, and logout. Tests add a member, type into fields and
 * click, then check the toasts, UserManger's login state and the push alias. The main field holds
 * the main screen's controller once loginFromMine has started it, so later steps can pause and
 * resume that screen to make it reread the login. Verification codes are read back with
 * ShopApiServer.lastVerifyCode. returnResult delivers a finished screen's result to its caller by
 * hand.
 */
package com.alsavo.user.sgg.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.alsavo.user.sgg.AppTestBase;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.config.UserManger;
import com.alsavo.user.sgg.ui.MainAty;
import com.alsavo.user.sgg.ui.mine.MineSystemSettingAty;
import com.alsavo.user.sgg.ui.mine.MineUpdatePhoneAty;
import com.alsavo.user.sgg.ui.mine.MineUpdatePhoneFirstAty;
import com.alsavo.user.sgg.ui.mine.MineUpdatePwdAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;
import shopapi.ShopApiServer;

/**
 * The account end to end — log in, register, forgotten password, change of password and
 * of phone number, log out — through the app's screens against the shop API stand-in.
 */
public class AccountTest extends AppTestBase {

    /**
     * Eleven digits, a well-formed account, unlike the seven-digit "1380000" that the login test
     * expects to be rejected.
     */
    private static final String NEW_ACCOUNT = "13800000002";
    private static final String NEW_PASSWORD = "654321";

    /**
     * This field is set only by loginFromMine; tests that start LoginAty directly leave it unset.
     */
    private ActivityController<MainAty> main;

    /**
     * Runs before each test, so every wait for the alias matches the member added by that test.
     */
    @Before
    public void clearPushAlias() {
        // The push stand-in's binding is static and outlives one test.
        JPushInterface.setAliasAndTags(null, "", new HashSet<>());
    }

    @Test
    public void loginRefusesBadInputThenReturnsToMineAndBindsThePushAlias() {
        // The id returned by addMember is the one expected both in UserManger and as the push
        // alias.
        String mId = ShopApiServer.addMember(ACCOUNT, PASSWORD, 0);
        LoginAty login = loginFromMine();

        click(login, R.id.tv_commit);
        assertEquals("账号不能为空!", toast());
        type(login, R.id.tv_acount, "1380000");
        click(login, R.id.tv_commit);
        assertEquals("账号号格式不正确!", toast());
        type(login, R.id.tv_acount, ACCOUNT);
        click(login, R.id.tv_commit);
        // Validation is checked in order: empty account, bad format, then empty password. Each is
        // reported by a toast before any request.
        assertEquals("密码不能为空!", toast());

        click(login, R.id.imgv_login_qq);
        advance(100);
        // After 100 ms the QQ button has still not logged anyone in.
        assertFalse("QQ is not authorised here", UserManger.isLogin());

        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.tv_commit);
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(mId, UserManger.getUserInfo().getM_id());
        waitFor("the push alias", () -> mId.equals(JPushInterface.getAlias()));
        backToMine();
    }

    @Test
    public void registerWithTheVerifyCodeLogsInAndBindsThePushAlias() {
        LoginAty login = loginFromMine();
        click(login, R.id.tv_regist);
        RegistAty regist = next(login, RegistAty.class);
        type(regist, R.id.et_acount, NEW_ACCOUNT);
        click(regist, R.id.tv_yanzhenma);
        waitForToast("发送成功");
        // The countdown starts at 60 seconds: after 1 s it shows 59 and the button is disabled,
        // and after another 60 s it is back to its text and enabled.
        advance(1000);
        assertEquals("59  s", text(regist, R.id.tv_yanzhenma));
        assertFalse(regist.findViewById(R.id.tv_yanzhenma).isEnabled());
        advance(60000);
        assertEquals("获取验证码", text(regist, R.id.tv_yanzhenma));
        assertTrue(regist.findViewById(R.id.tv_yanzhenma).isEnabled());

        type(regist, R.id.et_pwd, PASSWORD);
        type(regist, R.id.et_pwd_once, PASSWORD);
        type(regist, R.id.et_yanzhen, "0000"); // codes are six digits
        click(regist, R.id.tv_commit);
        waitForToast("验证码错误");
        assertFalse(UserManger.isLogin());

        type(regist, R.id.et_yanzhen, ShopApiServer.lastVerifyCode(NEW_ACCOUNT));
        click(regist, R.id.tv_commit);
        waitForToast("注册成功");
        assertTrue(UserManger.isLogin());
        assertEquals(NEW_ACCOUNT, UserManger.getUserInfo().getAccount());
        String mId = UserManger.getUserInfo().getM_id();
        waitFor("the push alias", () -> mId.equals(JPushInterface.getAlias()));
        assertTrue(regist.isFinishing());
        // Registration finishes with RESULT_OK, which the login screen needs in order to close as
        // well.
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        returnResult(login, regist);
        assertTrue("the login screen closes too", login.isFinishing());
        backToMine();
    }

    @Test
    public void forgottenPasswordIsResetWithTheVerifyCodeThenLogsIn() {
        ShopApiServer.addMember(ACCOUNT, PASSWORD, 0);
        LoginAty login = start(LoginAty.class, null);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdAty forget = next(login, ForgetPwdAty.class);
        type(forget, R.id.et_acount, ACCOUNT);
        click(forget, R.id.tv_yanzhenma);
        waitForToast("发送成功");
        type(forget, R.id.et_yanzhen, ShopApiServer.lastVerifyCode(ACCOUNT));
        type(forget, R.id.et_pwd, NEW_PASSWORD);
        // The confirmation differs by one digit, so the mismatch toast appears.
        type(forget, R.id.et_pwd_once, NEW_PASSWORD + "7");
        click(forget, R.id.tv_commit);
        assertEquals("两次输入的密码不一致", toast());
        type(forget, R.id.et_pwd_once, NEW_PASSWORD);
        click(forget, R.id.tv_commit);
        waitForToast("修改成功");
        assertTrue(forget.isFinishing());

        type(login, R.id.tv_acount, ACCOUNT);
        type(login, R.id.et_pwd, NEW_PASSWORD);
        click(login, R.id.tv_commit);
        waitFor("login", UserManger::isLogin);
        next(login, MainAty.class); // no main screen open yet: the login opens it
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        MainAty mine = loggedInMine();
        click(mine, R.id.tv_update_pwd);
        MineUpdatePwdAty pwd = next(mine, MineUpdatePwdAty.class);
        // On this screen et_acount holds the old password. A new password equal to it is refused
        // before the confirmation is even typed.
        type(pwd, R.id.et_acount, PASSWORD);
        type(pwd, R.id.et_pwd, PASSWORD);
        click(pwd, R.id.tv_commit);
        assertEquals("新密码和原密码不能相同", toast());
        type(pwd, R.id.et_pwd, NEW_PASSWORD);
        type(pwd, R.id.et_pwd_once, NEW_PASSWORD);
        click(pwd, R.id.tv_commit);
        waitForToast("修改成功");
        assertTrue(pwd.isFinishing());

        // Only the local flag is cleared, so the login helper runs again with the new password.
        UserManger.setIsLogin(false);
        login(ACCOUNT, NEW_PASSWORD);
    }

    @Test
    public void changePhoneInTwoStepsStoresTheNewNumber() {
        MainAty mine = loggedInMine();
        click(mine, R.id.tv_update_phone);
        MineUpdatePhoneFirstAty first = next(mine, MineUpdatePhoneFirstAty.class);
        // The first step shows the current account and sends the code to it.
        assertEquals(ACCOUNT, text(first, R.id.tv_acount));
        click(first, R.id.tv_yanzhenma);
        waitForToast("发送成功");
        type(first, R.id.et_yanzhen, ShopApiServer.lastVerifyCode(ACCOUNT));
        click(first, R.id.tv_commit);
        waitForToast("验证成功");

        MineUpdatePhoneAty phone = next(first, MineUpdatePhoneAty.class);
        type(phone, R.id.et_acount, ACCOUNT);
        click(phone, R.id.tv_yanzhenma);
        // Reusing the current number is refused before any code is sent.
        assertEquals("新手机号不能与原手机号相同", toast());
        type(phone, R.id.et_acount, NEW_ACCOUNT);
        click(phone, R.id.tv_yanzhenma);
        waitForToast("发送成功");
        type(phone, R.id.et_yanzhen, ShopApiServer.lastVerifyCode(NEW_ACCOUNT));
        click(phone, R.id.tv_commit);
        waitForToast("修改绑定成功");
        assertEquals(NEW_ACCOUNT, UserManger.getUserInfo().getAccount());
        assertTrue(phone.isFinishing());
        returnResult(first, phone);
        assertTrue("the first step closes too", first.isFinishing());

        // Pausing and resuming the main screen makes the mine page show the stored new number.
        main.pause().resume();
        assertEquals(NEW_ACCOUNT, text(mine, R.id.tv_account));
    }

    @Test
    public void logoutAsksThenGoesHomeClearsThePushAliasAndTheMember() {
        MainAty mine = loggedInMine();
        click(mine, R.id.tv_setting);
        MineSystemSettingAty setting = next(mine, MineSystemSettingAty.class);

        click(setting, R.id.tv_commit);
        assertTrue(texts(dialogRoot()).contains("是否立即退出登录?"));
        clickInDialog("取消");
        // Cancel leaves the member logged in.
        assertTrue("cancel keeps the member", UserManger.isLogin());

        click(setting, R.id.tv_commit);
        clickInDialog("确定");
        assertTrue(setting.isFinishing());
        assertFalse(UserManger.isLogin());
        // Confirming clears the login, the member id and the push alias.
        assertNull(UserManger.getM_id());
        assertEquals("", JPushInterface.getAlias());
        assertEquals(0, ((ViewPager) mine.findViewById(R.id.view_pager)).getCurrentItem());
        // The main screen is back on its first page with that page's radio button checked.
        assertTrue(((RadioButton) mine.findViewById(R.id.rb_fabu)).isChecked());
    }

    // ---------------- helpers ----------------

    /** The main screen, its mine tab tapped while logged out: the login screen it opens. */
    private LoginAty loginFromMine() {
        // The controller is kept in the main field so the main screen can be paused and resumed
        // after the login closes.
        main = startController(MainAty.class, null);
        click(main.get(), R.id.rb_wode);
        return next(main.get(), LoginAty.class);
    }

    /** Back on the main screen after the login closed: its mine tab now opens. */
    private MainAty backToMine() {
        // Pause and resume let the main screen notice the login; the mine tab is then at page
        // index 2.
        main.pause().resume();
        click(main.get(), R.id.rb_wode);
        assertEquals(2, ((ViewPager) main.get().findViewById(R.id.view_pager)).getCurrentItem());
        return main.get();
    }

    /** A member logged in from the mine tab, on the mine page. */
    private MainAty loggedInMine() {
        String mId = ShopApiServer.addMember(ACCOUNT, PASSWORD, 0);
        signIn(loginFromMine(), ACCOUNT, PASSWORD);
        // Waiting for the alias makes sure the background binding has finished before the test
        // goes on.
        waitFor("the push alias", () -> mId.equals(JPushInterface.getAlias()));
        return backToMine();
    }

    /** Hands the finished screen's result back to the one that started it, as the system would. */
    private static void returnResult(Activity caller, Activity finished) {
        // Passes the finished screen's intent, result code and result intent to the caller's
        // result handling.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }
}
