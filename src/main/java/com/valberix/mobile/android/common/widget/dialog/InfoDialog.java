/*
 * Shows one image resource in a dialog without a title bar; setIcon picks the image and a tap on
 * it closes the dialog.
 */
package com.valberix.mobile.android.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * A picture that explains something, over the screen; a tap closes it.
 */
public class InfoDialog extends Dialog {

    private final ImageView iconView;

    public InfoDialog(Context context) {
        super(context);
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        iconView = new ImageView(context);
        // Keeps the picture's aspect ratio when it is scaled.
        iconView.setAdjustViewBounds(true);
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(iconView);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }
}
