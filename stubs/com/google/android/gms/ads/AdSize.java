// Stand-in for the Google Mobile Ads SDK: the banner size constant.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
