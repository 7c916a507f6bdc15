/*
 * Holds a company's detail fields as Strings plus an entpWeals list, each with a plain getter and
 * setter and no logic linking them. Every value starts as null, and setters accept anything, so
 * screens reading these getters must handle null and empty text themselves.
 */
package com.valberix.mobile.android.bean.postcompany;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.util.List;

public class SelfCompanyDetailInfoBean extends Basebean{

    private String entIntro;
    private String entSimpleName;
    private String entpAddress;
    private String entpCity;
    private String entpLogo;
    private String entpNature;
    /**
     * The list is stored and returned by reference, not copied, so changes made through the getter
     * reach this bean. It is null rather than empty when never set.
     */
    private java.util.List<String> entpWeals;
    private String id;
    /**
     * poslat and poslng are separate Strings, and nothing here checks that both are set together
     * or that they parse as numbers.
     */
    private String poslat;
    private String poslng;
    private String scope;
    private String territory;

    public String getEntIntro() {
        return entIntro;
    }

    public String getEntSimpleName() {
        return entSimpleName;
    }

    public String getEntpAddress() {
        return entpAddress;
    }

    public String getEntpCity() {
        return entpCity;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getEntpNature() {
        return entpNature;
    }

    /**
     * Returns null before setEntpWeals is called, so iterate only after a null check.
     */
    public List<String> getEntpWeals() {
        return entpWeals;
    }

    public String getId() {
        return id;
    }

    public String getPoslat() {
        return poslat;
    }

    public String getPoslng() {
        return poslng;
    }

    public String getScope() {
        return scope;
    }

    public String getTerritory() {
        return territory;
    }

    public void setEntIntro(String entIntro) {
        this.entIntro = entIntro;
    }

    public void setEntSimpleName(String entSimpleName) {
        this.entSimpleName = entSimpleName;
    }

    public void setEntpAddress(String entpAddress) {
        this.entpAddress = entpAddress;
    }

    public void setEntpCity(String entpCity) {
        this.entpCity = entpCity;
    }

    public void setEntpLogo(String entpLogo) {
        this.entpLogo = entpLogo;
    }

    public void setEntpNature(String entpNature) {
        this.entpNature = entpNature;
    }

    public void setEntpWeals(List<String> entpWeals) {
        this.entpWeals = entpWeals;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPoslat(String poslat) {
        this.poslat = poslat;
    }

    public void setPoslng(String poslng) {
        this.poslng = poslng;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }
}
