/*
 * Both tests open the map place picker with the type_2 extra set to "2". The first saves without a
 * location fix, expects a toast with the screen still open, then drives the lifecycle to destroy.
 * The second puts a tip straight into the activity's private tips list and reads the first row
 * that the search list's adapter renders from it.
 */
package com.valberix.mobile.android.ui.pager.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;

import com.valberix.mobile.android.ui.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    @Test
    public void withoutALocationFixNoPlaceCanBeSavedAndTheScreenCloses() {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("type_2", "2");
        ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class, pick).setup();
        MapActivity map = screen.get();
        // Ui.click finds the control by its visible save label; with no fix taken, the save must
        // show the toast below and leave the screen open.
        Ui.click(map, map.getString(com.valberix.mobile.android.R.string.save));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());

        screen.pause().stop().destroy(); // its onDestroy ends the map view after super.onDestroy()
        assertTrue(map.isDestroyed());
    }

    @Test
    public void anAddressTipArrivingIsShownAsARow() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("type_2", "2")).setup().get();
        // The private list is read by reflection, so a tip can be added without running a search;
        // the adapter reads its rows from this same list.
        List<Tip> tips = ReflectionHelpers.getField(map, "tips");
        // Only the name and the point are overridden, and the point is null, so the row is
        // expected to render from the name alone.
        tips.add(new Tip() {
            public String getName() {
                return "1 Quay Road";
            }

            public LatLonPoint getPoint() {
                return null;
            }
        });
        ListView list = map.findViewById(com.valberix.mobile.android.R.id.search_list);
        // The row must show only the tip's name, followed by one newline.
        assertEquals("1 Quay Road\n", Ui.texts(list.getAdapter().getView(0, null, list)));
    }
}
