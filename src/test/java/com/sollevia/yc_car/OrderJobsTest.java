/*
 * Drives the order workflows end to end through the app's screens, against backend data built from
 * the JSON that seed() returns. The workflows covered are listing by state, loading and arriving
 * with location reports, receipt upload, price changes, damage claims and appeals, rating the
 * shipper, and dividing an order among fleet vehicles. Each test first calls orders(), which logs
 * in and returns the orders tab's RecyclerView. Helpers then find rows by order key, open screens
 * and hand activity results back as Android would. Some tests edit the seeded orders through
 * State.find partway through a flow, standing for a change made elsewhere, and check how the app
 * answers.
 */
package com.sollevia.yc_car;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.sollevia.yc_car.activity.ChangeAmountActivity;
import com.sollevia.yc_car.activity.ChangeRequestActivity;
import com.sollevia.yc_car.activity.ConfirmExceptionActivity;
import com.sollevia.yc_car.activity.DivideOrderActivity;
import com.sollevia.yc_car.activity.DriveRouteActivity;
import com.sollevia.yc_car.activity.EvaluateDriverActivity;
import com.sollevia.yc_car.activity.LogListActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.activity.MyCommentActivity;
import com.sollevia.yc_car.activity.OderAppealActivity;
import com.sollevia.yc_car.activity.OrderActivity;
import com.sollevia.yc_car.activity.OrderCarsActivity;
import com.sollevia.yc_car.activity.OrderLogActivity;
import com.sollevia.yc_car.activity.OrderMapActivity;
import com.sollevia.yc_car.activity.UploadTicketActivity;
import com.sollevia.yc_car.fragment.HomeOrderFragment;
import com.sollevia.yc_car.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Call;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order jobs, from the orders tab of a driver (王师傅, 20001) who carries orders YD001-YD004
 * himself and YD005 for his fleet (driven by 李师傅, 20002).
 */
public class OrderJobsTest extends AppTestBase {
    /**
     * Login name of the acting account; every seeded order also carries it as the driver's mobile.
     */
    private static final String PHONE = "13900001111";
    /**
     * Set by orders(); screens opened from list rows are started from this activity.
     */
    private MainActivity mMain;

