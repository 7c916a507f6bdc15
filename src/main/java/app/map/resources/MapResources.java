/*
 * Groups constant tables as nested static classes: seven of them declare nothing, and Styleable
 * carries the single int array attrIds.
 */
package app.map.resources;

public final class MapResources {

    public static final class Drawables {}

    public static final class Animations {}

    public static final class Styleable {
        /**
         * Four values rising by one, 2130771968 to 2130771971, at indices 0 to 3.
         */
        public static final int[] attrIds = {2130771968,
                                             2130771969,
                                             2130771970,
                                             2130771971};
    }

    public static final class Strings {}

    public static final class Bools {}

    public static final class Layouts {}

    public static final class Colors {}

    public static final class Dimens {}
}
