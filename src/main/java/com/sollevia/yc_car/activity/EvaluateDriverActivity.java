/*
 * Lets a user rate the shipper of an order, or view a rating already given, on one screen chosen
 * by the type extra. onCreate always loads the other party's photo and name through getOtherInfo.
 * Type 1 leaves the star bar, tag boxes and remark editable and shows the save button. Any other
 * type locks those controls and calls getInfo to fill them from the server. evaluate checks for a
 * star rating and at least one tag, joins the checked labels through getTags and submits them with
 * the remark.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.sollevia.fastlib.widget.ButtonBgUi;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EvaluateDriverActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.layout_success)
    RelativeLayout mLayoutSuccess;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_save)
    ButtonBgUi mTvSave;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindViews({R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6, R.id.cb7, R.id.cb8, R.id.cb9, R.id.cb10, R.id.cb11, R.id.cb12})
    CheckBox[] mCheckBoxs;
    /**
     * 1 means rate mode and any other value means view mode. A missing extra defaults to 1.
     */
    private int mType;

    /**
     * Puts type, orderId and userId into the intent. onCreate, the save tap and the network calls
     * read them back from there every time they are needed.
     */
    public static void start(int type, Context context, String orderId, String userId) {
        Intent intent = new Intent(context, EvaluateDriverActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_driver);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("评价货主");
        String userId = getIntent().getStringExtra("userId");
        getOtherInfo(userId);

        mType = getIntent().getIntExtra("type", 1);
        if (mType == 1) {//评价
            mTvTip.setText("请给此次发货的货主打分吧");
            mTvSave.setVisibility(View.VISIBLE);
        } else {//查看
            // In view mode the form stays invisible until getInfo succeeds and makes the container
            // visible again.
            mContainer.setVisibility(View.INVISIBLE);
            mEtRemark.setEnabled(false);
            // Placeholder remark, which getInfo replaces with the stored remark on success.
            mEtRemark.setText("您未添加评价内容");
            mTvTip.setText("感谢您的评价");
            mTvSave.setVisibility(View.GONE);
            mRatingBar.setIsIndicator(true);
            // Disabled boxes keep whatever checked state getInfo applies, but the user cannot
            // toggle them.
            for (CheckBox checkBox : mCheckBoxs) {
                checkBox.setEnabled(false);
            }
            getInfo(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("userId"));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // The ids are read again from the intent on every tap rather than kept in fields.
                evaluate(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("userId"));
                break;
        }
    }

    private void getOtherInfo(String userId) {
        ApiManager.getInstance().createApi(UserApi.class)
                .getOtherInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(this.getLoadingDialog(), this.compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                JSONObject info = jsonObject.getJSONObject("info");
                                // The thumb path goes through Constant.fillThumbPath before
                                // loading. The default photo shows until the image is drawn.
                                String photoUrl = info.optString("userthumb");
                                String userName = info.optString("holdername");
                                GlideApp.with(EvaluateDriverActivity.this)
                                        .load(Constant.fillThumbPath(photoUrl))
                                        .circleCrop()
                                        .placeholder(R.drawable.ic_default_user_photo)
                                        .into(mIv);
                                mTvName.setText(userName);
                            } else {
                                // On failure only the tips text is shown, and the avatar and name
                                // keep their layout defaults.
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }


                });
    }

    private void evaluate(String orderId, String userId) {
        // RatingBar returns 0 until the user sets stars, and the check below treats 0 as no
        // rating.
        float startNum = mRatingBar.getRating();
        String tags = getTags();
        String remark = mEtRemark.getText().toString().trim();
        // The rating is checked before the tags, so a form missing both shows only the rating
        // message.
        if (startNum == 0) {
            ToastUtils.showToast("请滑动评分条评分");
            return;
        }
        Logger.e(tags);
        if (TextUtils.isEmpty(tags)) {
            ToastUtils.showToast("请选择至少一个标签");
            return;
        }
        ApiManager.getInstance().createApi(OrderApi.class)
                .submitEvaluate(orderId, userId, String.valueOf(startNum), tags, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(this.getLoadingDialog(), this.compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("评价成功");
                                // Success only reveals the success layout, and the activity stays
                                // open.
                                mLayoutSuccess.setVisibility(View.VISIBLE);
                            } else
                                ToastUtils.showToast(jsonObject.optString("tips"));
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }


                });
    }

    /**
     * Joins the text of each checked box in mCheckBoxs order, cb1 through cb12. For example,
     * checking boxes whose labels are A and C gives "A,C". With no box checked the result is an
     * empty string, which evaluate rejects.
     */
    private String getTags() {
        List<String> list = new ArrayList<>();
        for (CheckBox checkBox : mCheckBoxs) {
            if (checkBox.isChecked()) {
                list.add(checkBox.getText().toString());
            }
        }
        return TextUtils.join(",", list);
    }

    public void getInfo(String orderId, String userId) {
        ApiManager.getInstance().createApi(OrderApi.class)
                .getEvaluateInfo(orderId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(this.getLoadingDialog(), this.compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                JSONObject field = jsonObject.getJSONObject("field");
                                mRatingBar.setMax(5);
                                // A missing starnumber falls back to 0 stars. The maximum is fixed
                                // at 5 before the rating is applied.
                                mRatingBar.setRating((float) field.optDouble("starnumber", 0));
                                // The added trailing comma means an empty strtags yields no
                                // tokens, because split drops trailing empty strings. "" becomes
                                // "," and splits to an empty array, while "A,B" becomes "A,B," and
                                // splits to A and B.
                                String tags = field.optString("strtags") + ",";
                                String[] split = tags.split(",");
                                // Every box is hidden first, so only tags found in the stored
                                // rating end up visible.
                                for (CheckBox checkBox : mCheckBoxs) {
                                    checkBox.setVisibility(View.GONE);
                                }
                                // Each stored tag is matched against box labels by exact text. The
                                // first matching box is checked and shown, and a tag with no
                                // matching label is skipped.
                                for (String s : split) {
                                    for (CheckBox checkBox : mCheckBoxs) {
                                        if (s.equals(checkBox.getText().toString())) {
                                            checkBox.setChecked(true);
                                            checkBox.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                    }
                                }
                                // A missing strcontext gives an empty string, which replaces the
                                // placeholder remark.
                                mEtRemark.setText(field.optString("strcontext"));
                                mContainer.setVisibility(View.VISIBLE);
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
