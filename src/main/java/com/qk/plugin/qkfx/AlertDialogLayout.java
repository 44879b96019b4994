/*
 * Lays out a message line above a close button, stacked vertically and centred across. The
 * button's id 10004 lets the dialog holding this view find it with findViewById, as
 * StopCreateRoleTest does when its click finishes GameActivity.
 */
package com.qk.plugin.qkfx;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of AlertDialog, built in code: a message that creating roles has stopped, and the close
 * button with id 10004.
 */
public class AlertDialogLayout extends LinearLayout {

	public AlertDialogLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		TextView message = new TextView(context);
		message.setText("本服已停止创建角色");
		addView(message);

		Button closeButton = new Button(context);
		closeButton.setId(10004);
		closeButton.setText("关闭");
		addView(closeButton);
	}

	/**
	 * Both sides wrap content, so a holder adding the view with these params gives it only the
	 * room its message and button need.
	 */
	public ViewGroup.LayoutParams getMyLayoutParams() {
		return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
