package com.pririlin.AmazingFootballFacts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

    /**
     * Reads and writes the facts table in the asset-shipped "cff" database; every method reassigns
     * the shared static handle before using it.
     */
    public class MySQLiteHelper extends SQLiteAssetHelper {
    public static final String TABLE_FACTS = "tblFacts";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_FACTS = "facts";
    public  static  final String COLUMN_ISFAV = "isfav";
    public  static  final String COLUMN_TIMESTAMP = "timestamp";

    private static final String DATABASE_NAME = "cff";
    private static final int DATABASE_VERSION = 3;

    private static SQLiteDatabase sqliteDatabase;

    private Context mCtx;

    // Constructor
    public MySQLiteHelper(Context context) {
        // Raising DATABASE_VERSION above the installed version is what makes onUpgrade run.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mCtx = context;
    }


    // Upgrading database: runs each line of the bundled upgrade script as a SQL statement
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        BufferedReader reader = null;

        try {

            reader = new BufferedReader(
                    new InputStreamReader(mCtx.getAssets().open("databases/database_upgrade.txt"), "UTF-8"));

            // loop until end of file
            String mLine;
            // Each line of the script must hold one complete SQL statement, because lines are
            // executed one at a time. Only IOException is caught, so a failing statement throws
            // out of onUpgrade.
            while ((mLine = reader.readLine()) != null) {
                db.execSQL(mLine);
            }
        } catch (IOException e) {
            // missing or unreadable upgrade script is ignored
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    public void createFacts(String strFacts) {
        // Get the data repository in write mode
       sqliteDatabase = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COLUMN_FACTS, strFacts);

        // Insert the new row
        sqliteDatabase.insert(TABLE_FACTS, null, values);

    }

    //Get All Facts
    public ArrayList<Facts> getAllFacts() throws Exception {
        ArrayList<Facts> factsList = new ArrayList<Facts>();


        // Get the data repository in write mode
        sqliteDatabase = this.getWritableDatabase();

        // The column order here must match the indices read in cursorToFact: 0 id, 1 facts, 2
        // isfav, 3 timestamp.
        String strSql = "select " + COLUMN_ID + ", " + COLUMN_FACTS + ", " + COLUMN_ISFAV + ", " + COLUMN_TIMESTAMP + " from " + TABLE_FACTS + " order by " + COLUMN_ID + " asc";
        Cursor cursor = sqliteDatabase.rawQuery(strSql, null);


        // looping through all rows and adding to list
        cursor.moveToFirst();
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        while(!cursor.isAfterLast()) {
            Facts facts = cursorToFact(cursor);
            factsList.add(facts);
            cursor.moveToNext();
        }

        cursor.close();

        // The handle is closed only after every row has been copied into the list.
        if (sqliteDatabase != null)
            sqliteDatabase.close();

        // return facts list
        return factsList;
    }

    //Get Fav Facts Counts
    public long getFavCount() throws Exception {
        sqliteDatabase = this.getWritableDatabase();
        long itemCount = 0;
        String strSql = "select count(*) from " + "'" + TABLE_FACTS + "'" + " where " + COLUMN_ISFAV + " = 1 ";
        Cursor cursor = sqliteDatabase.rawQuery(strSql, null);
        cursor.moveToFirst();

        // count(*) always yields exactly one row, even when nothing matches, so column 0 can be
        // read without checking for an empty cursor.
        itemCount = cursor.getInt(0);

        cursor.close();

        if (sqliteDatabase != null)
            sqliteDatabase.close();

        // return item count
        return itemCount;



    }

    //Get All Fav Facts
    public ArrayList<Facts> getAllFavFacts() throws Exception {
        ArrayList<Facts> factsList = new ArrayList<Facts>();


        // Get the data repository in write mode
        sqliteDatabase = this.getWritableDatabase();

        String strSql = "select " + COLUMN_ID + ", " + COLUMN_FACTS + ", " + COLUMN_ISFAV + ", " + COLUMN_TIMESTAMP + " from " + TABLE_FACTS + " where " + COLUMN_ISFAV + " = 1 order by " + COLUMN_ID + " asc";
        Cursor cursor = sqliteDatabase.rawQuery(strSql, null);


        // looping through all rows and adding to list
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            Facts facts = cursorToFact(cursor);
            factsList.add(facts);
            cursor.moveToNext();
        }

        cursor.close();

        if (sqliteDatabase != null)
            sqliteDatabase.close();

        // return facts list
        return factsList;
    }

    public Facts getFact(int id) throws Exception {
        // If no row has this id, this default-constructed Facts is what gets returned.
        Facts facts = new Facts();


        // Get the data repository in write mode
        sqliteDatabase = this.getWritableDatabase();

        String strSql = "select " + COLUMN_ID + ", " + COLUMN_FACTS + ", " + COLUMN_ISFAV + ", " + COLUMN_TIMESTAMP + " from " + TABLE_FACTS + " where " + COLUMN_ID + " = " + id + " order by " + COLUMN_ID + " asc";
        Cursor cursor = sqliteDatabase.rawQuery(strSql, null);


        // looping through all rows, keeping the last match
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            facts = cursorToFact(cursor);
            cursor.moveToNext();
        }

        cursor.close();

        if (sqliteDatabase != null)
            sqliteDatabase.close();

        // return facts
        return facts;
    }


    private Facts cursorToFact(Cursor cursor) throws Exception {
        SimpleCrypto simpleCrypto = new SimpleCrypto();
        Facts facts = new Facts();
        facts.setId(cursor.getInt(0));
        // The facts column is stored encrypted and is decrypted here with a fixed literal, so
        // anything written to that column must be encrypted the same way.
        facts.setFact(simpleCrypto.decrypt("1jrggdEQrGHedGvKGddxVA==", cursor.getString(1)));
        // Any non-zero value counts as a favourite.
        if(cursor.getInt(2) == 0) {
            facts.setIsFav(false);
        } else {
            facts.setIsFav(true);
        }

        facts.setTimeStamp(cursor.getString(3));
        return facts;
    }

    public void updateTableFacts(int id, Boolean isfav, Date timestamp) throws Exception {
        // Get the data repository in write mode
        sqliteDatabase = this.getWritableDatabase();

        // New values for two columns
        ContentValues values = new ContentValues();
        // The timestamp is stored as text in the device's default locale date-time format, so its
        // exact form depends on the locale.
        DateFormat simpleDateFormat = SimpleDateFormat.getDateTimeInstance();

        // The boolean is stored as 1 or 0, which matches the "isfav = 1" filters.
        values.put(COLUMN_ISFAV, isfav);
        values.put(COLUMN_TIMESTAMP, simpleDateFormat.format(timestamp));


        // Which row to update, based on the ID
        sqliteDatabase.update(TABLE_FACTS,  values, COLUMN_ID + "=" + id, null);

        if (sqliteDatabase != null)
            sqliteDatabase.close();
    }

    public  void updateTableFacts2(int id, String facts) throws Exception {
        // Get the data repository in write mode
        sqliteDatabase = this.getWritableDatabase();

        // New value for one column
        ContentValues values = new ContentValues();


        // The value is stored as given, so it must already be in the encrypted form that
        // cursorToFact decrypts.
        values.put(COLUMN_FACTS, facts);


        // Which row to update, based on the ID
        sqliteDatabase.update(TABLE_FACTS,  values, COLUMN_ID + "=" + id, null);
    }


    public  void deleteFavList() {
        // Get the data repository in write mode
        sqliteDatabase = this.getWritableDatabase();

        // New value for one column
        ContentValues values = new ContentValues();

        values.put(COLUMN_ISFAV, false);
        // A null where clause clears the favourite flag on every row and leaves timestamps
        // unchanged.
        sqliteDatabase.update(TABLE_FACTS,  values, null, null);

        if (sqliteDatabase != null)
            sqliteDatabase.close();
    }


}
