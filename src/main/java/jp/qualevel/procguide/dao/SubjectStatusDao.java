/*
 * Reads subject schedule marks from tblSubjectStatus in whichever database the constructor
 * selects, and turns each row into a SubjectStatus.
 */
package jp.qualevel.procguide.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper;
import jp.qualevel.procguide.db.model.SubjectStatus;

public class SubjectStatusDao {
	private final ConfitDatabaseOpenHelper helper;

	public SubjectStatusDao(Context context, ConfitDatabaseOpenHelper.DbType dbType) {
		helper = new ConfitDatabaseOpenHelper(context, dbType);
	}

	// tblSubjectStatus の全行
	public List<SubjectStatus> scheduleList() {
		List<SubjectStatus> list = new ArrayList<SubjectStatus>();
		try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT subject_code, schedule_flg FROM tblSubjectStatus", null)) {
			while (cursor.moveToNext()) {
				// A null schedule_flg is read by getInt as 0.
				list.add(new SubjectStatus(cursor.getString(0), cursor.getInt(1)));
			}
		} finally {
			// The helper is closed after each read. getReadableDatabase reopens it on the next
			// call, so the same object can be used again.
			helper.close();
		}
		return list;
	}
}
