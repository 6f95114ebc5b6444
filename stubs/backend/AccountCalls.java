// Backend replacement: the account calls (UserApi and CommonApi): SMS codes, login by password or
// by code, register, reset and change the password, change the mobile, set the pay password,
// cancel the account, the user's info and position.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wires the account page actions to handlers on the Backend: the SMS-code, login, register and
 * password-reset calls are registered with onOpen and run without a token, while the rest get a
 * Call whose account the dispatcher has already resolved. Most handlers check their fields in a
 * fixed order and return Reply.fail with a message at the first failed check; otherwise they
 * change the Account or State and return Reply.ok. Both logins end in loggedIn, which adds the
 * token from State.login to the map that userField builds. userInfo and userField stay
 * package-visible and count the user's vehicles from State and orders through StartCalls.
 */
class AccountCalls {
    private static final Gson GSON = new Gson();

    static void register(Backend b) {
        b.onOpen("Login.aspx?action=message", c -> sendCode(b.state, c.param("UserName"), c.param("strKey"), true));
        b.onOpen("Register.aspx?action=message", c -> sendCode(b.state, c.param("Mobile"), c.param("strKey"), false));
        b.onOpen("User.aspx?action=SendMobile", c -> sendCode(b.state, c.param("strMobile")));
        b.onOpen("Login.aspx?action=start", c -> login(b.state, c));
        b.onOpen("Login.aspx?action=mlogin", c -> codeLogin(b.state, c));
        b.onOpen("Register.aspx?action=start", c -> register(b.state, c));
        b.onOpen("Login.aspx?action=resetpassword", c -> resetPassword(b.state, c));
        b.on("User.aspx?action=SavePassword", c -> savePassword(c));
        b.on("User.aspx?action=SaveMobile", c -> saveMobile(b.state, c));
        b.on("User.aspx?action=SavePasswordTo", c -> savePayPassword(b.state, c));
        b.on("User.aspx?action=dismiss", c -> dismiss(b.state, c));
        b.on("User.aspx?action=default", c -> userInfo(b.state, c.account));
        b.on("user.aspx?action=position", c -> position(c));
    }

    /**
     * The login and register screens sign the request: strKey is the upper-case MD5 of
     * "注册短信-|-|-" + mobile + "-|-|-注册短信". A code goes only to a registered mobile for login,
     * only to a new one for register.
     */
    private static JsonObject sendCode(State s, String mobile, String key, boolean forLogin) throws Exception {
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (!key.equalsIgnoreCase(md5("注册短信-|-|-" + mobile + "-|-|-注册短信"))) {
            return Reply.fail("短信签名错误");
        }
        boolean registered = s.accountByMobile(mobile) != null;
        if (forLogin && !registered) {
            return Reply.fail("该手机号未注册");
        }
        if (!forLogin && registered) {
            return Reply.fail("该手机号已注册");
        }
        return sendCode(s, mobile);
    }

