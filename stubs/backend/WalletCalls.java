// Backend replacement: the wallet calls (BillApi and UserApi.getPetrolDetail): the income and spending
// of the balance and of the fuel card by date, the bank names and branches of the seed, the user's
// bank cards (bind, list, delete) and the withdrawal to a card, which takes the amount off the balance.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WalletCalls {
    private int mNextBankId = 1;

    static void register(Backend b) {
        WalletCalls w = new WalletCalls();
        b.on("useramount.aspx?action=default", c -> bills(b.state.bills, c));
        b.on("userpetrol.aspx?action=default", c -> bills(b.state.petrolbills, c));
        b.on("userbank.aspx?action=", c -> Reply.page(c.account.cards, c.intParam("page", 1), c.intParam("pageSize", 20)));
        b.on("userbank.aspx?action=query", c -> bankNames(b.state));
        b.on("userbank.aspx?action=getbranch", c -> branches(b.state, c));
        b.on("Userbank.aspx?action=save", c -> w.bind(b.state, c));
        b.on("userbank.aspx?action=del", c -> delete(c));
        b.on("useralipay.aspx?action=save", c -> withdraw(b.state, c));
        b.on("Rechargeable.aspx?action=bank", c -> recharge(b.state));
    }

    /**
     * The account's rows, newest first (the later written first within one second), of the "Mode" 收入 (affairs "1") or 支出 (any other), or
     * both when it is empty, dated from StartDate to EndDate ("2026-11-5", either may be left out).
     */
    private static JsonObject bills(List<Map<String, String>> all, Call c) throws Exception {
        String mode = c.param("Mode");
        String from = day(c.param("StartDate"));
        String to = day(c.param("EndDate"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : all) {
            String date = row.get("addtime").substring(0, 10);
            boolean income = "1".equals(row.get("affairs"));
            if (c.account.userid.equals(row.get("userid"))
                    && (mode.isEmpty() || mode.equals("收入") == income)
                    && (from.isEmpty() || date.compareTo(from) >= 0)
                    && (to.isEmpty() || date.compareTo(to) <= 0)) {
                rows.add(0, row);
            }
        }
        rows.sort((x, y) -> y.get("addtime").compareTo(x.get("addtime")));
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** "2026-1-5" as "2026-01-05", "" as "". */
    private static String day(String date) throws Exception {
        return date.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(date));
    }

    /** The platform's account that a transfer tops the balance up through: config "Recharge"'s "field". */
    private static JsonObject recharge(State s) {
        if (!s.config.has("Recharge")) {
            return Reply.fail("暂未开通充值");
        }
        JsonObject answer = Reply.ok("");
        answer.add("field", s.config.getAsJsonObject("Recharge").get("field"));
        return answer;
    }

    /** HoverItemActivity lists the keys of "field". */
    private static JsonObject bankNames(State s) {
        JsonObject field = new JsonObject();
        for (Map<String, String> bank : s.banks) {
            field.addProperty(bank.get("bankname"), bank.get("bankname"));
        }
        JsonObject answer = Reply.ok("");
        answer.add("field", field);
        return answer;
    }

    private static List<Map<String, String>> branchesOf(State s, String bank, String province, String city) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> branch : s.branches) {
            if (bank.equals(branch.get("bankname")) && province.equals(branch.get("provincename"))
                    && city.equals(branch.get("cityname"))) {
                rows.add(branch);
            }
        }
        return rows;
    }

    private static JsonObject branches(State s, Call c) {
        List<Map<String, String>> rows = branchesOf(s, c.param("Bankname"), c.param("Provincename"), c.param("Cityname"));
        return Reply.page(rows, 1, Math.max(rows.size(), 1));
    }

    /** A card of a bank and a branch of the seed, with a number of 12 to 19 digits, bound once. */
    private JsonObject bind(State s, Call c) {
        String number = c.param("BankAccount").replace(" ", "");
        if (!number.matches("\\d{12,19}")) {
            return Reply.fail("银行卡号格式不正确");
        }
        Map<String, String> branch = State.find(branchesOf(s, c.param("Bankname"), c.param("Provincename"),
                c.param("Cityname")), "branchcode", c.param("Branchcode"));
        if (branch == null) {
            return Reply.fail("开户支行不存在，请重新选择");
        }
        for (Account a : s.accounts) {
            if (State.find(a.cards, "bankaccount", number) != null) {
                return Reply.fail("该银行卡已绑定");
            }
        }
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bankid", "B" + mNextBankId++);
        card.put("bankname", branch.get("bankname"));
        card.put("bankaccount", number);
        card.put("holdername", c.param("Holdername"));
        card.put("branchname", branch.get("branchname"));
        c.account.cards.add(card);
        return Reply.ok("添加成功");
    }

    private static JsonObject delete(Call c) {
        Map<String, String> card = State.find(c.account.cards, "bankid", c.param("bankid"));
        if (card == null) {
            return Reply.fail("银行卡不存在");
        }
        c.account.cards.remove(card);
        return Reply.ok("删除成功");
    }

    /**
     * To one of the account's cards, with its pay password, at most the balance; written as 支出,
     * with a system message that opens the wallet.
     */
    private static JsonObject withdraw(State s, Call c) {
        Account a = c.account;
        Map<String, String> card = State.find(a.cards, "bankid", c.param("BankId"));
        if (card == null) {
            return Reply.fail("请选择提现账号");
        }
        String fault = a.payPasswordFault(c.param("PasswordTo"), "支付密码填写错误");
        if (fault != null) {
            return Reply.fail(fault);
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(c.param("Amount"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的提现金额");
        }
        if (amount.signum() <= 0) {
            return Reply.fail("请输入正确的提现金额");
        }
        if (amount.compareTo(a.amount) > 0) {
            return Reply.fail("提现金额超出账户余额");
        }
        a.amount = a.amount.subtract(amount);
        Map<String, String> bill = new LinkedHashMap<>();
        bill.put("userid", a.userid);
        bill.put("affairs", "0");
        bill.put("amount", AccountCalls.money(amount));
        String number = card.get("bankaccount");
        bill.put("remark", "提现至" + card.get("bankname") + "(" + number.substring(number.length() - 4) + ")");
        bill.put("mode", "提现");
        bill.put("addtime", State.now());
        s.bills.add(bill);
        Map<String, String> message = new LinkedHashMap<>();
        message.put("pushid", "W" + s.messages.size());
        message.put("userid", a.userid);
        message.put("pushmodel", "系统消息");
        message.put("gotomodel", "提现详情");
        message.put("gotoparams", "");
        message.put("strcontext", "您的提现申请已提交：" + bill.get("amount") + "元，" + bill.get("remark"));
        message.put("isread", "0");
        message.put("addtime", bill.get("addtime"));
        s.messages.add(message);
        return Reply.ok("提现申请已提交");
    }
}
