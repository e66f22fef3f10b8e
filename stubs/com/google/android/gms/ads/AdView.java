// Stand-in for the Google Mobile Ads banner view (no ads SDK is served here): a plain View that takes the calls AdMobAD makes and fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * No ad service is reached: the request is taken and nothing is shown in the banner.
     */
    public void loadAd(AdRequest request) {
    }
}
