/*
 * Keeps an ordered list of receipt picture paths, seeded from the comma-separated extra and grown
 * by picking album pictures, compressing them off the main thread and uploading them. showPics
 * rebuilds the thumbnail row from that list after every change and hides the add button once the
 * list is full. Submitting joins the list back into one comma-separated string and sends it to the
 * platform or TMS receipt call chosen by the type extra. start packs the three extras onCreate
 * reads; without them type falls back to 0 and orderId is null.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.fastlib.utils.BitmapUtil;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.AppApplication;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.UploadBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.OrderApi;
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
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @description 上传回单。type 0 平台订单，type 1 内部（TMS）订单。
 * 回单信息（receiptinfo / strReceipt）是上传后服务器返回的图片路径，以英文逗号分隔。
 */
public class UploadTicketActivity extends BaseActivity {

    /**
     * The limit both hides the add button and caps how many pictures the album lets the user pick.
     */
    private static final int MAX_COUNT = 6;

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.layout_pics)
    LinearLayout mLayoutPics;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    /**
     * Stored paths of the receipt pictures, in the order they are shown and sent.
     */
    private final List<String> mPics = new ArrayList<>();
    /**
     * 1 selects the TMS call in submit; any other value, including the default 0, selects the
     * platform one.
     */
    private int mType;
    private String mOrderId;

    /**
     * receiptInfo is the comma-separated list of paths already stored; null or empty means none.
     */
    public static void start(int type, Context context, String orderId, String receiptInfo) {
        Intent intent = new Intent(context, UploadTicketActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("receiptinfo", receiptInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_ticket);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("上传回单");
        mType = getIntent().getIntExtra("type", 0);
        mOrderId = getIntent().getStringExtra("orderId");
        // The receipts already uploaded for this order are shown first.
        String receiptInfo = getIntent().getStringExtra("receiptinfo");
        // Blank pieces are dropped, so " a.jpg, ,b.jpg" yields the two paths a.jpg and b.jpg.
        if (!TextUtils.isEmpty(receiptInfo)) {
            for (String pic : receiptInfo.split(",")) {
                if (!TextUtils.isEmpty(pic.trim())) {
                    mPics.add(pic.trim());
                }
            }
        }
        // Runs even with no receipts, so the add button's visibility is set from the start.
        showPics();
    }

    @OnClick({R.id.iv_back, R.id.iv_add, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                choosePic();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * One picture view per stored path; tapping one offers to remove it.
     */
    private void showPics() {
        // Rebuilding from scratch keeps the row in the same order as mPics after any add or
        // remove.
        mLayoutPics.removeAllViews();
        // Converts 96dp and 8dp to pixels; at density 3 that gives 288px squares with 24px end
        // margins.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (final String pic : mPics) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(margin);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Stored paths are turned into loadable addresses by Constant.fillThumbPath; the
            // placeholder shows until the image arrives.
            GlideApp.with(this)
                    .load(Constant.fillThumbPath(pic))
                    .placeholder(R.drawable.ic_ver_pic_default)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The removal happens only in the listener passed here, so closing the dialog
                    // any other way keeps the picture.
                    SelectDialog.show(UploadTicketActivity.this, "温馨提示", "确定删除这张回单吗？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes by value, so when two entries are equal the first one goes;
                            // the rebuild can bring the add button back.
                            mPics.remove(pic);
                            showPics();
                        }
                    });
                }
            });
            mLayoutPics.addView(imageView);
        }
        // With 6 pictures the add button is gone; removing one shows it again.
        mIvAdd.setVisibility(mPics.size() < MAX_COUNT ? View.VISIBLE : View.GONE);
    }

    private void choosePic() {
        // The pick count is what remains of the limit, e.g. with 4 stored only 2 more can be
        // picked; the add button is hidden at the limit, so from a tap this is at least 1.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setCount(MAX_COUNT - mPics.size())
                .setFileProviderAuthority(AppApplication.getContext().getPackageName() + ".fileprovider")
                .setPuzzleMenu(false)
                .setGif(false)
                .setMinFileSize(5 * 1024)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Closing the album without a choice uploads nothing.
                        if (photos == null || photos.size() == 0) {
                            return;
                        }
                        List<String> paths = new ArrayList<>();
                        for (Photo photo : photos) {
                            paths.add(photo.path);
                        }
                        uploadPics(paths);
                    }
                });
    }

    /**
     * Compresses the picked pictures on an io thread, then uploads them in one request, one "thumb"
     * part each; the returned paths are added in the same order.
     */
    private void uploadPics(List<String> paths) {
        // Compression runs inside map, which subscribeOn places on an io thread; the files come
        // back on the main thread to start the upload.
        Observable.just(paths)
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        List<File> files = new ArrayList<>();
                        for (String path : list) {
                            // Each compressed copy gets a fresh random name in the cache
                            // directory, so several picks never overwrite each other.
                            File file = new File(getCacheDir().getAbsolutePath(), UUID.randomUUID().toString() + ".jpg");
                            BitmapUtil.compressBitmapAndSave(path, file.getAbsolutePath(), 1080, 1080, 500);
                            files.add(file);
                        }
                        return files;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the disposable and shows the loading dialog before compression
                        // starts; the upload observer below is handed the same dialog.
                        addDisposable(d);
                        getLoadingDialog().show();
                    }

                    @Override
                    public void onNext(List<File> files) {
                        // Every part uses the same form name "thumb", one per file, in pick order.
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < files.size(); i++) {
                            names.add("thumb");
                        }
                        List<MultipartBody.Part> parts = PostUtils.toRequestBody(files, names);
                        ApiManager.getInstance().createApi(CommonApi.class)
                                .uploadFiles(parts)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleNetObserver<UploadBean>(getLoadingDialog(), compositeDisposable) {
                                    @Override
                                    public void onSuccess(UploadBean uploadBean) {
                                        // A null file list adds nothing, but the row is still
                                        // rebuilt.
                                        if (uploadBean.getFile() != null) {
                                            for (UploadBean.FileBean fileBean : uploadBean.getFile()) {
                                                mPics.add(fileBean.getValue());
                                            }
                                        }
                                        showPics();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No upload observer exists when compression fails, so the dialog opened
                        // in onSubscribe is closed here.
                        getLoadingDialog().dismiss();
                        e.printStackTrace();
                        ToastUtils.showToast("压缩图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void submit() {
        // With no pictures nothing is sent to the server.
        if (mPics.isEmpty()) {
            ToastUtils.showToast("请上传回单照片");
            return;
        }
        // Joins with commas, the format onCreate splits; e.g. [a.jpg, b.jpg] becomes
        // "a.jpg,b.jpg".
        String receipt = TextUtils.join(",", mPics);
        OrderApi api = ApiManager.getInstance().createApi(OrderApi.class);
        // Both calls take the order id and the joined paths; only the type decides which one is
        // made.
        Observable<ResponseBody> call = mType == 1
                ? api.uploadTmsOrderTicket(mOrderId, receipt)
                : api.uploadOrderTicket(mOrderId, receipt);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // On success the screen closes; otherwise the server's tips text is
                            // shown and the screen stays open for another try.
                            JSONObject json = new JSONObject(data.string());
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("回单上传成功");
                                // The order screen reloads in onResume and shows the new receipt state.
                                finish();
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            // Reached when the body cannot be read or is not JSON.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
