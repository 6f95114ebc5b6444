/*
 * Collects a merchant opening form from four sources: typed fields, a city returned by
 * ChooseCityActivity through onActivityResult, a validity date from a date picker, and four
 * photos. Each photo is compressed into the cache, uploaded, and kept as the returned server path.
 * Submit checks the fields one by one and stops at the first empty one, then sends everything in a
 * single saveOpenInfo call. When the stored flags show a complete profile, onCreate first calls
 * getInfo. getInfo fills the same fields and, for some review statuses, locks the form.
 */
package com.sollevia.yc_car.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.sollevia.fastlib.utils.BitmapUtil;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.AppApplication;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.UploadBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.SimpleNetObserver;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.GlideEngine;
import com.sollevia.yc_car.utils.PostUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 商家入驻-开户信息 of a user who is not an enterprise (OpenInfo1Activity is the enterprise's):
 * the shop, its contact and the person in charge with his ID card, sent by the same
 * saveOpenInfo; the enterprise-only fields go empty.
 */
public class OpenInfo2Activity extends BaseActivity {
    /**
     * Request code that onActivityResult matches in order to read the city chosen on
     * ChooseCityActivity.
     */
    private static final int CODE_CHOOSE_CITY = 10001;

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_short_name)
    EditText mEtShortName; // 商户简称
    @BindView(R.id.tv_company_city)
    TextView mTvCompanyCity; // 所在城市
    @BindView(R.id.et_address)
    EditText mEtAddress; // 详细地址
    @BindView(R.id.et_kf_phone)
    EditText mEtKfPhone; // 客服电话
    @BindView(R.id.et_contact_name)
    EditText mEtContactName; // 联系人
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone; // 联系电话
    @BindView(R.id.et_email)
    EditText mEtEmail; // 邮箱
    @BindView(R.id.et_fz_phone)
    EditText mEtFzPhone; // 负责人手机
    @BindView(R.id.tv_card_type)
    TextView mTvCardType; // 负责人证件类型
    @BindView(R.id.et_fz_sfz)
    EditText mEtFzSfz; // 负责人证件号
    @BindView(R.id.tv_fz_card_time)
    TextView mTvFzCardTime; // 负责人证件有效期
    @BindView(R.id.et_fz_name)
    EditText mEtFzName; // 负责人姓名
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1; // 身份证-头像面
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2; // 身份证-国徽面
    @BindView(R.id.iv_pic3)
    ImageView mIvPic3; // 店铺门头照
    @BindView(R.id.iv_pic4)
    ImageView mIvPic4; // 门头内景照
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;

    /**
     * Set together, either from one ChooseCityActivity result or from getInfo. saveInfo needs all
     * six to be non-empty.
     */
    String mProvince, mCity, mDistrict;
    String mProvinceCode, mCityCode, mDistrictCode;
    String mCertType = "01"; // 证件类型 01-身份证
    String mFzTime; // 负责人证件有效期
    // Server paths of the uploaded photos.
    String mCertPhotoA, mCertPhotoB, mShopPhoto, mShopEntrancePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_info2);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("开户信息");
        // Matches the default mCertType "01", the only type the menu offers.
        mTvCardType.setText("身份证");
        // As in OpenInfo1Activity: the saved info is loaded only once the merchant exists and
        // its profile is complete.
        boolean merchantexists = SPUtils.getPrefBoolean("merchantexists", false);
        String isperfect = SPUtils.getPrefString("isperfect", "0");
        if (merchantexists && isperfect.equals("1")) {
            getInfo();
        } else {
            // With no saved info the empty form shows at once. Otherwise only a successful getInfo
            // makes mLayoutContent visible.
            mLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_company_city, R.id.tv_card_type, R.id.tv_fz_card_time, R.id.tv_submit,
            R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_company_city:
                // The result comes back through onActivityResult under CODE_CHOOSE_CITY.
                startActivityForResult(new Intent(this, ChooseCityActivity.class), CODE_CHOOSE_CITY);
                break;
            case R.id.tv_card_type:
                // The menu has a single entry, so any choice sets type "01".
                BottomMenu.show(this, new String[]{"身份证"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mCertType = "01";
                        mTvCardType.setText(text);
                    }
                }, true);
                break;
            case R.id.tv_fz_card_time:
                chooseDate();
                break;
            case R.id.tv_submit:
                saveInfo();
                break;
            case R.id.iv_pic1:
                choosePic(1);
                break;
            case R.id.iv_pic2:
                choosePic(2);
                break;
            case R.id.iv_pic3:
                choosePic(3);
                break;
            case R.id.iv_pic4:
                choosePic(4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or another request code leaves the previous city
        // unchanged.
        if (resultCode == RESULT_OK && data != null && requestCode == CODE_CHOOSE_CITY) {
            mProvince = data.getStringExtra("province");
            mCity = data.getStringExtra("city");
            mDistrict = data.getStringExtra("district");
            mProvinceCode = data.getStringExtra("provinceCode");
            mCityCode = data.getStringExtra("cityCode");
            mDistrictCode = data.getStringExtra("districtCode");
            // Province, city and district are joined with no separator for display only. The codes
            // are kept separately for submit.
            mTvCompanyCity.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));
        }
    }

    private void chooseDate() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so a month of 2 is written as 3. No part is
                // zero-padded.
                mFzTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                mTvFzCardTime.setText(mFzTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    public void choosePic(final int index) {
        // The album allows one photo at a time, with no GIFs and no puzzle menu, and leaves out
        // files smaller than 5 * 1024 = 5120 bytes.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // A cancelled or empty pick uploads nothing. Only the first photo's path
                        // is used.
                        if (photos != null && photos.size() != 0) {
                            uploadThumb(index, photos.get(0).path);
                        }
                    }
                });
    }

    private void uploadThumb(final int pic, String filePath) {
        // subscribeOn runs the compression on the io scheduler. The upload itself is started from
        // onNext on the main thread.
        Observable.just(filePath).map(new Function<String, File>() {
            @Override
            public File apply(String path) throws Exception {
                // A random name keeps each compressed copy separate in the cache directory, so two
                // picks never overwrite each other.
                File file = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                BitmapUtil.compressBitmapAndSave(path, file.getAbsolutePath(), 1080, 1080, 500);
                return file;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is added to the activity's disposables. The loading
                        // dialog opens before compression and is handed on to the upload observer.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Sends the compressed file as one part named "thumb".
                        List<MultipartBody.Part> files = PostUtils.toRequestBody(
                                Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(files)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean bean) {
                                        // Reads only the first returned file. Its value is the
                                        // server path that submit sends and that setThumb
                                        // displays.
                                        String value = bean.getFile().get(0).getValue();
                                        // pic is the index given to choosePic. Uploading again for
                                        // the same index replaces the earlier path.
                                        switch (pic) {
                                            case 1:
                                                mCertPhotoA = value;
                                                setThumb(value, mIvPic1);
                                                break;
                                            case 2:
                                                mCertPhotoB = value;
                                                setThumb(value, mIvPic2);
                                                break;
                                            case 3:
                                                mShopPhoto = value;
                                                setThumb(value, mIvPic3);
                                                break;
                                            case 4:
                                                mShopEntrancePhoto = value;
                                                setThumb(value, mIvPic4);
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No upload observer exists yet when compression fails, so the dialog
                        // opened in onSubscribe has to be closed here.
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setThumb(String path, ImageView iv) {
        // Used both after an upload and when restoring from getInfo. fillThumbPath turns the
        // stored path into the load address.
        GlideApp.with(this).load(Constant.fillThumbPath(path)).centerCrop().into(iv);
    }

    private void saveInfo() {
        String shortName = mEtShortName.getText().toString();
        String address = mEtAddress.getText().toString();
        String servicePhoneNo = mEtKfPhone.getText().toString();
        String contactName = mEtContactName.getText().toString();
        String contactPhoneNo = mEtContactPhone.getText().toString();
        String email = mEtEmail.getText().toString();
        String mobileNo = mEtFzPhone.getText().toString();
        String certNo = mEtFzSfz.getText().toString();
        String principalPerson = mEtFzName.getText().toString();
        // Checks stop at the first empty field, and the toast shows that field's hint, so each
        // input's hint doubles as its error message.
        if (TextUtils.isEmpty(shortName)) {
            ToastUtils.showToast(mEtShortName.getHint().toString());
            return;
        }
        // All six values are needed, and only a city result or getInfo sets them, so typing alone
        // cannot get past this check.
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mDistrict)
                || TextUtils.isEmpty(mProvinceCode) || TextUtils.isEmpty(mCityCode)
                || TextUtils.isEmpty(mDistrictCode)) {
            ToastUtils.showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(mEtAddress.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(servicePhoneNo)) {
            ToastUtils.showToast(mEtKfPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showToast(mEtContactName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(contactPhoneNo)) {
            ToastUtils.showToast(mEtContactPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(mEtEmail.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(principalPerson)) {
            ToastUtils.showToast(mEtFzName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtils.showToast(mEtFzPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(certNo)) {
            ToastUtils.showToast(mEtFzSfz.getHint().toString());
            return;
        }
        // mFzTime is set only by the date picker or by getInfo, and the hint of its text view is
        // the prompt.
        if (TextUtils.isEmpty(mFzTime)) {
            ToastUtils.showToast(mTvFzCardTime.getHint().toString());
            return;
        }
        // Photo paths are set only by a successful upload or by getInfo. A failed upload leaves
        // the earlier value.
        if (TextUtils.isEmpty(mCertPhotoA)) {
            ToastUtils.showToast("请上传身份证头像面");
            return;
        }
        if (TextUtils.isEmpty(mCertPhotoB)) {
            ToastUtils.showToast("请上传身份证国徽面");
            return;
        }
        if (TextUtils.isEmpty(mShopPhoto)) {
            ToastUtils.showToast("请上传店铺门头照");
            return;
        }
        if (TextUtils.isEmpty(mShopEntrancePhoto)) {
            ToastUtils.showToast("请上传门头内景照");
            return;
        }
        // In the order of the UserApi declaration. The registered name is the person's own; the
        // licences and the shareholder belong to an enterprise and go empty.
        ApiManager.getInstance()
                .createApi(UserApi.class)
                .saveOpenInfo(mProvince, mProvinceCode, mCity, mCityCode, mDistrict, mDistrictCode, address,
                        shortName, contactPhoneNo, contactName, servicePhoneNo, email, principalPerson, mobileNo,
                        mCertType, certNo, principalPerson, "", mCertPhotoA, mCertPhotoB, "",
                        "", "", mShopPhoto, mShopEntrancePhoto, "",
                        "", "", "", mFzTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            // On success the screen closes. A refusal shows its tips and leaves
                            // the form open for correction.
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("提交信息成功，请等待审核");
                                finish();
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取开户信息
     */
    private void getInfo() {
        ApiManager.getInstance()
                .createApi(UserApi.class).getOpenInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            if (json.optBoolean("success")) {
                                // The form is shown only after a successful reply, before the
                                // status decides whether it is locked.
                                mLayoutContent.setVisibility(View.VISIBLE);
                                JSONObject object = json.getJSONObject("field");
                                // 进件状态 0-待处理 1-审核中 100-审核未通过 255-审核通过
                                switch (object.optString("ismerchant")) {
                                    case "0":
                                        mTvTip.setText("信息待处理");
                                        setEnableSubmit(false);
                                        break;
                                    case "1":
                                        mTvTip.setText("信息待审核");
                                        setEnableSubmit(false);
                                        break;
                                    // Rejected info stays editable, so the user can correct it and
                                    // submit again.
                                    case "100":
                                        mTvTip.setText("信息审核未通过");
                                        break;
                                    case "255":
                                        mTvTip.setText("审核成功");
                                        // Approved. A note is appended when "isbalance" is
                                        // anything other than "1".
                                        if (!object.optString("isbalance").equals("1")) {
                                            mTvTip.append(" 未开通余额支付");
                                        }
                                        setEnableSubmit(false);
                                        break;
                                    default:
                                        break;
                                }
                                // Restoring the city, date and photo paths lets an unchanged
                                // resubmission pass the checks in saveInfo without picking them
                                // again.
                                mProvince = object.optString("provincename");
                                mProvinceCode = object.optString("provincecode");
                                mCity = object.optString("cityname");
                                mCityCode = object.optString("citycode");
                                mDistrict = object.optString("districtname");
                                mDistrictCode = object.optString("districtcode");
                                mFzTime = object.optString("principalcertvld");
                                mCertPhotoA = object.optString("certphotoa");
                                mCertPhotoB = object.optString("certphotob");
                                mShopPhoto = object.optString("shopphoto");
                                mShopEntrancePhoto = object.optString("shopentrancephoto");
                                mEtShortName.setText(object.optString("alias"));
                                mTvCompanyCity.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));
                                mEtAddress.setText(object.optString("address"));
                                mEtKfPhone.setText(object.optString("servicephoneno"));
                                mEtContactName.setText(object.optString("contactname"));
                                mEtContactPhone.setText(object.optString("contactmobile"));
                                mEtEmail.setText(object.optString("email"));
                                mEtFzPhone.setText(object.optString("principalmobile"));
                                mEtFzSfz.setText(object.optString("principalcertno"));
                                mTvFzCardTime.setText(mFzTime);
                                mEtFzName.setText(object.optString("principalperson"));
                                setThumb(mCertPhotoA, mIvPic1);
                                setThumb(mCertPhotoB, mIvPic2);
                                setThumb(mShopPhoto, mIvPic3);
                                setThumb(mShopEntrancePhoto, mIvPic4);
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            // A body that is not JSON only logs here, with no toast, and the form
                            // stays hidden.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A form under review or approved is shown locked, without the submit button.
     */
    private void setEnableSubmit(boolean enable) {
        // Covers the inputs and the four photos, so disabled photos no longer open the album. The
        // back icon stays active.
        View[] views = {mEtShortName, mTvCompanyCity, mEtAddress, mEtKfPhone, mEtContactName, mEtContactPhone,
                mEtEmail, mEtFzPhone, mTvCardType, mEtFzSfz, mTvFzCardTime, mEtFzName, mIvPic1, mIvPic2,
                mIvPic3, mIvPic4};
        for (View v : views) {
            v.setEnabled(enable);
        }
        // Showing the button depends on the same flag that enables the inputs, so a locked form
        // has no submit.
        mTvSubmit.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
