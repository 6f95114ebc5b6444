/*
 * Exercises the wallet, fuel card, bank cards, withdrawal, fleet and invitation screens under
 * Robolectric, starting from the My tab of a logged-in user. mine logs in, stores the MainActivity
 * in mMain and returns the MyFragment view; the open overloads then follow a click to the activity
 * it started, either from that view or from another activity. Screens started for a result go
 * through openForResult, which records the intent and request code in fields that back uses to
 * deliver the child's result, so each openForResult must be followed by its back before the next
 * one. Screen content is compared as lists of view texts with the load-more footer removed, and
 * bill times are computed from today so the date filters give the same rows on any run day.
 */
package com.sollevia.yc_car;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sollevia.yc_car.activity.AddCardActivity;
import com.sollevia.yc_car.activity.BindCardActivity;
import com.sollevia.yc_car.activity.ChooseCityActivity;
import com.sollevia.yc_car.activity.HoverItemActivity;
import com.sollevia.yc_car.activity.InviteDriverActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.activity.MsgActivity;
import com.sollevia.yc_car.activity.MyPurseActivity;
import com.sollevia.yc_car.activity.MyPurseActivity1;
import com.sollevia.yc_car.activity.MyTeamActivity;
import com.sollevia.yc_car.activity.PayDetailsActivity;
import com.sollevia.yc_car.activity.PetrolDetailActivity;
import com.sollevia.yc_car.activity.TeamCarsActivity;
import com.sollevia.yc_car.activity.TeamDriversActivity;
import com.sollevia.yc_car.activity.WithdrawActivity;
import com.sollevia.yc_car.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import google.zxing.activity.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, bank cards, withdrawal, fuel card, fleet and invitation, from the app's start. */
public class WalletFleetTest extends AppTestBase {
    /**
     * Read once at class load, so the seed and the assertions use the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Formats as ISO date plus a fixed time, e.g. three days before a given day at 10:00:00, the
     * order the bill lists show.
     */
    private static String day(int daysAgo) {
        return TODAY.minusDays(daysAgo) + " 10:00:00";
    }

