/*
 * Drives the vehicle information screens under Robolectric against a backend seeded with one
 * account and two vehicles that carry timed track points. Each test logs in through service, which
 * opens the services tab, the info list and the entry at one position, then fills that entry's
 * fields and pays through payAndConfirm. Paying follows a fixed order: tap search, type the pay
 * password into the latest dialog, wait for a new code dialog, then type the last six-digit code
 * read back from standard output. System.out is teed into mOut before each test and restored after
 * it, so lastSmsCode can parse what the gateway printed while the console still shows it. Map
 * results are checked on the MapActivity started next, whose info text lists the matching points
 * as time and address, one per line.
 */
package com.sollevia.yc_car;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sollevia.yc_car.activity.InfoApiActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.activity.MapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vehicle information services (services tab → 车辆信息服务): each query is paid with the pay
 * password and the SMS code the backend sends, and shows what the backend computed from the
 * vehicles of this seed.
 */
public class VehicleQueryTest extends AppTestBase {
    /**
     * Must equal the seeded username; lastSmsCode only matches codes sent to this number.
     */
    private static final String PHONE = "13800000009";
    /**
     * Must equal the seeded paypassword; any other value takes the wrong-password path, as the
     * last-location test does with a different one.
     */
    private static final String PAY_PWD = "112233";
    /**
     * Holds every byte printed during one test and is never cleared, so lastSmsCode scans the
     * whole buffer and keeps the last match.
     */
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    /**
     * The real standard output, kept so the tee can still echo and releaseSms can put it back.
     */
    private PrintStream mStdout;

    /**
     * The vehicles' track points are not listed in time order, so the expected map texts, which
     * are sorted by time, also check the ordering done after the query.
     */
    @Override
    protected String seed() {
        return "{\"accounts\": [{\"username\": \"" + PHONE + "\", \"password\": \"abc123\", \"paypassword\": \"" + PAY_PWD + "\","
                + " \"useramount\": \"10\"}],"
                + "\"vehicles\": ["
                + "{\"licensecode\": \"冀A12345\", \"licensecolor\": \"黄色\", \"framenumber\": \"LFV2A21K6E3000001\","
                + " \"ownername\": \"张建国\", \"ownerphone\": \"13900000001\", \"track\": ["
                + "{\"time\": \"2026-12-13 09:00:00\", \"lon\": 114.50, \"lat\": 37.07, \"adr\": \"河北省邢台市\"},"
                + "{\"time\": \"2026-12-14 10:05:00\", \"lon\": 115.46, \"lat\": 38.87, \"adr\": \"河北省保定市\"},"
                + "{\"time\": \"2026-12-14 07:30:00\", \"lon\": 116.40, \"lat\": 39.90, \"adr\": \"北京市东城区\"},"
                + "{\"time\": \"2026-12-14 12:20:00\", \"lon\": 114.50, \"lat\": 38.05, \"adr\": \"河北省石家庄市\"}]},"
                + "{\"licensecode\": \"冀B67890\", \"licensecolor\": \"蓝色\", \"framenumber\": \"LFV2A21K6E3000002\","
                + " \"ownername\": \"李文明\", \"ownerphone\": \"13900000002\", \"track\": ["
                + "{\"time\": \"2026-12-15 06:10:00\", \"lon\": 117.20, \"lat\": 39.12, \"adr\": \"天津市河西区\"},"
                + "{\"time\": \"2026-12-15 08:40:00\", \"lon\": 118.18, \"lat\": 39.63, \"adr\": \"河北省唐山市\"}]}]}";
    }

