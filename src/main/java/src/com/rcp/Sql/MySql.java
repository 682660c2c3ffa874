/*
 * Opens the local poem.sqlite database at schema version 1 and builds its two tables the first
 * time the file is created: mywriting for titled pieces with type and dates, and Colleat for
 * single text entries. getInstance hands one lazily built helper to every caller in the package.
 */
package src.com.rcp.Sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySql extends SQLiteOpenHelper {

    private   static MySql mInstance=null;
    private static final String create="Create Table mywriting( " +
            "pid integer primary key," +
            "title varchar(200)," +
            "content text," +
            "type integer," +
            "createdate datetime," +
            "updatedate datetime )";
    private static final String create1="Create Table Colleat( " +
            "_id integer primary key," +
            "Colleat text)";
    public MySql(Context context) {

        super(context, "poem.sqlite", null, 1);
    }
    /**
     * Synchronized so two threads arriving together cannot both see null and build separate
     * helpers; the Context passed on later calls is ignored.
     */
    static synchronized MySql getInstance(Context context){
        if(mInstance==null){
            mInstance= new MySql(context);
        }
        return mInstance;
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

            sqLiteDatabase.execSQL(create);
            sqLiteDatabase.execSQL(create1);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
