/*
 * Drives NousActivity under Robolectric and checks two things. First, its list has five rows, and
 * each row starts its own screen with the expected title extra. Second, once loading is flagged
 * done, an alarm gets scheduled, and its broadcast starts PoemService. Each time that service is
 * created, it posts the update reminder that leads to MainActivity. Every asynchronous step is
 * awaited with waitFor before it is checked.
 */
package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velterix.preference.myPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class NousTest extends AppTestBase {

	@Test
	public void fiveRowsEachOpeningItsScreenWithItsTitle() {
		NousActivity nous = Robolectric.buildActivity(NousActivity.class).setup().get();
		ListView list = (ListView) nous.findViewById(R.id.nous_listview);
		assertEquals(5, list.getAdapter().getCount());
		// Passing null as the convert view makes the adapter build row 2 fresh, which is the third
		// row, the poet entry.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("诗人", ((TextView) row.findViewById(R.id.nous_item_title)).getText().toString());
		assertEquals("历代诗人与作品", ((TextView) row.findViewById(R.id.nous_item_detail)).getText().toString());

		Class<?>[] screens = { RhymeTypeActivity.class, MelodyListActivity.class, AuthorListActivity.class,
				FAQListActivity.class, FAQArticleListActivity.class };
		// The first entry expects null, so the rhyme-type screen is started either with no title
		// extra or with a null one.
		String[] titles = { null, "词牌", "诗人", "诗词问答", "诗话文章" };
		for (int i = 0; i < screens.length; i++) {
			// The clicked view is null and both position and id are i. getNextStartedActivity
			// removes intents from the queue in start order, so each click is checked before the
			// next one is made.
			list.performItemClick(null, i, i);
			Intent opened = shadowOf(nous).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			assertEquals(titles[i], opened.getStringExtra("title"));
		}
	}

	@Test
	public void onceLoadedTheAlarmReachesTheReceiverWhoseServicePostsTheReminder() {
		// This is set before the activity is built so that it is in place while the activity
		// starts up, which the test needs to see the alarm scheduled.
		myPreferences.isLoadOK = true;
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(NousActivity.class).setup();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		waitFor(() -> alarms.peekNextScheduledAlarm() != null);

		// The shadow alarm manager never fires the alarm itself. The intent saved in its
		// PendingIntent is broadcast by hand so that it reaches the receiver.
		app.sendBroadcast(shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(PoemService.class.getName(), service.getComponent().getClassName());

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each start posts it, the first while the classes are cold and the later ones warm.
		for (int start = 0; start < 3; start++) {
			// Clearing first means that the wait below and getNotification(0) see only what this
			// start posted, not a reminder left over from the loop before.
			nm.cancelAll();
			// Only onCreate is run, so the reminder must come from creation alone, with no start
			// command delivered.
			Robolectric.buildService(PoemService.class, service).create();
			waitFor(() -> shadowOf(nm).getAllNotifications().size() > 0);
			Notification reminder = shadowOf(nm).getNotification(0);
			assertEquals("更新提醒", reminder.tickerText.toString());
			assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getContentTitle().toString());
			assertEquals(app.getString(R.string.mainNotice), shadowOf(reminder).getContentText().toString());
			assertEquals(MainActivity.class.getName(),
					shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
		}
	}
}
