/*
 * Shows a fullscreen landscape level-selection screen with one button per level from LevelLoader,
 * a how-to-play button, a leaderboard button and, unless ad-free, a banner ad. Unlock flags and
 * stars are read from the activity's private preferences into levelStars in onResume and written
 * back in onPause; levelStars parallels levelButtons by index. A level button starts MainActivity
 * for a result. onActivityResult stores the returned level and outcome in fields that the
 * following onResume uses to update stars, relabel buttons and submit the total score to the Play
 * Games leaderboard. Menu items toggle settings held in the Preferences singleton.
 */
package hu.evmetia.android.falldown;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.tasks.OnSuccessListener;

import hu.evmetia.android.falldown.dao.LevelLoader;
import hu.evmetia.android.falldown.model.LevelHistory;
import hu.evmetia.android.falldown.model.Preferences;
import hu.evmetia.android.falldown.model.State;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectLevelActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult when a level is launched.
     */
    private static final Integer ACTIVITY_RESULT = 12345;
    /**
     * Request code for the Play Games leaderboard screen.
     */
    private static final int RC_LEADERBOARD_UI = 9004;
    private AdView adView;
    /**
     * Filled once in createLevelButtons; index i holds the button for level i + 1, and its view id
     * is also set to i.
     */
    private final List<Button> levelButtons = new ArrayList<>();
    /**
     * Stars per level, index-aligned with levelButtons; -1 means no result. Rebuilt on each resume
     * and saved on each pause.
     */
    private final List<Integer> levelStars = new ArrayList<>();
    private final LevelHistory levelHistory = new LevelHistory();
    /**
     * 1-based level reported by the last play, or -1 when there is none to apply. onActivityResult
     * sets it before the next onResume reads it, and onResume resets it.
     */
    private int returnedLevel = -1;
    private boolean returnedCompleted = false;
    /**
     * Filled asynchronously after sign-in and used only for logging, so it can still be null when
     * a score is submitted.
     */
    private String playerId = null;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window features must be requested before setContentView, so the title and fullscreen
            // setup come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.selectlevel);

            // One tree for the app: a screen made again finds it planted.
            if (Timber.treeCount() == 0) {
                Timber.plant(new ReleaseTree());
            }

            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                TextView textView = findViewById(R.id.selectlevel_app_version);
                // The version label shows the package versionName prefixed with "v"; on lookup
                // failure it is logged and the label keeps its layout text.
                textView.setText("v" + pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                Timber.e("Name not found: %s", e.toString());
            }

            PlayGamesSdk.initialize(this);
            // The sign-in check is asynchronous, so onCreate continues without waiting; playerId
            // is only set if the player is authenticated and the player lookup succeeds.
            PlayGames.getGamesSignInClient(this)
                    .isAuthenticated()
                    .addOnCompleteListener(isAuthenticatedTask -> {
                        if (isAuthenticatedTask.isSuccessful() &&
                                isAuthenticatedTask.getResult()
                                        .isAuthenticated()) {
                            Timber.i("Authenticated.");
                            PlayGames.getPlayersClient(this)
                                    .getCurrentPlayer()
                                    .addOnSuccessListener(player -> Timber.i("PlayerId is %s.",
                                            playerId = player
                                                    .getPlayerId()));
                        } else {
                            Timber.i("Not authenticated yet.");
                        }
                    });

            // Settings must be loaded before the ad-free check below and before any menu toggle
            // reads them.
            Preferences.INSTANCE.load(getPreferences(Context.MODE_PRIVATE));

            setupImageButtons();

            // Creates the level buttons; only the first is enabled here, and onResume enables the
            // others from saved results.
            createLevelButtons();

            final LinearLayout mainLayout = findViewById(R.id.selectlevel_layout);
            MobileAds.initialize(this);
            adView = new AdView(SelectLevelActivity.this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.ad_unit_id_dashboard));
            final ImageButton leaderBoardButton = findViewById(R.id.selectlevel_leaderboard);
            leaderBoardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The leaderboard intent is fetched asynchronously, and the screen opens only
                    // if that request succeeds.
                    PlayGames.getLeaderboardsClient(SelectLevelActivity.this)
                            .getLeaderboardIntent(getString(R.string.game_services_leaderboard_id))
                            .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                @Override
                                public void onSuccess(Intent intent) {
                                    startActivityForResult(intent, RC_LEADERBOARD_UI);
                                }
                            });
                }
            });
            final ImageButton adFreeButton = findViewById(R.id.selectlevel_adfree);
            // The banner is inserted as child 4 of the layout, then taken out again when ad-free.
            mainLayout.addView(adView, 4);
            if (Preferences.INSTANCE.isAdFree()) {
                // The button was already hidden with GONE by setupImageButtons; this sets it to
                // INVISIBLE, which keeps its space in the layout.
                adFreeButton.setVisibility(View.INVISIBLE);
                mainLayout.removeView(adView);
            } else {
                adView.setAdListener(new AdListener() {
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.postInvalidate();
                final Animation scaleAnimation = AnimationUtils.loadAnimation(SelectLevelActivity.this,
                        R.anim.adfree_scale);
                // The scale animation repeats indefinitely to keep drawing attention to the
                // ad-free button.
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                adFreeButton.startAnimation(scaleAnimation);
            }
            createEvent("activity", "created", "selectLevel", 0L);
        } finally {
            Timber.i("onCreate");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            createEvent("activity", "resumed", "selectLevel", 0L);
            // Runs first so the ad-free setting is checked before the level data is restored.
            checkAdFree();

            // Restore level data.
            final SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            // Read which levels are unlocked and the stars of each level.
            // A value of -1 means the level has no result yet.
            levelStars.clear();
            for (int il = 0; il < levelButtons.size(); ++ il) {
                boolean unlocked = prefs.getBoolean("level" + il, false);
                // An unlocked level with no saved stars counts as 3 stars. Example: "level2" true
                // and no "level.stars.2" gives 3; "level2" false with "level.stars.2" of 1 gives
                // 1, since a saved star count is used even without the flag.
                Integer stared = unlocked ? 3 : -1;
                Integer stars = prefs.getInt("level.stars." + il, -1);
                levelStars.add(unlocked ? (stars != -1 ? stars : stared) : stars);
            }
            // Take the stars of the level just played.
            if (returnedLevel > 0) {
                // returnedLevel is 1-based and the list is 0-based. It is cleared at the end of
                // this resume, so only the resume after the result applies State's stars.
                levelStars.set(returnedLevel - 1, State.INSTANCE.getStars());
            }
            // Set level button's labels.
            int totalScore = 0;
            for (int il = 0; il < levelButtons.size(); ++ il) {
                // A level with any result (0 or more stars) is labelled with its points and
                // unlocks the next level. Points are stars times the 1-based level, so 2 stars on
                // level 3 (il = 2) give 6.
                if (levelStars.get(il) > -1) {
                    levelButtons.get(il)
                            .setText(
                                    getString(R.string.text_level, il + 1) + ": " + levelStars.get(il) + " stars" +
                                            " (" + levelStars.get(il) * (il + 1) + " points)");
                    // totalScore sums these points over all levels, not just the one just played.
                    // That total is what goes to the leaderboard.
                    totalScore += levelStars.get(il) * (il + 1);
                    if (il + 1 < levelButtons.size()) {
                        levelButtons.get(il + 1)
                                .setEnabled(true);
                    }
                }
                levelButtons.get(il)
                        .postInvalidate();
            }

            // A score is submitted only on the resume right after a completed play; failed plays
            // and ordinary resumes submit nothing.
            if (returnedLevel > 0 && returnedCompleted) {
                String leaderboardId = getString(R.string.game_services_leaderboard_id);
                Timber.i("Submit score %d of %s player. ", totalScore, playerId);
                PlayGames.getLeaderboardsClient(this)
                        .submitScore(leaderboardId, totalScore);
            }
            // Cleared here so a later resume does not apply State's stars or submit the score
            // again.
            returnedLevel = -1;
        } finally {
            Timber.i("onResume");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            createEvent("activity", "paused", "selectLevel", 0L);

            // Store levels stars.
            final SharedPreferences.Editor prefsEditor = getPreferences(Context.MODE_PRIVATE).edit();
            // Relies on levelStars having one entry per button, which the preceding onResume
            // guarantees.
            for (int il = 0; il < levelButtons.size(); ++ il) {
                prefsEditor.putInt("level.stars." + il, levelStars.get(il));
            }
            prefsEditor.apply();
            // Settings changed through the menu are saved together with the stars.
            Preferences.INSTANCE.save(getPreferences(Context.MODE_PRIVATE));
        } finally {
            Timber.i("onPause");
        }
    }

    @Override
    public final void onDestroy() {
        // The banner goes with the screen.
        adView.destroy();
        // The banner is released before the activity is torn down.
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this before onResume, so the fields set here are seen by the resume
        // that follows. A missing "level" extra counts as level 1.
        if (resultCode == Activity.RESULT_OK) {
            returnedLevel = data.getIntExtra("level", 1);
            boolean collision = data.getBooleanExtra("collision", false);
            // A play counts as completed only when no collision was reported.
            returnedCompleted = !collision;
            if (! collision) {
                createEvent("play", "finished", LevelLoader.getLevelProperty(returnedLevel), 0L);
            } else {
                createEvent("play", "failed", LevelLoader.getLevelProperty(returnedLevel), 0L);
            }
            // Each play is recorded with its level and outcome, whether it succeeded or failed.
            levelHistory.addItem(returnedLevel, returnedCompleted);
            if (! Preferences.INSTANCE.isAdFree()) {
                final LinearLayout mainLayout = findViewById(R.id.selectlevel_layout);
                // Refresh ADs
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // place the ad
                mainLayout.removeView(adView);
                // Moves the banner next to the level just played. One is added past level 5 to
                // account for the how-to-play button inserted after the fifth level button.
                // Example: level 7 places it at child index 8, level 3 at index 3.
                mainLayout.addView(adView, returnedLevel > 5 ? returnedLevel + 1 : returnedLevel);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.selectlevel, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Each toggle flips a Preferences flag and shows a short toast naming the new state;
        // nothing is saved until onPause.
        if (R.id.selectlevel_menu_progress == item.getItemId()) {
            if (Preferences.INSTANCE.isProgressBar()) {
                Preferences.INSTANCE.setProgressBar(false);
                Toast.makeText(this, getText(R.string.menu_progress_off), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Preferences.INSTANCE.setProgressBar(true);
                Toast.makeText(this, getText(R.string.menu_progress_on), Toast.LENGTH_SHORT)
                        .show();
            }
            return true;
        }
        if (R.id.selectlevel_menu_skin == item.getItemId()) {
            // The label order must match Preferences.Skin's declaration order, because the chosen
            // index is used directly as an enum ordinal.
            final CharSequence[] skins = {getText(R.string.text_skin_original),
                    getText(R.string.text_skin_emergency),};
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getText(R.string.menu_skin));
            // The current skin's ordinal preselects its entry, and picking any entry applies it
            // and closes the dialog.
            builder.setSingleChoiceItems(skins, Preferences.INSTANCE.getSkin()
                    .ordinal(), new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int item) {
                    Preferences.INSTANCE.setSkin(Preferences.Skin.values()[item]);
                    dialog.dismiss();
                }
            });
            final AlertDialog alert = builder.create();
            alert.show();
            return true;
        }
        if (R.id.selectlevel_menu_sound == item.getItemId()) {
            if (Preferences.INSTANCE.isSound()) {
                Preferences.INSTANCE.setSound(false);
                Toast.makeText(this, getText(R.string.menu_sound_off), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Preferences.INSTANCE.setSound(true);
                Toast.makeText(this, getText(R.string.menu_sound_on), Toast.LENGTH_SHORT)
                        .show();
            }
            return true;
        }
        if (R.id.selectlevel_menu_vibrate == item.getItemId()) {
            if (Preferences.INSTANCE.isVibrate()) {
                Preferences.INSTANCE.setVibrate(false);
                Toast.makeText(this, getText(R.string.menu_vibrate_off), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Preferences.INSTANCE.setVibrate(true);
                Toast.makeText(this, getText(R.string.menu_vibrate_on), Toast.LENGTH_SHORT)
                        .show();
            }
            return true;
        }
        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void checkAdFree() {
        boolean isAdFree = Preferences.INSTANCE.isAdFree();
    }

    /**
     * Generate buttons for each level.
     */

    private void createLevelButtons() {
        // One button is inflated per level that LevelLoader reports, with layout params taken from
        // mainLayout but added manually in order.
        final LevelLoader levelLoader = LevelLoader.getInstance(this);
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout mainLayout = findViewById(R.id.selectlevel_layout);
        for (int il = 0; il < levelLoader.getNumberOfLevels(); ++ il) {
            final Button levelButton = (Button) layoutInflater.inflate(R.layout.level_button, mainLayout, false);
            levelButtons.add(levelButton);
            levelButton.setText(getString(R.string.text_level, il + 1));
            levelButton.setEnabled(false);
            // The view id equals the list index, which the click handler below uses to find the
            // 1-based level.
            levelButton.setId(il);
            mainLayout.addView(levelButton);
            // After the fifth level button a how-to-play button is inserted. It is always enabled
            // and not kept in levelButtons, so it gets no level handler and is not saved. With
            // fewer than five levels it is not created.
            if (il == 4) {
                final Button tutorialButton = (Button) layoutInflater.inflate(R.layout.level_button, mainLayout,
                        false);
                tutorialButton.setText(R.string.text_how_to_play);
                tutorialButton.setEnabled(true);
                mainLayout.addView(tutorialButton);
                tutorialButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        startActivity(new Intent(SelectLevelActivity.this, HowToPlayActivity.class));
                    }
                });
            }
        }
        // Requires at least one level; level 1 is always playable.
        levelButtons.get(0)
                .setEnabled(true);

        for (final Button button : levelButtons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    // The id is matched against every button's id, so a click on the button at
                    // index i launches MainActivity with level i + 1. An "started" event is logged
                    // first.
                    for (int il = 0; il < levelButtons.size(); ++ il) {
                        if (v.getId() == levelButtons.get(il)
                                .getId()) {
                            createEvent("play", "started", LevelLoader.getLevelProperty(il + 1), 0L);
                            intent.putExtra("level", il + 1);
                            startActivityForResult(intent, ACTIVITY_RESULT);
                            break;
                        }
                    }
                }
            });
        }
    }

    private void setupImageButtons() {
        final ImageButton adFreeButton = findViewById(R.id.selectlevel_adfree);
        // Starts hidden and taking no space; onCreate later sets it INVISIBLE or starts its
        // animation, depending on the ad-free setting.
        adFreeButton.setVisibility(View.GONE);
        adFreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
    }
}
