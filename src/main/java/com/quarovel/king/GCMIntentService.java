/*
 * Turns cloud push messages, delivered through the GCM base intent service, into system
 * notifications. A message gets one only if it carries both a "message" and a "code" extra. A
 * deleted-messages callback posts a notification whose text is the app name. generateNotification
 * picks the screen a tap opens from the saved user id and the code, wraps it in a PendingIntent
 * keyed by a random id, and posts the notification under that same id. The registration,
 * unregistration and error callbacks only log.
 */
package com.quarovel.king;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.quarovel.king.activity.LoginActivity;
import com.quarovel.king.activity.MainActivity;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.Random;

public class GCMIntentService extends GCMBaseIntentService
{
    private static final String TAG = "GCMIntentService";

    public GCMIntentService()
    {
        // The base class is given the sender id it registers with and accepts messages from.
        super(Utils.GOOGLE_SENDER_ID);
    }

    /**
     * Issues a notification to inform the user that server has sent a message.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void generateNotification(Context context, String messages, String code) {
        // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998. If a new id repeats one
        // still shown, notify replaces that earlier notification.
        int id = new Random().nextInt(8999) + 1000;
        Intent notificationIntent = null;
        try {
            // Without a saved user id, a tap opens the login screen whatever the code is; any
            // code other than "1" or "3" opens the main screen.
            if (Preferences.getUserId().isEmpty()) {
                notificationIntent = new Intent(getApplicationContext(), LoginActivity.class);
            } else if (code.equals("1")) {
                notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                notificationIntent.putExtra("isFromNotification", "notification");
            } else if (code.equals("3")) {
                notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
                notificationIntent.putExtra("isFromNotification", "wallet");
            } else {
                notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
            }
            // CLEAR_TOP closes any activities above the target if it is already in the task, so
            // the tap lands on that existing screen.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notification id is the request code, so FLAG_CANCEL_CURRENT leaves the tap intent of
        // an older notification to the same activity in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Resources res = context.getResources();

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(pendingIntent).setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.ic_launcher))
                .setTicker(getString(R.string.app_name)).setWhen(System.currentTimeMillis())
                .setAutoCancel(true).setContentTitle(getString(R.string.app_name))
                .setContentText(messages);
        // Builder.build needs API 16, which is why the method carries the JELLY_BEAN target
        // annotation.
        Notification n = builder.build();

        // The flags are OR-ed onto the built notification so the device's default vibration and
        // sound are added without clearing other default bits.
        n.defaults |= Notification.DEFAULT_VIBRATE;
        n.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(id, n);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.e(TAG, "Received deleted messages notification");

        // Code "1" means a signed-in user's tap opens the main screen with the "notification"
        // extra.
        generateNotification(context, context.getString(R.string.app_name), "1");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.e(TAG, "Received message");
        // If either key is absent, nothing is posted and the message is only logged.
        if (intent.getExtras().containsKey("message") && intent.getExtras().containsKey("code")) {
            String key = intent.getExtras().getString("message");
            String key1 = intent.getExtras().getString("code");
            generateNotification(context, key, key1);
        }
    }

    @Override
    protected void onRegistered(Context context, String regId) {
        Log.e(TAG, "Device registered: regId = " + regId);
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
        Log.e(TAG, "Device unregistered");
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        Log.e(TAG, "Received Recoverable Error: " + errorId);
        // The base class's answer is returned unchanged, so its retry behaviour decides what
        // happens next.
        return super.onRecoverableError(context, errorId);
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.e(TAG, "Received error: " + errorId);
    }
}
