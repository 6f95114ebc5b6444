/*
 * Drives the driver app through TMS jobs and bulk-goods escort against a backend seeded by seed(),
 * whose JSON is assembled from the builders tms, message, goods and order, all tied to one
 * account's phone and user id. The first test reads TMS messages, refuses one goods offer, accepts
 * two, then cancels, loads, delivers and receipts the resulting orders through the order screen
 * and the orders tab. The second test lists only bulk goods and saves escort papers for the bulk
 * order. The private helpers find rows in BaseQuickAdapter-backed RecyclerViews by text or order
 * key and click them to reach the next screen.
 */
package com.sollevia.yc_car;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.activity.BigCertActivity;
import com.sollevia.yc_car.activity.BigGoodsActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.sollevia.yc_car.activity.OrderActivity;
import com.sollevia.yc_car.activity.OrderMapActivity;
import com.sollevia.yc_car.activity.TmsGoodDetailActivity;
import com.sollevia.yc_car.activity.TmsOrderActivity;
import com.sollevia.yc_car.activity.UploadTicketActivity;
import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.fragment.HomeOrderFragment;
import com.sollevia.yc_car.fragment.HomeServiceFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * TMS internal orders and big goods escort, for a driver (王师傅, 20001) sent TMS goods TG1 and TG2
 * through "TMS消息" messages, offered bulk goods G1, G2 beside hall goods G3, and carrying the bulk
 * order YD001 and the plain order YD002.
 */
public class TmsJobsTest extends AppTestBase {
    /**
     * Login name of the only seeded account, also used as the receiving phone of every TMS good
     * and as the driver phone on every order.
     */
    private static final String PHONE = "13900001111";
    /**
     * Main screen after login, kept so that detail() can take the activity its click starts.
     */
    private MainActivity mMain;

    /**
     * Seed for the backend: one shipper, one driver account, goods G1 and G2 flagged bulk with G3
     * not, bulk order YD001 beside plain YD002, three TMS goods and one message pointing at each
     * of them.
     */
    @Override
    protected String seed() {
        // Values are spliced into the JSON unescaped, so the ids and texts passed to the builders
        // must not contain quotes or backslashes.
        return "{\"shippers\": [{\"huozhuid\": \"S1\", \"huozhuname\": \"恒达商贸有限公司\", \"strmobile\": \"13800000001\"}],"
                + "\"accounts\": [{\"userid\": \"20001\", \"username\": \"" + PHONE + "\", \"password\": \"abc123\","
                + " \"fullname\": \"王师傅\", \"nickname\": \"王师傅\", \"info\": {\"isexamine\": \"255\"}}],"
                + "\"goods\": [" + goods("G1", "1") + "," + goods("G2", "1") + "," + goods("G3", "0") + "],"
                + "\"orders\": [" + order("1", "YD001", "1") + "," + order("2", "YD002", "0") + "],"
                + "\"tmsgoods\": [" + tms("TG1", "河北省", "石家庄市", "8000") + "," + tms("TG2", "天津市", "天津市", "5000") + ","
                + tms("TG3", "河北省", "保定市", "6000") + "],"
                + "\"messages\": [" + message("M1", "TG1") + "," + message("M2", "TG2") + "," + message("M3", "TG3") + "]}";
    }

    /**
     * Every TMS good is sent to PHONE, and the amount given here is what the order screen later
     * shows, for example 8000 for TG1.
     */
    private static String tms(String id, String province, String city, String amount) {
        return "{\"shipperid\": \"" + id + "\", \"tomobile\": \"" + PHONE + "\", \"affairs\": \"0\", \"shipperamount\": \"" + amount + "\","
                + " \"petrolamount\": \"300\", \"sprovince\": \"" + province + "\", \"scity\": \"" + city + "\", \"scounty\": \"\","
                + " \"ecity\": \"北京市\", \"ecounty\": \"朝阳区\", \"classname\": \"钢材\", \"strweight\": \"30\", \"strvolume\": \"20\","
                + " \"vehiclecode\": \"冀A12345\"}";
    }

