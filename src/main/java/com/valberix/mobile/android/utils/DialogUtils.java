/*
 * Builds and shows modal dialogs from the app's own layouts and reports which button was tapped
 * through a two-method callback. Each show method inflates a layout, fills its text views, creates
 * an AlertDialog with the dialogstyle theme, shows it, then swaps in the inflated view. Its click
 * listeners dismiss the dialog before calling back. The login prompts reuse showMainTitleDialog.
 * On confirm they clear the stored login keys, finish the activity stack and open the verification
 * login screen.
 */
package com.valberix.mobile.android.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.session.UserSession;

import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.ui.pager.login.LoginByVerifyActivity;

@SuppressLint({ "InflateParams", "NewApi" })
public class DialogUtils {
	// Receives the result of a button tap; every listener dismisses the dialog first, so the
	// dialog is already gone when either method runs.
	public interface ConfirmCallback {
		void onConfirm();
		void onCancel();
	}
	
	/*
	 * 带标题的Dialog
	 */
	public static void showTitleDialog(Context context, String title, final ConfirmCallback callback) {
		// Only the title text is set here, so both button labels come from the layout; the left
		// button reports onConfirm and the right one onCancel.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialogstyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_mydialog, null);
 
		final TextView textView_left = (TextView) view.findViewById(R.id.view_dialog_left);
		final TextView textView_right = (TextView) view.findViewById(R.id.view_dialog_right);
		final TextView textView_title = (TextView) view.findViewById(R.id.view_dialog_title);
		textView_title.setText(title);
 
		final AlertDialog builder = dialog.create();
		// show comes before setContentView because showing an AlertDialog installs its default
		// content, which would replace a view set earlier.
		builder.show();
		builder.setContentView(view);
		// Not cancelable, so the back key cannot close it and one of the two buttons is the only
		// way out.
		builder.setCancelable(false);
		textView_left.setOnClickListener(v -> {
		    builder.dismiss();
		    callback.onConfirm();
		});
		textView_right.setOnClickListener(v -> {
		    builder.dismiss();
		    callback.onCancel();
		});
	}
	
	/*
	 * 带按钮的Dialog
	 */
	public static void showDialogWithButtons(Context context, String title, 
			String leftStr, String rightStr, final ConfirmCallback callback) {
		// Same layout and button mapping as showTitleDialog, but with caller-supplied labels:
		// leftStr goes with onConfirm and rightStr with onCancel.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialogstyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_mydialog, null);
 
		final TextView textViewLeft = (TextView) view.findViewById(R.id.view_dialog_left);
		final TextView textViewRight = (TextView) view.findViewById(R.id.view_dialog_right);
		final TextView textViewTitle = (TextView) view.findViewById(R.id.view_dialog_title);
		textViewTitle.setText(title);
		textViewRight.setText(rightStr);
		textViewLeft.setText(leftStr);

		final AlertDialog builder = dialog.create();
		builder.show();
		builder.setContentView(view);
		builder.setCancelable(false);
		textViewLeft.setOnClickListener(v -> {
		    builder.dismiss();
		    callback.onConfirm();
		});
		textViewRight.setOnClickListener(v -> {
		    builder.dismiss();
		    callback.onCancel();
		});
	}
	
	/*
	 * 带标题+按钮的Dialog
	 */
	public static void showMainTitleDialog(Context context,String mainTitle,
			String title, String leftStr, String rightStr, final ConfirmCallback callback) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialogstyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Uses the second layout, which adds a main title view above the title.
		View view = inflater.inflate(R.layout.view_mydialog_1, null);
 
		final TextView textViewLeft = (TextView) view.findViewById(R.id.view_dialog_left);
		final TextView textViewRight = (TextView) view.findViewById(R.id.view_dialog_right);
		final TextView textViewTitle = (TextView) view.findViewById(R.id.view_dialog_title);
		final TextView textMainTitle = (TextView) view.findViewById(R.id.view_dialog_maintitle);
		textMainTitle.setText(mainTitle);
		textViewTitle.setText(title);
		textViewRight.setText(rightStr);
		textViewLeft.setText(leftStr);

