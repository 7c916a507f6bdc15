/*
 * Shows a candidate's resume to an HR user as a two-span grid list under a ResumeHeaderLayout
 * header that holds the user info and a video player, with call, interview-invite and
 * mark-unsuitable actions in a bottom bar. initView reads the BResumeMgItemBean intent extra,
 * prepares the grid and icons, and asks the presenter for the bottom-bar flags, which come back
 * through showResumeBottom. showPreview flattens the resume sections into one list of title
 * strings and section data, and records per-section sizes and offsets that ResumeItemDelegate sums
 * to pick a view type for each position. The full-screen callbacks, refreshHandler, onKeyDown and
 * the layout manager all share scrollEnabled.
 */
package com.valberix.mobile.android.ui.pager.bPreResume;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.MessageEvent;
import com.valberix.mobile.android.bean.mineb.BResumeMgItemBean;
import com.valberix.mobile.android.bean.onlineresume.HrResumeBottomBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerActivity;
import com.valberix.mobile.android.ui.pager.hrInterview.InterViewTalentActivity;
import com.valberix.mobile.android.ui.pager.onlinePreviewResume.ResumeAdapter;
import com.valberix.mobile.android.ui.pager.onlinePreviewResume.ResumeHeaderLayout;

import java.util.ArrayList;
import java.util.List;

@NavigationBarStyle(showBack = true, titleText = "的简历")
public class BCheckResumeActivity extends BaseActivity<PreResumePresenter> implements PreResumeView, ResumeHeaderLayout.FullScreenListener {

