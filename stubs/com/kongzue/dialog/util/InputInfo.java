// Stand-in replacement for kongzue DialogV2's InputInfo (not served here); written from the app's
// calls.
package com.kongzue.dialog.util;

/** Length limit and input type for InputDialog's text field; 0 leaves either as it is. */
public class InputInfo {
    private int MAX_LENGTH;
    private int inputType;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public int getInputType() {
        return inputType;
    }

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }
}
