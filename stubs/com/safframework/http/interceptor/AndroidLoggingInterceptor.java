// Stand-in replacement for the okhttp-logging-interceptor library's AndroidLoggingInterceptor
// (not served here); written from the app's calls.
package com.safframework.http.interceptor;

import android.util.Log;

import cn.netdiscovery.http.interceptor.LoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/** Builds a LoggingInterceptor that writes requests and responses, with bodies, to logcat. */
public class AndroidLoggingInterceptor {
    private static final String TAG = "LoggingInterceptor";

    public static LoggingInterceptor build() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d(TAG, message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new LoggingInterceptor(logging);
    }
}
