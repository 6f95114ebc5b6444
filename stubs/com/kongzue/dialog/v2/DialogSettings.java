// Stand-in replacement for kongzue DialogV2's DialogSettings (not served here); written from the
// app's calls.
package com.kongzue.dialog.v2;

/**
 * Static settings the app assigns once at start. The stand-in dialogs read
 * dialog_cancelable_default; type (the look) and use_blur are kept but draw nothing of their own.
 */
public class DialogSettings {
    public static int type = 0;
    public static boolean dialog_cancelable_default = true;
    public static boolean use_blur = false;
}
