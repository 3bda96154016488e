/*
 * Builds the shared base screen: a toolbar plus a left navigation drawer whose entries come from
 * the configured top-menu key list. setMenuList turns each key into a title, icon and target
 * Intent, and stores them in two static collections that every subclass instance shares. The
 * drawer adapter shows the list, and a tap looks up the Intent by the item's title. The single
 * entry whose title equals the web-sync label starts no screen; it runs a background task that
 * uploads pending schedules and bookmarks, prefetches materials and then rebuilds the menu.
 * Subclasses call setActionBar after onCreate to pick the toolbar layout and title.
 */
package jp.qualevel.procguide.jsap2022a;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.qualevel.procguide.adapter.DrawerAdapter;
import jp.qualevel.procguide.confit.ConfitAccountManager;
import jp.qualevel.procguide.confit.ConfitExhibitorManager;
import jp.qualevel.procguide.confit.ConfitSessionManager;
import jp.qualevel.procguide.confit.ConfitSubjectManager;
import jp.qualevel.procguide.confit.ConfitSyncManager;
import jp.qualevel.procguide.confit.model.UserSchedules;
import jp.qualevel.procguide.dao.SessionDao;
import jp.qualevel.procguide.dao.SubjectDao;
import jp.qualevel.procguide.dao.SubjectStatusDao;
import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper;
import jp.qualevel.procguide.db.model.SubjectStatus;
import jp.qualevel.procguide.model.DrawerItem;
import jp.qualevel.procguide.util.AppSetting;
import jp.qualevel.procguide.util.CrashReport;
import jp.qualevel.procguide.util.DeviceUtils;
import jp.qualevel.procguide.util.GlobalPreferences;
import jp.qualevel.procguide.util.Logger;
import jp.qualevel.procguide.util.StringUtils;

import org.json.JSONException;

/**
 * 基底Activityの継承元
 * 
 */
public abstract class CommonLeftMenuActivity extends AnalyticsTrackingBaseActivity {
	/**
	 * Drawer root; openActivity closes the left panel through it, and the drawer toggle listens to
	 * it.
	 */
	protected DrawerLayout mDrawerLayout;
	protected ListView  mDrawerList;
	/**
	 * The content_frame view of the base layout, exposed to subclasses.
	 */
	protected FrameLayout frameLayout;
	private RelativeLayout mDrawerRelativeLayout;
	/**
	 * Assigned by the task itself in onPreExecute and read in onDestroy; nothing in this class
	 * sets it back to null.
	 */
	private ConfitDataTaskForLeftMenu syncTask;
	//非同期タスク
	private class ConfitDataTaskForLeftMenu extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Created in onPreExecute, so it is null until the task has started.
		 */
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			// Registering here, on the UI thread, lets onDestroy find the running task and its
			// dialog.
			syncTask = this;
			progressDialog = new ProgressDialog(CommonLeftMenuActivity.this);
			progressDialog.setMessage(getString(R.string.label_transmitting));
			progressDialog.setIndeterminate(true);
			// Not cancelable, so the user cannot dismiss it with back while uploads are still in
			// progress.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			ConfitSyncManager syncManager = new ConfitSyncManager(getApplicationContext());
			ConfitSessionManager sessionManager = new ConfitSessionManager(getApplicationContext());
			ConfitSubjectManager subjectManager = new ConfitSubjectManager(getApplicationContext());
			ConfitExhibitorManager exhibitorManager = new ConfitExhibitorManager(getApplicationContext());

