/*
 * Runs a vehicle attachment form that collects a name, a phone number, a description and six
 * document photos, then submits them. Tapping a photo slot opens a one-photo album picker, shows
 * the chosen image in that slot, and compresses it to a cache file on an IO thread. The compressed
 * file is then uploaded, and the server path that comes back is stored in the path field for that
 * slot. The six path fields are written by these upload callbacks and read by submit, which sends
 * the three text fields and the six paths in one request. The screen closes only when the server
 * reports success.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import org.json.JSONObject;

/**
 * 车辆挂靠
 */
public class CarAttachActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_because)
    TextView mTvBecause;
    /**
     * The list order, pic1 to pic6, is the index 0 to 5 that onClick passes to choosePic and that
     * uploadThumb uses to pick the path field.
     */
    @BindViews({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6})
    List<ImageView> mImageViews;
    /**
     * 行驶证正面照片
     */
    private String mFrontThumb;
    /**
     * 行业车辆标识牌_照片
     */
    private String mEmblemThumb;
    /**
     * 道路运输证_照片
     */
    private String mCarCheckQua;
    /**
     * 机动车检验合格证_照片
     */
    private String mCarCheckIn;
    /**
     * 车辆发票_照片
     */
    private String mCarInvoice;
    /**
     * 保险单照片
     */
    private String mCarInsurance;

    /**
     * Starts the screen with no extras, so every field begins empty and every photo path begins
     * null.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CarAttachActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_attach);
        // Binding has to come before the setText calls below, because the title views are null
        // until it runs.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("车辆挂靠");
        mTvRightTitle.setText("挂靠记录");
    }

    @OnClick({R.id.iv_back, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6,
            R.id.tv_right_title, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_pic1:
                choosePic(0);
                break;
            case R.id.iv_pic2:
                choosePic(1);
                break;
            case R.id.iv_pic3:
                choosePic(2);
                break;
            case R.id.iv_pic4:
                choosePic(3);
                break;
            case R.id.iv_pic5:
                choosePic(4);
                break;
            case R.id.iv_pic6:
                choosePic(5);
                break;
            case R.id.tv_right_title:
                AttachListActivity.start(this);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Opens the album for a single photo with no puzzle menu and no GIFs, and filters files by a
     * minimum size of 5120. The index passed in follows the slot through the preview and the
     * upload.
     */
    public void choosePic(int index) {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5120)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(final ArrayList<Photo> photos, boolean isOriginal) {
                        // A null or empty result, such as when the picker is cancelled, leaves the
                        // slot and its path field unchanged.
                        if (photos != null && photos.size() != 0) {
                            String path = photos.get(0).path;
                            // The preview is shown before the upload starts, so a slot can show an
                            // image whose upload later fails.
                            setImage(index, path);
                            uploadThumb(index,path);
                        }
                    }
                });
    }

    private void setImage(int index,String path) {
        GlideApp.with(this)
                .load(path)
                .fitCenter()
                .into(mImageViews.get(index));
    }

    /**
     * The map step compresses the picked image into a new cache file named with a random UUID, so
     * repeated picks never write to the same file. The file is then uploaded on the main-thread
     * observer.
     */
    private void uploadThumb(int index, String imagePath) {
        Observable.just(imagePath)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        File file = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        String savePath = file.getAbsolutePath();
                        // Slot 0 calls the compressBitmapAndSave overload with an extra true
                        // argument. The other five slots pass the same size values without it.
                        if (index == 0) {
                            BitmapUtil.compressBitmapAndSave(s, savePath, 1080, 1080, 500, true);
                        } else {
                            BitmapUtil.compressBitmapAndSave(s, savePath, 1080, 1080, 500);
                        }
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog is shown here, and either the upload observer or
                        // onError below takes it over.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Wraps the single compressed file as one multipart part under the name
                        // "thumb".
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(Collections.singletonList(file),
                                Arrays.asList("thumb"));

                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean uploadBean) {
                                        // The first returned file's value becomes the path for the
                                        // slot. Picking a slot again overwrites its field with the
                                        // newest upload.
                                        String path = uploadBean.getFile().get(0).getValue();
                                        switch (index) {
                                            case 0:
                                                mFrontThumb = path;
                                                break;
                                            case 1:
                                                mEmblemThumb = path;
                                                break;
                                            case 2:
                                                mCarCheckQua = path;
                                                break;
                                            case 3:
                                                mCarCheckIn = path;
                                                break;
                                            case 4:
                                                mCarInvoice = path;
                                                break;
                                            case 5:
                                                mCarInsurance = path;
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This path only covers a failed compression, so the dialog shown in
                        // onSubscribe must be closed here.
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
     * The checks run in the order name, phone, content, and the first empty field shows its own
     * hint as the toast. TextUtils.isEmpty only tests for zero length, so a name of two spaces
     * passes.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString();
        String name = mEtName.getText().toString();
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(name)){
            ToastUtils.showToast(mEtName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(content)){
            ToastUtils.showToast(mEtContent.getHint().toString());
            return;
        }
        // The six photo paths are sent as they are, so any slot that has not finished uploading is
        // sent as null.
        ApiManager.getInstance().createApi(UserApi.class)
                .submitCarAttach(name, phone, mFrontThumb, mEmblemThumb, mCarCheckQua, mCarCheckIn, mCarInvoice, mCarInsurance,
                        content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read as text and parsed as JSON. optBoolean yields false
                            // when "success" is missing, which counts as a failure.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")){
                                // The fallback tip text is used only on success. On failure, a
                                // missing "tips" value gives an empty toast.
                                ToastUtils.showToast(jsonObject.optString("tips", "提交成功"));

                                // The screen closes only on success, so after a failure the user
                                // can correct the form and submit again.
                                finish();
                            }else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        }catch (Exception e){
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error message in a dialog first, then hands the error to the
                        // base observer.
                        MessageDialog.show(CarAttachActivity.this,"错误日志",e.getMessage());
                        super.onError(e);
                    }

                });
    }
}
