/*
 * Shows the user's route lines in a paged, pull-to-refresh list. getList asks for one page for the
 * stored user id, with the line type fixed to 专线, and a ListNetObserver feeds the adapter and the
 * swipe spinner. Its overridden updatePage copies the page it settles on into cPage, so each
 * load-more asks for cPage + 1. onResume reloads page 1, so changes made in AddTeamLineActivity
 * show on return; a row tap hands the whole item to that screen, and the add button opens it with
 * no item.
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
import com.sollevia.yc_car.activity.AddTeamLineActivity;
import com.sollevia.yc_car.adapter.LineListAdapter;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.bean.net.LineListBean;
import com.sollevia.yc_car.net.api.LineApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 配货路线: the user's lines (专线, as AddTeamLineActivity saves them), which the find-goods list
 * matches goods against. A line opens in AddTeamLineActivity, where it can be deleted; the button
 * below adds one. The list reloads whenever the page comes back.
 */
public class GetOrderFragment extends CommonFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private LineListAdapter mAdapter;
    /**
     * Assigned only in updatePage; load-more reads it, so after page 2 is shown the next request
     * is for page 3.
     */
    private int cPage = 1;
    private int pageSize = 20;

    public static GetOrderFragment newInstance() {
        return new GetOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_get_order;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new LineListAdapter(R.layout.item_route_line);
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), AddTeamLineActivity.class);
                // The item is a Serializable LineListBean.ResultBean, so it travels whole;
                // position indexes the adapter's own data list.
                intent.putExtra("data", mAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1, the same load onResume runs.
                getList(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return, the first showing included, so init does not need to load anything
        // itself.
        getList(1);
    }

    @OnClick(R.id.tv_add)
    public void onClick() {
        // No "data" extra is put, unlike a row tap, so the screen gets no line to show.
        startActivity(new Intent(getContext(), AddTeamLineActivity.class));
    }

    private void getList(int page) {
        // Falls back to an empty id when none is stored; the request still goes out with it.
        String userId = SPUtils.getPrefString("userid", "");
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // because the observer updates the adapter and the spinner.
        ApiManager.getInstance().createApi(LineApi.class).routeList(userId, "专线", page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<LineListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        // super runs first so the observer keeps its own paging handling; cPage
                        // then takes the page, and this is the only place it changes.
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }
}
