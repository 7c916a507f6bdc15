/*
 * Draws a vertical wheel whose selected item sits in the middle with fading neighbours above and
 * below. Instead of moving the index, the list is rotated in place so the selected slot keeps its
 * position. Dragging builds up scrollOffset and rotates one item each time the offset passes half
 * a row. On release, a Timer ticks every 10 ms and posts to scrollHandler, which eases the offset
 * back to zero on the handler's thread, redraws, and notifies the listener once settled.
 */
package com.valberix.mobile.android.ui.widget.selector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talnodor.martian.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 仿iphone样式 的选择控件
 */
public class PickerView extends View {
    public static final String TAG = "PickerView";

    /**
     * One row is this many times the text size tall, e.g. 3 × 30 px = 90 px.
     */
    public static final float ITEM_SIZE_SCALE = 3;

    private Timer timer;
    private ScrollTask scrollTask;

    private List<String> items;

    private Paint textPaint;
    private Paint linePaint;

    private int viewWidth;
    private int viewHeight;

    private int selectedIndex;

    /**
     * The previous touch y, so each move adds only the delta since the last event.
     */
    private float lastTouchY;

    private float maxTextSize = 48;// 字体最大尺寸
    private float minTextSize = 48;// 字体最小尺寸
    private float maxAlpha = 255; // 透明度
    private float minAlpha = 80;

    private int textColor = 0x535353;
    private int lineColor = 0xdcdcdc;
    private boolean ready = false;

    private OnSelectListener listener;

    /**
     * Pixel shift of the whole wheel; positive moves the items down, and it stays within about
     * half a row during a drag.
     */
    private float scrollOffset = 0;

    public final static float FLING_STEP = 2;

    public interface OnSelectListener {
        void onItemSelected(String data);
    }

