/*
 * Immutable holder for one row's subject code and schedule flag; TRUE is the value that marks a
 * subject as scheduled.
 */
package jp.qualevel.procguide.db.model;

/**
 * tblSubjectStatus の1行
 */
public class SubjectStatus {
	public static final int TRUE = 1;

	private final String subjectCode;
	private final int scheduleFlg;

	public SubjectStatus(String subjectCode, int scheduleFlg) {
		this.subjectCode = subjectCode;
		this.scheduleFlg = scheduleFlg;
	}

	public String getSubjectCode() {
		return subjectCode;
	}

	public int getScheduleFlg() {
		return scheduleFlg;
	}
}
