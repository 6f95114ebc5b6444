/*
 * Builds and shows a full-screen popup that displays one image, loaded with Glide, on a dimmed
 * background. Callers chain setActivity and setImgUrl before build, because build inflates the
 * layout from mActivity and starts the load of imgUrl. Call setAnchorView before show, which
 * centres the window on that view. Tapping the photo or outside the window dismisses it.
 */
package com.sollevia.yc_car.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.sollevia.fastlib.utils.RuleUtils;
import com.sollevia.fastlib.widget.SmartPopupWindow;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;

public class BigImgPopWindow {
    private Activity mActivity;
    private View mAnchorView;
    private SmartPopupWindow mPopupWindow;

    /**
     * Kept as Object and passed unchanged to Glide's load, so any source type Glide accepts works
     * here.
     */
    private Object imgUrl;

    public BigImgPopWindow() {
    }

    public BigImgPopWindow setImgUrl(Object url) {
        this.imgUrl = url;
        return this;
    }

    public BigImgPopWindow setActivity(Activity activity) {
        this.mActivity = activity;
        return this;
    }

    public BigImgPopWindow build() {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_big_img, null);
        PhotoView photoView = popView.findViewById(R.id.photoView);

        mPopupWindow = SmartPopupWindow.Builder
                .build(mActivity, popView)
                .setAlpha(0.4f)
                .setOutsideTouchDismiss(true)
                .setAnimationStyle(R.style.PopScaleAnimStyle)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .createPopupWindow();

        // Sizing the photo view to the screen's full pixel width and height lets fitCenter scale
        // the image against the whole screen.
        photoView.setLayoutParams(new RelativeLayout.LayoutParams(RuleUtils.getScreenWidth(mActivity),
                RuleUtils.getScreenHeight(mActivity)));
        GlideApp.with(photoView)
                .load(imgUrl)
                .fitCenter()
                .into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        return this;
    }

    public BigImgPopWindow setAnchorView(View anchorView) {
        this.mAnchorView = anchorView;
        return this;
    }

    public void show() {
        // Until build has created the window, show does nothing.
        if (mPopupWindow != null)
            mPopupWindow.showAtAnchorView(mAnchorView, SmartPopupWindow.VERTICAL_CENTER, SmartPopupWindow.HORIZONTAL_CENTER);
    }

}
