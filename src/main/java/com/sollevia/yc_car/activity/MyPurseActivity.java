/*
 * Shows the balance cached in preferences as soon as the screen is created, then replaces it after
 * the profile request made on each resume. That request's onNext writes every returned profile
 * field back to preferences before setMoney reads the balance again. Recharge fetches the
 * receiving account and shows it in a dialog, and the other entries open their own screens. Both
 * requests are tied to compositeDisposable.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.MessageDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.BillApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 我的钱包: the balance ("useramount" of the profile, refreshed from the server on every resume,
 * so it is current after a withdrawal), the account to transfer to for a recharge, and the ways
 * to withdrawal, bank cards and the bill list.
 */
public class MyPurseActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    /**
     * Shows the stored balance text exactly as saved, with no number formatting.
     */
    @BindView(R.id.tv_my_earn)
    TextView mTvMyEarn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);
        // Binding must come before the title and balance are set, because the bound fields are
        // null until then.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的钱包");
        // Fills the screen from the cache so it is not blank while getUserInfo is in flight.
        setMoney();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example back from WithdrawActivity, so the
        // stored balance is fetched again each time.
        getUserInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv1:
                getRechargeInfo();
                break;
            case R.id.tv2:
                startActivity(new Intent(this, WithdrawActivity.class));
                break;
            case R.id.tv3:
                // The card-binding screen opens only when HelpUtils.isBankVer(this, true) returns
                // true. Otherwise this tap starts nothing here.
                if (HelpUtils.isBankVer(this, true)) {
                    startActivity(new Intent(this, BindCardActivity.class));
                }
                break;
            case R.id.tv4:
                startActivity(new Intent(this, PayDetailsActivity.class));
                break;
        }
    }

    private void setMoney() {
        // Shows "0" when no balance has been stored yet, for example before the first profile
        // reply.
        mTvMyEarn.setText(SPUtils.getPrefString("useramount", "0"));
    }

    private void getUserInfo() {
        ApiManager.getInstance().createApi(UserApi.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body. A body that is not JSON, or that
                            // lacks "field" on success, ends in the catch and shows parse_error.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean treats a missing "success" key as false, so such a reply
                            // takes the tips branch.
                            if (jsonObject.optBoolean("success")) {
                                // Every key of "field" is stored as a string, as the other profile
                                // readers do; "useramount" is the balance.
                                JSONObject fieldObj = jsonObject.getJSONObject("field");
                                Iterator<String> keys = fieldObj.keys();
                                SharedPreferences.Editor edit = SPUtils.getSharedPreferences().edit();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    // getString turns numbers into text, so a balance of 12.5 is
                                    // stored as "12.5", the string form that setMoney reads.
                                    edit.putString(key, fieldObj.getString(key));
                                }
                                // The edits must be committed before setMoney, which reads
                                // useramount back from the same preferences.
                                edit.commit();
                                setMoney();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 充值: the platform account that a transfer tops the balance up through.
     */
    private void getRechargeInfo() {
        ApiManager.getInstance().createApi(BillApi.class).getRechargeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                JSONObject field = jsonObject.getJSONObject("field");
                                // optString returns an empty string for a missing key, so a
                                // partial reply still opens the dialog, with blank lines instead
                                // of an error.
                                String message = "收款户名：" + field.optString("holdername")
                                        + "\n收款账号：" + field.optString("bankaccount")
                                        + "\n开户银行：" + field.optString("bankname")
                                        + "\n请向以上账户转账，到账后余额自动增加";
                                MessageDialog.show(MyPurseActivity.this, "充值", message);
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
