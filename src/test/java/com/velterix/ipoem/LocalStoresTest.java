/*
 * Exercises the user's local stores: sql_poem's short item table (insert_sms, delate_sms, qure)
 * and its mywriting table (insert, update, delete), which is read back through
 * MyWriteEditActivity.readInfo. It then checks the writing and favourite adapters over
 * SQLiteHelper and the activity's progress dialog. Both tests write rows and then read them back
 * through a different path to prove the round trip.
 */
package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.widget.TextView;

import com.velterix.adapter.myFavoriteAdapter;
import com.velterix.adapter.myWriteAdapter;
import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyPoemEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rcp.com.Item.colleatItem;
import src.com.rcp.Sql.sql_poem;

public class LocalStoresTest extends AppTestBase {

	@Test
	public void collectedItemsAndWritingRowsAreStoredReadAndRemoved() {
		MyWriteEditActivity edit = Robolectric.buildActivity(MyWriteEditActivity.class).setup().get();
		sql_poem store = new sql_poem(edit);
		// insert_sms returns the new row's id, so deleting the first id leaves only the second.
		int first = store.insert_sms("床前明月光");
		int second = store.insert_sms("疑是地上霜");
		store.delate_sms(first);
		List<colleatItem> items = store.qure();
		assertEquals(1, items.size());
		assertEquals(second, items.get(0).getId());
		assertEquals("疑是地上霜", items.get(0).getInfo());
		// Closing a second sql_poem instance must not stop the first one from reading.
		new sql_poem(edit).closeSQl();
		assertEquals(1, store.qure().size());

		mywrite_ListItem row = new mywrite_ListItem();
		row.setpoem_title("秋思");
		row.setpoem_content("枯藤老树");
		row.setpoem_type(2);
		row.setcreatedate("2026-01-01 08:00:00");
		row.setupdatedate("2026-01-01 08:00:00");
		store.insert(row);
		// insert returns nothing, so the new row's pid is taken as the largest pid in mywriting.
		Cursor cursor = store.db.rawQuery("select max(pid) from mywriting", null);
		cursor.moveToFirst();
		String pid = cursor.getString(0);
		cursor.close();
		row.setpoem_title("秋思·其二");
		row.setupdatedate("2026-02-01 08:00:00");
		// The update is keyed by the pid string. It changes the title but must keep the create
		// date from the insert.
		store.update(row, pid);

		Cursor read = edit.readInfo(pid);
		assertTrue(read.moveToFirst());
		assertEquals("秋思·其二", read.getString(read.getColumnIndex("title")));
		assertEquals("2026-01-01 08:00:00", read.getString(read.getColumnIndex("createdate")));
		read.close();
		// delete takes the pid as an int, and readInfo then returns an empty cursor.
		store.delete(Integer.parseInt(pid));
		read = edit.readInfo(pid);
		assertEquals(0, read.getCount());
		read.close();
	}

	@Test
	public void adaptersListTheStoresAndRemoveRows() throws Exception {
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		MyPoemEntity poem = new MyPoemEntity();
		poem.setTitle("夜雨");
		poem.setudate("2020-03-04 05:06:07");
		helper.MyWriteAdd(poem);
		// Uses the insert helper from MoreTest, which stores a favourite with the note "note".
		MoreTest.favourite(helper, 1, "静夜思", 1);

		myWriteAdapter writes = new myWriteAdapter(RuntimeEnvironment.getApplication());
		writes.dataInit();
		assertEquals(1, writes.getCount());
		TextView udate = (TextView) writes.getView(0, null, null).findViewById(R.id.mainpoem_udate);
		// An old update time is shown as just its date, following CalendarUtil.getTimeSpan's rule
		// for old timestamps.
		assertEquals("2020-03-04", udate.getText().toString());
		// remove deletes the row from the database as well as from the adapter.
		writes.remove(0);
		assertEquals(0, helper.getMyWriteList().size());

		myFavoriteAdapter favourites = new myFavoriteAdapter(RuntimeEnvironment.getApplication());
		favourites.dataInit();
		TextView title = (TextView) favourites.getView(0, null, null).findViewById(R.id.favorite_item_title);
		assertEquals("静夜思", title.getText().toString());
		favourites.remove(0);
		assertEquals(0, favourites.getCount());
		assertEquals(0, helper.geMyFavoriteList().size());
	}

	@Test
	public void progressDialogShowsItsText() {
		LibActivity activity = Robolectric.buildActivity(LibActivity.class).setup().get();
		// createProgressDialog shows the dialog immediately and puts the given text in its text
		// view.
		ProgressDialog dialog = activity.createProgressDialog(activity, "正在加载");
		assertTrue(dialog.isShowing());
		TextView text = (TextView) dialog.findViewById(R.id.progress_dialog_tv);
		assertEquals("正在加载", text.getText().toString());
	}
}
