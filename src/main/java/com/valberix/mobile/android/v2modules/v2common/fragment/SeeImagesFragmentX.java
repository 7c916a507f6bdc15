/*
 * Image viewer that pages through images with a ViewPager. initWidget reads the tapped position,
 * then a background AsyncLoadTask fetches every String value of the intent's "map" extra
 * synchronously through Universal Image Loader into list. Only its onPostExecute builds the pager,
 * so list is complete before ImagePagerAdapter reads it. Each page holds a zoomable
 * MyZoomImageView, and changing page resets the zoom on the attached pages. A long press offers to
 * save that page's bitmap as a JPEG and register it with the system gallery.
 */
package com.valberix.mobile.android.v2modules.v2common.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.aframe.widget.view.MyZoomImageView;
import com.valberix.mobile.android.former.dialog.ActionSheetBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//共用查看图片片段
public class SeeImagesFragmentX extends BaseFrameFragment {

    private ViewPager viewpager;
    private TextView count;
    /**
     * 1-based number of the page shown first, used only for the initial count text.
     */
    private int currentPage;
    int initialOffset = 1;
    private Bitmap bitmapImage;
    /**
     * Filled on the loader thread and read on the UI thread only after onPostExecute; a null entry
     * is an image that failed to load.
     */
    private List<Bitmap> list;
    private String name;
    private String path = "sdcard/DCIM/yiziphoto";

    private int index = 0;

    @Override
    protected int getLayout() {
        return R.layout.showimagedapter;
    }

