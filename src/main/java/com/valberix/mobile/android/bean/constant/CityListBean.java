/*
 * Provinces, each a CecontBean with a key and shown text, holding its cities as CitiesBean
 * options.
 */
package com.valberix.mobile.android.bean.constant;

import java.util.List;

/**
 * The cities by province, each an option.
 */
public class CityListBean {
    private List<CecontBean> cecont;

    public List<CecontBean> getCecont() {
        return cecont;
    }

    public void setCecont(List<CecontBean> cecont) {
        this.cecont = cecont;
    }

    public static class CecontBean extends BaseConstantBean {
        private List<CitiesBean> cities;

        public List<CitiesBean> getCities() {
            return cities;
        }

        public void setCities(List<CitiesBean> cities) {
            this.cities = cities;
        }

        /**
         * Has no children. It is nested apart from CityBean.CitiesBean, so the two are different
         * types.
         */
        public static class CitiesBean extends BaseConstantBean {
        }
    }
}
