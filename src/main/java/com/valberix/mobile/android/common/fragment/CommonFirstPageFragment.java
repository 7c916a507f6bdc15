/*
 * Runs a home page with an auto-scrolling image gallery, a row of dot indicators under it, a
 * progress spinner and seven fixed image buttons. initWidget sets up the shared header, looks up
 * the views and shows the spinner. When the base class reports that data is bound,
 * onAfterBindPlaneDate reads the image list from the gallery adapter, moves the gallery to a high
 * start position, rebuilds one dot per image and hides the spinner. The gallery selection listener
 * and the dot builder share portImg and preSelImgIndex, which together track the one highlighted
 * dot.
 */
package com.valberix.mobile.android.common.fragment;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.widget.mygallery.GalleryImageAdapter;
import com.valberix.mobile.android.common.widget.mygallery.MyGallery;

import java.util.ArrayList;
import java.util.List;

public class CommonFirstPageFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener
{
    private ImageView left01;
    private ImageView left02;
    private ImageView left03;
    private ImageView right01;
    private ImageView right02;
    private ImageView right03;
    private ImageView right04;
    private MyGallery myGallery;
    private ProgressBar id_ProgressBar;

    private LinearLayout ll_focus_indicator_container = null;// 小圆点开关
    /**
     * One dot view per gallery image, in image order; rebuilt by InitFocusIndicatorContainer and
     * read by the gallery selection listener.
     */
    private ArrayList<ImageView> portImg;
    /**
     * Index into portImg of the highlighted dot, kept so the next selection can reset it; set back
     * to 0 whenever the dots are rebuilt.
     */
    private int preSelImgIndex = 0;
    
    @Override
    protected int getLayout()
    {
        return R.layout.common_first_page_layout;
    }
    
    @Override
    protected void initWidget(View view)
    {
        // Order matters: initData must find the progress bar before initProgressBar runs, because
        // initProgressBar does nothing while id_ProgressBar is null.
        initHead();
        initData(view);
        initProgressBar();
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (myGallery != null)
        {
            myGallery.stopAutoScroll();
        }
    }
    
