/*
 * Shows one melody, passed in the starting intent, as a styled HTML page in a WebView whose font
 * sizes come from myPreferences.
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

import com.velterix.entity.MelodyEntity;
import com.velterix.preference.myPreferences;

public class MelodyViewActivity extends BaseActivity
{
	private WebView webview;

	private TextView common_title;
	private Button title_back;
	private	Intent fromIntent=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_view);
		
		common_title = (TextView)findViewById(R.id.common_title);
		webview = (WebView)findViewById(R.id.common_webview);
		
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Images referenced from the network are allowed to load.
		webview.getSettings().setBlockNetworkImage(false);
		
		fromIntent=getIntent();
		
		// viewInit reads fromIntent, so it must run after fromIntent is set.
		viewInit();
	}
	
	//初始化界面
	public void viewInit()
	{
		// The starting intent must carry a serialized MelodyEntity under this key, as
		// MelodyListActivity puts it, because the formatting below dereferences it.
		MelodyEntity entity = (MelodyEntity)fromIntent.getSerializableExtra("melodyentity");
		
		// The font sizes are joined into the pattern first. The five %s then take, in order, the
		// name (bold, centered), the intro (italic), the sample label resource, the sample text
		// and the melody note (gray).
		String html = String.format("<div style='text-align:center;font:bold "+ myPreferences.FontSize20() +"px SimSun;color:black'>%s</div><br /><div style='font:italic "+ myPreferences.FontSize18() +"px SimSun;color:black'>%s</div><br />"
    			+ "%s<hr /><div style='font:"+ myPreferences.FontSize18() +"px SimSun;color:black'>%s</div><br /><div style='font:"+ myPreferences.FontSize16() +"px SimSun;color:gray'>%s</div>",
    			entity.getName(),entity.getIntro(),getString(R.string.MelodySample),entity.getSample(),entity.getMelodyNote());
		
    	//透明背景
    	webview.setBackgroundColor(Color.TRANSPARENT);
    	webview.loadDataWithBaseURL(null,html, "text/html", "utf-8",""); 
			
		//返回监听
		title_back=(Button)findViewById(R.id.common_back);
	    title_back.setOnClickListener(new Button.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(v.getId()==R.id.common_back)
				{
					backController();
				}
			}
		});
	}
}
