/*
 * Binds DrawerItem objects to the rows of the navigation drawer list. Each row shows an icon and a
 * title, and an item whose icon id is 0 becomes a heading row with no icon that cannot be tapped.
 * getView and isEnabled both use that zero-icon rule, so a change to how headings are marked must
 * be made in both.
 */
package jp.qualevel.procguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.qualevel.procguide.jsap2022a.R;
import jp.qualevel.procguide.model.DrawerItem;

/**
 * グローバルナビの行 (アイコンとタイトル、見出しはタイトルのみ)
 */
public class DrawerAdapter extends ArrayAdapter<DrawerItem> {
	/**
	 * Row layout inflated for new rows; it must contain views with the ids drawer_item_icon and
	 * drawer_item_title.
	 */
	private final int resource;

	public DrawerAdapter(Context context, int resource, List<DrawerItem> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so both branches below set the icon's visibility
		// to undo whatever the previous item left.
		View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
		DrawerItem item = getItem(position);
		ImageView icon = view.findViewById(R.id.drawer_item_icon);
		if (item.getIconId() == 0) {
			icon.setVisibility(View.GONE);
		} else {
			icon.setImageResource(item.getIconId());
			icon.setVisibility(View.VISIBLE);
		}
		((TextView) view.findViewById(R.id.drawer_item_title)).setText(item.getSubmenuTitle());
		return view;
	}

	// 見出しは選択不可 (Intentが空のため)
	@Override
	public boolean isEnabled(int position) {
		return getItem(position).getIconId() != 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes ListView ask isEnabled for each row, which is what keeps heading
		// rows from being clicked.
		return false;
	}
}
