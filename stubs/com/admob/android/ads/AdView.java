// Stand-in for the old AdMob SDK, which no registry serves: the ad view that its callbacks name.
package com.admob.android.ads;

public class AdView {
}
