/*
 * Shows a paged list of help article titles from one fixed column. onCreate wires the list, its
 * empty view, load-more and pull-to-refresh, then loads page 1; every load goes through getList.
 * getList hands each response to a ListNetObserver along with the swipe layout, the adapter, the
 * requested page and BaseActivity's compositeDisposable. cPage is the state shared between the
 * callbacks: refresh asks for page 1, load-more asks for one past cPage, and cPage changes only
 * through updatePage.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.HelpListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.HelpListBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * describe：帮助中心（帮助文章标题列表）
 */
public class HelpCenterActivity extends BaseActivity {

    /**
     * 帮助中心的文章栏目
     */
    private static final String HELP_CLASS_ID = "1";

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private HelpListAdapter mAdapter;
    /**
     * Last page reported through updatePage. It starts at 1, so a load-more before any report asks
     * for page 2.
     */
    private int cPage = 1;
    /**
     * Rows asked for per request, sent with every page number.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("帮助中心");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HelpListAdapter(R.layout.item_help_list);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 3 is reported, cPage is 3 and this requests page 4.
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
        // First load on create. Refresh later repeats the same page-1 request.
        getList(1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The page number goes both into the request and into the observer, so the observer knows
     * whether it is handling a first page or a later one.
     */
    private void getList(final int page) {
        ApiManager.getInstance().createApi(CommonApi.class).getHelpList(HELP_CLASS_ID, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<HelpListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // cPage is written only here, so load-more follows the page the observer
                        // reports, not the page that was requested.
                        cPage = page;
                    }
                });
    }
}
