// Backend replacement: one account registered with the server (a driver, fleet owner or owner of a
// car, as the app's UserModel says), with what the account calls read and change.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Account {
    public String userid;
    /** The mobile number the account logs in with. */
    public String username;
    public String password;
    public String nickname = "";
    /** "车主账号" or "车队账号", as MyFragment compares it. */
    public String usermodel = "";
    public String fullname = "";
    public String thumb = "";
    /** The pay password, "" until SetPayPwdActivity sets it. */
    public String payPassword = "";
    public String fleetid = "0";
    public String starnumber = "0";
    /** Wallet balance (useramount) and fuel card balance (userpetrol). */
    public BigDecimal amount = BigDecimal.ZERO;
    public BigDecimal petrol = BigDecimal.ZERO;
    /** Verification answers as User.aspx?action=default gives them in "info": isexamine, idnumber, employmentcode, fleetmodel. */
    public final Map<String, String> info = new LinkedHashMap<>();
    /** The car verification (UserVehicleInfo.aspx): svehiclemodel, svehiclelength, svehicleweight and the photos. */
    public final Map<String, String> carinfo = new LinkedHashMap<>();
    /** Bound bank cards: bankid, bankname, bankaccount. */
    public final List<Map<String, String>> cards = new ArrayList<>();
    /** The opened merchant account's flags (ismerchant, isbalance, isperfect ...), null while none is opened. */
    public Map<String, String> merchant;
    /** The last position the app reported: positionx, positiony, province, city, location. */
    public final Map<String, String> position = new LinkedHashMap<>();

    /**
     * Null when the given pay password is this account's; else why not: none set yet, or wrong (in
     * the caller's words).
     */
    public String payPasswordFault(String given, String wrong) {
        if (payPassword.isEmpty()) {
            return "请先设置支付密码";
        }
        return payPassword.equals(given) ? null : wrong;
    }
}
