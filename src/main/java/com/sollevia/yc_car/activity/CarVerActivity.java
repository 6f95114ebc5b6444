/*
 * Shows a form for vehicle certification (type 1) or adding a vehicle (type 2) that collects a
 * model and length from ChooseCarShapeActivity, a weight and up to six photos, then sends them
 * through UserApi.requestCarVer. Each photo is shown locally, compressed off the main thread into
 * the cache directory and uploaded through CommonApi. The returned URL is stored in the field that
 * matches the picture's index, 0 to 5. submit reads only these fields, so a photo counts only once
 * its upload has succeeded. In type 1 the screen first loads the saved vehicle through getCarInfo,
 * which pre-fills model, length and weight and adapts the submit button to the review state.
 */
package com.sollevia.yc_car.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import org.json.JSONObject;

public class CarVerActivity extends BaseActivity {

    /**
     * Request code that ties onActivityResult to the shape picker opened from the tv_car_shape
     * click.
     */
    private static final int CHOOSE_CAR_SHAPE = 11111;

    /**
     * Type 1 is certification with pre-filled data, and type 2 adds a vehicle and requires the
     * three docking photos; any other value runs neither branch in onCreate.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CarVerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.layout_other)
    LinearLayout mLayoutOther;
    @BindView(R.id.et_car_weight)
    EditText mEtCarWeight;
    @BindView(R.id.tv_car_shape)
    TextView mTvCarShape;
    @BindView(R.id.tv_because)
    TextView mTvBecause;
    @BindView(R.id.tv_submit)
    TextView mSubmit;

    /**
     * Order matters: position i in this list is the index passed to choosePic, setImage and
     * uploadThumb, so iv_pic1 holds the vehicle photo and iv_pic4 to iv_pic6 hold the docking
     * photos.
     */
    @BindViews({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5, R.id.iv_pic6})
    List<ImageView> mImageViews;

    private String msVehicleModel;//	车型
    private String msVehicleLength;//	车长
    private String mVehicleThumb;//	车辆照片
    private String mSportsThumb;//	驾驶证照片
    private String mTransportThumb;//	车辆营运证
    private String mVehicleDockingThumb1;//车辆挂靠图片1
    private String mVehicleDockingThumb2;//车辆挂靠图片2
    private String mVehicleDockingThumb3;//车辆挂靠图片3

