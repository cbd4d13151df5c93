/*
 * Receives the outcome of a PermissionHelper request.
 */
package com.ixberia.app.permission;

public interface PermissionRequestListener {

    void onGranted();

    void onDenied();
}
