/*
 * Shows the how-to-play screen full-screen, without a title and in landscape, and reports its
 * creation, resume and pause as analytics events through the base class's helper.
 */
package hu.evmetia.android.falldown;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import timber.log.Timber;

public final class HowToPlayActivity extends BaseActivity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which is why the window setup
		// runs first.
		try {
			// ---hide the title bar ---
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			// ---make full screen ---
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.howtoplay);
			createEvent("activity", "created", "howToPlay", 0L);
		} finally {
			Timber.d("onCreate");
		}
	}

	@Override
	public void onResume() {
		// Each event is sent after the superclass call, so the base class's own log line for the
		// callback comes first.
		super.onResume();
		try {
			createEvent("activity", "resumed", "howToPlay", 0L);
		} finally {
			Timber.d("onResume");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			createEvent("activity", "paused", "howToPlay", 0L);
		} finally {
			Timber.d("onPause");
		}
	}

}
