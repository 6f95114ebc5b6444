// Backend replacement: the vehicle information queries (SinoiovAPI.aspx, net/api/InfoApi.java),
// answered from the vehicles the server holds. A vehicle row (seed "vehicles") carries
// "licensecode", "licensecolor", "framenumber", "ownername", "ownerphone", its position
// "positionx"/"positiony" (lon/lat) and "track": its reported points, each
// {"time": "yyyy-MM-dd HH:mm:ss", "lon", "lat", "adr"}.
// The network check is free. A paid query runs in two steps: the query (its vehicle found, the pay
// password checked, ¥1 in the wallet) gets a "transferid" and an SMS code
// to the account's mobile; "confirm" with that code takes the ¥1 (a bill of the wallet) and
// answers field.strcontext, the JSON text of {"status", "result"} (one point or an array of
// points), as the screens parse it.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VehicleCalls {
    private static final BigDecimal FEE = BigDecimal.ONE;
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;
    private final State mState;
    /** transferid → the paid query waiting for its SMS code. */
    private final Map<String, Pending> mPending = new HashMap<>();
    private int mNextTransfer = 1;

    /** A query's answer: the strcontext object. */
    private interface Query {
        JsonObject run() throws Exception;
    }

    private static class Pending {
        String userid;
        Query query;
    }

    private VehicleCalls(State state) {
        mState = state;
    }

    static void register(Backend b) {
        VehicleCalls v = new VehicleCalls(b.state);
        b.on("SinoiovAPI.aspx?action=checkTruckExist", v::truckExist);
        b.on("SinoiovAPI.aspx?action=vLastLocationV3", v::lastLocation);
        b.on("SinoiovAPI.aspx?action=vHisTrack24", v::track24);
        b.on("SinoiovAPI.aspx?action=checkOwnerByVclNo", v::checkOwner);
        b.on("SinoiovAPI.aspx?action=transTimeManageV2", v::transTime);
        b.on("SinoiovAPI.aspx?action=routerPath", v::routerPath);
        b.on("SinoiovAPI.aspx?action=visualRoute", v::visualRoute);
        b.on("SinoiovAPI.aspx?action=confirm", v::confirm);
    }

    private JsonObject truckExist(Call c) {
        String plate = c.param("LicenseCode");
        if (plate.isEmpty()) {
            return Reply.fail("请输入车牌号");
        }
        JsonObject context = context("1001");
        context.addProperty("result", vehicle(plate, null) != null ? "yes" : "no");
        return strcontext(context);
    }

    private JsonObject lastLocation(Call c) {
        Map<String, String> v = vehicle(c.param("LicenseCode"), null);
        if (v == null) {
            return Reply.fail("未查询到该车辆");
        }
        return pay(c, () -> {
            List<JsonObject> track = track(v);
            JsonObject last = track.isEmpty() ? null : track.get(track.size() - 1);
            if (last == null && v.containsKey("positionx")) {
                last = new JsonObject();
                last.addProperty("lat", v.get("positiony"));
                last.addProperty("lon", v.get("positionx"));
            }
            JsonObject context = context(last == null ? "1006" : "1001");
            context.add("result", last);
            return context;
        });
    }

    /**
     * By plate (LicenseCode) or VIN (Framenumber): the points of the days picked (qryBtm, qryEtm, at
     * most a day apart), or without them those of the 24 hours up to the last one.
     */
    private JsonObject track24(Call c) throws ParseException {
        String vin = c.param("Framenumber");
        Map<String, String> v = vin.isEmpty() ? vehicle(c.param("LicenseCode"), null)
                : State.find(mState.vehicles, "framenumber", vin.toUpperCase(Locale.ROOT));
        if (v == null) {
            return Reply.fail("未查询到该车辆");
        }
        boolean picked = !c.param("qryBtm").isEmpty() && !c.param("qryEtm").isEmpty();
        long[] range = picked ? days(c) : null;
        if (picked && range == null) {
            return Reply.fail("结束日期不能早于开始日期");
        }
        if (picked && range[1] - range[0] >= 2 * DAY_MS) {
            return Reply.fail("开始时间和结束时间不能超过24小时");
        }
        return pay(c, () -> {
            List<JsonObject> track = track(v);
            List<JsonObject> points = new ArrayList<>();
            if (range != null) {
                points = between(track, range);
            } else if (!track.isEmpty()) {
                long end = time(track.get(track.size() - 1));
                for (JsonObject p : track) {
                    if (end - time(p) <= DAY_MS) {
                        points.add(p);
                    }
                }
            }
            return points(points, "1001", "1006");
        });
    }

    private JsonObject checkOwner(Call c) {
        Map<String, String> v = vehicle(c.param("LicenseCode"), null);
        if (v == null) {
            return Reply.fail("未查询到该车辆");
        }
        String name = c.param("ownerName");
        String phone = c.param("ownerPhone");
        return pay(c, () -> {
            JsonObject context = context("1001");
            context.addProperty("result", !name.equals(v.get("ownername")) ? "name"
                    : !phone.equals(v.get("ownerphone")) ? "phone" : "yes");
            return context;
        });
    }

    /** The transport nodes: every reported point with its time. */
    private JsonObject transTime(Call c) {
        Map<String, String> v = vehicle(c.param("LicenseCode"), c.param("LicenseColor"));
        if (v == null) {
            return Reply.fail("未查询到该车辆");
        }
        return pay(c, () -> points(track(v), "1001", "1006"));
    }

    /** The points between the start day's first and the end day's last moment. */
    private JsonObject routerPath(Call c) throws ParseException {
        Map<String, String> v = vehicle(c.param("LicenseCode"), c.param("LicenseColor"));
        if (v == null) {
            return Reply.fail("未查询到该车辆");
        }
        long[] range = days(c);
        if (range == null) {
            return Reply.fail("结束日期不能早于开始日期");
        }
        return pay(c, () -> points(between(track(v), range), "1001", "1006"));
    }

    /** The part of the track in the days that runs from the point nearest the start to the one nearest the end; "1001" is no track. */
    private JsonObject visualRoute(Call c) throws ParseException {
        Map<String, String> v = vehicle(c.param("LicenseCode"), c.param("LicenseColor"));
        if (v == null) {
            return Reply.fail("未查询到该车辆");
        }
        long[] range = days(c);
        if (range == null) {
            return Reply.fail("结束日期不能早于开始日期");
        }
        double[] from = lonLat(c.param("startLonlat"));
        double[] to = lonLat(c.param("endLonlat"));
        if (from == null || to == null) {
            return Reply.fail("请选择起点和终点");
        }
        return pay(c, () -> {
            List<JsonObject> points = between(track(v), range);
            if (!points.isEmpty()) {
                int a = nearest(points, from);
                int b = nearest(points, to);
                points = new ArrayList<>(points.subList(Math.min(a, b), Math.max(a, b) + 1));
            }
            return points(points, "1000", "1001");
        });
    }

    private JsonObject confirm(Call c) throws Exception {
        Account a = c.account;
        Pending p = mPending.get(c.param("transferId"));
        if (p == null || !p.userid.equals(a.userid)) {
            return Reply.fail("支付记录不存在");
        }
        if (!mState.sms.check(a.username, c.param("Captcha"))) {
            return Reply.fail("验证码错误或已过期");
        }
        if (a.amount.compareTo(FEE) < 0) {
            return Reply.fail("余额不足，请先充值");
        }
        mPending.remove(c.param("transferId"));
        a.amount = a.amount.subtract(FEE);
        Map<String, String> bill = new LinkedHashMap<>();
        bill.put("userid", a.userid);
        bill.put("affairs", "0");
        bill.put("amount", AccountCalls.money(FEE));
        bill.put("remark", "车辆信息查询");
        bill.put("mode", "车辆信息服务");
        bill.put("addtime", State.now());
        mState.bills.add(bill);
        return strcontext(p.query.run());
    }

    /** Step one of a paid query: the pay password and the balance, then an SMS code. */
    private JsonObject pay(Call c, Query query) {
        Account a = c.account;
        String fault = a.payPasswordFault(c.param("passwordto"), "支付密码填写错误");
        if (fault != null) {
            return Reply.fail(fault);
        }
        if (a.amount.compareTo(FEE) < 0) {
            return Reply.fail("余额不足，请先充值");
        }
        Pending p = new Pending();
        p.userid = a.userid;
        p.query = query;
        String id = "T" + (mNextTransfer++);
        mPending.put(id, p);
        mState.sms.send(a.username);
        Map<String, String> field = new HashMap<>();
        field.put("transferid", id);
        return Reply.field("验证码已发送", field);
    }

    /** The vehicle with the plate (and colour, when given), or null. */
    private Map<String, String> vehicle(String plate, String color) {
        for (Map<String, String> v : mState.vehicles) {
            if (!plate.isEmpty() && plate.equalsIgnoreCase(v.get("licensecode"))
                    && (color == null || color.equals(v.get("licensecolor")))) {
                return v;
            }
        }
        return null;
    }

    /** The vehicle's points in time order. */
    private static List<JsonObject> track(Map<String, String> v) {
        List<JsonObject> points = new ArrayList<>();
        String text = v.get("track");
        if (text != null && !text.isEmpty()) {
            for (JsonElement e : new Gson().fromJson(text, JsonArray.class)) {
                points.add(e.getAsJsonObject());
            }
        }
        Collections.sort(points, (x, y) -> x.get("time").getAsString().compareTo(y.get("time").getAsString()));
        return points;
    }

    private static long time(JsonObject point) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(point.get("time").getAsString()).getTime();
    }

    /** qryBtm and qryEtm as the screens write them ("2026-12-5") to [first, last moment], null when the end is earlier. */
    private static long[] days(Call c) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        Date start = day.parse(c.param("qryBtm"));
        Date end = day.parse(c.param("qryEtm"));
        return end.before(start) ? null : new long[]{start.getTime(), end.getTime() + DAY_MS - 1};
    }

    private static List<JsonObject> between(List<JsonObject> track, long[] range) throws ParseException {
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject p : track) {
            long t = time(p);
            if (t >= range[0] && t <= range[1]) {
                points.add(p);
            }
        }
        return points;
    }

    /** "lon,lat" as VisualRouteActivity writes it, or null. */
    private static double[] lonLat(String text) {
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int nearest(List<JsonObject> points, double[] lonLat) {
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            double lat = points.get(i).get("lat").getAsDouble();
            double dx = (points.get(i).get("lon").getAsDouble() - lonLat[0]) * Math.cos(Math.toRadians(lat));
            double dy = lat - lonLat[1];
            if (dx * dx + dy * dy < bestDistance) {
                bestDistance = dx * dx + dy * dy;
                best = i;
            }
        }
        return best;
    }

    private static JsonObject points(List<JsonObject> points, String found, String none) {
        JsonObject context = context(points.isEmpty() ? none : found);
        JsonArray result = new JsonArray();
        for (JsonObject p : points) {
            result.add(p);
        }
        context.add("result", result);
        return context;
    }

    private static JsonObject context(String status) {
        JsonObject context = new JsonObject();
        context.addProperty("status", status);
        return context;
    }

    /** The answer the screens read: field.strcontext holds the context as JSON text. */
    private static JsonObject strcontext(JsonObject context) {
        Map<String, String> field = new HashMap<>();
        field.put("strcontext", context.toString());
        return Reply.field("", field);
    }
}
