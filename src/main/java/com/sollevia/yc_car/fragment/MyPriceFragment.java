/*
 * Lists the driver's quotes with the same paging scheme as the other list pages: getList loads a
 * page, the ListNetObserver subclass copies the page it settles on into cPage, and scrolling to
 * the end asks for cPage + 1. Page 1 reloads on resume, on pull-to-refresh and when the page is
 * shown after being hidden. A tap on a row's child view opens a confirmation, and delOffer then
 * sends that row's offerid and removes the row once the server confirms.
 */
package com.sollevia.yc_car.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.MyPriceAdapter;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.bean.net.MyPriceBean;
import com.sollevia.yc_car.net.api.SourceApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的报价: the quotes the driver has sent, page by page; each can be withdrawn after a
 * confirmation.
 */
public class MyPriceFragment extends CommonFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    private MyPriceAdapter mAdapter;
    /**
     * Assigned only in updatePage; load-more reads it, so after page 2 the next request is for
     * page 3.
     */
    private int cPage = 1;
    private int pageSize = 20;

    public static MyPriceFragment newInstance() {
        return new MyPriceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_price;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyPriceAdapter();
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getList(cPage + 1);
            }
        }, mRv);
        // The handler does not check which child was tapped, so every child view the adapter marks
        // clickable leads to the delete confirmation.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                SelectDialog.show(requireContext(), "温馨提示", "确定要删除这条报价吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delOffer(position);
                    }
                });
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
        // Also makes the first load, since init fetches nothing itself.
        getList(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On the home tab this page is only hidden and shown again; a quote sent meanwhile from
        // the goods page shows up when it comes back.
        if (!hidden) {
            getList(1);
        }
    }

    private void getList(int page) {
        // Carries only page and size, with no user id, unlike the route-line list.
        ApiManager.getInstance().createApi(SourceApi.class).offerList(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MyPriceBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    /**
     * The row goes only when the server says the quote is deleted; otherwise its tips are shown.
     */
    private void delOffer(final int position) {
        // Reads the id from the adapter's data at the position captured when the row was tapped.
        String offerId = mAdapter.getData().get(position).getOfferid();
        ApiManager.getInstance().createApi(SourceApi.class).delOffer(offerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // OkHttp lets string() read the body only once, so the text goes
                            // straight into the JSONObject.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean gives false when "success" is missing, which falls to the
                            // tips branch.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("删除成功");
                                // remove drops the row and notifies the adapter, so the list
                                // updates without a reload.
                                mAdapter.remove(position);
                            } else {
                                // Shows the fixed failure text when the reply has no tips.
                                ToastUtils.showToast(jsonObject.optString("tips", "删除失败"));
                            }
                        } catch (Exception e) {
                            // Reached when the body cannot be read or is not valid JSON; either
                            // case shows the parse-error text.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
