/*
 * Pay-password confirmation for adding an order receiver. onCreate reads the user name from the
 * arguments and creates compositeDisposable; onCreateView inflates and binds the views, and
 * onViewCreated shows the name. A tap on submit checks the password, then runs setOrderReceiver on
 * the io scheduler and handles the reply on the main thread through CommonNetObserver. That
 * observer is handed the loading dialog and compositeDisposable. The reply body is parsed as JSON,
 * using "success" to choose the outcome and "tips" for the failure message. onDestroyView unbinds
 * the views and disposes compositeDisposable.
 */
package com.sollevia.yc_car.window;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sollevia.fastlib.widget.QMUITipDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.net.api.ReceiverApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.PasswordEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 确认添加订单代收人
 * Bottom sheet that adds the user named in the "userName" argument as an order receiver with
 * setOrderReceiver, once the pay password is entered. On success it dismisses and calls the
 * listener.
 */
public class AddOrderReceiverDialog extends BottomSheetDialogFragment {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;
    /**
     * Set in onCreateView and released in onDestroyView; the views are usable only in between.
     */
    Unbinder unbinder;

    /**
     * Null when there are no arguments or no "userName" key.
     */
    private String mUserName;
    /**
     * Only the one-argument constructor sets this. A fragment recreated through the no-argument
     * constructor has none, so a success there only dismisses.
     */
    private AfterListener mListener;
    /**
     * Created in onCreate and disposed in onDestroyView, so it is tied to the view's lifetime.
     */
    public CompositeDisposable compositeDisposable;
    protected QMUITipDialog loadDialog;

    public AddOrderReceiverDialog(AfterListener listener) {
        mListener = listener;
    }

    //系统重建 Fragment 时需要无参构造函数
    public AddOrderReceiverDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
        compositeDisposable = new CompositeDisposable();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUserName = bundle.getString("userName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_order_receiver, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null name leaves the text view empty.
        mTvName.setText(mUserName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the disposables are disposed.
        unbinder.unbind();
        compositeDisposable.dispose();
    }

    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // The password is passed untrimmed.
                submit(mUserName, mEtPassword.getText().toString());
                break;
        }
    }

    private void submit(String userName, String payPassword) {
        // Only an empty password is refused, so fewer than six digits are still sent.
        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.showToast("请输入支付密码");
            return;
        }
        ApiManager.getInstance().createApi(ReceiverApi.class)
                .setOrderReceiver(userName, payPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once into a string. A missing or false "success"
                            // shows "tips", which optString turns into an empty string when
                            // absent.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("添加成功");
                                // Dismisses before calling the listener, so the listener runs
                                // after dismiss() has been called.
                                AddOrderReceiverDialog.this.dismiss();
                                if (mListener != null) {
                                    mListener.after();
                                }
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.parse_error);
                        }
                    }
                });
    }

    /**
     * Built on first use and reused for later submits; it needs getContext(), so it must be called
     * while the fragment is attached.
     */
    public Dialog getLoadingDialog() {
        if (loadDialog == null) {
            loadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .create();
        }
        return loadDialog;
    }

    public interface AfterListener {
        void after();
    }
}
