/*
 * Empty screen class that the drawer tests launch; everything is inherited.
 */
package jp.qualevel.procguide.jsap2022a;

public class TopMenuActivity extends CommonLeftMenuActivity {}
