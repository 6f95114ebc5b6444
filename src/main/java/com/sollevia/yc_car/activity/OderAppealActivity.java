/*
 * Lets a user appeal one order. The static start helper puts an order id and a phone number into
 * the launching Intent, and onCreate reads them back to fill the screen. A submit click checks the
 * phone and content fields, then appeal posts them through OrderApi. The request runs on an io
 * thread and its reply is handled on the main thread, which toasts the server's tips and closes
 * the screen only when success reads true. The annotated view fields stay null until
 * ButterKnife.bind runs, so onCreate uses them only after that call.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OderAppealActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText mContent;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_phone)
    EditText mPhone;
    @BindView(R.id.tv_order_id)
    TextView mId;
    private String orderNUm;
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_appeal);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("订单申诉");
        phoneNum = getIntent().getStringExtra("phone");
        orderNUm = getIntent().getStringExtra("id");
        // start always puts the id extra, but a launcher that omits it leaves orderNUm null and
        // the order id view empty.
        mId.setText(orderNUm);
        // The phone field is prefilled from the preference under "username" with "" as the
        // fallback, which the submit check rejects until the user types a number.
        mPhone.setText(SPUtils.getPrefString("username",""));
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                String content = mContent.getText().toString();
                // The phone is checked before the content, so with both fields empty only the
                // phone prompt appears, and either failed check returns without sending anything.
                if (TextUtils.isEmpty(mPhone.getText().toString())){
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请输入申诉内容");
                    return;
                }
                appeal(orderNUm,mPhone.getText().toString(),content);
                break;
        }
    }

    /**
     * Puts the extras under the same "id" and "phone" keys that onCreate reads, so the keys must
     * change together.
     */
    public static void start(Context context, String id, String phone) {
        Intent intent = new Intent(context, OderAppealActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("phone", phone);

        context.startActivity(intent);
    }

    /**
     * The loading dialog and compositeDisposable passed to CommonNetObserver come from
     * BaseActivity, and observing on the main thread lets onNext show toasts and close the screen.
     */
    private void appeal(String orderId, String phone, String content) {
        ApiManager.getInstance().createApi(OrderApi.class).orderAppeal(orderId,phone,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(),compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        JSONObject jsonObject = null;
                        try {
                            // string() reads the whole body. A read or parse failure leaves
                            // jsonObject null, and the check below then drops the reply without a
                            // toast.
                            jsonObject = new JSONObject(body.string());
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                      ToastUtils.showToast(jsonObject.optString("tips"));
                        // optString gives "" for a missing key and the text form of any other
                        // value, so a JSON boolean true and the string "true" both close the
                        // screen, while "false" or no key keeps it open for another try.
                        if (jsonObject.optString("success").equals("true")){
                            onBackPressed();
                        }
                    }
                });
    }
}
