/*
 * Screen where the user enters a vehicle number, picks a plate colour and runs a paid query. A
 * search click validates the input and opens a payment-password dialog. Once six characters are
 * typed, search sends the number, colour and password to InfoApi.transTime. On success, the
 * returned transferid goes with a six-character SMS code to confirmSearchPay, and a status of 1001
 * opens MapActivity with the returned context. Failures show the server's tips text. The colour
 * lives in mVcolor, which the spinner callback wired in the binding class updates.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.fastlib.widget.ButtonBgUi;
import com.sollevia.fastlib.widget.SimpleTextWatcher;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.InfoApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.PasswordEditText;
import com.sollevia.yc_car.window.InputCodeDialog;
import com.sollevia.yc_car.window.InputPwdDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TransTimeActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_vc1N)
    EditText mEtVc1N;
    @BindView(R.id.spinner_vco)
    Spinner mSpinnerVco;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TransTimeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plate colour sent with the query. It starts as a fixed non-empty value and is replaced by
     * the entry of R.array.v_color that the spinner selects.
     */
    private String mVcolor = "蓝色";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_time);
        // Binding must follow setContentView so the lookups find the inflated views;
        // mTvCenterTitle is used right after.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("运输节点服务");
    }

    /**
     * Called through the binding's spinner listener. position is used directly as an index into
     * R.array.v_color, so position 2 picks the array's third entry.
     */
    public void onItemSelectedListener(AdapterView<?> parent, View view, int position, long id) {
        String[] array = getResources().getStringArray(R.array.v_color);
        mVcolor = array[position];
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                // The vehicle number is read once here and captured by the watcher below, so later
                // edits to the field do not change what is sent.
                String strVc1N = mEtVc1N.getText().toString();
                if (TextUtils.isEmpty(strVc1N)) {
                    // The field's hint text doubles as the prompt telling the user what is
                    // missing.
                    ToastUtils.showToast(mEtVc1N.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mVcolor)) {
                    ToastUtils.showToast("请选择车牌颜色");
                    return;
                }
                // The password dialog cannot be closed by tapping outside it and has no close
                // listener.
                InputPwdDialog inputPwdDialog = new InputPwdDialog(this).builder()
                        .setCanceledOnTouchOutside(false)
                        .setCloseListener(null)
                        .setTitle("请输入支付密码").setDesc("用户支付费用").setMoney("¥1");
                PasswordEditText editText = inputPwdDialog.getEditText();
                // The watcher runs after every edit and reads the whole field text each time, not
                // just the Editable passed in.
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        super.afterTextChanged(editable);
                        String pwd = editText.getText().toString();
                        // search once the 6-digit password is complete
                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                            // The dialog is closed before the request starts, so the query is sent
                            // once per completed password.
                            inputPwdDialog.dissmiss();
                            search(strVc1N, pwd);
                        }
                    }
                });
                inputPwdDialog.show();
                break;
        }
    }

    /**
     * The query runs on the IO scheduler and the reply is handled on the main thread, because
     * onNext builds dialogs and toasts. The observer receives the base activity's loading dialog
     * and compositeDisposable.
     */
    private void search(String vc1N, String pwd) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .transTime(vc1N, mVcolor, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // The reply is read as a JSON object with a success flag, a field
                            // object on success and a tips message otherwise. Any read or parse
                            // failure, or a missing field object, ends in the catch below.
                            JSONObject jo = new JSONObject(body.string());
                            if (jo.optBoolean("success")) {
                                // transferid ties the SMS confirmation step to this query.
                                String transferid = jo.getJSONObject("field").optString("transferid");
                                InputCodeDialog inputCodeDialog = new InputCodeDialog(TransTimeActivity.this).builder()
                                        .setCanceledOnTouchOutside(false)
                                        .setCloseListener(null)
                                        .setTitle("请输入支付短信").setDesc("用户支付费用").setMoney("¥1");
                                PasswordEditText editText = inputCodeDialog.getEditText();
                                // Same six-character trigger as the password dialog, here applied
                                // to the SMS code.
                                editText.addTextChangedListener(new SimpleTextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        super.afterTextChanged(editable);
                                        String code = editText.getText().toString();
                                        if (!TextUtils.isEmpty(code) && code.length() == 6) {
                                            inputCodeDialog.dissmiss();
                                            smsConfirmPay(transferid, code);
                                        }
                                    }
                                });
                                inputCodeDialog.show();
                            } else {
                                String tips = jo.optString("tips");
                                ToastUtils.showToast(tips);
                                // Only a failure whose tips contains this phrase offers the
                                // forgot-password and retry choices; every other failure ends with
                                // the toast above.
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(TransTimeActivity.this, "温馨提示", "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            startActivity(new Intent(TransTimeActivity.this, SetPayPwdActivity.class));
                                        }
                                    }, "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Retry replays the search button click, so the input
                                            // is validated again and a fresh password dialog
                                            // opens.
                                            mTvSearch.performClick();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Catches JSON errors, missing keys and failures reading the body, all
                            // reported with the same parse-error toast.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Second payment step: sends transferid and the SMS code, then parses field.strcontext, which
     * itself holds a JSON string, to read status.
     */
    private void smsConfirmPay(String id, String code) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .confirmSearchPay(id, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject jo = new JSONObject(body.string());
                            if (jo.optBoolean("success")) {
                                JSONObject field = jo.getJSONObject("field");
                                JSONObject context = new JSONObject(field.getString("strcontext"));
                                String status = context.getString("status");
                                // Only status 1001 counts as data found. For 1001, MapActivity is
                                // started with 4, the screen title and the whole context JSON as
                                // text; any other status just shows a toast.
                                switch (status) {
                                    case "1001":
                                        MapActivity.start(TransTimeActivity.this, 4, mTvCenterTitle.getText().toString(), context.toString());
                                        break;
                                    default:
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                }

                            } else {
                                ToastUtils.showToast(jo.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
