/*
 * Lists KXEntity rows in common_list_item rows through the standard BaseAdapter calls. Counts and
 * rows are read from mListData on every call, so whatever list setmListData installs is what the
 * next layout shows.
 */
package com.velterix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velterix.entity.KXEntity;
import com.velterix.ipoem.R;

import java.util.List;

/**
 * Dictionary rows: DicKXHead as the title and DicPath as the detail.
 */
public class KXAdapter extends BaseAdapter {
	/**
	 * Replaced wholesale by setmListData; never copied.
	 */
	private List<KXEntity> mListData;
	private Context mContext;

	public KXAdapter(List<KXEntity> listdata, Context context) {
		mListData = listdata;
		mContext = context;
	}

	/**
	 * Swaps the backing list; getCount and getView read the new one from their next call on.
	 */
	public void setmListData(List<KXEntity> listdata) {
		mListData = listdata;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's position, so it changes when the list does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as is, and only its two texts are rewritten.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.common_list_item, null);
		}
		KXEntity entity = mListData.get(position);
		((TextView) convertView.findViewById(R.id.common_list_item_title))
				.setText(entity.getDicKXHead());
		((TextView) convertView.findViewById(R.id.common_list_item_detail))
				.setText(entity.getDicPath());
		return convertView;
	}
}
