/*
 * Hosts the app's five top-level screens as tabs, switched by five radio buttons rather than the
 * TabHost's own indicators. onCreate starts the push, update and analytics services, loads saved
 * settings into myPreferences, may open CodeNum on top, then builds the tabs. Settings are written
 * back from myPreferences each time the activity restarts. A background thread posts one message
 * to handler a second after start.
 */
package com.velterix.ipoem;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.velterix.preference.myPreferences;

import rcp.com.other.ActivityMeg;

public class MainActivity extends TabActivity implements Runnable {

	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	public static final String SplashPPID = "YOUR_SPLASH_PPID";

	/**
	 * Entry i of radioButton is looked up from radioButtonId[i], so both arrays must have the same
	 * length and follow the tab order.
	 */
	private RadioButton[] radioButton = new RadioButton[5];
	private int[] radioButtonId = { R.id.tab_item_1, R.id.tab_item_2,
			R.id.tab_item_3, R.id.tab_item_4, R.id.tab_item_5, };

	/**
	 * Public and static, so other code can switch tabs through it; it is set only once tabhostInit
	 * runs.
	 */
	public static TabHost tabhost;
	private static final int CWJ_HEAP_SIZE = 30 * 1024 * 1024;

	private int isEnter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mPushAgent.enable();

		// 友盟升级
		UmengUpdateAgent.setDownloadListener(null);
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		MobclickAgent.setDebugMode(true);
		// 关闭Activity自带的页面统计
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);

		ActivityMeg.getInstance().addActivity(this);

		// Settings are read before the tabs are built, so the tab activities find myPreferences
		// already filled.
		readData();
		readPass();
		tabhostInit();
		viewInit();
		new Thread(this).start();
	}

	public void readPass() {
		SharedPreferences sp = getSharedPreferences("kaiqipassword", MODE_PRIVATE);
		// A missing key reads as -1; only the value 1 opens CodeNum, passing kaiguan = 2.
		isEnter = sp.getInt("iskaiqi", -1);
		if (isEnter == 1) {

			Intent kaiqiintent = new Intent(MainActivity.this, CodeNum.class);
			kaiqiintent.putExtra("kaiguan", 2);
			startActivity(kaiqiintent);
		}
	}

	public void viewInit() {

	}

	/**
	 * Runs on the thread started at the end of onCreate: it sleeps one second off the UI thread,
	 * then posts message 0 to handler, which was created with the activity and so receives it on
	 * the main thread.
	 */
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		handler.sendEmptyMessage(0);
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}
	};
	// 底部菜单按钮点击事件处理
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each button id maps to the tag given to its tab in tabhostInit; an unknown id
			// changes nothing.
			int id = v.getId();
			if (id == R.id.tab_item_1) {
				tabhost.setCurrentTabByTag("home");
			} else if (id == R.id.tab_item_2) {
				tabhost.setCurrentTabByTag("lib");
			} else if (id == R.id.tab_item_3) {
				tabhost.setCurrentTabByTag("mywrite");
			} else if (id == R.id.tab_item_4) {
				tabhost.setCurrentTabByTag("nous");
			} else if (id == R.id.tab_item_5) {
				tabhost.setCurrentTabByTag("more");
			}

		}
	};

	// 初始化tabhost
	public void tabhostInit() {
		tabhost = getTabHost();

		// 为TabHost添加标签
		tabhost.addTab(tabhost
				.newTabSpec("home")
				.setIndicator("11")
				.setContent(new Intent(this, HomeActivity.class)));
		tabhost.addTab(tabhost
				.newTabSpec("lib")
				.setIndicator("22")
				.setContent(new Intent(this, LibActivity.class)));
		tabhost.addTab(tabhost
				.newTabSpec("mywrite")
				.setIndicator("33")
				.setContent(new Intent(this, MyWriteActivity.class)));
		tabhost.addTab(tabhost
				.newTabSpec("nous")
				.setIndicator("44")
				.setContent(new Intent(this, NousActivity.class)));
		tabhost.addTab(tabhost
				.newTabSpec("more")
				.setIndicator("55")
				.setContent(new Intent(this, MoreActivity.class)));

		for (int i = 0; i < radioButton.length; i++) {
			radioButton[i] = (RadioButton) findViewById(radioButtonId[i]);
			radioButton[i].setOnClickListener(onClickListener);
		}

		// Opens on the home tab and checks its button so the radio state matches the visible tab.
		tabhost.setCurrentTabByTag("home");
		radioButton[0].setChecked(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("被恢复");
	}

	@Override
	protected void onPause() {
		super.onPause();

		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		System.out.println("暂停");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("消亡");
	}

	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("开始");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("重新开始");
		// Stores the current myPreferences values, so changes made while this activity was stopped
		// are kept.
		saveData();
	}

	// 读取配置的值
	public void readData() {
		SharedPreferences sp = getSharedPreferences("mypreference", MODE_PRIVATE);
		// Missing keys fall back to -1 for the count, false for isloadok and 0 for the font size.
		myPreferences.backupCount = sp.getInt("count", -1);
		myPreferences.isLoadOK = sp.getBoolean("isloadok", false);
		myPreferences.fontSize = sp.getInt("fontsize", 0);
	}

	// 保存配置值
	public void saveData() {

		SharedPreferences sp = getSharedPreferences("mypreference", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isloadok", myPreferences.isLoadOK);
		editor.putInt("count", myPreferences.backupCount);
		editor.putInt("fontsize", myPreferences.fontSize);
		// commit writes the values to storage before returning.
		editor.commit();
	}
}
