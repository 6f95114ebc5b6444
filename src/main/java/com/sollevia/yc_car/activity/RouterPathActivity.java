/*
 * Lets the user look up a vehicle's route by plate number, plate colour and a date range, behind a
 * two-step paid confirmation. A search tap validates the inputs and then asks for a six-digit
 * payment password. Once six characters are typed, the routerPath request runs and on success
 * returns a transfer id, which drives a six-digit SMS code dialog. The code goes to
 * confirmSearchPay, whose nested strcontext JSON is handed to MapActivity when its status is 1001.
 * mVcolor is the one piece of shared state: the colour spinner callback sets it and the request
 * reads it.
 */
package com.sollevia.yc_car.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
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

import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RouterPathActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_vc1N)
    EditText mEtVc1N;
    @BindView(R.id.spinner_vco)
    Spinner mSpinnerVco;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;

    /**
     * Default plate colour, used until the spinner callback picks another one; search reads it
     * when the request is sent, not when the button is tapped.
     */
    private String mVcolor = "蓝色";

    public static void start(Context context, int title) {
        // Starts the screen with a bare intent, and onCreate sets the title itself.
        context.startActivity(new Intent(context, RouterPathActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_path);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("运输行程服务");
    }

    public void onItemSelectedListener(AdapterView<?> parent, View view, int position, long id) {
        // position indexes R.array.v_color, so the spinner must list its entries in the same order
        // as that array; position 0 maps to the array's first entry.
        mVcolor = getResources().getStringArray(R.array.v_color)[position];
    }

    @OnClick({R.id.iv_back, R.id.tv_time1, R.id.tv_time2, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_time1:
                chooseDate(1);
                break;
            case R.id.tv_time2:
                chooseDate(2);
                break;
            case R.id.tv_search:
                // The plate number and both dates are captured here, so edits made while the
                // dialogs are open do not change what is sent.
                String vc1N = mEtVc1N.getText().toString();
                String time1 = mTvTime1.getText().toString();
                String time2 = mTvTime2.getText().toString();
                // The checks stop at the first empty field, and each toast reuses that field's
                // hint as its message.
                if (TextUtils.isEmpty(vc1N)) {
                    ToastUtils.showToast(mEtVc1N.getHint().toString());
                    return;
                }
                // mVcolor starts non-empty, so this check fires only if the chosen array entry is
                // itself an empty string.
                if (TextUtils.isEmpty(mVcolor)) {
                    ToastUtils.showToast("请选择车牌颜色");
                    return;
                }
                if (TextUtils.isEmpty(time1)) {
                    ToastUtils.showToast(mTvTime1.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(time2)) {
                    ToastUtils.showToast(mTvTime2.getHint().toString());
                    return;
                }
                InputPwdDialog inputPwdDialog = new InputPwdDialog(this)
                        .builder()
                        .setCanceledOnTouchOutside(false)
                        .setCloseListener(null)
                        .setTitle("请输入支付密码")
                        .setDesc("用户支付费用")
                        .setMoney("¥1");
                PasswordEditText editText = inputPwdDialog.getEditText();
                // afterTextChanged runs on every edit, and the request fires when the text reaches
                // exactly six characters; the dialog is dismissed before search is called.
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String pwd = editText.getText().toString();
                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6) {
                            inputPwdDialog.dissmiss();
                            search(vc1N, time1, time2, pwd);

                        }
                    }
                });
                inputPwdDialog.show();
                break;
        }
    }

    private void search(String vc1N, String timer1, String timer2, String pwd) {
        // Sends the password together with the captured inputs and the current mVcolor; the reply
        // decides between the SMS step and the error path.
        ApiManager.getInstance().createApi(InfoApi.class).routerPath(vc1N, mVcolor, timer1, timer2, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            boolean result = object.optBoolean("success");
                            if (result) {
                                JSONObject field = object.getJSONObject("field");
                                // optString gives an empty transferid if the key is missing, and
                                // that empty value would still be sent along with the SMS code.
                                String transferid = field.optString("transferid");
                                InputCodeDialog inputCodeDialog = new InputCodeDialog(RouterPathActivity.this)
                                        .builder()
                                        .setCanceledOnTouchOutside(false)
                                        .setCloseListener(null)
                                        .setTitle("请输入支付短信")
                                        .setDesc("用户支付费用")
                                        .setMoney("¥1");
                                PasswordEditText editText = inputCodeDialog.getEditText();
                                editText.addTextChangedListener(new SimpleTextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        super.afterTextChanged(s);
                                        String code = editText.getText().toString();
                                        // Same six-character rule as the password dialog: the
                                        // confirmation call runs as soon as the code is complete.
                                        if (!TextUtils.isEmpty(code) && code.length() == 6) {
                                            inputCodeDialog.dissmiss();
                                            smsConfirmPay(transferid, code);

                                        }
                                    }
                                });
                                inputCodeDialog.show();

                            } else {
                                String tips = object.optString("tips");
                                ToastUtils.showToast(tips);
                                //支付密码错误
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(RouterPathActivity.this,
                                            "温馨提示",
                                            "支付密码错误",
                                            "忘记密码",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Opens the pay-password setup screen without
                                                    // finishing this one, so the user can return and
                                                    // search again.
                                                    startActivity(new Intent(RouterPathActivity.this, SetPayPwdActivity.class));
                                                }
                                            }, "重试", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Retry simulates a search tap, which re-runs
                                                    // validation with the current field values and opens
                                                    // a fresh password dialog.
                                                    mTvSearch.performClick();
                                                }
                                            });
                                }
                            }
                        } catch (Exception e) {
                            // Covers both a malformed body and a success reply that has no field
                            // object.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void smsConfirmPay(String transferid, String code) {
        ApiManager.getInstance().createApi(InfoApi.class).confirmSearchPay(transferid, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            boolean result = object.optBoolean("success");
                            if (result) {
                                JSONObject field = object.getJSONObject("field");
                                // strcontext holds JSON as a string, so it is parsed a second
                                // time; a missing key or non-JSON text throws and ends in the
                                // parse-error toast.
                                JSONObject strContext = new JSONObject(field.getString("strcontext"));
                                String status = strContext.getString("status");
                                // status is compared as a string, so only 1001 opens the map and
                                // any other value, such as 1002, shows the no-data toast.
                                switch (status) {
                                    case "1001":
                                        // Passes on the screen title and the whole strcontext JSON
                                        // text; the 5 is passed through as given.
                                        MapActivity.start(RouterPathActivity.this, 5, mTvCenterTitle.getText().toString(), strContext.toString());
                                        break;
                                    default:
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                }

                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * timeType picks the target field: 1 is the start date, 2 is the end date, and any other
     * value is ignored.
     */
    private void chooseDate(int timeType) {
        // Today's date seeds the picker's initial selection.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                switch (timeType){
                    case 1:
                        // DatePicker months are zero-based, hence month + 1; the format does not
                        // pad, so the eighth day of the third month is written as year-3-8, and
                        // the fixed locale keeps the digits the same on every device.
                        mTvTime1.setText(String.format(Locale.CHINA,  "%d-%d-%d", year, month + 1, dayOfMonth));
                        break;
                    case 2:
                        mTvTime2.setText(String.format(Locale.CHINA,  "%d-%d-%d", year, month + 1, dayOfMonth));
                        break;
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