    @Override
    protected String seed() {
        // Each route is a fragment of shipper-info fields. route1 starts at 114.54,38.04 and ends
        // at 116.44,39.92; the location tests report positions just next to these two points.
        String route1 = "\"sprovince\": \"河北省\", \"scity\": \"石家庄市\", \"scounty\": \"长安区\", \"spositionx\": \"114.54\", \"spositiony\": \"38.04\","
                + " \"eprovince\": \"北京市\", \"ecity\": \"北京市\", \"ecounty\": \"朝阳区\", \"epositionx\": \"116.44\", \"epositiony\": \"39.92\"";
        String route2 = "\"sprovince\": \"河北省\", \"scity\": \"保定市\", \"scounty\": \"竞秀区\", \"spositionx\": \"115.46\", \"spositiony\": \"38.87\","
                + " \"eprovince\": \"天津市\", \"ecity\": \"天津市\", \"ecounty\": \"滨海新区\", \"epositionx\": \"117.70\", \"epositiony\": \"39.00\"";
        // The two vehicles differ only where the tests need it: V1 has isexamine 255, V2 has 0,
        // and the divide test expects the car picker to refuse the second one. The orders' affairs
        // values are 0, 2 or 255, which decides the tab each one appears on.
        return "{\"shippers\": [{\"huozhuid\": \"S1\", \"huozhuname\": \"恒达商贸有限公司\", \"strmobile\": \"13800000001\"}],"
                + "\"fleets\": [{\"fleetid\": \"F1\", \"fleetname\": \"王家车队\"}],"
                + "\"accounts\": ["
                + "{\"userid\": \"20001\", \"username\": \"" + PHONE + "\", \"password\": \"abc123\", \"paypassword\": \"123456\","
                + " \"fullname\": \"王师傅\", \"nickname\": \"王师傅\", \"fleetid\": \"F1\", \"info\": {\"isexamine\": \"255\"}},"
                + "{\"userid\": \"20002\", \"username\": \"13900002222\", \"password\": \"abc123\", \"fullname\": \"李师傅\","
                + " \"fleetid\": \"F1\", \"info\": {\"isexamine\": \"255\"}}],"
                + "\"vehicles\": ["
                + "{\"vehicleid\": \"V1\", \"fleetid\": \"F1\", \"licensecode\": \"冀A12345\", \"svehiclemodel\": \"高栏\","
                + " \"svehiclelength\": \"9.6\", \"svehicleweight\": \"18\", \"isexamine\": \"255\", \"isuse\": \"0\"},"
                + "{\"vehicleid\": \"V2\", \"fleetid\": \"F1\", \"licensecode\": \"冀A55555\", \"svehiclemodel\": \"厢式\","
                + " \"svehiclelength\": \"4.2\", \"svehicleweight\": \"5\", \"isexamine\": \"0\", \"isuse\": \"0\"}],"
                + "\"orders\": ["
                + order("1", "YD001", "0", "20001", "3200", "500", "12", route1,
                "\"fares\": [{\"fareid\": \"SF1\", \"model\": \"1\", \"faremodel\": \"货主改价\", \"amount\": \"3000\", \"remark\": \"路线变短\", \"addtime\": \"2026-12-15 10:00:00\"},"
                        + "{\"fareid\": \"SF2\", \"model\": \"0\", \"faremodel\": \"货主改价\", \"amount\": \"300\", \"remark\": \"油卡减少\", \"addtime\": \"2026-12-15 10:05:00\"}]") + ","
                + order("2", "YD002", "0", "20001", "1800", "300", "20", route2, null) + ","
                + order("3", "YD003", "2", "20001", "4000", "500", "15", route1,
                "\"damages\": [{\"damageid\": \"D1\", \"damageamout\": \"200\", \"damageremark\": \"货物破损\"},"
                        + "{\"damageid\": \"D2\", \"damageamout\": \"500\", \"damageremark\": \"货物丢失\"}]") + ","
                + order("4", "YD004", "255", "20001", "2500", "0", "10", route2,
                "\"drivercomment\": {\"starnumber\": \"5\", \"strtags\": \"准时到达\", \"strcontext\": \"司机很专业\", \"addtime\": \"2026-12-10 09:00:00\"}") + ","
                + order("5", "YD005", "0", "20002", "6000", "0", "30", route2, null) + ","
                + order("6", "YD006", "255", "20001", "900", "0", "3", route1,
                "\"eatetoholder\": \"1\", \"drivercomment\": {\"starnumber\": \"4\", \"strtags\": \"服务周到\", \"strcontext\": \"\", \"addtime\": \"2026-12-11 09:00:00\"}")
                + "]}";
    }

    private static String order(String id, String key, String affairs, String driver, String amount, String petrol,
                                String weight, String route, String extra) {
        // Fields shared by every order: contractor 20001, fleet F1, paymentamount 0, receiptamount
        // 100, isreceipt 0 and eatetoholder 0. extra, when not null, is raw JSON fields appended
        // after a comma inside the object.
        return "{\"orderid\": \"" + id + "\", \"subid\": \"0\", \"orderkey\": \"" + key + "\", \"ordermodel\": \"直发\","
                + " \"affairs\": \"" + affairs + "\", \"userid\": \"S1\", \"contractorid\": \"20001\", \"driverid\": \"" + driver + "\","
                + " \"fleetid\": \"F1\", \"drivername\": \"王师傅\", \"drivermobile\": \"" + PHONE + "\", \"vehiclecode\": \"冀A12345\","
                + " \"orderamount\": \"" + amount + "\", \"paymentamount\": \"0\", \"petrolamount\": \"" + petrol + "\","
                + " \"receiptamount\": \"100\", \"strweight\": \"" + weight + "\", \"isreceipt\": \"0\", \"eatetoholder\": \"0\","
                + " \"shipperinfo\": {\"shippertype\": \"直发\", \"huozhuname\": \"恒达商贸有限公司\", \"shippername\": \"日用百货\","
                + " \"controllname\": \"赵经理\", \"controllmobile\": \"13800000001\", \"classname\": \"日用百货\", " + route + "},"
                + " \"vehicleinfo\": {\"svehiclemodel\": \"高栏\", \"svehiclelength\": \"9.6\", \"svehicleweight\": \"18\", \"strmobile\": \"" + PHONE + "\"}"
                + (extra == null ? "" : ", " + extra) + "}";
    }

