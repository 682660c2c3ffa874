/*
 * The last tab. It registers with ActivityMeg, opens the favourites or font-size screen through
 * BaseActivity's pushController, and refreshes the shown font size on every resume. Back exits the
 * whole app rather than leaving just this tab.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velterix.preference.myPreferences;
import com.velterix.util.otherUtil;

import rcp.com.other.ActivityMeg;

/**
 * The fifth tab: favourites and the font size, which it shows.
 */
public class MoreActivity extends BaseActivity {
	/**
	 * Found in viewInit, so viewInit must run before the first onResume sets its text.
	 */
	private TextView txtFontSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		// Registered so otherUtil.ExitApp finishes this activity too.
		ActivityMeg.getInstance().addActivity(this);
		// Runs after setContentView, as the views it looks up live in that layout.
		viewInit();
	}

	public void viewInit() {
		findViewById(R.id.more_favorite).setOnClickListener(onClickListener);
		findViewById(R.id.more_font).setOnClickListener(onClickListener);
		txtFontSize = (TextView) findViewById(R.id.more_txtFontsize);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MoreFontSizeActivity may have changed the size since this tab was shown.
		txtFontSize.setText("" + myPreferences.FontSize16());
	}

	/**
	 * One listener for both rows, chosen by the clicked view's id.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.more_favorite) {
				pushController(new Intent(MoreActivity.this, MyFavoriteActivity.class));
			} else if (v.getId() == R.id.more_font) {
				pushController(new Intent(MoreActivity.this, MoreFontSizeActivity.class));
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The same exit as on the lock screen: every activity ActivityMeg holds is finished.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			otherUtil.ExitApp(getApplicationContext());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
