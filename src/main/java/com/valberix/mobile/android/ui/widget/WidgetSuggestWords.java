/*
 * A titled panel with a word-count readout and a web preview, inflated from
 * widget_suggest_words_num and driven through the base layout's viewHolder. initView reads the
 * total count and an optional title from WritingIdeasView attributes, writes "/total", blocks
 * touches on the preview, and lets a tap on the title toggle a bordered frame. setWebview loads a
 * URL into the preview. When the URL is empty or loading reports an error, showEmptyState swaps
 * the preview for a placeholder image on a bordered background.
 */
package com.valberix.mobile.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.valberix.mobile.android.R;

import org.apache.commons.lang3.StringUtils;

public class WidgetSuggestWords extends BaseLayout {
    private String titleText;
    private int totalNum;
    private boolean expanded = false;

    public WidgetSuggestWords(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WritingIdeasView);
        // Defaults to 0 when the attribute is absent, so the label then reads "/0".
        totalNum = typedArray.getInt(R.styleable.WritingIdeasView_totalNum, 0);
        titleText = typedArray.getString(R.styleable.WritingIdeasView_titleText);
        typedArray.recycle();
        viewHolder.setText(R.id.suggest_word_total, "/" + totalNum);
        if (!StringUtils.isEmpty(titleText))
            viewHolder.setText(R.id.suggest_tv, titleText);
        webView = (WebView) viewHolder.getView(R.id.wv_loding_suggest);
        // Swallow touches so the preview page cannot be scrolled or clicked
        webView.setOnTouchListener((v, event) -> true);

        viewHolder.setOnClickListener(R.id.suggest_title, this::toggleExpanded);
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Writes only the bare number into input_word_count. Alongside the "/total" label it gives,
     * for example, "12" next to "/200".
     */
    public void setRemainderNum(int num) {
        viewHolder.setText(R.id.input_word_count, "" + num);
    }

    public void setTitle(String text) {
        if (!StringUtils.isEmpty(text))
            viewHolder.setText(R.id.suggest_tv, text);
    }

    public void setWebview(String url) {
        if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // Only the four-argument onReceivedError is overridden. Any load error it reports
            // hides the WebView and shows the placeholder.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    showEmptyState();
                }
            });
        } else {
            showEmptyState();
        }

    }

    /**
     * expanded starts false, so the first tap sets it true and shows fl_biankuang, and the next
     * tap hides it again.
     */
    private void toggleExpanded(View view) {
        if (expanded == true) {
            expanded = false;
            viewHolder.setVisible(R.id.fl_biankuang, false);
        } else {
            expanded = true;
            viewHolder.setVisible(R.id.fl_biankuang, true);

        }
    }

    private void showEmptyState() {
        viewHolder.setBackgroundResource(R.id.biankaung_bg, R.drawable.shape_biankuang_yuanjiao_dbdbdb_5);
        viewHolder.setVisible(R.id.iv_null_image, true);
        webView.setVisibility(GONE);
    }

    private WebView webView;

    @Override
    protected int getlyout() {
        return R.layout.widget_suggest_words_num;
    }
}
