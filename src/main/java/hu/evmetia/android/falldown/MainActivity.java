/*
 * Runs one game level: the accelerometer sets a tilt force, and a Handler tick about every 40 ms
 * moves the player down a tube, tests the next plate for a hit and updates stars, bars, sound and
 * vibration. Game data lives in the shared State and Preferences singletons, which each tick reads
 * and writes. onResume loads the level named by the launching intent and starts the tick loop and
 * sensor, and onPause stops both. The level ends by returning the level number and a collision
 * flag, either after more than 50 collision ticks or once progress passes 100 percent.
 */
package hu.evmetia.android.falldown;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import hu.evmetia.android.falldown.dao.LevelLoader;
import hu.evmetia.android.falldown.model.Level;
import hu.evmetia.android.falldown.model.PlateModel;
import hu.evmetia.android.falldown.model.Point;
import hu.evmetia.android.falldown.model.Preferences;
import hu.evmetia.android.falldown.model.State;
import hu.evmetia.android.falldown.model.TubeModel;
import hu.evmetia.android.falldown.opengl.VertexView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements SensorEventListener {

	private MediaPlayer collisionPlayer;

	private Handler handler;

	/**
	 * Time in ms of the last star change; updateStars ignores calls within 500 ms of it.
	 */
	private long lastUpdateStars;

	private SensorManager sensorMgr;

	private UpdateModel updateModel;

	private MediaPlayer windPlayer;

	/**
	 * Holds the accelerometer list filled in onResume; onPause clears it so the next resume does
	 * not add duplicates.
	 */
	private final List<Sensor> sensorList = new ArrayList<>();

	/**
	 * Latest tilt values from onSensorChanged, used by each tick as the x and y step for
	 * updatePosition.
	 */
	private float xForce = 0;

	private float yForce = 0;

	/**
	 * Counts ticks since the collision flag was set; zero means the hit has not been handled yet.
	 */
	private int collisionFrames = 0;

	private int numberOfLevel = 1;

	private Level decodedLevel = null;

	/**
	 * Drives the start sequence: tick 1 shows the level toast, tick 40 starts the wind sound, and
	 * movement begins after tick 40.
	 */
	private long frames = 0;

	private boolean paused = false;

	/**
	 * Five star icons inflated in onCreate; updateStars turns the first n gold.
	 */
	private final ImageView[] starImages = new ImageView[5];

	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
		// can be safely ignored
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// ---hide the title bar ---
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			// ---make full screen ---
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.main);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			handler = new Handler();
			updateModel = new UpdateModel();

			WindowManager wm = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			State.INSTANCE.setScreen(new State.Screen(display.getWidth(), display.getHeight()));
			State.INSTANCE.reset();
			frames = 0;

			// The bars are only hidden; the tick checks the same preference before updating them.
			if (!Preferences.INSTANCE.isProgressBar()) {
				findViewById(R.id.main_progressBar).setVisibility(View.INVISIBLE);
				findViewById(R.id.main_speedBar).setVisibility(View.INVISIBLE);
			}

			// Each player is set up in its own try, so one sound failing does not stop the other
			// or the rest of setup.
			try {
				windPlayer = MediaPlayer.create(this, R.raw.low);
				windPlayer.setLooping(true);
			} catch (IllegalStateException e) {
				Timber.e("windPlayer failed: %s", e.getMessage());
			}

			try {
				collisionPlayer = MediaPlayer.create(this, R.raw.collision);
				collisionPlayer.seekTo(1);
			} catch (IllegalStateException e) {
				Timber.e("collisionPlayer failed: %s", e.getMessage());
			}
			final LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			final LinearLayout layout = findViewById(R.id.main_stars);
			for (int i = 0; i < starImages.length; ++i) {
				// Inflated without attaching and then added, so each icon gets the star row's
				// layout parameters.
				final ImageView imageView = (ImageView) inflater.inflate(R.layout.star_image, layout, false);
				starImages[i] = imageView;
				layout.addView(imageView);
			}
			createEvent("activity", "created", "main", 0L);
		} finally {
			Timber.i("onCreate");
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		try {
			createEvent("activity", "paused", "main", 0L);
			paused = true;
			// Only the first accelerometer is registered in onResume, so only that one is
			// unregistered here.
			if (sensorList.size() > 0) {
				sensorMgr.unregisterListener(this, sensorList.get(0));
				sensorList.clear();
			}
			// Removing the pending tick and setting paused together end the loop even if a tick is
			// running now.
			handler.removeCallbacks(updateModel);
			((VertexView) findViewById(R.id.main_playground)).onPause();
			try {
				// Paused, not stopped: a stopped player cannot start again without prepare.
				if (windPlayer.isPlaying()) {
					windPlayer.pause();
				}
				if (collisionPlayer.isPlaying()) {
					collisionPlayer.pause();
				}
			} catch (IllegalStateException ise) {
				Timber.e("mediaPlayer failed: %s", ise.getMessage());
			}
		} finally {
			Timber.i("onPause");
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The players made in onCreate go with the activity.
		windPlayer.release();
		collisionPlayer.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			createEvent("activity", "resumed", "main", 0L);
			// Removing first keeps a repeated resume from starting a second tick loop; the first
			// tick comes after 500 ms.
			handler.removeCallbacks(updateModel);
			handler.postDelayed(updateModel, 500);
			sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
			sensorList.addAll(sensorMgr.getSensorList(Sensor.TYPE_ACCELEROMETER));
			if (sensorList.size() > 0) {
				sensorMgr.registerListener(this, sensorList.get(0), SensorManager.SENSOR_DELAY_GAME);
			}
			// getIntExtra gives -1 when no level was passed; for a real level the tick count
			// restarts, so the toast and the 40-tick start delay replay after each resume.
			numberOfLevel = getIntent().getIntExtra("level", -1);
			decodedLevel = LevelLoader.getInstance(this).getLevel(numberOfLevel);
			State.INSTANCE.setLevel(decodedLevel);
			if (numberOfLevel > -1) {
				frames = 0;
			}
			((VertexView) findViewById(R.id.main_playground)).onResume();
			paused = false;
		} finally {
			Timber.i("onResume");
		}
	}

	@Override
	public void onSensorChanged(final SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The device x reading becomes the y force and the negated y reading the x force.
			yForce = event.values[0];
			xForce = -event.values[1];
		}

	}

	/**
	 * Moves the player one tick. The player is held within radius 0.95, and on friction levels
	 * touching that edge costs a star.
	 */
	public void updatePosition(final float dx, final float dy) {
		try {
			final Level level = State.INSTANCE.getLevel();
			final Point position = State.INSTANCE.getPosition();

			float x = position.getX();
			float y = position.getY();
			// Each tick moves the player a tenth of the tilt force, e.g. a force of 2 moves it
			// 0.2.
			x += dx / 10f;
			y += dy / 10f;
			float d = (float) Math.sqrt((x * x) + (y * y));
			final boolean friction = d > 0.95f && level.isFriction();
			// Points beyond the edge are scaled back onto the 0.95 circle along the same
			// direction: (1.0, 0.0) becomes (0.95, 0.0).
			if (d > 0.95f) {
				x = x * 0.95f / d;
				y = y * 0.95f / d;
			}
			position.setX(x);
			position.setY(y);
			if (friction) {
				// One star is taken without going below zero, unless updateStars drops it for
				// falling within 500 ms of the last change.
				updateStars(State.INSTANCE.getStars() > 0 ? State.INSTANCE.getStars() - 1 : 0);

			}
			// z becomes the fraction of the level passed, e.g. a depth of 5 tube parts with 10
			// plates gives 0.5.
			float z = position.getZ() / TubeModel.TUBE_PART_LENGTH;
			z = z / level.getNumberOfPlateModels();
			float s = level.getSpeed();
			// Speed grows linearly with progress: speed 1 with acceleration 2 is 1 at the start
			// and 3 at the end.
			s = s * (1 + level.getAcceleration() * z);
			// Normally z advances by s/50; during a collision it moves back by s/500 each tick.
			z = position.getZ() + s / (State.INSTANCE.isCollision() ? -500f : 50f);
			if (!State.INSTANCE.isCollision() && level.isFriction()) {
				// Friction levels add another s/50 per tick, halved to s/100 while the player rubs
				// the edge.
				z += (s / 50f) / (friction ? 2 : 1);
			}
			// The 0.2 offset makes a plate count as reached 0.2 before its tube-part boundary; a
			// higher index after the step means a plate was passed this tick.
			int plateNumberBefore = (int) Math.floor((position.getZ() + 0.2f) / TubeModel.TUBE_PART_LENGTH);
			int plateNumberAfter = (int) Math.floor((z + 0.2f) / TubeModel.TUBE_PART_LENGTH);
			// only the next plate is checked for a collision
			if (plateNumberBefore < plateNumberAfter && plateNumberBefore < level.getNumberOfPlateModels()) {
				// The plate-count bound in the condition keeps this index in range.
				final PlateModel plateModel = level.getPlateModel(plateNumberBefore);
				// The player point is rotated by minus the tube rotation, given in degrees, and
				// negated before the plate's hit test.
				double rotateZRadians = ((-State.INSTANCE.getRotation() / 180f) * Math.PI);
				float px = -(float) ((x * Math.cos(rotateZRadians)) - (y * Math.sin(rotateZRadians)));
				float py = -(float) ((x * Math.sin(rotateZRadians)) + (y * Math.cos(rotateZRadians)));
				boolean collision = plateModel.detectCollision(px, py);
				if (collision) {
					State.INSTANCE.setCollision(true);
					// On a hit the player is pushed back two normal steps.
					z -= 2 * s / 50f;
				}
			}
			position.setZ(z);
			// The stored speed is scaled up, doubled while rubbing the edge; the speed bar divides
			// it by 10000.
			State.INSTANCE.setSpeed(s * (friction ? 1000f : 500f));
			State.INSTANCE.setRotation(State.INSTANCE.getRotation() + level.getRotation());
		} catch (Exception e) {
			Timber.e("updatePosition failed: %s", e.getMessage());
		}
	}

	private void updateStars(final Integer stars) {
		// Changes within 500 ms of the previous one are dropped, so rubbing the edge costs at most
		// one star per half second.
		if (lastUpdateStars + 500l < System.currentTimeMillis()) {
			lastUpdateStars = System.currentTimeMillis();
			vibrate(50);
			State.INSTANCE.setStars(stars);
			for (int i = 0; i < starImages.length; ++i) {
				// With stars at -1, as passed on a collision, no index is below it and every icon
				// turns black.
				if (i < stars) {
					starImages[i].setImageResource(R.drawable.star_gold);
				} else {
					starImages[i].setImageResource(R.drawable.star_black);
				}
			}
		}
	}

	/**
	 * One game tick, run on the handler's thread and re-posted every 40 ms until the activity
	 * pauses.
	 */
	private class UpdateModel implements Runnable {
		@Override
		public void run() {
			++frames;
			// The wind loop starts once, on tick 40, and only with sound enabled.
			if (frames == 40) {
				try {
					if (Preferences.INSTANCE.isSound() && !windPlayer.isPlaying()) {
						windPlayer.start();
					}
				} catch (IllegalStateException ise) {
					Timber.e("windPlayer failed: %s", ise.getMessage());
				}
			}

			if (frames > 40) {
				updatePosition(xForce, yForce);
			}
			if (frames == 1) {
				final String text = getString(R.string.text_level, numberOfLevel) + "\n"
						+ getString(R.string.text_speed) + " " + decodedLevel.getSpeed() + "\n"
						+ getString(R.string.text_acceleration) + " " + decodedLevel.getAcceleration() + "\n"
						+ getString(R.string.text_plates) + " " + decodedLevel.getNumberOfPlateModels();

				Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();

			}
			// Bars refresh every fifth tick; speed is divided by 10000 and capped at 100, e.g.
			// 750000 shows as 75.
			if (Preferences.INSTANCE.isProgressBar() && frames % 5 == 0) {
				((ProgressBar) findViewById(R.id.main_progressBar)).setProgress(Math.round(State.INSTANCE.getPositionPercent() * 100f));
				((ProgressBar) findViewById(R.id.main_speedBar)).setProgress(State.INSTANCE.getSpeed() / 10000f > 100f ? 100 : Math.round(State.INSTANCE.getSpeed() / 10000f));
			}

			if (State.INSTANCE.isCollision()) {
				vibrate(20);
				// The star loss occurs on the first collision tick, and the collision sound then
				// only with sound on.
				if (collisionFrames == 0) {
					updateStars(-1);
					if (Preferences.INSTANCE.isSound()) {
						try {
							if (!collisionPlayer.isPlaying()) {
								collisionPlayer.start();
							}
						} catch (IllegalStateException ise) {
							Timber.e("collisionPlayer failed: %s", ise.getMessage());
						}
					}
				}
				// The count rises while the collision flag stays set; on the 51st collision tick
				// the level is returned with collision true.
				++collisionFrames;
				if (collisionFrames > 50) {
					final Intent data = new Intent(getApplicationContext(), SelectLevelActivity.class);
					data.putExtra("level", numberOfLevel);
					data.putExtra("collision", true);

					setResult(Activity.RESULT_OK, data);
					finish();
				}
			}

			// Passing the end of the level returns it with collision false.
			if (State.INSTANCE.getPositionPercent() > 1f) {
				final Intent data = new Intent(getApplicationContext(), SelectLevelActivity.class);
				data.putExtra("level", numberOfLevel);
				data.putExtra("collision", false);

				setResult(Activity.RESULT_OK, data);
				finish();
			}
			if (!paused) {
				handler.postDelayed(updateModel, 40);
			}

		}
	}

}
