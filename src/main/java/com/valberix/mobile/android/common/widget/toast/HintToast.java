package com.valberix.mobile.android.common.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;

/**
 * A toast in the middle of the screen with an icon above its text (a tick, a cross...).
 */
public class HintToast extends Toast {

    public HintToast(Context context, String text, int iconRes) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.common_hint_toast, null);
        ((ImageView) view.findViewById(R.id.iv_hint_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tv_hint_text)).setText(text);
        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }
}
