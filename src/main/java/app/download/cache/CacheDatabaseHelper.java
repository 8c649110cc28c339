/*
 * Opens the cache_info.db SQLite database at schema version 4, creating the ENTRY and ACCESS
 * tables from their column lists on first use and migrating older files step by step. onUpgrade
 * runs every block whose threshold exceeds the old version, in ascending order, so a version 1
 * file passes through all three migrations while a version 3 file only gains the decoder track
 * column. The migrations rewrite underscore-separated entry ids in place and leave a row unchanged
 * when its new key would collide.
 */
package app.download.cache;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;
import app.logging.ErrorReporter;
import app.util2.StringUtils;

public class CacheDatabaseHelper extends SQLiteOpenHelper {
	
	public static final String TAG = "c.c.a.k.a.a.a.g";
	
	public final ErrorReporter logger;
	
	public CacheDatabaseHelper(Context context, ErrorReporter logger) {
	
		// Version 4 is what makes SQLiteOpenHelper call onUpgrade for files written at lower
		// versions, so raising it needs a matching block in onUpgrade.
		super(context, "cache_info.db", null, 4);
		this.logger = logger;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Both tables come from the full column lists, so a new install already has
		// DECODER_TRACK_ID and never runs the upgrade ALTER.
		db.execSQL(EntryTable.createSql);
		db.execSQL(AccessTable.createSql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		logger.logMessage("DatabaseHelper: onUpgrade from " + oldVersion + " to " + newVersion);
		// Only ids with exactly four underscore-separated fields and no dot yet are rewritten, so
		// rows already converted are left alone; a_b_c_u42 becomes a_b_c_1.42 and a_b_c_42 becomes
		// a_b_c_0.42.
		if (oldVersion < 2) {
			// Rewrite the fourth ID field as "<1 if it had a 'u' prefix, else 0>.<rest>".
			Cursor cursor = db.query("ACCESS", new String[]{"ID", "ENTRY_ID"},
					null, null, null, null, "ID");
			try {
				
				while (cursor.moveToNext()) {
					
					int cursorId = cursor.getInt(0);
					String entryId = cursor.getString(1);
					if (!TextUtils.isEmpty(entryId) && entryId.indexOf('.') < 0) {
						
						String[] fields = entryId.split("_");
						if (fields.length == 4) {
							
							String userMediaId = fields[3];
							String isUser;
							
							if (userMediaId.startsWith("u")) {
								isUser = "1";
								userMediaId = userMediaId.substring(1);
							}else {
								isUser = "0";
							}
							
							fields[3] = isUser + "." + userMediaId;
							String newEntryId = TextUtils.join("_", fields);
							ContentValues cv = new ContentValues();
							cv.put("ENTRY_ID", newEntryId);
							
							try {
								
								db.update("ACCESS", cv, "ID=?", new String[]{String.valueOf(cursorId)});
							}catch (SQLiteConstraintException ignore) {
								// duplicate entry id; skip this row.
							}
						}
					}
				}
			}finally {
				cursor.close();
			}
			
			// We'll do entries as a separate pass; the rule here is subtly different.
			Cursor entryCursor;
			
			// Only track entries are converted, both ID and MEDIA_ID must lack a dot, and MEDIA_ID
			// is replaced by the new fourth field: ID x_y_z_u7 becomes x_y_z_1.7 with MEDIA_ID
			// 1.7.
			entryCursor = db.query("ENTRY", new String[]{"ID", "MEDIA_ID"},
					"TYPE=?", new String[]{"track"}, null, null, "ID");
			
			try {
				while (entryCursor.moveToNext()) {
					String entryId = entryCursor.getString(0);
					String mediaId = entryCursor.getString(1);
					if (!TextUtils.isEmpty(entryId) && !TextUtils.isEmpty(mediaId) &&
							entryId.indexOf('.') < 0 && mediaId.indexOf('.') < 0) {
						String[] fields = entryId.split("_");
						if (fields.length == 4) {
							String userMediaId = fields[3];
							String isUser;
							if (userMediaId.startsWith("u")) {
								isUser = "1";
								userMediaId = userMediaId.substring(1);
							}
							else {
								isUser = "0";
							}
							
							fields[3] = isUser + "." + userMediaId;
							String newEntryId = TextUtils.join("_", fields);
							mediaId = fields[3];
							
							ContentValues cv = new ContentValues();
							cv.put("ID", newEntryId);
							cv.put("MEDIA_ID", mediaId);
							try {
								// The WHERE clause uses the old entryId because the primary key
								// itself is being changed; a clash with an existing ID throws and
								// the row keeps its old values.
								db.update("ENTRY", cv, "ID=?", new String[]{entryId});
							}
							catch (SQLiteConstraintException ignore) {     // not fatal; skip this row.
							}
						}
					}
				}
			}
			finally {
				entryCursor.close();
			}
		}
		
		// These REPLACE statements run over every ENTRY row regardless of TYPE, so a MEDIA_ID of
		// 0.-5 becomes 1.5, as does 1.-5.
		if (oldVersion < 3) {
			
			// Replace the '1.-' and '0.-' prefixes with '1.' in the MEDIA_ID and METADATA fields.
			String[] statements = {
					
					StringUtils.format("UPDATE %s SET %s=REPLACE(%s, '1.-', '1.')",
						new Object[]{"ENTRY", "MEDIA_ID", "MEDIA_ID"}),
					StringUtils.format("UPDATE %s SET %s=REPLACE(%s, '0.-', '1.')",
						new Object[]{"ENTRY", "MEDIA_ID", "MEDIA_ID"}),
					StringUtils.format("UPDATE %s SET %s=REPLACE(%s, '1.-', '1.')",
						new Object[]{"ENTRY", "METADATA", "METADATA"}),
					StringUtils.format("UPDATE %s SET %s=REPLACE(%s, '0.-', '1.')",
						new Object[]{"ENTRY", "METADATA", "METADATA"})
			};
			
			for (String statement : statements) {
				db.execSQL(statement);
			}
		}
		
		if(oldVersion < 4){
			
			// The empty-string default means existing rows read '' until the loop below fills in
			// track rows whose MEDIA_ID has a dot.
			db.execSQL("ALTER TABLE ENTRY ADD COLUMN DECODER_TRACK_ID TEXT DEFAULT ''");
			
			Cursor cursor = db.query("ENTRY", new String[]{"ID", "MEDIA_ID"},
				"TYPE=?", new String[]{"track"}, null, null, "ID");

			try {
				while (cursor.moveToNext()) {
					String entryId = cursor.getString(0);
					String mediaId = cursor.getString(1);
					// get the decoder track ID from the already existing MEDIA_ID
					if (!TextUtils.isEmpty(mediaId) && mediaId.contains(".")) {
						
						// The track id is everything after the first dot: MEDIA_ID 1.42 yields 42,
						// and 1.4.2 yields 4.2.
						String trackId = mediaId.substring(mediaId.indexOf(".") + 1);
						
						ContentValues cv = new ContentValues();
						cv.put("DECODER_TRACK_ID", trackId);
						
						try {
							db.update("ENTRY", cv, "ID=?", new String[]{entryId});
						} catch (SQLiteConstraintException ignore) {
							// not fatal; skip this row.
						}
					}
				}
			} finally {
				cursor.close();
			}
		}
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Delegates to SQLiteOpenHelper's default, which rejects a downgrade by throwing, so
		// opening a file newer than version 4 fails.
		super.onDowngrade(db, oldVersion, newVersion);
	}
}
