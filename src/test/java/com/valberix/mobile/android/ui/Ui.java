package com.valberix.mobile.android.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valberix.mobile.android.TestServer;



/** Test helpers: log in as the login screen does, read the texts a screen shows. */
public final class Ui {
    /**
     * Holds only static helpers.
     */
    private Ui() {
    }

    /** The texts the visible views under v show, one a line. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, children included.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped. Parents are collected before children, in child order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Waits until the activity shows the text, and answers what it shows. */
    public static String waitForText(Activity a, String text) throws InterruptedException {
        TestServer.waitFor(() -> texts(a.getWindow().getDecorView()).contains(text));
        // Read again after the wait, so the answer is what the screen shows at that moment.
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the visible view showing the text; inside a list, the row holding it. */
    public static void click(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = null;
        for (View f : found) {
            // The first shown match is kept unless a later shown view's text equals the text
            // exactly. The last exact match wins.
            if (f.isShown() && (v == null || text.contentEquals(((TextView) f).getText()))) v = f;
        }
        // Walks up to the view whose parent is a RecyclerView, since that row view is what handles
        // the tap.
        for (View row = v; row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                v = row;
                break;
            }
        }
        // The text must be on screen. If no shown view holds it, v stays null here.
        v.performClick();
    }
}
