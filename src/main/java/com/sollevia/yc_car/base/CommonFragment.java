package com.sollevia.yc_car.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sollevia.fastlib.widget.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the tab fragments: inflates getLayoutId, binds the views, and runs init once they are
 * there. Like BaseActivity it holds the loading dialog and the requests' composite, which is
 * cleared when the views go.
 */
public abstract class CommonFragment extends Fragment {

    //蒙层-dialog
    protected QMUITipDialog loadDialog;

    //RxJava 管理容器
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public abstract void init(View view, Bundle savedInstanceState) throws Exception;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            init(view, savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到加载提示框
     */
    public Dialog getLoadingDialog() {
        if (loadDialog == null) {
            loadDialog = new QMUITipDialog.Builder(requireContext())
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .create();
        }
        return loadDialog;
    }

    /**
     * 关闭加载提示框
     */
    protected void dissmissLoadingDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests would call back into views that are about to be unbound.
        compositeDisposable.clear();
        dissmissLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
