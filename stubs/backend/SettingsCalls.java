// Backend replacement: the calls of the settings, protocol, insurance and feedback screens: the
// newest app edition (Edition.aspx), the help articles (news.aspx), cargo insurance requests
// (orderSafer.aspx: save with the pay password, pay with the SMS code, list) and feedback
// (UserGuest.aspx), and the protocols' pages (protocols.aspx, the seed's "protocols"). The
// contracts of MyProtocolActivity are ProfileCalls'.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SettingsCalls {
    private final State mState;
    /** Insurance requests: affairs "-1" while waiting for payment, then "0" 申请中. */
    private final List<Map<String, String>> mPolicies = new ArrayList<>();
    /** Feedback as sent: userid, strcontext, addtime. */
    private final List<Map<String, String>> mFeedback = new ArrayList<>();

    private SettingsCalls(State state) {
        mState = state;
    }

    static void register(Backend b) {
        SettingsCalls calls = new SettingsCalls(b.state);
        b.on("Edition.aspx?action=default", calls::edition);
        b.on("news.aspx?action=default", calls::news);
        b.on("orderSafer.aspx?action=default", calls::policies);
        b.on("orderSafer.aspx?action=save", calls::savePolicy);
        b.on("orderSafer.aspx?action=confirm", calls::confirmPolicy);
        b.on("UserGuest.aspx?action=save", calls::feedback);
        b.onPage("protocols.aspx?action=show", calls::protocol);
    }

    /** The protocol of Protocname: its name and its text. */
    private String protocol(Call c) {
        Map<String, String> p = State.find(mState.protocols, "protocname", c.param("Protocname"));
        return p == null ? Reply.html("协议不存在", c.param("Protocname"))
                : Reply.html(p.get("protocname"), StartCalls.value(p, "strcontext", "").split("\n"));
    }

    /** The edition with the highest versioncode of the DeviceType and ProductType asked for. */
    private JsonObject edition(Call c) {
        Map<String, String> newest = null;
        for (Map<String, String> e : mState.editions) {
            if (c.param("DeviceType").equalsIgnoreCase(e.get("devicetype"))
                    && c.param("ProductType").equalsIgnoreCase(e.get("producttype"))
                    && (newest == null || code(e) > code(newest))) {
                newest = e;
            }
        }
        return newest == null ? Reply.fail("暂无版本信息") : Reply.field("", newest);
    }

    private static long code(Map<String, String> edition) {
        return Long.parseLong(StartCalls.value(edition, "versioncode", "0"));
    }

    /** The articles of the ClassID, newest first. */
    private JsonObject news(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> n : mState.news) {
            if (c.param("ClassID").equals(n.get("classid"))) {
                rows.add(n);
            }
        }
        rows.sort((x, y) -> StartCalls.value(y, "addtime", "").compareTo(StartCalls.value(x, "addtime", "")));
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** The user's paid requests, newest first. */
    private JsonObject policies(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : mPolicies) {
            if (c.account.userid.equals(p.get("userid")) && !"-1".equals(p.get("affairs"))) {
                rows.add(p);
            }
        }
        Collections.reverse(rows);
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /**
     * A request for the cargo value SaferAmount at the rate of the SaferXml configuration, checked
     * against the pay password; the premium is paid by the SMS code sent to the user's mobile.
     */
    private JsonObject savePolicy(Call c) {
        Account a = c.account;
        JsonObject config = saferConfig();
        if (config == null || !"1".equals(text(config, "isopen"))) {
            return Reply.fail("保险服务暂未开通");
        }
        for (String key : new String[]{"StartCity", "EndCity", "Holdername", "HolderCode", "LicenseCode", "Classname"}) {
            if (c.param(key).isEmpty()) {
                return Reply.fail("投保信息不完整");
            }
        }
        BigDecimal value;
        try {
            value = new BigDecimal(c.param("SaferAmount"));
        } catch (NumberFormatException e) {
            return Reply.fail("货物价值填写错误");
        }
        if (value.signum() <= 0) {
            return Reply.fail("货物价值填写错误");
        }
        String fault = a.payPasswordFault(c.param("passwordto"), "支付密码填写错误");
        if (fault != null) {
            return Reply.fail(fault);
        }
        BigDecimal rate = new BigDecimal(text(config, "rate").isEmpty() ? "0" : text(config, "rate"));
        Map<String, String> p = new LinkedHashMap<>();
        p.put("saferid", String.valueOf(mPolicies.size() + 1));
        p.put("safercode", "BX" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + String.format(Locale.ROOT, "%04d", mPolicies.size() + 1));
        p.put("userid", a.userid);
        p.put("affairs", "-1");
        p.put("orderkey", c.param("OrderKey"));
        p.put("safername", c.param("Safername"));
        p.put("startcity", c.param("StartCity"));
        p.put("endcity", c.param("EndCity"));
        p.put("strweight", c.param("strWeight"));
        p.put("strvolume", c.param("strVolume"));
        p.put("classname", c.param("Classname"));
        p.put("strtitle", c.param("strTitle"));
        p.put("licensecode", c.param("LicenseCode"));
        p.put("holdername", c.param("Holdername"));
        p.put("saferamount", value.stripTrailingZeros().toPlainString());
        p.put("serviceamount", AccountCalls.money(value.multiply(rate)));
        p.put("addtime", "");
        mPolicies.add(p);
        mState.sms.send(a.username);
        Map<String, String> field = new LinkedHashMap<>();
        field.put("saferid", p.get("saferid"));
        return Reply.field("请输入短信验证码", field);
    }

    /** Pays the premium of a request from the balance once the SMS code is right. */
    private JsonObject confirmPolicy(Call c) {
        Account a = c.account;
        Map<String, String> p = State.find(mPolicies, "saferid", c.param("saferid"));
        if (p == null || !a.userid.equals(p.get("userid")) || !"-1".equals(p.get("affairs"))) {
            return Reply.fail("投保记录不存在");
        }
        if (!mState.sms.check(a.username, c.param("captcha"))) {
            return Reply.fail("验证码错误或已过期");
        }
        BigDecimal premium = new BigDecimal(p.get("serviceamount"));
        if (a.amount.compareTo(premium) < 0) {
            return Reply.fail("余额不足");
        }
        a.amount = a.amount.subtract(premium).setScale(2, RoundingMode.HALF_UP);
        p.put("affairs", "0");
        p.put("addtime", State.now());
        return Reply.ok("投保申请已提交");
    }

    private JsonObject saferConfig() {
        JsonElement entry = mState.config.get("SaferXml");
        return entry == null || !entry.getAsJsonObject().has("field") ? null
                : entry.getAsJsonObject().getAsJsonObject("field");
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject feedback(Call c) {
        String text = c.param("strContext");
        if (text.isEmpty()) {
            return Reply.fail("请填写反馈内容");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("userid", c.account.userid);
        row.put("strcontext", text);
        row.put("addtime", State.now());
        mFeedback.add(row);
        return Reply.ok("感谢您的反馈，我们会尽快处理");
    }
}
