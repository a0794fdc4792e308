package com.quarovel.king.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.quarovel.king.Powerfullbattleship;
import com.quarovel.king.R;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

/**
 * One task for one ball: shows the level's full-screen ad and records the task once the ad has
 * done what the task type asks. An impression is done when the ad closes, a click when the ad was
 * followed and then closed, an install when InstallBroadcast reports the installed package.
 */
public class TaskWorkActivity extends AppCompatActivity {

    /**
     * These are static because the ad callbacks are static. current lets pushData close the live
     * screen, and onDestroy clears it only if no newer screen has replaced it.
     */
    private static TaskWorkActivity current;
    private static String task = "", typeTask = "";
    private static int position;
    private static boolean adFollowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_work);
        current = this;
        task = getIntent().getStringExtra("task");
        position = getIntent().getIntExtra("position", 0);
        typeTask = getIntent().getStringExtra("type_task");
        // Reset for each task, so a follow made on an earlier ad never completes this click task.
        adFollowed = false;
        ((TextView) findViewById(R.id.tv_task_type)).setText(typeTask);
        ((TextView) findViewById(R.id.tv_task_pending)).setText(
                getIntent().getStringExtra("pending_bg") + "/" + getIntent().getStringExtra("total"));
        // When no ad is loaded, nothing is shown; the task completes only through the ad
        // callbacks.
        if (Utils.interstitialTask != null && Utils.interstitialTask.isLoaded()) {
            Utils.interstitialTask.show();
        }
        // Loads the ad for the next ball.
        Utils.TaskFullScreenAdLoad(task);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }

    private static boolean isType(int typeId) {
        Context context = Powerfullbattleship.getAppContext();
        // The localized name is compared with the type from the intent, so the extra must carry
        // the text of the same string resource.
        return context.getString(typeId).equals(typeTask);
    }

    /**
     * The user followed the ad: a click task remembers it, an install task waits for the install.
     */
    public static void taskAdFollowed() {
        if (isType(R.string.Click)) {
            adFollowed = true;
        } else if (isType(R.string.Download)) {
            Utils.isTaskInstall = true;
            Utils.installTask = task;
        }
    }

    /**
     * The ad closed: an impression is done, a click only if the ad was followed first.
     */
    public static void taskAdClosed() {
        if (isType(R.string.Impression)) {
            pushData("2", typeTask, "", task);
        } else if (isType(R.string.Click) && adFollowed) {
            pushData("0", "", "", task);
        }
    }

    /**
     * Records the finished task, turns its ball to fire in the level's list and closes the
     * screen, so the task list reloads its counts.
     */
    public static void pushData(String status, String impression, String packageName, String taskTxt) {
        Utils.pushData(status, impression, packageName, taskTxt);
        // This marks the ball at the position the screen was opened with.
        TaskAssignActivity.ImageList.get(position).put(Constants.img_show_flag, "1");
        // taskTxt names the level, "1" to "4". Any other value saves no list, so the mark stays
        // only in memory.
        switch (taskTxt) {
            case "1":
                Preferences.setArrayQuiz1(TaskAssignActivity.ImageList);
                break;
            case "2":
                Preferences.setArrayQuiz2(TaskAssignActivity.ImageList);
                break;
            case "3":
                Preferences.setArrayQuiz3(TaskAssignActivity.ImageList);
                break;
            case "4":
                Preferences.setArrayQuiz4(TaskAssignActivity.ImageList);
                break;
        }
        Utils.isTaskFlag = true;
        // current is null once the screen is gone, for example when an install is reported after
        // it was destroyed.
        if (current != null) {
            current.finish();
        }
    }
}
