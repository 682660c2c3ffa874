/*
 * Shows one poem received as a serialized PoetriesEntity in the "poetriesentity" extra, with text
 * sizes taken from myPreferences, and lets the user add it to favorites through SQLiteHelper.
 * onCreate must find the text views and create helper before viewInit, which fills those views and
 * wires the buttons.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyFavoriteEntity;
import com.velterix.entity.PoetriesEntity;
import com.velterix.preference.myPreferences;

public class LibViewActivity extends BaseActivity {

	private TextView lib_title;
	private TextView lib_author;
	private TextView lib_content;
	private Button title_back;
	private Button btn_save;
	SQLiteHelper helper;
	private Intent fromIntent;

	PoetriesEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_view);

		lib_title = (TextView) findViewById(R.id.lib_title);
		lib_author = (TextView) findViewById(R.id.lib_author);
		lib_content = (TextView) findViewById(R.id.lib_content);
		helper = new SQLiteHelper(this);
		fromIntent = getIntent();
		viewInit();
	}

	public void viewInit()

	{
		// The extra must be present; both list screens put it there before starting this activity.
		entity = (PoetriesEntity) fromIntent.getSerializableExtra("poetriesentity");
		lib_content.setText(entity.getContent());
		lib_author.setText(entity.getAuthor());
		lib_title.setText(entity.getTitle());

		lib_title.setTextSize(myPreferences.FontSize20());
		lib_author.setTextSize(myPreferences.FontSize16());
		lib_content.setTextSize(myPreferences.FontSize18());

		title_back = (Button) findViewById(R.id.common_back);
		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.common_back) {

					backController();
				}
			}
		});

		btn_save = (Button) findViewById(R.id.title_btn_favorite);
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The favorite copies pid, title and author, with the author stored as the note,
				// and is marked type 1.
				MyFavoriteEntity fentity = new MyFavoriteEntity();
				fentity.setPid(entity.getPid());
				fentity.setNote(entity.getAuthor());
				fentity.setTitle(entity.getTitle());
				fentity.setType(1);

				// The success toast shows only when MyFavoriteAdd returns normally; a thrown
				// exception is just printed, and nothing is shown to the user.
				try {
					helper.MyFavoriteAdd(fentity);
					Toast.makeText(LibViewActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {

					e.printStackTrace();
				}

			}
		});
	}

}
