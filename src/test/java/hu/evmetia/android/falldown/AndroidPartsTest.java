/*
 * Runs under Robolectric, so assets, resources, shared preferences, views and generated bindings
 * work without a device. Each test drives one part on its own: the loader's decoding of the
 * shipped levels, the options singleton's save and load round trip, the ad listener's change to a
 * layout, and the view bindings with their error for a missing view. Preferences.INSTANCE is a
 * singleton that lives across loads, so in the preferences test a load from an empty file is what
 * returns its fields to their defaults.
 */
package hu.evmetia.android.falldown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import hu.evmetia.android.falldown.dao.LevelLoader;
import hu.evmetia.android.falldown.databinding.HowtoplayBinding;
import hu.evmetia.android.falldown.databinding.LevelButtonBinding;
import hu.evmetia.android.falldown.databinding.MainBinding;
import hu.evmetia.android.falldown.databinding.SelectlevelBinding;
import hu.evmetia.android.falldown.databinding.StarImageBinding;
import hu.evmetia.android.falldown.model.Level;
import hu.evmetia.android.falldown.model.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The parts that need Android but no screen: level data, preferences, ad listener, bindings.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {

	/**
	 * The Robolectric application is the context for assets, resources and preference files in
	 * every test.
	 */
	private final Application application = RuntimeEnvironment.getApplication();

	@Test
	public void levelLoaderDecodesTheShippedLevels() {
		final LevelLoader loader = LevelLoader.getInstance(application);
		// Ten levels are shipped, and numbering starts at 1: getLevel(1) is the first level and
		// getLevel(11) lies past the end.
		assertEquals(10, loader.getNumberOfLevels());

		// "kbaku" then plates "gkh".
		final Level first = loader.getLevel(1);
		assertEquals(7.5f, first.getSpeed(), 1e-6f);
		assertEquals(0.1f, first.getAcceleration(), 1e-6f);
		assertFalse(first.isFriction());
		assertEquals(0f, first.getRotation(), 0f);
		assertEquals(5f, first.getFogStart(), 0f);
		assertEquals(45f, first.getFogEnd(), 0f);
		assertEquals(3, first.getNumberOfPlateModels().intValue());
		// Plate n lies n tube parts deep.
		assertEquals(-15f, first.getPlateModel(0).getVertexBuffer().get(2), 0f);
		assertEquals(-45f, first.getPlateModel(2).getVertexBuffer().get(2), 0f);

		// "mdC": an uppercase rotation turns the other way.
		assertEquals(-1f, loader.getLevel(4).getRotation(), 0f);
		// "mD": an uppercase acceleration makes a friction level.
		final Level friction = loader.getLevel(5);
		assertTrue(friction.isFriction());
		assertEquals(0.3f, friction.getAcceleration(), 1e-6f);

		// A level number past the last one ends in a NullPointerException, so callers must keep
		// the number within 1 to getNumberOfLevels().
		assertThrows(NullPointerException.class, () -> loader.getLevel(11));
	}

	@Test
	public void preferencesSaveAndLoadTheOptions() {
		final SharedPreferences shared = application.getSharedPreferences("options", Context.MODE_PRIVATE);
		final Preferences preferences = Preferences.INSTANCE;
		// The "options" file starts empty, so load falls back to the defaults: progress bar, sound
		// and vibration on, not ad-free, and the default skin.
		preferences.load(shared);
		assertTrue(preferences.isProgressBar() && preferences.isSound() && preferences.isVibrate());
		assertFalse(preferences.isAdFree());
		assertEquals(Preferences.Skin.DEFAULT, preferences.getSkin());

		preferences.setProgressBar(false);
		preferences.setSound(false);
		preferences.setVibrate(false);
		preferences.setAdFree(true);
		preferences.setSkin(Preferences.Skin.EMERGENCY);
		preferences.save(shared);
		// Loading a second, empty file first puts the singleton back to its defaults, so the next
		// load proves the values come from the saved file and not from fields still set in memory.
		preferences.load(application.getSharedPreferences("other", Context.MODE_PRIVATE));
		preferences.load(shared);
		assertFalse(preferences.isProgressBar() || preferences.isSound() || preferences.isVibrate());
		assertTrue(preferences.isAdFree());
		assertEquals(Preferences.Skin.EMERGENCY, preferences.getSkin());

		// The skin is stored as an int index under "prefs.skin"; index 2 lies outside the known
		// skins, and load lets the array index exception escape.
		shared.edit().putInt("prefs.skin", 2).commit();
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> preferences.load(shared));
	}

	@Test
	public void adMobListenerRemovesTheThirdViewWhenAnAdArrives() {
		final LinearLayout layout = new LinearLayout(application);
		final View[] views = new View[4];
		for (int index = 0; index < views.length; ++index) {
			views[index] = new View(application);
			layout.addView(views[index]);
		}
		// Of the four callbacks only onReceiveAd changes the layout: it removes the child at index
		// 2, so the fourth view moves up into that place and three children remain.
		final AdMobListener listener = new AdMobListener(layout);
		listener.onFailedToReceiveAd(null);
		listener.onFailedToReceiveRefreshedAd(null);
		listener.onReceiveRefreshedAd(null);
		assertEquals(4, layout.getChildCount());
		listener.onReceiveAd(null);
		assertEquals(3, layout.getChildCount());
		assertSame(views[3], layout.getChildAt(2));
	}

	@Test
	public void bindingsFindTheViewsOfTheirLayoutsAndNameAMissingOne() {
		final LayoutInflater inflater = LayoutInflater.from(application);
		final LinearLayout parent = new LinearLayout(application);
		// With attach set to true the binding's root is added to the parent, where it becomes the
		// first child.
		final SelectlevelBinding select = SelectlevelBinding.inflate(inflater, parent, true);
		assertSame(select.getRoot(), parent.getChildAt(0));
		assertSame(select.selectlevelLayout, select.selectlevelScrollView.getChildAt(0));
		assertEquals(R.id.main_stars, MainBinding.inflate(inflater).mainStars.getId());
		assertEquals(R.id.howtoplay_text3, HowtoplayBinding.inflate(inflater).howtoplayText3.getId());
		LevelButtonBinding.inflate(inflater);
		StarImageBinding.inflate(inflater);

		// bind looks up each required view under the root it is given; the select-level root holds
		// none of the how-to-play views, so the exception names a missing one by its full resource
		// name.
		final NullPointerException missing = assertThrows(NullPointerException.class,
				() -> HowtoplayBinding.bind(select.getRoot()));
		assertEquals("Missing required view with ID: hu.evmetia.android.falldown:id/howtoplay_donotplayinbed",
				missing.getMessage());
	}
}
