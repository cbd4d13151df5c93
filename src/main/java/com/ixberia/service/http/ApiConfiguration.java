/*
 * Settings holder read directly by ApiClient and ApiClientCompact through package-private fields.
 * Builder collects the values with chained setters, and build() copies them field by field into a
 * new ApiConfiguration.
 */
package com.ixberia.service.http;

import java.util.List;
import java.util.Map;

/**
 * Retrofit 配置信息
 */

public class ApiConfiguration {

    /**
     * Neither ApiClient nor ApiClientCompact reads these two fields; both fix their timeouts at 10
     * seconds.
     */
    long readTimeout;
    long connectTimeout;
    /**
     * Passed straight to Retrofit.Builder.baseUrl, so it must be set and end with a slash.
     */
    String baseUrl;
    boolean debug;
    Map<String, String> basicQueryParams;
    Map<String, String> basicPostParams;
    /**
     * A null or empty list makes both hostname verifiers reject every HTTPS host.
     */
    List<String> verifiedHostNames;
    Map<String, String> headersParams;
    /**
     * Only ApiClient hands this to ResponseBodyInterceptor; ApiClientCompact ignores it.
     */
    ResponseBodyInterceptor.ExceptionInterceptor mListener;

    /**
     * Maps and the list are assigned, not copied. CommonParamsInterceptor copies the maps when the
     * client is built. The hostname verifiers, however, read verifiedHostNames on every check, so
     * later edits to that list take effect.
     */
    private ApiConfiguration(Builder builder){
        readTimeout=builder.readTimeout;
        connectTimeout=builder.connectTimeout;
        baseUrl= builder.baseUrl;
        debug=builder.debug;
        basicPostParams=builder.basicPostParams;
        basicQueryParams=builder.basicQueryParams;
        verifiedHostNames=builder.verifiedHostNames;
        headersParams=builder.headerMap;
        mListener = builder.mListener;
    }


    public static class Builder{
        /**
         * Both timeouts default to 10. Every other setting stays null or false unless its setter
         * is called.
         */
        long readTimeout=10;
        long connectTimeout=10;
        private String baseUrl;
        private boolean debug;
        private Map<String, String> basicQueryParams;
        private Map<String, String> basicPostParams;
        Map<String, String> headerMap;
        List<String> verifiedHostNames;
        ResponseBodyInterceptor.ExceptionInterceptor mListener;
        public Builder(){

        }

        public Builder readTimeout(long readTimeout){
            this.readTimeout=readTimeout;
            return this;
        }

        public Builder connectTimeout(long connectTimeout){
            this.connectTimeout=connectTimeout;
            return this;
        }

        public Builder baseUrl(String baseUrl){
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder debug(boolean debug){
            this.debug = debug;
            return this;
        }

        public Builder baseQueryParams(Map<String, String> params){
            basicQueryParams = params;
            return this;
        }

        public Builder basicPostParams(Map<String, String> params){
            basicPostParams = params;
            return this;
        }

        public Builder headers(Map<String, String> params){
            headerMap = params;
            return this;
        }

        public Builder verifiedHostNames(List<String> verifiedHostNames){
            this.verifiedHostNames = verifiedHostNames;
            return this;
        }
        public Builder interceptor(ResponseBodyInterceptor.ExceptionInterceptor listener){
            mListener = listener;
            return this;
        }
        /**
         * Works with nothing set. A null baseUrl only fails later, when a client is built from the
         * configuration.
         */
        public ApiConfiguration build(){
            return new ApiConfiguration(this);
        }

    }


}