    /**
     * A verified driver (20001) with 100 yuan, 50 on the fuel card, two cards and an opened account;
     * an unverified driver (20002) outside any fleet; the owner (20003) of fleet F1 with two drivers
     * (20004, 20005) and two cars, and a car of another fleet.
     */
    @Override
    protected String seed() {
        // Single quotes keep the JSON readable inside Java; replace turns every one into a double
        // quote, so no seeded value may contain an apostrophe. The bills 90 and 40 days old fall
        // outside the lists' default ranges.
        return ("{'banks': [{'bankname': '中国工商银行', 'branches': ["
                + " {'provincename': '江苏省', 'cityname': '苏州市', 'branchname': '工商银行苏州分行', 'branchcode': '102305000001'},"
                + " {'provincename': '江苏省', 'cityname': '苏州市', 'branchname': '工商银行苏州园区支行', 'branchcode': '102305000002'}]},"
                + " {'bankname': '交通银行', 'branches': []}, {'bankname': '北京银行', 'branches': []}],"
                + "'accounts': ["
                + " {'userid': '20001', 'username': '13911110001', 'password': 'abc123', 'paypassword': '123456',"
                + "  'fullname': '王师傅', 'usermodel': '车主账号', 'useramount': '100', 'userpetrol': '50',"
                + "  'info': {'isexamine': '255', 'idnumber': '320501198001011234'}, 'merchant': {'isperfect': '1'},"
                + "  'cards': [{'bankid': 'C1', 'bankname': '中国工商银行', 'bankaccount': '6222020200001234'},"
                + "            {'bankid': 'C2', 'bankname': '交通银行', 'bankaccount': '6222600200005678'}]},"
                + " {'userid': '20002', 'username': '13911110002', 'password': 'abc123', 'fullname': '赵师傅', 'usermodel': '车主账号'},"
                + " {'userid': '20003', 'username': '13911110003', 'password': 'abc123', 'fullname': '孙经理', 'usermodel': '车队账号', 'fleetid': 'F1'},"
                + " {'userid': '20004', 'username': '13911110004', 'password': 'abc123', 'fullname': '周师傅', 'fleetid': 'F1', 'info': {'isexamine': '255'}},"
                + " {'userid': '20005', 'username': '13911110005', 'password': 'abc123', 'fullname': '吴师傅', 'fleetid': 'F1', 'info': {'isexamine': '1'}}],"
                + "'config': {'Recharge': {'field': {'holdername': '平台运费结算账户', 'bankaccount': '110060349018800012345', 'bankname': '交通银行北京分行'}}},"
                + "'fleets': [{'fleetid': 'F1', 'fleetname': '顺达车队', 'fleetmodel': '企业单位', 'fleetthumb': ''}],"
                + "'vehicles': ["
                + " {'vehicleid': 'V1', 'fleetid': 'F1', 'licensecode': '苏E11111', 'svehiclemodel': '高栏', 'svehiclelength': '9.6', 'svehicleweight': '18', 'isexamine': '255', 'isuse': '1'},"
                + " {'vehicleid': 'V2', 'fleetid': 'F1', 'licensecode': '苏B22222', 'svehiclemodel': '厢式', 'svehiclelength': '4.2', 'svehicleweight': '4.5', 'isexamine': '1', 'isuse': '0'},"
                + " {'vehicleid': 'V3', 'fleetid': 'F9', 'licensecode': '苏A33333', 'svehiclemodel': '平板', 'svehiclelength': '13', 'svehicleweight': '30', 'isexamine': '255', 'isuse': '0'}],"
                + "'bills': ["
                + " {'userid': '20001', 'affairs': '1', 'amount': '800.00', 'remark': '运费 DD001', 'mode': '运费', 'addtime': '" + day(3) + "'},"
                + " {'userid': '20001', 'affairs': '0', 'amount': '200.00', 'remark': '信息服务费', 'mode': '服务费', 'addtime': '" + day(5) + "'},"
                + " {'userid': '20001', 'affairs': '1', 'amount': '450.00', 'remark': '运费 DD002', 'mode': '运费', 'addtime': '" + day(8) + "'},"
                + " {'userid': '20001', 'affairs': '1', 'amount': '1000.00', 'remark': '运费 DD000', 'mode': '运费', 'addtime': '" + day(90) + "'},"
                + " {'userid': '20002', 'affairs': '1', 'amount': '999.00', 'remark': '运费 DD009', 'mode': '运费', 'addtime': '" + day(3) + "'}],"
                + "'petrolbills': ["
                + " {'userid': '20001', 'affairs': '1', 'amount': '300.00', 'remark': '油卡充值 DD001', 'mode': '油费', 'addtime': '" + day(2) + "'},"
                + " {'userid': '20001', 'affairs': '0', 'amount': '250.00', 'remark': '加油 中石化苏州站', 'mode': '加油', 'addtime': '" + day(1) + "'},"
                + " {'userid': '20001', 'affairs': '1', 'amount': '100.00', 'remark': '油卡充值 DD000', 'mode': '油费', 'addtime': '" + day(40) + "'}]"
                + "}").replace('\'', '"');
    }

    /**
     * Waits until the username reaches SharedPreferences before switching to the fourth tab, then
     * returns the MyFragment's view, failing if that fragment was not added.
     */
    private View mine(String phone) throws Exception {
        MainActivity main = login(phone, "abc123");
        // open(View, int) takes the started activity from mMain, so a test must call mine before
        // opening anything from the tab.
        mMain = main;
        waitFor(() -> phone.equals(com.sollevia.yc_car.utils.SPUtils.getPrefString("username", "")));
        click(main, R.id.rb4);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no MyFragment");
    }

    private MainActivity mMain;
    /**
     * Only the withdrawal test keeps the tab view here, to open messages after several other
     * screens.
     */
    private View mMine;

    /**
     * The fragment's views live in mMain, so the started activity is looked up there rather than
     * on the view.
     */
    private <T extends Activity> T open(View tab, int id) throws Exception {
        tab.findViewById(id).performClick();
        idle();
        return go(mMain);
    }

    private <T extends Activity> T open(Activity from, int id) throws Exception {
        click(from, id);
        return go(from);
    }

    /** Opens what the click starts for a result; finish(child) hands the result back. */
    private Intent mForResult;
    private int mRequestCode;

