/*
 * Provides a bottom bar with delete and save buttons. Their clicks go to a TalentOperateListener
 * supplied by the host, and the host can show or hide each button.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.modules.v2talent.listener.TalentOperateListener;

public class CommonDeleteSavebottomFragment extends BaseFrameFragment {

	private TalentOperateListener listener;

	@Override
	protected int getLayout() {
		return R.layout.v2_bottom_delete_save;
	}

	@Override
	protected void initWidget(View curView) {
		View tv_delete = curView.findViewById(R.id.tv_delete);
		View tv_save = curView.findViewById(R.id.tv_save);

		tv_delete.setOnClickListener(this);
		tv_save.setOnClickListener(this);
	}

	/**
	 * Must be set before either button is tapped, because onClick calls the listener without a
	 * null check.
	 */
	public void setOnBottomClickListener(TalentOperateListener listener) {
		this.listener = listener;
	}

	/**
	 * A hidden button uses GONE, so it gives up its space in the layout instead of leaving a gap.
	 */
	public void setDeleteVisibility(boolean visibilit) {
		if (visibilit) {
			setVisibility(R.id.tv_delete, View.VISIBLE);
		} else {
			setVisibility(R.id.tv_delete, View.GONE);
		}
	}

	public void setSaveVisibility(boolean visibilit) {
		if (visibilit) {
			setVisibility(R.id.tv_save, View.VISIBLE);
		} else {
			setVisibility(R.id.tv_save, View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first. The view id then selects delete or save, and any
		// other id does nothing.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_delete:
			// 删除
			listener.delete();
			break;
		case R.id.tv_save:
			// 保存
			listener.save();
			break;
		default:
			break;
		}

	}

}
