/*
 * Shows one transport line, either for adding it or for viewing and deleting it. If the intent
 * carries a LineListBean.ResultBean under "data", the fields are filled from it and locked, and
 * the bottom button becomes a delete that asks for confirmation before calling TeamApi.delLine.
 * Otherwise the user picks start and end places through ChooseCityActivity, types a price remark
 * and picks a schedule; the button then validates these and calls TeamApi.addLine. The place
 * fields are filled only in onActivityResult, where the request code routes the result to the
 * start set or the end set. Both requests finish the screen when the JSON reply's success flag is
 * true, and otherwise toast its tips.
 */
package com.sollevia.yc_car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.fastlib.widget.ButtonBgUi;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.LineListBean;
import com.sollevia.yc_car.net.api.TeamApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AddTeamLineActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.et3)
    EditText mEt3;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.tv_add)
    ButtonBgUi mTvAdd;

    /**
     * Non-null only in view mode; the button click uses it to choose between deleting and
     * submitting.
     */
    private LineListBean.ResultBean mBean;

    /**
     * Place parts returned by ChooseCityActivity; submit requires province and city for both ends,
     * while district may be empty.
     */
    private String startProvince;
    private String startCity;
    private String startDistrict;
    private String endProvince;
    private String endCity;
    private String endDistrict;

    /**
     * Request codes that tell onActivityResult which end of the line a chosen place belongs to.
     */
    private static final int CODE_CHOOSE_START_CITY = 2222;
    private static final int CODE_CHOOSE_END_CITY = 3333;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_team_line);
        ButterKnife.bind(this);
        mBean = (LineListBean.ResultBean) getIntent().getSerializableExtra("data");
        if (mBean != null) {
            mTvCenterTitle.setText("专线信息");

            // Clears the compound drawables of the three picker fields; together with
            // setEnabled(false) below, they then show plain text that cannot be edited.
            mTv1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mTv2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            mTv4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

            mTvAdd.setText("删除专线");
            mTv1.setEnabled(false);
            mTv2.setEnabled(false);
            mEt3.setEnabled(false);
            mTv4.setEnabled(false);

            // Only the start and end city are shown for an existing line, and the province and
            // district fields stay null. This mode never reaches submit, because mBean is set.
            mTv1.setText(mBean.getStartcity());
            mTv2.setText(mBean.getEndcity());
            mEt3.setText(mBean.getPriceremark());
            mTv4.setText(mBean.getStrremark());

        } else {
            mTvCenterTitle.setText("添加专线");
        }
    }

    @OnClick({R.id.iv_back,R.id.tv1,R.id.tv2,
            R.id.tv4,R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_add:
                if (mBean != null) {
                    SelectDialog.show(this, "温馨提示",
                            "确定要删除吗?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Runs only from the confirmation dialog's listener, using the
                                    // line id from the bean passed in.
                                    delLine(mBean.getLineid());
                                }
                            });
                } else {
                    submit();
                }
                break;
            case R.id.tv1:
                Intent intent = new Intent(this, ChooseCityActivity.class);
                // Both pickers ask ChooseCityActivity for a full place, not only a city; only the
                // request code tells the two results apart.
                intent.putExtra("onlyCity", false);
                startActivityForResult(intent, CODE_CHOOSE_START_CITY);
                break;
            case R.id.tv2:
                intent = new Intent(this, ChooseCityActivity.class);
                intent.putExtra("onlyCity", false);
                startActivityForResult(intent, CODE_CHOOSE_END_CITY);
                break;
            case R.id.tv4:
                BottomMenu.show(this, new String[]{
                        "天天发车", "周期发车"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // Stores the chosen menu text itself, e.g. the second option when index is
                        // 1, and submit later sends it as the note.
                        mTv4.setText(text);
                    }
                });
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless the picker returned RESULT_OK with data, so backing out of it keeps the
        // earlier choice.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CODE_CHOOSE_START_CITY:
                    startProvince = data.getStringExtra("province");
                    startCity = data.getStringExtra("city");
                    startDistrict = data.getStringExtra("district");
                    // Shows the three parts joined with no separator, e.g. province "A", city "B"
                    // and district "C" show as "ABC".
                    mTv1.setText(String.format("%s%s%s",
                            startProvince, startCity, startDistrict));
                    break;
                case CODE_CHOOSE_END_CITY:
                    endProvince = data.getStringExtra("province");
                    endCity = data.getStringExtra("city");
                    endDistrict = data.getStringExtra("district");
                    mTv2.setText(String.format("%s%s%s",
                            endProvince, endCity, endDistrict));
                    break;
                default:
                    break;
            }
        }
    }

    private void submit() {
        String priceRemark = mEt3.getText().toString();
        String note = mTv4.getText().toString();
        // Checks run in this order and stop at the first failure: start place, end place, price
        // remark, schedule note.
        if (TextUtils.isEmpty(startProvince) || TextUtils.isEmpty(startCity)) {
            ToastUtils.showToast("请选择起始地");
            return;
        }
        if (TextUtils.isEmpty(endProvince) || TextUtils.isEmpty(endCity)) {
            ToastUtils.showToast("请选择目的地");
            return;
        }
        if (TextUtils.isEmpty(priceRemark)) {
            // The toast text is the field's own hint, so the prompt matches what the empty field
            // displayed.
            ToastUtils.showToast(mEt3.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(note)) {
            ToastUtils.showToast(mTv4.getHint().toString());
            return;
        }
        ApiManager.getInstance().createApi(TeamApi.class)
                .addLine("专线", startProvince, startCity, startDistrict,
                        endProvince, endCity, endDistrict, priceRemark, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>
                        (getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // Reads the raw body as JSON; if reading or parsing fails, the catch
                            // shows the parse-error toast and the screen stays open.
                            JSONObject jsonObject = new JSONObject(value.string());
                            // optBoolean gives false when the key is missing, so a reply without
                            // success counts as failure, and its tips (or an empty string) are
                            // shown.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("添加成功");
                                finish();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void delLine(String lineId) {
        ApiManager.getInstance().createApi(TeamApi.class)
                .delLine(lineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>
                        (getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            // Same reply handling as in submit: only a true success flag closes
                            // the screen.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("删除成功");
                                finish();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
