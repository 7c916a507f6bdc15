package com.valberix.mobile.android.aframe.widget.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A flip of a view about the vertical axis through (centerX, centerY): half a turn, the far side
 * shown the right way round from halfway on. The listener hears the progress (0..1) of each frame.
 */
public class Rotate3dAnimation extends Animation {

	public interface Rotate3dListener {
		void onProgress(float interpolatedTime);
	}

	private final float centerX;
	private final float centerY;
	private final boolean reverse;
	private Camera camera;
	private Rotate3dListener listener;

	public Rotate3dAnimation(float centerX, float centerY, boolean reverse) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;
		// The flip lasts 500 ms unless setDuration is called afterwards.
		setDuration(500);
	}

	public void setRotateListener(Rotate3dListener listener) {
		this.listener = listener;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// camera is only created here, so applyTransformation depends on the framework calling
		// initialize before the first frame.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// At t = 0.5 the view is at 90°, edge-on. After that the angle is 180t - 180, so t = 0.75
		// gives -45°, and the far side is drawn turning back to 0° instead of mirrored.
		float degrees = 180f * interpolatedTime;
		if (interpolatedTime > 0.5f) {
			degrees -= 180f;
		}
		if (reverse) {
			// reverse turns the view the other way round.
			degrees = -degrees;
		}
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// The pre- and post-translates move the pivot from the view's origin to (centerX,
		// centerY).
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
		if (listener != null) {
			listener.onProgress(interpolatedTime);
		}
	}
}
