/*
 * Assigns LivePlaybackActivity's bound view fields by looking up each id in a source view, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * unbind may run only once.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.ui.pager.mediaPlayer.MediaPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public class LivePlaybackActivity_ViewBinding implements Unbinder {
    private LivePlaybackActivity target;

    @UiThread
    public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target) {
        // The decor view covers the whole window, so any view added with setContentView can be
        // found under it.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType fails if the id is missing or the view is of another type, and
        // the quoted field text goes into that error.
        target.ll_bottom_group_btn =  Utils.findRequiredViewAsType(source,R.id.ll_bottom_group_btn,"field 'll_bottom_group_btn'",LinearLayout.class);
        target.btn_message = Utils.findRequiredViewAsType(source,R.id.btn_message,"field 'btn_message'", ImageView.class);
        target.btn_company_info = Utils.findRequiredViewAsType(source,R.id.btn_company_info,"field 'btn_company_info'",TextView.class);

        target.btn_post = Utils.findRequiredViewAsType(source,R.id.btn_post,"field 'btn_post'",TextView.class);
        target.btn_share = Utils.findRequiredViewAsType(source,R.id.btn_share,"field 'btn_share'",ImageView.class);
        target.btn_close = Utils.findRequiredViewAsType(source,R.id.btn_close,"field 'btn_close'",ImageView.class);

        target.player = Utils.findRequiredViewAsType(source,R.id.player,"field 'player'",MediaPlayer.class);
        target.headpic = Utils.findRequiredViewAsType(source,R.id.headpic,"field 'headpic'", CircleImageView.class);

        // The id is suer_name while the field is suerName.
        target.suerName = Utils.findRequiredViewAsType(source,R.id.suer_name,"field 'suerName'",TextView.class);
        target.title = Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target to a local so the field can be nulled first; a second unbind then sees
        // null and throws.
        LivePlaybackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.ll_bottom_group_btn = null;
        target.btn_message = null;
        target.btn_company_info = null;
        target.btn_post = null;
        target.btn_share = null;
        target.btn_close = null;
        target.player = null;
        target.headpic =null;
        target.suerName = null;
        target.title = null;
    }
}
