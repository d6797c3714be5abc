/*
 * Drives the notification code through Robolectric. A boot broadcast must schedule a repeating
 * daily alarm aimed at AlarmReceiver. That receiver must post exactly one notification on its
 * channel, with title and text taken from a cached category file or, when there is no file, from
 * fixed defaults. Broadcasts are only queued, so each broadcast test idles the main looper before
 * reading the shadow AlarmManager or NotificationManager. A last test checks that
 * Utility.getRandomNum covers 0 to its bound inclusive.
 */
package com.garberia.dhokhasayari.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garberia.dhokhasayari.activities.MainActivity;
import com.garberia.dhokhasayari.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The daily notification and its alarm, reached by broadcasts as the system sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * JUnit makes a new instance for each test and Robolectric a new application, so the
     * notifications the shadow manager records start empty in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

    /**
     * Fails unless exactly one notification was posted, on the named channel, and that channel was
     * actually created; a second post or a missing channel fails here rather than in the caller.
     */
    private Notification onlyNotification() {
        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("CH_ID_GRUNGE_DHOKHA_SHAYARI", notification.getChannelId());
        assertNotNull(notificationManager.getNotificationChannel("CH_ID_GRUNGE_DHOKHA_SHAYARI"));
        return notification;
    }

    /**
     * A missing key makes getCharSequence return null, so toString throws a NullPointerException
     * and the test fails at this point.
     */
    private static String extra(Notification notification, String key) {
        return notification.extras.getCharSequence(key).toString();
    }

    @Test
    public void bootSchedulesTheDailyAlarmThatBroadcastsToAlarmReceiver() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues delivery; idling the main looper runs the receivers, and
        // without it no alarm would have been set yet.
        shadowOf(Looper.getMainLooper()).idle();

        // Returns the next scheduled alarm without removing it, or null if none was set, which
        // would fail on the next line with a NullPointerException.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The alarm's PendingIntent must wrap an explicit intent naming AlarmReceiver; the shadow
        // hands back that saved intent.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmPostsACachedCategoryAndStatusThatOpensTheMainScreen() {
        // Each language cache holds one category with one status, so whichever language the
        // receiver reads, the only possible output is that name and its single status, and the
        // assertion below accepts either.
        Utility.writeToFile(context, "CATEGORY_ENGLISH_GRUNGE_DHOKHA_SHAYARI", "{\"category\":[{\"category_name\":\"Bewafa\",\"status\":[{\"status\":\"one\"}]}]}");
        Utility.writeToFile(context, "CATEGORY_HINDI_GRUNGE_DHOKHA_SHAYARI", "{\"category\":[{\"category_name\":\"धोखा\",\"status\":[{\"status\":\"दिल\"}]}]}");
        context.sendBroadcast(new Intent(context, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = onlyNotification();
        String shown = extra(notification, Notification.EXTRA_TITLE) + ": " + extra(notification, Notification.EXTRA_TEXT);
        // The shown text doubles as the failure message, so a mismatch reports what was actually
        // posted.
        assertTrue(shown, shown.equals("Bewafa: one") || shown.equals("धोखा: दिल"));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void withNoCacheFileTheAlarmPostsTheDefaultTitleAndADefaultLine() {
        // Called directly rather than by broadcast, so no looper idle is needed and the receiver
        // instance stays at hand for reading its textList; no cache file is written in this test.
        AlarmReceiver receiver = new AlarmReceiver();
        receiver.onReceive(context, new Intent());

        Notification notification = onlyNotification();
        assertEquals("Hindi Dhokha Shayari", extra(notification, Notification.EXTRA_TITLE));
        // The body must be one of the receiver's own textList entries, whichever one was picked.
        assertTrue(receiver.textList.contains(extra(notification, Notification.EXTRA_TEXT)));
    }

    @Test
    public void getRandomNumReturnsEveryValueFromZeroToItsBoundAndNoOther() {
        Set<Integer> seen = new HashSet<>();
        // With bound 2, each of 0, 1 and 2 has a (2/3)^500 chance of never appearing in 500 draws,
        // so a flaky miss is negligible.
        for (int i = 0; i < 500; i++) {
            seen.add(Utility.getRandomNum(2));
        }
        // Set equality also rules out 3 and negative values.
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2)), seen);
        // A bound of zero must give 0 rather than throw.
        assertEquals(0, Utility.getRandomNum(0));
    }
}
