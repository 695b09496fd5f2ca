/*
 * Copies a packaged SQLite file from the app assets into the app's databases folder, then reads
 * and updates the Rice table inside it. The constructor copies only when
 * PrefUtils.loadDataBaseCopied reports false, and the copy sets the Constants.sStoreBoolean
 * preference once all bytes are written. Both query methods map columns 0 to 4 of each row to a
 * DataModel by position, while updatefavourite and checkExists work on the favourite column by id.
 * Each method opens its own database and closes it before returning.
 */
package com.rensania.ricerecipeenglish.database;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.rensania.ricerecipeenglish.Constants;
import com.rensania.ricerecipeenglish.PrefUtils;
import com.rensania.ricerecipeenglish.model.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SQLiteHelper extends SQLiteOpenHelper {

    public static String DataBaseName = "Rice.db";
    private static final String TABLENAME = "Rice";
    /**
     * Joined after dataDir, giving paths such as dataDir/databases/Rice.db.
     */
    private static String DB_PATH = "/databases/";

    Activity mContext;
    String TAG = this.getClass().getSimpleName();

    public SQLiteHelper(Activity context) {
        // DataBaseName is used both for the asset read and for the file SQLiteOpenHelper opens, so
        // the copied file is the one that gets queried.
        super(context, DataBaseName, null, 1);
        try {
            this.mContext = context;
            // If the copy throws an IOException, the trace is printed, and the preference save
            // that follows the copy loop is never reached.
            if (!PrefUtils.loadDataBaseCopied(context)) {
                CopyDataBaseFromAsset();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput = mContext.getAssets().open(DataBaseName);
        String outputPath = getDatabasePath();
        // mkdir creates only the last folder level, under the app's data directory.
        File f = new File(mContext.getApplicationInfo().dataDir + DB_PATH);
        if (!f.exists()) {
            f.mkdir();
        }

        OutputStream myOutput = new FileOutputStream(outputPath);
        //transfer byte to inputfile to outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, and the loop also stops on a read of 0 bytes; only the
        // bytes read are written, so a final partial buffer is copied exactly.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        //Mark the database as copied, then close the streams
        PrefUtils.saveBoolean(Constants.sStoreBoolean, true, mContext);
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public String getDatabasePath() {
        return mContext.getApplicationInfo().dataDir + DB_PATH + DataBaseName;
    }

    /**
     * Left empty because the schema comes from the copied asset file, not from code.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns every row of the table. Columns are read by index, so the table must store name,
     * content, method, image and id in its first five columns.
     */
    public ArrayList<DataModel> dataOfRecipes() {
        ArrayList<DataModel> myArray = new ArrayList<>();
        SQLiteDatabase db = SQLiteHelper.this.getReadableDatabase();
        String selectQuery = "select * from " + TABLENAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                DataModel objCategory = new DataModel();
                objCategory.setName(cursor.getString(0));
                objCategory.setContent(cursor.getString(1));
                objCategory.setMethod(cursor.getString(2));
                objCategory.setImage(cursor.getString(3));
                objCategory.setId(cursor.getString(4));
                myArray.add(objCategory);
            }
            cursor.close();
        }
        db.close();
        return myArray;
    }

    /**
     * Same column mapping as dataOfRecipes, limited to rows whose favourite column equals 1.
     */
    public ArrayList<DataModel> dataOffavourite() {
        ArrayList<DataModel> myArray = new ArrayList<>();
        SQLiteDatabase db = SQLiteHelper.this.getReadableDatabase();
        String selectQuery = "select * from " + TABLENAME + " WHERE favourite = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        while (cursor.moveToNext()) {
            DataModel objCategory = new DataModel();
            objCategory.setName(cursor.getString(0));
            objCategory.setContent(cursor.getString(1));
            objCategory.setMethod(cursor.getString(2));
            objCategory.setImage(cursor.getString(3));
            objCategory.setId(cursor.getString(4));
            myArray.add(objCategory);
        }
        cursor.close();
        db.close();
        return myArray;
    }


    /**
     * Writes the given favourite value to each row whose id matches; if no row matches, nothing
     * changes.
     */
    public void updatefavourite(String id, int favourite) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", favourite);

        // The id is passed as a bound argument rather than being joined into the SQL text.
        db.update(TABLENAME, contentValues, "id = ?", new String[]{String.valueOf(id)});
        db.close(); // Closing database connection
    }


    /**
     * Despite its name, returns true only when a row with this id has favourite equal to "1", not
     * merely when such a row exists; it returns false when no row matches.
     */
    public boolean checkExists(String id) {
        boolean val = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor mCursor = db.rawQuery("SELECT * FROM " + TABLENAME + " WHERE id = ?", new String[]{String.valueOf(id)});
            while (mCursor.moveToNext()) {
                Log.i("SQLite", "checkExists: " + id);
                String favValue = mCursor.getString(mCursor.getColumnIndex("favourite"));
                // the last matching row decides the result
                val = favValue.equals("1");
            }
            mCursor.close();
            db.close();
            return val;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

}
