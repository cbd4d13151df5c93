package com.ixberia.app.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the open activities, which the base activities add and remove, so that exitApp can
 * finish them all.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void exitApp() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
