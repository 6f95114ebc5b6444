/*
 * Shows a paged log for one order, using the TMS log or the platform log depending on the type
 * extra. Type and order id are read once in onCreate, and each request picks its endpoint from
 * mType. Paging works as in the vehicle list: page 1 loads on create and on refresh, load-more
 * asks for cPage + 1, and cPage changes only in the updatePage override. The right-hand title
 * opens LogListActivity with the order id, and is shown only for type 0.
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
import com.sollevia.yc_car.adapter.OrderLogAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.LogListBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @description 订单日志。type 0 平台订单，type 1 内部（TMS）订单
 */
public class OrderLogActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private OrderLogAdapter mAdapter;
    /**
     * Only 1 selects the TMS log, but the timeline button appears only for exactly 0; a type of 2
     * therefore loads the platform log with no timeline button.
     */
    private int mType;
    private String mOrderId;
    /**
     * Last page reported through updatePage; load-more asks for the one after it.
     */
    private int cPage = 1;
    /**
     * Rows per request, passed to both log endpoints.
     */
    private int pageSize = 20;

    /**
     * Unlike the other start methods, type comes before context; the keys must match those read in
     * onCreate.
     */
    public static void start(int type, Context context, String orderId) {
        Intent intent = new Intent(context, OrderLogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_log);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("订单日志");
        // A missing extra defaults to 0, which means the platform log.
        mType = getIntent().getIntExtra("type", 0);
        mOrderId = getIntent().getStringExtra("orderId");
        // The timeline reads the platform order's log only, so TMS orders do not offer it.
        mTvRightTitle.setText("时间轴");
        mTvRightTitle.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);

        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The row layout is handed to the adapter here, not chosen inside it.
        mAdapter = new OrderLogAdapter(R.layout.item_order_log);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages forward from the last page the observer reported.
                getList(cPage + 1);
            }
        }, mRv);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1.
                getList(1);
            }
        });
        getList(1);
    }

    /**
     * One handler serves both views and tells them apart by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_right_title:
                // Can only be reached when the title is visible, that is for type 0.
                LogListActivity.start(this, mOrderId);
                break;
        }
    }

    private void getList(final int page) {
        OrderApi api = ApiManager.getInstance().createApi(OrderApi.class);
        // mType 1 uses getTmsLog; every other value, including the default 0, uses getOrderLog
        // with the same id and paging arguments.
        Observable<LogListBean> call = mType == 1
                ? api.getTmsLog(mOrderId, page, pageSize)
                : api.getOrderLog(mOrderId, page, pageSize);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<LogListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // Keeps cPage equal to the page the observer accepted, so the next
                        // load-more continues from it.
                        cPage = page;
                    }
                });
    }
}
