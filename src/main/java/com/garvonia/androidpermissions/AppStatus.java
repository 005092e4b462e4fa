/*
 * Reports whether this app's own process is currently at foreground importance. It scans the
 * process list from the activity manager and matches entries against the application's process
 * name.
 */
package com.garvonia.androidpermissions;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStatus {

    private Context context;

    public AppStatus(Context context) {
        this.context = context;
    }


    public boolean isInForeground() {

        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList =
                activityManager.getRunningAppProcesses();


        for (ActivityManager.RunningAppProcessInfo runningProcess : runningAppProcessInfoList) {

            // Only the first entry with a matching name decides the result.
            if (runningProcess.processName.equals(context.getApplicationInfo().processName)) {
                return runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }

        // Reached when none of the listed processes carries this app's process name.
        return false;
    }

}
