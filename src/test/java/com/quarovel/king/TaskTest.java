/*
 * Runs the level-one task flow end to end. A signed-in user opens the main screen, then the
 * earning section and its Level 1 button, and the level screen loads its ball grid and pending
 * counts from the backend. Each ball tap opens a task screen with an ad dialog. Closing or
 * visiting the ad completes impression and click tasks, while a download task waits for the
 * package-added broadcast. Resuming the level reloads its counts, and the earn records are checked
 * at the end.
 */
package com.quarovel.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovel.king.activity.HomeActivity;
import com.quarovel.king.activity.MainActivity;
import com.quarovel.king.activity.TaskAssignActivity;
import com.quarovel.king.activity.TaskWorkActivity;
import com.quarovel.king.utils.Preferences;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TaskTest extends AppTestBase {
    /**
     * Held as a controller so the tests can pause and resume the level screen around each task.
     */
    private ActivityController<TaskAssignActivity> level;

    /** Signs in, opens the main screen and the level menu, and taps "Level 1". */
    @Before
    public void openLevelOne() {
        signedIn();
        adIds();
        // The main screen runs and settles before the earning section is opened directly by
        // intent.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("Fragment_Name", "Today earning task");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, menu).setup().get();
        home.findViewById(R.id.ibtnA).performClick();
        Intent levelIntent = shadowOf(home).getNextStartedActivity();
        assertEquals("1", levelIntent.getStringExtra("task"));
        level = Robolectric.buildActivity(TaskAssignActivity.class, levelIntent).setup();
        // The impression count starts at 3, matching the three impression balls the first test
        // taps.
        idleUntil("the counts", () -> "3".equals(text(R.id.tvViewCount)));
    }

    private String text(int id) {
        return ((TextView) level.get().findViewById(id)).getText().toString();
    }

    private GridView balls() {
        return level.get().findViewById(R.id.gvTaskImage);
    }

    private int ball(int position) {
        ImageView image = balls().getChildAt(position).findViewById(R.id.ivWallpaper);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Taps a ball and opens the task screen it asks for, with the level's ad showing. */
    private TaskWorkActivity tapBall(int position) {
        // The id argument is 0 for every ball; the position alone selects which ball is tapped.
        balls().performItemClick(balls().getChildAt(position), position, 0);
        // Pausing here pairs with the resume in backToLevel, as when the task screen covers the
        // level.
        level.pause();
        TaskWorkActivity work = next(level.get(), TaskWorkActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return work;
    }

    private void tapAd(String button) {
        Dialog ad = ShadowDialog.getLatestDialog();
        // Clicks each touchable text view whose text equals the label, which finds the Close and
        // Visit buttons without knowing their ids.
        for (View view : ad.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(button)) {
                view.performClick();
            }
        }
        idle();
    }

    /** Back on the level screen after a task: its counts reload. */
    private void backToLevel(String impressions, String clicks, String downloads) {
        level.resume();
        idleUntil("the new counts", () -> impressions.equals(text(R.id.tvViewCount))
                && clicks.equals(text(R.id.tvClickCount)) && downloads.equals(text(R.id.tvInstallCount)));
    }

    /**
     * The system's "package added" broadcast, handed to the receivers the manifest registers for
     * it (Robolectric's own delivery ignores the data scheme of manifest filters).
     */
    private static void packageAdded(String packageName) {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryBroadcastReceivers(added, 0);
        // Exactly one manifest receiver must match. It is then built by class name through its
        // no-argument constructor and called directly.
        assertEquals(1, receivers.size());
        try {
            BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
                    .getDeclaredConstructor().newInstance();
            receiver.onReceive(RuntimeEnvironment.getApplication(), added);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    @Test
    public void eachTaskTypeIsRecordedTurnsItsBallToFireAndLowersItsCount() {
        assertEquals(5, balls().getAdapter().getCount());
        assertEquals("3", text(R.id.tvViewTotal));
        // Balls 0 to 2 are impressions. Each Close finishes the task, and the impression count
        // drops 2, 1, 0 while clicks and downloads stay at 1.
        for (int i = 0; i < 3; i++) {
            TaskWorkActivity work = tapBall(i);
            assertEquals("Impression", ((TextView) work.findViewById(R.id.tv_task_type)).getText());
            tapAd("Close");
            assertTrue(work.isFinishing());
            backToLevel(String.valueOf(2 - i), "1", "1");
            assertEquals(R.drawable.fire_ball, ball(i));
        }
        // Ball 3 is not done yet, so it still shows the plain ball.
        assertEquals(R.drawable.ball, ball(3));

        TaskWorkActivity click = tapBall(3);
        assertEquals("Click", ((TextView) click.findViewById(R.id.tv_task_type)).getText());
        // A click task needs Visit before Close; after it, only the download count is left.
        tapAd("Visit");
        tapAd("Close");
        assertTrue(click.isFinishing());
        backToLevel("0", "0", "1");

        TaskWorkActivity install = tapBall(4);
        assertEquals("Download", ((TextView) install.findViewById(R.id.tv_task_type)).getText());
        tapAd("Visit");
        tapAd("Close");
        // A download task stays open after Close until the package-added broadcast for the visited
        // app arrives.
        assertFalse(install.isFinishing());
        packageAdded("com.example.game");
        assertTrue(install.isFinishing());
        backToLevel("0", "0", "0");
        assertEquals(R.drawable.fire_ball, ball(4));
        // The stored quiz list marks ball 4 as shown, with img_show_flag set to "1".
        assertEquals("1", Preferences.getArrayQuiz1().get(4).get("img_show_flag"));

        // Five earn records, one per ball, all for task "1". Their statuses in order read 2, 2, 2,
        // 0, 1, and the fifth record carries the installed package name.
        Map<String, Map<String, Object>> records = earnRecords();
        assertEquals(5, records.size());
        StringBuilder statuses = new StringBuilder();
        for (Map<String, Object> record : records.values()) {
            statuses.append(record.get("status"));
            assertEquals("1", record.get("task"));
        }
        assertEquals("22201", statuses.toString());
        assertEquals("com.example.game", records.values().toArray(new Map[0])[4].get("package_name"));
    }

    @Test
    public void aClickAdClosedWithoutAVisitRecordsNothing() {
        // Closing a click ad without Visit leaves the task screen open, adds no record beyond the
        // three impressions and keeps ball 3 plain.
        for (int i = 0; i < 3; i++) {
            tapBall(i);
            tapAd("Close");
            backToLevel(String.valueOf(2 - i), "1", "1");
        }
        TaskWorkActivity click = tapBall(3);
        tapAd("Close");
        assertFalse(click.isFinishing());
        assertEquals(3, earnRecords().size());
        assertEquals(R.drawable.ball, ball(3));
    }

    @Test
    public void anInstallIsReportedOnlyWhileATaskInstallIsPending() {
        // No task install is pending in this test, so a package-added broadcast adds no record.
        packageAdded("com.example.other");
        assertEquals(0, earnRecords().size());
    }
}
