package com.zenvetix.ads.banner.banner;

/**
 * AdMobAD.show only positions TOP and BOTTOM.
 */
public enum EnumBannerPosition {
    TOP, // 上
    BOTTOM, // 下
    TopLeft, // 左上
    TopRight, // 右上
    BottomLeft, //左下
    BottomRight // 右下
}