    /**
     * pushmodel and gotomodel route a click on the message to the TMS goods detail for the
     * tmsshipperid in gotoparams, and strcontext is the row text openGoods searches for.
     */
    private static String message(String id, String goods) {
        return "{\"pushid\": \"" + id + "\", \"userid\": \"20001\", \"pushmodel\": \"TMS消息\", \"gotomodel\": \"TMS货源详情\","
                + " \"gotoparams\": {\"tmsshipperid\": \"" + goods + "\"}, \"strcontext\": \"新TMS货源" + goods + "\", \"isread\": \"0\","
                + " \"addtime\": \"2026-12-15 10:0" + id.substring(1) + ":00\"}";
    }

    /**
     * bulk is the isbulkgoods flag: "1" puts the goods on the big goods screen, so G1 and G2 are
     * listed there and G3 is not.
     */
    private static String goods(String id, String bulk) {
        return "{\"shipperid\": \"" + id + "\", \"huozhuid\": \"S1\", \"shippertype\": \"直发\", \"controllmobile\": \"13800000001\","
                + " \"sprovince\": \"河北省\", \"scity\": \"石家庄市\", \"scounty\": \"长安区\", \"startcity\": \"河北省石家庄市长安区\","
                + " \"eprovince\": \"北京市\", \"ecity\": \"北京市\", \"ecounty\": \"朝阳区\", \"endcity\": \"北京市北京市朝阳区\","
                + " \"classname\": \"机械设备\", \"strweight\": \"40\", \"strvolume\": \"60\", \"svehiclemodel\": \"低平板\","
                + " \"svehiclelength\": \"13\", \"startdate\": \"2026-12-20\", \"enddate\": \"2026-12-21\", \"amount\": \"9000\","
                + " \"petrolamount\": \"0\", \"receiptamount\": \"0\", \"addtime\": \"2026-12-15 09:30:00\", \"isbulkgoods\": \"" + bulk + "\"}";
    }

    /**
     * The isbulkgoods flag of an order decides whether its detail shows the big papers button; the
     * start and end positions in shipperinfo are the coordinates the first test locates the device
     * at.
     */
    private static String order(String id, String key, String bulk) {
        return "{\"orderid\": \"" + id + "\", \"subid\": \"0\", \"orderkey\": \"" + key + "\", \"ordermodel\": \"直发\","
                + " \"affairs\": \"0\", \"userid\": \"S1\", \"contractorid\": \"20001\", \"driverid\": \"20001\","
                + " \"drivername\": \"王师傅\", \"drivermobile\": \"" + PHONE + "\", \"vehiclecode\": \"冀A12345\","
                + " \"orderamount\": \"9000\", \"paymentamount\": \"0\", \"petrolamount\": \"0\", \"receiptamount\": \"0\","
                + " \"strweight\": \"40\", \"isreceipt\": \"0\", \"eatetoholder\": \"0\", \"isbulkgoods\": \"" + bulk + "\","
                + " \"shipperinfo\": {\"shippertype\": \"直发\", \"huozhuname\": \"恒达商贸有限公司\", \"shippername\": \"机械设备\","
                + " \"controllname\": \"赵经理\", \"controllmobile\": \"13800000001\", \"classname\": \"机械设备\","
                + " \"sprovince\": \"河北省\", \"scity\": \"石家庄市\", \"scounty\": \"长安区\", \"spositionx\": \"114.54\", \"spositiony\": \"38.04\","
                + " \"eprovince\": \"北京市\", \"ecity\": \"北京市\", \"ecounty\": \"朝阳区\", \"epositionx\": \"116.44\", \"epositiony\": \"39.92\"},"
                + " \"vehicleinfo\": {\"svehiclemodel\": \"低平板\", \"svehiclelength\": \"13\", \"svehicleweight\": \"40\", \"strmobile\": \"" + PHONE + "\"}}";
    }

