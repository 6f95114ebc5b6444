/*
 * Shows a popup below an anchor view with three multi-choice grids (goods type, vehicle model and
 * vehicle length) and a field for typing an extra length, then reports the choices as comma-joined
 * strings. Callers chain setActivity, SetGvData and setListener, then call build, which inflates
 * the layout and binds each list to a grid adapter. After that come setAnchorView and show. The
 * length list is shared with its adapter, so a length typed in is appended to the same list that
 * the confirm handler later indexes by checked position.
 */
package com.sollevia.yc_car.window;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sollevia.fastlib.widget.SmartPopupWindow;
import com.sollevia.yc_car.R;

import java.util.ArrayList;
import java.util.List;

public class FilterCarPop implements View.OnClickListener {
    private View mAnchorView;
    private Activity mActivity;
    /**
     * Null until build runs, and show checks it, so calling show before build does nothing.
     */
    public SmartPopupWindow mPopupWindow;
    private OnChooseFilterListener mListener;
    private GridView mGvGood, mGvModel, mGvLength;
    private EditText mEtExtraLength;
    /**
     * The lists are stored by reference. On confirm, checked grid positions are looked up in them,
     * so they must stay in the order the grids display.
     */
    private List<String> mGoodList;
    private List<String> mModelList;
    private List<String> mLengthList;
    private ArrayAdapter<String> mLengthAdapter;

    public FilterCarPop setListener(OnChooseFilterListener listener) {
        mListener = listener;
        return this;
    }

    public FilterCarPop() {
    }

    /**
     * Needs setActivity and SetGvData first: the activity inflates the layout, and the three lists
     * back the adapters, whose rows use item_check_text.
     */
    public FilterCarPop build() {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.pop_filter_car, null);
        mGvGood = rootView.findViewById(R.id.gv_good_model);
        mGvModel = rootView.findViewById(R.id.gv_car_model);
        mGvLength = rootView.findViewById(R.id.gv_car_length);
        mEtExtraLength = rootView.findViewById(R.id.et_extra_length);
        rootView.findViewById(R.id.tv_yes).setOnClickListener(this);
        rootView.findViewById(R.id.tv_other_length).setOnClickListener(this);
        SmartPopupWindow.Builder builder = SmartPopupWindow.Builder.build(mActivity, rootView)
                .setAlpha(0.8f)
                .setOutsideTouchDismiss(true)
                .setAnimationStyle(R.style.PopDownUpStyle)
                .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow = builder.createPopupWindow();
        // INPUT_METHOD_NEEDED together with ADJUST_PAN lets the keyboard open for the extra-length
        // field while the popup pans instead of resizing.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        mGvGood.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_check_text, mGoodList));
        mGvModel.setAdapter(new ArrayAdapter<>(mActivity, R.layout.item_check_text, mModelList));
        // Kept in a field because onClick must call notifyDataSetChanged on it after appending a
        // typed length.
        mLengthAdapter = new ArrayAdapter<>(mActivity, R.layout.item_check_text, mLengthList);
        mGvLength.setAdapter(mLengthAdapter);
        return this;
    }

    public FilterCarPop setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public FilterCarPop setAnchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    public FilterCarPop SetGvData(List<String> good, List<String> model, List<String> length) {
        mGoodList = good;
        mModelList = model;
        mLengthList = length;
        return this;
    }

    public void show() {
        if (mPopupWindow != null) {
            mPopupWindow.showAtAnchorView(mAnchorView, SmartPopupWindow.VERTICAL_BELOW, SmartPopupWindow.HORIZONTAL_CENTER);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_other_length:
                // The typed text is parsed as a double and its canonical form is appended, with no
                // suffix. For example "7" becomes "7.0" and "6.80" becomes "6.8". Text that fails
                // to parse is dropped after its stack trace is printed.
                String extraLength = mEtExtraLength.getText().toString();
                if(!TextUtils.isEmpty(extraLength)){
                    try {
                        Double aDouble = Double.valueOf(extraLength);
                        mLengthList.add("" + aDouble);
                        mLengthAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_yes:
                // Without a listener, confirming does nothing at all and does not even dismiss the
                // popup.
                if (mListener != null) {
                    List<String> goodList = new ArrayList<>();
                    // An unchecked position can still appear here with a false value, so a key is
                    // kept only when valueAt is true. Entries whose text contains 不限 are skipped,
                    // so choosing that option never adds anything to the result.
                    SparseBooleanArray goodChecks = mGvGood.getCheckedItemPositions();
                    if (goodChecks.size() > 0) {
                        for (int i = 0; i < goodChecks.size(); i++) {
                            int key = goodChecks.keyAt(i);
                            String goodType = mGoodList.get(key);
                            if (!goodType.contains("不限") && goodChecks.valueAt(i)) {
                                goodList.add(goodType);
                            }
                        }
                    }
                    List<String> carList = new ArrayList<>();
                    SparseBooleanArray modelChecks = mGvModel.getCheckedItemPositions();
                    if (modelChecks.size() > 0) {
                        for (int i = 0; i < modelChecks.size(); i++) {
                            int key = modelChecks.keyAt(i);
                            String car = mModelList.get(key);
                            if (!car.contains("不限") && modelChecks.valueAt(i)) {
                                carList.add(car);
                            }
                        }
                    }
                    // Same filtering for lengths. It indexes mLengthList, which includes any
                    // lengths appended through tv_other_length.
                    List<String> lengthList = new ArrayList<>();
                    SparseBooleanArray lengthChecks = mGvLength.getCheckedItemPositions();
                    if (lengthChecks.size() > 0) {
                        for (int i = 0; i < lengthChecks.size(); i++) {
                            int key = lengthChecks.keyAt(i);
                            String length = mLengthList.get(key);
                            if (!length.contains("不限") && lengthChecks.valueAt(i)) {
                                lengthList.add(length);
                            }
                        }
                    }
                    // Each list is joined with commas and is empty when nothing but 不限 is checked.
                    // For example, checking "4.2米" and "6.8米" gives "4.2米,6.8米", and the replace
                    // below turns it into "4.2,6.8".
                    String good = TextUtils.join(",", goodList);
                    String car = TextUtils.join(",", carList);
                    String length = TextUtils.join(",", lengthList);
                    // The popup is dismissed before the listener is notified, so the callback runs
                    // with it already closed.
                    mPopupWindow.dismiss();
                    mListener.onChoose(good, car, length.replace("米", ""));
                }
                break;
        }
    }

    /**
     * Each argument is a comma-separated list, or an empty string when no option other than 不限 was
     * checked.
     */
    public interface OnChooseFilterListener {
        void onChoose(String goodType, String carType, String carLength);
    }
}
