/*
 * Feeds an ExpandableListView from a list of DynastyEntity, each holding its authors in getList().
 * Every count, lookup and row reads mData directly, so group positions index that list and child
 * positions index one dynasty's author list. Rows come from group_item_layout and
 * child_item_layout and are refilled on each call.
 */
package com.velterix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velterix.entity.AuthorEntity;
import com.velterix.entity.DynastyEntity;
import com.velterix.ipoem.R;

import java.util.List;

/**
 * Dynasties as groups, with their number of authors, and their authors as children.
 */
public class ExpandAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	/**
	 * Kept as passed, not copied, so later changes to the caller's list are what the next layout
	 * reads.
	 */
	private List<DynastyEntity> mData;

	public ExpandAdapter(Context context, List<DynastyEntity> list) {
		mContext = context;
		mData = list;
	}

	@Override
	public int getGroupCount() {
		return mData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The size of that dynasty's author list, which is also the figure getGroupView shows
		// beside the name.
		return mData.get(groupPosition).getList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mData.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mData.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so a child id is unique only within its group.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// False because the ids are positions that shift whenever the list changes.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no row is recycled; a recycled row keeps its views, and only
			// their text is reset below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.group_item_layout, null);
		}
		// The count column is the author list's size as text, so a dynasty with 3 authors shows
		// "3".
		DynastyEntity entity = mData.get(groupPosition);
		((TextView) convertView.findViewById(R.id.group_name)).setText(entity.getDynName());
		((TextView) convertView.findViewById(R.id.group_count)).setText(""
				+ entity.getList().size());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.child_item_layout, null);
		}
		// Goes through getChild so both child paths index the same list; PoemCount is text, passed
		// as-is into the AuthorPoemCount format string.
		AuthorEntity entity = (AuthorEntity) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.item_name)).setText(entity.getAuthorName());
		((TextView) convertView.findViewById(R.id.item_detail)).setText(String.format(
				mContext.getString(R.string.AuthorPoemCount), entity.getPoemCount()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// True so child taps reach the list's child-click handling.
		return true;
	}
}
