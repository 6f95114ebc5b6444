/*
 * Collects a bank card's details on one form and sends them to the server through
 * BillApi.bindBank. Bank and city come back from other screens through onActivityResult and are
 * held in fields, while the branch list is fetched for the chosen bank, province and city and
 * picked from a bottom menu. A new bank or city clears the branch, so the branch shown always
 * matches the current choices. submit checks each field in turn and stops at the first empty one;
 * the JSON reply decides between closing with RESULT_OK and showing the server's tips.
 */
package com.sollevia.yc_car.activity;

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
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.UnionBankBean;
import com.sollevia.yc_car.net.api.BillApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.SimpleNetObserver;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 添加银行卡: the bank is chosen in HoverItemActivity, the city in ChooseCityActivity and the
 * branch from that bank's branches in that city; the card is then saved with the holder's
 * identity. On success the screen closes with RESULT_OK.
 */
public class AddCardActivity extends BaseActivity {
    /**
     * The request codes tell the two screens' results apart in onActivityResult.
     */
    private static final int CODE_BANK_NAME = 222;
    private static final int CODE_CHOOSE_CITY = 223;

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_branch)
    TextView mTvBranch;
    @BindView(R.id.et_sfz)
    EditText mEtSfz;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * Choices are kept in fields rather than read back from the TextViews, since the city view
     * shows province and city joined and the codes are never shown.
     */
    private String mBankName;
    private String mProvince, mProvinceCode, mCity, mCityCode;
    /**
     * Both stay null until a branch is picked from the fetched list.
     */
    private String mBranchName, mBranchCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("添加银行卡");
        // The default matches the first bottom-menu choice; the shown text is what submit sends as
        // the account type.
        mTvAccountType.setText("个人账户");
        // The card is the verified user's own: name, ID number and phone start from the profile.
        mEtName.setText(SPUtils.getPrefString("fullname", ""));
        mEtSfz.setText(SPUtils.getPrefString("idnumber", ""));
        // The stored username fills the phone field; all three fields stay editable.
        mEtPhone.setText(SPUtils.getPrefString("username", ""));
    }

    @OnClick({R.id.iv_back, R.id.tv_bank_name, R.id.tv_account_type, R.id.tv_city, R.id.tv_branch, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_bank_name:
                // The chosen bank comes back as the extra "bankname".
                startActivityForResult(new Intent(this, HoverItemActivity.class), CODE_BANK_NAME);
                break;
            case R.id.tv_account_type:
                final String[] types = {"个人账户", "企业账户"};
                BottomMenu.show(this, types, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        // The menu index maps straight back into the types array, so the text
                        // shown is exactly one of its two entries.
                        mTvAccountType.setText(types[index]);
                    }
                }, true);
                break;
            case R.id.tv_city:
                Intent intent = new Intent(this, ChooseCityActivity.class);
                // The reply is read as province, provinceCode, city and cityCode extras.
                intent.putExtra("onlyCity", true);
                startActivityForResult(intent, CODE_CHOOSE_CITY);
                break;
            case R.id.tv_branch:
                getBranch();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data keeps the earlier choices and the branch as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case CODE_BANK_NAME:
                mBankName = data.getStringExtra("bankname");
                mTvBankName.setText(mBankName);
                clearBranch();
                break;
            case CODE_CHOOSE_CITY:
                mProvince = data.getStringExtra("province");
                mProvinceCode = data.getStringExtra("provinceCode");
                mCity = data.getStringExtra("city");
                mCityCode = data.getStringExtra("cityCode");
                // Names are joined with no separator, e.g. province A and city B show as AB.
                mTvCity.setText(String.format("%s%s", mProvince, mCity));
                clearBranch();
                break;
        }
    }

    /**
     * A branch belongs to one bank in one city, so a new bank or city drops the chosen one.
     */
    private void clearBranch() {
        mBranchName = null;
        mBranchCode = null;
        mTvBranch.setText("");
    }

    private void getBranch() {
        // The branch query needs bank, province and city, so it is not sent until all are chosen.
        if (TextUtils.isEmpty(mBankName)) {
            ToastUtils.showToast("请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity)) {
            ToastUtils.showToast("请选择开户城市");
            return;
        }
        // The request runs on the IO scheduler and its reply on the main thread, where the menu
        // can be shown; the loading dialog and the disposable set are handed to the observer.
        ApiManager.getInstance().createApi(BillApi.class)
                .getUnion(mBankName, mProvince, mCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<UnionBankBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(UnionBankBean bean) {
                        final List<UnionBankBean.ResultBean> list = bean.getResult();
                        // A null or empty result gives a toast and no menu, and the current branch
                        // is kept.
                        if (list == null || list.size() == 0) {
                            ToastUtils.showToast("该城市暂无此银行的支行");
                            return;
                        }
                        // Menu order is list order, so the picked index gives the name and code of
                        // the same entry.
                        String[] names = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            names[i] = list.get(i).getBranchname();
                        }
                        BottomMenu.show(AddCardActivity.this, names, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                mBranchName = list.get(index).getBranchname();
                                mBranchCode = list.get(index).getBranchcode();
                                mTvBranch.setText(mBranchName);
                            }
                        }, true);
                    }
                });
    }

    private void submit() {
        // Text is trimmed, so input of only spaces counts as empty.
        String bankNum = mEtBankNum.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        String certNo = mEtSfz.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        // Checks run in form order and only the first failure is shown; typed fields use their own
        // hint as the message.
        if (TextUtils.isEmpty(mBankName)) {
            ToastUtils.showToast("请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(bankNum)) {
            ToastUtils.showToast(mEtBankNum.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mEtName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity)) {
            ToastUtils.showToast("请选择开户城市");
            return;
        }
        if (TextUtils.isEmpty(mBranchName)) {
            ToastUtils.showToast("请选择开户支行");
            return;
        }
        if (TextUtils.isEmpty(certNo)) {
            ToastUtils.showToast(mEtSfz.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(mEtAddress.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        // 证件类型 01-身份证
        ApiManager.getInstance().createApi(BillApi.class)
                .bindBank(mBankName, mTvAccountType.getText().toString(), bankNum, name, mProvince, mProvinceCode,
                        mCity, mCityCode, mBranchName, "01", certNo, address, mBranchCode, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            // optBoolean gives false when the key is missing, so such a reply
                            // counts as a failure.
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("添加成功");
                                // RESULT_OK is set before finish so the calling screen learns that
                                // a card was added.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            // A body that cannot be read or parsed ends here with a parse-error
                            // toast, and the screen stays open.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
