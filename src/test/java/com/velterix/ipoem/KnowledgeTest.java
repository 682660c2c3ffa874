/*
 * Drives the online knowledge screens through Robolectric: rhyme types and rhymes, melodies,
 * authors and their poems, questions and articles, the dictionary, and authors grouped by dynasty.
 * Each test builds a screen with open, waits for its asynchronous load with the helpers inherited
 * from OnlineTestBase, narrows the list with search, and follows a row with tap. The next screen
 * is built from the Intent the tap started, so the screens are linked only through Intent extras.
 * The counts and texts asserted depend on the data the service returns. Two tests take over
 * background timing to check how late results reach the rows. The last test points the static
 * HttpUtils.serviceUrl at a dead port and restores it afterwards.
 */
package com.velterix.ipoem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velterix.adapter.RhymeAdapter;
import com.velterix.net.AuthorDal;
import com.velterix.net.HttpUtils;
import com.velterix.net.RhymeDal;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class KnowledgeTest extends OnlineTestBase {

	/**
	 * Asks the adapter for a new view with no convertView, so the text read is the adapter's
	 * binding for that position and not whatever child is on screen.
	 */
	private static String row(ListView list, int position, int id) {
		return text(list.getAdapter().getView(position, null, list), id);
	}

	/**
	 * Fills the shared search box and clicks the search action; results arrive asynchronously,
	 * which is why every caller then waits on a row count.
	 */
	private static void search(Activity activity, String key) {
		((EditText) activity.findViewById(R.id.common_searchBox)).setText(key);
		activity.findViewById(R.id.common_searchAction).performClick();
	}

	/**
	 * Clicks the row with its position also used as its id and no view, then takes the Intent the
	 * screen started. That is null if nothing was started, so a later open with it would not carry
	 * the row's extras.
	 */
	private static Intent tap(Activity activity, ListView list, int position) {
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * setup takes the activity through create, start and resume, so its first load has already
	 * begun when this returns.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static ListView commonList(Activity activity) {
		return (ListView) activity.findViewById(R.id.common_listview);
	}

	@Test
	public void rhymeTypesWithTheirImagesOpenPagedSearchableRhymes() {
		RhymeTypeActivity types = open(RhymeTypeActivity.class, new Intent());
		ListView typeList = (ListView) types.findViewById(R.id.noustype_listview);
		// The adapter is set only after the first load, so reading the count before this would
		// fail.
		waitFor(() -> typeList.getAdapter() != null);
		assertEquals(2, typeList.getCount());
		// getChildAt returns only laid-out rows, and the icon is loaded after a row is bound, so
		// both waits are needed before reading the image.
		waitFor(() -> typeList.getChildCount() > 0);
		ImageView icon = (ImageView) typeList.getChildAt(0).findViewById(R.id.noustype_item_icon);
		// The icon is ready only when a BitmapDrawable 64 pixels wide has replaced whatever the
		// row showed first.
		waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 64);
		assertEquals("平水韵·平声", text(typeList.getChildAt(0), R.id.noustype_item_title));

		// The tapped type's title travels in the Intent and becomes the rhyme list's screen title.
		RhymeListActivity rhymes = open(RhymeListActivity.class, tap(types, typeList, 0));
		assertEquals("平水韵·平声", ((TextView) rhymes.findViewById(R.id.common_title)).getText().toString());
		ListView list = commonList(rhymes);
		// The first page brings 20 rows. Scrolling to the end fetches the next page and brings the
		// list to 30, so index 29 is the last rhyme.
		waitForRows(list, 20);
		assertEquals("一东", row(list, 0, R.id.common_list_item_title));
		scrollToEnd(list);
		waitForRows(list, 30);
		assertEquals("十五咸", row(list, 29, R.id.common_list_item_title));

		search(rhymes, "东");
		waitForRows(list, 1);
		RhymeViewActivity view = open(RhymeViewActivity.class, tap(rhymes, list, 0));
		String page = html((WebView) view.findViewById(R.id.common_webview));
		assertTrue(page.contains("一东") && page.contains("桐") && page.contains("上平声"));
		// The same data can be reached without the UI: page 2 of the data layer holds the second
		// rhyme.
		assertEquals("二冬", new RhymeDal().getRhymeEntityByPage(2).getRhyHead());
	}

	@Test
	public void aRecycledRowKeepsTheImageOfItsNewRowWhenTheOldRowsLoadEndsLast() {
		// With the executor overridden, each AsyncTask run is appended here instead of being
		// executed, so the test chooses the order. Entry 0 is the icon load for position 0, and
		// entry 1 is the load for position 1 after the view was reused.
		List<Runnable> loads = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		RhymeAdapter adapter = new RhymeAdapter(new RhymeDal().getRhymeTypeListByPage(), RuntimeEnvironment.getApplication());
		View row = adapter.getView(0, null, null);
		// Passing the first view back in as convertView copies how a ListView recycles a row.
		adapter.getView(1, row, null);
		// The load for the new position finishes first and the stale load finishes last. Idling
		// the main looper then delivers both results. The row must end up with the same Bitmap
		// that a fresh view of position 1 gets, so the late result of the old position must not
		// replace it.
		loads.get(1).run();
		loads.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(icon(adapter.getView(1, null, null)), icon(row));
	}

	/**
	 * Casts straight to BitmapDrawable, so this fails if the row's image has not been set to a
	 * bitmap yet.
	 */
	private static Bitmap icon(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.noustype_item_icon)).getDrawable()).getBitmap();
	}

	@Test
	public void melodiesAreSearchableAndOpenTheirView() {
		MelodyListActivity melodies = open(MelodyListActivity.class, new Intent().putExtra("title", "词牌"));
		ListView list = commonList(melodies);
		waitForRows(list, 5);
		assertEquals("双调四十二字，上片三句三平韵，下片三句两平韵", row(list, 0, R.id.common_list_item_detail));
		search(melodies, "西");
		waitForRows(list, 1);
		MelodyViewActivity view = open(MelodyViewActivity.class, tap(melodies, list, 0));
		String page = html((WebView) view.findViewById(R.id.common_webview));
		assertTrue(page.contains("西江月") && page.contains("例词") && page.contains("明月别枝惊鹊"));
	}

	@Test
	public void authorsArePagedAndSearchableAndOpenTheirPoems() {
		AuthorListActivity authors = open(AuthorListActivity.class, new Intent().putExtra("title", "诗人"));
		ListView list = commonList(authors);
		waitForRows(list, 20);
		// The detail line shows each author's poem count: the first author has 2 and the third has
		// 1.
		assertEquals("作品2首", row(list, 0, R.id.common_list_item_detail));
		assertEquals("作品1首", row(list, 2, R.id.common_list_item_detail));
		scrollToEnd(list);
		// The first page has 20 authors and the second adds the remaining 3, for 23 in all.
		waitForRows(list, 23);
		search(authors, "苏");
		waitForRows(list, 1);
		assertEquals("作品2首", row(list, 0, R.id.common_list_item_detail));

		// The Intent carries the chosen author, and the poem list builds its title as that name
		// followed by the suffix asserted below.
		Intent poemsOf = tap(authors, list, 0);
		PoemListActivity poems = open(PoemListActivity.class, poemsOf);
		assertEquals("苏轼的作品", ((TextView) poems.findViewById(R.id.common_title)).getText().toString());
		ListView poemList = commonList(poems);
		waitForRows(poemList, 2);
		search(poems, "明月");
		waitForRows(poemList, 1);
		PoemViewActivity view = open(PoemViewActivity.class, tap(poems, poemList, 0));
		String page = html((WebView) view.findViewById(R.id.common_webview));
		// The page must have the notes and appreciation sections but no translation section, which
		// shows that a section without data is left out.
		assertTrue(page.contains("水调歌头") && page.contains("注释") && page.contains("赏析") && !page.contains("译文"));

		// A key that matches nothing hides the list, and the list's empty view shows the no-data
		// text instead.
		search(poems, "无此诗");
		waitFor(() -> poemList.getVisibility() == View.GONE);
		assertEquals("暂无数据", ((TextView) poemList.getEmptyView()).getText().toString());
	}

	@Test
	public void questionsAndArticlesAreToldApartAndOpenByTheirId() {
		FAQListActivity faqs = open(FAQListActivity.class, new Intent().putExtra("title", "诗词问答"));
		ListView list = commonList(faqs);
		waitForRows(list, 3);
		search(faqs, "平仄");
		waitForRows(list, 1);
		FAQViewActivity view = open(FAQViewActivity.class, tap(faqs, list, 0));
		// The FAQ view fetches its body behind a loading indicator, so the HTML can only be read
		// after the indicator is gone.
		waitFor(() -> view.findViewById(R.id.loading).getVisibility() == View.GONE);
		assertTrue(html((WebView) view.findViewById(R.id.common_webview)).contains("上、去、入三声"));

		FAQArticleListActivity articles = open(FAQArticleListActivity.class, new Intent());
		ListView articleList = commonList(articles);
		waitForRows(articleList, 2);
		assertEquals("王国维", row(articleList, 0, R.id.common_list_item_detail));
		// An article row opens the same FAQViewActivity as a question row, and the page must show
		// the article's text and not a question's.
		FAQViewActivity article = open(FAQViewActivity.class, tap(articles, articleList, 1));
		waitFor(() -> article.findViewById(R.id.loading).getVisibility() == View.GONE);
		assertTrue(html((WebView) article.findViewById(R.id.common_webview)).contains("张綖"));
	}

	@Test
	public void dictionaryAndAuthorsByDynastyStartedByIntent() {
		KXListActivity kx = open(KXListActivity.class, new Intent().putExtra("title", "康熙字典"));
		ListView list = commonList(kx);
		waitForRows(list, 4);
		assertEquals("詩", row(list, 3, R.id.common_list_item_title));
		assertEquals("酉集上·言部", row(list, 3, R.id.common_list_item_detail));
		KXViewActivity view = open(KXViewActivity.class, tap(kx, list, 1));
		assertTrue(html((WebView) view.findViewById(R.id.common_webview)).contains("太阴之精"));
		// This screen is opened without a title extra. Clicking back on it must still let the load
		// finish and hide the indicator.
		KXListActivity left = open(KXListActivity.class, new Intent());
		left.findViewById(R.id.common_back).performClick();
		waitFor(() -> left.findViewById(R.id.loading).getVisibility() == View.GONE);

		AuthorList2Activity dynasties = open(AuthorList2Activity.class, new Intent());
		ExpandableListView groups = (ExpandableListView) dynasties.findViewById(R.id.author_listview);
		// ExpandableListView.getCount counts the visible group and child rows. The 3 groups start
		// collapsed, and expanding group 2 shows its 3 children, which makes 6.
		waitFor(() -> groups.getCount() == 3);
		assertEquals("唐", text(groups.getChildAt(0), R.id.group_name));
		assertEquals("11", text(groups.getChildAt(0), R.id.group_count));
		groups.expandGroup(2);
		waitFor(() -> groups.getCount() == 6);
		View child = groups.getExpandableListAdapter().getChildView(2, 0, false, null, groups);
		assertEquals("马致远", text(child, R.id.item_name));
		assertEquals("作品1首", text(child, R.id.item_detail));
	}

	@Test
	public void aSecondSearchWhileTheFirstLoadsShowsItsRowsChangedOnTheUiThreadOnly() throws Exception {
		// Each entry holds a screen class, its starting Intent and a key expected to match exactly
		// one row. The rhyme and poem lists need their type and authorid extras to load anything.
		Object[][] screens = { { AuthorListActivity.class, new Intent(), "苏" },
				{ MelodyListActivity.class, new Intent(), "西" }, { FAQListActivity.class, new Intent(), "平仄" },
				{ FAQArticleListActivity.class, new Intent(), "婉约" }, { KXListActivity.class, new Intent(), "詩" },
				{ RhymeListActivity.class, new Intent().putExtra("type", "1"), "东" },
				{ PoemListActivity.class, new Intent().putExtra("authorid", "12"), "明月" } };
		for (Object[] screen : screens) {
			Activity activity = open(((Class<?>) screen[0]).asSubclass(Activity.class), (Intent) screen[1]);
			ListView list = commonList(activity);
			View loading = activity.findViewById(R.id.loading);
			waitFor(() -> loading.getVisibility() == View.GONE);
			int shown = list.getAdapter().getCount();
			// The first search is started and then at once replaced by the real one, so two loads
			// are in flight.
			search(activity, "无此");
			search(activity, (String) screen[2]);
			// Right after the background work runs, the adapter count must still be the old one:
			// new rows may appear only when the UI thread handles them.
			runBackgroundWorkOnAWorker();
			assertEquals(shown, list.getAdapter().getCount());
			waitFor(() -> loading.getVisibility() == View.GONE);
			// The footer row is not counted, and exactly one row must remain, so the second
			// search's result wins over the first.
			assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
		}

		AuthorList2Activity dynasties = open(AuthorList2Activity.class, new Intent());
		ExpandableListView groups = (ExpandableListView) dynasties.findViewById(R.id.author_listview);
		runBackgroundWorkOnAWorker();
		// Before the main thread takes the result, the dynasty adapter has no groups at all.
		assertEquals(0, groups.getExpandableListAdapter().getGroupCount());
		waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 3);
	}

	@Test
	public void aServiceThatDoesNotAnswerGivesEmptyListsAndViewsAndPagesEndEmpty() throws Exception {
		// Authors come in pages of 10, and 23 authors give pages of 10, 10 and 3. A page past the
		// end returns an empty list rather than failing.
		assertEquals(3, new AuthorDal().getListByPage(2, 10, "").size());
		assertEquals(0, new AuthorDal().getListByPage(3, 10, "").size());
		String address = HttpUtils.serviceUrl;
		// Binding port 0 on loopback picks a free port, and closing the socket at once leaves
		// nothing listening there, so requests to it fail.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		HttpUtils.serviceUrl = "http://localhost:" + closed.getLocalPort() + "/ipoem";
		closed.close();
		// serviceUrl is static and shared by every test, so the finally block must restore it even
		// when an assertion fails.
		try {
			assertEquals(0, new AuthorDal().getListByPage(0, 20, "").size());
			assertEquals(0, new AuthorDal().getAuthorAllList().size());
			MelodyListActivity melodies = open(MelodyListActivity.class, new Intent());
			waitFor(() -> melodies.findViewById(R.id.loading).getVisibility() == View.GONE);
			// Apart from the one extra row, the melody list holds no data rows.
			assertEquals(0, commonList(melodies).getAdapter().getCount() - 1);
			FAQViewActivity faq = open(FAQViewActivity.class, new Intent().putExtra("fid", "1"));
			MyFavoriteViewActivity article = open(MyFavoriteViewActivity.class, new Intent().putExtra("pid", "1"));
			// Both view screens must hide their loading indicator even when the request fails.
			waitFor(() -> faq.findViewById(R.id.loading).getVisibility() == View.GONE
					&& article.findViewById(R.id.loading).getVisibility() == View.GONE);
		} finally {
			HttpUtils.serviceUrl = address;
		}
	}
}
