// Stand-in replacement for kongzue DialogV2's SelectDialog (not served here); written from the
// app's calls.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A question with an OK button and a cancel button; each closes the dialog and calls its listener. */
public class SelectDialog {

    public static void show(Context context, String title, String message,
                            DialogInterface.OnClickListener okListener) {
        show(context, title, message, "确定", okListener, "取消", null);
    }

    public static void show(Context context, String title, String message, String okText,
                            DialogInterface.OnClickListener okListener) {
        show(context, title, message, okText, okListener, "取消", null);
    }

    public static void show(Context context, String title, String message,
                            String okText, DialogInterface.OnClickListener okListener,
                            String cancelText, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(DialogSettings.dialog_cancelable_default)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .show();
    }
}
