package com.valberix.mobile.android.ui.pager.choiceSearch;

import com.talnodor.martian.utils.Logger;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.talnodor.martian.utils.ColorUtils;
import com.valberix.mobile.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A {@link BaseAdapter} that supports filtering text by pinyin and matched char.
 */
public class PinyinSearchAdapter<T> extends BaseAdapter
        implements Filterable {

  public static final int NO_POSITION = -1;
  private Context context;

  /**
   * The resource indicating what views to inflate to display the content of this array adapter.
   */
  private int layoutResource;

  private int maxMatch = 10;// 最大匹配10个

  /**
   * If the inflated resource is not a TextView, {@link #textViewId} is used to specify the TextView
   * to use.
   */
  private int textViewId = 0;

  private String highlightPrefix = "";

  private String suffix = "";

  /**
   * Contains the list of objects that represent the data of this adapter. The content of this
   * list is referred to as "the array" in the documentation.
   */
  private List<T> items;

  public boolean showEmptyHint = true;

  /**
   * Lock used to modify {@link #items}.
   */
  private final Object lock = new Object();

  private LayoutInflater inflater;
  private List<Set<String>> pinyinIndex;// 拼音索引

  /** Filter used to filter the items. */
  private PinyinSearchAdapter<T>.SearchFilter filter;

  private ArrayList<T> originalItems;// 原始

  /**
   * Constructor
   *
   * @param context The context where the View associated with this adapter is running
   * @param resource The resource ID for a layout file containing a TextView to use when instantiating
   * views.
   * @param items The object to represent the data.
   * @param maxMatch The maximum number of matched items, no limit if not positive
   * @param from The search source, selects the suffix of the empty hint
   */
  public PinyinSearchAdapter(
      final Context context,
      final int resource,
      final List<T> items,
      final int maxMatch,
      String from) {
    // The first constructor leaves textViewId at 0, so bindView looks up R.id.tv inside the
    // inflated layout.
    initFields(context, resource, 0, items);
    this.context = context;
    if ("school".equals(from)){
      this.suffix = "的学校";
    }else if ("major".equals(from)){
      this.suffix = "的专业";
    }else if ("post".equals(from)){
      this.suffix = "的职位";
    }else if ("company".equals(from)){
      this.suffix = "的公司";
    }else if ("worker".equals(from)){
      this.suffix = "的人才";
    }
    // 创建拼音指数，检测用
    if (pinyinIndex == null) {
      // The index is built from the constructor's list, and slot i of the index belongs to item i.
      // The filter reads it by the position in originalItems, so the two must stay in the same
      // order.
      pinyinIndex = indexPinyinList(items);
    }
    // A value of zero or below turns off the limit in performFiltering.
    this.maxMatch = maxMatch;
  }

  /**
   * Constructor
   *
   * @param context The context where the View associated with this adapter is running
   * @param resource The resource ID for a layout file containing a TextView to use when instantiating
   * views.
   * @param objects The objects to represent in the ListView.
   * @param maxMatch The maximum number of matched items, no limit if not positive
   */
  public PinyinSearchAdapter(
          final Context context,
          final int resource,
          T[] objects,
          final int maxMatch) {
    // Arrays.asList returns a fixed-size view backed by the array. Items therefore reflect later
    // writes to the array until the first filter result replaces them.
    initFields(context, resource, 0, Arrays.asList(objects));
    this.context = context;
    // 创建拼音指数
    this.pinyinIndex = indexPinyinArray(objects);
    this.maxMatch = maxMatch;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new SearchFilter();
    }
    return filter;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, final ViewGroup parent) {
    return bindView(position, convertView, parent, layoutResource);
  }

  /**
   * Gets the position of the item in adapter.
   *
   * @param item The item to search for.
   * @return The position of the specified item.
   */
  public int positionOf(T item) {
    return items.indexOf(item);
  }

  /**
   * Binds data to the item layout at position.
   *
   * @param position The position to bind to.
   * @param convertView The view to bind.
   * @param parent The parent view group.
   * @param resource The resource to bind.
   * @return The binded view.
   */
  private View bindView(int position, View convertView, final ViewGroup parent, int resource) {
    if (convertView == null) {
      convertView = inflater.inflate(resource, parent, false);
    }
    TextView text;
    try {
      if (textViewId == 0) {
        text = convertView.findViewById(R.id.tv);
      } else {
        text = convertView.findViewById(textViewId);
      }
    } catch (ClassCastException e) {
      Logger.log("ArrayAdapterYou must supply a resource ID for a TextView");
      throw new IllegalStateException(
              "ArrayAdapter requires the resource ID to be a TextView", e);
    }
    T item = getItem(position);
    String displayText =  item.toString();


    // For text such as "12===Name", only the part after the first "===" is shown. A trailing "==="
    // with nothing after it shows an empty text.
    if (displayText.contains("===")){
      displayText = displayText.split("===", -1)[1];
    }

    text.setText(displayText);
    // The highlight uses the raw typed prefix, not the lowercased one, so it only colours a
    // same-case match in the display text.
    HighlightUtils.highlightText(text,displayText,highlightPrefix, ColorUtils.getColor(R.color.color2b9af3));
    return convertView;
  }

  /**
   * Builds the pinyin index of the items: one set of pinyin spellings per item.
   *
   * @param ary The items
   * @return a List with an index of pinyin.
   */
  private List<Set<String>> indexPinyinList(List<T> ary) {
    List<Set<String>> pinyinIndex = new ArrayList<>();
    PinYin4j proc = new PinYin4j();
    for (int i = 0; i < ary.size(); i++) {
      // Each entry holds every pinyin spelling of the item's text, so a character with several
      // readings can match any of them.
      pinyinIndex.add(proc.getPinyin(ary.get(i).toString()));
    }
    return pinyinIndex;
  }

  /**
   * Builds the pinyin index of the array: one set of pinyin spellings per element.
   *
   * @param objArray The array
   * @return a List with an index of pinyin.
   */
  private List<Set<String>> indexPinyinArray(T[] objArray) {
    List<Set<String>> pinyinIndex = new ArrayList<>();
    PinYin4j proc = new PinYin4j();
    for (T obj : objArray) {
      pinyinIndex.add(proc.getPinyin(obj.toString()));
    }
    return pinyinIndex;
  }

  /**
   * Initializes the fields.
   *
   * @param context The context to initialize to.
   * @param resource The resource ID to initialize to.
   * @param textViewResourceId The textViewResourceId to initialize to.
   * @param items The list of items to initialize to.
   */
  private void initFields(
      final Context context, final int resource, final int textViewResourceId, List<T> items) {
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.layoutResource = resource;
    this.items = items;
    this.textViewId = textViewResourceId;
  }

  /**
   * 将传入的list转换成 set
   */
  public <T> Set<T> toSet(List<T> items) {
    return new HashSet<T>(items);
  }
  /**
   * 将传入的set转换成 list
   */
  public <T> List<T> toList(Set<T> items) {
    return new ArrayList<T>(items);
  }

  /**
   * Set if show list
   */
  public void setShowEmptyHint(boolean s) {
    showEmptyHint = s;
  }

  /**
   * Filter Class
   */
  private class SearchFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
      FilterResults results = new FilterResults();
      // 设置原始结果集
      if (originalItems == null) {
        // The first filtering run snapshots the unfiltered items. Later runs always search this
        // snapshot, never the current filtered list.
        synchronized (lock) {
          originalItems = new ArrayList<T>(items);
        }
      }

      if (prefix == null || prefix.length() == 0) {
        ArrayList<T> list;
        synchronized (lock) {
          list = new ArrayList<T>(originalItems);
        }
        results.values = list;
        results.count = list.size();
        return results;
      }
      // Matching is case-insensitive: both the query and the candidates are lowercased before
      // contains() is called.
      String prefixString = prefix.toString().toLowerCase(); //小写
      // This runs on the filter's worker thread, while bindView reads it on the UI thread.
      highlightPrefix = prefix.toString();//高亮

      final ArrayList<T> values = originalItems;
      final int count = values.size();

      // The results are collected in a HashSet. This removes duplicates when an item matches
      // through several pinyin spellings, but the result order then follows hashing, not the
      // source order.
      final Set<T> newValues = new HashSet<T>(count);// 返回结果

      // 匹配
      for (int i = 0; i < count; i++) {
        final T value = values.get(i);// 数组内的值
        String valueText = value.toString().toLowerCase();// 值转换成小写
        // 先匹配拼音，再匹配中文
        for (String str : pinyinIndex.get(i)) {
          String pyLower = str.toString().toLowerCase();
          if (pyLower.contains(prefixString)) {
            newValues.add(value);// 拼音关键字符包含搜索关键字,将数据加入返回结果集
            // This only skips to the next pinyin spelling. The item is already in the set, so
            // adding it again has no effect.
            continue;
          }
          if (valueText.contains(prefixString)) {
            newValues.add(value);// 原文包含搜索关键字符,将数据加入返回结果集
          }
        }
        // The search stops once the set reaches maxMatch entries. For example, with maxMatch 10 it
        // stops after the 10th distinct match.
        if (maxMatch > 0 && newValues.size() > maxMatch - 1) {
          break;
        }
      }
      List<T> newValuesList = toList(newValues);// 转为list

      if ( newValuesList.size() <= 0 && showEmptyHint){
        // When nothing matches, a single hint string such as "没有找到含有abc的学校" is inserted as a fake
        // item. Its cast to T is unchecked, so callers that read getItem must expect a String
        // here.
        newValuesList.add((T) ("没有找到含有"+ prefixString + suffix));
      }
      results.values = newValuesList;
      results.count = newValuesList.size();
      return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      items = (List<T>) results.values;//只能转为List 不能转成set
      // When showEmptyHint is false, even a non-empty result goes through
      // notifyDataSetInvalidated.
      if (results.count > 0 && showEmptyHint) {
        notifyDataSetChanged();
      } else {
        notifyDataSetInvalidated();
      }
    }
  }
}
