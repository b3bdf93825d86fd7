// Stand-in for Play Games Services: with no one signed in there is no current player.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        return Tasks.forException(new IllegalStateException("Not signed in"));
    }
}
