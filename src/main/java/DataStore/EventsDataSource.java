/*
 * Wraps the Data table defined in MySQLiteHelper as a store of event/data string pairs returned as
 * Item_Event objects. open() must run before clearDatabase, createEvent or deleteEvent, because
 * those use the shared database field that open() sets. The three lookup methods instead reassign
 * that same field from getReadableDatabase before querying. Every row read passes through
 * cursorToEvent, which depends on the column order in allColumns.
 */
package DataStore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class EventsDataSource {

	// Database fields
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;
	/**
	 * Order is fixed: cursorToEvent reads index 0 as id, 1 as event and 2 as data, and the lookups
	 * use allColumns[1] as the event column.
	 */
	private String[] allColumns = {MySQLiteHelper.COLUMN_ID,
			MySQLiteHelper.COLUMN_EVENT, MySQLiteHelper.COLUMN_DATA };

	public EventsDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void clearDatabase()
	{
		database.delete(MySQLiteHelper.TABLE_DATA, null, null);
	}
	/**
	 * Inserts the pair, then re-reads the row by its new id. If the insert fails, for example
	 * because a null event breaks the not-null constraint, insert returns -1. The query then finds
	 * no row, reading the empty cursor throws, and the catch returns a fresh Item_Event instead of
	 * a stored one.
	 */
	public Item_Event createEvent(String event, String data) {
		Item_Event newItem_Event;
		try {
			ContentValues values = new ContentValues();
			values.put(MySQLiteHelper.COLUMN_EVENT, event);
			values.put(MySQLiteHelper.COLUMN_DATA, data);
			long insertId = database.insert(MySQLiteHelper.TABLE_DATA, null,
					values);
			Cursor cursor = database.query(MySQLiteHelper.TABLE_DATA,
					allColumns, MySQLiteHelper.COLUMN_ID + " = " + insertId,
					null, null, null, null);
			cursor.moveToFirst();
			newItem_Event = cursorToEvent(cursor);
			cursor.close();
		} catch (Exception e) {
			newItem_Event = new Item_Event();
		}
		return newItem_Event;
	}

	/**
	 * Deletes by id alone; the event and data fields of the argument play no part.
	 */
	public void deleteEvent(Item_Event Item_Event) {
		long id = Item_Event.getId();
		database.delete(MySQLiteHelper.TABLE_DATA, MySQLiteHelper.COLUMN_ID
				+ " = " + id, null);
	}

	public List<Item_Event> getAllEvents() {
		database = dbHelper.getReadableDatabase();
		List<Item_Event> Item_EventsArray = new ArrayList<Item_Event>();

		Cursor cursor = database.query(MySQLiteHelper.TABLE_DATA, allColumns,
				null, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Item_Event Item_Event = cursorToEvent(cursor);
			Item_EventsArray.add(Item_Event);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return Item_EventsArray;
	}
	
	/**
	 * Returns the last matching row the cursor yields, so with several rows for one name the later
	 * one wins. With no match the list is empty and get(-1) throws IndexOutOfBoundsException;
	 * hasEventData can be checked first.
	 */
	public Item_Event getEventData(String event_name)
	{
		database = dbHelper.getReadableDatabase();
		List<Item_Event> Item_EventsArray = new ArrayList<Item_Event>();

		String args[] = { event_name };
		Cursor cursor = database.query(MySQLiteHelper.TABLE_DATA, allColumns,
				allColumns[1] + " = ?", args, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Item_Event Item_Event = cursorToEvent(cursor);
			Item_EventsArray.add(Item_Event);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return Item_EventsArray.get(Item_EventsArray.size()-1);
	}

	/**
	 * Runs the same query as getEventData and reports whether it produced at least one row.
	 */
	public boolean hasEventData(String event_name)
	{
		database = dbHelper.getReadableDatabase();
		List<Item_Event> Item_EventsArray = new ArrayList<Item_Event>();

		String args[] = { event_name };
		Cursor cursor = database.query(MySQLiteHelper.TABLE_DATA, allColumns,
				allColumns[1] + " = ?", args, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Item_Event Item_Event = cursorToEvent(cursor);
			Item_EventsArray.add(Item_Event);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return Item_EventsArray.size() > 0 ? true : false;
	}
	/**
	 * Reads by column position, not by name, so it relies on the allColumns order.
	 */
	private Item_Event cursorToEvent(Cursor cursor) {
		Item_Event Item_Event = new Item_Event();
		Item_Event.setId(cursor.getLong(0));
		Item_Event.setEvent(cursor.getString(1));
		Item_Event.setData(cursor.getString(2));
		return Item_Event;
	}
}
