// Backend replacement: receivers. An account's order receivers (other accounts, found by name or
// mobile and added with the pay password; one of them the default), and the drivers who bound the
// account as their receiver (State.receivers), whose requests to unbind it agrees or refuses with
// the pay password.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReceiverCalls {
    private static final List<String> DRIVER_KEYS = Arrays.asList("receiverid", "nickname", "strmobile", "thumb", "addtime");
    private final State s;
    /** Order receivers: receiverid, "userid" (whose receiver), formname, formmobile, formthumb, isdefault. */
    private final List<Map<String, String>> mOrderReceivers = new ArrayList<>();
    private int mNextId = 1;

    private ReceiverCalls(State state) {
        s = state;
    }

    static void register(Backend b) {
        ReceiverCalls r = new ReceiverCalls(b.state);
        b.on("UserReceiver.aspx?action=search", r::search);
        b.on("UserReceiver.aspx?action=this", r::drivers);
        b.on("UserReceiver.aspx?action=confirm", c -> r.answer(c, true));
        b.on("UserReceiver.aspx?action=dismiss", c -> r.answer(c, false));
        b.on("orderReceiver.aspx?action=save", r::add);
        b.on("orderReceiver.aspx?action=default", c -> Reply.page(r.mine(c.account), c.intParam("page", 1), c.intParam("pageSize", 20)));
        b.on("orderReceiver.aspx?action=editsave", r::setDefault);
        b.on("orderReceiver.aspx?action=del", r::del);
    }

    /** Other accounts whose mobile, full name or nickname holds the keyword. */
    private JsonObject search(Call c) {
        String key = c.param("strKeyword") == null ? "" : c.param("strKeyword");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Account a : s.accounts) {
            if (a != c.account && !key.isEmpty() && (a.username.contains(key) || a.fullname.contains(key) || a.nickname.contains(key))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("username", a.username);
                row.put("fullname", a.fullname.isEmpty() ? a.nickname : a.fullname);
                row.put("strmobile", a.username);
                row.put("thumb", a.thumb);
                rows.add(row);
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    private List<Map<String, String>> mine(Account a) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : mOrderReceivers) {
            if (a.userid.equals(r.get("userid"))) {
                rows.add(r);
            }
        }
        return rows;
    }

    private JsonObject add(Call c) {
        String fault = c.account.payPasswordFault(c.param("PasswordTo"), "支付密码错误");
        if (fault != null) {
            return Reply.fail(fault);
        }
        Account other = s.accountByMobile(c.param("username"));
        if (other == null) {
            return Reply.fail("该用户不存在");
        }
        if (other == c.account) {
            return Reply.fail("不能添加自己为代收人");
        }
        List<Map<String, String>> mine = mine(c.account);
        for (Map<String, String> r : mine) {
            if (other.username.equals(r.get("formmobile"))) {
                return Reply.fail("该代收人已添加");
            }
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("receiverid", "R" + mNextId++);
        row.put("userid", c.account.userid);
        row.put("formname", other.fullname.isEmpty() ? other.nickname : other.fullname);
        row.put("formmobile", other.username);
        row.put("formthumb", other.thumb);
        row.put("isdefault", mine.isEmpty() ? "1" : "0");
        mOrderReceivers.add(row);
        return Reply.ok("添加成功");
    }

    private Map<String, String> own(Call c) {
        Map<String, String> r = State.find(mOrderReceivers, "receiverid", c.param("ReceiverId"));
        return r != null && c.account.userid.equals(r.get("userid")) ? r : null;
    }

    private JsonObject setDefault(Call c) {
        Map<String, String> chosen = own(c);
        if (chosen == null) {
            return Reply.fail("代收人不存在");
        }
        for (Map<String, String> r : mine(c.account)) {
            r.put("isdefault", r == chosen ? "1" : "0");
        }
        return Reply.ok("设置成功");
    }

    private JsonObject del(Call c) {
        Map<String, String> r = own(c);
        if (r == null) {
            return Reply.fail("代收人不存在");
        }
        mOrderReceivers.remove(r);
        return Reply.ok("删除成功");
    }

    /** The drivers bound to the account ("bind") or asking to unbind ("remove"). */
    private JsonObject drivers(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : s.receivers) {
            if (c.account.userid.equals(r.get("userid")) && StartCalls.value(r, "isfast", "bind").equals(c.param("isFast"))) {
                rows.add(StartCalls.row(DRIVER_KEYS, r));
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** An unbind request agreed (the binding ends) or refused (it stays bound). */
    private JsonObject answer(Call c, boolean agree) {
        String fault = c.account.payPasswordFault(c.param("PasswordTo"), "支付密码错误");
        if (fault != null) {
            return Reply.fail(fault);
        }
        Map<String, String> r = State.find(s.receivers, "receiverid", c.param("ReceiverId"));
        if (r == null || !c.account.userid.equals(r.get("userid")) || !"remove".equals(r.get("isfast"))) {
            return Reply.fail("该申请不存在或已处理");
        }
        if (agree) {
            s.receivers.remove(r);
        } else {
            r.put("isfast", "bind");
        }
        return Reply.ok(agree ? "已解除" : "已拒绝");
    }
}
