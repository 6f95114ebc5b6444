/*
 * Lets the user edit their profile. On start it shows the nickname and avatar cached in
 * preferences under "nickname" and "thumb". A save tap posts the nickname, and a change tap opens
 * a single-photo picker. A picked photo goes to the system crop activity when one can handle the
 * intent; the crop's output file is held in currentCropFile until the crop result arrives, and
 * otherwise the original path is uploaded at once. Uploading first compresses the image into a
 * uniquely named cache file, then posts it as a multipart "thumb" part; on success the server's
 * returned value replaces the cached "thumb" and the avatar is reloaded.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.sollevia.fastlib.permission.FileProvider7;
import com.sollevia.fastlib.utils.BitmapUtil;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.AppApplication;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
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
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 个人资料
 */
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.et_nick)
    EditText mEtName;

    /**
     * Request codes that onActivityResult tells apart, so each must differ from any other request
     * this activity starts.
     */
    private final static int CODE_REQUEST_PIC = 101;
    private final static int CODE_REQUEST_CROP = 103;
    /**
     * Set when the crop activity is started and read when its result arrives. It is null when the
     * original photo was uploaded instead, so a later crop result with no file uploads nothing.
     */
    private File currentCropFile = null;//当前裁剪的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("我的资料");

        // fillThumbPath turns the stored avatar value into a loadable path. The placeholder shows
        // until the load completes, and circleCrop draws the avatar as a circle.
        GlideApp.with(this).load(Constant.fillThumbPath(SPUtils.getPrefString("thumb", "")))
                .placeholder(R.drawable.ic_default_user_photo)
                .circleCrop()
                .into(mIvUser);

        // Prefills the field with the nickname cached by the last accepted save, or leaves it
        // empty if none was cached.
        mEtName.setText(SPUtils.getPrefString("nickname", ""));
    }

    /**
     * One listener serves all three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_change, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_change:
                choosePhoto();
                break;
            case R.id.tv_save:
                String nickName = mEtName.getText().toString();
                saveNick(nickName);
                break;
        }
    }

    /**
     * An empty nickname is rejected locally by flagging the field, so no request is sent. Text
     * made only of spaces is not empty and is sent as typed.
     */
    private void saveNick(final String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            mEtName.setError("请输入昵称");
            mEtName.requestFocus();
            return;
        }

        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the toast and preference write happen. The loading dialog and the activity's disposable
        // container are handed to CommonNetObserver.
        ApiManager.getInstance().createApi(UserApi.class)
                .saveProfile(nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            // The body is parsed as a JSON object with a boolean "success" flag
                            // and a "tips" message. The new nickname is cached only on success, so
                            // a rejected name never replaces the stored one.
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast("设置成功");
                                SPUtils.setPrefString("nickname", nickName);
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Reading the body or parsing it as JSON can throw; both cases end in
                            // the generic parse-error toast.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the EasyPhotos album with the camera entry on (the true argument) and a limit of one
     * photo. GIFs and the puzzle menu are off, and files below 5 * 1024 = 5120 are filtered out.
     * The authority must match a FileProvider declared as the package name plus ".fileprovider".
     */
    private void choosePhoto() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(CODE_REQUEST_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results for either request are dropped here, so backing out of the crop screen
        // leaves the photo not uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_REQUEST_PIC: {
                // The picker returns a list; only its first entry is used, which matches
                // setCount(1).
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                if (resultPhotos == null || resultPhotos.size() == 0) {
                    return;
                }
                String imagePath = resultPhotos.get(0).path;
                //裁剪
                File file = cropImg(new File(imagePath));
                // cropImg returns a file only when a crop activity was found and started. Its
                // output is uploaded later under CODE_REQUEST_CROP; otherwise the uncropped photo
                // is uploaded now.
                if (file != null) {
                    //裁剪结果在 CODE_REQUEST_CROP 中上传
                    currentCropFile = file;
                } else {
                    //上传原图
                    uploadThumb(resultPhotos.get(0).path);
                    currentCropFile = null;
                }
                break;
            }

            // Uploads the file that the crop activity was told to write to, if one was recorded
            // when the crop started.
            case CODE_REQUEST_CROP: {
                if (currentCropFile != null) {
                    uploadThumb(currentCropFile.getAbsolutePath());
                }
                break;
            }
        }
    }

    /**
     * Compresses the image in a map step and then uploads the result. The loading dialog is shown
     * in onSubscribe and is passed to CommonNetObserver for the upload request.
     */
    private void uploadThumb(String imagePath) {
        Observable.just(imagePath)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        // A random UUID name keeps each compressed copy from overwriting another
                        // one in the internal cache directory.
                        File photo = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        BitmapUtil.compressBitmapAndSave(path, photo.getAbsolutePath(),
                                1080, 1080, 500);
                        return photo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the disposable to the activity's disposables through addDisposable,
                        // then shows the dialog before compression begins.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Sends the compressed file as a single multipart part under the form name
                        // "thumb".
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(UserApi.class)
                                .uploadPhoto(parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        try {
                                            JSONObject object = new JSONObject(responseBody.string());
                                            if (object.optBoolean("success")) {
                                                // On success the "tips" field holds the new avatar
                                                // value, not a message. It is cached and reloaded
                                                // through fillThumbPath, the same way as on start.
                                                String thumb = object.optString("tips");
                                                SPUtils.setPrefString("thumb", thumb);

                                                GlideApp.with(mIvUser).load(Constant.fillThumbPath(thumb)).circleCrop().into(mIvUser);
                                            } else {
                                                // Falls back to a default failure text when the
                                                // response has no "tips".
                                                ToastUtils.showToast(object.optString("tips", "操作失败"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast(R.string.parse_error);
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
     * 裁剪图片
     *
     * @param originFile 输入文件
     */
    private File cropImg(File originFile) {
        // Builds a crop intent with a 1:1 aspect ratio and a 500 x 500 JPEG output. The image is
        // written to a file in the external cache named with the current time in milliseconds, not
        // returned as data. The source is shared through a FileProvider URI with read and write
        // grants.
        File cropFile;
        String name = "crop_" + System.currentTimeMillis() + ".jpg";
        cropFile = new File(getExternalCacheDir(), name);
        Uri outFileUri = Uri.fromFile(cropFile);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(FileProvider7.getUriForFile(UserInfoActivity.this, originFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outFileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        // The crop starts only when some activity resolves the intent. Returning null tells
        // onActivityResult to upload the original photo instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CODE_REQUEST_CROP);
            return cropFile;
        } else {
            return null;
        }
    }

}
