/*
 * Picks a car shape and a car length from two grids filled by one merged request. Each grid ends
 * with the CUSTOM entry, and a tap on that last position opens an input dialog instead of
 * choosing. mShape and mSize hold the current picks. Every choice rewrites the summary line
 * through showChoose, and confirm returns both picks only when both are set.
 */
package com.sollevia.yc_car.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v2.InputDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.CarShapeAdapter;
import com.sollevia.yc_car.adapter.CarSizeAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.CarShapeBean;
import com.sollevia.yc_car.bean.net.CarSizeBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车型车长: the car shapes (getCarShape) and lengths (getCarSize) in two grids, each ending in
 * 自定义, which asks for a value of one's own and adds it before itself. 确定 returns the chosen
 * shape as "shape" and length as "size" (without the unit).
 */
public class ChooseCarShapeActivity extends BaseActivity {
    /**
     * getData always appends this last, and both click listeners treat the last position as this
     * entry, so it has to stay at the end of each list.
     */
    private static final String CUSTOM = "自定义";

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.gv_shape)
    GridView mGvShape;
    @BindView(R.id.gv_size)
    GridView mGvSize;
    @BindView(R.id.tv_choose)
    TextView mTvChoose;

    /**
     * The adapters are built on these same list objects, so getData changes them in place and then
     * calls notifyDataSetChanged.
     */
    private List<String> mShapeList = new ArrayList<>();
    private List<String> mSizeList = new ArrayList<>();
    private CarShapeAdapter mShapeAdapter;
    private CarSizeAdapter mSizeAdapter;
    /**
     * Both are null until picked; showChoose prints null as "", and confirm refuses to finish
     * while either is empty.
     */
    private String mShape;
    private String mSize;

    /**
     * type names the caller (3 is the vehicle verification); the choice works the same for every
     * type. The caller starts the returned intent for a result.
     */
    public static Intent start(Context context, int type) {
        Intent intent = new Intent(context, ChooseCarShapeActivity.class);
        // onCreate does not read this extra back.
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_shape);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("选择车型车长");

        // Adapters are attached before getData so the replies have a grid to refresh.
        mShapeAdapter = new CarShapeAdapter(mShapeList, this);
        mGvShape.setAdapter(mShapeAdapter);
        mSizeAdapter = new CarSizeAdapter(mSizeList, this);
        mGvSize.setAdapter(mSizeAdapter);

        mGvShape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                if (position == mShapeList.size() - 1) {
                    // Shape input is plain text of at most 10 characters.
                    InputDialog.show(ChooseCarShapeActivity.this, "自定义车型", "请输入车型", new InputDialogOkButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, String inputText) {
                            // dismiss is inside the check, so confirming an empty input leaves the
                            // dialog open and changes nothing.
                            if (!TextUtils.isEmpty(inputText)) {
                                dialog.dismiss();
                                // The new entry takes the place of 自定义, which moves one down.
                                mShapeAdapter.addNewData(position, inputText);
                                // A custom value becomes the current pick at once, without a
                                // second tap.
                                mShape = inputText;
                                showChoose();
                            }
                        }
                    }).setInputInfo(new InputInfo().setMAX_LENGTH(10).setInputType(InputType.TYPE_CLASS_TEXT));
                } else {
                    mShape = mShapeList.get(position);
                    showChoose();
                }
            }
        });
        mGvSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                if (position == mSizeList.size() - 1) {
                    // Length input is numeric with a decimal point and at most 5 characters, for
                    // example "12.5", and is stored without the "米" unit.
                    InputDialog.show(ChooseCarShapeActivity.this, "自定义车长", "请输入车长（米）", new InputDialogOkButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, String inputText) {
                            if (!TextUtils.isEmpty(inputText)) {
                                dialog.dismiss();
                                mSizeAdapter.addNewData(position, inputText);
                                mSize = inputText;
                                showChoose();
                            }
                        }
                    }).setInputInfo(new InputInfo().setMAX_LENGTH(5)
                            .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
                } else {
                    mSize = mSizeList.get(position);
                    showChoose();
                }
            }
        });

        // Runs after both listeners are set, so taps on the freshly filled grids are handled.
        getData();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                // The shape is checked first, so with neither picked only "请选择车型" is shown.
                if (TextUtils.isEmpty(mShape)) {
                    ToastUtils.showToast("请选择车型");
                    return;
                }
                if (TextUtils.isEmpty(mSize)) {
                    ToastUtils.showToast("请选择车长");
                    return;
                }
                Intent data = new Intent();
                data.putExtra("shape", mShape);
                // The size goes out as entered or listed; the "米" unit is only added for display.
                data.putExtra("size", mSize);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    private void showChoose() {
        // Example: shape "厢式" with no size shows "已选：厢式  "; after picking size "4.2" it shows
        // "已选：厢式  4.2米".
        mTvChoose.setText(String.format("已选：%s  %s",
                mShape == null ? "" : mShape, mSize == null ? "" : mSize + "米"));
    }

    /**
     * Both lists are asked for together; each reply fills its own grid, with 自定义 at its end.
     */
    private void getData() {
        CommonApi commonApi = ApiManager.getInstance().createApi(CommonApi.class);
        // The two replies reach one observer in whichever order they arrive, and onNext tells them
        // apart by type; under merge, an error from either source ends the whole stream.
        Observable.merge(commonApi.getCarShape(), commonApi.getCarSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<Object>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(Object o) {
                        if (o instanceof CarShapeBean) {
                            CarShapeBean data = (CarShapeBean) o;
                            // Success is compared with the string "true", so a missing value
                            // counts as failure and shows the tips.
                            if ("true".equals(data.getSuccess())) {
                                // Cleared before refilling so that a repeated reply does not
                                // duplicate entries.
                                mShapeList.clear();
                                if (data.getResult() != null) {
                                    for (CarShapeBean.ResultBean bean : data.getResult()) {
                                        mShapeList.add(bean.getVehiclename());
                                    }
                                }
                                // Added even when the result is null, leaving a grid that holds
                                // only the custom entry.
                                mShapeList.add(CUSTOM);
                                mShapeAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(data.getTips());
                            }
                        } else if (o instanceof CarSizeBean) {
                            CarSizeBean data = (CarSizeBean) o;
                            if ("true".equals(data.getSuccess())) {
                                mSizeList.clear();
                                if (data.getResult() != null) {
                                    // Length entries are already strings and are copied in as they
                                    // are.
                                    mSizeList.addAll(data.getResult());
                                }
                                mSizeList.add(CUSTOM);
                                mSizeAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(data.getTips());
                            }
                        }
                    }
                });
    }
}
