/*
 * Drives the main screen's first tab, HomeHallFragment, and the screens it opens, against a seed
 * built here. That seed holds one account with a pay password and a car, one shipper with three
 * evaluations, and four hall goods G1 to G4. It also holds 21 bulk goods B1 to B21 and two
 * directed goods D1 and D2 for that account. Tests log in through signIn(), which keeps the main
 * screen's controller so returnTo() can take it through pause and resume and make its lists
 * reload. Lists are read with row() and column(), which lay the RecyclerView out tall enough to
 * bind every row, and binding the load-more footer can ask for the next page. Popups, grids and
 * dialogs are driven by tapping the item whose text matches, and results are checked both on
 * screen and in the backend's state.
 */
package com.sollevia.yc_car;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.activity.ChooseCityActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.fragment.HomeHallFragment;
import com.sollevia.yc_car.fragment.HomeOrderFragment;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.window.GetOrderDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods hall (first tab) against the backend replacement: the hall and "more sources" with
 * their filters, a goods' detail and its shipper, quotes, directed goods, grabbing goods with the
 * pay password, empty trucks, and the delivery lines the find-goods list follows.
 */
public class GoodsHallTest extends AppTestBase {
    /**
     * The account's phone, used to log in and as the tomobile of both directed goods.
     */
    private static final String PHONE = "13900001111";
    /**
     * Set by signIn(); returnTo() needs the main screen's controller, which open() returns.
     */
    private ActivityController<MainActivity> mMain;

    @Override
    protected String seed() {
        // Bulk goods B1 to B21 all run from 河南省郑州市金水区 to 广东省深圳市南山区 with amounts 1001 to 1021 and
        // isbulkgoods 1. Each is followed by a comma, so they sit between G4 and D1 in the goods
        // array.
        StringBuilder bulk = new StringBuilder();
        for (int i = 1; i <= 21; i++) {
            bulk.append(goods("B" + i, "河南省", "郑州市", "金水区", "广东省", "深圳市", "南山区", "家具", "厢式", "6.8",
                    String.valueOf(1000 + i), "\"isbulkgoods\": \"1\"")).append(',');
        }
        // The account's car is 高栏, 11.7 m, 25 t, which quotes are matched against; its balance of
        // 100 and the fixservice of 50 give the fee the grab test pays.
        return "{\"accounts\": [{\"username\": \"" + PHONE + "\", \"password\": \"abc123\", \"paypassword\": \"246810\","
                + " \"fullname\": \"王师傅\", \"useramount\": \"100\", \"info\": {\"isexamine\": \"255\"},"
                + " \"carinfo\": {\"svehiclemodel\": \"高栏\", \"svehiclelength\": \"11.7\", \"svehicleweight\": \"25\"}}],"
                + "\"shippers\": [{\"huozhuid\": \"S1\", \"huozhuname\": \"恒达商贸\", \"strmobile\": \"13800000001\"}],"
                + "\"config\": {\"HWXml\": {\"fixservice\": \"50\"}},"
                + "\"evaluations\": [" + evaluation("张三", "5", "准时付款") + "," + evaluation("李四", "4", "货物规范") + ","
                + evaluation("赵六", "3", "装货慢") + "],"
                + "\"goods\": [" + goods("G1", "江苏省", "南京市", "玄武区", "北京市", "北京市", "朝阳区", "日用百货", "高栏", "9.6", "3200", "")
                + "," + goods("G2", "江苏省", "苏州市", "吴中区", "上海市", "上海市", "浦东新区", "建材", "不限车型", "0", "1800", "")
                + "," + goods("G3", "山东省", "济南市", "历下区", "广东省", "广州市", "天河区", "钢材", "平板", "13", "45000", "")
                + "," + goods("G4", "浙江省", "杭州市", "西湖区", "北京市", "北京市", "海淀区", "电子产品", "厢式", "4.2", "2600", "")
                + "," + bulk
                + goods("D1", "广东省", "东莞市", "", "河南省", "郑州市", "中原区", "服装", "高栏", "9.6", "2000",
                "\"shippermodel\": \"定向\", \"tomobile\": \"" + PHONE + "\"")
                + "," + goods("D2", "浙江省", "宁波市", "鄞州区", "山东省", "青岛市", "黄岛区", "水果", "高栏", "9.6", "2500",
                "\"shippermodel\": \"定向\", \"tomobile\": \"" + PHONE + "\"") + "]}";
    }

