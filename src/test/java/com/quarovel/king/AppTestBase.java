/*
 * Shared setup and helpers for the app's Robolectric tests. Before each test it starts the
 * backend, resets the static Utils flags and empties the "Earn" and "Value" nodes in Firebase;
 * after each test it stops the backend. The helpers set the signed-in user or the ad ids, open a
 * HomeActivity section by name and poll the main looper until a condition holds. Others read
 * toasts, texts and Firebase records, follow started activities and simulate a drag.
 */
package com.quarovel.king;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarovel.king.activity.HomeActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Starts the backend stand-in for each test and clears the app's static state, which Robolectric
 * keeps between tests of one run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Without these resets, a blocked user or a pending install task from one test would
        // change the next.
        Utils.blockUser = false;
        Utils.isTaskFlag = false;
        Utils.isTaskInstall = false;
        Utils.installTask = "";
        Utils.banner = false;
        // Setting null deletes the node, so each test starts with no earn records and no ad ids.
        FirebaseDatabase.getInstance().getReference("Earn").setValue(null);
        FirebaseDatabase.getInstance().getReference("Value").setValue(null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The state after a sign-in as the seeded user ravi. */
    protected static void signedIn() {
        Preferences.setUserId("U1001");
    }

    /** The ad ids the Firebase console holds under "Value". */
    protected static void adIds() {
        Map<String, Object> ids = new HashMap<>();
        ids.put("app_id", "app-1");
        ids.put("banner", "banner-a");
        ids.put("banner_1", "banner-b");
        ids.put("full", "full-a");
        ids.put("full_1", "full-b");
        ids.put("banner_fb", "fb-banner");
        ids.put("full_fb", "fb-full");
        FirebaseDatabase.getInstance().getReference("Value").setValue(ids);
    }

    /** The section HomeActivity shows for a menu row of the main screen. */
    protected static HomeActivity section(String name) {
        // The name must be the text the main menu passes, e.g. "Earning" for the balance section.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("Fragment_Name", name);
        // setup runs create, start and resume, so the section's loading has begun when this
        // returns.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds; AsyncTasks answer on real threads. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // The 10-second limit is wall-clock time. The loop idles, checks, and sleeps 20 ms, so a
        // condition that never holds fails with the given description instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds on the last pass still
            // passes.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            SystemClock.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity the given one asked for, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, so each call consumes one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " but was " + intent,
                intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The Firebase records under Earn/<user id>, read the way the app's listener reads them. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Map<String, Object>> earnRecords() {
        final Map<String, Map<String, Object>> records = new LinkedHashMap<>();
        // A one-element array lets the anonymous listener set a flag the method can read, since
        // captured locals must be effectively final.
        final boolean[] read = {false};
        FirebaseDatabase.getInstance().getReference("Earn/" + Preferences.getUserId())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot child : snapshot.getChildren()) {
                            // The LinkedHashMap keeps the children in the order the snapshot lists
                            // them.
                            records.put(child.getKey(), (Map<String, Object>) child.getValue());
                        }
                        read[0] = true;
                    }

                    // A cancelled read never sets the flag, so the wait times out and the test
                    // fails.
                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idleUntil("the Firebase read", () -> read[0]);
        return records;
    }

    /** Every text shown under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // Views that are not visible are skipped along with all their descendants; a TextView
        // subclass such as a Button counts as text.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** A finger pulling from the top of the view downwards, or across it for negative dx. */
    protected static void drag(View view, float dx, float dy) {
        // All four events share the down time t, with event times 50 ms apart.
        long t = SystemClock.uptimeMillis();
        // Starts 20 px from the top, so a positive dy pulls down as a swipe refresh expects; the
        // finger moves half way, then all the way, then lifts.
        float x = 100, y = 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
