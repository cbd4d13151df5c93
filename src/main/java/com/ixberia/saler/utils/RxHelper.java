package com.ixberia.saler.utils;

import com.ixberia.app.utils.RxSchedulers;

import io.reactivex.ObservableTransformer;

public class RxHelper {

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> toMain() {
        return RxSchedulers.applyObservableAsync();
    }
}
