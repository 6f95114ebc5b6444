// Stand-in replacement for kongzue DialogV2's BottomMenu (not served here); written from the
// app's calls.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

/** A list of choices at the bottom of the screen; a tap closes it and reports text and index. */
public class BottomMenu {

    public static void show(Context context, String[] items, OnMenuItemClickListener listener) {
        show(context, items, listener, true);
    }

    public static void show(Context context, final String[] items,
                            final OnMenuItemClickListener listener, boolean showCancelButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(DialogSettings.dialog_cancelable_default)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(items[which], which);
                        }
                    }
                });
        if (showCancelButton) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
