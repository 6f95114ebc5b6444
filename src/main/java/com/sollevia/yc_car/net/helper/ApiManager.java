/*
 * Builds one shared Retrofit instance and hands out API interface implementations from it through
 * createApi. Every call goes through an OkHttp client with 15-second connect, write and read
 * timeouts. That client runs CustomerInterceptor as a network interceptor and an Android logging
 * interceptor as an application interceptor. Gson parses the bodies, and RxJava2 adapts the calls.
 */
package com.sollevia.yc_car.net.helper;

import cn.netdiscovery.http.interceptor.LoggingInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.safframework.http.interceptor.AndroidLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private Retrofit retrofit;


    private ApiManager() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        LoggingInterceptor interceptor = AndroidLoggingInterceptor.build();

        builder.connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CustomerInterceptor())
                .addInterceptor(interceptor)
                .build();

        // Dates are read and written as yyyy-MM-dd HH:mm:ss, and null fields are written as JSON
        // nulls instead of being dropped.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();

        OkHttpClient okHttpClient = builder.build();
        // The yc_car.base_url system property overrides the base URL, but it is read only once,
        // when the singleton is built. Retrofit needs the value to end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("yc_car.base_url", "https://www.carshop.example/API/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }

    public static ApiManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the constructor runs only
     * once, even with concurrent callers.
     */
    private static class SingletonHolder{
        private static final ApiManager INSTANCE = new ApiManager();
    }

    public Retrofit getRetrofit(){
        return retrofit;
    }

    public <T>T createApi(Class<T> clz){
        return getRetrofit().create(clz);
    }
}
