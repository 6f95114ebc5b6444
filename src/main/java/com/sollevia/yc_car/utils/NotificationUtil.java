/*
 * Builds the ongoing notification shown while location is reported in the background. On Android 8
 * and later it first creates a low-importance channel and binds the builder to it, since such a
 * builder needs the channel to exist. A tap opens the app's launch intent when there is one.
 */
package com.sollevia.yc_car.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.AppApplication;

/**
 * The notification shown while the app reports its location in the background.
 */
public class NotificationUtil {
    /**
     * Each call uses the same channel id, so creating the channel again does not add a second
     * channel.
     */
    private static final String CHANNEL_ID = "yc_car_location";

    /**
     * A tap on it brings the app back (its launcher entry).
     */
    public Notification buildNotification() {
        Context context = AppApplication.getContext();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "后台定位",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // setOngoing keeps the user from swiping the notification away while reporting runs.
        builder.setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在后台运行，为您记录运输轨迹")
                .setOngoing(true);
        // The launch intent is null when the package has no launcher entry; the notification is
        // then built with no tap action.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // FLAG_IMMUTABLE is passed only from API 23, the level where that flag exists; earlier
            // versions get no flags.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        }
        return builder.build();
    }
}
