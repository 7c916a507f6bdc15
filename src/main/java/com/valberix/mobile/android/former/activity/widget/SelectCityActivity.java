/*
 * Shows the names from the city_list string array as a list sorted by letter. The user can narrow
 * the list by typing or jump to a letter with a side index, and the tapped city's name is returned
 * under the "city" extra with RESULT_OK. Each name is wrapped in a CityModel tagged with the first
 * letter of its pinyin, or "#". The full list is built once in initViews and is shared by the
 * adapter, the letter index and the filter. Filtering picks a subset, sorts it and hands it to the
 * adapter.
 */
package com.valberix.mobile.android.former.activity.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.former.citylist.CharacterParser;
import com.valberix.mobile.android.former.citylist.CityModel;
import com.valberix.mobile.android.former.citylist.ClearEditText;
import com.valberix.mobile.android.utils.SortLettersComparator;
import com.valberix.mobile.android.views.SideBar;
import com.valberix.mobile.android.former.citylist.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCityActivity extends BaseActivity {

	@ViewInject(R.id.tv_common_title)
	private TextView titleView;

	private ClearEditText filterEdit;
	private ListView cityList;
	private SideBar sideBar;
	private TextView dialogText;

	private SortAdapter adapter;
	private CharacterParser characterParser;
	/**
	 * Full sorted city list built once; filterData searches it and falls back to it when the
	 * filter text is empty.
	 */
	private List<CityModel> cities;
	/**
	 * One comparator is used for both the full list and every filtered subset, so both reach the
	 * adapter in the same order.
	 */
	private SortLettersComparator<CityModel> pinyinComparator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);
		initViews();
	}

	private void initViews() {
		ViewUtils.inject(this);
		titleView.setText(R.string.select_city);

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new SortLettersComparator<CityModel>();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Maps the touched letter to an adapter position; -1 means no entry has that
				// section, so the list stays put. The listener reads adapter and cityList, which
				// are assigned later in initViews, and this works because it only fires on a later
				// touch.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					cityList.setSelection(position);
				}

			}
		});

		cityList = (ListView) findViewById(R.id.country_lvcountry);
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Reads the name from the row's title view, so the result is the displayed name in
				// whichever list, full or filtered, is showing.
				intent.putExtra("city", ((TextView)view.findViewById(R.id.title)).getText().toString());
				finishWithResult(intent);
			}
		});
		cityList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int
					visibleItemCount, int totalItemCount) {

			}
		});

		// The list is built and sorted before the adapter is created, so the first display is
		// already in order.
		cities = buildSortModels(getResources().getStringArray(R.array.city_list));

		Collections.sort(cities, pinyinComparator);
		adapter = new SortAdapter(this, cities);
		cityList.setAdapter(adapter);

		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		filterEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	protected void finishWithResult(Intent intent) {
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Each name gets as its sort letter the upper-cased first character of its pinyin when that is
	 * A to Z, and "#" otherwise. For example, pinyin starting with "b" gives "B", and pinyin
	 * starting with a digit gives "#". substring(0, 1) needs the pinyin to have at least one
	 * character.
	 */
	private List<CityModel> buildSortModels(String[] date) {

		List<CityModel> mSortList = new ArrayList<>();

		for (int i = 0; i < date.length; i++) {
			CityModel sortModel = new CityModel();
			sortModel.setName(date[i]);
			String pinyin = characterParser.getPinyin(date[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}

	/**
	 * Empty text restores the full list. Otherwise a city is kept if its name contains the text or
	 * its pinyin starts with it, so typing "bei" keeps names whose pinyin begins with "bei". Both
	 * tests are case-sensitive.
	 */
	private void filterData(String filterStr) {
		List<CityModel> filterDateList = new ArrayList<>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = cities;
		} else {
			filterDateList.clear();
			for (CityModel sortModel : cities) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getPinyin(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// Sorting with the shared comparator keeps the subset in the same order as the full list
		// before the adapter switches to it.
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onClick(View v) {
		// Only the back row's id is handled; any other id does nothing.
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
		}
	}
}
