/*
 * OkHttp interceptor with optional logging and failure reporting. The level starts at NONE, so
 * nothing is logged until setLevel(BODY). The exception listener is optional and only sees
 * IOExceptions thrown while the chain proceeds.
 */
package com.ixberia.service.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and response with its body when the level is BODY, and hands transport
 * failures to the exception listener before rethrowing them. The response body is peeked, not
 * consumed.
 */
public class ResponseBodyInterceptor implements Interceptor {

    public enum Level {
        NONE, BODY
    }

    public interface Logger {
        void log(String message);
    }

    public interface ExceptionInterceptor {
        void onException(Exception e);
    }

    private final Logger mLogger;
    private Level mLevel = Level.NONE;
    private ExceptionInterceptor mListener;

    public ResponseBodyInterceptor(Logger logger) {
        mLogger = logger;
    }

    public void setLevel(Level level) {
        mLevel = level;
    }

    /**
     * Returns the interceptor itself, so it can be handed straight to an OkHttp builder.
     */
    public Interceptor setExceptionInterceptorListener(ExceptionInterceptor listener) {
        mListener = listener;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mLevel == Level.BODY) {
            // The request line is logged before proceeding, so it appears even when the call then
            // fails.
            mLogger.log("--> " + request.method() + " " + request.url());
            if (request.body() != null) {
                // Writes the request body into an in-memory buffer so it can be logged as UTF-8
                // text.
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                mLogger.log(buffer.readUtf8());
            }
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            if (mListener != null) {
                mListener.onException(e);
            }
            // The exception is rethrown unchanged, so callers still get the original failure after
            // the listener has seen it.
            throw e;
        }
        if (mLevel == Level.BODY) {
            mLogger.log("<-- " + response.code() + " " + request.url());
            // peekBody copies up to the whole body into memory and leaves the response readable by
            // the caller.
            mLogger.log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
