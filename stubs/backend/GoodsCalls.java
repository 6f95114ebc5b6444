// Backend replacement: the goods hall's calls beyond the lists StartCalls answers: the filter
// choices, a goods' detail and its shipper's evaluations, quotes (save, mine, withdraw), taking
// goods (grab with the pay password, accept or refuse directed goods), the find-goods list of the
// user's delivery lines and those lines, and the empty trucks the user releases.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class GoodsCalls {
    private static final Gson GSON = new Gson();
    /** The goods keys an order keeps in its shipperinfo text, as OrderListBean describes it. */
    private static final List<String> SHIPPERINFO_KEYS = Arrays.asList("sprovince", "scity", "scounty",
            "spositionx", "spositiony", "eprovince", "ecity", "ecounty", "epositionx", "epositiony", "classname",
            "strweight", "strvolume", "startdate", "starttime", "enddate", "endtime", "huozhuname", "strmobile",
            "shippertype", "controllname", "controllmobile", "controllthumb", "dscontrollname", "dscontrollmobile",
            "dscontrollthumb");

    private final State mState;
    /** Empty trucks released (carid, userid, startcity, endcity, svehicleweight, senddate, addtime). */
    private final List<Map<String, String>> mEmptyCars = new ArrayList<>();
    /** Delivery lines (lineid, userid, linemode, the six place parts, startcity, endcity, priceremark, strremark). */
    private final List<Map<String, String>> mLines = new ArrayList<>();
    private int mNextId = 1;

    private GoodsCalls(State state) {
        mState = state;
    }

    static void register(Backend b) {
        GoodsCalls g = new GoodsCalls(b.state);
        b.on("SiteVehicle.aspx?action=default", c -> g.choices("vehiclename", "svehiclemodel", "不限车型"));
        b.on("SiteVehicle.aspx?action=vehiclelength", c -> g.choices(null, "svehiclelength", "0"));
        b.on("HWClass.aspx?action=default", c -> g.choices("classname", "classname", ""));
        b.on("huoyuan.aspx?action=show", g::detail);
        b.on("Evaluate.aspx?action=gethzevaluate", g::evaluations);
        b.on("Offer.aspx?action=save", g::saveOffer);
        b.on("offer.aspx?action=this", g::myOffers);
        b.on("offer.aspx?action=del", g::delOffer);
        b.on("order.aspx?action=savefast", g::grab);
        b.on("order.aspx?action=straight", g::accept);
        b.on("offer.aspx?action=dismiss", g::refuse);
        b.on("HuoYuan.aspx?action=findgoods", g::findGoods);
        b.on("UserDeliveryLine.aspx?action=default", g::lines);
        b.on("UserDeliveryLine.aspx?action=save", g::saveLine);
        b.on("UserDeliveryLine.aspx?action=del", g::delLine);
        b.on("CarSource.aspx?action=save", g::saveEmpty);
        b.on("CarSource.aspx?action=mine", g::myEmpty);
        b.on("CarSource.aspx?action=del", g::delEmpty);
    }

    /**
     * The filter pop-up's choices: the distinct values of the goods held, without the "any" value
     * (the app adds its own at the top). Rows are objects under key, or plain texts when key is null.
     */
    private JsonObject choices(String key, String goodsKey, String anyValue) {
        Set<String> values = new LinkedHashSet<>();
        for (Map<String, String> g : mState.goods) {
            String v = StartCalls.value(g, goodsKey, anyValue);
            if (!v.equals(anyValue)) {
                values.add(v);
            }
        }
        JsonObject answer = Reply.ok("success");
        JsonArray result = new JsonArray();
        for (String v : values) {
            if (key == null) {
                result.add(v);
            } else {
                JsonObject row = new JsonObject();
                row.addProperty(key, v);
                result.add(row);
            }
        }
        answer.add("result", result);
        answer.addProperty("record", values.size());
        return answer;
    }

    /** The goods the account may see: open hall goods, or directed goods sent to it (any state). */
    private Map<String, String> visibleGoods(Call c, String shipperid) {
        Map<String, String> g = State.find(mState.goods, "shipperid", shipperid);
        if (g == null) {
            return null;
        }
        boolean directed = "定向".equals(g.get("shippermodel"));
        return directed ? (c.account.username.equals(g.get("tomobile")) ? g : null) : g;
    }

    /** huoyuan.aspx?action=show: "field" (the goods), "userinfo" (its shipper), "offer" {isoffer}, "tags". */
    private JsonObject detail(Call c) {
        Map<String, String> g = visibleGoods(c, c.param("shipperId"));
        if (g == null) {
            return Reply.fail("该货源不存在或已下架");
        }
        Map<String, String> field = StartCalls.row(StartCalls.GOODS_KEYS, g);
        field.put("userid", StartCalls.value(g, "huozhuid", ""));
        field.put("dsshippermodel", StartCalls.value(g, "shippermodel", ""));
        field.put("affairs", StartCalls.value(g, "affairs", "0"));
        field.put("shippername", goodsName(g));
        JsonObject answer = Reply.field("", field);
        answer.add("userinfo", shipperInfo(c.account, field.get("userid")));
        JsonObject offer = new JsonObject();
        offer.addProperty("isoffer", StartCalls.offered(mState, c.account, g.get("shipperid")) ? "1" : "0");
        answer.add("offer", offer);
        JsonArray tags = new JsonArray();
        for (Map<String, String> e : evaluationsOf(field.get("userid"))) {
            for (String tag : StartCalls.value(e, "strtags", "").split(",")) {
                if (!tag.isEmpty() && !tags.contains(GSON.toJsonTree(tag))) {
                    tags.add(tag);
                }
            }
        }
        answer.add("tags", tags);
        return answer;
    }

    /** The goods' name as the detail and an order taken from them show it: its own, else its type. */
    private static String goodsName(Map<String, String> g) {
        return StartCalls.value(g, "shippername", StartCalls.value(g, "classname", ""));
    }

    /**
     * The shipper as the detail and the shipper's page show it: the star rating is the mean of its
     * evaluations, cooptimer the orders of its goods, ordertimer those the account took.
     */
    private JsonObject shipperInfo(Account a, String huozhuid) {
        Map<String, String> shipper = State.find(mState.shippers, "huozhuid", huozhuid);
        JsonObject info = new JsonObject();
        String name = shipper == null ? "" : StartCalls.value(shipper, "huozhuname", "");
        info.addProperty("thumb", shipper == null ? "" : StartCalls.value(shipper, "huozhuthumb", ""));
        info.addProperty("fullname", name);
        info.addProperty("enterprisename", shipper == null ? "" : StartCalls.value(shipper, "enterprisename", name));
        List<Map<String, String>> evaluations = evaluationsOf(huozhuid);
        BigDecimal stars = BigDecimal.ZERO;
        for (Map<String, String> e : evaluations) {
            stars = stars.add(new BigDecimal(StartCalls.value(e, "starnumber", "0")));
        }
        info.addProperty("starnumber", evaluations.isEmpty() ? "0"
                : stars.divide(BigDecimal.valueOf(evaluations.size()), 1, BigDecimal.ROUND_HALF_UP).toPlainString());
        int all = 0;
        int mine = 0;
        for (Map<String, String> o : mState.orders) {
            if (huozhuid.equals(o.get("userid"))) {
                all++;
                if (a.userid.equals(o.get("driverid")) || a.userid.equals(o.get("contractorid"))) {
                    mine++;
                }
            }
        }
        info.addProperty("cooptimer", String.valueOf(all));
        info.addProperty("ordertimer", String.valueOf(mine));
        return info;
    }

    private List<Map<String, String>> evaluationsOf(String userid) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> e : mState.evaluations) {
            if (userid != null && userid.equals(e.get("userid"))) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** Evaluate.aspx?action=gethzevaluate: the shipper's (UserID) evaluations, newest first as they are kept. */
    private JsonObject evaluations(Call c) {
        if (c.param("UserID").isEmpty()) {
            return Reply.fail("缺少货主编号");
        }
        return Reply.page(evaluationsOf(c.param("UserID")), c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** Offer.aspx?action=save: a quote on open hall goods; a second quote replaces the account's first. */
    private JsonObject saveOffer(Call c) {
        Map<String, String> g = visibleGoods(c, c.param("shipperid"));
        if (g == null || "定向".equals(g.get("shippermodel")) || !"0".equals(StartCalls.value(g, "affairs", "0"))) {
            return Reply.fail("该货源已被承运或已下架");
        }
        BigDecimal amount = amount(c.param("Amount"));
        if (amount == null) {
            return Reply.fail("报价金额须大于0");
        }
        Map<String, String> offer = null;
        for (Map<String, String> o : mState.offers) {
            if (c.account.userid.equals(o.get("userid")) && g.get("shipperid").equals(o.get("shipperid"))) {
                offer = o;
            }
        }
        if (offer == null) {
            offer = new LinkedHashMap<>();
            offer.put("offerid", "F" + mNextId++);
            offer.put("userid", c.account.userid);
            offer.put("shipperid", g.get("shipperid"));
            mState.offers.add(offer);
        }
        offer.put("amount", amount.toPlainString());
        offer.put("remark", c.param("Remark"));
        offer.put("addtime", State.now());
        return Reply.ok("报价成功");
    }

    /** A positive amount of money, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 ? amount.stripTrailingZeros() : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** offer.aspx?action=this: the account's quotes with their goods, newest first (MyPriceBean). */
    private JsonObject myOffers(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> o : mState.offers) {
            Map<String, String> g = State.find(mState.goods, "shipperid", o.get("shipperid"));
            if (c.account.userid.equals(o.get("userid")) && g != null) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String key : Arrays.asList("scity", "scounty", "ecity", "ecounty", "classname", "strweight",
                        "strvolume", "svehiclemodel", "svehiclelength")) {
                    row.put(key, StartCalls.value(g, key, ""));
                }
                row.put("fullname", StartCalls.value(g, "huozhuname", ""));
                row.put("thumb", StartCalls.value(g, "huozhuthumb", ""));
                row.put("offerid", StartCalls.value(o, "offerid", ""));
                row.put("amount", StartCalls.value(o, "amount", "0"));
                row.put("addtime", StartCalls.value(o, "addtime", ""));
                rows.add(0, row);
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    private JsonObject delOffer(Call c) {
        Map<String, String> o = State.find(mState.offers, "offerid", c.param("OfferID"));
        if (o == null || !c.account.userid.equals(o.get("userid"))) {
            return Reply.fail("该报价不存在");
        }
        mState.offers.remove(o);
        return Reply.ok("删除成功");
    }

    /**
     * order.aspx?action=savefast (抢单): open hall goods, the account's pay password, and the
     * service fee of the HWXml config ("fixservice") paid from the wallet.
     */
    private JsonObject grab(Call c) {
        Account a = c.account;
        Map<String, String> g = visibleGoods(c, c.param("shipperid"));
        if (g == null || "定向".equals(g.get("shippermodel")) || !"0".equals(StartCalls.value(g, "affairs", "0"))) {
            return Reply.fail("该货源已被承运或已下架");
        }
        String fault = a.payPasswordFault(c.param("PasswordTo"), "支付密码错误");
        if (fault != null) {
            return Reply.fail(fault);
        }
        JsonElement hw = mState.config.get("HWXml");
        BigDecimal fee = hw == null || !hw.getAsJsonObject().has("fixservice") ? BigDecimal.ZERO
                : new BigDecimal(hw.getAsJsonObject().get("fixservice").getAsString());
        if (a.amount.compareTo(fee) < 0) {
            return Reply.fail("余额不足，请先充值");
        }
        a.amount = a.amount.subtract(fee);
        return Reply.field("抢单成功", newOrder(a, g, StartCalls.value(g, "amount", "0")));
    }

    /** order.aspx?action=straight: accepts goods directed to the account while they wait ("0"). */
    private JsonObject accept(Call c) {
        Map<String, String> g = directedWaiting(c);
        if (g == null) {
            return Reply.fail("该派单不存在或已处理");
        }
        BigDecimal amount = amount(c.param("OrderAmount"));
        return Reply.field("接单成功", newOrder(c.account, g,
                amount == null ? StartCalls.value(g, "amount", "0") : amount.toPlainString()));
    }

    /** offer.aspx?action=dismiss: refuses directed goods; they leave the list ("2"). */
    private JsonObject refuse(Call c) {
        Map<String, String> g = directedWaiting(c);
        if (g == null) {
            return Reply.fail("该派单不存在或已处理");
        }
        g.put("affairs", "2");
        return Reply.ok("操作成功");
    }

    private Map<String, String> directedWaiting(Call c) {
        Map<String, String> g = visibleGoods(c, c.param("shipperId"));
        boolean waiting = g != null && "定向".equals(g.get("shippermodel"))
                && "0".equals(StartCalls.value(g, "affairs", "0"));
        return waiting ? g : null;
    }

    /**
     * The order the account takes the goods with, to load ("0"); the goods are taken ("1"). As the
     * order calls read an order: userid is the shipper (huozhuid), contractorid and driverid the taker,
     * whose verified car is the vehicleinfo; nickname is the shipper's name.
     */
    private Map<String, String> newOrder(Account a, Map<String, String> g, String amount) {
        g.put("affairs", "1");
        Map<String, String> info = new LinkedHashMap<>();
        for (String key : SHIPPERINFO_KEYS) {
            info.put(key, StartCalls.value(g, key, ""));
        }
        info.put("shippername", goodsName(g));
        Map<String, String> car = new LinkedHashMap<>();
        for (String key : Arrays.asList("svehiclemodel", "svehiclelength", "svehicleweight")) {
            car.put(key, StartCalls.value(a.carinfo, key, ""));
        }
        car.put("strmobile", a.username);
        String number = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + mNextId++;
        Map<String, String> order = new LinkedHashMap<>();
        order.put("orderid", "D" + number);
        order.put("orderkey", "YD" + number);
        order.put("shipperid", g.get("shipperid"));
        order.put("userid", StartCalls.value(g, "huozhuid", ""));
        Map<String, String> shipper = State.find(mState.shippers, "huozhuid", order.get("userid"));
        order.put("nickname", StartCalls.value(shipper == null ? g : shipper, "huozhuname", ""));
        order.put("contractorid", a.userid);
        order.put("driverid", a.userid);
        order.put("drivername", a.fullname);
        order.put("drivermobile", a.username);
        order.put("vehiclecode", StartCalls.value(a.carinfo, "licensecode", ""));
        order.put("ordermodel", StartCalls.value(g, "shippermodel", "普通"));
        order.put("affairs", "0");
        order.put("isexception", "0");
        order.put("chsnumber", "0");
        order.put("orderamount", amount);
        order.put("driveramount", amount);
        order.put("petrolamount", StartCalls.value(g, "petrolamount", "0"));
        order.put("receiptamount", StartCalls.value(g, "receiptamount", "0"));
        for (String key : Arrays.asList("startcity", "endcity", "scity", "scounty", "ecity", "ecounty", "classname")) {
            order.put(key, StartCalls.value(g, key, ""));
        }
        order.put("shipperinfo", GSON.toJson(info));
        order.put("vehicleinfo", GSON.toJson(car));
        order.put("addtime", State.now());
        mState.orders.add(order);
        Map<String, String> field = new LinkedHashMap<>();
        field.put("orderid", order.get("orderid"));
        return field;
    }

    /** HuoYuan.aspx?action=findgoods: open hall goods on one of the account's lines (start and end city). */
    private JsonObject findGoods(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> g : mState.goods) {
            if ("定向".equals(g.get("shippermodel")) || !"0".equals(StartCalls.value(g, "affairs", "0"))) {
                continue;
            }
            for (Map<String, String> line : mLines) {
                if (c.account.userid.equals(line.get("userid")) && onLine(line, "s", g) && onLine(line, "e", g)) {
                    Map<String, String> row = StartCalls.row(StartCalls.GOODS_KEYS, g);
                    row.put("isoffer", StartCalls.offered(mState, c.account, g.get("shipperid")) ? "1" : "0");
                    row.put("distance", StartCalls.distance(c, g));
                    rows.add(row);
                    break;
                }
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** The goods' place ("s" start, "e" end) lies in the line's: same city, and county when the line names one. */
    private static boolean onLine(Map<String, String> line, String end, Map<String, String> g) {
        String county = StartCalls.value(line, end + "county", "");
        return StartCalls.value(line, end + "city", "-").equals(StartCalls.value(g, end + "city", ""))
                && (county.isEmpty() || county.equals(StartCalls.value(g, end + "county", "")));
    }

    /** UserDeliveryLine.aspx?action=default: the lines of the user (userid, else the account) of the LineMode. */
    private JsonObject lines(Call c) {
        String userid = c.param("userid").isEmpty() ? c.account.userid : c.param("userid");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> line : mLines) {
            if (userid.equals(line.get("userid"))
                    && (c.param("LineMode").isEmpty() || c.param("LineMode").equals(line.get("linemode")))) {
                rows.add(line);
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    private JsonObject saveLine(Call c) {
        if (c.param("sProvince").isEmpty() || c.param("sCity").isEmpty()) {
            return Reply.fail("请选择起始地");
        }
        if (c.param("eProvince").isEmpty() || c.param("eCity").isEmpty()) {
            return Reply.fail("请选择目的地");
        }
        Map<String, String> line = new LinkedHashMap<>();
        line.put("lineid", "L" + mNextId++);
        line.put("userid", c.account.userid);
        line.put("linemode", c.param("LineMode"));
        for (String key : Arrays.asList("sProvince", "sCity", "sCounty", "eProvince", "eCity", "eCounty")) {
            line.put(key.toLowerCase(Locale.ROOT), c.param(key));
        }
        line.put("startcity", c.param("sProvince") + c.param("sCity") + c.param("sCounty"));
        line.put("endcity", c.param("eProvince") + c.param("eCity") + c.param("eCounty"));
        line.put("priceremark", c.param("PriceRemark"));
        line.put("strremark", c.param("strRemark"));
        for (Map<String, String> other : mLines) {
            if (c.account.userid.equals(other.get("userid")) && line.get("linemode").equals(other.get("linemode"))
                    && line.get("startcity").equals(other.get("startcity")) && line.get("endcity").equals(other.get("endcity"))) {
                return Reply.fail("该线路已添加");
            }
        }
        mLines.add(line);
        return Reply.ok("添加成功");
    }

    private JsonObject delLine(Call c) {
        Map<String, String> line = State.find(mLines, "lineid", c.param("LineID"));
        if (line == null || !c.account.userid.equals(line.get("userid"))) {
            return Reply.fail("该线路不存在");
        }
        mLines.remove(line);
        return Reply.ok("删除成功");
    }

    /** CarSource.aspx?action=save: an empty truck of the account, its load a positive number of tons. */
    private JsonObject saveEmpty(Call c) {
        if (c.param("StartCity").isEmpty() || c.param("EndCity").isEmpty() || c.param("SendDate").isEmpty()) {
            return Reply.fail("请填写完整的空车信息");
        }
        BigDecimal weight = amount(c.param("sVehicleWeight"));
        if (weight == null) {
            return Reply.fail("载重须大于0");
        }
        Map<String, String> car = new LinkedHashMap<>();
        car.put("carid", "C" + mNextId++);
        car.put("userid", c.account.userid);
        car.put("startcity", c.param("StartCity"));
        car.put("endcity", c.param("EndCity"));
        car.put("svehicleweight", weight.toPlainString());
        car.put("senddate", c.param("SendDate"));
        car.put("addtime", State.now());
        mEmptyCars.add(0, car);
        return Reply.ok("发布成功");
    }

    private JsonObject myEmpty(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> car : mEmptyCars) {
            if (c.account.userid.equals(car.get("userid"))) {
                rows.add(car);
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    private JsonObject delEmpty(Call c) {
        Map<String, String> car = State.find(mEmptyCars, "carid", c.param("ID"));
        if (car == null || !c.account.userid.equals(car.get("userid"))) {
            return Reply.fail("该记录不存在");
        }
        mEmptyCars.remove(car);
        return Reply.ok("删除成功");
    }
}
