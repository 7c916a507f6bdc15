/*
 * Binds the views of a LiveCActivity layout to fields on that activity and clears them again. A
 * constructor looks up each view by resource id under a root view, casts it to the stated class
 * and assigns it to the matching field. The one-argument form uses the window's decor view as
 * root, so the layout must be set first. unbind nulls the same fields and the stored activity,
 * after which a second unbind throws.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveCActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is what marks the bindings as
     * already cleared.
     */
    private LiveCActivity activity;

    @UiThread
    public LiveCActivity_ViewBinding(LiveCActivity target) {
        // The decor view is used as the lookup root, so the activity's content view must already
        // be inflated or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveCActivity_ViewBinding(LiveCActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType finds the view by id under source and casts it to the given
        // class, throwing if the id is absent or the type differs; the quoted string names the
        // field in that error. If sv_live were not a SurfaceView, binding would stop here with
        // none of the later fields set.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_live, "field 'mSurfaceView'", SurfaceView.class);  //sv_live
        target.loading_bg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loading_bg'", ImageView.class);  //loading_bg
        target.headpic = Utils.findRequiredViewAsType(source, R.id.headpic, "field 'headpic'", CircleImageView.class);///headpic
        target.suer_name = Utils.findRequiredViewAsType(source, R.id.suer_name, "field 'suer_name'", TextView.class);///suer_name
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);/// title
        target.more_online_man = Utils.findRequiredViewAsType(source, R.id.more_online_man, "field 'more_online_man'", ImageView.class);/// more_online_man
        target.online_num = Utils.findRequiredViewAsType(source, R.id.online_num, "field 'online_num'", TextView.class);/// online_num
        target.toudi_num = Utils.findRequiredViewAsType(source, R.id.toudi_num, "field 'toudi_num'", TextView.class);/// toudi_num
        target.message_list = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'message_list'", LinearLayout.class);/// message_list
        target.msg_recycle_list = Utils.findRequiredViewAsType(source, R.id.msg_recycle_list, "field 'msg_recycle_list'", XRecycleview.class);/// msg_recycle_list
        target.btn_company_info = Utils.findRequiredViewAsType(source, R.id.btn_company_info, "field 'btn_company_info'", TextView.class);/// btn_company_info
        target.btn_post = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btn_post'", TextView.class);/// btn_post
        target.ll_bottom_group_btn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_group_btn, "field 'll_bottom_group_btn'", LinearLayout.class);/// ll_bottom_group_btn
        target.btn_message = Utils.findRequiredViewAsType(source, R.id.btn_message, "field 'btn_message'", ImageView.class);/// btn_message
        target.btn_swi_camera = Utils.findRequiredViewAsType(source, R.id.btn_swi_camera, "field 'btn_swi_camera'", TextView.class);/// btn_swi_camera
        target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", ImageView.class);/// btn_share
        target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ImageView.class);/// btn_close
        target.horizontal_headpic_list = Utils.findRequiredViewAsType(source, R.id.horizontal_headpic_list, "field 'horizontal_headpic_list'", XRecycleview.class);/// horizontal_headpic_list
        target.live_heart =Utils.findRequiredViewAsType(source, R.id.live_heart, "field 'live_heart'", ImageView.class);/// live_heart

        target.tv_heart = Utils.findRequiredViewAsType(source, R.id.tv_heart, "field 'tv_heart'", TextView.class);/// tv_heart

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be reached after the stored reference is
        // cleared below.
        LiveCActivity target = this.activity;
        if (target == null) {
            // Calling unbind twice is treated as an error rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            // Every field assigned in the constructor is nulled here, in the same order, so the
            // activity keeps no view references after unbinding. A field added to the constructor
            // needs a matching line in this list.
            target.mSurfaceView = null;
            target.loading_bg = null;
            target.headpic = null;
            target.suer_name = null;
            target.title = null;
            target.more_online_man = null;
            target.online_num = null;
            target.toudi_num = null;
            target.message_list = null;
            target.msg_recycle_list = null;
            target.btn_company_info = null;
            target.btn_post = null;
            target.ll_bottom_group_btn = null;
            target.btn_message = null;
            target.btn_swi_camera = null;
            target.btn_share = null;
            target.btn_close = null;
            target.horizontal_headpic_list = null;
            target.live_heart = null;
            target.tv_heart = null;
        }
    }
}
