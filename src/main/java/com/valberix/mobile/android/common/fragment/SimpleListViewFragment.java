/*
 * Base for a simple list screen whose adapter is built off the UI thread. initWidget finds the
 * list and the front text, then starts LoadAdapterTask, which calls the subclass's getAdapter in
 * the background. Back on the UI thread, the task binds the adapter, sets up the empty-state view
 * and calls onAfterBindPlaneDate. When the subclass supplies an empty-state image, the first item
 * can carry a success flag: false shows its message and replaces the main container with
 * ImportResumeLoginFragment, and true calls onAfterBindPlaneDateSaveLoginInfo. A null adapter
 * leaves the list unbound and skips every later step.
 */
package com.valberix.mobile.android.common.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.modules.tmyresume.fragment.ImportResumeLoginFragment;

import java.io.InputStream;
import java.util.Map;

public abstract class SimpleListViewFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener
{
    private DataAdapter mSimpleDataApdapter;
    private View nullView;
    private ImageView nullIv;
    private Integer nullImageResId;
    private ListView listView;
    private TextView tv_text;
    private View view;
    /**
     * Read only in initWidget, so setFrontTextVisibility must be called before the view is built
     * to have any effect; setNullDisplayVisibility may change tv_text later.
     */
    private boolean frontTextVisibility= false;
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        onBaseItemClick(parent, view, position, id);
    }
    
    @Override
    protected int getLayout()
    {
        return R.layout.hr_common_simple_listview;
    }
    
    @Override
    protected void initWidget(View view)
    {
        // The root view is kept because onPostExecute runs after initWidget returns and needs it
        // for initNullDisplay.
        this.view = view;
        listView = (ListView)view.findViewById(R.id.lv_text);
        tv_text = (TextView)view.findViewById(R.id.tv_text);
        if(frontTextVisibility){
        	tv_text.setVisibility(View.VISIBLE);
        }else{
        	tv_text.setVisibility(View.GONE);
        }
        new LoadAdapterTask().execute();
    }
    
    
    public void setFrontTextVisibility(boolean visibility){
    	frontTextVisibility=visibility;
    }
    
    private class LoadAdapterTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... params)
        {
            // getAdapter runs off the UI thread, so implementations may load data here but must
            // not touch views.
            mSimpleDataApdapter = getAdapter();
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result)
        {
            if (mSimpleDataApdapter != null)
            {
                mSimpleDataApdapter.notifyDataSetChanged();
                listView.setAdapter(mSimpleDataApdapter);
                // Row clicks are registered only once an adapter is bound, so no clicks are
                // handled before the load finishes.
                listView.setOnItemClickListener(SimpleListViewFragment.this);
                // 初始化--查无数据提示
                initNullDisplay(view);
                // adapter载入之后操作
                onAfterBindPlaneDate();
            }
        }
    }
    
    private void initNullDisplay(View view)
    {
        nullView = view.findViewById(R.id.ll_null_view);
        nullIv = (ImageView)view.findViewById(R.id.iv_null_image);
        nullImageResId = getNullDisplayImageResource();
        // Without an image resource, neither the image nor the visibility check below runs, so the
        // empty view keeps its layout state and the success flag is never examined.
        if (nullView != null && nullImageResId != null)
        {
            Bitmap bm = readBitMap(mFrameActivity, nullImageResId);
            nullIv.setImageBitmap(bm);
            setNullDisplayVisibility();
        }
    }
    
    private void setNullDisplayVisibility()
    {
        if (mSimpleDataApdapter != null && nullView != null)
        {
            int count = mSimpleDataApdapter.getCount();
            // An adapter with no items shows the empty view, and the front text keeps the state
            // initWidget gave it.
            if (count <= 0)
            {
                nullView.setVisibility(View.VISIBLE);
            }
            else
            {
                // Only the first item is checked for a success flag. If it is not a Map with a
                // success flag, the empty view keeps its layout state.
                Object item = mSimpleDataApdapter.getItem(0);
                if (item instanceof Map && ((Map<?, ?>)item).get("success") != null)
                {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (Map<String, Object>)item;
                    // The "success" key is present here, so unboxing is safe.
                    boolean success = (Boolean)map.get("success");
                    if (!success)
                    {
                        // On failure the msg value is shown as a long toast, and the main
                        // container switches to ImportResumeLoginFragment.
                        tv_text.setVisibility(View.GONE);
                        String msg = (String)map.get("msg");
                        ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_LONG);
                        mFrameActivity.replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId,
                                new ImportResumeLoginFragment());
                    }
                    else
                    {
                    	// The hook runs before the front text is shown and the empty view is
                    	// hidden.
                    	onAfterBindPlaneDateSaveLoginInfo();
                    	tv_text.setVisibility(View.VISIBLE);
                        nullView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    
    /**
     * 数据加载成功后的回调，子类可覆盖
     */
    public void onAfterBindPlaneDateSaveLoginInfo(){};

    /**
     * 初始化空数据显示的资源
     * 注意：不是必需的，子类可覆盖
     * @return
     */
    protected Integer getNullDisplayImageResource() {
    	return null;
    }
    
    
    public static Bitmap readBitMap(Context context, int resId)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves the
        // bitmap's memory, and it has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }
    
    public abstract DataAdapter getAdapter();
    
    public abstract void onBaseItemClick(AdapterView<?> parent, View view, int position, long id);
}
