/*
 * Base for the game's activities: keeps the screen on, logs each lifecycle callback at debug level
 * after the superclass runs, and gives subclasses an analytics event helper and a vibration helper
 * gated by the vibrate preference.
 */
package hu.evmetia.android.falldown;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import hu.evmetia.android.falldown.model.Preferences;

import timber.log.Timber;

public abstract class BaseActivity extends Activity {

	private FirebaseAnalytics firebaseAnalytics;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// The finally block writes the log line even when the superclass call throws.
		try {
			super.onCreate(savedInstanceState);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} finally {
			Timber.d("onStart");
		}
	}

	@Override
	public void onDestroy() {
		try {
			super.onDestroy();
		} finally {
			Timber.d("onDestroy");
		}
	}

	@Override
	public void onStart() {
		try {
			super.onStart();
		} finally {
			Timber.d("onStart");
		}
	}

	@Override
	public void onStop() {
		try {
			super.onStop();
		} finally {
			Timber.d("onStop");
		}
	}

	@Override
	public void onResume() {
		try {
			super.onResume();
		} finally {
			Timber.d("onResume");
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
		} finally {
			Timber.d("onPause");
		}
	}

	protected final void createEvent(final String category, final String id, final String content, final Long level) {
		// The analytics client is fetched on the first event and reused for later ones.
		if (firebaseAnalytics == null) {
			firebaseAnalytics = FirebaseAnalytics.getInstance(this);
		}
		// The four arguments become the item_category, item_id, value and level parameters of a
		// select_content event.
		final Bundle bundle = new Bundle();
		bundle.putString("item_category", category);
		bundle.putString("item_id", id);
		bundle.putString("value", content);
		bundle.putLong("level", level);
		firebaseAnalytics.logEvent("select_content", bundle);
	}

	protected void vibrate(final int duration) {
		// Does nothing when vibration is turned off or the system returns no vibrator; duration is
		// in milliseconds.
		if (Preferences.INSTANCE.isVibrate()) {
			final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

			if (v != null) {
				v.vibrate(duration);
			}
		}
	}

}
