/*
 * Screen with no code of its own; CommonLeftMenuActivity supplies everything.
 */
package jp.qualevel.procguide.jsap2022a;

public class SessionBoothActivity extends CommonLeftMenuActivity {}