    @Test
    public void ordersListByStateAndDetail() throws Exception {
        RecyclerView rv = orders();
        assertEquals(6, orderKeys(rv).size());
        tab(1);
        // Tab 1 is expected to hold exactly the affairs-0 orders, and tab 3 only YD003, the one
        // seeded with affairs 2.
        waitFor(() -> orderKeys(rv).toString().equals("[YD001, YD002, YD005]"));
        tab(3);
        waitFor(() -> orderKeys(rv).toString().equals("[YD003]"));
        tab(0);
        OrderActivity detail = detail(rv, "YD002");
        assertEquals("待装货", text(detail, R.id.tv_state));
        assertEquals("1800元", text(detail, R.id.tv_amount));
        // 1500 is YD002's 1800 order amount less its 300 petrol amount.
        assertEquals("1500元", text(detail, R.id.tv_cash_money));
        assertEquals("保定市 竞秀区", text(detail, R.id.tv_city1));
        // Loaded meanwhile (on another phone), it is no longer cancelled and the detail stays.
        State.find(state().orders, "orderkey", "YD002").put("affairs", "1");
        // The cancel is sent after the order was moved to affairs 1, so the backend refuses it and
        // the toast shows the refusal.
        confirm(detail.findViewById(R.id.tv_cancel));
        waitForToast("订单已装货，不能取消");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void loadAndArriveReportLocationToThePlatform() throws Exception {
        RecyclerView rv = orders();
        // Passing null to locateAt leaves no position, so loading fails with the location toast
        // before any request succeeds.
        locateAt(null);
        confirm(button(rv, "YD002", R.id.tv_load_good));
        waitForToast("获取定位信息失败");
        locateAt(new double[]{114.55, 38.05});
        confirm(button(rv, "YD001", R.id.tv_load_good));
        waitForToast("装货成功");
        // Clears toasts so the next wait cannot be satisfied by the earlier, identical success
        // toast of YD001.
        ShadowToast.reset();
        confirm(button(rv, "YD002", R.id.tv_load_good));
        waitForToast("装货成功");
        // Each successful load starts a shipping note on LocationOpenApi numbered with the order
        // key, and marks the order sending=true in Constant.orderMap.
        assertTrue(started().contains("YD001") && started().contains("YD002"));
        assertTrue(Constant.orderMap.get("YD001").toString().contains("sending=true"));
        tab(2);
        waitFor(() -> orderKeys(rv).toString().equals("[YD001, YD002]"));

        locateAt(new double[]{116.45, 39.93});
        // Arriving stops only YD001's note and sets its sending flag false; YD002 keeps reporting
        // and alone stays on tab 2.
        confirm(button(rv, "YD001", R.id.tv_arrive));
        waitForToast("送达成功");
        assertFalse(started().contains("YD001"));
        assertTrue(started().contains("YD002"));
        assertTrue(Constant.orderMap.get("YD001").toString().contains("sending=false"));
        waitFor(() -> orderKeys(rv).toString().equals("[YD002]"));
    }

    @Test
    public void detailLoadsAndArrivesThenShowsRouteAndTrack() throws Exception {
        RecyclerView rv = orders();
        OrderActivity detail = detail(rv, "YD001");
        locateAt(new double[]{114.55, 38.05});
        click(detail, R.id.tv_load_good);
        ok();
        // The state text moves from its loaded label to the arrived label while the detail stays
        // open, and the shipping note follows.
        waitFor(() -> "运输中".equals(text(detail, R.id.tv_state)));
        assertTrue(started().contains("YD001"));
        locateAt(new double[]{116.45, 39.93});
        click(detail, R.id.tv_arrive);
        ok();
        waitFor(() -> "待收货".equals(text(detail, R.id.tv_state)));
        assertFalse(started().contains("YD001"));

        click(detail, R.id.tv_car_route);
        DriveRouteActivity route = next(detail);
        // The route screen is counted as drawn once at least two markers are on its map.
        waitFor(() -> map(route, R.id.route_map).getMarkers().size() >= 2);

        // Item 0 of the more-operations menu opens the track map: one polyline and two markers
        // once loaded. For YD003 the same item shows the no-track toast.
        moreOperation(detail, 0);
        OrderMapActivity track = next(detail);
        waitFor(() -> map(track, R.id.map_view).getPolylines().size() == 1);
        assertEquals(2, map(track, R.id.map_view).getMarkers().size());

        OrderActivity other = detail(rv, "YD003");
        moreOperation(other, 0);
        next(other);
        waitForToast("暂无车辆轨迹");

        // Without the unloading point's longitude no route opens, from the list or the detail.
        State.find(state().orders, "orderkey", "YD004").compute("shipperinfo", (k, v) -> v.replace("epositionx", "x"));
        tab(4);
        button(rv, "YD004", R.id.tv_car_route).performClick();
        idle();
        assertNull(shadowOf(mMain).peekNextStartedActivity());
        OrderActivity done = detail(rv, "YD004");
        click(done, R.id.tv_car_route);
        assertNull(shadowOf(done).peekNextStartedActivity());
    }

    @Test
    public void receiptsUploadedAndLogged() throws Exception {
        RecyclerView rv = orders();
        File photo = photo();
        // YD003 and YD004 both offer the upload label. The loop checks the empty-submit prompt,
        // then picks a photo and submits.
        for (String key : new String[]{"YD003", "YD004"}) {
            View backPic = button(rv, key, R.id.tv_back_pic);
            assertEquals("上传回单", ((TextView) backPic).getText().toString());
            backPic.performClick();
            UploadTicketActivity upload = next(mMain);
            click(upload, R.id.tv_submit);
            waitForToast("请上传回单照片");
            click(upload, R.id.iv_add);
            ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
            // Answers the picker's request with a file Uri of the test photo, the way a gallery
            // result would arrive.
            shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            LinearLayout pics = upload.findViewById(R.id.layout_pics);
            waitFor(() -> pics.getChildCount() == 1);
            click(upload, R.id.tv_submit);
            waitForToast("回单上传成功");
            assertTrue(upload.isFinishing());
        }
        OrderActivity detail = detail(rv, "YD003");
        // After upload the detail's receipt button switches to its view label.
        assertEquals("查看回单", text(detail, R.id.tv_back_pic));
        click(detail, R.id.layout_log);
        OrderLogActivity log = next(detail);
        // The order log entry reads the driver's full name, the action text and a trailing space.
        waitFor(() -> texts(log.findViewById(R.id.rv)).contains("王师傅 司机上传了回单1张 "));
        click(log, R.id.tv_right_title);
        LogListActivity logs = next(log);
        // The log list loads after a delay, so the main looper is advanced before waiting for its
        // rows.
        later();
        waitFor(() -> texts(logs.findViewById(R.id.rv)).contains("司机上传了回单1张"));
    }

    @Test
    public void priceChangesAskedAndAnswered() throws Exception {
        RecyclerView rv = orders();
        // Each row holds the order key, the requested amount, and the current amount as the list
        // shows it with a ¥ sign.
        for (String[] change : new String[][]{{"YD002", "2000", "¥1800"}, {"YD001", "3500", "¥3200"}}) {
            button(rv, change[0], R.id.tv_change_money).performClick();
            ChangeAmountActivity amount = next(mMain);
            click(amount, R.id.tv_submit);
            waitForToast("请输入变更后的运费");
            type(amount, R.id.et_amount, change[1]);
            type(amount, R.id.et_remark, "高速收费");
            click(amount, R.id.tv_submit);
            waitForToast("提交成功，等待货主同意");
            waitFor(() -> texts(amount.findViewById(R.id.rv)).contains("¥" + change[1]));
            assertTrue(texts(amount.findViewById(R.id.rv)).containsAll(Arrays.asList(change[2], "改价状态:等待同意")));
            type(amount, R.id.et_amount, "3600");
            click(amount, R.id.tv_submit);
            // A second request while one is still pending is refused.
            waitForToast("已有等待货主同意的改价申请");
        }

        // YD001 already carries two seeded fare records (SF1 and SF2), besides the request just
        // made.
        button(rv, "YD001", R.id.tv_change_request).performClick();
        ChangeRequestActivity requests = next(mMain);
        later();
        RecyclerView list = requests.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && item(list, 1) != null);
        item(list, 0).findViewById(R.id.tv_yes).performClick();
        ok();
        waitForToast("操作成功");
        waitFor(() -> texts(list).contains("改价状态:车主同意"));
        item(list, 1).findViewById(R.id.tv_no).performClick();
        ok();
        waitFor(() -> texts(list).contains("改价状态:车主拒绝"));
        OrderActivity detail = detail(rv, "YD001");
        // The amounts checked match the seeded SF1 fare (3000) and YD001's unchanged 500 petrol
        // amount.
        assertEquals("3000元", text(detail, R.id.tv_amount));
        assertEquals("500元", text(detail, R.id.tv_car_money));
    }

