/*
 * Matches a width and height to the nearest of seven fixed aspect ratios in a lazily built table
 * and returns that table index, 1 to 7, or 0.
 */
package com.netease.nrtc.video.engine;

import android.util.SparseArray;

import com.netease.nrtc.base.Ratio;

public final class AspectRatios {

    private static volatile SparseArray<Ratio> ratioTable;

    public static int getClosestRatioIndex(int width, int height) {
        if (ratioTable == null)
            initRatios();

        int closestIndex = 0;
        float preferredRatio = (float) width / (float) height;
        // Index 0 stays unless an entry lies closer than the requested ratio's own value. For
        // example, 640x480 gives 1.333: 1:1 (off by 0.333), then 3:2 (0.167), then 4:3 (0) win in
        // turn, so 4 is returned.
        float closestRatioInc = preferredRatio;
        for (int i = 1; i <= 7; i++) {
            Ratio ratio = ratioTable.get(i);
            float ratioInc = ((float) ratio.width / (float) ratio.height) - preferredRatio;
            if (Math.abs(ratioInc) < closestRatioInc) {
                closestRatioInc = Math.abs(ratioInc);
                closestIndex = i;
            }
        }
        return closestIndex;
    }

    /**
     * The table is filled in a local and published with one volatile write, so a reader that sees
     * it non-null sees all seven entries.
     */
    private static synchronized void initRatios() {
        if (ratioTable != null)
            return;
        SparseArray<Ratio> table = new SparseArray<>();
        table.put(1, new Ratio(1, 1));
        table.put(2, new Ratio(3, 2));
        table.put(3, new Ratio(2, 3));
        table.put(4, new Ratio(4, 3));
        table.put(5, new Ratio(3, 4));
        table.put(6, new Ratio(16, 9));
        table.put(7, new Ratio(9, 16));
        ratioTable = table;
    }
}
