package com.ixberia.app.mvp;

/**
 * Marker for the models of the mvp screens.
 */
public interface BaseModel {
}
