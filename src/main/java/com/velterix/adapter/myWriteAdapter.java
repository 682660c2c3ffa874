/*
 * Lists the user's own poems, each with its title and a time span derived from its update date, in
 * the newest-update-first order that getMyWriteList returns. It also deletes poems from both the
 * list and the database. dataInit must be called to load rows; until then the list is empty. Each
 * entity's item ID holds the poem's pid, which is the key that remove passes to the database.
 */
package com.velterix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyPoemEntity;
import com.velterix.ipoem.R;
import com.velterix.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

public class myWriteAdapter extends BaseAdapter {
	public List<MyPoemEntity> listdata = new ArrayList<MyPoemEntity>();
	private Context context;
	private ImageButton curDel_btn;
	private SQLiteHelper helper;
	private float x,ux;
	public myWriteAdapter(Context context){
   		this.context =context;
   		this.helper = new SQLiteHelper(this.context);
	}
	
   	public void dataInit(){
   		listdata.clear();
   		// The list object is replaced, not refilled, so the old public reference keeps an emptied
   		// list.
   		listdata=helper.getMyWriteList();
   	}
	public int getItemID(int index){
		return listdata.get(index).getItemID();
	}
	
	public int getCount() {
		return listdata.size();
	}

	public Object getItem(int position) {
		return listdata.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	public void remove(int position){
		// The pid is read before the list entry goes; removing the entry then shifts every later
		// position down by one.
		helper.MyWriteDelete(getItemID(position));
		listdata.remove(position);
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Item item; 
		MyPoemEntity entity = listdata.get(position);
		if (convertView == null) {
			item = new Item();
			convertView = LayoutInflater.from(context).inflate(
						R.layout.mywrite_item, null);
			item.name = (TextView) convertView
						.findViewById(R.id.mainpoem_title);
			item.udate = (TextView) convertView
						.findViewById(R.id.mainpoem_udate);
			convertView.setTag(item);

		} else {
					
	        item = (Item) convertView.getTag();
		}
		item.name.setText(entity.getTitle());
		// The stored update date string is turned into a display span by CalendarUtil.getTimeSpan.
		item.udate.setText(CalendarUtil.getTimeSpan(entity.getudate()));
		return convertView;
	}

	class Item {
		TextView name;
		TextView udate;
		ImageButton delete;
	}
}
