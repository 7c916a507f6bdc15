/*
 * A plain View subclass used as a marker type: NavigationBarUtils adds it as a status-bar strip
 * and finds it again with instanceof.
 */
package com.valberix.mobile.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(final Context context) {
        super(context);
    }
}
