/*
 * Looks up each view field of LivecWatchActivity by id in a source view and assigns it, then nulls
 * the same fields on unbind. The one-argument constructor uses the window's decor view as the
 * source, so the content view must already be set when it runs. Lookups are grouped by layout
 * area: header, bottom buttons and loading state, message list, trailer popup, and the surface
 * views with the heart views.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnodor.martian.ui.recycler.XRecycleview;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.redpacket.TranslateSurfaceView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LivecWatchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null afterward marks the bindings as cleared.
     */
    private LivecWatchActivity target;

    @UiThread
    public LivecWatchActivity_ViewBinding(LivecWatchActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public LivecWatchActivity_ViewBinding(LivecWatchActivity target, View source) {
        // Every lookup below is required. A missing id, or a view of another class, stops binding
        // with an error naming the field, so layout changes must keep all these ids and view
        // classes.
        this.target = target;


        // Top group of views; the field suer_name keeps the same spelling as its id.
        target.horizontal_headpic_list = Utils.findRequiredViewAsType(source,R.id.horizontal_headpic_list,"field 'horizontal_headpic_list'", XRecycleview.class);
        target.headpic = Utils.findRequiredViewAsType(source,R.id.headpic,"field 'headpic'", CircleImageView.class);
        target.suer_name = Utils.findRequiredViewAsType(source,R.id.suer_name,"field 'suer_name'",TextView.class);
        target.title = Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",TextView.class);
        target.online_num = Utils.findRequiredViewAsType(source,R.id.online_num,"field 'online_num'",TextView.class);
        target.toudi_num = Utils.findRequiredViewAsType(source,R.id.toudi_num,"field 'toudi_num'",TextView.class);


        // Bottom button group and the loading overlay; loading_bg is bound as a RelativeLayout, so
        // the layout must declare it as one.
        target.ll_bottom_group_btn = Utils.findRequiredViewAsType(source,R.id.ll_bottom_group_btn,"field 'll_bottom_group_btn'",LinearLayout.class);
        target.btn_message = Utils.findRequiredViewAsType(source,R.id.btn_message,"field 'btn_message'", ImageView.class);
        target.btn_company_info = Utils.findRequiredViewAsType(source,R.id.btn_company_info,"field 'btn_company_info'",TextView.class);

        target.btn_post = Utils.findRequiredViewAsType(source,R.id.btn_post,"field 'btn_post'",TextView.class);
        target.btn_share = Utils.findRequiredViewAsType(source,R.id.btn_share,"field 'btn_share'",ImageView.class);
        target.btn_close = Utils.findRequiredViewAsType(source,R.id.btn_close,"field 'btn_close'",ImageView.class);
        target.more_online_man = Utils.findRequiredViewAsType(source,R.id.more_online_man,"field 'more_online_man'",ImageView.class);

        target.loading_bg = Utils.findRequiredViewAsType(source,R.id.loading_bg,"field 'loading_bg'", RelativeLayout.class);
        target.tv_live_state = Utils.findRequiredViewAsType(source,R.id.tv_live_state,"field 'tv_live_state'",TextView.class);


        // message_list binds as a LinearLayout and msg_recycle_list as an XRecycleview.
        target.message_list = Utils.findRequiredViewAsType(source,R.id.message_list,"field 'message_list'",LinearLayout.class);
        target.msg_recycle_list = Utils.findRequiredViewAsType(source,R.id.msg_recycle_list,"field 'msg_recycle_list'",XRecycleview.class);


        // The trailer_pop group: the popup container plus the fields from pop_headpic to
        // layout_fair.
        target.trailer_pop = Utils.findRequiredViewAsType(source,R.id.trailer_pop,"field 'trailer_pop'", LinearLayout.class);
        target.pop_headpic = Utils.findRequiredViewAsType(source,R.id.pop_headpic,"field 'pop_headpic'", CircleImageView.class);
        target.is_attestation = Utils.findRequiredViewAsType(source,R.id.is_attestation,"field 'is_attestation'", ImageView.class);

        target.hr_name = Utils.findRequiredViewAsType(source,R.id.hr_name,"field 'hr_name'",TextView.class);
        target.live_companty = Utils.findRequiredViewAsType(source,R.id.live_companty,"field 'live_companty'",TextView.class);
        target.live_time_interval = Utils.findRequiredViewAsType(source,R.id.live_time_interval,"field 'live_time_interval'",TextView.class);
        target.btn_live_followed = Utils.findRequiredViewAsType(source,R.id.btn_live_followed,"field 'btn_live_followed'",TextView.class);
        target.btn_add_warm = Utils.findRequiredViewAsType(source,R.id.btn_add_warm,"field 'btn_add_warm'", LinearLayout.class);
        target.ll_live_top = Utils.findRequiredViewAsType(source,R.id.ll_live_top,"field 'll_live_top'",LinearLayout.class);
        target.layout_fair = Utils.findRequiredViewAsType(source,R.id.layout_fair,"field 'layout_fair'", LinearLayout.class);


        // Here field names differ from ids: surfaceview binds to mSurfaceView and translate_view
        // to translateSurfaceView.
        target.mSurfaceView = Utils.findRequiredViewAsType(source,R.id.surfaceview,"field 'mSurfaceView'", SurfaceView.class);
        //添加红包布局
        target.translateSurfaceView = Utils.findRequiredViewAsType(source,R.id.translate_view,"field 'translateSurfaceView'", TranslateSurfaceView.class);

        target.live_heart = Utils.findRequiredViewAsType(source,R.id.live_heart,"field 'live_heart'", ImageView.class);
        target.tv_heart = Utils.findRequiredViewAsType(source,R.id.tv_heart,"field 'tv_heart'",TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets this.target be cleared before the fields; calling unbind twice
        // throws IllegalStateException.
        LivecWatchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fields in the same groups as the constructor. A field added to the
        // constructor needs a matching line here, or the activity keeps that view reference after
        // unbind.
        target.horizontal_headpic_list = null;
        target.headpic = null;
        target.suer_name = null;
        target.title = null;
        target.online_num = null;
        target.toudi_num = null;


        target.ll_bottom_group_btn = null;
        target.btn_message = null;
        target.btn_company_info = null;
        target.btn_post = null;
        target.btn_share = null;
        target.btn_close = null;
        target.more_online_man = null;
        target.loading_bg = null;
        target.tv_live_state = null;

        target.message_list = null;
        target.msg_recycle_list = null;


        target.trailer_pop = null;
        target.pop_headpic = null;
        target.is_attestation = null;

        target.hr_name = null;
        target.live_companty = null;
        target.live_time_interval = null;
        target.btn_live_followed = null;
        target.btn_add_warm = null;
        target.ll_live_top = null;
        target.layout_fair = null;

        // The surface views are only nulled like the rest; nothing here stops or releases them.
        target.mSurfaceView = null;
        target.translateSurfaceView = null;
        target.live_heart = null;
        target.tv_heart = null;

    }
}
