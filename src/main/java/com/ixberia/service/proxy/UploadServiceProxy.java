/*
 * Builds a multipart form holding a user id and one or more files, and posts it through the upload
 * service taken from the shared API client. The instance method builds the body, sends it and
 * subscribes the given observer. The static helper makes a new proxy for each call and passes it
 * one file from external storage. It prints the response or the stack trace.
 */
package com.ixberia.service.proxy;

import android.os.Environment;
import android.util.Log;

import com.ixberia.service.BaseResponse;
import com.ixberia.service.http.ApiClientCompact;
import com.ixberia.service.response.UploadResult;
import com.ixberia.service.service.UploadService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadServiceProxy {
    private UploadService uploadApi;
    public UploadServiceProxy() {
        // The service comes from the client singleton when the proxy is built, and every upload
        // made through this proxy uses it.
        uploadApi = ApiClientCompact.getInstance().getService(UploadService.class);
    }

    // Uploads a sample image from external storage, if present, for a fixed test user.
    public static void uploadFile() {
        UploadServiceProxy service = new UploadServiceProxy();

        List<File> mockFiles = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory(), "20180718.jpg");
        if (file.exists()) {
            mockFiles.add(file);
            service.uploadFile(mockFiles, "10000", new Observer<BaseResponse<UploadResult>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(BaseResponse<UploadResult> uploadResultBaseResponse) {
                    if (uploadResultBaseResponse != null) {
                        System.out.print(uploadResultBaseResponse.toString());
                    }else{
                        throw new IllegalArgumentException();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();

                }

                @Override
                public void onComplete() {
                }
            });
        }else{
            Log.e("MainActivity", "File not exist");
        }

    }

    public Observable<BaseResponse<UploadResult>> uploadFile(List<File> files,String userId,Observer<BaseResponse<UploadResult>> callback){
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("userId", userId);
        for(File file: files){
            bodyBuilder.addFormDataPart("files", file.getName(), RequestBody.create(
                    MediaType.parse("image/*"), file));
        }
        RequestBody fileInfo = bodyBuilder.build();
        Observable<BaseResponse<UploadResult>> response = this.uploadApi.uploadFile(fileInfo);
        // subscribeOn runs the request on the IO scheduler, while observeOn delivers the
        // callback's events on the Android main thread.
        response.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(callback);
        // The returned Observable is the one without those scheduler settings, and it has already
        // been subscribed once above.
        return response;
    }
}
