/*
 * Robolectric UI tests for settings, about and help, the update check, contact and feedback,
 * protocol web pages, insurance requests and the services tab, each starting from a login on the
 * seeded account. seed() leaves out the service phone and the newer app editions when the running
 * test's name contains "Mistake", so one error-path test finds no phone and no update. Helpers
 * open tabs, follow the activity each click starts, collect screen text with texts(), and wait for
 * alerts and dialogs. insure() walks the whole insurance form, including the pay password step and
 * the SMS code read back from backend.
 */
package com.sollevia.yc_car;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.yc_car.activity.AboutUsActivity;
import com.sollevia.yc_car.activity.BigGoodsActivity;
import com.sollevia.yc_car.activity.CarAttachActivity;
import com.sollevia.yc_car.activity.ContactUsActivity;
import com.sollevia.yc_car.activity.H5Activity;
import com.sollevia.yc_car.activity.HelpCenterActivity;
import com.sollevia.yc_car.activity.InfoApiActivity;
import com.sollevia.yc_car.activity.InsuranceListActivity;
import com.sollevia.yc_car.activity.LoginActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.activity.MyProtocolActivity;
import com.sollevia.yc_car.activity.OneKeyBackActivity;
import com.sollevia.yc_car.activity.ProtocolListActivity;
import com.sollevia.yc_car.activity.SettingCenterActivity;
import com.sollevia.yc_car.activity.SplashActivity;
import com.sollevia.yc_car.activity.WriteInsuranceActivity;
import com.sollevia.yc_car.fragment.HomeServiceFragment;
import com.sollevia.yc_car.fragment.MyFragment;
import com.sollevia.yc_car.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, protocols, insurance, feedback and the services tab, from the app's start. */
public class SettingsTest extends AppTestBase {
    /**
     * The login name of the only seeded account. insure() also reads the SMS code sent to it.
     */
    private static final String PHONE = "13911112222";

    /**
     * seed() reads the running test's method name from this rule.
     */
    @Rule
    public TestName mName = new TestName();

    /** A verified driver with a pay password and 100 yuan, two orders, three editions, three articles. */
    @Override
    protected String seed() {
        // bare is true only for settingsMistakesNoNewerEditionNoPhoneShortFeedback. It drops the
        // service phone and the versioncode 3 and 2 Android editions, leaving versioncode 1, so
        // the update check finds nothing newer.
        boolean bare = mName.getMethodName().contains("Mistake");
        // The JSON is written with single quotes and all of them are turned into double quotes at
        // the end, so no data value may contain an apostrophe. With rate 0.0003, a cargo value of
        // 20000 gives the 6.00 fee checked below, and 12345 gives 3.7035, shown as 3.70.
        return ("{'accounts': [{'userid': '20001', 'username': '" + PHONE + "', 'password': 'abc123',"
                + " 'paypassword': '123456', 'fullname': '李师傅', 'usermodel': '车主账号', 'useramount': '100',"
                + " 'info': {'isexamine': '255'}}],"
                + "'goods': [{'shipperid': 'G1', 'startcity': '河北省石家庄市', 'endcity': '北京市', 'classname': '日用百货',"
                + " 'svehiclemodel': '高栏', 'svehiclelength': '9.6', 'amount': '3200', 'isbulkgoods': '0'},"
                + " {'shipperid': 'G2', 'startcity': '河北省保定市', 'endcity': '天津市', 'classname': '建材',"
                + " 'svehiclemodel': '平板', 'svehiclelength': '13', 'amount': '1800', 'isbulkgoods': '0'}],"
                + "'orders': [{'orderid': 'O1', 'orderkey': 'DD001', 'userid': '20001', 'affairs': '1',"
                + " 'startcity': '河北省石家庄市', 'endcity': '北京市', 'vehiclecode': '冀A12345', 'addtime': '2026-12-01 08:00:00',"
                + " 'shipperinfo': {'scity': '石家庄市', 'ecity': '北京市', 'classname': '日用百货', 'strweight': '12', 'strvolume': '30'}},"
                + " {'orderid': 'O2', 'orderkey': 'DD002', 'userid': '20001', 'affairs': '0', 'addtime': '2026-12-02 08:00:00',"
                + " 'shipperinfo': {'scity': '保定市', 'ecity': '天津市'}}],"
                + "'config': {'SaferXml': {'field': {'isopen': '1', 'safername': '货物运输保险', 'rate': '0.0003'}},"
                + " 'HWXml': {" + (bare ? "" : "'servicephone': '4008001234', ") + "'fixservice': '50'}},"
                + "'editions': [{'devicetype': 'Android', 'producttype': 'Driver', 'versioncode': '1', 'versionname': '1.0'}"
                + (bare ? "" : ", {'devicetype': 'Android', 'producttype': 'Driver', 'versioncode': '3', 'versionname': '1.2',"
                + " 'downloadurl': 'http://127.0.0.1/driver-1.2.apk', 'strcontext': '修复已知问题'},"
                + " {'devicetype': 'Android', 'producttype': 'Driver', 'versioncode': '2', 'versionname': '1.1'}")
                + ", {'devicetype': 'IOS', 'producttype': 'Driver', 'versioncode': '9', 'versionname': '9.0'}],"
                + "'protocols': [{'protocname': '代收运费协议', 'strcontext': '平台代收运费。\\n运费转入司机钱包。'}],"
                + "'news': [{'classid': '1', 'strtitle': '如何报价', 'addtime': '2026-12-01'},"
                + " {'classid': '1', 'strtitle': '如何提现', 'addtime': '2026-12-03'},"
                + " {'classid': '2', 'strtitle': '平台公告', 'addtime': '2026-12-04'}]}").replace('\'', '"');
    }

