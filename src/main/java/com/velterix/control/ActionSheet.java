/*
 * Builds, shows and returns a bottom dialog from the actionsheet layout. The content view reports
 * action 0 to the caller and dismisses. The cancel view, a touch outside and Back all cancel it,
 * which reaches cancelListener.
 */
package com.velterix.control;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velterix.ipoem.R;

/**
 * A dialog at the bottom of the screen: its first action, favourite, calls onClick(0); cancel
 * closes it and calls the cancel listener.
 */
public class ActionSheet {

	public interface OnActionSheetSelected {
		void onClick(int whichButton);
	}

	public static Dialog showSheet(Context context,
			final OnActionSheetSelected actionSheetSelected,
			DialogInterface.OnCancelListener cancelListener) {
		// The ActionSheet style themes the dialog; the window's gravity and animations are set
		// below.
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		View layout = LayoutInflater.from(context).inflate(R.layout.actionsheet, null);
		layout.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 0 is the only action this sheet ever reports.
				actionSheetSelected.onClick(0);
				// Dismissed rather than cancelled, so cancelListener is not called after an
				// action.
				dlg.dismiss();
			}
		});
		layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		Window window = dlg.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.ActionSheetAnimation);
		// A touch outside cancels too, so it also reaches cancelListener.
		dlg.setCanceledOnTouchOutside(true);
		dlg.setOnCancelListener(cancelListener);
		// The content is attached before show so the dialog opens with it.
		dlg.setContentView(layout);
		dlg.show();
		// Set once shown, as the dialog theme's own width applies until then.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return dlg;
	}
}
