/*
 * Shows a paged, pull-to-refresh list of goods for the home screen, requested by page and stored
 * location only, with no filters. Resume, swipe and a finished quote dialog reload page 1, while
 * load-more asks for the page after cPage, which follows the page ListNetObserver reports. Tapping
 * a row opens the detail screen, the row buttons dial the listing's number or open the quote
 * dialog, and the tv_set view opens RoutesActivity.
 */
package com.sollevia.yc_car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.GoodsDetailActivity;
import com.sollevia.yc_car.activity.RoutesActivity;
import com.sollevia.yc_car.adapter.GoodsListAdapter;
import com.sollevia.yc_car.base.CommonFragment;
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

/**
 * 首页 接货
 */
public class HomeGetFragment extends CommonFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private GoodsListAdapter mAdapter;

    /**
     * Takes no arguments and sets none.
     */
    public static HomeGetFragment newInstance() {
        HomeGetFragment fragment = new HomeGetFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_get;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GoodsListAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        // Load-more requests cPage + 1, for example page 2 when cPage is 1.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);

        //订单点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListBean.ResultBean entity = mAdapter.getData().get(position);
                GoodsDetailActivity.start(getContext(), entity.getShipperid());
            }
        });
        //子控件点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row buttons do nothing when HelpUtils.isVer returns false.
                if (!HelpUtils.isVer(requireContext(), true)) return;

                GoodsListBean.ResultBean entity = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_call:
                        // Unlike the goods source list, this list always dials strmobile, whatever
                        // the listing's type.
                        HelpUtils.call(requireContext(), entity.getStrmobile());
                        break;
                    case R.id.tv_get_order:
                        showBjDialog(entity);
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

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so the list is requested again after returning from
        // RoutesActivity or the detail screen.
        getList(1);
    }


    @OnClick(R.id.tv_set)
    public void onClick() {
        startActivity(new Intent(getContext(), RoutesActivity.class));
    }

    /**
     * Holds the page last reported by the observer; only load-more reads it.
     */
    private int cPage = 1;
    private int pageSize = 20;

    /**
     * Sends page, pageSize, and the longitude and latitude from preferences, which are empty
     * strings when unset. The response is delayed 500 ms and handled on the main thread by
     * ListNetObserver, together with mSwipe and the adapter.
     */
    private void getList(int page) {
        String latitude = SPUtils.getPrefString("latitude", "");
        String longitude = SPUtils.getPrefString("longitude", "");
        ApiManager.getInstance().createApi(SourceApi.class)
                .goodsFindList(page, pageSize, longitude, latitude)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<GoodsListBean>(mSwipe, compositeDisposable,page,mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * 显示报价dialog
     */
    private void showBjDialog(GoodsListBean.ResultBean entity) {
        if (entity == null)
            return;
        // After the dialog reports through after, page 1 is requested again.
        SendPriceDialog dialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                getList(1);
            }
        });
        Bundle bundle = new Bundle();
        // Uses the same arguments as the goods source list: orderId, a route such as 上海--北京, and
        // an extra line such as 油卡500元 回单押金200元.
        bundle.putString("orderId", entity.getShipperid());
        bundle.putString("route", entity.getStartcity() + "--" + entity.getEndcity());
        bundle.putString("extra", "油卡" + entity.getPetrolamount() + "元 回单押金" + entity.getReceiptamount() + "元");
        dialog.setArguments(bundle);
        dialog.show(getChildFragmentManager(), "bj");
    }

}
