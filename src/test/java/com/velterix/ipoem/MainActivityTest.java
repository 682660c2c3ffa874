package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TabHost;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

	@Test
	public void launcherComesUpWithFiveTabsAndHomeCurrent() {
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
}
