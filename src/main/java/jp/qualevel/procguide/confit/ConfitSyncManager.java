/*
 * Rewrites the sync columns of the user database. update moves every row still pending (1) to a
 * given status, for example 2 after a successful send. syncCalendar replaces the local schedule
 * marks of sessions and subjects with the server's list, all inside one transaction.
 */
package jp.qualevel.procguide.confit;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper;

public class ConfitSyncManager {
	private final Context context;

	public ConfitSyncManager(Context context) {
		this.context = context;
	}

	// シンク待ち (1) の行のシンク値を status に (flgType 1: ブックマーク, 2: スケジュール)
	public void updateStatusDb(int flgType, int status) {
		// Any flgType other than 1 selects schedule, and the same column is changed in both the
		// session and the subject status tables.
		update((flgType == 1 ? "bookmark" : "schedule") + "_sync", status, "tblSessionStatus", "tblSubjectStatus");
	}

	// 出展者ブックマークのシンク値を status に
	public void updateExhibitorStatusDb(int status) {
		update("bookmark_sync", status, "tblExhibitorStatus");
	}

	private void update(String column, int status, String... tables) {
		ConfitDatabaseOpenHelper helper = new ConfitDatabaseOpenHelper(context, ConfitDatabaseOpenHelper.DbType.UserDb);
		try {
			ContentValues values = new ContentValues();
			values.put(column, status);
			for (String table : tables) {
				// Only rows still at 1 are changed; for example, status 2 turns pending rows into
				// synced ones and leaves rows that were already synced alone.
				helper.getWritableDatabase().update(table, values, column + " = ?", new String[] {"1"});
			}
		} finally {
			helper.close();
		}
	}

	// サーバーのスケジュールに合わせる (載っている講演は登録済み、載らなくなったシンク済みの行は解除)
	public void syncCalendar() throws JSONException {
		// The fetch happens before the database is opened, so a failed request throws
		// JSONException and leaves the tables untouched.
		JSONObject schedule = ConfitApi.getJson(context, "schedule");
		ConfitDatabaseOpenHelper helper = new ConfitDatabaseOpenHelper(context, ConfitDatabaseOpenHelper.DbType.UserDb);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (String type : new String[] {"session", "subject"}) {
				String table = ConfitApi.table(type);
				ContentValues off = new ContentValues();
				off.put("schedule_flg", 0);
				// Clears the flag only on rows that are already synced. A pending row (1) keeps
				// its local value here, but if its code is in the server list it is still
				// overwritten below.
				db.update(table, off, "schedule_sync = ?", new String[] {"2"});
				JSONArray codes = schedule.getJSONArray(type);
				for (int i = 0; i < codes.length(); i++) {
					ContentValues on = new ContentValues();
					on.put(type + "_code", codes.getString(i));
					on.put("schedule_flg", 1);
					on.put("schedule_sync", 2);
					// Tries an update first and inserts only when no row matched, so every listed
					// code ends with schedule_flg 1 and schedule_sync 2. A new code gets a fresh
					// row whose bookmark columns stay null.
					if (db.update(table, on, type + "_code = ?", new String[] {codes.getString(i)}) == 0) {
						db.insert(table, null, on);
					}
				}
			}
			// Without this call, endTransaction rolls back. A JSONException partway through, such
			// as a missing "subject" array, therefore leaves every table as it was.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			helper.close();
		}
	}
}
