/*
 * Builds the title bar for the workplace circle screen, with a back icon, a title and a right-hand
 * add button. Tapping the add button rotates its icon with an animation and opens a popup menu
 * that holds two publish entries. The callback passed to the popup runs the reverse rotation.
 * Choosing an entry opens the publish activity under request code 101, with the chosen action as
 * an extra. When that request returns, a listener registered through setOnCallBackListener is told
 * to act.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.widget.popup.TitlePopup;
import com.valberix.mobile.android.aframe.widget.popup.PopupItem;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPopupMenuHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentDynamicPublishTopTicActivity;

/**
 * 说明：人才职场圈的头
 */
public class TalentHeadDynamicCircleFragment extends CommonPopupMenuHeaderFragment implements TitlePopup.OnItemClickListener{

	/**
	 * Receives actCallback(true, null) after the publish screen opened with request 101 returns.
	 */
	private ActionCallback listener;
	
	@Override
    protected int getLayout() {
        return super.getLayout();
    }

	@Override
	protected void initHeaderOnActivityCreated() {
		setVisibility(R.id.right_icon_btn, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);

		setIcon(R.id.right_icon_btn, getResources().getDrawable(R.drawable.selector_btn_add));
		setTitle("职场圈");

		final ImageView id_right_icon_btn = (ImageView) mFrameActivity.findViewById(R.id.right_icon_btn);
		@SuppressWarnings("deprecation")
		final Animation startAnimaction = AnimationUtils.loadAnimation(mFrameActivity, R.anim.rotate_image_start);
		@SuppressWarnings("deprecation")
		final Animation endAnimation = AnimationUtils.loadAnimation(mFrameActivity, R.anim.rotate_image_end);
		
		// Fill-after keeps each rotation's final angle on the icon, so the icon stays turned while
		// the popup is open and only turns back when the end animation runs.
		startAnimaction.setFillAfter(true);
		endAnimation.setFillAfter(true);
		// The argument is ignored, and this call adds the two fixed publish entries to the popup.
		addActionItem("");
		setRightClickCallback(new OnViewClickListener() {

					//popup的显示和隐藏事件
					@Override
					public void onViewClick(View v) {
						// The animations are final locals loaded above, so the view and the
						// animation objects are shared between the click handler and the popup
						// callback.
						if (startAnimaction != null) {
							id_right_icon_btn.setAnimation(startAnimaction);
							id_right_icon_btn.startAnimation(startAnimaction);
						}
						// The callback given here plays the end rotation whenever the base class
						// invokes it.
						showPopupMenue(v, new ActionCallback() {
									@Override
									public void actCallback(boolean isSuccess, Object data) {
										if (endAnimation != null) {
											id_right_icon_btn.setAnimation(endAnimation);
											id_right_icon_btn.startAnimation(endAnimation);
										}
									}
								});
					}
				});
	}
	/**
	 *弹窗中的具体子项
	 */
    @Override
    public void addActionItem(String item) {
    	TitlePopup popup = getTitlePopup();
    	if (popup != null) {
			 // The order of these two entries fixes the positions 0 and 1 that onItemClick maps to
			 // actions, so reordering them changes which action is sent.
			 popup.addItem(new PopupItem(mFrameActivity,"发布动态",0,R.drawable.pop_text_3,-1));
			 popup.addItem(new PopupItem(mFrameActivity,"发布话题",0,R.drawable.pop_text_4,-1));
		}
		//给item设置监听，得到点击了哪个item
		popup.setOnItemClickListener(this);
    }

    
    @Override
    protected void initPopupView() {
    	TitlePopup popup = getTitlePopup();
        if (popup == null) {
            popup = new TitlePopup(mFrameActivity, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // This sets the base class item listener, and addActionItem later replaces it with this
        // fragment.
        popup.setOnItemClickListener(getOnItemOnClickListener());
        popup.setAnimationStyle(R.style.popwin_anim_style);
        setTitlePopup(popup);
    }


	@Override
	public void onItemClick(PopupItem item, final int position) {
		// Position 0 sends action "发布动态" and position 1 sends "发布话题". Any other position starts
		// the same activity with no action extra.
		Intent intent = new Intent(mFrameActivity, TalentDynamicPublishTopTicActivity.class);
		switch (position) {
		case 0:
			//跳转到发布动态的页面
			intent.putExtra("action", "发布动态");
			break;
		case 1:
			//跳转到发布话题的页面
			intent.putExtra("action", "发布话题");
			break;
		}
		startActivityForResult(intent, 101);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code is checked, so any result code from the publish screen, including
		// a cancel, notifies the listener.
		if (requestCode == 101) {
			if (listener != null) {
				listener.actCallback(true, null);
			}
		}
	}
	
	public void setOnCallBackListener(ActionCallback listener){
		this.listener = listener;
	}
}
