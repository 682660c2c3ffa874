/*
 * Renders one poem, received as a serializable PoemEntity extra, as an HTML page in a WebView.
 * viewInit formats the title, author and body as centered blocks. It then appends the word notes,
 * translation, era and appreciation sections, each headed by a string resource and a rule, but
 * only when that field is non-empty. Font sizes are read from myPreferences while the page is
 * built, so a change there shows the next time this screen opens.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.velterix.entity.PoemEntity;
import com.velterix.preference.myPreferences;

public class PoemViewActivity extends BaseActivity {
	private Intent fromIntent;
	private TextView common_title;
	private Button title_back;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_view);

		common_title = (TextView) this.findViewById(R.id.common_title);

		webview = (WebView) this.findViewById(R.id.common_webview);

		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webview.getSettings().setBlockNetworkImage(false);

		fromIntent = this.getIntent();

		viewInit();
	}

	public void viewInit() {

		// Precondition: the intent must carry a PoemEntity under poementity; with none, poement is
		// null and the first getter call throws.
		PoemEntity poement = (PoemEntity) fromIntent
				.getSerializableExtra("poementity");

		// The font size is joined into the CSS before format runs; if FontSize20 returned 20, the
		// style would read font:bold 20px SimSum, and %s then takes the field text.
		String htmlTitle = String
				.format("<div style='text-align:center;font:bold "
						+ myPreferences.FontSize20()
						+ "px SimSum;color:black'>%s</div>", poement.getTitle());

		String htmlAuthor = String
				.format("<br/><div style='text-align:center;font:"
						+ myPreferences.FontSize16() + "px SimSum;color:black'>%s</div>",
						poement.getAuthorName());

		String htmlBody = String.format(
				"<br/><div style='text-align:center;font: "
						+ myPreferences.FontSize18() + "px SimSum;color:gray'>%s</div>",
				poement.getBody());

		String htmlWordNote = String.format("<br/>%s<hr /><div style='font:"
				+ myPreferences.FontSize18() + "px SimSum;color:black'>%s</div>",
				this.getString(R.string.PoemWordNote), poement.getWordNote());

		String htmlTranslation = String.format(
				"<br/>%s<hr /><div style='font:" + myPreferences.FontSize18()
						+ "px SimSum;color:black'>%s</div>",
				this.getString(R.string.PoemTranslation),
				poement.getTranslation());

		String htmlPoemEra = String.format("<br/>%s<hr /><div style='font:"
				+ myPreferences.FontSize18() + "px SimSum;color:black'>%s</div>",
				this.getString(R.string.PoemEra), poement.getPoemEra());

		String htmlAppreciation = String.format(
				"<br/>%s<hr /><div style='font:" + myPreferences.FontSize18()
						+ "px SimSum;color:black'>%s</div>",
				this.getString(R.string.PoemAppreciation),
				poement.getAppreciation());

		// Title, author and body are always shown, and the optional sections follow in a fixed
		// order; each optional getter must return non-null, since length() is called on it.
		String htmlHeader = htmlTitle + htmlAuthor + htmlBody;

		if (poement.getWordNote().length() > 0)
			htmlHeader += htmlWordNote;

		if (poement.getTranslation().length() > 0)
			htmlHeader += htmlTranslation;

		if (poement.getPoemEra().length() > 0)
			htmlHeader += htmlPoemEra;

		if (poement.getAppreciation().length() > 0)
			htmlHeader += htmlAppreciation;

		webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		// Passing utf-8 with the markup lets non-ASCII text in the fields render correctly.
		webview.loadDataWithBaseURL(null, htmlHeader, "text/html", "utf-8", "");

		title_back = (Button) this.findViewById(R.id.common_back);
		title_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (v.getId() == R.id.common_back) {
					backController();
				}
			}
		});
	}
}
