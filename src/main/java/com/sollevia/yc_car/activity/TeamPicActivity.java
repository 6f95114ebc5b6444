/*
 * Lets the user pick one photo for the team, crop it to a square when a crop app is available,
 * compress and upload it, and then submit the returned URL as the team logo. Clicking the photo
 * opens a one-photo album picker whose result reaches onActivityResult. That method either
 * launches a crop activity and keeps its output file in currentCropFile, or uploads the original
 * directly. uploadThumb compresses the image on an IO thread, uploads it as a multipart part and
 * stores the server URL in mUploadPicUrl. The confirm button proceeds only once that URL is set,
 * and submitPic closes the screen when the server reports success.
 */
package com.sollevia.yc_car.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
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
import com.sollevia.yc_car.bean.net.UploadBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.TeamApi;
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

public class TeamPicActivity extends BaseActivity {

    /**
     * These request codes tell onActivityResult whether a result comes from the album picker or
     * from the crop activity.
     */
    private static final int CODE_REQUEST_PIC = 101;
    private static final int CODE_REQUEST_CROP = 103;

    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    /**
     * Server URL of the last successful upload; it stays null until an upload succeeds, which
     * blocks submitting.
     */
    private String mUploadPicUrl;

    /**
     * Destination file of the crop launched by cropImg, read back when the crop result arrives; it
     * is null when the original was uploaded without cropping.
     */
    private File currentCropFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_pic);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("车队图片");
    }


    @OnClick({R.id.iv_back, R.id.iv_photo, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_photo:
                choosePic(CODE_REQUEST_PIC);
                break;

            case R.id.tv_yes:
                // Stops a submit before any upload has finished, since mUploadPicUrl is set only
                // in the upload success callback.
                if (TextUtils.isEmpty(mUploadPicUrl)) {
                    ToastUtils.showToast("请选择车队照片");
                    return;
                }
                submitPic(mUploadPicUrl);
                break;
        }
    }

    public void choosePic(int code) {
        // Opens an album limited to one photo, with the camera button shown, GIFs and the puzzle
        // menu off and a minimum file size of 5 * 1024; the given request code comes back in
        // onActivityResult.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())

                // 参数说明：
                // 参数1 上下文，可以是activity或fragment
                // 参数2 是否显示相机按钮
                // 参数3 图片加载引擎
                .setCount(1)
                .setFileProviderAuthority(AppApplication
                        .getContext().getPackageName() + ".android7.fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and crops are ignored, which leaves any earlier preview and
        // mUploadPicUrl unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CODE_REQUEST_PIC:
                ArrayList<Photo> photoList = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // Only the first photo is used, matching setCount(1).
                if (photoList == null || photoList.size() == 0) return;
                // 先裁剪，无法裁剪时直接上传原图
                String originPath = photoList.get(0).path;
                // cropImg returns the destination file only after it has started a crop activity;
                // null means no app handles the crop intent, so the original path is uploaded
                // instead.
                File outFile = cropImg(new File(originPath));
                if (outFile != null) {
                    currentCropFile = outFile;
                } else {
                    uploadThumb(photoList.get(0).path);
                    currentCropFile = null;
                }
                break;
            case CODE_REQUEST_CROP:
                // Uploads the cropped file and previews it at once; the upload success callback
                // later replaces the preview with the compressed copy.
                if (currentCropFile != null) {
                    uploadThumb(currentCropFile.getAbsolutePath());
                    GlideApp.with(mIvPhoto).load(currentCropFile).fitCenter().into(mIvPhoto);
                }
                break;
        }
    }

    private File cropImg(File originFile) {
        // The timestamped name in the external cache directory gives each crop a new output file.
        String destFileName = "crop_" + System.currentTimeMillis() + ".jpg";
        File destFile = new File(getExternalCacheDir(), destFileName);
        // Input and output are both shared through FileProvider7; the output goes in the clip
        // data as well, so that the read/write grant flags reach it.
        Uri destinationUri = FileProvider7.getUriForFile(this, destFile);

        // Implicit crop action. Aspect 1:1 with a 500 x 500 output asks the crop app for a square
        // image, and because return-data is false the image is written to destinationUri rather
        // than returned in the result intent.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri inputUri = FileProvider7.getUriForFile(this, originFile);
        cropIntent.setDataAndType(inputUri, "image/*");
        // 设置裁剪
        cropIntent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        // outputX , outputY : 裁剪图片宽高
        cropIntent.putExtra("outputX", 500);
        cropIntent.putExtra("outputY", 500);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        cropIntent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, destinationUri));
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // 不启用人脸识别
        cropIntent.putExtra("noFaceDetection", true);
        // 确保有适合的程式处理这个访问.
        if (cropIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cropIntent, CODE_REQUEST_CROP);
            return destFile;
        } else {
            return null;
        }
    }

    private void uploadThumb(String thumbPath) {
        // Compression runs on the IO scheduler and the result is delivered on the main thread,
        // where the upload is started and the views are updated.
        Observable.just(thumbPath).map(new Function<String, File>() {
            @Override
            public File apply(String thumbPath) throws Exception {
                // A random UUID name in the internal cache directory keeps each compressed copy in
                // its own file.
                File thumbFile = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                BitmapUtil.compressBitmapAndSave(thumbPath, thumbFile.getAbsolutePath(),
                        1080, 1080, 500);
                return thumbFile;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the activity cancel the pipeline. The
                        // loading dialog shown here covers both compression and upload, because
                        // the same dialog is passed to the upload observer.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Sends the compressed file as a single multipart part with the field name
                        // "thumb".
                        List<MultipartBody.Part> partList = PostUtils.toRequestBody(
                                Collections.singletonList(file),
                                Arrays.asList(
                                        "thumb"
                                ));
                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(partList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(
                                        getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean uploadBean) {
                                        // 记录上传后的图片地址
                                        mUploadPicUrl = uploadBean.getFile().get(0).getValue();
                                        GlideApp.with(TeamPicActivity.this)
                                                .load(file)
                                                .placeholder(R.drawable.ic_ver_pic_default)
                                                .fitCenter()
                                                .into(mIvPhoto);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure dismisses the dialog here, because the upload
                        // observer that would otherwise take it over is never created.
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 提交照片
    private void submitPic(String imageUrl) {
        // Sends the uploaded image URL to the team-logo endpoint; the raw body is parsed by hand
        // rather than mapped to a bean.
        ApiManager.getInstance().createApi(TeamApi.class)
                .uploadTeamLogo(imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // A true "success" field closes the screen; otherwise the server's
                            // "tips" text is shown, and any read or JSON parse error shows the
                            // generic parse-error message.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("上传logo成功");
                                finish();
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
