// Stand-in for Google Mobile Ads, which is not served here and is not rebuilt: only names the adapter whose extras an ad request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
