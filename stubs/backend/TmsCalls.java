// Backend replacement: TMS internal orders and the big goods escort calls. TMS goods (the seed's
// "tmsgoods", offered to the driver of "tomobile") are accepted into a TMS order (or refused); the
// order (listed with the driver's orders, see StartCalls) is then cancelled, or loaded and delivered
// at the positions it reports (its track) and its receipt uploaded, each step logged. Big goods
// escort: the bulk goods list itself is StartCalls' goodsList (isBulkGoods "1"); here the driver's
// escort papers for a bulk order (BigCertActivity through OrderUtils.saveBigInfo) are kept on the
// order as "bulkgoodsinfo", which the order's detail then hands back.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TmsCalls {
    private final State s;
    private final List<Map<String, String>> mLogs = new ArrayList<>();
    private final List<Map<String, String>> mPoints = new ArrayList<>();
    private int mNextId = 1;

    private TmsCalls(State state) {
        s = state;
    }

    static void register(Backend b) {
        TmsCalls t = new TmsCalls(b.state);
        b.on("order.aspx?action=savescort", t::saveEscort);
        b.on("TMSSystem.aspx?action=getshipperdetail", c -> {
            Map<String, String> g = t.goods(c);
            return g == null ? Reply.fail("货源不存在") : Reply.field("", g);
        });
        b.on("tmssystem.aspx?action=saveorder", t::accept);
        b.on("TMSSystem.aspx?action=cancelshipper", c -> t.refuse(c));
        b.on("tmssystem.aspx?action=show", c -> {
            Map<String, String> o = t.order(c);
            return o == null ? Reply.fail("订单不存在") : Reply.field("", o);
        });
        b.on("tmssystem.aspx?action=saveload", c -> t.move(c, "0", "1", "司机已装货"));
        b.on("tmssystem.aspx?action=savearrive", c -> t.move(c, "1", "2", "司机已送达"));
        b.on("tmssystem.aspx?action=receipt", t::receipt);
        b.on("tmssystem.aspx?action=cancel", t::cancel);
        b.on("tmssystem.aspx?action=getlines", c -> Reply.page(rowsOf(t.mPoints, c.param("orderid")), 1, 1000));
        b.on("TMSSystem.aspx?action=getdaily", c -> {
            List<Map<String, String>> rows = rowsOf(t.mLogs, c.param("orderid"));
            Collections.reverse(rows);
            return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
        });
    }

    private static List<Map<String, String>> rowsOf(List<Map<String, String>> rows, String orderid) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) {
            if (r.get("orderid").equals(orderid)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The TMS goods of shipperId offered to this driver, or null. */
    private Map<String, String> goods(Call c) {
        Map<String, String> g = State.find(s.tmsgoods, "shipperid", c.param("shipperId"));
        return g != null && c.account.username.equals(g.get("tomobile")) ? g : null;
    }

    private JsonObject accept(Call c) {
        Map<String, String> g = goods(c);
        if (g == null) {
            return Reply.fail("货源不存在");
        }
        if (!"0".equals(StartCalls.value(g, "affairs", "0"))) {
            return Reply.fail("该货源已处理");
        }
        g.put("affairs", "1");
        Map<String, String> o = new LinkedHashMap<>(g);
        o.put("tmsorderid", "T" + mNextId);
        o.put("orderkey", "TMS" + (1000 + mNextId++));
        o.put("affairs", "0");
        o.put("driverid", c.account.userid);
        o.put("drivername", c.account.fullname);
        JsonObject car = new JsonObject();
        car.addProperty("strmobile", c.account.username);
        o.put("vehicleinfo", car.toString());
        s.tmsorders.add(o);
        log(o, "司机已接单");
        Map<String, String> field = new LinkedHashMap<>();
        field.put("tmsorderid", o.get("tmsorderid"));
        return Reply.field("接单成功", field);
    }

    private JsonObject refuse(Call c) {
        Map<String, String> g = goods(c);
        if (g == null || !"0".equals(StartCalls.value(g, "affairs", "0"))) {
            return Reply.fail("该货源已处理");
        }
        g.put("affairs", "100");
        return Reply.ok("已拒绝");
    }

    /** The driver's TMS order of OrderID, or null. */
    private Map<String, String> order(Call c) {
        Map<String, String> o = State.find(s.tmsorders, "tmsorderid", c.param("OrderID"));
        return o != null && c.account.userid.equals(o.get("driverid")) ? o : null;
    }

    /** Loading and arrival: from one state to the next, at the place the driver reports. */
    private JsonObject move(Call c, String from, String to, String text) {
        Map<String, String> o = order(c);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!from.equals(o.get("affairs"))) {
            return Reply.fail("订单状态已变化，请刷新");
        }
        o.put("affairs", to);
        Map<String, String> point = new LinkedHashMap<>();
        point.put("orderid", o.get("tmsorderid"));
        point.put("positionx", c.param("PositionX"));
        point.put("positiony", c.param("PositionY"));
        mPoints.add(point);
        log(o, text + " " + c.param("strLocation"));
        return Reply.ok(text);
    }

    /** Only an order not loaded yet; it leaves the driver's orders. */
    private JsonObject cancel(Call c) {
        Map<String, String> o = order(c);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"0".equals(o.get("affairs"))) {
            return Reply.fail("订单已装货，不能取消");
        }
        s.tmsorders.remove(o);
        log(o, "司机已取消订单");
        return Reply.ok("订单已取消");
    }

    private JsonObject receipt(Call c) {
        Map<String, String> o = order(c);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (Integer.parseInt(o.get("affairs")) < 2) {
            return Reply.fail("订单未送达，不能上传回单");
        }
        if (c.param("strReceipt").isEmpty()) {
            return Reply.fail("请上传回单照片");
        }
        o.put("receiptinfo", c.param("strReceipt"));
        log(o, "司机上传了回单" + c.param("strReceipt").split(",").length + "张");
        return Reply.ok("");
    }

    private void log(Map<String, String> o, String text) {
        Map<String, String> l = new LinkedHashMap<>();
        l.put("orderid", o.get("tmsorderid"));
        l.put("operatename", o.get("drivername"));
        l.put("strcontext", text);
        l.put("addtime", State.now());
        mLogs.add(l);
    }

    /** order.aspx?action=savescort: OrderID, BulkGoodsInfo {name, mobile, vehiclecode, thumb}. */
    private JsonObject saveEscort(Call c) {
        Map<String, String> o = null;
        for (Map<String, String> row : StartCalls.ordersOf(s, c.account)) {
            if (row.get("orderid").equals(c.param("OrderID"))) {
                o = row;
            }
        }
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!"1".equals(StartCalls.value(o, "isbulkgoods", "0"))) {
            return Reply.fail("该订单不是大件订单");
        }
        JsonObject info;
        try {
            info = new JsonParser().parse(c.param("BulkGoodsInfo")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("大件资料格式错误");
        }
        for (String key : new String[]{"vehiclecode", "thumb"}) {
            if (!info.has(key) || info.get(key).getAsString().trim().isEmpty()) {
                return Reply.fail("请填写完整大件资料");
            }
        }
        o.put("bulkgoodsinfo", info.toString());
        return Reply.ok("大件资料已保存");
    }
}
