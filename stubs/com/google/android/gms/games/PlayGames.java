// Stand-in for Play Games Services, which no open registry serves: hands out the stand-in clients.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private static final LeaderboardsClient LEADERBOARDS_CLIENT = new LeaderboardsClient();

    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(final Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(final Activity activity) {
        return new PlayersClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(final Activity activity) {
        return LEADERBOARDS_CLIENT;
    }
}
