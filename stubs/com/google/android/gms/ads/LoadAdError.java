// Stand-in for Google Mobile Ads, which is not served here and is not rebuilt.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
