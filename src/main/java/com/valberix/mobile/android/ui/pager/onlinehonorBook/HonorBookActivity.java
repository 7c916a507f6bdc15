/*
 * Shows the user's honor certificates as a three-column image grid, with an add button as a
 * full-width footer, and drives loading and uploading through HonorBookPresenter. The list is
 * fetched in initView. It is fetched again when the presenter reports a change or a HonorBookEvent
 * arrives, and each result is shown through showHonorBooks. Tapping the footer opens the photo
 * picker; the first chosen path comes back through onActivityResult and is uploaded, after which
 * the presenter asks for a reload. Tapping a certificate opens ImageDetailActivity, and closing
 * the screen posts ResumeUpdatedEvent.
 */
package com.valberix.mobile.android.ui.pager.onlinehonorBook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import app.register.Register;
import com.talnodor.martian.ui.recycler.MultiTypeSupport;
import com.talnodor.martian.ui.recycler.XRecycleview;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.eventbus.EventBusHelper;
import com.talnodor.photopicker.PhotoPickerActivity;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.bean.onlineresume.HonorBookListBean;
import com.valberix.mobile.android.ui.pager.home.ImageDetailActivity;
import com.valberix.mobile.android.ui.pager.onlineResume.ResumeUpdatedEvent;
import com.valberix.mobile.android.utils.NavigationBarUtils;
import com.valberix.mobile.android.utils.PhotoPermissionUtils;
import com.valberix.mobile.android.utils.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

@Register
@NavigationBarStyle(backgroundColor = R.color.white, leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.color333333, titleText = "荣誉证书")
public class HonorBookActivity extends BaseActivity<HonorBookPresenter> implements HonorBookView {

    @BindView(R.id.recycle_book)
    XRecycleview recycle_book;
    @BindView(R.id.navigationbar)
    NavigationBar navigationBar;
    private HonorBookAdapter honorAdapter;
    /**
     * Size of the latest loaded list, which HonorBookTypeProvider reports as the item count, so it
     * is assigned before the new adapter is attached.
     */
    private int itemCount;
    /**
     * REQUEST_CODE_HONOR is not used; picker results are matched on PhotoPickerActivity.REQUEST_CODE instead.
     */
    private static final int REQUEST_CODE_HONOR = 1002;
    @Override
    protected HonorBookPresenter createPresenter() {
        return new HonorBookPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Reloads on any HonorBookEvent; the event's id is not read, and the whole list is fetched
     * again.
     */
    @Subscribe
    public void honorClearEvent(HonorBookEvent honorBookEvent) {
        showLoading();
        presenter.loadHonorBooks();
    }

    @Override
    public void showHonorBooks(List<HonorBookListBean> honorBookBean) {
        // Every load builds a new adapter, which starts without the footers of the one before, and
        // adds its add button as a footer.
        itemCount = honorBookBean.size();
        honorAdapter = new HonorBookAdapter(this,new HonorBookTypeProvider());
        recycle_book.setAdapter(honorAdapter);
        honorAdapter.setData(honorBookBean);
        honorAdapter.notifyDataSetChanged();
        View view = View.inflate(this, R.layout.item_honor_book_add_layout, null);
        view.setOnClickListener(this::onAddClick);
        recycle_book.addFooterView(view);
        // Caps the list at ten: with 9 certificates the add button shows, and with 10 or more it
        // is hidden.
        if (honorBookBean.size()>=10){
            view.setVisibility(View.GONE);
        }
        // The listener captures this load's list, so positions index the same list this adapter
        // was given.
        honorAdapter.setOnItemClickListener(position -> openImageDetail(honorBookBean, position));
    }

    private void onAddClick(View view) {
        PhotoPermissionUtils.openPhotoPicker(this);
    }

    @Override
    public void onHonorBookChanged() {
        showLoading();
        presenter.loadHonorBooks();
    }
    /**
     * 打开图片预览
     *
     * @param position 点击的item的position
     */
    private void openImageDetail(List honorBookBean, int position) {
        // Passes the certificate's attachment URL as "path" and its id as "id"; the list is raw,
        // so each element is cast to HonorBookListBean.
        startActivityForResult(new Intent(this, ImageDetailActivity.class).putExtra("path", ((HonorBookListBean) honorBookBean.get(position)).getAttachUrl()).putExtra("id", ((HonorBookListBean) honorBookBean.get(position)).getId()), 1001);
    }

    public static void start() {
        ActivityNavigator.startActivity(HonorBookActivity.class);
    }

    /**
     * Every position gets the same item layout and the same view type, so HonorBookAdapter.convert
     * binds all certificates alike.
     */
    public class HonorBookTypeProvider implements MultiTypeSupport<HonorBookListBean> {

        @Override
        public int getCount() {
            return itemCount;
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.item_honor_book_layout;
        }

        @Override
        public int getItemViewType(HonorBookListBean honorBookListBean, int position) {
            return 0xff01;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the photo picker is handled; other request codes, such as
        // the 1001 used for the detail screen, are ignored here.
        if (requestCode == PhotoPickerActivity.REQUEST_CODE && resultCode == RESULT_OK){
            // Only the first path in the picker's result list is uploaded.
            String path = data.getStringArrayListExtra("picker_result").get(0);
            showLoading();
            presenter.uploadHonorBook(path);
        }
    }
    @Override
    protected void onDestroy() {
        // Posted before the superclass tears down, so anything listening for résumé changes hears
        // of possible edits when this screen closes.
        EventBusHelper.post(new ResumeUpdatedEvent());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume rather than once at creation, so the light status bar is set
        // again whenever the screen comes back to the front.
        StatusBarUtils.setLightMode(this, true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_honor_book_layout);
        navigationBar.setTitle(getString(R.string.honor_book));
        NavigationBarUtils.setTransparentOffset(this, navigationBar);
        showLoading();
        presenter.loadHonorBooks();
        // Paging and pull-to-refresh are off: one request returns the whole list, and reloads come
        // only from the change callbacks.
        recycle_book.setLoadMoreEnabled(false);
        recycle_book.setReFreshEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycle_book.setLayoutManager(gridLayoutManager);
        // the add button spans the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With three columns, four certificates take rows of 3 and 1, and the add button
                // then fills a third row of its own.
                return recycle_book.isFooterPosition(position) ? 3:1;
            }
        });
    }
}
