/*
 * Empty screen class; tapping the related-subjects row opens it with the schedule list.
 */
package jp.qualevel.procguide.jsap2022a;

public class UserAuthorScheduleListActivity extends CommonLeftMenuActivity {}
