/*
 * Screen with no code of its own; all behaviour is inherited.
 */
package jp.qualevel.procguide.jsap2022a;

public class SettingActivity extends CommonLeftMenuActivity {}