    /**
     * Refusal, acceptance, screen recreation, location checks, cancel, load, arrival, track and
     * receipt upload, in that order, since each step depends on the order state left by the
     * previous one.
     */
    @Test
    public void tmsOrderAcceptedLoadedArrivedAndReceipted() throws Exception {
        mMain = login(PHONE, "abc123");
        click(mMain, R.id.rb4);
        // The messages icon on the "my" tab opens the message list.
        fragment(mMain, com.sollevia.yc_car.fragment.MyFragment.class).getView().findViewById(R.id.iv_msg).performClick();
        idle();
        Activity msg = go(mMain);
        RecyclerView rv = msg.findViewById(R.id.rv);
        // Three rows are expected, one for each seeded message M1 to M3.
        waitFor(() -> data(rv).size() == 3);
        layout(rv);
        // Refusing TG2: its accept then is turned down by the server.
        TmsGoodDetailActivity other = openGoods(msg, rv, "新TMS货源TG2");
        // Waits until the detail has loaded TG2, whose start city is Tianjin.
        waitFor(() -> "天津市 ".equals(text(other, R.id.tv_city1)));
        click(other, R.id.tv_refuse);
        ok();
        waitForToast("操作成功");
        // A successful refusal closes the goods screen.
        assertTrue(other.isFinishing());
        TmsGoodDetailActivity refused = openGoods(msg, rv, "新TMS货源TG2");
        waitFor(() -> "天津市 ".equals(text(refused, R.id.tv_city1)));
        // Reopened after the refusal, TG2 offers no accept or refuse operations.
        assertEquals(View.GONE, refused.findViewById(R.id.layout_operation).getVisibility());

        TmsOrderActivity order = accept(msg, rv, "新TMS货源TG1");
        waitFor(() -> "待装货".equals(text(order, R.id.tv_state)));
        // TMS1001 is the key the backend gives the first accepted TMS order; weight, volume and
        // amount come from TG1's strweight, strvolume and shipperamount.
        assertEquals("TMS1001 钢材 30吨/20方 8000元", text(order, R.id.tv_order_id) + " " + text(order, R.id.tv_good_info)
                + " " + text(order, R.id.tv_amount));
        // Recreated (turned, or restored) while its sheet shows, the goods screen shows it again.
        TmsGoodDetailActivity shown = openGoods(msg, rv, "新TMS货源TG3");
        click(shown, R.id.tv_accept);
        // The accept sheet is open when the activity is recreated, so the fragment manager of the
        // new instance must restore the fragment tagged "accept".
        controller(shown).recreate();
        idle();
        assertNotNull(((TmsGoodDetailActivity) controller(shown).get()).getSupportFragmentManager().findFragmentByTag("accept"));
        // Accepting TG3 creates the second TMS order, TMS1002, which is cancelled later.
        accept(msg, rv, "新TMS货源TG3");

        // Without a position the load is not sent.
        locateAt(null);
        // With no position available, loading must stop with the location failure toast.
        click(order, R.id.tv_load_good);
        ok();
        waitForToast("获取定位信息失败");
        // The TMS orders are on the orders tab, on 全部 and 待确认: one is cancelled, the other loaded from there.
        click(mMain, R.id.rb2);
        HomeOrderFragment tab = fragment(mMain, HomeOrderFragment.class);
        RecyclerView orders = tab.getView().findViewById(R.id.rv);
        // Both TMS orders follow the two seeded orders on the 全部 tab.
        waitFor(() -> orderKeys(orders).equals(Arrays.asList("YD001", "YD002", "TMS1001", "TMS1002")));
        ((TabLayout) tab.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // On tab index 1 (待确认), TMS1002 is cancelled and drops out of the list.
        row(orders, "TMS1002").findViewById(R.id.tv_cancel).performClick();
        ok();
        waitForToast("订单已取消");
        waitFor(() -> orderKeys(orders).equals(Arrays.asList("YD001", "YD002", "TMS1001")));
        // Loads at the start coordinates given in the seeded shipper info, after which TMS1001
        // leaves 待确认.
        locateAt(new double[]{114.54, 38.04});
        row(orders, "TMS1001").findViewById(R.id.tv_load_good).performClick();
        ok();
        waitFor(() -> orderKeys(orders).equals(Arrays.asList("YD001", "YD002")));
        // The order screen is sent through onResume so that it shows the state changed from the
        // list, here 运输中.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        waitFor(() -> "运输中".equals(text(order, R.id.tv_state)));
        // Arrives at the end coordinates of the seeded shipper info.
        locateAt(new double[]{116.44, 39.92});
        click(order, R.id.tv_arrive);
        ok();
        waitFor(() -> "已送达".equals(text(order, R.id.tv_state)));
        // Once delivered, the receipt button reads 上传回单.
        assertEquals("上传回单", text(order, R.id.tv_back_pic));
        // Its track is the places it was loaded and delivered at.
        click(order, R.id.tv_car_route);
        OrderMapActivity track = next(order);
        com.amap.api.maps.AMap map = ((com.amap.api.maps.MapView) track.findViewById(R.id.map_view)).getMap();
        // The track is one polyline with two markers, the load point and the delivery point.
        waitFor(() -> map.getPolylines().size() == 1);
        assertEquals(2, map.getMarkers().size());

        click(order, R.id.tv_back_pic);
        UploadTicketActivity upload = next(order);
        click(upload, R.id.iv_add);
        // The add button starts a picker for result, and the test answers it with a local photo
        // file.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // One picture thumbnail must appear before submitting.
        waitFor(() -> ((android.view.ViewGroup) upload.findViewById(R.id.layout_pics)).getChildCount() == 1);
        click(upload, R.id.tv_submit);
        waitForToast("回单上传成功");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        // After another resume, the first log line reports the single uploaded receipt.
        waitFor(() -> "司机上传了回单1张".equals(text(order, R.id.tv_log1)));
    }

    /**
     * Shows that only bulk goods are listed, and that the big papers button appears only on the
     * bulk order, rejects incomplete input, and saves the papers.
     */
    @Test
    public void bigGoodsListedAndEscortPapersSaved() throws Exception {
        mMain = login(PHONE, "abc123");
        click(mMain, R.id.rb3);
        fragment(mMain, HomeServiceFragment.class).getView().findViewById(R.id.tv_big_goods).performClick();
        BigGoodsActivity big = next(mMain);
        assertEquals("大件护送服务", ((TextView) big.findViewById(R.id.tv_center_title)).getText().toString());
        RecyclerView goods = big.findViewById(R.id.rv);
        // Two rows, because G3 is not bulk.
        waitFor(() -> data(goods).size() == 2);
        List<String> ids = new ArrayList<>();
        for (Object o : data(goods)) {
            ids.add(((GoodsListBean.ResultBean) o).getShipperid());
        }
        assertEquals(Arrays.asList("G1", "G2"), ids);

        click(mMain, R.id.rb2);
        RecyclerView orders = fragment(mMain, HomeOrderFragment.class).getView().findViewById(R.id.rv);
        waitFor(() -> data(orders).size() == 2);
        OrderActivity plain = detail(orders, "YD002");
        // YD002 is not bulk, so its detail hides the big papers button.
        assertEquals(View.GONE, plain.findViewById(R.id.tv_big_upload).getVisibility());
        OrderActivity detail = detail(orders, "YD001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_big_upload).getVisibility());
        click(detail, R.id.tv_big_upload);
        BigCertActivity cert = next(detail);
        EditText carNum = cert.findViewById(R.id.et_car_num);
        click(cert, R.id.tv_submit);
        // With every field empty, the expected toast is the car number field's hint text.
        waitForToast(carNum.getHint().toString());
        type(cert, R.id.et_name, "张押运");
        type(cert, R.id.et_phone, "13700000009");
        type(cert, R.id.et_car_num, "冀A88888");
        click(cert, R.id.tv_submit);
        // With the text fields filled, the permit picture is still required.
        waitForToast("请上传通行证");
        click(cert, R.id.iv_pic1);
        ShadowActivity.IntentForResult pick = shadowOf(cert).getNextStartedActivityForResult();
        shadowOf(cert).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // mPic is read by reflection, and the test waits until it is non-null before submitting;
        // its value is later matched against the saved thumb.
        Field pic = BigCertActivity.class.getDeclaredField("mPic");
        pic.setAccessible(true);
        waitFor(() -> pic.get(cert) != null);
        idle();
        click(cert, R.id.tv_submit);
        waitForToast("大件资料已保存");
        assertTrue(cert.isFinishing());

        // The detail hands the saved papers, as the server now holds them, on to the upload screen.
        OrderActivity again = detail(orders, "YD001");
        click(again, R.id.tv_big_upload);
        String json = shadowOf(again).getNextStartedActivity().getStringExtra("json");
        // The extra holds the vehicle code, escort name and permit thumb exactly as they were
        // submitted.
        assertTrue(json, json.contains("\"vehiclecode\":\"冀A88888\"") && json.contains("\"name\":\"张押运\"")
                && json.contains("\"thumb\":\"" + pic.get(cert) + "\""));
    }

    /** Accepts the TMS goods of the message with the contract agreed to; the order it opens. */
    private TmsOrderActivity accept(Activity msg, RecyclerView rv, String content) throws Exception {
        // Submitting before the contract box is ticked must show the contract toast; idle() lets
        // that attempt settle before the box is ticked and the sheet is submitted again.
        TmsGoodDetailActivity goods = openGoods(msg, rv, content);
        click(goods, R.id.tv_accept);
        View sheet = goods.getSupportFragmentManager().findFragmentByTag("accept").getView();
        sheet.findViewById(R.id.tv_submit).performClick();
        waitForToast("请先阅读并同意承运合同");
        idle();
        ((android.widget.CheckBox) sheet.findViewById(R.id.cb)).setChecked(true);
        sheet.findViewById(R.id.tv_submit).performClick();
        waitForToast("接单成功");
        return go(goods);
    }

    /** The order's row, laid out. */
    private static View row(RecyclerView rv, String orderkey) {
        // If the key is absent, indexOf yields -1 and that is passed on to item.
        return item(rv, orderKeys(rv).indexOf(orderkey));
    }

    /**
     * Opens the message row whose texts contain content; every row that matches is clicked, so the
     * content must be unique.
     */
    private TmsGoodDetailActivity openGoods(Activity msg, RecyclerView rv, String content) throws Exception {
        // Laying out first gives each position a view holder, because the holder's itemView is
        // read without a null check.
        layout(rv);
        for (int i = 0; i < data(rv).size(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(content)) {
                row.performClick();
            }
        }
        TmsGoodDetailActivity goods = go(msg);
        return goods;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> data(RecyclerView rv) {
        // The adapter's data list, cast to Object elements so the same helper serves both message
        // and order lists.
        return ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData();
    }

    /**
     * Opens the order detail for orderkey and returns it once its order id field shows that key.
     */
    private OrderActivity detail(RecyclerView rv, String orderkey) throws Exception {
        int position = orderKeys(rv).indexOf(orderkey);
        // A fixed 720 by 8000 pixel exact measure and layout gives every row of the short list a
        // view holder before it is clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 8000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        OrderActivity detail = next(mMain);
        waitFor(() -> orderkey.equals(((TextView) detail.findViewById(R.id.tv_order_id)).getText().toString()));
        return detail;
    }
}
