/*
 * Screen class adding nothing to CommonLeftMenuActivity's inherited behaviour.
 */
package jp.qualevel.procguide.jsap2022a;

public class MapCategoryActivity extends CommonLeftMenuActivity {}