    /**
     * Set once in onCreate; submit and its success handler branch on it as well.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_ver);
        ButterKnife.bind(this);
        // A missing extra falls back to 1, the mode that pre-fills from the server.
        mType = getIntent().getIntExtra("type", 1);
        if(mType == 1){
            mTvCenterTitle.setText("车辆认证");
            mLayoutOther.setVisibility(View.GONE);
            // Only certification mode fetches existing data; in add mode every value starts empty.
            setInfo();
        }  else if(mType == 2){
            mTvCenterTitle.setText("添加车辆");
            // Shows the extra layout; submit demands the three docking photos only in this mode.
            mLayoutOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each image view passes its position to choosePic, and these numbers must stay in step with
     * the mImageViews order and the switch in uploadThumb.
     */
    @OnClick({R.id.iv_back, R.id.tv_car_shape, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4,
            R.id.iv_pic5, R.id.iv_pic6, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_car_shape:
                // start returns an Intent here rather than launching it, so the picker's result
                // comes back to onActivityResult under CHOOSE_CAR_SHAPE.
                startActivityForResult(ChooseCarShapeActivity.start(this, 3), CHOOSE_CAR_SHAPE);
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
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request leaves model and length as they were. For
        // example, shape A with size 4.2 is shown as A,4.2米.
        if (resultCode == Activity.RESULT_OK && requestCode == CHOOSE_CAR_SHAPE) {
            msVehicleModel = data.getStringExtra("shape");
            msVehicleLength = data.getStringExtra("size");
            mTvCarShape.setText(String.format("%s,%s米", msVehicleModel, msVehicleLength));
        }
    }

    /**
     * Opens the album for exactly one photo with no GIFs and no puzzle menu, skipping files below
     * the minimum size of 5120.
     */
    public void choosePic(int index) {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5120L)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // A null or empty selection does nothing, so the view and its URL field
                        // keep their earlier values.
                        if (photos == null || photos.size() == 0) {
                            return;
                        }
                        //设置图片
                        String path = photos.get(0).path;
                        // The local file is shown before the upload starts. If the upload then
                        // fails, the view keeps the new picture while the URL field keeps its old
                        // value.
                        setImage(index, path);
                        //压缩并上传图片
                        uploadThumb(index, path);
                    }
                });
    }

    private void setImage(int index, String path) {
        GlideApp.with(this)
                .load(path)
                .fitCenter()
                .into(mImageViews.get(index));
    }

    /**
     * Compression runs on the io scheduler and the upload is started from onNext on the main
     * thread. The loading dialog opened in onSubscribe is passed to the upload observer, while
     * onError here covers only the compression step.
     */
    private void uploadThumb(final int index, String path) {
        Observable.just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        // A random UUID name keeps every compressed copy separate, so repeated
                        // picks never overwrite each other in the cache directory.
                        File file = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        // Any exception thrown here goes to onError below rather than to the
                        // upload.
                        BitmapUtil.compressBitmapAndSave(path, file.getAbsolutePath(), 1080, 1080, 500);
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Ties the pending work to the activity's disposables.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // The single compressed file is sent under the part name thumb.
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean bean) {
                                        // Only the value of the first returned file entry is kept
                                        // as the URL.
                                        String url = bean.getFile().get(0).getValue();
                                        // Index to field mapping: 0 vehicle, 1 driving licence, 2
                                        // transport permit, and 3 to 5 docking images 1 to 3. Any
                                        // other index discards the URL.
                                        switch (index) {
                                            case 0:
                                                mVehicleThumb = url;
                                                break;
                                            case 1:
                                                mSportsThumb = url;
                                                break;
                                            case 2:
                                                mTransportThumb = url;
                                                break;
                                            case 3:
                                                mVehicleDockingThumb1 = url;
                                                break;
                                            case 4:
                                                mVehicleDockingThumb2 = url;
                                                break;
                                            case 5:
                                                mVehicleDockingThumb3 = url;
                                                break;

                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload errors are handled by SimpleNetObserver, so this handler sees
                        // only compression failures and closes the dialog that onSubscribe opened.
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
     * Checks run in a fixed order, and the first one that fails shows its toast and returns. For
     * example, with model and length set but weight and every photo empty, only the weight hint
     * appears.
     */
    private void submit() {
        String sWeight = mEtCarWeight.getText().toString();
        if (TextUtils.isEmpty(msVehicleModel) || TextUtils.isEmpty(msVehicleLength)) {
            // The shape view's hint also serves as the error text, so editing that hint changes
            // this message.
            ToastUtils.showToast(mTvCarShape.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(sWeight)) {
            ToastUtils.showToast(mEtCarWeight.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mVehicleThumb)) {
            ToastUtils.showToast("请上传车辆照片");
            return;
        }
        if (TextUtils.isEmpty(mSportsThumb)) {
            ToastUtils.showToast("请上传驾驶证");
            return;
        }
        if (TextUtils.isEmpty(mTransportThumb)) {
            ToastUtils.showToast("请上传道路运输许可证");
            return;
        }
        // In type 1 the docking URLs may still be null and are sent unchanged.
        if (mType == 2 && (TextUtils.isEmpty(mVehicleDockingThumb1) || TextUtils.isEmpty(mVehicleDockingThumb2) || TextUtils.isEmpty(mVehicleDockingThumb3))) {
            ToastUtils.showToast("请上传车辆挂靠证明");
            return;
        }

        // All nine values are sent as positional arguments, so the order must match requestCarVer's
        // parameters.
        ApiManager.getInstance().createApi(UserApi.class)
                .requestCarVer(msVehicleModel, msVehicleLength, sWeight, mVehicleThumb, mSportsThumb, mTransportThumb, mVehicleDockingThumb1, mVehicleDockingThumb2, mVehicleDockingThumb3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast(object.optString("tips", "提交成功"));
                                // Only certification mode goes on to VerStateActivity; add mode
                                // just closes the screen.
                                if (mType == 1) {
                                    VerStateActivity.start(CarVerActivity.this, 2);
                                }
                                finish();
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Reached when the body cannot be read or is not valid JSON.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Model and length are copied into the fields that submit checks, so a resubmission does not
     * need the shape picker reopened. Weight goes only into the edit text.
     */
    private void setInfo() {
        ApiManager.getInstance().createApi(UserApi.class)
                .getCarInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                Log.i("***************", "su");
                                JSONObject field = object.getJSONObject("field");
                                // The review state drives the rest: 100 shows the rejection
                                // reason, 1 and 255 show the stored photos, 1 hides submit and 255
                                // relabels it. Any other value only pre-fills the form.
                                String isExamine = field.optString("isexamine");
                                mEtCarWeight.setText(field.optString("svehicleweight"));
                                mTvCarShape.setText(String.format("%s,%s米", field.optString("svehiclemodel"), field.optString("svehiclelength")));
                                msVehicleModel = field.optString("svehiclemodel");
                                msVehicleLength = field.optString("svehiclelength");

                                // For example, a refusal reason X is shown as 驳回原因:X in red text
                                // on a pink background.
                                if(isExamine.equals("100")) {
                                    mTvBecause.setText("驳回原因:"+ field.optString("strrefuse"));
                                    mTvBecause.setTextColor(Color.parseColor("#F9331A"));
                                    mTvBecause.setBackgroundColor(Color.parseColor("#F8DEDA"));
                                }

                                // Only for "1" or "255" are the three stored images loaded into
                                // the first three views, in the order of their URL fields (vehicle,
                                // driving licence, transport permit). Those fields stay unset.
                                if (isExamine.equals("1") || isExamine.equals("255")){

                                    // Because the thumb fields are not set here, submit still asks
                                    // for these three photos to be picked and uploaded again.
                                    GlideApp.with(CarVerActivity.this)
                                            .load(Constant.fillThumbPath(field.optString("vehiclethumb")))
                                            .into(mImageViews.get(0));

                                    GlideApp.with(CarVerActivity.this)
                                            .load(Constant.fillThumbPath(field.optString("sportsthumb")))
                                            .into(mImageViews.get(1));
                                    GlideApp.with(CarVerActivity.this)
                                            .load(Constant.fillThumbPath(field.optString("transportthumb")))
                                            .into(mImageViews.get(2));
                                    Log.i("**************",Constant.fillThumbPath(field.optString("sportsthumb")));
                                }

                                // Removing the button leaves no way to submit from this screen.
                                if (isExamine.equals("1")){
                                    mSubmit.setVisibility(View.GONE);
                                }

                                if (isExamine.equals("255")){
                                    mSubmit.setText("重新提交审核");
                                }

                            } else {
                                // The server reported a failure, so its tips text is shown as it
                                // is.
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
