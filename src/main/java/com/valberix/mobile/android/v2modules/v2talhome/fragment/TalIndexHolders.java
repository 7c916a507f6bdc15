/*
 * Builds the sections of the talent home page. Each holder finds its container by id in bindView.
 * setData then inflates one v2_common_list_item row per map and fills it through
 * RemoteListAdapter.bindRow with the holder's keys. A tap on a row reaches the listener set by
 * setItemClickListener, along with the row's position and map. bindView must run before setData,
 * or setData does nothing. The nested subclasses only fix each section's container id and row
 * keys.
 */
package com.valberix.mobile.android.v2modules.v2talhome.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.imageswitcher.ImageIndicatorView;
import com.valberix.mobile.android.common.widget.mlist.BaseStyleList.ItemClickListener;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.List;
import java.util.Map;

/**
 * The sections of the talent home page: each shows its rows in its container of the page layout and
 * reports a tap on a row with the row's data.
 */
public class TalIndexHolders {

	public static class ListHolder {
		protected final BaseFrameFragment fragment;
		private final int containerId;
		/**
		 * One array per row line; an array holding several keys hands all of them to bindRow for
		 * that line.
		 */
		private final String[][] keys;
		private ViewGroup container;
		/**
		 * Read when the row is tapped, not during setData, so a listener set after setData still
		 * receives taps.
		 */
		private ItemClickListener itemClickListener;

		public ListHolder(BaseFrameFragment fragment, int containerId, String[]... keys) {
			this.fragment = fragment;
			this.containerId = containerId;
			this.keys = keys;
		}

		public void bindView(View parent) {
			container = (ViewGroup) parent.findViewById(containerId);
		}

		public void setItemClickListener(ItemClickListener listener) {
			itemClickListener = listener;
		}

		/** Shows the rows; null leaves the section as it is. */
		public void setData(List<Map<String, Object>> data) {
			// Calling setData before bindView does nothing.
			if (container == null || data == null) {
				return;
			}
			// Old rows are removed first, so calling setData again replaces the section instead of
			// appending to it.
			container.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(container.getContext());
			for (int i = 0; i < data.size(); i++) {
				// Final copies that each row's click listener captures; the tap reports that row's
				// index and map.
				final int position = i;
				final Map<String, Object> item = data.get(i);
				View row = inflater.inflate(R.layout.v2_common_list_item, container, false);
				RemoteListAdapter.bindRow(row, item, keys);
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							itemClickListener.onItemClick(v, position, item);
						}
					}
				});
				container.addView(row);
			}
		}
	}

	/** The carousel sections (ads, video resumes) take the indicator's listener. */
	public static class IndicatorHolder extends ListHolder {
		/**
		 * Stored by the overload of setItemClickListener that takes an indicator listener; the
		 * inherited setter for an ItemClickListener is still available.
		 */
		private ImageIndicatorView.IndicatorClickListener indicatorClickListener;

		public IndicatorHolder(BaseFrameFragment fragment, int containerId, String[]... keys) {
			super(fragment, containerId, keys);
		}

		public void setItemClickListener(ImageIndicatorView.IndicatorClickListener listener) {
			indicatorClickListener = listener;
		}
	}

	public static class IndexVideoHolder extends IndicatorHolder {
		public IndexVideoHolder(BaseFrameFragment fragment) {
			// Video rows show a person line and then a post line, each with its candidate keys.
			super(fragment, R.id.ll_index_video, new String[] {"userName", "name"}, new String[] {"postCatg", "hopePost", "postName"});
		}
	}

	public static class SchoolActivityHolder extends ListHolder {
		public SchoolActivityHolder(BaseFrameFragment fragment) {
			// Activity rows have three lines: title, address and start time.
			super(fragment, R.id.ll_index_activity, new String[] {"title", "name"}, new String[] {"address"}, new String[] {"startTime"});
		}
	}

	public static class SchoolCourseHolder extends ListHolder {
		public SchoolCourseHolder(BaseFrameFragment fragment) {
			// Course rows have two lines: title, and the teacher or intro.
			super(fragment, R.id.ll_index_course, new String[] {"title", "name"}, new String[] {"teacher", "intro"});
		}
	}

	public static class SpecialHolder extends ListHolder {
		public SpecialHolder(BaseFrameFragment fragment) {
			// Special rows have two lines: title and intro.
			super(fragment, R.id.ll_index_special, new String[] {"title", "name"}, new String[] {"intro"});
		}
	}

	public static class SuggestPostHolder extends ListHolder {
		public SuggestPostHolder(BaseFrameFragment fragment) {
			// Suggested post rows have three lines: post name, company and salary.
			super(fragment, R.id.ll_index_suggest, new String[] {"postName", "title"}, new String[] {"entpName"}, new String[] {"salary"});
		}
	}

	public static class TalWorkHolder extends ListHolder {
		public TalWorkHolder(BaseFrameFragment fragment) {
			// Work entry rows show only their title, matching the maps that titled builds.
			super(fragment, R.id.ll_index_work, new String[] {"title"});
		}
	}
}
