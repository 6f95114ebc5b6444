// Backend replacement: the fleet calls (TeamApi and CommonApi.setParent): the user's fleet, its
// cars and drivers by keyword, and joining the fleet of the user whose invitation code was scanned.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FleetCalls {

    static void register(Backend b) {
        b.on("userFleet.aspx?action=default", c -> fleet(b.state, c));
        b.on("UserFleetInfo.aspx?action=vbehiclelist", c -> cars(b.state, c));
        b.on("UserFleetInfo.aspx?action=driverlist", c -> drivers(b.state, c));
        b.on("User.aspx?action=saveparent", c -> join(b.state, c));
    }

    private static JsonObject fleet(State s, Call c) {
        Map<String, String> fleet = State.find(s.fleets, "fleetid", c.account.fleetid);
        return fleet == null ? Reply.fail("您还未加入车队") : Reply.field("", fleet);
    }

    private static boolean has(String keyword, String... texts) {
        for (String text : texts) {
            if (text != null && text.contains(keyword)) {
                return true;
            }
        }
        return keyword.isEmpty();
    }

    /** The cars of the user's fleet whose plate or model holds strKeyword. */
    private static JsonObject cars(State s, Call c) {
        String keyword = c.param("strKeyword");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> v : s.vehicles) {
            if (c.account.fleetid.equals(v.get("fleetid")) && has(keyword, v.get("licensecode"), v.get("svehiclemodel"))) {
                rows.add(v);
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /**
     * The other drivers (not fleet accounts) of the user's fleet whose name or mobile holds strKeyword; isexamine is their
     * verification, and a driver with an order is 运输中 (isuse "1").
     */
    private static JsonObject drivers(State s, Call c) {
        String keyword = c.param("strKeyword");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Account a : s.accounts) {
            if (a != c.account && !"车队账号".equals(a.usermodel) && c.account.fleetid.equals(a.fleetid)
                    && has(keyword, a.fullname, a.username)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("userid", a.userid);
                row.put("fullname", a.fullname);
                row.put("userthumb", a.thumb);
                row.put("strmobile", a.username);
                row.put("isexamine", a.info.getOrDefault("isexamine", "0"));
                row.put("isuse", StartCalls.ordersOf(s, a).isEmpty() ? "0" : "1");
                rows.add(row);
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** ParentID is the user id of the scanned code: its owner's fleet takes the user in. */
    private static JsonObject join(State s, Call c) {
        Account parent = s.accountById(c.param("ParentID"));
        if (parent == null) {
            return Reply.fail("二维码无效，未找到该用户");
        }
        if (parent == c.account) {
            return Reply.fail("不能扫描自己的邀请码");
        }
        if (State.find(s.fleets, "fleetid", parent.fleetid) == null) {
            return Reply.fail("对方还未创建车队");
        }
        if (State.find(s.fleets, "fleetid", c.account.fleetid) != null) {
            return Reply.fail("您已加入车队");
        }
        c.account.fleetid = parent.fleetid;
        return Reply.ok("已加入车队：" + State.find(s.fleets, "fleetid", parent.fleetid).get("fleetname"));
    }
}
