/*
 * Wraps the app's SQLite database: it creates and rebuilds the words, rec, error and finish tables
 * and the coupon table, and offers inserts, updates and queries over them. The words table is
 * filled row by row through insertWords and read back by type, title, id or qu. Rec and finish
 * rows hold right and error counts, which getListenRec and TotalRRecord add up. Each coupon row
 * gets today's date when it is inserted, so TodayCoupon can tell whether one was already saved
 * today. Each method gets the database from the helper itself, so a caller needs only a DbTool
 * instance.
 */
package com.jalveNix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalveNix.bean.Rec;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Owns the SQLite file holding the words, rec, error, finish and coupon tables. Every method that
 * returns a Cursor leaves it open, and the caller must close it.
 */
public class DbTool extends SQLiteOpenHelper {

	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * drops the words, rec, error and finish tables with all their rows.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "words4_db";

	private static final String TABLE_NAME = "words_tname";

	/**
	 * Column names of the words table; in onCreate's column order _id is index 0 and qa is index
	 * 8, for queries that pass a null projection.
	 */
	public static final String FIELD_ID = "_id";
	public static final String FIELD_TYPE = "type";
	public static final String FIELD_CA = "ca";
	public static final String FIELD_CB = "cb";
	public static final String FIELD_CC = "cc";
	public static final String FIELD_CD = "cd";
	public static final String FIELD_QA = "qa";
	public static final String FIELD_TITLE = "title";
	public static final String FIELD_QU = "qu";

	/**
	 * Rec columns in creation order are _id, wordsid, type, type_value, right, error, time, so
	 * index 4 in a full-row cursor is right.
	 */
	public static final String REC_TABLE_NAME = "rec_tname";
	public static final String REC_ID = "_id";
	public static final String REC_WORDS_ID = "wordsid";
	public static final String REC_RIGHT = "right";
	public static final String REC_ERROR = "error";
	public static final String REC_TIME = "time";
	public static final String REC_TYPE = "type";
	public static final String REC_TYPEVALUE = "type_value";
	/**
	 * Finish columns in creation order are _id, right, error, time, type, so index 1 in a full-row
	 * cursor is right.
	 */
	public static final String FINISH_TABLE = "finish_tname";
	public static final String FINISH_ID = "_id";
	public static final String FINISH_RIGHT = "right";
	public static final String FINISH_ERROR = "error";
	public static final String FINISH_TIME = "time";
	public static final String FINISH_TYPE = "type";

	public static final String ERROR_TABLE = "error_tname";
	public static final String ERROR_ID = "_id";
	public static final String ERROR_QU = "qu";
	public static final String ERROR_QA = "qa";
	public static final String ERROR_TIME = "time";


	/**
	 * The coupon table has no column constants; insertCoupon and the coupon queries spell its
	 * column names as literals, which must match the create statement in onCreate.
	 */
	public static final String COUPON_TABLE = "coupon";
	
