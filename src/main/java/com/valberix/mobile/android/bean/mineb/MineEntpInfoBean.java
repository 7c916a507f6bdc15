/*
 * Carries 24 String fields and one List<String>, read and written by plain accessors that do no
 * checks or conversion. Several values come in two separately stored forms, a plain field and an
 * fmt-prefixed one, and only the caller keeps them in step. As a Serializable class with no
 * declared serialVersionUID, any field change alters its computed id, and writing it fails if the
 * stored list is not itself serializable.
 */
package com.valberix.mobile.android.bean.mineb;

import com.talnodor.martian.utils.rxjava.Bean.Basebean;

import java.io.Serializable;
import java.util.List;

//企业编辑企业信息bean
public class MineEntpInfoBean extends Basebean implements Serializable{
    private String entName;
    private String entSimpleName;
    private String entpAddress;
    /**
     * entpCity and fmtEntpCity are independent, and setEntpCity does not refresh fmtEntpCity, so
     * an edit to one without the other leaves them disagreeing; entpNature and fmtEntpNature work
     * the same way.
     */
    private String entpCity;
    /**
     * entpIsAuth is a flag held as String rather than boolean, so tests must compare text and deal
     * with null, the state before any set.
     */
    private String entpIsAuth;
    private String entpLogo;
    private String entpNature;
    private String entpUrl;
    private String entpWeals;
    /**
     * fmtEntIntro has no plain counterpart here, so it is the only intro value this bean carries.
     */
    private String fmtEntIntro;
    private String fmtEntpCity;
    private String fmtEntpNature;
    /**
     * getFmtEntpTag returns the stored list itself and setFmtEntpTag keeps the caller's list
     * without copying, so changes made to that list elsewhere show up in this bean; the field is
     * null until set.
     */
    private List<String> fmtEntpTag;
    /**
     * fmtScope, fmtStage and fmtTerritory pair with scope, stage and territory under the same
     * rule: they are separate fields, and no setter updates its partner.
     */
    private String fmtScope;
    private String fmtStage;
    private String fmtTerritory;
    private String id;
    /**
     * poslat and poslng are text, so using them as numbers needs parsing, and either can be null
     * or empty independently of the other.
     */
    private String poslat;
    private String poslng;
    private String scope;
    /**
     * snipEntpTag is a single String kept apart from the fmtEntpTag list, and neither is built
     * from the other here.
     */
    private String snipEntpTag;
    private String stage;
    private String terrDirection;
    private String territory;
    /**
     * video is one String with no related fields, unlike the separate id, path and cover fields of
     * CompanyVideoBean.
     */
    private String video;

    public String getEntName() {
        return entName;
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

    public String getEntpIsAuth() {
        return entpIsAuth;
    }

    public String getEntpLogo() {
        return entpLogo;
    }

    public String getEntpNature() {
        return entpNature;
    }

    public String getEntpUrl() {
        return entpUrl;
    }

    public String getEntpWeals() {
        return entpWeals;
    }

    public String getFmtEntIntro() {
        return fmtEntIntro;
    }

    public String getFmtEntpCity() {
        return fmtEntpCity;
    }

    public String getFmtEntpNature() {
        return fmtEntpNature;
    }

    public List<String> getFmtEntpTag() {
        return fmtEntpTag;
    }

    public String getFmtScope() {
        return fmtScope;
    }

    public String getFmtStage() {
        return fmtStage;
    }

    public String getFmtTerritory() {
        return fmtTerritory;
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

    public String getSnipEntpTag() {
        return snipEntpTag;
    }

    public String getStage() {
        return stage;
    }

    public String getTerrDirection() {
        return terrDirection;
    }

    public String getTerritory() {
        return territory;
    }

    public String getVideo() {
        return video;
    }

    public void setEntName(String entName) {
        this.entName = entName;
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

    public void setEntpIsAuth(String entpIsAuth) {
        this.entpIsAuth = entpIsAuth;
    }

    public void setEntpLogo(String entpLogo) {
        this.entpLogo = entpLogo;
    }

    public void setEntpNature(String entpNature) {
        this.entpNature = entpNature;
    }

    public void setEntpUrl(String entpUrl) {
        this.entpUrl = entpUrl;
    }

    public void setEntpWeals(String entpWeals) {
        this.entpWeals = entpWeals;
    }

    public void setFmtEntIntro(String fmtEntIntro) {
        this.fmtEntIntro = fmtEntIntro;
    }

    public void setFmtEntpCity(String fmtEntpCity) {
        this.fmtEntpCity = fmtEntpCity;
    }

    public void setFmtEntpNature(String fmtEntpNature) {
        this.fmtEntpNature = fmtEntpNature;
    }

    public void setFmtEntpTag(List<String> fmtEntpTag) {
        this.fmtEntpTag = fmtEntpTag;
    }

    public void setFmtScope(String fmtScope) {
        this.fmtScope = fmtScope;
    }

    public void setFmtStage(String fmtStage) {
        this.fmtStage = fmtStage;
    }

    public void setFmtTerritory(String fmtTerritory) {
        this.fmtTerritory = fmtTerritory;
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

    public void setSnipEntpTag(String snipEntpTag) {
        this.snipEntpTag = snipEntpTag;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setTerrDirection(String terrDirection) {
        this.terrDirection = terrDirection;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
