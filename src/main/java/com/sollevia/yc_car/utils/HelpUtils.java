package com.sollevia.yc_car.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kongzue.dialog.v2.MessageDialog;

/**
 * Checks of the stored verification state that gate the screens, the dial helper, and the part a
 * user plays in an order.
 */
public class HelpUtils {

    /**
     * 认证通过: isexamine is "255" (as the "mine" tab reads it). When it is not and showDialog is
     * set, the user is told to get verified first.
     */
    public static boolean isVer(Context context, boolean showDialog) {
        boolean ver = "255".equals(SPUtils.getPrefString("isexamine", "0"));
        if (!ver && showDialog) {
            MessageDialog.show(context, "温馨提示", "您还未通过认证，请先在“我的”中完成认证");
        }
        return ver;
    }

    /**
     * Bank business (cards, account opening) needs the verified identity with its ID number.
     */
    public static boolean isBankVer(Context context, boolean showDialog) {
        boolean ver = "255".equals(SPUtils.getPrefString("isexamine", "0"))
                && !TextUtils.isEmpty(SPUtils.getPrefString("idnumber", ""));
        if (!ver && showDialog) {
            MessageDialog.show(context, "温馨提示", "请先完成实名认证，再办理银行卡业务");
        }
        return ver;
    }

    /**
     * A card is added only to an opened account: the merchant exists and its info is complete
     * (isperfect "1", as the account info screen reads it).
     */
    public static boolean isInfoVer(Context context, boolean showDialog) {
        boolean ver = SPUtils.getPrefBoolean("merchantexists", false)
                && "1".equals(SPUtils.getPrefString("isperfect", "0"));
        if (!ver && showDialog) {
            MessageDialog.show(context, "温馨提示", "请先在“我的”中完善开户信息");
        }
        return ver;
    }

    /**
     * Opens the dialler with the number filled in; without a number only a toast is shown.
     */
    public static void call(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 订单申诉 goes through customer service.
     */
    public static void showKfDialog(Activity activity) {
        MessageDialog.show(activity, "订单申诉", "订单申诉请联系客服处理，客服联系方式见“我的-联系我们”");
    }

    /**
     * The logged-in user's part in an order:
     * 1 - he took the order and drives it himself;
     * 2 - he took the order for others to drive (a fleet), so he divides it;
     * 3 - he drives an order someone else took, or a sub-order divided to him;
     * 0 - none of these (no actions shown).
     * fleetId, the fleet the order was taken for, does not change the part: who took it and who
     * drives it decide.
     */
    public static int getPeopleType(String contractorId, String driverId, String subId, String fleetId,
                                    String userId) {
        if (TextUtils.isEmpty(userId)) {
            return 0;
        }
        if (userId.equals(contractorId)) {
            return userId.equals(driverId) ? 1 : 2;
        }
        if (userId.equals(driverId) || (!TextUtils.isEmpty(subId) && !"0".equals(subId))) {
            return 3;
        }
        return 0;
    }
}
