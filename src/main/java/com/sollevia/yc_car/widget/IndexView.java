/*
 * Letter column that maps touch height to one of 27 equal slots. onTouchEvent turns the touch's y
 * into a slot index, stores it in mChoose and invalidates, and onDraw then paints that slot blue
 * and bold. The listener and the text view are optional and can be set at any time, because each
 * use checks them for null. A down or move event gives the view a translucent dark background, and
 * lift or cancel makes it transparent again.
 */
package com.sollevia.yc_car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Side index of the letters A to Z and "#", top to bottom. Touching or dragging over a letter
 * reports it to the listener once per change and shows it in the given TextView, which is hidden
 * again when the finger lifts.
 */
public class IndexView extends View {
    /**
     * Array order is slot order: index 0 is the top slot and "#" the bottom one.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    private TextView mShowTextDialog;
    /**
     * -1 means no slot is chosen; apart from that it only ever holds 0 to 26.
     */
    private int mChoose = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowTextDialog(TextView showTextDialog) {
        mShowTextDialog = showTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without an exact width the column is 24dp wide.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            // A width that is not exact becomes 24dp, which is 72px at density 3; the height from
            // super is kept.
            int width = Math.round(24 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(width, getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each slot gets an equal share: a 540px view gives 20px per letter.
        float itemHeight = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Offset from a slot's top to the baseline that centres the glyph, by the same
        // font-metrics formula used for vertical centring.
        float baseOffset = (itemHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            // Align.CENTER makes this x the horizontal centre of each letter.
            canvas.drawText(LETTERS[i], getWidth() / 2f, i * itemHeight + baseOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // For a 540px view and y = 100, the index is (int)(100 / 540 * 27) = 5, which is "F". The
        // cast truncates toward zero, so a y just above the top still gives 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lift and cancel clear the choice and hide the text view wherever the finger is.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            mChoose = -1;
            if (mShowTextDialog != null) {
                mShowTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        setBackgroundColor(Color.parseColor("#22000000"));
        // The listener is told only when the slot changes, so moving within one slot does not
        // repeat the call. An index out of range leaves the previous choice in place.
        if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mShowTextDialog != null) {
                mShowTextDialog.setText(LETTERS[index]);
                mShowTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        // Returning true keeps the move events of the gesture coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
