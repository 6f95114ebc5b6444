/*
 * Bottom sheet for taking a freight order. It shows the route passed in its arguments, fetches a
 * service fee from the config endpoint to display, and on submit sends the order id together with
 * the typed payment password. The arguments "orderId", "route" and "amount" must be set before the
 * fragment is created, because onCreate reads them straight from getArguments. Both requests share
 * compositeDisposable, which onDestroyView disposes along with the view bindings. On a successful
 * response the sheet closes and the listener receives the order id returned by the server.
 */
package com.sollevia.yc_car.window;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.sollevia.yc_car.activity.H5Activity;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.SourceApi;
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
 * 抢单对话框
 */
public class GetOrderDialog extends BottomSheetDialogFragment {

    /**
     * Filled from the fragment arguments in onCreate.
     */
    private String mOrderId;
    private String mRoute;
    private String mAmount;
    /**
     * Set only by the one-argument constructor. If the system rebuilds the fragment through the
     * no-argument one, this stays null and a successful submit skips the callback.
     */
    private AfterBuyListener mListener;
    /**
     * Holds the subscriptions for getConfig and submit so that they are cut off when the view is
     * destroyed.
     */
    public CompositeDisposable compositeDisposable;
    protected QMUITipDialog loadDialog;
    Unbinder unbinder;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_route)
    TextView mTvRoute;
    @BindView(R.id.et_password)
    PasswordEditText mEtPassword;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;

    public GetOrderDialog(AfterBuyListener listener) {
        mListener = listener;
    }
    //系统重建 Fragment 时需要无参构造函数
    public GetOrderDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so that the sheet uses BottomSheetEdit.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
        compositeDisposable = new CompositeDisposable();
        Bundle bundle = getArguments();
        mOrderId = bundle.getString("orderId");
        mRoute = bundle.getString("route");
        mAmount = bundle.getString("amount");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_accept_order, container, false);
        // Binding must happen here, before onViewCreated uses mTvRoute. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvRoute.setText(mRoute);
        // The fee text arrives asynchronously; until then mTvMoney shows whatever the layout sets.
        getConfig();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing the shared container cancels any pending config or submit request, so its
        // onNext never runs against unbound views.
        compositeDisposable.dispose();
    }

    @OnClick({R.id.iv_close, R.id.tv_protocol, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_protocol:
                // Opens the contract page in H5Activity with its title. It does not tick mCb on
                // the user's behalf.
                H5Activity.start(getContext(), "《承运合同》", "https://www.freight.example/API/protocols.aspx?action=show&Protocname=承运合同模板");
                break;
            case R.id.tv_submit:
                submit(mOrderId, mAmount, mEtPassword.getText().toString());
                break;
        }
    }

    /**
     * The checks run in order: an empty password stops with a prompt first, then an unchecked
     * contract box. The request itself carries only goodId and the password.
     */
    private void submit(String goodId, String amount, String password) {
        if(TextUtils.isEmpty(password)){
            ToastUtils.showToast("请输入支付密码");
            return;
        }
        if(!mCb.isChecked()){
            ToastUtils.showToast("请先阅读并同意承运合同");
            return;
        }
        ApiManager.getInstance()
                .createApi(SourceApi.class)
                .getSource(goodId, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // If success is false or missing, the server's tips text is shown and
                            // the sheet stays open for a retry. An unparsable body falls into the
                            // catch and shows parse_error. So does a success body without field
                            // when a listener is set, and in that case it happens after the
                            // success toast and the dismiss.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("抢单成功");
                                GetOrderDialog.this.dismiss();
                                if (mListener != null) {
                                    JSONObject field = jsonObject.getJSONObject("field");
                                    String orderId = field.optString("orderid");
                                    mListener.after(orderId);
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
     * Created on first use and reused for every later submit.
     */
    public Dialog getLoadingDialog() {
        if (loadDialog == null) {
            loadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .create();
        }
        return loadDialog;
    }

    /**
     * Does nothing if the loading dialog was never created.
     */
    protected void dissmissLoadingDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    /**
     * Only a success response updates the fee. Any other body or a parse failure leaves the text
     * unchanged and shows the user nothing.
     */
    private void getConfig() {
        ApiManager.getInstance()
                .createApi(CommonApi.class)
                .getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                String money = jsonObject.optString("fixservice");
                                mTvMoney.setText(money);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Receives field.orderid from the response, which is an empty string when that key is missing,
     * because optString is used.
     */
    public interface AfterBuyListener {
        void after(String orderId);
    }
}
