/*
 * Shows the home feed as pages of a ViewFlipper, one MyWebView per article, and lets the user save
 * the shown article as a favourite. onCreate adds ten web views and calls initData. initData
 * stamps today into myPreferences.lastLoadDate and starts LoadDataTask, which fills the static
 * HomeArticleUtil.list off the UI thread. Its onPostExecute then calls reDrawWebView, which
 * renders entry i into web view i. Each onResume starts a thread whose only job is to post to the
 * handler, so the date and font checks run on the main thread. Those checks reload on a new day or
 * redraw after a font change.
 */
package com.velterix.ipoem;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.velterix.control.ActionSheet;
import com.velterix.control.MyWebView;
import com.velterix.database.SQLiteHelper;
import com.velterix.entity.ArticleEntity;
import com.velterix.entity.MyFavoriteEntity;
import com.velterix.net.HomeDal;
import com.velterix.preference.myPreferences;
import com.velterix.util.otherUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeActivity extends BaseActivity implements Runnable,
		ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {

	/**
	 * Passed to both onPageStart and onPageEnd, so each resume and pause pair reports the same
	 * page.
	 */
	private final String mPageName = "iPoemHome";
	private ViewFlipper flipper;
	private Button title_share;
	private LinearLayout loading;
	MyWebView myWebView1;
	MyWebView myWebView2;
	MyWebView myWebView3;
	MyWebView myWebView4;
	MyWebView myWebView5;
	MyWebView myWebView6;
	MyWebView myWebView7;
	MyWebView myWebView8;
	MyWebView myWebView9;
	MyWebView myWebView10;
	MyWebView myWebView11;
	

	/**
	 * Index into HomeArticleUtil.list; it is refreshed from the flipper's displayed child just
	 * before a favourite is saved.
	 */
	private int currentPage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		flipper = (ViewFlipper) findViewById(R.id.ViewFlipper);
		myWebView1 = new MyWebView(this, flipper);
		myWebView2 = new MyWebView(this, flipper);
		myWebView3 = new MyWebView(this, flipper);
		myWebView4 = new MyWebView(this, flipper);
		myWebView5 = new MyWebView(this, flipper);
		myWebView6 = new MyWebView(this, flipper);
		myWebView7 = new MyWebView(this, flipper);
		myWebView8 = new MyWebView(this, flipper);
		myWebView9 = new MyWebView(this, flipper);
		myWebView10 = new MyWebView(this, flipper);
		myWebView11 = new MyWebView(this, flipper);
		
		// Views are added in order, so flipper child index i shows list entry i in reDrawWebView
		// and in the favourite lookup. myWebView11 is left out here.
		flipper.addView(myWebView1, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView2, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView3, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView4, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView5, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView6, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView7, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView8, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView9, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		flipper.addView(myWebView10, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		// Must be found before initData, because the task's onPostExecute hides it.
		loading = (LinearLayout) findViewById(R.id.loading);
		viewInit();
		// 视图初始化方法

		initData();
		// 初始化数据
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(this);
		// On the first resume lastLoadDate already holds today, so the handler only redraws if the
		// font flag is set.
		new Thread(this).start();
	}

	// title 按钮 设置
	public void viewInit() {
		currentPage = 0;
		title_share = (Button) findViewById(R.id.home_shareAction);
		title_share.setOnClickListener(onClickListener);
	}

	// 点击事件，分享
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.home_shareAction) {
				ActionSheet.showSheet(HomeActivity.this, HomeActivity.this,
						HomeActivity.this);
			}
		}
	};

	// 长按事件，不处理
	View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			return false;
		}
	};

	// 加载初始化数据
	@SuppressLint("SimpleDateFormat")
	public void initData() {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd");
		Date curDate = new Date();
		myPreferences.lastLoadDate = format.format(curDate);
		new LoadDataTask().execute();
	}

	// 使用异步线程池去后台加载网站数据
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onCancelled() {

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			if (!isCancelled()) {
				HomeDal helper = new HomeDal();
				// Replaces the shared list wholesale; reDrawWebView and onClick read whatever this
				// last stored.
				HomeArticleUtil.list = helper.getListByPage(0, 10);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground, so the web views are touched only there.
			reDrawWebView();
			loading.setVisibility(View.GONE);
			super.onPostExecute(result);
		}
	}

	// 重画webview
	public void reDrawWebView() {
		// Index i picks the target web view in the switch below; entries past index 10 fall to
		// default and are not shown.
		for (int i = 0; i < HomeArticleUtil.list.size(); i++) {
			ArticleEntity entry = HomeArticleUtil.list.get(i);
			// The font sizes are concatenated in before format runs, so only the three %s slots
			// take the entry's date, title and author.
			String html = String
					.format("<div style='text-decoration:underline;text-align:center;font:"
							+ myPreferences.FontSize16()
							+ "px 宋体;color:black'>%s</div>"
							+ "<div style='margin-top:10px;text-align:center;font:bold "
							+ myPreferences.FontSize20()
							+ "px 宋体;color:black'>%s</div>"
							+ "<div style='margin-top:5px;text-align:center;font:"
							+ myPreferences.FontSize16()
							+ "px 宋体;color:black'>%s</div>",
							entry.getPDate(), entry.getTitle(),
							entry.getAuthor());

			String htmlImg = String
					.format("<div style='margin-top:5px;text-align:center;'><img border=0 src='%s' /></div>",
							entry.getImgSrc());

			// The image block is appended only for a non-empty source, so text-only entries get no
			// empty img tag.
			if (entry.getImgSrc().length() > 0) {
				html += htmlImg;
			}

			String htmlBody = String
					.format("<div style='margin-top:10px;text-align:center;font: "
							+ myPreferences.FontSize18()
							+ "px SimSum;color:gray'>%s</div>",
							entry.getArticle());

			html += htmlBody;

			// The header comes from the HomeAppreciation string resource, and it is appended below
			// only when the entry has appreciation text.
			String htmlApprecicationString = String
					.format("<br />%s<hr /><div style='font:"
							+ myPreferences.FontSize18()
							+ "px 宋体;color:black'>%s</div>",
							getString(R.string.HomeAppreciation),
							entry.getAppreciation());

			if (entry.getAppreciation().length() > 0) {
				html += htmlApprecicationString;
			}

			switch (i) {
			case 0: {
				myWebView1.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 1: {
				myWebView2.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 2: {
				myWebView3.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 3: {
				myWebView4.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 4: {
				myWebView5.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 5: {
				myWebView6.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 6: {
				myWebView7.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 7: {
				myWebView8.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 8: {
				myWebView9.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 9: {
				myWebView10.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				break;
			}
			case 10: {
				myWebView11.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
				// Added once; a later redraw finds it in the flipper already.
				if (myWebView11.getParent() == null) {
					flipper.addView(myWebView11, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
				}
				break;
			}
			default:
				break;
			}
		}
		// Clearing the flag stops the next resume from redrawing again for the same font change.
		myPreferences.isFontSizeChange = false;
	}

	// 退出程序
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			System.out.println("--------------------------");

			otherUtil.ExitApp(getApplicationContext());
			return true;
		}
		default: {
			return super.onKeyDown(keyCode, event);
		}
		}
	}

	/**
	 * Created as a field on the main thread, so handleMessage runs there even though run() is
	 * called from a worker thread.
	 */
	Handler handler = new Handler() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// An empty date skips both the reload and the redraw.
			if (myPreferences.lastLoadDate.length() > 0) {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd");
				try {
					// Formatting and reparsing now drops the time of day, so both sides are
					// midnight and before() is true only when the last load was on an earlier
					// calendar day. A parse failure falls into the empty catch and nothing
					// happens.
					Date tmpDate = formatter
							.parse(myPreferences.lastLoadDate);
					// 上次加载日期早于今天则重新加载
					if (tmpDate.before(formatter.parse(formatter
							.format(new Date())))) {
						loading.setVisibility(View.VISIBLE);
						initData();
					} else if (myPreferences.isFontSizeChange) {
						reDrawWebView();
					}
				} catch (Exception e) {

				}
			}
		}
	};

	// 主页更新
	public void run() {
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		 Log.e("brith","消亡");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * Only button 0 (save favourite) does anything. It stores the shown article's numeric ID,
	 * title, type 0 and the author as the note.
	 */
	@Override
	public void onClick(int whichButton) {

		switch (whichButton) {
		case 0:

			SQLiteHelper helper = new SQLiteHelper(this);

			MyFavoriteEntity entity = new MyFavoriteEntity();

			try {
				currentPage = flipper.getDisplayedChild();
				// An index past the list's end or a non-numeric article ID throws here or below,
				// and the catch shows the failure toast instead.
				ArticleEntity artentity = HomeArticleUtil.list.get(currentPage);
				if (artentity != null) {
					entity.setPid(Integer.parseInt(artentity.getArtID()));
					entity.setTitle(artentity.getTitle());
					entity.setType(0);
					entity.setNote(artentity.getAuthor());
					helper.MyFavoriteAdd(entity);
					Toast.makeText(this, "收藏成功", 3).show();
				}
			} catch (Exception e) {
				Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

}
