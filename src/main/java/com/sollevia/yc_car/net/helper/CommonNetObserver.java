package com.sollevia.yc_car.net.helper;

import android.app.Dialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a single request: shows the given dialog or refresh spinner while it runs, ties the
 * request to the owner's composite, and toasts bad_network when it fails. The caller reads the
 * answer in onNext.
 */
public abstract class CommonNetObserver<T> implements Observer<T> {
    private Dialog mDialog;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CompositeDisposable mCompositeDisposable;

    public CommonNetObserver(CompositeDisposable mCompositeDisposable) {
        this.mCompositeDisposable = mCompositeDisposable;
    }

    public CommonNetObserver(Dialog mDialog, CompositeDisposable mCompositeDisposable) {
        this.mDialog = mDialog;
        this.mCompositeDisposable = mCompositeDisposable;
    }

    public CommonNetObserver(SwipeRefreshLayout swipeRefreshLayout, CompositeDisposable mCompositeDisposable) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        this.mCompositeDisposable = mCompositeDisposable;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The owner can cancel this request by clearing the composite.
        mCompositeDisposable.add(disposable);
        showDialog();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        dismissProgress();
        ToastUtils.showToast(R.string.bad_network);
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    private void showDialog() {
        if (mDialog != null) {
            mDialog.show();
        }
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    private void dismissProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