    /** The SMS gateway prints each code it sends; a tee keeps them for the test to type. */
    @Before
    public void catchSms() {
        // Saved before System.out is replaced; reading System.out inside the tee instead would
        // make it write to itself.
        mStdout = System.out;
        // Each byte goes first to mOut, then to the saved stream; the synchronized write keeps
        // both copies in the same order when several threads print.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                mOut.write(b);
                mStdout.write(b);
            }
        }, true));
    }

    @After
    public void releaseSms() {
        // System.out is global to the JVM, so without this later tests would keep writing into
        // this test's buffer.
        System.setOut(mStdout);
    }

    /**
     * Entry 2 answers without payment: an empty plate gives a toast before any lookup, then a held
     * plate and an unknown plate give the two result texts.
     */
    @Test
    public void truckNetworkCheckAnswersFromTheVehiclesHeld() throws Exception {
        Activity screen = service(2);
        assertEquals("车辆入网验证", text(screen, R.id.tv_center_title));
        click(screen, R.id.tv_search);
        waitForToast("请输入车牌号");
        type(screen, R.id.et_content, "冀B67890");
        click(screen, R.id.tv_search);
        waitFor(() -> "查询结果:车辆存在".equals(text(screen, R.id.tv_result)));
        type(screen, R.id.et_content, "冀Z00000");
        click(screen, R.id.tv_search);
        waitFor(() -> "查询结果:车辆不存在".equals(text(screen, R.id.tv_result)));
    }

    /**
     * Entry 4 compares plate, name and phone: the first vehicle with its owner's phone passes; the
     * second plate and owner name, with the first owner's phone still in the field, fail on the
     * phone.
     */
    @Test
    public void ownerCheckComparesNameAndPhoneOfTheVehicle() throws Exception {
        Activity screen = service(4);
        type(screen, R.id.et_car_num, "冀A12345");
        type(screen, R.id.et_car_name, "张建国");
        type(screen, R.id.et_car_phone, "13900000001");
        payAndConfirm(screen);
        waitFor(() -> "查询结果:验证通过".equals(text(screen, R.id.tv_result)));
        type(screen, R.id.et_car_num, "冀B67890");
        type(screen, R.id.et_car_name, "李文明");
        payAndConfirm(screen);
        waitFor(() -> "查询结果:手机号不正确".equals(text(screen, R.id.tv_result)));
    }

    /**
     * A wrong pay password gives both a toast and a dialog message, and the retry with the right
     * one still completes; of the second vehicle's two points only the later one is shown.
     */
    @Test
    public void lastLocationAfterAWrongPayPasswordShowsTheLatestPoint() throws Exception {
        Activity screen = service(3);
        type(screen, R.id.et_car_num, "冀B67890");
        click(screen, R.id.tv_search);
        typeInDialog("654321");
        waitForToast("支付密码填写错误");
        assertEquals("支付密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        payAndConfirm(screen);
        Activity map = map(screen);
        assertEquals("单车位置查询", text(map, R.id.tv_center_title));
        assertEquals("2026-12-15 08:40:00 河北省唐山市", text(map, R.id.tv_info));
    }

    /**
     * One login serves both entries. By plate the map shows two of the first vehicle's four
     * points; by VIN, with start and end set to the same day, only that day's single point is
     * left.
     */
    @Test
    public void trackByPlateKeepsTheLast24HoursAndByVinTheDaysPicked() throws Exception {
        MainActivity main = login(PHONE, "abc123");
        Activity screen = service(main, 1);
        type(screen, R.id.et_content, "冀A12345");
        payAndConfirm(screen);
        Activity map = map(screen);
        assertEquals("2026-12-14 07:30:00 北京市东城区\n2026-12-14 12:20:00 河北省石家庄市", text(map, R.id.tv_info));
        Activity vin = service(main, 0);
        type(vin, R.id.et_content, "LFV2A21K6E3000001");
        pickDate(vin, R.id.tv_time1, 13);
        pickDate(vin, R.id.tv_time2, 13);
        payAndConfirm(vin);
        assertEquals("2026-12-13 09:00:00 河北省邢台市", text(map(vin), R.id.tv_info));
    }

    /**
     * With the colour spinner at its default the first vehicle is not found after the pay
     * password; after moving the spinner to item 1 the payment goes through and all four points
     * show in time order.
     */
    @Test
    public void transitNodesNeedThePlateColourOfTheVehicle() throws Exception {
        Activity screen = service(7);
        type(screen, R.id.et_vc1N, "冀A12345");
        click(screen, R.id.tv_search);
        typeInDialog(PAY_PWD);
        waitForToast("未查询到该车辆");
        ((Spinner) screen.findViewById(R.id.spinner_vco)).setSelection(1);
        // Lets the spinner's selection callback run before the next search reads it.
        idle();
        payAndConfirm(screen);
        assertEquals("2026-12-13 09:00:00 河北省邢台市\n2026-12-14 07:30:00 北京市东城区\n"
                + "2026-12-14 10:05:00 河北省保定市\n2026-12-14 12:20:00 河北省石家庄市", text(map(screen), R.id.tv_info));
    }

    /**
     * A code one above the real one is refused; a second full payment then shows both points of
     * the picked day.
     */
    @Test
    public void routePathRejectsAWrongSmsCodeThenShowsTheDaysChosen() throws Exception {
        Activity screen = service(6);
        type(screen, R.id.et_vc1N, "冀B67890");
        pickDate(screen, R.id.tv_time1, 15);
        pickDate(screen, R.id.tv_time2, 15);
        // The positive button of the picker writes the picked day into the field as
        // year-month-day.
        assertEquals("2026-12-15", text(screen, R.id.tv_time2));
        click(screen, R.id.tv_search);
        Dialog pwd = typeInDialog(PAY_PWD);
        // Waiting for the code dialog first makes sure the code has been printed before
        // lastSmsCode reads the buffer.
        codeDialogAfter(pwd);
        String code = lastSmsCode();
        // Adding one modulo 1000000 and padding to six digits always gives a different six-digit
        // code, e.g. 999999 becomes 000000.
        typeInDialog(String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        waitForToast("验证码错误或已过期");
        payAndConfirm(screen);
        assertEquals("2026-12-15 06:10:00 天津市河西区\n2026-12-15 08:40:00 河北省唐山市", text(map(screen), R.id.tv_info));
    }

    /**
     * Sets plate, colour item 1, a two-day range and start and end coordinates; the map shows only
     * the two points the planning returns for them.
     */
    @Test
    public void routePlanningRunsBetweenThePickedPoints() throws Exception {
        Activity screen = service(5);
        type(screen, R.id.et_vc1N, "冀A12345");
        ((Spinner) screen.findViewById(R.id.spinner_vco)).setSelection(1);
        pickDate(screen, R.id.tv_time1, 13);
        pickDate(screen, R.id.tv_time2, 14);
        pickPoint(screen, R.id.tv_startLatLon, "116.3", "39.8");
        pickPoint(screen, R.id.tv_endLatLon, "115.5", "38.9");
        assertEquals("116.3,39.8", text(screen, R.id.tv_startLatLon));
        payAndConfirm(screen);
        Activity map = map(screen);
        assertEquals("行车路径规划", text(map, R.id.tv_center_title));
        assertEquals("2026-12-14 07:30:00 北京市东城区\n2026-12-14 10:05:00 河北省保定市", text(map, R.id.tv_info));
    }

    /** Logs in, opens the services tab, 车辆信息服务 and the entry at the position of its list. */
    private Activity service(int position) throws Exception {
        // Uses the seeded phone and login password.
        return service(login(PHONE, "abc123"), position);
    }

    /**
     * Opens from an existing MainActivity, so one login can serve several entries in a test.
     */
    private Activity service(MainActivity main, int position) {
        click(main, R.id.rb3);
        click(main, R.id.tv_info_api);
        InfoApiActivity info = next(main);
        // The permissions are granted before the entry is clicked, so they are already held when
        // the entry screen starts.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ListView list = info.findViewById(R.id.lv);
        // performItemClick needs a row view; getView builds the row at that position without a
        // recycled view, and the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // next takes the activity the item click started.
        return next(info);
    }

    /** Taps search, types the pay password, then the SMS code the backend sent. */
    private void payAndConfirm(Activity screen) throws Exception {
        click(screen, R.id.tv_search);
        // The returned dialog is kept so codeDialogAfter can tell the new dialog from this one.
        Dialog pwd = typeInDialog(PAY_PWD);
        codeDialogAfter(pwd);
        typeInDialog(lastSmsCode());
    }

    /** Waits for the SMS code dialog that the answer to the pay password opens (the loading dialog comes between). */
    private void codeDialogAfter(Dialog pwd) throws Exception {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The pay dialog and the code dialog both hold et_put_password, so identity against
            // pwd tells them apart, while the loading dialog shown between them lacks the field
            // and fails the last check.
            return d != pwd && d.isShowing() && d.findViewById(R.id.et_put_password) != null;
        });
    }

    /**
     * Types into whichever dialog is latest, so callers must be sure the dialog they mean is on
     * top; no button is pressed, and idle lets whatever the text change triggers run.
     */
    private Dialog typeInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_put_password)).setText(text);
        idle();
        return dialog;
    }

    private String lastSmsCode() {
        // \D* skips any words before the code and \d{6} captures the six digits; the result is
        // null when nothing was sent to PHONE.
        Matcher m = Pattern.compile("\\[SMS] to " + PHONE + ": \\D*(\\d{6})").matcher(mOut.toString());
        String code = null;
        // The buffer holds every code of the test, so the loop keeps overwriting to return the
        // newest.
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /**
     * Waits until an explicit start is queued on screen, dropping implicit ones ahead of it, then
     * launches it and requires a MapActivity.
     */
    private Activity map(Activity screen) throws Exception {
        waitFor(() -> {
            // MainActivity's own permission requests (implicit intents) may come in between.
            while (shadowOf(screen).peekNextStartedActivity() != null
                    && shadowOf(screen).peekNextStartedActivity().getComponent() == null) {
                // get removes the head of the queue, whereas peek only looks at it.
                shadowOf(screen).getNextStartedActivity();
            }
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        Activity map = next(screen);
        assertEquals(MapActivity.class, map.getClass());
        return map;
    }

    private void pickDate(Activity screen, int id, int day) {
        click(screen, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so 11 is the twelfth month; year and month are fixed
        // to match the seeded track times and only the day varies.
        dialog.updateDate(2026, 11, day);
        // The positive button fires the date-set listener that fills the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a point on GetLonLatActivity and hands its result back as Android does. */
    private void pickPoint(Activity screen, int id, String lon, String lat) {
        click(screen, id);
        // peek leaves the start queued so next can still launch it; the intent is kept because
        // receiveResult matches the request by it.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity pick = next(screen);
        type(pick, R.id.et_lon, lon);
        type(pick, R.id.et_lat, lat);
        click(pick, R.id.tv_confirm);
        // Fails when confirm left no result intent on the picker.
        assertNotSame(null, shadowOf(pick).getResultIntent());
        // receiveResult looks up the request code for this intent and delivers the picker's code
        // and data to onActivityResult.
        shadowOf(screen).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        idle();
    }
}
