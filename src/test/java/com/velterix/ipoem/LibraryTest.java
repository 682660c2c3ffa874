/*
 * Checks the local poem library, whose data comes from the app's own database through
 * SQLiteHelper, so every count depends on the rows it holds. Category tabs filter one list, and
 * the search screen rejects an empty key and passes a real one to the result screen. The result
 * screen counts its matches and opens one of them. The poem view applies the static font size and
 * saves a favourite. A poem moves between screens as the Serializable extra "poetriesentity".
 */
package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velterix.database.SQLiteHelper;
import com.velterix.entity.MyFavoriteEntity;
import com.velterix.entity.PoetriesEntity;
import com.velterix.preference.myPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LibraryTest extends AppTestBase {

	@Test
	public void categoryButtonsListTheirPoemsAndARowOpensItsPoem() {
		LibActivity lib = Robolectric.buildActivity(LibActivity.class).setup().get();
		ListView list = (ListView) lib.findViewById(R.id.lib_listview);
		// With no tab chosen, the list shows all 5 poems; the ci tab then narrows it to 4.
		assertEquals(5, list.getAdapter().getCount());

		lib.findViewById(R.id.lib_tab_ci).performClick();
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("如梦令", text(row, R.id.lib_item_title));
		assertEquals("作者：李清照", text(row, R.id.lib_item_author));
		assertTrue(text(row, R.id.lib_item_detail).startsWith("常记溪亭日暮"));

		lib.findViewById(R.id.lib_tab_qu).performClick();
		// Row 2 of the qu tab must open the view screen with that poem as a Serializable extra.
		list.performItemClick(null, 2, 2);
		Intent open = shadowOf(lib).getNextStartedActivity();
		assertEquals(LibViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("天净沙·秋", ((PoetriesEntity) open.getSerializableExtra("poetriesentity")).getTitle());
	}

	@Test
	public void searchRefusesAnEmptyKeyAndListsThePoemsHoldingIt() {
		LibSearchActivity search = Robolectric.buildActivity(LibSearchActivity.class).setup().get();
		EditText box = (EditText) search.findViewById(R.id.common_searchBox);
		View clear = search.findViewById(R.id.common_searchClear);
		// Searching with an empty box shows a toast and starts nothing.
		search.findViewById(R.id.common_searchAction).performClick();
		assertEquals("不允许为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());

		box.setText("月");
		// The clear button becomes visible as soon as the box has text.
		assertEquals(View.VISIBLE, clear.getVisibility());
		search.findViewById(R.id.common_searchAction).performClick();
		Intent found = shadowOf(search).getNextStartedActivity();
		assertEquals("月", found.getStringExtra("key"));
		clear.performClick();
		assertEquals("", box.getText().toString());

		LibSearchResultActivity result = Robolectric.buildActivity(LibSearchResultActivity.class, found).setup().get();
		// The result screen reads the key from the Intent and reports 4 matching poems in its key
		// note.
		assertEquals("关键字“月”共找到4首", text(result.getWindow().getDecorView(), R.id.libsearchresult_keynote));
		ListView list = (ListView) result.findViewById(R.id.libsearchresult_listview);
		list.performItemClick(null, 1, 1);
		PoetriesEntity poem = (PoetriesEntity) shadowOf(result).getNextStartedActivity()
				.getSerializableExtra("poetriesentity");
		assertEquals("枫桥夜泊", poem.getTitle());
	}

	@Test
	public void theSearchMatchesTitleTextOrAuthor() {
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		// One key matches 2 poems, another matches a line of a poem's text, and a third matches an
		// author. An author with no poems gives an empty list.
		assertEquals("相思", helper.gePoetriesListByKey("相思").get(0).getTitle());
		assertEquals(2, helper.gePoetriesListByKey("相思").size());
		assertEquals("登鹳雀楼", helper.gePoetriesListByKey("黄河").get(0).getTitle());
		assertEquals("天净沙·秋", helper.gePoetriesListByKey("白朴").get(0).getTitle());
		assertEquals(0, helper.gePoetriesListByKey("杜甫").size());
	}

	@Test
	public void poemViewShowsThePoemAtTheFontSizeAndStoresItAsAPoemFavourite() {
		// fontSize is a static field read when the view is built, so it must be set first; level 2
		// gives a 22 px title.
		myPreferences.fontSize = 2;
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		Intent intent = new Intent().putExtra("poetriesentity", helper.gePoetries(4));
		LibViewActivity view = Robolectric.buildActivity(LibViewActivity.class, intent).setup().get();
		TextView title = (TextView) view.findViewById(R.id.lib_title);
		assertEquals("相思", title.getText().toString());
		assertEquals("王维", ((TextView) view.findViewById(R.id.lib_author)).getText().toString());
		assertEquals(22f, title.getTextSize(), 0.01);

		// The favourite is stored with the poem's pid 4, type 1 and the author as its note.
		view.findViewById(R.id.title_btn_favorite).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		List<MyFavoriteEntity> favourites = helper.geMyFavoriteList();
		assertEquals(1, favourites.size());
		assertEquals(4, favourites.get(0).getPid());
		assertEquals(1, favourites.get(0).getType());
		assertEquals("王维", favourites.get(0).getNote());
	}
}
