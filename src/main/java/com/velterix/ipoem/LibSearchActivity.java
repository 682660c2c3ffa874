/*
 * Search screen for the poem library: a CustomSearchBox reports its search action to this
 * activity, which passes the typed key on to LibSearchResultActivity, and a back button leaves
 * through backController.
 */
package com.velterix.ipoem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.velterix.control.CustomSearchBox;

public class LibSearchActivity extends BaseActivity implements
        CustomSearchBox.SearchBoxListener {

    private Button title_back;
    CustomSearchBox mSearchBox;

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.libsearch_back) {

                backController();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.libsearch);
        viewInit();
    }

    public void viewInit() {
        mSearchBox = (CustomSearchBox) findViewById(R.id.libsearch_searchbox);
        // Registering this activity is what routes the box's SearchAction and ClearAction
        // callbacks here.
        mSearchBox.setSearchBoxListener(this);
        mSearchBox.setHintResource(R.string.NavSearchWatermark);

        title_back = (Button) findViewById(R.id.libsearch_back);
        title_back.setOnClickListener(onClickListener);
    }

    @Override
    public void ClearAction() {

    }

    @Override
    public void SearchAction() {

        // An empty key only shows a toast and stays on this screen; any other value, even one made
        // of spaces, is sent as the "key" extra the result screen reads.
        String key = mSearchBox.getSearchKey();
        if ("".equals(key)) {
            Toast.makeText(LibSearchActivity.this, "不允许为空", 3).show();
        } else {
            Intent intent = new Intent(LibSearchActivity.this,
                    LibSearchResultActivity.class);
            intent.putExtra("key", key);
            pushController(intent);
        }
    }
}
