/*
 * Drives the account screens end to end under Robolectric. Each test launches the splash screen,
 * then follows started intents from screen to screen with to() and next(). It types into fields,
 * clicks, and waits on toasts or on the main looper while the backend replacement answers on its
 * own threads. seed() puts three accounts into the base seed, and the tests read each account's
 * phone, password, name, balance, model and pay password by column. SMS codes are read back from
 * the backend, so a test can enter both the real code and one sure to differ. Preferences are
 * cleared before most logins, so a login stored in an earlier loop round does not send the
 * launcher straight to MainActivity.
 */
package com.sollevia.yc_car;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollevia.yc_car.activity.ChangePhoneActivity;
import com.sollevia.yc_car.activity.ChangePwdActivity;
import com.sollevia.yc_car.activity.ForgetPwdActivity;
import com.sollevia.yc_car.activity.LoginActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.activity.RegisterActivity;
import com.sollevia.yc_car.activity.SetPayPwdActivity;
import com.sollevia.yc_car.activity.SettingCenterActivity;
import com.sollevia.yc_car.activity.SmsLoginActivity;
import com.sollevia.yc_car.activity.SplashActivity;
import com.sollevia.yc_car.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs, each run from the launcher through the app's own screens against the backend
 * replacement: log in by password and by SMS code, register, reset, change the password and the
 * phone, set the pay password, log out and cancel the account.
 */
public class AccountJobsTest extends AppTestBase {
    /**
     * The message of the pay password alert; payPrompt() and prompted() pick dialogs out by this
     * exact text.
     */
    private static final String PAY_PROMPT = "您还没有设置支付密码，为了您的正常交易请您设置交易密码";
    /**
     * Columns are phone, password, full name, balance, user model and pay password, where empty
     * means none is set. Only the second account has a pay password, so it is the one expected
     * never to be prompted.
     */
    private static final String[][] ACCOUNTS = {
            {"13811110001", "abc123", "王建军", "88.50", "车主账号", ""},
            {"13822220002", "xyz789", "刘德明", "1200.00", "车队账号", "246810"},
            {"13833330003", "qwe456", "赵小龙", "0.00", "车主账号", ""},
    };

    @Override
    protected String seed() throws Exception {
        // Starts from the base seed so its other members stay, then puts the three accounts in.
        JsonObject seed = new Gson().fromJson(super.seed(), JsonObject.class);
        JsonArray accounts = new JsonArray();
        for (String[] a : ACCOUNTS) {
            JsonObject o = new JsonObject();
            o.addProperty("username", a[0]);
            o.addProperty("password", a[1]);
            o.addProperty("fullname", a[2]);
            o.addProperty("useramount", a[3]);
            o.addProperty("usermodel", a[4]);
            // Accounts without a pay password get an empty string here, not a missing member.
            o.addProperty("paypassword", a[5]);
            accounts.add(o);
        }
        // JsonObject.add replaces a member of the same name, so accounts in the base seed are
        // dropped.
        seed.add("accounts", accounts);
        return seed.toString();
    }

    @Test
    public void passwordLoginOpensTabsAndTheLauncherKeepsIt() throws Exception {
        for (String[] a : ACCOUNTS) {
            // Cleared each round: otherwise the previous account's stored login would make
            // launch() open MainActivity directly, and login() would find no login fields.
            SPUtils.clearPreference();
            MainActivity main = login(a[0], a[1]);
            List<String> mine = mine(main, a[2]);
            // The balance shows as the seeded amount with 元 appended, e.g. 88.50元 for the first
            // account; the list itself is the failure message.
            assertTrue(mine.toString(), mine.contains(a[3] + "元"));
            // A second launch opens MainActivity at once, because the login just made is kept in
            // preferences.
            assertTrue(launch() instanceof MainActivity);
        }
    }

