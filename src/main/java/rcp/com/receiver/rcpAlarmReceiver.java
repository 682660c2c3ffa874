/*
 * Starts PoemService each time the alarm's broadcast arrives; it does nothing with the intent
 * itself.
 */
package rcp.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velterix.ipoem.PoemService;

/**
 * Receives the alarm that NousActivity.fasongReceiver sets and starts PoemService, whose notice is
 * the update reminder.
 */
public class rcpAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Started through startService; PoemService itself builds the reminder.
		context.startService(new Intent(context, PoemService.class));
	}
}