    public String getCenterString() {
        try {
            return items.get(selectedIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public PickerView(Context context) {
        super(context);
        initPaints();
    }


    public void setData(List<String> datas) {
        // The list is stored, not copied, so later rotations reorder the caller's list.
        items = datas;
        // The middle index, e.g. 5 items gives index 2; an empty list gives 0.
        selectedIndex = datas.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A no-argument Handler uses the looper of the thread that creates the view, so the offset
     * changes and redraws triggered by the Timer thread run there.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(scrollOffset) < FLING_STEP) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    // The listener is called once per snap-back, only when the animation task was
                    // still set.
                    notifySelectListener();
                }
            } else {
                // Steps 2 px toward zero: an offset of -40 reaches zero in 20 ticks, about 200 ms.
                scrollOffset = scrollOffset - (scrollOffset / Math.abs(scrollOffset)) * FLING_STEP;
            }
            invalidate();
        }
    };


    private void handleTouchDown(MotionEvent event) {
        // A new touch stops the snap-back, so dragging continues from the current offset without
        // notifying the listener.
        if (scrollTask != null) {
            //取消正在进行的回弹滚动
            scrollTask.cancel();
            scrollTask = null;
        }

        lastTouchY = event.getY();
    }

    private void handleTouchMove(MotionEvent event) {
        scrollOffset += event.getY() - lastTouchY;  //本次滑动偏移
        // With 90 px rows, an offset of 50 passes 45, so the last item moves to the front and the
        // offset becomes -40, keeping the drawing continuous while a new item takes the selected
        // slot.
        if (scrollOffset > (minTextSize * ITEM_SIZE_SCALE) / 2) {    //向下滚动超过了半个条目高度
            moveLastToFront();
            scrollOffset -= minTextSize * ITEM_SIZE_SCALE;
        } else if (scrollOffset < -(minTextSize * ITEM_SIZE_SCALE) / 2) {    //向上滚动超过了半个条目高度
            moveFirstToEnd();
            scrollOffset += minTextSize * ITEM_SIZE_SCALE;
        }
        lastTouchY = event.getY();
        invalidate();
    }
    private void handleTouchUp(MotionEvent event) {
        // A tap without movement ends here, with no animation and no listener call.
        if (Math.abs(scrollOffset) < 0.0001) {  //基本值为0的时候直接无视转移scrollOffset值
            scrollOffset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(scrollHandler);
        // Runs at once and then every 10 ms until scrollHandler cancels the task.
        timer.schedule(scrollTask, 0, 10);
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready){
            drawCenterItem(canvas);
        }
    }

    /**
     * 中间选择项
     */
    private void drawCenterItem(Canvas canvas) {
        if (items == null || items.size() == 0) return;
        // Items a quarter of the view height from the centre are faded to minAlpha.
        float y = viewHeight / 4.0F;    //绘制的垂直最大偏差值
        float factor = computeCurveFactor(y, scrollOffset);

        // This always equals maxTextSize, and onMeasure makes both sizes equal, so the text size
        // never varies.
        textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * 1);
        textPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * factor));

        float centerX = (float) (viewWidth / 2.0);

        float centerY = (float) (viewHeight / 2.0 + scrollOffset);

        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom centres the text vertically on
        // centerY.
        float bastY = (float) (centerY - (fmi.bottom / 2.0 + fmi.top / 2.0));
        // Each item draws a separator half a row above its centre.
        int lineY = (int) (centerY - ITEM_SIZE_SCALE * minTextSize / 2);
        int stopX = viewWidth;

        // lineColor has no alpha byte, so full opacity is set before each line.
        linePaint.setAlpha(255);
        canvas.drawLine(0, lineY, stopX, lineY, linePaint);

        if (selectedIndex < items.size() && selectedIndex >= 0) {
            canvas.drawText(items.get(selectedIndex), centerX, bastY, textPaint);

            for (int i = 1; (selectedIndex - i) >= 0; i++) {
                drawItem(canvas, i, -1);
            }

            for (int i = 1; (selectedIndex + i) < items.size(); i++) {
                drawItem(canvas, i, 1);
            }
        }else{
            // An out-of-range index is reset to 0 and nothing is drawn in this frame.
            selectedIndex = 0;
        }
    }

    /**
     * @param position after selectedItem
     */
    private void drawItem(Canvas canvas, int position, int type) {
        float x = 0, factor = 0;
        // The distance of this item from the centre: with 90 px rows and offset 30, the item one
        // above (type -1) gives x = 90 - 30 = 60, so its centre is 60 px above the middle.
        x = minTextSize * ITEM_SIZE_SCALE * position + type * scrollOffset;    //需要绘制的当前项偏移中间值的距离；
        factor = computeCurveFactor(viewHeight / 4.0F, x);


        textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * 1);
        textPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * factor));

        float centerY = (float) (viewHeight / 2.0 + x * type);

        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        float bastY = (float) (centerY - (fmi.bottom / 2.0 + fmi.top / 2.0));
        int lineY = (int) (centerY - ITEM_SIZE_SCALE * minTextSize / 2);
        int stopX = viewWidth;
        // 绘制线条
        linePaint.setAlpha(255);
        canvas.drawLine(0, lineY, stopX, lineY, linePaint);
        if (selectedIndex >= items.size() || selectedIndex < 0) {
            selectedIndex = 0;
        }
        // 绘制其它项 字体
        String itemStr = items.get(selectedIndex + type * position);
        canvas.drawText(itemStr, (float) (viewWidth / 2.0), bastY, textPaint);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // The Timer is created here and again in onAttachedToWindow after a detach clears it.
        timer = new Timer();
        items = new ArrayList<String>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(lineColor);
    }

    /**
     * 移到末尾
     */
    private void moveFirstToEnd() {
        if (items != null && items.size() > 0) {
            final String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    /**
     * 从末尾移到最前
     */
    private void moveLastToFront() {
        if (items != null && items.size() > 0) {
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    /**
     * 计算弯曲因子 返回，1-((value/max)^2)
     */
    private float computeCurveFactor(float max, float value) {
        // 1 minus the squared ratio, clamped at 0. For max 100 and value 50 this gives 0.75, so
        // the alpha is 80 + 175 × 0.75 ≈ 211.
        float factor = (float) (1 - Math.pow(value / max, 2));
        if (factor < 0)
            factor = 0;
        return factor;
    }

    private void notifySelectListener() {
        if (listener != null && items.size() > 0)
            listener.onItemSelected(items.get(selectedIndex));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Both text sizes become 15 dp in pixels on every measure, which also fixes the row
        // height; ready then allows drawing.
        maxTextSize = minTextSize = DensityUtils.dpToPx(getContext(), 15.0F);
        ready = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer == null) {
            timer = new Timer();
            // A snap-back that was running at detach is restarted on the new Timer.
            if (scrollTask != null) {
                scrollTask = new ScrollTask(scrollHandler);
                timer.schedule(scrollTask, 0, 10);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Cancelling the Timer also drops its scheduled task.
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp(event);
                break;
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    public void setSelected(int index) {
        selectedIndex = index;
        // Rotates until the chosen item sits at size/2: with 5 items and index 4, step is -2, so
        // two moves bring it to index 2; the listener is not called.
        int step = items.size() / 2 - selectedIndex;
        if (step < 0) { //第一项移到末尾
            for (int i = 0; i < -step; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (step > 0) {  //最后一项移到开头
            for (int i = 0; i < step; i++) {
                moveLastToFront();
                selectedIndex++;
            }
        }
        invalidate();
    }


    /**
     * Makes the wheel count rows high, each row ITEM_SIZE_SCALE times the text size.
     */
    public void setVisibleItems(int count) {
        // Needs layout params, so the view must already be in a parent; before the first measure
        // the row uses the default 48 px text size, e.g. 5 rows × 3 × 48 = 720 px.
        getLayoutParams().height = (int) (count * ITEM_SIZE_SCALE * minTextSize);
        requestLayout();
    }

    /**
     * @return true 有找到， false 没有找到
     */
    public boolean selectItemByText(String mSelectItem) {

        if (mSelectItem != null) {
            // The first item equal to the text is selected.
            for (int i = 0; i < items.size(); i++) {
                // 找到匹配的项
                if (mSelectItem.equals(items.get(i))) {
                    setSelected(i);
                    return true;
                }
            }
        }

        return false;
    }

}
