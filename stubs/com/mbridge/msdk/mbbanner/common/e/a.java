// Stand-in for Mintegral's banner request loader and its ad server: the answer is the campaign
// response (JSON) in the local file that the ad url names, or an error when there is none.
package com.mbridge.msdk.mbbanner.common.e;

import android.content.Context;
import android.net.Uri;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.net.g.d;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class a {
    public a(Context context) {
    }

    public void a(int method, d request, com.mbridge.msdk.mbbanner.common.f.a callback, String url) {
        CampaignUnit unit;
        try {
            String path = Uri.parse(url).getPath();
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            ArrayList<CampaignEx> ads = new ArrayList<>();
            JSONArray list = json.optJSONArray("ads");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                CampaignEx ad = new CampaignEx();
                ad.setBannerUrl(item.optString("banner_url"));
                ad.setBannerHtml(item.optString("banner_html"));
                ad.setImageUrl(item.optString("image_url"));
                ad.setPackageName(item.optString("package_name"));
                ad.setOfferType(item.optInt("offer_type"));
                ad.setWtick(item.optInt("wtick"));
                ad.setRtinsType(item.optInt("rtins_type"));
                ad.setHasMBTplMark(item.optBoolean("template_mark"));
                ads.add(ad);
            }
            unit = new CampaignUnit(json.optString("session_id"), ads);
        } catch (Exception e) {
            callback.a(-1, "no campaign response at " + url + ": " + e);
            return;
        }
        callback.a(unit);
    }
}