    private void initId(View view) {
        viewpager = (ViewPager) view.findViewById(R.id.test_viewpager);
        count = (TextView) view.findViewById(R.id.count);
        viewpager.setAdapter(new ImagePagerAdapter());
        // ViewPager clamps the item into 0..count-1, so the count text uses getCurrentItem rather
        // than index: index 5 with 3 images opens page 2 and shows "3/3".
        viewpager.setCurrentItem(index);
        currentPage = viewpager.getCurrentItem() + 1;
        count.setText(currentPage + "/" + list.size());
        // ViewPager treats limits below 1 as 1, so at most three pages (current plus one on each
        // side) are attached, which is why setImageViewRestore looks at three children.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                count.setText((position + 1) + "/" + list.size());
                //切换时，先把放大过的保存图片缩小
                setImageViewRestore();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Resets the zoom on up to the first three attached children rather than finding the page just
     * left; with the offscreen limit above, that covers every attached page.
     */
    public void setImageViewRestore() {
        if (viewpager != null) {
            View oneView = viewpager.getChildAt(0);
            if (oneView != null) {
                ImageView imageview = ((ImageView) oneView.findViewById(R.id.image));
                if (imageview != null) {
                    ((MyZoomImageView) imageview).reset();
                }
            }
            View twoView = viewpager.getChildAt(1);
            if (twoView != null) {
                ImageView imageview = ((ImageView) twoView.findViewById(R.id.image));
                if (imageview != null) {
                    ((MyZoomImageView) imageview).reset();
                }
            }
            View threeView = viewpager.getChildAt(2);
            if (threeView != null) {
                ImageView imageview = ((ImageView) threeView.findViewById(R.id.image));
                if (imageview != null) {
                    ((MyZoomImageView) imageview).reset();
                }
            }
        }
    }


    /**
     * All bitmaps are loaded off the UI thread before initId runs, because the adapter and the
     * count text read list.
     */
    @Override
    protected void initWidget(final View parentView) {
        try {
            // 1-based position stored by SeeImagesActivity, so 1 opens index 0; a
            // NumberFormatException opens the first image.
            index = DataUtils.toInt(getParamActivity("clickPicturePosition")) - 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            index = 0;
        }
        initBack(parentView);
        // The "map" extra must be present, or getMap throws a NullPointerException; its String
        // values are the image URIs passed to the loader, and other values are ignored.
        ParamMap mapSer = (ParamMap) mFrameActivity.getIntent().getSerializableExtra("map");
        final Map<String, Object> map = mapSer.getMap();
        list = new LinkedList<Bitmap>();
        final ImageLoader loader = ImageLoader.getInstance();
        new AsyncLoadTask() {
            @Override
            protected void doInBackground() {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        String img = DataUtils.toStringSafe(value);
                        // loadImageSync blocks until the bitmap is decoded, which is why it runs
                        // in doInBackground; a failed load adds null, so each loaded entry still
                        // gets its own position.
                        Bitmap bitmap = loader.loadImageSync(img);
                        list.add(bitmap);
                    }
                }
            }

            @Override
            protected void onPostExecute() {
                initId(parentView);
            }
        }.start();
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

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count equals the list size with nulls included, so a failed image still
            // takes a page.
            return list.size();// 有多少条就返回多少
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View v = View.inflate(mFrameActivity, R.layout.image_item, null);
            final MyZoomImageView imageview = (MyZoomImageView) v
                    .findViewById(R.id.image);
            bitmapImage = list.get(position);
            // A failed image gets a toast and its view is not added to the container, but the view
            // is still returned as the page key.
            if (bitmapImage == null) {
                ToastUtils.show(mFrameActivity, "显示图片失败", Toast.LENGTH_SHORT);
            } else {
                name = gainImageNmae(bitmapImage.toString());
                imageview.setImageBitmap(bitmapImage);
                ((ViewGroup) container).addView(v);
                imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // 保存本页的图片，避免长按时取到其它页的图片
                final Bitmap itemBitmap = bitmapImage;
                //长按保存图片
                imageview.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        saveImage(itemBitmap);
                        return false;
                    }
                });
            }

            return v;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    private void saveImage(final Bitmap bitmap) {
        // One-item action sheet; choosing it runs the save on the UI thread and turns any
        // exception, including the rethrown write errors, into a failure toast.
        new ActionSheetBuilder(mFrameActivity).builder().setTitle("保存图片")
                .setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem("保存到相册", ActionSheetBuilder.ActionSheetColor.Blue,
                        new ActionSheetBuilder.ActionSheetItemListener() {
                            @Override
                            public void onClick(int which) {
                                try {
                                    saveImageToGallery(bitmap);
                                    ToastUtils.show(mFrameActivity, "保存成功",
                                            Toast.LENGTH_SHORT);
                                } catch (Exception e) {
                                    ToastUtils.show(mFrameActivity, "保存失败",
                                            Toast.LENGTH_SHORT);
                                }
                            }
                        }).show();
    }

    /**
     * Returns the text after the first '@' and before any second one: a default toString such as
     * "android.graphics.Bitmap@1a2b3c" gives "1a2b3c"; a string without '@' throws
     * ArrayIndexOutOfBoundsException.
     */
    private String gainImageNmae(String path) {
        String[] arr = path.split("@");
        return arr[1];
    }

    /**
     * Order matters: the file is written first, insertImage then reads it from its path, and
     * finally the scan broadcast makes it visible in the gallery. A failed write is thrown to the
     * caller, which reports it.
     */
    public void saveImageToGallery(Bitmap bmp) throws IOException {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "Boohee");
        if (!appDir.exists()) {
            // mkdir makes only this one level; if the folder still does not exist, the
            // FileOutputStream below throws FileNotFoundException, which reaches the caller.
            appDir.mkdir();
        }
        // A millisecond timestamp name keeps separate saves apart, and the same name is the title
        // passed to insertImage.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Printed and then rethrown, so saveImage shows its failure toast instead of the
            // success one.
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        // 其次把文件插入到系统图库
        try {
            // Throws FileNotFoundException if insertImage cannot read the file; that exception is
            // printed and the broadcast still runs.
            MediaStore.Images.Media.insertImage(mFrameActivity.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        mFrameActivity.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                + file.getAbsolutePath())));
    }
}
