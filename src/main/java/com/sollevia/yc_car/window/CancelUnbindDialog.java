/*
 * A bottom sheet that asks for a payment password and agreement to a protocol, then sends a
 * request for the receiver named by the "ReceiverId" argument. onCreate reads that argument and
 * creates the disposable container. onCreateView inflates layoutId() and binds the views. A tap on
 * submit validates the input, then runs request() on the IO scheduler and handles the JSON reply
 * on the main thread. A successful reply dismisses the sheet and then calls the optional listener.
 * onDestroyView releases the bindings and disposes the subscriptions.
 */
package com.sollevia.yc_car.window;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sollevia.fastlib.widget.QMUITipDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.H5Activity;
import com.sollevia.yc_car.net.api.ReceiverApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.PasswordEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CancelUnbindDialog extends BottomSheetDialogFragment {
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;
    @BindView(R.id.cb)
    CheckBox mCb;
    /**
     * Assigned in onCreateView and released in onDestroyView, so it only holds a value while the
     * view exists.
     */
    Unbinder unbinder;

    private String mReceiverId;

    public CancelUnbindDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetEdit);
        compositeDisposable = new CompositeDisposable();
        // The fragment must be created with arguments, since a null bundle fails here. A bundle
        // that lacks the key leaves mReceiverId null.
        mReceiverId = getArguments().getString("ReceiverId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mEtPassword and mCb, so the click handlers must not run after this
        // point.
        unbinder.unbind();
        compositeDisposable.dispose();
    }

    @OnClick({R.id.iv_close, R.id.tv_protocol, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_protocol:
                // Opens the collection-protocol page in H5Activity, with the bracketed title shown
                // as its heading.
                H5Activity.start(getContext(), "《代收协议》", "https://app.example/API/protocols.aspx?action=show&Protocname=代收运费协议");
                break;
            case R.id.tv_submit:
                // The password is read from the field when the tap happens, not cached.
                submit(mReceiverId ,mEtPassword.getText().toString());
                break;
        }
    }

    private void submit(String ReceiverId, String payPassword) {
        // The checks run in order: an empty password and an unchecked box together produce only
        // the password toast. The request is sent only when both checks pass.
        if (TextUtils.isEmpty(payPassword)) {
            ToastUtils.showToast("请输入支付密码");
        } else if (!mCb.isChecked()) {
            ToastUtils.showToast("请先阅读并同意协议");
        } else {
            request(ReceiverId, payPassword)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reading the body and parsing the JSON can both throw. Either
                                // failure ends in the parse-error toast.
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                // optBoolean gives false when "success" is missing or isn't a
                                // boolean, so such replies show "tips", which is an empty string
                                // if that key is missing too.
                                if (jsonObject.optBoolean("success")) {
                                    ToastUtils.showToast(doneText());
                                    // The sheet is dismissed before the listener runs.
                                    CancelUnbindDialog.this.dismiss();
                                    // The listener is null when the no-argument constructor was
                                    // used.
                                    if (mListener != null)
                                        mListener.after();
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
    }

    /**
     * The sheet's layout, the request it sends and the toast once that succeeds: AgreeUnbindDialog
     * gives its own.
     */
    protected int layoutId() {
        return R.layout.dialog_cancel_unbind;
    }

    protected Observable<ResponseBody> request(String ReceiverId, String payPassword) {
        return ApiManager.getInstance().createApi(ReceiverApi.class).cancelRequest(ReceiverId, payPassword);
    }

    protected String doneText() {
        return "已拒绝解除代收人申请";
    }

    protected QMUITipDialog loadDialog;
    public CompositeDisposable compositeDisposable;
    private AfterListener mListener;

    /**
     * Created lazily and reused across submits. Each request hands it to CommonNetObserver.
     */
    public Dialog getLoadingDialog() {
        if (loadDialog ==null)
            loadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .create();
        return loadDialog;
    }

    protected void dissmissLoadingDialog() {
        if (loadDialog != null)
            loadDialog.dismiss();
    }

    public interface AfterListener {
        void after();
    }

    /**
     * Stores the listener that runs after a successful request. The no-argument constructor leaves
     * it null.
     */
    public CancelUnbindDialog(AfterListener listener) {
        super();
        mListener = listener;
    }
}
