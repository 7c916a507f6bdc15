/*
 * Describes a configuration source by name, priority and parser; the name decides equality while
 * the priority decides ordering.
 */
package com.netease.nrtc.utility.compat;

import com.netease.nrtc.utility.config.parser.ConfigParser;

public final class CompatInfo implements Comparable {

    public final String name;
    public final int priority;
    public final ConfigParser parser;

    public CompatInfo(String name, int priority, ConfigParser parser) {
        this.name = name;
        this.priority = priority;
        this.parser = parser;
    }

    public final int comparePriority(CompatInfo info) {
        if (this == info) {
            return 0;
        }
        // The sign of the difference gives the order: priority 3 against 5 returns -2, so the
        // lower priority sorts first.
        return priority - info.priority;
    }

    @Override
    public final int compareTo(Object o) {
        return comparePriority((CompatInfo) o);
    }

    @Override
    public final boolean equals(Object o) {
        // Only names are compared, so infos that differ in priority or parser are still equal.
        return o == this || (
                o instanceof CompatInfo && name.equals(((CompatInfo)o).name)
            );
    }
    
}
