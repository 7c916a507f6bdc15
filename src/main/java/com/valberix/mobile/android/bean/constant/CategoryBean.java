/*
 * Three-level tree of post categories. Each ConterBean holds NextBeanX children, each of those
 * holds NextBean leaves, and every level carries a key and a shown value from BaseConstantBean. A
 * list that is never filled stays null.
 */
package com.valberix.mobile.android.bean.constant;

import java.util.List;

/**
 * The post categories in three levels, each an option with its children.
 */
public class CategoryBean {
    private List<ConterBean> conter;

    public List<ConterBean> getConter() {
        return conter;
    }

    public void setConter(List<ConterBean> conter) {
        this.conter = conter;
    }

    public static class ConterBean extends BaseConstantBean {
        private List<NextBeanX> next;

        public List<NextBeanX> getNext() {
            return next;
        }

        public void setNext(List<NextBeanX> next) {
            this.next = next;
        }

        public static class NextBeanX extends BaseConstantBean {
            private List<NextBean> next;

            public List<NextBean> getNext() {
                return next;
            }

            public void setNext(List<NextBean> next) {
                this.next = next;
            }

            /**
             * Leaf level, with no list of children.
             */
            public static class NextBean extends BaseConstantBean {
            }
        }
    }
}
