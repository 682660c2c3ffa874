/*
 * Lists the poems that match a search key passed in the "key" extra by LibSearchActivity. viewInit
 * runs the query once through SQLiteHelper, shows a note with the key and the match count, and
 * builds one adapter row per result in result order. Tapping a row opens LibViewActivity with the
 * matching entity, and the back button returns through backController. The list is built once in
 * onCreate and is not refreshed afterwards.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.PoetriesEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibSearchResultActivity extends BaseActivity {

	private TextView txtNote;
	private ListView listview;
	private List<PoetriesEntity> listdata;
	private SimpleAdapter listItemAdapter; // 适配器
	private ArrayList<HashMap<String, Object>> hplist;
	private Button title_back;
	private Intent fromIntent;

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.libsearchresult_back) {

				backController();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.libsearchresult);
		fromIntent = getIntent();
		hplist = new ArrayList<HashMap<String, Object>>();
		viewInit();
	}

	public void viewInit() {

		listview = (ListView) findViewById(R.id.libsearchresult_listview);
		txtNote = (TextView) findViewById(R.id.libsearchresult_keynote);
		listdata = new ArrayList<PoetriesEntity>();
		String keyString = fromIntent.getStringExtra("key");
		final SQLiteHelper helper = new SQLiteHelper(getApplicationContext());
		listdata = helper.gePoetriesListByKey(keyString);
		// The note string is given the key and then the count, so a search with 4 matches shows
		// the key followed by 4.
		txtNote.setText(String.format(
				getString(R.string.lblSearchResultNote), keyString,
				listdata.size()));
		// This fresh list is the one the adapter below is bound to.
		hplist = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < listdata.size(); i++) {
			PoetriesEntity entity = listdata.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			int imgID = 0;
			String typeString = entity.getCategory();
			if (typeString.equalsIgnoreCase("1")) {
				imgID = R.drawable.shiicon;
			} else if (typeString.equalsIgnoreCase("2")) {

				imgID = R.drawable.ciicon;
			} else if (typeString.equalsIgnoreCase("3")) {

				imgID = R.drawable.quicon;
			}
			map.put("ItemImage", imgID);
			map.put("ItemTitle", entity.getTitle());
			map.put("ItemText", entity.getContent());
			hplist.add(map);
		}

		// Unlike the library tab, no author key is mapped, so the adapter does not fill
		// lib_item_author.
		listItemAdapter = new SimpleAdapter(this, hplist,// 数据源
				R.layout.lib_item,// ListItem的XML实现
				// 动态数组与ListItem对应的子项
				new String[] { "ItemImage", "ItemTitle", "ItemText" },
				// ListItem的XML文件里面的控件ID
				new int[] { R.id.lib_item_icon, R.id.lib_item_title,
						R.id.lib_item_detail });

		listview.setAdapter(listItemAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// Position arg2 indexes listdata directly because hplist was built from it in the
				// same order.
				PoetriesEntity entity = listdata.get(arg2);
				Intent intent = new Intent(LibSearchResultActivity.this,
						LibViewActivity.class);
				intent.putExtra("poetriesentity", entity);
				pushController(intent);

			}
		});

		title_back = (Button) findViewById(R.id.libsearchresult_back);
		title_back.setOnClickListener(onClickListener);
	}
}
