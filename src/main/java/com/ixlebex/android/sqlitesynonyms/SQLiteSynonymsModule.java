package com.ixlebex.android.sqlitesynonyms;

import android.database.Cursor;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import io.requery.android.database.sqlite.SQLiteCustomExtension;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An SQLite module extension providing an FTS5 synonym tokenizer.
 * <p>
 * {@link #getExtension()} returns the native extension to register with a database, and the
 * {@code loadSynonymsJson} methods load a JSON map of terms to their synonym arrays, like so:
 * <pre>
 * {
 *   "crane": ["boom", "lift arm", "jib"],
 *   "gate": ["doorway", "entrance", "barrier"]
 * }
 * </pre>
 */
public class SQLiteSynonymsModule {

  /**
   * Static, so one flag is shared by every instance and every database in the process.
   */
  private static final AtomicBoolean hasLoadedSynonyms = new AtomicBoolean(false);

  public interface OnAddSynonymWatcher extends WatchableSynonymLoad.OnAddSynonymWatcher {}

  public static final String MODULE_NAME = "libsqlite-fts5-synonym-tokenizer";

  public static final String MODULE_ENTRY_POINT = "fts5_synonymtokenizer_init";

  public SQLiteSynonymsModule() {}

  public String getPath() {
    return MODULE_NAME;
  }

  public SQLiteCustomExtension getExtension(String modulePath) {
    return new SQLiteCustomExtension(modulePath, MODULE_ENTRY_POINT);
  }

  public SQLiteCustomExtension getExtension() {
    return getExtension(getPath());
  }

  /**
   * This overload is not guarded by the once-per-process flag and loads on every call.
   */
  public void loadSynonymsJson(InputStream is, SupportSQLiteDatabase db, OnAddSynonymWatcher watcher)
      throws IOException {
    new WatchableSynonymLoad(db, new DictionaryJsonReader(is), watcher).load();
  }

  public void loadSynonymsJson(SupportSQLiteDatabase db, String json) {
    // only load synonyms once per process
    if (hasLoadedSynonyms.compareAndSet(false, true)) {
      Log.d("SynonymTokenizerExt", "Loading synonyms…");
      // The join yields one row per term–synonym pair, each calling fts5_add_synonym; the example
      // map gives 6 rows.
      Cursor cursor = db.query("SELECT " +
          "fts5_add_synonym(LOWER(terms.key), LOWER(synonyms.value)) " +
          "FROM JSON_EACH(JSON(?)) terms " +
          "JOIN JSON_EACH(terms.value) synonyms", new String[]{ json });
      // Reading the count steps through the rows, which runs the additions; the value counts
      // pairs, not terms.
      try {
        int termsLoaded = cursor.getCount();
        Log.d("SynonymTokenizerExt", "Loaded synonyms for " + termsLoaded + " terms");
      } catch (RuntimeException e) {
        hasLoadedSynonyms.set(false);
        throw e;
      } finally {
        cursor.close();
      }
    } else {
      Log.d("SynonymTokenizerExt", "Synonyms already loaded, not loading more.");
    }
  }
}
