/*
 * Sends pending session schedule and bookmark marks from tblSessionStatus through
 * ConfitApi.sendWaiting. Each call posts only rows whose matching sync column is 1, and it throws
 * JSONException unless the reply is ok.
 */
package jp.qualevel.procguide.confit;

import android.content.Context;

import org.json.JSONException;

public class ConfitSessionManager {
	private final Context context;

	public ConfitSessionManager(Context context) {
		this.context = context;
	}

	// シンク待ちのセッションのスケジュールを送信
	public void sendSessionSchedule() throws JSONException {
		ConfitApi.sendWaiting(context, "schedule", "session");
	}

	// シンク待ちのセッションのブックマークを送信
	public void sendSessionBookmark() throws JSONException {
		ConfitApi.sendWaiting(context, "bookmark", "session");
	}
}
