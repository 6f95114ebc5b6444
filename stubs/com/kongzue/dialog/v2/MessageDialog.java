// Stand-in replacement for kongzue DialogV2's MessageDialog (not served here); written from the
// app's calls.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message with one button. */
public class MessageDialog {

    public static void show(Context context, String title, String message) {
        show(context, title, message, "确定", null);
    }

    /** The button closes the dialog and then calls the listener, if one is given. */
    public static void show(Context context, String title, String message, String buttonText,
                            DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(DialogSettings.dialog_cancelable_default)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}
