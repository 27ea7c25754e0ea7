/*
 * Holds one promo card as read from the promos array of data.json; it has no setters, so the
 * values stay as MainActivity passed them. The image may be an empty string, since MainActivity
 * reads it with optString.
 */
package com.alletra.kamuspenyakitmedis.model;

public class AppHeader {
    private String promoName, promoDesc, promoImg, appTag, promoLink;

    public AppHeader(String promoName, String promoDesc, String promoImg, String appTag, String promoLink) {
        this.promoName = promoName;
        this.promoDesc = promoDesc;
        this.promoImg = promoImg;
        this.appTag = appTag;
        this.promoLink = promoLink;
    }

    public String getPromoName() {
        return promoName;
    }

    public String getPromoDesc() {
        return promoDesc;
    }

    public String getPromoImg() {
        return promoImg;
    }

    public String getAppTag() {
        return appTag;
    }

    public String getPromoLink() {
        return promoLink;
    }
}
