/*
 * Centered dialog with a password-style input box, a title, and optional description, amount and
 * fee rows, built in two steps. The constructor stores only the context. builder inflates
 * dialog_input_pwd, hides the optional rows and creates the Dialog, so every other method must run
 * after builder. The row setters only record that a row is wanted, and show applies those flags
 * just before it displays the dialog and raises the keyboard.
 */
package com.sollevia.yc_car.window;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.PasswordEditText;

public class InputCodeDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle, mTvDesc, mTvMoney, mTvFee;
    private PasswordEditText mEditText;
    private ImageView mIvClose;

    /**
     * These flags start false and are never reset, so once a row has been requested it stays
     * visible on later show calls for the same instance.
     */
    private boolean mIsShowDesc = false;
    private boolean mIsShowMoney = false;
    private boolean mIsShowFee = false;

    public InputCodeDialog(Context mContext) {
        this.mContext = mContext;
    }

    public InputCodeDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_pwd, null);

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
        mTvMoney = (TextView) view.findViewById(R.id.tv_money);
        mTvFee = (TextView) view.findViewById(R.id.tv_fee);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mEditText = view.findViewById(R.id.et_put_password);

        // The rows start hidden here, and setLayout turns on only those whose setter was called.
        mTvDesc.setVisibility(View.GONE);
        mTvFee.setVisibility(View.GONE);
        mTvMoney.setVisibility(View.GONE);

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();

        mDialog = new Dialog(mContext, R.style.TipsDialog);
        mDialog.setContentView(view);
        // The width is 80% of the display width, truncated to int (a 1080 px display gives 864
        // px). The height follows the content.
        mDialog.getWindow().setLayout((int) (width * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // The back key cancels the dialog but a touch outside does not. Callers may override
        // either after builder.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        return this;
    }

    public InputCodeDialog setTitle(String s) {
        // A null or empty title keeps the title from the layout.
        if (!TextUtils.isEmpty(s)) {
            mTvTitle.setText(s);
        }
        return this;
    }

    public InputCodeDialog setDesc(String s) {
        // The row is marked visible even when s is empty, in which case it shows the layout's
        // default text.
        mIsShowDesc = true;
        if (!TextUtils.isEmpty(s)) {
            mTvDesc.setText(s);
        }
        return this;
    }

    public void dissmiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public InputCodeDialog setMoney(String s) {
        mIsShowMoney = true;
        if (!TextUtils.isEmpty(s)) {
            mTvMoney.setText(s);
        }
        return this;
    }

    public InputCodeDialog setFee(String s) {
        mIsShowFee = true;
        if (!TextUtils.isEmpty(s)) {
            mTvFee.setText(s);
        }
        return this;
    }

    public InputCodeDialog setCancelable(boolean b) {
        mDialog.setCancelable(b);
        return this;
    }

    public InputCodeDialog setCanceledOnTouchOutside(boolean b) {
        mDialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * Without this call the close icon has no listener. When it is set, the dialog is dismissed
     * before the listener runs.
     */
    public InputCodeDialog setCloseListener(final OnCloseListener listener) {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClose(view);
                }
            }
        });
        return this;
    }

    public void show() {
        setLayout();
        mDialog.show();
        try {
            // Clearing FLAG_ALT_FOCUSABLE_IM and requesting an always-visible soft input opens the
            // keyboard for the password box as soon as the dialog appears. A failure here is only
            // printed, and the dialog stays shown.
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLayout() {
        if (mIsShowDesc) {
            mTvDesc.setVisibility(View.VISIBLE);
        }
        if (mIsShowMoney) {
            mTvMoney.setVisibility(View.VISIBLE);
        }
        if (mIsShowFee) {
            mTvFee.setVisibility(View.VISIBLE);
        }
    }

    public interface OnCloseListener {
        void onClose(View view);
    }

    /**
     * Callers read the typed code, or attach watchers, through this view.
     */
    public PasswordEditText getEditText() {
        return mEditText;
    }
}
