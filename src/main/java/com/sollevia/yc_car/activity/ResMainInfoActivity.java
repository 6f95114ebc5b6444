/*
 * Shows a shipper's profile. The shipper id passed to start is sent to the goods detail request,
 * whose JSON fills the avatar, name, company, rating and two counters, and also supplies the user
 * id and the contact mobile. The first page of comments loads into the list only after that
 * response arrives, because the comment request and the more-comments button both depend on
 * mUserId. mUserId and mMobile are written by the detail callback on the main thread and read by
 * the click handler, so both stay null until the detail succeeds.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.MoreCommentAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.MoreCommentBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.api.SourceApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResMainInfoActivity extends BaseActivity {


    @BindView(R.id.tv_photo)
    ImageView mPhoto;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_center_title)
    TextView mTitle;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_car_count)
    TextView mCarCount;
    @BindView(R.id.tv_with_me_count)
    TextView mCount;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBarDriver;
    @BindView(R.id.tv_has_appraise)
    LinearLayout mHasAppraise;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * Created in initRv during onCreate, which is before the detail response can be delivered on
     * the main thread, so the comment observer built in getList has an adapter to fill.
     */
    MoreCommentAdapter mAdapter;

    /**
     * Shipper id taken from the launching intent and used as the key of the goods detail request.
     */
    private String mShipperid;
    /**
     * Set from field.userid in the detail response and null until then, which is why the
     * more-comments button checks it before use.
     */
    private String mUserId;
    /**
     * Contact number chosen by shipper type in the detail response; it stays null when the type
     * matches none of the three handled values.
     */
    private String mMobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_main_info);
        // Binding has to happen before mTitle is used on the next line, since the bound views are
        // null until then.
        ButterKnife.bind(this);
        mTitle.setText("货主信息");
        mShipperid = getIntent().getStringExtra("shipperid");
        initView();
    }

    public static void start(Context context, String shipperid) {
        Intent intent = new Intent(context, ResMainInfoActivity.class);
        // This extra key must match the one read back in onCreate.
        intent.putExtra("shipperid", shipperid);
        context.startActivity(intent);
    }

    public void initView() {

        // Only starts the request; its result is delivered later on the main thread, after initRv
        // has set up the adapter.
        getDetail();

        initRv();
    }

    private void initRv() {

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MoreCommentAdapter();
        mAdapter.bindToRecyclerView(mRv);

    }

    /**
     * The comments are the shipper's, by the userid the detail gave. The observer receives the
     * page number and mAdapter for the result.
     */
    private void getList(int page) {
        // Sends mUserId as it is at call time, so this must run after the detail response has set
        // it; the trailing 2 is passed through as given.
        ApiManager.getInstance().createApi(OrderApi.class).getMoreComment(mUserId, page, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<MoreCommentBean>(getLoadingDialog(), compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        super.updatePage(page);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_call, R.id.tv_more_appraise})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_call:
                // Passes whatever mMobile holds at tap time, which is null before the detail has
                // loaded.
                HelpUtils.call(this, mMobile);
                break;
            case R.id.tv_more_appraise:
                // Ignores taps made before the detail response has set the user id, or when that
                // response carried an empty one.
                if (!TextUtils.isEmpty(mUserId)) {
                    MoreCommentActivity.start(this, mUserId);
                }
                break;
        }
    }

    private void getDetail() {
        ApiManager.getInstance().createApi(SourceApi.class).goodsDetail(mShipperid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read as a string once; a malformed body throws here and
                            // ends in the parse-error toast.
                            JSONObject object = new JSONObject(responseBody.string());
                            // optBoolean yields false when success is missing, so such a response
                            // takes the tips branch.
                            boolean result = object.optBoolean("success");
                            if (result) {
                                // getJSONObject throws if either object is absent, which skips the
                                // whole update and shows the parse-error toast instead.
                                JSONObject userinfo = object.getJSONObject("userinfo");
                                JSONObject field = object.getJSONObject("field");
                                mUserId = field.optString("userid");
                                // Starts loading the first comment page as soon as the user id is
                                // known, before the views below are filled, so an exception
                                // further down does not cancel it.
                                getList(1);
                                String thumb = userinfo.optString("thumb");
                                String fullname = userinfo.optString("fullname");
                                double starnumber = userinfo.optDouble("starnumber");
                                String enterprisename = userinfo.optString("enterprisename");
                                String cooptimer = userinfo.optString("cooptimer");
                                String ordertimer = userinfo.optString("ordertimer");

                                String startcity = field.optString("startcity");
                                String startaddress = field.optString("startaddress");
                                String endcity = field.optString("endcity");
                                String endaddress = field.optString("endaddress");
                                String classname = field.optString("classname");
                                String strweight = field.optString("strweight");
                                String strvolume = field.optString("strvolume");
                                String startdate = field.optString("startdate");
                                String starttime = field.optString("starttime");
                                String enddate = field.optString("enddate");
                                String endtime = field.optString("endtime");
                                String shippertype = field.optString("shippertype");
                                // For 直发 the mobile comes from controllmobile, for 经纪人 or 招标 it
                                // comes from dscontrollmobile, and any other type leaves mMobile
                                // unchanged.
                                if (shippertype.equals("直发")){
                                    mMobile = field.optString("controllmobile");
                                }
                                if (shippertype.equals("经纪人") || shippertype.equals("招标")){
                                    mMobile = field.optString("dscontrollmobile");
                                }
                                mRatingBarDriver.setRating((float) starnumber);
                                //加载头像
                                GlideApp.with(mPhoto)
                                        .load(Constant.fillThumbPath(thumb))
                                        .circleCrop()
                                        .placeholder(R.drawable.ic_default_my)
                                        .into(mPhoto);
                                mName.setText(fullname);
                                mTvCompany.setText(enterprisename);
                                // optString returns an empty string for a missing key, so the text
                                // then reads as the suffix alone; a value of 12 shows as 12次.
                                mCarCount.setText(String.format("%s次", cooptimer));
                                mCount.setText(String.format("%s次", ordertimer));

                                // getJSONArray throws when tags is absent, which reaches the catch
                                // after the views have already been filled and still shows the
                                // parse-error toast.
                                JSONArray tags = object.getJSONArray("tags");
                                if (tags != null) {
                                    tags.length();
                                }


                            } else {
                                // tips carries the server's message, or an empty string if it is
                                // absent.
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

}
