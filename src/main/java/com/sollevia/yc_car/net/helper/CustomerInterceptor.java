/*
 * Rewrites each outgoing request URL before it reaches the network. It always appends isAsyn=1. It
 * also appends the token stored under "strtokey" when Constant.needAddToken accepts the request
 * and that token is non-empty.
 */
package com.sollevia.yc_car.net.helper;

import android.text.TextUtils;
import android.util.Log;

import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.SPUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        String token = SPUtils.getPrefString("strtokey", "");
        HttpUrl httpUrl;
        // With no saved token, only isAsyn is added, so .../list?id=3 becomes
        // .../list?id=3&isAsyn=1. addQueryParameter appends rather than replaces, so an existing
        // parameter of the same name is kept.
        if (Constant.needAddToken(originRequest) && !TextUtils.isEmpty(token)) {
            httpUrl = originRequest.url().newBuilder()
                    .addQueryParameter("token", token)
                    .addQueryParameter("isAsyn", "1")
                    .build();
        } else {
            httpUrl = originRequest.url().newBuilder()
                    .addQueryParameter("isAsyn", "1")
                    .build();
        }
        // 日志中不输出 token
        Log.i("httpUrl",httpUrl.newBuilder().removeAllQueryParameters("token").build().toString());
        Request newRequest = originRequest.newBuilder()
                .url(httpUrl)
                .build();
        return chain.proceed(newRequest);
    }
}
