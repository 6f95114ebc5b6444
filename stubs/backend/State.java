// Backend replacement: everything the server holds, in memory, started from a seed file.
//
// Seed format (every section may be left out; values are text, numbers are taken as their text and
// an object or array inside a row is kept as its JSON text, as the beans carry shipperinfo):
// {
//   "shippers": [ {"huozhuid", "huozhuname", "huozhuthumb", "strmobile"} ],
//   "goods":    [ rows with GoodsListBean's keys, plus "huozhuid" (fills the shipper's keys),
//                 "sprovince"/"eprovince" and "spositionx"/"spositiony" (for the city filter and
//                 the distance), "isbulkgoods" "1" for bulk goods, "shippermodel" "定向" with
//                 "tomobile" for goods directed to one driver ],
//   "banks":    [ {"bankname", "branches": [ {"provincename", "cityname", "branchname", "branchcode"} ]} ],
//   "vehicles": [ rows of a vehicle: "licensecode", "licensecolor", "framenumber", "ownername", ...,
//                 "track": [ {"time", "lon", "lat", "adr"} ] (see VehicleCalls) ],
//   "config":   { configName: the keys of Often.aspx?action=config's answer, e.g. {"field": {"isopen": "1"}} },
//                 ("Recharge": {"field": {"holdername", "bankaccount", "bankname"}} is the account to recharge through),
//   "accounts": [ {"username", "password", "nickname", "usermodel", "fullname", "paypassword",
//                  "useramount", "userpetrol", "fleetid", "starnumber", "info": {..}, "carinfo": {..}} ],
//   "bills", "petrolbills": [ {"userid", "affairs" ("1" income), "amount", "remark", "mode", "addtime"} ],
//   "fleets": [ {"fleetid", "fleetname", "fleetmodel", "fleetthumb"} ] (an account's "fleetid" joins it;
//                a vehicle's "fleetid" puts it in the fleet, with "vehicleid", "isexamine", "isuse"),
//   an account's "cards": [ {"bankid", "bankname", "bankaccount"} ] and "merchant": {its flags},
//   "protocols": [ {"protocname", "strcontext"} ] (the pages ProtocolListActivity opens; lines split by "\n"),
//   "editions": [ {"devicetype", "producttype", "versioncode", "versionname", "downloadurl", "strcontext"} ],
//   "news":     [ {"classid", "strtitle", "thumb", "addtime"} ] (help articles of ClassID),
//   "orders", "offers", "messages": [ rows with the keys of OrderListBean, of a quote, of MsgListBean
//                  (a message carries the "userid" it is for) ],
//   "evaluations": [ rows of MoreCommentBean (formname, thumb, starnumber, strcontext, strtags,
//                  addtime) with the "userid" evaluated (a shipper's huozhuid) ],
//   "tmsgoods": [ TMS goods offered to the driver of "tomobile" (see TmsCalls) ],
//   "receivers": [ drivers who bound an account as their receiver: ReceiverDriverBean's keys, the
//                  "userid" bound and "isfast" ("bind", or "remove" while the driver asks to unbind) ]
// }
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class State {
    public final List<Account> accounts = new ArrayList<>();
    /** token → userid of the logged-in account. */
    public final Map<String, String> sessions = new HashMap<>();
    public final SmsCodes sms = new SmsCodes();
    public final List<Map<String, String>> shippers;
    public final List<Map<String, String>> goods;
    public final List<Map<String, String>> banks = new ArrayList<>();
    /** Bank branches, each with its "bankname". */
    public final List<Map<String, String>> branches = new ArrayList<>();
    public final List<Map<String, String>> vehicles;
    public final List<Map<String, String>> orders;
    public final List<Map<String, String>> offers;
    public final List<Map<String, String>> messages;
    /** TMS goods sent to a driver ("tomobile"), see TmsCalls. */
    public final List<Map<String, String>> tmsgoods;
    /** TMS orders the drivers accepted from tmsgoods, each with its "tmsorderid" and "driverid" (TmsCalls). */
    public final List<Map<String, String>> tmsorders = new ArrayList<>();
    /** App editions (Edition.aspx) and help articles (news.aspx), as the seed gives them. */
    public final List<Map<String, String>> editions;
    public final List<Map<String, String>> news;
    public final List<Map<String, String>> protocols;
    /** Income and spending of the balance and of the fuel card (WalletCalls); fleets (FleetCalls). */
    public final List<Map<String, String>> bills, petrolbills, fleets;
    public final List<Map<String, String>> evaluations;
    public final List<Map<String, String>> receivers;
    public final JsonObject config;
    /** Stored files served by GET at their path ("/upload/a.jpg"). */
    public final Map<String, byte[]> files = new HashMap<>();
    private int mNextUserId = 10001;

    private State(JsonObject seed) {
        shippers = rows(seed, "shippers");
        goods = rows(seed, "goods");
        vehicles = rows(seed, "vehicles");
        orders = rows(seed, "orders");
        offers = rows(seed, "offers");
        messages = rows(seed, "messages");
        tmsgoods = rows(seed, "tmsgoods");
        editions = rows(seed, "editions");
        news = rows(seed, "news");
        protocols = rows(seed, "protocols");
        bills = rows(seed, "bills");
        petrolbills = rows(seed, "petrolbills");
        fleets = rows(seed, "fleets");
        evaluations = rows(seed, "evaluations");
        receivers = rows(seed, "receivers");
        config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        for (Map<String, String> row : goods) {
            Map<String, String> shipper = find(shippers, "huozhuid", row.get("huozhuid"));
            if (shipper != null) {
                for (Map.Entry<String, String> e : shipper.entrySet()) {
                    row.putIfAbsent(e.getKey(), e.getValue());
                }
            }
        }
        if (seed.has("banks")) {
            for (JsonElement e : seed.getAsJsonArray("banks")) {
                JsonObject bank = e.getAsJsonObject();
                String name = bank.get("bankname").getAsString();
                Map<String, String> row = new LinkedHashMap<>();
                row.put("bankname", name);
                banks.add(row);
                for (Map<String, String> branch : rows(bank, "branches")) {
                    branch.put("bankname", name);
                    branches.add(branch);
                }
            }
        }
        if (seed.has("accounts")) {
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                account(e.getAsJsonObject()); // newAccount adds it
            }
        }
    }

    static State fromSeed(String seedJson) {
        JsonObject seed = seedJson == null || seedJson.trim().isEmpty()
                ? new JsonObject() : new Gson().fromJson(seedJson, JsonObject.class);
        return new State(seed);
    }

    public Account accountByToken(String token) {
        String userid = token == null || token.isEmpty() ? null : sessions.get(token);
        return userid == null ? null : accountById(userid);
    }

    public Account accountById(String userid) {
        for (Account a : accounts) {
            if (a.userid.equals(userid)) {
                return a;
            }
        }
        return null;
    }

    public Account accountByMobile(String mobile) {
        for (Account a : accounts) {
            if (a.username.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    public Account newAccount(String mobile, String password) {
        Account a = new Account();
        a.userid = String.valueOf(mNextUserId++);
        a.username = mobile;
        a.password = password;
        accounts.add(a);
        return a;
    }

    /** Logs the account in: a new token, which replaces the one it had. */
    public String login(Account a) {
        logout(a);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.userid);
        return token;
    }

    public void logout(Account a) {
        sessions.values().removeIf(a.userid::equals);
    }

    /** The time now as the server writes "addtime". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** The first row whose key holds the value, or null. */
    public static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    private Account account(JsonObject o) {
        Account a = newAccount(text(o, "username"), text(o, "password"));
        if (o.has("userid")) {
            a.userid = text(o, "userid");
        }
        a.nickname = text(o, "nickname");
        a.usermodel = text(o, "usermodel");
        a.fullname = text(o, "fullname");
        a.payPassword = text(o, "paypassword");
        a.thumb = text(o, "thumb");
        if (o.has("fleetid")) {
            a.fleetid = text(o, "fleetid");
        }
        if (o.has("starnumber")) {
            a.starnumber = text(o, "starnumber");
        }
        if (o.has("useramount")) {
            a.amount = new BigDecimal(text(o, "useramount"));
        }
        if (o.has("userpetrol")) {
            a.petrol = new BigDecimal(text(o, "userpetrol"));
        }
        if (o.has("info")) {
            a.info.putAll(row(o.getAsJsonObject("info")));
        }
        a.cards.addAll(rows(o, "cards"));
        if (o.has("merchant")) {
            a.merchant = row(o.getAsJsonObject("merchant"));
        }
        if (o.has("carinfo")) {
            a.carinfo.putAll(row(o.getAsJsonObject("carinfo")));
        }
        return a;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<Map<String, String>> rows(JsonObject seed, String key) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (seed.has(key)) {
            JsonArray array = seed.getAsJsonArray(key);
            for (JsonElement e : array) {
                rows.add(row(e.getAsJsonObject()));
            }
        }
        return rows;
    }

    private static Map<String, String> row(JsonObject o) {
        Map<String, String> row = new LinkedHashMap<>();
        for (String key : o.keySet()) {
            row.put(key, text(o, key));
        }
        return row;
    }
}
