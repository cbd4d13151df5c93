/*
 * Builds the Retrofit instances used for HTTP calls. The one-argument initApiClient builds a
 * shared static Retrofit once, with 10-second timeouts, a hostname check against the configured
 * list, a network interceptor that adds the common query, body and header params, and a logging
 * interceptor that also receives the configuration's exception listener. getService then creates
 * service proxies from that shared instance. The two-argument initApiClient instead returns a
 * proxy on a fresh default OkHttp client and leaves the shared instance untouched.
 * initApiClient(config) must run before getService or ApiClientCompact.getInstance, because both
 * read the static field.
 */
package com.ixberia.service.http;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api 接口配置
 */

public class ApiClient {

    /**
     * Null until initApiClient(config) runs. ApiClientCompact reads its base URL from here.
     */
    public static Retrofit retrofit;


    /**
     * Each call builds a new client and Retrofit, so none of the configuration's timeouts,
     * interceptors or hostname rules apply; only baseUrl is used.
     */
    public static  <T> T initApiClient(ApiConfiguration configuration, Class<T> service) {
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .build();
        return new Retrofit.Builder()
                .baseUrl(configuration.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(service);
    }

    public static void initApiClient(ApiConfiguration config){
        // Double-checked, so only the first call builds the client. Later calls change nothing,
        // even when they pass a different configuration.
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    //设置读取超时时间
                    builder.readTimeout(10L, TimeUnit.SECONDS);
                    //设置请求超时时间
                    builder.connectTimeout(10L, TimeUnit.SECONDS);
                    builder.hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // A host passes only if it appears in the list and the platform
                            // default verifier also accepts it. With a list holding one name, only
                            // that exact, case-sensitive hostname can pass; a null or empty list
                            // makes every HTTPS host fail.
                            if (config.verifiedHostNames != null && config.verifiedHostNames.size() > 0) {
                                for (String verifiedHostName : config.verifiedHostNames) {
                                    if (verifiedHostName.equals(hostname)) {
                                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                    }
                                }
                    }
                    return false;
                        }
                    });
                    //公共参数信息
                    builder.addNetworkInterceptor(new CommonParamsInterceptor
                            .Builder()
                            .addQueryParams(config.basicQueryParams)
                            .addPostParams(config.basicPostParams)
                            .addHeaders(config.headersParams)
                            .build());

                    //网络请求日志信息
                    ResponseBodyInterceptor loggingInterceptor = new ResponseBodyInterceptor(new ResponseBodyInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Log.i("log-----okhttp3:", message);
                }
                    });
                    // The BODY level is set on every build, whereas ApiClientCompact logs only
                    // when debug is set.
                    loggingInterceptor.setLevel(ResponseBodyInterceptor.Level.BODY);
                    //设置拦截器
                    builder.addInterceptor(loggingInterceptor.setExceptionInterceptorListener(config.mListener));
                    OkHttpClient client = builder.build();
                    //构建Retrofit
                    retrofit = new Retrofit.Builder()
                            .baseUrl(config.baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .client(client)
                            .build();
                }
            }
        }
    }


    public static <T> T getService(Class<T> serviceClass){
        // Throws NullPointerException if initApiClient(config) has not run yet. Each call creates
        // a new proxy; nothing is cached.
        return retrofit.create(serviceClass);
    }

}
