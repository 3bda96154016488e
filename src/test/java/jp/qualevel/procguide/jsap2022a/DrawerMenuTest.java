/*
 * Robolectric tests of the left drawer menu as TopMenuActivity builds it. They check which rows
 * appear for logged-out and logged-in users and for given database contents, where a tap on a row
 * leads, how the action bar and toolbar are set up, and how the subject-time count is cached. The
 * helpers seed the token and database rows directly, start the activity, read row titles from
 * mDrawerList and simulate taps. State is therefore set up before start(), or updateMenuList() is
 * called afterwards to rebuild the rows.
 */
package jp.qualevel.procguide.jsap2022a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.qualevel.procguide.confit.model.UserSchedules;
import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper;
import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper.DbType;
import jp.qualevel.procguide.model.DrawerItem;
import jp.qualevel.procguide.util.GlobalPreferences;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

	static TopMenuActivity start() {
		// setup() moves the activity through create, start, resume and visible, so the drawer rows
		// can be read as soon as this returns.
		return Robolectric.buildActivity(TopMenuActivity.class).setup().get();
	}

	// as a Confit login stores it
	static void login() {
		// Login state depends only on this key being non-empty, so any value such as "T1" counts
		// as logged in and no request is made.
		GlobalPreferences.getInstance(RuntimeEnvironment.getApplication()).setAttribute("confit_token", "T1");
	}

	static void insert(DbType type, String table, Object... values) {
		ConfitDatabaseOpenHelper helper = new ConfitDatabaseOpenHelper(RuntimeEnvironment.getApplication(), type);
		// There is one placeholder per value, so a call must pass every column of the table in
		// order; three values give "?,?,?".
		String marks = String.join(",", Collections.nCopies(values.length, "?"));
		helper.getWritableDatabase().execSQL("INSERT INTO " + table + " VALUES(" + marks + ")", values);
		helper.close();
	}

	static List<String> rows(CommonLeftMenuActivity activity) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < activity.mDrawerList.getCount(); i++) {
			// Every adapter item is a DrawerItem, so titles come straight from the model rather
			// than from row views.
			titles.add(((DrawerItem) activity.mDrawerList.getItemAtPosition(i)).getSubmenuTitle());
		}
		return titles;
	}

	static Intent tap(CommonLeftMenuActivity activity, String title) {
		ListView list = activity.mDrawerList;
		int position = rows(activity).indexOf(title);
		// The row view comes straight from the adapter, so the click works even though the list
		// has not laid out any children; both the position and the id arguments are the row index.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Null when the tap started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	// the drawer slides as frames are drawn, which Robolectric doesn't do
	private static void settle(CommonLeftMenuActivity activity) {
		// 100 steps of 16 ms give the drawer about 1.6 seconds of simulated time to finish
		// sliding.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Advances the drawer's scroller by hand once for each simulated frame.
			activity.mDrawerLayout.computeScroll();
		}
	}

	@Test
	public void loggedOutRows() {
		assertEquals(Arrays.asList("トップ", "プログラム", "プログラム一覧", "講演検索", "キーワード別講演一覧",
				"マイメニュー", "マイスケジュール", "いいね！した講演", "講演メモ", "アカウント設定", "Webログイン",
				"展示会", "出展者一覧・検索", "出展者一覧", "出展者検索", "出展者ブックマーク", "出展者メモ", "出展者お知らせ", "展示会場",
				"イベント情報", "会場案内", "会場アクセス", "セッション会場", "ポスター会場",
				"開催情報", "挨拶", "開催概要", "総合案内", "主催者からのお知らせ",
				"その他", "利用ガイド", "アンケート1", "友達にすすめる", "学会ウェブサイト", "Confit"), rows(start()));
	}

	@Test
	public void loggedInRows() {
		login();
		List<String> rows = rows(start());
		assertTrue(rows.containsAll(Arrays.asList("プロフィール", "メッセージ受信箱", "人材検索", "Webと同期")));
		assertFalse(rows.contains("Webログイン"));
	}

	@Test
	public void databaseStateRows() {
		// 取消のセッション1件、日時・場所は非表示
		insert(DbType.MasterDb, "tblSession", "S1", 1, 1);
		// The subject time row is present from the start, so only the session data differs between
		// the two checks.
		insert(DbType.MasterDb, "tblSubjectTime", "J1", "10:00", "10:15");
		TopMenuActivity activity = start();
		assertTrue(rows(activity).contains("講演取消"));
		assertFalse(rows(activity).contains("口頭発表タイムテーブル"));
		assertFalse(rows(activity).contains("発表中の講演"));

		// A second session with hide_datetime_place 0 makes isHideDatetimeAndPlaceAll false, so
		// the rebuilt menu is expected to gain the timetable and current-talks rows.
		insert(DbType.MasterDb, "tblSession", "S2", 0, 0);
		// The same activity is reused, so the rows must be rebuilt from the database rather than
		// kept from the first build.
		activity.updateMenuList();
		assertTrue(rows(activity).containsAll(Arrays.asList("口頭発表タイムテーブル", "ポスター発表タイムテーブル", "発表中の講演")));
	}

	@Test
	public void firstScreenHidesActionBarLaterOnesShowIt() throws Exception {
		// isLaunch is static, since it is set with a null target, and is reached by reflection;
		// setting it to true makes the next start() count as the first launch.
		Field isLaunch = CommonLeftMenuActivity.class.getDeclaredField("isLaunch");
		isLaunch.setAccessible(true);
		isLaunch.set(null, true);
		assertFalse(start().getSupportActionBar().isShowing());
		// The second start must show the bar, so the first launch is expected to clear the flag.
		assertTrue(start().getSupportActionBar().isShowing());
	}

	@Test
	public void tappingRows() {
		TopMenuActivity activity = start();
		// false opens the drawer without animation, so it is already open when the row is tapped.
		activity.mDrawerLayout.openDrawer(GravityCompat.START, false);
		Intent screen = tap(activity, "総合案内");
		assertEquals(GuidanceCategoryActivity.class.getName(), screen.getComponent().getClassName());
		// The extra carries the string resource id of the row's title, not the text itself.
		assertEquals(R.string.dashboard_menu_guidance, screen.getIntExtra("intSUB_MENU_TITLE_ID", 0));
		// The drawer is expected to close after a tap, which needs simulated frames to finish.
		settle(activity);
		assertFalse(activity.mDrawerLayout.isDrawerVisible(GravityCompat.START));

		// A row for an outside site is expected to start a view intent whose data is the site's
		// address.
		assertEquals(Uri.parse("https://example.org/confit/"), tap(activity, "Confit").getData());
		// The share row puts its message in the text query parameter, with AppSetting's hashtag on
		// the last line.
		Uri tweet = tap(activity, "友達にすすめる").getData();
		assertEquals("学会ガイドアプリで講演をチェック！\nhttps://example.org/app\n#jsap2022a", tweet.getQueryParameter("text"));
		// 見出しは押せない
		assertFalse(activity.mDrawerList.getAdapter().isEnabled(rows(activity).indexOf("マイメニュー")));
	}

	// ホームボタンでドロワーを開閉、開閉でオプションメニューを作り直す
	@Test
	public void homeButtonTogglesDrawer() {
		TopMenuActivity activity = start();
		Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
		// Runs twice: the first home press should open the drawer and the second should close it.
		for (boolean open : new boolean[] {true, false}) {
			// A dummy item is added each round, so a size of 0 afterwards shows the menu was
			// rebuilt on both the open and the close.
			menu.add("stale");
			// A true result means the home press was handled.
			assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
			settle(activity);
			assertEquals(open, activity.mDrawerLayout.isDrawerVisible(GravityCompat.START));
			assertEquals(0, menu.size());
		}
	}

	@Test
	public void setActionBarLayouts() throws Exception {
		TopMenuActivity activity = start();
		ActionBar bar = activity.getSupportActionBar();
		// The search layout is expected to put a SearchView in the custom view and to hide the
		// plain title.
		activity.setActionBar("講演検索", R.layout.search_field_in_window_title);
		assertTrue(bar.getCustomView() instanceof SearchView);
		assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
		ComponentName search = new ComponentName(activity, SearchResultActivity.class);
		// Also checks that the manifest gives SearchResultActivity searchable metadata pointing at
		// R.xml.searchable.
		assertEquals(R.xml.searchable, activity.getPackageManager().getActivityInfo(search, PackageManager.GET_META_DATA)
				.metaData.getInt("android.app.searchable"));

		// The exhibitor layout keeps both the custom view and the title visible.
		activity.setActionBar("出展者", R.layout.exhibitor_window_title);
		assertEquals("出展者", bar.getTitle());
		assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE,
				bar.getDisplayOptions() & (ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE));

		// An empty title with layout 0 is expected to hide the bar and its divider line; a
		// non-empty title with 0 shows the bar again.
		activity.setActionBar("", 0);
		assertFalse(bar.isShowing());
		assertEquals(View.GONE, activity.findViewById(R.id.toolbar_line).getVisibility());
		activity.setActionBar("挨拶", 0);
		assertTrue(bar.isShowing());
	}

	@Test
	public void toolbarIconTintedInBaseColor() {
		TopMenuActivity activity = start();
		// A one-slot array lets the anonymous drawable record the tint list it is given.
		ColorStateList[] tint = new ColorStateList[1];
		Menu menu = new RoboMenu(activity);
		// Item id 7 is arbitrary; setToolbarIconColor gets the same id so it can find this item.
		menu.add(0, 7, 0, "search").setIcon(new ColorDrawable() {
			@Override
			public void setTintList(ColorStateList list) {
				tint[0] = list;
			}
		});
		activity.setToolbarIconColor(menu, 7);
		// Passes only if the icon was tinted with base_color as its default color.
		assertEquals(ContextCompat.getColor(activity, R.color.base_color), tint[0].getDefaultColor());
	}

	@Test
	public void userScheduleRowNeedsListAndLogin() {
		TopMenuActivity activity = start();
		UserSchedules schedules = new UserSchedules();
		schedules.add("J1");
		try {
			// The finally block sets the list back to null even when an assertion fails.
			activity.setUserSchedule(schedules);
			activity.updateMenuList();
			// A non-empty list alone is not enough; the row also needs a login.
			assertFalse(rows(activity).contains("あなたの関連講演"));
			login();
			activity.updateMenuList();
			Intent intent = tap(activity, "あなたの関連講演");
			assertEquals(UserAuthorScheduleListActivity.class.getName(), intent.getComponent().getClassName());
			// The list travels as a serializable extra, which works because UserSchedules is an
			// ArrayList of strings.
			assertEquals(schedules, intent.getSerializableExtra("USER_SCHEDULES"));
			// An empty list hides the row again, even while logged in.
			activity.setUserSchedule(new UserSchedules());
			activity.updateMenuList();
			assertFalse(rows(activity).contains("あなたの関連講演"));
		} finally {
			activity.setUserSchedule(null);
		}
	}

	// 1回目だけDBを数え、以後はキャッシュ (フラグ "1" で数え直し)
	@Test
	public void subjectTimeCountIsCached() {
		insert(DbType.MasterDb, "tblSubjectTime", "J1", "10:00", "10:15");
		TopMenuActivity activity = start();
		assertEquals(1, activity.countOfSubejectTime());
		// The second row is not seen: the count stays at the cached 1 until the flag is set.
		insert(DbType.MasterDb, "tblSubjectTime", "J2", "10:15", "10:30");
		assertEquals(1, activity.countOfSubejectTime());
		GlobalPreferences.getInstance(activity).setAttribute("subjecttime_update_flg", "1");
		// With the flag at "1" the next call counts both rows, so the result goes from 1 to 2.
		assertEquals(2, activity.countOfSubejectTime());
	}
}
