/*
 * Builds non-cancelable AlertDialogs with an optional left (negative) and right (positive) button.
 * The two shorter overloads both funnel into the seven-argument one: the first with default
 * colours, the Handler one turning each button into a Handler message. Colours are applied only
 * after show(), because the buttons exist only once the dialog is created. showProgress is an
 * instance method that delegates to ProgressDialog.
 */
package com.valberix.mobile.android.aframe.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.widget.dialog.ProgressDialog;
import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * Confirm dialogs with up to two buttons; each button closes the dialog and calls its callback.
 */
public class DialogUtils {

    public static Dialog showConfirmDialog(Context context, String title, String msg, String leftText,
                                           String rightText, ActionCallback leftCallback, ActionCallback rightCallback) {
        // Colours of 0 leave both buttons with their theme colours.
        return showConfirmDialog(context, title, msg, leftText, 0, rightText, 0, leftCallback, rightCallback);
    }

    /** A colour of 0 keeps the button's own colour; an empty text leaves the button out. */
    public static Dialog showConfirmDialog(Context context, String title, String msg, String leftText, int leftColor,
                                           String rightText, int rightColor, final ActionCallback leftCallback,
                                           final ActionCallback rightCallback) {
        // Not cancelable, so back or an outside tap cannot close it. It closes through a button or
        // through code that dismisses the returned dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg).setCancelable(false);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(leftText)) {
            // Both callbacks receive (true, null). Which button was pressed is told only by which
            // callback runs.
            builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (leftCallback != null) {
                        leftCallback.actCallback(true, null);
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(rightText)) {
            builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (rightCallback != null) {
                        rightCallback.actCallback(true, null);
                    }
                }
            });
        }
        // show() creates the dialog. Before it, getButton would have no buttons to return.
        AlertDialog dialog = builder.show();
        // Guarded in case getButton gives null for a button that was left out.
        if (leftColor != 0 && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(leftColor);
        }
        if (rightColor != 0 && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(rightColor);
        }
        return dialog;
    }

    /**
     * A confirm dialog that reports to a Handler: message 1 for confirm, 0 for cancel. With
     * buttons 1 there is only the confirm button.
     */
    public static Dialog showConfirmDialog(Context context, String title, String msg, int buttons, final Handler handler) {
        ActionCallback cancel = new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object extras) {
                if (handler != null) {
                    // What 0 means cancel and 1 means confirm, so the handler switches on
                    // msg.what.
                    handler.sendEmptyMessage(0);
                }
            }
        };
        ActionCallback confirm = new ActionCallback() {
            @Override
            public void actCallback(boolean isSuccess, Object extras) {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        // buttons = 2 gives a cancel button and confirm. Any value of 1 or less passes an empty
        // left text, so only confirm appears.
        return showConfirmDialog(context, title, msg, buttons > 1 ? "取消" : "", 0, "确定", 0, cancel, confirm);
    }

    /**
     * Unlike the static methods, this one needs a DialogUtils instance.
     */
    public ProgressDialog.Progress showProgress(Context context, String fileName, String sizeText, int max) {
        return ProgressDialog.show(context, fileName, sizeText, max);
    }
}
