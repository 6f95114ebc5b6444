// Backend replacement: messages, the profile (nickname, avatar), verification of driver, car and
// fleet, the fleet logo, car attachment and its records, account-opening information, contract
// companies, and the orders' contracts (listed, and each one's page).
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class ProfileCalls {
    private static final String FLEET = "车队账号";
    private static final List<String> MSG_KEYS = Arrays.asList("pushid", "pushmodel", "gotomodel", "gotoparams",
            "strcontext", "isread", "addtime");

    private final State s;
    /** userid → the driver / fleet verification record (keys as the screens read them). */
    private final Map<String, Map<String, String>> mDrivers = new HashMap<>();
    private final Map<String, Map<String, String>> mTeams = new HashMap<>();
    /** userid → the account-opening information. */
    private final Map<String, Map<String, String>> mOpenInfo = new HashMap<>();
    /** Car attachment applications, each with its "userid" and "addtime". */
    private final List<Map<String, String>> mAttaches = new ArrayList<>();
    /** "userid/companyid/pushid" of the contract requests already answered. */
    private final Set<String> mAnswered = new LinkedHashSet<>();

    private ProfileCalls(State s) {
        this.s = s;
    }

    static void register(Backend b) {
        ProfileCalls p = new ProfileCalls(b.state);
        b.on("pushCenter.aspx?action=default", p::messages);
        b.on("pushCenter.aspx?action=display", p::readMessage);
        b.on("User.aspx?action=saveprofile", p::saveNick);
        b.on("User.aspx?action=SaveThumb", p::saveThumb);
        b.on("UserDriverInfo.aspx?action=default", p::driverInfo);
        b.on("UserDriverInfo.aspx?action=save", p::saveDriver);
        b.on("UserVehicleInfo.aspx?action=save", p::saveCar);
        b.on("UserFleetInfo.aspx?action=default", c -> Reply.field("", p.record(p.mTeams, c.account, true)));
        b.on("UserFleetInfo.aspx?action=save", p::saveTeam);
        b.on("UserFleetInfo.aspx?action=upload", p::saveLogo);
        b.on("Useraffiliation.aspx?action=save", p::saveAttach);
        b.on("Useraffiliation.aspx?", p::attachList);
        b.on("UserParts.aspx?action=show", p::openInfo);
        b.on("UserParts.aspx?action=save", p::saveOpenInfo);
        b.on("UserCompany.aspx?action=getinfo", c -> p.company(c, false));
        b.on("UserHolder.aspx?action=getinfo", c -> p.company(c, true));
        b.on("OrderContract.aspx?action=default", p::contracts);
        b.onPage("OrderContract.aspx?action=show", p::contract);
        b.on("userCooked.aspx?action=confirm", c -> p.answerContract(c, true));
        b.on("userCooked.aspx?action=confirmcancel", c -> p.answerContract(c, false));
    }

    /** The account's messages, newest first. */
    private JsonObject messages(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> m : s.messages) {
            if (c.account.userid.equals(m.get("userid"))) {
                rows.add(StartCalls.row(MSG_KEYS, m));
            }
        }
        rows.sort((a, b) -> b.get("addtime").compareTo(a.get("addtime")));
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    private JsonObject readMessage(Call c) {
        Map<String, String> m = State.find(s.messages, "pushid", c.param("PushID"));
        if (m == null || !c.account.userid.equals(m.get("userid"))) {
            return Reply.fail("消息不存在");
        }
        m.put("isread", "1");
        return Reply.ok("");
    }

    private JsonObject saveNick(Call c) {
        if (c.param("Nickname").isEmpty()) {
            return Reply.fail("请输入昵称");
        }
        c.account.nickname = c.param("Nickname");
        return Reply.ok("设置成功");
    }

    /** The avatar: its stored path comes back in tips. */
    private JsonObject saveThumb(Call c) {
        if (c.files.isEmpty() || c.files.get(0).bytes.length == 0) {
            return Reply.fail("请选择头像");
        }
        c.account.thumb = store(c.files.get(0));
        return Reply.ok(c.account.thumb);
    }

    private String store(Call.Upload u) {
        String name = u.filename == null ? "" : u.filename;
        String path = "/upload/" + UUID.randomUUID().toString().replace("-", "")
                + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        s.files.put(path, u.bytes);
        return path;
    }

    /**
     * The account's record of one kind; one the seed gave in the account's "info" counts for the
     * kind of the account (fleet for 车队账号, driver otherwise).
     */
    private Map<String, String> record(Map<String, Map<String, String>> records, Account a, boolean team) {
        Map<String, String> r = records.get(a.userid);
        if (r == null) {
            r = new LinkedHashMap<>();
            if (team == FLEET.equals(a.usermodel)) {
                r.putAll(a.info);
            }
            records.put(a.userid, r);
        }
        return r;
    }

    /** "isexamine" true when there is a record, "field" the record (null before any), "user" the account. */
    private JsonObject driverInfo(Call c) {
        Map<String, String> r = record(mDrivers, c.account, false);
        JsonObject answer = r.isEmpty() ? Reply.ok("") : Reply.field("", r);
        answer.addProperty("isexamine", !r.isEmpty());
        JsonObject user = new JsonObject();
        user.addProperty("username", c.account.username);
        user.addProperty("fullname", c.account.fullname);
        answer.add("user", user);
        return answer;
    }

    /** Null when the record may be (re)submitted and every named field holds a value. */
    private String refuse(Map<String, String> r, Call c, String... required) {
        if ("1".equals(r.get("isexamine"))) {
            return "认证审核中，请勿重复提交";
        }
        for (String name : required) {
            if (c.param(name).isEmpty()) {
                return "请填写完整的认证信息：" + name;
            }
            if (name.endsWith("Thumb") && !s.files.containsKey(c.param(name))) {
                return "图片未上传：" + name;
            }
        }
        return null;
    }

    /** Copies the named fields under their lower-case names and puts the record under review. */
    private void submit(Map<String, String> r, Call c, String... names) {
        r.remove("strrefuse");
        for (String name : names) {
            r.put(name.toLowerCase(Locale.ROOT), c.param(name));
        }
        r.put("isexamine", "1");
    }

    /** The summary User.aspx gives in "info" follows the record of the account's own kind. */
    private void summarize(Account a, Map<String, String> r, boolean team) {
        if (team == FLEET.equals(a.usermodel)) {
            a.info.put("isexamine", r.get("isexamine"));
            a.info.put("idnumber", r.get("idnumber"));
        }
        if (team) {
            a.info.put("fleetmodel", r.get("fleetmodel"));
        }
    }

    private JsonObject saveDriver(Call c) {
        Map<String, String> r = record(mDrivers, c.account, false);
        String[] names = {"Fullname", "Idnumber", "UserThumb", "FrontThumb", "EmblemThumb", "DriversThumb",
                "EmploymentThumb"};
        String refused = refuse(r, c, names);
        if (refused != null) {
            return Reply.fail(refused);
        }
        submit(r, c, names);
        summarize(c.account, r, false);
        return Reply.ok("提交成功，请等待审核");
    }

    private JsonObject saveCar(Call c) {
        Map<String, String> r = c.account.carinfo;
        String refused = refuse(r, c, "sVehicleModel", "sVehicleLength", "sVehicleWeight", "VehicleThumb",
                "SportsThumb", "TransportThumb");
        if (refused != null) {
            return Reply.fail(refused);
        }
        try {
            if (Double.parseDouble(c.param("sVehicleWeight")) <= 0) {
                return Reply.fail("请输入正确的载重");
            }
        } catch (NumberFormatException e) {
            return Reply.fail("请输入正确的载重");
        }
        submit(r, c, "sVehicleModel", "sVehicleLength", "sVehicleWeight", "VehicleThumb", "SportsThumb",
                "TransportThumb", "VehicleDockingThumb1", "VehicleDockingThumb2", "VehicleDockingThumb3");
        return Reply.ok("提交成功，请等待审核");
    }

    /** A company (企业单位) also needs its business licence and transport permit. */
    private JsonObject saveTeam(Call c) {
        Map<String, String> r = record(mTeams, c.account, true);
        List<String> names = new ArrayList<>(Arrays.asList("Fullname", "Idnumber", "Fleetname", "FleetModel",
                "UserThumb", "FrontThumb", "EmblemThumb"));
        if ("企业单位".equals(c.param("FleetModel"))) {
            names.addAll(Arrays.asList("LicenseThumb", "TransportThumb"));
        }
        String refused = refuse(r, c, names.toArray(new String[0]));
        if (refused != null) {
            return Reply.fail(refused);
        }
        submit(r, c, "Fullname", "Idnumber", "Fleetname", "FleetModel", "UserThumb", "FrontThumb", "EmblemThumb",
                "LicenseThumb", "TransportThumb");
        summarize(c.account, r, true);
        return Reply.ok("提交成功，请等待审核");
    }

    /** The fleet's logo, kept as "fleetthumb" of the user's fleet. */
    private JsonObject saveLogo(Call c) {
        Map<String, String> fleet = State.find(s.fleets, "fleetid", c.account.fleetid);
        if (fleet == null) {
            return Reply.fail("您还未加入车队");
        }
        if (!s.files.containsKey(c.param("FleetThumb"))) {
            return Reply.fail("请先上传车队照片");
        }
        fleet.put("fleetthumb", c.param("FleetThumb"));
        return Reply.ok("上传成功");
    }

    private JsonObject saveAttach(Call c) {
        for (String name : new String[]{"Fullname", "UserMobile", "strAffiliation"}) {
            if (c.param(name).isEmpty()) {
                return Reply.fail("请填写完整的挂靠信息");
            }
        }
        if (!c.param("UserMobile").matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        Map<String, String> r = new LinkedHashMap<>();
        for (String name : new String[]{"Fullname", "UserMobile", "strAffiliation", "FrontThumb", "EmblemThumb",
                "InspectionThumb", "RegistrationThumb", "BuyinvoiceThumb", "InsuranceThumb"}) {
            r.put(name.toLowerCase(Locale.ROOT), c.param(name));
        }
        r.put("userid", c.account.userid);
        r.put("isreply", "0");
        r.put("replycontent", "");
        r.put("addtime", State.now());
        mAttaches.add(r);
        return Reply.ok("提交成功");
    }

    /** The account's applications made from StarDate to EndDate (either may be left out), newest first. */
    private JsonObject attachList(Call c) {
        String from = day(c.param("StarDate"));
        String to = day(c.param("EndDate"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> r : mAttaches) {
            String date = r.get("addtime").substring(0, 10);
            if (c.account.userid.equals(r.get("userid")) && (from.isEmpty() || date.compareTo(from) >= 0)
                    && (to.isEmpty() || date.compareTo(to) <= 0)) {
                rows.add(0, r);
            }
        }
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /** "2026-3-5" as "2026-03-05", so dates compare as text. */
    private static String day(String date) {
        String[] p = date.split("-");
        if (p.length != 3) {
            return "";
        }
        return String.format(Locale.ROOT, "%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    /** The saved information with the merchant's state (ismerchant and the opened accounts). */
    private JsonObject openInfo(Call c) {
        Map<String, String> info = mOpenInfo.get(c.account.userid);
        if (info == null) {
            return Reply.fail("暂无开户信息");
        }
        Map<String, String> field = new LinkedHashMap<>(info);
        if (c.account.merchant != null) {
            field.putAll(c.account.merchant);
        }
        return Reply.field("", field);
    }

    /** Saved for review: the merchant's info is then complete (isperfect "1") and under review. */
    private JsonObject saveOpenInfo(Call c) {
        Map<String, String> m = c.account.merchant;
        if (m != null && ("1".equals(m.get("ismerchant")) || "255".equals(m.get("ismerchant")))) {
            return Reply.fail("开户信息已提交，请勿重复提交");
        }
        String[] required = {"Provincename", "Cityname", "Districtname", "Address", "Alias", "ContactMobile",
                "ContactName", "ServicePhoneNo", "Email", "PrincipalMobile", "PrincipalCertNo", "PrincipalPerson",
                "PrincipalCertVld", "CertPhotoA", "CertPhotoB", "ShopPhoto", "ShopEntrancePhoto"};
        for (String name : required) {
            if (c.param(name).isEmpty()) {
                return Reply.fail("请填写完整的开户信息");
            }
        }
        if (!c.param("Email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("请输入正确的邮箱");
        }
        Map<String, String> info = new LinkedHashMap<>();
        for (String name : Arrays.asList("Provincename", "ProvinceCode", "Cityname", "Citycode", "Districtname",
                "Districtcode", "Address", "Alias", "ContactMobile", "ContactName", "ServicePhoneNo", "Email",
                "LegalPerson", "PrincipalMobile", "PrincipalCertType", "PrincipalCertNo", "PrincipalPerson",
                "BussAuthNum", "CertPhotoA", "CertPhotoB", "LicensePhoto", "PrgPhoto", "IndustryLicensePhoto",
                "ShopPhoto", "ShopEntrancePhoto", "ShareholderName", "ShareholderCertType", "ShareholderCertNo",
                "ShareholderCertVld", "PrincipalCertVld")) {
            info.put(name.toLowerCase(Locale.ROOT), c.param(name));
        }
        mOpenInfo.put(c.account.userid, info);
        if (m == null) {
            m = new LinkedHashMap<>();
            for (String flag : new String[]{"isbalance", "ispublicbank", "isbonder"}) {
                m.put(flag, "0");
            }
            c.account.merchant = m;
        }
        m.put("ismerchant", "1");
        m.put("isperfect", "1");
        m.put("primarymodel", c.param("LicensePhoto").isEmpty() ? "个人进件" : "企业进件");
        return Reply.ok("提交成功");
    }

    /** A shipper's company (the seed's shippers) or another company's account. */
    private JsonObject company(Call c, boolean shipper) {
        Map<String, String> field = new LinkedHashMap<>();
        if (shipper) {
            Map<String, String> row = State.find(s.shippers, "huozhuid", c.param("UserID"));
            if (row == null) {
                return Reply.fail("企业不存在");
            }
            field.put("enterprisename", row.get("huozhuname"));
            field.put("fullname", StartCalls.value(row, "fullname", row.get("huozhuname")));
            field.put("strmobile", row.get("strmobile"));
        } else {
            Account a = s.accountById(c.param("UserID"));
            if (a == null) {
                return Reply.fail("企业不存在");
            }
            field.put("enterprisename", StartCalls.value(a.info, "enterprisename", a.nickname));
            field.put("fullname", a.fullname);
            field.put("strmobile", a.username);
        }
        return Reply.field("", field);
    }

    /** The contracts of the account's orders, newest first. */
    private JsonObject contracts(Call c) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> o : StartCalls.ordersOf(s, c.account)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("orderkey", StartCalls.value(o, "orderkey", o.get("orderid")));
            row.put("shipperinfo", StartCalls.value(o, "shipperinfo", "{}"));
            row.put("addtime", StartCalls.value(o, "addtime", ""));
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("addtime").compareTo(a.get("addtime")));
        return Reply.page(rows, c.intParam("page", 1), c.intParam("pageSize", 20));
    }

    /**
     * The contract of the order of OrderKey (as the list names it): order number, shipper and driver,
     * route, goods, freight.
     */
    private String contract(Call c) {
        for (Map<String, String> o : s.orders) {
            String key = StartCalls.value(o, "orderkey", o.get("orderid"));
            if (!key.equals(c.param("OrderKey"))) {
                continue;
            }
            JsonObject info = new JsonParser().parse(StartCalls.value(o, "shipperinfo", "{}")).getAsJsonObject();
            Map<String, String> shipper = State.find(s.shippers, "huozhuid", o.get("userid"));
            String from = StartCalls.value(o, "startcity", text(info, "sprovince") + text(info, "scity") + text(info, "scounty"));
            String to = StartCalls.value(o, "endcity", text(info, "eprovince") + text(info, "ecity") + text(info, "ecounty"));
            return Reply.html("承运合同",
                    "订单号：" + key,
                    "托运方：" + (shipper != null ? shipper.get("huozhuname") : text(info, "huozhuname")),
                    "承运方：" + StartCalls.value(o, "drivername", "") + " " + StartCalls.value(o, "drivermobile", "")
                            + " " + StartCalls.value(o, "vehiclecode", ""),
                    "运输路线：" + from + " 至 " + to,
                    "货物：" + StartCalls.value(o, "classname", text(info, "classname")) + " "
                            + StartCalls.value(o, "strweight", text(info, "strweight")) + "吨",
                    "运费：" + StartCalls.value(o, "orderamount", "0") + "元（含油卡"
                            + StartCalls.value(o, "petrolamount", "0") + "元）");
        }
        return Reply.html("承运合同", "订单不存在");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /**
     * Answers the company's latest request (the message 添加合约车详情 or 解除合约车详情 whose
     * gotoparams name it), once.
     */
    private JsonObject answerContract(Call c, boolean agree) {
        String company = c.param("UserID");
        String key = c.account.userid + "/" + company;
        Map<String, String> request = null;
        for (Map<String, String> m : s.messages) {
            String go = m.get("gotomodel");
            if (c.account.userid.equals(m.get("userid")) && ("添加合约车详情".equals(go) || "解除合约车详情".equals(go))
                    && StartCalls.value(m, "gotoparams", "").contains("\"" + company + "\"")
                    && !company.isEmpty()) {
                request = m;
            }
        }
        if (request == null || mAnswered.contains(key + "/" + request.get("pushid"))) {
            return Reply.fail("没有待处理的合约申请");
        }
        mAnswered.add(key + "/" + request.get("pushid"));
        return Reply.ok(agree ? "已同意" : "已拒绝");
    }
}
