/*
 * Lets the user apply for fleet certification. On creation it fetches the current review status;
 * when the application is under review or approved, it fills the form from the server and locks
 * it, otherwise the user enters name, ID number, fleet name and fleet type and picks photos into
 * five slots. Each picked photo is previewed in its slot, compressed on an IO thread and uploaded,
 * and the server's returned file name is kept in the field for that slot. submit() checks the text
 * fields and the required file names, sends them all in one request and starts VerStateActivity on
 * success. The slot index 0–4 is the shared key linking the image list, the upload switch and the
 * file-name fields.
 */
package com.sollevia.yc_car.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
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
 * 车队认证
 */
public class TeamVerActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_team_name)
    EditText mEtTeamName;
    @BindView(R.id.tv_team_type)
    TextView mTvTeamType;
    @BindView(R.id.layout_company1)
    RelativeLayout mLayoutCompany1;
    @BindView(R.id.layout_company2)
    RelativeLayout mLayoutCompany2;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_sfz)
    EditText mEtSfz;
    @BindView(R.id.tv_because)
    TextView mTvBecause;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Order matters: positions 0 to 4 match iv_pic0 to iv_pic4 and are the index that choosePic,
     * setImage and uploadThumb use to pick the target view and the file-name field.
     */
    @BindViews({R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4})
    List<ImageView> mImageViews;

    /**
     * Starts as the first menu option, so a user who never opens the type menu is treated as that
     * option by submit() and must upload the licence and transport photos; the menu overwrites it
     * with the chosen item's text.
     */
    private String mFleetModel = "企业单位";
    /**
     * File names returned by the upload endpoint for slots 0 to 4 in order; each stays null until
     * that slot's upload succeeds, and submit() checks them with TextUtils.isEmpty.
     */
    private String mUserThumb;
    private String mFrontThumb;
    private String mEmblemThumb;
    private String mLicenseThumb;
    private String mTransportThumb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_ver);
        // Views must be bound before the title is set and before the status request, whose
        // callback writes into those views.
        ButterKnife.bind(this);

        mTvCenterTitle.setText("车队认证");
        getTeamVerInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_team_type, R.id.iv_pic0, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.tv_submit})
    public void onClick(View view) {
        // Each view here is wired by the binding class through a debounced listener; the five
        // photo slots each pass their own fixed index.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_team_type:
                // The tapped item's text becomes mFleetModel as is, so the string comparison in
                // submit() depends on these labels matching exactly.
                BottomMenu.show(this, new String[]{"企业单位", "个人/非企业单位"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        mFleetModel = text;
                        mTvTeamType.setText(mFleetModel);
                        // Index 0 is the first label; only that choice shows the two company
                        // layouts, and any other choice hides them.
                        if (index == 0) {
                            mLayoutCompany1.setVisibility(View.VISIBLE);
                            mLayoutCompany2.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutCompany1.setVisibility(View.GONE);
                            mLayoutCompany2.setVisibility(View.GONE);
                        }
                    }
                }, true);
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
     * 选择图片
     *
     * @param index index
     */
    public void choosePic(final int index) {
        // Opens the album with the camera allowed, one photo at most, no puzzle menu, no GIFs and
        // a minimum file size of 5 * 1024 = 5120; the file provider authority is the package name
        // plus ".fileprovider".
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(1)
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // A cancelled or empty pick leaves the slot and its field unchanged.
                        if (photos == null || photos.size() == 0) {
                            return;
                        }
                        String path = photos.get(0).path;
                        // The preview is shown at once from the local path, before the upload; if
                        // the upload then fails, the preview stays while the slot's field keeps
                        // its previous value, so submit() still rejects a slot that never
                        // uploaded.
                        setImage(index, path);
                        uploadThumb(index, path);
                    }
                });
    }

    private void setImage(int index, String path) {
        // fitCenter scales the whole picture into the slot without cropping.
        GlideApp.with(this).load(path).fitCenter().into(mImageViews.get(index));
    }

    private void uploadThumb(int pic, String path) {

        // Compression runs on an IO thread through subscribeOn, and its result is delivered on the
        // main thread, where the upload is started.
        Observable.just(path)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        // A random UUID name in the cache directory gives every pick its own file,
                        // so two slots compressed close together do not overwrite each other.
                        File compressFile = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                        // Limits the output to 1080 by 1080; the last argument is passed to
                        // BitmapUtil as given. An exception thrown here goes to onError instead of
                        // onNext.
                        BitmapUtil.compressBitmapAndSave(path, compressFile.getAbsolutePath(), 1080, 1080, 500);
                        return compressFile;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        // The dialog shown here stays up through the nested upload, whose observer
                        // is given the same dialog.
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(File file) {
                        // Wraps the compressed file as a single multipart part paired with the
                        // name "thumb".
                        List<MultipartBody.Part> part = PostUtils.toRequestBody(Collections.singletonList(file), Arrays.asList("thumb"));
                        ApiManager.getInstance().createApi(CommonApi.class).uploadFiles(part)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean uploadBean) {
                                        // Only the first returned file entry is read because
                                        // exactly one file was sent; its value is what submit()
                                        // later sends for this slot.
                                        UploadBean.FileBean bean = uploadBean.getFile().get(0);
                                        String fileName = bean.getValue();
                                        // pic is the slot index captured from choosePic, so an
                                        // upload that finishes late still updates the field of the
                                        // slot it came from.
                                        switch (pic) {
                                            case 0://个人头像
                                                mUserThumb = fileName;
                                                break;
                                            case 1://身份证头像面
                                                mFrontThumb = fileName;
                                                break;
                                            case 2://身份证国徽面
                                                mEmblemThumb = fileName;
                                                break;
                                            case 3://营业执照
                                                mLicenseThumb = fileName;
                                                break;
                                            case 4://道路运输经营许可证
                                                mTransportThumb = fileName;
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures in the compression step end here; the nested upload has its own
                        // observer, so this path has to close the dialog itself.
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
     * 车队认证
     */
    private void submit() {

        // The raw text is read without trimming, so a value made only of spaces passes the
        // emptiness checks below.
        String teamName = mEtTeamName.getText().toString();
        String name = mEtName.getText().toString();
        String sfz = mEtSfz.getText().toString();

        // Checks run in a fixed order and stop at the first miss, showing that view's hint as the
        // message; for example, an empty name is reported even when the ID number is also empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mEtName.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(sfz)) {
            ToastUtils.showToast(mEtSfz.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(teamName)) {
            ToastUtils.showToast(mEtTeamName.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(mFleetModel)) {
            ToastUtils.showToast(mTvTeamType.getHint().toString());
            return;
        }
        // The three personal photos are required for every fleet type.
        if (TextUtils.isEmpty(mUserThumb)) {
            ToastUtils.showToast("请上传个人头像照");
            return;
        }

        if (TextUtils.isEmpty(mFrontThumb)) {
            ToastUtils.showToast("请上传身份证头像照");
            return;
        }

        if (TextUtils.isEmpty(mEmblemThumb)) {
            ToastUtils.showToast("请上传身份证国徽照");
            return;
        }

        //如果公司单位图片
        if (mFleetModel.equals("企业单位")) {

            // The licence and transport photos are required only for the enterprise label; for the
            // other type, those two arguments carry whatever the fields hold, null if they were
            // never uploaded.
            if (TextUtils.isEmpty(mLicenseThumb)) {
                ToastUtils.showToast("请上传营业执照");
                return;
            }

            if (TextUtils.isEmpty(mTransportThumb)) {
                ToastUtils.showToast("请上传道路运输经营许可证");
                return;
            }
        }

        // All nine values go into one request; the observer is given the loading dialog and the
        // activity's disposable container.
        ApiManager.getInstance().createApi(UserApi.class)
                .requestTeamVer(name, sfz, teamName, mFleetModel, mUserThumb, mFrontThumb, mEmblemThumb, mLicenseThumb, mTransportThumb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject obj = new JSONObject(responseBody.string());
                            // The body is parsed as JSON; on success the server's tips text or a
                            // default is shown, VerStateActivity is started with 3, and this
                            // screen is closed so it leaves the back stack.
                            if (obj.optBoolean("success")) {
                                ToastUtils.showToast(obj.optString("tips", "提交成功"));
                                //后跳转到认证状态页面
                                VerStateActivity.start(TeamVerActivity.this, 3);
                                finish();
                            } else {
                                // On failure the server's tips text is shown; optString yields an
                                // empty string when the key is absent.
                                ToastUtils.showToast(obj.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Reading the body and parsing the JSON can both throw, and either
                            // failure lands here.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取车队认证详情
     */
    private void getTeamVerInfo() {
        // Codes other than 100, 1 and 255, or a response without success, leave the form empty and
        // editable.
        ApiManager.getInstance().createApi(UserApi.class).getTeamInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject obj = new JSONObject(responseBody.string());
                            if (obj.optBoolean("success")) {
                                // getJSONObject throws when "field" is missing, which goes to the
                                // catch below; a missing isexamine becomes an empty string and
                                // matches no branch.
                                JSONObject field = obj.getJSONObject("field");
                                String isexamine = field.optString("isexamine");
                                //255 已通过
                                //1 审核中
                                //100 已驳回

                                //已驳回
                                if (isexamine.equals("100")) {
                                    // A rejected application shows the reason and refills only the
                                    // name and ID number; the team name, type and photos are not
                                    // restored, and the form stays editable so it can be
                                    // resubmitted.
                                    mTvBecause.setText("驳回原因:" + field.optString("strrefuse"));
                                    mTvBecause.setTextColor(Color.parseColor("#F9331A"));
                                    mTvBecause.setBackgroundColor(Color.parseColor("#F8DEDA"));
                                    mEtName.setText(field.optString("fullname"));
                                    mEtSfz.setText(field.optString("idnumber"));
                                }
                                //已通过 或者 审核中
                                if (isexamine.equals("1") || isexamine.equals("255")) {

                                    // Pending and approved share the fill-and-lock steps and
                                    // differ only in the banner text and colours.
                                    if (isexamine.equals("1")) {
                                        mTvBecause.setTextColor(Color.parseColor("#0BC729"));
                                        mTvBecause.setBackgroundColor(Color.parseColor("#DEFCE3"));
                                        mTvBecause.setText("认证审核中...");
                                    } else {
                                        mTvBecause.setText("已通过审核！");
                                        mTvBecause.setTextColor(Color.parseColor("#EF9B08"));
                                        mTvBecause.setBackgroundColor(Color.parseColor("#F8EFE0"));
                                    }

                                    // These values only fill the views: mFleetModel and the five
                                    // file-name fields are not updated from the response, and the
                                    // submit button is hidden below.
                                    mEtName.setText(field.optString("fullname"));
                                    mEtSfz.setText(field.optString("idnumber"));
                                    mEtTeamName.setText(field.optString("fleetname"));
                                    mTvTeamType.setText(field.optString("fleetmodel"));

                                    // Slot i shows the server file for the same upload slot i, and
                                    // each path is passed through Constant.fillThumbPath before
                                    // loading.
                                    GlideApp.with(TeamVerActivity.this).load(Constant.fillThumbPath(field.optString("fleetthumb"))).into(mImageViews.get(0));
                                    GlideApp.with(TeamVerActivity.this).load(Constant.fillThumbPath(field.optString("frontthumb"))).into(mImageViews.get(1));
                                    GlideApp.with(TeamVerActivity.this).load(Constant.fillThumbPath(field.optString("emblemthumb"))).into(mImageViews.get(2));
                                    GlideApp.with(TeamVerActivity.this).load(Constant.fillThumbPath(field.optString("licensethumb"))).into(mImageViews.get(3));
                                    GlideApp.with(TeamVerActivity.this).load(Constant.fillThumbPath(field.optString("transportthumb"))).into(mImageViews.get(4));

                                    //设置不可操作
                                    mEtName.setEnabled(false);
                                    mEtSfz.setEnabled(false);
                                    mEtTeamName.setEnabled(false);
                                    // A disabled view does not deliver clicks, so neither the type
                                    // menu nor the five photo pickers can be opened any more.
                                    mTvTeamType.setEnabled(false);
                                    mImageViews.get(0).setEnabled(false);
                                    mImageViews.get(1).setEnabled(false);
                                    mImageViews.get(2).setEnabled(false);
                                    mImageViews.get(3).setEnabled(false);
                                    mImageViews.get(4).setEnabled(false);

                                    //隐藏提交按钮
                                    mTvSubmit.setVisibility(View.GONE);

                                }
                            }
                        } catch (Exception e) {
                            // Any parse failure, including a missing field object, shows the
                            // parse-error message and leaves the form as it was.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
