/*
 * Reads and writes the mywriting and Colleat tables through the writable database of the shared
 * MySql helper. The constructor opens that database and takes a reference that closeSQl gives
 * back, so each instance should be closed once when done. Colleat rows map to a colleatItem's id
 * and text, and mywriting rows are filled from mywrite_ListItem fields.
 */
package src.com.rcp.Sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velterix.ipoem.mywrite_ListItem;

import java.util.ArrayList;
import java.util.List;

import rcp.com.Item.colleatItem;

public class sql_poem {
    private MySql mySql;
    public SQLiteDatabase db;

    public sql_poem(Context context) {
        mySql= MySql.getInstance(context);
        db = mySql.getWritableDatabase();
        // Each instance holds its own reference to the shared database, released by closeSQl.
        db.acquireReference();
    }

    /**
     * 查找全部收藏数据
     */
    public List<colleatItem> qure() {
        List<colleatItem> list = new ArrayList<colleatItem>();
        Cursor cursor = db.query("Colleat", null, null,
                null, null, null, null);
        // A null column list returns columns in table order, so index 0 is _id and index 1 is the
        // Colleat text; on an empty table the cursor is already past the end and an empty list
        // comes back.
        cursor.moveToPosition(0);
        while (!cursor.isAfterLast()) {
            colleatItem items = new colleatItem();
            items.setId(cursor.getInt(0));
            items.setInfo(cursor.getString(1));
            list.add(items);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * 根据ID删除数据
     */
    public void delete(int id) {
        // If no row has this pid, nothing is deleted and no error is raised.
        String sql=" delete from mywriting where pid="+id;
        db.execSQL(sql);
    }
    public void delate_sms(int id) {
        String sql=" delete from Colleat where _id="+id;
        db.execSQL(sql);
    }

    /**
     * 添加数据
     * 返回数据ID
     */
    public int insert_sms(String str) {
        ContentValues cv = new ContentValues();
        cv.put("Colleat", str);
        // insert gives the new row id, or -1 if the row could not be added, and the cast passes -1
        // through unchanged.
        long row= db.insert("Colleat", null, cv);

        return (int) row;
    }
    public void update(mywrite_ListItem data, String userId) {
        ContentValues cv = new ContentValues();
        cv.put("title",data.getpoem_title());
        cv.put("content",data.getpoem_content());
        cv.put("type",data.getpoem_type());
        cv.put("updatedate",data.getupdatedate());

        // Only rows whose pid equals userId change; createdate keeps its stored value.
        db.update("mywriting", cv, "pid=?", new String[]{userId});
    }
    public void insert(mywrite_ListItem data){
        String title=data.getpoem_title();
        int type=data.getpoem_type();
        String content=data.getpoem_content();
        String createdate= data.getcreatedate();
        String updatedate=data.getupdatedate();
        // pid is left out so SQLite assigns it as the integer primary key; the bound values follow
        // the column order listed here.
        String sql="insert into mywriting(title,content,type,createdate,updatedate)"+"values(?,?,?,?,?)";
        db.execSQL(sql, new Object[]{title, content, type, createdate, updatedate});
        System.out.println("成功=================");
    }
    public void closeSQl() {
        // Every sql_poem instance gets this same database object through the shared helper, so
        // this releases only this instance's reference and the others stay open.
        db.close();
    }
}
