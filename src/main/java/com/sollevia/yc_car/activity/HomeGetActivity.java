/*
 * Shows a paged, pull-to-refresh list of goods from SourceApi near the stored location. From each
 * row the user can open the goods detail, phone the shipper or send a quote. onCreate binds views,
 * wires the adapter and swipe listeners in initView, then loads page 1. Load-more asks for cPage +
 * 1, and cPage is updated through the updatePage override on the ListNetObserver subclass.
 * Refreshing and finishing a quote dialog both reload page 1.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.GoodsListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.net.api.SourceApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.window.SendPriceDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomeGetActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    private GoodsListAdapter mAdapter;
    /**
     * Last page reported back through updatePage. It starts at 1 to match the first getList(1)
     * call, so the first load-more asks for page 2.
     */
    private int cPage = 1;
    /**
     * Page size sent with every request, whichever page is asked for.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_get);
        // Binding must come before initView, because initView uses mRv and mSwipe, which are null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
        getList(1);
    }

    private void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodsListAdapter();
        // The adapter is attached to mRv before the empty view and load-more listener are set, and
        // both of those take mRv as their host.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Trace: after page 2 has been reported, cPage is 2, so scrolling to the end
                // requests page 3.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean bean = mAdapter.getData().get(position);
                GoodsDetailActivity.start(HomeGetActivity.this, bean.getShipperid());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Calling and quoting are both gated by HelpUtils.isVer; when it returns false,
                // the tap does nothing.
                if (!HelpUtils.isVer(HomeGetActivity.this, true)) {
                    return;
                }
                GoodsListBean.ResultBean bean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_call:
                        HelpUtils.call(HomeGetActivity.this, bean.getStrmobile());
                        break;
                    case R.id.tv_get_order:
                        showBjDialog(bean);
                        break;
                }
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }


    @OnClick({R.id.tv_set, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set:
                startActivity(new Intent(HomeGetActivity.this, RoutesActivity.class));
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void getList(int page) {
        // Coordinates come from preferences and default to an empty string when nothing is stored.
        // They are passed as is, longitude before latitude.
        final String lat = SPUtils.getPrefString("latitude", "");
        final String lon = SPUtils.getPrefString("longitude", "");
        SourceApi sourceApi = ApiManager.getInstance().createApi(SourceApi.class);
        // The 500 ms delay holds back the emitted result. The request runs on the io scheduler,
        // and results are observed on the main thread because the observer touches the adapter and
        // the swipe layout.
        sourceApi.goodsFindList(page, pageSize, lon, lat)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<GoodsListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * Builds the quote dialog's arguments from the tapped row. A null bean shows nothing.
     */
    private void showBjDialog(GoodsListBean.ResultBean bean) {
        if (bean == null) {
            return;
        }
        SendPriceDialog dialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                // Once the dialog reports completion, the list is reloaded from page 1 so it shows
                // current state.
                getList(1);
            }
        });
        Bundle bd = new Bundle();
        bd.putString("orderId", bean.getShipperid());
        // Route text joins the two cities with "--", for example start A and end B gives "A--B".
        bd.putString("route", bean.getStartcity() + "--" + bean.getEndcity());
        // Summary text reads "fuel card X yuan, receipt deposit Y yuan", filled from the row's
        // petrol amount and receipt amount.
        bd.putString("extra", "油卡" + bean.getPetrolamount() + "元 回单押金" + bean.getReceiptamount() + "元");
        dialog.setArguments(bd);
        dialog.show(getSupportFragmentManager(), "bj");
    }

}
