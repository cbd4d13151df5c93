package com.ixberia.app.mvp;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the model, the pending requests and a weak reference to the view, which the base
 * activity or fragment attaches and detaches.
 */
public class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected M mModel;
    protected CompositeDisposable mDisposable = new CompositeDisposable();
    private WeakReference<V> mViewRef;

    protected void registerModel(M model) {
        mModel = model;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    /**
     * Drops the view and disposes the pending requests; the container stays usable.
     */
    public void detachView() {
        mViewRef = null;
        mDisposable.clear();
    }

    /**
     * Null when no view is attached.
     */
    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
