/*
 * Static helpers for user feedback: an alert with one neutral button, toasts, and a compact text
 * form of an exception's stack trace.
 */
package hu.evmetia.android.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

public final class MessageBox {

	public static void showAlert(
		final Activity activity,
		String _title,
		String _okButtonText,
		String _message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(_title);
		builder.setMessage(_message);
		// The button only logs; AlertDialog closes itself when a button is pressed.
		builder.setNeutralButton(_okButtonText, new DialogInterface.OnClickListener() {
			@Override
				public void onClick(DialogInterface dlg, int sumthin) {
				// do nothing
				Log.d(getClass().getName(), "Nothing to do");
			}
		});

		builder.show();
	}

	public static void showToast(final Activity activity, String message) {
		MessageBox.showToast(activity, message, Toast.LENGTH_SHORT);
	}
	public static void showToast(final Activity activity, String message, int duration) {
		Toast toast = Toast.makeText(activity, message, duration);
		toast.show();
	}

	/**
	 * Null gives null; otherwise the exception's toString, then up to _maxLevels frames, one per
	 * line as class.method[line]. Example: 3 levels on a 10-frame trace give four lines, and 0 or
	 * less gives only the first line.
	 */
	public static String stacktraceToString(final Exception _exception, final int _maxLevels) {
		if (_exception == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		sb.append(_exception.toString());
		final StackTraceElement[] stackTraceElements = _exception.getStackTrace();
		int count = 0;
		while (count < _maxLevels && count < stackTraceElements.length) {
			sb.append('\n')
		 	.append(stackTraceElements[count].getClassName())
			.append(".")
			.append(stackTraceElements[count].getMethodName())
			.append("[")
			.append(stackTraceElements[count].getLineNumber())
			.append("]");
			count++;
		}
		return sb.toString();
	}

}
