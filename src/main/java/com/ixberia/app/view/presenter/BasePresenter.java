package com.ixberia.app.view.presenter;

/**
 * The base screens call subscribe once the screen has started and unSubscribe when it is
 * destroyed.
 */
public interface BasePresenter {

    void subscribe();

    void unSubscribe();
}
