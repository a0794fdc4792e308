/*
 * Feeds GCM receive intents directly to the app's GCMIntentService and inspects the notifications
 * it posts and the intents those would open. The notification manager is cleared before each
 * message, so every call sees only that message's notifications. Whether a user is stored decides
 * between the sign-in screen and the main screen, and the code extra selects the section.
 */
package com.quarovel.king;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.quarovel.king.activity.LoginActivity;
import com.quarovel.king.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestBase {

    /** The notifications the push service shows for one received message. */
    private static List<Notification> push(Intent message) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Without cancelAll, notifications from an earlier push in the same test would still be
        // listed, and get(0) could return the wrong one.
        manager.cancelAll();
        message.setAction(GCMBaseIntentService.ACTION_RECEIVE);
        // handleIntent runs the service's intent handling synchronously on the test thread, so the
        // notifications exist once it returns.
        Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent message(String text, String code) {
        return new Intent().putExtra("message", text).putExtra("code", code);
    }

    private static Intent opens(Notification notification) {
        // The intent saved in the notification's PendingIntent, that is, the screen a tap would
        // open.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aMessageForASignedOutUserOpensTheSignIn() {
        Notification shown = push(message("New tasks today", "3")).get(0);
        assertEquals("New tasks today", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LoginActivity.class.getName(), opens(shown).getComponent().getClassName());
    }

    @Test
    public void theCodeChoosesTheSectionASignedInUserSees() {
        signedIn();
        // Code 1 maps to the notification section and code 3 to the wallet. Code 2 still opens the
        // main screen, with no section checked.
        Intent notifications = opens(push(message("Read this", "1")).get(0));
        assertEquals(MainActivity.class.getName(), notifications.getComponent().getClassName());
        assertEquals("notification", notifications.getStringExtra("isFromNotification"));
        Intent wallet = opens(push(message("Money sent", "3")).get(0));
        assertEquals("wallet", wallet.getStringExtra("isFromNotification"));
        Intent other = opens(push(message("Hello", "2")).get(0));
        assertEquals(MainActivity.class.getName(), other.getComponent().getClassName());
    }

    @Test
    public void aMessageWithoutACodeShowsNothingAndDeletedMessagesAreAnnounced() {
        signedIn();
        // A message without a code posts nothing, while the deleted_messages type posts a
        // notification that opens the notification section.
        assertEquals(0, push(new Intent().putExtra("message", "no code")).size());
        Intent deleted = new Intent().putExtra("message_type", "deleted_messages");
        Notification shown = push(deleted).get(0);
        assertEquals("notification", opens(shown).getStringExtra("isFromNotification"));
    }
}
