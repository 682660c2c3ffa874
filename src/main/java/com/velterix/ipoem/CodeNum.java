/*
 * Registers with ActivityMeg, wires the ten digit keys, delete and OK to one listener, and builds
 * the code in numcode_et. OK compares the typed text with the stored "password" entry: a match
 * finishes the lock, and a mismatch shows a toast and clears the field. Back exits the whole app.
 */
package com.velterix.ipoem;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velterix.util.otherUtil;

import rcp.com.other.ActivityMeg;

/**
 * The start-up lock: a digit pad that lets the app through when the code typed is the one stored
 * in the "kaiqipassword" preferences.
 */
public class CodeNum extends Activity {
	private EditText numcode_et;
	/**
	 * The keys 0 to 9, in the order of their digits.
	 */
	private final int[] numIds = { R.id.num_ling, R.id.num_yi, R.id.num_er, R.id.num_san,
			R.id.num_si, R.id.num_wu, R.id.num_liu, R.id.num_qi, R.id.num_ba, R.id.num_jiu };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.numcode);
		// Registered so that otherUtil.ExitApp finishes this screen along with the rest.
		ActivityMeg.getInstance().addActivity(this);
		numcode_et = (EditText) findViewById(R.id.numcode_et);
		// All ten digit keys share the listener, which finds the digit by the key's index in
		// numIds.
		for (int id : numIds) {
			findViewById(id).setOnClickListener(onClickListener);
		}
		findViewById(R.id.num_del).setOnClickListener(onClickListener);
		findViewById(R.id.numcode_ok).setOnClickListener(onClickListener);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.num_del) {
				// Deletes only the last character; on an empty field nothing happens.
				int length = numcode_et.length();
				if (length > 0) {
					numcode_et.getText().delete(length - 1, length);
				}
			} else if (id == R.id.numcode_ok) {
				// Read on every OK, so a password changed elsewhere applies at once.
				SharedPreferences sp = getSharedPreferences("kaiqipassword", MODE_PRIVATE);
				if (numcode_et.getText().toString().equals(sp.getString("password", ""))) {
					// Finishing uncovers whatever screen the lock was opened over.
					finish();
				} else {
					Toast.makeText(CodeNum.this, "密码错误", Toast.LENGTH_SHORT).show();
					// A wrong code is cleared, so the next try starts from empty.
					numcode_et.setText("");
				}
			} else {
				// The index is the digit: num_san sits at index 3, so its key appends "3".
				for (int i = 0; i < numIds.length; i++) {
					if (id == numIds[i]) {
						numcode_et.append("" + i);
					}
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the app rather than revealing it behind the lock.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			otherUtil.ExitApp(getApplicationContext());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
