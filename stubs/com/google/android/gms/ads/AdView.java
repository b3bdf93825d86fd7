// Stand-in for the Google Mobile Ads SDK: a plain, empty banner view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(final Context context) {
        super(context);
    }

    public void setAdSize(final AdSize adSize) {
    }

    public void setAdUnitId(final String adUnitId) {
    }

    public void setAdListener(final AdListener adListener) {
    }

    public void loadAd(final AdRequest adRequest) {
    }

    public void destroy() {
    }
}
