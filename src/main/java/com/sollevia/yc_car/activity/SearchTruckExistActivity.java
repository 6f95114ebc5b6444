/*
 * Checks by plate number whether a vehicle is registered and shows yes or no in a result line. The
 * search button validates the input, calls checkTruckExist on the io scheduler and handles the
 * JSON reply on the main thread. A successful reply nests a JSON string, strcontext, inside field.
 * There, status 1001 with result yes or no sets the result text, other statuses show a no-data
 * toast, and a failed reply shows the server's tips.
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
import com.sollevia.yc_car.net.api.InfoApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SearchTruckExistActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searh_truck_exist);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("车辆入网验证");
    }

    /**
     * Both clickable views share this handler; the view id picks going back or running the check.
     */
    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search(){
        String keyword = mEtContent.getText().toString();
        // Empty input stops here with a toast, before any request is made.
        if (TextUtils.isEmpty(keyword)){
            ToastUtils.showToast("请输入车牌号");
            return;
        }

        ApiManager.getInstance().createApi(InfoApi.class)
                 .checkTruckExist(keyword)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(),compositeDisposable) {
                     @Override
                     public void onNext(ResponseBody responseBody) {
                         try{
                             JSONObject jo = new JSONObject(responseBody.string());
                             if (jo.optBoolean("success")){
                                 JSONObject field = jo.getJSONObject("field");
                                 // strcontext is a JSON-encoded string inside field, so it needs
                                 // its own parse before status and result can be read.
                                 JSONObject strcontext = new JSONObject(field.getString("strcontext"));
                                 String status = strcontext.getString("status");
                                 switch (status){
                                     case "1001":
                                         String result = strcontext.getString("result");
                                         // A result other than yes or no leaves the earlier result
                                         // text unchanged, so a stale answer can remain on screen.
                                         if (result.equals("yes")){
                                             mTvResult.setText("查询结果:车辆存在");
                                         }else if (result.equals("no")){
                                             mTvResult.setText("查询结果:车辆不存在");
                                         }
                                         break;

                                     default:
                                         ToastUtils.showToast("未获取到数据");
                                         break;
                                 }
                             }else {
                                 ToastUtils.showToast(jo.optString("tips"));
                             }
                         }catch (Exception e){
                             // Any exception from reading the body, parsing it or a missing key
                             // shows the parse-error toast and logs the stack trace, and leaves
                             // the result text as it was.
                             ToastUtils.showToast(R.string.parse_error);
                             e.printStackTrace();
                         }
                     }
                 });
    }
}
