package hu.evmetia.android.falldown;

import android.util.Log;

import timber.log.Timber;

/**
 * Release logging: verbose and debug messages are dropped, the rest go to {@link Log}.
 */
public final class ReleaseTree extends Timber.Tree {

	@Override
	protected boolean isLoggable(final String tag, final int priority) {
		return priority > Log.DEBUG;
	}

	@Override
	protected void log(final int priority, final String tag, final String message, final Throwable t) {
		// Timber has already appended the stack trace of t to the message.
		Log.println(priority, tag, message);
	}

}
