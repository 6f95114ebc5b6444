// Stand-in replacement for BadgeView's Badge interface (not served here); written from the app's
// calls.
package q.rorbin.badgeview;

import android.view.View;

/** A badge drawn on a target view. Setters return the badge so calls chain. */
public interface Badge {
    Badge bindTarget(View targetView);

    /** n > 0 shows the number, 0 hides the badge, a negative number shows a plain dot. */
    Badge setBadgeNumber(int badgeNumber);

    /** null hides the badge, "" shows a plain dot, other text is shown as it is. */
    Badge setBadgeText(String badgeText);

    Badge setBadgeGravity(int gravity);

    /** Exact mode shows numbers over 99 in full instead of "99+". */
    Badge setExactMode(boolean isExact);

    /** Distance of the badge from the target's edges, in dp when isDpValue, else in pixels. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
