/*
 * Answers counting questions about the master database. count opens a new helper on each call,
 * counts the matching rows and closes the helper again, and SubjectDao reuses it for the subject
 * tables.
 */
package jp.qualevel.procguide.dao;

import android.content.Context;
import android.database.DatabaseUtils;

import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper;
import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper.DbType;

public class SessionDao {
	private final Context context;

	public SessionDao(Context context) {
		this.context = context;
	}

	// 日時・場所を表示するセッションが1件もない
	public boolean isHideDatetimeAndPlaceAll() {
		// Also true when tblSession is empty, because then no row has the flag at 0.
		return count(context, "tblSession", "hide_datetime_place = ?", "0") == 0;
	}

	// 取消 (true) / 非取消 (false) のセッション数
	public int getWithdrawListCount(boolean withdraw) {
		return count(context, "tblSession", "withdraw_flg = ?", withdraw ? "1" : "0");
	}

	// MasterDb のテーブルの行数
	static int count(Context context, String table, String selection, String... args) {
		ConfitDatabaseOpenHelper helper = new ConfitDatabaseOpenHelper(context, DbType.MasterDb);
		try {
			// A null selection counts every row; the long result is cast down to int.
			return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table, selection, args);
		} finally {
			helper.close();
		}
	}
}
