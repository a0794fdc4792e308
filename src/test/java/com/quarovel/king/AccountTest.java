/*
 * Drives the account sections of HomeActivity against the backend: the balance figures, an unknown
 * user, notifications with pull-to-refresh, the help form and its history, and the group list.
 * Each test sets a user id in Preferences and opens a section by its menu name. It then polls the
 * main looper until the reply has been applied, since the requests run on background threads.
 */
package com.quarovel.king;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.quarovel.king.activity.HomeActivity;
import com.quarovel.king.utils.Preferences;

import org.json.JSONObject;
import org.junit.Test;

public class AccountTest extends AppTestBase {

    /**
     * Waits until the list has been given an adapter, which only happens after the section's data
     * arrives, and returns that adapter.
     */
    private static Adapter loaded(HomeActivity screen, int listId) {
        AdapterView<?> list = screen.findViewById(listId);
        idleUntil("the list", () -> list.getAdapter() != null);
        return list.getAdapter();
    }

    @Test
    public void balanceShowsAllSevenFiguresAndStoresTheClickLimit() {
        Preferences.setUserId("U1002");
        HomeActivity balance = section("Earning");
        // The recharge figure is waited on as the sign that the figures have been filled in.
        idleUntil("the balance", () -> text(balance, R.id.tvrecharge).equals("0"));
        int[] figures = {R.id.tvTotalEarning, R.id.tvEarning, R.id.tvReferral, R.id.tvPaytm,
                R.id.tvearningtransfer, R.id.tvEarningreceive, R.id.tvrecharge};
        StringBuilder shown = new StringBuilder();
        for (int figure : figures) {
            shown.append(text(balance, figure)).append(' ');
        }
        assertEquals("120 90 10 20 0 0 0 ", shown.toString());
        // Loading the balance also stores 10 as the maximum ad click count in Preferences.
        assertEquals(10, Preferences.getMaxAdClick());
    }

    @Test
    public void anUnknownUserIsToldSo() {
        Preferences.setUserId("U9999");
        HomeActivity balance = section("Earning");
        idleUntil("the refusal", () -> "Unknown user".equals(lastToast()));
        // The total stays empty, so nothing from the refused reply is shown.
        assertEquals("", text(balance, R.id.tvTotalEarning));
    }

    @Test
    public void notificationsListAndReloadOnPull() {
        signedIn();
        HomeActivity notifications = section("Notifications");
        Adapter first = loaded(notifications, R.id.lvNotification);
        assertEquals(3, first.getCount());
        assertTrue(texts(notifications.findViewById(R.id.lvNotification))
                .startsWith("Welcome to Quarovel King! Finish tasks to earn.\n"));
        SwipeRefreshLayout swipe = notifications.findViewById(R.id.swipe_refresh_layout);
        drag(swipe, 0, 400);
        // A pull gives the list a new adapter instance, so comparing by identity detects the
        // reload.
        idleUntil("the reload", () -> ((ListView) notifications.findViewById(R.id.lvNotification)).getAdapter() != first);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void anEmptyHelpTextIsRefusedAndASentOneShowsInTheHistory() throws Exception {
        signedIn();
        HomeActivity help = section("Help");
        // With the field still empty, the click only shows the prompt toast.
        help.findViewById(R.id.ivOk).performClick();
        assertEquals(help.getString(R.string.enter_help), lastToast());
        EditText question = help.findViewById(R.id.etHelp);
        question.setText("Where is my bonus?");
        help.findViewById(R.id.ivOk).performClick();
        idleUntil("the answer", () -> "Your request has been sent".equals(lastToast()));
        assertEquals("", question.getText().toString());

        Adapter history = loaded(section("Help history"), R.id.gvHelpHistory);
        assertEquals(2, history.getCount());
        // Item 0 is the question just sent, so the history lists it first among its two entries.
        assertEquals("Where is my bonus?", ((JSONObject) history.getItem(0)).getString("Q"));
    }

    @Test
    public void groupListsTheUsersWhoJoinedUnderThisOne() {
        signedIn();
        HomeActivity group = section("Your group");
        Adapter members = loaded(group, R.id.gvGroup);
        assertEquals(2, members.getCount());
        // An extra idle lets the rows be laid out before their texts are read.
        idle();
        assertEquals("Asha Devi\n9123456780\nMohan Lal\n9988776655\n", texts(group.findViewById(R.id.gvGroup)));
    }
}
