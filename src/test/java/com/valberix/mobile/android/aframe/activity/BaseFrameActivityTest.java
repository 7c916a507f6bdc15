/*
 * Builds RemarkActivity with a remark extra, puts a HrPostEditBottomFragment into the bottom
 * container through replaceFragment, and idles the main looper so the transaction runs. It then
 * checks which fragment sits in each of the three containers, the title and the prefilled text,
 * that the bottom layout is shown, and that a click on icon_back finishes the activity.
 */
package com.valberix.mobile.android.aframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostEditBottomFragment;
import com.valberix.mobile.android.v3modules.v3talentmy.activity.RemarkActivity;
import com.valberix.mobile.android.v3modules.v3talentmy.fragment.RemarkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A legacy screen on BaseFrameActivity (the remark editor) opens with the common head and its
 * main fragment, takes a bottom fragment in the bottom container, and the head's back finishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFrameActivityTest {

    @Test
    public void legacyScreenShowsHeadMainBottomAndBackFinishes() {
        Intent intent = new Intent().putExtra("remark", "Old name");
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class, intent).setup().get();
        activity.replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, new HrPostEditBottomFragment());
        // A transaction committed with commit() runs later on the main looper; idling runs it
        // before the lookups below.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment head = activity.getSupportFragmentManager().findFragmentById(R.id.common_head_contianer);
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.common_main_contianer);
        Fragment bottom = activity.getSupportFragmentManager().findFragmentById(R.id.common_bottom_contianer);
        assertTrue(head instanceof CommonHeadFragment);
        assertTrue(main instanceof RemarkFragment);
        assertTrue(bottom instanceof HrPostEditBottomFragment);
        assertEquals("修改备注", ((android.widget.TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
        // The value passed as the "remark" extra is expected prefilled in the editor.
        assertEquals("Old name", ((EditText) activity.findViewById(R.id.id_alter_remark_edi)).getText().toString());
        // isShown requires the view and every ancestor to be visible and attached, so this also
        // checks the bottom container.
        assertTrue(activity.findViewById(R.id.ll_post_bottom).isShown());

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.icon_back).performClick();
        // performClick runs the listener synchronously, so finishing is visible on the next line.
        assertTrue(activity.isFinishing());
    }
}
