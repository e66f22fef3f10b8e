// Stand-in for the Google Mobile Ads listener: AdMobAD overrides none of its callbacks, so it has none.
package com.google.android.gms.ads;

public abstract class AdListener {
}
