/*
 * Immutable drawer entry. DrawerAdapter uses its title and icon id for the row text, the icon's
 * visibility and whether the row can be clicked.
 */
package jp.qualevel.procguide.model;

/**
 * グローバルナビの項目 (iconId 0 は見出し)
 */
public class DrawerItem {
	private final String submenuTitle;
	private final int iconId;
	private final int iconTitleId;

	public DrawerItem(String submenuTitle, int iconId, int iconTitleId) {
		this.submenuTitle = submenuTitle;
		this.iconId = iconId;
		this.iconTitleId = iconTitleId;
	}

	public String getSubmenuTitle() {
		return submenuTitle;
	}

	public int getIconId() {
		return iconId;
	}
}
