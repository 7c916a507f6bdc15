/*
 * Shows one folder's images in a grid and lets the user tick up to six of them. The folder arrives
 * as a parcel under "data". Its path list is reversed and handed to ImagePickAdapter together with
 * checkListener, which toggles each checkbox and keeps selectedPaths in step. The title bar's
 * confirm text calls confirmSelection, which returns the paths under "files" with result code 100,
 * the code ImgFileListActivity waits for.
 */
package com.valberix.mobile.android.v2modules.v2common.utils.pickpicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ImgsActivity extends Activity {
	FileTraversal folder;
	Bundle extras;
	GridView gridView;
	ImagePickAdapter imageAdapter;
	LinearLayout selectedImageLayout;
	ImageFolderLoader helper;
	RelativeLayout relativeLayout;
	HashMap<Integer, ImageView> imageViews;
	Button confirmButton;
	ArrayList<String> selectedPaths;
	private List<String> imagePaths;

	/**
	 * Puts a loaded bitmap into the ImageView it belongs to.
	 */
	ImageSetter imageSetter = new ImageSetter() {

		@Override
		public void onImageLoaded(ImageView imageView, Bitmap bitmap) {

			imageView.setImageBitmap(bitmap);

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photogrally);
		initTitleBar();
		gridView = (GridView) findViewById(R.id.gridView1);
		extras = getIntent().getExtras();
		// Expects the extras to carry a folder under "data", as ImgFileListActivity sends it.
		folder = (FileTraversal) extras.getParcelable("data");
		imagePaths = folder.imagePaths;
		// Reverses the list in place, so grid positions and the indexes used in checkListener both
		// refer to the reversed order.
		Collections.reverse(imagePaths);

		imageAdapter = new ImagePickAdapter(this, imagePaths, checkListener);
		gridView.setAdapter(imageAdapter);
		selectedImageLayout = (LinearLayout) findViewById(R.id.selected_image_layout);
		relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);

		confirmButton = (Button) findViewById(R.id.button3);
		imageViews = new HashMap<Integer, ImageView>();
		selectedPaths = new ArrayList<String>();
		helper = new ImageFolderLoader(this);
	}
    public void initTitleBar(){
        TextView tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tv_common_title.setVisibility(View.VISIBLE);
        tv_common_title.setText("选择图片");
        View icon_back = findViewById(R.id.icon_back);
        icon_back.setVisibility(View.VISIBLE);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView right_text_btn = (TextView) findViewById(R.id.right_text_btn);
        right_text_btn.setVisibility(View.VISIBLE);
        right_text_btn.setText("确定");
        right_text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });

    }

	/**
	 * Toggles selection for the tapped grid cell. The cell's position indexes imagePaths, and
	 * selectedPaths keeps the chosen paths in tap order.
	 */
	ImagePickAdapter.ImageCheckListener checkListener = new ImagePickAdapter.ImageCheckListener() {

		@Override
		public void onImageClick(View v, int Position, final CheckBox checkBox) {
				final String filapath = imagePaths.get(Position);
			if (checkBox.isChecked()) {
				checkBox.setChecked(false);
				// Removes by value, so the first entry equal to this path is the one taken out.
				selectedPaths.remove(filapath);
			} else {
				try {
					// Adding is refused once six paths are held. With 0 to 5 paths held the tap is
					// accepted; with 6 held the toast shows and the box stays unticked.
					if (selectedPaths.size() > 5) {
						ToastUtils.show(ImgsActivity.this, "最多选择6张图片!", Toast.LENGTH_SHORT);
					} else {
						checkBox.setChecked(true);
						Log.i("img", "img choise position->"+Position);
						//获取路径
						selectedPaths.add(filapath);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	};

	/**
	 * Sends the selected paths back to the folder list screen. An empty selection still returns
	 * result 100, with an empty list.
	 */
	public void confirmSelection() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("files", selectedPaths);
		intent.putExtras(bundle);
		setResult(100, intent);
		finish();
	}
}
