// Stand-in for Play Games Services: keeps the last score submitted to each leaderboard, and gives
// an intent for the leaderboard screen that nothing on this machine answers.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    private final Map<String, Long> scores = new HashMap<>();

    public Task<Intent> getLeaderboardIntent(final String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public synchronized void submitScore(final String leaderboardId, final long score) {
        scores.put(leaderboardId, score);
    }

    /**
     * The last score submitted to the leaderboard, or null when none was.
     */
    public synchronized Long getSubmittedScore(final String leaderboardId) {
        return scores.get(leaderboardId);
    }
}
