/*
 * Group-header decoration for a vertical RecyclerView. getItemOffsets leaves a header-high gap
 * above each item that starts a group, and onDraw paints a band with the group text into that gap
 * beneath the items. onDrawOver then paints one more band over the top padding edge, labelled with
 * the group of the view at child index 0. All three steps decide group starts through
 * isGroupFirst, which asks the callback for a position and for the one before it. The callback is
 * therefore queried many times each frame, and it must answer for any valid adapter position.
 */
package com.sollevia.yc_car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollevia.yc_car.R;

/**
 * Group headers for a RecyclerView sorted by group text: a header band is drawn above the first
 * item of each group, and the header of the group at the top stays pinned there, pushed up by the
 * next group's header as it arrives. The callback gives the group text of an adapter position.
 */
public class HoverItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must not be null: every group check and every header label calls it.
     */
    private BindItemTextCallback mCallback;
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeaderHeight;
    private int mTextLeft;

    public HoverItemDecoration(Context context, BindItemTextCallback callback) {
        mCallback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // The header is 30dp high and the text is inset 15dp; at density 2.0 that is 60px and
        // 30px.
        mHeaderHeight = Math.round(30 * density);
        mTextLeft = Math.round(15 * density);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.bg_gray));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.text6));
        // Uses scaledDensity so the label follows the user's font-size setting.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private boolean isGroupFirst(int position) {
        if (position == 0) {
            return true;
        }
        // TextUtils.equals treats two nulls as equal, so a run of null texts forms one group; for
        // texts A, A, B only positions 0 and 2 start groups.
        return !TextUtils.equals(mCallback.getItemText(position), mCallback.getItemText(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view that is being removed reports NO_POSITION and gets no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isGroupFirst(position)) {
            outRect.set(0, mHeaderHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isGroupFirst(position)) {
                continue;
            }
            // The band fills the gap that getItemOffsets reserved above this child's top edge.
            int bottom = child.getTop();
            drawHeader(c, left, bottom - mHeaderHeight, right, bottom, mCallback.getItemText(position));
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = parent.getPaddingTop();
        // When the first visible item ends its group, the pinned header moves up with it so the
        // next group's header can take its place.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The pinned band is pushed up only when the next position starts a group and the first
        // view's bottom has risen into the band. With a 60px header, zero padding and a first-view
        // bottom at 40, top becomes -20, so the band spans -20 to 40 and slides off as the next
        // header arrives.
        if (position + 1 < itemCount && isGroupFirst(position + 1) && first.getBottom() < top + mHeaderHeight) {
            top = first.getBottom() - mHeaderHeight;
        }
        drawHeader(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mHeaderHeight, mCallback.getItemText(position));
    }

    private void drawHeader(Canvas c, int left, int top, int right, int bottom, String text) {
        // The band is drawn even when the text is null, leaving an empty header.
        c.drawRect(left, top, right, bottom, mBgPaint);
        if (text != null) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Centres the text box vertically, since fm.top is negative and fm.bottom positive.
            // For a 60px band with fm.top -40 and fm.bottom 10, the baseline is 45 below the top,
            // so the glyphs span 5 to 55.
            float baseline = top + (bottom - top - fm.bottom - fm.top) / 2;
            c.drawText(text, left + mTextLeft, baseline, mTextPaint);
        }
    }

    /**
     * Returns the group text for an adapter position; null gives a header with no label.
     */
    public interface BindItemTextCallback {
        String getItemText(int position);
    }
}
