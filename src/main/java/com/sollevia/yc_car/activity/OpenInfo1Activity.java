/*
 * Runs the merchant account-opening form: it gathers company, contact, responsible-person,
 * legal-representative and shareholder details plus seven document photos, checks them, and posts
 * them to the server. On start, two saved preference flags decide the path. If they say the
 * merchant exists and its info is complete, getInfo loads the saved record, fills every view and
 * locks the form according to the review status. Otherwise the empty form is shown at once. Each
 * photo goes through choosePic, then uploadThumb (compress on an io thread, then upload), then
 * setThumb. The server value returned by the upload is kept in a field that saveInfo later checks
 * and sends. The region and the two validity dates come from ChooseCityActivity and a date picker,
 * and they too live in fields shared between the pickers, getInfo and saveInfo.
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
 * 商家入驻-开户信息
 */
public class OpenInfo1Activity extends BaseActivity {
    /**
     * Request code that links the city pick started in onClick to its branch in onActivityResult;
     * any other code coming back is ignored there.
     */
    private static final int CODE_CHOOSE_CITY = 10001;

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_short_name)
    EditText mEtShortName; //企业简称
    @BindView(R.id.tv_company_city)
    TextView mTvCompanyCity; // 所属企业所在城市
    @BindView(R.id.et_address)
    EditText mEtAddress;// 所在地址
    @BindView(R.id.et_kf_phone)
    EditText mEtKfPhone; //客服电话
    @BindView(R.id.et_contact_name)
    EditText mEtContactName; // 企业联系人
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone; // 企业联系电话
    @BindView(R.id.et_email)
    EditText mEtEmail;// 邮箱
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;// 工商注册名称
    @BindView(R.id.et_fz_phone)
    EditText mEtFzPhone; //负责人手机

    @BindView(R.id.et_fz_sfz)
    EditText mEtFzSfz; //负责人证件号
    @BindView(R.id.tv_fz_card_type)
    TextView mTvFzCardType;
    @BindView(R.id.tv_fz_card_time)
    TextView mTvFzCardTime;
    // 法定代表人
    @BindView(R.id.et_fr_name)
    EditText mEtFrName; //法人姓名

    @BindView(R.id.iv_pic1)
    ImageView mIvPic1; // 法人身份证-头像面
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2; // 法人身份证-国徽面
    @BindView(R.id.iv_pic3)
    ImageView mIvPic3; // 公司营业执照
    @BindView(R.id.iv_pic4)
    ImageView mIvPic4; // 组织机构代码证
    @BindView(R.id.iv_pic5)
    ImageView mIvPic5; // 开户许可证
    @BindView(R.id.et_gs_num)
    EditText mEtGsNum; //公司营业执照证号

    @BindView(R.id.iv_pic6)
    ImageView mIvPic6; // 店铺门头照
    @BindView(R.id.iv_pic7)
    ImageView mIvPic7; // 公司门头内景照
    @BindView(R.id.et_gf_name)
    EditText mEtGfName; //股份持有人

    @BindView(R.id.et_gf_sfz)
    EditText mEtGfSfz; // 股份持有人证件号

    @BindView(R.id.tv_gf_card_time)
    TextView mTvGfCardTime;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;

    /**
     * Set either by the ChooseCityActivity result or by getInfo; saveInfo refuses to submit unless
     * all six names and codes are non-empty.
     */
    String mProvince, mCity, mDistrict; // "省" "市" "区"
    String mProvinceCode, mCityCode, mDistrictCode; // "省code" "市code" "区code"

    /**
     * Text of the form year-month-day, month one-based and without zero padding, when set by
     * chooseDate; when loaded by getInfo it is whatever string the server stored.
     */
    String mFzTime;// 负责人身份证号-限期
    String mGfTime; // 股份持有人证件号-限期

    /**
     * These photo fields hold the value the upload endpoint returns, not a local file path;
     * setThumb turns them into a loadable path with Constant.fillThumbPath, and saveInfo requires
     * each to be non-empty.
     */
    String mCertPhotoA; // 法人身份证-头像面-照片
    String mCertPhotoB; // 法人身份证-国徽面-照片


    String mLicensePhoto; // 公司营业执照-照片

    String mPrgPhoto; // 组织机构代码证-照片


    String mIndustryLicensePhoto; // 开户许可证

    String mShopPhoto;// 店铺门头照-照片

    String mShopEntrancePhoto; // 公司门头内景照-照片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_info1);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("开户信息");
        // The default of "0" means a missing preference never reaches equals on null and counts as
        // info not yet complete.
        boolean merchantexists = SPUtils.getPrefBoolean("merchantexists", false);
        String isperfect = SPUtils.getPrefString("isperfect", "0");
        // Both conditions must hold to load saved info; on this branch the content layout is made
        // visible only inside getInfo after the server reports success.
        if (merchantexists && isperfect.equals("1")) {
            getInfo();
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_company_city, R.id.tv_fz_card_type, R.id.tv_fz_card_time, R.id.tv_gf_card_time,
            R.id.tv_submit, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5,
            R.id.iv_pic6, R.id.iv_pic7})
    public void onClick(View view) {
        // Photo views pass a fixed index 1 to 7 that uploadThumb later maps back to the matching
        // field and ImageView, so the index, the view and the field must stay in step.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_company_city:
                // The chosen region comes back through onActivityResult under CODE_CHOOSE_CITY.
                startActivityForResult(new Intent(this, ChooseCityActivity.class),
                        CODE_CHOOSE_CITY);
                break;
            case R.id.tv_fz_card_time:
                chooseDate(1);
                break;
            case R.id.tv_gf_card_time:
                chooseDate(2);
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
            case R.id.iv_pic5:
                choosePic(5);
                break;
            case R.id.iv_pic6:
                choosePic(6);
                break;
            case R.id.iv_pic7:
                choosePic(7);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the region chosen earlier unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CODE_CHOOSE_CITY:
                    mProvince = data.getStringExtra("province");
                    mCity = data.getStringExtra("city");
                    mDistrict = data.getStringExtra("district");
                    mProvinceCode = data.getStringExtra("provinceCode");
                    mCityCode = data.getStringExtra("cityCode");
                    mDistrictCode = data.getStringExtra("districtCode");
                    // String.format prints "null" for any extra that was missing, but saveInfo
                    // still blocks submission because TextUtils.isEmpty sees the null field.
                    mTvCompanyCity.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));
                    break;
            }
        }
    }

    /**
     * 选择日期
     *
     * @param type 1-负责人身份证号-时间 2-股份持有人证件号-限期
     */
    private void chooseDate(int type) {
        // The picker opens on today's date whatever was chosen before.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Any type other than 1 is treated as the shareholder date, so only 1 and
                        // 2 are meant to be passed.
                        if (type == 1) {
                            // DatePicker months are zero-based, so month index 0 is written as 1;
                            // day and month are not zero-padded.
                            mFzTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                            mTvFzCardTime.setText(mFzTime);
                        } else {
                            mGfTime = year + "-" + (month + 1) + "-" + dayOfMonth;
                            mTvGfCardTime.setText(mGfTime);
                        }
                    }
                }, year, month, day)
                .show();
    }

    /**
     * 选择照片
     */
    public void choosePic(final int index) {
        // Allows one photo at a time, hides GIFs and the puzzle menu, and skips files under 5 *
        // 1024 = 5120 bytes; the file-provider authority is built from the app's package name.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)//参数说明：最大可选数量
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)//是否显示gif
                .setMinFileSize(5 * 1024)//文件最小值 5k
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // A null or empty selection starts no upload and leaves the current photo
                        // untouched.
                        if (photos != null && photos.size() != 0) {
                            String path = photos.get(0).path;
                            // The index travels with the path so the upload callback knows which
                            // of the seven slots to fill.
                            uploadThumb(index, path);
                        }
                    }
                });
    }


    private void uploadThumb(final int pic, String filePath) {
        // Compresses the picked image to a new temporary file, then uploads it; one emission per
        // call, so each pick produces exactly one upload.
        Observable.just(filePath).map(new Function<String, File>() {
            @Override
            public File apply(String path) throws Exception {
                // A random UUID name in the cache directory keeps picks made in quick succession
                // from overwriting each other's compressed file.
                File file = new File(getCacheDir().getAbsolutePath(),
                        UUID.randomUUID().toString() + ".jpg");
                // The source path is read and the compressed result written to the new cache file
                // with the 1080 by 1080 bounds and size argument handed to BitmapUtil; an
                // exception here goes to onError.
                BitmapUtil.compressBitmapAndSave(path, file.getAbsolutePath(), 1080, 1080, 500);
                return file;
            }
        }).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered through addDisposable, and the loading
                        // dialog is shown before compression starts; the same dialog is handed to
                        // SimpleNetObserver for the upload.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Wraps the single compressed file as one multipart part under the name
                        // "thumb".
                        List<MultipartBody.Part> files = PostUtils.toRequestBody(
                                Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(files)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean bean) {
                                        // Takes the value of the first returned file; this expects
                                        // the response to list at least one file.
                                        String value = bean.getFile().get(0).getValue();
                                        // Index 1 to 7 picks the field and ImageView; for example
                                        // index 3 stores the value in mLicensePhoto and shows it
                                        // in mIvPic3, while an unknown index stores nothing.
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
                                                mLicensePhoto = value;
                                                setThumb(value, mIvPic3);
                                                break;
                                            case 4:
                                                mPrgPhoto = value;
                                                setThumb(value, mIvPic4);
                                                break;
                                            case 5:
                                                mIndustryLicensePhoto = value;
                                                setThumb(value, mIvPic5);
                                                break;
                                            case 6:
                                                mShopPhoto = value;
                                                setThumb(value, mIvPic6);
                                                break;
                                            case 7:
                                                mShopEntrancePhoto = value;
                                                setThumb(value, mIvPic7);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure dismisses the dialog shown in onSubscribe and tells
                        // the user, leaving the previous photo value as it was.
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
        // Center-crops the image into the view; called both after an upload and when getInfo
        // restores saved photos, including empty values.
        GlideApp.with(this).load(Constant.fillThumbPath(path)).centerCrop().into(iv);
    }

    /**
     * 保存开户信息
     */
    private void saveInfo() {
        // All inputs are read before validation so the same snapshot is both checked and sent.
        String shortName = mEtShortName.getText().toString();
        String companyAddr = mEtAddress.getText().toString();
        String servicePhoneNo = mEtKfPhone.getText().toString();
        String contactName = mEtContactName.getText().toString();
        String contactPhoneNo = mEtContactPhone.getText().toString();
        String email = mEtEmail.getText().toString();
        String companyName = mEtCompanyName.getText().toString();
        String mobileNo = mEtFzPhone.getText().toString();// 负责人手机
        String certNo = mEtFzSfz.getText().toString();// 负责人证件号
        String principalPerson = mEtFrName.getText().toString();// 法人姓名
        String bussAuthNum = mEtGsNum.getText().toString();// 公司营业执照证号
        String shareholderName = mEtGfName.getText().toString();// 股份持有人
        String shareholderCertno = mEtGfSfz.getText().toString();
        // Checks run in form order and stop at the first failure, so the user sees one message at
        // a time; text fields show their own hint as the message.
        if (TextUtils.isEmpty(shortName)) {
            ToastUtils.showToast(mEtShortName.getHint().toString());
            return;
        }
        // All six region values must be present; they are set together by the city picker or
        // getInfo.
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mDistrict)
                || TextUtils.isEmpty(mProvinceCode) || TextUtils.isEmpty(mCityCode)
                || TextUtils.isEmpty(mDistrictCode)) {
            ToastUtils.showToast("请选择企业地区");
            return;
        }
        if (TextUtils.isEmpty(companyAddr)) {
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
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showToast(mEtCompanyName.getHint().toString());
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
        // The date fields can only be filled through chooseDate or getInfo, so an untouched picker
        // blocks submission here.
        if (TextUtils.isEmpty(mFzTime)) {
            ToastUtils.showToast(mTvFzCardTime.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(principalPerson)) {
            ToastUtils.showToast(mEtFrName.getHint().toString());
            return;
        }
        // Photo fields are set only after a successful upload (or by getInfo), so a failed or
        // cancelled upload keeps submission blocked.
        if (TextUtils.isEmpty(mCertPhotoA)) {
            ToastUtils.showToast("请上传法人身份证头像面");
            return;
        }
        if (TextUtils.isEmpty(mCertPhotoB)) {
            ToastUtils.showToast("请上传法人身份证国徽面");
            return;
        }
        if (TextUtils.isEmpty(bussAuthNum)) {
            ToastUtils.showToast(mEtGsNum.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mLicensePhoto)) {
            ToastUtils.showToast("请上传公司营业执照");
            return;
        }
        if (TextUtils.isEmpty(mPrgPhoto)) {
            ToastUtils.showToast("请上传组织机构代码证");
            return;
        }
        if (TextUtils.isEmpty(mIndustryLicensePhoto)) {
            ToastUtils.showToast("请上传开户许可证");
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
        if (TextUtils.isEmpty(shareholderName)) {
            ToastUtils.showToast(mEtGfName.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(shareholderCertno)) {
            ToastUtils.showToast(mEtGfSfz.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mGfTime)) {
            ToastUtils.showToast(mTvGfCardTime.getHint().toString());
            return;
        }

        // The responsible person's certificate type is always sent as "01", ID card.
        String certType = "01"; // 负责人证件类型 01-身份证
        // Sent as a fixed value in the principalCertValid position; the actual validity date
        // travels separately as mFzTime.
        String principalCertValid = "01";
        // Arguments are passed by position, and many are Strings, so reordering them in this call
        // or in UserApi.saveOpenInfo would still compile but send values under the wrong names.
        ApiManager.getInstance()
                .createApi(UserApi.class)
                .saveOpenInfo(mProvince, mProvinceCode, mCity, mCityCode, mDistrict, mDistrictCode, companyAddr,
                        shortName, contactPhoneNo, contactName, servicePhoneNo, email, companyName, mobileNo,
                        certType, certNo, principalPerson, bussAuthNum, mCertPhotoA, mCertPhotoB, mLicensePhoto,
                        mPrgPhoto, mIndustryLicensePhoto, mShopPhoto, mShopEntrancePhoto, shareholderName,
                        principalCertValid, shareholderCertno, mGfTime, mFzTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            // On success the screen closes and the user is told to wait for
                            // review; otherwise the server's tips text is shown and the form stays
                            // open for correction.
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("提交信息成功，请等待审核");
                                finish();
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Covers an unreadable body or invalid JSON; the form keeps its
                            // values.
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
        // Fetches the saved record and, on success, shows the content and copies every field into
        // both the activity's state and the views.
        ApiManager.getInstance()
                .createApi(UserApi.class).getOpenInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(this.getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            // A false success shows the server's tips and leaves the content as it
                            // was; any exception, such as a missing "field" object, is only
                            // printed.
                            if (json.optBoolean("success")) {
                                mLayoutContent.setVisibility(View.VISIBLE);
                                // getJSONObject throws when "field" is absent, which skips all
                                // filling below while the content is already visible.
                                JSONObject object = json.getJSONObject("field");
                                String ismerchant = object.optString("ismerchant");// 进件状态 0-待处理 1-审核中 100-审核未通过 255-审核通过
                                String isbalance = object.optString("isbalance");// 余额支付开通状态 0-未开通 1-开通
                                String ispublicbank = object.optString("ispublicbank");// 公对公网银账户开通状态 0-未开通 1-开通
                                String isbonder = object.optString("isbonder");// 保证金账户开通状态 0-未开通 1-开通
                                // Pending ("0") and in-review ("1") lock the form and hide submit;
                                // rejected ("100") and any unknown status keep it editable so the
                                // merchant can correct and resubmit.
                                switch (ismerchant) {
                                    case "0":
                                        mTvTip.setText("信息待处理");
                                        setEnableSubmit(false);
                                        break;
                                    case "1":
                                        mTvTip.setText("信息待审核");
                                        setEnableSubmit(false);
                                        break;
                                    case "100":
                                        mTvTip.setText("信息审核未通过");
                                        break;
                                    case "255":
                                        mTvTip.setText("审核成功");
                                        // Only the first missing account is mentioned: for example
                                        // isbalance "1" and ispublicbank "0" appends the
                                        // public-account notice and never checks isbonder.
                                        if (!isbalance.equals("1")) {
                                            mTvTip.append(" 未开通余额支付");
                                        } else if (!ispublicbank.equals("1")) {
                                            mTvTip.append(" 未开通公账户");
                                        } else if (!isbonder.equals("1")) {
                                            mTvTip.append(" 未开通保证金账户");
                                        }
                                        setEnableSubmit(false);
                                        break;
                                    default:
                                        break;
                                }
                                // optString returns an empty string for a missing key, so absent
                                // values fill views with empty text and would fail saveInfo's
                                // checks until re-entered.
                                String alias = object.optString("alias"); // 所属企业简称
                                mProvince = object.optString("provincename");
                                mProvinceCode = object.optString("provincecode");
                                mCity = object.optString("cityname");
                                mCityCode = object.optString("citycode");
                                mDistrict = object.optString("districtname");
                                mDistrictCode = object.optString("districtcode");
                                String companyAddr = object.optString("address"); // 详细地址
                                String servicePhoneNo = object.optString("servicephoneno");
                                String contactName = object.optString("contactname"); // 企业联系人姓名
                                String contactPhoneNo = object.optString("contactmobile"); // 企业联系电话
                                String email = object.optString("email");
                                String companyName = object.optString("legalperson"); // 工商注册名称
                                String mobileNo = object.optString("principalmobile");
                                String certNo = object.optString("principalcertno");
                                // The saved dates are restored into the same fields chooseDate
                                // writes, so resubmitting without repicking sends the server's
                                // strings back unchanged.
                                mFzTime = object.optString("principalcertvld");
                                String principalPerson = object.optString("principalperson");
                                mCertPhotoA = object.optString("certphotoa");
                                mCertPhotoB = object.optString("certphotob");
                                String bussAuthNum = object.optString("bussauthnum");
                                mLicensePhoto = object.optString("licensephoto");
                                mPrgPhoto = object.optString("prgphoto");
                                mIndustryLicensePhoto = object.optString("industrylicensephoto");
                                mShopPhoto = object.optString("shopphoto");
                                mShopEntrancePhoto = object.optString("shopentrancephoto");
                                String shareholderName = object.optString("shareholdername");
                                String shareholderCertno = object.optString("shareholdercertno");
                                mGfTime = object.optString("shareholdercertvld");
                                mEtShortName.setText(alias);
                                mTvCompanyCity.setText(String.format("%s%s%s", mProvince, mCity, mDistrict));
                                mEtAddress.setText(companyAddr);
                                mEtKfPhone.setText(servicePhoneNo);
                                mEtContactName.setText(contactName);
                                mEtContactPhone.setText(contactPhoneNo);
                                mEtEmail.setText(email);
                                mEtCompanyName.setText(companyName);
                                mEtFzPhone.setText(mobileNo);
                                mEtFzSfz.setText(certNo);
                                mTvFzCardTime.setText(mFzTime);
                                mEtFrName.setText(principalPerson);
                                // Restored photo values are shown through the same setThumb path
                                // used after an upload, so an empty saved value still goes through
                                // Constant.fillThumbPath.
                                setThumb(mCertPhotoA, mIvPic1);
                                setThumb(mCertPhotoB, mIvPic2);
                                mEtGsNum.setText(bussAuthNum);
                                setThumb(mLicensePhoto, mIvPic3);
                                setThumb(mPrgPhoto, mIvPic4);
                                setThumb(mIndustryLicensePhoto, mIvPic5);
                                setThumb(mShopPhoto, mIvPic6);
                                setThumb(mShopEntrancePhoto, mIvPic7);
                                mEtGfName.setText(shareholderName);
                                mEtGfSfz.setText(shareholderCertno);
                                mTvGfCardTime.setText(mGfTime);

                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置是否可编辑
     */
    private void setEnableSubmit(boolean enable) {
        // Disabling the inputs alone would still allow a resubmit, so the submit button is also
        // hidden, and shown again only when enable is true.
        setViewEnable(enable);
        if (enable) {
            mTvSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }

    }


    /**
     * Disabled views stop receiving clicks, so the city picker, date pickers and photo pickers
     * cannot be opened while the form is locked; the back button is left out so the user can
     * always leave.
     */
    private void setViewEnable(boolean enable) {
        mEtShortName.setEnabled(enable);
        mTvCompanyCity.setEnabled(enable);
        mEtAddress.setEnabled(enable);
        mEtKfPhone.setEnabled(enable);
        mEtContactName.setEnabled(enable);
        mEtContactPhone.setEnabled(enable);
        mEtEmail.setEnabled(enable);
        mEtCompanyName.setEnabled(enable);
        mEtFzPhone.setEnabled(enable);
        mEtFzSfz.setEnabled(enable);
        mTvFzCardTime.setEnabled(enable);
        mEtFrName.setEnabled(enable);
        mIvPic1.setEnabled(enable);
        mIvPic2.setEnabled(enable);
        mIvPic3.setEnabled(enable);
        mIvPic4.setEnabled(enable);
        mIvPic5.setEnabled(enable);
        mIvPic6.setEnabled(enable);
        mIvPic7.setEnabled(enable);
        mEtGsNum.setEnabled(enable);
        mEtGfName.setEnabled(enable);
        mEtGfSfz.setEnabled(enable);
        mTvGfCardTime.setEnabled(enable);
    }
}
