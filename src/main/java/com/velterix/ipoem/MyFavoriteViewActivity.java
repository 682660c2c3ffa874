/*
 * Shows one saved article in a WebView. onCreate finds the views and keeps the launching Intent,
 * then viewInit starts LoadDataTask. On its worker thread, DataInit fetches the entity for the
 * Intent's "pid" extra through HomeDal. Back on the UI thread, onPostExecute turns that entity
 * into a single HTML string and hides the loading panel. The entity field is the only hand-off
 * between the two threads: doInBackground writes it before onPostExecute reads it.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velterix.entity.ArticleEntity;
import com.velterix.net.HomeDal;
import com.velterix.preference.myPreferences;

/**
 * 查看详情
 */
public class MyFavoriteViewActivity extends BaseActivity {

	private Button title_back;
	private LinearLayout loading;
	private WebView webView;
	private Intent fromIntent;
	/**
	 * DataInit writes this on the worker thread and onPostExecute reads it. It stays null if the
	 * fetch returns nothing, which leaves the WebView blank.
	 */
	ArticleEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfavoriteview);
		loading = (LinearLayout) findViewById(R.id.loading);
		webView = (WebView) findViewById(R.id.Favorite_WebView);
		// This must be set before viewInit, because the task started there reads the "pid" extra
		// from it.
		fromIntent = getIntent();
		viewInit();
	}

	public void DataInit() {
		String pid=fromIntent.getStringExtra("pid");
		HomeDal dal=new HomeDal();
		entity=dal.getArticleEntityByPage(pid);
	}

	public void viewInit() {
		new LoadDataTask().execute();
		title_back = (Button) findViewById(R.id.myfavoriteview_back);
		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				backController();
			}
		});
	}

	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if (!isCancelled()) {
				DataInit();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (entity != null) {
				// The header block holds the date (underlined), the bold title, then the author.
				// The preference font sizes are concatenated into the format string, so the three
				// %s slots take those values in that order.
				String html = String.format("<div style='text-decoration:underline;text-align:center;font:"
						+ myPreferences.FontSize16()
						+ "px 宋体;color:black'>%s</div>"
						+ "<div style='margin-top:10px;text-align:center;font:bold "
						+ myPreferences.FontSize20()
						+ "px 宋体;color:black'>%s</div>"
						+ "<div style='margin-top:5px;text-align:center;font:"
						+ myPreferences.FontSize16()
						+ "px 宋体;color:black'>%s</div>",
						entity.getPDate(), entity.getTitle(), entity.getAuthor());
				String htmlImg = String
						.format("<div style='margin-top:5px;text-align:center;'><img border=0 src='%s' /></div>",
								entity.getImgSrc());
				// The image div is appended only when the source string is non-empty.
				if (entity.getImgSrc().length() > 0)
					html += htmlImg;
				String htmlBody = String.format(
						"<div style='margin-top:10px;text-align:center;font: "
								+ myPreferences.FontSize18()
								+ "px SimSum;color:gray'>%s</div>",
						entity.getArticle());
				html += htmlBody;
				String htmlApprecicationString = String
						.format("<br />%s<hr /><div style='font:"
								+ myPreferences.FontSize18()
								+ "px 宋体;color:black'>%s</div>",
								getString(R.string.HomeAppreciation),
								entity.getAppreciation());
				// The appreciation section, headed by the HomeAppreciation string and a horizontal
				// rule, is appended only when there is appreciation text.
				if (entity.getAppreciation().length() > 0)
					html += htmlApprecicationString;
				// This renders the assembled string as UTF-8 HTML. Any relative link or image
				// source resolves against the base URL given here.
				webView.loadDataWithBaseURL("fake://not/needed", html,
						"text/html", "utf-8", "");
			}
			// The panel is hidden whether or not an entity arrived, so an empty fetch ends on a
			// blank page rather than on the loading indicator.
			loading.setVisibility(View.GONE);
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
		}
	}
}