    /**
     * Builds one goods object as a JSON string with no escaping, so the values must hold no
     * quotes. startcity and endcity run province, city and county together, and extra, when not
     * empty, adds members after a comma.
     */
    private static String goods(String id, String sp, String sc, String sa, String ep, String ec, String ea, String type,
                                String model, String length, String amount, String extra) {
        return "{\"shipperid\": \"" + id + "\", \"huozhuid\": \"S1\", \"shippertype\": \"直发\", \"controllname\": \"赵经理\","
                + " \"controllmobile\": \"13800000001\","
                + " \"sprovince\": \"" + sp + "\", \"scity\": \"" + sc + "\", \"scounty\": \"" + sa + "\", \"startcity\": \"" + sp + sc + sa + "\","
                + " \"eprovince\": \"" + ep + "\", \"ecity\": \"" + ec + "\", \"ecounty\": \"" + ea + "\", \"endcity\": \"" + ep + ec + ea + "\","
                + " \"classname\": \"" + type + "\", \"strweight\": \"12\", \"strvolume\": \"30\", \"svehiclemodel\": \"" + model + "\","
                + " \"svehiclelength\": \"" + length + "\", \"startdate\": \"2026-12-20\", \"enddate\": \"2026-12-21\", \"amount\": \"" + amount + "\","
                + " \"petrolamount\": \"500\", \"receiptamount\": \"200\", \"addtime\": \"2026-12-15 09:30:00\""
                + (extra.isEmpty() ? "" : ", " + extra) + "}";
    }

    /**
     * An evaluation of shipper S1; the three seeded ones carry 5, 4 and 3 stars.
     */
    private static String evaluation(String name, String stars, String text) {
        return "{\"userid\": \"S1\", \"formname\": \"" + name + "\", \"starnumber\": \"" + stars + "\", \"strcontext\": \""
                + text + "\", \"strtags\": \"守信\", \"addtime\": \"2026-12-01 10:00:00\"}";
    }

