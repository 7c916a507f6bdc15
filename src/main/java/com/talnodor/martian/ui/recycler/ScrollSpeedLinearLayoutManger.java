/*
 * A LinearLayoutManager whose smooth scrolls run at an adjustable speed. smoothScrollToPosition
 * builds a LinearSmoothScroller whose time per pixel comes from MILLISECONDS_PPER_INCH divided by
 * screen density. The two setters rescale that field so the density cancels out.
 */
package com.talnodor.martian.ui.recycler;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager{

    private Context context;
    /**
     * Initial value gives 0.03/density ms per pixel, e.g. 0.01 ms at density 3, until a setter is
     * called.
     */
    private float MILLISECONDS_PPER_INCH =0.03f;

    public ScrollSpeedLinearLayoutManger(Context context){
        super(context);
        this.context =context;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()){
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
               // Direction toward the target comes from the layout manager's own orientation and
               // layout state.
               return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PPER_INCH/displayMetrics.density;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setDefaultSpeed() {
        // Multiplying by density cancels the later division: at density 3 the field becomes 0.09,
        // and 0.09/3 gives 0.03 ms per pixel on any screen.
        MILLISECONDS_PPER_INCH=0.03f* context.getResources().getDisplayMetrics().density;
    }

    public void setFastSpeed() {
        // Same cancellation, giving 0.3 ms per pixel, ten times the default's time per pixel.
        MILLISECONDS_PPER_INCH=0.3f* context.getResources().getDisplayMetrics().density  ;
    }
}
