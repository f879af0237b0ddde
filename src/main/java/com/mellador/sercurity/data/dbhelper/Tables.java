/*
 * Holds the SQL names and statements for the three tables Dbhelper uses: activity entries,
 * installed apps and virus paths. Each nested class gives a table name and its column names. It
 * also gives a PROJECT_ALL array, whose order fixes the cursor positions Dbhelper reads by index.
 * Create and drop statements are built from those same names. The _ID column comes from
 * BaseColumns and is declared as an autoincrement primary key.
 */
package com.mellador.sercurity.data.dbhelper;

import android.provider.BaseColumns;

public class Tables {

    /**
     * Contract for List Activity in table
     */
    public static final class ACTIVITY implements BaseColumns {
        public static final String TABLE = "ActivityTbl";
        public static final String PACKAGE_NAME = "_package_name";
        public static final String ACTIVITY_TITLE = "_activity_title";
        public static final String ACTIVITY_SUBTITLE = "_activity_subtitle";
        public static final String TIME = "_time";
        public static final String APP_VERSION_NAME = "_app_version_name";

        /**
         * Dbhelper.queryActivity reads these by index, version at 4 and time at 5, so reordering
         * here means changing that method too.
         */
        public static final String[] PROJECT_ALL = {ACTIVITY._ID, PACKAGE_NAME,
                ACTIVITY_TITLE, ACTIVITY_SUBTITLE, APP_VERSION_NAME, TIME};

        /**
         * IF NOT EXISTS lets the statement run on a database that already has the table without
         * failing.
         */
        public static final String QUERY_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " " + "("
                + ACTIVITY._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PACKAGE_NAME + " TEXT, "
                + ACTIVITY_TITLE + " TEXT, "
                + ACTIVITY_SUBTITLE + " TEXT, "
                + APP_VERSION_NAME + " TEXT, "
                + TIME + " INTEGER "
                + ")";

        public static final String QUERY_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE;
    }

    /**
     * Contract for List Application in table
     */
    public static final class APP implements BaseColumns {
        public static final String TABLE = "AppTbl";
        public static final String APP_NAME = "_app_name";
        public static final String APP_SIZE = "_app_size";
        /**
         * The app, activity and virus tables each name their package column _package_name; each
         * column lives in its own table.
         */
        public static final String APP_PACKAGE_NAME = "_package_name";
        public static final String INSTALL_TIME = "_install_time";
        public static final String TABLEVIRS = "ActivityTbl";


        /**
         * Dbhelper.queryAppInfo reads install time at 3 and size at 4, so this order and that
         * method must change together.
         */
        public static final String[] PROJECT_ALL = {APP._ID, APP_PACKAGE_NAME,
                APP_NAME, INSTALL_TIME, APP_SIZE};

        public static final String QUERY_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " " + "("
                + APP._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + APP_PACKAGE_NAME + " TEXT, "
                + APP_NAME + " TEXT, "
                + INSTALL_TIME + " INTEGER, "
                + APP_SIZE + " INTEGER "
                + ")";

        public static final String QUERY_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE;
    }

    /**
     * Contract for List Virus in table
     */
    public static final class VIRUS implements BaseColumns {
        public static final String TABLE = "VirusTbl";
        public static final String PACKAGE_NAME = "_package_name";
        public static final String VIRUS_PATH = "_virus_path";

        /**
         * Dbhelper.queryVirusInfo reads positions 0 to 2 in this order.
         */
        public static final String[] PROJECT_ALL = {VIRUS._ID, PACKAGE_NAME, VIRUS_PATH};

        /**
         * AUTOINCREMENT ids let queryVirusInfo sort newest first by _ID.
         */
        public static final String QUERY_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE + " " + "("
                + VIRUS._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PACKAGE_NAME + " TEXT, "
                + VIRUS_PATH + " TEXT "
                + ")";

        public static final String QUERY_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE;
    }
}
