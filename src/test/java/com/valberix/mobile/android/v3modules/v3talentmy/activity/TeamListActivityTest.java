/*
 * Opens the team list for item type 1 while the IM service has no teams, and checks the title and
 * that the list is empty.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamListActivityTest {

    @Test
    public void withNoTeamOnTheImServiceMyTeamsAreAnEmptyList() {
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class, new Intent().putExtra("itemType", 1)).setup().get();

        assertEquals("我的群组", teams.getTitle().toString());
        // The list is read as the first child of the content root.
        ListView list = (ListView) ((ViewGroup) teams.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, list.getAdapter().getCount());
    }
}
