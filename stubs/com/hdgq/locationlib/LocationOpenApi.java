// Stand-in for the freight platform's location-reporting SDK: it accepts the calls, keeps the shipping
// notes that were started and not yet stopped, and answers each call through the listener on the main
// thread with onSuccess. auth answers with the notes still started; start, send and stop with the notes
// they were given.
package com.hdgq.locationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LocationOpenApi {
    // Reporting interval given to a started note that has none, in milliseconds.
    private static final long DEFAULT_INTERVAL = 3000L;
    private static final List<ShippingNoteInfo> sStarted = new ArrayList<>();

    public static void init(Context context) {
    }

    public static void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        answer(listener, new ArrayList<>(sStarted));
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] notes, OnResultListener listener) {
        for (ShippingNoteInfo note : notes) {
            remove(note);
            if (note.getInterval() <= 0) {
                note.setInterval(DEFAULT_INTERVAL);
            }
            sStarted.add(note);
        }
        answer(listener, new ArrayList<>(Arrays.asList(notes)));
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] notes, OnResultListener listener) {
        answer(listener, new ArrayList<>(Arrays.asList(notes)));
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] notes, OnResultListener listener) {
        for (ShippingNoteInfo note : notes) {
            remove(note);
        }
        answer(listener, new ArrayList<>(Arrays.asList(notes)));
    }

    /** The notes started and not yet stopped. */
    public static List<ShippingNoteInfo> getStartedNotes() {
        return Collections.unmodifiableList(sStarted);
    }

    private static void remove(ShippingNoteInfo note) {
        Iterator<ShippingNoteInfo> it = sStarted.iterator();
        while (it.hasNext()) {
            ShippingNoteInfo kept = it.next();
            if (same(kept.getShippingNoteNumber(), note.getShippingNoteNumber())
                    && same(kept.getSerialNumber(), note.getSerialNumber())) {
                it.remove();
            }
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static void answer(final OnResultListener listener, final List<ShippingNoteInfo> list) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(list);
            }
        });
    }
}