	private final static String RESUME_ID_KEY = "resumeid";
	private final static String USER_ID_KEY = "userid";
	private final static String ENTP_ID_KEY = "entpid";
	@BindView(R.id.preview_reseme)
	XRecycleview preview_reseme; //简历内容
	@BindView(R.id.navigationbar)
	NavigationBar navigationBar;//头部
	@BindView(R.id.btn_call_phone)
	TextView btn_call_phone;//打电话
	@BindView(R.id.interview)
	TextView interview;//面试
	@BindView(R.id.un_suitable)
	TextView un_suitable;//不合适
	@BindView(R.id.tv_star)
	TextView tv_star;//第一选择
	@BindView(R.id.layout_bottom)
	LinearLayout layout_bottom;//下部布局
	/**
	 * Comes from the "BResumeMgItemBean" intent extra. It supplies the resume and user ids, its id
	 * is used for the unsuitable mark, and the same bean is forwarded to the interview screen.
	 */
	private BResumeMgItemBean resumeItemBean;
	/**
	 * The adapter's row count, returned by ResumeItemDelegate.getCount. showPreview computes it
	 * from section sizes and offsets rather than from the list size.
	 */
	private int totalItemCount;
	private Drawable starGrayIcon;
	private Drawable starYellowIcon;
	private Drawable callPhoneGrayIcon;
	private Drawable callPhoneGreenIcon;
	private String hasOrder;
	private String hasFee;
	/**
	 * These are filled in by showPreview and summed in getItemViewType. The *HeaderPos values act
	 * as row counts, not positions: internExpHeaderPos is 0 or -1, projectHeaderPos and
	 * eduHeaderPos are 1 or 0, and skillHeaderPos is 2 (skill title plus list) or 0.
	 */
	private int honorHeaderCount;
	private int skillHeaderCount;//头部布局的数量
	private int projectHeaderPos;
	private int eduHeaderPos;
	private int internExpHeaderPos;
	private int internExpCount;
	private int projectCount;
	private int eduCount;
	private int skillHeaderPos;
	private String userPhone;
	private Intent interviewIntent;
	private PreViewResumeBean.WishInfoBean wishInfo;
	private int attachmentCount;
	private ResumeHeaderLayout previewController;
	/**
	 * Returned by the grid's canScrollVertically. It is false while the header is full screen,
	 * which keeps the list pinned.
	 */
	private boolean scrollEnabled = true;
	private String talUserId = "";
	private String talResumeId = "";
	/**
	 * onEnterFullScreen posts to this handler 500 ms after scrolling to the top, so scrolling is
	 * locked only after that scroll has been issued.
	 */
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			scrollEnabled = false;
		}
	};

	@SuppressLint("MissingPermission")
	@Override
	protected void initListener() {
		RxClickUtils.onClick(this::onCallPhoneClick, btn_call_phone);
		RxClickUtils.onClick(this::onInterviewClick, interview);
		RxClickUtils.onClick(this::onUnsuitableClick, un_suitable);
	}


	/**
	 * 打电话
	 */
	private void onCallPhoneClick(Object object) throws Exception {
		//请求拨打电话权限
		new com.tbruyelle.rxpermissions2.RxPermissions(this)
				.requestEach(Manifest.permission.CALL_PHONE)
				.subscribe(this::onCallPermissionResult);
	}

	/**
	 * 请求面试
	 */
	private void onInterviewClick(Object object) throws Exception {
		// onActivityResult acts only when this screen comes back with result code 150.
		interviewIntent = new Intent(this, InterViewTalentActivity.class);
		interviewIntent.putExtra("BResumeMgItemBean", resumeItemBean);
		startActivityForResult(interviewIntent, 150);
	}

	/**
	 * 标记不合适
	 */
	private void onUnsuitableClick(Object object) throws Exception {
		// The second argument is the item's id, which the presenter calls chanceid. On success,
		// onMarkSuccess closes this screen.
		presenter.markUnsuitable(talResumeId, resumeItemBean.getId());
	}

	/**
	 * requestEach calls this once per requested permission, so it runs once here for CALL_PHONE.
	 * ACTION_CALL dials userPhone directly. userPhone is assigned in showPreview.
	 */
	private void onCallPermissionResult(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
		if (permission.granted) {
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userPhone)));
		} else {
			Logger.e("没有拨打电话权限!");
		}
	}

	@Override
	public void showResumeBottom(HrResumeBottomBean hrResumeBottomBean) {
		// Flags are read as sent by the server; "0" means not marked.
		hasOrder = hrResumeBottomBean.getHasOrder();
		hasFee = hrResumeBottomBean.getHasFee();
		// equals is called on the server value, so a null flag throws NullPointerException here.
		// Any value other than "0" gives the green phone icon.
		if (hasFee.equals("0")) { //未标记
			btn_call_phone.setCompoundDrawables(null, callPhoneGrayIcon, null, null);

		} else {
			btn_call_phone.setCompoundDrawables(null, callPhoneGreenIcon, null, null);

		}
		// Same rule as the phone flag: only the exact string "0" counts as unmarked.
		if (hrResumeBottomBean.getIsFirstSel().equals("0")) { //未标记
			tv_star.setCompoundDrawables(null, starGrayIcon, null, null);
		} else {
			tv_star.setCompoundDrawables(null, starYellowIcon, null, null);
		}
		if (hrResumeBottomBean.getIsUnfit().equals("0")) { //未标记
			un_suitable.setBackgroundResource(R.drawable.shape_gray_30_stroke);
		} else {
			un_suitable.setBackgroundResource(R.drawable.shap_line_juxing_biankaung_ff4c42);
		}
		// Reads isInterview to choose the interview button state.
		if (hrResumeBottomBean.getIsInterview().equals("0")) {
			interview.setBackgroundResource(R.drawable.shape_30_solide_007ee);
			interview.setText("邀请面试");
		} else {
			// Both branches set the same background, so only the text and the 0.3 alpha show the
			// invited state. The "0" branch does not restore the alpha.
			interview.setBackgroundResource(R.drawable.shape_30_solide_007ee);
			interview.setText("已邀请面试");
			interview.setAlpha(0.3f);
		}

	}


	@Override
	protected PreResumePresenter createPresenter() {
		return new PreResumePresenter(this);
	}

	/**
	 * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
	 * the drawable's minimum size here.
	 */
	public Drawable loadDrawable(@androidx.annotation.DrawableRes int res) {
		Drawable d = ColorUtils.getDrawable(res);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		return d;
	}

	/**
	 * Hides the navigation bar, scrolls to the top and locks scrolling 500 ms later through
	 * refreshHandler. Full screen ends either in onExitFullScreen or on a key press in onKeyDown.
	 */
	@Override
	public void onEnterFullScreen() {
		navigationBar.setVisibility(View.GONE);
		preview_reseme.scrollToPosition(0);
		refreshHandler.sendEmptyMessageDelayed(0, 500);
	}

	@Override
	public void onExitFullScreen() {
		navigationBar.setVisibility(View.VISIBLE);
		// If a handler message is still pending from a full-screen entry less than 500 ms earlier,
		// it will set scrollEnabled back to false after this.
		scrollEnabled = true;
	}

	/**
	 * Builds the flat adapter list in this order: work/intern title and items, project title and
	 * items, education title and items, the wish-info bean, the skill title and language-name
	 * list, then the honor title and attachment labels. A section's title is added only when the
	 * section is non-empty; wishInfo is always added.
	 */
	@Override
	public void showPreview(PreViewResumeBean data) {
		wishInfo = data.getWishInfo();
		// Only the language names are kept. The whole list becomes a single row under the skill
		// title.
		List langNames = new ArrayList<>();
		List<PreViewResumeBean.MyLangBeanX.MyLangBean> myLang = data.getMyLang().getMyLang();

		for (int i = 0; i < myLang.size(); i++) {
			langNames.add(myLang.get(i).getLangName());
		}
		//证书
		List attachmentLables = data.getAttachmentLable();
		List edulist = data.getEdulist();
		List internExp = data.getInternExp();
		List projectlist = data.getProjectlist();
		attachmentCount = attachmentLables.size();
		eduCount = edulist.size();
		internExpCount = internExp.size();
		projectCount = projectlist.size();
		// Copies the signature onto wishInfo, so the wish row and the header get it along with the
		// other wish data.
		wishInfo.setSignature(data.getSignature());
		List resumeContents = new ArrayList();
		//经验
		if (internExpCount > 0) {
			resumeContents.add("工作/实习经历");
			internExpHeaderPos = 0;
		} else {
			// The intern title is otherwise counted by one of the trailing 1s in totalItemCount
			// and in the type sums. -1 cancels that count when no title row was added.
			internExpHeaderPos = -1;
		}
		for (int i = 0; i < internExp.size(); i++) {
			resumeContents.add(internExp.get(i));
		}
		if (projectCount > 0) {
			resumeContents.add("项目/实践经历");
			projectHeaderPos = 1;
		} else {
			projectHeaderPos = 0;
		}
		for (int i = 0; i < projectlist.size(); i++) {
			resumeContents.add(projectlist.get(i));
		}
		//教育经历
		if (eduCount > 0) {
			resumeContents.add("教育经历");
			eduHeaderPos = 1;
		} else {
			eduHeaderPos = 0;
		}
		for (int i = 0; i < edulist.size(); i++) {
			resumeContents.add(edulist.get(i));
		}

		//求职意向
		resumeContents.add(wishInfo);
		//技能
		if (langNames.size() > 0) {
			resumeContents.add("技能");
			resumeContents.add(langNames);
			skillHeaderPos = 2;
			skillHeaderCount = 1;
		} else {
			skillHeaderCount = 0;
			skillHeaderPos = 0;
		}
		//证书
		if (attachmentCount > 0) {
			resumeContents.add("荣誉证书");
			honorHeaderCount = 1;

		} else {
			honorHeaderCount = 0;

		}
		for (int i = 0; i < attachmentLables.size(); i++) {
			resumeContents.add(attachmentLables.get(i));
		}
		// Adds the section sizes, the header offsets, the honor title count, and 1 + 1: one for
		// the intern title (cancelled when internExpHeaderPos is -1) and one for the wish row.
		// Example: 2 intern items, 1 project, 1 education, some languages and 3 attachments give 7
		// + (0+1+1+2) + 1 + 2 = 14, the size of resumeContents. With every section empty the
		// result is -1 + 2 = 1, the lone wish row.
		totalItemCount = attachmentLables.size() + edulist.size() + internExp.size() + projectlist.size() + internExpHeaderPos + projectHeaderPos + eduHeaderPos + skillHeaderPos + honorHeaderCount + 1 + 1;
		Logger.log("  数量==" + totalItemCount);
		PreViewResumeBean.UserInfoBean userInfo = data.getUserInfo();
		userPhone = userInfo.getUserMobile();
		if (!TextUtils.isEmpty(userInfo.getUserName())) {
			String title = userInfo.getUserName() + "的简历";
			navigationBar.setTitle(title);
		}
		// -1 is MATCH_PARENT width. The footer is a transparent spacer 45dp tall with a 20dp top
		// margin.
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, DensityUtils.dpToPx(45));
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
		marginLayoutParams.setMargins(0, DensityUtils.dpToPx(20), 0, 0);//4个参数按顺序分别是左上右下
		TextView header = new TextView(this);
		header.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
		header.setLayoutParams(layoutParams);
		// ResumeItemDelegate supplies the count, type and layout for each position.
		// SpanSizeProvider turns each type into 1 or 2 of the grid's 2 spans.
		ResumeAdapter resumeAdapter = new ResumeAdapter(this, resumeContents, new ResumeItemDelegate());
		preview_reseme.setGrideSpanNum(new SpanSizeProvider());
		preview_reseme.addFooterView(header);
		preview_reseme.setAdapter(resumeAdapter);
		previewController.bindResume(userInfo, wishInfo, data.getVideo());
		previewController.setFullScreenListener(this);
		// Clearing the header views first means a repeated showPreview call does not stack a
		// second copy of previewController.
		preview_reseme.clearHeaderViews();
		preview_reseme.addHeaderView(previewController);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) return;
		// The "type" extra from the interview screen is passed back to this screen's caller under
		// the same code 150, and then this screen closes.
		if (resultCode == 150) {
			String type = data.getStringExtra("type");
			Intent intent = new Intent();
			intent.putExtra("type", type);
			intent.setClass(this, BpostManngerActivity.class);
			setResult(150, intent);
			finish();
		}

	}


	@Override
	protected void onDestroy() {
		// The player is paused before the base teardown runs.
		previewController.pausePlayer();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While scrolling is locked, any key-down (back included) leaves full screen and restarts
		// the player instead of its normal action. The base handler is skipped and false is
		// returned.
		if (!scrollEnabled && event.getAction() == KeyEvent.ACTION_DOWN) {
			navigationBar.setVisibility(View.VISIBLE);
			scrollEnabled = true;
			previewController.startPlayer();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		previewController.releasePlayer();
	}

	@Override
	public void onMarkSuccess() {
		// Posts MessageEvent "4" for event-bus subscribers before closing.
		EventBusHelper.post(new MessageEvent("4"));
		finish();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bcheck_resume);
		navigationBar.setBackgroundColor(ColorUtils.getColor(R.color.color_activity_blue_bg));
		//初始化drawable
		starGrayIcon = loadDrawable(R.mipmap.image_star_gray);
		starYellowIcon = loadDrawable(R.mipmap.image_star_yellow);
		callPhoneGrayIcon = loadDrawable(R.mipmap.image_callphone_gray);
		callPhoneGreenIcon = loadDrawable(R.mipmap.image_callphone_green);
		//    初始化recyclerView
		preview_reseme.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() {
				return scrollEnabled;
			}
		});
		Intent intent = getIntent();
		// The extra must be present, because getTalResumeId below dereferences this bean and would
		// throw on null.
		resumeItemBean = (BResumeMgItemBean) intent.getSerializableExtra("BResumeMgItemBean");
		preview_reseme.setLoadMoreEnabled(false);
		preview_reseme.setReFreshEnabled(false);
		previewController = new ResumeHeaderLayout(this);
		previewController.setFullScreenListener(this);
		talResumeId = resumeItemBean.getTalResumeId();
		talUserId = resumeItemBean.getTalUserId();
		showLoading();
		// This requests only the bottom-bar flags, with an empty user id. showPreview runs only
		// when the presenter's loadPreview delivers data.
		presenter.loadBottomInfo(talResumeId, "");
	}


	/**
	 * 荣誉证书条目占一列，其余条目占满两列
	 */
	public class SpanSizeProvider implements com.talnodor.martian.ui.recycler.SpanSizeProvider {
		@Override
		public int getSpanSize(int type) {
			// 65283 is the type getItemViewType gives every row after the honor title, so those
			// rows sit two to a line.
			if (type != 65283) {
				return 2;
			}
			return 1;
		}
	}

	/**
	 * 简历列表的条目类型与布局
	 */
	public class ResumeItemDelegate implements MultiTypeSupport<List> {


		/**
		 * Example with 2 intern items, 1 project, 1 education, languages and 3 attachments. Titles
		 * at 0, 3, 5, 8 and 10 get 65281. The intern, project and education items at 1-2, 4 and 6
		 * fall through to 65284. The wish row at 7 gets 65285, the language list at 9 gets 65282,
		 * and the honor labels at 11-13 exceed 10 and get 65283. The String and List checks keep
		 * title and list rows apart when sums coincide.
		 */
		@Override
		public int getItemViewType(List data, int position) {
			if (data.get(position) instanceof String && (position == internExpHeaderPos || position == internExpCount + internExpHeaderPos + projectHeaderPos
					|| position == internExpHeaderPos + projectHeaderPos + eduHeaderPos + internExpCount + projectCount
					|| position == internExpHeaderPos + projectHeaderPos + eduHeaderPos + skillHeaderCount + internExpCount + projectCount + eduCount + 1
					|| position == internExpHeaderPos + projectHeaderPos + eduHeaderPos + skillHeaderPos + internExpCount + projectCount + eduCount + honorHeaderCount + 1)) {
				return 65281;
			} else if (position > internExpHeaderPos + projectHeaderPos + eduHeaderPos
					+ skillHeaderPos + internExpCount + projectCount + eduCount + honorHeaderCount + 1) {
				return 65283;
			} else if (data.get(position) instanceof List && position == internExpHeaderPos + projectHeaderPos + eduHeaderPos + skillHeaderPos + internExpCount + projectCount + eduCount + 1) {
				return 65282;// ### 除去经历其他的父list用这个
			} else if (position == internExpHeaderPos + projectHeaderPos + eduHeaderPos + 1 + internExpCount + projectCount + eduCount) {
				return 65285;
			} else {
				return 65284;
			}
		}

		//总数量
		@Override
		public int getCount() {
			return totalItemCount;
		}

		@Override
		public int getLayoutId(int viewType) {
			// Any type not listed here gives -1.
			if (viewType == 65281) {
				return R.layout.preview_resume_titile;
			} else if (viewType == 65282) {
				return R.layout.v4_talent_preview_technical_rv;
			} else if (viewType == 65283) {
				return R.layout.v4_preview_honor_book_item;
			} else if (viewType == 65284) {
				return R.layout.v4_talent_preview_experience_item_first;

			} else if (viewType == 65285) {
				return R.layout.hr_resume_middle;
			}
			return -1;
		}

	}

}
