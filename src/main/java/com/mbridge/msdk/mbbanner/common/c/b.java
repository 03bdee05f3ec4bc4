package com.mbridge.msdk.mbbanner.common.c;

import android.content.Context;
import android.net.Uri;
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
    private static final String a = "b";
    // number of campaigns already requested, sent with the next request
    private int c_3 = 0;
    Context b_3;
    // set once loading has finished or failed
    volatile boolean h = false;
    private d g_3;
    private com.mbridge.msdk.mbbanner.common.a.c d_3;
    private com.mbridge.msdk.mbbanner.common.b.b f;
    private com.mbridge.msdk.mbbanner.common.util.a e_3;
    // fires the timeout task 60 seconds after campaigns were received
    private Timer i = new Timer();
    // image urls whose download has not finished yet
    private volatile List<String> j_2 = new ArrayList<>();
    // resource type 3 reported as ready
    private volatile boolean k = false;
    // banner html written to a readable file (resource type 2)
    private volatile boolean l = false;
    // the final result has already been reported
    private volatile boolean m = false;

    public b(Context context, com.mbridge.msdk.mbbanner.common.a.c settings, com.mbridge.msdk.mbbanner.common.b.b unitCallback, com.mbridge.msdk.mbbanner.common.util.a reporter) {
        this.b_3 = context.getApplicationContext();
        this.d_3 = settings;
        this.f = unitCallback;
        this.e_3 = reporter;
    }

    public final void a(String placementId, String unitId, com.mbridge.msdk.mbbanner.common.a.b requestParams, d listener) {
        try {
            this.g_3 = listener;
            com.mbridge.msdk.mbbanner.common.f.a callback = new com.mbridge.msdk.mbbanner.common.f.a() {
                @Override
                public final void a(CampaignUnit campaignUnit) {
                    try {
                        b.this.e_3.a(b.this.f, campaignUnit, d_3);
                        if (campaignUnit == null) {
                            b.this.e_3.a(b.this.f, "campaignUnit is NULL!", d_3);
                            b.this.i.cancel();
                            b.this.g_3.a(d_3);
                            return;
                        }
                        List<CampaignEx> willShowCamList = b.this.a(d_3, campaignUnit);
                        new Thread(new PreloadTask(b.this, campaignUnit)).start();
                        if (willShowCamList == null || willShowCamList.size() == 0) {
                            b.this.e_3.a(b.this.f, "Need show campaign list is NULL!", d_3);
                            b.this.i.cancel();
                            b.this.g_3.a(d_3);
                            return;
                        }
                        b.this.i.schedule(new TimeoutTask(b.this, d_3), 60000);
                        String sessionId = campaignUnit.getSessionId();
                        b.this.d_3.a(sessionId);
                        int tempCount = b.this.c_3;
                        try {
                            if (willShowCamList != null && willShowCamList.size() > 0) {
                                tempCount += willShowCamList.size();
                            }
                            if (tempCount > b.this.d_3.c()) {
                                tempCount = 0;
                            }
                            if (x.b(d_3)) {
                                b.this.d_3.a(tempCount);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // images are queued before any banner resource can report ready
                        b.this.a(d_3, willShowCamList);
                        CampaignEx ad = willShowCamList.get(0);
                        String html = ad.getBannerUrl().trim();
                        if (!TextUtils.isEmpty(html)) {
                            if (!TextUtils.isEmpty(html)) {
                                com.mbridge.msdk.mbbanner.common.b.e newListener = new com.mbridge.msdk.mbbanner.common.b.e(b.this, d_3);
                                g.a().a(html, newListener);
                            }
                            if (willShowCamList != null && willShowCamList.size() > 0) {
                                for (int i = 0; i < willShowCamList.size(); i++) {
                                    willShowCamList.get(i).setBannerUrl(ad.getBannerUrl());
                                    willShowCamList.get(i).setHasMBTplMark(true);
                                }
                            }
                        } else {
                            String html2 = ad.getBannerHtml().trim();
                            if (!TextUtils.isEmpty(html2)) {
                                String uri = b.this.a(d_3, html2);
                                if (willShowCamList != null && willShowCamList.size() > 0) {
                                    for (int i2 = 0; i2 < willShowCamList.size(); i2++) {
                                        willShowCamList.get(i2).setBannerHtml(uri);
                                        willShowCamList.get(i2).setHasMBTplMark(html2.contains("<MBTPLMARK>"));
                                    }
                                }
                            } else {
                                b.this.l = true;
                                b.this.k = true;
                                b.this.a(d_3);
                            }
                        }
                    } catch (Exception e2) {
                        b.this.e_3.a(b.this.f, e2.getMessage(), d_3);
                        b.this.i.cancel();
                        b.this.g_3.a(d_3);
                    }
                }

                @Override
                public final void a(int code, String message) {
                    b.this.e_3.a(b.this.f, message, d_3);
                    b.this.i.cancel();
                    b.this.g_3.a(d_3);
                }
            };
            callback.d_3 = unitId;
            callback.e_3 = placementId;
            callback.f_3 = 296;
            com.mbridge.msdk.mbbanner.common.e.a loader = new com.mbridge.msdk.mbbanner.common.e.a(this.b_3);
            this.c_3 = b(unitId);
            com.mbridge.msdk.foundation.same.net.g.d request = com.mbridge.msdk.mbbanner.common.a.d.a(false, this.b_3, unitId, this.d_3.a(), this.c_3, requestParams);
            String ct = u.e(unitId);
            if (!TextUtils.isEmpty(ct)) {
                request.a("j", ct);
            }
            String url = requestParams.c();
            boolean fromAdUrl = false;
            if (!TextUtils.isEmpty(url)) {
                fromAdUrl = true;
                callback.a(url);
            }
            this.e_3.a(fromAdUrl);
            loader.a(1, request, callback, url);
        } catch (Exception e) {
            e.printStackTrace();
            this.e_3.a(this.f, e.getMessage(), unitId);
            this.i.cancel();
            this.g_3.a(unitId);
        }
    }

    // keeps campaigns that can be shown; installed apps are only kept when allowed, otherwise reported
    private List<CampaignEx> a(String unitId, CampaignUnit campaignUnit) {
        List<CampaignEx> filterList = new ArrayList<>();
        if (campaignUnit != null) {
            try {
                if (campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0) {
                    ArrayList<CampaignEx> campaignList = campaignUnit.getAds();
                    for (int i = 0; i < campaignList.size(); i++) {
                        CampaignEx campaign = campaignList.get(i);
                        if (campaign != null && campaign.getOfferType() != 99 && (!TextUtils.isEmpty(campaign.getBannerUrl()) || !TextUtils.isEmpty(campaign.getBannerHtml()) || !TextUtils.isEmpty(campaign.getImageUrl()))) {
                            if (u.b(campaign)) {
                                campaign.setRtinsType(u.c(this.b_3, campaign.getPackageName()) ? 1 : 2);
                            }
                            if (campaign.getWtick() != 1 && u.c(this.b_3, campaign.getPackageName())) {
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
        return filterList;
    }

    private void a(String unitID, List<CampaignEx> campaignEx) {
        if (campaignEx != null && campaignEx.size() > 0) {
            for (CampaignEx campaignEx2 : campaignEx) {
                if (!TextUtils.isEmpty(campaignEx2.getImageUrl())) {
                    this.j_2.add(campaignEx2.getImageUrl());
                    f imageListener = new f(this, unitID);
                    com.mbridge.msdk.foundation.same.c.b.a(this.b_3).a(campaignEx2.getImageUrl(), imageListener);
                }
            }
        }
    }

    // writes the banner html to a file and returns its path, or "" when nothing was written
    private String a(String unitId, String html) {
        String HtmlPath = "";
        if (!TextUtils.isEmpty(html)) {
            FileOutputStream out = null;
            try {
                String dir = e.b(com.mbridge.msdk.foundation.same.b.c.MBRIDGE_700_HTML);
                String md5 = SameMD5.getMD5(y.a(html));
                String fileName = (TextUtils.isEmpty(md5) ? String.valueOf(System.currentTimeMillis()) : md5).concat(".html");
                File file = new File(dir, fileName);
                Uri resUrl = Uri.parse(html);
                resUrl.getPath();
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
            File file = new File(HtmlPath);
            if (file.exists() && file.isFile() && file.canRead()) {
                a(unitId, 2, html, true);
            } else {
                a(unitId, 2, html, false);
            }
        }
        return HtmlPath;
    }

    public final void a(String unitID, int resourceType, String resourceUrl, boolean result) {
        if (!result) {
            this.i.cancel();
            this.h = true;
            this.e_3.b(this.f, unitID);
            this.g_3.a(unitID);
        } else if (resourceType == 1) {
            synchronized (this) {
                this.j_2.remove(resourceUrl);
                if (this.j_2.size() == 0) {
                    a(unitID);
                }
            }
        } else if (resourceType == 2) {
            this.l = true;
            a(unitID);
        } else if (resourceType == 3) {
            this.k = true;
            a(unitID);
        }
    }

    // reports success once, when a banner resource is ready and no image is pending
    private void a(String unitID) {
        if (!this.m && (this.k || this.l)) {
            if (this.j_2.size() == 0) {
                this.h = true;
                this.m = true;
                this.i.cancel();
                this.e_3.a(this.f, unitID);
                this.g_3.a(unitID);
            }
        }
    }

    private int b(String unitId) {
        try {
            int currentCount = this.d_3.b();
            if (currentCount > this.d_3.c()) {
                return 0;
            }
            return currentCount;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
