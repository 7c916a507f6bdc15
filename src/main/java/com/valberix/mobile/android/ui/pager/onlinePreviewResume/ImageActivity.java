/*
 * Shows a set of images in a swipeable full-width pager with a page indicator. launch puts a start
 * position and a comma-joined path string into the intent. initView splits that string into paths,
 * attaches an ImagePagerAdapter to the auto-scroll pager and passes the paths to showImages.
 * showImages refreshes the adapter and indicator, sets their visibility from the image count, and
 * jumps to the start position. The close icon goes through onBackAction, and the bound view fields
 * must be set before initView reads them.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.viewpager.AutoScrollViewPager;
import com.talnodor.martian.ui.widget.viewpager.IconPageIndicator;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.SizeUtils;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

public class ImageActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.indicator)
    IconPageIndicator indicator;
    @BindView(R.id.img_close)
    ImageView img_close;
    private String[] imagePaths;
    private ImagePagerAdapter imageAdapter;
    private int currentPosition;

    @Override
    protected com.talnodor.martian.mvp.MvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

        img_close.setOnClickListener(view -> {
            onCloseClick(view);
        });
    }
    private void onCloseClick(View view) {
        onBackAction();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_images_look);
        // Defaults to page 0 when the caller set no "position" extra.
        currentPosition=getIntent().getIntExtra("position",0);
        // The comma is the only separator, so "a.jpg,b.jpg" gives two pages, and a path that
        // itself contains a comma becomes two entries.
        imagePaths=getIntent().getStringExtra("pathStrs").split(",");
        imageAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(imageAdapter);
        indicator.setIndicatorSpace(DensityUtils.dpToPx(3.0F));
        indicator.setViewPager(viewPager);
        // Forces the pager to the full screen width, whatever width the layout declared.
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = SizeUtils.getScreenWidth();
        viewPager.setLayoutParams(layoutParams);
        showImages(Arrays.asList(imagePaths));
    }
        /** 初始化图片轮播数据 */
        public void showImages(List<String> resList) {
        // Clears the old items first so a repeat call replaces the list instead of appending to
        // it; the indicator is notified after the adapter so it counts the new pages.
        imageAdapter.clearItems();
        imageAdapter.setData(resList);
        imageAdapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
        int resCount = resList.size();
        // The indicator shows only for two or more images; a single image shows the pager alone,
        // and an empty list hides both.
        switch (resCount) {
            case 0:
                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
                break;
            case 1:
                viewPager.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.GONE);
                break;
            default:
                viewPager.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
                break;
        }
            // With two or more images the adapter reports Integer.MAX_VALUE pages and folds
            // positions by modulo, so position 2 with three images lands on the third image.
            viewPager.setCurrentItem(currentPosition);
    }
    /**
     * Callers join the paths with commas themselves, matching the split in initView.
     */
    public static void launch(int position,String pathStrs) {
        ActivityNavigator.startActivityConfigured(ImageActivity.class, intent -> {
            intent.putExtra("position", position);
            intent.putExtra("pathStrs", pathStrs);
        });
    }


}
