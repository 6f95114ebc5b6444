/*
 * Collects free-text feedback and sends it through UserApi.ideaFeedback. A submit click rejects
 * empty text and text shorter than six characters. submitFeedback then starts the request on an io
 * thread, and the reply is handled on the main thread, where the server's tips value is toasted.
 * The screen starts closing right after the request is subscribed and does not wait for the reply.
 */
package com.sollevia.yc_car.activity;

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
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyBackActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_content)
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_back);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("意见反馈");
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                String msg = content.getText().toString();
                // Empty text fails here with its own prompt before the length check runs.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast("请填写内容");
                    return;
                }
                // length() counts UTF-16 chars, so six Chinese characters pass. A five-character
                // message is stopped with a toast and nothing is sent.
                if (msg.length() < 6) {
                    ToastUtils.showToast("内容不能少于6个字");
                    return;
                }
                submitFeedback(msg);
                break;
        }
    }

    private void submitFeedback(String msg) {
        ApiManager.getInstance().createApi(UserApi.class).ideaFeedback(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        JSONObject jsonObject = null;
                        try {
                            // If reading or parsing the body fails, jsonObject stays null and the
                            // reply ends without a toast.
                            jsonObject = new JSONObject(body.string());
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject == null) {
                            return;
                        }
                        // A reply with no tips key hands an empty string to the toast.
                        ToastUtils.showToast(jsonObject.optString("tips"));
                    }
                });
        // This runs as soon as subscribe returns and before onNext, so any reply toast shows after
        // the screen has begun closing.
        onBackPressed();
    }
}
