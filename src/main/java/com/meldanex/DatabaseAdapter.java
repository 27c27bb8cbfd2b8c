/*
 * Stores named recordings in SQLite. One table holds a name per recording with an autoincrement
 * id. A second table holds the recorded events, each tagged in v_id with that id as text. A caller
 * must call open() before any insert, query or delete, since db is only set there, and close()
 * releases the helper's connection. A typical flow inserts a name, finds its id with
 * getRecordingId, inserts one value row per RecordItem under that id, and later lists the names
 * and loads the events for one id.
 */
package com.meldanex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseAdapter
{

	private final Context context;
	Bitmap mNoImageBmp;

	// DB FIELD
	public static final String RECORD_ARRAYID = "_id";
	public static final String ARRAY_NAME = "array_name";
	public static final String TIMEINTERVAL = "timeinterval";
	public static final String INSTRUMENTVOICE = "instrumentvoice";
	public static final String VALUE_ID = "v_id";
	public static final String ISHIGH = "is_high";
	public static final String TRACKORSONGID = "track_song_id";

	// DATABASE FIELD
	private static final String DATABASE_NAME = "recording_audio";

	// TABLE_NAME
	private static final String TABLE_RECORDING_ARRAYLIST = "recording_arraylist";
	private static final String TABLE_RECORDARRAY_VALUE = "recordarray_value";

	// TABLE QUERiS
	private static final String CREATETABLE_RECORDARRAYLIST = "create table recording_arraylist (_id integer primary key autoincrement ,  array_name text );";

	/**
	 * The is_high and track_song_id columns have no declared type, so SQLite keeps whatever type
	 * each put call supplies; getListofArrayValue reads every column back as a string.
	 */
	private static final String CREATETABLE_RECARRAYVALUE = "create table recordarray_value (v_id text,  timeinterval text  , instrumentvoice text, is_high , track_song_id);";

	/**
	 * Raising this number makes onUpgrade drop both tables and recreate them empty, so every
	 * stored recording is lost.
	 */
	private static final int DATABASE_VERSION = 2;
	ArrayList<String> alAllId;

	private SQLiteDatabase db;

	private DatabaseHelper DBHelper;

	public DatabaseAdapter(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	public DatabaseAdapter open() throws SQLException
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		DBHelper.close();
	}

	public long insertRecArrayNm(String arrayName)
	{

		ContentValues values = new ContentValues();
		try
		{
			values.put(ARRAY_NAME, arrayName);
		} catch (Exception e)
		{
			System.out.println("Erro : " + e.getMessage());
		}
		// Returns the new row's id, which is also its _id, or -1 if the insert fails.
		return db.insert(TABLE_RECORDING_ARRAYLIST, null, values);
	}

	public long insertRecArrayValue(RecordItem recItem, String id)
	{
		ContentValues values = new ContentValues();
		try
		{

			values.put(VALUE_ID, id);
			values.put(TIMEINTERVAL, recItem.getTimeInterval());
			values.put(INSTRUMENTVOICE, recItem.getInstruVoice());
			values.put(ISHIGH, recItem.isHigh());
			values.put(TRACKORSONGID, recItem.getTrackOrSongId());
		} catch (Exception e)
		{
			System.out.println("Erro : " + e.getMessage());
		}
		return db.insert(TABLE_RECORDARRAY_VALUE, null, values);
	}

	public String getRecordingId(String recordingName)
	{
		String recording_id = "";
		try
		{

			// array_name is not unique, so if several rows share a name only the first row the
			// cursor returns is used; an unknown name leaves the empty string.
			Cursor c = db.rawQuery("select _id from recording_arraylist WHERE array_name = ?", new String[] { recordingName });
			if (c != null)
			{
				c.moveToFirst();
				Log.i("tag", "cursor1" + c.getCount());
				if (c.getCount() > 0)
				{
					recording_id = c.getString(0);
					Log.d("tag", "Recoring Id  : " + recording_id);
				}
				c.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return recording_id;

	}

	public ArrayList<RecordItem> getListofArray()
	{
		ArrayList<RecordItem> list = new ArrayList<RecordItem>();
		try
		{

			Cursor c = db.rawQuery("select * FROM recording_arraylist ", null);
			Log.i("tag", "cursor : " + c.getCount());
			if (c != null)
			{
				// Starting at the last row and stepping back returns the rows in reverse of the
				// cursor's order; for example, rows read as ids 1, 2, 3 come out as 3, 2, 1.
				c.moveToLast();
				Log.i("tag", "move after cursor" + c.getCount());
				if (c.getCount() > 0)
				{
					for (int i = 0; i < c.getCount(); ++i)
					{
						RecordItem item = new RecordItem();
						// Indexes 0 and 1 rely on the create statement's column order, _id then
						// array_name.
						item.setArrayId(c.getString(0));
						item.setArrayName(c.getString(1));
						list.add(item);
						c.moveToPrevious();
					}
				}
				c.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;

	}

	public ArrayList<RecordItem> getListofArrayValue(String arrayId)
	{
		ArrayList<RecordItem> listValue = new ArrayList<RecordItem>();
		try
		{

			Cursor c = db.rawQuery("select * FROM recordarray_value WHERE v_id = ?", new String[] { arrayId });
			Log.i("tag", "cursor : " + c.getCount());
			if (c != null)
			{
				c.moveToFirst();
				Log.i("tag", "move after cursor :" + c.getCount());
				if (c.getCount() > 0)
				{
					for (int i = 0; i < c.getCount(); ++i)
					{
						RecordItem item = new RecordItem();
						// Columns 1 and 2 are timeinterval and instrumentvoice by the create
						// order; the last two are looked up by name instead.
						item.setTimeIntervalValue(c.getString(1));
						item.setInstruVoiceValue(c.getString(2));
						item.setHigh(c.getString(c.getColumnIndex(ISHIGH)));
						item.setTrackOrSongId(c.getString(c.getColumnIndex(TRACKORSONGID)));
						listValue.add(item);
						c.moveToNext();
					}
				}
				c.close();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return listValue;

	}

	public boolean deleteRecordingArray(String arrayId)
	{
		// a null id matches no row
		if (arrayId == null)
		{
			return false;
		}
		// This removes only the name row; the event rows under the same id go through
		// deleteRecordingArrayValue. Returns true when at least one row was deleted.
		return db.delete(TABLE_RECORDING_ARRAYLIST, RECORD_ARRAYID + "=?", new String[] { arrayId }) > 0;
	}

	public boolean deleteRecordingArrayValue(String arrayId)
	{
		// a null id matches no row
		if (arrayId == null)
		{
			return false;
		}
		return db.delete(TABLE_RECORDARRAY_VALUE, VALUE_ID + "=?", new String[] { arrayId }) > 0;
	}

	/**
	 * onCreate runs only when the database file does not exist yet; onUpgrade runs when the stored
	 * version is lower than DATABASE_VERSION.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper
	{

		DatabaseHelper(final Context context)
		{

			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(final SQLiteDatabase db)
		{

			db.execSQL(CREATETABLE_RECORDARRAYLIST);
			db.execSQL(CREATETABLE_RECARRAYVALUE);

		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
		{

			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORDING_ARRAYLIST);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORDARRAY_VALUE);
			onCreate(db);
		}
	}
}