    @Test
    public void hallAndMoreSourcesFilterByCityCarAndGoodsType() throws Exception {
        MainActivity main = signIn();
        HomeHallFragment hall = hall(main);
        RecyclerView rv = hall.getView().findViewById(R.id.rv);
        // The hall shows G1 to G4 in seed order; the bulk and the directed goods stay out.
        waitFor(() -> column(rv, R.id.tv_city1).equals(Arrays.asList("南京市", "苏州市", "济南市", "杭州市")));
        assertTrue(texts(row(rv, 0)).containsAll(Arrays.asList("玄武区", "朝阳区", "日用百货", "12吨", "高栏", "9.6米", "报价")));
        // G2 asks for length 0, shown as the no-length-limit label.
        assertEquals("不限车长", ((TextView) row(rv, 1).findViewById(R.id.tv_car_length)).getText().toString());
        // Two directed goods wait: the badge over the directed-goods icon shows.
        waitFor(() -> ((View) field(hall, "mBadge")).getVisibility() == View.VISIBLE);

        click(hall.getView(), R.id.tv_more_source);
        // More sources opens from the main screen's queue, since the fragment starts it through
        // its activity.
        Activity more = next(main);
        RecyclerView list = more.findViewById(R.id.rv);
        // Unfiltered, this list holds the same four goods as the hall.
        waitFor(() -> column(list, R.id.tv_city1).size() == 4);
        click(more, R.id.tv_choose_city1);
        // A province followed by 全省 filters by province only, leaving the two 江苏省 goods.
        pickInPopup("江苏省", "全省");
        assertEquals("江苏省", text(more, R.id.tv_choose_city1));
        waitFor(() -> column(list, R.id.tv_city1).equals(Arrays.asList("南京市", "苏州市")));

        click(more, R.id.tv_choose_car);
        waitFor(() -> popup() != null
                && popup().getContentView().findViewById(R.id.gv_car_model) != null);
        View pop = popup().getContentView();
        // Goods types 日用百货 and 钢材 with car models 高栏 and 平板 fit G1 and G3, but G3 starts in 山东省,
        // so the province filter leaves only G1.
        check(pop, R.id.gv_good_model, "日用百货", "钢材");
        check(pop, R.id.gv_car_model, "高栏", "平板");
        tap(pop.findViewById(R.id.tv_yes));
        // With a car filter set, the button shows 已选择 instead of a name.
        assertEquals("已选择", text(more, R.id.tv_choose_car));
        waitFor(() -> column(list, R.id.tv_city1).equals(Arrays.asList("南京市")));
        click(more, R.id.tv_choose_city1);
        // The start filter goes back to 全国 while the car filter stays, so G1 and G3 show.
        pickInPopup("全国");
        waitFor(() -> column(list, R.id.tv_city1).equals(Arrays.asList("南京市", "济南市")));
        click(more, R.id.tv_choose_city2);
        // An end filter of 广州市天河区 leaves only G3.
        pickInPopup("广东省", "广州市", "天河区");
        waitFor(() -> column(list, R.id.tv_city1).equals(Arrays.asList("济南市")));
    }

    @Test
    public void hallAndMoreSourcesLoadTheNextPageWithTheFiltersInForce() throws Exception {
        // Edits the running backend's state directly before login, so all 25 goods are hall goods.
        for (Map<String, String> g : state().goods) {
            g.put("isbulkgoods", "0"); // B1-B21 join the hall, after G1-G4
        }
        MainActivity main = signIn();
        RecyclerView rv = hall(main).getView().findViewById(R.id.rv);
        firstPage(rv);
        // Page two brings the rest: 4 + 21 = 25 rows, and row 24 is the last bulk goods.
        waitFor(() -> column(rv, R.id.tv_city1).size() == 25);
        assertEquals("郑州市", column(rv, R.id.tv_city1).get(24));

        click(hall(main).getView(), R.id.tv_more_source);
        Activity more = next(main);
        RecyclerView list = more.findViewById(R.id.rv);
        firstPage(list);
        waitFor(() -> column(list, R.id.tv_city1).size() == 25);
        click(more, R.id.tv_choose_city1);
        // With the start filter on 郑州市, only the 21 bulk goods remain, still split over two pages.
        pickInPopup("河南省", "郑州市", "全市");
        waitFor(() -> column(list, R.id.tv_city1).equals(java.util.Collections.nCopies(21, "郑州市")));
    }

