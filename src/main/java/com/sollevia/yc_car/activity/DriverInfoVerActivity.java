/*
 * Drives one screen that collects a driver's name, ID number and five photos, uploads each photo
 * as soon as it is picked, and then sends the stored upload URLs in one verification request.
 * onCreate reads the type extra. Type 1 loads the current user's review state through setInfo, and
 * type 2 fills the form from the phone and data extras through initData. The five mImageViews
 * slots, the indexes 0 to 4 used by onClick, choosePic, setImageUrl and uploadThumb, and the five
 * thumb fields all follow the same order. The thumb fields are the shared state: uploadThumb and
 * initData write them, and submit refuses to send until all five are non-empty.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kongzue.dialog.v2.MessageDialog;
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
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverInfoVerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_sfz)
    EditText mEtSfz;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_because)
    TextView mTvBecause;
    @BindViews({R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    List<ImageView> mImageViews;


    /**
     * Server URLs for the five photos, in slot order 0 to 4. Each stays null until its upload
     * succeeds or initData copies it from the data extra, and submit checks every one.
     */
    private String mUserThumb;
    private String mFrontThumb;
    private String mEmblemThumb;
    private String mDriversThumb;
    private String mEmploymentThumb;

    /**
     * 1是司机认证，2是添加车队人员
     */
    private int mType;

    /**
     * Starts the screen with a type only. With type 2, initData then shows an empty, locked phone
     * field, and the rest of the form stays editable because there is no data extra.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, DriverInfoVerActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Carries the phone shown locked for type 2 and an optional JSON data string. When data is
     * non-empty, initData fills and locks the whole form.
     */
    public static void start(Context context, int type, String phone, String data) {
        Intent starter = new Intent(context, DriverInfoVerActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("phone", phone);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info_ver);
        ButterKnife.bind(this);
        // The default 1 applies only if the extra is absent. Values other than 1 and 2 match
        // neither branch, so the title is not set and nothing is loaded.
        mType = getIntent().getIntExtra("type", 1);
        if (mType == 1) {
            mTvCenterTitle.setText("司机认证");
            mLayoutPhone.setVisibility(View.GONE);
            setInfo();
        } else if (mType == 2) {
            mTvCenterTitle.setText("添加车队人员");
            mLayoutPhone.setVisibility(View.VISIBLE);
            initData();
        }
    }

    /**
     * The phone is locked even when the data extra is empty. In that case the method returns early
     * and the name, ID and pictures stay editable for the user to fill in.
     */
    private void initData() {
        String phone = getIntent().getStringExtra("phone");
        mEtPhone.setEnabled(false);
        mEtPhone.setText(phone);
        String info = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // With a data record, every input and picture is disabled, so the record is confirmed as
        // shown. Disabled picture views do not deliver clicks, so choosePic cannot replace a
        // photo.
        mTvSubmit.setText("确定添加");
        mEtName.setEnabled(false);
        mEtSfz.setEnabled(false);
        for (ImageView view : mImageViews) {
            view.setEnabled(false);
        }
        try {
            JSONObject json = new JSONObject(info);
            mEtName.setText(json.optString("fullname"));
            mEtSfz.setText(json.optString("idnumber"));
            // optString yields an empty string for a missing key, so a missing photo leaves its
            // thumb field empty and submit later stops at that photo's prompt.
            mUserThumb = json.optString("userthumb");
            mFrontThumb = json.optString("frontthumb");
            mEmblemThumb = json.optString("emblemthumb");
            mDriversThumb = json.optString("driversthumb");
            mEmploymentThumb = json.optString("employmentthumb");
            // Indexes follow the slot order shared with onClick and uploadThumb: 0 is the
            // portrait, then the two ID sides, the licence and the qualification picture.
            setImageUrl(0, mUserThumb);
            setImageUrl(1, mFrontThumb);
            setImageUrl(2, mEmblemThumb);
            setImageUrl(3, mDriversThumb);
            setImageUrl(4, mEmploymentThumb);
        } catch (JSONException e) {
            ToastUtils.showToast(R.string.parse_error);
            e.printStackTrace();
        }
    }

    /**
     * Each picture view maps to its slot index. This index must match the mImageViews order and
     * the switch in uploadThumb.
     */
    @OnClick({R.id.iv_back, R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_pic0:
                choosePic(0);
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
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Opens a single-pick album with the puzzle and GIF options off and a minimum file size of
     * 1024 * 5 = 5120 bytes. On a result, the preview is shown from the local path at once and the
     * upload starts. If the upload later fails, the slot still shows the new picture while its
     * thumb field keeps the earlier value.
     */
    public void choosePic(int index) {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)//最大可选数
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(1024 * 5)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {

                        // Cancelling or an empty pick changes nothing, neither the preview nor the
                        // stored URL.
                        if (photos == null || photos.size() == 0) {
                            return;
                        }
                        String path = photos.get(0).path;
                        setImage(index, path);
                        uploadThumb(index, path);
                    }
                });
    }

    /**
     * Shows the local file as a preview. There is no placeholder here, unlike setImageUrl.
     */
    private void setImage(int index, String path) {
        GlideApp.with(this).load(path)
                .fitCenter()
                .into(mImageViews.get(index));
    }

    /**
     * Loads a server path through Constant.fillThumbPath. The default drawable is shown both when
     * the load fails and when the model is null.
     */
    private void setImageUrl(int index, String url) {
        GlideApp.with(this).load(Constant.fillThumbPath(url))
                .error(R.drawable.ic_ver_pic_default)
                .fallback(R.drawable.ic_ver_pic_default)
                .fitCenter()
                .into(mImageViews.get(index));
    }

    /**
     * Compresses the picture into a new cache file on an IO thread, then uploads it under the part
     * name thumb and stores the returned URL in the field for slot pic. The loading dialog is
     * shown on subscribe and handed to the upload observer. A compression error dismisses it in
     * onError here, because in that case the upload observer is never created.
     */
    private void uploadThumb(int pic, String path) {
        Observable.just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        // A random UUID name gives each pick its own file, so repeated picks for
                        // the same slot do not overwrite one another.
                        File file = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        String compressPath = file.getAbsolutePath();
                        // Only slot 0 passes the extra true argument. The other four slots use the
                        // five-argument form with the same size values.
                        if (pic == 0) {
                            BitmapUtil.compressBitmapAndSave(path, compressPath, 1080, 1080, 500, true);
                        } else {
                            BitmapUtil.compressBitmapAndSave(path, compressPath, 1080, 1080, 500);
                        }
                        return file;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable with the activity lets the compression be
                        // cancelled together with the activity's other requests.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // The single file and the single part name are paired by position into the
                        // multipart list.
                        List<MultipartBody.Part> partList = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance()
                                .createApi(CommonApi.class)
                                .uploadFiles(partList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean result) {
                                        // Only the first entry of the returned file list is read,
                                        // since exactly one file is sent.
                                        String url = result.getFile().get(0).getValue();
                                        // The slot index selects which thumb field receives the
                                        // URL. An index outside 0 to 4 would store nothing.
                                        switch (pic) {
                                            case 0:
                                                mUserThumb = url;
                                                break;
                                            case 1:
                                                mFrontThumb = url;
                                                break;
                                            case 2:
                                                mEmblemThumb = url;
                                                break;
                                            case 3:
                                                mDriversThumb = url;
                                                break;
                                            case 4:
                                                mEmploymentThumb = url;
                                                break;
                                        }

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Validates in a fixed order and stops at the first gap with a toast. The order is the phone
     * for type 2, then the name, the ID number, and the five photos in slot order. The text fields
     * use their own hint text as the message, and the phone stays null for type 1 and is sent that
     * way.
     */
    private void submit() {
        String phone = null;
        if (mType == 2) {
            phone = mEtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(mEtPhone.getHint().toString());
                return;
            }
        }
        String name = mEtName.getText().toString();
        String idNumber = mEtSfz.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mEtName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showToast(mEtSfz.getHint().toString());
            return;
        }
        // A picture that was picked but whose upload has not succeeded still counts as missing
        // here.
        if (TextUtils.isEmpty(mUserThumb)) {
            ToastUtils.showToast("请上传个人头像照");
            return;
        }
        if (TextUtils.isEmpty(mFrontThumb)) {
            ToastUtils.showToast("请上传身份证头像照");
            return;
        }
        if (TextUtils.isEmpty(mEmblemThumb)) {
            ToastUtils.showToast("请上传身份证国徽面");
            return;
        }
        if (TextUtils.isEmpty(mDriversThumb)) {
            ToastUtils.showToast("请上传驾驶证");
            return;
        }
        if (TextUtils.isEmpty(mEmploymentThumb)) {
            ToastUtils.showToast("请上传从业资格证");
            return;
        }
        // Only the stored server URLs are sent, not the files, so every photo must already be
        // uploaded.
        ApiManager.getInstance()
                .createApi(UserApi.class)
                .requestDriverVer(name, idNumber, phone, mUserThumb, mFrontThumb, mEmblemThumb, mDriversThumb, mEmploymentThumb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            // The server's tips text is shown on both outcomes, with a default
                            // only on success when tips is absent. Only type 1 opens
                            // VerStateActivity with 1 before finishing, while type 2 just closes
                            // the screen.
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast(json.optString("tips", "提交成功"));
                                if (mType == 1) {
                                    VerStateActivity.start(DriverInfoVerActivity.this, 1);
                                }
                                finish();
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the raw error message in a dialog before the observer's default
                        // error handling runs.
                        MessageDialog.show(DriverInfoVerActivity.this, "错误日志", e.getMessage());
                        super.onError(e);
                    }
                });
    }

    /**
     * Asks the server for the current user's driver record and sets the banner and form from
     * isexamine. The value 100 shows the rejection reason in red and prefills the name and ID but
     * leaves everything editable. The values 1 and 255 show the pending or approved banner, fill
     * all five pictures, lock the form and hide submit. Any other value, or a null field, leaves
     * the empty form as laid out.
     */
    private void setInfo() {
        ApiManager.getInstance()
                .createApi(UserApi.class)
                .getDriverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject json = new JSONObject(body.string());
                            if (json.optBoolean("success")) {
                                if (!json.isNull("field")) {
                                    JSONObject field = json.getJSONObject("field");
                                    String isexamine = field.optString("isexamine");
                                    if (isexamine.equals("100")) {
                                        mTvBecause.setText("驳回原因:" + field.optString("strrefuse"));
                                        mTvBecause.setTextColor(Color.parseColor("#F9331A"));
                                        mTvBecause.setBackgroundColor(Color.parseColor("#F8DEDA"));
                                        // The photo URLs are not copied into the thumb fields in
                                        // this branch, so a resubmission after a rejection needs
                                        // all five pictures uploaded again.
                                        mEtName.setText(field.optString("fullname"));
                                        mEtSfz.setText(field.optString("idnumber"));
                                    }
                                    if (isexamine.equals("1") || isexamine.equals("255")) {
                                        if (isexamine.equals("1")) {
                                            mTvBecause.setTextColor(Color.parseColor("#0BC729"));
                                            mTvBecause.setBackgroundColor(Color.parseColor("#DEFCE3"));
                                            mTvBecause.setText("认证审核中...");
                                        } else {
                                            mTvBecause.setText("已通过审核！");
                                            mTvBecause.setTextColor(Color.parseColor("#EF9B08"));
                                            mTvBecause.setBackgroundColor(Color.parseColor("#F8EFE0"));
                                        }

                                        mEtName.setText(field.optString("fullname"));
                                        mEtSfz.setText(field.optString("idnumber"));
                                        // These loads set no error or fallback drawable, unlike
                                        // setImageUrl.
                                        GlideApp.with(DriverInfoVerActivity.this).load(Constant.fillThumbPath(field.optString("userthumb"))).into(mImageViews.get(0));
                                        GlideApp.with(DriverInfoVerActivity.this).load(Constant.fillThumbPath(field.optString("frontthumb"))).into(mImageViews.get(1));
                                        GlideApp.with(DriverInfoVerActivity.this).load(Constant.fillThumbPath(field.optString("emblemthumb"))).into(mImageViews.get(2));
                                        GlideApp.with(DriverInfoVerActivity.this).load(Constant.fillThumbPath(field.optString("driversthumb"))).into(mImageViews.get(3));
                                        GlideApp.with(DriverInfoVerActivity.this).load(Constant.fillThumbPath(field.optString("employmentthumb"))).into(mImageViews.get(4));
                                        // Locking the inputs and pictures and hiding submit leaves
                                        // the record read-only while it is pending or approved.
                                        mEtName.setEnabled(false);
                                        mEtSfz.setEnabled(false);
                                        mImageViews.get(0).setEnabled(false);
                                        mImageViews.get(1).setEnabled(false);
                                        mImageViews.get(2).setEnabled(false);
                                        mImageViews.get(3).setEnabled(false);
                                        mImageViews.get(4).setEnabled(false);
                                        mTvSubmit.setVisibility(View.GONE);
                                    }
                                }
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
}
