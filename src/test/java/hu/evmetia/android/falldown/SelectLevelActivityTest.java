/*
 * Builds the select-level screen before each test and reads it through its generated binding,
 * bound to the screen's main layout. The tests cover the level list's layout and unlocking at the
 * start, the options menu's toggles and how they are kept, the how-to-play button's intent and
 * page, and the leaderboard button's intent. Options live in Preferences.INSTANCE, so a value set
 * early in a test is read back after the screen has been destroyed and built again.
 */
package hu.evmetia.android.falldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.LeaderboardsClient;

import hu.evmetia.android.falldown.databinding.HowtoplayBinding;
import hu.evmetia.android.falldown.databinding.SelectlevelBinding;
import hu.evmetia.android.falldown.model.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The select-level screen: its start, the options menu, how to play and the leaderboard.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectLevelActivityTest {

	private ActivityController<SelectLevelActivity> select;
	private SelectlevelBinding screen;

	@Before
	public void startSelectLevel() {
		select = Robolectric.buildActivity(SelectLevelActivity.class).setup();
		// bind needs a root that holds every view the binding requires; the screen's main layout
		// is that root.
		screen = SelectlevelBinding.bind(select.get().findViewById(R.id.selectlevel_mainLayout));
	}

	@Test
	public void startShowsVersionLevelsHowToPlayLeaderboardAndBanner() {
		// The version label and the leaderboard button show as soon as the screen starts.
		assertEquals("v1.0", screen.selectlevelAppVersion.getText().toString());
		assertEquals(View.VISIBLE, screen.selectlevelLeaderboard.getVisibility());
		final LinearLayout layout = screen.selectlevelLayout;
		// Ten levels, the banner at index 4 and "How to play" after the fifth level.
		assertEquals(12, layout.getChildCount());
		assertTrue(layout.getChildAt(4) instanceof AdView);
		assertEquals("How to play", ((Button) layout.getChildAt(6)).getText().toString());
		for (int level = 1; level <= 10; ++level) {
			final Button button = layout.findViewById(level - 1);
			assertEquals("Level " + level, button.getText().toString());
			// Only level 1 is enabled on a first start.
			assertEquals(level == 1, button.isEnabled());
		}
		// Id 4 is level 5's button, which sits at index 5 because the banner comes before it.
		assertEquals(5, layout.indexOfChild(layout.findViewById(4)));
	}

	@Test
	public void menuTogglesOptionsWithToastsAndKeepsThem() {
		final int[] items = {R.id.selectlevel_menu_progress, R.id.selectlevel_menu_sound, R.id.selectlevel_menu_vibrate};
		final String[] offToasts = {"Progress bar off", "Sound off", "Vibrate off"};
		for (int index = 0; index < items.length; ++index) {
			// clickMenuItem returns true when the item was handled; each first click turns its
			// option off and shows a toast.
			assertTrue(shadowOf(select.get()).clickMenuItem(items[index]));
			assertEquals(offToasts[index], ShadowToast.getTextOfLatestToast());
		}
		shadowOf(select.get()).clickMenuItem(R.id.selectlevel_menu_skin);
		// performItemClick at position 1 picks the second entry of the skin list, which sets
		// EMERGENCY at once.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		assertEquals(Preferences.Skin.EMERGENCY, Preferences.INSTANCE.getSkin());

		// Kept when the screen starts anew, and a second click turns each back on.
		select.pause().stop().destroy();
		select = Robolectric.buildActivity(SelectLevelActivity.class).setup();
		// The rebuilt screen loads the kept options, so all three are still off.
		assertFalse(Preferences.INSTANCE.isProgressBar());
		assertFalse(Preferences.INSTANCE.isSound());
		assertFalse(Preferences.INSTANCE.isVibrate());
		assertEquals(Preferences.Skin.EMERGENCY, Preferences.INSTANCE.getSkin());
		final String[] onToasts = {"Progress bar on", "Sound on", "Vibrate on"};
		for (int index = 0; index < items.length; ++index) {
			shadowOf(select.get()).clickMenuItem(items[index]);
			assertEquals(onToasts[index], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(Preferences.INSTANCE.isProgressBar() && Preferences.INSTANCE.isSound()
				&& Preferences.INSTANCE.isVibrate());
	}

	@Test
	public void howToPlayButtonOpensTheHelpScreen() {
		((Button) screen.selectlevelLayout.getChildAt(6)).performClick();
		final Intent intent = shadowOf(select.get()).getNextStartedActivity();
		assertEquals(HowToPlayActivity.class.getName(), intent.getComponent().getClassName());

		final HowToPlayActivity help = Robolectric.buildActivity(HowToPlayActivity.class, intent).setup().get();
		final HowtoplayBinding page = HowtoplayBinding.bind(help.findViewById(R.id.howtoplay_mainLayout));
		assertEquals("How to play", page.howtoplayTitle.getText().toString());
		assertEquals(help.getString(R.string.how_to_play_text1), page.howtoplayText1.getText().toString());
		// Each picture is checked by the drawable resource it was created from.
		assertEquals(R.drawable.play_falldown_bed,
				shadowOf(page.howtoplayDonotplayinbed.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.play_falldown_toilet,
				shadowOf(page.howtoplayDoplayintoilet.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void leaderboardButtonOpensTheLeaderboard() {
		screen.selectlevelLeaderboard.performClick();
		// The leaderboard intent arrives through a task on the main looper, so the looper is idled
		// before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		final Intent intent = shadowOf(select.get()).getNextStartedActivity();
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, intent.getAction());
		// The intent shows the leaderboard whose id is in the app's string resources.
		assertEquals(select.get().getString(R.string.game_services_leaderboard_id),
				intent.getStringExtra(LeaderboardsClient.EXTRA_LEADERBOARD_ID));
	}
}
