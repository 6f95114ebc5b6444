/*
 * Turns a button into a verification-code countdown. A click asks the listener whether a request
 * went out; if so the button disables itself and shows the remaining seconds each second until it
 * re-enables. The remaining seconds are kept in a field, so a countdown cancelled on detach can be
 * restarted on reattach.
 */
package com.sollevia.yc_car.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sollevia.fastlib.widget.ButtonBgUi;

import java.util.Locale;

public class TimeButton extends ButtonBgUi implements View.OnClickListener {

    public TimeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private OnGetCodeListener mListener;

    public void setListener(OnGetCodeListener mListener) {
        this.mListener = mListener;
    }

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        setOnClickListener(this);
    }

    /**
     * Seconds the next countdown starts from. Each tick stores the seconds left, and finish resets
     * it to 60.
     */
    private int countDownTime = 60;
    @Override
    public void onClick(View v) {
        // With no listener, or when onGet returns false, the button stays enabled and nothing
        // counts down.
        if (mListener != null && mListener.onGet()) {
            setEnabled(false);
            // Cancels a leftover timer first so two countdowns never write to the text at once.
            if(timer!=null){
                timer.cancel();
                timer=null;
            }
            cutDown();
        }
    }

    CountDownTimer timer;

    private void cutDown() {
        timer = new CountDownTimer(countDownTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 59,400 ms left shows as 59s.
                long time = millisUntilFinished / 1000L;
                setText(String.format(Locale.CHINA, "%ds", time));
                countDownTime = (int) time;
            }

            @Override
            public void onFinish() {
                setText("获取验证码");
                countDownTime = 60;
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reference is cancelled but not cleared, so onAttachedToWindow can still see that a
        // countdown was running.
        if(timer!=null){
            timer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attached again mid-countdown, the countdown goes on from the seconds it had left.
        if(timer!=null && !isEnabled()){
            cutDown();
        }
    }

    public interface OnGetCodeListener {
        boolean onGet();//接口去实现
    }
}
