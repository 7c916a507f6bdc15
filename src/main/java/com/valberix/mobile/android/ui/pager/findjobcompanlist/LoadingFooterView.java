/*
 * Footer widget that inflates the loading layout. When the language type is anything other than
 * "1", it swaps the image_tuijian picture for its English variant.
 */
package com.valberix.mobile.android.ui.pager.findjobcompanlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.AppInfoUtils;

public class LoadingFooterView extends BaseLayout {
    public LoadingFooterView(Context context) {
        super(context);
    }

    @Override
    protected int getlyout() {
        return R.layout.itme_jia_zai_layout;
    }

    /**
     * The AttributeSet constructor lets this view be declared in XML layouts.
     */
    public LoadingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // The image is replaced only for non-"1" language types; otherwise the image from the
        // layout stays as it is.
        if(!AppInfoUtils.getLanguageType().equals("1")){
            ImageView imageView=(ImageView)viewHolder.getView(R.id.image_tuijian);
            imageView.setImageResource(R.mipmap.image_tuijian_en);
        }
    }
}