		final AlertDialog builder = dialog.create();
		builder.show();
		builder.setContentView(view);
		builder.setCancelable(false);
		// Unlike the two methods above, here the left button reports onCancel and the right button
		// reports onConfirm.
		textViewLeft.setOnClickListener(v -> {
		    builder.dismiss();
		    callback.onCancel();
		});
		textViewRight.setOnClickListener(v -> {
		    builder.dismiss();
		    callback.onConfirm();
		});
	}
	
	/*
	 * 显示提示登录dialog
	 */
	public static void showLoginPrompt(Context context) {
		// The left button (me_look) reaches the empty onCancel, so it only closes the dialog; the
		// right button (go_login) runs onConfirm.
		showMainTitleDialog(context, ColorUtils.getString(R.string.dialog_tips_title), 
				context.getString(R.string.need_login_dialog), 
				ColorUtils.getString(R.string.me_look), ColorUtils.getString(R.string.go_login), 
				new ConfirmCallback() {

					
					@Override
					public void onConfirm() {
						// Runs in this order: the login keys are cleared, the activity stack is
						// finished, and only then is the login screen launched.
						UserSession.clearLoginKeys();
	                	ActivityStack.finishAllActivities();
	                	LoginByVerifyActivity.launch();
					}
					
					@Override
					public void onCancel() {
						
					}
				});
	}
	
	/*
	 * 显示提示登录dialog,并把按钮结果交给callback
	 */
	public static void showLoginPromptWithCallback(Context context, final ConfirmCallback callback) {
		showMainTitleDialog(context, ColorUtils.getString(R.string.dialog_tips_title), 
				context.getString(R.string.need_login_dialog), 
				ColorUtils.getString(R.string.me_look), ColorUtils.getString(R.string.go_login), 
				new ConfirmCallback() {

					
					@Override
					public void onConfirm() {
					    // The caller's onConfirm runs before the login keys are cleared and the
					    // activities finished, so anything it does happens while the session is
					    // still in place.
					    callback.onConfirm();
						UserSession.clearLoginKeys();
	                	ActivityStack.finishAllActivities();
	                	LoginByVerifyActivity.launch();
					}
					
					@Override
					public void onCancel() {
					    callback.onCancel();
					}
				});
	}
	
	/*
	 * 带确认按钮的Dialog
	 */
	@SuppressLint("CutPasteId")
	public static void showConfirmDialog(Context context, String mtitle, String title,
	        String confirmText, boolean isCancelable, final ConfirmCallback callback) {
		// Turns the two-button layout into a single-button one by hiding the right button and its
		// divider, showing the second title with mtitle, and giving the left button confirmText
		// and the single-button background. Only onConfirm is ever called. If isCancelable is
		// true, the back key closes the dialog with no callback.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialogstyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_mydialog, null);
 
		final TextView textView = (TextView) view.findViewById(R.id.view_dialog_left);
		final TextView textViewTitle1 = (TextView) view.findViewById(R.id.view_dialog_title1);
		textViewTitle1.setVisibility(View.VISIBLE);
		textViewTitle1.setText(mtitle);
		final TextView textViewTitle = (TextView) view.findViewById(R.id.view_dialog_title);
		view.findViewById(R.id.view_dialog_right).setVisibility(View.GONE);
		view.findViewById(R.id.veiw_dialog_line).setVisibility(View.GONE);
		textViewTitle.setText(title);
		textView.setText(confirmText);
		textView.setBackgroundResource(R.drawable.dialog_sign_selector);
 
		final AlertDialog builder = dialog.create();
		builder.show();
		builder.setContentView(view);
		builder.setCancelable(isCancelable);
		textView.setOnClickListener(v -> {
		    builder.dismiss();
		    callback.onConfirm();
		});
	}
	
	// Like showConfirmDialog but without the second title: the message goes in the title view and
	// the button shows the text_right string. isDismisse decides whether the back key can close
	// it, which skips onConfirm.
	public static void showMessageDialog(Context context, String message, boolean isDismisse, final ConfirmCallback callBack) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialogstyle);
        LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_mydialog, null);
 
		final TextView textView = (TextView) view.findViewById(R.id.view_dialog_left);
		final TextView textViewTitle = (TextView) view.findViewById(R.id.view_dialog_title);
		view.findViewById(R.id.view_dialog_right).setVisibility(View.GONE);
		view.findViewById(R.id.veiw_dialog_line).setVisibility(View.GONE);
		textViewTitle.setText(message);
		textView.setText(R.string.text_right);
		textView.setBackgroundResource(R.drawable.dialog_sign_selector);

		final AlertDialog builder = dialog.create();
		builder.show();
		builder.setContentView(view);
		builder.setCancelable(isDismisse);
		textView.setOnClickListener(v -> {
		    builder.dismiss();
		    callBack.onConfirm();
		});
	}
	
  @SuppressLint("CutPasteId")
	public static void showViewDialog(Context context, View view, boolean isCancleable, final ConfirmCallback callback) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.dialogstyle);
		// The caller's view must contain a view with id confirm_btn; findViewById returns null
		// otherwise, and setting the listener below then fails.
		final TextView textView = (TextView) view.findViewById(R.id.confirm_btn);
		final AlertDialog builder = dialog.create();
		builder.show();
		builder.setContentView(view);
		builder.setCancelable(isCancleable);
		Window window = builder.getWindow();
		// context must be a BaseActivity, because its window manager supplies the display size.
		Display d = ((BaseActivity)context).getWindowManager().getDefaultDisplay(); 
        WindowManager.LayoutParams  p = window.getAttributes();
        // Both sides are scaled from the display width. On a display 1080 pixels wide the window
        // is 864 wide and 950 high (1080 × 0.88 = 950.4, truncated).
        p.height = (int) (d.getWidth() * 0.88);
        p.width = (int) (d.getWidth() * 0.8);
        p.gravity=Gravity.CENTER;//设置位置在中间
        window.setAttributes(p);
		textView.setOnClickListener(v -> {
		    builder.dismiss();
		    callback.onConfirm();
		});
	}
}
