/*
 * Checks DbTool's word, record, finish, error and coupon tables under Robolectric, with a fresh
 * activity and DbTool built before each test. Word tests first call importWords, which runs
 * InitThread and blocks until both the thread and the main looper are done. That way the database
 * is filled before any query runs. Cursors are counted and then closed through count.
 */
package com.jalveNix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Looper;

import com.jalveNix.activity.Activity_Main;
import com.jalveNix.bean.Rec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbToolTest {

	private Activity activity;
	private DbTool db;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		db = new DbTool(activity);
	}

	/**
	 * Closes the cursor after reading its size, so each assertion does not leak a cursor.
	 */
	private static int count(Cursor cursor) {
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	private int importWords() throws InterruptedException {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.show();
		InitThread init = new InitThread(dialog, activity);
		init.start();
		// join waits for the import thread itself. The looper idle that follows then runs any work
		// it posted to the main thread, such as closing the dialog, before the test checks it.
		init.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The progress reached by the end of the import is returned, and the first test expects it
		// to be 100.
		return dialog.getProgress();
	}

	@Test
	public void initThreadImportsEveryWordOnce() throws Exception {
		assertEquals(100, importWords());
		assertEquals(7, count(db.sselect("")));
		// A second import must leave the count at 7, which shows that words already present are
		// not inserted again.
		importWords();
		assertEquals(7, count(db.sselect("")));
		assertEquals(3, count(db.getType()));
		assertFalse(db.exist());
	}

	@Test
	public void wordQueries() throws Exception {
		importWords();
		// qu is compared as text: economy, inauguration, nation and tax sort after "d"
		assertEquals(4, count(db.sselect("d")));
		// selectDic("2") is expected to match 2 of the 7 imported words.
		assertEquals(2, count(db.selectDic("2")));
		Cursor life = db.getType("人物生活");
		assertEquals(2, life.getCount());
		life.moveToFirst();
		assertEquals("biography", life.getString(life.getColumnIndex(DbTool.FIELD_QU)));
		life.close();
		db.delete(1);
		// After delete(1), no row is expected to have qu "1".
		assertEquals(0, count(db.getQu("1")));
	}

	@Test
	public void recordSumsAndUpdates() {
		db.insertRecord("1", "listen", "a", "3", "0", "t1");
		// The right value " 5" has a leading space, yet the sum is expected to count it as 5,
		// giving 3 + 5 = 8.
		db.insertRecord("2", "listen", "a", " 5", "1", "t2");
		assertEquals(8, db.getListenRec());
		db.updateListenRec(2);
		assertEquals(4, db.getListenRec());
		Rec rec = new Rec();
		rec.setId("2");
		rec.setWordID("9");
		rec.setType("read");
		rec.setRight("7");
		rec.setError("4");
		rec.setTime("t3");
		db.updateRec(rec);
		assertEquals(9, db.getListenRec());
		Cursor updated = db.getRecByID("2");
		updated.moveToFirst();
		// Rec sets no type value, so updateRec is expected to keep "a" while the type changes to
		// "read".
		assertEquals("a", updated.getString(updated.getColumnIndex(DbTool.REC_TYPEVALUE)));
		assertEquals("read", updated.getString(updated.getColumnIndex(DbTool.REC_TYPE)));
		updated.close();
		assertEquals(1, count(db.getRecByType("read")));
		assertEquals(2, count(db.checkTypeValue("a")));

		db.insertFinish("4", "1", "2011", "1");
		db.insertFinish("6", "0", "2012", "1");
		// The two finish rows hold 4 and 6, so the total is expected to be 10.
		assertEquals(10, db.TotalRRecord());
		db.updateFinish("1", "1", "3", "2013", "2");
		db.updateFinish("99", "50", "0", "2013", "2");
		assertEquals(7, db.TotalRRecord());
		Cursor newest = db.queryFinish();
		newest.moveToFirst();
		assertEquals("1", newest.getString(1));
		newest.close();
		assertEquals(1, count(db.getFinishByType("1")));
	}

	@Test
	public void errorBookIsClearedByDeleteEC() {
		db.insertError("tax", "D", "t1");
		db.insertError("nation", "C", "t2");
		assertEquals(2, count(db.queryError()));
		db.deleteEC();
		assertEquals(0, count(db.queryError()));
	}

	@Test
	public void dropTableThenCreateTable() {
		db.insertWords("1", "t", "q", "a", "b", "c", "d", "A");
		// After the drop, checkTable's first column is expected to read 0 and exist() to report
		// true.
		db.dropTable();
		Cursor check = db.checkTable();
		check.moveToFirst();
		assertEquals(0, check.getInt(0));
		check.close();
		assertTrue(db.exist());
		db.createTable();
		assertEquals(0, count(db.sselect("")));
		db.insertError("q", "A", "t");
		assertEquals(1, count(db.queryError()));

		// a raised version drops every table and creates them anew
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		assertEquals(0, count(db.queryError()));
	}

	@Test
	public void couponsOnTheHelpersOwnDatabase() {
		// insertCoupon is expected to return a positive row id. After that insert, TodayCoupon
		// should report true.
		assertTrue(db.insertCoupon("", "title", "", "2", "detail", "", "", "") > 0);
		assertTrue(db.TodayCoupon());
		assertEquals(1, count(db.getRecByCouponbyPID(2)));
	}

	@Test
	public void todayCouponAfterInsertCoupon() {
		// the bundled database, with its coupon table, is what the splash screen installs
		Activity_Main main = Robolectric.buildActivity(Activity_Main.class).create().get();
		main.tr.cancel();
		DbTool coupons = new DbTool(main);
		// Before any insert, the database this activity provides should hold no coupon that counts
		// for today.
		assertFalse(coupons.TodayCoupon());
		coupons.insertCoupon("http://host/a.png", "title", "addr", "3", "detail", "2026", "", "");
		assertTrue(coupons.TodayCoupon());
		assertEquals(1, count(coupons.getRecByCouponbyPID(3)));
		// Only pid 3 was inserted, so querying pid 1 should return no rows.
		assertEquals(0, count(coupons.getRecByCouponbyPID(1)));
		assertEquals(1, count(coupons.getRecByCoupon()));
	}
}
