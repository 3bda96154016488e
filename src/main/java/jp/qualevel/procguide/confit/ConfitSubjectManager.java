/*
 * Sends pending subject schedule and bookmark marks. It also keeps a file cache of subject
 * materials in a "materials" folder under the cache directory, and downloads a file only when it
 * is not already there.
 */
package jp.qualevel.procguide.confit;

import android.content.Context;
import android.net.Uri;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.qualevel.procguide.util.CrashReport;

public class ConfitSubjectManager {
	private final Context context;

	public ConfitSubjectManager(Context context) {
		this.context = context;
	}

	// シンク待ちの講演のスケジュールを送信
	public void sendSubjectSchedule() throws JSONException {
		ConfitApi.sendWaiting(context, "schedule", "subject");
	}

	// シンク待ちの講演のブックマークを送信
	public void sendSubjectBookmark() throws JSONException {
		ConfitApi.sendWaiting(context, "bookmark", "subject");
	}

	// 講演資料 (キャッシュになければサーバーから取得して保存、サーバーにもなければ null)
	public File getMaterialsFromCacheFirst(String subjectCode) {
		File file = new File(new File(context.getCacheDir(), "materials"), subjectCode);
		// Any existing file counts as a hit, so this method never refreshes a cached file from the
		// server.
		if (file.exists()) {
			return file;
		}
		byte[] data = ConfitApi.get(context, "materials/" + Uri.encode(subjectCode));
		if (data == null) {
			return null;
		}
		// The result of mkdirs is ignored; if the folder cannot be made, the write below fails and
		// takes the IOException path.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
			return file;
		} catch (IOException e) {
			CrashReport.notify(e);
			// A partly written file is deleted, so the next call does not mistake it for a cached
			// copy.
			file.delete();
			return null;
		}
	}
}
