/*
 * Declares the Retrofit endpoint that POSTs a prebuilt request body to the files path and emits
 * the wrapped upload result.
 */
package com.ixberia.service.service;

import com.ixberia.service.BaseResponse;
import com.ixberia.service.response.UploadResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadService {
    @POST("/api/vendor:oss/files")
    Observable<BaseResponse<UploadResult>> uploadFile(@Body RequestBody fileInfo);
}