	public DbTool(Context context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs only when the database file does not exist yet. createTable repeats these statements but
	 * the coupon one, so the two must be changed together.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {


		String sql = "Create table "
				+ TABLE_NAME
				+ "("
				+ FIELD_ID
				+ " integer primary key autoincrement,"
				+ FIELD_TYPE + " text," + FIELD_TITLE + " text," + FIELD_QU
				+ " text," + FIELD_CA + " text," + FIELD_CB + " text,"
				+ FIELD_CC + " text," + FIELD_CD + "  text," + FIELD_QA
				+ "  text" + ");";
		db.execSQL(sql);

		sql = "Create table" + " " + REC_TABLE_NAME + "(" + REC_ID
				+ " integer " + "primary key " + "autoincrement," + REC_WORDS_ID
				+ " text," + REC_TYPE + " text," + REC_TYPEVALUE + " text,"
				+ REC_RIGHT + " text," + REC_ERROR + " text," + REC_TIME
				+ " text)";
		db.execSQL(sql);

		sql = "Create table" + " " + ERROR_TABLE + "(" + ERROR_ID + " "
				+ "integer " + "primary key " + "autoincrement," + ERROR_QU
				+ " text," + ERROR_QA + " text," + ERROR_TIME + " text);";
		db.execSQL(sql);

		// The declared types time and type contain none of SQLite's recognised type words, so
		// under SQLite's affinity rules these two columns get numeric affinity and numeric-looking
		// strings are stored as numbers.
		sql = "Create table" + " " + FINISH_TABLE + "(" + FINISH_ID + " "
				+ "integer " + "primary key " + "autoincrement," + FINISH_RIGHT
				+ " text," + FINISH_ERROR + " text," + FINISH_TIME + " time,"
				+ FINISH_TYPE + " type);";
		db.execSQL(sql);
		Log.i("createDB=", sql);

		// The bundled database that the splash screen installs already holds this table.
		sql = "Create table if not exists " + COUPON_TABLE + "(_id integer primary key autoincrement,"
				+ "ItemImage text,ItemTitle text,ItemAddress text,ItemTel text,detail text,date text,"
				+ "url text,urlTitle text,recdate text);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The tables that onCreate makes are dropped before it runs; coupon is kept.
		String sql = " DROP TABLE IF EXISTS " + TABLE_NAME;
		db.execSQL(sql);
		db.execSQL(" DROP TABLE IF EXISTS " + REC_TABLE_NAME);
		db.execSQL(" DROP TABLE IF EXISTS " + ERROR_TABLE);
		db.execSQL(" DROP TABLE IF EXISTS " + FINISH_TABLE);

		// onCreate's coupon statement has IF NOT EXISTS, so running it again here leaves the kept
		// coupon table and its rows in place.
		onCreate(db);
	}

	/**
	 * Returns words rows whose qu compares greater than letter as text; with letter "m", "apple"
	 * and "m" are left out while "mango" and "nut" are returned.
	 */
	public Cursor sselect(String letter) {

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME,
				null,
				FIELD_QU + ">?",
				new String[] { letter },
				null,
				null,
				null
				);

		return cursor;
	}

