/*
 * A vertical scrolling list view that draws string entries stacked around a fixed centre row. The
 * entry at selectedIndex is the selection. Dragging shifts the whole column by moveOffset. Each
 * time the offset passes half a row, the backing list is rotated by one entry and the offset is
 * wrapped, so selectedIndex stays put while the entries move through it. On release, a Timer task
 * posts messages to a Handler that eases the offset back to zero and then reports the centre entry
 * to the listener. Nothing is drawn until the first measure.
 */
package com.valberix.mobile.android.common.widget.picker.view;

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
 * 滚动数字选择器
 */
public class PickerView extends View {
	/**
	 * 选择监听接口
	 */
	public interface OnSelectListener {
		void onSelect(String text);
	}
	
	/** 显示数据集合 */
	private List<String> data;
	/** 选中项索引 */
	private int selectedIndex;
	
	/** 文字的画笔 */
	private Paint textPaint;
	/** 线条的画笔 */
	private Paint linePaint;
	
	/** 上一次触摸的Y坐标 */
	private float lastTouchY;
	
	
	/** 控件的高度 */
	private int viewHeight;
	/** 控件的宽度 */
	private int viewWidth;
	
	/**
	 * Both sizes are overwritten with the same value in onMeasure. Text size is therefore
	 * constant, and only alpha varies with distance from the centre.
	 */
	private float maxTextSize = 48;		//最大绘制文字大小
	private float minTextSize = 48;		//最小绘制文字大小
	
	private float maxAlpha = 255;
	/**
	 * Entry alpha ranges from this value at the scale limit up to maxAlpha at the centre.
	 */
	private float minAlpha = 80;
	
	private int selectedColor = 0x535353;		//选中文字颜色
	private int unselectedColor = 0xDCDCDC;	//非选中文字颜色
	
	private OnSelectListener listener;
	private Timer timer;
	private SmoothScrollTask scrollTask;			//平滑滚动的TimerTask
	/**
	 * This is the drag offset of the whole column in pixels. onTouchMove wraps it to within about
	 * ±1.5 text sizes, and the handler eases it to 0.
	 */
	private float moveOffset = 0;

	//控件是否已经准备就绪 就绪之前不得绘制
	private boolean ready = false;

