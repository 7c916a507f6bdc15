/*
 * Image viewer built on an ImageSwitcher. It loads every String value of the intent's "map" extra
 * into bitmaps on the calling thread and shows the one at the tapped position. Horizontal swipes
 * longer than 100 pixels step back or forward with slide animations, and a title shows the 1-based
 * position over the total. The index field is shared by the initial setup and the swipe listener,
 * which reads and changes it on each gesture.
 */
package com.valberix.mobile.android.v2modules.v2common.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.imageView.BitmapLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//显示图片
public class SeeImagesFragment extends BaseFrameFragment {
    private int index = 0;
    @Override
    protected int getLayout() {
        return R.layout.v2_see_images;
    }

    @Override
    protected void initWidget(View parentView) {
        try {
            // The stored position is 1-based, so a value of 1 becomes index 0; a
            // NumberFormatException falls back to 0.
            index = DataUtils.toInt(getParamActivity("clickPicturePosition")) - 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            index = 0;
        }
        initBack(parentView);
        final TextView title = (TextView) parentView.findViewById(R.id.title);
        final ImageSwitcher is = (ImageSwitcher) parentView.findViewById(R.id.is);
        is.setFactory(new ImageViewFactory(mFrameActivity));
        ParamMap mapSer = (ParamMap) mFrameActivity.getIntent().getSerializableExtra("map");
        Map<String, Object> map = mapSer.getMap();
        final List<Bitmap> list = new LinkedList<Bitmap>();
        BitmapLoader loader = new BitmapLoader(mFrameActivity);
        // Images follow the map's iteration order, and non-String values are skipped, so list
        // positions need not match the map's keys.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                String img = (String) value;
                Bitmap bitmap = loader.load(img);
                list.add(bitmap);
            }
        }
        final int size = list.size();
        // The first image is set only when index is in range; an empty map leaves the switcher
        // blank.
        if (size > 0 && index < size) {
            is.setImageDrawable(new BitmapDrawable(list.get(index)));
        }
        title.setText((index + 1) + "/" + size);
        View.OnTouchListener touchlistener = new View.OnTouchListener() {
            int upX;
            int downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A swipe past either end leaves index at -1 or size; the next touch-down pulls it
                // back into 0..size-1 before the next swipe is measured.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (index < 0) {
                        index = 0;
                    }
                    if (index > size - 1) {
                        index = size - 1;
                    }
                    if (index >= 0 && index <= size - 1) {
                        downX = (int) event.getX();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();

                    // Finger moved right by more than 100 pixels means previous image: down at
                    // x=50 and up at x=200 gives 150, so index drops by one.
                    if (upX - downX > 100) {
                        index--;
                        if (index >= 0 && index <= size - 1) {
                            Animation slideLeftIn = AnimationUtils.loadAnimation(
                                    mFrameActivity, R.anim.loading_left_in);
                            Animation slideLeftOut = AnimationUtils.loadAnimation(
                                    mFrameActivity, R.anim.loading_left_out);
                            is.setInAnimation(slideLeftIn);
                            is.setOutAnimation(slideLeftOut);
                            is.setImageDrawable(new BitmapDrawable(list.get(index)));
                            title.setText((index + 1) + "/" + size);
                        }
                    }
                    // Finger moved left by more than 100 pixels means next image; a move of 100
                    // pixels or less in either direction changes nothing.
                    if (downX - upX > 100) {
                        index++;
                        if (index >= 0 && index <= size - 1) {
                            Animation slideRightIn = AnimationUtils.loadAnimation(
                                    mFrameActivity, R.anim.loading_right_in);
                            Animation slideRightOut = AnimationUtils.loadAnimation(
                                    mFrameActivity, R.anim.loading_right_out);
                            is.setInAnimation(slideRightIn);
                            is.setOutAnimation(slideRightOut);
                            is.setImageDrawable(new BitmapDrawable(list.get(index)));
                            title.setText((index + 1) + "/" + size);
                        }
                    }

                }
                return true;
            }
        };
        // With zero or one image, swiping is never enabled, so index stays where setup put it.
        if (size > 1) {
            is.setOnTouchListener(touchlistener);
        }
    }

    public void initBack(View view) {
        View icon_back = view.findViewById(R.id.icon_back);
        icon_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFrameActivity.finish();
            }
        });
    }

    /**
     * The ImageSwitcher asks this factory for its views; each one fills the switcher and scales
     * its bitmap to fit, centered, without cropping.
     */
    private class ImageViewFactory implements ViewSwitcher.ViewFactory {
        private Context context;

        public ImageViewFactory(Context context) {
            this.context = context;
        }

        @Override
        public View makeView() {
            ImageView iv = new ImageView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setLayoutParams(layoutParams);
            return iv;
        }

    }


}
