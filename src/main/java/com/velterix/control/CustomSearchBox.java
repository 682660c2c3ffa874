package com.velterix.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velterix.ipoem.R;

/**
 * 自定义一个搜索框
 */
public class CustomSearchBox extends LinearLayout {

	private Button btnClear;  //搜索框内的清除按钮
	private ImageView btnSearch;  //搜索框内的搜索按钮
	private EditText editSearch;  //搜索框
	
	/**
	 * 返回搜索框内的字符
	 * @return
	 */
	public String getSearchKey(){
		// Returns the current text, or an empty string when nothing is typed.
		return editSearch.getText().toString();
	}
	public void setHintResource(int hintid){
		// Takes a string resource id, not literal text.
		editSearch.setHint(hintid);
	}
	public CustomSearchBox(Context context) {
		this(context, null);
	}
	
	public CustomSearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot set to true makes the inflated views children of this layout, which is why
		// the findViewById calls below find them on this view.
		LayoutInflater.from(context).inflate(R.layout.custom_searchbox, this,
				  true);
		btnClear = (Button)findViewById(R.id.common_searchClear);
		btnSearch = (ImageView)findViewById(R.id.common_searchAction);
		editSearch = (EditText)findViewById(R.id.common_searchBox);
		
		// The listener fields are set by field initializers, which run after super() and before
		// this body, so they are ready here.
		btnSearch.setOnClickListener(onClickListener);
		btnClear.setOnClickListener(onClickListener);
		editSearch.addTextChangedListener(mTextWatcher);
		editSearch.clearFocus();
	}
	
	/**
	 * 添加一些点击事件 
	 */
  View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves both buttons and branches on the clicked view's id.
			int id = v.getId();
			if(id == R.id.common_searchAction){
				// A search click with no listener registered throws, so setSearchBoxListener must
				// be called before the user can click.
				if(mSearchBoxListener == null) {
                     throw new NullPointerException("RemoveListener is null, we should called setRemoveListener()");
                   }
				mSearchBoxListener.SearchAction();
			}else if(id == R.id.common_searchClear){
				btnClear.setVisibility(View.INVISIBLE);
				// Clearing the text also fires afterTextChanged, which hides the button again.
				// Both happen before the listener check, so the box is emptied even when the throw
				// follows.
				editSearch.setText("");
				if(mSearchBoxListener == null) {
                     throw new NullPointerException("RemoveListener is null, we should called setRemoveListener()");
                   }
				mSearchBoxListener.ClearAction();
				
			}
		}
	};
	/**
	 * 输入框内内容改变监听
	 */
    TextWatcher mTextWatcher = new TextWatcher(){  
    	
        @Override  
        public void afterTextChanged(Editable s) { 
        	// The clear button shows only while the box holds at least one character.
        	if(editSearch.getText().toString() != null && !editSearch.getText().toString().equals("")){
        		btnClear.setVisibility(View.VISIBLE);
			}else {
				btnClear.setVisibility(View.INVISIBLE);
			}
        }  
  
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count,  
                int after) { 
        }  
        
        @Override  
        public void onTextChanged(CharSequence s, int start, int before,  
                int count) { 
        } 
    }; 
    /**
     * @param searchboxListener 搜索框事件监听接口
     */
    public void setSearchBoxListener(SearchBoxListener searchboxListener) {
        this.mSearchBoxListener = searchboxListener;
    }
	
    /**
     * Stays null until setSearchBoxListener is called; both click branches depend on it.
     */
    private SearchBoxListener mSearchBoxListener =null;
    
    public interface SearchBoxListener{
		/**
		 * 搜索事件
		 */
    	void SearchAction();
    	/**
		 * 清除关键字事件，留给事件使用者用于更新数据
		 */
		void ClearAction();
	}
   
}
