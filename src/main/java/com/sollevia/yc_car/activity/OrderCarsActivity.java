/*
 * Lists the vehicles assigned to one order as pages of child orders, and lets the user phone a
 * vehicle or open its track on the map. The order id comes in as an intent extra set by start, and
 * every page request sends it. Page 1 loads in onCreate and again on each pull-to-refresh, while
 * the adapter's load-more callback asks for the page after cPage. The list observer is given the
 * swipe layout, the adapter and the requested page. Its updatePage override is the only place
 * cPage changes, so the adapter, the swipe layout and cPage together hold the paging state.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.ChildOrderAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.ChildOrdersBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 承运车辆：已分配到订单的车辆（子订单）
 */
public class OrderCarsActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Holds the child orders on screen; item-button clicks look up the tapped row in its data by
     * position.
     */
    private ChildOrderAdapter mAdapter;
    private String mOrderId;
    /**
     * Last page reported through updatePage, starting at 1 to match the first request; after page
     * 3 arrives, load-more asks for page 4.
     */
    private int cPage = 1;
    /**
     * Rows per request, sent with every getChildOrder call.
     */
    private int pageSize = 20;

    /**
     * The "orderId" key must match the one read in onCreate, or mOrderId ends up null.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderCarsActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cars);
        // Binding needs the layout set above and must come before any bound field is used, or
        // those fields stay null.
        ButterKnife.bind(this);

        mTvCenterTitle.setText("承运车辆");
        mOrderId = getIntent().getStringExtra("orderId");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChildOrderAdapter();
        // The adapter is attached to the RecyclerView before the empty view and load-more listener
        // below, which are given that same RecyclerView.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one the observer reported, not a locally
                // incremented counter.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // One bean supplies both the vehicle's contact data and its sub-order id.
                ChildOrdersBean.ResultBean bean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_call: // 联系车辆
                        try {
                            // The vehicle info is a JSON string; optString does not throw when
                            // "strmobile" is absent, so only malformed JSON reaches the catch.
                            HelpUtils.call(OrderCarsActivity.this,
                                    new JSONObject(bean.getVehicleinfo()).optString("strmobile"));
                        } catch (JSONException e) {
                            // On a parse failure the user sees a toast and no call is placed.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                        break;
                    case R.id.tv_route: // 车辆轨迹
                        // Type 0 makes the map screen load the platform-order track, passing this
                        // row's sub id along with the order id.
                        OrderMapActivity.start(OrderCarsActivity.this, 0, mOrderId, bean.getSubid());
                        break;
                }
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; cPage follows only once the observer calls
                // updatePage.
                getList(1);
            }
        });
        getList(1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void getList(final int page) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the observer updates the swipe layout and the adapter.
        ApiManager.getInstance().createApi(OrderApi.class)
                .getChildOrder(mOrderId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<ChildOrdersBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Keeps cPage in step with the page the observer reported, so the next
                        // load-more continues from it.
                        cPage = page;
                    }
                });
    }
}
