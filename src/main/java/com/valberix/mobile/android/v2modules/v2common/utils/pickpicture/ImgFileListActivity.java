/*
 * Shows the device's image folders as a list and hands the chosen one to the image grid screen. On
 * creation it asks ImageFolderLoader for the folders and turns each into a map of image count,
 * first image path and name for FolderListAdapter. A tap parcels that folder under "data" and
 * starts ImgsActivity with request code 100. When that screen answers with result code 100, this
 * one passes the same Intent up with result code 105 and closes, so its caller receives the
 * selected paths.
 */
package com.valberix.mobile.android.v2modules.v2common.utils.pickpicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专辑列表
 */
public class ImgFileListActivity extends Activity implements AdapterView.OnItemClickListener {
	ListView listView;
	FolderListAdapter adapter;
	ImageFolderLoader loader;
	/**
	 * Kept so onItemClick can look up the tapped folder by the same position that was used to
	 * build the list rows.
	 */
	List<FileTraversal> folders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imgfilelist);
		initTitleBar();
		listView = (ListView) findViewById(R.id.listView1);
		loader = new ImageFolderLoader(this);
		folders = loader.getImageFolders();
		List<HashMap<String, String>> listdata = new ArrayList<HashMap<String, String>>();
		// With no folders the adapter gets an empty list and the screen shows no rows.
		if (folders != null) {
			Bitmap[] bitmaps = new Bitmap[folders.size()];
			for (int i = 0; i < folders.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				// The count label is the number of paths followed by the Chinese unit for sheets,
				// so a folder with 12 paths shows "12张".
				map.put("filecount", folders.get(i).imagePaths.size() + "张");
				// The folder's first path is used as the row's preview image path.
				map.put("imgpath", folders.get(i).imagePaths.get(0)==null? null:folders.get(i).imagePaths.get(0));
				map.put("filename", folders.get(i).folderName);
				listdata.add(map);
			}
		}
		adapter = new FolderListAdapter(this, listdata);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
    public void initTitleBar(){
        TextView tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tv_common_title.setText("图片文件夹");
        tv_common_title.setVisibility(View.VISIBLE);
        View icon_back = findViewById(R.id.icon_back);
        icon_back.setVisibility(View.VISIBLE);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent = new Intent(ImgFileListActivity.this, ImgsActivity.class);
		Bundle bundle = new Bundle();
		// Row positions match indexes in folders because listdata was filled in the same order.
		bundle.putParcelable("data", folders.get(position));
		intent.putExtras(bundle);
		startActivityForResult(intent, 100);
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//返回选中的图片路径
		if (requestCode == 100 && resultCode == 100) {
			setResult(105, data);
			finish();
		}
	}
}
