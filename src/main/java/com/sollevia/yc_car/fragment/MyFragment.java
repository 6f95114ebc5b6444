/*
 * Shows the signed-in user's profile tab (avatar, name, star rating, balance, order count and
 * verification label), all read from shared preferences by setUserInfo. init wires pull-to-refresh
 * to getUserInfo, which fetches the profile from the server, copies its fields into those same
 * preferences in one commit and then calls setUserInfo again, so the screen shows whatever the
 * preferences hold. onResume redraws from preferences and requests the unread message count for
 * the badge on the message icon. Three click handlers, wired by the paired binding class, open
 * other screens, some only when a stored preference value allows it.
 */
package com.sollevia.yc_car.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.MessageDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.ContactUsActivity;
import com.sollevia.yc_car.activity.H5Activity;
import com.sollevia.yc_car.activity.InsuranceListActivity;
import com.sollevia.yc_car.activity.InviteDriverActivity;
import com.sollevia.yc_car.activity.MsgActivity;
import com.sollevia.yc_car.activity.MyCommentActivity;
import com.sollevia.yc_car.activity.MyProtocolActivity;
import com.sollevia.yc_car.activity.MyPurseActivity1;
import com.sollevia.yc_car.activity.MyTeamActivity;
import com.sollevia.yc_car.activity.OneKeyBackActivity;
import com.sollevia.yc_car.activity.OpenInfo1Activity;
import com.sollevia.yc_car.activity.OpenInfo2Activity;
import com.sollevia.yc_car.activity.PetrolDetailActivity;
import com.sollevia.yc_car.activity.SettingCenterActivity;
import com.sollevia.yc_car.activity.TeamVerActivity;
import com.sollevia.yc_car.activity.UserInfoActivity;
import com.sollevia.yc_car.activity.VerStateActivity;
import com.sollevia.yc_car.activity.VerTypeActivity;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MyFragment extends CommonFragment {
    @BindView(R.id.tv_my_petrol)
    TextView mTvMyPetrol;
    @BindView(R.id.tv6)
    TextView mTvInsurance;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.ratingBar)
    RatingBar mRatingBar;
    @BindView(R.id.tv_number1)
    TextView mTvNumber1;
    @BindView(R.id.tv_number2)
    TextView mTvNumber2;
    @BindView(R.id.tv_ver)
    TextView mTvVer;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    /**
     * Created in init and bound to mIvMsg; getMsgCount writes to it, so it must not run before
     * init has built it.
     */
    private Badge mBadge;
    /**
     * Read once when the fragment object is constructed, so a later change to the "username"
     * preference is not seen by this instance.
     */
    private final String mMobile = SPUtils.getPrefString("username", "");

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_my;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A swipe only starts the network fetch; the screen is redrawn from preferences once the
        // response has been stored.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
            }
        });
        //角标
        mBadge = new QBadgeView(requireContext()).bindTarget(mIvMsg);
        // 个人资料
        mIvPhoto.setOnClickListener(v -> startActivity(new Intent(getContext(), UserInfoActivity.class)));
        // Runs once per view creation, so the insurance entry follows the "isopen" preference as
        // it was at that moment; a later change shows only after the view is rebuilt.
        judgment();
    }

    private void judgment() {
        // Only the exact string "1" makes the insurance entry visible; a missing key reads as ""
        // and hides it.
        boolean isopen = "1".equals(SPUtils.getPrefString("isopen", ""));
        if (!isopen) {
            mTvInsurance.setVisibility(View.GONE);
        } else {
            mTvInsurance.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_msg, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.iv_setting})
    public void onClick1(View view) {
        // The binding class routes iv_msg, iv_setting and tv1 to tv5 here; each id opens exactly
        // one screen.
        switch (view.getId()) {
            case R.id.iv_msg:
                startActivity(new Intent(getContext(), MsgActivity.class));
                break;
            case R.id.tv1:
                startActivity(new Intent(getContext(), VerTypeActivity.class));
                break;
            case R.id.tv2:
                // Opens the web page screen with a title and a fixed page address instead of a
                // native activity.
                H5Activity.start(getContext(), "新手指南",
                        "https://www.carservice.example/API/single.aspx?action=show&SingleID=1000010");
                break;
            case R.id.tv3:
                startActivity(new Intent(getContext(), InviteDriverActivity.class));
                break;
            case R.id.tv4:
                //联系我们
                startActivity(new Intent(this.requireContext(), ContactUsActivity.class));
                break;
            case R.id.tv5:
                startActivity(new Intent(getContext(), OneKeyBackActivity.class));
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getContext(), SettingCenterActivity.class));
                break;
        }
    }

    @OnClick({R.id.tv_purse, R.id.tv8, R.id.tv_number1})
    public void onClick2(View view) {
        // tv_purse and tv_number1, the balance text, both open the purse screen.
        switch (view.getId()) {
            case R.id.tv8:
                // isBankVer is called with true as its second argument; when it returns false,
                // nothing opens.
                if (!HelpUtils.isBankVer(requireContext(), true)) return;
                // Only the exact fleet model "企业单位" opens the first info form; any other value,
                // including the "" stored when the server sends none, opens the second.
                if (SPUtils.getPrefString("fleetmodel", "").equals("企业单位"))
                    startActivity(new Intent(requireContext(), OpenInfo1Activity.class));
                else
                    startActivity(new Intent(requireContext(), OpenInfo2Activity.class));
                break;
            case R.id.tv_purse:
            case R.id.tv_number1:
                startActivity(new Intent(getContext(), MyPurseActivity1.class));
                break;
        }
    }

    @OnClick({R.id.tv_my_petrol, R.id.tv6, R.id.tv_protocol, R.id.tv_team, R.id.tv7})
    public void onClick3(View view) {
        switch (view.getId()) {
            case R.id.tv7:
                //我的评价
                startActivity(new Intent(getContext(), MyCommentActivity.class));
                break;
            case R.id.tv_team:
                //我的车队
                String fleetId = SPUtils.getPrefString("fleetid", "");
                // An empty id and "0" both count as not being in a fleet, so the user gets a
                // dialog instead of the team screen.
                if (!TextUtils.isEmpty(fleetId) && !fleetId.equals("0")) {
                    startActivity(new Intent(getContext(), MyTeamActivity.class));
                    break;
                }
                MessageDialog.show(requireContext(), "温馨提示", "您还未加入车队");
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(getContext(), MyProtocolActivity.class));
                break;
            case R.id.tv_my_petrol:
                //我的加油
                startActivity(new Intent(getContext(), PetrolDetailActivity.class));
                break;
            case R.id.tv6:
                //查看保险
                startActivity(new Intent(getContext(), InsuranceListActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached preference values are drawn first so they show at once; onResume does not fetch
        // the profile, only the message count.
        setUserInfo();
        getMsgCount();
    }

    private void setUserInfo() {
        String thumb = Constant.fillThumbPath(SPUtils.getPrefString("thumb", ""));
        String fullName = SPUtils.getPrefString("fullname", "用户姓名");
        String starNumber = SPUtils.getPrefString("starnumber", "0");
        String useramount = SPUtils.getPrefString("useramount", "0");
        String ordertimer = SPUtils.getPrefString("ordertimer", "0");
        String isexamine = SPUtils.getPrefString("isexamine", "0");
        String userModel = SPUtils.getPrefString("usermodel", "");
        // The placeholder drawable shows while Glide loads the circle-cropped avatar from the
        // filled-in thumb path.
        GlideApp.with(requireContext())
                .load(thumb)
                .circleCrop()
                .placeholder(R.drawable.ic_default_my)
                .into(mIvPhoto);

        // The "用户姓名" default above only covers a missing key; this check also covers a stored
        // empty name.
        mTvNick.setText(TextUtils.isEmpty(fullName) ? "用户姓名" : fullName);
        // "starnumber" is numeric text. A missing key, or a rating left empty (stored as "" or
        // "null"), gives 0 stars.
        try {
            mRatingBar.setRating(Float.parseFloat(starNumber));
        } catch (NumberFormatException e) {
            mRatingBar.setRating(0);
        }
        // Values are shown exactly as stored, with no number formatting, e.g. useramount "12.5"
        // gives "12.5元" and ordertimer "3" gives "3单".
        mTvNumber1.setText(String.format("%s元", useramount));
        mTvNumber2.setText(String.format("%s单", ordertimer));

        //设置认证身份
        if (userModel.equals("车主账号")) {
            if (isexamine.equals("255")) {
                mTvVer.setText("车主认证");
            } else {
                mTvVer.setText("暂未认证");
            }
        } else if (userModel.equals("车队账号")) {
            if (isexamine.equals("255")) {
                mTvVer.setText("车队认证");
            } else {
                mTvVer.setText("暂未认证");
            }
        }
    }

    private void getUserInfo() {
        // The request runs on the io scheduler and the reply is handled on the main thread,
        // because onNext ends by writing views through setUserInfo. The observer is given the
        // refresh layout and the fragment's compositeDisposable.
        ApiManager.getInstance().createApi(UserApi.class)
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(mRefreshLayout, compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A body that is not a JSON object throws into the catch below, which
                            // shows the parse-error toast.
                            JSONObject object = new JSONObject(responseBody.string());
                            // A missing or false "success" skips both storage and redraw without
                            // any message.
                            boolean success = object.optBoolean("success");
                            if (success) {
                                // getJSONObject throws when "field" is absent, so such a reply
                                // ends in the parse-error toast and nothing is committed.
                                JSONObject field = object.getJSONObject("field");
                                Iterator<String> iterator = field.keys();
                                SharedPreferences.Editor editor = SPUtils.getSharedPreferences().edit();
                                // Every key in "field" is stored as a string under the same name,
                                // and these are the keys setUserInfo reads, such as "fullname" or
                                // "starnumber". Android's getString turns numbers into text, e.g.
                                // 4.5 becomes "4.5", and a JSON null becomes "null".
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String value = field.getString(key);
                                    editor.putString(key, value);
                                }
                                String num = object.optString("vehicle", "0");
                                editor.putString("vehicle", num);

                                //基本信息
                                JSONObject info = object.optJSONObject("info");
                                // Without an "info" object only isexamine is reset to "0";
                                // idnumber, employmentcode and fleetmodel keep their earlier
                                // stored values.
                                if (info != null) {
                                    String isExamine = info.optString("isexamine", "0");
                                    editor.putString("isexamine", isExamine);
                                    String idnumber = info.optString("idnumber", "");
                                    editor.putString("idnumber", idnumber);//获取身份证号
                                    String employmentcode = info.optString("employmentcode", "");
                                    editor.putString("employmentcode", employmentcode);//从业资格证号
                                    // Without a default, optString stores "" when fleetmodel is
                                    // absent, which onClick2 treats as not "企业单位".
                                    String fleetModel = info.optString("fleetmodel");
                                    editor.putString("fleetmodel", fleetModel);//车队运营模式
                                } else {
                                    editor.putString("isexamine", "0");
                                }
                                //银行卡信息
                                JSONObject bank = object.optJSONObject("bank");
                                // When "bank" or "merchant" is absent, the flags stored under
                                // those names keep their earlier values.
                                if (bank != null) {
                                    boolean bankexists = bank.optBoolean("exists");
                                    editor.putBoolean("bankexists", bankexists);//是否有银行卡
                                }
                                //商户信息
                                JSONObject merchant = object.optJSONObject("merchant");
                                if (merchant != null) {
                                    boolean merchantexists = merchant.optBoolean("exists");
                                    editor.putBoolean("merchantexists", merchantexists);//是否有商户
                                    String ismerchant = merchant.optString("ismerchant", "0");
                                    editor.putString("ismerchant", ismerchant);
                                    String isbalance = merchant.optString("isbalance", "0");
                                    editor.putString("isbalance", isbalance);
                                    String ispublicbank = merchant.optString("ispublicbank", "0");
                                    editor.putString("ispublicbank", ispublicbank);
                                    String isbonder = merchant.optString("isbonder", "0");
                                    editor.putString("isbonder", isbonder);
                                    String isperfect = merchant.optString("isperfect", "0");
                                    editor.putString("isperfect", isperfect);
                                    String primarymodel = merchant.optString("primarymodel", "个人进件");
                                    editor.putString("primarymodel", primarymodel);
                                }
                                // commit writes synchronously; setUserInfo then reads the new
                                // values back from the same preferences.
                                editor.commit();
                                setUserInfo();
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called on every onResume; failures only print a stack trace and leave the badge as it was.
     */
    private void getMsgCount() {
        ApiManager.getInstance()
                .createApi(CommonApi.class)
                .getMsgCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            boolean success = object.optBoolean("success");
                            if (success) {
                                int number = object.optInt("number", 0);
                                // Any positive count shows the badge as a plain dot, because
                                // QBadgeView draws a negative number as a dot without digits; e.g.
                                // 7 unread gives a dot, not "7", and zero hides the badge.
                                if (number > 0) {
                                    mBadge.setBadgeNumber(-1);
                                } else {
                                    mBadge.setBadgeNumber(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A successful reply whose field isexamine is exactly "100" opens TeamVerActivity. Any other
     * value opens VerStateActivity with 3 and the whole field object as JSON text. An unsuccessful
     * reply also opens TeamVerActivity.
     */
    private void  getTeamVerInfo(){
        ApiManager.getInstance()
                .createApi(UserApi.class)
                .getTeamInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            boolean success = object.optBoolean("success");
                            if (success) {
                                // A success reply without "field" throws into the catch, so only
                                // the parse-error toast shows and no screen opens.
                                JSONObject field = object.getJSONObject("field");
                                // A missing key gives "", which takes the VerStateActivity branch.
                                String isexamine = field.optString("isexamine");
                                if (isexamine.equals("100")) {
                                    startActivity(new Intent(requireContext(), TeamVerActivity.class));
                                } else {
                                    VerStateActivity.start(requireContext(), 3, field.toString());
                                }
                            } else {
                                startActivity(new Intent(requireContext(), TeamVerActivity.class));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

}