    @Test
    public void exceptionsAnsweredThenOrderAppealed() throws Exception {
        RecyclerView rv = orders();
        OrderActivity detail = detail(rv, "YD003");
        click(detail, R.id.tv_confirm_exception);
        ConfirmExceptionActivity claims = next(detail);
        RecyclerView list = claims.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && item(list, 1) != null);
        // Worked number: YD003 is 4000, D1 claims 200 and D2 claims 500. Accepting the first row
        // and refusing the second is expected to give the 3800 checked below, 4000 minus D1's 200.
        item(list, 0).findViewById(R.id.tv_yes).performClick();
        ok();
        waitFor(() -> texts(list).contains("已同意"));
        item(list, 1).findViewById(R.id.tv_no).performClick();
        ok();
        waitFor(() -> texts(list).contains("已拒绝"));
        tab(3);
        assertEquals("异常单", ((TextView) button(rv, "YD003", R.id.tv_type)).getText().toString());
        assertEquals("YD003", ((TextView) button(rv, "YD003", R.id.tv_order_number)).getText().toString());
        button(rv, "YD003", R.id.tv_ts).performClick();
        assertEquals(OderAppealActivity.class, next(mMain).getClass());

        OrderActivity again = detail(rv, "YD003");
        assertEquals("3800元", text(again, R.id.tv_amount));
        // Once every claim is answered, the appeal button shows and the confirm-exception button
        // hides.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_ts).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_confirm_exception).getVisibility());
        // Calls to the appeal endpoint are read after both submissions below.
        List<Call> appeals = sent("Complaint.aspx?action=save");
        // The first appeal is accepted; the second, on the same order, is refused as already
        // appealed.
        for (String tips : new String[]{"申诉已提交，请等待处理", "该订单已申诉，请等待处理"}) {
            click(again, R.id.tv_ts);
            OderAppealActivity appeal = next(again);
            click(appeal, R.id.tv_submit);
            waitForToast("请输入申诉内容");
            type(appeal, R.id.et_content, "货物破损不是运输造成的");
            type(appeal, R.id.tv_phone, "13700001234");
            click(appeal, R.id.tv_submit);
            waitForToast(tips);
        }
        // The phone typed on the form is sent as strMobile.
        assertEquals("13700001234", appeals.get(0).param("strMobile"));
    }

    @Test
    public void shipperEvaluatedAndMyEvaluationsShown() throws Exception {
        RecyclerView rv = orders();
        View comment = button(rv, "YD004", R.id.tv_comment);
        assertEquals("评价货主", ((TextView) comment).getText().toString());
        comment.performClick();
        EvaluateDriverActivity evaluate = next(mMain);
        waitFor(() -> "恒达商贸有限公司".equals(text(evaluate, R.id.tv_name)));
        // The checks run in order: a rating first, then at least one tag.
        click(evaluate, R.id.tv_save);
        waitForToast("请滑动评分条评分");
        ((RatingBar) evaluate.findViewById(R.id.ratingBar)).setRating(4);
        click(evaluate, R.id.tv_save);
        waitForToast("请选择至少一个标签");
        CheckBox tag = evaluate.findViewById(R.id.cb2);
        tag.performClick();
        type(evaluate, R.id.et_remark, "结款及时");
        // Evaluated meanwhile (on another phone), the rating is turned down and no success shows.
        State.find(state().orders, "orderkey", "YD004").put("eatetoholder", "1");
        click(evaluate, R.id.tv_save);
        waitForToast("该订单已评价");
        assertEquals(View.GONE, evaluate.findViewById(R.id.layout_success).getVisibility());
        State.find(state().orders, "orderkey", "YD004").put("eatetoholder", "0");
        click(evaluate, R.id.tv_save);
        waitForToast("评价成功");

        tab(4);
        // After rating, YD004's row label switches to the rated label, and reopening the screen
        // shows the stored rating, tag and remark.
        waitFor(() -> "已评价".equals(((TextView) button(rv, "YD004", R.id.tv_comment)).getText().toString()));
        button(rv, "YD004", R.id.tv_comment).performClick();
        EvaluateDriverActivity shown = next(mMain);
        waitFor(() -> "结款及时".equals(text(shown, R.id.et_remark)));
        assertEquals(4f, ((RatingBar) shown.findViewById(R.id.ratingBar)).getRating(), 0.01);
        assertTrue(((CheckBox) shown.findViewById(R.id.cb2)).isChecked());

        // rb4 then tv7 leads to the driver's own comments. The count of 2 matches the two seeded
        // drivercomment entries, on YD004 and YD006.
        click(mMain, R.id.rb4);
        click(mMain, R.id.tv7);
        MyCommentActivity mine = next(mMain);
        waitFor(() -> "共2条评价".equals(text(mine, R.id.tv_count)));
        assertTrue(texts(mine.findViewById(R.id.rv)).containsAll(Arrays.asList("司机很专业", "服务周到")));
    }

    @Test
    public void orderDividedAmongFleetCarsAndDrivers() throws Exception {
        RecyclerView rv = orders();
        // YD005 is driven by the second fleet account, so its row offers the divide button.
        View divideButton = button(rv, "YD005", R.id.tv_divide);
        assertEquals("订单分配", ((TextView) divideButton).getText().toString());
        divideButton.performClick();
        DivideOrderActivity divide = next(mMain);
        click(divide, R.id.tv_submit);
        waitForToast("请添加车辆和司机");
        RecyclerView list = divide.findViewById(R.id.rv);
        layout(list);
        ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0).performClick();
        idle();

        // pick cannot be used for the car, because the refusal toast must be checked between the
        // two taps in the picker.
        pick(divide, item(list, 0).findViewById(R.id.layout_choose_driver), 0);
        View carRow = item(list, 0).findViewById(R.id.layout_choose_car);
        carRow.performClick();
        Intent request = shadowOf(divide).peekNextStartedActivityForResult().intent;
        Activity cars = next(divide);
        RecyclerView carList = cars.findViewById(R.id.rv);
        waitFor(() -> carList.getAdapter().getItemCount() >= 2 && item(carList, 1) != null);
        item(carList, 1).performClick();
        waitForToast("该车辆未通过审核");
        item(carList, 0).performClick();
        shadowOf(divide).receiveResult(request, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        idle();
        assertEquals("冀A12345", ((TextView) item(list, 0).findViewById(R.id.tv_car_num)).getText().toString());

        // Worked number: 40 exceeds YD005's seeded weight of 30, so the submit is refused; 20 fits
        // and succeeds.
        input(item(list, 0).findViewById(R.id.tv_weight), "40");
        input(item(list, 0).findViewById(R.id.tv_money), "5000");
        click(divide, R.id.tv_submit);
        waitForToast("分配重量40吨超过订单重量30吨");
        input(item(list, 0).findViewById(R.id.tv_weight), "20");
        click(divide, R.id.tv_submit);
        waitForToast("订单分配成功");

        tab(1);
        // Once divided, the row's label switches to the carrying-vehicles label. That screen lists
        // the fleet driver, the plate, the weight and the amount just entered.
        waitFor(() -> "承运车辆".equals(((TextView) button(rv, "YD005", R.id.tv_divide)).getText().toString()));
        button(rv, "YD005", R.id.tv_divide).performClick();
        OrderCarsActivity carsOnOrder = next(mMain);
        waitFor(() -> texts(carsOnOrder.findViewById(R.id.rv)).containsAll(Arrays.asList("李师傅", "冀A12345", "20", "5000")));
        // The detail's more operations lead to them too.
        OrderActivity detail = detail(rv, "YD005");
        moreOperation(detail, 0);
        assertEquals(OrderCarsActivity.class, next(detail).getClass());
    }

    // --- helpers -------------------------------------------------------------------------------

    /**
     * Logs in, with the permissions MainActivity asks for granted, and opens the orders tab; its
     * list. The platform's SDK is authenticated once the main screen has started.
     */
    private RecyclerView orders() throws Exception {
        // isAuth is static, so it is cleared to keep an earlier test's value from carrying into
        // this login.
        MainActivity.isAuth = false;
        // Grants the location and network permissions up front, so no permission prompt stands in
        // the way of the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        mMain = login(PHONE, "abc123");
        // rb2 is the orders tab.
        click(mMain, R.id.rb2);
        RecyclerView rv = orderFragment().getView().findViewById(R.id.rv);
        // More than one row means the first page of orders has been bound.
        waitFor(() -> orderKeys(rv).size() > 1);
        return rv;
    }

    private Fragment orderFragment() {
        return fragment(mMain, HomeOrderFragment.class);
    }

    private void tab(int position) throws Exception {
        TabLayout tabs = orderFragment().getView().findViewById(R.id.tabLayout);
        SwipeRefreshLayout swipe = orderFragment().getView().findViewById(R.id.swipe);
        // the list of the tab before must have come back first, or it may land after this tab's
        waitFor(() -> !swipe.isRefreshing());
        tabs.getTabAt(position).select();
        // The pause and idle give the new tab's request time to return and be posted before the
        // refresh is waited out again.
        Thread.sleep(700);
        idle();
        waitFor(() -> !swipe.isRefreshing());
        // A second pause and idle let the arrived page bind before callers read the rows.
        Thread.sleep(300);
        idle();
    }

    /** The row view of the order, laid out. */
    private View button(RecyclerView rv, String orderkey, int id) {
        int position = orderKeys(rv).indexOf(orderkey);
        // indexOf gives -1 for an unlisted key; the assertion fails with the key instead of a bad
        // position.
        assertTrue(orderkey + " not listed", position >= 0);
        return item(rv, position).findViewById(id);
    }

    private OrderActivity detail(RecyclerView rv, String orderkey) throws Exception {
        item(rv, orderKeys(rv).indexOf(orderkey)).performClick();
        OrderActivity detail = next(mMain);
        // The detail counts as loaded once its order-number field shows the key.
        waitFor(() -> orderkey.equals(text(detail, R.id.tv_order_id)));
        return detail;
    }

    /** Opens the detail's more operations and taps the item at the position. */
    private void moreOperation(OrderActivity detail, int position) {
        click(detail, R.id.tv_more_operation);
        // The menu is the ListView inside the most recent popup window.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // A freshly built row view is passed, with the position used both as position and as id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
    }

    /** Taps the button and agrees. */
    private void confirm(View button) {
        button.performClick();
        // Idling lets the confirmation dialog appear before ok() answers it.
        idle();
        ok();
    }

    private void input(View field, String text) {
        field.performClick();
        idle();
        // The field opens an AlertDialog whose view is an EditText; the text is set there and the
        // positive button pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens a picker from the screen, taps the row and hands its answer back as Android does. */
    private void pick(Activity screen, View opener, int row) throws Exception {
        opener.performClick();
        // peek leaves the intent queued as started; the same intent is passed to receiveResult
        // below.
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity picker = next(screen);
        RecyclerView list = picker.findViewById(R.id.rv);
        // Until the list has come, its first row is the empty view.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > row && item(list, row) != null);
        item(list, row).performClick();
        // Delivers the picker's result code and intent to the opening screen against the original
        // request.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    private static List<String> started() {
        List<String> numbers = new ArrayList<>();
        // The note numbers are order keys, so callers check them against keys directly.
        for (ShippingNoteInfo note : LocationOpenApi.getStartedNotes()) {
            numbers.add(note.getShippingNoteNumber());
        }
        return numbers;
    }

    private static AMap map(Activity screen, int id) {
        return ((MapView) screen.findViewById(id)).getMap();
    }

    /** Lets a screen's delayed first load run. */
    private void later() {
        // Advances the main looper's clock by one second, running every task due by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
