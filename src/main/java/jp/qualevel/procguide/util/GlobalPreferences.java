/*
 * Single process-wide wrapper over one private SharedPreferences file of string attributes, such
 * as the login token and the subject-time update flag.
 */
package jp.qualevel.procguide.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * アプリ全体の設定値 (SharedPreferences)
 */
public class GlobalPreferences {
	private static GlobalPreferences instance;
	private final Context context;
	private final SharedPreferences preferences;

	private GlobalPreferences(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
	}

	public static synchronized GlobalPreferences getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// A new instance is built only when the application context differs, for example when a
		// test creates a fresh Application, so callers may pass any Context.
		if (instance == null || instance.context != appContext) {
			instance = new GlobalPreferences(appContext);
		}
		return instance;
	}

	public String getAttribute(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void setAttribute(String key, String value) {
		// apply writes to disk in the background, but getAttribute sees the new value at once.
		preferences.edit().putString(key, value).apply();
	}
}
