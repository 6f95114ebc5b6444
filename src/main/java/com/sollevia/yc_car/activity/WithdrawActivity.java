/*
 * Lets the user withdraw account balance to a bank card. On start it shows the balance cached in
 * shared preferences under "useramount" and fetches the first bank card as the default, though
 * another card can be picked through BindCardActivity. Submitting asks for confirmation, checks
 * that an amount and a card are present, then opens a payment-password dialog. When six characters
 * are typed, the withdraw request is sent. A success reloads user info, copies every returned
 * field into preferences and redraws the balance. mBankId is the shared state written by the
 * default-card fetch or the chooser result and read on submit.
 */
package com.sollevia.yc_car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.fastlib.widget.SimpleTextWatcher;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.BankListBean;
import com.sollevia.yc_car.net.api.BillApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.SimpleNetObserver;
import com.sollevia.yc_car.utils.HideDataUtil;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.PasswordEditText;
import com.sollevia.yc_car.window.InputPwdDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

  @BindView(R.id.tv_center_title)
  TextView mTvCenterTitle;
  @BindView(R.id.et_money)
  EditText mEtMoney;
  @BindView(R.id.tv_submit)
  TextView mTvSubmit;
  @BindView(R.id.iv_bank)
  ImageView mIvBank;
  @BindView(R.id.tv_bank_name)
  TextView mTvBankName;
  @BindView(R.id.tv_bank_account)
  TextView mTvBankAccount;
  @BindView(R.id.tv_account_money)
  TextView mTvAccountMoney;
  /**
   * Matched in onActivityResult to recognise the card chooser's reply.
   */
  private static final int REQUEST_CHOOSE_BANK = 111;
  /**
   * Null until the default-card fetch or the chooser supplies one; submit refuses to continue
   * while it is empty.
   */
  private String mBankId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw);
    // Must run before any @BindView field is used, which setMoney does right after.
    ButterKnife.bind(this);
    mTvCenterTitle.setText("提现");
    // Shows the cached balance at once, before any network result arrives.
    setMoney();
    getDefaultBank();
  }

  @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_choose, R.id.tv_all})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.tv_submit:
        // Validation happens inside the confirm callback, so the amount is read only after the
        // user confirms.
        SelectDialog.show(this, "温馨提示", "确定提现到银行卡？", "确定",
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                final String money = mEtMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                  // An empty amount is reported by showing the input's own hint text as a toast.
                  ToastUtils.showToast(mEtMoney.getHint().toString());
                  return;
                }
                if (TextUtils.isEmpty(mBankId)) {
                  ToastUtils.showToast("请选择提现账号");
                  return;
                }
                //打开输入密码界面
                final InputPwdDialog inputPwdDialog = new InputPwdDialog(WithdrawActivity.this)
                    .builder()
                    .setCanceledOnTouchOutside(false)
                    .setCloseListener(null)
                    .setTitle("请输入支付密码")
                    .setDesc("用户提现")
                    .setMoney("¥" + money);
                final PasswordEditText editText = inputPwdDialog.getEditText();
                editText.addTextChangedListener(new SimpleTextWatcher() {
                  @Override
                  public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    String pass = editText.getText().toString();
                    // Runs on every edit; for example, typing "12345" does nothing, and the sixth
                    // character closes the dialog and sends the request with that text as the
                    // password.
                    if (!TextUtils.isEmpty(pass) && pass.length() == 6) {
                      inputPwdDialog.dissmiss();
                      requestWithdraw(mBankId, money, pass);
                    }
                  }
                });
                inputPwdDialog.show();
              }
            });
        break;
      case R.id.tv_choose:
        // The chooser's pick comes back through onActivityResult with REQUEST_CHOOSE_BANK.
        startActivityForResult(BindCardActivity.start(this, true), REQUEST_CHOOSE_BANK);
        break;
      case R.id.tv_all:
        // Fills the amount with the whole cached balance, or "0" if the key was never stored.
        mEtMoney.setText(SPUtils.getPrefString("useramount", "0"));
        break;
      default:
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and other request codes are ignored; otherwise the extras bankId, bankName
    // and cardAccount are expected.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CHOOSE_BANK) {
      mEtMoney.setError(null);
      mBankId = data.getStringExtra("bankId");
      String bankName = data.getStringExtra("bankName");
      String cardNo = data.getStringExtra("cardAccount");
      mTvBankName.setText(bankName);
      // The card number is passed through hideCardNo before display.
      mTvBankAccount.setText(HideDataUtil.hideCardNo(cardNo));
    }
  }

  private void requestWithdraw(String bankId, String money, String pass) {
    ApiManager.getInstance()
        .createApi(BillApi.class)
        .withdraw(bankId, pass, money)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              // The body is read as JSON; optBoolean gives false when "success" is missing, so
              // that case takes the failure branch.
              JSONObject jsonObject = new JSONObject(responseBody.string());
              boolean success = jsonObject.optBoolean("success");
              if (success) {
                ToastUtils.showToast("提现请求已发送");
                getUserInfo();
              } else {
                String tips = jsonObject.optString("tips");
                ToastUtils.showToast(tips);
                // optString yields "" when "tips" is absent, so contains cannot fail; only a tip
                // with this wrong-password text opens the choice between resetting the password
                // and retrying.
                if (tips.contains("支付密码填写错误")) {
                  SelectDialog.show(WithdrawActivity.this, "温馨提示", "支付密码错误", "忘记密码",
                      new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          startActivity(
                              new Intent(WithdrawActivity.this, SetPayPwdActivity.class));
                        }
                      }, "重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          // Retrying replays the whole submit path: confirmation, checks and a
                          // fresh password dialog.
                          mTvSubmit.performClick();
                        }
                      });
                }
              }
            } catch (Exception e) {
              ToastUtils.showToast(R.string.parse_error);
              e.printStackTrace();
            }
          }
        });
  }

  private void getUserInfo() {
    ApiManager.getInstance().createApi(UserApi.class).getUserInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              JSONObject jsonObject = new JSONObject(responseBody.string());
              if (jsonObject.optBoolean("success")) {
                // getJSONObject throws if "field" is missing; the catch below turns that into the
                // parse_error toast.
                JSONObject fieldObj = jsonObject.getJSONObject("field");
                Iterator<String> keys = fieldObj.keys();
                SharedPreferences.Editor edit = SPUtils.getSharedPreferences().edit();
                // Each returned key is stored as a string, overwriting the same key; keys absent
                // from the response keep their old values.
                while (keys.hasNext()) {
                  String key = keys.next();
                  String value = fieldObj.getString(key);
                  edit.putString(key, value);
                }
                // commit writes synchronously, so the setMoney call right after reads the new
                // "useramount".
                edit.commit();
                setMoney();
              }
            } catch (Exception e) {
              ToastUtils.showToast(R.string.parse_error);
              e.printStackTrace();
            }
          }
        });
  }

  private void setMoney() {
    // Falls back to "0" when no balance has been stored yet.
    String money = SPUtils.getPrefString("useramount", "0");
    mTvAccountMoney.setText(String.format("账户余额：%s元", money));
  }

  //获取默认银行卡
  private void getDefaultBank() {
    ApiManager.getInstance()
        .createApi(BillApi.class)
        .bankList(1, 1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SimpleNetObserver<BankListBean>(getLoadingDialog(), compositeDisposable) {
          @Override
          public void onSuccess(BankListBean bankListBean) {
            List<BankListBean.ResultBean> list = bankListBean.getResult();
            // With no cards, mBankId stays unset and submit will ask the user to choose an
            // account.
            if (list == null || list.size() == 0) {
              return;
            }
            // Only the first card in the result is used as the default.
            BankListBean.ResultBean resultBean = list.get(0);
            mBankId = resultBean.getBankid();
            String bankName = resultBean.getBankname();
            String account = resultBean.getBankaccount();
            mTvBankName.setText(bankName);
            mTvBankAccount.setText(HideDataUtil.hideCardNo(account));
          }
        });
  }


}
