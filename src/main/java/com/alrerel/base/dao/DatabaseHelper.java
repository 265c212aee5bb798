/*
 * Ships a prebuilt SQLite file in the app assets, copies it into the app's databases directory the
 * first time a helper is built, and then serves queries on that copy. Each public query or
 * favorite update opens a connection into the database field, reads or writes, and closes it
 * before returning. Rows become Category and Word objects by column position, so the table column
 * order must match the constructor arguments. The helper's onCreate and onUpgrade are empty
 * because the schema comes from the copied file.
 */
package com.alrerel.base.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alrerel.base.model.Category;
import com.alrerel.base.model.Word;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper 
{
	public static final String TAG = DatabaseHelper.class.getSimpleName();

	/**
	 * Names both the asset and the on-device file. The two must match for copyDB to find its
	 * source.
	 */
	public static String DB_NAME = "LearnEnglishByPicturesDB.sqlite";
	/**
	 * Inclusive category id bounds for the BETWEEN filter in getAllWords, which produces "BETWEEN
	 * 1 AND 15".
	 */
	public static int MIN_CAT_ID = 1;
	public static int MAX_CAT_ID = 15;
	public static String ORDER_BY = "ORDER BY";
	public static String NAME = "name";
	
	private static final int DB_VERSION = 1;
	
	/**
	 * Set by every constructor call as dataDir plus "/databases/" plus DB_NAME. Every open call
	 * depends on these being set first.
	 */
	private static String DB_DIRECTORY;
	private static String DB_FULLNAME;
	private static final int BUFSIZE = 1024;

	private SQLiteDatabase database = null;
	
	private Context context;
	
	public DatabaseHelper(Context context) 
	{
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;

		DB_DIRECTORY = context.getApplicationInfo().dataDir + "/databases/";
		DB_FULLNAME = DB_DIRECTORY + DB_NAME;

		try {
			createDB();
		} catch (IOException e) {
			e.printStackTrace();
			// The empty or partial file would pass for the database on the next start.
			close();
			context.deleteDatabase(DB_NAME);
		}
	}

	private void createDB() throws IOException {
		boolean exist = checkIfDBExist();

		if (!exist) 
		{
			// Opening through SQLiteOpenHelper first creates the databases directory and a file
			// there, so the FileOutputStream in copyDB has a directory to write into. The copy
			// then overwrites that file.
			this.getReadableDatabase();

			copyDB();
			
			Log.d(TAG, "###### DB " + DB_NAME + " SUCCESSFULLY CREATED...");
		}
	}

	private void copyDB() throws IOException {
		InputStream input = context.getAssets().open(DB_NAME);
		OutputStream output = new FileOutputStream(DB_FULLNAME);

		byte[] buffer = new byte[BUFSIZE];
		int length;

		try {
			// read returns -1 at end of stream, which ends the loop. Each pass writes only the
			// bytes actually read: 1024 for a full chunk and fewer for the last one.
			while ((length = input.read(buffer)) > 0) 
			{
				output.write(buffer, 0, length);
			}

			output.flush();
		} finally {
			output.close();
			input.close();
		}
		
	}

	private boolean checkIfDBExist() 
	{
		boolean exist = true;

		SQLiteDatabase db = null;
		
		try 
		{		
			// Existence is tested by trying to open the file. Any failure, whether the file is
			// missing or unreadable, is swallowed and reported as false, which makes createDB copy
			// the file again.
			db = SQLiteDatabase.openDatabase(DB_FULLNAME, null, SQLiteDatabase.OPEN_READONLY);
		} 
		catch (Exception e) 
		{
		}

		if (db != null) 
		{
			db.close();
		}
		else 
		{
			exist = false;
		}

		return exist;
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{	
	}
	
	public void openDBToReadOnly()
	{
		database = SQLiteDatabase.openDatabase(DB_FULLNAME, null, SQLiteDatabase.OPEN_READONLY);
	}
	
	// Add the given word to data base as favorite
	public void addToFavorite(String wordID) {
		setFavourites(wordID, 1);
	}

	// remove the given word from data base by set it as not favorite
	public void removeFromFavourite(String wordID) {
		setFavourites(wordID, 0);
	}

	// Get all category of database
	public ArrayList<Category> getAllCategory() 
	{
		ArrayList<Category> catList = new ArrayList<Category>();

		this.openDBToReadWrite();
		String sqlQuery = "SELECT * FROM Category " + ORDER_BY + " " + NAME + ";";

		Cursor cursor = this.database.rawQuery(sqlQuery, null);
		cursor.moveToFirst();
		do {
			Category category = new Category(cursor.getInt(0), 
										cursor.getString(1), 
										cursor.getString(2), 
										cursor.getInt(3));
			catList.add(category);
		} 
		while (cursor.moveToNext());

		cursor.close();
		this.closeDB();

		return catList;
	}

	// Get All words and return it as an Array List
	public ArrayList<Word> getAllWords() 
	{
		ArrayList<Word> wordList = new ArrayList<Word>();

		this.openDBToReadWrite();
		String sqlQuery = "SELECT * FROM Word WHERE categoryid BETWEEN  " + MIN_CAT_ID + " AND " + MAX_CAT_ID + ";";
	
		Log.d(TAG, "###### getAllWords Query: " + sqlQuery);
		
		Cursor cursor = this.database.rawQuery(sqlQuery, null);
		cursor.moveToFirst();
		do 
		{
			Word word = new Word(cursor.getInt(0),
							cursor.getString(1),
							cursor.getString(2),
							cursor.getString(3),
							cursor.getString(4),
							cursor.getInt(5),
							cursor.getInt(6));
			wordList.add(word);
		} 
		while (cursor.moveToNext());

		cursor.close();
		this.closeDB();
		
		Log.d(TAG, "###### Size of Word found: " + wordList.size());

		return wordList;
	}

	private void closeDB() {
		this.database.close();
	}

	// Get All category Words: Words belonging to given category
	// The category is selected by its the categoryId
	public ArrayList<Word> getAllCategoryWords(int categoryId) 
	{
		ArrayList<Word> wordList = new ArrayList<Word>();

		this.openDBToReadOnly();
		// Select all Data from Database where categoryId = given categoryId
		String sqlQuery = "SELECT * FROM Word WHERE categoryid = "+ categoryId + ";";

		Cursor cursor = this.database.rawQuery(sqlQuery, null);
		// An empty result returns an empty list before moveToFirst, so the do-while never reads
		// from a cursor with no rows.
		if (cursor.getCount() == 0)
		{
			cursor.close();
			this.closeDB();
			return wordList;
		}
		cursor.moveToFirst();
		do 
		{
			Word word = new Word(cursor.getInt(0), 
								cursor.getString(1),
								cursor.getString(2),
								cursor.getString(3),
								cursor.getString(4),
								cursor.getInt(5),
								cursor.getInt(6));
			wordList.add(word);
		} 
		while (cursor.moveToNext());

		cursor.close();
		this.closeDB();

		return wordList;
	}

	// Get All Favourite words, Words where
	// the Favourite attribute is = 1 and return it as an array List
	public ArrayList<Word> getAllFavouriteWords() {
		ArrayList<Word> wordList = new ArrayList<Word>();

		this.openDBToReadWrite();

		String sqlQuery = "SELECT * FROM Word WHERE favorite = 1;";

		Cursor cursor = this.database.rawQuery(sqlQuery, null);
		// favorite holds 1 or 0 as written by setFavourites. The count check yields an empty list
		// when no word is marked.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Word word = new Word(cursor.getInt(0),
								cursor.getString(1),
								cursor.getString(2),
								cursor.getString(3),
								cursor.getString(4),
								cursor.getInt(5),
								cursor.getInt(6));
				wordList.add(word);
			} while (cursor.moveToNext());
		}
		cursor.close();
		this.closeDB();

		return wordList;
	}

	private void openDBToReadWrite() {
		this.database = SQLiteDatabase.openDatabase(DB_FULLNAME, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (database != null) {
			closeDB();
		}
		super.close();
	}

	/**
	 * The flag is an int concatenated into the SQL, while the word id is bound through the ?
	 * placeholder. addToFavorite passes 1 and removeFromFavourite passes 0.
	 */
	private void setFavourites(String wordID, int favourite) {

		// SQLite table names are case-insensitive, so WORD here names the same table as Word in
		// the queries.
		String sqlQuery = "UPDATE WORD SET favorite = " + favourite + " WHERE _id = ?;";

		this.openDBToReadWrite();

		this.database.execSQL(sqlQuery, new Object[] { wordID });

		this.closeDB();
	}
}
