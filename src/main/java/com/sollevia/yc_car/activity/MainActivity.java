/*
 * Hosts the driver's main screen: a radio group switches between four fragments in one container,
 * and the activity also starts push messaging, location tracking and background account refreshes.
 * On create it asks for location permissions; only after they are granted does it authorise the
 * shipping-location SDK and, if a token is stored, start periodic AMap location updates whose
 * results are cached in preferences and posted to the server. Each resume reloads the user profile
 * and insurance settings into SharedPreferences and checks that GPS is on. onDestroy shuts down
 * the location client that initLocation may have created.
 */
package com.sollevia.yc_car.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.kongzue.dialog.v2.MessageDialog;
import com.orhanobut.logger.Logger;
import com.sollevia.fastlib.permission.SPermissionUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.AppApplication;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.fragment.HomeHallFragment;
import com.sollevia.yc_car.fragment.HomeOrderFragment;
import com.sollevia.yc_car.fragment.HomeServiceFragment;
import com.sollevia.yc_car.fragment.MyFragment;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.InfoApi;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.request.UpdateRequest;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.IntentUtils;
import com.sollevia.yc_car.utils.LocationUtils;
import com.sollevia.yc_car.utils.NotificationUtil;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.SendLocationUtil;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {
  /**
   * The two request codes are distinct so that the location grant and the storage grant for
   * updates can be told apart.
   */
  private static final int CODE_REQUEST_PERMISSION = 111;
  private static final int FLAG_REQUEST_PERMISSION = 100;

  @BindView(R.id.container)
  FrameLayout mContainer;
  @BindView(R.id.rb4)
  RadioButton mRb4;
  @BindView(R.id.rg)
  RadioGroup mRg;
  @BindView(R.id.layout)
  LinearLayout mLayout;

  /**
   * The order here must match the order of the radio buttons, because a tab's child index is used
   * directly as the list index.
   */
  private List<Fragment> mFragments = new ArrayList<>();

  /**
   * Stays null unless permissions were granted and a token was stored; onDestroy checks for this.
   */
  public AMapLocationClient mLocationClient = null;

  /**
   * Set to true only by the SDK's success callback in initSdk; it is static, so it keeps its value
   * across instances of this activity.
   */
  public static boolean isAuth = false;

  @Override
  public void onBackPressed() {
    // 返回键回到桌面，不关闭页面
    Intent home = IntentUtils.home();
    // Checking that some activity resolves the intent avoids an ActivityNotFoundException when
    // there is no home handler; the activity is never finished here, so it stays in the
    // background.
    if (home != null && home.resolveActivity(getPackageManager()) != null) {
      startActivity(new Intent(home));
    }
  }

  /**
   * Since super is not called, the fragment manager keeps no state, so a recreated activity builds
   * its fragments again from initFragments.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    // 不保存页面状态
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);
    // The fragment list must be filled before the first tab is checked, because checking it calls
    // switchPages, which indexes mFragments.
    init();
    initFragments();

    // The listener is installed before the first button is checked, so that checking it fires
    // switchPages(0) and adds the first fragment.
    mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        switchPages(index);
      }
    });

    ((RadioButton) mRg.getChildAt(0)).setChecked(true);
    JPushInterface.setDebugMode(false);
    JPushInterface.init(this);
    // Push is resumed only when the stored flag allows it, and the flag defaults to true when it
    // was never set.
    if (SPUtils.getPrefBoolean("isOpenPush", true)) {
      JPushInterface.resumePush(this);
    }
    // The stored user id is the push alias, with 1 as the call's sequence number; an empty string
    // is passed when no id is stored.
    JPushInterface.setAlias(this, 1, SPUtils.getPrefString("userid", ""));

    // Anything other than the stored value "1" counts as no payment password yet, so the prompt
    // appears on every create until that pref becomes "1".
    if (!SPUtils.getPrefString("passwordto", "").equals("1")) {
      MessageDialog.show(MainActivity.this, "温馨提示", "您还没有设置支付密码，为了您的正常交易请您设置交易密码", "去设置",
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              startActivity(new Intent(MainActivity.this, SetPayPwdActivity.class));
            }
          });
    }

    // A one-time reminder about pending orders; unlike the profile refresh it does not repeat on
    // resume.
    getOrderCount();
  }

  private void init() {
    // Both outcomes run in callbacks, so everything that needs location permission is started from
    // onPermissionGranted and not from onCreate.
    requestPermissions(CODE_REQUEST_PERMISSION,
        new String[] {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
        }, new SPermissionUtils.OnPermissionListener() {
          @Override
          public void onPermissionGranted() {
            initSdk(MainActivity.this);
            // Location tracking starts only when a stored token exists, and any exception from
            // initLocation is printed rather than allowed to crash startup.
            if (!TextUtils.isEmpty(SPUtils.getPrefString("strtokey", ""))) {
              try {
                initLocation();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }

          @Override
          public void onPermissionDenied() {
            MessageDialog.show(MainActivity.this, "温馨提示",
                "当前应用缺少必要权限，影响应用的正常使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。", "确定",
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Sends the user to this app's own settings page, then finishes, because the
                    // app cannot work without these permissions.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    MainActivity.this.finish();
                  }
                });
          }
        });
  }

  /**
   * Runs on every return to the screen, so profile flags and the insurance switch in preferences
   * stay current and the GPS prompt can reappear.
   */
  @Override
  protected void onResume() {
    super.onResume();
    getUserInfo();
    getInsuranceConfig();
    checkGps();
  }

  private void checkGps() {
    if (!LocationUtils.isGpsEnable()) {
      MessageDialog.show(MainActivity.this, "温馨提示",
          "为了保证您的定位功能正常使用，请您在设置中打开GPS功能或允许app获取位置信息", "我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              try {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          });
    }
  }

  /**
   * Declared to throw, so its only caller in init wraps it in a try block.
   */
  private void initLocation() throws Exception {
    //初始化client
    mLocationClient = new AMapLocationClient(getApplicationContext());
    NotificationUtil notificationUtil = new NotificationUtil();
    // Runs as background location tied to a notification with id 2001, so updates can continue
    // while the app is not in the foreground.
    mLocationClient.enableBackgroundLocation(2001, notificationUtil.buildNotification());
    mLocationClient.setLocationListener(mLocationListener);

    AMapLocationClientOption locationOption = new AMapLocationClientOption();

    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

    //设置定位间隔为5分钟,单位毫秒
    locationOption.setInterval(5 * 60 * 1000);

    mLocationClient.setLocationOption(locationOption);

    mLocationClient.startLocation();
  }

  /**
   * Called by the client each interval; an error code of 0 means success and any other code is
   * only logged.
   */
  public AMapLocationListener mLocationListener = new AMapLocationListener() {
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

      if (aMapLocation != null) {

        if (aMapLocation.getErrorCode() == 0) {

          double latitude = aMapLocation.getLatitude();

          double longitude = aMapLocation.getLongitude();
          String Province = aMapLocation.getProvince();
          String City = aMapLocation.getCity();
          String Area = aMapLocation.getDistrict();
          String address = aMapLocation.getAddress();
          // Coordinates are stored as strings, for example 31.23 becomes "31.23", and other
          // screens read them back from these pref keys.
          SPUtils.setPrefString("province", Province);
          SPUtils.setPrefString("city", City);
          SPUtils.setPrefString("district", Area);
          SPUtils.setPrefString("latitude", String.valueOf(latitude));
          SPUtils.setPrefString("longitude", String.valueOf(longitude));
          if (TextUtils.isEmpty(address)) {
            // When the SDK gives no street address, the administrative names are concatenated with
            // no separator and used instead.
            address = Province + City + Area;
          }
          Logger.e(Province + City + Area + address);
          // Longitude comes before latitude here, matching the parameter order of location.
          location(String.valueOf(longitude), String.valueOf(latitude), Province, City, address);
        } else {
          //定位失败时，记录ErrCode（错误码）和errInfo（错误信息）
          Logger.e("location Error, ErrCode:"
              + aMapLocation.getErrorCode()
              + ", errInfo:"
              + aMapLocation.getErrorInfo());
        }
      }
    }
  };

  /**
   * 初始化配置
   */
  public static void initSdk(final Context context) {

    // Authorises the shipping-location SDK; on success it returns the shipping notes that are
    // still active.
    LocationOpenApi.auth(AppApplication.getApplication(), "YOUR_APP_ID",
        "YOUR_APP_SECURITY", "YOUR_ENTERPRISE_SENDER_CODE", "debug",
        new OnResultListener() {
          @Override
          public void onFailure(String s, String s1) {
            // Shows only the second callback argument as the failure reason.
            MessageDialog.show(context, "温馨提示", "认证失败:" + s1);
          }

          @Override
          public void onSuccess(List<ShippingNoteInfo> list) {
            isAuth = true;
            Logger.i("认证成功");
            // For each returned note a sender is created and started, and the note number is
            // recorded in both the set and the map in Constant, so the map lookup in the log just
            // below always finds the entry that was just put.
            if (list.size() > 0) {
              for (ShippingNoteInfo shippingNoteInfo : list) {
                SendLocationUtil sendLocationUtil =
                    new SendLocationUtil(shippingNoteInfo.getVehicleNumber(),
                        shippingNoteInfo.getDriverName(), shippingNoteInfo,
                        shippingNoteInfo.getInterval());
                Constant.orderSet.add(shippingNoteInfo.getShippingNoteNumber());
                sendLocationUtil.startSend();
                Constant.orderMap.put(shippingNoteInfo.getShippingNoteNumber(), sendLocationUtil);
                Logger.i("订单号 "
                    + shippingNoteInfo.getShippingNoteNumber()
                    + "分单号"
                    + shippingNoteInfo.getSerialNumber()
                    + " 开启send接口司机姓名"
                    + shippingNoteInfo.getVehicleNumber()
                    + " "
                    + shippingNoteInfo.getDriverName()
                    + " "
                    + shippingNoteInfo.getInterval());

                Logger.i("orderMap："
                    + Constant.orderMap.get(shippingNoteInfo.getShippingNoteNumber()).toString());
              }
            }
          }
        });
  }

  private void initFragments() {
    mFragments.add(HomeHallFragment.newInstance());
    mFragments.add(HomeOrderFragment.newInstance());
    mFragments.add(HomeServiceFragment.newInstance());
    mFragments.add(MyFragment.newInstance());
  }

  /**
   * Fragments other than the target are hidden, not removed, so each tab keeps its views and state
   * while the user switches; a tab is added to the container only the first time it is shown.
   */
  private void switchPages(int position) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    for (int i = 0; i < mFragments.size(); i++) {
      if (i != position) {
        Fragment fragment = mFragments.get(i);
        if (fragment.isAdded()) {
          transaction.hide(fragment);
        }
      }
    }

    Fragment fragment = mFragments.get(position);
    if (fragment.isAdded()) {
      transaction.show(fragment);
    } else {
      transaction.add(R.id.container, fragment);
    }

    // Committing while allowing state loss avoids the IllegalStateException that a plain commit
    // throws after the state has been saved.
    transaction.commitAllowingStateLoss();
  }

  private void updateApp() {
    requestPermissions(FLAG_REQUEST_PERMISSION,
        new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        }, new SPermissionUtils.OnPermissionListener() {
          @Override
          public void onPermissionGranted() {
            UpdateRequest request = new UpdateRequest();
            request.update(compositeDisposable, MainActivity.this, getLoadingDialog(), true);
          }

          @Override
          public void onPermissionDenied() {
            if (mPermissionUtils != null && !isDestroyed()) {
              mPermissionUtils.showTipsDialog(MainActivity.this);
            }
          }
        });
  }

  /**
   * 获取用户信息
   */
  private void getUserInfo() {
    // Each network call runs on the IO scheduler and delivers on the main thread, and its
    // subscription is added to compositeDisposable, so it can be disposed along with the activity.
    ApiManager.getInstance()
        .createApi(UserApi.class)
        .getUserInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              JSONObject jsonObject = new JSONObject(responseBody.string());
              if (jsonObject.optBoolean("success")) {
                JSONObject fieldObject = jsonObject.getJSONObject("field");
                Iterator<String> iterator = fieldObject.keys();
                SharedPreferences.Editor edit = SPUtils.getSharedPreferences().edit();
                // Every key of "field" is copied into preferences as a string, so fields added on
                // the server are stored with no change here.
                while (iterator.hasNext()) {
                  String key = iterator.next();
                  edit.putString(key, fieldObject.getString(key));
                }
                edit.putString("vehicle", jsonObject.optString("vehicle", "0"));
                JSONObject infoObj = jsonObject.optJSONObject("info");
                if (infoObj != null) {
                  edit.putString("isexamine", infoObj.optString("isexamine", "0"));
                  edit.putString("idnumber", infoObj.optString("idnumber", ""));
                  edit.putString("employmentcode", infoObj.optString("employmentcode", ""));
                  edit.putString("fleetmodel", infoObj.optString("fleetmodel"));
                } else {
                  edit.putString("isexamine", "0");
                }
                JSONObject bankObj = jsonObject.optJSONObject("bank");
                if (bankObj != null) {
                  edit.putBoolean("bankexists", bankObj.optBoolean("exists"));
                }
                JSONObject merchantObj = jsonObject.optJSONObject("merchant");
                if (merchantObj != null) {
                  edit.putBoolean("merchantexists", merchantObj.optBoolean("exists"));
                  edit.putString("ismerchant", merchantObj.optString("ismerchant", "0"));
                  edit.putString("isbalance", merchantObj.optString("isbalance", "0"));
                  edit.putString("ispublicbank", merchantObj.optString("ispublicbank", "0"));
                  edit.putString("isbonder", merchantObj.optString("isbonder", "0"));
                  edit.putString("isperfect", merchantObj.optString("isperfect", "0"));
                  edit.putString("primarymodel", merchantObj.optString("primarymodel", "个人进件"));
                }
                // commit writes synchronously, so later reads of these prefs on the main thread
                // see the new values.
                edit.commit();
              } else if (jsonObject.optString("type").toLowerCase().equals("authorization")) {

                MessageDialog.show(MainActivity.this, "温馨提示", "登录已失效,请重新登录", "重新登录",
                    new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                        SettingCenterActivity.exitApp(MainActivity.this);
                      }
                    });
              }
            } catch (Exception e) {
              // Any parse failure, including a missing "field" object, shows a parse error toast
              // and leaves the stored prefs unchanged.
              ToastUtils.showToast(R.string.parse_error);
              e.printStackTrace();
            }
          }
        });
  }

  private void location(String longitude, String latitude, String province, String city,
      String address) {
    ApiManager.getInstance()
        .createApi(CommonApi.class)
        .submitLoaction(longitude, latitude, province, city, address)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              // The server's reply is only logged, and a failure to read it does not affect
              // tracking.
              Logger.e(responseBody.string());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * 获取订单数量
   */
  private void getOrderCount() {
    // Passes a fixed account-type argument and asks for counts of waiting and in-transit orders.
    ApiManager.getInstance()
        .createApi(OrderApi.class)
        .orderCountInfo("司机账号")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              JSONObject jsonObject = new JSONObject(responseBody.string());
              if (jsonObject.optBoolean("success")) {
                JSONObject object = jsonObject.getJSONObject("field");
                int waiting = object.optInt("waiting", 0);
                int transit = object.optInt("transit", 0);
                // The dialog appears if either count is positive; for example, waiting 2 and
                // transit 0 gives a message reporting two orders not yet loaded and zero not yet
                // delivered.
                if (waiting > 0 || transit > 0) {
                  String message = "您有" + waiting + "个订单未装货，" + transit + "个订单未送达";

                  MessageDialog.show(MainActivity.this, "温馨提示", message);
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * 获取保险配置
   */
  private void getInsuranceConfig() {
    ApiManager.getInstance()
        .createApi(InfoApi.class)
        .getInsuranceConfig()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
          @Override
          public void onNext(ResponseBody responseBody) {
            try {
              JSONObject jsonObject = new JSONObject(responseBody.string());
              if (jsonObject.optBoolean("success")) {
                JSONObject fieldObject = jsonObject.getJSONObject("field");
                fieldObject.keys();
                SharedPreferences.Editor edit = SPUtils.getSharedPreferences().edit();
                // optString stores "" when "isopen" is absent, which overwrites any earlier value.
                edit.putString("isopen", fieldObject.optString("isopen"));
                edit.commit();
              }
            } catch (Exception e) {
              ToastUtils.showToast(R.string.parse_error);
              e.printStackTrace();
            }
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The client exists only if initLocation ran; passing true to disableBackgroundLocation also
    // removes its notification before the client is destroyed.
    if (null != mLocationClient) {
      mLocationClient.disableBackgroundLocation(true);
      mLocationClient.onDestroy();
    }
  }
}
