/*
 * Form for publishing or editing a live stream preview, with a cover image, a title, and start and
 * end times. The type extra picks the mode: "2" pre-fills the form from a passed item and submits
 * an update, and "1" submits a new preview. A chosen cover image comes back through
 * onActivityResult; the presenter uploads it, and showUploadedCover stores the returned URL. The
 * navigation bar's submit item validates the fields and hands a parameter map to the presenter,
 * whose success callback ends the page with result 2001. Each resume first asks the order service
 * whether an order exists, and may send the user to pay or to the order list.
 */
package com.valberix.mobile.android.ui.pager.Trailercreat;

import com.talnodor.martian.utils.PreferenceUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.ui.widget.MartianCell;
import com.talnodor.martian.ui.widget.MartianEdiCell;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.DateFormatUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.image.ImageLoadParams;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.RxClickUtils;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.live.MineJobfairItemBean;
import com.valberix.mobile.android.bean.order.hasOrderBean;
import com.valberix.mobile.android.bean.uploadDown.UploadCoverBean;
import com.valberix.mobile.android.ui.pager.resumeOrder.BResumeOrderListActivity;
import com.valberix.mobile.android.ui.pager.resumeOrder.BResumePayChoiceActivity;
import com.valberix.mobile.android.ui.widget.StringPairCallback;
import com.valberix.mobile.android.ui.widget.picker.PickerUtils;
import com.valberix.mobile.android.utils.DialogUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;
import app.net.order.OrderApiCalls;
import net.norrevo.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@NavigationBarStyle(
        backgroundColor = R.color.white,
        leftSrc = R.mipmap.image_back_gray_row,
        titleColor = R.color.color333333,
        titleText = "发布直播预告")
