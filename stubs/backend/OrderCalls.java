// Backend replacement: the calls of the order screens: an order's detail, cancelling it, loading
// and arrival (with the positions they were made at, kept as the order's track), receipts, the
// order's log, price changes asked by the driver and answered for the shipper's requests, damage
// claims agreed or refused, appeals, evaluations, and dividing an order among the fleet's drivers
// and cars.
//
// An order row of the seed may carry, beside OrderListBean's keys and the detail's keys
// (orderamount, paymentamount, driveramount, paymentdriver, strweight, vehicleinfo, ...):
//   "fares":   the shipper's price change requests [ {"fareid", "model" ("1" freight, "0" fuel
//              card), "faremodel", "amount", "remark", "addtime"} ],
//   "damages": the shipper's damage claims [ {"damageid", "damageamout", "damageremark"} ],
//   "drivercomment": the shipper's evaluation of the driver {"starnumber", "strtags", "strcontext", "addtime"}.
// The fleet's cars and drivers are those FleetCalls lists; an evaluation of a shipper joins the
// shipper's "evaluations".
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class OrderCalls {
    private static final Gson GSON = new Gson();
    private static final JsonParser PARSER = new JsonParser();
    private final State s;
    private final List<Map<String, String>> mFares = new ArrayList<>();
    private final List<Map<String, String>> mDamages = new ArrayList<>();
    private final List<Map<String, String>> mLogs = new ArrayList<>();
    private final List<Map<String, String>> mPoints = new ArrayList<>();
    private final List<Map<String, String>> mSubs = new ArrayList<>();
    private final List<Map<String, String>> mAppeals = new ArrayList<>();
    private int mNextId = 1;

    private OrderCalls(State state) {
        s = state;
        for (Map<String, String> o : s.orders) {
            for (Map<String, String> f : embedded(o, "fares")) {
                f.put("orderid", o.get("orderid"));
                f.put("by", "shipper");
                f.putIfAbsent("model", "1");
                f.putIfAbsent("affairs", "0");
                f.putIfAbsent("lastamount", o.getOrDefault(f.get("model").equals("0") ? "petrolamount" : amountKey(o), "0"));
                mFares.add(f);
            }
            for (Map<String, String> d : embedded(o, "damages")) {
                d.put("orderid", o.get("orderid"));
                d.put("orderkey", StartCalls.value(o, "orderkey", ""));
                d.putIfAbsent("shippername", shipper(o, "huozhuname", StartCalls.value(o, "nickname", "")));
                d.putIfAbsent("affairs", "0");
                mDamages.add(d);
            }
        }
    }

    static void register(Backend b) {
        OrderCalls o = new OrderCalls(b.state);
        b.on("order.aspx?action=show", o::show);
        b.on("order.aspx?action=cancel", o::cancel);
        b.on("order.aspx?action=saveload", c -> o.move(c, "0", "1", "司机已装货"));
        b.on("order.aspx?action=savearrive", c -> o.move(c, "1", "2", "司机已送达"));
        b.on("order.aspx?action=receipt", o::receipt);
        b.on("fileUpload.aspx?action=saveMultiple", o::upload);
        b.on("OrderDaily.aspx?action=", c -> Reply.page(o.rowsOf(o.mLogs, c.param("orderid"), null), c.intParam("page", 1), c.intParam("pageSize", 20)));
        b.on("orderLine.aspx?action=", c -> Reply.page(o.track(c), 1, 1000));
        b.on("OrderFare.aspx?action=save", o::askFare);
        b.on("OrderFare.aspx?action=history", c -> Reply.page(o.rowsOf(o.mFares, c.param("orderid"), "driver"), c.intParam("page", 1), c.intParam("pageSize", 20)));
        b.on("OrderFare.aspx?action=driverfare", c -> Reply.page(o.rowsOf(o.mFares, c.param("orderid"), "shipper"), c.intParam("page", 1), c.intParam("pageSize", 20)));
        b.on("OrderFare.aspx?action=confirm", c -> o.answerFare(c, "1", "1"));
        b.on("OrderFare.aspx?action=dismiss", c -> o.answerFare(c, "1", "100"));
        b.on("OrderPetrolFare.aspx?action=confirm", c -> o.answerFare(c, "0", "1"));
        b.on("OrderPetrolFare.aspx?action=dismiss", c -> o.answerFare(c, "0", "100"));
        b.on("OrderDamage.aspx?action=default", c -> Reply.page(o.rowsOf(o.mDamages, c.param("orderid"), null), c.intParam("page", 1), c.intParam("pageSize", 20)));
        b.on("OrderDamage.aspx?action=agree", c -> o.answerDamage(c, "1"));
        b.on("OrderDamage.aspx?action=disagree", c -> o.answerDamage(c, "100"));
        b.on("Complaint.aspx?action=save", o::appeal);
        b.on("Evaluate.aspx?action=save", o::evaluate);
        b.on("Evaluate.aspx?action=show", o::evaluation);
        b.on("Evaluate.aspx?action=getmyevalu", o::myComments);
        b.on("User.aspx?action=showMember", o::member);
        b.on("order.aspx?action=distribute", o::divide);
        b.on("order.aspx?action=showdistribute", c -> Reply.page(o.rowsOf(o.mSubs, c.param("orderid"), null), c.intParam("page", 1), c.intParam("pageSize", 20)));
    }

    /** The account's order of that id, or null. */
    private Map<String, String> order(Call c, String orderid) {
        for (Map<String, String> o : StartCalls.ordersOf(s, c.account)) {
            if (orderid.equals(o.get("orderid"))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject show(Call c) {
        Map<String, String> o = order(c, c.param("OrderID"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Map<String, String> field = new LinkedHashMap<>(o);
        field.keySet().removeAll(Arrays.asList("fares", "damages", "drivercomment"));
        for (String key : Arrays.asList("affairs", "isexception", "isreceipt", "eatetoholder", "chsnumber",
                "orderamount", "paymentamount", "driveramount", "paymentdriver")) {
            field.put(key, StartCalls.value(o, key, "0"));
        }
        field.put("shipperinfo", StartCalls.value(o, "shipperinfo", "{}"));
        field.put("vehicleinfo", StartCalls.value(o, "vehicleinfo", "{}"));
        JsonObject answer = Reply.field("", field);
        Map<String, String> sub = State.find(mSubs, "subid", c.param("subid"));
        if (sub != null && o.get("orderid").equals(sub.get("orderid"))) {
            answer.add("fieldsub", GSON.toJsonTree(sub));
        }
        return answer;
    }

    /** The carrier cancels an order still to load: it leaves the order lists and its goods are open again ("0"). */
    private JsonObject cancel(Call c) {
        Map<String, String> o = order(c, c.param("OrderID"));
        if (o == null || !c.account.userid.equals(o.get("contractorid"))) {
            return Reply.fail("只有承运方可以取消订单");
        }
        if (!"0".equals(StartCalls.value(o, "affairs", "0"))) {
            return Reply.fail("订单已装货，不能取消");
        }
        s.orders.remove(o);
        Map<String, String> g = State.find(s.goods, "shipperid", o.get("shipperid"));
        if (g != null) {
            g.put("affairs", "0");
        }
        return Reply.ok("订单已取消");
    }

    /** Loading ("0" to "1") and arrival ("1" to "2") at the position the app found. */
    private JsonObject move(Call c, String from, String to, String what) {
        Map<String, String> o = order(c, c.param("OrderID"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!from.equals(StartCalls.value(o, "affairs", "0"))) {
            return Reply.fail(from.equals("0") ? "订单不是待装货状态" : "订单不是运输中状态");
        }
        if (number(c.param("PositionX")) == null || number(c.param("PositionY")) == null) {
            return Reply.fail("没有获取到当前位置");
        }
        o.put("affairs", to);
        Map<String, String> point = new LinkedHashMap<>();
        point.put("orderid", o.get("orderid"));
        point.put("subid", c.param("SubID"));
        point.put("positionx", c.param("PositionX"));
        point.put("positiony", c.param("PositionY"));
        mPoints.add(point);
        log(c, o, what + "，位置：" + c.param("PositionX") + "," + c.param("PositionY") + " " + c.param("strLocation"));
        return Reply.ok(to.equals("1") ? "装货成功" : "送达成功");
    }

    private List<Map<String, String>> track(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        String sub = c.param("SubID");
        for (Map<String, String> p : mPoints) {
            if (p.get("orderid").equals(c.param("orderid")) && (sub.isEmpty() || sub.equals("0") || sub.equals(p.get("subid")))) {
                rows.add(p);
            }
        }
        return rows;
    }

    private JsonObject receipt(Call c) {
        Map<String, String> o = order(c, c.param("OrderID"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if ("0".equals(StartCalls.value(o, "affairs", "0"))) {
            return Reply.fail("装货后才能上传回单");
        }
        for (String path : c.param("strReceipt").split(",")) {
            if (!s.files.containsKey(path.trim())) {
                return Reply.fail("回单图片不存在：" + path);
            }
        }
        o.put("receiptinfo", c.param("strReceipt"));
        o.put("isreceipt", "1");
        log(c, o, "司机上传了回单" + c.param("strReceipt").split(",").length + "张");
        return Reply.ok("上传成功");
    }

    /** Stores each uploaded file under /upload/ and answers its path, in order. */
    private JsonObject upload(Call c) {
        if (c.files.isEmpty()) {
            return Reply.fail("请选择要上传的图片");
        }
        List<Map<String, String>> file = new ArrayList<>();
        for (Call.Upload u : c.files) {
            String path = "/upload/" + (mNextId++) + "_" + u.filename.replaceAll("[^A-Za-z0-9._-]", "");
            s.files.put(path, u.bytes);
            Map<String, String> f = new LinkedHashMap<>();
            f.put("value", path);
            file.add(f);
        }
        JsonObject answer = Reply.ok("上传成功");
        answer.add("file", GSON.toJsonTree(file));
        return answer;
    }

    private JsonObject askFare(Call c) {
        Map<String, String> o = order(c, c.param("orderid"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"0".equals(StartCalls.value(o, "affairs", "0"))) {
            return Reply.fail("订单已装货，不能修改运费");
        }
        BigDecimal amount = number(c.param("Amount"));
        if (amount == null || amount.signum() <= 0) {
            return Reply.fail("请输入正确的运费");
        }
        String last = StartCalls.value(o, amountKey(o), "0");
        if (amount.compareTo(new BigDecimal(last)) == 0) {
            return Reply.fail("运费没有变化");
        }
        for (Map<String, String> f : rowsOf(mFares, o.get("orderid"), "driver")) {
            if ("0".equals(f.get("affairs"))) {
                return Reply.fail("已有等待货主同意的改价申请");
            }
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("fareid", "F" + (mNextId++));
        f.put("orderid", o.get("orderid"));
        f.put("by", "driver");
        f.put("model", "1");
        f.put("faremodel", c.param("fareModel"));
        f.put("affairs", "0");
        f.put("lastamount", last);
        f.put("amount", amount.stripTrailingZeros().toPlainString());
        f.put("remark", c.param("Remark"));
        f.put("addtime", State.now());
        mFares.add(0, f);
        log(c, o, "司机申请修改运费：" + last + "元改为" + f.get("amount") + "元");
        return Reply.ok("提交成功");
    }

    /** The driver's answer to a shipper's request: model "1" changes the freight, "0" the fuel card part. */
    private JsonObject answerFare(Call c, String model, String affairs) {
        Map<String, String> o = order(c, c.param("OrderID"));
        Map<String, String> f = State.find(mFares, "fareid", c.param("FareId"));
        if (o == null || f == null || !"shipper".equals(f.get("by")) || !o.get("orderid").equals(f.get("orderid"))
                || !model.equals(f.get("model"))) {
            return Reply.fail("改价申请不存在");
        }
        if (!"0".equals(f.get("affairs"))) {
            return Reply.fail("该申请已处理");
        }
        f.put("affairs", affairs);
        if (affairs.equals("1")) {
            o.put(model.equals("0") ? "petrolamount" : amountKey(o), f.get("amount"));
        }
        log(c, o, (affairs.equals("1") ? "司机同意改价：" : "司机拒绝改价：") + f.get("lastamount") + "元改为" + f.get("amount") + "元");
        return Reply.ok("操作成功");
    }

    /** Agreeing a claim takes its amount off the freight; refusing it makes the order an exception order. */
    private JsonObject answerDamage(Call c, String affairs) {
        Map<String, String> d = State.find(mDamages, "damageid", c.param("damageid"));
        Map<String, String> o = d == null ? null : order(c, d.get("orderid"));
        if (o == null) {
            return Reply.fail("异常记录不存在");
        }
        if (!"0".equals(d.get("affairs"))) {
            return Reply.fail("该异常已处理");
        }
        d.put("affairs", affairs);
        if (affairs.equals("1")) {
            BigDecimal left = new BigDecimal(StartCalls.value(o, amountKey(o), "0")).subtract(new BigDecimal(d.get("damageamout")));
            o.put(amountKey(o), left.max(BigDecimal.ZERO).stripTrailingZeros().toPlainString());
            log(c, o, "司机同意理赔" + d.get("damageamout") + "元");
        } else {
            o.put("isexception", "1");
            log(c, o, "司机拒绝理赔" + d.get("damageamout") + "元");
        }
        return Reply.ok("操作成功");
    }

    private JsonObject appeal(Call c) {
        Map<String, String> o = order(c, c.param("OrderID"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (c.param("strContext").isEmpty()) {
            return Reply.fail("请输入申诉内容");
        }
        if (State.find(mAppeals, "orderid", o.get("orderid")) != null) {
            return Reply.fail("该订单已申诉，请等待处理");
        }
        Map<String, String> a = new LinkedHashMap<>();
        a.put("orderid", o.get("orderid"));
        a.put("strmobile", c.param("strMobile"));
        a.put("strcontext", c.param("strContext"));
        mAppeals.add(a);
        log(c, o, "司机提交申诉：" + c.param("strContext"));
        return Reply.ok("申诉已提交，请等待处理");
    }

    private JsonObject evaluate(Call c) {
        Map<String, String> o = order(c, c.param("orderid"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"255".equals(StartCalls.value(o, "affairs", "0"))) {
            return Reply.fail("订单完成后才能评价");
        }
        if (!"0".equals(StartCalls.value(o, "eatetoholder", "0"))) {
            return Reply.fail("该订单已评价");
        }
        BigDecimal star = number(c.param("StarNumber"));
        if (star == null || star.signum() <= 0 || star.compareTo(BigDecimal.valueOf(5)) > 0) {
            return Reply.fail("评分应在1到5之间");
        }
        Map<String, String> e = new LinkedHashMap<>();
        e.put("userid", c.param("UserID"));
        e.put("orderid", o.get("orderid"));
        e.put("formname", c.account.nickname.isEmpty() ? c.account.fullname : c.account.nickname);
        e.put("thumb", c.account.thumb);
        e.put("starnumber", star.stripTrailingZeros().toPlainString());
        e.put("strtags", c.param("strTags"));
        e.put("strcontext", c.param("strContext"));
        e.put("addtime", State.now());
        s.evaluations.add(0, e);
        o.put("eatetoholder", "1");
        log(c, o, "司机评价了货主：" + e.get("starnumber") + "星");
        return Reply.ok("评价成功");
    }

    private JsonObject evaluation(Call c) {
        for (Map<String, String> e : s.evaluations) {
            if (c.param("orderid").equals(e.get("orderid")) && c.param("UserID").equals(e.get("userid"))) {
                return Reply.field("", e);
            }
        }
        return Reply.fail("暂无评价");
    }

    /** The shippers' evaluations of this driver, one for each order that has one, newest order first. */
    private JsonObject myComments(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> o : StartCalls.ordersOf(s, c.account)) {
            if (!o.containsKey("drivercomment")) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            Map<String, String> shipper = State.find(s.shippers, "huozhuid", o.get("userid"));
            row.put("nickname", shipper != null ? shipper.get("huozhuname") : StartCalls.value(o, "nickname", ""));
            row.put("thumb", shipper != null ? StartCalls.value(shipper, "huozhuthumb", "") : "");
            JsonObject e = PARSER.parse(o.get("drivercomment")).getAsJsonObject();
            for (String key : Arrays.asList("starnumber", "strtags", "strcontext", "addtime")) {
                row.put(key, e.has(key) ? e.get(key).getAsString() : "");
            }
            rows.add(0, row);
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** A shipper (or account) by id, as the evaluation screen's header shows it. */
    private JsonObject member(Call c) {
        Map<String, String> info = new LinkedHashMap<>();
        Map<String, String> shipper = State.find(s.shippers, "huozhuid", c.param("UserID"));
        Account a = s.accountById(c.param("UserID"));
        if (shipper != null) {
            info.put("holdername", shipper.get("huozhuname"));
            info.put("userthumb", StartCalls.value(shipper, "huozhuthumb", ""));
        } else if (a != null) {
            info.put("holdername", a.nickname.isEmpty() ? a.fullname : a.nickname);
            info.put("userthumb", a.thumb);
        } else {
            return Reply.fail("用户不存在");
        }
        JsonObject answer = Reply.ok("");
        answer.add("info", GSON.toJsonTree(info));
        return answer;
    }

    /** Divides the carrier's order into sub-orders, one for each fleet driver and car in SubXml. */
    private JsonObject divide(Call c) throws Exception {
        Map<String, String> o = order(c, c.param("OrderID"));
        if (o == null || !c.account.userid.equals(o.get("contractorid"))) {
            return Reply.fail("只有承运方可以分配订单");
        }
        if (Integer.parseInt(StartCalls.value(o, "chsnumber", "0")) > 0) {
            return Reply.fail("订单已分配");
        }
        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(c.param("SubXml").getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName("SubOrder");
        List<Map<String, String>> subs = new ArrayList<>();
        BigDecimal weight = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            Account driver = s.accountById(text(e, "DriverID"));
            Map<String, String> car = State.find(fleetCarRows(c.account), "vehicleid", text(e, "VehicleID"));
            if (driver == null || !inFleet(driver, c.account) || car == null) {
                return Reply.fail("第" + (i + 1) + "项请选择车队的司机和车辆");
            }
            BigDecimal w = number(text(e, "strWeight"));
            BigDecimal m = number(text(e, "OrderAmount"));
            if (w == null || w.signum() <= 0 || m == null || m.signum() < 0) {
                return Reply.fail("第" + (i + 1) + "项请输入正确的重量和金额");
            }
            weight = weight.add(w);
            amount = amount.add(m);
            Map<String, String> sub = new LinkedHashMap<>();
            sub.put("orderid", o.get("orderid"));
            sub.put("subid", String.valueOf(mNextId++));
            sub.put("driverid", driver.userid);
            Map<String, String> driverinfo = new LinkedHashMap<>();
            driverinfo.put("fullname", driver.fullname);
            driverinfo.put("thumb", driver.thumb);
            sub.put("driverinfo", GSON.toJson(driverinfo));
            Map<String, String> vehicleinfo = new LinkedHashMap<>(car);
            vehicleinfo.put("strmobile", driver.username);
            sub.put("vehicleinfo", GSON.toJson(vehicleinfo));
            sub.put("strweight", w.stripTrailingZeros().toPlainString());
            sub.put("orderamount", m.stripTrailingZeros().toPlainString());
            sub.put("affairs", StartCalls.value(o, "affairs", "0"));
            subs.add(sub);
        }
        BigDecimal total = number(StartCalls.value(o, "strweight", ""));
        if (total != null && weight.compareTo(total) > 0) {
            return Reply.fail("分配重量" + weight.stripTrailingZeros().toPlainString() + "吨超过订单重量" + total.stripTrailingZeros().toPlainString() + "吨");
        }
        BigDecimal freight = new BigDecimal(StartCalls.value(o, amountKey(o), "0"));
        if (amount.compareTo(freight) > 0) {
            return Reply.fail("分配金额" + amount.stripTrailingZeros().toPlainString() + "元超过订单运费" + freight.stripTrailingZeros().toPlainString() + "元");
        }
        if (subs.isEmpty()) {
            return Reply.fail("请添加车辆和司机");
        }
        mSubs.addAll(subs);
        o.put("chsnumber", String.valueOf(subs.size()));
        log(c, o, "订单分配给" + subs.size() + "辆车");
        return Reply.ok("分配成功");
    }

    private List<Map<String, String>> fleetCarRows(Account owner) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> v : s.vehicles) {
            if (!"0".equals(owner.fleetid) && owner.fleetid.equals(v.get("fleetid"))) {
                rows.add(v);
            }
        }
        return rows;
    }

    private static boolean inFleet(Account a, Account owner) {
        return !"0".equals(owner.fleetid) && owner.fleetid.equals(a.fleetid);
    }

    private void log(Call c, Map<String, String> o, String text) {
        Map<String, String> l = new LinkedHashMap<>();
        l.put("orderid", o.get("orderid"));
        l.put("operatename", c.account.fullname.isEmpty() ? c.account.username : c.account.fullname);
        l.put("strcontext", text);
        l.put("addtime", State.now());
        mLogs.add(0, l);
    }

    /** The rows of one order, and of one party ("by") where given. */
    private List<Map<String, String>> rowsOf(List<Map<String, String>> all, String orderid, String by) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : all) {
            if (orderid.equals(r.get("orderid")) && (by == null || by.equals(r.get("by")))) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** The freight the driver is paid: orderamount for a direct shipper, driveramount through a broker or tender. */
    private static String amountKey(Map<String, String> o) {
        return "直发".equals(shipper(o, "shippertype", "")) ? "orderamount" : "driveramount";
    }

    /** The text of a key of the JSON object the row holds under "shipperinfo", or def. */
    private static String shipper(Map<String, String> o, String key, String def) {
        try {
            JsonElement e = PARSER.parse(StartCalls.value(o, "shipperinfo", "{}")).getAsJsonObject().get(key);
            return e == null || e.isJsonNull() ? def : e.getAsString();
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static List<Map<String, String>> embedded(Map<String, String> o, String key) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (o.containsKey(key)) {
            for (JsonElement e : PARSER.parse(o.get(key)).getAsJsonArray()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    row.put(f.getKey(), f.getValue().getAsString());
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private static String text(Element e, String tag) {
        NodeList list = e.getElementsByTagName(tag);
        return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }
}
