/*
 * Lists the saved favorites from the local SQLite database, opens the one that is tapped and
 * deletes one on swipe. viewInit reads the list once into listdata and builds the hplist row maps
 * in the same order. Both the click handler and removeItem rely on one row position indexing both
 * lists. Favorites of type 0 open in MyFavoriteViewActivity by pid; any other type is looked up as
 * a PoetriesEntity and opened in LibViewActivity.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.velterix.control.SlideCutListView;
import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyFavoriteEntity;
import com.velterix.entity.PoetriesEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFavoriteActivity extends BaseActivity implements SlideCutListView.RemoveListener {

	ArrayList<HashMap<String, Object>> hplist;

	private SimpleAdapter listItemAdapter;
	private SlideCutListView listview;
	private List<MyFavoriteEntity> listdata;
	private Button title_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfavorite);

		viewInit();
	}

	@Override
	protected void onResume() {
		// Nothing is reloaded here, so the list stays as it was built in onCreate.
		super.onResume();
	}

	// 初始化界面
	public void viewInit() {
		listview = (SlideCutListView) findViewById(R.id.myfavorite_listview);
		listview.setRemoveListener(this);
		SQLiteHelper sqLiteHelper = new SQLiteHelper(getApplicationContext());
		// Every favorite is loaded at once, with no paging.
		listdata = sqLiteHelper.geMyFavoriteList();
		hplist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < listdata.size(); i++) {
			MyFavoriteEntity entity = listdata.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemTitle", entity.getTitle());
			map.put("ItemText", entity.getNote());
			hplist.add(map);
		}

		listItemAdapter = new SimpleAdapter(
		// 当前上下文
				MyFavoriteActivity.this,
				// 数据源
				hplist,
				// 显示布局
				R.layout.myfavorite_item,
				// 数据对应的Map key
				new String[] { "ItemTitle", "ItemText" },
				// 控件id
				new int[] { R.id.favorite_item_title, R.id.favorite_item_detail });

		listview.setAdapter(listItemAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position indexes listdata because hplist was built from it one to one.
				MyFavoriteEntity entity = listdata.get(arg2);

				if (entity != null) {

					int typeid = entity.getType();

					// Type 0 passes only the pid, as a string (pid 12 becomes "12"); other types
					// pass the whole poetries record fetched by that pid.
					if (typeid == 0) {
						Intent PreIntent = new Intent(MyFavoriteActivity.this,
								MyFavoriteViewActivity.class);
						PreIntent.putExtra("pid", "" + entity.getPid());
						pushController(PreIntent);
					} else {
						Intent PreIntent = new Intent(MyFavoriteActivity.this,
								LibViewActivity.class);
						// The poetries record is read on the UI thread at click time.
						SQLiteHelper sqLiteHelper = new SQLiteHelper(
								getApplicationContext());
						PoetriesEntity toEntity = sqLiteHelper
								.gePoetries(entity.getPid());
						PreIntent.putExtra("poetriesentity", toEntity);
						pushController(PreIntent);
					}
				}
			}
		});

		// 返回监听
		title_back = (Button) findViewById(R.id.myfavorite_back);
		title_back.setOnClickListener(onClickListener);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.myfavorite_back) {
				backController();
			}
		}
	};

	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			return false;
		}
	};

	// 删除监听
	@Override
	public void removeItem(SlideCutListView.RemoveDirection direction, int position) {
		// The entity is read before removal so that its fid and title are still available for the
		// delete and the message.
		MyFavoriteEntity entity = listdata.get(position);
		SQLiteHelper sqLiteHelper = new SQLiteHelper(getApplicationContext());
		// The database row is deleted first, then the same index is removed from both lists to
		// keep them aligned, and notifyDataSetChanged redraws from hplist.
		sqLiteHelper.MyFavoriteDelete(entity.getFid());
		listdata.remove(position);
		hplist.remove(position);
		listItemAdapter.notifyDataSetChanged();
		Toast.makeText(MyFavoriteActivity.this,
				"删除【" + entity.getTitle() + "】成功", Toast.LENGTH_SHORT).show();
	}
}
