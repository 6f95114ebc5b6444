/*
 * Collects an empty-truck listing and posts it. Taps on the start and end views open
 * ChooseCityPop; the choice is stored in mStartCity or mEndCity and shown on the tapped view. The
 * date view opens a DatePickerDialog that fills mDate. submit checks the four values in a fixed
 * order and stops at the first missing one, so a request goes out only when all are set. The
 * server's answer then either closes the screen or shows its tips, and results reach the main
 * thread through CommonNetObserver together with the loading dialog and the shared
 * compositeDisposable.
 */
package com.sollevia.yc_car.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.ChooseCityPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 发布空车: start and end city, load in tons and departure date of an empty truck; the records
 * already released are one tap away (空车记录).
 */
public class ReleaseEmptyActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.et_weight)
    EditText mEtWeight;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    /**
     * Province, city and district joined, as the goods filter sends its cities.
     */
    private String mStartCity;
    /**
     * Null until a destination is chosen; submit will not send while it is empty.
     */
    private String mEndCity;
    /**
     * Set only by the date picker, as year-month-day with two-digit month and day; null until a
     * date is picked.
     */
    private String mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_empty);
        // The views must be bound before the title is set, because the binding is what fills
        // mTvCenterTitle.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("发布空车");
    }

    @OnClick({R.id.iv_back, R.id.tv_history, R.id.tv_start, R.id.tv_end, R.id.tv_date, R.id.tv_submit})
    public void onClick(View view) {
        // Each id here is one the view binding routes to this method; any other id falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_history:
                startActivity(new Intent(this, EmptyHistoryActivity.class));
                break;
            case R.id.tv_start:
                chooseCity(true);
                break;
            case R.id.tv_end:
                chooseCity(false);
                break;
            case R.id.tv_date:
                chooseDate();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void chooseCity(final boolean isStart) {
        // One flag picks both things: the view that anchors the popup and later shows the result,
        // and the field that stores it.
        final TextView anchor = isStart ? mTvStart : mTvEnd;
        new ChooseCityPop()
                .setActivity(this)
                .setAnchorView(anchor)
                .setShowAll(false)
                .setListener(new ChooseCityPop.OnChooseCityListener() {
                    @Override
                    public void onChoose(String checkProvinceName, String checkCityName, String checkAreaName) {
                        // The names are joined without separators, so 广东省, 深圳市 and 南山区 give
                        // 广东省深圳市南山区.
                        String city = checkProvinceName + checkCityName + checkAreaName;
                        if (isStart) {
                            mStartCity = city;
                        } else {
                            mEndCity = city;
                        }
                        anchor.setText(city);
                    }
                })
                .build()
                .show();
    }

    private void chooseDate() {
        // The dialog opens on the instant read here, and the same instant less one second becomes
        // the picker's minimum, so today itself stays selectable.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // e.g. 2020-01-05; the month the picker gives counts from 0.
                mDate = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                mTvDate.setText(mDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // A truck leaves today or later.
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        dialog.show();
    }

    private void submit() {
        // The load is only trimmed, not parsed as a number, and is sent as text: "  12 " goes out
        // as "12".
        String weight = mEtWeight.getText().toString().trim();
        // The checks run in the order start, end, load, date; the first empty value shows its own
        // toast and ends submit, so only one message appears at a time.
        if (TextUtils.isEmpty(mStartCity)) {
            ToastUtils.showToast("请选择出发地");
            return;
        }
        if (TextUtils.isEmpty(mEndCity)) {
            ToastUtils.showToast("请选择目的地");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            ToastUtils.showToast("请输入载重");
            return;
        }
        if (TextUtils.isEmpty(mDate)) {
            ToastUtils.showToast("请选择发车日期");
            return;
        }
        // The request runs on the io scheduler and its answer is handled on the main thread, where
        // showing toasts and calling finish are allowed.
        ApiManager.getInstance().createApi(CommonApi.class)
                .relaseEmpty(mStartCity, mEndCity, weight, mDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            // A success flag that is missing or not true counts as failure; the
                            // tips text is shown then, or 发布失败 when tips is absent.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("发布成功");
                                finish();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips", "发布失败"));
                            }
                        } catch (Exception e) {
                            // A body that cannot be read, or that is not a JSON object, ends up
                            // here instead of breaking the subscriber.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
