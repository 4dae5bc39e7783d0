package com.quarania.android.jxjy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Its onCreate and onUpgrade are empty. The schema and rows come from the cities.db asset, which
 * createDataBase copies into DB_PATH. Raising DB_VERSION therefore changes no data.
 */
public class DBHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    private static final int DB_VERSION = 3;
    private static String DB_PATH = "/data/data/com.iasii.app.citylist/databases/";
    //The open suffix and end suffix of the assets db
    private static final int ASSETS_SUFFIX_BEGIN = 101;
    private static final int ASSETS_SUFFIX_END = 103;
    private static String DB_NAME = "cities.db";//the name of your's db
    private static String ASSETS_NAME = "cities.db";//the name of your's assets db

    // 默认数据库
    private SQLiteDatabase myDataBase = null;
    private final Context myContext;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     *
     * @param context the context used to access the assets
     * @param name    the path of your's db
     * @param factory ignored, the default cursor factory is used
     * @param version the version of your's db
     */
    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, null, version);
        this.myContext = context;
    }

    public DBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DBHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    public DBHelper(Context context) {
        this(context, DB_PATH + DB_NAME);
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     *
     * @throws IOException
     */
    public void createDataBase() throws IOException {

        // Any file that opens read-only counts as present, so the asset is copied once and an
        // existing file is never refreshed from a newer asset.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        } else {
            try {
                File dir = new File(DB_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(DB_PATH + DB_NAME);
                if (file.exists()) {
                    file.delete();
                }
                SQLiteDatabase.openOrCreateDatabase(file, null).close();

                //copy your own database
                copyDataBase();
            } catch (IOException e) {
                throw new Error("数据库创建失败");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the assets every time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String filePath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            //database does't exist yet.

        }

        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    /**
     * Copies your db from your local assets-folder to the just created empty database in the system folder,
     * from where it can be accessed and handled. This is done by transfering bytestream.
     */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(ASSETS_NAME);

        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Copies your db from your local assets-folder to the just created empty database in the system folder,
     * from where it can be accessed and handled.
     * This is done by transfering bytestream.
     */
    private void copyBigDataBase() throws IOException {
        String outFileName = DB_PATH + DB_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        for (int i = ASSETS_SUFFIX_BEGIN; i <= ASSETS_SUFFIX_END; i++) {
            InputStream myInput = myContext.getAssets().open(ASSETS_NAME + "." + i);

            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myInput.close();
        }
        // Close the streams
        myOutput.close();
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