    private static JsonObject sendCode(State s, String mobile) {
        if (mobile.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        s.sms.send(mobile);
        return Reply.ok("验证码已发送");
    }

    private static JsonObject login(State s, Call c) {
        Account a = s.accountByMobile(c.param("UserName"));
        if (a == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!a.password.equals(c.param("Password"))) {
            return Reply.fail("用户名或密码错误");
        }
        return loggedIn(s, a);
    }

    private static JsonObject codeLogin(State s, Call c) {
        Account a = s.accountByMobile(c.param("UserName"));
        if (a == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!s.sms.check(a.username, c.param("Captcha"))) {
            return Reply.fail("验证码错误或已过期");
        }
        return loggedIn(s, a);
    }

    /**
     * The login answer: the user's field with the new token under "strtokey", which the app sends back as "token",
     * and the verification's "isexamine" as the user info gives it ("0" before any).
     */
    private static JsonObject loggedIn(State s, Account a) {
        Map<String, Object> field = userField(s, a);
        field.put("strtokey", s.login(a));
        field.put("isexamine", a.info.getOrDefault("isexamine", "0"));
        return Reply.field("登录成功", field);
    }

    private static JsonObject register(State s, Call c) {
        String mobile = c.param("UserName");
        String password = c.param("Password");
        if (mobile.isEmpty() || password.isEmpty()) {
            return Reply.fail("请输入手机号和密码");
        }
        if (s.accountByMobile(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!s.sms.check(mobile, c.param("Captcha"))) {
            return Reply.fail("验证码错误或已过期");
        }
        Account a = s.newAccount(mobile, password);
        a.nickname = c.param("Nickname");
        a.usermodel = c.param("UserModel");
        return Reply.ok("注册成功");
    }

    private static JsonObject resetPassword(State s, Call c) {
        Account a = s.accountByMobile(c.param("UserName"));
        if (a == null) {
            return Reply.fail("该手机号未注册");
        }
        if (c.param("Password").isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (!s.sms.check(a.username, c.param("Captcha"))) {
            return Reply.fail("验证码错误或已过期");
        }
        a.password = c.param("Password");
        return Reply.ok("密码已重置");
    }

    private static JsonObject savePassword(Call c) {
        Account a = c.account;
        if (!a.password.equals(c.param("oldPassword"))) {
            return Reply.fail("原密码错误");
        }
        if (c.param("Password").isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (!c.param("Password").equals(c.param("SurePassword"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        a.password = c.param("Password");
        return Reply.ok("密码修改成功");
    }

    /** The code must have been sent to the new mobile. */
    private static JsonObject saveMobile(State s, Call c) {
        Account a = c.account;
        String mobile = c.param("strMobile");
        if (!a.username.equals(c.param("oldMobile"))) {
            return Reply.fail("原手机号不正确");
        }
        if (mobile.isEmpty()) {
            return Reply.fail("请输入新手机号");
        }
        if (s.accountByMobile(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!s.sms.check(mobile, c.param("Captcha"))) {
            return Reply.fail("验证码错误或已过期");
        }
        a.username = mobile;
        return Reply.ok("手机号修改成功");
    }

    /** The code must have been sent to the account's mobile. */
    private static JsonObject savePayPassword(State s, Call c) {
        Account a = c.account;
        String password = c.param("Password");
        if (password.isEmpty()) {
            return Reply.fail("请输入支付密码");
        }
        if (!password.equals(c.param("PasswordToConfirm"))) {
            return Reply.fail("两次输入的密码不一致");
        }
        if (!s.sms.check(a.username, c.param("Captcha"))) {
            return Reply.fail("验证码错误或已过期");
        }
        a.payPassword = password;
        return Reply.ok("支付密码设置成功");
    }

    private static JsonObject dismiss(State s, Call c) {
        s.logout(c.account);
        s.accounts.remove(c.account);
        return Reply.ok("注销成功");
    }

    /**
     * As MainActivity and MyFragment read it: "field" (copied into the preferences), "vehicle" (the
     * number of the user's vehicles), "info" (verification; left out before any, which reads as
     * isexamine "0"), "bank" {exists} and "merchant" {exists and its flags}.
     */
    static JsonObject userInfo(State s, Account a) {
        JsonObject answer = Reply.field("", userField(s, a));
        int vehicles = 0;
        for (Map<String, String> v : s.vehicles) {
            if (a.userid.equals(v.get("userid"))) {
                vehicles++;
            }
        }
        answer.addProperty("vehicle", String.valueOf(vehicles));
        if (!a.info.isEmpty()) {
            answer.add("info", GSON.toJsonTree(a.info));
        }
        JsonObject bank = new JsonObject();
        bank.addProperty("exists", !a.cards.isEmpty());
        answer.add("bank", bank);
        JsonObject merchant = a.merchant == null ? new JsonObject() : GSON.toJsonTree(a.merchant).getAsJsonObject();
        merchant.addProperty("exists", a.merchant != null);
        answer.add("merchant", merchant);
        return answer;
    }

    /** The keys the app keeps in its preferences and reads back. */
    static Map<String, Object> userField(State s, Account a) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("userid", a.userid);
        field.put("username", a.username);
        field.put("nickname", a.nickname);
        field.put("fullname", a.fullname);
        field.put("usermodel", a.usermodel);
        field.put("thumb", a.thumb);
        field.put("useramount", money(a.amount));
        field.put("userpetrol", money(a.petrol));
        field.put("ordertimer", String.valueOf(StartCalls.ordersOf(s, a).size()));
        field.put("starnumber", a.starnumber);
        field.put("passwordto", a.payPassword.isEmpty() ? "0" : "1");
        field.put("fleetid", a.fleetid);
        return field;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject position(Call c) {
        c.account.position.put("positionx", c.param("positionX"));
        c.account.position.put("positiony", c.param("positionY"));
        c.account.position.put("province", c.param("strProvince"));
        c.account.position.put("city", c.param("strCity"));
        c.account.position.put("location", c.param("strLocation"));
        return Reply.ok("");
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte d : digest) {
            sb.append(String.format("%02X", d & 0xff));
        }
        return sb.toString();
    }
}
