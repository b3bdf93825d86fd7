/*
 * Ad listener that logs every ad event and, when an ad arrives, removes one child from the layout
 * it was given.
 */
package hu.evmetia.android.falldown;

import android.util.Log;
import android.view.ViewGroup;

import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdView;

public class AdMobListener implements AdListener {

	private ViewGroup layout;

	public AdMobListener(ViewGroup layout) {
		this.layout = layout;
	}

	@Override
	public void onFailedToReceiveAd(AdView adView) { 
		Log.d(this.getClass().getName(), "onFailedToReceiveAd");
	}
	
	@Override
	public void onFailedToReceiveRefreshedAd(AdView adView) { 
		Log.d(this.getClass().getName(), "onFailedToReceiveRefreshedAd");
	}
	
	@Override
	public void onReceiveAd(AdView adView) { 
		Log.d(this.getClass().getName(), "onReceiveAd");
		// Removes whatever child sits at index 2, so the layout must then hold at least three
		// children; a further call removes the child that has moved into that slot.
		layout.removeViewAt(2);
	}
	
	@Override
	public void onReceiveRefreshedAd(AdView adView) { 
		Log.d(this.getClass().getName(), "onReceiveRefreshedAd");
	}}
