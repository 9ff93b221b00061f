/*
 * Gives access to category data from two sources: image files listed once from a fixed folder on
 * external storage, and the SQLite table OD_Categories in Order_Dishes.db. The Context constructor
 * takes a snapshot of the folder listing, and getImageCount and getImageByid index into that
 * snapshot. The insert and query methods call openDatabase first; it opens one handle, kept in a
 * static field and shared by every instance. getFoods builds a fixed list in code and uses neither
 * source.
 */
package com.jalveNix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class DB_CategoriesHelper {

	private Context context;
	private String[] categories_Image;
	/*
	 * 类别图片路径
	 */
	private String categories_Path = Environment.getExternalStorageDirectory()
			.getPath() + "/order dishes/categories/";
	private DB_CategoriesEntity categories;

	/**
	 * Leaves context and the image list null, so getImageCount returns 0 and getImageByid returns
	 * null.
	 */
	public DB_CategoriesHelper() {

	}

	public DB_CategoriesHelper(Context parm_Context) {
		this.context = parm_Context;
		try {
			/*
			 * 若目录不存在，则返回null
			 */
			categories_Image = new File(categories_Path).list();
		} catch (Exception ex) {
			categories_Image = null;
		}
	}

	public int getImageCount() {
		return this.categories_Image == null ? 0 : this.categories_Image.length;
	}

	/*
	 * 获取图片
	 */
	public Bitmap getImageByid(int id) {
		// id indexes the snapshot in File.list order; a null snapshot or an id at or past its
		// length gives null, and decodeFile also gives null for a file it cannot decode.
		Bitmap bitMap;
		if (categories_Image == null || id >= categories_Image.length)
			bitMap = null;
		else
			bitMap = BitmapFactory.decodeFile(categories_Path
					+ categories_Image[id]);
		return bitMap;
	}

	/**
	 * Static, so the first instance to open the database sets it for the whole process, and later
	 * instances reuse it without building their own helper.
	 */
	private static SQLiteDatabase db;

	private void openDatabase() {

		if (db == null) {
			helper_categories = new Helper_Categories(context, DATABASE_NAME, DATABASE_VERSION);
			db = helper_categories.getWritableDatabase();
		}
	}

	private Helper_Categories helper_categories;
	private static final String DATABASE_NAME = "Order_Dishes.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "OD_Categories";

	class Helper_Categories extends SQLiteOpenHelper {

		String strCategories = "create table "
				+ TABLE_NAME
				+ " ("
				+ "id INTEGER NOT NULL PRIMARY KEY,"
				+ "description TEXT NULL,"
				+ "name TEXT NULL,"
				+ "pid INTEGER NOT NULL DEFAULT '0',"
				+ "status INTEGER NOT NULL DEFAULT '1', "
				+ "path TEXT NULL);";

		public Helper_Categories(Context context, String name, int version) {
			super(context, name, null, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(strCategories);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Dropping and recreating the table means any rise in DATABASE_VERSION discards stored
			// categories.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

	public long Categories_insert(DB_CategoriesEntity cat) {
		openDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("id", cat.getId());
		initialValues.put("name", cat.getName());
		initialValues.put("description", cat.getDescription());
		// The column is declared as pid; SQLite matches column names regardless of case, so this
		// key still fills it.
		initialValues.put("pId", cat.getpId());
		initialValues.put("status", cat.getStatus());
		initialValues.put("path", cat.getPath());

		// Returns the new row id, or -1 on failure, for example a duplicate id, since id is the
		// primary key.
		return db.insert(TABLE_NAME, null, initialValues);
	}

	/*
	 * 根据path加载类别数据
	 */
	public ArrayList<DB_CategoriesEntity> getCategories(String path) {
		ArrayList<DB_CategoriesEntity> list = new ArrayList<DB_CategoriesEntity>();

		openDatabase();
		// path为null时不匹配任何记录
		String selection = path == null ? "path=null" : "path=?";
		String[] selectionArgs = path == null ? null : new String[] { path };
		Cursor cursor = db.query(TABLE_NAME, new String[] {  }, selection,
				selectionArgs, null, null, null);

		// Only id is copied into each entity; the categories field is overwritten per row.
		while (cursor.moveToNext()) {
			categories = new DB_CategoriesEntity();
			categories.setId(cursor.getInt(cursor.getColumnIndex("id")));
			list.add(categories);
		}
		cursor.close();

		return list;
	}

	// 测试使用第一级，二级菜单模拟根据cuId获获取二级菜单（Foods）
	public ArrayList<DB_CategoriesEntity> getFoods(
			String string, String string2) {
		ArrayList<DB_CategoriesEntity> list = new ArrayList<DB_CategoriesEntity>();
		String[] list_content = { "粤菜", "东北菜", "湘菜", "贵州菜", "川菜",
				"本帮江浙菜", "自助餐", "火锅", "素菜" };
		String[] list_img = { "-1.png", "1220.png", "1278.png", "1292.png",
				"1516.png", "1547.png", "1667.png", "2927.png", "1220.png", };
		// Both arguments are ignored; nine entries with ids 0 to 8 pair list_content[i] with
		// list_img[i] under categories_Path, so the arrays must stay equal in length.
		for (int i = 0; i < list_img.length; i++) {
			DB_CategoriesEntity categories = new DB_CategoriesEntity();
			categories.setId(i);
			categories.setName(list_content[i]);
			categories.setImagePath(this.categories_Path	+ list_img[i]);
			list.add(categories);
		}
		return list;
	}

}
