// Stand-in for Play Games Services: a signed-in player.
package com.google.android.gms.games;

public interface Player {
    String getPlayerId();
}