	public PickerView(Context context) {
		super(context);
		initPaints();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	private void notifySelected() {
		// This reports the entry at selectedIndex, which is always the one drawn at the centre.
		if (listener != null && data.size() > 0) {
			listener.onSelect(data.get(selectedIndex));
		}
	}
	
	/**
	 * 设置数据
	 * @param datas 每个选项的数据值
	 */
	public void setData(List<String> datas) {
		data = datas;
		// The middle index is picked, for example 12 entries give index 6. No listener is
		// notified.
		selectedIndex = datas.size() / 2;
		invalidate();
	}

	/**
	 * The entry at the centre (the selected one), or "" when there is no data.
	 */
	public String getCenterString() {
		return data != null && selectedIndex >= 0 && selectedIndex < data.size() ? data.get(selectedIndex) : "";
	}

	/**
	 * 设置选择的条目
	 * @param selected 选择项的索引
	 */
	public void setSelected(int selected) {
		selectedIndex = selected;
		// Example: with 12 entries, selecting 3 gives distance 6 - 3 = 3. Three rotateDown calls
		// then move the chosen entry to index 6, and selectedIndex ends at 6, so the chosen entry
		// is always re-centred.
		int distance = data.size() / 2 - selectedIndex;
		if (distance < 0) {
			for (int i = 0; i < -distance; i++) {
				rotateUp();
				selectedIndex--;
			}
		} else if (distance > 0) {
			for (int i = 0; i < distance; i++) {
				rotateDown();
				selectedIndex++;
			}
		}

		invalidate();
	}
	
	/**
	 * 设置选择的条目
	 * @param mSelectItem 选择的文字
	 */
	public void setSelected(String mSelectItem) {
		// A null value or a value not found leaves the selection unchanged. Only the first equal
		// entry is used.
		if(mSelectItem != null)
		for (int i = 0; i < data.size(); i++) {
			if (mSelectItem.equals(data.get(i))) {
				setSelected(i);
				break;
			}
		}
	}

	/**
	 * 往下滚动
	 */
	private void rotateUp() {
		// Moving the head to the tail shifts every other entry one index lower, which lets the
		// column roll without changing selectedIndex.
		if (data != null && data.size() > 0) {
			String head = data.get(0);
			data.remove(0);
			data.add(head);
		}
	}

	/**
	 * 往上滚动
	 */
	private void rotateDown() {
		if (data != null && data.size() > 0) {
			String tail = data.get(data.size() - 1);
			data.remove(data.size() - 1);
			data.add(0, tail);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// The text size is fixed at 15dp here. Drawing is enabled only once the measured height
		// and width are known.
		maxTextSize = minTextSize = DensityUtils.dpToPx(getContext(), 15.0F);
		ready = true;
	
		invalidate();
	}

	private void initPaints() {
		timer = new Timer();
		data = new ArrayList<String>();

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(selectedColor);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(unselectedColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (ready) {
			drawItems(canvas);
		}
	}

	/**
	 * 绘制选项
	 */
	private void drawItems(Canvas canvas) {
		if (data == null || data.size() == 0) return;

		//先绘制选中的text再往上往下绘制其余的text
		float scale = computeScale(viewHeight / 4.0f, moveOffset);
		float size = (maxTextSize - minTextSize) * 1.0f + minTextSize;
		textPaint.setTextSize(size);
		textPaint.setAlpha((int)((maxAlpha - minAlpha) * scale + minAlpha));

		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + moveOffset);

		// text居中绘制，注意baseline的计算才能达到居中，y值是text中心坐标
		Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
		// FontMetrics top is negative and bottom is positive. Subtracting their midpoint from y
		// places the glyphs' vertical centre on y.
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		//绘制顶部线条
		int x0 = 0;
		// Each row is three text sizes tall. The line sits 1.5 sizes above the row centre, which
		// is that row's top edge.
		int y0 = (int) (y - minTextSize * 3.0f / 2.0f);
		int x1 = viewWidth ;
		int i = (int) (minTextSize * 3.0f / 2.0f + y);
		linePaint.setAlpha(255);
		canvas.drawLine(x0,y0,x1,y0,linePaint);

		// An index left out of range by a shorter list is reset to 0 before any entry is read.
		if (selectedIndex >= data.size() || selectedIndex < 0){
			selectedIndex = 0;
		}

		//绘制选中项
		canvas.drawText(data.get(selectedIndex), x, baseline, textPaint);

		// 绘制上方data
		for (int i1 = 1; (selectedIndex - i1) >= 0; i1++) {
			// Each pass draws the entry dataId rows above the centre, up to the head of the list.
			drawItem(canvas, i1, -1);
		}

		// 绘制下方data
		for (int i1 = 1; (selectedIndex + i1) < data.size(); i1++) {
			drawItem(canvas, i1, 1);
		}
	}

	/**
	 * @param canvas
	 * @param dataId data索引
	 * @param type 类型 -1：上方文字 , 1：下方文字
	 */
	private void drawItem(Canvas canvas, int dataId, int type) {
		//相邻text之间间隔3倍size
		float offset = minTextSize * 3 * dataId + type * this.moveOffset;
		float scale = computeScale(viewHeight / 4.0f, offset);
		float size = (maxTextSize - minTextSize) * 1.0f + minTextSize;
		textPaint.setTextSize(size);
		textPaint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

		float y = (float) (viewHeight / 2.0 + type * offset);

		// text居中绘制，注意baseline的计算才能达到居中，y值是text中心坐标
		Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

		//绘制顶部线条
		int x0 = 0;
		int y0 = (int) (y - minTextSize * 3.0f / 2.0f);
		int x1 = viewWidth ;
		int i = (int) (minTextSize * 3.0f / 2.0f + y);
		linePaint.setAlpha(255);
		canvas.drawLine(x0,y0,x1,y0,linePaint);

		if (selectedIndex >= data.size() || selectedIndex < 0){
			selectedIndex = 0;
		}
		//绘制text
		canvas.drawText(data.get(selectedIndex + dataId * type), (float) (viewWidth / 2.0), baseline, textPaint);
	}

	/**
	 * 计算当前Y坐标的缩放系数，从0到1，y越大缩放值越小
	 */
	private float computeScale(float maxScaleX, float x) {
		// y=1-(x/k)²
		float scale = (float) (1.0 - Math.pow((x / maxScaleX), 2));
		if (scale < 0.0f) {
			scale = 0.0f;
		}
		return scale;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				onTouchDown(event);
				break;
			case MotionEvent.ACTION_MOVE:
				onTouchMove(event);
				break;
			case MotionEvent.ACTION_UP:
				onTouchUp(event);
				break;
			default:
				break;
		}
		// Returning true for every event keeps the MOVE and UP events of the gesture coming to
		// this view.
		return true;
	}


	/**
	 * 记录按下时的Y坐标
	 */
	private void onTouchDown(MotionEvent event) {
		if (scrollTask !=null){
			// Touching during an ease stops it where it is, without notifying the listener.
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();
	}

	/**
	 * 手指滚动记录Y坐标偏移
	 */
	private void onTouchMove(MotionEvent event) {
		moveOffset += event.getY() - lastTouchY;
		// 旋转data
		if (moveOffset > minTextSize * 3 / 2) {
			// 往上滚动一个条目
			rotateDown();
			moveOffset -= minTextSize * 3;
		} else if (moveOffset < -3 * minTextSize / 2) {
			// 往下滚动一个条目
			rotateUp();
			//如果超过一半大小，moveOffset应变为正数
			moveOffset += minTextSize * 3;
		}
		lastTouchY = event.getY();
		invalidate();
	}

	/**
	 * 手指松开，选择条目
	 */
	private void onTouchUp(MotionEvent event) {
		//判断是不是点击事件
		if (Math.abs(moveOffset) < 0.0001) {
			moveOffset = 0;
			return;
		}
		if (this.scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		scrollTask = new SmoothScrollTask(handler);
		//定时器代理对象
		timer.schedule(scrollTask, 0, 10);
	}

	//异步通信，用于主线程重绘UI
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Each tick moves the offset 2 px toward zero. For example, 30 px takes about 15
			// ticks, roughly 150 ms.
			if(Math.abs(moveOffset) < 2){
				moveOffset = 0;
				if (scrollTask != null) {
					scrollTask.cancel();
					scrollTask = null;
					// The listener is notified only when a running task ends here, so a tap or a
					// touch-cancelled ease does not report.
					notifySelected();
				}
			} else {
				//移动偏移减快,并带有方向
				moveOffset = moveOffset - (moveOffset / Math.abs(moveOffset)) * 2;
			}
			invalidate();
		}
	};

	/**
	 * 平滑滚动的定时任务
	 */
	class SmoothScrollTask extends TimerTask {

		Handler handler;
		public SmoothScrollTask(Handler handler) {
			this.handler = handler;
		}
		@Override
		public void run() {
			//发送空信息
			handler.sendMessage(this.handler.obtainMessage());
		}
	}
}
