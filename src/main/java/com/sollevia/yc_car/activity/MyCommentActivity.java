/*
 * Shows the user's reviews as a paged list with pull-to-refresh and load-more, both going through
 * getList. Page 1 is requested once on creation, and the observer feeds the adapter and swipe
 * layout, writes a total count into tv_count, and reports the settled page back into cPage, which
 * the next load-more reads.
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
import com.sollevia.yc_car.adapter.MyCommentAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.MyCommentBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 我的评价
 */
public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    MyCommentAdapter mAdapter;

    /**
     * Page last reported through updatePage; load-more asks for cPage + 1.
     */
    private int cPage = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的评价");
        initRv();
        getList(1);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyCommentAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        // Load-more requests the page after cPage, while pull-to-refresh below restarts at page 1.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
     * Page 1 resets the list. Each result is held 500 ms before the observer sees it.
     */
    private void getList(int page) {
        ApiManager.getInstance()
                .createApi(OrderApi.class)
                .getMyComment(page, pageSize)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MyCommentBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void onNext(MyCommentBean value) {
                        // super.onNext runs first so the list handling happens before the count
                        // text changes.
                        super.onNext(value);
                        // Comparing the constant against the value means a null success flag
                        // leaves the count unchanged instead of throwing.
                        if ("true".equals(value.getSuccess())) {
                            // A record of 12 shows 共12条评价.
                            mTvCount.setText(String.format("共%s条评价", value.getRecord()));
                        }
                    }

                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });

    }

}
