/*
 * Handles a package broadcast only while Utils marks a task install as pending. It clears that
 * flag and the stored timer, reports the package name from the intent data with the pending task
 * through TaskWorkActivity.pushData, then empties the task.
 */
package com.quarovel.king;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarovel.king.activity.TaskWorkActivity;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

public class InstallBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData().getEncodedSchemeSpecificPart();
        if (Utils.isTaskInstall) {
            Utils.isTaskInstall = false;
            Preferences.setTimer(0L);
            TaskWorkActivity.pushData("1", "", packageName, Utils.installTask);
            Utils.installTask = "";
        }
    }


}
