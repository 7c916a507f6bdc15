// Stand-in for ActionBarSherlock's SherlockPreferenceActivity (com.actionbarsherlock.app): a plain PreferenceActivity
// base; the members the project calls are PreferenceActivity's own.
package com.actionbarsherlock.app;

import android.preference.PreferenceActivity;

public class SherlockPreferenceActivity extends PreferenceActivity {
}
