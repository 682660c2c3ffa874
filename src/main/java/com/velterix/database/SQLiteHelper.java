/*
 * Gives the app data access over one SQLite file copied from the app's assets. The constructor
 * makes sure poem.sqlite exists at DB_PATH. Each query method then opens that file itself with
 * openOrCreateDatabase, runs its statement and closes it. The SQLiteOpenHelper base is built with
 * the name "poem", and the methods here never call its getReadableDatabase or getWritableDatabase.
 * Reads map cursor rows onto MyPoemEntity, MyFavoriteEntity, PoetriesEntity or plain maps, and
 * writes cover the MyWrite and Favorites tables.
 */
package com.velterix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velterix.entity.MyFavoriteEntity;
import com.velterix.entity.MyPoemEntity;
import com.velterix.entity.PoetriesEntity;
import com.velterix.ipoem.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SQLiteHelper extends SQLiteOpenHelper {

	
	static final String DBNAME_STRING = "poem";  
    private static final int DB_VERSION = 1;    
    private String DB_NAME = "poem.sqlite";
    /**
     * This is a fixed path under the app's package directory, so it only matches when the package
     * is com.velterix.ipoem.
     */
    private String DB_DIR= "/data/data/com.velterix.ipoem/databases/";
    private String DB_PATH = DB_DIR + DB_NAME;
    
    /**
     * File handle that every method below opens; it is built from DB_PATH when the object is
     * constructed.
     */
    private File f = new File(DB_PATH);
    
    public static final String tblPoetries = "Poetries";
    public static final String tblTableManager = "TableManager";
	public static final String tblMyWrite = "MyWrite";
    public static final String tblMyFavorite = "Favorites";
    public static final String tblSetting = "Setting";

	public SQLiteHelper(Context context) {  
        super(context, DBNAME_STRING, null, DB_VERSION);  
        // copy the bundled database from assets into the databases dir if it is missing
        GetDataBasePath(context);
        
    }  
	/**
	 * The asset is copied only when no file exists at DB_PATH, so an existing file is never
	 * replaced. A failed copy is printed and its partial file removed, so the next start copies
	 * again; the path is returned either way.
	 */
	private String GetDataBasePath(Context context){
		if(!(new File(DB_PATH)).exists()){
			
			try{

				File dir=new File(DB_DIR);
				if(!dir.exists()){
					// mkdir creates only the last directory level, so the parent directories must
					// already exist.
					dir.mkdir();
				}
				InputStream is = context.getAssets().open(DB_NAME);
				OutputStream os = new FileOutputStream(DB_PATH);
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
				// bytes is written as soon as it is read.
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}

				os.flush();
				os.close();
				is.close();
			}catch(Exception e){
				e.printStackTrace();
				new File(DB_PATH).delete();
			}
		}
		return DB_PATH;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the base helper creates its own "poem" database; it opens the copied
		// file, not the db it is given.
		SQLiteDatabase.openOrCreateDatabase(f, null);  
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 清空表中所有记录
	 * @param tableName
	 */
	public void delete(String tableName){
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		// A null where clause removes every row, and the table itself stays.
		db.delete(tableName, null, null);
		db.close();
	}
    
    /**
	 * 获取一条记录
	 */
	public MyPoemEntity getMyWrite(int pid) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		MyPoemEntity entity=new MyPoemEntity();
		Cursor c = db.rawQuery("select pid,title,content,poemtype,createdate,updatedate from mywrite where pid="+pid,null);
		// When no row matches, the fields keep MyPoemEntity's defaults and the entity is still
		// returned, never null.
		if (c.getCount() > 0) {
			c.moveToFirst();
            entity.setItemID(c.getInt(0));
            entity.setTitle(c.getString(1));
            entity.setContent(c.getString(2));
            entity.setType(c.getInt(3));
            entity.setcdate(c.getString(4));
            entity.setudate(c.getString(5));
		}
		c.close();
		db.close();
		return entity;
	}
	/**
	 * 读取我的创作信息
	 */
	public List<MyPoemEntity> getMyWriteList() {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		List<MyPoemEntity> list = new ArrayList<MyPoemEntity>();
		// Newest first by the stored updatedate values; the column indexes below follow this
		// select order.
		Cursor c = db.rawQuery("select pid,title,content,poemtype,createdate,updatedate from mywrite order by updatedate desc",null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			// The loop steps by count rather than by moveToNext's result, so each of the getCount
			// rows is read once.
			for (int i = 0; i < c.getCount(); i++) {
				MyPoemEntity entity=new MyPoemEntity();
				entity.setItemID(c.getInt(0));
				entity.setTitle(c.getString(1));
				entity.setContent(c.getString(2));
				entity.setType(c.getInt(3));
				entity.setcdate(c.getString(4));
	            entity.setudate(c.getString(5));
				list.add(entity);
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		return list;

	}
	/**
	 * 我的创作新增
	 * @param entity
	 * @throws Exception
	 */
	public void MyWriteAdd(MyPoemEntity entity) throws Exception {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		ContentValues cv = new ContentValues();
		try {
            cv.put("title", entity.getTitle());
            cv.put("content", entity.getContent());
            cv.put("poemtype", entity.getType());
            cv.put("createdate", entity.getcdate());
            cv.put("updatedate", entity.getudate());
			// pid is not put, so "pid" serves as the null-column hack for an otherwise empty row.
			// Exceptions thrown inside the try are printed, not passed to the caller.
			db.insert(tblMyWrite, "pid", cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			cv.clear();
		}
	}

	/**
	 * 我的创作更新
	 * @param entity
	 * @return
	 */
	public int MyWriteUpdate(MyPoemEntity entity) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		ContentValues cv = new ContentValues();
        cv.put("title", entity.getTitle());
        cv.put("content", entity.getContent());
        cv.put("poemtype", entity.getType());
        cv.put("createdate", entity.getcdate());
        cv.put("updatedate", entity.getudate());
		// Returns the number of rows changed, or 0 when no row has this pid; every column,
		// createdate included, is rewritten.
		int result = db.update(tblMyWrite, cv, "pid=?",new String[] { String.valueOf(entity.getItemID()) });
		db.close();
		return result;
	}

	/**
	 * 我的创作删除
	 * @param PID
	 */
	public void MyWriteDelete(int PID) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		db.delete(tblMyWrite, "pid = " + PID, null);
		db.close();
	}
	/**
	 * 获取一条记录
	 */
	public MyFavoriteEntity geMyFavorite(int fid) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		MyFavoriteEntity entity=new MyFavoriteEntity();
		// With no match, the fields keep their defaults and an entity is still returned.
		Cursor c = db.rawQuery("select fid,pid,title,note,type from favorites where fid="+fid,null);
		if (c.getCount() > 0) {
			c.moveToFirst();
            entity.setFid(c.getInt(0));
            entity.setPid(c.getInt(1));
            entity.setTitle(c.getString(2));
            entity.setNote(c.getString(3));
            entity.setType(c.getInt(4));
		}
		c.close();
		db.close();
		return entity;
	}
	/**
	 * 读取我的收藏信息
	 */
	public List<MyFavoriteEntity> geMyFavoriteList() {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		List<MyFavoriteEntity> list = new ArrayList<MyFavoriteEntity>();
		// Highest fid first.
		Cursor c = db.rawQuery("select fid,pid,title,note,type from favorites order by fid desc",null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				MyFavoriteEntity entity=new MyFavoriteEntity();
				entity.setFid(c.getInt(0));
	            entity.setPid(c.getInt(1));
	            entity.setTitle(c.getString(2));
	            entity.setNote(c.getString(3));
	            entity.setType(c.getInt(4));
				list.add(entity);
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		return list;

	}
	/**
	 * 我的收藏新增
	 * @param entity
	 * @throws Exception
	 */
	public void MyFavoriteAdd(MyFavoriteEntity entity) throws Exception {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		ContentValues cv = new ContentValues();
		try {
			cv.put("pid", entity.getPid());
			cv.put("title", entity.getTitle());
			cv.put("note", entity.getNote());
			cv.put("type", entity.getType());
			// fid is not put, so "fid" is the null-column hack. Exceptions inside the try are
			// printed, not rethrown.
			db.insert(tblMyFavorite, "fid", cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			cv.clear();
		}
	}

	/**
	 * 我的收藏更新
	 * @param entity
	 * @return
	 */
	public int MyFavoriteUpdate(MyFavoriteEntity entity) {
		int result = 0;
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		// Any favorite with type 0 and this pid blocks the update, whatever the entity's own fid
		// or type.
		Cursor c = db.rawQuery("select 1 from Favorites where type=0 and pid="
				+ entity.getPid(), null);
		//只有不存在才允许替换
		if (c.getCount() <= 0) {
			c.close();
			
			ContentValues cv = new ContentValues();
	        cv.put("pid", entity.getPid());
	        cv.put("title", entity.getTitle());
	        cv.put("note", entity.getNote());
	        cv.put("type", entity.getType());
			// Example: entity pid 7, fid 12. If a type-0 row for pid 7 exists, 0 is returned and
			// nothing changes. Otherwise row fid 12 gets pid 7 and the new fields, and the
			// changed-row count is returned.
			result = db.update(tblMyFavorite, cv, "fid=?",new String[] { String.valueOf(entity.getFid()) });
			db.close();
		} else {
			c.close();
			db.close();
		}
		return result;
	}

	/**
	 * 我的收藏删除
	 * @param fID
	 */
	public void MyFavoriteDelete(int fID) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		db.delete(tblMyFavorite, "fid = " + fID, null);
		db.close();
	}
    
	public ArrayList<HashMap<String, Object>> getPoetriesHashMap() {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		Cursor c = db.rawQuery("select pid,content,title,note,category,author,type,createdate,updatedate from Poetries order by pid",null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemID", c.getInt(0));
				int imgID = 0;
				// The category column (index 4) picks the icon: "1", "2" and "3" each select one
				// drawable, and any other value leaves imgID at 0.
				String typeString=c.getString(4);
				if(typeString.equalsIgnoreCase("1"))
					imgID = R.drawable.shiicon;
				else if(typeString.equalsIgnoreCase("2"))
					imgID = R.drawable.ciicon;
				else if(typeString.equalsIgnoreCase("3"))
					imgID = R.drawable.quicon;
				map.put("ItemImage", imgID);
				map.put("ItemTitle", c.getString(2));
				// ItemText carries the full content column; note, author and the dates are
				// selected but not put in the map.
				map.put("ItemText", c.getString(1));
				list.add(map);
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		return list;

	}
	
    
   
	/**
	 * 获取一条记录
	 */
	public PoetriesEntity gePoetries(int pid) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		PoetriesEntity entity=new PoetriesEntity();
		// Column 4 is category and column 6 is type; both are read as strings.
		Cursor c = db.rawQuery("select pid,content,title,note,category,author,type,createdate,updatedate from Poetries where pid="+pid,null);
		if (c.getCount() > 0) {
			c.moveToFirst();
            entity.setPid(c.getInt(0));
            entity.setContent(c.getString(1));
            entity.setTitle(c.getString(2));
            entity.setNote(c.getString(3));
            entity.setCategory(c.getString(4));
            entity.setAuthor(c.getString(5));
            entity.setType(c.getString(6));
            entity.setCreatedate(c.getString(7));
            entity.setUpdatedate(c.getString(8));
		}
		c.close();
		db.close();
		return entity;
	}
	/**
	 * 按分类读取诗词列表
	 * @param type 分类
	 * @return
	 */
	public List<PoetriesEntity> gePoetriesList(String type) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		List<PoetriesEntity> list = new ArrayList<PoetriesEntity>();
		// The argument is compared with the category column, not type, and is placed straight into
		// the SQL text.
		Cursor c = db.rawQuery("select pid,content,title,note,category,author,type,createdate,updatedate from Poetries where category="+type + " order by pid",null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				PoetriesEntity entity=new PoetriesEntity();
				entity.setPid(c.getInt(0));
	            entity.setContent(c.getString(1));
	            entity.setTitle(c.getString(2));
	            entity.setNote(c.getString(3));
	            entity.setCategory(c.getString(4));
	            entity.setAuthor(c.getString(5));
	            entity.setType(c.getString(6));
	            entity.setCreatedate(c.getString(7));
	            entity.setUpdatedate(c.getString(8));
	             
				list.add(entity);
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		return list;

	}
	/**
	 * 根据关键字查找
	 * @param key
	 * @return
	 */
	public List<PoetriesEntity> gePoetriesListByKey(String key) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
		List<PoetriesEntity> list = new ArrayList<PoetriesEntity>();
		String keysql=" where title like ? or content like ? or author like ? ";
		// Wraps the key for a substring match on title, content or author. An empty key gives
		// "%%", which matches every row where any of the three is non-null; % or _ in the key act
		// as wildcards.
		String likeKey = "%" + key + "%";
		Cursor c = db.rawQuery("select pid,content,title,note,category,author,type,createdate,updatedate from Poetries"+keysql+" order by pid",
				new String[] { likeKey, likeKey, likeKey });
		if (c.getCount() > 0) {
			c.moveToFirst();
			for (int i = 0; i < c.getCount(); i++) {
				PoetriesEntity entity=new PoetriesEntity();
				entity.setPid(c.getInt(0));
				entity.setContent(c.getString(1));
				entity.setTitle(c.getString(2));
				entity.setNote(c.getString(3));
				entity.setCategory(c.getString(4));
				entity.setAuthor(c.getString(5));
				entity.setType(c.getString(6));
				entity.setCreatedate(c.getString(7));
				entity.setUpdatedate(c.getString(8));
				
				list.add(entity);
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		return list;
	}
}