	/**
	 * Adds one words row and returns its new row id, or -1 when SQLiteDatabase.insert fails;
	 * InitThread calls it once per parsed word.
	 */
	public long insertWords(String type,String title,String qu,String ca,String cb,String cc,String cd,String qa) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_TYPE, type);
		cv.put(FIELD_TITLE, title);
		cv.put(FIELD_QU, qu);
		cv.put(FIELD_CA, ca);
		cv.put(FIELD_CB, cb);
		cv.put(FIELD_CC, cc);
		cv.put(FIELD_CD, cd);
		cv.put(FIELD_QA, qa);
		long row = db.insert(TABLE_NAME, null, cv);


		return row;
	}
	

	/**
	 * Removes the words row with this _id; an id with no matching row deletes nothing.
	 */
	public void delete(int id) {

		SQLiteDatabase db = getWritableDatabase();
		String where = FIELD_ID + "=?";
		String[] whereValue = { Integer.toString(id) };

		db.delete(TABLE_NAME, where, whereValue);
	}


	/**
	 * Adds up the right column (index 4) over every rec row; Integer.parseInt throws if a trimmed
	 * value is not an integer, and a null value fails at trim. Two rows holding "3" and " 4" give
	 * 7.
	 */
	public int getListenRec() {
		int row = 0;
		SQLiteDatabase db = getWritableDatabase();

		Cursor cr = db.query(REC_TABLE_NAME,
				null,
				null,
				null,
				null,
				null,
				null);

		if (cr.moveToFirst()) {
			do {
				row += Integer.parseInt(cr.getString(4).trim());
			} while (cr.moveToNext());
		}

		cr.close();

		return row;
	}

	/**
	 * Writes RecNum into right on every rec row, since the statement has no WHERE clause;
	 * getListenRec afterwards returns RecNum times the number of rows.
	 */
	public void updateListenRec(int RecNum) {
		SQLiteDatabase db = getWritableDatabase();
		String sqlstr = "update" + " " + REC_TABLE_NAME + " set" + " "
				+ REC_RIGHT + "=" + String.valueOf(RecNum);
		db.execSQL(sqlstr);
	}

	/**
	 * Overwrites every column except type_value on the rec row whose _id equals rec.getId(); if no
	 * row matches, nothing changes.
	 */
	public void updateRec(Rec rec) {
		SQLiteDatabase db = getWritableDatabase();
		String where = REC_ID + "=?";
		String[] whereValue = { rec.getId() };
		ContentValues cv = new ContentValues();
		cv.put(REC_ERROR, rec.getError());
		cv.put(REC_RIGHT, rec.getRight());
		cv.put(REC_TIME, rec.getTime());
		cv.put(REC_TYPE, rec.getType());
		cv.put(REC_WORDS_ID, rec.getWordID());

		db.update(REC_TABLE_NAME, cv, where, whereValue);
	}

	/**
	 * Overwrites right, error, time and type on the finish row with this id.
	 */
	public void updateFinish(String id, String right, String error,
			String time, String type) {
		SQLiteDatabase db = getWritableDatabase();
		String where = FINISH_ID + "=?";
		String[] whereValue = { id };
		ContentValues cv = new ContentValues();
		cv.put(FINISH_RIGHT, right);
		cv.put(FINISH_ERROR, error);
		cv.put(FINISH_TIME, time);
		cv.put(FINISH_TYPE, type);

		db.update(FINISH_TABLE, cv, where, whereValue);
	}

	/**
	 * Drops the words, rec, error and finish tables in that order inside one try. If one drop
	 * fails, for example because that table is already gone, the exception is logged and the drops
	 * after it are skipped.
	 */
	public void dropTable() {
		SQLiteDatabase db = getWritableDatabase();
		String sql = "drop table" + " " + TABLE_NAME;
		try {
			db.execSQL(sql);
			sql = "drop table" + " " + REC_TABLE_NAME;
			db.execSQL(sql);

			sql = "drop table" + " " + ERROR_TABLE;
			db.execSQL(sql);

			sql = "drop table" + " " + FINISH_TABLE;
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same statements as onCreate but the coupon one, meant to follow dropTable. It throws if any
	 * of these tables still exists, because there is no IF NOT EXISTS.
	 */
	public void createTable() {
		SQLiteDatabase db = getWritableDatabase();
		String sql = "Create table "
				+ TABLE_NAME
				+ "("
				+ FIELD_ID
				+ " integer primary key autoincrement,"
				+ FIELD_TYPE + " text," + FIELD_TITLE + " text," + FIELD_QU
				+ " text," + FIELD_CA + " text," + FIELD_CB + " text,"
				+ FIELD_CC + " text," + FIELD_CD + "  text," + FIELD_QA
				+ "  text" + ");";
		db.execSQL(sql);

		sql = "Create table" + " " + REC_TABLE_NAME + "(" + REC_ID
				+ " integer " + "primary key " + "autoincrement," + REC_WORDS_ID
				+ " text," + REC_TYPE + " text," + REC_TYPEVALUE + " text,"
				+ REC_RIGHT + " text," + REC_ERROR + " text," + REC_TIME
				+ " text)";
		db.execSQL(sql);

		sql = "Create table" + " " + ERROR_TABLE + "(" + ERROR_ID + " "
				+ "integer " + "primary key " + "autoincrement," + ERROR_QU
				+ " text," + ERROR_QA + " text," + ERROR_TIME + " text);";
		db.execSQL(sql);

		sql = "Create table" + " " + FINISH_TABLE + "(" + FINISH_ID + " "
				+ "integer " + "primary key " + "autoincrement," + FINISH_RIGHT
				+ " text," + FINISH_ERROR + " text," + FINISH_TIME + " time,"
				+ FINISH_TYPE + " type);";
		db.execSQL(sql);
		Log.i("createDB=", sql);

	}

	/**
	 * Returns all words rows whose type equals option; getWordId runs the same query.
	 */
	public Cursor selectDic(String option) {

		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_NAME,
				null,
				FIELD_TYPE + "=?",
				new String[] { option },
				null,
				null,
				null
				);

		return cursor;
	}

	/**
	 * Returns one row per distinct type value in the words table.
	 */
	public Cursor getType() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT DISTINCT " + FIELD_TYPE + " FROM "
				+ TABLE_NAME, null);

		return cursor;
	}

	/**
	 * Returns one row per distinct title; exist uses its row count to tell whether the words table
	 * holds data.
	 */
	public Cursor getTitle() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT DISTINCT " + FIELD_TITLE + " FROM "
				+ TABLE_NAME, null);

		return cursor;
	}

	public Cursor getQu(String id) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(TABLE_NAME, null, FIELD_ID + "=?",
				new String[] { id }, null, null, null);
	}


	/**
	 * Adds one rec row and returns its row id or -1; id goes into the wordsid column, while SQLite
	 * assigns _id itself.
	 */
	public long insertRecord(String id, String type, String typeValue,
			String right, String error, String time) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(REC_WORDS_ID, id);
		cv.put(REC_TYPE, type);
		cv.put(REC_TYPEVALUE, typeValue);
		cv.put(REC_RIGHT, right);
		cv.put(REC_ERROR, error);
		cv.put(REC_TIME, time);
		long row = db.insert(REC_TABLE_NAME, null, cv);

		return row;
	}

	/**
	 * Adds up the right column (index 1) over every finish row into a long, parsing each value as
	 * an int, so the same parse failures as in getListenRec apply.
	 */
	public long TotalRRecord() {
		long row = 0;
		SQLiteDatabase db = getWritableDatabase();

		Cursor cr = db.query(FINISH_TABLE,
				null,
				null,
				null,
				null,
				null,
				null);

		if (cr.moveToFirst()) {
			do {
				row += Integer.parseInt(cr.getString(1).trim());
			} while (cr.moveToNext());
		}

		cr.close();

		return row;
	}

	/**
	 * Adds one finish row and returns its row id or -1; SQLite assigns _id.
	 */
	public long insertFinish(String right, String error, String time,
			String type) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put(FINISH_RIGHT, right);
		cv.put(FINISH_ERROR, error);
		cv.put(FINISH_TIME, time);
		cv.put(FINISH_TYPE, type);
		long row = db.insert(FINISH_TABLE, null, cv);

		return row;
	}

	/**
	 * Stores one coupon row with recdate set to today's date; cdate goes into the date column and
	 * http into url.
	 */
	public long insertCoupon(String ItemImage, String ItemTitle,
			String ItemAddress, String ItemTel, String detail, String cdate,
			String http,String urlTitle) {

		SQLiteDatabase db = getWritableDatabase();
	
		Date now = new Date();
		// This yyyy-MM-dd pattern must match the one in TodayCoupon, or its recdate equality never
		// matches; the date comes from the device's default time zone.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		String today = dayFormat.format(now);
		ContentValues cv = new ContentValues();

		cv.put("recdate", today);
		cv.put("ItemImage", ItemImage);
		cv.put("ItemTitle", ItemTitle);
		cv.put("ItemAddress", ItemAddress);
		cv.put("ItemTel", ItemTel);
		cv.put("detail", detail);
		cv.put("date", cdate);
		cv.put("url", http);
		cv.put("urlTitle", urlTitle);
		long row = db.insert(COUPON_TABLE, null, cv);

		return row;
	}

	/**
	 * Returns true when at least one coupon row has today's recdate, in the same format that
	 * insertCoupon writes.
	 */
	public boolean TodayCoupon() {
	
		Date now = new Date();
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		String today = dayFormat.format(now);

		SQLiteDatabase db = getReadableDatabase();
		Cursor cr = db.query(COUPON_TABLE, null, "recdate=?",
				new String[] { today }, null, null, null);
		boolean t=false;
		if (cr.getCount()>0){
			cr.close();
			// Both branches close the cursor and the database handle; the next getReadableDatabase
			// or getWritableDatabase call on this helper opens it again.
			db.close();
			t=true;
		}else{
			cr.close();
			db.close();
			t=false;
		}
		return t;

	}


	/**
	 * Adds one error row and returns its row id or -1.
	 */
	public long insertError(String qu, String qa, String time) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put(ERROR_QU, qu);
		cv.put(ERROR_QA, qa);
		cv.put(ERROR_TIME, time);
		long row = db.insert(ERROR_TABLE, null, cv);

		return row;
	}
    /**
     * Deletes every row of the error table but keeps the table itself.
     */
    public void deleteEC(){
    	getWritableDatabase().delete(ERROR_TABLE, null, null);
    }

	/**
	 * Whatever the parameter name suggests, this filters words rows by title.
	 */
	public Cursor getType(String typeValue) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(TABLE_NAME, null, FIELD_TITLE + "=?",
				new String[] { typeValue }, null, null, null);
	}

	public Cursor getWordId(String type) {

		SQLiteDatabase db = getReadableDatabase();
		return db.query(TABLE_NAME, null, FIELD_TYPE + "=?",
				new String[] { type }, null, null, null);
	}

	/**
	 * Returns rec rows whose type_value equals typeValue; an empty cursor means nothing has been
	 * recorded for it yet.
	 */
	public Cursor checkTypeValue(String typeValue) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(REC_TABLE_NAME, null, REC_TYPEVALUE + "=?",
				new String[] { typeValue }, null, null, null);
	}

	public Cursor getRecByType(String type) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(REC_TABLE_NAME, null, REC_TYPE + "=?",
				new String[] { type }, null, null, null);
	}
	
	/**
	 * Returns all coupon rows with the newest recdate first; yyyy-MM-dd text sorts in date order.
	 */
	public Cursor getRecByCoupon() {
		SQLiteDatabase db = getReadableDatabase();
	 	    return db.query(COUPON_TABLE, null, null,
		    null, null, null, "recdate desc");
	
	}

	/**
	 * Finds coupons whose ItemTel column equals pid written as decimal text; calling getCount here
	 * makes the cursor run the query before it is returned.
	 */
	public Cursor getRecByCouponbyPID(int pid) {
		SQLiteDatabase db = getReadableDatabase();
      System.out.println(pid);
	 	    Cursor cr = db.query(COUPON_TABLE, null, "ItemTel=?",
	 	    		   new String[] {String.valueOf(pid)}, null, null, "recdate desc");
	        System.out.println(cr.getCount());
	 	    return cr;
	
	}

	/**
	 * Returns finish rows of one type ordered by time ascending; queryFinish returns all rows with
	 * the newest time first.
	 */
	public Cursor getFinishByType(String type) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(FINISH_TABLE, null, FINISH_TYPE + "=?",
				new String[] { type }, null, null, FINISH_TIME);
	}

	public Cursor queryFinish() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(FINISH_TABLE,
				null,
				null,
				null,
				null,
				null,
				FINISH_TIME + " DESC"
				);
		return cursor;
	}

	public Cursor getRecByID(String id) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(REC_TABLE_NAME, null, REC_ID + "=?",
				new String[] { id }, null, null, null);
	}

	public Cursor getFinishByID(String id) {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(FINISH_TABLE, null, FINISH_ID + "=?",
				new String[] { id }, null, null, null);
	}

	/**
	 * Returns all error rows ordered by qu descending.
	 */
	public Cursor queryError() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(ERROR_TABLE,
				null,
				null,
				null,
				null,
				null,
				ERROR_QU + " DESC"
				);
		return cursor;
	}

	/**
	 * Returns a one-row cursor with a single count: 1 when the words table exists, 0 when it does
	 * not.
	 */
	public Cursor checkTable() {
		SQLiteDatabase db = getReadableDatabase();
		return db.rawQuery(
				"select count(*) from sqlite_master where type='table' and name='"
						+ TABLE_NAME + "'", null);

	}

	// true when the words table is empty or cannot be read
	public boolean exist() {
		// Starts as true, so an empty title cursor leaves it true and InitThread loads the words.
		boolean flag = true;
		try {
			Cursor cr = getTitle();
			if (cr.getCount() > 0) {
				flag = false;
			}
			cr.close();

		} catch (Exception e) {

			// A failing query, for example when the words table is missing, also counts as empty.
			return true;
		}
		return flag;

	}

}
