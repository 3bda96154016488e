/*
 * Writes error messages to the Android log under one shared tag.
 */
package jp.qualevel.procguide.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "procguide";

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
