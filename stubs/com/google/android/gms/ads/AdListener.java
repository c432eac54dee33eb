// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here). An ad service is not
// rebuilt: this stand-in never fills, so every load reports a LoadAdError and nothing is shown.
package com.google.android.gms.ads;

public abstract class AdListener extends AdLoadCallback<Object> {
}
