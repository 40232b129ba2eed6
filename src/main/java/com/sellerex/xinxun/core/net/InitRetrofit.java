/*
 * Builds one shared Retrofit instance, using Gson for bodies and RxJava call adapters, and creates
 * service interfaces from it.
 */
package com.sellerex.xinxun.core.net;

import com.sellerex.xinxun.BaseApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 初始化Retrofit,生成网络接口
 */
public class InitRetrofit {

    private static Retrofit retrofit;

    public static <T> T createApi(Class<T> service) {
        // Built only on the first call; every later call reuses the same instance and base URL.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseApi.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
