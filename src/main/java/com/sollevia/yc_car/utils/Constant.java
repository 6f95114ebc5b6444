package com.sollevia.yc_car.utils;

import android.text.TextUtils;

import com.sollevia.yc_car.net.helper.ApiManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * App-wide values: which requests carry the token, how a stored image path becomes a loadable
 * address, and the location senders kept per waybill number.
 */
public class Constant {

    /**
     * Location sender of each waybill whose reporting was started (at loading, or again after the
     * SDK authentication), keyed by waybill number. The arrival flow looks the sender up here and
     * stops it.
     */
    public static HashMap<String, SendLocationUtil> orderMap = new HashMap<>();

    /**
     * Waybill numbers that had a sender started.
     */
    public static HashSet<String> orderSet = new HashSet<>();

    /**
     * Login and registration (with their SMS codes) run before there is a session, so they go
     * without the token; every other call carries it.
     */
    public static boolean needAddToken(Request request) {
        String page = request.url().encodedPath();
        page = page.substring(page.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        return !page.equals("login.aspx") && !page.equals("register.aspx");
    }

    /**
     * The server hands back stored paths ("/upload/a.jpg"); they are resolved against the address
     * ApiManager talks to. Full addresses pass unchanged, and an empty path stays empty so Glide
     * shows the placeholder.
     */
    public static String fillThumbPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        HttpUrl url = ApiManager.getInstance().getRetrofit().baseUrl().resolve(path);
        return url == null ? path : url.toString();
    }
}
