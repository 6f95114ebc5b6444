/*
 * Collects a plate number, plate colour, a date range and start and end coordinates, then runs a
 * paid route query in two steps. Tapping search validates every input, asks for a six-character
 * payment password, and calls search. A successful reply carries a transferid; after a
 * six-character SMS code, that transferid goes to smsConfirmPay. smsConfirmPay passes its reply to
 * MapActivity unless the status is 1001. Coordinates come back from GetLonLatActivity through
 * onActivityResult, told apart by request code, and dates come from a DatePickerDialog.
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

public class VisualRouteActivity extends BaseActivity {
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
    @BindView(R.id.tv_startLatLon)
    TextView mTvStartLatLon;
    @BindView(R.id.tv_endLatLon)
    TextView mTvEndLatLon;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;

    /**
     * Starts non-empty, so the colour check in onViewClicked passes even if no colour is ever
     * picked. Apart from this initial value, it is assigned only in onItemSelectedListener.
     */
    private String mVcolor = "蓝色";
    /**
     * Request codes for GetLonLatActivity. Only their being distinct matters: it tells
     * onActivityResult which text view to fill.
     */
    private static final int CODE_CHOOSE_LATLON_1 = 5555;
    private static final int CODE_CHOOSE_LATLON_2 = 6666;
    /**
     * Shared by both picks, so each result overwrites them and they hold whichever point was
     * chosen last. The search itself sends the text views' strings, not these fields.
     */
    private double mLat;
    private double mLon;

    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, VisualRouteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visual_route);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("行车路径规划");
    }

    /**
     * Takes the entry at the same index in the v_color string array. The array therefore has to
     * list colours in the spinner's item order, and a position past its end throws.
     */
    public void onItemSelectedListener(AdapterView<?> parent, View view, int position, long id) {
        String[] colors = getResources().getStringArray(R.array.v_color);
        mVcolor = colors[position];
    }

    @OnClick({R.id.iv_back, R.id.tv_time1, R.id.tv_time2, R.id.tv_search, R.id.tv_endLatLon, R.id.tv_startLatLon})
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
                // The inputs are captured into locals here, so later edits do not change a pending
                // password entry. mVcolor, by contrast, is read only when search runs.
                String vc1N = mEtVc1N.getText().toString();
                String time1 = mTvTime1.getText().toString();
                String time2 = mTvTime2.getText().toString();
                String startLonLat = mTvStartLatLon.getText().toString();
                String endLonLat = mTvEndLatLon.getText().toString();

                // Checks run in order and stop at the first empty value, showing that view's hint
                // as the prompt.
                if (TextUtils.isEmpty(vc1N)) {
                    ToastUtils.showToast(mEtVc1N.getHint().toString());
                    return;
                }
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
                if (TextUtils.isEmpty(startLonLat)) {
                    ToastUtils.showToast(mTvStartLatLon.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(endLonLat)) {
                    ToastUtils.showToast(mTvEndLatLon.getHint().toString());
                    return;
                }

                //支付密码弹窗
                InputPwdDialog inputPwdDialog = new InputPwdDialog(this).builder()
                        .setCanceledOnTouchOutside(false)
                        .setCloseListener(null)
                        .setTitle("请输入支付密码")
                        .setDesc("用户支付费用")
                        .setMoney("¥1");
                PasswordEditText editText = inputPwdDialog.getEditText();
                // The watcher fires on every keystroke but proceeds only once exactly 6 characters
                // are entered. It then closes the dialog and starts the search with them.
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String inputPayPwd = editText.getText().toString();
                        if (TextUtils.isEmpty(inputPayPwd) || inputPayPwd.length() != 6) {
                            return;
                        }
                        inputPwdDialog.dissmiss();
                        search(vc1N, time1, time2, startLonLat, endLonLat, inputPayPwd);
                    }
                });
                inputPwdDialog.show();
                break;
            case R.id.tv_startLatLon:
                startActivityForResult(new Intent(this, GetLonLatActivity.class), CODE_CHOOSE_LATLON_1);
                break;
            case R.id.tv_endLatLon:
                startActivityForResult(new Intent(this, GetLonLatActivity.class), CODE_CHOOSE_LATLON_2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves both the text and mLat and mLon as they were.
        if (resultCode != RESULT_OK || data == null)
            return;
        if (requestCode == CODE_CHOOSE_LATLON_1) {
            mLat = data.getDoubleExtra("lat", 0);
            mLon = data.getDoubleExtra("lon", 0);
            // Text is written longitude first: lat 31.2 and lon 121.5 give "121.5,31.2", and this
            // string is what search later sends. Missing extras default to 0.
            mTvStartLatLon.setText(mLon + "," + mLat);
        }
        if (requestCode == CODE_CHOOSE_LATLON_2) {
            mLat = data.getDoubleExtra("lat", 0);
            mLon = data.getDoubleExtra("lon", 0);
            mTvEndLatLon.setText(mLon + "," + mLat);
        }
    }

    /**
     * 车辆信息搜索行程
     */
    private void search(String vc1N, String time1, String time2, String startLonLat, String endLonLat, String pwd) {
        // Sends the password along with the query. On success it opens an SMS-code dialog, and a
        // six-character code triggers smsConfirmPay with the returned transferid. On failure it
        // shows tips as a toast. If tips contains the wrong-password phrase, it also offers a
        // dialog that leads to SetPayPwdActivity or retries.
        ApiManager.getInstance().createApi(InfoApi.class).visualRoute(vc1N, mVcolor, time1, time2, startLonLat, endLonLat, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {
                                JSONObject field = object.getJSONObject("field");
                                String transferid = field.optString("transferid");
                                // The SMS dialog uses the same six-character trigger as the
                                // password dialog. transferid is an empty string if field lacks
                                // it, and it is still sent.
                                InputCodeDialog inputCodeDialog = new InputCodeDialog(VisualRouteActivity.this).builder()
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
                                        String inputCode = editText.getText().toString();
                                        if (TextUtils.isEmpty(inputCode) || inputCode.length() != 6) {
                                            return;
                                        }
                                        inputCodeDialog.dissmiss();
                                        smsConfirmPay(transferid, inputCode);
                                    }
                                });
                                inputCodeDialog.show();
                            } else {
                                String tips = object.optString("tips");
                                ToastUtils.showToast(tips);
                                // Only a tips text containing this phrase shows the dialog; any
                                // other failure gets just the toast.
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(VisualRouteActivity.this, "温馨提示", "支付密码错误", "忘记密码",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {//忘记
                                                    startActivity(new Intent(VisualRouteActivity.this, SetPayPwdActivity.class));
                                                }
                                            }, "重试", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // performClick reruns the whole search case, so the
                                                    // fields are validated again and a fresh password
                                                    // dialog opens.
                                                    mTvSearch.performClick();//重试
                                                }
                                            });
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 短信确认支付
     */
    private void smsConfirmPay(String transferId, String smsCode) {
        // field.strcontext is itself a JSON string, so it is parsed a second time, and its status
        // decides the outcome. A missing strcontext or status makes getString throw, which ends in
        // the parse-error toast. Status "1001" only shows a toast. Any other status opens
        // MapActivity with 3, the page title and the re-serialized inner object.
        ApiManager.getInstance().createApi(InfoApi.class).confirmSearchPay(transferId, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {
                                JSONObject field = object.getJSONObject("field");
                                String strContext = field.getString("strcontext");
                                JSONObject strObject = new JSONObject(strContext);

                                String status = strObject.getString("status");
                                switch (status) {
                                    //1001 无轨迹数据
                                    case "1001":
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                    default:
                                        MapActivity.start(VisualRouteActivity.this, 3, mTvCenterTitle.getText().toString(),
                                                strObject.toString());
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
     * Opens the picker on today's date and writes the chosen date into the field selected by
     * timeType. DatePicker months are zero-based, hence month + 1: a month index of 2 with day 5
     * ends in "-3-5", with no zero padding.
     */
    private void chooseDate(final int timeType) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog pickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                switch (timeType) {
                    case 1:
                        mTvTime1.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth));
                        break;
                    case 2:
                        mTvTime2.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month + 1, dayOfMonth));
                        break;
                    default:
                        break;
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.show();
    }
}
