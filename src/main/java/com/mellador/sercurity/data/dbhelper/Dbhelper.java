/*
 * Keeps one open SQLite database with three tables, for installed apps, logged activity entries
 * and virus paths, and offers insert, delete and query methods for them. getInstance builds a
 * single shared instance from the application context. On first use its constructor creates the
 * schema through the nested open helper and then holds the writable database. Each query reads
 * columns by position, so it relies on the matching PROJECT_ALL order in Tables, and it closes its
 * cursor before returning.
 */
package com.mellador.sercurity.data.dbhelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mellador.sercurity.data.object.child.App;
import com.mellador.sercurity.feature.antivirus.model.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

public class Dbhelper extends ContextWrapper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "mellador.db";
    /**
     * Shared instance, created lazily by getInstance and never reset here.
     */
    private static Dbhelper mDbHelper;
    /**
     * Writable handle opened once in the constructor and used by every read and write below.
     */
    private SQLiteDatabase mDb;

    public Dbhelper(Context base) {
        super(base);
        // This wrapper is passed as the helper's context; getWritableDatabase runs
        // DatabaseHelper.onCreate when the database file does not exist yet.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        mDb = dbHelper.getWritableDatabase();
    }

    /**
     * Only the first call creates the instance; later calls return the same object whatever
     * context they pass.
     */
    public static synchronized Dbhelper getInstance(Context cxt) {
        if (mDbHelper == null) {
            /*
			 * Always pass in the Application Context so we know we are always
			 * a singleton
			 */
            synchronized (Dbhelper.class) {
                // Storing the application context instead of cxt keeps the long-lived instance
                // from referencing a short-lived activity.
                mDbHelper = new Dbhelper(cxt.getApplicationContext());
            }
        }

        return mDbHelper;
    }

    public SQLiteDatabase getDb() {
        return mDb;
    }

    //insert
    public long insertAppInfo(App app) {
        // Returns the new row id, or -1 if the insert fails, as SQLiteDatabase.insert does;
        // nothing here stops a package from being stored twice.
        ContentValues cv = new ContentValues();
        cv.put(Tables.APP.APP_PACKAGE_NAME, app.getPackageName());
        cv.put(Tables.APP.APP_NAME, app.getmAppName());
        cv.put(Tables.APP.APP_SIZE, app.getmTotalSize());
        cv.put(Tables.APP.INSTALL_TIME, app.getInstalledTime());
        return mDb.insert(Tables.APP.TABLE, null, cv);
    }

    /**
     * Removes every row for the package; String.valueOf turns a null name into the text "null",
     * which then matches only rows stored with that text.
     */
    public void deleteApp(String packageName) {
        mDb.delete(Tables.APP.TABLE, Tables.APP.APP_PACKAGE_NAME + "=?",
                new String[]{String.valueOf(packageName)});
    }

    /**
     * Clears the activity entries of one package, matched on the package column of the activity
     * table.
     */
    public void deleteAppActivities(String packageName) {
        mDb.delete(Tables.ACTIVITY.TABLE, Tables.ACTIVITY.PACKAGE_NAME + "=?",
                new String[]{String.valueOf(packageName)});
    }

    public List<App> getAllAppInfo() {
        return queryAppInfo(null);
    }

    /**
     * selection is a WHERE clause without the keyword and has no bound arguments, so any values
     * must be written into it; null reads every row. Rows are read in ascending _id order, oldest
     * insert first.
     */
    public List<App> queryAppInfo(String selection) {
        List<App> appList = new ArrayList<>();

        String[] projection = Tables.APP.PROJECT_ALL;
        String order = Tables.APP._ID + " asc";


        Cursor cursor = mDb.query(Tables.APP.TABLE, projection,
                selection, null, null, null, order);
        try {
            // moveToFirst is false on an empty result, which leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Log.d("ZZZ", "co app");
                    // Positions follow Tables.APP.PROJECT_ALL: 0 _id, 1 package, 2 name, 3 install
                    // time, 4 size.
                    long _id = cursor.getLong(0);
                    String packageName = cursor.getString(1);
                    String appName = cursor.getString(2);
                    long installTime = cursor.getLong(3);
                    long appSize = cursor.getLong(4);
                    // Rows are skipped when the name or package contains "google" or the package
                    // contains "mellador". The match is case-sensitive. A null name throws here,
                    // and the catch then returns only the rows read so far.
                    if (appName.contains("google") || packageName.contains("google") || packageName.contains("mellador")) {
                        continue;
                    }
                    // The third constructor argument is always 0L here; size and install time come
                    // from the row.
                    App info = new App(packageName, appName, 0L, appSize, installTime);
                    appList.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // An error while reading rows is printed and swallowed, so the caller gets the rows
            // collected before it.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal path and the error path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return appList;
    }

    //insert
    public long insertActivityInfo(ActivityInfo info) {
        // Stores one activity entry; AUTOINCREMENT assigns the id, which is returned, or -1 on
        // failure.
        ContentValues cv = new ContentValues();
        cv.put(Tables.ACTIVITY.ACTIVITY_TITLE, info.getTitle());
        cv.put(Tables.ACTIVITY.ACTIVITY_SUBTITLE, info.getSubtitle());
        cv.put(Tables.ACTIVITY.PACKAGE_NAME, info.getPkgName());
        cv.put(Tables.ACTIVITY.APP_VERSION_NAME, info.getVersionName());
        cv.put(Tables.ACTIVITY.TIME, info.getTime());
        return mDb.insert(Tables.ACTIVITY.TABLE, null, cv);
    }

    public List<ActivityInfo> getAllActivities() {
        return queryActivity(null);
    }

    public List<ActivityInfo> queryActivity(String selection) {
        List<ActivityInfo> activityList = new ArrayList<>();
        //selection = null means get all record
        String[] projection = Tables.ACTIVITY.PROJECT_ALL;
        // Descending id order puts the most recently inserted entries first.
        String order = Tables.ACTIVITY._ID + " desc";

        Cursor cursor = mDb.query(Tables.ACTIVITY.TABLE, projection,
                selection, null, null, null, order);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Positions follow Tables.ACTIVITY.PROJECT_ALL; unlike the app query, the row
                    // id is kept and passed to ActivityInfo.
                    long _id = cursor.getLong(0);
                    String packageName = cursor.getString(1);
                    String title = cursor.getString(2);
                    String subtitle = cursor.getString(3);
                    String version = cursor.getString(4);
                    long time = cursor.getLong(5);
                    ActivityInfo info = new ActivityInfo(_id, title, subtitle, packageName, version, time);
                    activityList.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return activityList;
    }

    //insert
    public long insertVirusInfo(App app) {
        ContentValues cv = new ContentValues();
        // Only package name and path are stored, since the virus table has no other data columns.
        cv.put(Tables.VIRUS.PACKAGE_NAME, app.getPackageName());
        cv.put(Tables.VIRUS.VIRUS_PATH, app.getVirusPath());
        return mDb.insert(Tables.VIRUS.TABLE, null, cv);
    }

    public List<App> getAllVirusInfo() {
        return queryVirusInfo(null);
    }

    public List<App> queryVirusInfo(String selection) {
        List<App> virus = new ArrayList<>();
        //selection = null means get all record
        String[] projection = Tables.VIRUS.PROJECT_ALL;
        // Descending id order lists the newest virus records first.
        String order = Tables.VIRUS._ID + " desc";


        Cursor cursor = mDb.query(Tables.VIRUS.TABLE, projection,
                selection, null, null, null, order);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long _id = cursor.getLong(0);
                    String packageName = cursor.getString(1);
                    String viruspath = cursor.getString(2);

                    // Rebuilt with the two-argument App constructor from package name and path.
                    App info = new App(packageName, viruspath);
                    virus.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return virus;
    }


    /**
     * Opens or creates mellador.db at version 1; onCreate runs only when the file is new and
     * creates the activity, app and virus tables.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {
        Context mContext;

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(Tables.ACTIVITY.QUERY_CREATE_TABLE);
            db.execSQL(Tables.APP.QUERY_CREATE_TABLE);
            db.execSQL(Tables.VIRUS.QUERY_CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
