/*
 * Holds the widgets of the new-post form and the list of picked picture paths, and starts the
 * picker screens for a result through the fragment. The fragment's result handling feeds the
 * picked files, video path and place back through addPictures, setVideo and setAddress. The
 * sending code reads the form back through getContent, isAnonymous and getPictureFiles. initWidget
 * has to run first, since most other methods touch the views it binds.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment.holder;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.SimpleShootVideoActivity;
import com.valberix.mobile.android.v2modules.v2common.utils.pickpicture.ImgFileListActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The form of a new post of the career circle: its text, anonymity, pictures (picked from the
 * gallery, result 105), a short video (recorded, result 106) and the place (picked on the map,
 * result 70); the fragment receives those results and hands them here.
 */
public class PublishCommentHolder implements View.OnClickListener {
	/**
	 * The cap that addPicture enforces; pictures past it are dropped without notice.
	 */
	private static final int MAX_PICTURES = 6;
	private final BaseFrameFragment fragment;
	/**
	 * Paths in the order they were added, one name row in pictureList for each path.
	 */
	private final ArrayList<String> pictures = new ArrayList<String>();
	private EditText content;
	private CheckBox anonymous;
	private LinearLayout pictureList;
	private TextView address;
	private TextView video;

	public PublishCommentHolder(BaseFrameFragment fragment) {
		this.fragment = fragment;
	}

	public void initWidget(View root) {
		content = (EditText) root.findViewById(R.id.et_content);
		anonymous = (CheckBox) root.findViewById(R.id.cb_anonymous);
		pictureList = (LinearLayout) root.findViewById(R.id.ll_pictures);
		address = (TextView) root.findViewById(R.id.tv_address);
		video = (TextView) root.findViewById(R.id.tv_video);
		root.findViewById(R.id.tv_add_picture).setOnClickListener(this);
		root.findViewById(R.id.tv_shoot_video).setOnClickListener(this);
		address.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_add_picture) {
			// Request codes are 105 for the gallery, 106 for the video and 100 for the map; the
			// fragment's result handling has to match these numbers to route each result back
			// here.
			fragment.startActivityForResult(new Intent(fragment.getActivity(), ImgFileListActivity.class), 105);
		} else if (v.getId() == R.id.tv_shoot_video) {
			fragment.startActivityForResult(new Intent(fragment.getActivity(), SimpleShootVideoActivity.class), 106);
		} else if (v.getId() == R.id.tv_address) {
			fragment.startActivityForResult(new Intent(fragment.getActivity(), AddressMapActivity.class), 100);
		}
	}

	public boolean isAnonymous() {
		return anonymous.isChecked();
	}

	public String getContent() {
		// Returned as typed, without trimming.
		return content.getText().toString();
	}

	public ArrayList<String> getPictureFiles() {
		return pictures;
	}

	public void setAddress(String text) {
		address.setText(text);
	}

	public void addPictures(ArrayList<String> files) {
		for (String file : files) {
			addPicture(file);
		}
	}

	/** Adds the picture at path, up to six. */
	public void addPicture(String path) {
		// With six stored, a seventh path is ignored. A path already in the list is also ignored,
		// so picking the same file twice adds one row.
		if (pictures.size() >= MAX_PICTURES || pictures.contains(path)) {
			return;
		}
		pictures.add(path);
		TextView name = new TextView(fragment.getActivity());
		// Only the file name is shown: /sdcard/DCIM/a.jpg shows as a.jpg.
		name.setText(new File(path).getName());
		pictureList.addView(name);
	}

	public void setVideo(String path) {
		// A null path clears the label.
		video.setText(path == null ? "" : new File(path).getName());
	}
}
