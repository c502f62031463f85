/*
 * Stores recorded route points as latitude/longitude pairs in a local SQLite table and reads them
 * back as model objects or as one JSON array string. insertData first calls isInserted, so a pair
 * already stored is not stored again. getRouteListInJsonString builds on getSearchedLocation, and
 * clearDB empties the table while keeping it. The public reading and writing methods get the
 * helper's shared database handle and close it before returning; insertData closes it only when it
 * inserts a row.
 */
package com.fenralor.driver.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.fenralor.driver.model.LatLongModel;

import java.util.ArrayList;

public class DbHelper extends SQLiteOpenHelper {
    private static final String TAG = "===dbHelper";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which drops
     * and recreates the table and so loses every stored point.
     */
    private static final int DB_VERSION_CODE = 1;
    private static final String TABLE_ROUTE_LOCATION = "routeLocations";
    private static final String FIELD_LAT = "latitude";
    private static final String FIELD_LONG = "longitude";
    private static final String FIELD_ID = "id";

    public DbHelper(Context context) {
        // The database file is the package name plus "_DB", for example "com.fenralor.driver_DB".
        super(context,context.getPackageName() + "_DB" , null, DB_VERSION_CODE);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The id column grows by itself. SQLite gives DOUBLE columns REAL affinity, so coordinates
        // are stored as 8-byte floating point values.
        String LOCATION = "CREATE TABLE " + TABLE_ROUTE_LOCATION + "("
                + FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FIELD_LAT + " DOUBLE,"
                + FIELD_LONG + " DOUBLE "+")";

        sqLiteDatabase.execSQL(LOCATION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The table is dropped instead of migrated, so an upgrade starts from an empty route.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_ROUTE_LOCATION);
        onCreate(sqLiteDatabase);
    }

    //************** Insert location point in SQLite local Database ****************
    public void insertData( double latitude, double longitude){

        // A pair that matches a stored row in both coordinates is skipped. For example, inserting
        // (12.5, 77.25) twice leaves one row.
        if (!isInserted(latitude, longitude)){
            SQLiteDatabase db=this.getWritableDatabase();
            ContentValues cValues = new ContentValues();
            cValues.put(FIELD_LAT,latitude);
            cValues.put(FIELD_LONG,longitude);

            db.insert(TABLE_ROUTE_LOCATION,null,cValues);
            if (db.isOpen()) {
                db.close();
            }
        }

    }

    // check is already inserted
    private boolean isInserted(double latitude, double longitude)
    {
       // The doubles are joined into the SQL as Java text, so the match is exact equality. 12.5
       // becomes "latitude = 12.5", and a point that differs only in its last digit counts as new.
       String select_Query="select * from " + TABLE_ROUTE_LOCATION+" WHERE " +FIELD_LAT + " = "+ latitude+" and "+FIELD_LONG + " = "+longitude;
        Log.d(TAG, "isInserted: "+select_Query);
        // The handle is not closed here. insertData closes it after its insert.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(select_Query, null);
        int count = cursor.getCount();
        cursor.close();
        return count>0;
    }

    public ArrayList<LatLongModel> getSearchedLocation() {


        ArrayList<LatLongModel> pointsList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String select_Query = "select * from " + TABLE_ROUTE_LOCATION;
        Cursor cursor = sqLiteDatabase.rawQuery(select_Query, null);
        Log.d(TAG, "getData: "+cursor.getCount()+" "+select_Query);
        // moveToFirst returns false on an empty table, so the result is then an empty list.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the order of columns in the table does not
                // matter here.
                double lat = cursor.getDouble(cursor.getColumnIndex(FIELD_LAT));
                double lng = cursor.getDouble(cursor.getColumnIndex(FIELD_LONG));
                pointsList.add(new LatLongModel(lat,lng));

            } while (cursor.moveToNext());
        }

        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
        cursor.close();

        return pointsList;
    }

    public void clearDB()
    {
        SQLiteDatabase db=getWritableDatabase();
        // Every row is removed but the table stays. With AUTOINCREMENT, later ids keep counting
        // from the highest id used before instead of starting again at 1.
        String clearDBQuery="DELETE FROM "+TABLE_ROUTE_LOCATION;
        db.execSQL(clearDBQuery);
        db.close();
    }

    public String getRouteListInJsonString()
    {
        ArrayList<LatLongModel> routeList=getSearchedLocation();
        Log.d(TAG, "getRouteList: ==="+routeList.size());
        // Gson turns the list into a JSON array with one object per stored point, so an empty
        // table yields "[]".
        return new GsonBuilder().create().toJsonTree(routeList).getAsJsonArray().toString();
    }
}
