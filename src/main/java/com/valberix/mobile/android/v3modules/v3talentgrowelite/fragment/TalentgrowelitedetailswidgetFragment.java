/*
 * Builds the training camp details body: an introduction panel with an apply button, and an
 * interaction tab hosting TalentPullEliteInteractFragment, switched by a TalentTypeSelector. Once
 * the plane adapter binds, onAfterBindPlaneDate copies the description, dynamic type and activity
 * id into fields, loads the apply status in the background and renders the introduction. Applying
 * goes through login, an input dialog and a background apply request whose result updates the
 * button. The head's right icon fetches share data and opens a share panel. Drag progress of the
 * DragTopLayout fades the head colors, and Boolean EventBus events received between onResume and
 * onPause toggle its touch mode.
 */
package com.valberix.mobile.android.v3modules.v3talentgrowelite.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ScrollUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.common.DragTopLayout;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.dialog.InputDialog;
import com.valberix.mobile.android.v2modules.v2school.model.bpo.SchoolActivityBpo;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.SchoolAdapterListener;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentDynamicPublishTopTicActivity;
import com.valberix.mobile.android.v3modules.v3tanlentmyactivity.fragment.TalentTypeSelector;
import com.valberix.mobile.android.v3modules.v3common.commonview.share.SharePanel;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.model.adapter.TalentEliteAdapter;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.model.bpo.TalentApplyBpo;
import com.valberix.mobile.android.v3modules.v3talentgrowelite.model.bpo.TalentStatusBpo;
import com.ypy.eventbus.EventBus;

import java.util.Map;

public class TalentgrowelitedetailswidgetFragment extends BaseFrameFragment {

	private TextView assemble_training_id, apply_id;
	private String activityDesc, dynamicTypeId, dynamicTypeName, activityId;
	private FrameLayout image_head_id, students_interact;
	private RelativeLayout rela_comment_id;
	private TalentPullEliteInteractFragment talentDynamicCircleFragment;
	private Object userRegType;
	private Map<String, Object> applyResult;
	private Map<String, Object> activityData;
	private TalentApplyBpo applyBpo;
	private TalentStatusBpo statusBpo;
	private Map<String, Object> statusResult;
	private DragTopLayout dragLayout;
	private TalentealitheadFragment head;
	private ImageView elite_details_ed;
	private ScrollView scrol_text_id;
	private SchoolAdapterListener mActivityOptionListener;
	private TalentEliteAdapter adapter;
	private TalentTypeSelector textButtonselect;

	@Override
	protected int getLayout() {

		return R.layout.v3_talent_elite_details;
	}

	@Override
	protected void initWidget(View view) {
		image_head_id = (FrameLayout) view.findViewById(R.id.Image_head_id);

		// The cast only holds when the host activity's head is a TalentealitheadFragment, as
		// TalentgrowelitedetailsActivity supplies. head is used later for colors and its height.
		head = (TalentealitheadFragment) this.mFrameActivity.getHeadFragment();

		rela_comment_id = (RelativeLayout) view
				.findViewById(R.id.rela_comment_id);

		dragLayout = (DragTopLayout) view.findViewById(R.id.dragLayout);

		scrol_text_id = (ScrollView) view.findViewById(R.id.scrol_text_id);

		assemble_training_id = (TextView) view
				.findViewById(R.id.assemble_training_id);

		elite_details_ed = (ImageView) view.findViewById(R.id.elite_details_ed);
		elite_details_ed.setOnClickListener(this);

		// 调用动态

		talentDynamicCircleFragment = new TalentPullEliteInteractFragment();

		apply_id = (TextView) view.findViewById(R.id.apply_id);
		apply_id.setOnClickListener(this);

		students_interact = (FrameLayout) view
				.findViewById(R.id.Students_interact);

		// These setup calls rely on the views found above. RightselectImage also needs the
		// activity's head fragment to exist already.
		textSelect(view);
		// 右边按钮分享
		RightselectImage();

		// 监听简介区滚动
		monitorChileScroll();

		// 监听滚动高度颜色变化
		getColorRatio();

	}