    @Test
    public void detailOpensTheShipperWithItsCommentsAndAllComments() throws Exception {
        MainActivity main = signIn();
        RecyclerView rv = hall(main).getView().findViewById(R.id.rv);
        waitFor(() -> column(rv, R.id.tv_city1).size() == 4);
        // Row 2 is G3.
        tap(row(rv, 2));
        Activity detail = next(main);
        waitFor(() -> "平板/13米".equals(text(detail, R.id.tv_car_mode)));
        assertEquals("立即报价", text(detail, R.id.tv_operation1));
        assertEquals("山东省济南市历下区", text(detail, R.id.tv_start_address_detail));
        // The fees come from the seeded petrolamount 500 and receiptamount 200.
        assertEquals("油卡500元 回单押金200元", text(detail, R.id.tv_money_type));

        click(detail, R.id.tv_res_main_info);
        Activity shipper = next(detail);
        waitFor(() -> "恒达商贸".equals(text(shipper, R.id.tv_name)));
        // The seeded 5, 4 and 3 stars average to 4.
        assertEquals(4.0f, ((android.widget.RatingBar) shipper.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        RecyclerView recent = shipper.findViewById(R.id.rv);
        // The shipper screen shows only the two latest evaluations; the all-comments screen below
        // shows all three.
        waitFor(() -> column(recent, R.id.tv_name).equals(Arrays.asList("张三", "李四")));
        click(shipper, R.id.tv_more_appraise);
        Activity all = next(shipper);
        RecyclerView comments = all.findViewById(R.id.rv);
        waitFor(() -> column(comments, R.id.tv_remark).equals(Arrays.asList("准时付款", "货物规范", "装货慢")));
    }

    @Test
    public void quotesAreCheckedSavedListedAndWithdrawn() throws Exception {
        MainActivity main = signIn();
        HomeHallFragment hall = hall(main);
        RecyclerView rv = hall.getView().findViewById(R.id.rv);
        waitFor(() -> column(rv, R.id.tv_city1).size() == 4);
        // Verified as the login answered, the hall loads the car shape when it first shows.
        waitFor(() -> "高栏".equals(SPUtils.getPrefString("svehiclemodel", "")));
        // Row 3 is G4, which asks for a 厢式 car while the account's car is 高栏, so quoting is
        // refused.
        tap(row(rv, 3).findViewById(R.id.tv_get_order));
        toast("车型不符，不可报价！");

        // An empty and a zero amount are refused before 3000 is accepted, all on G1.
        quote(hall, rv, 0, "", "请输入报价金额");
        quote(hall, rv, 0, "0", "报价金额须大于0");
        quote(hall, rv, 0, "3000", "报价成功");
        // A quoted row's button changes to 重新报价.
        waitFor(() -> "重新报价".equals(((TextView) row(rv, 0).findViewById(R.id.tv_get_order)).getText().toString()));
        // G2 asks for any model, so the 高栏 car may quote it.
        quote(hall, rv, 1, "1700", "报价成功");

        click(hall.getView(), R.id.tv_my_offer);
        Activity mine = next(main);
        RecyclerView offers = mine.findViewById(R.id.rv);
        // My offers list the newest quote first.
        waitFor(() -> column(offers, R.id.tv_price).equals(Arrays.asList("1700元", "3000元")));
        assertEquals("苏州市", ((TextView) row(offers, 0).findViewById(R.id.tv_city1)).getText().toString());
        tap(row(offers, 0).findViewById(R.id.tv_del));
        confirm();
        toast("删除成功");
        // The row is gone at once and the backend keeps only the 3000 quote.
        assertEquals(Arrays.asList("3000元"), column(offers, R.id.tv_price));
        assertEquals(1, state().offers.size());
    }

    @Test
    public void directedGoodsAreConfirmedWithTheContractCancelledOrRefused() throws Exception {
        MainActivity main = signIn();
        click(hall(main).getView(), R.id.tv_choose_res);
        FragmentActivity waiting = next(main);
        RecyclerView rv = waiting.findViewById(R.id.rv);
        // D1 and D2 show in seed order with their freight.
        waitFor(() -> column(rv, R.id.tv_price).equals(Arrays.asList("2000元", "2500元")));

        tap(row(rv, 0).findViewById(R.id.tv_yes));
        idle();
        // The accept sheet is a DialogFragment tagged accept inside a child manager of one of the
        // screen's fragments.
        DialogFragment accept = dialog(waiting, "accept");
        View sheet = accept.getView();
        // D1 has an empty start county, so the start part ends at the city.
        assertEquals("广东省东莞市--河南省郑州市中原区", ((TextView) sheet.findViewById(R.id.tv_route)).getText().toString());
        tap(sheet.findViewById(R.id.tv_submit));
        toast("请先阅读并同意承运合同");
        tap(sheet.findViewById(R.id.tv_protocol));
        // The contract link starts a screen with the contract's title; taking its intent off the
        // queue leaves the order screen for next() below.
        assertEquals("《承运合同》", shadowOf(waiting).getNextStartedActivity().getStringExtra("title"));
        // Ticks the agreement box before submitting again.
        tap(sheet.findViewById(R.id.cb));
        tap(sheet.findViewById(R.id.tv_submit));
        toast("接单成功");
        // Only peeked, since next() below opens the same intent.
        Intent order = shadowOf(waiting).peekNextStartedActivity();
        Map<String, String> made = state().orders.get(0);
        assertEquals(made.get("orderid"), order.getStringExtra("orderId"));
        // The order made from D1 keeps its freight of 2000, and affairs starts at 0.
        assertEquals(Arrays.asList("D1", "2000", "0"), Arrays.asList(made.get("shipperid"), made.get("orderamount"), made.get("affairs")));
        // The order opens with the goods' route, the shipper's contact and the freight.
        Activity detail = next(waiting);
        waitFor(() -> detail.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals("东莞市  郑州市 中原区 赵经理 2000元", text(detail, R.id.tv_city1) + " " + text(detail, R.id.tv_city2)
                + " " + text(detail, R.id.tv_contact) + " " + text(detail, R.id.tv_amount));
        // Its own number, the taker's car, the shipper and the goods' name; the orders tab lists the number.
        String number = text(detail, R.id.tv_order_id);
        assertTrue(number, number.matches("YD\\d+"));
        assertEquals("高栏 11.7米 25吨|恒达商贸|服装 12吨 30方", text(detail, R.id.tv_car_require) + "|"
                + text(detail, R.id.tv_company) + "|" + text(detail, R.id.tv_good_info));
        // rb2 selects the orders tab.
        click(main, R.id.rb2);
        RecyclerView orders = fragment(main, HomeOrderFragment.class).getView().findViewById(R.id.rv);
        waitFor(() -> orderKeys(orders).equals(Arrays.asList(number)));
        // Cancelled, the detail closes and the order leaves the orders tab; its goods wait again (below).
        click(detail, R.id.tv_cancel);
        // Confirms the cancellation dialog.
        ok();
        waitFor(detail::isFinishing);
        // Resuming the main screen reloads the orders tab, which no longer lists the cancelled
        // order.
        returnTo(mMain);
        waitFor(() -> orderKeys(orders).isEmpty());

        // Back on the directed list, D1 waits again beside D2.
        waitFor(() -> column(rv, R.id.tv_price).size() == 2);
        // Refuses D2, row 1, which leaves only D1.
        tap(row(rv, 1).findViewById(R.id.tv_no));
        confirm();
        toast("操作成功");
        waitFor(() -> column(rv, R.id.tv_price).equals(Arrays.asList("2000元")));

        // The screen recreated (turned, or restored) while the sheet shows, the sheet comes back.
        tap(row(rv, 0).findViewById(R.id.tv_yes));
        idle();
        // recreate() on the controller next() kept gives a new activity, so the sheet is looked up
        // on controller(waiting).get(), not on waiting.
        controller(waiting).recreate();
        idle();
        View restored = dialog((FragmentActivity) controller(waiting).get(), "accept").getView();
        assertEquals("广东省东莞市--河南省郑州市中原区", ((TextView) restored.findViewById(R.id.tv_route)).getText().toString());
    }

    @Test
    public void grabbingGoodsAsksThePayPasswordAndPaysTheServiceFee() throws Exception {
        MainActivity main = signIn();
        HomeHallFragment hall = hall(main);
        RecyclerView rv = hall.getView().findViewById(R.id.rv);
        waitFor(() -> column(rv, R.id.tv_city1).size() == 4);
        // Nothing in the app opens the grab dialog; it is shown over the hall as its callers would.
        final String[] taken = new String[1];
        // The callback keeps the order id the dialog hands back once a grab succeeds.
        GetOrderDialog grab = new GetOrderDialog(orderId -> taken[0] = orderId);
        android.os.Bundle args = new android.os.Bundle();
        args.putString("orderId", "G2");
        args.putString("route", "江苏省苏州市吴中区--上海市上海市浦东新区");
        grab.setArguments(args);
        grab.show(hall.getChildFragmentManager(), "grab");
        idle();
        View sheet = grab.getView();
        // The fee is the seeded fixservice of 50.
        waitFor(() -> "50".equals(((TextView) sheet.findViewById(R.id.tv_money)).getText().toString()));
        tap(sheet.findViewById(R.id.tv_submit));
        // No password is typed yet.
        toast("请输入支付密码");
        ((TextView) sheet.findViewById(R.id.et_password)).setText("135790");
        // Ticks the agreement box, then submits a pay password other than the seeded 246810.
        tap(sheet.findViewById(R.id.cb));
        tap(sheet.findViewById(R.id.tv_submit));
        toast("支付密码错误");
        ((TextView) sheet.findViewById(R.id.et_password)).setText("246810");
        tap(sheet.findViewById(R.id.tv_submit));
        toast("抢单成功");
        // The id handed back is that of the order the grab created.
        assertEquals(state().orders.get(0).get("orderid"), taken[0]);
        // The balance of 100 drops by the fee of 50.
        assertEquals("50", state().accountByMobile(PHONE).amount.toPlainString());
        returnTo(mMain);
        // G2, now taken, leaves the hall once the main screen is resumed.
        waitFor(() -> column(rv, R.id.tv_city1).equals(Arrays.asList("南京市", "济南市", "杭州市")));
    }

    @Test
    public void emptyTrucksAreReleasedListedAndDeleted() throws Exception {
        MainActivity main = signIn();
        HomeHallFragment hall = hall(main);
        // A weight of 0 is refused; 18 and 25.5 are published, each through a fresh form started
        // from the hall.
        release(main, hall, "0", "载重须大于0");
        release(main, hall, "18", "发布成功");
        release(main, hall, "25.5", "发布成功");
        click(hall.getView(), R.id.tv_issue_empty_car);
        Activity form = next(main);
        click(form, R.id.tv_history);
        Activity history = next(form);
        // One second of main looper time lets the history screen's delayed load run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView rv = history.findViewById(R.id.rv);
        // The newest truck, 25.5 t, is listed first.
        waitFor(() -> column(rv, R.id.tv_weight).equals(Arrays.asList("载量 ：25.5吨", "载量 ：18吨")));
        // The start city chosen in release() stops at the city level.
        assertEquals(Arrays.asList("广东省东莞市", "广东省东莞市"), column(rv, R.id.tv_city1));
        // Deletes row 1, the 18 t truck.
        tap(row(rv, 1).findViewById(R.id.tv_del));
        confirm();
        toast("删除成功");
        assertEquals(Arrays.asList("载量 ：25.5吨"), column(rv, R.id.tv_weight));
    }

    @Test
    public void aDeliveryLineBringsItsGoodsPageByPageAndIsDeleted() throws Exception {
        MainActivity main = signIn();
        HomeHallFragment hall = hall(main);
        click(hall.getView(), R.id.tv_find_res);
        Activity find = next(main);
        RecyclerView found = find.findViewById(R.id.rv);
        // With no lines yet, the find-goods list ends its refresh empty.
        waitFor(() -> ((BaseQuickAdapter) found.getAdapter()).getData().isEmpty() && !refreshing(find));
        click(find, R.id.tv_set);
        // Opened with its controller so the lines screen can be resumed after a line is added.
        ActivityController<Activity> routesScreen = open(find);
        Activity routes = routesScreen.get();
        click(routes, R.id.tv_add);
        Activity add = next(routes);
        click(add, R.id.tv_add);
        // Adding with no start place is refused.
        toast("请选择起始地");
        chooseCity(add, R.id.tv1, "河南省", "郑州市", "金水区");
        chooseCity(add, R.id.tv2, "广东省", "深圳市", "南山区");
        assertEquals("河南省郑州市金水区", text(add, R.id.tv1));
        type(add, R.id.et3, "郑州经武汉直达深圳");
        click(add, R.id.tv4);
        // Picks the first item of the departure frequency dialog.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals("天天发车", text(add, R.id.tv4));
        click(add, R.id.tv_add);
        toast("添加成功");
        click(add, R.id.tv_add);
        // The same line a second time is refused.
        toast("该线路已添加");

        RecyclerView lines = routes.findViewById(R.id.rv);
        // Resuming the lines screen reloads its list with the new line.
        returnTo(routesScreen);
        waitFor(() -> column(lines, R.id.tv1).equals(Arrays.asList("河南省郑州市金水区")));

        click(hall.getView(), R.id.tv_find_res);
        Activity again = next(main);
        RecyclerView goods = again.findViewById(R.id.rv);
        // The line 郑州市金水区 to 深圳市南山区 matches the 21 bulk goods: 20 on the first page, then one more
        // on the next.
        waitFor(() -> column(goods, R.id.tv_city1).size() == 20);
        waitFor(() -> column(goods, R.id.tv_city1).size() == 21);
        assertEquals("郑州市", column(goods, R.id.tv_city1).get(20));
        // The dates come from every goods' seeded startdate and enddate.
        assertEquals("2026-12-20至2026-12-21", column(goods, R.id.tv_install_date).get(20));

        // Opening the saved line shows the same form with a delete action.
        tap(row(lines, 0));
        Activity shown = next(routes);
        assertEquals("删除专线", text(shown, R.id.tv_add));
        click(shown, R.id.tv_add);
        confirm();
        toast("删除成功");
    }

    // ---- helpers ----

    private void toast(String text) throws Exception {
        try {
            waitForToast(text);
        } catch (AssertionError e) {
            // Rethrows with the toast that showed last, so a failure names both texts.
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", wanted " + text);
        }
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    /** Logs in as login() does, keeping the main screen's controller so it can be left and come back to. */
    private MainActivity signIn() throws Exception {
        Activity login = launch();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, "abc123");
        click(login, R.id.tv_login);
        // Waits until the login answer starts a screen.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // open() rather than next(), so the controller is kept for returnTo().
        mMain = open(login);
        return mMain.get();
    }

    /** The activity the given one started, as next() gives it, with its controller. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> open(Activity from) throws Exception {
        // Unlike next(), this asserts nothing on a missing intent and does not store the
        // controller for controller().
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** The user leaves the screen and comes back to it. */
    private void returnTo(ActivityController<?> controller) {
        // Pause, stop, restart, start and resume, in the order Android takes a screen left and
        // returned to; screens that reload on return do so here.
        controller.pause().stop().restart().start().resume();
        idle();
    }

    private void quote(HomeHallFragment hall, RecyclerView rv, int position, String money, String toast) throws Exception {
        tap(row(rv, position).findViewById(R.id.tv_get_order));
        idle();
        // The quote sheet is tagged bj in the hall's child fragment manager.
        View sheet = ((DialogFragment) hall.getChildFragmentManager().findFragmentByTag("bj")).getView();
        ((TextView) sheet.findViewById(R.id.et_money)).setText(money);
        // Each quote waits for its own answer, not the toast that the one before left.
        ShadowToast.reset();
        tap(sheet.findViewById(R.id.tv_submit));
        toast(toast);
        // A refused quote leaves the sheet open, so it is closed before the next quote opens a new
        // one.
        if (!"报价成功".equals(toast)) {
            tap(sheet.findViewById(R.id.iv_close));
        }
        idle();
    }

    private void release(MainActivity main, HomeHallFragment hall, String weight, String toast) throws Exception {
        click(hall.getView(), R.id.tv_issue_empty_car);
        Activity form = next(main);
        click(form, R.id.tv_submit);
        toast("请选择出发地");
        click(form, R.id.tv_start);
        // The start stops at the city, e.g. 广东省东莞市, as the history list shows.
        pickInPopup("广东省", "东莞市");
        click(form, R.id.tv_end);
        pickInPopup("北京市", "北京市", "朝阳区");
        assertEquals("北京市北京市朝阳区", text(form, R.id.tv_end));
        type(form, R.id.et_weight, weight);
        click(form, R.id.tv_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(form, R.id.tv_submit);
        toast(toast);
    }

    /** Runs the city screen the field opens and hands its answer back. */
    private void chooseCity(Activity from, int id, String... names) {
        click(from, id);
        // The city screen was started for a result: it is built from that intent, and its result
        // is handed back by hand below.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        ChooseCityActivity city = Robolectric.buildActivity(ChooseCityActivity.class, asked).setup().get();
        GridView gv = city.findViewById(R.id.gv);
        for (String name : names) {
            // Clicks with no view; position() finds the item by its text.
            gv.performItemClick(null, position(gv.getAdapter(), name), 0);
            idle();
        }
        shadowOf(from).receiveResult(asked, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        idle();
    }

    /** Taps the names one after another in the open city pop-up's grid. */
    private void pickInPopup(String... names) {
        GridView gv = popup().getContentView().findViewById(R.id.gv);
        for (String name : names) {
            gv.performItemClick(null, position(gv.getAdapter(), name), 0);
            idle();
        }
    }

    private static void check(View pop, int grid, String... names) {
        GridView gv = pop.findViewById(grid);
        for (String name : names) {
            // Marks items checked directly rather than clicking them.
            gv.setItemChecked(position(gv.getAdapter(), name), true);
        }
    }

    private static int position(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Builds each item's view from the adapter, so the grid need not be laid out.
            View item = adapter.getView(i, null, null);
            if (texts(item).contains(name)) {
                return i;
            }
        }
        throw new AssertionError("no " + name);
    }

    private void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be a platform or an AndroidX AlertDialog, two unrelated classes,
        // so each is cast on its own.
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    private static HomeHallFragment hall(FragmentActivity main) {
        return fragment(main, HomeHallFragment.class);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Searches each top-level fragment's child manager, since the sheets are shown from
            // fragments.
            Fragment d = f.getChildFragmentManager().findFragmentByTag(tag);
            if (d != null) {
                return (DialogFragment) d;
            }
        }
        throw new AssertionError("no dialog " + tag);
    }

    private static PopupWindow popup() {
        // The latest popup the application shows, which may be an earlier one until the click has
        // shown its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean refreshing(Activity a) {
        return ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) a.findViewById(R.id.swipe)).isRefreshing();
    }

    /**
     * Waits, without laying the list out, until both answers of page 1 that the screen asks for
     * when it opens have come: only then is the next page asked for once.
     */
    private void firstPage(RecyclerView rv) throws Exception {
        // Page 1 is 20 rows; sleeping a second and idling lets the second answer to page 1 arrive
        // before row() lays the list out and its footer asks for page 2.
        waitFor(() -> ((BaseQuickAdapter) rv.getAdapter()).getData().size() == 20);
        Thread.sleep(1000);
        idle();
    }

    /** The list laid out whole (binding the load-more footer asks for the next page). */
    private static View row(RecyclerView rv, int position) {
        // 1080 by 20000 pixels binds every row of these lists; a row left unbound gives a null
        // holder and a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one view of each row of the list's data. */
    private static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Counts the adapter's data rather than the bound views, and lays the list out again for
        // each row.
        int count = ((BaseQuickAdapter) rv.getAdapter()).getData().size();
        for (int i = 0; i < count; i++) {
            out.add(((TextView) row(rv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static Object field(Object o, String name) throws Exception {
        // Reads a private field by reflection, such as the hall's badge.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
