package com.ixberia.app.mvp;

/**
 * Marker for the views of the mvp screens.
 */
public interface BaseView {
}
