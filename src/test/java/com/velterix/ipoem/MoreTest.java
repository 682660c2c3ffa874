/*
 * Checks the "more" area: favourites listed newest first, removed by swipe and opened as poems. It
 * also checks that a favourite update is refused when it clashes with an article favourite, and
 * that the font size bar sets the size shown on the more tab. The favourite helper here writes
 * rows straight through SQLiteHelper and is shared with LocalStoresTest.
 */
package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyFavoriteEntity;
import com.velterix.entity.PoetriesEntity;
import com.velterix.preference.myPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MoreTest extends AppTestBase {

	/**
	 * Every favourite stored here has the note "note". The returned entity has no fid filled in,
	 * so tests that need the fid read the row back from the list.
	 */
	static MyFavoriteEntity favourite(SQLiteHelper helper, int pid, String title, int type) throws Exception {
		MyFavoriteEntity entity = new MyFavoriteEntity();
		entity.setPid(pid);
		entity.setTitle(title);
		entity.setNote("note");
		entity.setType(type);
		helper.MyFavoriteAdd(entity);
		return entity;
	}

	@Test
	public void favouritesAreListedNewestFirstSwipedAwayAndAPoemOneOpensThePoem() throws Exception {
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		// The favourites are inserted as pids 3, 2, 1, so a newest-first list puts the last one at
		// row 0.
		favourite(helper, 3, "登鹳雀楼", 1);
		favourite(helper, 2, "春晓", 0);
		favourite(helper, 1, "静夜思", 1);
		MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.myfavorite_listview);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("静夜思", ((TextView) first.findViewById(R.id.favorite_item_title)).getText().toString());

		// The swipe deletes the row from both the database and the adapter. That leaves the type 0
		// pid 2 row and the type 1 pid 3 row.
		swipeRow(list, 0);
		assertEquals(2, helper.geMyFavoriteList().size());
		assertEquals(2, list.getAdapter().getCount());

		// Row 1 is now the type 1 favourite with pid 3, so it opens LibViewActivity with that poem
		// loaded.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(LibViewActivity.class.getName(), open.getComponent().getClassName());
		PoetriesEntity poem = (PoetriesEntity) open.getSerializableExtra("poetriesentity");
		assertEquals("王之涣", poem.getAuthor());
	}

	@Test
	public void aFavouriteIsUpdatedOnlyWhenNoArticleFavouriteHasItsPid() throws Exception {
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		favourite(helper, 7, "浣溪沙", 1);
		favourite(helper, 8, "春晓", 0);
		// The list is newest first, so index 1 is the first insert, pid 7.
		MyFavoriteEntity poem = helper.geMyFavoriteList().get(1);
		poem.setTitle("浣溪沙·一曲新词");
		assertEquals(1, helper.MyFavoriteUpdate(poem));
		assertEquals("浣溪沙·一曲新词", helper.geMyFavorite(poem.getFid()).getTitle());

		poem.setPid(8);
		// Moving the favourite to pid 8, which the type 0 favourite already uses, is refused: the
		// update returns 0 and the stored pid stays 7.
		assertEquals(0, helper.MyFavoriteUpdate(poem));
		assertEquals(7, helper.geMyFavorite(poem.getFid()).getPid());
	}

	@Test
	public void theFontBarSetsTheSizeTheMoreTabShows() {
		ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class).setup();
		TextView shown = (TextView) more.get().findViewById(R.id.more_txtFontsize);
		// With no stored size, the more tab shows 16.
		assertEquals("16", shown.getText().toString());
		more.get().findViewById(R.id.more_favorite).performClick();
		assertEquals(MyFavoriteActivity.class.getName(),
				shadowOf(more.get()).getNextStartedActivity().getComponent().getClassName());
		more.get().findViewById(R.id.more_font).performClick();
		Intent font = shadowOf(more.get()).getNextStartedActivity();

		MoreFontSizeActivity activity = Robolectric.buildActivity(MoreFontSizeActivity.class, font).setup().get();
		SeekBar bar = (SeekBar) activity.findViewById(R.id.seekBarFontSize);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		// The bar's progress starts at the current size, and stopping without moving it keeps
		// FontSize16 at 16.
		assertEquals(16, bar.getProgress());
		listener.onStopTrackingTouch(bar);
		assertEquals(16, myPreferences.FontSize16());

		// Moving to 20 updates the label and stores level 4 under "fontsize".
		bar.setProgress(20);
		listener.onStopTrackingTouch(bar);
		assertEquals("20", ((TextView) activity.findViewById(R.id.tvFontSize)).getText().toString());
		assertEquals(4, RuntimeEnvironment.getApplication()
				.getSharedPreferences("mypreference", Context.MODE_PRIVATE).getInt("fontsize", 0));
		// The more tab picks up the new size when it resumes.
		more.pause().resume();
		assertEquals("20", shown.getText().toString());
	}
}
