/*
 * Lists the supported banner providers, and AdMob is the only value.
 */
package com.zenvetix.ads.banner.banner;

/**
 * banner广告类型
 */
public enum EnumBannerType {
	AdMob;
}
