/*
 * A bottom sheet that confirms a TMS order. It shows route, money and extra amount taken from the
 * arguments bundle. Once the contract checkbox is ticked, it sends the order id alone to
 * confirmTmsOrder. On success it dismisses itself and passes the returned tms order id to the
 * listener. Bindings are made in onCreateView and, with the request subscriptions, released in
 * onDestroyView.
 */
package com.sollevia.yc_car.window;

import android.app.Dialog;
import android.os.Bundle;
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
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AcceptTmsOrderDialog extends BottomSheetDialogFragment {
    /**
     * Assigned by ButterKnife in onCreateView and nulled by unbind in onDestroyView; touch them
     * only in between.
     */
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_route)
    TextView mTvRoute;
    @BindView(R.id.cb)
    CheckBox mCb;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_amount_extra)
    TextView mTvExtra;

    /**
     * Taken from the arguments in onCreate; absent keys leave the field null.
     */
    private String mOrderId;
    private String mRounte;
    private String mMoney;
    private String mExtra;
    private AfterBuyListener mListener;

    /**
     * The listener is held only in this field, not in the arguments bundle. A dialog that the
     * system recreates has none.
     */
    public AcceptTmsOrderDialog(AfterBuyListener listener) {
        mListener = listener;
    }

    /**
     * Public no-argument constructor that lets the fragment framework create the dialog on its
     * own, leaving mListener null.
     */
    public AcceptTmsOrderDialog() {
    }

    /**
     * Called with field.tmsorderid from a successful confirm reply.
     */
    public interface AfterBuyListener {
        void after(String orderid);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only applies if called before the dialog is created, hence onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetEdit);
        // Created fresh each time because onDestroyView disposes it, and a disposed
        // CompositeDisposable would dispose any new subscription at once.
        compositeDisposable = new CompositeDisposable();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOrderId = bundle.getString("orderId");
            mRounte = bundle.getString("route");
            mMoney = bundle.getString("money");
            mExtra = bundle.getString("extra");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_accept_order, container, false);
        // Stored for onDestroyView, which unbinds the views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The TextViews were bound in onCreateView, which runs before this.
        mTvRoute.setText(mRounte);
        mTvMoney.setText(mMoney);
        mTvExtra.setText(mExtra);
    }


    public CompositeDisposable compositeDisposable;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposes what submit's CommonNetObserver added to this container.
        compositeDisposable.dispose();

    }

    Unbinder unbinder;

    @OnClick({R.id.tv_protocol, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                H5Activity.start(getContext(), "《承运合同》",
                        "https://www.app.example/API/protocols.aspx?action=show&Protocname=承运合同模板");
                break;
            case R.id.tv_submit:
                submit(mOrderId);
                break;
        }
    }


    private void submit(String orderId) {
        // Without the tick, only a prompt appears and no request goes out.
        if (!mCb.isChecked()) {
            ToastUtils.showToast("请先阅读并同意承运合同");
            return;
        }
        // Only the order id is sent. Work runs on io and the reply is handled on the main thread,
        // so toasts and dismiss can run.
        ApiManager.getInstance().createApi(OrderApi.class).confirmTmsOrder(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // A body that is not JSON, or a success reply lacking field while a listener
                    // is set, throws into the catch. In the second case the dialog has already
                    // been dismissed.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // Missing success reads as false and shows tips instead.
                    if (jsonObject.optBoolean("success")) {
                        ToastUtils.showToast("接单成功");
                        AcceptTmsOrderDialog.this.dismiss();
                        if (mListener != null) {
                            mListener.after(jsonObject.getJSONObject("field").optString("tmsorderid"));
                        }
                    } else {
                        // If tips is absent, optString yields an empty string for the toast.
                        ToastUtils.showToast(jsonObject.optString("tips"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.parse_error);
                }

            }
        });
    }

    protected QMUITipDialog loadDialog;

    public Dialog getLoadingDialog() {
        // Created once on the first submit and reused afterwards.
        if (loadDialog == null) {
            loadDialog = new QMUITipDialog.Builder(getContext())
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .create();
        }
        return loadDialog;
    }

    protected void dissmissLoadingDialog() {
        // A no-op when the loading dialog was never built.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