    /**
     * 初始化Gallery
     */
    public void initGallery(final int size)
    {
        // Only a gallery still at position 0 with more than one image is moved and given the
        // listener; a single image gets neither a start offset nor dot updates.
        int pos = myGallery.getSelectedItemPosition();
        if (pos == 0 && size > 1)
        {
            // 从较大的位置开始，使轮播可以双向滑动
            myGallery.setSelection(size * 40);
            myGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int selIndex, long arg3)
                {
                    // portImg is read when the callback fires, not when the listener is attached,
                    // so it sees the dots built afterwards by InitFocusIndicatorContainer; an
                    // empty list leaves nothing to update.
                    if (portImg.size() == 0)
                    {
                        return;
                    }
                    
                    // The gallery position runs far past the image count, so it is folded back
                    // with modulo: with 5 images the start position 5*40 = 200 gives 200 % 5 = 0,
                    // the first dot, and position 203 gives dot 3.
                    int i = selIndex % portImg.size();
                    
                    // The old dot is reset before the new one is highlighted, so when both indexes
                    // are the same the highlight wins.
                    portImg.get(preSelImgIndex).setImageResource(R.drawable.ic_focus);
                    portImg.get(i).setImageResource(R.drawable.ic_focus_select);
                    preSelImgIndex = i;
                }
                
                @Override
                public void onNothingSelected(AdapterView<?> arg0)
                {
                    
                }
            });
        }
    }

    /**
     * 图片加载完，关闭广告显示图片的loadding
     */
    @Override
    protected void onAfterBindPlaneDate()
    {
        super.onAfterBindPlaneDate();
        List<String> imgUriList = null;
        int size = 0;
        // Only a GalleryImageAdapter supplies an image list; any other adapter leaves imgUriList
        // null, so nothing below runs and the spinner stays visible.
        Adapter mAdapter = myGallery.getAdapter();
        if (mAdapter instanceof GalleryImageAdapter)
        {
            imgUriList = ((GalleryImageAdapter) mAdapter).getImageList();
            if (imgUriList == null)
            {
                // A null list from the adapter also ends here, leaving the gallery, the dots and
                // the spinner untouched.
                return;
            }
            size = imgUriList.size();
        }
        if (imgUriList != null)
        {
            // An empty list still gets here with size 0: the gallery is not moved, the dots are
            // cleared with none added, and the spinner is hidden.
            initGallery(size);
            InitFocusIndicatorContainer(size);
            // 关闭loadding
            setProgressBarInvisible();
        }
    }
    
    private void initData(View view)
    {
        ll_focus_indicator_container = (LinearLayout)view.findViewById(R.id.ll_focus_indicator_container);
        id_ProgressBar = (ProgressBar)view.findViewById(R.id.pb_upload);
        // 广告位初始化
        myGallery = (MyGallery)view.findViewById(R.id.gallery);
        left01 = (ImageView)view.findViewById(R.id.left_01);
        left02 = (ImageView)view.findViewById(R.id.left_02);
        left03 = (ImageView)view.findViewById(R.id.left_03);
        right01 = (ImageView)view.findViewById(R.id.right_01);
        right02 = (ImageView)view.findViewById(R.id.right_02);
        right03 = (ImageView)view.findViewById(R.id.right_03);
        right04 = (ImageView)view.findViewById(R.id.right_04);
        // The image buttons register this fragment as their click listener, so their clicks arrive
        // in this fragment's onClick.
        myGallery.setOnItemClickListener(this);
        left01.setOnClickListener(this);
        left02.setOnClickListener(this);
        left03.setOnClickListener(this);
        right01.setOnClickListener(this);
        right02.setOnClickListener(this);
        right03.setOnClickListener(this);
        right04.setOnClickListener(this);
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Empties the dot row when the view is torn down; portImg still holds the old dot views
        // until InitFocusIndicatorContainer clears it on the next bind.
        ll_focus_indicator_container.removeAllViews();
    }
    
    /**
     * 初始化轮播图下面的提示点
     */
    private void InitFocusIndicatorContainer(int count)
    {
        // The list is reused across binds. Clearing it, emptying the container and resetting
        // preSelImgIndex together keeps the list, the views and the highlighted index in step.
        if (portImg == null)
        {
            portImg = new ArrayList<ImageView>();
        }
        else
        {
            portImg.clear();
        }
        ll_focus_indicator_container.removeAllViews();
        preSelImgIndex = 0;
        System.out.println("portImg" + portImg.size());
        
        for (int i = 0; i < count; i++)
        {
            ImageView indicatorView = new ImageView(mFrameActivity);
            // Each dot gets its loop index as its view id, so the ids run from 0 to count-1.
            indicatorView.setId(i);
            indicatorView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The 24 by 24 size and the padding of 5 are raw pixel values and are not scaled for
            // screen density.
            indicatorView.setLayoutParams(new LinearLayout.LayoutParams(24, 24));
            indicatorView.setPadding(5, 5, 5, 5);
            // Every dot starts unselected; the selection listener highlights one when the gallery
            // reports a selection.
            indicatorView.setImageResource(R.drawable.ic_focus);
            portImg.add(indicatorView);
            ll_focus_indicator_container.addView(indicatorView);
        }
        System.out.println("portImg===========" + portImg.size());
    }
    
    public void setProgressBarInvisible()
    {
        if (id_ProgressBar != null)
        {
            id_ProgressBar.setVisibility(View.INVISIBLE);
        }
    }
    
    public void initProgressBar()
    {
        if (id_ProgressBar != null)
        {
            id_ProgressBar.setVisibility(View.VISIBLE);
        }
    }
    
    protected void initHead()
    {
        // Order matters: the header is reset first, and the three setVisibility calls then apply
        // on top of that reset.
        mFrameActivity.getHeadFragment().resetVisibility();
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_user, View.VISIBLE);
        mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
        mFrameActivity.getHeadFragment().setVisibility(R.id.icon_search, View.VISIBLE);
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3)
    {
    }
}
