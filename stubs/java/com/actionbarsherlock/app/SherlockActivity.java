// Stand-in for ActionBarSherlock's SherlockActivity (com.actionbarsherlock.app): a plain Activity base; the members the
// project calls are Activity's own.
package com.actionbarsherlock.app;

import android.app.Activity;

public class SherlockActivity extends Activity {
}
