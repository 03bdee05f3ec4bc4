// Stand-in for Mintegral's campaign: one ad of a campaign response. String getters give "" when
// unset.
package com.mbridge.msdk.foundation.entity;

public class CampaignEx {
    private String bannerUrl = "";
    private String bannerHtml = "";
    private String imageUrl = "";
    private String packageName = "";
    private int offerType;
    private int wtick;
    private int rtinsType;
    private boolean hasMBTplMark;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl == null ? "" : bannerUrl;
    }

    public String getBannerHtml() {
        return bannerHtml;
    }

    public void setBannerHtml(String bannerHtml) {
        this.bannerHtml = bannerHtml == null ? "" : bannerHtml;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl == null ? "" : imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName == null ? "" : packageName;
    }

    public int getOfferType() {
        return offerType;
    }

    public void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public int getWtick() {
        return wtick;
    }

    public void setWtick(int wtick) {
        this.wtick = wtick;
    }

    public int getRtinsType() {
        return rtinsType;
    }

    public void setRtinsType(int rtinsType) {
        this.rtinsType = rtinsType;
    }

    public void setHasMBTplMark(boolean hasMBTplMark) {
        this.hasMBTplMark = hasMBTplMark;
    }
}
