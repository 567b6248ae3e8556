/*
 * A lazily created singleton that hands out Retrofit service proxies with Gson conversion and
 * RxJava2 call adapters, all sharing one OkHttpClient. The Retrofit instance is rebuilt only when
 * the resolved address changes.
 */
package com.zh.common.di.module;

import android.text.TextUtils;

import com.zh.common.base.BaseApplication;
import com.zh.common.utils.SpUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the server address: the "base_url" setting when it is set,
 * else the Application's getBaseUrl().
 */
public class ClientModule {
    private static ClientModule instance;
    private final OkHttpClient client = new OkHttpClient();
    private Retrofit retrofit;
    private String retrofitUrl;

    public static synchronized ClientModule getInstance() {
        if (instance == null) {
            instance = new ClientModule();
        }
        return instance;
    }

    public synchronized <S> S createRequest(Class<S> service) {
        // The setting is read on every call, so a new address takes effect on the next request
        // without a restart. SpUtil must already be initialised.
        String url = SpUtil.getStringSF("base_url");
        if (TextUtils.isEmpty(url)) {
            url = BaseApplication.getDefaultBaseUrl();
        }
        if (!url.endsWith("/")) {
            url += "/";
        }
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        // Services created earlier stay bound to the old Retrofit instance and its address.
        return retrofit.create(service);
    }
}
