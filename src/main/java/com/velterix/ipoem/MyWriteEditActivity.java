/*
 * Creates a new poem or edits an existing one, chosen by the int "pid" extra. A value of 0, or a
 * missing extra, means a new poem. Any other value is loaded through SQLiteHelper.getMyWrite into
 * entity and the two text fields. Saving requires a non-empty title. It then either inserts a
 * fresh MyPoemEntity or updates the loaded one, and finishes the screen, so the list activity
 * reloads on resume. Exceptions from the database calls are only printed, and the screen closes
 * anyway.
 */
package com.velterix.ipoem;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyPoemEntity;
import com.velterix.wheelview.WheelMain;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rcp.com.other.ActivityMeg;

import src.com.rcp.Sql.sql_poem;

/**
 * 添加
 */
public class MyWriteEditActivity extends BaseActivity {
	private LinearLayout layout;
	private Button btn_save;
	private EditText et_title;
	private EditText et_content;
	private TextView tv_title;
	private Button btn_back;
	private AlertDialog alertDialog;
	private AlertDialog dialog;
	private WheelMain wheelMain;
	SharedPreferences.Editor editor;
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * A value of 0 marks a new poem; any other value is the ID of the row being edited.
	 */
	private int pid;
	private Intent fromIntent;
	SQLiteHelper helper;
	/**
	 * setInfo fills this and update reuses it, so the edited row keeps its ID and its creation
	 * time.
	 */
	MyPoemEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromIntent = getIntent();
		setContentView(R.layout.mywriteedit);
		ActivityMeg.getInstance().addActivity(this);
		pid = fromIntent.getIntExtra("pid", 0);
		helper = new SQLiteHelper(this);
		// viewInit must run first, because setInfo and the title text write into the views it
		// looks up.
		viewInit();

		if (pid != 0) {
			setInfo();
			tv_title.setText("");
		} else {
			tv_title.setText(getString(R.string.writeNewTitle));
		}
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both buttons share this listener and are told apart by comparing v with the views
			// found by ID.
			if (v == findViewById(R.id.write_back)) {
				backController();
			} else if (v == findViewById(R.id.title_btn_save)) {
				// Only the title is checked, so empty content is accepted.
				if (et_title.getText().toString().length() > 0) {
					if (pid != 0) {
						update();
						finish();// 关闭本窗口
					} else {
						saveTodb();
						finish();// 关闭本窗口
					}
				} else {
					Toast.makeText(MyWriteEditActivity.this, "亲,请完善信息再保存",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	public void viewInit() {
		btn_save = (Button) findViewById(R.id.title_btn_save);
		btn_save.setOnClickListener(onClickListener);
		btn_back = (Button) findViewById(R.id.write_back);
		btn_back.setOnClickListener(onClickListener);
		et_title = (EditText) findViewById(R.id.add_poem_title);
		et_content = (EditText) findViewById(R.id.add_poem_note);
		tv_title = (TextView) findViewById(R.id.add_title);

		ViewGroup.LayoutParams lp = et_content.getLayoutParams();
		// LayoutParams height is in pixels, so the content box is 400 px tall whatever the screen
		// density.
		lp.height = 400;
		et_content.setLayoutParams(lp);
	}

	public Cursor readInfo(String ID) {
		sql_poem sqp = new sql_poem(this);
		// Returns every column of the mywriting rows whose pid equals ID. The caller receives the
		// open Cursor.
		return sqp.db.query("mywriting", null, "pid=?",
				new String[] { ID }, null, null, null);
	}

	public void setInfo() {
		entity = helper.getMyWrite(pid);
		if (entity != null) {
			et_title.setText(entity.getTitle());
			et_content.setText(entity.getContent());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void saveTodb() {
		MyPoemEntity addmodel = new MyPoemEntity();
		addmodel.setTitle(et_title.getText().toString());
		addmodel.setContent(et_content.getText().toString());
		// Creation and update times are both set to the current time in "yyyy-MM-dd HH:mm:ss"
		// form. update later refreshes only udate.
		addmodel.setcdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		addmodel.setudate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		try {
			helper.MyWriteAdd(addmodel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update() {
		// This writes into the entity loaded by setInfo, so fields not touched here are saved back
		// unchanged.
		entity.setTitle(et_title.getText().toString());
		entity.setContent(et_content.getText().toString());
		entity.setudate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date()));
		try {
			helper.MyWriteUpdate(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
