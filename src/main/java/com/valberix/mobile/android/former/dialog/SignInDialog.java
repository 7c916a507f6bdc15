package com.valberix.mobile.android.former.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user the day's sign-in worked.
 */
public class SignInDialog {

    private final Context context;
    private AlertDialog dialog;

    public SignInDialog(Context context) {
        this.context = context;
    }

    public SignInDialog prepare() {
        dialog = new AlertDialog.Builder(context).setTitle("签到").setMessage("签到成功")
                .setPositiveButton("确定", null).create();
        return this;
    }

    public void display() {
        dialog.show();
    }
}
