/*
 * Shows one rhyme entry passed in through the launching Intent as styled HTML in a WebView, with a
 * back button. onCreate sets up the layout and WebView and keeps the Intent, then calls viewInit.
 * viewInit reads the serialized entity under the "rhymeentity" key and builds the markup, sizing
 * fonts from myPreferences. It also routes back-button clicks to backController.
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

import com.velterix.entity.RhymeEntity;
import com.velterix.preference.myPreferences;

/**
 * 音韵内容显示界面
 */
public class RhymeViewActivity extends BaseActivity {
	private WebView webview;
	/** 音韵传递码 */
	private Intent fromIntent;
    private Button title_back;
    private TextView common_title;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_view);
        common_title = (TextView)findViewById(R.id.common_title);
        // 创建并设置webview
        webview = (WebView) findViewById(R.id.common_webview);
        // 设置WebView属性：高渲染优先级，允许加载网络图片
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setBlockNetworkImage(false);
        // 获取intent并加以解析
        fromIntent = getIntent();
        // Must run after fromIntent is assigned; if the extra is missing, the cast yields null and
        // the first getter call throws.
        this.viewInit();
	}

	/** 诗音韵消息显示界面初始化 */
	public void viewInit() {
		// 获取音韵实体
		RhymeEntity rhymeEntity = (RhymeEntity) fromIntent.getSerializableExtra("rhymeentity");

		// 获取韵部
		String RhyHead = rhymeEntity.getRhyHead();
		// 获取韵母
		String RhyMother = rhymeEntity.getRhyMother();
		// 获取韵律
		String RhyContent = rhymeEntity.getRhyContent();
        // 获取备注
        String RhyNote = rhymeEntity.getRhyNote();

		// The font sizes are concatenated in before formatting, so only the four %s slots are
		// filled, in order: rhyme group (centred, bold, size 20), final (bold, 18), content (18),
		// note (red, 18). Field text is inserted as raw HTML.
		String newData = String.format(
				"<div style='text-align:center;font:bold "+myPreferences.FontSize20()+"px 宋体;color:black'>%s</div>"
				+ "<br /><div style='font:bold "+myPreferences.FontSize18()+"px 宋体;color:black'>%s</div>"
				+ "<br /><div style='font:"+myPreferences.FontSize18()+"px 宋体;color:black'>%s</div>"
                + "<p/><div style='font:"+myPreferences.FontSize18()+"px 宋体;color:red'>%s</div>", RhyHead, RhyMother, RhyContent, RhyNote);

		// Transparent background lets the layout behind the WebView show through.
		webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色（透明）
		// 使用WebView显示
		webview.loadDataWithBaseURL(null, newData, "text/html", "utf-8", "");

        // 描绘返回
        title_back = (Button)findViewById(R.id.common_back);
        // 监听返回事件
        title_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(v.getId()==R.id.common_back){
                    RhymeViewActivity.this.backController();
                }
            }
        });


	}


}
