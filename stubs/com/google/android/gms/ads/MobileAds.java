// Stand-in for the Google Mobile Ads SDK, which no open registry serves: there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(final Context context) {
    }
}
