/*
 * Shows a company or recruiter profile card from an HrCardBean at 75% of screen width. The card
 * holds a rounded avatar, the name, a "territory | city | scope | nature" line and post tags split
 * from a comma-separated string. It also carries a report button and an assistant toggle:
 * liveCreated decides whether the toggle shows, and admin sets its selected state and text.
 * bindHrCard reads admin, liveCreated and the helper listener, so their setters must run before
 * it. It also needs holder from onCreateView, so it can only run once the view exists. After
 * binding, updateAssistantButton can flip the toggle.
 */
package com.valberix.mobile.android.ui.widget.dialog.info;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ViewHolderHelper;

import com.talnodor.martian.ui.widget.layout.FlowLayout;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.SizeUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.ui.pager.report.ReportActivity;
import com.valberix.mobile.android.ui.widget.dialog.BaseDialogFragment;

@SuppressLint ("ValidFragment")
public class PostInfoDialog extends BaseDialogFragment {
	@Override
	protected boolean isFullScreenTheme() {
		return false;
	}

	private boolean admin = false;
	private String yxUserId;
	private TextView assistantButton;
	private View.OnClickListener helperClickListener;
	private boolean liveCreated = false;
	// Left empty; views are filled later, in bindHrCard.
	@Override
	public void onHolderCreated(ViewHolderHelper holder) {
	}

	// Horizontal padding is 6dp, but vertical padding is 5 raw pixels; the height is fixed at
	// 20dp.
	private View createPostLabel(String labelText) {
		TextView textView = new TextView(getContext());
		textView.setText(labelText);
		textView.setTextColor(ColorUtils.getColor(R.color.color666666));
		textView.setTextSize(10f);
		textView.setPadding(DensityUtils.dpToPx(6.0F), 5, DensityUtils.dpToPx(6.0F),
				5);
		textView.setHeight(DensityUtils.dpToPx(20.0F));
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.shap_line_juxing_biankaung);
		return textView;
	}

    public String getYxUserId() {
        return yxUserId;
    }

    public boolean isAdmin() {
    	return admin;}

	public boolean isLiveCreated() {
		return liveCreated;
	}

	public void setAdmin(boolean admin) {
        this.admin = admin;
    }
	public void updateAssistantButton(boolean admin) {
		// assistantButton stays null until bindHrCard runs, so an earlier call changes nothing.
		// The selected toggle reads "取消助手" (cancel assistant), and the unselected one "设置助手" (set
		// assistant).
		if(assistantButton != null ) {
			assistantButton.setSelected(admin);
			if (admin) {
				assistantButton.setText("取消助手");
			} else {
				assistantButton.setText("设置助手");
			}
		}
	}

	public void bindHrCard(HrCardBean hrCardBean) {
		assistantButton = (TextView) holder.getView(R.id.cancel_assistant);
		ImageLoader.loadRoundedDrawable(getContext(), hrCardBean.getHeadPic(), R.drawable
				.live_error_image, (ImageView) holder.getView(R.id
				.headpic));
		holder.setText(R.id.company_name, hrCardBean.getUserName());
		String territory = hrCardBean.getTerritory();
		// Keeps only the text before the first slash: "Internet/Software" becomes "Internet".
		if(!TextUtils.isEmpty(territory) && territory.contains("/")){
			territory = territory .split("/")[0];
		}
		// When the territory is empty, company_base_info keeps its previous text, and city, scope
		// and nature are not shown.
		if(!TextUtils.isEmpty(territory)) {
			holder.setText(R.id.company_base_info, territory + " | " + hrCardBean
					.getCityName() + " | " + hrCardBean.getEntpScope() + " | " + hrCardBean
					.getEntpNature());
		}
		FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.post_lable);
		// Old tags are cleared only when new ones arrive: "Java,Android" gives two tags, while an
		// empty string keeps the previous tags. "a,,b" produces an empty middle tag.
		if(!TextUtils.isEmpty(hrCardBean.getRecruitPostx())){
			flowLayout.removeAllViews();
			String[] post = hrCardBean.getRecruitPostx().split(",");
			for (int i = 0; i < post.length; i++){
				flowLayout.addView(createPostLabel(post[i]));
			}
		}
		holder.getView(R.id.report).setOnClickListener(v ->{
			// Opens the report screen with an empty string argument.
			ReportActivity.start("");
		});
		// The toggle's visibility depends on liveCreated alone; admin changes only its text and
		// selected state.
		if(liveCreated){
			assistantButton.setVisibility(View.VISIBLE);
		}else {
			assistantButton.setVisibility(View.GONE);
		}
		updateAssistantButton(admin);
		// With no listener set, the button keeps whatever click listener it already had.
		if(helperClickListener != null)
			assistantButton.setOnClickListener(helperClickListener);
	}

	public void setHelperClickListener(View.OnClickListener helperClickListener) {
        this.helperClickListener = helperClickListener;
    }

	public void setLiveCreated(boolean liveCreat) {
		this.liveCreated = liveCreat;
	}

    public void setYxUserId(String yxUserId) {
        this.yxUserId = yxUserId;
    }

	@Override
	protected int getLayoutRes() {
		return R.layout.widget_dialog_post_info_layout;
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		// Set in onStart, after the dialog window exists. It replaces the base class's
		// MATCH_PARENT size with 75% of screen width and a height that wraps the content.
		window.setLayout((int)(SizeUtils.getScreenWidth() * 0.75),

				WindowManager.LayoutParams.WRAP_CONTENT);
	}
}
