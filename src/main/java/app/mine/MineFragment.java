/*
 * Drives the company-side "mine" screen. Each onResume shows loading and asks MinePresenter for
 * the account summary. showMineInfo fills in the name, counters and avatar, and stores the
 * company-info status in cpyInfoStatus. When that status is 1, a second request through InviteApi
 * fetches the certification flag and switches the badge and tip banner; otherwise a tip is shown
 * and that request is skipped. Post management and post release are gated on the same status. A
 * picked avatar comes back through onActivityResult, is uploaded, and then the summary is
 * reloaded.
 */
package app.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.social.InviteApi;
import app.social.ShareApi;
import app.social.SuccessCallback;
import app.upload.UploadUtils;

import com.umeng.analytics.MobclickAgent;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.image.ImageLoader;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.base.BaseFragment;
import com.valberix.mobile.android.bean.mine.MineBeanB;
import com.valberix.mobile.android.bean.mineb.InvieBean;
import com.valberix.mobile.android.bean.uploadDown.UploadHeadpicBean;
import com.valberix.mobile.android.ui.pager.BpostMannger.BpostManngerActivity;
import com.valberix.mobile.android.ui.pager.companyAptitude.CpyAptitudeActivity1;
import com.valberix.mobile.android.ui.pager.ediCompanyinfo.EdiCpyInfoActivity;
import com.valberix.mobile.android.ui.pager.mineJobFair.MineJobFairActivity;
import com.valberix.mobile.android.ui.pager.postmannger.PostManngerActivity;
import com.valberix.mobile.android.ui.pager.releasePost.ReleasePostActivity;
import com.valberix.mobile.android.ui.pager.resumeOrder.BResumeOrderListActivity;
import com.valberix.mobile.android.ui.pager.resumeOrder.ChoiceOrderTypeActivity;
import com.valberix.mobile.android.ui.pager.setting.SettingActivity;
import com.valberix.mobile.android.utils.AppInfoUtils;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;
import com.valberix.mobile.android.utils.SharePopupWindow;

