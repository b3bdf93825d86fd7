/*
 * Drives the game end to end under Robolectric. The select-level screen is built, a level button
 * is clicked, and the intent it starts is used to build MainActivity, whose game loop moves
 * forward as the main looper is idled in 40 ms steps. Tilt comes in as fake accelerometer events,
 * and State.INSTANCE is read to follow position, speed, collision and stars. When a run ends,
 * returnResult hands the game's result back to the select-level screen in the system's lifecycle
 * order, so the tests can check scoring, unlocking, saved stars, the leaderboard and the banner.
 */
package hu.evmetia.android.falldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.games.PlayGames;

import hu.evmetia.android.falldown.model.Point;
import hu.evmetia.android.falldown.model.State;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game jobs from the select-level screen: play, crash, finish and their results.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Time to the first move: the first tick after 500 ms, movement after tick 40. */
	private static final long WARM_UP = 500 + 40 * 40;

	/**
	 * The sensor manager and accelerometer are set up for each test; tilt sends its events through
	 * this manager to every registered listener.
	 */
	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * select stays alive across runs, while playing and started are set by play and read by
	 * returnResult, so returnResult needs a play before it.
	 */
	private ActivityController<SelectLevelActivity> select;
	private ActivityController<MainActivity> playing;
	private ShadowActivity.IntentForResult started;

	@Before
	public void startSelectLevel() {
		// Media info has to be in place before any activity creates its players, so this runs
		// first.
		Start.supplyMedia();
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The accelerometer is added to the shadow sensor manager before any activity is built.
		shadowOf(sensorManager).addSensor(accelerometer);
		select = Robolectric.buildActivity(SelectLevelActivity.class).setup();
	}

	private Button levelButton(final int level) {
		// Level buttons get ids from 0, so level n is looked up by id n - 1 inside the
		// select-level layout.
		return ((LinearLayout) select.get().findViewById(R.id.selectlevel_layout)).findViewById(level - 1);
	}

	/** Clicks the level's button and starts the activity that it asks for, as the system does. */
	private MainActivity play(final int level) {
		levelButton(level).performClick();
		// The click starts the game for a result; the recorded request is kept so that
		// returnResult can answer it with the same intent.
		started = shadowOf(select.get()).getNextStartedActivityForResult();
		// The select screen is paused and stopped before the game is built, as it would be when
		// the game covers it.
		select.pause().stop();
		playing = Robolectric.buildActivity(MainActivity.class, started.intent).setup();
		return playing.get();
	}

	/**
	 * Hands the ended game's result back, the select-level screen comes to the front and the game
	 * goes away, in the system's order.
	 */
	private void returnResult(final MainActivity game) {
		// The game must already have called finish before its result is handed back.
		assertTrue(game.isFinishing());
		playing.pause();
		// The result code and intent recorded on the game reach the select screen while it is
		// still stopped, before it restarts and resumes.
		shadowOf(select.get()).receiveResult(started.intent, shadowOf(game).getResultCode(),
				shadowOf(game).getResultIntent());
		select.restart().resume();
		// The game is stopped and destroyed only after the select screen is back in front; the
		// later check that both players reached END relies on this destroy.
		playing.stop().destroy();
	}

	private static void passAllPlates(final MainActivity game) {
		run(WARM_UP);
		// A share above 1 means the player is past the last tube part; the loop also ends as soon
		// as the game finishes.
		while (!game.isFinishing() && State.INSTANCE.getPositionPercent() < 1.1f) {
			run(40);
		}
		// No tilt is sent here, so the run must end without any collision for the level to count
		// as passed.
		assertFalse(State.INSTANCE.isCollision());
	}

	private static void run(final long millis) {
		// idleFor moves the main looper's clock forward and runs every task that falls due, so
		// timed game ticks run as if that time had passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Tilts the phone: sensor x steers y, sensor y steers x the other way (landscape). */
	private void tilt(final float sensorX, final float sensorY) {
		// The values are gravity along x, y and z in m/s²; z stays at 9.8, so only the x and y
		// values tilt the player.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {sensorX, sensorY, 9.8f}).setTimestamp(1).build());
	}

	/** Steers hard to the side, where the wall holds the player in line with level 1's first plate. */
	private void steerIntoTheFirstPlate() {
		// A sensor y of -5 drives x to the wall at 0.95; for scale, a y of -2 gives x = 0.6 after
		// three ticks in the first test.
		tilt(0f, -5f);
		// The z bound of 20 ends the loop if no hit comes before the player has passed level 1's
		// first plate, which lies 15 units down the tube.
		while (!State.INSTANCE.isCollision() && State.INSTANCE.getPosition().getZ() < 20f) {
			run(40);
		}
		assertTrue(State.INSTANCE.isCollision());
		assertEquals(0.95f, State.INSTANCE.getPosition().getX(), 1e-4f);
	}

	private static void assertStars(final MainActivity game, final int goldStars) {
		final LinearLayout stars = game.findViewById(R.id.main_stars);
		// The stars row must hold five images, the first goldStars of them gold and the rest
		// black.
		assertEquals(5, stars.getChildCount());
		for (int index = 0; index < 5; ++index) {
			assertEquals(index < goldStars ? R.drawable.star_gold : R.drawable.star_black,
					shadowOf(((ImageView) stars.getChildAt(index)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void levelButtonStartsTheGameThatTiltSteersDownTheTube() {
		final MainActivity game = play(1);
		assertEquals(MainActivity.class.getName(), started.intent.getComponent().getClassName());
		// The level number travels to the game as the int extra "level".
		assertEquals(1, started.intent.getIntExtra("level", -1));
		run(500);
		// The toast comes after 500 ms and shows level 1's loaded data: speed 7.5, acceleration
		// 0.1 and three plates.
		assertEquals("Level 1\nSpeed: 7.5\nAcceleration: 0.1\nPlates: 3", ShadowToast.getTextOfLatestToast());
		assertStars(game, 5);
		assertEquals(View.VISIBLE, game.findViewById(R.id.main_progressBar).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.main_speedBar).getVisibility());
		// The players are private fields, read by reflection; the wind player stays silent during
		// the warm-up.
		final MediaPlayer wind = ReflectionHelpers.getField(game, "windPlayer");
		assertFalse(wind.isPlaying());

		run(WARM_UP - 500);
		assertTrue(wind.isPlaying());
		tilt(0f, -2f);
		// Three 40 ms ticks with a sensor y of -2 move x to 0.6; y stays 0 because sensor x is 0,
		// and z has grown past 0.4 because the speed is positive.
		run(40 * 3);
		final Point position = State.INSTANCE.getPosition();
		assertEquals(0.6f, position.getX(), 1e-4f);
		assertEquals(0f, position.getY(), 0f);
		assertTrue(position.getZ() > 0.4f);
		assertTrue(State.INSTANCE.getSpeed() > 0f);

		// The wind starts again after a pause, on a player that keeps to its states as a phone's does.
		shadowOf(wind).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// With EMULATE, a call made in a wrong player state behaves as it would on a phone, so
		// after resume the wind must be back in a state where it can play.
		playing.pause().resume();
		run(WARM_UP);
		assertTrue(wind.isPlaying());
	}

	@Test
	public void plateHitTurnsStarsBlackPlaysCollisionVibratesAndEndsTheRun() {
		final MainActivity game = play(1);
		run(WARM_UP);
		steerIntoTheFirstPlate();
		assertStars(game, 0);
		// Both effects happen on the hit, with sound and vibration on by default.
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(game, "collisionPlayer")).isPlaying());
		assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

		// The run ends after 50 more collision ticks.
		run(40 * 49);
		// 49 ticks (1960 ms) after the hit the game is still open; the 50th tick ends it.
		assertFalse(game.isFinishing());
		run(40);
		// The result carries collision true and the level played.
		assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("collision", false));
		assertEquals(1, shadowOf(game).getResultIntent().getIntExtra("level", -1));

		returnResult(game);
		// A crashed run leaves level 1's label without a score and level 2 locked.
		assertEquals("Level 1", levelButton(1).getText().toString());
		assertFalse(levelButton(2).isEnabled());
	}

	@Test
	public void passingTheLastPlateEndsTheRunAndScoresTheLevel() {
		final MainActivity game = play(1);
		passAllPlates(game);
		// The default given here is true, so false proves the extra was written as false and was
		// not simply absent.
		assertFalse(shadowOf(game).getResultIntent().getBooleanExtra("collision", true));

		returnResult(game);
		// Five stars give five points in the label, and only the next level unlocks.
		assertEquals("Level 1: 5 stars (5 points)", levelButton(1).getText().toString());
		assertTrue(levelButton(2).isEnabled());
		assertFalse(levelButton(3).isEnabled());
		// The game's players go with it.
		for (final String player : new String[] {"windPlayer", "collisionPlayer"}) {
			// Both players of the destroyed game are in the END state.
			assertEquals(ShadowMediaPlayer.State.END,
					shadowOf((MediaPlayer) ReflectionHelpers.getField(game, player)).getState());
		}
		// The shadow leaderboard client records the submitted score under the leaderboard id; 5 is
		// the points of this run.
		assertEquals(Long.valueOf(5), PlayGames.getLeaderboardsClient(select.get())
				.getSubmittedScore(select.get().getString(R.string.game_services_leaderboard_id)));
		// The banner moves right after the button of the level played.
		assertTrue(((LinearLayout) select.get().findViewById(R.id.selectlevel_layout)).getChildAt(1)
				instanceof com.google.android.gms.ads.AdView);

		// The stars are kept when the screen starts anew.
		select.pause().stop().destroy();
		// A new screen must read the stars back from storage, since nothing of the old activity is
		// left.
		select = Robolectric.buildActivity(SelectLevelActivity.class).setup();
		assertEquals("Level 1: 5 stars (5 points)", levelButton(1).getText().toString());
		assertTrue(levelButton(2).isEnabled());
	}

	@Test
	public void backFromACrashedGameKeepsTheResultOfTheLevelBefore() {
		final MainActivity first = play(1);
		passAllPlates(first);
		returnResult(first);

		final MainActivity second = play(2);
		run(WARM_UP);
		steerIntoTheFirstPlate();
		// A back press during the crash ends the game with RESULT_CANCELED instead of a collision
		// result.
		second.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
		returnResult(second);

		select.pause().stop().destroy();
		select = Robolectric.buildActivity(SelectLevelActivity.class).setup();
		// Level 1's score from the first run is still there, and level 2 stays unlocked.
		assertEquals("Level 1: 5 stars (5 points)", levelButton(1).getText().toString());
		assertTrue(levelButton(2).isEnabled());
	}

	@Test
	public void frictionLevelCostsAStarAtTheWall() {
		// Level 5 ("mD...") is a friction level.
		final MainActivity game = Robolectric.buildActivity(MainActivity.class,
				new Intent(select.get(), MainActivity.class).putExtra("level", 5)).setup().get();
		run(WARM_UP);
		assertTrue(State.INSTANCE.getLevel().isFriction());
		// A tilt of -20 reaches the wall in one tick, where x stops at 0.95 and the wall costs one
		// star: 5 becomes 4.
		tilt(0f, -20f);
		run(40);
		assertEquals(0.95f, State.INSTANCE.getPosition().getX(), 1e-4f);
		assertEquals(4, State.INSTANCE.getStars().intValue());
		assertStars(game, 4);
	}

	@Test
	public void optionsTakeEffectInTheGame() {
		// Each first click turns its option off from the default on.
		shadowOf(select.get()).clickMenuItem(R.id.selectlevel_menu_progress);
		shadowOf(select.get()).clickMenuItem(R.id.selectlevel_menu_sound);
		shadowOf(select.get()).clickMenuItem(R.id.selectlevel_menu_vibrate);
		shadowOf(select.get()).clickMenuItem(R.id.selectlevel_menu_skin);
		// Position 1 of the skin dialog is the EMERGENCY skin, as the select-level test shows.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);

		final MainActivity game = play(1);
		// With the progress bar off, both bars are INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, game.findViewById(R.id.main_progressBar).getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.main_speedBar).getVisibility());
		// The playground keeps its textures in a private bitmaps field: index 0 is the wall and
		// index 1 the plate.
		final android.graphics.Bitmap[] textures = ReflectionHelpers.getField(game.findViewById(R.id.main_playground),
				"bitmaps");
		assertEquals(R.drawable.wall, shadowOf(textures[0]).getCreatedFromResId());
		assertEquals(R.drawable.plate, shadowOf(textures[1]).getCreatedFromResId());

		run(WARM_UP);
		// With sound off the wind does not start after the warm-up.
		assertFalse(((MediaPlayer) ReflectionHelpers.getField(game, "windPlayer")).isPlaying());
		steerIntoTheFirstPlate();
		// Without sound the crash still costs the stars, but makes no noise and does not vibrate.
		assertStars(game, 0);
		assertFalse(((MediaPlayer) ReflectionHelpers.getField(game, "collisionPlayer")).isPlaying());
		assertFalse(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}
}
