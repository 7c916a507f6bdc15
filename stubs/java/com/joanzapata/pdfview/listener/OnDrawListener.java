// Stand-in for android-pdfview's OnDrawListener (com.joanzapata.pdfview.listener).
package com.joanzapata.pdfview.listener;

import android.graphics.Canvas;

public interface OnDrawListener {

    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
