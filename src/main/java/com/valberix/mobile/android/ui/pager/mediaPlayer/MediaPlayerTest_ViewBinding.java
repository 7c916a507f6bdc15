/*
 * Binds the activity's test_mediaplayer field to its view, found by id and checked by type, and
 * clears the field on unbind. Unbinding a second time throws IllegalStateException.
 */
package com.valberix.mobile.android.ui.pager.mediaPlayer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class MediaPlayerTest_ViewBinding implements Unbinder {
    private MediaPlayerTest target;

    @UiThread
    public MediaPlayerTest_ViewBinding(MediaPlayerTest target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaPlayerTest_ViewBinding(MediaPlayerTest target, View source) {
        this.target = target;

        target.test_mediaplayer = Utils.findRequiredViewAsType(source, R.id
                .test_mediaplayer, "field 'test_mediaplayer'", MediaPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPlayerTest target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.test_mediaplayer = null;

    }
}