	private void textSelect(View view) {
		textButtonselect = new TalentTypeSelector(mFrameActivity);
		textButtonselect.initWidget(view);
		textButtonselect.setCallback(new ActionCallback() {
			// Holds the selector's current type for the switch. 0 is the introduction tab and 1
			// the interaction tab; other values do nothing.
			private int selected = 0;

			@Override
			public void actCallback(boolean isSuccess, Object data) {

				selected = textButtonselect.getType();
				switch (selected) {
				case 0:
					// Posting true reaches onEvent(Boolean) in this fragment while it is
					// registered. This turns on drag touch mode and resets the collapse offset to
					// the head height.
					EventBus.getDefault().post(true);
					hideInteract(selected);
					TrainingCamp();
					break;
				case 1:
					EventBus.getDefault().post(true);
					hideInteract(selected);
					// Tab 1 shows the comment area and the interaction container and hides the
					// introduction scroll view and the apply button, the reverse of what
					// TrainingCamp sets.
					rela_comment_id.setVisibility(View.VISIBLE);
					scrol_text_id.setVisibility(View.GONE);

					apply_id.setVisibility(View.GONE);
					replaceFragment(R.id.Students_interact,
							talentDynamicCircleFragment);

					students_interact.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}

			}
		});
	}

	public void hideInteract(int loginType) {
		// userRegType is set only after the plane data is bound; until then it is null and the
		// post button stays hidden. The post button shows only on tab 1 when userRegType is "0".
		if ("0".equals(userRegType) && loginType == 1) {
			elite_details_ed.setVisibility(View.VISIBLE);
		} else
			elite_details_ed.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.elite_details_ed:
			Intent intent = new Intent(
					this.mFrameActivity,
					TalentDynamicPublishTopTicActivity.class);
			intent.putExtra("action", "我的互动");
			intent.putExtra("typeId", this.dynamicTypeId);

			// dynamicTypeName comes from DataUtils.toStringSafe, so the fallback text is used only
			// when that returns null.
			if (dynamicTypeName == null)
				intent.putExtra("text", "集训营");
			else
				intent.putExtra("text", dynamicTypeName);

			// onActivityResult checks neither request nor result code. Whenever a started activity
			// returns, the interaction list is replaced by a new fragment so it reloads.
			startActivityForResult(intent, 100);
			break;
		case R.id.apply_id:
			applyMy();

			break;
		default:
			break;
		}

