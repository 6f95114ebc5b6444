/*
 * Collects the documents for one order's large-item delivery: the user picks a single photo, it is
 * compressed off the main thread, uploaded, and the server's reference is kept and previewed. The
 * user then submits that reference with the typed name, phone and car number. `start` carries the
 * order id that `submit` later reads from the intent, and `onCreate` builds an `OrderUtils` that
 * shares this activity's loading dialog and disposable container. `submit` is refused until an
 * upload has succeeded, because only a successful upload sets `mPic`. After a successful save the
 * screen closes.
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
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.SimpleNetObserver;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.GlideEngine;
import com.sollevia.yc_car.utils.OrderUtils;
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

import org.json.JSONObject;

public class BigCertActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    /**
     * Built in `onCreate` with the activity's loading dialog and `compositeDisposable`, so its
     * requests show the same dialog and are collected with this screen's other subscriptions.
     */
    OrderUtils mOrderUtils;
    /**
     * Server reference of the uploaded picture. It is null until an upload succeeds, and each
     * later successful upload replaces it, so `submit` always sends the latest one.
     */
    String mPic;

    /**
     * The `orderId` extra is the one `submit` reads back, so a caller that omits it makes `submit`
     * pass null as the order id.
     */
    public static void start(Context context, String orderId, String json) {
        Intent intent = new Intent(context, BigCertActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("json", json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_cert);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("大件资料上传");
        mOrderUtils = new OrderUtils(getLoadingDialog(), compositeDisposable);
    }

    /**
     * The binding class attaches this one handler to all three views and dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_pic1,R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic1:
                choosePic();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    public void choosePic() {
        // Opens the album for exactly one photo. The file provider authority is the package name
        // plus ".fileprovider", so a package `a.b` gives `a.b.fileprovider`. The minimum file size
        // is 5 * 1024 = 5120.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // A null or empty result, as when the user leaves the album, returns
                        // without touching `mPic` or the preview.
                        if (photos == null || photos.size() == 0) {
                            return;
                        }
                        // Because the count is set to 1, only the first entry can exist.
                        String path = photos.get(0).path;
                        uploadThumb(path);
                    }
                });
    }

    /**
     * Only the car number and the picture are checked here; the name and phone go out as typed,
     * including empty.
     */
    private void submit() {
        String orderId = getIntent().getStringExtra("orderId");
        String name = mEtName.getText().toString();
        String phone = mEtPhone.getText().toString();
        String carNum = mEtCarNum.getText().toString();
        if (TextUtils.isEmpty(carNum)) {
            // The message shown is the car number field's own hint text, so changing the hint in
            // the layout changes this toast.
            ToastUtils.showToast(mEtCarNum.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mPic)) {
            ToastUtils.showToast("请上传通行证");
            return;
        }
        // Only the success path is handled here: it closes the screen. Any failure is left to
        // `OrderUtils`, and the form stays open for another try.
        mOrderUtils.saveBigInfo(orderId, name, phone, carNum, mPic, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                BigCertActivity.this.finish();
            }
        });
    }

    /**
     * Compresses the picked file, then uploads it in a nested request. Because of
     * `subscribeOn(Schedulers.io())`, the `map` step runs on an IO thread and the observer runs on
     * the main thread. Each pick writes a new UUID-named `.jpg` into the cache directory, so
     * repeated picks never overwrite one another.
     */
    private void uploadThumb(String path) {
        Observable.just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        File file = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        // The fixed arguments 1080, 1080 and 500 are handed to `BitmapUtil`
                        // unchanged; the result is read back only through the file path.
                        BitmapUtil.compressBitmapAndSave(s, file.getAbsolutePath(), 1080, 1080, 500);
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets the activity dispose it together with
                        // its other requests.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Pairs files with form-field names by list position; here the one
                        // compressed file is sent under the field "thumb".
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean uploadBean) {
                                        // Keeps the first returned file's value as the reference
                                        // that `submit` sends. The preview loads the same value
                                        // after `Constant.fillThumbPath` has turned it into a
                                        // loadable path.
                                        mPic = uploadBean.getFile().get(0).getValue();
                                        GlideApp.with(BigCertActivity.this)
                                                .load(Constant.fillThumbPath(mPic))
                                                .fitCenter()
                                                .into(mIvPic1);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in compression means the upload observer never runs, so the
                        // dialog shown in `onSubscribe` has to be dismissed here.
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
