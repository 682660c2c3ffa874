/*
 * Checks MainActivity as the tab host. It sets up five tabs with home current, loads the
 * "mypreference" settings into myPreferences at start and writes them back on restart, and its
 * radio buttons switch tabs. When the lock is on, it starts CodeNum, which accepts only the stored
 * code. Back on a tab screen, or on the lock, must finish both that screen and MainActivity.
 * Shared preferences are set before each build because MainActivity reads them during setup.
 */
package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.velterix.preference.myPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

	@Test
	public void launcherComesUpWithFiveTabsAndHomeCurrent() {
		// MainActivity is built with the package's launch Intent from the package manager.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.velterix.ipoem");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		TabHost tabs = main.getTabHost();
		for (String tag : new String[] { "home", "lib", "mywrite", "nous", "more" }) {
			assertNotNull(shadowOf(tabs).getSpecByTag(tag));
		}
		assertEquals("home", tabs.getCurrentTabTag());
		assertEquals(HomeActivity.class.getName(), shadowOf(shadowOf(tabs).getCurrentTabSpec())
				.getContentAsIntent().getComponent().getClassName());
		RadioButton home = (RadioButton) main.findViewById(R.id.tab_item_1);
		assertTrue(home.isChecked());
		assertEquals("首页", home.getText().toString());
		assertEquals("更多", ((RadioButton) main.findViewById(R.id.tab_item_5)).getText().toString());
	}

	@Test
	public void settingsAreRestoredAtStartAndWrittenBackOnRestartAndButtonsSwitchTabs() {
		// commit writes the values synchronously, so they are in place before MainActivity reads
		// them during setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("mypreference", Context.MODE_PRIVATE)
				.edit().putInt("fontsize", 3).putInt("count", 5).putBoolean("isloadok", true).commit();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(3, myPreferences.fontSize);
		assertEquals(5, myPreferences.backupCount);
		assertTrue(myPreferences.isLoadOK);

		myPreferences.fontSize = 4;
		// fontSize is changed in memory only, so the stored value 4 read below must have been
		// written during the restart.
		controller.pause().stop().restart();
		assertEquals(4, RuntimeEnvironment.getApplication()
				.getSharedPreferences("mypreference", Context.MODE_PRIVATE).getInt("fontsize", 0));

		MainActivity main = controller.get();
		String[] tags = { "home", "lib", "mywrite", "nous", "more" };
		int[] buttons = { R.id.tab_item_1, R.id.tab_item_2, R.id.tab_item_3, R.id.tab_item_4, R.id.tab_item_5 };
		// The loop runs from the last tab down to home so that every click moves away from the
		// current tab.
		for (int i = tags.length - 1; i >= 0; i--) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(tags[i], main.getTabHost().getCurrentTabTag());
		}
	}

	@Test
	public void appOpensBehindTheLockWhichTheRightCodeAloneLetsThrough() {
		// iskaiqi 1 turns the lock on, and the stored code is what CodeNum compares against.
		RuntimeEnvironment.getApplication().getSharedPreferences("kaiqipassword", Context.MODE_PRIVATE)
				.edit().putInt("iskaiqi", 1).putString("password", "2046").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent lock = shadowOf(main).getNextStartedActivity();
		assertEquals(CodeNum.class.getName(), lock.getComponent().getClassName());
		// MainActivity passes kaiguan 2 when it starts the lock.
		assertEquals(2, lock.getIntExtra("kaiguan", 0));

		CodeNum codeNum = Robolectric.buildActivity(CodeNum.class, lock).setup().get();
		EditText code = (EditText) codeNum.findViewById(R.id.numcode_et);
		// The four digit keys type 2, 0, 4 and 5, which is not the stored code.
		for (int key : new int[] { R.id.num_er, R.id.num_ling, R.id.num_si, R.id.num_wu }) {
			codeNum.findViewById(key).performClick();
		}
		assertEquals("2045", code.getText().toString());
		codeNum.findViewById(R.id.numcode_ok).performClick();
		assertFalse(codeNum.isFinishing());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("", code.getText().toString());

		// Five digits are typed and the delete key then removes the last one, which leaves the
		// stored code.
		for (int key : new int[] { R.id.num_er, R.id.num_ling, R.id.num_si, R.id.num_liu, R.id.num_liu }) {
			codeNum.findViewById(key).performClick();
		}
		codeNum.findViewById(R.id.num_del).performClick();
		codeNum.findViewById(R.id.numcode_ok).performClick();
		assertTrue(codeNum.isFinishing());
	}

	@Test
	public void backOnATabOrTheLockLeavesTheApp() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity[] tabs = { Robolectric.buildActivity(LibActivity.class).setup().get(),
				Robolectric.buildActivity(MyWriteActivity.class).setup().get(),
				Robolectric.buildActivity(MoreActivity.class).setup().get(),
				Robolectric.buildActivity(CodeNum.class).setup().get() };
		for (Activity tab : tabs) {
			// onKeyDown must report the key as handled and finish both the tab and MainActivity.
			assertTrue(tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			assertTrue(main.isFinishing());
			assertTrue(tab.isFinishing());
			// MainActivity is rebuilt each time because the previous one has just finished.
			main = Robolectric.buildActivity(MainActivity.class).setup().get();
		}
	}
}
