/*
 * Pages through the user's insurance records. onCreate only wires the views, listeners and
 * adapter, and onResume does the loading. Refresh and every resume request page 1. Load-more
 * requests one past cPage, which is kept in step by the observer's updatePage. The add button
 * opens WriteInsuranceActivity, and the back button leaves.
 */
package com.sollevia.yc_car.activity;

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
import com.sollevia.yc_car.adapter.InsuranceListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.InsuranceListBean;
import com.sollevia.yc_car.net.api.InfoApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 投保记录, paged. It reloads from page 1 on every resume, so a policy just applied for in
 * WriteInsuranceActivity shows up on return.
 */
public class InsuranceListActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private InsuranceListAdapter mAdapter;
    /**
     * Last page reported through updatePage. Load-more reads it to pick the next page.
     */
    private int cPage = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_list);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的保险");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InsuranceListAdapter(R.layout.item_insurance);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with cPage at 2 this asks for page 3.
                getList(cPage + 1);
            }
        }, mRv);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(1);
            }
        });
    }

    /**
     * The only first load. onCreate makes no request, so launching the screen sends page 1 once,
     * from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after returning from any other screen, not only WriteInsuranceActivity,
        // each time starting over from page 1.
        getList(1);
    }

    /**
     * One handler for both ids, told apart by the clicked view's id. An id outside the switch does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, WriteInsuranceActivity.class));
                break;
        }
    }

    /**
     * Each call makes a new request whose subscription is handed to the observer together with
     * compositeDisposable.
     */
    private void getList(final int page) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .insuranceList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<InsuranceListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // cPage is written only here, after the base class has handled the page.
                        cPage = page;
                    }
                });
    }
}
