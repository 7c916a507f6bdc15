/*
 * Starts the identity-details credit activity under Robolectric, with no server and no user, and
 * checks the two texts its layout shows: the page title, "platform behaviour", and the line saying
 * the system rates the user's behaviour from how they use the app.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valberix.mobile.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalentMyCreditDetailsIdentityActivityTest {

    @Test
    public void thePlatformBehaviourPageTellsThatTheSystemRatesIt() {
        // setup() drives the activity through create, start and resume, so its layout is inflated
        // before findViewById is called.
        TalentMyCreditDetailsIdentityActivity behaviour = Robolectric.buildActivity(TalentMyCreditDetailsIdentityActivity.class).setup().get();

        assertEquals("平台行为", ((TextView) behaviour.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("用户行为由系统根据您的使用情况评定", ((TextView) behaviour.findViewById(R.id.details_describe_id)).getText().toString());
    }
}