    /**
     * Takes the for-result record first, then drops the same start from the plain started queue so
     * a later next or go on from does not launch it again.
     */
    private <T extends Activity> T openForResult(Activity from, int id) {
        click(from, id);
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        mForResult = started.intent;
        mRequestCode = started.requestCode;
        shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(started.intent.getComponent().getClassName());
            // Builds the child with the recorded intent so its extras arrive, and setup runs it
            // through create, start and resume.
            T child = Robolectric.buildActivity(cls, started.intent).setup().get();
            idle();
            return child;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The child must have finished for its result to be final; the request code is the one saved
     * by the last openForResult.
     */
    private void back(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).callOnActivityResult(mRequestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Collects every text in the activity's window into one string for contains checks.
     */
    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    private void waitForText(Activity activity, String text) throws Exception {
        waitFor(() -> screen(activity).contains(text));
    }

    private static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Remembers the latest alert before clicking, so the wait ends only on a new alert that is
     * showing, never on one left from an earlier step.
     */
    private AlertDialog clickForAlert(Activity activity, int id) throws Exception {
        AlertDialog before = alert();
        click(activity, id);
        waitFor(() -> alert() != before && alert().isShowing());
        return alert();
    }

    private void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Only rows the RecyclerView has laid out are searched; child 0 clicks the whole row, any
     * other id clicks that view inside the matching row. Fails when no row holds the text.
     */
    private void clickRow(Activity activity, int rv, String text, int child) {
        RecyclerView list = activity.findViewById(rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                (child == 0 ? row : row.findViewById(child)).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * On timeout the error carries the rows and latest toast, so the failure shows what the screen
     * held instead.
     */
    private void waitForRows(Activity activity, int rv, int texts) throws Exception {
        try {
            waitFor(() -> list(activity, rv).size() == texts);
        } catch (AssertionError e) {
            throw new AssertionError(list(activity, rv) + " " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The rows' texts without the load-more footer. */
    private List<String> list(Activity activity, int rv) {
        List<String> texts = texts(activity.findViewById(rv));
        // remove(Object) drops only the first occurrence of the footer text.
        texts.remove("没有更多数据了");
        return texts;
    }

    /**
     * Calls onResume directly, as the system would on return from a finished child, so a list that
     * reloads on resume refreshes.
     */
    private void resume(Activity activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** Picks the date in the picker the view opens; the list then reloads. */
    private void pickDate(Activity activity, int id, LocalDate date) {
        click(activity, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run from 1 and the picker's from 0, hence the minus one.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Opens the alert the view shows and clicks its list item; in the bill menus item 1 keeps
     * income and item 2 expenses, as the tests check.
     */
    private void menu(Activity activity, int id, int item) throws Exception {
        shadowOf(clickForAlert(activity, id)).clickOnItem(item);
        idle();
    }

    /**
     * Of the first user's four bills, only the three within eight days fall in the default range,
     * newest first. Moving the start to six days ago drops the eight-day bill, and the kind menu
     * then keeps one sign at a time.
     */
    @Test
    public void walletShowsTheBalanceAndTheDetailsByDateAndKind() throws Exception {
        MyPurseActivity1 purse = open(mine("13911110001"), R.id.tv_purse);
        assertEquals("100.00", ((TextView) purse.findViewById(R.id.tv_my_earn)).getText().toString());
        PayDetailsActivity details = open(purse, R.id.tv4);
        waitForText(details, "没有更多数据了");
        // The first list is that of the dates on screen, the last month's: the bill of 90 days ago is left out.
        assertEquals(Arrays.asList("运费 DD001", "+800.00", "运费", day(3), "信息服务费", "-200.00", "服务费", day(5),
                "运费 DD002", "+450.00", "运费", day(8)), list(details, R.id.rv));

        pickDate(details, R.id.tv_time1, TODAY.minusDays(6));
        waitFor(() -> !list(details, R.id.rv).contains("+450.00"));
        assertEquals(Arrays.asList("+800.00", "-200.00"), amounts(details));
        menu(details, R.id.tv_all, 1);
        waitFor(() -> amounts(details).equals(Arrays.asList("+800.00")));
        assertEquals("收入明细", ((TextView) details.findViewById(R.id.tv_all)).getText().toString());
        menu(details, R.id.tv_all, 2);
        waitFor(() -> amounts(details).equals(Arrays.asList("-200.00")));

        // An end before the start leaves nothing between them.
        pickDate(details, R.id.tv_time2, TODAY.minusDays(7));
        waitFor(() -> list(details, R.id.rv).equals(Arrays.asList("暂无数据")));
    }

    /**
     * Keeps texts that are a sign followed by digits and dots, e.g. "+800.00", so titles, kinds
     * and dates are skipped.
     */
    private List<String> amounts(Activity activity) {
        List<String> out = new java.util.ArrayList<>();
        for (String t : list(activity, R.id.rv)) {
            if (t.matches("[+-][0-9.]+")) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * The balance shows with two decimals and a unit; the two recent records appear newest first,
     * the 40-day one is outside the default range, and menu item 2 keeps only the spend.
     */
    @Test
    public void fuelCardShowsItsBalanceAndRecords() throws Exception {
        PetrolDetailActivity petrol = open(mine("13911110001"), R.id.tv_my_petrol);
        assertEquals("50.00元", ((TextView) petrol.findViewById(R.id.tv_petrol_balance)).getText().toString());
        waitFor(() -> amounts(petrol).equals(Arrays.asList("-250.00", "+300.00")));
        assertTrue(list(petrol, R.id.rv).contains("加油 中石化苏州站"));
        menu(petrol, R.id.tv_all, 2);
        waitFor(() -> amounts(petrol).equals(Arrays.asList("-250.00")));
    }

    /**
     * Each card row has three texts, bank, masked number and delete, so six texts mean two cards;
     * the add button stays hidden while two cards are bound and shows once one is deleted.
     */
    @Test
    public void bankCardsAreListedDeletedAndAddedFromTheBankAndBranchLists() throws Exception {
        MyPurseActivity1 purse = open(mine("13911110001"), R.id.tv_purse);
        BindCardActivity cards = open(purse, R.id.tv3);
        waitForRows(cards, R.id.rv, 6);
        assertEquals(Arrays.asList("中国工商银行", "**** **** **** 1234", "删除", "交通银行", "**** **** **** 5678", "删除"),
                list(cards, R.id.rv));
        assertEquals(View.GONE, cards.findViewById(R.id.tv_add).getVisibility());

        clickRow(cards, R.id.rv, "交通银行", R.id.tv_del);
        ok(alert());
        waitForRows(cards, R.id.rv, 3);
        assertFalse(list(cards, R.id.rv).contains("交通银行"));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.tv_add).getVisibility());

        AddCardActivity add = open(cards, R.id.tv_add);
        assertEquals("王师傅", ((TextView) add.findViewById(R.id.et_name)).getText().toString());
        HoverItemActivity banks = openForResult(add, R.id.tv_bank_name);
        waitForRows(banks, R.id.recycler_view, 3);
        // The bank list shows the seeded banks in a different order from the seed, which this
        // assertion fixes.
        assertEquals(Arrays.asList("北京银行", "交通银行", "中国工商银行"), list(banks, R.id.recycler_view));
        clickRow(banks, R.id.recycler_view, "中国工商银行", 0);
        back(add, banks);
        ChooseCityActivity city = openForResult(add, R.id.tv_city);
        ((EditText) city.findViewById(R.id.et_search)).setText("苏州");
        ListView found = city.findViewById(R.id.lv);
        // Clicks the first search result; the city then reads as province plus city.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        back(add, city);
        assertEquals("江苏省苏州市", ((TextView) add.findViewById(R.id.tv_city)).getText().toString());
        type(add, R.id.et_bank_num, "6222 0202 0000 9876");
        type(add, R.id.et_address, "江苏省苏州市工业园区");
        click(add, R.id.tv_submit);
        // Read without waiting, so the missing-branch check runs on the click itself before any
        // request.
        assertEquals("请选择开户支行", ShadowToast.getTextOfLatestToast());
        menu(add, R.id.tv_branch, 1);
        assertEquals("工商银行苏州园区支行", ((TextView) add.findViewById(R.id.tv_branch)).getText().toString());

        // Too short a number is refused, then a number equal to a bound card once spaces are
        // removed, before the new one is accepted.
        type(add, R.id.et_bank_num, "62220202");
        click(add, R.id.tv_submit);
        waitForToast("银行卡号格式不正确");
        type(add, R.id.et_bank_num, "6222 0202 0000 1234");
        click(add, R.id.tv_submit);
        waitForToast("该银行卡已绑定");
        type(add, R.id.et_bank_num, "6222 0202 0000 9876");
        click(add, R.id.tv_submit);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // Returning to the card list reloads it, so the added card appears as a third row.
        resume(cards);
        waitForRows(cards, R.id.rv, 6);
        assertTrue(list(cards, R.id.rv).contains("**** **** **** 9876"));
    }

    /** Confirms, then types the pay password into the dialog that asks for it. */
    private void withdraw(WithdrawActivity withdraw, String amount, String password) throws Exception {
        type(withdraw, R.id.et_money, amount);
        ok(clickForAlert(withdraw, R.id.tv_submit));
        // Scans all shown dialogs and keeps the last showing one with the password field, since a
        // loading dialog or the confirm alert may be the latest; if none is found the setText
        // below fails.
        EditText[] pwd = new EditText[1];
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.et_put_password) != null) {
                pwd[0] = d.findViewById(R.id.et_put_password);
            }
        }
        // No button is pressed; the text alone is what the test relies on to send the request.
        pwd[0].setText(password);
        idle();
    }

    /**
     * Balances follow the withdrawals: 100 minus 30 is 70.00, minus 25.5 is 44.50; then 50 exceeds
     * 44.50 and is refused, and a wrong password leaves the balance at 44.50. In the details the
     * two withdrawals come before the newest seeded bill.
     */
    @Test
    public void withdrawalToAChosenCardTakesTheAmountOffTheBalance() throws Exception {
        mMine = mine("13911110001");
        MyPurseActivity1 purse = open(mMine, R.id.tv_purse);
        WithdrawActivity withdraw = open(purse, R.id.tv2);
        waitForText(withdraw, "**** **** **** 1234");
        assertTrue(screen(withdraw).contains("账户余额：100.00元"));
        BindCardActivity choose = openForResult(withdraw, R.id.tv_choose);
        waitForRows(choose, R.id.rv, 6);
        clickRow(choose, R.id.rv, "交通银行", 0);
        back(withdraw, choose);
        assertEquals("交通银行", ((TextView) withdraw.findViewById(R.id.tv_bank_name)).getText().toString());

        withdraw(withdraw, "30", "123456");
        waitForToast("提现请求已发送");
        waitForText(withdraw, "账户余额：70.00元");
        withdraw(withdraw, "25.5", "123456");
        waitForText(withdraw, "账户余额：44.50元");

        withdraw(withdraw, "50", "123456");
        waitForToast("提现金额超出账户余额");
        withdraw(withdraw, "10", "654321");
        waitForToast("支付密码填写错误");
        // The wrong-password alert offers a forgot-password button in place of a plain confirm.
        assertEquals("支付密码错误", shadowOf(alert()).getMessage().toString());
        assertEquals("忘记密码", alert().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(screen(withdraw).contains("账户余额：44.50元"));

        PayDetailsActivity details = open(purse, R.id.tv4);
        waitFor(() -> amounts(details).size() >= 3);
        assertEquals(Arrays.asList("-25.50", "-30.00", "+800.00"), amounts(details).subList(0, 3));
        assertTrue(list(details, R.id.rv).contains("提现至交通银行(5678)"));

        // The withdrawal's message opens the wallet, which shows the balance the server holds.
        MsgActivity messages = open(mMine, R.id.iv_msg);
        waitFor(() -> list(messages, R.id.rv).contains("您的提现申请已提交：25.50元，提现至交通银行(5678)"));
        clickRow(messages, R.id.rv, "您的提现申请已提交：30.00元，提现至交通银行(5678)", 0);
        // Tapping a withdrawal message opens MyPurseActivity, not the MyPurseActivity1 opened from
        // the tab.
        MyPurseActivity wallet = next(messages);
        waitFor(() -> "44.50".equals(((TextView) wallet.findViewById(R.id.tv_my_earn)).getText().toString()));
        click(wallet, R.id.tv1);
        // The first button on that wallet shows the platform's receiving account from the seeded
        // config.
        waitFor(() -> alert() != null && shadowOf(alert()).getMessage().toString().startsWith("收款户名：平台运费结算账户"));
        assertTrue(shadowOf(alert()).getMessage().toString().contains("收款账号：110060349018800012345"));
    }

    /**
     * The second user has no verification info, so the card button shows an alert and opens
     * nothing.
     */
    @Test
    public void bankCardsNeedTheRealNameVerification() throws Exception {
        MyPurseActivity1 purse = open(mine("13911110002"), R.id.tv_purse);
        click(purse, R.id.tv3);
        assertEquals("请先完成实名认证，再办理银行卡业务", shadowOf(alert()).getMessage().toString());
    }

    /**
     * Only the fleet's own two cars are listed, three texts each, with a status from their seeded
     * flags; a model search keeps one car. Drivers have two texts each, a phone search keeps one,
     * and the call icon starts a tel: intent.
     */
    @Test
    public void fleetShowsItsCarsAndDriversBySearch() throws Exception {
        MyTeamActivity team = open(mine("13911110003"), R.id.tv_team);
        waitForText(team, "顺达车队");
        assertTrue(screen(team).contains("企业单位"));

        TeamCarsActivity cars = open(team, R.id.tv_cars);
        waitForRows(cars, R.id.rv, 6);
        assertEquals(Arrays.asList("苏E11111", "高栏 9.6米 18吨", "运输中", "苏B22222", "厢式 4.2米 4.5吨", "审核中"),
                list(cars, R.id.rv));
        type(cars, R.id.et_search, "厢式");
        click(cars, R.id.tv_search);
        waitForRows(cars, R.id.rv, 3);

        TeamDriversActivity drivers = open(team, R.id.tv_drivers);
        waitForRows(drivers, R.id.rv, 4);
        assertEquals(Arrays.asList("周师傅", "空闲中", "吴师傅", "审核中"), list(drivers, R.id.rv));
        type(drivers, R.id.et_search, "13911110005");
        click(drivers, R.id.tv_search);
        waitFor(() -> list(drivers, R.id.rv).equals(Arrays.asList("吴师傅", "审核中")));
        clickRow(drivers, R.id.rv, "吴师傅", R.id.iv_call);
        assertEquals("tel:13911110005", shadowOf(drivers).getNextStartedActivity().getDataString());
    }

    /**
     * The QR encodes the user id. Sharing saves the picture and opens a chooser around a send
     * intent; the scans then run in order, since the fourth one joins the fleet and the fifth
     * depends on that.
     */
    @Test
    public void inviteShowsTheUserQrSharesItAndScanningJoinsTheFleet() throws Exception {
        View mine = mine("13911110002");
        mine.findViewById(R.id.tv_team).performClick();
        idle();
        assertEquals("您还未加入车队", shadowOf(alert()).getMessage().toString());

        InviteDriverActivity invite = open(mine, R.id.tv3);
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills the array row by row with stride equal to the width, the layout
        // RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("20002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(invite, R.id.tv_share_wx);
        // The picture is saved first, off the screen's thread; the main screen's permission requests may come in between.
        waitFor(() -> {
            Intent i;
            // Drops application-level starts that are not the chooser; i stays null while nothing
            // is queued, so the wait keeps going.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                    && !Intent.ACTION_CHOOSER.equals(i.getAction())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return i != null;
        });
        // The chooser is still queued because the loop only peeked at it.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser carries the send intent it wraps in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("ss_driver_qr.jpg"));

        // Each pair is the scanned text and the toast expected for it.
        for (String[] scan : new String[][]{{"20002", "不能扫描自己的邀请码"}, {"99999", "二维码无效，未找到该用户"},
                {"20001", "对方还未创建车队"}, {"20003", "已加入车队：顺达车队"}, {"20003", "您已加入车队"}}) {
            CaptureActivity scanner = openForResult(invite, R.id.tv_right_title);
            // Types into the scanner's first EditText and presses its first Button, found depth
            // first.
            editIn(scanner).setText(scan[0]);
            buttonIn(scanner).performClick();
            back(invite, scanner);
            waitForToast(scan[1]);
        }

        SwipeRefreshLayout refresh = findRefresh(mine);
        // The listener is a private field of SwipeRefreshLayout; calling onRefresh directly runs
        // the refresh that a swipe would start, reloading the profile until the new fleet id is
        // stored.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> "F1".equals(com.sollevia.yc_car.utils.SPUtils.getPrefString("fleetid", "")));
        MyTeamActivity team = open(mine, R.id.tv_team);
        waitForText(team, "顺达车队");
    }

    /**
     * Depth-first search returning the first SwipeRefreshLayout in child order, or null if the
     * tree has none.
     */
    private static SwipeRefreshLayout findRefresh(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                SwipeRefreshLayout found = findRefresh(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText editIn(Activity activity) {
        return (EditText) find(activity.getWindow().getDecorView(), EditText.class);
    }

    private static View buttonIn(Activity activity) {
        return find(activity.getWindow().getDecorView(), android.widget.Button.class);
    }

    /**
     * Same depth-first search by class; isInstance also accepts subclasses, so a library EditText
     * or Button still matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
