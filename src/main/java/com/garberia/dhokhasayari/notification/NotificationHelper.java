package com.garberia.dhokhasayari.notification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

/**
 * Schedules the daily alarm and creates the channel its notification is posted on.
 */
public class NotificationHelper {

    /**
     * The request code of the alarm and of the notification's PendingIntent, and the notification id.
     */
    public static final int ALARM_TYPE_RTC = 100;

    /**
     * Sets a daily inexact repeating alarm on elapsed time that broadcasts to AlarmReceiver. The
     * same PendingIntent each time, so a later call replaces the alarm.
     */
    public static void scheduleRepeatingElapsedNotification(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses the one PendingIntent, which is what
        // lets a later schedule replace the alarm.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first firing is a day from now: at 5,000 ms elapsed, that is 86,405,000 ms. Alarms
        // do not survive a reboot; this one returns at the next start of MainActivity.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * Also creates the channel that AlarmReceiver posts on.
     */
    public static NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating an existing id again changes only its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id is the channel's key. A new id makes a new channel and leaves the old one in
            // the user's settings.
            manager.createNotificationChannel(new NotificationChannel("CH_ID_GRUNGE_DHOKHA_SHAYARI",
                    "Daily shayari", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return manager;
    }
}
