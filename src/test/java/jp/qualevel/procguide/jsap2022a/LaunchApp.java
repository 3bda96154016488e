/*
 * Runs TopMenuActivity through Robolectric's full setup and prints one line per drawer row, after
 * optionally seeding the "confit_token" preference from the token system property.
 */
package jp.qualevel.procguide.jsap2022a;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.qualevel.procguide.model.DrawerItem;
import jp.qualevel.procguide.util.GlobalPreferences;

/**
 * Starts the app under Robolectric (its host here) at TopMenuActivity and prints the drawer's rows.
 * mvn -q test -Dtest=LaunchApp [-Dtoken=T], where a token is stored as a Confit login stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() {
		String token = System.getProperty("token");
		if (token != null) {
			// Written before the activity is built on the next line, so the token is already
			// stored when setup() runs the activity's lifecycle.
			GlobalPreferences.getInstance(RuntimeEnvironment.getApplication()).setAttribute("confit_token", token);
		}
		TopMenuActivity activity = Robolectric.buildActivity(TopMenuActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.list_view_drawer);
		for (int i = 0; i < list.getCount(); i++) {
			DrawerItem item = (DrawerItem) list.getItemAtPosition(i);
			// Rows with icon id 0 are printed with a "# " prefix; every other row is indented by
			// two spaces.
			System.out.println((item.getIconId() == 0 ? "# " : "  ") + item.getSubmenuTitle());
		}
	}
}
