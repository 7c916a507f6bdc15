/*
 * Shows a post's details under a two-button header that switches the main container between the
 * post and its company. The launch extras are stored as activity parameters for the fragments to
 * read. One PostDetailBottomFragment is shared: it is the post fragment's callback target and also
 * the bottom bar. It is removed while the company view is shown and put back when the post is
 * chosen again. When a detail fragment is already kept in the fragment store under its tag, that
 * one is reused.
 */
package com.valberix.mobile.android.modules.v2postdetail.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.modules.v2postdetail.fragment.CommonTwoButtonHeadFragment;
import com.valberix.mobile.android.modules.v2postdetail.fragment.CompanyDetailFragment;
import com.valberix.mobile.android.modules.v2postdetail.fragment.PostDetailBottomFragment;
import com.valberix.mobile.android.modules.v2postdetail.fragment.PostDetailFragment;

/**
 * HR主页岗位
 * <p>
 * 公司详情的入口
 */
public class HrPostDetailActivity extends BaseFrameActivity {
	/**
	 * Created lazily by whichever of initMainWidget, initBottomWidget or clickLeftButtom runs
	 * first, so all of them work on the same instance.
	 */
	private PostDetailBottomFragment postDetailBottomFragment;

	@Override
	protected void initData(Intent intent) {
		String postId = intent.getStringExtra("postId");
		String searchText = intent.getStringExtra("searchText");
		String entpId = intent.getStringExtra("entpId");
		storeParam("postId", postId);
		storeParam("searchText", searchText);
		storeParam("entpId", entpId);
	}

	/**
	 * Left empty because the header is built in getCommonHead.
	 */
	@Override
	protected void initHeadWidget() {
	}

	@Override
	protected CommonHeadFragment getCommonHead() {
		// The left button leads to clickLeftButtom (post) and the right button to clickRightButtom
		// (company).
		final CommonTwoButtonHeadFragment commonTwoButtonHeadFragment = new CommonTwoButtonHeadFragment();
		commonTwoButtonHeadFragment.setVisibility(R.id.icon_back, View.VISIBLE);
		if (commonTwoButtonHeadFragment != null) {
			commonTwoButtonHeadFragment.setLeftClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickLeftButtom();
				}
			});
			commonTwoButtonHeadFragment.setRightClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickRightButtom();
				}
			});
		}
		return commonTwoButtonHeadFragment;
	}

	// 详情

	@Override
	protected void initMainWidget() {
		PostDetailFragment hrPostDetailFragment = getHrPostDetailFragment();
		if (postDetailBottomFragment == null) {
			postDetailBottomFragment = new PostDetailBottomFragment();
		}
		// Wiring the callback here makes the post fragment report to the same bottom bar that
		// initBottomWidget places.
		hrPostDetailFragment.setOnActCallBackListener(postDetailBottomFragment);
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), hrPostDetailFragment);
	}

	@Override
	protected void initBottomWidget() {
		if (postDetailBottomFragment == null) {
			postDetailBottomFragment = new PostDetailBottomFragment();
		}
		storeFragment(postDetailBottomFragment, "post_detail_buttom");
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId.intValue(), postDetailBottomFragment);
	}

	// 点击公司详情
	public void clickRightButtom() {
		// The bottom bar belongs to the post view only, so it is taken out before the company view
		// replaces the post.
		if (postDetailBottomFragment != null) {
			removeFragment(postDetailBottomFragment);
		}
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), getCompanyDetailFragment());
	}

	// 点击岗位详情
	public void clickLeftButtom() {
		// Reuses the stored post fragment, then puts the bottom bar back because clickRightButtom
		// removed it.
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), getHrPostDetailFragment());
		if (postDetailBottomFragment == null) {
			postDetailBottomFragment = new PostDetailBottomFragment();
		}
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId.intValue(), postDetailBottomFragment);
	}

	// 岗位详情
	public PostDetailFragment getHrPostDetailFragment() {
		// Returns the fragment kept under "post_detail" when there is one, so switching back and
		// forth keeps a single instance.
		PostDetailFragment pdf = (PostDetailFragment) getStoreFragment("post_detail");
		if (pdf == null) {
			pdf = new PostDetailFragment();
			pdf.setStoreTag("post_detail");
			pdf.setStoreCache(true);
			// Stored at once: a second call before it is created (a header that shows the post
			// while it is built) gets this one, not a second one without the bottom bar's callback.
			storeFragment(pdf, "post_detail");
		}
		return pdf;
	}

	// 公司详情
	public CompanyDetailFragment getCompanyDetailFragment() {
		// Looks up "company_detail" first. A new one only gets its tag and cache flag here and is
		// not passed to storeFragment in this method.
		CompanyDetailFragment cdf = (CompanyDetailFragment) getStoreFragment("company_detail");
		if (cdf == null) {
			cdf = new CompanyDetailFragment();
			cdf.setStoreTag("company_detail");
			cdf.setStoreCache(true);
		}
		return cdf;
	}
}
