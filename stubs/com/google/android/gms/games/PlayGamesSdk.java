// Stand-in for Play Games Services, which no open registry serves: there is nothing to set up.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    public static void initialize(final Context context) {
    }
}
