/*
 * Lets the user pick the text size with a SeekBar. When a drag ends, the bar's progress becomes an
 * offset in myPreferences.fontSize, which is saved to the mypreference SharedPreferences file
 * under fontsize, shown in the label and signalled through isFontSizeChange.
 */
package com.velterix.ipoem;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velterix.preference.myPreferences;

import rcp.com.other.ActivityMeg;

public class MoreFontSizeActivity extends BaseActivity {
	private Button title_back;  
	private TextView txtFontSize;
	private SeekBar pbFontSize;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.morefontsize);
		
		ActivityMeg.getInstance().addActivity(this);
		
		viewInit();
	}
	
	//界面初始化
	public void viewInit()
	{
        txtFontSize = (TextView)findViewById(R.id.tvFontSize);
        txtFontSize.setText(""+myPreferences.FontSize16());
        
		pbFontSize=(SeekBar)findViewById(R.id.seekBarFontSize);
		// The bar shows FontSize16(), and onStopTrackingTouch stores the size the bar shows.
		pbFontSize.setProgress(myPreferences.FontSize16());
		pbFontSize.setOnSeekBarChangeListener(seekBarListener);
		
		//返回监听
		title_back=(Button)findViewById(R.id.fontsize_back);
	    title_back.setOnClickListener(onClickListener);
	}
	
	View.OnClickListener onClickListener = new View.OnClickListener()
	{	
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.fontsize_back)
			{
				backController();
			}
		}
	};
	
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {  
        
        @Override  
        public void onStopTrackingTouch(SeekBar seekBar) 
        {  
            System.out.println("stop: > " + seekBar.getProgress());
            // The value is saved only when the drag ends, not on every step. For example, progress
            // 20 stores fontSize 4, so that FontSize16() is 20.
            myPreferences.fontSize=seekBar.getProgress()-16;
            saveFontSize();
            // The label is refreshed from myPreferences after the store, so it shows the saved
            // value.
            txtFontSize.setText(""+myPreferences.FontSize16());
           // 通知字体改变
           myPreferences.isFontSizeChange = true;
        }  
          
        // The start and progress callbacks only log; nothing is stored or shown until the drag
        // ends.
        @Override  
        public void onStartTrackingTouch(SeekBar seekBar) {  
            System.out.println("start: => " + seekBar.getProgress());  
        }  
          
        @Override  
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {  
            System.out.println(progress);  
        }  
          
    };  
    
	public void saveFontSize()
	{
		// Writes to the file and key the size is kept in; commit writes synchronously on the
		// calling thread.
		SharedPreferences sharedPreferences = MoreFontSizeActivity.this.getSharedPreferences("mypreference",MODE_PRIVATE);  
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putInt("fontsize",myPreferences.fontSize);
		
		//提交字体大小
		editor.commit();
	}
}
