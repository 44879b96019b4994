/*
 * A non-cancellable dialog whose content is an AlertDialogLayout, using the qk_game_style_loading
 * style looked up by name at runtime. Both constructors set a no-op cancel listener and a key
 * listener that returns false. Each then wires the close button found by id 10004. Clicking it
 * calls the Platform exit notifier when one is set. Only the Activity constructor falls back to
 * finishing the activity and calling System.exit(0) when no notifier exists.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zhxxiaomi.Platform;

public class AlertDialog  extends Dialog{

	private Activity mActivity;
	private Button closeButton;
	
	public AlertDialog(Activity activity){
		// getIdentifier resolves the style by name at runtime instead of through a generated R
		// field, and returns 0 if no style of that name exists.
		super(activity, activity.getResources().getIdentifier("qk_game_style_loading", "style", activity.getPackageName()));
		mActivity = activity;
		// Turning off cancel means the back key and outside touches do not dismiss the dialog, so
		// the close button is the only way out.
		this.setCancelable(false);
		this.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {}
		});
		
		this.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				// Returning false leaves every key event unconsumed, so default dialog handling
				// still runs, subject to the cancel setting above.
				return false;
			}
		});
		
		AlertDialogLayout layout =  new AlertDialogLayout(activity);
		this.setContentView(layout, layout.getMyLayoutParams());
		
		// 10004: id of the close button in AlertDialogLayout
		closeButton = this.findViewById(10004);
		// findViewById gives null when the layout has no view with this id; the dialog is then
		// shown with no close action.
		if(closeButton!=null)
		{
			closeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(Platform.getInstance().getExitNotifier() != null){
						Platform.getInstance().getExitNotifier().onSuccess();
					}
					else {
						// Without a notifier the process is ended directly: the activity is
						// finished first, then the JVM exits with status 0.
						mActivity.finish();
						System.exit(0);
					}
				}
			});
		}
	}

	/**
	 * Takes its context from the layout and stores no Activity, so its close handler has no
	 * fallback when the exit notifier is null.
	 */
	public AlertDialog(AlertDialogLayout layout){
		super(layout.getContext(), layout.getContext().getResources().getIdentifier("qk_game_style_loading", "style", layout.getContext().getPackageName()));
		this.setCancelable(false);
		this.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {}
		});
		
		this.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				return false;
			}
		});

		this.setContentView(layout, layout.getMyLayoutParams());
		
		// Same id as in the Activity constructor, so a layout passed in must use it for the close
		// button to work.
		closeButton = this.findViewById(10004);
		if(closeButton!=null)
		{
			closeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(Platform.getInstance().getExitNotifier() != null){
						Platform.getInstance().getExitNotifier().onSuccess();
					}
				}
			});
		}
	}
	
	public void show(){
		super.show();
	}
}
