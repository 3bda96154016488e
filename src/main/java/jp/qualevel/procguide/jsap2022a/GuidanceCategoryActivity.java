/*
 * Empty screen class; the drawer test expects tapping one row to open it.
 */
package jp.qualevel.procguide.jsap2022a;

public class GuidanceCategoryActivity extends CommonLeftMenuActivity {}