    private MainActivity main() throws Exception {
        MainActivity main = login(PHONE, "abc123");
        // Waits until the isopen preference is "1" and a vehicle preference is stored before any
        // test goes on.
        waitFor(() -> "1".equals(SPUtils.getPrefString("isopen", "")) && SPUtils.getPrefString("vehicle", null) != null);
        return main;
    }

    /** Opens the tab of the radio button and returns its fragment's view. */
    private View tab(MainActivity main, int radio, Class<? extends Fragment> type) {
        click(main, radio);
        return fragment(main, type).getView();
    }

    /** Clicks the view of the tab and follows to the screen it opens. */
    private <T extends Activity> T open(MainActivity main, View tab, int id) {
        tab.findViewById(id).performClick();
        idle();
        return next(main);
    }

    private <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /**
     * Joins all text found under the window's decor view into one string for contains() checks.
     */
    private String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    private void waitForText(Activity activity, String text) throws Exception {
        waitFor(() -> screen(activity).contains(text));
    }

    private AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks the view and waits for a new alert dialog to show. */
    private AlertDialog clickForAlert(Activity activity, int id) throws Exception {
        AlertDialog before = alert();
        click(activity, id);
        waitFor(() -> alert() != before && alert().isShowing());
        return alert();
    }

    /**
     * The push switch starts checked, and turning it off stops JPush; a freshly opened settings
     * screen then shows it off. Help lists only classid 1 articles, newest first. Logout clears
     * the token and the cache directory, then goes through the splash screen to login.
     */
    @Test
    public void settingsSwitchPushShowAboutAndHelpAndLogOutClearingTheCache() throws Exception {
        MainActivity main = main();
        View mine = tab(main, R.id.rb4, MyFragment.class);
        SettingCenterActivity settings = open(main, mine, R.id.iv_setting);
        Switch push = settings.findViewById(R.id.switch4);
        assertTrue(push.isChecked());
        push.performClick();
        assertTrue(JPushInterface.isPushStopped(settings));
        SettingCenterActivity again = open(main, mine, R.id.iv_setting);
        assertFalse(((Switch) again.findViewById(R.id.switch4)).isChecked());

        AboutUsActivity about = open(again, R.id.tv_item8);
        assertTrue(screen(about).contains("版本号：V1.0"));
        HelpCenterActivity help = open(again, R.id.tv_item5);
        waitForText(help, "如何报价");
        List<String> texts = texts(help.findViewById(R.id.rv));
        // The article with the later addtime must be listed first.
        assertTrue(texts.indexOf("如何提现") >= 0 && texts.indexOf("如何提现") < texts.indexOf("如何报价"));
        assertFalse(texts.contains("平台公告"));

        // This file gives the cache something to clear, so logout's clearing of the cache
        // directory can be checked.
        java.io.File cached = new java.io.File(again.getCacheDir(), "thumb.jpg");
        assertTrue(cached.createNewFile());
        click(again, R.id.tv_logout);
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", SPUtils.getPrefString("strtokey", ""));
        assertFalse(cached.exists());
        assertEquals(SplashActivity.class.getName(), shadowOf(again).peekNextStartedActivity().getComponent().getClassName());
        Activity splash = next(again);
        // Advances the main looper by 2 seconds so the splash screen's delayed work runs and
        // starts the login screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(next(splash) instanceof LoginActivity);
    }

