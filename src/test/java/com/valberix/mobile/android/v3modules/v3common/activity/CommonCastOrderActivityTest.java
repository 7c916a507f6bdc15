/*
 * Drives the live-cast reservation flow for a freshly registered account, against a stub server
 * started with no seed path. The orders list opens the create form for a result. The test supplies
 * a cover image file, a title and a picked time, then saves and checks the stored preview record
 * and result code 101. It hands that result back to the list and expects the new row. Last, the
 * choice screen must return the reservation with result code 100.
 */
package com.valberix.mobile.android.v3modules.v3common.activity;

import com.valberix.mobile.android.v2modules.TalentAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.TestServer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.widget.picker.view.PickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommonCastOrderActivityTest {

    private StubServer server;

    @Before
    public void registerAnchor() throws Exception {
        server = StubServer.start(null);
        BaseApplication.setUser(TalentAccount.register(server, "13900000031", "1"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aReservationWithCoverTitleAndTimeIsListedAndCanBePickedForTheCast() throws Exception {
        CommonCastOrderActivity orders = Robolectric.buildActivity(CommonCastOrderActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) orders.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // With only what setup created, the adapter holds two entries, and position 1 is the one
        // that starts the create form.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult create = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(CommonStartCastOrderActivity.class.getName(), create.intent.getComponent().getClassName());

        CommonStartCastOrderActivity form = Robolectric.buildActivity(CommonStartCastOrderActivity.class, create.intent).setup().get();
        // The form's fields belong to its most recently added fragment, and that fragment receives
        // the image result below.
        Fragment fragment = form.getSupportFragmentManager().getFragments().get(form.getSupportFragmentManager().getFragments().size() - 1);
        // An 8×8 PNG is written to image.jpg in external storage before the result is delivered.
        // The handling of request code 3 is then awaited to fill castCover.
        File cropped = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fragment.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", "cropped"));
        // The fragment's castCover field is read by reflection, and the wait ends once the image
        // has been handled.
        TestServer.waitFor(() -> ReflectionHelpers.getField(fragment, "castCover") != null);

        ((EditText) form.findViewById(R.id.et_cast_order_title)).setText("Spring hiring live");
        form.findViewById(R.id.et_cast_order_time).performClick();
        PopupWindow picker = shadowOf(BaseApplication.getInstance()).getLatestPopupWindow();
        ((PickerView) picker.getContentView().findViewById(R.id.pv_one)).setSelected(1);
        picker.getContentView().findViewById(R.id.tv_complete_btn).performClick();
        form.findViewById(R.id.start_cast_order).performClick();
        TestServer.waitFor(form::isFinishing);

        Map<String, Object> saved = server.records("preview").get(0);
        assertEquals("Spring hiring live", saved.get("castTitle"));
        assertTrue(((String) saved.get("castCover")).contains("/files/"));
        // castTime is stored as a string of epoch milliseconds.
        assertTrue(Long.parseLong((String) saved.get("castTime")) > System.currentTimeMillis());
        assertEquals(101, shadowOf(form).getResultCode());
        // Robolectric does not route the result back on its own, so it is delivered to the orders
        // screen by hand. The list then reloads to three entries.
        shadowOf(orders).receiveResult(create.intent, shadowOf(form).getResultCode(), null);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        TextView row = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_post_name);
        assertEquals("Spring hiring live", row.getText().toString());

        CommonChoiceMyCastOrderActivity choose = Robolectric.buildActivity(CommonChoiceMyCastOrderActivity.class).setup().get();
        final ListView mine = ((PullToRefreshListView) choose.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // There are again two entries, here with the one reservation saved. Position 1 picks it
        // and returns its title with result code 100.
        TestServer.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
        mine.performItemClick(null, 1, 1);
        assertEquals(100, shadowOf(choose).getResultCode());
        assertEquals("Spring hiring live", shadowOf(choose).getResultIntent().getStringExtra("castTitle"));
    }
}
