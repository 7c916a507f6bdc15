package com.valberix.mobile.android.v3modules.v3talentmy.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    /** He is no friend on the IM service, so there is none to manage; UIKit's chat screen is not part of its stand-in. */
    @Test
    public void theProfileShowsTheAccountAndOpensNoManagementOfSomeoneWhoIsNoFriend() {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, new Intent().putExtra("account", "lin01")).setup().get();
        // The profile's views have no ids and are reached by position: child 0 shows the account,
        // children 1 and 2 are the actions.
        ViewGroup root = (ViewGroup) ((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("lin01", ((TextView) root.getChildAt(0)).getText().toString());

        root.getChildAt(1).performClick();
        root.getChildAt(2).performClick();
        // Neither action starts an activity for an account that is no friend.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}
