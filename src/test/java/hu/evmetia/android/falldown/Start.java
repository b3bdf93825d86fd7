package hu.evmetia.android.falldown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric is the Android host here. This starts the manifest's launcher activity,
 * as a phone's launcher would, and prints its screen. Run it with {@code mvn -B -ntp test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * What a phone's media framework supplies: every sound of the app can be played, for a second.
	 */
	public static void supplyMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@Test
	public void start() throws ClassNotFoundException {
		supplyMedia();
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Activity activity = Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	/**
	 * Prints each visible view, its text and whether it is enabled.
	 */
	public static void print(final View view, final String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		final StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view instanceof TextView) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		System.out.println(line.append(view.isEnabled() ? "" : " (disabled)"));
		if (view instanceof ViewGroup) {
			for (int index = 0; index < ((ViewGroup) view).getChildCount(); ++index) {
				print(((ViewGroup) view).getChildAt(index), indent + "  ");
			}
		}
	}
}
