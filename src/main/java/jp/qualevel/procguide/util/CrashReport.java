/*
 * Reports a throwable by writing its full stack trace to the error log under the CrashReport tag.
 */
package jp.qualevel.procguide.util;

import android.util.Log;

/**
 * クラッシュレポート
 * Stand-in: the crash-report service is not rebuilt; the stack trace is only logged.
 */
public class CrashReport {

	public static void notify(Throwable throwable) {
		Log.e("CrashReport", Log.getStackTraceString(throwable));
	}
}