import java.util.ArrayList;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView {
    /**
     * Created in createPresenter and used only by loadInviteStatus to fetch the certification
     * flag.
     */
    private InviteApi infoPresenter;
    /**
     * Copied from getHaveTntp in showMineInfo, where 1 means company info is complete. It stays 0
     * until the first load succeeds, so until then the gated buttons only log a message.
     */
    private int cpyInfoStatus;
    /**
     * Created on the first invite click and reused for later clicks.
     */
    private ShareApi picker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mineb_layout;
    }

    @Override
    protected void initData() {

    }

    /**
     * The three counter rows and the resume row all open BpostManngerActivity and differ only in
     * the argument passed: 1, 2, 3 or 0.
     */
    @Override
    protected void initView() {
        // Placeholder text that stays until showMineInfo writes the company name.
        viewHolder.setTextRes(R.id.tv_name, R.string.cpy_info_not_over);
        bindClick(R.id.img_avatar, this::onAvatarClicked);
        bindClick(R.id.ll_unprocessed, view -> {
            BpostManngerActivity.start(1);
        });
        bindClick(R.id.ll_inviting, view -> {
            BpostManngerActivity.start(2);
        });
        bindClick(R.id.ll_improper, view -> {
            BpostManngerActivity.start(3);
        });
        bindClick(R.id.ll_company_info, this::onCompanyInfoClicked);
        bindClick(R.id.post_mannger, this::onPostManagerClicked);
        //点击发布岗位
        bindClick(R.id.release_post, this::onReleasePostClicked);

        bindClick(R.id.mine_setting, view -> {
            SettingActivity.start();
        });
        bindClick(R.id.jobfair_item, this::onJobFairClicked);

        bindClick(R.id.resume_item, view -> {
            BpostManngerActivity.start(0);
        });
        bindClick(R.id.pay_item, this::onPayClicked);

        bindClick(R.id.orderitem, view -> {
            BResumeOrderListActivity.launch();
        });
        bindClick(R.id.tv_into_renzheng, view -> {
            CpyAptitudeActivity1.start();
        });
        bindClick(R.id.tv_inviting_friend, this::onInviteFriendClicked);

    }

    private void onPayClicked(Object view) throws Exception {
        startActivity(new Intent(getContext(), ChoiceOrderTypeActivity.class));
    }

    /**
     * Fetches the share text again on every click and hands it to showPickerOptions.
     */
    private void onInviteFriendClicked(Object view) throws Exception {
        if (picker == null) {
            picker = new ShareApi();
        }
        picker.fetchShareInfo(options -> {
            showPickerOptions(options);
        });
    }

    /**
     * Returns early when getContext is null, meaning the fragment has no host, so neither the
     * loading indicator nor the request is started.
     */
    public void refreshData() {
        if (getContext() == null) {
            return;
        }
        showLoading();
        presenter.loadMineInfo();
    }

    private void onJobFairClicked(Object view) throws Exception {

        MineJobFairActivity.launch();
        MobclickAgent.onEvent(getActivity(), "20013");
    }

    /**
     * The cast of getContext to BaseActivity requires the host activity to be a BaseActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one the photo picker uses, or the upload never starts.
        if (requestCode == PhotoPickerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Expects at least one path under the "picker_result" key; only the first path is
            // uploaded.
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            String filePath = result.get(0);
            showLoading();
            // On success, loadMineInfo runs, and its callbacks hide the loading shown above. On
            // failure, loading is hidden here directly.
            UploadUtils.uploadHeadPicFromPath((BaseActivity) getContext(), filePath, new RxSubscriber<UploadHeadpicBean>() {
                @Override
                public void onNext(UploadHeadpicBean uploadHeadpicBean) {
                    presenter.loadMineInfo();
                }

                @Override
                public void onFailure(int code, String message) {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Reloads on every resume, so the counters and status refresh after returning from any screen
     * opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        presenter.loadMineInfo();
    }

    @Override
    protected MinePresenter createPresenter() {
        // Assigned before the presenter exists, so infoPresenter is already set by the time any
        // showMineInfo callback reaches loadInviteStatus.
        infoPresenter = new InviteApi();
        return new MinePresenter(this);
    }

    /**
     * Navigates only when cpyInfoStatus is 1; otherwise the reminder string is only written to the
     * log.
     */
    private void onPostManagerClicked(Object view) throws Exception {
        if (cpyInfoStatus == 1)//表示企业信息已经完善
        {
            PostManngerActivity.launch();
            MobclickAgent.onEvent(getActivity(), "B_me_job");
        } else {
            Logger.e(getString(R.string.please_set_cpy_info_over));
        }
    }


    private void onCompanyInfoClicked(Object view) throws Exception {
        // Passes the status as text, so for example 1 becomes "1".
        EdiCpyInfoActivity.start(String.valueOf(cpyInfoStatus));
        MobclickAgent.onEvent(getActivity(), "20011");
    }

    /**
     * Splits the text on commas and passes the first four parts to the popup in order. Fewer than
     * four parts throws ArrayIndexOutOfBoundsException. The popup is anchored below rootView.
     */
    private void showPickerOptions(String options) {

        String[] strarray = options.split(",");
        SharePopupWindow popup = new SharePopupWindow(getActivity(),
                strarray[0], strarray[1], strarray[2], strarray[3]);
        popup.showAsDropDown(rootView);
        popup.setShareListener(new SharePopupWindow.ShareListener() {
            @Override
            public void onShareSuccess() {
            }
        });
    }

    @Override
    public void showMineInfo(MineBeanB mineBean) {
        // Loading is hidden here, and MinePresenter calls hideLoading again after this method
        // returns.
        hideLoading();
        cpyInfoStatus = mineBean.getHaveTntp();
        viewHolder.setText(R.id.tv_name, mineBean.getCompanyName());
        viewHolder.setText(R.id.tv_unprocessed_num, mineBean.getNotProcessed());
        viewHolder.setText(R.id.tv_inviting_num, mineBean.getAlreadySend());
        viewHolder.setText(R.id.tv_improper_num, mineBean.getNotSuitable());
        ImageLoader.loadTransformed(getContext(),
                mineBean.getHeadPic(),
                R.drawable.live_error_image, (ImageView) viewHolder.getView(R.id.img_avatar));

        if (cpyInfoStatus != 1) {//表示还未完善企业信息，显示提示
            viewHolder.setVisible(R.id.include_view, true);
            viewHolder.setTextRes(R.id.tv_tip_content, R.string.you_no_end_cpy_info);
            // Returning here means the certification request runs only once company info is
            // complete.
            return;
        }
        //表示信息已经完善
        loadInviteStatus();
    }

    /**
     * Only onSuccess is handled, so the badge and banner change only when the request succeeds.
     */
    private void loadInviteStatus() {
        infoPresenter.fetchInvite(new SuccessCallback<InvieBean>() {
            @Override
            public void onSuccess(InvieBean invieBean) {
                updateAuthState(invieBean);

            }
        });
    }

    /**
     * isAuth "0" shows the banner, the certify link and the unapproved badge. "1" hides the banner
     * and shows the approved badge. Any other value leaves the view unchanged, and a null isAuth
     * throws on equals. Language type "1" selects one drawable set; any other value selects the
     * _en set.
     */
    private void updateAuthState(InvieBean invieBean) {
        String isAuth = invieBean.getIsAuth();//是否认证,0未认证,1认证
        if (isAuth.equals("0")) {//未认证
            //表示未认证企业信息,显示企业认证
            viewHolder.setVisible(R.id.include_view, true);
            viewHolder.setTextRes(R.id.tv_tip_content, R.string.you_have_no_cpy_card);

            viewHolder.setVisible(R.id.tv_into_renzheng, true);

            if (AppInfoUtils.getLanguageType().equals("1")) {
                viewHolder.setImageDrawable(R.id.img_company_state, ContextCompat.getDrawable(getActivity(), R.drawable.img_company_unapprove));
            } else {
                viewHolder.setImageDrawable(R.id.img_company_state, ContextCompat.getDrawable(getActivity(), R.drawable.img_company_unapprove_en));
            }

        } else if (isAuth.equals("1")) {//已认证
            // Hides the banner but leaves the tv_into_renzheng link's visibility as it was.
            viewHolder.setVisible(R.id.include_view, false);
            if (AppInfoUtils.getLanguageType().equals("1")) {
                viewHolder.setImageDrawable(R.id.img_company_state, ContextCompat.getDrawable(getActivity(), R.drawable.img_company_approve));
            } else {
                viewHolder.setImageDrawable(R.id.img_company_state, ContextCompat.getDrawable(getActivity(), R.drawable.img_company_approve_en));
            }

        }
    }

    /**
     * The chosen image comes back in onActivityResult under PhotoPickerActivity.REQUEST_CODE.
     */
    private void onAvatarClicked(Object view) throws Exception {
        //上传头像
        PhotoPermissionUtils.openPhotoPicker((BaseActivity) getContext());
    }

    /**
     * Uses the same cpyInfoStatus == 1 gate as onPostManagerClicked.
     */
    private void onReleasePostClicked(Object view) throws Exception {
        if (cpyInfoStatus == 1) {//表示已经完善了企业信息,
            ReleasePostActivity.start();
        } else {
            Logger.e(getString(R.string.please_set_cpy_info_over));
        }

    }
}
