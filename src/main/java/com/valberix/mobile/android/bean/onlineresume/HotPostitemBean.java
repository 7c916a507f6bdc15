/*
 * One group of posts: key names the group and value holds its posts, each a key and text pair.
 */
package com.valberix.mobile.android.bean.onlineresume;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;
import java.io.Serializable;
import java.util.List;

/**
 * A group of popular posts: the group's name and its posts.
 */
public class HotPostitemBean extends Basebean {
    private String key;
    private List<ValueBean> value;

    public String getKey() {
        return key;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    /**
     * Serializable, so a single post can travel through Java serialization on its own.
     */
    public static class ValueBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
