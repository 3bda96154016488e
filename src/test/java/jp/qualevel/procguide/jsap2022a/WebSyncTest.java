/*
 * Tests the "Webと同期" drawer action in four settings: a local HTTP server on port 18080, nothing
 * listening there, a socket that never answers, and no active network. After login(), each test
 * seeds status rows with DrawerMenuTest.insert, then starts TopMenuActivity and taps the item.
 * Afterwards it reads rows back through row(). syncAndWait runs the main looper until the progress
 * dialog closes, and it requires that the drawer adapter was replaced.
 */
package jp.qualevel.procguide.jsap2022a;

import static jp.qualevel.procguide.jsap2022a.DrawerMenuTest.insert;
import static jp.qualevel.procguide.jsap2022a.DrawerMenuTest.login;
import static jp.qualevel.procguide.jsap2022a.DrawerMenuTest.start;
import static jp.qualevel.procguide.jsap2022a.DrawerMenuTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper;
import jp.qualevel.procguide.db.ConfitDatabaseOpenHelper.DbType;
import stubs.ConfitServer;

@RunWith(RobolectricTestRunner.class)
public class WebSyncTest {
	/**
	 * Gives each test a fresh folder that JUnit deletes afterwards; only the first test uses it,
	 * for the files the server returns under materials.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// the row's columns after its code, null as 0
	private static List<Integer> row(String table, String code) {
		// A new helper is opened for every call and closed in finally, so each read sees what the
		// sync has committed.
		ConfitDatabaseOpenHelper helper = new ConfitDatabaseOpenHelper(RuntimeEnvironment.getApplication(), DbType.UserDb);
		// Matches the code against column 0 of every row instead of using a WHERE clause; the
		// first matching row wins.
		try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
			while (cursor.moveToNext()) {
				if (code.equals(cursor.getString(0))) {
					List<Integer> values = new ArrayList<>();
					// Starts at 1 to skip the code column, so the row (S1,1,1,1,1) yields
					// [1,1,1,1].
					for (int i = 1; i < cursor.getColumnCount(); i++) {
						values.add(cursor.getInt(i));
					}
					return values;
				}
			}
			// Null when no row holds the code, for example after the row was deleted.
			return null;
		} finally {
			helper.close();
		}
	}

	// タップから同期の完了まで (最後にメニューを作り直す)
	private static void syncAndWait(TopMenuActivity activity) throws InterruptedException {
		// Captured before the tap, so the assertion at the end can prove that the drawer menu was
		// rebuilt.
		Object adapter = activity.mDrawerList.getAdapter();
		assertNull(tap(activity, "Webと同期"));
		// Assumes the tap opened a dialog; if none was shown, progress is null and the loop
		// throws.
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls at most 1000 times with 10 ms sleeps (about 10 s): the sleep gives the request
		// time to finish, and idle() runs the callbacks posted to the main thread, which include
		// closing the dialog.
		for (int i = 0; i < 1000 && progress.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
		assertNotSame(adapter, activity.mDrawerList.getAdapter());
	}

	@Test
	public void syncSendsMarksPullsScheduleAndCachesMaterials() throws Exception {
		// J1 and J2 get files to serve, but J3 has none, so the server answers 404 for J3.
		Path materials = folder.newFolder().toPath();
		Files.write(materials.resolve("J1"), "slides J1".getBytes());
		Files.write(materials.resolve("J2"), "slides J2".getBytes());
		// Binds port 18080 and starts serving; stop() in finally releases the port for the later
		// tests.
		ConfitServer server = new ConfitServer(18080, materials);
		try {
			login();
			// schedule_flg, schedule_sync, bookmark_flg, bookmark_sync (sync: 1 シンク待ち, 2 シンク済み)
			insert(DbType.UserDb, "tblSessionStatus", "S1", 1, 1, 1, 1);
			insert(DbType.UserDb, "tblSubjectStatus", "J1", 1, 1, 0, 0);
			// Already synced, so it is not sent; the server never learns of J2, and the schedule
			// pulled back clears its flag (expected [0,2,0,0]).
			insert(DbType.UserDb, "tblSubjectStatus", "J2", 1, 2, 0, 0);
			insert(DbType.UserDb, "tblSubjectStatus", "J3", 1, 1, 1, 1);
			insert(DbType.UserDb, "tblExhibitorStatus", "E1", 1, 1);
			TopMenuActivity activity = start();
			syncAndWait(activity);

			// Every pending sync column (1) becomes 2 once the requests succeed.
			assertEquals(Arrays.asList(1, 2, 1, 2), row("tblSessionStatus", "S1"));
			assertEquals(Arrays.asList(1, 2, 0, 0), row("tblSubjectStatus", "J1"));
			// synced before, but no longer on the server
			assertEquals(Arrays.asList(0, 2, 0, 0), row("tblSubjectStatus", "J2"));
			assertEquals(Arrays.asList(1, 2, 1, 2), row("tblSubjectStatus", "J3"));
			assertEquals(Arrays.asList(1, 2), row("tblExhibitorStatus", "E1"));
			File cache = new File(activity.getCacheDir(), "materials");
			assertEquals("slides J1", new String(Files.readAllBytes(new File(cache, "J1").toPath())));
			// J2 is no longer scheduled and J3 has no file on the server, so J1 is the only file
			// in the cache.
			assertFalse(new File(cache, "J2").exists());
			assertFalse(new File(cache, "J3").exists());

			// a schedule lost here comes back from the server
			ConfitDatabaseOpenHelper helper = new ConfitDatabaseOpenHelper(activity, DbType.UserDb);
			// Removes the row entirely; the next sync must rebuild it from the server's schedule
			// as [1,2,0,0].
			helper.getWritableDatabase().execSQL("DELETE FROM tblSubjectStatus WHERE subject_code = ?", new Object[] {"J1"});
			helper.close();
			syncAndWait(activity);
			assertEquals(Arrays.asList(1, 2, 0, 0), row("tblSubjectStatus", "J1"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void failedRequestMarksNothingSynced() throws Exception {
		// Nothing listens on 18080 here, so the request fails and the row must stay pending as
		// [1,1,1,1].
		login();
		insert(DbType.UserDb, "tblSessionStatus", "S1", 1, 1, 1, 1);
		TopMenuActivity activity = start();
		syncAndWait(activity);
		assertEquals(Arrays.asList(1, 1, 1, 1), row("tblSessionStatus", "S1"));
	}

	@Test
	public void recreatedWhileSyncingClosesDialog() throws Exception {
		login();
		insert(DbType.UserDb, "tblSessionStatus", "S1", 1, 1, 1, 1);
		// takes the request and never answers, so the sync is still running
		try (ServerSocket server = new ServerSocket(18080, 50, InetAddress.getLoopbackAddress())) {
			ActivityController<TopMenuActivity> controller = Robolectric.buildActivity(TopMenuActivity.class).setup();
			assertNull(tap(controller.get(), "Webと同期"));
			Dialog progress = ShadowDialog.getLatestDialog();
			// Destroys the activity and creates it again; the old activity's progress dialog must
			// be closed rather than left showing.
			controller.recreate();
			assertFalse(progress.isShowing());
		}
	}

	@Test
	public void offlineShowsToastAndSendsNothing() {
		login();
		insert(DbType.UserDb, "tblSessionStatus", "S1", 1, 1, 1, 1);
		TopMenuActivity activity = start();
		// A null active network makes the device look offline before the tap.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(tap(activity, "Webと同期"));
		assertEquals("ネットワークに接続されていません", ShadowToast.getTextOfLatestToast());
		// No progress dialog is shown at all, and the row stays unchanged.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(Arrays.asList(1, 1, 1, 1), row("tblSessionStatus", "S1"));
	}
}
