/*
 * Checks the remark editor both ways: the remark passed in is shown for editing, and saving
 * returns the edited text to the caller.
 */
package com.valberix.mobile.android.v3modules.v3talentmy.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {

    @Test
    public void aFriendsRemarkIsPrefilledAndTheNewOneHandedBack() {
        Intent intent = new Intent(BaseApplication.getInstance(), RemarkActivity.class).putExtra("remark", "Lin");
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();
        EditText edit = (EditText) remark.findViewById(R.id.id_alter_remark_edi);
        assertEquals("Lin", edit.getText().toString());

        edit.setText("Lin from the fair");
        // The result is read right after the click with no wait, so saving must set it
        // synchronously.
        remark.findViewById(R.id.id_alter_remark_btn).performClick();
        // 103 is the result code set on save, and the new remark travels back under the same
        // "remark" key it came in by.
        assertEquals(103, shadowOf(remark).getResultCode());
        assertEquals("Lin from the fair", shadowOf(remark).getResultIntent().getStringExtra("remark"));
    }
}