			// Steps run in a fixed order: pending session and subject schedules are sent, status
			// and calendar are updated, materials are cached, then bookmarks are sent. A
			// JSONException at any step skips all later steps.
			try {
				// シンク待ちスケジュールのアップデート
				sessionManager.sendSessionSchedule();
				subjectManager.sendSubjectSchedule();
				syncManager.updateStatusDb(2, 2);
				syncManager.syncCalendar();

				//資料キャッシュ処理
				SubjectStatusDao subStsDao = new SubjectStatusDao(CommonLeftMenuActivity.this,ConfitDatabaseOpenHelper.DbType.UserDb);
				// Reads the schedule status rows from the user database; only rows whose schedule
				// flag equals SubjectStatus.TRUE get their materials fetched below.
				List<SubjectStatus> subList = subStsDao.scheduleList();

				for (SubjectStatus subSts : subList){
					if(SubjectStatus.TRUE==subSts.getScheduleFlg()){
						// Builds a new manager per subject, bound to the activity rather than the
						// application context used above.
						new ConfitSubjectManager(CommonLeftMenuActivity.this).getMaterialsFromCacheFirst(subSts.getSubjectCode());
					}
				}

				// シンク待ちマイマークのアップデート
				if (AppSetting.showLikeButton()){
					sessionManager.sendSessionBookmark();
					subjectManager.sendSubjectBookmark();
					syncManager.updateStatusDb(1, 2);
				}
				exhibitorManager.sendExhibitorBookmark();
				syncManager.updateExhibitorStatusDb(2);
			} catch (JSONException e) {
				CrashReport.notify(e);
				Logger.error("ERROR: " + e);
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Guards against onPostExecute running without the dialog having been created.
			if (progressDialog != null) progressDialog.dismiss();
			// A failure only shows a toast; the menu is rebuilt below in both cases.
			if (!result) Toast.makeText(CommonLeftMenuActivity.this, getString(R.string.msg_sync_failed), Toast.LENGTH_SHORT).show();

			//グローバルナビを更新
			updateMenuList();
		}
	}

	/**
	 * Static, so it is true only for the first instance created in the process; that first screen
	 * starts with its action bar hidden.
	 */
	private static boolean isLaunch = true;
	private ActionBarDrawerToggle actionBarDrawerToggle;
	protected DrawerAdapter adapter;
	/**
	 * Static and shared by every subclass screen. setMenuList clears and refills this same list
	 * object, so adapters of screens still on the back stack see the new entries too.
	 */
	protected static ArrayList<DrawerItem> _menuTitleArray  = new ArrayList<DrawerItem>();

	/**
	 * Keyed by displayed title. If two entries end up with the same title, both drawer rows open
	 * the Intent stored last.
	 */
	private static HashMap<String, Intent>    _itemMap  = new HashMap<String, Intent>();
	/**
	 * Set through setUserSchedule and kept across screens. It is read only when the
	 * related-lectures item is built.
	 */
	private static UserSchedules _userSchedules;

	/**
	 * Drawer position of the last tapped item, written by openActivity.
	 */
	protected static int position;

	/**
	 * Order matters: the content view must be set before the findViewById calls, and setMenuList
	 * must fill the shared list before the adapter is built from it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation_drawer_base_layout);

		Toolbar	toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		frameLayout = findViewById(R.id.content_frame);
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerRelativeLayout = findViewById(R.id.left_drawer);
		mDrawerList = findViewById(R.id.list_view_drawer);
		setMenuList();
		adapter = new DrawerAdapter(this, R.layout.custom_drawer_list_item, _menuTitleArray);

		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		// Up navigation is turned off so the toolbar's home slot shows the drawer toggle instead.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		actionBarDrawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerStateChanged(int newState) {
				super.onDrawerStateChanged(newState);
			}

			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
			}

			@Override
			public void onDrawerClosed(View view) {
				// Rebuilding the options menu on close and on open lets subclasses refresh their
				// toolbar items to match the drawer state.
				invalidateOptionsMenu();
				super.onDrawerClosed(view);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
				super.onDrawerOpened(drawerView);
			}
		};

		// Without registering the toggle as the listener, its toolbar icon would not follow the
		// drawer opening and closing.
		mDrawerLayout.setDrawerListener(actionBarDrawerToggle);

		// The first screen of the process hides the bar; a later setActionBar call shows it again.
		if (isLaunch) {
			isLaunch = false;
			getSupportActionBar().hide();
		} else {
			getSupportActionBar().show();
		}
	}

	// ウィンドウタイトルの設定
	public void setActionBar(String title, int layoutId){
		if (!getSupportActionBar().isShowing()) {
			getSupportActionBar().show();
		}
		if (layoutId == R.layout.timetable_window_title
				|| layoutId == R.layout.search_field_in_window_title
				|| layoutId == R.layout.poster_map_window_title
		) {
			// Timetable, search and poster map layouts replace the title entirely with their
			// custom view.
			this.getSupportActionBar().setDisplayShowTitleEnabled(false);
			this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
			this.getSupportActionBar().setCustomView(layoutId);

			// Only the search layout has a search field. Binding it to SearchResultActivity's
			// searchable configuration makes submitted queries go to that activity.
			if (layoutId == R.layout.search_field_in_window_title) {
				// widgetにSearchableInfoをセット
				SearchManager searchManager = (SearchManager)getSystemService(SEARCH_SERVICE);
				SearchView searchView = this.findViewById(R.id.search_field);
				ComponentName component = new ComponentName(this.getPackageName(), SearchResultActivity.class.getName());
				searchView.setSearchableInfo(searchManager.getSearchableInfo(component));
			}
		} else if (layoutId == R.layout.note_tab_window_title
				|| layoutId == R.layout.booth_window_title
				|| layoutId == R.layout.common_window_title
				|| layoutId == R.layout.exhibitor_list_window_title
				|| layoutId == R.layout.exhibitor_window_title
				|| layoutId == R.layout.performer_schedule_list_window_title
				|| layoutId == R.layout.confit_social_window_title
				|| layoutId == R.layout.seminar_window_title
				|| layoutId == R.layout.subject_window_title
				|| layoutId == R.layout.weblogin_window_title
		) {
			// These layouts keep the text title shown next to the custom view.
			this.getSupportActionBar().setDisplayShowCustomEnabled(true);
			this.getSupportActionBar().setDisplayShowTitleEnabled(true);
			this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
			this.getSupportActionBar().setCustomView(layoutId);
			this.getSupportActionBar().setTitle(title);
		} else {
			if(layoutId == R.layout.confit_social_window_title) {
				this.getSupportActionBar().setDisplayShowCustomEnabled(true);
				this.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
				this.getSupportActionBar().setCustomView(layoutId);						
			}else {
				// A layout id from neither list uses the plain title; an empty or null title hides
				// the whole bar instead.
				if (!TextUtils.isEmpty(title)) {
					this.getSupportActionBar().setTitle(title);
				} else {
					this.getSupportActionBar().hide();
					this.findViewById(R.id.toolbar_line).setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Syncs the toggle after state restore so its icon matches whether the drawer is open.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		actionBarDrawerToggle.syncState();
	}

	
	/**
	 * ドロワー内の項目をクリックした時の処理
	 *
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		/**
		 * The row position equals the index in _menuTitleArray, because the adapter is built
		 * directly on that list.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			openActivity(position);
		}
	}

	/**
	 * Closes the drawer first, then either starts the sync task or the stored Intent for the
	 * tapped entry.
	 */
	protected void openActivity(int position){
		mDrawerLayout.closeDrawer(mDrawerRelativeLayout);
		CommonLeftMenuActivity.position = position;
		// The sync entry is recognized by its title, not by an Intent. Its map entry holds this
		// activity's own Intent, which is never started.
		if( this.getString(R.string.label_web).equals( _menuTitleArray.get(position).getSubmenuTitle())){
			// With no network connection, a toast is shown and no task is created.
			if(!DeviceUtils.isNetWorkConnected(this)){
				Toast.makeText(this,getString(R.string.msg_not_connected), Toast.LENGTH_SHORT).show();
				return;
			}
			new ConfitDataTaskForLeftMenu().execute();
		}else{
			// Section-header entries map to an empty Intent created in setMenuList.
			startActivity(_itemMap.get( _menuTitleArray.get(position).getSubmenuTitle() ));
		}
	}

	/**
	 * cancel(false) does not interrupt doInBackground, so the sync keeps running. AsyncTask then
	 * calls onCancelled instead of onPostExecute, so this destroyed screen's menu is never
	 * rebuilt.
	 */
	@Override
	protected void onDestroy() {
		// 同期中に破棄される時はダイアログを閉じ、この画面のメニューは更新しない (同期は続く)
		if (syncTask != null) {
			syncTask.cancel(false);
			syncTask.progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes taps on the drawer icon; all other items go to the superclass.
		if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Rebuilds the drawer entries from scratch. Home always comes first, then one entry per key in
	 * AppSetting.topMenuList order. A case whose condition fails leaves the title empty, and the
	 * entry is dropped at the end of the loop. Keys starting with "!" give section headers that
	 * have a title but icon 0 and an empty Intent. Keys that match no case and are not
	 * external-website keys are dropped as well.
	 */
	protected void setMenuList(){

		_menuTitleArray.clear();
		_itemMap.clear();

		// トップへ戻る
		_menuTitleArray.add(new DrawerItem(this.getString(R.string.label_home),
				R.drawable.ic_menu_largetiles ,
				R.string.label_home
		));
		_itemMap.put(this.getString(R.string.label_home),		new Intent(this, TopMenuActivity.class) );

		SessionDao sessionDao = new SessionDao(this);
		// Computed once per rebuild. When true, both timetable items and the current-lecture item
		// are left out.
		boolean hideTime = sessionDao.isHideDatetimeAndPlaceAll();

		// These four resource arrays are read in parallel by the same index in the
		// external-website branch below.
		TypedArray externalwebsite_names =  getResources().obtainTypedArray(R.array.externalwebsite_names);
		TypedArray externalwebsite_urls = getResources().obtainTypedArray(R.array.externalwebsite_urls);
		String[] externalwebsite_screentitles = getResources().getStringArray(R.array.externalwebsite_screentitles);
		TypedArray externalwebsite_icons = getResources().obtainTypedArray(R.array.externalwebsite_icons);

		//グローバルナビの表示項目設定(ナビ表示するものだけ追加)
		for (String _topmenulist:AppSetting.topMenuList()){
			// Defaults to an empty Intent; header cases never replace it.
			Intent topIntent = new Intent();
			String title = "";
			int iconId = 0;
			int iconTitleId = 0;
			switch (_topmenulist) {
				case "\u51fa\u5c55\u8005\u304a\u77e5\u3089\u305b"://"出展者お知らせ"
											if(AppSetting.appUseNewsExhibitor()){
												title = getString(R.string.dashboard_menu_boothnews);
												topIntent = new Intent(this, GuidanceRefineActivity.class);
												topIntent.putExtra("strSUB_MENU_URL", getString(R.string.dashboard_menu_boothnews_url) );
												topIntent.putExtra("strSUB_MENU_HTMLFILE", "");
												iconId = R.drawable.top_news_btn ;
												iconTitleId = R.string.dashboard_menu_boothnews;
												topIntent.putExtra("strSUB_MENU_TITLE_ID", getString(R.string.dashboard_menu_boothnews));
											}
											break;
				case "\u51fa\u5c55\u8005\u30e1\u30e2"://"出展者メモ"
											title = getString(R.string.dashboard_menu_exhibitor_note);
											iconId = R.drawable.top_note_btn;
											topIntent = new Intent(this,ExhibitorNoteListActivity.class);
											iconTitleId = R.string.dashboard_menu_exhibitor_note;
											break;
				case "\u51fa\u5c55\u8005\u4e00\u89a7"://"出展者一覧"
											title = getString(R.string.dashboard_menu_booth);
											topIntent = new Intent(this, ExhibitorDetailCategoryActivity.class);
											iconId = R.drawable.top_exhibitormenu_btn ;
											iconTitleId = R.string.dashboard_menu_booth;
											break;
				case "\u51fa\u5c55\u8005\u30d6\u30c3\u30af\u30de\u30fc\u30af"://"出展者ブックマーク"
											// Newlines are stripped so a label that wraps on the
											// top screen shows as one line in the drawer.
											title = getString(R.string.dashboard_menu_exhibit_bookmark).replaceAll("\n", "");
											topIntent = new Intent(this, ExhibitorBookmarkListActivity.class);
											iconId = R.drawable.top_good_btn ;
											iconTitleId = R.string.dashboard_menu_exhibit_bookmark;
											break;
				case "\u51fa\u5c55\u8005\u691c\u7d22":	//"出展者検索"
											title = getString(R.string.dashboard_menu_boothsearch);
											topIntent = new Intent(this, SearchExhibitorActivity.class);
											iconId = R.drawable.top_search_btn ;
											iconTitleId = R.string.dashboard_menu_boothsearch;
											break;
				case "\u30dd\u30b9\u30bf\u30fc\u767a\u8868\u30bf\u30a4\u30e0\u30c6\u30fc\u30d6\u30eb"://"ポスター発表タイムテーブル"
											if (!hideTime) {
												title = getString(R.string.dashboard_menu_postertimetable);
												topIntent = new Intent(this, PosterTimeTableActivity.class);
												iconId = R.drawable.top_timetable_btn ;
												iconTitleId = R.string.dashboard_menu_postertimetable;
											}
											break;
				case "\u30d7\u30ed\u30b0\u30e9\u30e0"://"プログラム"
											title = getString(R.string.dashboard_menu_sessionlist);
											topIntent = new Intent(this, SessionCategoryActivity.class);
											iconId = R.drawable.top_seminars_btn ;
											iconTitleId = R.string.dashboard_menu_sessionlist;
											break;
				case "\u53e3\u982d\u767a\u8868\u30bf\u30a4\u30e0\u30c6\u30fc\u30d6\u30eb"://"口頭発表タイムテーブル"
											if (!hideTime) {
												title = getString(R.string.dashboard_menu_timetable).replaceAll("\n", "");
												topIntent = new Intent(this, TimeTableActivity.class);
												iconId = R.drawable.top_timetable_btn ;
												iconTitleId = R.string.dashboard_menu_timetable;
											}
											break;
				case "!\u30d7\u30ed\u30b0\u30e9\u30e0"://"!プログラム"
											title = getString(R.string.dashboard_sec_program);
											iconTitleId = R.string.dashboard_sec_program;
											break;
										case "\u51fa\u5c55\u8005\u4e00\u89a7\u30fb\u691c\u7d22" ://"出展者一覧・検索"
											title = getString(R.string.dashboard_menu_exhibitormenu).replaceAll("\n", "");
											topIntent = new Intent(this, ExhibitorCategoryActivity.class);
											iconId = R.drawable.top_exhibitormenu_btn ;
											iconTitleId = R.string.dashboard_menu_exhibitormenu;
											break;
				case "\u5c55\u793a\u4f1a\u5834"://"展示会場"
											title = getString(R.string.dashboard_menu_exhibitor_map);
											topIntent = new Intent(this, BoothActivity.class);
											iconId = R.drawable.top_map_btn ;
											iconTitleId = R.string.dashboard_menu_exhibitor_map;
											break;
				case "\u4f1a\u5834\u6848\u5185"://"会場案内"
											title = getString(R.string.dashboard_menu_maplist);
											topIntent = new Intent(this, MapCategoryActivity.class);
											iconId = R.drawable.top_map_btn ;
											iconTitleId = R.string.dashboard_menu_maplist;
											break;
				case "!\u305d\u306e\u4ed6": //"!その他"
											title = getString(R.string.dashboard_sec_others);
											iconTitleId = R.string.dashboard_sec_others;
											break;
				case "!\u5c55\u793a\u4f1a": //"!展示会"
											title = getString(R.string.dashboard_sec_exhibitor);
											iconTitleId = R.string.dashboard_sec_exhibitor;
											break;
										case "\u5229\u7528\u30ac\u30a4\u30c9": //"利用ガイド"
											title = getString(R.string.setting_userguide);
											iconId = R.drawable.top_userguide_btn ;
											topIntent = new Intent(this, UserGuideActivity.class);
											iconTitleId = R.string.setting_userguide;
											break;
				case "!\u30a4\u30d9\u30f3\u30c8\u60c5\u5831": //"!イベント情報"
											title = getString(R.string.dashboard_sec_eventinfo);
											iconTitleId = R.string.dashboard_sec_eventinfo;
											break;
				case "\u30de\u30a4\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb"://"マイスケジュール"
											title = getString(R.string.dashboard_menu_schedule);
											iconId = R.drawable.top_schedulelist_btn ;
											topIntent = new Intent(this, ScheduleListActivity.class);
											iconTitleId = R.string.dashboard_menu_schedule;
											break;
				case "\u3044\u3044\u306d\uff01\u3057\u305f\u8b1b\u6f14"://"いいね！した講演"
											if (AppSetting.showLikeButton()){
												title = getString(R.string.dashboard_menu_bookmark).replaceAll("\n", "");
												topIntent = new Intent(this, BookmarkListActivity.class);

												iconId = R.drawable.top_good_btn ;
												iconTitleId = R.string.dashboard_menu_bookmark;
											}
											break;
				case "!\u958b\u50ac\u60c5\u5831": //"!開催情報"
											title = getString(R.string.dashboard_menu_info);
											iconTitleId = R.string.dashboard_menu_info;
											break;
										case "\u30d7\u30ed\u30d5\u30a3\u30fc\u30eb": //"プロフィール"
											if (isLogin()) {
												title = getString(R.string.dashboard_menu_myprofile);
												iconId = R.drawable.top_editprofile_btn ;
												topIntent = new Intent(this, ConfitMyProfileActivity.class);
												iconTitleId = R.string.dashboard_menu_myprofile;
											}
											break;
				case "\u30e1\u30c3\u30bb\u30fc\u30b8": //"メッセージ"
											if (isLogin() && AppSetting.appUseParticipant() && AppSetting.appUsePrivateMessage()) {
												title = getString(R.string.dashboard_menu_message).replaceAll("\n", "");
												iconId =  R.drawable.top_messege_btn ;
												topIntent = new Intent(this, ConfitSocialActivity.class);
												topIntent.putExtra("strCONFIT_SOCIAL_TYPE", "inbox");
												iconTitleId = R.string.dashboard_menu_message;
											}
											break;
				case "!\u30de\u30a4\u30e1\u30cb\u30e5\u30fc": //"!マイメニュー"
											title = getString(R.string.dashboard_sec_mymenu);
											iconTitleId = R.string.dashboard_sec_mymenu;
											break;
				case "\u4f1a\u5834\u30a2\u30af\u30bb\u30b9":	//"会場アクセス"
											title = getString(R.string.eventinfo_accessmap);
											iconId = R.drawable.top_map_btn ;
											topIntent = new Intent(this, AccessMapActivity.class);
											iconTitleId = R.string.eventinfo_accessmap;
											break;
				case "\u30bb\u30c3\u30b7\u30e7\u30f3\u4f1a\u5834":	//"セッション会場"
											title = getString(R.string.eventinfo_programmap);
											topIntent = new Intent(this, SessionBoothActivity.class);
											iconId = R.drawable.top_map_btn ;
											iconTitleId = R.string.eventinfo_programmap;
											break;
				case "\u767a\u8868\u4e2d\u306e\u8b1b\u6f14":	//"発表中の講演"
								if (AppSetting.appUseCurrentlecture() && !hideTime){
									// Uses the cached subject-time count, so the item appears only
									// when that table has rows.
									if (countOfSubejectTime() > 0) {
										title = getString(R.string.dashboard_menu_now).replaceAll("\n", "");
										iconId = R.drawable.top_currentlecture_btn;
										topIntent = new Intent(this, SubjectTimeTableActivity.class);
										iconTitleId = R.string.dashboard_menu_now;
									}
								}
								break;
				case "\u6328\u62f6":	//"挨拶"
											title = getString(R.string.dashboard_menu_greeting);
											topIntent = new Intent(this, GreetingActivity.class);
											iconId = R.drawable.top_greeting_btn;
											iconTitleId = R.string.dashboard_menu_greeting;
											break;
				case "\u3042\u306a\u305f\u306e\u95a2\u9023\u8b1b\u6f14":	//"あなたの関連講演"
											if (isLogin()) {
												// Appears only after a non-empty schedule list has
												// been passed to setUserSchedule; the list travels
												// to the next screen as an extra.
												if (_userSchedules != null && _userSchedules.size() > 0) {
													title = getString(R.string.dashboard_menu_performer_schedule).replaceAll("\n", "");
													iconId = R.drawable.top_performer_btn;
													topIntent = new Intent(this, UserAuthorScheduleListActivity.class);
													topIntent.putExtra("USER_SCHEDULES", _userSchedules);
													iconTitleId = R.string.dashboard_menu_performer_schedule;
												}
											}
											break;
				case "\u30a2\u30ab\u30a6\u30f3\u30c8\u8a2d\u5b9a":	//"アカウント設定"
											title = getString(R.string.dashboard_menu_settings).replaceAll("\n", "");
											iconId = R.drawable.top_setting_btn;
											topIntent = new Intent(this, SettingActivity.class);
											iconTitleId = R.string.dashboard_menu_settings;
											break;
				case "Web\u3068\u540c\u671f":	//"Webと同期"
											if (isLogin()) {
												// This activity's own Intent is stored here;
												// openActivity matches this entry by its label_web
												// title and runs the sync task instead.
												topIntent = getIntent();
												title = getString(R.string.label_web);
												iconId = R.drawable.top_syncweb_btn ;
												iconTitleId = R.string.label_web;
											}
											break;
				case "\u30ed\u30b0\u30a4\u30f3":	//"ログイン"
											// Shown only while logged out and only when login is
											// enabled. Its label depends on whether the
											// participant feature is on.
											if (AppSetting.appUseLogin()) {
												if (!isLogin()) {
													topIntent = new Intent(this, LoginActivity.class);
													iconId = R.drawable.top_loginweb_btn ;
													if (AppSetting.appUseParticipant()) {
														title = getString(R.string.dashboard_menu_weblogin);
														iconTitleId = R.string.dashboard_menu_weblogin;
													} else {
														title = getString(R.string.label_login);
														iconTitleId = R.string.label_login;
													}
												}
											}
											break;
				case "\u7dcf\u5408\u6848\u5185": //"総合案内"
											title = getString(R.string.dashboard_menu_guidance);
											iconId = R.drawable.top_news_btn ;
											topIntent = new Intent(this, GuidanceCategoryActivity.class);
											topIntent.putExtra("intSUB_MENU_TITLE_ID", R.string.dashboard_menu_guidance);
											topIntent.putExtra("intSUB_MENU_GASCREEN_ID", R.string.GuidanceCategoryActivity);
											iconTitleId = R.string.dashboard_menu_guidance;
											break;
				case "\u4e3b\u50ac\u8005\u304b\u3089\u306e\u304a\u77e5\u3089\u305b": //"主催者からのお知らせ"
											if (AppSetting.appUseNewsOrganizer()) {
												title = getString(R.string.dashboard_menu_organizernews);
												iconId = R.drawable.top_news_btn;
												topIntent = new Intent(this, GuidanceRefineActivity.class);
												topIntent.putExtra("strSUB_MENU_URL", getString(R.string.dashboard_menu_organizernews_url) );
												topIntent.putExtra("strSUB_MENU_HTMLFILE", "");
												topIntent.putExtra("strSUB_MENU_TITLE_ID", getString(R.string.dashboard_menu_organizernews));
												iconTitleId = R.string.dashboard_menu_organizernews;
											}
											break;
				case "\u8b1b\u6f14\u30e1\u30e2": //"講演メモ"
				topIntent = new Intent(this, NoteTabActivity.class );
				topIntent.putExtra("intNOTE_TARGET", 2);
				title = getString(R.string.dashboard_menu_note);
				iconId = R.drawable.top_note_btn;
				iconTitleId = R.string.dashboard_menu_note;
				break;

				case "\u8b1b\u6f14\u53d6\u6d88": //"講演取消"
											SubjectDao dao = new SubjectDao(this);
											// Shown when sessions and subjects together have at
											// least one withdrawn entry, for example 0 + 2 = 2.
											if ( (sessionDao.getWithdrawListCount(true) + dao.getWithdrawListCount(true)) > 0 ) {
												title = getString(R.string.dashboard_menu_withdraw);
												topIntent = new Intent(this, WithdrawListActivity.class);
												iconId = R.drawable.top_decline_btn;
												iconTitleId = R.string.dashboard_menu_withdraw;
											}
											break;
				case "\u8b1b\u6f14\u691c\u7d22": //"講演検索"
											title = getString(R.string.dashboard_menu_programsearch);
											topIntent = new Intent(this, SearchMenuActivity.class);
											iconId = R.drawable.top_search_btn ;
											iconTitleId = R.string.dashboard_menu_programsearch;
											break;
				case "\u958b\u50ac\u6982\u8981": //"開催概要"
											title = getString(R.string.dashboard_menu_outline);
											topIntent = new Intent(this, GuidanceCategoryActivity.class);
											iconId = R.drawable.top_committee_btn;
											iconTitleId = R.string.dashboard_menu_outline;
											break;
				case "\u958b\u50ac\u6982\u8981\u30e1\u30cb\u30e5\u30fc": //"開催概要メニュー"
											title = getString(R.string.dashboard_menu_outline);
											topIntent = new Intent(this, OutlineCategoryActivity.class);
											iconId = R.drawable.top_committee_btn;
											iconTitleId = R.string.dashboard_menu_outline;
											break;
				case "\u53cb\u9054\u306b\u3059\u3059\u3081\u308b": //"友達にすすめる"
											title = getString(R.string.dashboard_menu_recommend);
											// Opens the share URL built by makeRecommendUrl in an
											// external viewer.
											topIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(makeRecommendUrl()));
											iconId = R.drawable.top_recommend_btn;
											iconTitleId = R.string.dashboard_menu_recommend;
											break;
				case "\u30ad\u30fc\u30ef\u30fc\u30c9\u5225\u8b1b\u6f14\u4e00\u89a7": //"キーワード別講演一覧"
											title = getString(R.string.dashboard_menu_keywordsession);
											topIntent = new Intent(this, KeywordSessionActivity.class);
											iconId = R.drawable.top_keywordsession_btn;
											iconTitleId = R.string.dashboard_menu_keywordsession;
											break;
				case "\u30a2\u30f3\u30b1\u30fc\u30c81": //"アンケート1"
											// The questionnaire item exists only when its URL
											// string resource is non-empty.
											if ( !TextUtils.isEmpty(getString(R.string.questionnaire_url1))) {
												title = getString(R.string.dashboard_menu_questionnaire1);
												topIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.questionnaire_url1)));
												iconId = R.drawable.top_questionnaire_btn;
												iconTitleId = R.string.dashboard_menu_questionnaire1;
											}
											break;
				case "\u30a2\u30f3\u30b1\u30fc\u30c82": //"アンケート2"
											if ( !TextUtils.isEmpty(getString(R.string.questionnaire_url2))) {
												title = getString(R.string.dashboard_menu_questionnaire2);
												topIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.questionnaire_url2)));
												iconId = R.drawable.top_questionnaire_btn;
												iconTitleId = R.string.dashboard_menu_questionnaire2;
											}

											break;
				case "\u4eba\u6750\u691c\u7d22"://"人材検索"
											if (isLogin() && AppSetting.appUseParticipant() && AppSetting.appUseTalentSearch()) {
												title = getString(R.string.dashboard_menu_talentsearch).replaceAll("\n", "");
												iconId = R.drawable.top_talentsearch_btn ;
												topIntent = new Intent(this, ConfitSocialActivity.class);
												topIntent.putExtra("strCONFIT_SOCIAL_TYPE", "account_search");
												iconTitleId = R.string.dashboard_menu_talentsearch;
											}
									break;
				case "\u30dd\u30b9\u30bf\u30fc\u4f1a\u5834"://"ポスター会場"
											if (AppSetting.appUsePostermap()) {
												title = getString(R.string.eventinfo_postermap).replaceAll("\n", "");
												iconId = R.drawable.top_postersession_btn;
												topIntent = new Intent(this, PosterMapActivity.class);
												iconTitleId = R.string.eventinfo_postermap;
											}
									break;


			}
			// External links use keys of the form "GoToExternalWebsite-N". For
			// "GoToExternalWebsite-2", split gives index 2, which selects the name, icon and URL
			// resources at position 2 of the arrays. A key with no "-" part or a non-numeric part
			// throws here.
			if (_topmenulist.startsWith("GoToExternalWebsite")) {
				int websiteIndex = Integer.parseInt(_topmenulist.split("-", 0)[1]);

				iconTitleId = externalwebsite_names.getResourceId(websiteIndex, 0);
				title = getString(iconTitleId);
				iconId = externalwebsite_icons.getResourceId(websiteIndex, 0);
				topIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(externalwebsite_urls.getResourceId(websiteIndex, 0))));
			}

			// The single filter: only entries that got a title are added, and each one both shows
			// a row and records its Intent.
			if (!title.isEmpty()) {
				_menuTitleArray.add(new DrawerItem(title, iconId, iconTitleId));
				_itemMap.put( title, topIntent);
			}
		}
	} // global navi

	// メニュー再生成
	protected void updateMenuList() {
		setMenuList();
		adapter = new DrawerAdapter(this, R.layout.custom_drawer_list_item, _menuTitleArray);
		mDrawerList.setAdapter(adapter);
		mDrawerList.invalidateViews();
		adapter.notifyDataSetChanged();

	}

	/**
	 * Creates a new account manager on each call; setMenuList may call it several times in one
	 * rebuild.
	 */
	protected final boolean isLogin() {
		return new ConfitAccountManager(this).isLogin();
	}

	/**
	 * Does not rebuild the menu itself; the new value is used from the next setMenuList or
	 * updateMenuList.
	 */
	protected void setUserSchedule(UserSchedules userSchedules) {
		_userSchedules = userSchedules;
	}

	// おすすめ投稿用URLの生成
	protected String makeRecommendUrl()
	{
		try {
			return "https://twitter.com/intent/tweet?text=" + URLEncoder.encode(getString(R.string.msg_recommend) + "\n" + getString(R.string.recommend_url) + "\n" + AppSetting.twitterHashtag(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			CrashReport.notify(e);
			throw new RuntimeException(e);
		}
	}

	//テーブル（tblSubjectTime）のデータ数を返す
	protected int countOfSubejectTime(){
		int count = 0;

		if ((GlobalPreferences.getInstance(this).getAttribute("subjecttime_update_flg", "1")).equals("1")) {

			SubjectDao dao = new SubjectDao(this);
			count = dao.getSubjectTimeCount();

			//アップデート
			GlobalPreferences.getInstance(this).setAttribute("subjecttime_update_flg", "0");
			GlobalPreferences.getInstance(this).setAttribute("subjecttime_count", String.valueOf(count));
		} else {
			count = StringUtils.parseInt(GlobalPreferences.getInstance(this).getAttribute("subjecttime_count", "0"));

		}
		return count;
	}

	// 指定したメニュー項目のアイコンをベースカラーで着色
	protected void setToolbarIconColor(Menu menu, int menuID) {
		Drawable icon_blue = menu.findItem(menuID).getIcon();
		icon_blue = DrawableCompat.wrap(icon_blue);
		DrawableCompat.setTint(icon_blue, ContextCompat.getColor(this, R.color.base_color));
		menu.findItem(menuID).setIcon(icon_blue);
	}

}
