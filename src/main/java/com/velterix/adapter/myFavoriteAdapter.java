/*
 * Shows the user's saved favorites as a list of titles and removes them from both the list and the
 * database. The constructor leaves the list empty, so dataInit must run before anything shows.
 * dataInit fills the list with rows read fresh from SQLiteHelper, highest fid first.
 */
package com.velterix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyFavoriteEntity;
import com.velterix.ipoem.R;

import java.util.ArrayList;
import java.util.List;

public class myFavoriteAdapter extends BaseAdapter {
	public List<MyFavoriteEntity> listdata = new ArrayList<MyFavoriteEntity>();
	private Context context;
	private SQLiteHelper helper;
	private float x,ux;
	public myFavoriteAdapter(Context context){
   		this.context =context;
   		this.helper = new SQLiteHelper(this.context);
	}
	
   	public void dataInit(){
   		listdata.clear();
   		// The list object is replaced, not refilled, so a holder of the old public reference keeps
   		// an emptied list.
   		listdata=helper.geMyFavoriteList();
   	}
	/**
	 * Returns the database fid, whereas getItemId returns only the position.
	 */
	public int getItemID(int index){
		return listdata.get(index).getFid();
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
		// The row is deleted by fid first, because getItemID needs the entry still in the list;
		// the list entry is removed next, and notifyDataSetChanged then redraws.
		helper.MyFavoriteDelete(getItemID(position));
		listdata.remove(position);
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteItem item; 
		MyFavoriteEntity entity = listdata.get(position);
		if (convertView == null) {
			item = new FavoriteItem();
			convertView = LayoutInflater.from(context).inflate(
						R.layout.myfavorite_item, null);
			item.name = (TextView) convertView
						.findViewById(R.id.favorite_item_title);
			convertView.setTag(item);

		} else {
					
	        item = (FavoriteItem) convertView.getTag();
		}
		item.name.setText(entity.getTitle());
		return convertView;
	}

	class FavoriteItem {
		TextView name;
	}
}