		super.onClick(v);
	}

	@Override
	protected void onAfterBindPlaneDate() {
		super.onAfterBindPlaneDate();

		// Only the adapter's first item is read, and it must be a map holding the activity fields
		// used below.
		activityData = (Map<String, Object>) adapter.getItem(0);

		Object activityDescobj = activityData.get("activityDesc");
		activityDesc = DataUtils.toStringSafe(activityDescobj);

		Object dynamicTypeIdobj = activityData.get("dynamicTypeId");

		dynamicTypeId = DataUtils.toStringSafe(dynamicTypeIdobj);

		dynamicTypeName = DataUtils.toStringSafe(activityData
				.get("dynamicTypeName"));

		// Kept as the raw object, so the "0".equals test in hideInteract matches only a String
		// "0", not a number.
		userRegType = activityData.get("userRegType");

		storeParamActivity("userRegType", userRegType);

		activityId = DataUtils.toStringSafe(activityData.get("id"));

		// Must follow the activityId assignment above, because the status request reads that field
		// in the background.
		getTdBPO();

		TrainingCamp();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		talentDynamicCircleFragment = new TalentPullEliteInteractFragment();
		replaceFragment(R.id.Students_interact, talentDynamicCircleFragment);
	}

	/**
	 * 获取状态
	 */
	public void getTdBPO() {
		new AsyncLoadTask() {

			@Override
			protected void onPostExecute() {

				// statusResult is null if the request produced nothing, and then the button is
				// left as it is. A success flag paired with any other message also leaves it
				// unchanged.
				if (statusResult != null) {
					boolean sta = DataUtils.toBooleanSafe(statusResult
							.get("success"));
					String msg = DataUtils.toStringSafe(statusResult.get("msg"));

					if (sta) {
						if ("已报名".equals(msg)) {

							setActionOptionStatus("#aaaaaa", msg);
							apply_id.setClickable(false);
						} else if ("未报名".equals(msg)) {

							setActionOptionStatus("#69be40", "我要报名");
						}
					}
				}

			}

			@Override
			protected void doInBackground() {

				statusBpo = new TalentStatusBpo(mFrameActivity);

				statusResult = statusBpo.getStatus(activityId);
			}
		}.start();
	}

	/**
	 * 设置按钮状态
	 * 
	 * @param bgColor
	 *            按钮背景色
	 * @param text
	 *            按钮上显示文本
	 */
	private void setActionOptionStatus(String bgColor, String text) {
		// A null button skips only the color; the text is still handed to ViewUtils2.setText.
		if (this.apply_id != null) {
			this.apply_id.setBackgroundColor(Color.parseColor(bgColor));
		}
		ViewUtils2.setText(this.apply_id, text);
	}

	/**
	 * 显示报名操作结果
	 */
	private void actActivityOption() {
		if (applyResult != null) {

			boolean sta = DataUtils.getBoolean(applyResult, "success");

			String msg = DataUtils.getString(applyResult, "msg");

			ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
			// On success the server message is toasted and the button is locked as registered. A
			// failure whose message is the registered text is treated the same way. Any other
			// failure only shows the toast.
			if (sta == true) {

				setActionOptionStatus("#AAAAAA", "已报名");
				apply_id.setClickable(false);
			} else if (sta == false && msg.equals("已报名")) {
				apply_id.setClickable(false);
				setActionOptionStatus("#AAAAAA", "已报名");
			}
		} else {
			// applyResult stays null until an apply request returns data, for example when
			// doInBackground skipped the request because activityData or activityId was missing.
			ToastUtils.show(mFrameActivity, "报名失败", Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		if (adapter == null) {
			adapter = new TalentEliteAdapter(this);
		}
		return adapter;
	}

	/**
	 * 报名
	 */
	public void applyMy() {
		// The host activity stored talent from its launching Intent. A value of "0" adds a tip
		// about the video résumé to the dialog.
		String talent = getParamStringActivity("talent");
		if (!LoginHelper.isLogin()) {

			LoginHelper.toLogin(mFrameActivity);

		} else {
			// The status response's content field decides the path: 1 returns without any dialog,
			// and any other value opens the apply dialog.
			int isRegist = DataUtils.getInt(statusResult, "content");
			if (isRegist == 1) {
				return;

			} else {
				final InputDialog dialog = new InputDialog(mFrameActivity);
				dialog.show();
				EditText inputView = dialog.getInputView();
				// Color 0 makes the input background transparent. The field is fixed at five lines
				// and capped at 1000 characters.
				inputView.setBackgroundColor(0);
				inputView.setMinLines(5);
				inputView.setMaxLines(5);
				inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						1000) });
				inputView.setHint("简单说下报名此活动的理由,我们1-3个工作日联系你");
				dialog.setTitle("我要报名");
				if (talent != null && talent.equals("0"))
					dialog.setTip("完善视频简历有利审核通过");
				dialog.create();
				dialog.setCallback(new ActionCallback() {
					@Override
					public void actCallback(boolean isSuccess,
							final Object dataString) {
						// The typed reason arrives as dataString, and the apply request is sent
						// only when the dialog reports success.
						if (isSuccess) {
							new AsyncLoadTask() {

								@Override
								protected void doInBackground() {

									// The request runs only when activity data is bound and
									// activityId is non-empty. Otherwise applyResult keeps
									// whatever value it had before.
									if ((activityData instanceof Map)
											&& !TextUtils.isEmpty(activityId)) {
										applyBpo = new TalentApplyBpo(mFrameActivity);
										applyResult = applyBpo.applyActivity(
												activityId, dataString);
									}

								}

								@Override
								protected void onPostExecute() {
									actActivityOption();
								}
							}.start();
						}
					}
				});

			}
		}
	}

	/**
	 * 默认进入
	 */
	public void TrainingCamp() {
		// Shows the introduction tab, mirroring case 1 in textSelect. The interaction fragment is
		// still placed in its container, but that container's visibility is left unchanged here.
		rela_comment_id.setVisibility(View.GONE);
		scrol_text_id.setVisibility(View.VISIBLE);

		apply_id.setVisibility(View.VISIBLE);

		this.replaceFragment(R.id.Students_interact,
				talentDynamicCircleFragment);
		// HTML conversion of activityDesc runs in doInBackground, and the Spanned result is set on
		// the text view in onPostExecute.
		new AsyncLoadTask() {
			Spanned desc;

			@Override
			protected void onPostExecute() {

				assemble_training_id.setText(desc);

			}

			@Override
			protected void doInBackground() {

				desc = DataUtils.fromHtml(activityDesc);

			}
		}.start();
	}

	// 右边分享
	public void RightselectImage() {
		// Share data is fetched fresh on each right-icon tap. It is keyed by the activityId the
		// host activity stored from its Intent, not by the field set from bound data.
		this.mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2() {
					@Override
					public void actOnRightIcon(View v) {
						System.out.println("righticon");
						new AsyncLoadTask() {
							private Map<String, Object> data;

							@Override
							protected void onPostExecute() {

								// data stays null when the stored activityId is empty or the
								// request returned nothing.
								if (data == null) {
									ToastUtils.show(mFrameActivity, "分享失败",
											Toast.LENGTH_SHORT);
									return;
								}
								if (data instanceof Map<?, ?>) {
									Map<String, Object> resultMap = (Map<String, Object>) data;
									boolean success = DataUtils
											.toBooleanSafe(resultMap
													.get("success"));
									// 如果加载成功
									if (success) {
										// ShareSDK is initialised just before the panel is built.
										// The url, title, summary and pic values from the response
										// become the share content.
										ShareSDK.initSDK(mFrameActivity);

										String url = DataUtils
												.toStringSafe(resultMap.get("url"));
										String title = DataUtils
												.toStringSafe(resultMap
														.get("title"));
										String description = DataUtils
												.toStringSafe(resultMap
														.get("summary"));
										String imageUrl = DataUtils
												.toStringSafe(resultMap.get("pic"));
										SharePanel sp = new SharePanel(
												mFrameActivity);
										sp.setShowCancel(true);
										sp.show();
										sp.setShareContent(url, title,
												description, imageUrl);

										sp.showAt(Gravity.BOTTOM, 0, 0);
									} else {
										String msg = DataUtils
												.toStringSafe(resultMap
														.get("msg"));
										// An empty server message is replaced by a generic network
										// hint.
										if (StringUtils.isEmpty(msg)) {
											msg = "分享失败请检查网络设置!";
										}
										ToastUtils.show(mFrameActivity, msg,
												Toast.LENGTH_SHORT);
									}
								} else {
									ToastUtils.show(mFrameActivity, "分享失败",
											Toast.LENGTH_SHORT);
								}
							}

							@Override
							protected void doInBackground() {
								String activityId = DataUtils
										.toStringSafe(getParamActivity("activityId"));
								// 获取分享的数据
								if (!StringUtils.isEmpty(activityId)) {
									SchoolActivityBpo bpo = new SchoolActivityBpo(
											mFrameActivity);
									data = bpo.getActivityInfo(activityId);
								}

							}
						}.start();
					}
				});
	}

	// 监听简介区滚动是否在顶部
	public void monitorChileScroll() {
		scrol_text_id.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Each touch on the introduction scroll view posts its scroll event. Returning
				// false leaves the touch to the ScrollView so it still scrolls.
				EventBus.getDefault().post(ScrollUtils.toScrollEvent(scrol_text_id));

				return false;
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering in onResume and unregistering in onPause means onEvent only fires while the
		// fragment is resumed, so the two calls must stay paired.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	// 子控件监听父控件滑动事件是否滑动前面的Layout
	public void onEvent(Boolean b) {
		// The Boolean decides whether the drag layout handles touches, and the collapse offset is
		// refreshed to the head height each time.
		dragLayout.setTouchMode(b);

		dragLayout.setCollapseOffset(head.getHeadHeiget());
	}

	// 监听滚动高度颜色变化
	public void getColorRatio() {
		dragLayout.setPanelListener(new DragTopLayout.DragListener() {
			@Override
			public void onDrag(float percent) {
				// Alpha falls as the panel is dragged. A percent of 0 gives 255, an opaque green
				// head and light title; 0.5 gives 255 - 127 = 128; 1 gives 0, fully transparent.
				int nalpha = 255 - (int) (255 * percent);

				int color = Color.argb(nalpha, 128, 202, 71);
				int textcolor = Color.argb(nalpha, 251, 251, 253);

				head.setHeadBackground(color);
				head.setTitleColor(textcolor);
			}

			@Override
			public void onDragEnd() {

			}

			@Override
			public void onPanelStateChanged(DragTopLayout.PanelState panelState) {

			}
		});

	}

}
