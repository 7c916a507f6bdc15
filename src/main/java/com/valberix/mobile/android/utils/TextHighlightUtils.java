package com.valberix.mobile.android.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Colours a keyword inside a string, either through spans or through HTML font tags.
 */
public class TextHighlightUtils {
    /**
     * 关键字高亮显示
     *
     * @param textView             显示结果的控件
     * @param target               要显示的字符串
     * @param text                 需要高亮的关键字
     * @param lightTextColorResId  高亮的颜色值
     */
    public static void highlightText(TextView textView, String target, String text,int lightTextColorResId) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // Only the first occurrence is coloured. For target "abcab" and text "ab", the span covers
        // 0 to 2. An empty target or no match leaves the TextView unchanged.
        int start = target.indexOf(text);
        if (start == -1) {
            return;
        }
        int end = start + text.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(target);
        // The value goes straight into ForegroundColorSpan, so it must be a resolved colour int.
        // EXCLUSIVE_INCLUSIVE extends the colour to text inserted at the span's end.
        builder.setSpan(new ForegroundColorSpan(lightTextColorResId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }

    /**
     * 关键字高亮显示
     *
     * @param target               要显示的字符串
     * @param text                 需要高亮的关键字
     * @param lightTextColorResId  高亮的颜色值
     * @return spannable 处理完后的结果
     */
    public static SpannableStringBuilder buildHighlightSpan( String target, String text,int lightTextColorResId) {
        // Returns null for an empty target or no match, so callers must check for null.
        if (TextUtils.isEmpty(target)) {
            return null;
        }
        int start = target.indexOf(text);
        if (start == -1) {
            return null;
        }
        int end = start + text.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(target);
        builder.setSpan(new ForegroundColorSpan(lightTextColorResId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * split takes keyword literally and drops trailing empty parts. "abc" split on "c" gives one
     * part, and the keyword is drawn after it. Three or more parts leave the view unchanged.
     */
    public static void highlightTextHtml(TextView  textView,String s, String keyword,String color) {
        String[] strs = s.trim().split(Pattern.quote(keyword));
        if (strs.length == 0) {
            textView.setText(Html.fromHtml("<font color='" + color + "'>" + keyword + "</font>"));
        } else if (strs.length == 1) {
            int start = s.indexOf(keyword);
            String strings = strs[0];
            if (start != -1) {
                textView.setText(Html.fromHtml("<font color='black'>" + strings + "</font>"
                                + "<font color='" + color + "'>" + keyword + "</font>"));
            } else {
                textView.setText(Html.fromHtml("<font color='black'>" + strings + "</font>"));
            }
        } else if (strs.length == 2) {
            textView.setText(Html.fromHtml("<font color='black'>" + strs[0] + "</font>"
                            + "<font color='" + color + "'>" + keyword + "</font>"
                            + "</font>" + "<font color='black'>" + strs[1] + "</font>"));
        }
    }
}
