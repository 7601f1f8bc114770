package com.ixlebex.android.sqlitesynonyms;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Bridge the low-level synonym addition operations with the JSON reader, optionally triggering a
 * callback after each term's synonyms are added. The callback runs on the synonym loading thread.
 */
public class WatchableSynonymLoad implements DictionaryJsonReader.ParsedTermConsumer {

  /**
   * Allow clients the option of using a callback when synonyms are added. The callback is not
   * within a separate task from the synonym loading thread and may not be thread-safe.
   */
  public interface OnAddSynonymWatcher {
    void onAddSynonym(final String term, final String addedSynonym);
  }

  private final SupportSQLiteDatabase db;

  /* parser of dictionary file, fed with this class as the consumer */
  private final DictionaryJsonReader reader;

  /* optional SQLite synonym loading hook */
  private final OnAddSynonymWatcher watcher;

  public WatchableSynonymLoad(SupportSQLiteDatabase db,
                              DictionaryJsonReader reader,
                              OnAddSynonymWatcher watcher) {
    this.db = db;
    this.reader = reader;
    this.watcher = watcher;
  }

  /**
   * Read through dictionary input stream, loading each term's synonyms.
   */
  public void load() throws IOException {
    reader.loadSynonymsJson(this);
  }

  /**
   * Add a set of synonyms for a specific term.
   */
  @Override
  public void consumeTerm(String term, List<String> synonyms) {
    // A term with 3 synonyms gives 4 arguments and "SELECT fts5_synonyms(?, ?,?,?)". The reader
    // never passes an empty list, so the placeholder list is never empty.
    String[] args = new String[synonyms.size() + 1];
    // first argument is the root term
    args[0] = term;
    // then give the synonym set
    System.arraycopy(synonyms.toArray(new String[synonyms.size()]), 0, args, 1, synonyms.size());

    // load the synonyms in one call
    Cursor synonymsCursor = db.query("SELECT fts5_synonyms(?, " +
        TextUtils.join(",", Collections.nCopies(synonyms.size(), "?")) + ")", args);
    if (synonymsCursor != null) {
      synonymsCursor.moveToFirst();
      if (watcher != null) {
        // The watcher receives the first column of the single result row.
        watcher.onAddSynonym(term, synonymsCursor.getString(0));
      }
      synonymsCursor.close();
    }
  }
}
