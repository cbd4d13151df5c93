/*
 * Deprecated singleton that keeps one OkHttp client and one Retrofit and hands out cached service
 * proxies. On first use, getInstance builds the instance from a configuration that holds only the
 * base URL of ApiClient's shared Retrofit, so ApiClient.initApiClient(config) has to run first.
 * The constructor wires the timeouts, hostname check, common params and optional logging the same
 * way ApiClient does. getService then memoizes one proxy per interface class.
 */
package com.ixberia.service.http;

import android.util.Log;

import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api 接口配置
 */
@Deprecated
public class ApiClientCompact {

    public final String TAG=ApiClientCompact.class.getSimpleName();

    private OkHttpClient okhttpClient;

    private Retrofit retrofit;

    private static ApiClientCompact instance;

    /**
     * Created lazily on the first getService call. Weak keys let an entry be dropped once its
     * interface class is no longer referenced anywhere else.
     */
    private WeakHashMap<Class<?>, Object> services;



    private ApiClientCompact(ApiConfiguration config){
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder();

        //设置读取超时时间
        builder.readTimeout(10L, TimeUnit.SECONDS);
        //设置请求超时时间
        builder.connectTimeout(10L, TimeUnit.SECONDS);

        // Same rule as ApiClient: a listed host must also satisfy the default verifier. The
        // configuration built in getInstance sets no list, so there this verifier returns false
        // for every HTTPS host.
        builder.hostnameVerifier((hostname, session) -> {
            if(config.verifiedHostNames!=null && config.verifiedHostNames.size()>0){
                for(String verifiedHostName : config.verifiedHostNames){
                    if (verifiedHostName.equals(hostname)) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                }
            }

            return false;
        });

        //公共参数信息
        builder.addNetworkInterceptor(new CommonParamsInterceptor
                .Builder()
                .addQueryParams(config.basicQueryParams)
                .addPostParams(config.basicPostParams)
                .addHeaders(config.headersParams)
                .build());

        //网络请求日志信息
        if (config.debug) {
            // Logging is added only when debug is set. getInstance never sets it, so the singleton
            // logs nothing.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.i(TAG, message));

            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            //设置拦截器
            builder.addInterceptor(loggingInterceptor);
        }

        okhttpClient = builder.build();
        //构建Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okhttpClient)
                .build();
    }

    /**
     * The first call fixes the configuration for the rest of the process, with the base URL that
     * ApiClient was initialised with. Later calls return the same instance.
     */
    public static ApiClientCompact getInstance(){
        if(instance==null){
            synchronized (ApiClientCompact.class){
                if(instance==null){
                    // The constructor does not read the timeouts set here; it fixes both at 10
                    // seconds. baseUrl().toString() keeps the trailing slash that Retrofit
                    // requires of a base URL.
                    ApiConfiguration configuration = new ApiConfiguration
                            .Builder()
                            .readTimeout(10)
                            .connectTimeout(10)
                            .baseUrl(ApiClient.retrofit.baseUrl().toString())
                            .build();

                    instance = new ApiClientCompact(configuration);
                }
            }
        }

        return instance;
    }


    public <T> T getService(Class<T> serviceClass){
        T t = null;

        if(services==null){
            services = new WeakHashMap<>();
        }

        // A hit returns the cached proxy. A miss creates a proxy through Retrofit and stores it,
        // so repeated calls for the same interface return the same object while its key is held.
        Object object = services.get(serviceClass);

        if(object==null){
            object = retrofit.create(serviceClass);

            if(object!=null){
                services.put(serviceClass, object);
                t = (T) object;
            }
        }else{
            t = (T) object;
        }

        return t;
    }

}
