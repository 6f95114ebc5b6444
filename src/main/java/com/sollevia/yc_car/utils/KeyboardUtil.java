/*
 * Detects when the soft keyboard opens or closes. On every layout pass of the window it compares
 * the visible frame's bottom with the root view's height, and only a change of state reaches the
 * listener.
 */
package com.sollevia.yc_car.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of a screen opens and closes: the screen's visible height shrinks
 * by more than a quarter while it is open.
 */
public class KeyboardUtil {
    private final View mContentView;
    private KeyboardChangeListener mListener;
    /**
     * Holds the last state decided. It starts false, so a first layout with the keyboard closed
     * notifies nothing.
     */
    private boolean mShowing;

    public interface KeyboardChangeListener {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    public KeyboardUtil(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        // Checks start in the constructor. State changes that happen before a listener is set
        // update mShowing but are reported to no one.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                check();
            }
        });
    }

    public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
        mListener = listener;
    }

    private void check() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int total = mContentView.getRootView().getHeight();
        // Until the root view is laid out its height is 0, and no state is decided from that.
        if (total == 0) {
            return;
        }
        int keyboardHeight = total - visible.bottom;
        // For example, with a root of 2000 px and a visible bottom of 1200, the gap is 800, which
        // is more than 500, so the keyboard counts as open; a gap of 100 counts as closed.
        boolean showing = keyboardHeight > total / 4;
        if (showing == mShowing) {
            return;
        }
        mShowing = showing;
        if (mListener != null) {
            if (showing) {
                mListener.onKeyboardShow(keyboardHeight);
            } else {
                mListener.onKeyboardHide();
            }
        }
    }
}