    @Test
    public void passwordLoginRefusesWrongPasswordUnknownPhoneAndEmptyPhone() throws Exception {
        Activity login = launch();
        // The first account's phone with the second account's password.
        assertEquals("用户名或密码错误", submit(login, "13811110001", "xyz789"));
        assertEquals("该手机号未注册", submit(login, "13899999999", "abc123"));
        // The four attempts reuse one login screen, overwriting both fields each time.
        assertEquals("请输入手机号", submit(login, "", "abc123"));
        assertEquals("请输入密码", submit(login, "13811110001", ""));
        // No attempt started a screen, so nothing waits on the login screen's queue.
        assertNull(shadowOf(login).peekNextStartedActivity());
        // No login was stored, so the launcher still opens the login screen.
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void codeLoginInTheLoginScreensCodeMode() throws Exception {
        for (String[] a : ACCOUNTS) {
            SPUtils.clearPreference();
            Activity login = launch();
            // Switches the login screen to code mode: et_phone stays, and et_captcha takes the
            // code in place of the password.
            click(login, R.id.iv_captcha_login);
            type(login, R.id.et_phone, a[0]);
            // sms() clicks timeBtn, so et_phone must be filled first; it returns the six digit
            // code the backend recorded.
            type(login, R.id.et_captcha, sms(login, a[0], "验证码已发送"));
            click(login, R.id.tv_login);
            // mine() waits until the account's full name shows, which proves which account logged
            // in.
            mine(to(login, MainActivity.class), a[2]);
        }
    }

    @Test
    public void codeLoginInTheSmsLoginScreen() throws Exception {
        for (String[] a : ACCOUNTS) {
            SPUtils.clearPreference();
            Activity login = launch();
            click(login, R.id.tv_code_login);
            Activity sms = to(login, SmsLoginActivity.class);
            type(sms, R.id.et_phone, a[0]);
            type(sms, R.id.et_code, sms(sms, a[0], "验证码已发送"));
            click(sms, R.id.tv_login);
            mine(to(sms, MainActivity.class), a[2]);
        }
    }

    @Test
    public void codeLoginRefusesWrongOrUsedCodesAndUnknownPhones() throws Exception {
        Activity login = launch();
        click(login, R.id.iv_captcha_login);
        type(login, R.id.et_phone, "13899999999");
        // An unknown phone gets a toast and the backend records no code for it.
        assertEquals("该手机号未注册", toast(() -> click(login, R.id.timeBtn)));
        assertNull(backend.lastSms("13899999999"));
        type(login, R.id.et_phone, "13811110001");
        String code = sms(login, "13811110001", "验证码已发送");
        // A six digit code sure to differ from the real one: 000000, or 000001 when 000000 is the
        // real code.
        type(login, R.id.et_captcha, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误或已过期", toast(() -> click(login, R.id.tv_login)));
        type(login, R.id.et_captcha, code);
        click(login, R.id.tv_login);
        to(login, MainActivity.class);

        SPUtils.clearPreference();
        Activity login2 = launch();
        click(login2, R.id.tv_code_login);
        Activity sms = to(login2, SmsLoginActivity.class);
        type(sms, R.id.et_phone, "13822220002");
        // This code was sent to the first account while this screen had asked for none, so the
        // phone mismatch message is expected rather than a code error.
        type(sms, R.id.et_code, code);
        assertEquals("请保证获取验证码的手机号与登录手机号相匹配", toast(() -> click(sms, R.id.tv_login)));
        type(sms, R.id.et_phone, "13811110001");
        sms(sms, "13811110001", "验证码已发送");
        type(sms, R.id.et_code, code);
        // the code that logged in before is used up, and a new one was sent since
        assertEquals("验证码错误或已过期", toast(() -> click(sms, R.id.tv_login)));
    }

    @Test
    public void registerDriversThenLogIn() throws Exception {
        // Phone, name, password and model; only the fleet model clicks rb_team, and the other must
        // come from the form as it opens, as the usermodel check below requires.
        String[][] drivers = {{"13900001111", "孙大伟", "pw1111", "车主账号"}, {"13900002222", "周海", "pw2222", "车队账号"}};
        for (String[] d : drivers) {
            SPUtils.clearPreference();
            Activity login = launch();
            click(login, R.id.tv_reg);
            Activity reg = to(login, RegisterActivity.class);
            type(reg, R.id.et_phone, d[0]);
            type(reg, R.id.et_code, sms(reg, d[0], "验证码已发送"));
            type(reg, R.id.et_name, d[1]);
            type(reg, R.id.et_pwd, d[2]);
            type(reg, R.id.et_pwd2, d[2]);
            if (d[3].equals("车队账号")) {
                click(reg, R.id.rb_team);
            }
            assertEquals("注册成功，请登录", toast(() -> click(reg, R.id.tv_reg)));
            // Registering closes its screen, leaving the login screen it was opened from, on which
            // submit() goes on.
            assertTrue(reg.isFinishing());
            // An empty answer means MainActivity was started and no toast showed.
            assertEquals("", submit(login, d[0], d[2]));
            MainActivity main = to(login, MainActivity.class);
            assertEquals(d[3], SPUtils.getPrefString("usermodel", ""));
            assertEquals(d[1], SPUtils.getPrefString("nickname", ""));
            // A new account shows the unverified label and a zero balance.
            assertTrue(mine(main, "暂未认证").contains("0.00元"));
        }
    }

    @Test
    public void registerRefusesATakenPhoneMismatchedPasswordsAndAWrongCode() throws Exception {
        Activity login = launch();
        click(login, R.id.tv_reg);
        Activity reg = to(login, RegisterActivity.class);
        type(reg, R.id.et_phone, "13811110001");
        // A taken phone gets a toast instead of a code.
        assertEquals("该手机号已注册", toast(() -> click(reg, R.id.timeBtn)));
        type(reg, R.id.et_code, "123456");
        type(reg, R.id.et_name, "冒名");
        type(reg, R.id.et_pwd, "pw");
        type(reg, R.id.et_pwd2, "pw");
        // 123456 was never sent for this screen, so the phone mismatch message comes first.
        assertEquals("请保证获取验证码的手机号与注册手机号相匹配", toast(() -> click(reg, R.id.tv_reg)));
        type(reg, R.id.et_phone, "13900003333");
        String code = sms(reg, "13900003333", "验证码已发送");
        // The real code is requested, but the second password now differs, so the mismatch of
        // passwords is reported.
        type(reg, R.id.et_pwd2, "pw2");
        assertEquals("两次输入的密码不一致", toast(() -> click(reg, R.id.tv_reg)));
        type(reg, R.id.et_pwd2, "pw");
        // Passwords match again; only the code is wrong.
        type(reg, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误或已过期", toast(() -> click(reg, R.id.tv_reg)));
        // None of the refused attempts created the account; the login screen under the register
        // screen is reused.
        assertEquals("该手机号未注册", submit(login, "13900003333", "pw"));
    }

    @Test
    public void resetForgottenPasswordsWithSmsCodes() throws Exception {
        for (String[] a : new String[][]{ACCOUNTS[0], ACCOUNTS[1]}) {
            SPUtils.clearPreference();
            Activity login = launch();
            click(login, R.id.tv_forget);
            Activity forget = to(login, ForgetPwdActivity.class);
            type(forget, R.id.et_phone, a[0]);
            String code = sms(forget, a[0], "验证码已发送");
            type(forget, R.id.et_pwd, "new" + a[1]);
            type(forget, R.id.et_pwd2, "new" + a[1]);
            // The wrong code is tried first, with both new passwords already typed.
            type(forget, R.id.et_code, code.equals("000000") ? "000001" : "000000");
            assertEquals("验证码错误或已过期", toast(() -> click(forget, R.id.tv_yes)));
            type(forget, R.id.et_code, code);
            assertEquals("密码重置成功，请登录", toast(() -> click(forget, R.id.tv_yes)));
            // After the reset the old password fails and the new one, the old one prefixed with
            // new, logs in.
            assertEquals("用户名或密码错误", submit(login, a[0], a[1]));
            assertEquals("", submit(login, a[0], "new" + a[1]));
            mine(to(login, MainActivity.class), a[2]);
        }
    }

    @Test
    public void changePasswordsInTheSettings() throws Exception {
        for (String[] a : new String[][]{ACCOUNTS[0], ACCOUNTS[1]}) {
            SPUtils.clearPreference();
            Activity settings = settings(login(a[0], a[1]));
            // tv_item3 opens the password change screen.
            click(settings, R.id.tv_item3);
            Activity change = to(settings, ChangePwdActivity.class);
            type(change, R.id.et0, "wrong");
            type(change, R.id.et1, "chg" + a[1]);
            type(change, R.id.et2, "chg" + a[1]);
            // A wrong old password is refused even though the two new ones match.
            assertEquals("原密码错误", toast(() -> click(change, R.id.tv_yes)));
            type(change, R.id.et0, a[1]);
            assertEquals("密码修改成功", toast(() -> click(change, R.id.tv_yes)));
            assertTrue(change.isFinishing());
            // The stored login is cleared so launch() shows the login screen, where both passwords
            // are tried against the server.
            SPUtils.clearPreference();
            Activity login = launch();
            assertEquals("用户名或密码错误", submit(login, a[0], a[1]));
            assertEquals("", submit(login, a[0], "chg" + a[1]));
            mine(to(login, MainActivity.class), a[2]);
        }
    }

    @Test
    public void changePhonesWithACodeSentToTheNewPhone() throws Exception {
        for (String[] a : new String[][]{ACCOUNTS[0], ACCOUNTS[2]}) {
            // Swaps the first three digits for 137 and keeps the rest, e.g. 13811110001 becomes
            // 13711110001, a phone no seeded account has.
            String phone = "137" + a[0].substring(3);
            SPUtils.clearPreference();
            Activity settings = settings(login(a[0], a[1]));
            click(settings, R.id.tv_item2);
            Activity change = to(settings, ChangePhoneActivity.class);
            assertTrue(texts(change.getWindow().getDecorView()).contains("当前手机号：" + a[0]));
            // First the second account's phone: a code is sent to it, but the change is refused
            // since the phone is registered.
            type(change, R.id.et_phone, ACCOUNTS[1][0]);
            type(change, R.id.et_code, sms(change, ACCOUNTS[1][0], "发送成功"));
            assertEquals("该手机号已注册", toast(() -> click(change, R.id.tv_yes)));
            type(change, R.id.et_phone, phone);
            // This screen's send toast reads 发送成功, not the 验证码已发送 of the login screens.
            type(change, R.id.et_code, sms(change, phone, "发送成功"));
            assertEquals("手机号更换成功", toast(() -> click(change, R.id.tv_yes)));
            // A successful change also rewrites the username kept in preferences.
            assertEquals(phone, SPUtils.getPrefString("username", ""));
            SPUtils.clearPreference();
            Activity login = launch();
            // The old phone is no longer registered; the password stays with the account under the
            // new phone.
            assertEquals("该手机号未注册", submit(login, a[0], a[1]));
            assertEquals("", submit(login, phone, a[1]));
            mine(to(login, MainActivity.class), a[2]);
        }
    }

    @Test
    public void setPayPasswordsAndMainStopsAsking() throws Exception {
        for (String[] a : new String[][]{ACCOUNTS[0], ACCOUNTS[2]}) {
            SPUtils.clearPreference();
            MainActivity main = login(a[0], a[1]);
            // The first and third accounts have no pay password, so MainActivity prompts; the
            // positive button starts SetPayPwdActivity.
            payPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Activity pay = to(main, SetPayPwdActivity.class);
            assertTrue(texts(pay.getWindow().getDecorView()).contains("手机号：" + a[0]));
            type(pay, R.id.et_code, sms(pay, a[0], "发送成功"));
            type(pay, R.id.et1, "135790");
            // The second password differs from the first by one digit.
            type(pay, R.id.et2, "135791");
            assertEquals("两次输入的密码不一致", toast(() -> click(pay, R.id.tv_yes)));
            // Another launch opens a new MainActivity, which prompts again while no pay password
            // is set; prompted() closes that prompt.
            assertTrue(launch() instanceof MainActivity);
            assertTrue(prompted());
            // That main screen's user info (no pay password yet) comes in before the password is set.
            waitFor(() -> backend.quietFor(300));
            // The second password now matches the first.
            type(pay, R.id.et2, "135790");
            assertEquals("支付密码设置成功", toast(() -> click(pay, R.id.tv_yes)));
            assertTrue(launch() instanceof MainActivity);
            // The next launch no longer prompts.
            assertFalse(prompted());
            SPUtils.clearPreference();
            // A fresh login does not prompt either, since the server now holds a pay password.
            login(a[0], a[1]);
            assertFalse(prompted());
        }
        SPUtils.clearPreference();
        // The second account was seeded with a pay password, so it is never prompted.
        login(ACCOUNTS[1][0], ACCOUNTS[1][1]);
        assertFalse(prompted());
    }

    @Test
    public void logOutAndCancelAccountsBackToTheLauncher() throws Exception {
        Activity settings = settings(login(ACCOUNTS[0][0], ACCOUNTS[0][1]));
        click(settings, R.id.tv_logout);
        // Log out asks for confirmation first.
        confirm(true);
        // Logging out restarts the launcher, which then opens the login screen.
        assertTrue(follow(settings) instanceof LoginActivity);
        // The stored token is cleared, so a later launch stays on the login screen.
        assertEquals("", SPUtils.getPrefString("strtokey", ""));
        assertTrue(launch() instanceof LoginActivity);

        // No preferences are cleared in this loop: the log out above and each cancellation leave
        // no stored login, so login() finds the login screen.
        for (String[] a : new String[][]{ACCOUNTS[1], ACCOUNTS[2]}) {
            Activity s = settings(login(a[0], a[1]));
            click(s, R.id.tv_item9);
            // Declining starts no launcher; passedOver() also empties the queue before the second
            // click.
            confirm(false);
            assertFalse(passedOver(SplashActivity.class));
            click(s, R.id.tv_item9);
            assertEquals("注销成功", toast(() -> confirm(true)));
            // A confirmed cancellation restarts the launcher, which opens the login screen.
            Activity login = follow(s);
            assertTrue(login instanceof LoginActivity);
            // the server no longer knows the phone: it sends it no login code
            click(login, R.id.iv_captcha_login);
            type(login, R.id.et_phone, a[0]);
            assertEquals("该手机号未注册", toast(() -> click(login, R.id.timeBtn)));
        }
        // The first account was only logged out, so it still logs in.
        assertEquals("", submit(launch(), ACCOUNTS[0][0], ACCOUNTS[0][1]));
    }

    // ---- helpers ----

    /** The launcher, once the screens started before (permissions, GPS settings) are passed over. */
    @Override
    protected Activity launch() {
        // Splash intents started earlier in the test are taken off the application's queue before
        // a fresh launcher is built.
        passedOver(SplashActivity.class);
        return super.launch();
    }

    /** Takes every started screen off the queue; whether one of them was of the class. */
    private boolean passedOver(Class<?> cls) {
        boolean found = false;
        Intent i;
        // Drains the application-wide queue of started intents, not one activity's queue.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component, such as system settings, are drained but never match.
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        }
        return found;
    }

    /** Types phone and password on the login screen and clicks login: the toast it shows, "" when it opened MainActivity. */
    private String submit(Activity login, String phone, String password) throws Exception {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        // The toast count before the click, so an older toast is not taken as this attempt's
        // answer.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.tv_login);
        // Ends on a new toast or on MainActivity at the head of the login screen's start queue,
        // whichever comes first.
        waitFor(() -> ShadowToast.shownToastCount() > toasts || started(login, MainActivity.class));
        // If both a toast and a started screen appeared, the toast is returned.
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : "";
    }

    /** Clicks the screen's 获取验证码 button, waits for the answer's toast and reads the code the server sent. */
    private String sms(Activity screen, String phone, String tips) throws Exception {
        assertEquals(tips, toast(() -> click(screen, R.id.timeBtn)));
        String code = backend.lastSms(phone);
        // Fails unless the backend recorded a code of exactly six digits for this phone.
        assertTrue(code != null && code.matches("\\d{6}"));
        return code;
    }

    /** The text of the first toast the action shows. */
    private String toast(Runnable action) throws Exception {
        // Reset so that a count above zero means a toast of this action.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The "mine" tab's texts, once they show the given text. */
    private List<String> mine(MainActivity main, String shown) throws Exception {
        // rb4 selects the tab holding the mine screen.
        click(main, R.id.rb4);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(shown));
        return texts(main.getWindow().getDecorView());
    }

    private Activity settings(MainActivity main) throws Exception {
        click(main, R.id.rb4);
        // The settings icon exists only once that tab's fragment has its view.
        waitFor(() -> main.findViewById(R.id.iv_setting) != null);
        click(main, R.id.iv_setting);
        return to(main, SettingCenterActivity.class);
    }

    /**
     * Looks at the head of the activity's start queue without taking it off.
     */
    private boolean started(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
    }

    /** The screen of the given class that was started next, skipping others started before it. */
    private <T extends Activity> T to(Activity from, Class<T> cls) throws Exception {
        waitFor(() -> {
            // Each poll discards started screens of other classes at the head, e.g. a permission
            // screen, until the wanted class is first or the queue is empty.
            while (shadowOf(from).peekNextStartedActivity() != null && !started(from, cls)) {
                shadowOf(from).getNextStartedActivity();
            }
            return started(from, cls);
        });
        // next() then takes that intent off the queue and builds the screen.
        return next(from);
    }

    /** Follows the launcher that the screen restarted to the screen the launcher opens. */
    private Activity follow(Activity from) throws Exception {
        // Log out and cancellation start the launcher from the settings screen.
        Activity splash = to(from, SplashActivity.class);
        // Two seconds of main looper time let the launcher's delayed navigation run, as in
        // launch().
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return next(splash);
    }

    private void confirm(boolean ok) {
        // The most recent alert dialog, so this must follow the click that showed it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private AlertDialog payPrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Any dialog shown in the test may match, but only one still showing with the exact
            // prompt message is taken.
            if (d.isShowing() && d instanceof AlertDialog && PAY_PROMPT.equals(shadowOf((AlertDialog) d).getMessage().toString())) {
                return (AlertDialog) d;
            }
        }
        throw new AssertionError("no pay password prompt");
    }

    /** Whether a pay password prompt shows; closes those that show, so that the next check sees only new ones. */
    private boolean prompted() {
        boolean shown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && PAY_PROMPT.equals(shadowOf((AlertDialog) d).getMessage().toString())) {
                // Dismissed so that a later prompted() counts only prompts from screens opened
                // after this call.
                d.dismiss();
                shown = true;
            }
        }
        idle();
        return shown;
    }
}
