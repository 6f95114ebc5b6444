/*
 * Binds one order per row and decides which action buttons the current user sees. Each bind first
 * hides every button in layout_btns and then works out a role code: 4 when the order has a TMS
 * order id, otherwise what HelpUtils.getPeopleType returns for the contractor, driver, sub and
 * fleet ids and the stored userid. The affairs code picks the state image. Unless the order is an
 * exception, affairs and the role code together pick the visible buttons. Route, cargo class and
 * order number come from the bean's own fields for TMS orders and from the shipperinfo JSON
 * otherwise, and every button is registered as a child click.
 */
package com.sollevia.yc_car.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.fastlib.utils.SpanUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.OrderListBean;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.SPUtils;

import org.json.JSONObject;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.ResultBean, BaseViewHolder> {
    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultBean item) {

        // Buttons below are only ever switched on, so a recycled holder must be reset first, or
        // buttons from the previously bound order would stay visible.
        hideView(helper);
        // The route listener is added before the try block, so it is still registered when the
        // parsing below throws.
        helper.addOnClickListener(R.id.tv_car_route);
        // TextUtils.isEmpty treats null and "" alike, so both mark an ordinary order.
        boolean isTms = !TextUtils.isEmpty(item.getTmsorderid());
        int from;
        if (isTms){
            // 从TMS接口获取的订单
            from = 4;
        }else {
            // 登陆用户ID
            String userID = SPUtils.getPrefString("userid", "");
            // The button switch handles role codes 1 to 4 only; any other value returned here
            // leaves every button hidden.
            from = HelpUtils.getPeopleType(item.getContractorid(), item.getDriverid(), item.getSubid(),item.getFleetid(),userID);
        }
        // An affairs code outside 0, 1, 2, 3 and 255 sets no image, so tv_state keeps whatever it
        // showed before; a null affairs throws here.
        switch (item.getAffairs()) {
            case "0":
                helper.setImageResource(R.id.tv_state, R.drawable.ic_waiting_order);
                break;
            case "1":
                helper.setImageResource(R.id.tv_state, R.drawable.ic_runing_order);
                break;
            case "2":
                helper.setImageResource(R.id.tv_state, R.drawable.ic_give_end_order);
                break;
            case "3":
                helper.setImageResource(R.id.tv_state, R.drawable.iu_uncomplete_order);
                break;
            case "255":
                helper.setImageResource(R.id.tv_state, R.drawable.ic_complete_order);
                break;
        }

        // isexception must not be null. "1" shows only tv_ts and skips the role buttons; the route
        // and order text below are set either way, with 异常单 as its type.
        boolean isException = item.getIsexception().equals("1");
        if (isException) {
            helper.setVisible(R.id.tv_ts, true);
        } else {
            // 按订单状态和用户身份显示可用的操作按钮
            switch (item.getAffairs()) {
                // Each role check is a separate if on the single from value, so only one set
                // applies. Example: a waiting order seen with role 2 shows change money, divide
                // and change request, while role 4 shows cancel and load goods.
                case "0"://等待同意
                    if (from == 1) {
                        helper.setVisible(R.id.tv_load_good, true)
                                .setVisible(R.id.tv_change_money, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (from == 2) {
                        helper.setVisible(R.id.tv_change_money, true)
                                .setVisible(R.id.tv_divide, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (from == 3) {
                        helper.setVisible(R.id.tv_load_good, true);
                    }
                    if (from == 4) {
                        helper.setVisible(R.id.tv_cancel, true)
                                .setVisible(R.id.tv_load_good, true);
                    }

                    break;
                // For a running order, roles 3 and 4 both get arrive, route and tv_ts, role 2 gets
                // only the receipt and change request buttons, and role 1 also gets arrive.
                case "1":
                    if (from == 1) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_arrive, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (from == 2) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (from == 3) {
                        helper.setVisible(R.id.tv_arrive, true)
                                .setVisible(R.id.tv_car_route, true)
                                .setVisible(R.id.tv_ts, true);
                    }
                    if (from == 4) {
                        helper.setVisible(R.id.tv_car_route, true)
                                .setVisible(R.id.tv_ts, true)
                                .setVisible(R.id.tv_arrive, true);
                    }
                    break;
                // Roles 1 and 2 get the same three buttons, including confirm exception; role 3
                // sees only tv_ts and the route.
                case "2":
                    if (from == 1) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_change_request, true)
                                .setVisible(R.id.tv_confirm_exception, true);
                    }
                    if (from == 2) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_change_request, true)
                                .setVisible(R.id.tv_confirm_exception, true);
                    }
                    if (from == 3) {
                        helper.setVisible(R.id.tv_ts, true);
                        helper.setVisible(R.id.tv_car_route, true);
                    }
                    if (from == 4) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_car_route, true).setVisible(R.id.tv_ts, true);
                    }
                    break;
                case "3":
                    if (from == 1) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_car_route, true)
                                .setVisible(R.id.tv_change_request, true);
                    }
                    if (from == 2) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_change_request, true)
                                .setVisible(R.id.tv_divide, true);
                    }
                    if (from == 3) {
                        helper.setVisible(R.id.tv_ts, true);
                        helper.setVisible(R.id.tv_car_route, true);
                    }
                    if (from == 4) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_car_route, true).setVisible(R.id.tv_ts, true);
                    }
                    break;
                // On a completed order, roles 1 and 2 get the comment button; its text, 评价货主 or
                // 已评价, is set later from eatetoholder for non-TMS orders.
                case "255":
                    if (from == 1) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_car_route, true)
                                .setVisible(R.id.tv_comment, true);
                    }
                    if (from == 2) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_divide, true)
                                .setVisible(R.id.tv_comment, true);
                    }
                    if (from == 3) {
                        helper.setVisible(R.id.tv_ts, true);
                        helper.setVisible(R.id.tv_car_route, true);
                    }
                    if (from == 4) {
                        helper.setVisible(R.id.tv_back_pic, true)
                                .setVisible(R.id.tv_car_route, true).setVisible(R.id.tv_ts, true);
                    }
                    break;
            }
        }
            // Everything that can throw is inside this try: the JSONObject parse of shipperinfo,
            // equals on eatetoholder and Integer.valueOf on chsnumber. On any failure the stack
            // trace is printed and the rest of the block is skipped, so that bind sets no route or
            // type texts and adds none of the child click listeners below.
            try {
                String cityFrom = "";
                String areaFrom = "";
                String cityTo = "";
                String areaTo = "";
                String type = "";
                String orderKey = "";
                SpannableString text = null;
                // Starts at "0", so the receipt button reads 上传回单 unless a receipt is found.
                String isSigned = "0";
                if (isTms){
                    cityFrom = item.getScity();
                    areaFrom = item.getScounty();
                    cityTo = item.getEcity();
                    areaTo= item.getEcounty();
                    type = item.getClassname();
                    orderKey = item.getOrderkey();
                    helper.setText(R.id.tv_city1, "Abxaz");
                    text = new SpanUtils().color("订单类型：", Color.parseColor("#999999"))
                            .color( "内部订单", Color.parseColor("#308CF4")).builder();
                    // TMS orders carry no receipt flag here, so any non-empty receiptinfo counts
                    // as signed.
                    if (TextUtils.isEmpty(item.getReceiptinfo())){
                        //没有回单信息
                        isSigned = "0";
                    }else {
                        // 有回单信息
                        isSigned = "1";
                    }
                }else {
                    // For non-TMS orders the route and cargo class come from the shipperinfo JSON
                    // string; optString returns "" for a missing key, so an absent field shows
                    // blank instead of throwing.
                    JSONObject object = new JSONObject(item.getShipperinfo());
                    String orderType = item.getOrdermodel();
                    areaFrom = object.optString("scounty");
                    areaTo = object.optString("ecounty");
                    cityFrom = object.optString("scity");
                    cityTo = object.optString("ecity");
                    type = object.optString("classname");
                    orderKey = item.getOrderkey();
                    text = new SpanUtils().color("订单类型：", Color.parseColor("#999999"))
                            .color(orderType, Color.parseColor("#308CF4")).builder();
                    // isreceipt is taken as given; a null value makes the equals check below throw
                    // into the catch.
                    isSigned = item.getIsreceipt();
                    String eatetoholder = item.getEatetoholder(); //货主评价状态
                    String chsnumber = item.getChsnumber();
                    Log.i("****",cityFrom+cityFrom+"|"+areaFrom+areaTo+"|"+type+"|"+orderKey);
                    // eatetoholder must be non-null and chsnumber numeric, or the exception ends
                    // the bind at this point.
                    if (eatetoholder.equals("0")) {
                        helper.setText(R.id.tv_comment, "评价货主");
                    } else if (eatetoholder.equals("1")) {
                        helper.setText(R.id.tv_comment, "已评价");
                    }
                    // A positive vehicle count such as "2" labels the divide button 承运车辆; "0" or a
                    // negative count labels it 订单分配.
                    if (Integer.valueOf(chsnumber) > 0){
                        helper.setText(R.id.tv_divide, "承运车辆");
                    }else {
                        helper.setText(R.id.tv_divide, "订单分配");
                    }

                }
                // Only "0" and "1" are mapped; any other value leaves tv_back_pic with the text it
                // already had.
                if (isSigned.equals("0")){
                    helper.setText(R.id.tv_back_pic, "上传回单");
                }else if (isSigned.equals("1")){
                    helper.setText(R.id.tv_back_pic, "查看回单");
                }
                // An exception order always shows 异常单 as its type; otherwise the span pairs the
                // gray 订单类型： label with the blue order model, or with 内部订单 for TMS orders. These
                // calls also replace any text set on tv_city1 earlier in this bind.
                helper.setText(R.id.tv_type, isException ? "异常单" : text)
                        .setText(R.id.tv_city1, cityFrom)
                        .setText(R.id.tv_city2, cityTo)
                        .setText(R.id.tv_area1, areaFrom)
                        .setText(R.id.tv_area2, areaTo)
                        .setText(R.id.tv_order_number, orderKey)
                        .setText(R.id.tv_good_type, type)
                        .addOnClickListener(R.id.tv_cancel)
                        .addOnClickListener(R.id.tv_divide)
                        .addOnClickListener(R.id.tv_back_pic)
                        .addOnClickListener(R.id.tv_change_request)
                        .addOnClickListener(R.id.tv_change_money)
                        .addOnClickListener(R.id.tv_ts)
                        .addOnClickListener(R.id.tv_comment)
                        .addOnClickListener(R.id.tv_load_good)
                        .addOnClickListener(R.id.tv_arrive)
                        .addOnClickListener(R.id.tv_confirm_exception);

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Each child of layout_btns gets GONE rather than INVISIBLE, so hidden buttons take no space
     * and the visible ones close up in the row.
     */
    private void hideView(BaseViewHolder helper) {
        LinearLayout ll_btns = helper.getView(R.id.layout_btns);
        for (int i = 0; i < ll_btns.getChildCount(); i++) {
            View v = ll_btns.getChildAt(i);
            v.setVisibility(View.GONE);
        }
    }
}
