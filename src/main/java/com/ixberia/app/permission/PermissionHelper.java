/*
 * Checks and requests three groups of runtime permissions. When all of them are already granted,
 * it calls onGranted at once. Otherwise it keeps the listener in one static slot and asks the
 * system. When the answer arrives through BaseAppActivity, the slot is emptied and one of the
 * listener's methods runs.
 */
package com.ixberia.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Answers at once when every permission is already granted. Otherwise it asks, and the base
 * activities hand the answer back through onRequestPermissionsResult.
 */
public class PermissionHelper {

    /**
     * Tags requests from this class so that onRequestPermissionsResult can ignore answers to other
     * requests.
     */
    private static final int REQUEST_CODE = 0x3f0;
    /**
     * Holds one pending listener at a time, so a second request made before the first is answered
     * replaces the first listener.
     */
    private static PermissionRequestListener sListener;

    public static void requestLocationPermission(Activity activity, PermissionRequestListener listener) {
        request(activity, listener, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestStoragePermission(Activity activity, PermissionRequestListener listener) {
        request(activity, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestContactsPermission(Activity activity, PermissionRequestListener listener) {
        request(activity, listener, Manifest.permission.READ_CONTACTS);
    }

    /**
     * When any permission is missing, the whole array is requested, including permissions already
     * granted. For example, with fine location denied and coarse location granted, both are asked
     * for.
     */
    private static void request(Activity activity, PermissionRequestListener listener, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                sListener = listener;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        // Runs at once and never goes through sListener when every permission is already held.
        listener.onGranted();
    }

    /**
     * Granted only when every answer is a grant; an interrupted request (no answers) is denied.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || sListener == null) {
            return;
        }
        PermissionRequestListener listener = sListener;
        // Cleared before the callback runs, so the listener can start another request without
        // losing it.
        sListener = null;
        // Starts as false for an empty result and as true otherwise. The loop then ANDs in each
        // grant, so [granted, denied] ends false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }
}
