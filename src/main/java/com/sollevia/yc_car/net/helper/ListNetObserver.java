/*
 * Feeds one page of a paged list from an RxJava request into a BaseQuickAdapter. Page 1 shows the
 * dialog or swipe-refresh spinner, replaces the adapter data and re-enables load-more. Later pages
 * append data and mark load-more as complete, ended or failed. Each subscription goes into the
 * caller's CompositeDisposable so it can be disposed with the screen. updatePage is an empty hook
 * that subclasses override to learn which page loaded.
 */
package com.sollevia.yc_car.net.helper;

import android.app.Dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.BaseListBean;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ListNetObserver<T extends BaseListBean> implements Observer<T> {
    private Dialog mDialog;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Page number this observer was built for: 1 means a first load or refresh, and any other
     * value means a load-more.
     */
    private int page;
    private BaseQuickAdapter mAdapter;

    public ListNetObserver(CompositeDisposable mCompositeDisposable, int page, BaseQuickAdapter adapter) {
        this.mCompositeDisposable = mCompositeDisposable;
        this.page = page;
        this.mAdapter = adapter;
    }

    public ListNetObserver(Dialog mDialog, CompositeDisposable mCompositeDisposable, int page, BaseQuickAdapter adapter) {
        this.mDialog = mDialog;
        this.mCompositeDisposable = mCompositeDisposable;
        this.page = page;
        this.mAdapter = adapter;
    }

    public ListNetObserver(SwipeRefreshLayout swipeRefreshLayout, CompositeDisposable mCompositeDisposable, int page, BaseQuickAdapter adapter) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        this.mCompositeDisposable = mCompositeDisposable;
        this.page = page;
        this.mAdapter = adapter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
        if (page == 1) {
            showDialog();
        }
    }

    @Override
    public void onNext(T bean) {
        // The spinner is hidden before the result is checked, so it stops on a server-side failure
        // as well.
        dismissProgress();
        // Only the exact string "true" counts as success; null or any other value shows the tips
        // text as a toast.
        if ("true".equals(bean.getSuccess())) {
            List data = bean.getResult();
            if (page == 1) {
                //第一页数据
                mAdapter.setNewData(data);
                mAdapter.setEnableLoadMore(true);
                // After a refresh the caller is told page 1 succeeded, so its counter restarts
                // from there.
                updatePage(1);
            } else {
                //后续页面
                if (data == null || data.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.addData(data);
                    mAdapter.loadMoreComplete();
                    updatePage(page);
                }
            }
        } else {
            ToastUtils.showToast(bean.getTips());
            if (page != 1) {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        dismissProgress();
        // A later-page error puts the adapter into its load-more failure state; a first-page error
        // only shows the network toast and leaves the current list in place.
        if (page != 1) {
            mAdapter.loadMoreFail();
        } else {
            ToastUtils.showToast(R.string.bad_network);
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    private void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
        if (mSwipeRefreshLayout!=null&&!mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void dismissProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Called only after a successful non-empty page, with that page's number.
     */
    public void updatePage(int page) {
    }
}
