/*
 * Fills the ten view fields of NewAVChatActivity from its window and nulls them in unbind. It
 * attaches no listeners. Every lookup uses ButterKnife's required form, so a layout that lacks one
 * of these ids, or holds one with a different view type, fails at bind time rather than leaving a
 * null field.
 */
package com.valberix.mobile.android.ui.pager.AVChat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valberix.mobile.android.R;

public class NewAVChatActivity_ViewBinding implements Unbinder {
  private NewAVChatActivity target;

  @UiThread
  public NewAVChatActivity_ViewBinding(NewAVChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    NewAVChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws here.
    this.target = null;

    target.smallSizePreviewLayout = null;
    target.smallSizePreviewCoverImg = null;
    target.largeSizePreviewLayout = null;
    target.calling_layout = null;
    target.calling_from_name = null;
    target.btn_refuse_call = null;
    target.btn_receiver_call = null;
    target.btn_close_call = null;
    target.btn_user_info = null;
    target.btn_creater_refuse_call = null;
  }

  @UiThread
  public NewAVChatActivity_ViewBinding(NewAVChatActivity target, View source) {
    this.target = target;

    // Some field names differ from their ids: smallSizePreviewLayout maps to small_size_preview
    // and largeSizePreviewLayout to large_size_preview. Renaming either side means changing this
    // mapping. The quoted strings appear only in the lookup error messages.
    target.smallSizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.small_size_preview, "field 'smallSizePreviewLayout'", LinearLayout.class);
    target.smallSizePreviewCoverImg = Utils.findRequiredViewAsType(source, R.id.smallSizePreviewCoverImg, "field 'smallSizePreviewCoverImg'", ImageView.class);
    target.largeSizePreviewLayout = Utils.findRequiredViewAsType(source, R.id.large_size_preview, "field 'largeSizePreviewLayout'", LinearLayout.class);
    target.calling_layout = Utils.findRequiredViewAsType(source, R.id.calling_layout, "field 'calling_layout'", FrameLayout.class);
    target.calling_from_name = Utils.findRequiredViewAsType(source, R.id.calling_from_name, "field 'calling_from_name'", TextView.class);
    // The refuse, receive and close controls are bound as ImageView and btn_user_info as TextView.
    // If their layout types change, these classes must change too.
    target.btn_refuse_call = Utils.findRequiredViewAsType(source, R.id.btn_refuse_call, "field 'btn_refuse_call'", ImageView.class);
    target.btn_receiver_call = Utils.findRequiredViewAsType(source, R.id.btn_receiver_call, "field 'btn_receiver_call'", ImageView.class);
    target.btn_close_call = Utils.findRequiredViewAsType(source, R.id.btn_close_call, "field 'btn_close_call'", ImageView.class);
    target.btn_user_info = Utils.findRequiredViewAsType(source, R.id.btn_user_info, "field 'btn_user_info'", TextView.class);
    // This refuse control is a LinearLayout, unlike btn_refuse_call, which is an ImageView.
    target.btn_creater_refuse_call = Utils.findRequiredViewAsType(source, R.id.btn_creater_refuse_call, "field 'btn_creater_refuse_call'", LinearLayout.class);
  }
}
