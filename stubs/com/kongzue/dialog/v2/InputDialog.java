// Stand-in replacement for kongzue DialogV2's InputDialog (not served here); written from the
// app's calls.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

/**
 * A message with a text field. OK hands the typed text to the listener and leaves closing the
 * dialog to it; cancel closes it.
 */
public class InputDialog {
    private final EditText mEditText;

    private InputDialog(EditText editText) {
        mEditText = editText;
    }

    public static InputDialog show(Context context, String title, String message,
                                   final InputDialogOkButtonClickListener listener) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(editText)
                .setCancelable(DialogSettings.dialog_cancelable_default)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, editText.getText().toString());
                }
            }
        });
        return new InputDialog(editText);
    }

    /** Applies the length limit and input type; a type with flags only is taken on a text field. */
    public InputDialog setInputInfo(InputInfo inputInfo) {
        if (inputInfo.getMAX_LENGTH() > 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        }
        int type = inputInfo.getInputType();
        if (type != 0) {
            if ((type & InputType.TYPE_MASK_CLASS) == 0) {
                type |= InputType.TYPE_CLASS_TEXT;
            }
            mEditText.setInputType(type);
        }
        return this;
    }
}
