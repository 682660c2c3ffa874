/*
 * Renders one KXEntity, taken from the kxentity intent extra, as styled HTML in a WebView. The two
 * heads, the path and the content each go in their own div, sized by myPreferences. The back
 * button returns through backController.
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

import com.velterix.entity.KXEntity;
import com.velterix.preference.myPreferences;

public class KXViewActivity extends BaseActivity {
	private WebView webview;
	private TextView common_title;
	private Button title_back;
	private Intent fromIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_view);
		common_title = (TextView) findViewById(R.id.common_title);
		webview = (WebView) findViewById(R.id.common_webview);

		 // High render priority and unblocked network images are set before viewInit loads the
		 // HTML.
		 webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		    webview.getSettings().setBlockNetworkImage(false);


		fromIntent = getIntent();
		viewInit();
	}

	public void viewInit() {
		KXEntity entity = (KXEntity) fromIntent.getSerializableExtra("kxentity");
		// Font sizes are concatenated in before format, so the four %s slots take the entity
		// fields in order: han head, path, KX head and content.
		String html = String
				.format("<div style='text-align:center;font:bold "
						+ myPreferences.FontSize20()
						+ "px 宋体;color:black'>%s</div>"
						+ "<br /><div style='font:bold "
						+ myPreferences.FontSize18()
						+ "px 宋体;color:black'>%s</div>"
						+ "<br /><div style='font:"
						+ myPreferences.FontSize18()
						+ "px 宋体;color:black'>%s</div>"
						+ "<p/><div style='font:"
						+ myPreferences.FontSize18()
						+ "px 宋体;color:black'>%s</div>",
						entity.getDicHanHead(), entity.getDicPath(),
						entity.getDicKXHead(), entity.getDicContent());

		// Transparent background lets the activity's layout background show behind the text.
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", "");
		title_back = (Button) findViewById(R.id.common_back);

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.common_back) {
					backController();
				}
			}
		});
	}

}
