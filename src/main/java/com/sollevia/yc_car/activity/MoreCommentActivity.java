/*
 * Lists the comments for the user id given to start, page by page. start puts the id in the
 * intent, and onCreate reads it once into mUserId and loads page 1. Every getList call sends
 * mUserId with the page and size. Refresh requests page 1, and load-more requests one past cPage.
 * cPage is updated only through the observer's updatePage.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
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
import com.sollevia.yc_car.adapter.MoreCommentAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.MoreCommentBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 全部评价: every comment given to one shipper, page by page, with pull-to-refresh and load-more.
 */
public class MoreCommentActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private MoreCommentAdapter mAdapter;
    /**
     * Read once in onCreate. It is null when the activity was started without the extra.
     */
    private String mUserId;
    /**
     * Last page reported through updatePage. Load-more reads it.
     */
    private int cPage = 1;
    private int pageSize = 20;

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, MoreCommentActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("全部评价");
        mUserId = getIntent().getStringExtra("userId");

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MoreCommentAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: once page 2 has been reported this asks for page 3.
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
        // First load, with the id already read above, so the request carries it.
        getList(1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The observer receives page directly, so the parameter need not be final here.
     */
    private void getList(int page) {
        ApiManager.getInstance().createApi(OrderApi.class).getMoreComment(mUserId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MoreCommentBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        // The only place cPage changes.
                        cPage = page;
                    }
                });
    }
}