public class ReleaseLiveTrailerActivity extends BaseActivity<ReleaseLiveTrailerPresenter>
        implements ReleaseLiveTrailerView {
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    @BindView(R.id.upload_cover_img)
    TextView upload_cover_img;
    @BindView(R.id.no_cover)
    LinearLayout no_cover;
    @BindView(R.id.have_cover)
    LinearLayout have_cover;
    @BindView(R.id.live_cover)
    ImageView live_cover;
    @BindView(R.id.start_time)
    MartianCell start_time;
    @BindView(R.id.end_time)
    MartianCell end_time;
    @BindView(R.id.live_title)
    MartianEdiCell live_title;
    /**
     * URL of the cover after an upload, or the item's existing cover in edit mode; submission is
     * refused while it is empty.
     */
    private String coverUrl;
    /**
     * Id of the preview being edited; it is set only in type "2" and sent only with updates.
     */
    private String previewId;
    /**
     * Mode from the intent extra: "1" creates, "2" edits, and any other value makes submit send
     * nothing.
     */
    private String type;
    /**
     * Intent extra keys shared by the start methods and initView.
     */
    private static final String TYPE_KEY = "type";
    private static final String ITEM_BEAN_KEY = "itembean";

    /**
     * The upload text and the cover image open the same picker, so a cover can be replaced after
     * one is set.
     */
    private void onUploadCoverClicked(Object o) throws Exception {
        PhotoPermissionUtils.openPhotoPicker(this);
    }

    private void onLiveCoverClicked(Object o) throws Exception {
        PhotoPermissionUtils.openPhotoPicker(this);
    }

    private void onStartTimeClicked(Object o) throws Exception {
        // The picker hands back a key/value pair. The value is shown in the cell and the key is
        // stored on it, and at submit the key, not the shown text, is parsed as a millisecond
        // timestamp.
        PickerUtils.showDatePicker(this, new StringPairCallback() {
            @Override
            public void onPair(String key, String value) {
                start_time.setTvRightItem(value);
                start_time.setKey(key);
            }
        });
    }

    private void onEndTimeClicked(Object o) throws Exception {
        PickerUtils.showDatePicker(this, new StringPairCallback() {
            @Override
            public void onPair(String key, String value) {
                end_time.setTvRightItem(value);
                end_time.setKey(key);
            }
        });
    }

    /**
     * Opens the form in the given mode only when a user id is saved in preferences; with none, it
     * shows a login prompt and starts nothing.
     */
    public static void start(String type, Activity activity) {
        String userId = PreferenceUtils.getString(R.string.key_userId);
        if (TextUtils.isEmpty(userId)) {
            DialogUtils.showLoginPrompt(activity);
            return;
        }
        // The form is started for a result with request code 200, so the caller receives the 2001
        // result set on a successful publish.
        ActivityNavigator.startActivityForResultConfigured(activity,
                ReleaseLiveTrailerActivity.class, 200, intent -> intent.putExtra(TYPE_KEY, type));
    }

    /**
     * Edit entry point that also passes the item to pre-fill from; unlike start, it checks no
     * stored user id. initView reads the item back with getSerializableExtra when type is "2".
     */
    public static void startForEdit(String type, MineJobfairItemBean bean, Activity activity) {

        ActivityNavigator.startActivityForResultConfigured(activity,
                ReleaseLiveTrailerActivity.class, 200, intent -> {
                    intent.putExtra(TYPE_KEY, type);
                    intent.putExtra(ITEM_BEAN_KEY, bean);
                });
    }

    /**
     * Called by the presenter after an upload succeeds: keeps the URL for submission and swaps the
     * empty placeholder for the loaded image.
     */
    @Override
    public void showUploadedCover(UploadCoverBean uploadCoverBean) {
        this.coverUrl = uploadCoverBean.getUrl();
        this.no_cover.setVisibility(View.GONE);
        this.have_cover.setVisibility(View.VISIBLE);
        ImageLoader.loadActivity(this, live_cover, ImageLoadParams.fromUrl(coverUrl));

    }

    @Override
    protected ReleaseLiveTrailerPresenter createPresenter() {
        return new ReleaseLiveTrailerPresenter(this);
    }

    /**
     * Sets result 2001 before finishing so the result reaches the activity that started this page.
     */
    @Override
    public void onPublishSuccess(String previewId) {
        Logger.e("发布预告成功");
        setResult(2001);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed photo picker result that carries data is handled; other results fall
        // through untouched.
        if (requestCode == PhotoPickerActivity.REQUEST_CODE &&
                resultCode == RESULT_OK && data != null) {
            ArrayList<String> selectImages = data.getStringArrayListExtra("picker_result");
            // Only the first selected path is used, so the picker must return at least one path.
            String path = selectImages.get(0);
            // The presenter hides this loading indicator on both upload success and upload
            // failure.
            showLoading();
            presenter.uploadCover(path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        // 状态栏处理
        StatusBarUtils.setLightMode(this, true);

        // This check runs on every resume, so it runs again when the user comes back from the
        // payment or order screens opened below.
        showLoading();
        OrderApiCalls.getAvailableOrders("1", new ResponseCallback<hasOrderBean>() {
            @Override
            public void onNext(hasOrderBean hasOrderBean) {
                hideLoading();

                // When hasOrder is "0", the dialog offers payment and cancel closes the form. When
                // it is "1", no dialog is shown and the form stays usable. Any other value offers
                // the order list, and cancel closes the form.
                if (hasOrderBean.getHasOrder().equals("0")) {
                    //无订单去支付
                    DialogUtils.showMainTitleDialog(ReleaseLiveTrailerActivity.this, getString(R.string.dialog_tips_title),
                            getString(R.string.pay_live_can_send), getString(R.string.text_cancel), getString(R.string.go_pay),
                            new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                // Confirm opens the payment choice screen without finishing, so
                                // the form stays underneath and re-checks orders when it resumes.
                                @Override
                                public void onConfirm() {
                                    // 发起订单
                                    startActivity(new Intent(ReleaseLiveTrailerActivity.this, BResumePayChoiceActivity.class).putExtra("businessType", "1"));
                                }
                            });
                } else if (!hasOrderBean.getHasOrder().equals("1")) {
                    //已有未预约订单
                    DialogUtils.showMainTitleDialog(ReleaseLiveTrailerActivity.this, getString(R.string.dialog_tips_title),
                            getString(R.string.already_hac_order_contact), getString(R.string.look_again), getString(R.string.go_pay1),
                            new DialogUtils.ConfirmCallback() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }

                                // Confirm opens the order list and leaves the form open, so it
                                // re-checks orders on return.
                                @Override
                                public void onConfirm() {
                                    //已有订单去处理
                                    BResumeOrderListActivity.launchWithNumber(1);
                                }
                            });
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                // Any error fetching the order state closes the form.
                finish();
                hideLoading();
            }
        });
    }

    @Override
    protected void initListener() {
        // Records an analytics event through the Umeng agent each time the listeners are set up.
        MobclickAgent.onEvent(this, "20015");
        RxClickUtils.onClick(this::onUploadCoverClicked, upload_cover_img);
        RxClickUtils.onClick(this::onLiveCoverClicked, live_cover);
        RxClickUtils.onClick(this::onStartTimeClicked, start_time);
        RxClickUtils.onClick(this::onEndTimeClicked, end_time);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_creat_trailer_layout);
        navigationbar.setTitle(getString(R.string.post_live_yugao));

        // Length limits passed to the custom cells: 16 for the title and 30 for each time cell's
        // right-hand text.
        live_title.setTextlength(16);
        // The type is read here because both the edit branch below and the submit handler depend
        // on it.
        type = getIntent().getStringExtra(TYPE_KEY);
        start_time.setTvRightItemLength(30);
        end_time.setTvRightItemLength(30);

        if ("2".equals(type)) {
            // In edit mode the item extra must be present, since its fields pre-fill the cover,
            // the title and both times.
            MineJobfairItemBean bean = (MineJobfairItemBean) getIntent().getSerializableExtra(ITEM_BEAN_KEY);
            this.previewId = bean.getPreviewId();
            this.coverUrl = bean.getLiveCover();
            this.no_cover.setVisibility(View.GONE);
            this.have_cover.setVisibility(View.VISIBLE);
            ImageLoader.loadActivity(ReleaseLiveTrailerActivity.this, live_cover, ImageLoadParams.fromUrl(coverUrl));
            live_title.setTvRightContentItem(bean.getLiveTitle());

            // The start value is formatted directly, while the end value, held as a string, goes
            // through DataUtils.toLong first. Both keys keep the raw values that submit will
            // parse.
            String startTime = DateFormatUtils.formatSlashDateTime(bean.getStartTime());
            String endTime = DateFormatUtils.formatSlashDateTime(DataUtils.toLong(bean.getEndTime()));

            start_time.setTvRightItem(startTime);
            end_time.setTvRightItem(endTime);
            start_time.setKey(bean.getStartTime()+"");
            end_time.setKey(bean.getEndTime());
        }

        // Submit sits in the navigation bar. It first asks for confirmation, and only the dialog's
        // confirm runs validation and the request.
        navigationbar.addItem(new NavigationBar.NavigationItem(getString(R.string.submit),
                ColorUtils.getColor(R.color.color333333)) {
            @Override
            public void onClick(View view) {
                DialogUtils.showMainTitleDialog(ReleaseLiveTrailerActivity.this, getString(R.string.dialog_tips_title),
                        getString(R.string.if_tijiao_live) + "\n" + getString(R.string.tijiao_cishu), getString(R.string.text_cancel), getString(R.string.confirm),
                        new DialogUtils.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                Map<String, String> map = new HashMap<>();

                                // Validation stops at the first failure, in the order cover,
                                // title, start key, end key, then time order. A failure logs its
                                // message and returns before any loading indicator or request.
                                if (TextUtils.isEmpty(coverUrl)) {
                                    Logger.e(getString(R.string.cover_empty_upload));
                                    return;
                                }

                                if (TextUtils.isEmpty(live_title.getTvRightItem().toString().trim())) {
                                    Logger.e(getString(R.string.title_empty));
                                    return;
                                }

                                String startTime = start_time.getKey();
                                if (TextUtils.isEmpty(startTime)) {
                                    Logger.e(getString(R.string.start_time_empty));
                                    return;
                                }

                                String endTime = end_time.getKey();
                                if (TextUtils.isEmpty(endTime)) {
                                    Logger.e(getString(R.string.end_time_empty));
                                    return;
                                }

                                // Both keys are parsed as millisecond timestamps. Example: if now
                                // is 1,000,000 and the start is 999,000, submission stops. With a
                                // start of 1,200,000 and an end of 1,100,000, it stops at the next
                                // check. An end equal to the start passes.
                                long stLongTime = DataUtils.toLong(startTime);
                                long endLongTime = DataUtils.toLong(endTime);
                                if (stLongTime < System.currentTimeMillis()) {
                                    Logger.e("开始时间不能小于当前时间");
                                    return;
                                }

                                if (endLongTime < stLongTime) {
                                    Logger.e("结束时间不能小于开始时间");
                                    return;
                                }

                                // The title is sent trimmed, the same way it was checked above, so
                                // leading and trailing spaces are not sent.
                                map.put("liveTitle", live_title.getTvRightItem().toString().trim());
                                map.put("liveCover", coverUrl);
                                map.put("startTime", startTime);
                                map.put("endTime", endTime);

                                // The presenter's success or failure callback hides this loading
                                // indicator.
                                showLoading();

                                if ("1".equals(type))
                                    presenter.createTrailer(map);
                                else if ("2".equals(type)) {
                                    // Only updates carry previewId, which was taken from the
                                    // edited item in initView.
                                    map.put("previewId", previewId);
                                    presenter.updateTrailer(map);
                                }


                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });

    }
}
