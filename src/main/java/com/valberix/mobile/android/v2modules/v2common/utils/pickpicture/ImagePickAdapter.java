/*
 * Shows a folder's picture paths as cells with check boxes. It remembers which positions are
 * checked, so recycled cells show the right state.
 */
package com.valberix.mobile.android.v2modules.v2common.utils.pickpicture;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.valberix.mobile.android.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The pictures of a folder, each with its box; a tap is told to the listener with the picture's box.
 */
public class ImagePickAdapter extends BaseAdapter {

	public interface ImageCheckListener {
		void onImageClick(View view, int position, CheckBox checkBox);
	}

	private final Context context;
	private final List<String> paths;
	private final ImageCheckListener listener;
	/**
	 * Holds the positions whose box ended up checked after the listener ran. Because it stores
	 * positions, not paths, it matches only while the list keeps its order.
	 */
	private final Set<Integer> checked = new HashSet<Integer>();

	public ImagePickAdapter(Context context, List<String> paths, ImageCheckListener listener) {
		this.context = context;
		this.paths = paths;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.v2_image_pick_item, parent, false);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, which is a sixteenth of the pixels.
		options.inSampleSize = 4;
		((ImageView) cell.findViewById(R.id.iv_pick_image)).setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
		final CheckBox checkBox = (CheckBox) cell.findViewById(R.id.cb_pick);
		// A recycled cell keeps its previous box state, so the box is set from the set every time.
		checkBox.setChecked(checked.contains(position));
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onImageClick(v, position, checkBox);
				// The listener is called first and may toggle the box or leave it. The set then
				// follows whatever state the box ends in.
				if (checkBox.isChecked()) {
					checked.add(position);
				} else {
					checked.remove(position);
				}
			}
		});
		return cell;
	}
}
