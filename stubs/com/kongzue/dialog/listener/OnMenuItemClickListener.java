// Stand-in replacement for kongzue DialogV2's OnMenuItemClickListener (not served here); written
// from the app's calls.
package com.kongzue.dialog.listener;

/** Called by BottomMenu with the chosen item's text and index. */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
