/*
 * Re-arms the repeating notification alarm on any broadcast this receiver gets, by handing its
 * context to NotificationHelper's scheduling method.
 */
package com.garberia.dhokhasayari.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper.scheduleRepeatingElapsedNotification(context);
    }
}
