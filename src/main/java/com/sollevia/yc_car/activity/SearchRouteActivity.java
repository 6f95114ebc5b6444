/*
 * Lets the user look up a vehicle's past track by VIN (type 1) or by plate number (type 2), paid
 * in two steps: a password, then an SMS code. The type comes from the launching intent through
 * start. It chooses both the labels set in onCreate and the InfoApi call made in search. Tapping
 * search opens a password dialog. Six typed characters send the keyword, the password and the two
 * picked date strings, and a successful reply yields a transferid. A second dialog takes a
 * six-character SMS code, which smsConfirmPay sends with that transferid; status 1001 opens
 * MapActivity with the returned track JSON.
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
import android.widget.DatePicker;
import android.widget.EditText;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SearchRouteActivity extends BaseActivity {

    /**
     * Query mode taken from the "type" extra: 1 selects the VIN labels and searchVinRoute, and 2
     * selects the plate-number labels and searchNumRoute.
     */
    private int mType;

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;

    /**
     * Launches the screen in the given mode; pass 1 or 2 to match the switches in onCreate and
     * search.
     */
    public static void start(Context context,int type){
        Intent intent = new Intent(context,SearchRouteActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_route);
        ButterKnife.bind(this);

        // Falls back to 1 when the extra is missing, so an intent without it opens the VIN
        // variant.
        mType = getIntent().getIntExtra("type",1);
        switch (mType){
            case 1:
                mTvCenterTitle.setText("单车轨迹查询(车架号)");
                mTvTag.setText("车架号");
                mTvTip.setText("本接口提供指定vin车架号，指定时间段查询车辆历史轨迹数据服务，开始时间和结束时间不能超过24小时。");
                break;

            case 2:
                mTvCenterTitle.setText("单车轨迹查询(车牌号)");
                // Only this branch replaces the input hint; type 1 keeps the hint defined in the
                // layout.
                mEtContent.setHint("请输入车牌号");
                mTvTag.setText("车牌号");
                mTvTip.setText("本接口提供指定车牌号，指定时间段查询车辆历史轨迹数据服务，开始时间和结束时间不能超过24小时。");
                break;

            default:
                break;
        }
    }

    /**
     * One handler for the back icon, both date fields and the search button; the clicked view's id
     * picks the action.
     */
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
            case R.id.tv_search://搜索

                // Checked before any dialog opens, so the payment prompt never shows for empty
                // input; search checks the field again before sending.
                if (TextUtils.isEmpty(mEtContent.getText().toString())){
                    ToastUtils.showToast("请输入信息");
                    return;
                }

                // Password dialog that does not close on outside taps and shows a charge of ¥1.
                InputPwdDialog dialog = new InputPwdDialog(this).builder()
                        .setCanceledOnTouchOutside(false)
                        .setCloseListener(null)
                        .setTitle("请输入支付密码")
                        .setDesc("用户支付费用")
                        .setMoney("\u00a51");
                PasswordEditText editText = dialog.getEditText();
                // Submits without a confirm button: each change re-reads the field, and as soon as
                // it holds exactly six characters the dialog closes and search runs with them,
                // e.g. typing the sixth digit of 123456 calls search("123456").
                editText.addTextChangedListener(new SimpleTextWatcher(){
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String pwd = editText.getText().toString();
                        if (!TextUtils.isEmpty(pwd) && pwd.length() == 6){
                            dialog.dissmiss();
                            search(pwd);
                        }
                    }
                });
                dialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * Step one of the payment: sends the keyword with the password and the picked dates. On success
     * the server returns a transferid, and an SMS code must then be entered for it.
     */
    private void search(String pwd){

        String keyword = mEtContent.getText().toString();
        if (TextUtils.isEmpty(keyword)){
            ToastUtils.showToast("请输入信息");
            return;
        }

        // Sent exactly as displayed, in the year-month-day form written by chooseDate with no zero
        // padding, so the third month appears as 3.
        String start = mTvTime1.getText().toString();
        String end = mTvTime2.getText().toString();
        InfoApi infoApi = ApiManager.getInstance().createApi(InfoApi.class);
        Observable<ResponseBody> observable = null;
        // Chooses the endpoint by mType; both calls take keyword, password, start and end in the
        // same order.
        switch (mType){
            case 1:
                observable = infoApi.searchVinRoute(keyword,pwd,start,end);
                break;
            case 2:
                observable = infoApi.searchNumRoute(keyword,pwd,start,end);
                break;
            default:
                break;
        }

        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the dialogs and toasts below are created; the observer gets the activity's loading
        // dialog and disposable container.
        observable
                .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(),compositeDisposable) {
                     @Override
                     public void onNext(ResponseBody responseBody) {
                         try {
                            // The body is read once as a string and parsed as JSON; a read or
                            // parse failure, or a missing field object, falls to the catch below.
                            JSONObject jo = new JSONObject(responseBody.string());
                            if (jo.optBoolean("success")){
                                // The transferid ties the SMS confirmation to this payment attempt
                                // and is captured by the listener below.
                                String transferid = jo.getJSONObject("field").optString("transferid");
                                InputCodeDialog dialog = new InputCodeDialog(SearchRouteActivity.this)
                                        .builder().setCanceledOnTouchOutside(false)
                                        .setCloseListener(null)
                                        .setTitle("请输入支付短信")
                                        .setDesc("用户支付费用")
                                        .setMoney("\u00a51");
                                PasswordEditText editText = dialog.getEditText();
                                // Same automatic submit as the password: the sixth character
                                // closes the dialog and calls smsConfirmPay with the captured
                                // transferid.
                                editText.addTextChangedListener(new SimpleTextWatcher(){
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        super.afterTextChanged(s);
                                        String code = editText.getText().toString();
                                        if (!TextUtils.isEmpty(code) && code.length() == 6){
                                            dialog.dissmiss();
                                            smsConfirmPay(transferid,code);
                                        }
                                    }
                                });
                                dialog.show();
                            }else {
                                // On failure the server's tips text is always shown. If it
                                // contains the wrong-payment-password phrase, a choice dialog also
                                // offers either setting a new password in SetPayPwdActivity or
                                // retrying.
                                String tips = jo.optString("tips");
                                ToastUtils.showToast(tips);
                                if (tips.contains("支付密码填写错误")){
                                    SelectDialog.show(SearchRouteActivity.this, "温馨提示", "支付密码错误","忘记密码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(SearchRouteActivity.this, SetPayPwdActivity.class));
                                        }
                                    },"重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Retrying replays the search button click, which
                                            // repeats the empty-input check and opens a fresh
                                            // password dialog.
                                            mTvSearch.performClick();
                                        }
                                    });
                                }
                            }
                         }catch (Exception e){
                             // Any exception while reading or parsing the reply shows the
                             // parse-error toast and logs the stack trace.
                             ToastUtils.showToast(R.string.parse_error);
                             e.printStackTrace();
                         }
                     }
                 });
    }

    /**
     * Second payment step: confirms the transferid with the SMS code. On success, status 1001
     * passes the current title and the whole strcontext JSON to MapActivity in mode 2, and any
     * other status shows a no-data toast. A failed reply shows the server's tips.
     */
    private void smsConfirmPay(String transferid,String code){

        InfoApi infoApi = ApiManager.getInstance().createApi(InfoApi.class);
        infoApi.confirmSearchPay(transferid,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jo = new JSONObject(responseBody.string());
                            if (jo.optBoolean("success")){
                                JSONObject field = jo.getJSONObject("field");
                                // strcontext arrives as a JSON-encoded string inside field, so it
                                // is parsed a second time before status can be read.
                                JSONObject strcontext = new JSONObject(field.getString("strcontext"));
                                String status = strcontext.getString("status");
                                switch (status){
                                    case "1001":
                                        MapActivity.start(SearchRouteActivity.this,2,mTvCenterTitle.getText().toString(),strcontext.toString());
                                        break;

                                    default:
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                }
                            }else {
                                ToastUtils.showToast(jo.optString("tips"));
                            }
                        }catch (Exception e){
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens a date picker preset to today's date and writes the choice into the start field
     * (timeType 1) or the end field (timeType 2); only a date is picked, with no time of day.
     */
    private void chooseDate(int timeType){
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // the picker's month is zero-based
                switch (timeType){
                    case 1:
                        // month + 1 turns the picker's month 0 into 1, so the fifth day of the
                        // first month is written as year-1-5.
                        mTvTime1.setText(String.format(Locale.CHINA,"%d-%d-%d",year,month + 1,dayOfMonth));
                        break;

                    case 2:
                        mTvTime2.setText(String.format(Locale.CHINA,"%d-%d-%d",year,month + 1,dayOfMonth));
                        break;

                    default:
                        break;
                }
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
