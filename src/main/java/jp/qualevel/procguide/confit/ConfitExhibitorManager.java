/*
 * Sends pending exhibitor bookmarks, the tblExhibitorStatus rows with bookmark_sync 1, through
 * ConfitApi.sendWaiting.
 */
package jp.qualevel.procguide.confit;

import android.content.Context;

import org.json.JSONException;

public class ConfitExhibitorManager {
	private final Context context;

	public ConfitExhibitorManager(Context context) {
		this.context = context;
	}

	// シンク待ちの出展者ブックマークを送信
	public void sendExhibitorBookmark() throws JSONException {
		ConfitApi.sendWaiting(context, "bookmark", "exhibitor");
	}
}
