// Stand-in replacement for BadgeView's QBadgeView (not served here); written from the app's
// calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a red badge in a corner of the target view, on the target's overlay. The badge's own
 * visibility tells whether it is shown, and its content description holds the text it shows.
 */
public class QBadgeView extends View implements Badge {
    /**
     * Keeps the badge's text, gravity and offsets in fields; the setters change them and then
     * refresh, which sets this view's visibility and content description and invalidates the
     * target. A drawable on the target's overlay lays this view out at the target's size and draws
     * it while visible. onDraw then places a red pill or dot by gravity and offset.
     */
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private View mTarget;
    private String mText;
    private int mNumber;
    private boolean mExact;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mBgPaint.setColor(Color.parseColor("#F44336"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mOffsetX = mOffsetY = 1 * mDensity;
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(final View targetView) {
        if (targetView == null) {
            return this;
        }
        mTarget = targetView;
        final Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                if (getVisibility() == VISIBLE) {
                    layout(0, 0, targetView.getWidth(), targetView.getHeight());
                    QBadgeView.this.draw(canvas);
                }
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
        drawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                drawable.setBounds(0, 0, r - l, b - t);
            }
        });
        // The badge is drawn on the target's overlay, so the view tree is left as it is; the
        // BadgeView library instead moves the target into a container view in its parent.
        targetView.getOverlay().add(drawable);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        mNumber = badgeNumber;
        if (badgeNumber > 0) {
            mText = !mExact && badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        } else if (badgeNumber == 0) {
            mText = null;
        } else {
            mText = "";
        }
        return refresh();
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mText = badgeText;
        return refresh();
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        return refresh();
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        mExact = isExact;
        return mNumber > 0 ? setBadgeNumber(mNumber) : this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        return refresh();
    }

    private Badge refresh() {
        setVisibility(mText == null ? GONE : VISIBLE);
        setContentDescription(mText);
        if (mTarget != null) {
            mTarget.invalidate();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null) {
            return;
        }
        float pad = 4 * mDensity;
        float h;
        float w;
        if (mText.isEmpty()) {
            h = w = 8 * mDensity;
        } else {
            h = mTextPaint.getFontSpacing() + pad;
            w = Math.max(h, mTextPaint.measureText(mText) + 2 * pad);
        }
        int gravity = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection());
        int width = mTarget != null ? mTarget.getWidth() : getWidth();
        int height = mTarget != null ? mTarget.getHeight() : getHeight();
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = mOffsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (width - w) / 2;
                break;
            default:
                left = width - w - mOffsetX;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = height - h - mOffsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (height - h) / 2;
                break;
            default:
                top = mOffsetY;
        }
        RectF rect = new RectF(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, h / 2, h / 2, mBgPaint);
        if (!mText.isEmpty()) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
