/*
 * Gives the app's screens shared navigation and a progress dialog: pushController opens a screen
 * with a slide-left animation, backController finishes the current one with a slide-right
 * animation, and the back key is routed to backController.
 */
package com.velterix.ipoem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class BaseActivity extends Activity {
    public void pushController(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void backController() {
        finish();

        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            backController();
        }

        // Returns false even after handling back, so every key event is reported as not consumed.
        return false;
    }

    public ProgressDialog createProgressDialog(Context context, String txt){
        View layout = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.selfdef_progress_dialog_layout, null);
        TextView tv = (TextView)layout.findViewById(R.id.progress_dialog_tv);
        ProgressDialog diag = new ProgressDialog(context);
        // Shown first, then given the custom layout, which replaces the dialog's default content.
        diag.show();
        diag.setContentView(layout);
        // A null or empty txt leaves the layout's own text in place.
        if(txt!=null&&!txt.equals(""))
            tv.setText(txt);
        return diag;
    }
}
