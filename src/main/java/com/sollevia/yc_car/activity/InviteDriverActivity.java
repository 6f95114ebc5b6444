/*
 * Shows a QR code made from the stored user id, shares that image to a chosen social platform, and
 * lets the user scan another code and submit it through the setParent API. onCreate encodes the id
 * into a bitmap and caches it in mBitmap. The share buttons go through onClick to showShare, which
 * writes mBitmap to a picture file off the main thread and then passes its path to ShareUtils. The
 * scan button opens CaptureActivity under CODE_SCAN, and onActivityResult hands the decoded text
 * to setParent, which posts it and toasts the server's tips.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sollevia.fastlib.utils.BitmapUtil;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ShareUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import google.zxing.activity.Callback;
import google.zxing.activity.CaptureActivity;
import google.zxing.encoding.EncodeHandler;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InviteDriverActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;

    /**
     * Request code that links the scanner launch in onClick to the check in onActivityResult;
     * results under any other code are ignored.
     */
    private static final int CODE_SCAN = 1111;
    /**
     * Stays null until the QR encode callback fires, and showShare does nothing while it is null,
     * so share taps before then are dropped without a message.
     */
    private Bitmap mBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_driver);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("邀请司机");
        mTvRightTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_share_scan, 0, 0, 0);

        // The QR content is the "userid" preference, or an empty string when none is stored, and
        // 500 is passed as the size argument. The callback both caches the bitmap for sharing and
        // displays it.
        EncodeHandler.createQRCode(SPUtils.getPrefString("userid", ""), 500, new Callback<Bitmap>() {
            @Override
            public void onEvent(Bitmap bitmap) {
                mBitmap = bitmap;
                mIvQr.setImageBitmap(mBitmap);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_share_wx, R.id.tv_share_wxm, R.id.tv_share_qz, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_share_wx:
                showShare(Wechat.NAME);
                break;
            case R.id.tv_share_wxm:
                showShare(WechatMoments.NAME);
                break;
            case R.id.tv_share_qz:
                showShare(QZone.NAME);
                break;
            case R.id.tv_right_title:
                // Started for a result so that the scanned text comes back through
                // onActivityResult.
                CaptureActivity.start(this,false, CODE_SCAN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and null Intents are skipped. If the "scan_result" extra is missing,
        // setParent receives null and returns early.
        if (requestCode == CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("scan_result");
                setParent(result);
            }
        }
    }

    private void showShare(final String platform) {
        // Both guards must pass. With no bitmap yet or an empty platform name, no dialog appears
        // and nothing is shared.
        if (mBitmap != null && !TextUtils.isEmpty(platform)) {
            Single.create(new SingleOnSubscribe<File>() {
                @Override
                public void subscribe(SingleEmitter<File> emitter) throws Exception {
                    // Every share writes to this same file in the public Pictures directory. The
                    // write runs on the io scheduler, and the result is delivered on the main
                    // thread.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ss_driver_qr.jpg");
                    if (BitmapUtil.saveBitmap(mBitmap, file)) {
                        emitter.onSuccess(file);
                    } else {
                        emitter.onError(null);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<File>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is handed to addDisposable. The loading dialog opened here
                    // is closed in both onSuccess and onError.
                    addDisposable(d);
                    getLoadingDialog().show();
                }

                @Override
                public void onSuccess(File file) {
                    dissmissLoadingDialog();
                    // Shares the saved file's absolute path to the platform name that onClick
                    // picked.
                    ShareUtils.showShareImg(file.getAbsolutePath(), platform);
                }

                @Override
                public void onError(Throwable e) {
                    dissmissLoadingDialog();
                    ToastUtils.showToast("保存图片失败");
                }
            });

        }
    }

    /**
     * Null or empty scan text returns before any request is made. The server's "tips" are toasted
     * whatever the outcome, and a body that is not JSON shows parse_error instead.
     */
    private void setParent(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        ApiManager.getInstance().createApi(CommonApi.class).setParent(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            ToastUtils.showToast(jsonObject.optString("tips"));
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
