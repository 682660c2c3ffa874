/*
 * Shows one FAQ entry, chosen by the "fid" extra, as HTML in a WebView. A LoadDataTask fetches the
 * entry in the background into the entity field. Then onPostExecute builds the markup from the
 * question, the author if not empty, and the answer, with font sizes from myPreferences. The
 * loading panel is hidden once the task ends, whether or not an entry came back.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velterix.entity.FAQEntity;
import com.velterix.net.FAQDal;
import com.velterix.preference.myPreferences;

public class FAQViewActivity  extends BaseActivity {
	private Intent fromIntent;
	private Button title_back;
	private TextView common_title;
	private WebView webview;
	private LinearLayout loading;	
	FAQEntity entity;
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);               
        setContentView(R.layout.faq_view);         
        common_title=(TextView)findViewById(R.id.common_title);
        webview=(WebView)findViewById(R.id.common_webview);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);      
		// Lets the WebView fetch images over the network that the answer's HTML may reference.
		webview.getSettings().setBlockNetworkImage(false);
        loading=(LinearLayout)findViewById(R.id.loading);
        fromIntent=getIntent();
        
        viewInit(); 
    }
		
	public void viewInit(){
		new LoadDataTask().execute();
		
		title_back=(Button) findViewById(R.id.common_back);	
		title_back.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(v.getId()==R.id.common_back){
					backController();
				}			
			}});
	}
	
	public void DataInit(){
		String fid=fromIntent.getStringExtra("fid");
		FAQDal dal=new FAQDal();
		// Written on the background thread and read in onPostExecute, which runs only after
		// doInBackground has returned.
		entity=dal.getFAQEntity(fid);
	}
	
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		 
		@Override
		protected Void doInBackground(Void... params) {
			if(!isCancelled()){
				DataInit();
			}
			return null;
		}     
		   
		@Override
		protected void onPostExecute(Void result) {
			// When the fetch returns null no content is loaded, but the loading panel below is
			// still hidden.
			if(entity != null) {
				String htmlTitle = String.format(
						"<div style='text-align:center;font:bold "+ myPreferences.FontSize20() +"px SimSum;color:black'>%s</div>",
						entity.getQuestion());
				String htmlAuthor = String.format(
						"<br/><div style='text-align:center;font:" + myPreferences.FontSize16() + "px SimSum;color:black'>%s</div>",
						entity.getAuthor());
				String htmlBody = String.format(
						"<br/><div style='font:" + myPreferences.FontSize18() + "px SimSum;color black'>%s</div>",
						entity.getAnswer());
				
				String html = htmlTitle;
				
				// The author block is added only for a non-empty author, so entries without one
				// show just title and answer.
				if(entity.getAuthor().length() > 0)
					html += htmlAuthor;
				html += htmlBody;
				
				// Transparent so the layout's own background shows behind the text.
				webview.setBackgroundColor(Color.TRANSPARENT);
				// A null base URL is passed, so the content is loaded without a base address for
				// resolving relative links.
				webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", "");
			}
			loading.setVisibility(View.GONE);
			super.onPostExecute(result);
		}
		
		@Override
		protected void onCancelled(){
			
		}
		
	}
}
