/*
 * OkHttp interceptor that adds fixed common values to outgoing requests. Builder fills three maps
 * once. intercept then adds every header, rewrites POST and PUT bodies as JSON that merges any
 * form fields with the common body params, and appends the common query params to GET URLs. Other
 * methods get the headers only. The same Request.Builder is reused across these steps, so the
 * added headers carry into the rebuilt body or URL request.
 */
package com.ixberia.service.http;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统一添加公共参数的拦截器
 */

public class CommonParamsInterceptor implements Interceptor{

    public static final String TAG="ApiClient";

    /**
     * Filled only through Builder; intercept never changes these maps while handling requests.
     */
    private Map<String, String> queryMap = new HashMap<>();

    private Map<String, String> postMap = new HashMap<>();
    private Map<String, String> headersMap = new HashMap<>();

    private CommonParamsInterceptor() {
    }

    public static class Builder {
        CommonParamsInterceptor interceptor;

        public Builder() {
            interceptor = new CommonParamsInterceptor();
        }

        public Builder addQueryParams(String key, String value) {
            interceptor.queryMap.put(key, value);

            return this;
        }

        /**
         * Null or empty maps are skipped. Entries are copied, so later edits to the caller's map
         * have no effect, and a repeated key keeps the last value put.
         */
        public Builder addQueryParams(Map<String, String> params) {
            if (params != null && params.size() > 0) {
                interceptor.queryMap.putAll(params);
            }

            return this;
        }

        public Builder addPostParams(String key, String value) {
            interceptor.postMap.put(key, value);
            return this;
        }

        public Builder addPostParams(Map<String, String> params) {
            if (params != null && params.size() > 0) {

                interceptor.postMap.putAll(params);
            }

            return this;
        }

        public Builder addHeaders(Map<String, String> params) {
            if (params != null && params.size() > 0) {
                interceptor.headersMap.putAll(params);
            }
            return this;
        }
        public CommonParamsInterceptor build() {
            return interceptor;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (headersMap.size() > 0) {
            for (Map.Entry<String, String> entry : headersMap.entrySet()) {
                // addHeader appends rather than replaces, so a header already on the request is
                // sent twice, once with each value.
                builder.addHeader(entry.getKey(), entry.getValue());
                Log.d(TAG, "header "+entry.getKey()+":"+entry.getValue());
            }
            request = builder.build();
        }

        if (request.method().equals("POST") || request.method().equals("PUT")) {
                HashMap<String, String> param = new HashMap<>();
                // Only form bodies contribute fields. Any other body adds nothing, so the JSON
                // then holds just the common params.
                if(request.body() instanceof FormBody){
                    FormBody body = (FormBody) request.body();
                    if (body.size() > 0) {
                        for(int i= 0,size=body.size();i<size;i++){
                            param.put(body.name(i), body.value(i));
                }
            }
                }
                // 添加公共参数
                if (postMap.size() > 0) {
                // Common params overwrite form fields of the same name. For example, form a=1 plus
                // common a=2 and t=x gives JSON with a=2 and t=x, in HashMap order.
                param.putAll(postMap);
            }
                // Gson turns the flat map into one JSON object of string values; an empty map
                // becomes {}.
                String json = new Gson().toJson(param);
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                // The JSON body is set with the request's own method, so a PUT stays a PUT.
                if (request.method().equals("PUT")) {
                    builder.put(RequestBody.create(mediaType, json));
                } else {
                    builder.post(RequestBody.create(mediaType, json));
                }
                // Only requests that gain common params are sent rebuilt; others go out as they came.
                if (postMap.size() > 0) {
                    request = builder.build();
                }
        } else if (request.method().equals("GET")) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            // Reuses the same builder, so the headers added above are kept on the request with the
            // new URL.
            request = addQueryParams2Url(urlBuilder, builder, queryMap);
        }

        return chain.proceed(request);
    }

    /**
     * 为url添加参数
     */
    private Request addQueryParams2Url(HttpUrl.Builder urlBuilder, Request.Builder builder, Map<String, String> params) {
        Request request;

        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter appends, so a name already in the URL ends up in it twice.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }

            request = builder.url(urlBuilder.build()).build();
        } else {
            // With no common query params, the request is rebuilt with its original URL plus the
            // headers already on the builder.
            request = builder.build();
        }

        return request;
    }
}
