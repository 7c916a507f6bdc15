/*
 * Declares an activity that adds nothing to its base activity's behavior.
 */
package com.valberix.mobile.android.activity.hr.bak;

import com.valberix.mobile.android.aframe.activity.BaseActivity;

public class HRTalentExpressActivity extends BaseActivity {
}
