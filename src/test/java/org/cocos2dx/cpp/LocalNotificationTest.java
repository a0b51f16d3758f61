/*
 * Checks local notification scheduling. AppActivity.push sets one alarm per notification id, and a
 * later push with the same id replaces it. Firing the alarms makes LocalNotificationReceiver post
 * the notifications, and deletePush cancels a scheduled alarm.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    @Test
    public void pushSchedulesAnAlarmWhoseBroadcastPostsTheNotification() throws Exception {
        AppActivity activity = Launch.start().get();
        long now = System.currentTimeMillis();

        // Two pushes for id 3 and one for id 4 leave two alarms, and id 3 keeps the second
        // message.
        AppActivity.push("first", 9, 3);
        AppActivity.push("second", 9, 3);
        AppActivity.push("other", 9, 4);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long ahead = alarm.getTriggerAtMs() - now;
        // The next alarm must fall about 24 hours after now, within a minute either way
        // (86,400,000 ms ± 60,000).
        assertTrue(ahead >= 24 * 3600 * 1000L - 60000 && ahead <= 24 * 3600 * 1000L + 60000);

        for (ShadowAlarmManager.ScheduledAlarm each : scheduled) {
            // Sending each pending intent delivers the broadcast the alarm would, and settle lets
            // the receiver run.
            each.operation.send();
        }
        Launch.settle();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getNotification(3);
        assertEquals("second", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("other", shadowOf(notifications).getNotification(4).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void deletePushCancelsTheAlarm() throws Exception {
        AppActivity activity = Launch.start().get();
        AppActivity.push("text", 9, 3);

        AppActivity.deletePush(3);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // deletePush needs only the id to find and cancel the alarm set by the earlier push.
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
