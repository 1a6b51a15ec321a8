/*
 * Creates and versions json.db, which holds one table, Data, whose rows have an autoincrement _id
 * and non-null event and data text.
 */
package DataStore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_DATA = "Data";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_EVENT = "event";
	public static final String COLUMN_DATA = "data";

	private static final String DATABASE_NAME = "json.db";
	/**
	 * Not final, so SQLiteOpenHelper receives whatever value this holds when each helper is
	 * constructed; a higher value than the stored one triggers onUpgrade.
	 */
	public static int DATABASE_VERSION = 1;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table " + TABLE_DATA
			+ "(" + COLUMN_ID + " integer primary key autoincrement, "
			+ COLUMN_EVENT + " text not null, " + COLUMN_DATA
			+ " text not null);";

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DATABASE_CREATE);
	}

	/**
	 * Drops and recreates the table, so every stored row is lost on any upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATA);
		onCreate(db);
	}

}
