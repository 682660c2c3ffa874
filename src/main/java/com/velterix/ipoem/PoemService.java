/*
 * Posts a status-bar notice that opens MainActivity when tapped, shortly after the service is
 * created. onCreate stamps lastRemind and starts one DownLoadThread. When that thread's time check
 * passes, it calls notice() itself and also sends an empty message to the handler, whose
 * handleMessage calls notice() on the main thread. The service refuses binding, and its start
 * callbacks only log.
 */
package com.velterix.ipoem;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.util.Date;

public class PoemService extends Service {
	private final static String TAG = "ExampleService";
	/**
	 * Time of the last reminder; set in onCreate and set again by the thread after it notifies.
	 */
	Date lastRemind;

	/**
	 * Built while the service is constructed on the main thread, so it uses that thread's looper
	 * and runs notice() there for messages sent from DownLoadThread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			notice();
			super.handleMessage(msg);
		};
	};

	public void notice() {

		// 取得通知管理器NotificationManager的引用
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// 取得Intent对象: 点击通知打开应用
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), MainActivity.class);
		PendingIntent pending = PendingIntent.getActivity(
				getApplicationContext(), 0, intent, 0);

		// 通知的具体设置
		final Notification notification = new Notification();
		// Every call posts under id 0, so a newer notice replaces the one already shown instead of
		// adding another.
		if (notification != null) {
			notification.when = System.currentTimeMillis(); // 设置时间为当前系统时间
			notification.defaults = Notification.DEFAULT_SOUND; // 设置为默认的声音
			notification.icon = R.drawable.ic_launcher; // 通知图标

			// 设置标题和内容
			notification.setLatestEventInfo(this, getString(R.string.app_name),
					getString(R.string.mainNotice), pending);

			// 通知消息，当通知被创建时，显示在状态栏
			notification.tickerText = "更新提醒";

			// 启动通知
			nm.notify(0, notification);
		}
	}

	@Override
	public void onCreate() {
		Log.i(TAG, TAG + "-onCreate");
		lastRemind = new Date();

		// The thread runs its check once and ends; nothing here starts it again.
		new DownLoadThread().start();

		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, TAG + "-onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, TAG + "-onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {

		Log.i(TAG, TAG + "-onBind");
		// Returning null means clients cannot bind, so the service works only when started.
		return null;
	}

	@Override
	public void onDestroy() {

		Log.i(TAG, TAG + "-onDestroy");
		super.onDestroy();
	}

	private class DownLoadThread extends Thread {
		@Override
		public void run() {

			Log.e("error", "t666");

			// One millisecond before lastRemind, so the check run right after onCreate() passes
			// however soon it runs. For example, with lastRemind at 1000 ms, now at 1000 ms passes.
			Date comparedate = new java.sql.Date(lastRemind.getTime() - 1);

			Date now = new Date();

			Log.e("fdfdd", String.format("%s--%s", comparedate.toLocaleString(), now.toLocaleString()));

			if (now.after(comparedate)) {
				Log.e("error", "t");
				notice();
				lastRemind = new Date();
				Message message = new Message();
				handler.sendMessage(message);
			}
		}
	}

}
