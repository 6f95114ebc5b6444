/*
 * Quote entry for an order. onCreate reads "orderId", "route" and "extra" from the arguments and
 * creates compositeDisposable; onCreateView inflates and binds the views, and onViewCreated fills
 * the route and extra texts. A tap on submit trims the amount and remark, refuses an empty amount,
 * and otherwise runs submitMoney on the io scheduler, handling the reply on the main thread
 * through CommonNetObserver. That observer is given the loading dialog and compositeDisposable.
 * The reply is JSON whose "success" chooses between closing the sheet and showing "tips".
 * onDestroyView unbinds the views and disposes compositeDisposable.
 */
package com.sollevia.yc_car.window;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.sollevia.yc_car.net.api.SourceApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 报价对话框
 * Bottom sheet that shows the route and extra passed in its arguments ("orderId", "route",
 * "extra"), takes a quoted amount and a remark, and posts them with submitMoney for the goods id
 * in "orderId". On success it dismisses and calls the listener.
 */
public class SendPriceDialog extends BottomSheetDialogFragment {
    @BindView(R.id.tv_route)
    TextView mTvRoute;
    @BindView(R.id.tv_amount_extra)
    TextView mTvExtra;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are usable only in
     * between.
     */
    Unbinder unbinder;

    /**
     * Each argument is null when the bundle or its key is missing.
     */
    private String mOrderId;
    private String mRoute;
    private String mExtra;
    /**
     * Only the one-argument constructor sets this. After the system recreates the fragment it is
     * null, and a success only dismisses.
     */
    private AfterListener mListener;
    /**
     * Created in onCreate and disposed in onDestroyView.
     */
    public CompositeDisposable compositeDisposable;
    protected QMUITipDialog loadDialog;

    public SendPriceDialog(AfterListener listener) {
        mListener = listener;
    }

    //系统重建 Fragment 时需要无参构造函数
    public SendPriceDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
        compositeDisposable = new CompositeDisposable();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderId = bundle.getString("orderId");
            mRoute = bundle.getString("route");
            mExtra = bundle.getString("extra");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_price, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvRoute.setText(mRoute);
        // Null arguments leave these text views empty.
        mTvExtra.setText(mExtra);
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
                // Both fields are trimmed, so an amount of only spaces counts as empty. The order
                // id is passed on as the shipperId argument.
                submit(mOrderId, mEtMoney.getText().toString().trim(), mEtRemark.getText().toString().trim());
                break;
        }
    }

    private void submit(String shipperId, String amount, String remark) {
        // Only emptiness is checked; the amount goes out as typed text, and an empty remark is
        // allowed.
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("请输入报价金额");
            return;
        }
        ApiManager.getInstance()
                .createApi(SourceApi.class)
                .submitMoney(shipperId, amount, remark)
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
                                ToastUtils.showToast("报价成功");
                                // The sheet is dismissed before the listener runs.
                                SendPriceDialog.this.dismiss();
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
     * Built on first use and reused afterwards; it needs getContext(), so it must be called while
     * the fragment is attached.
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
