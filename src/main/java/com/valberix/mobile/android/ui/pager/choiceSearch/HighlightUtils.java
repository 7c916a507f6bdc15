/*
 * Colors a matched substring, either with a ForegroundColorSpan on its first occurrence or with
 * HTML font tags around a prefix split out of a title.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import java.util.regex.Pattern;

/**
 * 文本高亮显示工具类
 *
 */
public class HighlightUtils {

  /**
   * Leaves the current text unchanged when all is empty or does not contain part. For "Java
   * engineer" and "eng", the span covers 5 to 8.
   */
  public static void highlightText(TextView textView, String all, String part, int color) {
    if (StringUtils.isEmpty(all)) {
      return;
    }

    int index = all.indexOf(part);
    if (index==-1){
      return;
    }
    int end = index + part.length();
    SpannableStringBuilder style = new SpannableStringBuilder(all);
    // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted later at the end of the match take the color
    // too.
    style.setSpan(new ForegroundColorSpan(color),index,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    textView.setText(style);
  }

  public static void highlightHtml(TextView tvTitle, String title, String prefix, String hightlightCss) {
    // Pattern.quote matches prefix literally. Trailing empty parts are dropped, so a title that is
    // only the prefix gives zero parts.
    String[] srcAry = title.trim().split(Pattern.quote(prefix));
    if (srcAry.length == 0) {
      tvTitle.setText(Html.fromHtml("<font color='" + hightlightCss + "'>" + prefix + "</font>"));
    } else if (srcAry.length == 1) {
      // For "abcXYZ" with prefix "XYZ" there is one part, and prefixIdx 3 puts the colored prefix
      // after "abc".
      int prefixIdx = title.indexOf(prefix);
      String s1 = srcAry[0];
      if (prefixIdx > 0) {
        tvTitle.setText(Html.fromHtml("<font color='black'>"+s1+"</font><font color='"+hightlightCss+"'>"+prefix+"</font>"));
      } else {
        tvTitle.setText(Html.fromHtml("<font color='" + hightlightCss+"'>"+prefix+"</font><font color='black'>"+s1+"</font>"));
      }
    } else if (srcAry.length == 2) {
      // A title with the prefix in the middle splits into two parts. When there are more than two
      // parts, no text is set.
      String s1 = srcAry[0];
      String s2 = srcAry[1];
      String as = "<font color='black'>"+s1+ "</font><font color='" + hightlightCss + "'>" + prefix + "</font></font><font color='black'>" + s2+"</font>";
      tvTitle.setText(Html.fromHtml(as));
    }
  }

  /**
   * Uses the same matching as highlightText, but returns null where that method would leave the
   * view unchanged.
   */
  public static SpannableStringBuilder buildHighlightSpan(String all, String part, int color) {
    if (StringUtils.isEmpty(all)) {
      return null;
    }

    int index = all.indexOf(part);
    if (index==-1){
      return null;
    }
    int end = index + part.length();
    SpannableStringBuilder style = new SpannableStringBuilder(all);
    style.setSpan(new ForegroundColorSpan(color),index,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    return style;
  }
}
