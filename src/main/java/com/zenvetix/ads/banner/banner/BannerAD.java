/*
 * Facade that creates and initializes one AdMobAD in its constructor and forwards show and hide
 * calls to it.
 */
package com.zenvetix.ads.banner.banner;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Banner广告类
 */
public class BannerAD {

    public static String AdUnitID;

    Activity activity;

    RelativeLayout gameAds;

    AdMobAD mAdMobAD;

    public BannerAD(Activity mActivity, RelativeLayout mRelativelayout,
                    String unitid) {
        this.activity = mActivity;
        this.gameAds = mRelativelayout;
        mAdMobAD = new AdMobAD();
        // init attaches the banner view to mRelativelayout at once, and it stays invisible until
        // showAdMobAD is called.
        mAdMobAD.init(mActivity, mRelativelayout, unitid);
    }

    public void showAdMobAD(EnumBannerPosition mEnumBannerPosition) {
        if (mAdMobAD != null) {
            mAdMobAD.show(mEnumBannerPosition);
        }
    }

    public void hideAdMobAD() {
        if (mAdMobAD != null) {
            mAdMobAD.hide();
        }
    }
}
