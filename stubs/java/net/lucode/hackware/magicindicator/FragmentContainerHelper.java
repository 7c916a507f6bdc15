// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator): on a page change it
// selects the new title and slides the indicator there over the set duration with the set interpolator.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private Interpolator interpolator;
    private int duration = 150;
    private int selectedIndex;
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(int index) {
        if (index == selectedIndex) return;
        if (animator != null) animator.cancel();
        magicIndicator.onPageSelected(index);
        // The slide starts at the last selected index, not where a cancelled slide had reached as
        // in the library, and no scroll-state changes are reported.
        animator = ValueAnimator.ofFloat(selectedIndex, index);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            int position = (int) Math.floor(v);
            magicIndicator.onPageScrolled(position, v - position, 0);
        });
        animator.start();
        selectedIndex = index;
    }
}
