/*
 * Reports one waybill's position to the location SDK in a chain of delayed runs on the main
 * looper. startSend posts the first run after one interval. Each run sends once, and its answer
 * schedules the next run, so at most one run is pending at a time. mSending gates both the runs
 * and the rescheduling, so stopSend ends the chain.
 */
package com.sollevia.yc_car.utils;

import android.os.Handler;
import android.os.Looper;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.sollevia.yc_car.base.AppApplication;

import java.util.List;

/**
 * Reports one waybill's position to the freight platform SDK at the interval the SDK asked for,
 * from startSend until stopSend. An interval the SDK answers with later replaces the current one.
 */
public class SendLocationUtil {
    /**
     * The interval used when the constructor gets 0 or less.
     */
    private static final long DEFAULT_INTERVAL = 3000L;

    private final String mVehicleNumber;
    private final String mDriverName;
    private final ShippingNoteInfo mShippingNoteInfo;
    /**
     * Read each time the next run is scheduled, so a new value from the SDK takes effect from the
     * next turn.
     */
    private long mInterval;
    /**
     * Checked both when a run starts and when the next one is scheduled, so an SDK answer that
     * arrives after stopSend starts nothing.
     */
    private boolean mSending;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * A single Runnable instance is used, so removeCallbacks can find and drop the pending post.
     */
    private final Runnable mSendTask = new Runnable() {
        @Override
        public void run() {
            if (!mSending) {
                return;
            }
            LocationOpenApi.send(AppApplication.getContext(), mVehicleNumber, mDriverName, "send",
                    new ShippingNoteInfo[]{mShippingNoteInfo}, new OnResultListener() {
                        @Override
                        public void onSuccess(List<ShippingNoteInfo> list) {
                            for (ShippingNoteInfo item : list) {
                                // Only a positive interval for this same waybill replaces the
                                // current one. For example, an answer of 60000 makes the next
                                // report wait 60 s.
                                if (item.getInterval() > 0 && mShippingNoteInfo.getShippingNoteNumber() != null
                                        && mShippingNoteInfo.getShippingNoteNumber().equals(item.getShippingNoteNumber())) {
                                    mInterval = item.getInterval();
                                }
                            }
                            // The next run is posted only once the SDK answers, so two reports
                            // never overlap.
                            scheduleNext();
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            // A failed report is retried at the next turn.
                            scheduleNext();
                        }
                    });
        }
    };

    public SendLocationUtil(String vehicleNumber, String driverName, ShippingNoteInfo shippingNoteInfo, long interval) {
        mVehicleNumber = vehicleNumber;
        mDriverName = driverName;
        mShippingNoteInfo = shippingNoteInfo;
        mInterval = interval > 0 ? interval : DEFAULT_INTERVAL;
    }

    public void startSend() {
        // A second start is ignored, so no second chain of runs begins.
        if (mSending) {
            return;
        }
        mSending = true;
        mHandler.postDelayed(mSendTask, mInterval);
    }

    public void stopSend() {
        mSending = false;
        mHandler.removeCallbacks(mSendTask);
    }

    private void scheduleNext() {
        if (mSending) {
            // Removing before posting keeps at most one run pending.
            mHandler.removeCallbacks(mSendTask);
            mHandler.postDelayed(mSendTask, mInterval);
        }
    }

    @Override
    public String toString() {
        return "SendLocationUtil{waybill=" + mShippingNoteInfo.getShippingNoteNumber()
                + ", vehicle=" + mVehicleNumber
                + ", driver=" + mDriverName
                + ", interval=" + mInterval
                + ", sending=" + mSending + "}";
    }
}
