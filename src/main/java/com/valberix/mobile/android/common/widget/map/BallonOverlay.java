package com.valberix.mobile.android.common.widget.map;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The balloon shown over a map marker (in the map's info window): the record it stands for (a
 * Map from the backend, or a title) and its point. Subclasses put their content in it; closing
 * the balloon is reported to the OnCloseListener the map sets.
 */
public class BallonOverlay extends FrameLayout {

    public interface OnCloseListener {
        void onClose();
    }

    private final Object data;
    private final GeoPoint point;
    private OnCloseListener onCloseListener;

    /**
     * data and point are fixed for the balloon's life.
     */
    public BallonOverlay(Context context, Object data, GeoPoint point) {
        super(context);
        this.data = data;
        this.point = point;
    }

    public Object getData() {
        return data;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public double getLatitude() {
        // Without a point both coordinates read 0, itself a real position; check getPoint() for
        // null to tell them apart.
        return point != null ? point.getLatitude() : 0;
    }

    public double getLongitude() {
        return point != null ? point.getLongitude() : 0;
    }

    public void setOnCloseBallonOverlayListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    /** Closes the balloon (the map hides its info window). */
    public void close() {
        // With no listener set, close() does nothing.
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }
}
