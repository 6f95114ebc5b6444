// Stand-in replacement for kongzue DialogV2's TipDialog (not served here); written from the
// app's calls.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A short tip that closes itself. */
public class TipDialog {
    private static final long SHOW_MILLIS = 1500;

    /**
     * type is the kind of tip (the app passes 2 after a successful copy); it is shown as the
     * same plain text box whatever the kind.
     */
    public static void show(Context context, String tip, int type) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(tip)
                .setCancelable(true)
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException ignored) {
                        // The window went away with its activity.
                    }
                }
            }
        }, SHOW_MILLIS);
    }
}
