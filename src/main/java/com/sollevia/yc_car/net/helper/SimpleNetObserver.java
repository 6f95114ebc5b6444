package com.sollevia.yc_car.net.helper;

import android.app.Dialog;

import com.sollevia.yc_car.bean.BaseListBean;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * CommonNetObserver for an answer read into a bean: onSuccess gets the bean when its success is
 * "true", otherwise its tips are toasted.
 */
public abstract class SimpleNetObserver<T extends BaseListBean> extends CommonNetObserver<T> {

    public SimpleNetObserver(CompositeDisposable mCompositeDisposable) {
        super(mCompositeDisposable);
    }

    public SimpleNetObserver(Dialog mDialog, CompositeDisposable mCompositeDisposable) {
        super(mDialog, mCompositeDisposable);
    }

    @Override
    public void onNext(T bean) {
        if ("true".equals(bean.getSuccess())) {
            onSuccess(bean);
        } else {
            ToastUtils.showToast(bean.getTips());
        }
    }

    public abstract void onSuccess(T bean);
}
