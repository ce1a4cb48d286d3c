/*
 * String key-value store in an SQLite database named storage, version 1, with one table data
 * holding _id, key and value columns. put updates the rows with the key and inserts only when none
 * changed, so keys stay unique as long as writes go through put. getValue returns the first
 * matching value or null. getKey and getCount together allow enumeration by index. An upgrade to a
 * different version drops and recreates the table, losing all stored pairs.
 */
package net.calmeno.cipher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StorageHelper
        extends SQLiteOpenHelper {
   public StorageHelper(final Context context) {
      super(context, "storage", null, 1);
   }

   private void dropTable(final SQLiteDatabase db) {
      db.execSQL("DROP TABLE IF EXISTS data");
   }

   public int getCount() {
      final Cursor query = this.getReadableDatabase().query("data",
              new String[]{
                      "key"
              },
         null, null, null, null, null);
      final int count = query.getCount();
      query.close();
      return count;
   }

   public String getKey(final int n) {
      final Cursor query = this.getWritableDatabase()
              .query("data", null, null, null, null, null, null);
      String s;
      if (query != null) {
         // move is relative to the first row, so n is a zero-based index over the unsorted query's
         // rows. n = 0 gives the first row and n = 2 the third. A negative n, an n past the end or
         // an empty table gives an empty string.
         if (query.moveToFirst() && query.move(n)) {
            s = query.getString(query.getColumnIndex("key"));
         } else
            s = "";
         query.close();
      } else
         s = "";
      return s;
   }

   public void remove(final String key) {
      this.getWritableDatabase()
              .delete("data", "key = ?", new String[]{
                      key
              });
   }

   public void put(final String key, final String value) {
      final SQLiteDatabase writableDatabase = this.getWritableDatabase();
      final ContentValues contentValues = new ContentValues();
      contentValues.put("key", key);
      contentValues.put("value", value);
      // update returns the number of rows changed, and zero means the key is absent. For example,
      // put("a","1") on an empty table inserts a row, and put("a","2") then updates that same row.
      if (writableDatabase
              .update("data", contentValues, "key = ?", new String[]{
                      key
              }) == 0)
         writableDatabase.insert("data", null, contentValues);
   }

   public String getValue(final String key) {
      String value = null;
      final Cursor query = this.getWritableDatabase()
              .query("data", null, "key = ?", new String[]{
                      key
              },
         null, null, null);

      if (query != null) {
         if (query.moveToFirst()) {
            // If several rows share the key, only the first one returned is read.
            value = query.getString(query.getColumnIndex("value"));
         } else
            value = null;
         query.close();
      }
      return value;
   }

   @Override
   public void onCreate(final SQLiteDatabase db) {
      db.execSQL(
         "CREATE TABLE IF NOT EXISTS data (_id INTEGER PRIMARY KEY, key TEXT, value TEXT)");
   }

   @Override
   public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                         final int newVersion) {
      // Called only when the version differs, and stored data is discarded rather than migrated.
      if (oldVersion != newVersion) {
         this.dropTable(db);
         this.onCreate(db);
      }
   }
}
