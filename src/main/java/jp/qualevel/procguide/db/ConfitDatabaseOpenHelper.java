/*
 * Opens one of two SQLite files chosen by DbType, master.db or user.db, and creates that file's
 * tables the first time it is opened. Each status table is keyed by code and pairs every flag with
 * a sync column, which the confit classes read and rewrite.
 */
package jp.qualevel.procguide.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * MasterDb: プログラムデータ, UserDb: ユーザーのマーク (スケジュール・ブックマーク)
 * フラグは 1 (TRUE) か 0、シンク値は 1 = シンク待ち, 2 = シンク済み
 */
public class ConfitDatabaseOpenHelper extends SQLiteOpenHelper {
	public enum DbType { MasterDb, UserDb }

	/**
	 * onCreate runs separately for each file, so this type decides which schema gets created.
	 */
	private final DbType dbType;

	public ConfitDatabaseOpenHelper(Context context, DbType dbType) {
		// Fixed at version 1. onUpgrade is empty, so raising this number would not change tables
		// that already exist.
		super(context, dbType == DbType.MasterDb ? "master.db" : "user.db", null, 1);
		this.dbType = dbType;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (dbType == DbType.MasterDb) {
			db.execSQL("CREATE TABLE tblSession(session_code TEXT PRIMARY KEY, hide_datetime_place INTEGER, withdraw_flg INTEGER)");
			db.execSQL("CREATE TABLE tblSubject(subject_code TEXT PRIMARY KEY, session_code TEXT, withdraw_flg INTEGER)");
			// This table has no primary key, so one subject may have several time rows, and each
			// of them is counted.
			db.execSQL("CREATE TABLE tblSubjectTime(subject_code TEXT, start_time TEXT, end_time TEXT)");
		} else {
			db.execSQL("CREATE TABLE tblSessionStatus(session_code TEXT PRIMARY KEY, schedule_flg INTEGER, schedule_sync INTEGER, bookmark_flg INTEGER, bookmark_sync INTEGER)");
			db.execSQL("CREATE TABLE tblSubjectStatus(subject_code TEXT PRIMARY KEY, schedule_flg INTEGER, schedule_sync INTEGER, bookmark_flg INTEGER, bookmark_sync INTEGER)");
			db.execSQL("CREATE TABLE tblExhibitorStatus(exhibitor_code TEXT PRIMARY KEY, bookmark_flg INTEGER, bookmark_sync INTEGER)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
