// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs):
// the mark under the titles, given the title views and moved as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /**
     * Gets the title views; the library passes PositionData instead.
     */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
