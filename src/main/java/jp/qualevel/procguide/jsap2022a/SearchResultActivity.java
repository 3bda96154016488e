/*
 * Empty screen class; the drawer test expects the manifest to give it searchable metadata.
 */
package jp.qualevel.procguide.jsap2022a;

public class SearchResultActivity extends CommonLeftMenuActivity {}
