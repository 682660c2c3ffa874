/*
 * Backs a list of rhyme type rows; each row shows an entity's name, its detail and an icon loaded
 * from the entity's image URL. getView binds the text straight from the list and checks a
 * per-position bitmap array. When the array has no bitmap, it shows a placeholder and starts an
 * ImageLoadTask. That task's onPostExecute stores the bitmap in the array and draws it only if the
 * row view still holds the same position. The array is sized once in the constructor, so it covers
 * exactly the positions the list had then.
 */
package com.velterix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velterix.control.ImageLoader;
import com.velterix.entity.RhymeTypeEntity;
import com.velterix.ipoem.R;

import java.util.List;

public class RhymeAdapter extends BaseAdapter {
	private List<RhymeTypeEntity> mListData;
	private Context mContext;
	/**
	 * Bitmap cache indexed by list position; a null slot means no load has finished with a bitmap
	 * yet.
	 */
	private Bitmap[] images;
    private	static final String TAG = "RhymeTypeAdapter";
	private static final String URL_MY_LOGO = "http://logo.example/upload/logo/user/avatar.jpg";
	private static final String URL_ITEYE_LOGO ="http://www.iteye.com/images/logo.gif?1324994303";
	
	public RhymeAdapter(List<RhymeTypeEntity> listdata,Context context){
		mListData = listdata;
    	mContext = context;
    	images = new Bitmap[mListData.size()];
	}
	private Bitmap getImage(int position) {
	    return images[position];
	}
	
	private void cacheImage(int position, Bitmap bitmap) {
		images[position] = bitmap;
	}
	@Override
	public int getCount() {
		return mListData.size();
	}
	public Object getItem(int position) {
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
	    Log.d(TAG,"position="+position +",convertView="+convertView);
	    final RhymeTypeEntity entity=mListData.get(position);
		if (convertView == null)
		{
	        convertView = LayoutInflater.from(mContext).inflate(R.layout.noustype_item, null);
			viewHolder = new ViewHolder();
			viewHolder.mTitle = ((TextView)convertView.findViewById(R.id.noustype_item_title));
			viewHolder.mTextDetail = ((TextView)convertView.findViewById(R.id.noustype_item_detail));
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.noustype_item_icon);
			// The holder travels with the recycled view through its tag, so later calls skip the
			// findViewById lookups.
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, recycled views included, so a finished load can tell whether this
		// view has moved to another row.
		viewHolder.mPosition = position;
	    
	    Bitmap bitmap = getImage(position);
	    if (bitmap != null) {
	    	viewHolder.mImageView.setImageBitmap(bitmap); // Re-use image
	     } 
	    else
	    {
			viewHolder.mImageView.setImageResource(com.android.widget.R.drawable.ic_launcher);
			
	        // Until a load for this position finishes and is cached, every getView for it starts
	        // another task.
	        ImageLoadTask imageLoadTask = new ImageLoadTask();
	        String url = entity.getTypeImg();
            // The order must match the casts in doInBackground: holder, then URL string, then
            // position as an Integer.
            imageLoadTask.execute(viewHolder, url, position);
        }
		viewHolder.mTitle.setText(entity.getTypeName());
		viewHolder.mTextDetail.setText(entity.getTypeDetail());
		return convertView;
	}

	class ViewHolder{
		 TextView mTitle; //标题
		 TextView mTextDetail; //详情
		 ImageView mImageView;//图标
		 int mPosition; //当前显示的行
		}
	 /**
	   * 后台线程,加载图片
	   * 参数依次为ViewHolder、请求地址(url)以及第几行(position)
	   */
	 class ImageLoadTask extends AsyncTask<Object,Void,Bitmap>
	 {
	 	/**
	 	 * Both are set on the background thread in doInBackground and read on the main thread in
	 	 * onPostExecute.
	 	 */
	 	ViewHolder mHolder;
		  int position;
		  // 后台加载图片
	    @Override
	 	protected Bitmap doInBackground(Object... params)
	    {
	         mHolder = (ViewHolder) params[0];
	         String url = (String) params[1];
	         position = (Integer) params[2];
	        return ImageLoader.loadImage(url);
	     }
	      @Override
	       protected void onPostExecute(Bitmap result) 
	      {
	          // 缓存图片; 行视图仍显示这一行时才设置到ImageView
	          if(result != null){
	        	  // Example: a task starts for row 3, and the view is rebound to row 10 before it
	        	  // finishes; mPosition is then 10, so the bitmap is only cached, and row 3 shows
	        	  // it on its next bind.
	        	  if (mHolder.mPosition == position) {
	        		  mHolder.mImageView.setImageBitmap(result);
	        	  }
	              cacheImage(position, result);
	          }
	       }
	   } 
}
