/*
 * Follows one 301, 302 or 307 redirect by hand. A Location that does not start with "http" is
 * joined to the original scheme and host. The request is then re-sent to that address, keeping the
 * original user-agent header, method and body.
 */
package com.sollevia.yc_car.net.helper;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RedirectInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int code = response.code();

        //对 301、302、307 重定向进行处理
        if (code == 307 || code == 301 || code == 302) {
            String location = response.headers().get("Location");

            if (!location.startsWith("http")){
                location =request.url().scheme()+"://"+request.url().host()+location;
            }

            Logger.e("重定向地址：," +
                    "location = " + location);

            Request newRequest = request.newBuilder().url(location).header("user-agent", request.header("user-agent")).build();
            // The first response is closed before the retry; a further redirect is returned as is.
            response.close();
            response = chain.proceed(newRequest);
        }

        return response;
    }
}
