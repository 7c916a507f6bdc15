package com.valberix.mobile.android.ui.pager.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valberix.mobile.android.ui.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    @Test
    public void withoutALocationFixNoPlaceCanBeSaved() {
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("type_2", "2");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, pick).setup().get();
        Ui.click(map, map.getString(com.valberix.mobile.android.R.string.save));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
    }
}
