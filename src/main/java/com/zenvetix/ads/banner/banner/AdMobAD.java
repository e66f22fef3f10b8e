/*
 * Wraps one Google Mobile Ads banner view inside a given RelativeLayout, and init must run before
 * show or hide. init creates the AdView, sets the banner size, unit id and listener, adds it to
 * the container and leaves it invisible. show requests an ad with the next keyword from a fixed
 * rotating list, makes the view visible and pins the container to the top or bottom centre. hide
 * only makes the view invisible.
 */
package com.zenvetix.ads.banner.banner;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobAD {
    public static short PRIORITY = -1;
    public static int FETCHTIMES = 0;

    Activity activity;

    RelativeLayout gameAds;

    AdView adView;

    /**
     * The keywords are split once on # when this object is built, and each show call advances one
     * entry, wrapping to the start after the last.
     */
    StaticStringKeywordSetBase thekeys = new StaticStringKeywordSetBase("#") {

        @Override
        public String getString() {
            return "galaxy#free#cheap#travel#chinese+history#china#great+wall#english#chinese+girls#dating#express#hero#warrior#game";
        }
    };

    public void init(Activity mActivity, RelativeLayout mgameAds, String unitid) {
        this.gameAds = mgameAds;
        adView = new AdView(mActivity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitid);
        adView.setAdListener(ADMOB_VIEWLISTENER);
        gameAds.addView(adView);
        adView.setVisibility(View.INVISIBLE);
    }

    private final AdListener ADMOB_VIEWLISTENER = new AdListener() {
    };

    public void show(EnumBannerPosition mEnumBannerPosition) {
        String theKeyword = thekeys.nextKeyword();
        // nextKeyword returns null only when the keyword list is empty, and then no request is
        // made.
        if (theKeyword != null) {
            AdRequest req = new AdRequest.Builder().addKeyword(theKeyword).build();
            adView.loadAd(req);
            adView.setVisibility(View.VISIBLE);
            LayoutParams mLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Layout params go on the container, not the AdView, and positions other than TOP and
            // BOTTOM load and show the ad without moving it.
            switch (mEnumBannerPosition) {
                case TOP:// 上
                    mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    gameAds.setLayoutParams(mLayoutParams);
                    break;
                case BOTTOM:// 下
                    mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    gameAds.setLayoutParams(mLayoutParams);
                    break;
            }
        }
    }

    public void hide() {
        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
        }
    }
}
