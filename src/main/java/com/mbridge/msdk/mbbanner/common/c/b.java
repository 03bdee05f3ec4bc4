/*
 * Runs one banner ad load for a unit and decides when it is ready. It sends the request, filters
 * the returned campaigns, schedules a 60-second timeout, then waits for every image download plus
 * either the banner url resource, the written html file, or neither when a campaign has only
 * images. Readiness lives in shared volatile fields that outside callbacks update through the
 * public a(unitID, resourceType, resourceUrl, result). reportIfReady sends success at most once,
 * while every failure path cancels the timer and ends the load.
 */
package com.mbridge.msdk.mbbanner.common.c;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.b.e;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.u;
import com.mbridge.msdk.foundation.tools.x;
import com.mbridge.msdk.foundation.tools.y;
import com.mbridge.msdk.mbbanner.common.b.d;
import com.mbridge.msdk.mbbanner.common.b.f;
import com.mbridge.msdk.videocommon.download.g;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class b {
    private static final String TAG = "b";
    // number of campaigns already requested, sent with the next request
    private int requestedCount = 0;
    /**
     * Holds the application context taken in the constructor, not the context passed in.
     */
    Context context;
    // set once loading has finished or failed
    volatile boolean finished = false;
    private d listener;
    private com.mbridge.msdk.mbbanner.common.a.c settings;
    private com.mbridge.msdk.mbbanner.common.b.b unitCallback;
    private com.mbridge.msdk.mbbanner.common.util.a reporter;
    // fires the timeout task 60 seconds after campaigns were received
    private Timer timer = new Timer();
    // image urls whose download has not finished yet
    private volatile List<String> pendingImageUrls = new ArrayList<>();
    // resource type 3 reported as ready
    private volatile boolean bannerUrlReady = false;
    // banner html written to a readable file (resource type 2)
    private volatile boolean bannerHtmlReady = false;
    // the final result has already been reported
    private volatile boolean reported = false;

    public b(Context context, com.mbridge.msdk.mbbanner.common.a.c settings, com.mbridge.msdk.mbbanner.common.b.b unitCallback, com.mbridge.msdk.mbbanner.common.util.a reporter) {
        this.context = context.getApplicationContext();
        this.settings = settings;
        this.unitCallback = unitCallback;
        this.reporter = reporter;
    }

    /**
     * Starts one load: stores the listener, builds the request with requestedCount from
     * currentCount, attaches the optional "j" value and hands request, callback and
     * requestParams.c() to the loader. Every failure path, here and in the callback, cancels the
     * timer and calls listener.a(unitId), the same call reportIfReady makes on success.
     */
    public final void a(String placementId, String unitId, com.mbridge.msdk.mbbanner.common.a.b requestParams, d listener) {
        try {
            this.listener = listener;
            com.mbridge.msdk.mbbanner.common.f.a callback = new com.mbridge.msdk.mbbanner.common.f.a() {
                @Override
                public final void a(CampaignUnit campaignUnit) {
                    try {
                        b.this.reporter.a(b.this.unitCallback, campaignUnit, unitId);
                        if (campaignUnit == null) {
                            b.this.reporter.a(b.this.unitCallback, "campaignUnit is NULL!", unitId);
                            b.this.timer.cancel();
                            b.this.listener.a(unitId);
                            return;
                        }
                        // Filtering happens before the preload thread starts, and that thread is
                        // given the whole unit rather than only the showable campaigns.
                        List<CampaignEx> willShowCamList = b.this.showableCampaigns(unitId, campaignUnit);
                        new Thread(new PreloadTask(b.this, campaignUnit)).start();
                        if (willShowCamList == null || willShowCamList.size() == 0) {
                            b.this.reporter.a(b.this.unitCallback, "Need show campaign list is NULL!", unitId);
                            b.this.timer.cancel();
                            b.this.listener.a(unitId);
                            return;
                        }
                        // The timeout is scheduled only once there is something to show;
                        // reportIfReady and the failure branch of a(...) cancel it.
                        b.this.timer.schedule(new TimeoutTask(b.this, unitId), 60000);
                        String sessionId = campaignUnit.getSessionId();
                        b.this.settings.a(sessionId);
                        // The next count is the count sent with this request plus the number of
                        // showable campaigns, reset to 0 once it exceeds settings.c(); e.g. 8 sent
                        // plus 3 shown gives 11, stored as 0 if settings.c() returns 10. It is
                        // stored only when x.b(unitId) is true.
                        int tempCount = b.this.requestedCount;
                        try {
                            if (willShowCamList != null && willShowCamList.size() > 0) {
                                tempCount += willShowCamList.size();
                            }
                            if (tempCount > b.this.settings.c()) {
                                tempCount = 0;
                            }
                            if (x.b(unitId)) {
                                b.this.settings.a(tempCount);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // images are queued before any banner resource can report ready
                        b.this.loadImages(unitId, willShowCamList);
                        // Only the first campaign decides the banner resource; its url or html
                        // file path is then copied onto every showable campaign.
                        CampaignEx ad = willShowCamList.get(0);
                        String bannerUrl = ad.getBannerUrl().trim();
                        // In this branch the load waits for bannerUrlReady, which is set only when
                        // a(...) is called with resource type 3.
                        if (!TextUtils.isEmpty(bannerUrl)) {
                            com.mbridge.msdk.mbbanner.common.b.e newListener = new com.mbridge.msdk.mbbanner.common.b.e(b.this, unitId);
                            g.a().a(bannerUrl, newListener);
                            if (willShowCamList != null && willShowCamList.size() > 0) {
                                for (int i = 0; i < willShowCamList.size(); i++) {
                                    willShowCamList.get(i).setBannerUrl(ad.getBannerUrl());
                                    willShowCamList.get(i).setHasMBTplMark(true);
                                }
                            }
                        } else {
                            String bannerHtml = ad.getBannerHtml().trim();
                            // writeHtml reports resource type 2 through a(...) before it returns,
                            // so readiness is decided before the path is copied to the campaigns
                            // below.
                            if (!TextUtils.isEmpty(bannerHtml)) {
                                String htmlPath = b.this.writeHtml(unitId, bannerHtml);
                                if (willShowCamList != null && willShowCamList.size() > 0) {
                                    for (int i2 = 0; i2 < willShowCamList.size(); i2++) {
                                        willShowCamList.get(i2).setBannerHtml(htmlPath);
                                        willShowCamList.get(i2).setHasMBTplMark(bannerHtml.contains("<MBTPLMARK>"));
                                    }
                                }
                            } else {
                                // With neither banner url nor html, only images are awaited: both
                                // flags are set so reportIfReady succeeds as soon as
                                // pendingImageUrls is empty, at once if no campaign has an image.
                                b.this.bannerHtmlReady = true;
                                b.this.bannerUrlReady = true;
                                b.this.reportIfReady(unitId);
                            }
                        }
                    } catch (Exception e2) {
                        b.this.reporter.a(b.this.unitCallback, e2.getMessage(), unitId);
                        b.this.timer.cancel();
                        b.this.listener.a(unitId);
                    }
                }

                @Override
                public final void a(int code, String message) {
                    b.this.reporter.a(b.this.unitCallback, message, unitId);
                    b.this.timer.cancel();
                    b.this.listener.a(unitId);
                }
            };
            callback.unitId = unitId;
            callback.placementId = placementId;
            callback.adType = 296;
            com.mbridge.msdk.mbbanner.common.e.a loader = new com.mbridge.msdk.mbbanner.common.e.a(this.context);
            // Read before the request is built; the success callback adds the shown campaigns to
            // this value.
            this.requestedCount = currentCount(unitId);
            com.mbridge.msdk.foundation.same.net.g.d request = com.mbridge.msdk.mbbanner.common.a.d.a(false, this.context, unitId, this.settings.a(), this.requestedCount, requestParams);
            String ct = u.e(unitId);
            if (!TextUtils.isEmpty(ct)) {
                request.a("j", ct);
            }
            String url = requestParams.c();
            boolean fromAdUrl = false;
            // A non-empty requestParams.c() is passed to callback.a before the load starts and
            // marks the request as fromAdUrl for reporter.a.
            if (!TextUtils.isEmpty(url)) {
                fromAdUrl = true;
                callback.a(url);
            }
            this.reporter.a(fromAdUrl);
            loader.a(1, request, callback, url);
        } catch (Exception e) {
            e.printStackTrace();
            this.reporter.a(this.unitCallback, e.getMessage(), unitId);
            this.timer.cancel();
            this.listener.a(unitId);
        }
    }

    // keeps campaigns that can be shown; installed apps are only kept when allowed, otherwise reported
    private List<CampaignEx> showableCampaigns(String unitId, CampaignUnit campaignUnit) {
        List<CampaignEx> filterList = new ArrayList<>();
        if (campaignUnit != null) {
            try {
                if (campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0) {
                    ArrayList<CampaignEx> campaignList = campaignUnit.getAds();
                    for (int i = 0; i < campaignList.size(); i++) {
                        CampaignEx campaign = campaignList.get(i);
                        if (campaign != null && campaign.getOfferType() != 99 && (!TextUtils.isEmpty(campaign.getBannerUrl()) || !TextUtils.isEmpty(campaign.getBannerHtml()) || !TextUtils.isEmpty(campaign.getImageUrl()))) {
                            if (u.b(campaign)) {
                                campaign.setRtinsType(u.c(this.context, campaign.getPackageName()) ? 1 : 2);
                            }
                            if (campaign.getWtick() != 1 && u.c(this.context, campaign.getPackageName())) {
                                if (u.b(campaign)) {
                                    filterList.add(campaign);
                                } else {
                                    u.a(unitId, campaign, com.mbridge.msdk.foundation.same.a.v);
                                }
                            } else {
                                filterList.add(campaign);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns an empty list for a null unit, a unit without ads, or an exception, which the
        // caller treats as a failed load.
        return filterList;
    }

    /**
     * Each url is added to pendingImageUrls before its download is requested, so a completion
     * arriving during the request still finds its url to remove. A url shared by several campaigns
     * is added once per campaign, and each completion removes a single entry.
     */
    private void loadImages(String unitID, List<CampaignEx> campaigns) {
        if (campaigns != null && campaigns.size() > 0) {
            for (CampaignEx campaign : campaigns) {
                if (!TextUtils.isEmpty(campaign.getImageUrl())) {
                    this.pendingImageUrls.add(campaign.getImageUrl());
                    f imageListener = new f(this, unitID);
                    com.mbridge.msdk.foundation.same.c.b.a(this.context).a(campaign.getImageUrl(), imageListener);
                }
            }
        }
    }

    // writes the banner html to a file and returns its path, or "" when nothing was written
    private String writeHtml(String unitId, String html) {
        String HtmlPath = "";
        if (!TextUtils.isEmpty(html)) {
            FileOutputStream out = null;
            try {
                String dir = e.b(com.mbridge.msdk.foundation.same.b.c.MBRIDGE_700_HTML);
                String md5 = SameMD5.getMD5(y.a(html));
                // The name is the MD5 from SameMD5 over y.a(html) plus ".html", falling back to
                // the current time in milliseconds when that MD5 is empty.
                String fileName = (TextUtils.isEmpty(md5) ? String.valueOf(System.currentTimeMillis()) : md5).concat(".html");
                File file = new File(dir, fileName);
                out = new FileOutputStream(file);
                out.write(html.getBytes());
                out.flush();
                HtmlPath = file.getAbsolutePath();
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
            // Checked after the stream is closed; a file that is missing or unreadable ends the
            // whole load as a failure through a(...) with result false.
            File file = new File(HtmlPath);
            if (file.exists() && file.isFile() && file.canRead()) {
                a(unitId, 2, html, true);
            } else {
                a(unitId, 2, html, false);
            }
        }
        return HtmlPath;
    }

    /**
     * A false result fails the whole load whatever the type; type 1 removes one finished image
     * url, and types 2 and 3 mark the html or url banner ready, each success branch then calling
     * reportIfReady. A true result with any other type is ignored.
     */
    public final void a(String unitID, int resourceType, String resourceUrl, boolean result) {
        if (!result) {
            this.timer.cancel();
            this.finished = true;
            this.reporter.b(this.unitCallback, unitID);
            this.listener.a(unitID);
        } else if (resourceType == 1) {
            // The removal and the emptiness check run together under the instance lock for each
            // finishing image.
            synchronized (this) {
                this.pendingImageUrls.remove(resourceUrl);
                if (this.pendingImageUrls.size() == 0) {
                    reportIfReady(unitID);
                }
            }
        } else if (resourceType == 2) {
            this.bannerHtmlReady = true;
            reportIfReady(unitID);
        } else if (resourceType == 3) {
            this.bannerUrlReady = true;
            reportIfReady(unitID);
        }
    }

    // reports success once, when a banner resource is ready and no image is pending
    private void reportIfReady(String unitID) {
        if (!this.reported && (this.bannerUrlReady || this.bannerHtmlReady)) {
            if (this.pendingImageUrls.size() == 0) {
                this.finished = true;
                this.reported = true;
                // Cancelling the Timer discards the scheduled TimeoutTask so it does not run after
                // success.
                this.timer.cancel();
                this.reporter.a(this.unitCallback, unitID);
                this.listener.a(unitID);
            }
        }
    }

    /**
     * Returns settings.b() unless it exceeds settings.c(), in which case 0; any exception also
     * gives 0.
     */
    private int currentCount(String unitId) {
        try {
            int currentCount = this.settings.b();
            if (currentCount > this.settings.c()) {
                return 0;
            }
            return currentCount;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
