// Stand-in for the Google Mobile Ads SDK: the ad callbacks, none of which the stand-in fires.
package com.google.android.gms.ads;

public abstract class AdListener {
}