    /**
     * The Android driver editions are seeded with versioncode 1, 3 and 2, in that order. The
     * highest one, 3, must be offered even though it is not listed last, and the IOS edition is
     * ignored.
     */
    @Test
    public void updateOffersTheNewestEditionOfTheDriverApp() throws Exception {
        MainActivity main = main();
        SettingCenterActivity settings = open(main, tab(main, R.id.rb4, MyFragment.class), R.id.iv_setting);
        // Storage permissions are granted first so the update flow goes on to the download intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        clickForAlert(settings, R.id.tv_item6);
        assertEquals("新版本 1.2\n修复已知问题", shadowOf(alert()).getMessage().toString());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(settings).getNextStartedActivity();
        // Permission request intents may be started before the download intent, so everything
        // other than ACTION_VIEW is skipped.
        while (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(settings).getNextStartedActivity(); // past the permission requests
        }
        assertEquals("http://127.0.0.1/driver-1.2.apk", view.getDataString());
    }

    @Test
    public void settingsMistakesNoNewerEditionNoPhoneShortFeedback() throws Exception {
        MainActivity main = main();
        View mine = tab(main, R.id.rb4, MyFragment.class);
        SettingCenterActivity settings = open(main, mine, R.id.iv_setting);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(settings, R.id.tv_item6);
        waitForToast("当前已是最新版本");

        ContactUsActivity contact = open(main, mine, R.id.tv4);
        // Waits for the contact details to finish loading so the phone click sees the
        // missing-phone state.
        waitFor(() -> !contact.getLoadingDialog().isShowing());
        click(contact, R.id.tv_phone);
        waitForToast("暂无联系电话");

        OneKeyBackActivity feedback = open(main, mine, R.id.tv5);
        type(feedback, R.id.et_content, "");
        click(feedback, R.id.tv_submit);
        // The empty-content toast is raised synchronously, so it can be read right after the
        // click.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        // This text is five characters long, one short of the six-character minimum.
        type(feedback, R.id.et_content, "太慢了啊!");
        click(feedback, R.id.tv_submit);
        assertEquals("内容不能少于6个字", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void contactUsCallsTheServicePhoneAndFeedbackIsSent() throws Exception {
        MainActivity main = main();
        View mine = tab(main, R.id.rb4, MyFragment.class);
        ContactUsActivity contact = open(main, mine, R.id.tv4);
        waitForText(contact, "4008001234");
        click(contact, R.id.tv_phone);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        for (String text : new String[]{"希望增加夜间模式", "装货地址能否显示地图"}) {
            // Clears earlier toasts so each round's waitForToast sees only that round's toast.
            ShadowToast.reset();
            OneKeyBackActivity feedback = open(main, mine, R.id.tv5);
            type(feedback, R.id.et_content, text);
            click(feedback, R.id.tv_submit);
            assertTrue(feedback.isFinishing());
            waitForToast("感谢您的反馈，我们会尽快处理");
        }
    }

    /**
     * The contract list shows both orders. Opening DD001 loads a server page for that order key,
     * the collection protocol is opened by its URL-encoded name, and the guide page is opened with
     * a fixed SingleID.
     */
    @Test
    public void protocolsOpenInTheWebScreen() throws Exception {
        MainActivity main = main();
        View mine = tab(main, R.id.rb4, MyFragment.class);
        MyProtocolActivity mine1 = open(main, mine, R.id.tv_protocol);
        waitForText(mine1, "订单号：DD001");
        RecyclerView rv = mine1.findViewById(R.id.rv);
        assertTrue(texts(rv).containsAll(Arrays.asList("订单号：DD001", "石家庄市", "北京市", "订单号：DD002", "保定市", "天津市")));
        // The row order is not assumed, so the row holding DD001 is picked by its text.
        View row = rv.getChildAt(texts(rv.getChildAt(0)).contains("订单号：DD001") ? 0 : 1);
        row.findViewById(R.id.tv_detail).performClick();
        H5Activity contract = next(mine1);
        assertEquals("《承运合同》", ((TextView) contract.findViewById(R.id.tv_center_title)).getText().toString());
        String url = shadowOf((WebView) contract.findViewById(R.id.web)).getLastLoadedUrl();
        // The expected URL is built from the local backend's port.
        assertEquals("http://127.0.0.1:" + backend.port() + "/API/OrderContract.aspx?action=show&OrderKey=DD001", url);
        assertTrue(page(url).contains("<p>订单号：DD001</p><p>托运方：</p><p>承运方：  冀A12345</p><p>运输路线：河北省石家庄市 至 北京市</p>"));

        SettingCenterActivity settings = open(main, mine, R.id.iv_setting);
        ProtocolListActivity list = open(settings, R.id.tv_item7);
        H5Activity collect = open(list, R.id.tv2);
        assertTrue(screen(collect).contains("《代收协议》"));
        url = shadowOf((WebView) collect.findViewById(R.id.web)).getLastLoadedUrl();
        assertTrue(url.endsWith("Protocname=" + java.net.URLEncoder.encode("代收运费协议", "UTF-8")));
        assertTrue(page(url).contains("<h3>代收运费协议</h3><p>平台代收运费。</p><p>运费转入司机钱包。</p>"));

        H5Activity guide = open(main, mine, R.id.tv2);
        assertTrue(screen(guide).contains("新手指南"));
        assertTrue(shadowOf((WebView) guide.findViewById(R.id.web)).getLastLoadedUrl().contains("SingleID=1000010"));
    }

    /** The HTML the server answers the web screen's URL with. */
    private static String page(String url) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertTrue(http.getContentType().startsWith("text/html"));
        try (java.util.Scanner in = new java.util.Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Fills the form, typed or from the order on its way (O1), with a cargo value and submits it with
     * the pay password, then the SMS code.
     */
    private void insure(InsuranceListActivity list, boolean linkOrder, String value, String payPassword) throws Exception {
        // The form content must be visible before any field is typed.
        WriteInsuranceActivity write = open(list, R.id.tv_add);
        waitFor(() -> write.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        if (linkOrder) {
            // The related-order dialog holds a RecyclerView. Every row whose text carries the
            // undelivered label is clicked, after which the form must show DD001.
            ViewGroup rv = (ViewGroup) find(clickForAlert(write, R.id.tv_about_order).getWindow().getDecorView());
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains("未送达")) {
                    rv.getChildAt(i).performClick();
                }
            }
            idle();
            assertEquals("DD001", ((TextView) write.findViewById(R.id.tv_about_order)).getText().toString());
        } else {
            type(write, R.id.et_startAddress, "河北省保定市");
            type(write, R.id.et_endAddress, "天津市");
            type(write, R.id.et_car_num, "冀F54321");
            type(write, R.id.et_good_weight, "20");
            type(write, R.id.et_good_volume, "25");
        }
        type(write, R.id.et_name, "李师傅");
        type(write, R.id.et_address, "河北省保定市竞秀区");
        type(write, R.id.et_sfz, "130602198001011234");
        type(write, R.id.et_good_name, "瓷砖");
        click(write, R.id.tv_confirm);
        // Confirm checks the cargo value first and then the vehicle type, and each check is shown
        // by its own toast.
        assertEquals("请输入货物价值（元）", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_money, value);
        click(write, R.id.tv_confirm);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        // Item 1 of the vehicle type list must be the flatbed label checked below.
        shadowOf(clickForAlert(write, R.id.tv_car_shape)).clickOnItem(1);
        idle();
        if (!linkOrder) {
            // The goods type is only picked for a typed form; a linked order supplies its own.
            shadowOf(clickForAlert(write, R.id.tv_good_type)).clickOnItem(1);
        }
        idle();
        assertEquals("平板", ((TextView) write.findViewById(R.id.tv_car_shape)).getText().toString());
        click(write, R.id.tv_confirm);
        // The same field id takes the pay password first and then the SMS code.
        type(dialogWith(R.id.et_put_password), payPassword);
        // After a wrong password, the alert's negative button reopens the password entry for a
        // retry with the right one.
        if (!payPassword.equals("123456")) {
            waitForToast("支付密码填写错误");
            alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 重试
            idle();
            type(dialogWith(R.id.et_put_password), "123456");
        }
        // Waits until the backend has recorded an SMS for the account, then types that code.
        waitFor(() -> backend.lastSms(PHONE) != null);
        type(dialogWith(R.id.et_put_password), backend.lastSms(PHONE));
        waitForToast("投保申请已提交");
        assertTrue(write.isFinishing());
    }

    /**
     * Depth-first search for the first RecyclerView under the view, returning null if there is
     * none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView rv = find(((ViewGroup) view).getChildAt(i));
            if (rv != null) {
                return rv;
            }
        }
        return null;
    }

    /** The edit text of the latest showing dialog that holds it. */
    private EditText dialogWith(int id) throws Exception {
        EditText[] found = new EditText[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) {
                    found[0] = d.findViewById(id);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void type(EditText editText, String text) {
        editText.setText(text);
        idle();
    }

    /** Back on the list once the form is closed. */
    private void resume(Activity activity) {
        // Runs onResume on the list through instrumentation, because the form has finished, so the
        // list runs its resume path.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /**
     * The insurance entry must be visible. The typed request, with value 20000, goes through the
     * wrong-password retry and shows a fee of 6.00. The linked request, with value 12345, shows
     * 3.70. Both then appear with their values, status, cargo line and route.
     */
    @Test
    public void insuranceRequestsArePaidAndListed() throws Exception {
        MainActivity main = main();
        View mine = tab(main, R.id.rb4, MyFragment.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv6).getVisibility());
        InsuranceListActivity list = open(main, mine, R.id.tv6);
        waitFor(() -> !list.getLoadingDialog().isShowing());
        insure(list, false, "20000", "654321");
        resume(list);
        waitForText(list, "投保信息：中国平安保险6.00元");
        insure(list, true, "12345", "123456");
        resume(list);
        waitForText(list, "投保信息：中国平安保险3.70元");
        List<String> texts = texts(list.findViewById(R.id.rv));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("¥12345", "¥20000", "申请中",
                "货物信息：20吨25方 建材 冀F54321", "货物信息：12吨30方 日用百货 冀A12345", "河北省石家庄市", "北京市")));
    }

    /**
     * Each of the three service entries starts its own activity.
     */
    @Test
    public void servicesTabOpensEachService() throws Exception {
        MainActivity main = main();
        View services = tab(main, R.id.rb3, HomeServiceFragment.class);
        assertTrue(open(main, services, R.id.tv_info_api) instanceof InfoApiActivity);
        assertTrue(open(main, services, R.id.tv_big_goods) instanceof BigGoodsActivity);
        assertTrue(open(main, services, R.id.tv_car_attach) instanceof CarAttachActivity);
    }
}
