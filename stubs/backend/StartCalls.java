// Backend replacement: the calls MainActivity and its tabs make when they open: settings
// (Often.aspx config), the unread message count, the goods hall and the directed goods, the order
// list and its counts, and the user's car verification.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class StartCalls {
    /** The keys of GoodsListBean.ResultBean and OrderListBean.ResultBean: each answer row has all of them. */
    static final List<String> GOODS_KEYS = Arrays.asList("shipperid", "tmsshipperid", "shippertype",
            "huozhuname", "huozhuthumb", "strmobile", "controllmobile", "dscontrolmobile", "startcity", "endcity",
            "scity", "scounty", "ecity", "ecounty", "classname", "strweight", "strvolume", "svehiclemodel",
            "svehiclelength", "distance", "startdate", "starttime", "enddate", "amount", "petrolamount",
            "receiptamount", "isoffer", "addtime");
    static final List<String> ORDER_KEYS = Arrays.asList("orderid", "subid", "tmsorderid", "orderkey",
            "ordermodel", "affairs", "isexception", "userid", "contractorid", "driverid", "fleetid", "drivername",
            "drivermobile", "vehiclecode", "shipperinfo", "receiptinfo", "isreceipt", "eatetoholder", "chsnumber",
            "petrolamount", "startcity", "endcity", "scity", "scounty", "ecity", "ecounty", "classname");

    static void register(Backend b) {
        b.on("Often.aspx?action=config", c -> config(b.state, c));
        b.on("pushCenter.aspx?action=total", c -> unreadCount(b.state, c));
        b.on("huoyuan.aspx?action=default", c -> goodsList(b.state, c));
        b.on("order.aspx?action=shipment", c -> orderList(b.state, c));
        b.on("Order.aspx?action=computer", c -> orderCount(b.state, c));
        b.on("UserVehicleInfo.aspx?action=default", c -> Reply.field("", c.account.carinfo));
    }

    /** The seed's config entry of the configName, its keys copied into the answer. */
    private static JsonObject config(State s, Call c) {
        JsonElement entry = s.config.get(c.param("configName"));
        if (entry == null) {
            return Reply.fail("没有该配置：" + c.param("configName"));
        }
        JsonObject answer = Reply.ok("");
        for (Map.Entry<String, JsonElement> e : entry.getAsJsonObject().entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    private static JsonObject unreadCount(State s, Call c) {
        int number = 0;
        for (Map<String, String> m : s.messages) {
            if (c.account.userid.equals(m.get("userid")) && "0".equals(m.get("isread"))) {
                number++;
            }
        }
        JsonObject answer = Reply.ok("");
        answer.addProperty("number", number);
        return answer;
    }

    /**
     * The hall (isBulkGoods "0"), bulk goods ("1") and, with shippermodel "定向" in the query, the
     * goods directed to this driver. Filters left empty, or "不限…"/"全部", do not filter.
     */
    private static JsonObject goodsList(State s, Call c) {
        boolean directed = "定向".equals(c.param("shippermodel"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> g : s.goods) {
            if (directed != "定向".equals(g.get("shippermodel")) || !"0".equals(value(g, "affairs", "0"))) {
                continue;
            }
            if (directed ? !c.account.username.equals(g.get("tomobile")) : !matches(g, c)) {
                continue;
            }
            Map<String, String> row = row(GOODS_KEYS, g);
            row.put("isoffer", offered(s, c.account, g.get("shipperid")) ? "1" : "0");
            row.put("distance", distance(c, g));
            rows.add(row);
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    private static boolean matches(Map<String, String> g, Call c) {
        String bulk = c.param("isBulkGoods");
        if (!bulk.isEmpty() && !bulk.equals(value(g, "isbulkgoods", "0"))) {
            return false;
        }
        String start = c.param("StartCity");
        String from = value(g, "sprovince", "") + value(g, "scity", "") + value(g, "scounty", "");
        if (!any(start) && !from.startsWith(start) && !value(g, "startcity", "").startsWith(start)) {
            return false;
        }
        String end = c.param("EndCity");
        String to = value(g, "eprovince", "") + value(g, "ecity", "") + value(g, "ecounty", "");
        if (!any(end) && !to.startsWith(end) && !value(g, "endcity", "").startsWith(end)) {
            return false;
        }
        String keyword = c.param("strKeyword");
        if (!any(keyword) && !Arrays.asList(keyword.split(",")).contains(value(g, "classname", ""))) {
            return false;
        }
        String model = c.param("sVehicleModel");
        String goodsModel = value(g, "svehiclemodel", "");
        if (!any(model) && !Arrays.asList(model.split(",")).contains(goodsModel) && !"不限车型".equals(goodsModel)) {
            return false;
        }
        String length = c.param("sVehicleLength").replace("米", "");
        String goodsLength = value(g, "svehiclelength", "0").replace("米", "");
        return any(length) || Arrays.asList(length.split(",")).contains(goodsLength) || "0".equals(goodsLength);
    }

    private static boolean any(String filter) {
        return filter.isEmpty() || filter.startsWith("不限") || filter.equals("全部");
    }

    static boolean offered(State s, Account a, String shipperid) {
        for (Map<String, String> o : s.offers) {
            if (a.userid.equals(o.get("userid")) && shipperid != null && shipperid.equals(o.get("shipperid"))) {
                return true;
            }
        }
        return false;
    }

    /** Kilometres from the position the app sent (positionX longitude, positionY latitude) to the loading place. */
    static String distance(Call c, Map<String, String> g) {
        try {
            double lng1 = Double.parseDouble(c.param("positionX"));
            double lat1 = Double.parseDouble(c.param("positionY"));
            double lng2 = Double.parseDouble(g.get("spositionx"));
            double lat2 = Double.parseDouble(g.get("spositiony"));
            double dLat = Math.toRadians(lat2 - lat1);
            double dLng = Math.toRadians(lng2 - lng1);
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return String.format(Locale.ROOT, "%.1f", 6371.0 * 2 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException | NullPointerException e) {
            return value(g, "distance", "0");
        }
    }

    /** The orders the account takes part in: took them, drives them or holds them. */
    static List<Map<String, String>> ordersOf(State s, Account a) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> o : s.orders) {
            if (a.userid.equals(o.get("userid")) || a.userid.equals(o.get("contractorid"))
                    || a.userid.equals(o.get("driverid"))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /**
     * The account's orders and the TMS orders it drives. The order tabs send isFast: none (all),
     * "waiting" (affairs "0", to load), "transprt" ("1", on the way), "payment" ("2" delivered or "3"
     * unsettled), "finish" ("255").
     */
    private static JsonObject orderList(State s, Call c) {
        List<String> affairs;
        switch (c.param("isFast")) {
            case "waiting":
                affairs = Arrays.asList("0");
                break;
            case "transprt":
                affairs = Arrays.asList("1");
                break;
            case "payment":
                affairs = Arrays.asList("2", "3");
                break;
            case "finish":
                affairs = Arrays.asList("255");
                break;
            default:
                affairs = null;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        List<Map<String, String>> orders = ordersOf(s, c.account);
        for (Map<String, String> o : s.tmsorders) {
            if (c.account.userid.equals(o.get("driverid"))) {
                orders.add(o);
            }
        }
        for (Map<String, String> o : orders) {
            if (affairs == null || affairs.contains(value(o, "affairs", "0"))) {
                Map<String, String> row = row(ORDER_KEYS, o);
                row.put("affairs", value(o, "affairs", "0"));
                row.put("isexception", value(o, "isexception", "0"));
                row.put("chsnumber", value(o, "chsnumber", "0"));
                row.put("shipperinfo", value(o, "shipperinfo", "{}"));
                rows.add(row);
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** MainActivity's reminder: "waiting" orders not loaded yet, "transit" orders not delivered yet. */
    private static JsonObject orderCount(State s, Call c) {
        int waiting = 0;
        int transit = 0;
        for (Map<String, String> o : ordersOf(s, c.account)) {
            String affairs = value(o, "affairs", "0");
            if (affairs.equals("0")) {
                waiting++;
            } else if (affairs.equals("1")) {
                transit++;
            }
        }
        Map<String, Integer> field = new LinkedHashMap<>();
        field.put("waiting", waiting);
        field.put("transit", transit);
        return Reply.field("", field);
    }

    /** A copy of the row with every key of the bean, "" where the row has none. */
    static Map<String, String> row(List<String> keys, Map<String, String> data) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : keys) {
            row.put(key, "");
        }
        row.putAll(data);
        return row;
    }

    static String value(Map<String, String> row, String key, String def) {
        String v = row.get(key);
        return v == null || v.isEmpty() ? def : v;
    }
}
