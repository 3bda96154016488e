/*
 * Counts subject data in the master database through SessionDao.count: subjects by withdraw_flg,
 * and every row of tblSubjectTime.
 */
package jp.qualevel.procguide.dao;

import android.content.Context;

public class SubjectDao {
	private final Context context;

	public SubjectDao(Context context) {
		this.context = context;
	}

	// 取消 (true) / 非取消 (false) の講演数
	public int getWithdrawListCount(boolean withdraw) {
		return SessionDao.count(context, "tblSubject", "withdraw_flg = ?", withdraw ? "1" : "0");
	}

	// tblSubjectTime の行数
	public int getSubjectTimeCount() {
		return SessionDao.count(context, "tblSubjectTime", null);
	}
}
