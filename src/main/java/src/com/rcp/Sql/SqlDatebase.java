/*
 * Holds a caller-supplied SQLiteDatabase beside a Context; setSqLiteDatabase must run before
 * closeSQl, which closes whatever database was last set.
 */
package src.com.rcp.Sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SqlDatebase {
		private Context context;
		public SQLiteDatabase sqLiteDatabase_sms;	
		public SqlDatebase(Context context){
			this.context=context;
		}
		public SQLiteDatabase getSqLiteDatabase() {
			return sqLiteDatabase_sms;
		}
		public void setSqLiteDatabase(SQLiteDatabase sqLiteDatabase) {
			this.sqLiteDatabase_sms = sqLiteDatabase;
		}
		
		public void closeSQl(){
			sqLiteDatabase_sms.close();
		}
}
