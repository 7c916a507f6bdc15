/*
 * Lenient converters for parsed JSON held as Map, List or Object[]. Each getter checks the
 * container type and key, converts a matching value, and otherwise returns the supplied default
 * (or 0, false or null). Exceptions are logged through Logger instead of being thrown. The file
 * also has array concatenation, random picks without repeats, HTML and colored-span text builders,
 * and decimal rounding. Several helpers chain: getIntAt calls toInt(Object), and toBooleanSafe
 * feeds toStringSafe into toBoolean.
 */
package com.talnodor.martian.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/*
 * 数据转换工具
 */
public class DataUtils {

    /**
     * Null gives "", and a toString that throws is logged and also gives "".
     */
    public static String toStringSafe(@NonNull Object strObj) {
        try {
            if (strObj != null) {
                return strObj.toString();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return "";
    }


    public static boolean toBoolean(String boolStr) {
        return toBoolean(boolStr, false);
    }

    public static boolean toBoolean(String boolStr, boolean defaultValue) {
        try {
            // Boolean.valueOf is true only for "true" in any case; any other text, including null,
            // gives false rather than defaultValue.
            return Boolean.valueOf(boolStr);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return defaultValue;
    }

    public static int toInt(String intStr) {
        return toInt(intStr, 0);
    }

    public static int toInt(String intStr, int defaultValue) {
        try {
            // Integer.valueOf throws on null, blank, decimal or out-of-range text (e.g.
            // "2147483648"); the catch then returns the default.
            return Integer.valueOf(intStr);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return defaultValue;
    }

    public static long toLong(String longStr) {
        return toLong(longStr, 0L);
    }

    public static long toLong(String longStr, long defaultValue) {
        try {
            // As with toInt, null or unparseable text returns the default.
            return Long.valueOf(longStr);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return defaultValue;
    }

    /**
     * Always returns a new list: null input gives an empty list, null and "" entries are dropped,
     * and order is kept.
     */
    public static List<String> filterEmptyStrings(final List<String> dataList) {

        List<String> filteredList = new ArrayList<>();

        if (dataList != null) {
            for (String item : dataList) {
                if (!TextUtils.isEmpty(item)) {
                    filteredList.add(item);
                }
            }
        }

        return filteredList;
    }

    public static int average(int a, int b) {
        // Integer division truncates toward zero: average(3, 4) is 3 and average(-3, -4) is -3.
        return (a + b) / 2;
    }

    public static int[] concatIntArrays(int[] a, int[]... args) {
        // Sums the lengths first, then copies once. Example: a={1,2} with {3} and {4,5} gives
        // length 5 and {1,2,3,4,5}.
        int endPosition = a.length;

        for (int[] arrayItem : args) {
            endPosition += arrayItem.length;
        }

        // copyOf pads with zeros past a.length; the loop fills that tail in argument order.
        int[] result = Arrays.copyOf(a, endPosition);

        int afterPosition = a.length;
        for (int[] arrayItem : args) {
            System.arraycopy(arrayItem, 0, result, afterPosition, arrayItem.length);
            afterPosition += arrayItem.length;
        }

        return result;
    }

    @SafeVarargs
    public static <T> T[] concatArrays(T[] a, T[]... args) {
        int endPosition = a.length;

        for (T[] arrayItem : args) {
            endPosition += arrayItem.length;
        }

        // copyOf keeps the runtime component type of a, so the result has a's array type.
        T[] result = Arrays.copyOf(a, endPosition);

        int afterPosition = a.length;
        for (T[] arrayItem : args) {
            System.arraycopy(arrayItem, 0, result, afterPosition, arrayItem.length);
            afterPosition += arrayItem.length;
        }

        return result;
    }

    public static boolean getBoolean(Object jsonDataObject, String key) {
        return getBoolean(jsonDataObject, key, false);
    }

    public static boolean getBoolean(Object jsonDataObject, String key, boolean defaultValue) {
        // Non-Map objects and empty keys skip the lookup and return the default.
        if (jsonDataObject instanceof Map && !TextUtils.isEmpty(key)) {
            try {
                Object value = ((Map<String, Object>) jsonDataObject).get(key);

                if (value instanceof Boolean) {
                    return (Boolean) value;
                }

                // "false" or any other text falls through to defaultValue, not to false.
                if (value instanceof String && "true".equalsIgnoreCase((String) value)) {
                    return true;
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return defaultValue;
    }

    public static int getInt(Object jsonDataObject, String key) {
        return getInt(jsonDataObject, key, 0);
    }

    public static int getInt(Object jsonDataObject, String key, int defaultValue) {
        if (jsonDataObject instanceof Map && !TextUtils.isEmpty(key)) {
            try {
                Object value = ((Map<String, Object>) jsonDataObject).get(key);


                // Integer values return directly; other number types such as Long or Double fall
                // to the default. Strings go through Integer.valueOf, and bad text is caught.
                if (value instanceof Integer) {
                    return (Integer) value;
                }

                if (value instanceof String) {
                    return Integer.valueOf((String) value);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return defaultValue;
    }

    public static int getIntAt(Object[] jsonArrayData, int index) {
        // An index past the end gives 0; otherwise the element is converted by toInt(Object).
        if (jsonArrayData != null && jsonArrayData.length > index) {
            return toInt(jsonArrayData[index]);
        }

        return 0;
    }

    public static List<Map<String, Object>> getList(Map<String, Object> jsonDataObject, String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                // A null map throws NullPointerException here, which is caught and logged, giving
                // null.
                Object objValue = jsonDataObject.get(key);

                if (objValue instanceof List<?>) {
                    // The cast does not check elements, so a list of other types fails only when
                    // an element is used as a Map.
                    return (List<Map<String, Object>>) objValue;
                }

            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return null;
    }

    public static List<String> getStringList(Map<String, Object> jsonDataObject, String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                Object objValue = jsonDataObject.get(key);

                if (objValue instanceof List<?>) {
                    // The cast does not check elements; non-String entries fail only when read as
                    // String.
                    return (List<String>) objValue;
                }

            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return null;
    }

    public static long getLong(Object jsonDataObject, String key) {
        return getLong(jsonDataObject, key, 0L);
    }

    public static long getLong(Object jsonDataObject, String key, long defaultValue) {
        if (jsonDataObject instanceof Map && !TextUtils.isEmpty(key)) {
            try {
                Object value = ((Map<String, Object>) jsonDataObject).get(key);


                // Long values return directly; Integer and other number types fall to the default.
                // Strings go through Long.valueOf.
                if (value instanceof Long) {
                    return (Long) value;
                }

                if (value instanceof String) {
                    return Long.valueOf((String) value);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return defaultValue;
    }

    public static Map<String, Object> getMap(Map<String, Object> jsonDataObject, String key) {
        if (!TextUtils.isEmpty(key)) {
            {
                try {
                    // As in getList, a null map is caught and gives null.
                    Object objValue = jsonDataObject.get(key);

                    if (objValue instanceof Map<?, ?>) {
                        return (Map<String, Object>) objValue;
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
        return null;
    }


    public static String getString(Object jsonDataObject, String key) {
        return getString(jsonDataObject, key, null);
    }

    public static String getString(Object jsonDataObject, String key, String defaultValue) {
        if (jsonDataObject instanceof Map && !TextUtils.isEmpty(key)) {
            try {
                Object value = ((Map<String, Object>) jsonDataObject).get(key);

                // Non-string values use toString, e.g. Integer 5 gives "5"; only an absent or null
                // value returns the default.
                if (value instanceof String) {
                    return (String) value;
                }

                if (value != null) {
                    return value.toString();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return defaultValue;
    }

    public static String getStringAt(Object[] jsonArrayData, int index) {
        if (jsonArrayData != null && jsonArrayData.length > index) {
            // toStringSafe turns a null element into ""; only an index past the end returns null.
            return toStringSafe(jsonArrayData[index]);
        }

        return null;
    }

    public static Object getObject(Object jsonDataObject, String key) {
        if (jsonDataObject instanceof Map && !TextUtils.isEmpty(key)) {
            try {
                return ((Map<String, Object>) jsonDataObject).get(key);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

        return null;
    }

    public static double toDouble(String numStr) {
        try {
            // Null or empty text returns 0 without logging; other bad text is logged and also
            // returns 0.
            if (!org.apache.commons.lang3.StringUtils.isEmpty(numStr)) {
                return Double.valueOf(numStr);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return 0;
    }

    public static int[] pickRandomInts(int[] pool, int numOfItems) {
        // Requires 0 < numOfItems < pool.length; any other count, including pool.length itself,
        // returns null.
        if (pool != null && pool.length > numOfItems && numOfItems > 0) {
            int[] result = new int[numOfItems];
            List<Integer> selectedIndexes = new ArrayList<>();
            Random rnd = new Random();

            for (int i = 0; i < numOfItems; i++) {
                int selectedIndex = rnd.nextInt(pool.length);
                while (selectedIndexes.contains(selectedIndex)) {
                    selectedIndex = rnd.nextInt(numOfItems);
                }
                result[i] = pool[selectedIndex];

                selectedIndexes.add(selectedIndex);
            }

            return result;
        }

        return null;
    }

    public static <T> T[] pickRandomElements(T[] pool, int numOfItems) {
        if (pool != null && pool.length > numOfItems && numOfItems > 0) {
            // copyOfRange makes an array of the right runtime type and size; every slot is
            // overwritten below.
            T[] result = Arrays.copyOfRange(pool, 0, numOfItems);
            List<Integer> selectedIndexes = new ArrayList<>();
            Random rnd = new Random();

            for (int i = 0; i < numOfItems; i++) {
                int selectedIndex = rnd.nextInt(pool.length);
                while (selectedIndexes.contains(selectedIndex)) {
                    selectedIndex = rnd.nextInt(numOfItems);
                }
                result[i] = pool[selectedIndex];

                selectedIndexes.add(selectedIndex);
            }

            return result;
        }

        return null;
    }


    public static Spanned fromHtml(String htmlText) {
        if (!TextUtils.isEmpty(htmlText)) {
            // Null or empty text returns null rather than an empty Spanned.
            return Html.fromHtml(htmlText);
        }

        return null;
    }

    public static SpannableString createColoredText(String mesContent, String relBusTitle, int textColor) {
        if (mesContent != null) {
            if (relBusTitle != null) {
                // The title follows the content after one space. Example: "Hi" and "Bus" give "Hi
                // Bus", with the span on indices 3 to 6, covering only the title.
                SpannableString tempMes = new SpannableString(mesContent + " " + relBusTitle);
                int start = mesContent.length() + 1;
                int end = start + relBusTitle.length();
                try {
                    tempMes.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    Logger.logException(e);
                }
                return tempMes;
            }
            // With no title the content comes back uncolored; null content gives an empty
            // SpannableString.
            return new SpannableString(mesContent);
        }
        return new SpannableString("");
    }

    public static boolean toBooleanSafe(Object boolObj) {
        // Gives true only when the object's text is "true" in any case; null and anything else
        // give false.
        return toBoolean(toStringSafe(boolObj));
    }

    /**
     * Rounds through the default-locale NumberFormat and parses the result back. The same format
     * reads its own grouping and decimal separators, and the fallback on failure is 0.
     */
    public static double roundToDigits(double oldValue, int digits) {
        try {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(digits);
            // Example: roundToDigits(3.14159, 2) formats to "3.14" and parses back to 3.14.
            return nf.parse(nf.format(oldValue)).doubleValue();
        } catch (Exception e) {
            Logger.logException(e);
            return 0;
        }
    }


    public static int toInt(Object intObj) {
        return toInt(intObj, 0);
    }

    public static int toInt(Object intObj, int defaultValue) {
        try {
            // Only Integer and String inputs are converted; Long, Double and other types return
            // the default.
            if (intObj instanceof Integer) {
                return (Integer) intObj;
            }

            if (intObj instanceof String) {
                return Integer.valueOf((String) intObj);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return defaultValue;
    }
}
