/*
 * Checks the writing tab. It starts with the empty view, and the editor refuses an empty title and
 * finishes after a good save. Rows are listed newest first with relative times, opening a row
 * edits it by its pid extra, and a swipe removes it. CalendarUtil.getTimeSpan turns a stored
 * timestamp into relative text. The ago helper makes timestamps relative to now so that the time
 * ranges hold whenever the test runs.
 */
package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyPoemEntity;
import com.velterix.util.CalendarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyWriteTest extends AppTestBase {

	/**
	 * Builds the editor from the given Intent, fills the title and content, and clicks save. It
	 * returns the editor so the caller can check whether it finished.
	 */
	private static MyWriteEditActivity save(Intent intent, String title, String content) {
		MyWriteEditActivity edit = Robolectric.buildActivity(MyWriteEditActivity.class, intent).setup().get();
		((EditText) edit.findViewById(R.id.add_poem_title)).setText(title);
		((EditText) edit.findViewById(R.id.add_poem_note)).setText(content);
		edit.findViewById(R.id.title_btn_save).performClick();
		return edit;
	}

	/**
	 * Uses the same timestamp format as the stored rows, in the default time zone, to mark a
	 * moment millis before now.
	 */
	private static String ago(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millis));
	}

	@Test
	public void writingIsListedNewestFirstAddedEditedAndSwipedAway() throws Exception {
		ActivityController<MyWriteActivity> controller = Robolectric.buildActivity(MyWriteActivity.class).setup();
		MyWriteActivity write = controller.get();
		ListView list = (ListView) write.findViewById(R.id.mywrite_listview);
		// The adapter is set asynchronously, so the test waits for both the adapter and the
		// visible empty view.
		waitFor(() -> list.getAdapter() != null && list.getEmptyView().getVisibility() == View.VISIBLE);
		assertEquals("还没有创作，点“添加”写一首吧", ((TextView) list.getEmptyView()).getText().toString());

		write.findViewById(R.id.title_addPeople).performClick();
		Intent add = shadowOf(write).getNextStartedActivity();
		assertEquals(MyWriteEditActivity.class.getName(), add.getComponent().getClassName());
		// An empty title is refused with a toast, and the editor stays open.
		MyWriteEditActivity refused = save(add, "", "无题之作");
		assertEquals("亲,请完善信息再保存", ShadowToast.getTextOfLatestToast());
		assertTrue(!refused.isFinishing());
		assertTrue(save(add, "秋夜", "月色满庭").isFinishing());
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		MyPoemEntity older = new MyPoemEntity();
		older.setTitle("春日");
		// A row 3 hours old sorts after the piece just saved, so the newest-first order can be
		// checked.
		older.setcdate(ago(3 * 60 * 60 * 1000L));
		older.setudate(older.getcdate());
		helper.MyWriteAdd(older);

		// Pausing and resuming reloads the list from the store, so both rows appear.
		controller.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == 2);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("秋夜", ((TextView) first.findViewById(R.id.mainpoem_title)).getText().toString());
		assertEquals("刚刚", ((TextView) first.findViewById(R.id.mainpoem_udate)).getText().toString());

		list.performItemClick(null, 1, 1);
		Intent edit = shadowOf(write).getNextStartedActivity();
		MyWriteEditActivity editor = Robolectric.buildActivity(MyWriteEditActivity.class, edit).setup().get();
		assertEquals("春日", ((EditText) editor.findViewById(R.id.add_poem_title)).getText().toString());
		save(edit, "春日偶成", "云淡风轻近午天");
		// The edit Intent carries the tapped row's pid, and the save overwrites that row.
		assertEquals("春日偶成", helper.getMyWrite(edit.getIntExtra("pid", 0)).getTitle());

		// Row 0 is the piece saved earlier. Removing it leaves only the edited one in both the
		// store and the adapter.
		swipeRow(list, 0);
		List<MyPoemEntity> left = helper.getMyWriteList();
		assertEquals(1, left.size());
		assertEquals("春日偶成", left.get(0).getTitle());
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void timeSpanTextByRange() {
		// Each span falls in its own range: 10 seconds, about 5 minutes, about 3 hours, and 50
		// hours. The 50 hours shows as 2 days because whole days are counted.
		assertEquals("刚刚", CalendarUtil.getTimeSpan(ago(10 * 1000L)));
		assertEquals("5分钟前", CalendarUtil.getTimeSpan(ago(5 * 60 * 1000L + 500)));
		assertEquals("3小时前", CalendarUtil.getTimeSpan(ago(3 * 60 * 60 * 1000L + 500)));
		assertEquals("2天前", CalendarUtil.getTimeSpan(ago(50 * 60 * 60 * 1000L)));
		// A timestamp older than the day range comes back as its date alone, and text that is not
		// a timestamp comes back unchanged.
		assertEquals("2020-01-02", CalendarUtil.getTimeSpan("2020-01-02 03:04:05"));
		assertEquals("昨天", CalendarUtil.getTimeSpan("昨天"));
	}
}
