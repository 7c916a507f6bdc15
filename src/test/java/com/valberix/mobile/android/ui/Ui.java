package com.valberix.mobile.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/** Test helpers: log in as the login screen does, read the texts a screen shows. */
public final class Ui {
    private Ui() {
    }

    /** The texts the visible views under v show, one a line. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Waits until the activity shows the text, and answers what it shows. */
    public static String waitForText(Activity a, String text) throws InterruptedException {
        TestServer.waitFor(() -> texts(a.getWindow().getDecorView()).contains(text));
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the visible view showing the text; inside a list, the row holding it. */
    public static void click(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = null;
        for (View f : found) {
            if (f.isShown() && (v == null || text.contentEquals(((TextView) f).getText()))) v = f;
        }
        for (View row = v; row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
                v = row;
                break;
            }
        }
        v.performClick();
    }

    /** Drags a finger down v from near its top, as a pull to refresh does. */
    public static void pullDown(View v) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {10, 100, 400, 400};
        for (int i = 0; i < actions.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 100, ys[i], 0));
        }
    }

    /** The text of the latest hint toast, or null. */
    public static String hint() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.tv_hint_text)).getText().toString();
    }

    /** The rows of the list, without its header and footer. */
    public static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The fragment of that type among these fragments or their children, or null. */
    public static Fragment find(FragmentManager fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments.getFragments()) {
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the call button and confirms the call dialog; answers what the screen started then. */
    public static Intent confirmCall(Activity a, int callButton) {
        a.findViewById(callButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        return shadowOf(a).getNextStartedActivity();
    }
}
