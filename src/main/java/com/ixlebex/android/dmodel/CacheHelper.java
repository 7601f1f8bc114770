/*
 * Keeps a process-wide in-memory cache of Sheet objects keyed by uid and fills it from the content
 * provider on a miss. It also offers an uncached lookup of an Annotation by uid. getSheet serves
 * from the map first, otherwise it queries the Sheet content URI and stores any row it finds.
 * clearCaches empties the map. Because the map is static and concurrent, entries persist until
 * cleared and can be shared across threads.
 */
package com.ixlebex.android.dmodel;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.ixlebex.android.annotations.Annotation;
import com.ixlebex.android.annotations.AnnotationFactory;

import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * Do not use this class anymore.
 */
@Deprecated
public class CacheHelper {
	/**
	 * Keyed by sheet uid; one map is shared by every caller for the life of the process.
	 */
	private static final ConcurrentHashMap<String, Sheet> sheetsCache = new ConcurrentHashMap<>();

	public static void clearCaches() {
		Timber.v("Clear caches!");
		sheetsCache.clear();
	}

	public static void cacheSheet(Sheet sheet) {
		// A null sheet is ignored instead of being stored.
		if (sheet != null) {
			sheetsCache.put(sheet.getUid(), sheet);
		}
	}

	/**
	 * Returns null when the context or uid is null, or when no row matches. A missing row is not
	 * cached, so the next call for that uid queries again.
	 */
	public static Sheet getSheet(String sheetUid, Context context) {
		if (context == null) {
			Timber.i("Null context passed to CacheHelper.getSheet");
			return null;
		}
		if (sheetUid == null) {
			Timber.i("Null sheetUid passed to CacheHelper.getSheet");
			return null;
		}
		Sheet sheet = sheetsCache.get(sheetUid);
		if (sheet == null) {
			ContentResolver cr = context.getContentResolver();

			// Sheet.EMPTY serves only to supply the content URI, column list and fromCursor
			// parser; it is never returned.
			Sheet m = Sheet.EMPTY;
			Cursor cursor = cr.query(m.getContentUri(), m.getColumns(), "uid = ?", new String[]{sheetUid}, null);
			if (cursor != null) {
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					sheet = (m).fromCursor(cursor);
					sheetsCache.put(sheetUid, sheet);
				} else {
					Timber.i("Sheet not found in CacheHelper.getSheet. Sheet uid: %s", sheetUid);
				}
				cursor.close();
			}
		}
		return sheet;
	}

	/**
	 * Unlike getSheet, this goes to the content provider on every call and caches nothing. It
	 * returns null when no row has this uid, and the stored json column is parsed through
	 * AnnotationFactory.
	 */
	public static Annotation getAnnotation(String annotationUid, Context context) {
		Annotation annotation = null;
		Cursor cursor = context.getContentResolver().query(
			Annotation.CONTENT_URI,
			new String[]{"json"},
			"uid = ?",
			new String[]{annotationUid},
			null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				annotation = AnnotationFactory.fromJson(cursor.getString(cursor.getColumnIndex("json")));
			}
			cursor.close();
		}
		return annotation;
	}
}
