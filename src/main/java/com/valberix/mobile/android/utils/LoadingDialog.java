package com.valberix.mobile.android.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;

/**
 * Wraps one reusable AlertDialog; show builds it lazily and dismiss discards it so the next show
 * rebuilds it.
 */
public class LoadingDialog {
	private Context context;
	private AlertDialog dialog = null;

	public LoadingDialog(Context context) {
		this.context = context;
	}

	/**
	 * 得到自定义的progressDialog
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
 
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.waiting_container);// 加载布局
		((TextView) v.findViewById(R.id.tipTextView)).setText(msg);

		Dialog loadingDialog = new Dialog(context,R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.setCanceledOnTouchOutside(false);
		// The content view takes the size its layout asks for; the window sizing
		// decides the real size.
		loadingDialog.getWindow().setContentView(v,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		loadingDialog.getWindow().setGravity(Gravity.CENTER);
 
		return loadingDialog;
 
	}
	
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	

	public void show() {
		if (dialog == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
			LinearLayout layout = (LinearLayout) v.findViewById(R.id.waiting_container);// 加载布局
			
			
			// The dialog is shown before setContentView, for the same reason as in DialogUtils.
			dialog = new AlertDialog.Builder(context).create();
			dialog.show();
			dialog.setCancelable(false);
			dialog.setContentView(v);
			Window window = dialog.getWindow();
			// The context must be a BaseActivity for this cast.
			Display d = ((BaseActivity) context).getWindowManager()
					.getDefaultDisplay();
			WindowManager.LayoutParams p = window.getAttributes();
			// A square of 40% of the screen width, for example 432 by 432 px on a 1080 px wide
			// screen.
			p.height = (int) (d.getWidth() * 0.4);
			p.width = (int) (d.getWidth() * 0.4);

			p.gravity = Gravity.CENTER;// 设置位置在中间
			
			p.alpha=0.7f;
			window.setAttributes(p);
			window.setDimAmount(0.0f);//去掉背景暗色部分
		} else {
			dialog.show();
		}
	}
	
	/**
	 * These setters only act on a dialog that already exists, so call them after show.
	 */
	public void setCanceledOnTouchOutside(boolean b) {
		if(dialog!=null) 
			dialog.setCanceledOnTouchOutside(b);
	}
	
	public void setCancelable(boolean b) {
		if(dialog!=null) 
			dialog.setCancelable(b);
	}
}
