// Stand-in replacement for kongzue DialogV2's InputDialogOkButtonClickListener (not served here);
// written from the app's calls.
package com.kongzue.dialog.listener;

import android.app.Dialog;

/** Called by InputDialog's OK button with the dialog and the text typed. */
public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
